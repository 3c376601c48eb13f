/*
 * Camera protractor screen. Once the TextureView's surface exists, Camera2 opens camera "0" with a
 * background HandlerThread and streams a preview sized near the screen. The take button sends one
 * still capture to that preview, and the next tap restarts the camera. Device and session are
 * closed in onPause and onDestroy and reopened in onResume if the surface already appeared.
 * Separately, a help dialog shows on first use, and an interstitial ad is scheduled through a
 * delayed handler message at most every ten minutes.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.ProtractorHelpDialog;
import com.peltevo.shugg.util.CameraUtilKt;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.util.SPUtils;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import tino.library.customeview.CustomTitleBar;

public class ProtractorActivity2 extends com.peltevo.shugg.app.BaseActivity implements View.OnClickListener {
    /**
     * Built by initCallBack and attached in initView; it starts the camera when the surface
     * appears.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener;
    protected boolean isActionBar() {
        return true;
    }
    protected int getLayoutId() {
        return R.layout.activity_cycler_ruler_cjy;
    }
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
    /**
     * Set once the preview surface exists; onResume uses it to decide whether it may reopen the
     * camera.
     */
    private boolean surfaceTextureAvailable;
    /**
     * Toggle for the take button: false means the next tap captures, true means the next tap
     * restarts the preview.
     */
    private boolean hasCapture;
    private Handler mainHandler;
    /**
     * Handler on the Camera2 HandlerThread. Session setup and capture requests run on it, and
     * initCamera2 quits its looper before making a new one.
     */
    private Handler childHandler;
    private String mCameraID;
    private ImageReader mImageReader;
    private CameraManager mCameraManager;
    private CameraCaptureSession mCameraCaptureSession;
    private CameraDevice mCameraDevice;
    /**
     * Preview Surface wrapping the TextureView's texture; takePreview sets it, and takePicture
     * also sends its still capture to it.
     */
    private Surface surface;
    private NewInterstitialAdvertHelper newInterstitialAdvertHelper;
    /**
     * Handles only message 1002, loading the interstitial if the helper exists;
     * initNewInteractionAdData posts it and onDestroy removes it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002://插屏广告
                    if (newInterstitialAdvertHelper != null) {
                        newInterstitialAdvertHelper.loadNewInterstitialAd();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Maps display rotation to JPEG orientation degrees for the still capture; for example, a
     * display at ROTATION_0 gives 90 and one at ROTATION_90 gives 0.
     */
    private static SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }
    /**
     * onOpened stores the device and starts the preview. onDisconnected closes both the given and
     * the stored device and clears the field, while onError only closes the given device.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        public void onOpened(CameraDevice cameraDevice) {
            ProtractorActivity2.this.mCameraDevice = cameraDevice;
            Log.i("xiaoming", "开启预览");
            ProtractorActivity2.this.takePreview();
        }

        public void onDisconnected(CameraDevice cameraDevice) {
            cameraDevice.close();
            if (((ProtractorActivity2.this).mCameraDevice != null)) {
                Log.i("xiaoming", "摄像onDisconnected");
                CameraDevice device = ProtractorActivity2.this.mCameraDevice;
                if (device != null)
                    device.close();

                ProtractorActivity2.this.mCameraDevice = null;
            }
        }

        public void onError(CameraDevice cameraDevice, int error) {
            cameraDevice.close();
        }
    };

    protected void initView() {
        this.initCallBack();
        this.findViewById(R.id.take).setOnClickListener(this);
        ((TextureView) this.findViewById(R.id.textureView)).setSurfaceTextureListener(this.surfaceTextureListener);
        CustomTitleBar titleBar = findViewById(R.id.ab_ctb_title);
        titleBar.setLeftIconOnClickListener(view -> {
            finish();
        });
        titleBar.setRightIconOnClickListener(view -> {
            ProtractorHelpDialog protractorHelpDialog = new ProtractorHelpDialog(mContext);
            protractorHelpDialog.show();
        });
        // 1000*60*10 is 600,000 ms, so an ad is scheduled only when ten minutes have passed since
        // the stored time, and the default 0 makes a first run qualify. The time is saved even
        // when no advert exists for "finishmulti".
        long lastAdTime = (long) SPUtils.get(MyApplication.getContext(), "protractor_date_ad", 0L);
        long now = System.currentTimeMillis();
        long intervalTime = now - lastAdTime;
        if (intervalTime >= 1000 * 60 * 10) {//10分钟
            SPUtils.put(MyApplication.getContext(), "protractor_date_ad", System.currentTimeMillis());
            if (AdvertUtils.searchFirstAdvertByLocation("finishmulti") != null) {
                initNewInteractionAdData("finishmulti");
            }
        }
        MyApplication.MobClickAgent("Protractor");
    }

    public void initNewInteractionAdData(String pageName) {
        if (newInterstitialAdvertHelper == null) {
            // The helper is created once and reused, and it holds the activity through a
            // WeakReference.
            newInterstitialAdvertHelper = new NewInterstitialAdvertHelper(new WeakReference<>((AppCompatActivity) mContext), pageName);
        }
        // The ad load runs 3000 ms later through message 1002 on handler.
        handler.sendEmptyMessageDelayed(1002, 3000);
    }

    protected void initData() {

        // Defaults to true and is written false right after, so the help dialog only appears on
        // the first launch.
        if ((Boolean) SPUtils.get(mContext, "is_first_protractor", true)) {
            ProtractorHelpDialog protractorHelpDialog = new ProtractorHelpDialog(mContext);
            protractorHelpDialog.show();
        }

        SPUtils.put(mContext, "is_first_protractor", false);


    }

    protected void initEvent() {
    }

    private final void initCallBack() {
        this.surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                ProtractorActivity2.this.surfaceTextureAvailable = true;
                ProtractorActivity2.this.initCamera2();
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        };
    }

    private final void initCamera2() {
        // Quits the previous camera thread's looper, so each call from onResume or a retake ends
        // the old thread before starting a new one.
        if (this.childHandler != null)
            this.childHandler.getLooper().quitSafely();
        HandlerThread t = new HandlerThread("Camera2");
        t.start();
        this.childHandler = new Handler(t.getLooper());
        this.mainHandler = new Handler(this.getMainLooper());
        this.mCameraID = "0";
        // Closes the old reader before replacing it, so its buffers are released.
        if (this.mImageReader != null)
            this.mImageReader.close();
        // 1080x1920 reader holding at most one image; its surface becomes the second output of the
        // session built in takePreview.
        this.mImageReader = ImageReader.newInstance(1080, 1920, 256, 1);
        // When a frame reaches the reader, the camera is closed, the preview hidden and the first
        // plane copied into a byte array, all on the main thread via mainHandler.
        this.mImageReader.setOnImageAvailableListener(reader -> {
            CameraDevice device = this.mCameraDevice;
            if (device != null)
                device.close();

            TextureView textureView = (TextureView) this.findViewById(R.id.textureView);
            if (textureView != null)
                textureView.setVisibility(View.GONE);

            ByteBuffer buffer = reader.acquireNextImage().getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        }, this.mainHandler);
        this.mCameraManager = (CameraManager) this.getSystemService(CAMERA_SERVICE);
        // Without a granted camera permission nothing is opened and no preview appears; no request
        // is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            return;
        }

        try {
            // Opening is asynchronous: stateCallback.onOpened, on the main thread, continues with
            // takePreview.
            this.mCameraManager.openCamera(this.mCameraID, this.stateCallback, this.mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    private final void takePicture() {
        // Needs both an open device and a configured session, so a tap before onConfigured does
        // nothing.
        if (this.mCameraDevice == null || this.mCameraCaptureSession == null)
            return;
        try {
            CaptureRequest.Builder builder = this.mCameraDevice.createCaptureRequest(2);
            // The still request goes to the preview surface, not to the ImageReader.
            builder.addTarget(this.surface);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
            builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
            CaptureRequest request = builder.build();
            // Stops the repeating preview and drops in-flight captures before the single capture,
            // so the view no longer updates until initCamera2 runs again.
            this.mCameraCaptureSession.stopRepeating();
            this.mCameraCaptureSession.abortCaptures();
            this.mCameraCaptureSession.capture(request, null, this.childHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    private final void takePreview() {
        try {
            // builder is null when no device is open; the size and Surface setup below still runs,
            // but the method returns before creating a session.
            CaptureRequest.Builder builder = this.mCameraDevice == null ? null : this.mCameraDevice.createCaptureRequest(1);
            SurfaceTexture surfaceTexture = ((TextureView) this.findViewById(R.id.textureView)).getSurfaceTexture();
            if (this.mCameraID == null)
                return;

            // A missing characteristics object, stream map or size list ends the setup without a
            // preview.
            CameraCharacteristics characteristics = this.mCameraManager.getCameraCharacteristics(this.mCameraID);
            if (characteristics == null)
                return;

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null)
                return;


            Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
            if (outputSizes == null)
                return;


            List<Size> sizes = Arrays.asList(outputSizes);
            if (outputSizes == null)
                return;


            // CameraUtilKt.getCloselyPreSize picks from the supported SurfaceTexture sizes using
            // the screen width and height; a null pick aborts.
            Size size = CameraUtilKt.getCloselyPreSize(true, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), sizes);
            if (size == null)
                return;

            Size preSize = size;
            // The texture buffer gets the chosen preview size before it is wrapped in a Surface.
            surfaceTexture.setDefaultBufferSize(preSize.getWidth(), preSize.getHeight());
            Surface previewSurface = new Surface(surfaceTexture);
            this.surface = previewSurface;
            if (builder == null)
                return;

            builder.addTarget(previewSurface);
            final Surface mSurface = this.mImageReader.getSurface();
            final CaptureRequest.Builder previewBuilder = builder;
            // onConfigured ignores a session that arrives after the device was closed. Otherwise
            // it keeps the session and starts the repeating preview with continuous-picture
            // autofocus and auto-flash exposure.
            CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    if (ProtractorActivity2.this.mCameraDevice == null)
                        return;


                    ProtractorActivity2.this.mCameraCaptureSession = cameraCaptureSession;
                    previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    CaptureRequest request = previewBuilder.build();

                    try {
                        ProtractorActivity2.this.mCameraCaptureSession.setRepeatingRequest(request, null, ProtractorActivity2.this.childHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }

                }

                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                }
            };
            // The session is built with both outputs, preview and ImageReader, with callbacks on
            // childHandler. Any exception in this method is caught and ignored.
            this.mCameraDevice.createCaptureSession(Arrays.asList(this.surface, mSurface), sessionCallback, childHandler);
        } catch (Exception e) {
        }

    }


    public void onClick(View view) {
        // A null view gives a null id, and the tap is ignored.
        Integer clickedId = view != null ? view.getId() : null;
        int id = R.id.take;
        TextView takeView = (TextView) this.findViewById(id);
        if (clickedId == null) {
            return;
        }

        // The first tap captures and relabels the button; the next tap reopens the camera and
        // restores the label, alternating through hasCapture.
        if (clickedId == takeView.getId()) {
            if (!this.hasCapture) {
                this.takePicture();
                this.hasCapture = true;
                ((TextView) this.findViewById(R.id.take)).setText("重新测量");
            } else {
                Log.i("xiaoming", "初始化Camera");
                // Restarts only on API 21 or higher; below that, the flag and label stay as they
                // are.
                if (Build.VERSION.SDK_INT >= 21) {
                    this.initCamera2();
                    this.hasCapture = false;
                    ((TextView) this.findViewById(R.id.take)).setText("确定");
                }

            }
        }

    }



    /**
     * Removes any pending ad message, ends the camera thread, then closes the device and session.
     */
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1002);
        if (this.childHandler != null)
            this.childHandler.getLooper().quitSafely();
        CameraDevice device = this.mCameraDevice;
        if (device != null)
            device.close();

        CameraCaptureSession session = this.mCameraCaptureSession;
        if (session != null)
            session.close();

    }

    /**
     * Closes and forgets the device and session so onResume can open them again; the ImageReader
     * and thread stay until initCamera2 replaces them.
     */
    protected void onPause() {
        CameraDevice device = this.mCameraDevice;
        if (device != null)
            device.close();

        CameraCaptureSession session = this.mCameraCaptureSession;
        if (session != null)
            session.close();

        this.mCameraDevice = null;
        this.mCameraCaptureSession = null;
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // Before the surface has appeared, the first open is left to onSurfaceTextureAvailable.
        if (this.surfaceTextureAvailable) {
            this.initCamera2();
        }

    }


}
