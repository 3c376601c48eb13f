/*
 * Shows the preview of a camera its owner passes in: when the surface is created, the preview is
 * aimed at it and started. The view never opens, stops or releases the camera, and a preview
 * failure is only logged.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the preview of a camera that its screen opened (and releases); a null camera shows nothing.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;

    public MySurfaceView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("MySurfaceView", "preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
