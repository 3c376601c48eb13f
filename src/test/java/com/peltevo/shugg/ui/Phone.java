/*
 * Helpers that fake phone hardware in Robolectric for the tests. They register a back camera for
 * both the old and camera2 APIs and add sensors and send their readings. They also give shown
 * TextureViews surfaces and answer an activity's permission request. Each helper reaches the
 * system services through the Robolectric application. `sensor` finds its sensor with
 * `getDefaultSensor`, so `addSensor` for that type must be called first.
 */
package com.peltevo.shugg.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The phone's devices, for the tests and the start tool: a back camera with zoom and torch, sensors, camera surfaces; permission answers. */
public final class Phone {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private Phone() {
    }

    /** Camera 0: old API zoom up to 30; camera manager's "0" facing back, with a torch and a 1920 x 1080 stream. */
    public static void backCamera() {
        // Zoom parameters are set on the old-API camera 0. It is then released so that the code
        // under test can open it itself.
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        p.set("zoom-supported", "true");
        p.set("max-zoom", 30);
        camera.setParameters(p);
        camera.release();
        // Camera2 characteristics for id "0": facing back, flash available, and one 1920 × 1080
        // output size.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1920, 1080)).build());
        shadowOf(cameraManager()).addCamera("0", back);
    }

    /** As on a phone once the window is laid out: each shown TextureView that has no surface yet gets one. */
    public static void surfaces(View view) {
        // Only shown TextureViews without a texture are handled. A repeated call keeps existing
        // surfaces and does not call their listeners twice.
        if (view instanceof TextureView && view.isShown() && ((TextureView) view).getSurfaceTexture() == null) {
            SurfaceTexture surface = new SurfaceTexture(false);
            ((TextureView) view).setSurfaceTexture(surface);
            // The listener is told the surface is ready, with the view's current size, only if one
            // is set.
            if (((TextureView) view).getSurfaceTextureListener() != null) {
                ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        }
        // Recurses depth-first into each child of a ViewGroup; for any other view the loop does
        // not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    public static CameraManager cameraManager() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    public static void addSensor(int type) {
        // Registers a sensor of that type so `getDefaultSensor(type)` finds it.
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
    }

    public static void sensor(int type, float... values) {
        SensorManager sm = sensorManager();
        // The event reaches every listener registered with the sensor manager, with a fixed
        // timestamp of 1.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Answers the activity's open permission request as the person would. */
    public static void answerPermission(Activity activity, boolean grant) {
        // The activity must already have requested permissions, since the last request is read and
        // used directly.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                // Granting in the application shadow as well makes later permission checks agree
                // with the answer.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The result callback is called directly, then the looper is idled so work it posts runs
        // before the caller continues.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
