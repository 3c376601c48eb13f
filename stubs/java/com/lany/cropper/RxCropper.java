/*
 * Stand-in for RxCropper (com.lany.cropper, not served), the crop screen: here there is no screen
 * to drag a window on, so start() cuts the largest middle part of the source picture that has the
 * aspect ratio (the whole picture without one) onto the background colour, writes it as a PNG into
 * the app's cache folder and emits its file. The shape and guide lines only concern the screen.
 */
package com.lany.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import com.lany.cropper.enums.CropShape;
import com.lany.cropper.enums.Guidelines;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;

public class RxCropper {
    private Uri source;
    private int ratioX;
    private int ratioY;
    private int backgroundColor;

    public static RxCropper of() {
        return new RxCropper();
    }

    public RxCropper setSourceUri(Uri source) {
        this.source = source;
        return this;
    }

    public RxCropper setCropShape(CropShape shape) {
        return this;
    }

    public RxCropper setGuidelines(Guidelines guidelines) {
        return this;
    }

    public RxCropper setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    public RxCropper setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public Observable<CropResult> start(Context context) {
        return Observable.fromCallable(() -> new CropResult(Uri.fromFile(crop(context))));
    }

    private File crop(Context context) throws IOException {
        Bitmap picture;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("not a picture: " + source);
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            w = Math.min(w, picture.getHeight() * ratioX / ratioY);
            h = Math.min(h, picture.getWidth() * ratioY / ratioX);
        }
        Bitmap cropped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(picture, -(picture.getWidth() - w) / 2f, -(picture.getHeight() - h) / 2f, null);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
