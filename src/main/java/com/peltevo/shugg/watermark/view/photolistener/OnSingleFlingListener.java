/*
 * One fling callback taking both MotionEvents and both velocities, and returning a boolean.
 */
package com.peltevo.shugg.watermark.view.photolistener;

import android.view.MotionEvent;

/**
 * 单次滑动监听器
 */
public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}
