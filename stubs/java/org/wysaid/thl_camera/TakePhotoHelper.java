/*
 * Stand-in for the private camera library's TakePhotoHelper (org.wysaid.thl_camera, not served). The
 * app's camera.TakePhotoHelper is this helper copied into the app, so the stand-in is that copy plus
 * what only the library's helper has: the shutter buttons of the builder take the picture when
 * tapped (they stay disabled until it is taken), and the camera can start with the front camera.
 */
package org.wysaid.thl_camera;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class TakePhotoHelper extends com.peltevo.shugg.camera.TakePhotoHelper {
    private final CameraRecordGLSurfaceView cameraView;
    private boolean front;

    public TakePhotoHelper(AppCompatActivity activity, PhotoBuilder builder) {
        super(activity, builder);
        cameraView = builder.cameraView;
        for (View button : builder.buttons) {
            button.setOnClickListener(v -> {
                for (View b : builder.buttons) {
                    b.setEnabled(false);
                }
                setTakePhoto();
            });
        }
    }

    /** Whether the camera starts as the front one; set before setWindowSize. */
    public void setDefaultFront(boolean front) {
        this.front = front;
    }

    @Override
    public void setWindowSize(int screenWidth, int screenHeight) {
        super.setWindowSize(screenWidth, screenHeight);
        cameraView.presetCameraForward(!front);
    }

    public static class PhotoBuilder extends com.peltevo.shugg.camera.TakePhotoHelper.PhotoBuilder {
        final CameraRecordGLSurfaceView cameraView;
        View[] buttons = new View[0];

        public PhotoBuilder(CameraRecordGLSurfaceView cameraView) {
            super(cameraView);
            this.cameraView = cameraView;
        }

        @Override
        public PhotoBuilder setFull(boolean full) {
            super.setFull(full);
            return this;
        }

        @Override
        public PhotoBuilder setBtTakePhoto(View... buttons) {
            super.setBtTakePhoto(buttons);
            this.buttons = buttons;
            return this;
        }
    }
}
