/*
 * One callback that receives a RectF when a matrix change is reported.
 */
package com.peltevo.shugg.watermark.view.photolistener;

import android.graphics.RectF;

/**
 * 矩阵改变监听器
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);

}
