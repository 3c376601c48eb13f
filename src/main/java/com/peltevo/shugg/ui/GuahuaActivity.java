/*
 * Shows a live camera preview on a TextureView while turning angle readings from AccelHelper into
 * a degree for GuahuaView and a rotation hint. The preview starts either from the surface texture
 * callback or from onResume. initCamera2 builds a fresh handler thread and ImageReader and opens
 * camera "0". Once the device opens, stateCallback calls takePreview, which sizes the texture
 * buffer and starts a repeating preview request. onPause closes the device and session, onDestroy
 * also releases the reader, surface and handler thread, and angle updates arrive through
 * onTagAngleChanged after initData registers this activity.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.GuahuaView;
import com.peltevo.shugg.util.AccelHelper;
import com.peltevo.shugg.util.CameraUtilKt;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.util.OnTagAngleChangedLitener;
import com.peltevo.shugg.util.SPUtils;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import tino.library.customeview.CustomTitleBar;

public class GuahuaActivity extends BaseActivity implements OnTagAngleChangedLitener {
    private GuahuaView gh_view;
    private TextView ag_tv_show;

    private CameraCaptureSession mCameraCaptureSession;
    private CameraDevice mCameraDevice;
    private ImageReader mImageReader;
    private Handler childHandler, mainHandler;
    private String mCameraID;
    private Surface surface;
    private CameraManager mCameraManager;
    private boolean hasCapture;
    /**
     * Set once the TextureView surface first becomes available; onResume uses it to reopen the
     * camera only when a surface exists.
     */
    private boolean surfaceTextureAvailable;
    private TextureView.SurfaceTextureListener surfaceTextureListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guahua;
    }


    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    public void onTagAngleChanged() {
        // The reading is truncated to whole degrees, and each accepted band maps to a view degree
        // within 0..360 plus a left or right hint: -30 gives degree 330 and a left hint of 30°,
        // 380 gives degree 20 and a right hint of 20°, and 300 gives degree 300 and a left hint of
        // 60°.
        int angle = (int) AccelHelper.getInstance(mContext).getCurrentAngleDegrees();
        Log.i("lixian", "onTagAngleChanged: " + angle);
        if (-90 < angle && angle < 90) {
            if (angle > 0) {
                gh_view.setDegree(angle);
                ag_tv_show.setText("请向右旋转" + angle + "°");
            } else {
                // Exactly 0 lands here, giving degree 360 and a left hint of 0°.
                gh_view.setDegree(angle + 360);
                ag_tv_show.setText("请向左旋转" + (Math.abs(angle)) + "°");
            }
        } else if (270 < angle && angle < 450) {
            if (angle > 360) {
                gh_view.setDegree(angle - 360);
                ag_tv_show.setText("请向右旋转" + (angle - 360) + "°");
            } else {
                gh_view.setDegree(angle);
                ag_tv_show.setText("请向左旋转" + (360 - angle) + "°");
            }
        } else {
            // Angles from 90 to 270, or at or beyond -90 and 450, only show the hold-the-phone
            // message and leave gh_view at its last degree.
            ag_tv_show.setText("请保持正确的手持手机姿势");
        }
    }

    @Override
    protected void initView() {
        gh_view = findViewById(R.id.gh_view);
        ag_tv_show = findViewById(R.id.ag_tv_show);
        // initCallBack must run first because it creates the listener passed on the next lines;
        // otherwise null would be set and the surface callback would never open the camera.
        initCallBack();
        TextureView textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(surfaceTextureListener);

        CustomTitleBar at_ctb_title = findViewById(R.id.ab_ctb_title);
        at_ctb_title.setLeftIconOnClickListener(view -> finish());
        AdvertUtils.searchFirstAdvertByLocation("finishmulti");
        MyApplication.MobClickAgent("picture");
    }

    public void initNewInteractionAdData(String location) {
        // Wraps the activity in a WeakReference for the interstitial helper, then loads an ad for
        // the given location.
        new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>(mContext), location).loadNewInterstitialAd();
    }

    @Override
    protected void initData() {
        // Registers for angle callbacks on the AccelHelper singleton; onPause and onResume pause
        // and resume the same instance, and onDestroy destroys it.
        AccelHelper.getInstance(mContext).addTagAngleListener(this);
        // Writes false under "is_first_guahua" each time this screen starts.
        SPUtils.put(mContext, "is_first_guahua", false);
    }

    @Override
    protected void initEvent() {

    }


    private void initCallBack() {
        surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Set before initCamera2 so later onResume calls know a surface exists and may
                // reopen the camera.
                surfaceTextureAvailable = true;
                initCamera2();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        };
    }

    private void initCamera2() {
        // initCamera2 runs again on each resume after the surface exists, so the previous handler
        // thread is quit before a new one replaces it.
        if (childHandler != null) {
            childHandler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("Camera2");
        handlerThread.start();
        childHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(getMainLooper());

        mCameraID = "0";
        // Closes the reader from an earlier call so each initCamera2 leaves exactly one reader
        // open.
        if (mImageReader != null) {
            mImageReader.close();
        }
        // A 1080 by 1920 JPEG reader that holds at most one image at a time.
        mImageReader = ImageReader.newInstance(1080, 1920, ImageFormat.JPEG, 1);
        // Runs on the main thread; on an image it closes the camera and hides the preview, then
        // copies the JPEG bytes of the single plane into an array.
        mImageReader.setOnImageAvailableListener(reader -> {
            if (mCameraDevice != null) {
                mCameraDevice.close();
            }
            TextureView textureView = findViewById(R.id.textureView);
            if (textureView != null) {
                textureView.setVisibility(View.GONE);
            }
            Image image = reader.acquireNextImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        }, mainHandler);


        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        // Without the camera permission nothing opens and no preview starts; the permission is not
        // requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // State callbacks arrive on the main thread, so onOpened and takePreview run there.
            mCameraManager.openCamera(mCameraID, stateCallback, mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            // Stored before takePreview, which reads the device from this field.
            mCameraDevice = cameraDevice;
//          开启相机后开启预览
            Log.i("lixian", "开启预览");
            takePreview();

        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Closes the device handed in, then also closes and clears the stored one so
            // onConfigured sees null and sends no request.
            cameraDevice.close();
            if (mCameraDevice != null) {
                Log.i("lixian", "摄像onDisconnected");
                cameraDevice = mCameraDevice;
                if (cameraDevice != null) {
                    cameraDevice.close();
                }
                cameraDevice = null;
                mCameraDevice = cameraDevice;
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            // Only the device passed in is closed; mCameraDevice keeps its reference.
            cameraDevice.close();
        }
    };

    /**
     * 开始预览
     */
    private void takePreview() {
        // Every exception is caught and logged, and every null check returns early without a
        // message, so a failure anywhere here leaves the preview unstarted.
        try {
            // With no open device the builder stays null; the texture buffer and surface are still
            // set up below before the method returns.
            CaptureRequest.Builder requestBuilder = null;
            if (mCameraDevice != null) {
                requestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            }
            TextureView textureView = findViewById(R.id.textureView);
            // initCamera2 is only called from the surface callback or from onResume after that
            // callback has fired, so a surface texture has existed by the time this runs.
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();

            if (mCameraID == null) return;
            CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics(mCameraID);
            if (cameraCharacteristics == null) return;
            StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfigurationMap == null) return;
            // Sizes the camera supports for SurfaceTexture output; getCloselyPreSize picks one
            // against the screen's width and height.
            Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            if (outputSizes == null) return;
            List<Size> sizeList = Arrays.asList(outputSizes);
            if (sizeList == null) return;
            Size bestPreSize = CameraUtilKt.getCloselyPreSize(true, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), sizeList);
            if (bestPreSize == null) return;
            // The buffer size, not the view size, sets the resolution of the frames the camera
            // writes into the texture.
            surfaceTexture.setDefaultBufferSize(bestPreSize.getWidth(), bestPreSize.getHeight());
            // Releases the surface from an earlier preview before wrapping the texture again, so
            // repeated resumes do not pile up surfaces.
            if (surface != null) {
                surface.release();
            }
            surface = new Surface(surfaceTexture);

            if (requestBuilder == null) return;
            requestBuilder.addTarget(surface);
            Surface imageSurface = mImageReader.getSurface();
            CaptureRequest.Builder finalRequestBuilder = requestBuilder;
            // The session is configured with both the preview surface and the reader's surface,
            // while the repeating request targets only the preview surface.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, imageSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    // The device may have been closed by onPause or onDisconnected during
                    // configuration; in that case the session is not stored and no request is
                    // sent.
                    if (mCameraDevice == null) return;
                    mCameraCaptureSession = cameraCaptureSession;
                    finalRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    //设置曝光模式为自动（可根据情况调节）
                    finalRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

//              构建请求
                    CaptureRequest request = finalRequestBuilder.build();
//                  一直请求预览
                    try {
                        // Repeats the preview request until the session closes, with no capture
                        // listener, on the camera thread.
                        mCameraCaptureSession.setRepeatingRequest(request, null, childHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                // On a failed configuration nothing is done, so the preview stays blank.
                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {

                }
            }, childHandler);
        } catch (Exception e) {
            Log.e("lixian", "takePreview failed", e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases in order: the AccelHelper instance, device, session, reader, preview surface
        // and finally the camera thread.
        AccelHelper.getInstance(mContext).destroy();
        if (mCameraDevice != null) {
            mCameraDevice.close();
        }
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession.close();
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
        if (surface != null) {
            surface.release();
        }
        if (childHandler != null) {
            childHandler.getLooper().quitSafely();
        }
    }

    @Override
    protected void onPause() {
        AccelHelper.getInstance(mContext).pause();
        // The camera is released whenever the screen leaves the foreground; the fields keep the
        // closed objects until initCamera2 and onOpened replace them.
        if (mCameraDevice != null) {
            mCameraDevice.close();
        }
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession.close();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccelHelper.getInstance(mContext).resume();
        // Before the first surface callback this is skipped and that callback opens the camera
        // instead, so the first resume does not open it twice.
        if (surfaceTextureAvailable) {
            initCamera2();
        }
    }
}
