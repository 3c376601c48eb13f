package com.peltevo.shugg.util;

/**
 * Told each time AccelHelper has a new tilt; the listener then reads getCurrentAngleDegrees().
 */
public interface OnTagAngleChangedLitener {
    void onTagAngleChanged();
}
