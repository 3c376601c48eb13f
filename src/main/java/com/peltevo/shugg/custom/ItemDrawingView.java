/*
 * Renders a list of strokes recorded by MyDrawingView, without any touch input. setList copies the
 * given DrawPath list into this view's own list and requests a redraw, and onDraw strokes each
 * path with the color, width and alpha stored in that path. The shared Paint gets round joins and
 * caps once in initializePen. The pen setters only change the Paint's starting values, because
 * onDraw overwrites color, width and alpha for every stroke.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.peltevo.shugg.R;

import java.util.LinkedList;

public class ItemDrawingView extends View {
    private Paint mPaint;
    private static final String TAG = "DrawingView";
    private float mPaintBarPenSize;
    private int mPaintBarPenColor;
    private int mPaintBarPenAlpha;
    /**
     * This view's own stroke list; it is filled only by setList and is never handed out.
     */
    private LinkedList<MyDrawingView.DrawPath> savePathList;
    private OnDrawingViewCallback onDrawingViewCallback;
    public interface OnDrawingViewCallback {
        void upTime();
    }

    public ItemDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public ItemDrawingView(Context context) {
        this(context, null);
    }

    public ItemDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        Log.d(TAG, "init: ");
        savePathList = new LinkedList<>();
        initializePen();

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
        setPenColor(getResources().getColor(R.color.colorWhite));
    }
    public void setPenSize(float size){
        this.mPaintBarPenSize = size;
        mPaint.setStrokeWidth(size);
    }

    public void setPenColor(int color) {
        this.mPaintBarPenColor = color;
        mPaint.setColor(color);
    }

    public void setPenAlpha(int alpha) {
        this.mPaintBarPenAlpha = alpha;
        mPaint.setAlpha(alpha);
    }
    /**
     * Clearing and then adding copies the list but not the DrawPath objects inside it. Later edits
     * to the caller's list do not show here, but changes to a shared Path would. A null argument
     * makes addAll throw.
     */
    public void setList(LinkedList<MyDrawingView.DrawPath> savePathList){
        this.savePathList.clear();
        this.savePathList.addAll(savePathList);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MyDrawingView.DrawPath fp : savePathList) {
            Log.d("-------",fp.toString());
            // Color is set before alpha because Paint.setColor also sets alpha from the color's
            // top byte, and setAlpha then replaces it with the stroke's own value.
            mPaint.setColor(fp.getPaintColor());
            mPaint.setStrokeWidth(fp.getPaintWidth());
            mPaint.setAlpha(fp.getPaintAlpha());
            canvas.drawPath(fp.path, mPaint);
        }
    }
    public void setOnDrawingViewCallback(OnDrawingViewCallback onDrawingViewCallback) {
        this.onDrawingViewCallback = onDrawingViewCallback;
    }
}
