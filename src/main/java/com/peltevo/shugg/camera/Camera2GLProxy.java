/*
 * Drives the back camera into a GL texture: openCamera and setPreviewSurface may come in either
 * order, and whichever finishes second starts the preview session. focusOnPoint and handleZoom
 * change the shared preview request builder and do nothing until that session exists.
 * releaseCamera tears everything down. Every piece of state is guarded by this object's lock, and
 * the camera callbacks take the same lock.
 */
package com.peltevo.shugg.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.core.content.ContextCompat;

import com.peltevo.shugg.util.CameraUtilKt;

import java.util.Arrays;
import java.util.Collections;

/**
 * Owner of the back camera for Camera2GLSurfaceView (Camera2 API): opens it with the preview size
 * nearest the view, previews into the view's SurfaceTexture once both are there, focuses on a tapped
 * point and zooms one step per call by cropping the sensor. Camera work runs on its own thread.
 */
public class Camera2GLProxy {
    private static final String TAG = "Camera2GLProxy";
    /**
     * Number of steps between no zoom and the largest digital zoom; mZoom moves one step per
     * handleZoom call within 0 to this value.
     */
    private static final int ZOOM_STEPS = 20;

    private final Activity mActivity;
    private final CameraManager mCameraManager;
    private CameraCharacteristics mCharacteristics;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private SurfaceTexture mPreviewSurfaceTexture;
    private Surface mPreviewSurface;
    private Size mPreviewSize;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * Current zoom step, from 0 to ZOOM_STEPS.
     */
    private int mZoom;

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            synchronized (Camera2GLProxy.this) {
                // mBackgroundThread is null before openCamera and after releaseCamera.
                if (mBackgroundThread == null) {
                    camera.close(); // released while it was opening
                    return;
                }
                mCameraDevice = camera;
                // Starts the preview only if the texture has already arrived; otherwise
                // setPreviewSurface starts it later.
                startPreview();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            // Clears every field, so a later openCamera starts afresh.
            releaseCamera();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            releaseCamera();
        }
    };

    public Camera2GLProxy(Activity activity) {
        mActivity = activity;
        mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    /** Opens the back camera, with the preview size nearest width x height (a portrait view). */
    public synchronized void openCamera(int width, int height) {
        // Without the camera permission nothing opens and no thread starts; a later call after the
        // grant opens normally.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            String cameraId = null;
            // The first back-facing camera is chosen, and its characteristics are kept for focus
            // and zoom.
            for (String id : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    mCharacteristics = characteristics;
                    break;
                }
            }
            if (cameraId == null) {
                return;
            }
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // With no configuration map, mPreviewSize stays null and the texture's buffer size is
            // left unchanged.
            if (map != null) {
                mPreviewSize = CameraUtilKt.getCloselyPreSize(true, width, height,
                        Arrays.asList(map.getOutputSizes(SurfaceTexture.class)));
            }
            // The camera, session and capture callbacks all run on this thread.
            mBackgroundThread = new HandlerThread("Camera2GL");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
            mCameraManager.openCamera(cameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "open", e);
        }
    }

    /** The GL view's texture; the preview starts as soon as the camera is open too. */
    public synchronized void setPreviewSurface(SurfaceTexture surfaceTexture) {
        mPreviewSurfaceTexture = surfaceTexture;
        startPreview();
    }

    private synchronized void startPreview() {
        // Both the camera and the texture are needed, and an existing session stops a second one
        // from being built when onOpened and setPreviewSurface both reach this point.
        if (mCameraDevice == null || mPreviewSurfaceTexture == null || mCaptureSession != null) {
            return;
        }
        if (mPreviewSize != null) {
            // Makes the camera's frames arrive at the chosen preview size.
            mPreviewSurfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        }
        mPreviewSurface = new Surface(mPreviewSurfaceTexture);
        try {
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(mPreviewSurface);
            // Continuous focus holds until a tap switches the request to AUTO.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mCameraDevice.createCaptureSession(Collections.singletonList(mPreviewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    synchronized (Camera2GLProxy.this) {
                        // A session configured after releaseCamera is closed at once rather than
                        // kept.
                        if (mCameraDevice == null) {
                            session.close();
                            return;
                        }
                        mCaptureSession = session;
                        repeatPreview();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // mCaptureSession stays null here, so focus and zoom calls keep returning
                    // early.
                    Log.e(TAG, "preview session failed");
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "preview", e);
        }
    }

    private void repeatPreview() {
        try {
            // The request is rebuilt from the builder each time, so builder changes reach the
            // preview only through this call.
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "repeat", e);
        }
    }

    /** Focuses (and meters) on the point tapped at x, y of a view of viewWidth x viewHeight. */
    public synchronized void focusOnPoint(int x, int y, int viewWidth, int viewHeight) {
        if (mCaptureSession == null) {
            return;
        }
        // Region coordinates are in active-array pixels.
        Rect sensor = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor == null) {
            return;
        }
        // The sensor lies landscape behind the portrait view: the view's y runs along the sensor's x,
        // and the view's x against the sensor's y.
        int half = Math.min(sensor.width(), sensor.height()) / 20;
        // For example, a tap at 540,960 on a 1080x1920 view gives sx 2000 and sy 1500, so left
        // becomes 1850 and top 1350.
        int sx = (int) ((float) y / viewHeight * sensor.width());
        int sy = (int) ((1 - (float) x / viewWidth) * sensor.height());
        // Clamping keeps the square fully inside the array even for taps near an edge.
        int left = Math.max(0, Math.min(sx - half, sensor.width() - 2 * half));
        int top = Math.max(0, Math.min(sy - half, sensor.height() - 2 * half));
        MeteringRectangle[] region = {new MeteringRectangle(left, top, 2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX)};
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, region);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, region);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        // The start trigger goes out in a single capture; it is then reset to IDLE so the
        // repeating request does not restart the focus scan on every frame.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            mCaptureSession.capture(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "focus", e);
        }
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        repeatPreview();
    }

    /** One zoom step in or out, between no zoom and the sensor's largest digital zoom. */
    public synchronized void handleZoom(boolean zoomIn) {
        if (mCaptureSession == null) {
            return;
        }
        Float maxZoom = mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Rect sensor = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (maxZoom == null || sensor == null) {
            return;
        }
        // Clamped to 0 through ZOOM_STEPS, so extra presses at either end change nothing.
        mZoom = Math.max(0, Math.min(ZOOM_STEPS, mZoom + (zoomIn ? 1 : -1)));
        // For example, with maxZoom 4 and mZoom 10, scale is 2.5; a 4000x3000 array then gives a
        // 1600x1200 crop at left 1200, top 900, centred on the sensor.
        float scale = 1 + (maxZoom - 1) * mZoom / ZOOM_STEPS;
        int cropWidth = (int) (sensor.width() / scale);
        int cropHeight = (int) (sensor.height() / scale);
        int left = (sensor.width() - cropWidth) / 2;
        int top = (sensor.height() - cropHeight) / 2;
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + cropWidth, top + cropHeight));
        repeatPreview();
    }

    public synchronized void releaseCamera() {
        // The session is closed before the device, then the surface is released, and the thread is
        // stopped last.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            // A null thread is what onOpened checks to close a camera that opens after release.
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
        // The next session starts unzoomed.
        mZoom = 0;
    }
}
