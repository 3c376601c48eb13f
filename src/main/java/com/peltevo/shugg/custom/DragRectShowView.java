/*
 * Draws saved rebar-detection paths over a background bitmap. The bitmap is fitted into the view.
 * Each stored path is decoded from its string form by RebarSaveBean.stringToPath, shrunk to one
 * twentieth, centered and stroked with a shared white paint. The whole drawing is also scaled
 * about the view's center by the shorter-to-longer side ratio computed in onMeasure. The bitmap
 * and path-list setters redraw at once, while the pen setters only change the paint for the next
 * draw.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarSaveBean;

import java.util.LinkedList;

/**
 * 钢筋检测画线
 */
public class DragRectShowView extends View {
    /**
     * Shorter side divided by longer side, so at most 1. It is applied to the canvas in onDraw.
     */
    private float mScale = 1.0f;
    //整个view的宽，和高
    private int viewWeight;
    private int viewHeight;
    /* 关于画笔 */
    private Paint mDrawPaint;
    /**
     * Stroke width in pixels, reapplied whenever the pen is rebuilt.
     */
    private int mDrawPenSize = 80;

    public DragRectShowView(Context context) {
        this(context, null);
    }

    public DragRectShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private Bitmap mBackgroundDrawable;

    public DragRectShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDraw();
    }

    /**
     * Paths to draw, each holding its geometry as a string in pathData. clearAll replaces this
     * list rather than emptying it.
     */
    private LinkedList<RebarSaveBean.DrawPath> savePathList;

    private void initDraw() {
        Log.d("xxx", "init: ");
        savePathList = new LinkedList<>();
        initializePen();
    }

    public int getmDrawPenSize() {
        return mDrawPenSize;
    }

    public void setmDrawPenSize(int mDrawPenSize) {
        this.mDrawPenSize = mDrawPenSize;
        initializePen();
    }

    /**
     * Creates a fresh Paint, so a color or alpha set earlier through the setters is lost. Width,
     * full opacity and white are then reapplied.
     */
    public void initializePen() {
        mDrawPaint = new Paint();
        mDrawPaint.setAntiAlias(true);//是否使用反锯齿
        mDrawPaint.setDither(true);//使用防抖动
        mDrawPaint.setFilterBitmap(true);//使用位图过滤器
        mDrawPaint.setStyle(Paint.Style.STROKE);//样式 描边
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND); //画笔风格 画笔转角
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND); //画笔头 画笔笔头
        mDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));//混合模式
        setPenSize(mDrawPenSize);
        setPenAlpha(255);
        setPenColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽
        viewWeight = MeasureSpec.getSize(widthMeasureSpec);
        //高
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1080 wide by 1920 high gives 1080/1920 = 0.5625, as does 1920 by 1080, and a
        // square view gives 1.
        if (viewWeight > viewHeight) {
            mScale = (float) viewHeight / viewWeight;
        } else {
            mScale = (float) viewWeight / viewHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // In a 1080x1920 view, everything drawn below fits into a centered region of about
        // 607x1080.
        canvas.scale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        // background
        if (null != mBackgroundDrawable) {
            int bW = mBackgroundDrawable.getWidth();
            int bH = mBackgroundDrawable.getHeight(); // 背景图片的宽高

            int vW = getWidth();
            int vH = getHeight(); // View宽高
            // Taking the larger ratio makes the bitmap cover the view. This matrix is kept only
            // when the bitmap and view aspect ratios are exactly equal as floats.
            float scaleTemp = Math.max((float) vW / (float) bW, (float) vH / (float) bH);

            Matrix matrix = new Matrix();
            // 使图片能跟随背景缩放
            matrix.setScale(scaleTemp, scaleTemp); // 缩放
            matrix.postTranslate((vW - mBackgroundDrawable.getWidth() * scaleTemp) / 2.f,
                    (vH - mBackgroundDrawable.getHeight() * scaleTemp) / 2.f); // 平移
            // 如果画布宽高比与图片宽高比不同
            if (!(((float) bW / (float) bH) == ((float) vW / (float) vH))) {
                // 矩阵缩放: the source is the whole picture, in its own size
                float vBWRatio = bW;
                float vBHRatio = bH;
                // 实际显示部分
                RectF rectSrc = new RectF();
                // vBWRatio and vBHRatio equal bW and bH, so the source rectangle starts at 0,0 and
                // spans the full bitmap.
                rectSrc.left = (float) (bW - vBWRatio) / 2.f;
                rectSrc.top = (float) (bH - vBHRatio) / 2.f;
                rectSrc.right = rectSrc.left + vBWRatio;
                rectSrc.bottom = rectSrc.top + vBHRatio;
                // View显示部分
                RectF rectDst = new RectF();
                rectDst.left = 0.f;
                rectDst.top = 0.f;
                rectDst.right = (float) vW;
                rectDst.bottom = (float) vH;
                matrix.setRectToRect(rectSrc, rectDst, Matrix.ScaleToFit.CENTER);
            }
            canvas.drawBitmap(mBackgroundDrawable, matrix, null);
        }


        if (null != savePathList && savePathList.size() > 0) {

            for (RebarSaveBean.DrawPath pp : savePathList) {
                // Each path is decoded again on every draw, so the transform never alters the
                // stored strings.
                Path p = RebarSaveBean.stringToPath(pp.pathData);
                Matrix matrix = new Matrix();

                // 路径缩小到原来的 0.05
                matrix.setScale(0.05f, 0.05f);
                // 平移，使缩小后的区域居中于View
                matrix.postTranslate((getWidth() - getWidth() * 0.05f) / 2,
                        (getHeight() - getHeight() * 0.05f) / 2);
                p.transform(matrix);
                canvas.drawPath(p, mDrawPaint);
            }
        }

        // Undoes the center scale so it does not carry over to later drawing on this canvas.
        canvas.restore();

    }


    /**
     * Keeps the bitmap by reference, draws it with a null paint, and redraws at once.
     */
    public void setBackgroundDrawable(Bitmap in_Drawable) {
        this.mBackgroundDrawable = in_Drawable;
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    public void setPenSize(float size) {
        mDrawPaint.setStrokeWidth(size);
    }

    public void setPenColor(int color) {
        mDrawPaint.setColor(color);
    }

    public void setPenAlpha(int alpha) {
        mDrawPaint.setAlpha(alpha);
    }


    public void clearAll() {
        // A new empty list is assigned, so a list obtained earlier from getPathList keeps its old
        // items.
        savePathList = new LinkedList<>();
        this.invalidate();
    }

    public LinkedList<RebarSaveBean.DrawPath> getPathList() {
        // Returns the live list, so items added to it appear the next time the view redraws.
        return savePathList;
    }

    public void setSavePathList(LinkedList<RebarSaveBean.DrawPath> pathList) {
        // Keeps the caller's list by reference. A null list is tolerated, since onDraw checks for
        // null.
        this.savePathList = pathList;

        this.invalidate();
    }
}
