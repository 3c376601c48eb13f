package com.peltevo.shugg.watermark.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Joining and scaling pictures: the watermark drawn over a photo, a logo brought to a size.
 */
public class BitmapUtil {

    /**
     * A new picture of the photo's size: the photo with the watermark over it, the watermark scaled
     * to the photo's width and standing on its bottom edge (the watermark is a picture of the camera
     * window, so it covers the photo where the window showed it).
     */
    public static Bitmap mergeBitmap(Bitmap photo, Bitmap watermark) {
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, 0, 0, null);
        float scale = (float) photo.getWidth() / watermark.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, photo.getHeight() - watermark.getHeight() * scale);
        canvas.drawBitmap(watermark, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The picture scaled to width x height. */
    public static Bitmap getBitmapByWidth(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
