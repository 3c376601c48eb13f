/*
 * Stand-in for the private camera library's LoadAssetsImageCallback (org.wysaid.thl_camera, not
 * served): loads the filters' images from the app's assets.
 */
package org.wysaid.thl_camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.IOException;
import java.io.InputStream;

public class LoadAssetsImageCallback implements CGENativeLibrary.LoadImageCallback {
    private final AppCompatActivity activity;

    public LoadAssetsImageCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap loadImage(String name, Object arg) {
        try (InputStream in = activity.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void loadImageOK(Bitmap bmp, Object arg) {
        bmp.recycle();
    }
}
