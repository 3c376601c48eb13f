/*
 * Stand-in for gpuimage-plus's CameraGLSurfaceView (org.wysaid, not served: a GL renderer over the
 * camera device). Here a plain view that draws no frames: it opens Android's camera (Robolectric's
 * under the tests) for flash and focus, and a shot is a plain picture of the preview size, taken
 * upright (the preview size is in the camera's landscape terms, long side first). Only the members
 * that the app calls.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends View {
    /** The colour of every shot. */
    private static final int PLAIN = 0xFF808080;

    private boolean backCamera = true;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True: the camera that faces forward, away from the person (the back camera). */
    public void presetCameraForward(boolean forward) {
        backCamera = forward;
    }

    public void presetRecordingSize(int width, int height) {
        cameraInstance().mPreferPreviewWidth = Math.max(width, height);
        cameraInstance().mPreferPreviewHeight = Math.min(width, height);
    }

    /** No frames are drawn here, so there is nothing to fit. */
    public void setFitFullView(boolean fit) {
    }

    public boolean setFlashLightMode(String mode) {
        flashMode = mode;
        Camera camera = cameraInstance().getCameraDevice();
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    public void switchCamera() {
        backCamera = !backCamera;
        resumePreview();
    }

    public void resumePreview() {
        if (cameraInstance().tryOpenCamera(backCamera)) {
            setFlashLightMode(flashMode);
            cameraInstance().getCameraDevice().startPreview();
        }
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        Camera camera = cameraInstance().getCameraDevice();
        if (camera != null) {
            camera.autoFocus(callback);
        }
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    /** The picture comes on the main thread, after the shutter. */
    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutter, String config,
                            float intensity, boolean isFrontMirror) {
        post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            Bitmap shot = Bitmap.createBitmap(cameraInstance().mPreferPreviewHeight,
                    cameraInstance().mPreferPreviewWidth, Bitmap.Config.ARGB_8888);
            shot.eraseColor(PLAIN);
            callback.takePictureOK(shot);
        });
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }
}
