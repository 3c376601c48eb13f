/*
 * Callbacks for drag, fling and scale gestures, carrying offsets, start points, velocities and a
 * scale focus point.
 */
package com.peltevo.shugg.watermark.view.photolistener;

/**
 * 触摸监听器
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
