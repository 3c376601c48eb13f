/*
 * Lets the user draw freehand strokes by touch after setCanTouch(true), and keeps them for undo,
 * redo and clearing. Each ACTION_DOWN starts a DrawPath that copies the current pen width, color
 * and alpha. Moves extend that path with quadratic segments, and ACTION_UP finishes it and
 * notifies the callback. Strokes sit in savePathList in drawing order and are all repainted on
 * each draw. undo and redo move the newest stroke between savePathList and undoPathList.
 */
package com.peltevo.shugg.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.peltevo.shugg.R;

import java.util.LinkedList;

public class MyDrawingView extends View {
    private Paint mPaint;
    private static final String TAG = "DrawingView";
    private float mPaintBarPenSize;
    private int mPaintBarPenColor;
    private int mPaintBarPenAlpha;
    /**
     * Stroke of the current gesture; it is set on ACTION_DOWN and then used by MOVE and UP.
     */
    private DrawPath mLastPath;
    /**
     * Last point added to the current path, which becomes the control point of the next segment.
     */
    private float tempX;
    private float tempY;
    /**
     * Starts false, so touches are ignored until setCanTouch(true).
     */
    private boolean canTouch = false;
    private LinkedList<DrawPath> savePathList;
    /**
     * Strokes removed by undo, newest last, for redo to restore.
     */
    public LinkedList<DrawPath> undoPathList;
    private OnDrawingViewCallback onDrawingViewCallback;
    public interface OnDrawingViewCallback {
        void upTime();
    }

    public MyDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public MyDrawingView(Context context) {
        this(context, null);
    }

    public MyDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        Log.d(TAG, "init: ");
        savePathList = new LinkedList<>();
        undoPathList = new LinkedList<>();
        initializePen();

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch){
            // Returning false leaves the gesture unconsumed, so this view gets none of its later
            // events.
            return false;
        }
        switch (event.getAction()){
            //按下画笔
            case  MotionEvent.ACTION_DOWN:{
                float touchX = event.getX();
                float touchY = event.getY();
                mLastPath = new DrawPath();
                mLastPath.moveTo(touchX,touchY);
                // The stroke is added at once, so it is drawn and can be undone while still in
                // progress.
                savePathList.add(mLastPath);
                invalidate();
                tempX = touchX;
                tempY = touchY;
                break;
            }
            case MotionEvent.ACTION_UP:{
                mLastPath.up();
                if (onDrawingViewCallback!=null){
                    onDrawingViewCallback.upTime();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float touchX = event.getX();
                float touchY = event.getY();
                // The previous point advances only with a drawn segment, so the 5 px threshold
                // is the distance from the last drawn point and a slow stroke is still drawn.
                if (Math.abs(touchX-tempX)>5 || Math.abs(touchY-tempY)>5){
                    // The previous point serves as the control point and the new point as the end
                    // point, smoothing the curve between touch samples.
                    mLastPath.quadTo(tempX,tempY,touchX,touchY);
                    invalidate();
                    tempX = touchX;
                    tempY = touchY;
                }
                break;
            }
        }
        // Consuming ACTION_DOWN is what makes Android deliver the MOVE and UP events that follow.
        return true;
    }

    public void setCanTouch(boolean canTouch){
        this.canTouch = canTouch;
    }
    public void initializePen() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        setPenSize(50);
        setPenAlpha(255);
        setPenColor(getResources().getColor(R.color.writeDeepGray));
    }
    public void setPenSize(float size){
        this.mPaintBarPenSize = size;
        mPaint.setStrokeWidth(size);
    }

    public void setPenColor(int color) {
        this.mPaintBarPenColor = color;
        mPaint.setColor(color);
    }

    /**
     * Stores the alpha that strokes started afterwards copy into their DrawPath.
     */
    public void setPenAlpha(int alpha) {
        this.mPaintBarPenAlpha = alpha;
        mPaint.setColor(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawPath fp : savePathList) {
            Log.d("-------",fp.toString());
            mPaint.setColor(fp.getPaintColor());
            mPaint.setStrokeWidth(fp.getPaintWidth());
            mPaint.setAlpha(fp.getPaintAlpha());
            canvas.drawPath(fp.path, mPaint);
        }
    }
    public void clearAll(){
        // A new list is assigned instead of clearing the old one, so a list earlier returned by
        // getPathList keeps its strokes. undoPathList is left unchanged.
        savePathList = new LinkedList<>();
        invalidate();
    }
    public LinkedList<DrawPath> getPathList(){
        return savePathList;
    }
    /**
     * Moves the newest stroke to the end of undoPathList; with no strokes it does nothing.
     */
    public void undo() {
        if (savePathList != null && savePathList.size() > 0) {
            DrawPath lastPath = savePathList.getLast();
            undoPathList.add(lastPath);
            savePathList.remove(lastPath);
            invalidate();

        }
    }
    /**
     * Returns the most recently undone stroke to the end of savePathList; with an empty undo list
     * it does nothing.
     */
    public void redo(){
        Log.d(TAG, "redo: recall last path");
        // 载入Undo尾部的一笔
        if (undoPathList != null && undoPathList.size() > 0) {
            DrawPath lastPath = undoPathList.getLast();
            savePathList.addLast(lastPath);
            invalidate();//刷新
            undoPathList.removeLast();   //去除

        }
    }
    /**
     * An inner class, so its field initializers can read the outer pen fields. Each stroke
     * therefore keeps the width, color and alpha current at its creation, and later pen changes
     * leave it as it is.
     */
    public class DrawPath{
        public Path path = new Path();
        public int paintColor = mPaintBarPenColor;
        public float paintWidth = mPaintBarPenSize;
        public int paintAlpha = mPaintBarPenAlpha;

        /**
         * Set once any quadratic segment is added; up uses it to tell a tap from a drag.
         */
        public boolean quaded;
        int getPaintColor(){
            return this.paintColor;
        }
        float getPaintWidth(){
            return this.paintWidth;
        }
        int getPaintAlpha(){
            return this.paintAlpha;
        }

        public float downX;
        public float downY;
        void moveTo(float x,float y){
            downX = x;
            downY = y;
            path.moveTo(x,y);
        }

        void quadTo(float x1,float y1,float x2,float y2){
            quaded =true;
            path.quadTo(x1,y1,x2,y2);
        }
        void up(){
            if (!quaded){
                // A 0.1 px line makes the path non-empty so the round cap paints a dot. For
                // example, a tap at (100, 200) with width 50 draws a disc about 50 px across.
                path.lineTo(downX,downY+0.1f);
                invalidate();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "DrawPath{" +
                    "paintColor=" + paintColor +
                    ", paintWidth=" + paintWidth +
                    ", paintAlpha=" + paintAlpha +
                    '}';
        }
    }
    public void setOnDrawingViewCallback(OnDrawingViewCallback onDrawingViewCallback) {
        this.onDrawingViewCallback = onDrawingViewCallback;
    }
}
