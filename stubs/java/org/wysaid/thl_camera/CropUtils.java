/*
 * Stand-in for the private camera library's CropUtils (org.wysaid.thl_camera, not served): cuts the
 * middle of an upright picture to the proportions of a size given in the camera's landscape terms
 * (width = the picture's height).
 */
package org.wysaid.thl_camera;

import android.graphics.Bitmap;

public class CropUtils {
    /** The same bitmap where a size is 0 or the proportions already match. */
    public static Bitmap cropBitmap(int width, int height, Bitmap bitmap) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = Math.min(w, Math.round((float) h * height / width));
        int cropH = Math.min(h, Math.round((float) w * width / height));
        if (cropW == w && cropH == h) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
