package com.peltevo.shugg.watermark.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A picture of what a laid-out view shows.
 */
public class View2BitmapUtils {

    /** The view and its children drawn into a picture of the view's size (transparent where they draw nothing). */
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
