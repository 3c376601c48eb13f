/*
 * One callback that receives a scale factor and the focus point coordinates.
 */
package com.peltevo.shugg.watermark.view.photolistener;

/**
 * 缩放监听器
 */
public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
