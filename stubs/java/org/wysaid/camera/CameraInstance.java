/*
 * Stand-in for gpuimage-plus's CameraInstance (org.wysaid, not served): holds the one open
 * android.hardware.Camera (Robolectric's under the tests) and the preferred preview size, in the
 * camera's landscape terms (width is the long side). Only the members that the app and the
 * CameraGLSurfaceView stand-in call.
 */
package org.wysaid.camera;

import android.hardware.Camera;

public class CameraInstance {
    private static CameraInstance instance;

    public int mPreferPreviewWidth = 640;
    public int mPreferPreviewHeight = 480;
    private Camera camera;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /** Opens the back (or front) camera, or the first one where the device has no such camera. */
    public boolean tryOpenCamera(boolean back) {
        stopCamera();
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    camera = Camera.open(i);
                }
            }
            if (camera == null) {
                camera = Camera.open();
            }
        } catch (RuntimeException inUse) {
            camera = null;
        }
        return camera != null;
    }

    public Camera getCameraDevice() {
        return camera;
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFocusMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(mode);
            camera.setParameters(parameters);
        }
    }
}
