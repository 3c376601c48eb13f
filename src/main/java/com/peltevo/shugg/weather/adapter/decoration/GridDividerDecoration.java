/*
 * Draws solid dividers of dividerSize pixels between cells of a grid laid out by
 * GridLayoutManager. getItemOffsets reserves space on each cell's right and bottom edges. It drops
 * that space for cells in the last column or last row, found from the span lookup and the
 * orientation passed in. onDraw then fills the space under and beside each attached child. In
 * horizontal orientation the row and column tests swap, because spans run down instead of across.
 */
package com.peltevo.shugg.weather.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mOrientation;
    private int dividerSize = 4;
    private int dividerColor = Color.RED;

    public GridDividerDecoration(int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mOrientation = orientation;
    }

    public GridDividerDecoration(int orientation, int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        this.dividerColor = dividerColor;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mOrientation = orientation;
    }

    public static GridDividerDecoration newInstance(int orientation){
        // A zero divider size makes both the offsets and the drawn rectangles empty.
        return new GridDividerDecoration(orientation,0,1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The parent must use a GridLayoutManager, or this cast throws.
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Uses the adapter's item count, not attached children, so the last-row test covers items
        // that are off screen.
        final int childCount = parent.getAdapter().getItemCount();
        final int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        final int spanSize = dividerSize;
        int right = spanSize;
        int bottom = spanSize;
        if (isLastRow(layoutManager, childCount, childPosition)) //已经是最后一行，bottom无需设置
            bottom = 0;
        if (isLastCol(layoutManager, childCount, childPosition)) //已经是最后一列，right无需设置
            right = 0;
        // Left and top stay zero, so each divider belongs to the cell above it or to its left.
        outRect.set(0, 0, right, bottom); //设置item的偏移量
    }

    /**
     * 判断是否是最后一列
     */
    private boolean isLastCol(GridLayoutManager layoutManager, int childCount,
                              int childPosition) {
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager
                .getSpanSizeLookup();
        final int spanCount = layoutManager.getSpanCount();

        final int spanIndex = spanSizeLookup.getSpanIndex(childPosition,
                spanCount);

        final int spanSize = spanSizeLookup.getSpanSize(childPosition);

        boolean result;

        if (mOrientation == RecyclerView.VERTICAL) {
            // Vertical with spanCount 3: a cell at span index 2 with span size 1 gives 2 + 1 = 3,
            // so it is in the last column and gets no right offset.
            result = (spanIndex + spanSize) == spanCount;

        } else {
            // Horizontally, columns are span groups, so the last column is the span group of the
            // final item.
            result = spanSizeLookup.getSpanGroupIndex(childPosition, spanCount)
                    == spanSizeLookup.getSpanGroupIndex(childCount - 1, spanCount);
        }
        return result;
    }

    /**
     * 判断是否是最后一行
     */
    private boolean isLastRow(GridLayoutManager layoutManager, int childCount,
                              int childPosition) {
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager
                .getSpanSizeLookup();
        final int spanCount = layoutManager.getSpanCount();

        final int spanIndex = spanSizeLookup.getSpanIndex(childPosition,
                spanCount);

        final int spanSize = spanSizeLookup.getSpanSize(childPosition);

        boolean result;
        if (mOrientation == RecyclerView.VERTICAL) {
            // A cell is in the last row when its span group matches that of the last item. With
            // 10 items and spanCount 3, only position 9 is in the last row.
            result = spanSizeLookup.getSpanGroupIndex(childPosition, spanCount)
                    == spanSizeLookup.getSpanGroupIndex(childCount - 1, spanCount);
        } else {
            // Horizontally, spans run down a column, so a cell is in the last row when it reaches
            // the final span.
            result = (spanIndex + spanSize) == spanCount;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Saves and restores the canvas so nothing changed while drawing leaks into other drawing
        // on it.
        c.save();
        // 绘制边框
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childUnder = parent.getChildAt(i);
            drawHorizontal(c, childUnder);
            drawVertical(c, childUnder);
        }
        c.restore();
    }

    public void drawHorizontal(Canvas c, View childUnder) {
        int left = childUnder.getLeft();
        int right = childUnder.getRight();
        int lineWidth = dividerSize;
        float startX = left;
        float startY = childUnder.getBottom();
        float endX = right;
        float endY = childUnder.getBottom() + lineWidth;
        c.drawRect(startX, startY, endX, endY, mPaint);
    }

    public void drawVertical(Canvas c, View childUnder) {
        int top = childUnder.getTop();
        int lineWidth = dividerSize;
        float startX = childUnder.getRight();
        float startY = top;
        float endX = childUnder.getRight() + lineWidth;
        // The vertical bar runs lineWidth past the child's bottom, filling the corner square where
        // it meets the horizontal bar below.
        float endY = childUnder.getBottom() + lineWidth;
        c.drawRect(startX, startY, endX, endY, mPaint);
    }
}
