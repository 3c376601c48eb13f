package com.peltevo.shugg.camera.utils;

import android.opengl.Matrix;

/**
 * 4x4 matrix helpers of the camera filters.
 */
public class MatrixUtil {

    /** Mirrors m left-right (x) and/or upside down (y), in place; returns m. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }
}
