/*
 * Shows a background bitmap, dims everything outside an adjustable rectangle, marks each located
 * item whose centre falls inside that rectangle with a numbered filled circle, and lets the user
 * paint cover strokes over the image. Touch coordinates are divided by mScale so they match the
 * canvas scaling used in onDraw. When canTouch is false, a press inside the rectangle starts a
 * resize and a press elsewhere starts a move. When it is true, each press begins a DrawPath that
 * is appended to savePathList and extended by later moves. onDraw hides any circle that lies under
 * a stroke, reports the visible count and list changes through SizeChangeListener, and undo and
 * redo shift paths between savePathList and undoPathList.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class DragRectView extends View
{

    /**
     * Lower bound on width and height in resizeRect; the constructor also uses these values as the
     * initial inner rectangle's right and bottom coordinates.
     */
    private static final int MIN_WIDTH = 200; // 最小宽度
    private static final int MIN_HEIGHT = 200; // 最小高度

    /**
     * When null, no dimming mask is drawn, the rectangle is never fitted, and drag moves in
     * rectangle mode are ignored.
     */
    private Bitmap mBackgroundDrawable;

    private Paint mPaint;
    private Paint mRebarPaint;
    private Paint mRebarTxtPaint;
    private Paint mStrokePaint;
    /**
     * Rectangle edges in canvas coordinates, before scaling; after a move or resize, mInnerRect is
     * these edges inset by 2 and mOuterRect is these edges grown by 1.
     */
    private int mRectLeft;
    private int mRectTop;
    private int mRectRight;
    private int mRectBottom;
    private Rect mInnerRect;
    private RectF mOuterRect;
    /**
     * Four dimmed bands around mInnerRect: full-height left, above, full-height right, and below.
     */
    private RectF mRect1;
    private RectF mRect2;
    private RectF mRect3;
    private RectF mRect4;
    private int mDeltaX;
    private int mDeltaY;
    /**
     * Last point of a resize drag; both are set to zero on ACTION_UP, and a zero pair makes the
     * next drag a move.
     */
    private int mStartX;
    private int mStartY;
    private static final float OUTSIDE_ALPHA = 0.5f;
    private static final int STROKE_WIDTH = 2;
    private RebarBean rebarBean = null;
    /**
     * Circle radius, and also the amount the fitted rectangle's top is raised above the topmost
     * location.
     */
    private int radius = 50;
    /**
     * Static, so all instances share them; the no-argument DrawPath constructor copies them into
     * each new stroke.
     */
    private static int mPaintBarPenColor;
    private static float mPaintBarPenSize;
    private static int mPaintBarPenAlpha;
    /**
     * The last element is the newest stroke; undo and redo work on the tail of each list.
     */
    private LinkedList<DrawPath> savePathList; // 保存Path路径的save集合
    public LinkedList<DrawPath> undoPathList; // 保存Path路径的undo集合
    private Context mContext;
    private Paint mDrawPaint;
    private DrawPath mLastPath;

    /**
     * Stays 1 until onMeasure runs.
     */
    private float mScale = 1;
    /**
     * Number of in-rectangle locations skipped after each drawn circle; 0 draws every one, and 2
     * draws the third, sixth and so on.
     */
    int showNumberGap = 0;
    /**
     * Last point of a move drag, used to compute the per-event offset.
     */
    private int mLastX;
    private int mLastY;
    /**
     * Last point added to the current stroke; it becomes the control point of the next segment.
     */
    private float tempX;
    private float tempY;
    /**
     * True selects painting mode; false selects rectangle editing and the check that hides circles
     * under strokes.
     */
    private boolean canTouch = false;
    private Activity mActivity;
    //用于记录画笔大小
    private int mDrawPenSize = 80;
    /**
     * Cleared after the first fit, so the rectangle is fitted once per view, even if a new bean or
     * bitmap is set later.
     */
    private boolean isFistChange = true;
    private OnDrawingViewCallback onDrawingViewCallback;
    /**
     * Raw sizes from the measure specs, written in onMeasure.
     */
    private int viewHeight;
    private int viewWeight;

    public SizeChangeListener getSizeChangeListener()
    {
        return sizeChangeListener;
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener)
    {
        this.sizeChangeListener = sizeChangeListener;
    }

    /**
     * onSizeChange receives the number of circles drawn in the latest onDraw.
     * onCoverListSizeChange receives both live lists after a press, a list replacement, an undo or
     * a redo.
     */
    public interface SizeChangeListener
    {
        void onSizeChange(int size);

        void onCoverListSizeChange(LinkedList<DrawPath> savePathList, LinkedList<DrawPath> undoPathList);
    }

    private SizeChangeListener sizeChangeListener;

    public int getShowNumberGap()
    {
        return showNumberGap;
    }

    /**
     * Invalidates so that circle selection and the reported count are recomputed.
     */
    public void setShowNumberGap(int showNumberGap)
    {
        this.showNumberGap = showNumberGap;
        invalidate();
    }

    public void setmActivity(Activity mActivity)
    {
        this.mActivity = mActivity;
    }

    public boolean isCanTouch()
    {
        return canTouch;
    }

    /**
     * Redraws because circles are only drawn while painting mode is off.
     */
    public void setCanTouch(boolean canTouch)
    {
        this.canTouch = canTouch;
        invalidate();
    }

    public DragRectView(Context context)
    {
        this(context, null);
    }

    public DragRectView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Creates the fixed paints, then the stroke lists and the drawing pen through initDraw.
     */
    public DragRectView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(100);

        mRebarPaint = new Paint();
        mRebarPaint.setColor(Color.parseColor("#0090FF"));
        mRebarPaint.setStyle(Paint.Style.FILL);
        mRebarPaint.setAntiAlias(true);
        mRebarPaint.setAlpha(255);

        mRebarTxtPaint = new Paint();
        mRebarTxtPaint.setColor(Color.parseColor("#FFFFFF"));
        mRebarTxtPaint.setStyle(Paint.Style.FILL);
        mRebarTxtPaint.setTextSize(35);
        mRebarTxtPaint.setAntiAlias(true);
        mRebarTxtPaint.setAlpha(255);

        mStrokePaint = new Paint();
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(STROKE_WIDTH);
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setAlpha(255);

        mRectLeft = 0;
        mRectTop = 0;
        // The rectangle initially spans the full display size in pixels.
        mRectRight = mContext.getResources().getDisplayMetrics().widthPixels;
        mRectBottom = mContext.getResources().getDisplayMetrics().heightPixels;

        // Before any fit, the inner rectangle runs from (100,100) to (200,200).
        mInnerRect = new Rect(mRectLeft + 100, mRectTop + 100, MIN_WIDTH, MIN_HEIGHT);
        mOuterRect = new RectF(mRectLeft - 1, mRectTop - 1, mRectRight + 1, mRectBottom + 1);

        // getWidth and getHeight are 0 during construction, so these bands have no height until a
        // fit, move or resize rebuilds them.
        mRect1 = new RectF(0, 0, mInnerRect.left, getHeight());
        mRect2 = new RectF(mInnerRect.left, 0, mInnerRect.right, mInnerRect.top);
        mRect3 = new RectF(mInnerRect.right, 0, getWidth(), getHeight());
        mRect4 = new RectF(mInnerRect.left, mInnerRect.bottom, mInnerRect.right, getHeight());
        initDraw();
    }

    /**
     * Both lists must exist before onDraw iterates savePathList or undo and redo touch them.
     */
    private void initDraw()
    {
        Log.d("xxx", "init: ");
        //保存播放List
        savePathList = new LinkedList<>();
        //撤销list
        undoPathList = new LinkedList<>();
        initializePen();
    }

    public int getmDrawPenSize()
    {
        return mDrawPenSize;
    }

    /**
     * Rebuilds the whole pen, so the colour and alpha are also reset to white and 255.
     */
    public void setmDrawPenSize(int mDrawPenSize)
    {
        this.mDrawPenSize = mDrawPenSize;
        initializePen();
    }

    //初始化paint
    public void initializePen()
    {
        mDrawPaint = new Paint();
        mDrawPaint.setAntiAlias(true);                                // 抗锯齿
        mDrawPaint.setDither(true);                                   // 使用抖动效果
        mDrawPaint.setFilterBitmap(true);                             // 使用过滤效果
        mDrawPaint.setStyle(Paint.Style.STROKE);                      // 线性样式
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);                   // 拐弯处样式为圆弧
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);                     // 画笔样式为圆弧
        // Normal source-over blending, so strokes cover what is beneath them.
        mDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        setPenSize(mDrawPenSize);                                 // 设置画笔大小(即线宽)
        setPenAlpha(255);                                 // 设置画笔透明度
        setPenColor(getResources().getColor(R.color.colorWhite)); // 画笔颜色
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        viewWeight = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // mScale is the short side over the long side, less 0.08. A 1080x1920 spec gives 0.5625 -
        // 0.08 = 0.4825. onDraw scales the canvas by it, and touches are divided by it.
        if (viewWeight > viewHeight)
        {
            mScale = ((float) viewHeight / viewWeight);
        }
        else
        {
            mScale = ((float) viewWeight / viewHeight);
        }
        mScale = (float) (mScale - 0.08);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RebarBean getRebarBean()
    {
        return rebarBean;
    }

    /**
     * The fit to the locations' bounds happens on a later draw only if it has not happened yet.
     */
    public void setRebarBean(RebarBean rebarBean)
    {
        this.rebarBean = rebarBean;
        invalidate();
    }

    public int getRadius()
    {
        return radius;
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
        invalidate();
    }

    /**
     * Everything is drawn in unscaled coordinates under canvas.scale, so a point at (x,y) appears
     * at (x*mScale, y*mScale) on screen.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        canvas.scale(mScale, mScale);
        if (mBackgroundDrawable != null)
        {
            mPaint.setAlpha(255);
            int bw = mBackgroundDrawable.getWidth();
            int bh = mBackgroundDrawable.getHeight();

            int maxWidth = getWidth() / 2;
            int maxHeight = getHeight() / 2;

            bw = maxWidth + bw / 2;
            bh = maxHeight + bh / 2;

            Rect bgRect = new Rect(0, 0, bw, bh);
            // Drawn at the origin at its own pixel size, so on screen it appears at that size
            // times mScale.
            canvas.drawBitmap(mBackgroundDrawable, 0, 0, null);

            Rect src = new Rect(0, 0, mBackgroundDrawable.getWidth(), mBackgroundDrawable.getHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // Bands are drawn black at alpha 0.5*255 = 127.
            mPaint.setAlpha((int) (OUTSIDE_ALPHA * 255));

            canvas.drawRect(mRect1, mPaint);
            canvas.drawRect(mRect2, mPaint);
            canvas.drawRect(mRect3, mPaint);
            canvas.drawRect(mRect4, mPaint);
            // An alpha-0 fill draws nothing visible; the inner area stays undimmed only because no
            // band covers it.
            mPaint.setAlpha(0);
            canvas.drawRect(mInnerRect, mPaint);
            // White 2-pixel outline just outside the rectangle edges.
            canvas.drawRect(mOuterRect, mStrokePaint);
        }

        if (rebarBean != null)
        {
            int number = 1;
            // RectF.contains accepts left and top edges but excludes right and bottom edges.
            RectF judge = new RectF(mInnerRect);
            // Centres found to lie under any stroke, stored as "x,y" keys.
            ArrayList<String> points = new ArrayList<>();
            int gap = 0;
            // -1 marks the bounding box as not yet set.
            int pointLeft = -1;
            int pointTop = -1;
            int pointRight = -1;
            int pointBottom = -1;

            for (int i = 0; i < rebarBean.getData().size(); i++)
            {
                RebarBean.DataLocationBean location = rebarBean.getData().get(i);
                int left = location.getLeft();
                int top = location.getTop();
                int right = location.getRight();
                int bottom = location.getBottom();

                // Box centre with integer halving; for example, left 100 and right 161 give 161 -
                // 30 = 131.
                int xLocation = right - Math.abs(right - left) / 2;
                int yLocalation = bottom - Math.abs(bottom - top) / 2;

                if (judge.contains(xLocation, yLocalation))
                {
                    if (gap == showNumberGap)
                    {
                        // Circles are drawn only while painting mode is off; otherwise number
                        // stays 1 and the reported count is 0.
                        if (!canTouch)
                        {
                            if (savePathList != null && savePathList.size() > 0)
                            {
                                for (DrawPath drawPath : savePathList)
                                {
                                    // Samples each stroke at every whole unit of arc length; a
                                    // length of 10.4 gives the 11 samples 0 to 10.
                                    PathMeasure pathMeasure = new PathMeasure(drawPath.path, false);

                                    float length = pathMeasure.getLength();  // 获取当前Path的长度
                                    float[] position = new float[2];         // 位置坐标

                                    //记录path上的每一个点的位置，可以用来纠错
                                    float[][] path_points = new float[((int) length) + 1][2];

                                    //依次获取Path上各点的坐标位置
                                    for (int index=0;index<=length;index++)
                                    {
                                        pathMeasure.getPosTan(index,position,null);
                                        path_points[index][0]=position[0];
                                        path_points[index][1]=position[1];
                                    }

                                    float[] correctCenterXY = new float[2];

                                    float[] selectedCenterXY = new float[]{xLocation, yLocalation};

                                    // Finds the nearest sample by squared distance; the square
                                    // root is not needed because squaring keeps the ordering.
                                    float min_distance = Float.MAX_VALUE;

                                    /*纠错算法
                                     * 通过比较选择坐标点与記錄Path路徑的誤差
                                     * **/
                                    for (int index=0;index<path_points.length;index++)
                                    {
                                        //計算Path上的坐标 到 选择的点 距离的平方
                                        float path_distance = ((path_points[index][0] - selectedCenterXY[0]) * (path_points[index][0] - selectedCenterXY[0]) + (path_points[index][1] - selectedCenterXY[1]) * (path_points[index][1] - selectedCenterXY[1]));

                                        if (path_distance<min_distance)
                                        {
                                            correctCenterXY[0]=path_points[index][0];
                                            correctCenterXY[1]=path_points[index][1];
                                            min_distance=path_distance;

                                        }
                                    }
                                    // The circle is hidden when its centre lies within the full
                                    // stroke width of the nearest sample. With width 80 and a
                                    // distance of 60, 3600 < 6400, so the circle is hidden.
                                    boolean isOverlap =((xLocation-correctCenterXY[0])*(xLocation-correctCenterXY[0])+(yLocalation-correctCenterXY[1])*(yLocalation-correctCenterXY[1])<drawPath.paintWidth*drawPath.paintWidth);
                                    if (isOverlap)
                                    {
                                        String signPoint = xLocation + "," + yLocalation;
                                        if (!points.contains(signPoint))
                                        {
                                            points.add(signPoint);
                                        }
                                    }
                                }
                                // Because points builds up across locations, a later location with
                                // the same centre is also hidden.
                                boolean isDraw=true;
                                for (String point:points)
                                {
                                    if (((xLocation + "," + yLocalation)).equals(point))
                                    {
                                        isDraw=false;
                                    }
                                }

                                // When a circle is hidden, gap and number stay unchanged, so the
                                // next in-rectangle location is tried and the numbering stays
                                // consecutive.
                                if (isDraw)
                                {
                                    canvas.drawCircle(xLocation, yLocalation, radius, mRebarPaint);
                                    // The -17 and +13 offsets roughly centre the 35-pixel label on
                                    // the circle.
                                    canvas.drawText("" + (number++), xLocation - 17, yLocalation + 13, mRebarTxtPaint);
                                    gap = 0;
                                }

                            }
                            else
                            {
                                // With no strokes, every selected location gets a circle.
                                canvas.drawCircle(xLocation, yLocalation, radius, mRebarPaint);
                                canvas.drawText("" + (number++), xLocation - 17, yLocalation + 13, mRebarTxtPaint);
                                gap = 0;
                            }
                        }
                    }
                    else
                    {
                        gap++;
                    }
                }

                // The bounding box covers all locations, including those outside the rectangle,
                // and is used by the one-time fit below.
                if (pointLeft == -1 || left < pointLeft)
                {
                    pointLeft = left;
                }
                if (pointTop == -1 || top < pointTop)
                {
                    pointTop = top;
                }
                if (pointRight == -1 || right > pointRight)
                {
                    pointRight = right;
                }
                if (pointBottom == -1 || bottom > pointBottom)
                {
                    pointBottom = bottom;
                }
            }
            // Called on every draw, so the listener runs each time the view is drawn.
            if (sizeChangeListener != null)
            {
                sizeChangeListener.onSizeChange(number - 1);
            }
            // Only on the first draw with data and a background bitmap, the rectangle is fitted to
            // the locations' bounding box. The top is raised by radius.
            // invalidate() then redraws, so circles and onSizeChange are recomputed against the
            // fitted rectangle.
            if (isFistChange && mBackgroundDrawable != null)
            {
                isFistChange = false;
                pointTop = pointTop - radius;
                mRectLeft = pointLeft;
                mRectRight = pointRight;
                mRectTop = pointTop;
                mRectBottom = pointBottom;

                mInnerRect = new Rect(pointLeft, pointTop, pointRight, pointBottom);
                mOuterRect = new RectF(mRectLeft - 1, mRectTop - 1, mRectRight + 1, mRectBottom + 1);

                // Bands extend to the bitmap edges because the canvas works in bitmap coordinates;
                // unlike moveRect, this inner rectangle is not inset.
                mRect1 = new RectF(0, 0, mInnerRect.left, mBackgroundDrawable.getHeight());
                mRect2 = new RectF(mInnerRect.left, 0, mInnerRect.right, mInnerRect.top);
                mRect3 = new RectF(mInnerRect.right, 0, mBackgroundDrawable.getWidth(), mBackgroundDrawable.getHeight());
                mRect4 = new RectF(mInnerRect.left, mInnerRect.bottom, mInnerRect.right, mBackgroundDrawable.getHeight());
                invalidate();
            }

        }
        //绘制画块
        for (DrawPath drawPath : savePathList)
        {
            Log.d("-------", drawPath.toString());
            mDrawPaint.setColor(drawPath.getPaintColor());
            mDrawPaint.setStrokeWidth(drawPath.getPaintWidth());
            mDrawPaint.setAlpha(drawPath.getPaintAlpha());
            canvas.drawPath(drawPath.path, mDrawPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // getAction keeps the pointer index bits, so secondary-pointer actions go to the default
        // branch.
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                if (!canTouch)
                {
                    // Any point inside the rectangle, grown by 2 on each side, starts a resize;
                    // any other point starts a move.
                    if (isTouchingBorder(event.getX() / mScale, event.getY() / mScale))
                    {
                        mStartX = (int) (event.getX() / mScale);
                        mStartY = (int) (event.getY() / mScale);
                        return true;
                    }
                    else
                    {
                        mLastX = (int) (event.getX() / mScale);
                        mLastY = (int) (event.getY() / mScale);
                        return true;
                    }
                }
                else
                {
                    // The new stroke is added to the list right away so the listener and undo can
                    // see it. The break then runs the shared move code, where a zero offset adds
                    // nothing.
                    float x = event.getX() / mScale;
                    float y = event.getY() / mScale;
                    mLastPath = new DrawPath();
                    mLastPath.moveTo(x, y);
                    savePathList.add(mLastPath);
                    if (sizeChangeListener != null)
                    {
                        sizeChangeListener.onCoverListSizeChange(savePathList,undoPathList);
                    }
                    invalidate();
                    tempX = x;
                    tempY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Resetting the start point to (0,0) makes the next drag a move unless a press
                // inside the rectangle sets it again.
                if (!canTouch)
                {
                    mStartX = 0;
                    mStartY = 0;
                }
                return true;
            // Moves fall through to the shared handling below.
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return super.onTouchEvent(event);
        }

        if (canTouch)
        {
            float x = event.getX() / mScale;
            float y = event.getY() / mScale;
            float previousX = tempX;
            float previousY = tempY;

            // Moves of 5 units or less on both axes are dropped, and tempX and tempY stay
            // unchanged, so small steps add up until one exceeds 5.
            float dx = Math.abs(x - previousX);
            float dy = Math.abs(y - previousY);

            //两点之间的距离大于5时，生成贝塞尔绘制曲线
            if (dx > 5 || dy > 5)
            {
                //二次贝塞尔，实现平滑曲线；previousX, previousY为操作点，x, y为终点
                mLastPath.quadTo(previousX, previousY, x, y);
                //第二次执行时，第一次结束调用的坐标值将作为第二次调用的初始坐标值
                invalidate();
                tempX = x;
                tempY = y;
            }

            return true;
        }


        // Without a bitmap the bands cannot be rebuilt, so rectangle drags are consumed and
        // ignored.
        if (mBackgroundDrawable == null)
        {
            return true;
        }

        if (mStartX == 0 && mStartY == 0)
        {
            // Offset since the previous event; mLastX and mLastY are updated even if moveRect
            // rejects the move.
            int dx = (int) (event.getX() / mScale - mLastX);
            int dy = (int) (event.getY() / mScale - mLastY);
            mLastX = (int) (event.getX() / mScale);
            mLastY = (int) (event.getY() / mScale);
            moveRect(dx, dy);
        }
        else
        {
            // Resize offset since the previous event; resizeRect adds it to the width and height.
            mDeltaX = (int) (event.getX() / mScale - mStartX);
            mDeltaY = (int) (event.getY() / mScale - mStartY);
            mStartX = (int) (event.getX() / mScale);
            mStartY = (int) (event.getY() / mScale);
            resizeRect();
        }
        return true;
    }

    /**
     * Returns true for any point within mOuterRect grown by 1 more on each side; for edges 100 to
     * 300 that is 98 to 302, right edge excluded.
     */
    private boolean isTouchingBorder(float x, float y)
    {
        RectF rectF = new RectF(mOuterRect);
        rectF.inset(-1, -1);
        return rectF.contains(x, y);
    }

    /**
     * A move is applied only if the whole shifted rectangle stays within the parent's width and
     * height, compared directly with canvas-space edges. A move that would cross a bound is
     * dropped, not clamped.
     */
    private void moveRect(int dx, int dy)
    {
        int left = mRectLeft + dx;
        int top = mRectTop + dy;
        int right = mRectRight + dx;
        int bottom = mRectBottom + dy;

        int maxWidth = ((View) getParent()).getWidth();
        int maxHeight = ((View) getParent()).getHeight();

        if (left >= 0 && right <= maxWidth && top >= 0 && bottom <= maxHeight)
        {
            mRectLeft = left;
            mRectTop = top;
            mRectRight = right;
            mRectBottom = bottom;
            // The inner rectangle is inset by 2 so the 2-pixel outline does not overlap the
            // undimmed area.
            mInnerRect = new Rect(mRectLeft + 2, mRectTop + 2, mRectRight - 2, mRectBottom - 2);
            mOuterRect = new RectF(mRectLeft - 1, mRectTop - 1, mRectRight + 1, mRectBottom + 1);

            // Needs the bitmap; onTouchEvent returns early when it is null.
            mRect1 = new RectF(0, 0, mInnerRect.left, mBackgroundDrawable.getHeight());
            mRect2 = new RectF(mInnerRect.left, 0, mInnerRect.right, mInnerRect.top);
            mRect3 = new RectF(mInnerRect.right, 0, mBackgroundDrawable.getWidth(), mBackgroundDrawable.getHeight());
            mRect4 = new RectF(mInnerRect.left, mInnerRect.bottom, mInnerRect.right, mBackgroundDrawable.getHeight());
            invalidate();
        }
    }

    /**
     * Left and top stay fixed and only the right and bottom edges follow the drag. A change that
     * would bring either size below 200 is dropped, with no parent-bound check.
     */
    private void resizeRect()
    {
        int width = mRectRight - mRectLeft + mDeltaX;
        int height = mRectBottom - mRectTop + mDeltaY;

        if (width >= MIN_WIDTH && height >= MIN_HEIGHT)
        {
            mRectRight = mRectLeft + width;
            mRectBottom = mRectTop + height;
            mInnerRect = new Rect(mRectLeft + 2, mRectTop + 2, mRectRight - 2, mRectBottom - 2);
            mOuterRect = new RectF(mRectLeft - 1, mRectTop - 1, mRectRight + 1, mRectBottom + 1);

            mRect1 = new RectF(0, 0, mInnerRect.left, mBackgroundDrawable.getHeight());
            mRect2 = new RectF(mInnerRect.left, 0, mInnerRect.right, mInnerRect.top);
            mRect3 = new RectF(mInnerRect.right, 0, mBackgroundDrawable.getWidth(), mBackgroundDrawable.getHeight());
            mRect4 = new RectF(mInnerRect.left, mInnerRect.bottom, mInnerRect.right, mBackgroundDrawable.getHeight());
            invalidate();
        }
    }


    /**
     * Changing the bitmap does not re-run the one-time fit.
     */
    public void setBackgroundDrawable(Bitmap drawable)
    {
        mBackgroundDrawable = drawable;
        invalidate();
    }


    //设置画笔粗细
    public void setPenSize(float penSize)
    {
        mPaintBarPenSize = penSize;
        mDrawPaint.setStrokeWidth(mPaintBarPenSize);
    }

    //设置画笔颜色　
    public void setPenColor(int penColor)
    {
        mPaintBarPenColor = penColor;
        mDrawPaint.setColor(mPaintBarPenColor);
    }

    //设置画笔透明度
    public void setPenAlpha(int penAlpha)
    {
        mPaintBarPenAlpha = penAlpha;
        mDrawPaint.setAlpha(mPaintBarPenAlpha);
    }

    //清除画笔
    public void clearAll()
    {
        this.savePathList = new LinkedList<>();
        invalidate();
    }

    //获取path路径集合
    public LinkedList<DrawPath> getPathList()
    {
        return savePathList;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show on the next draw.
     */
    public void setSavePathList(LinkedList<DrawPath> list)
    {
        this.savePathList = list;
        if (sizeChangeListener != null)
        {
            sizeChangeListener.onCoverListSizeChange(savePathList,undoPathList);
        }
        invalidate();
    }

    /**
     * Moves the newest stroke onto the undo list. The listener is called even when there was
     * nothing to undo.
     */
    public void undo()
    {
        if (savePathList != null && savePathList.size() > 0)
        {
            DrawPath recentPath = savePathList.getLast();
            undoPathList.add(recentPath);
            savePathList.remove(recentPath);
            invalidate();
        }
        if (sizeChangeListener != null)
        {
            sizeChangeListener.onCoverListSizeChange(savePathList,undoPathList);
        }
    }

    /**
     * Restores the most recently undone stroke first, in last-in, first-out order.
     */
    public void redo()
    {
        Log.d("xxx", "redo: recall last path");
        if (undoPathList != null && undoPathList.size() > 0)
        {
            DrawPath recentPath = undoPathList.getLast();
            savePathList.addLast(recentPath);
            invalidate();
            undoPathList.removeLast();
        }
        if (sizeChangeListener != null)
        {
            sizeChangeListener.onCoverListSizeChange(savePathList,undoPathList);
        }
    }

    public void setOnDrawingViewCallback(OnDrawingViewCallback onDrawingViewCallback)
    {
        this.onDrawingViewCallback = onDrawingViewCallback;
    }

    public interface OnDrawingViewCallback
    {
        void upTime();
    }


    /**
     * One painted stroke and the pen settings it is drawn with.
     */
    public static class DrawPath
    {
        public Path path;// 路径
        public int paintColor;
        public float paintWidth;
        public int paintAlpha;
        public boolean quaded;
        public float downX;
        public float downY;

        /**
         * Copies the shared pen settings as they are at creation time, so later pen changes do not
         * alter this stroke.
         */
        public DrawPath()
        {
            path = new Path();
            paintColor = mPaintBarPenColor;
            paintWidth = mPaintBarPenSize;
            paintAlpha = mPaintBarPenAlpha;
        }

        /**
         * downX, downY and quaded stay at their defaults unless moveTo or quadTo are called.
         */
        public DrawPath(Path path, int paintColor, float paintWidth, int paintAlpha)
        {
            this.path = path;
            this.paintColor = paintColor;
            this.paintWidth = paintWidth;
            this.paintAlpha = paintAlpha;
        }

        int getPaintColor()
        {
            return this.paintColor;
        }

        float getPaintWidth()
        {
            return this.paintWidth;
        }

        int getPaintAlpha()
        {
            return this.paintAlpha;
        }

        /**
         * Records the press point as well as starting the path there.
         */
        void moveTo(float x, float y)
        {
            downX = x;
            downY = y;
            path.moveTo(x, y);
        }

        /**
         * quaded becomes true once the stroke has at least one segment beyond its start point.
         */
        void quadTo(float x1, float y1, float x2, float y2)
        {
            quaded = true;
            path.quadTo(x1, y1, x2, y2);
        }

        @Override
        public String toString()
        {
            return "DrawPath{" +
                    "paintColor=" + paintColor +
                    ", paintWidth=" + paintWidth +
                    ", paintAlpha=" + paintAlpha +
                    '}';
        }
    }
}
