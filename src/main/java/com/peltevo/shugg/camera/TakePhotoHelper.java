/*
 * Drives still capture on a third-party CameraRecordGLSurfaceView and reports results through a
 * TakeCallBack. A PhotoBuilder supplies the view, the shutter buttons and the initial flash,
 * full-screen and sound flags. setWindowSize presets the view, and onResume resumes the preview,
 * records the view size and installs tap-to-focus. The toggle methods change one setting and then
 * notify the callback, and takePhoto crops the captured bitmap twice and may trim top and bottom
 * margins before handing it over. setCallBack must come before any toggle or capture, since
 * callBack is used without a null check.
 */
package com.peltevo.shugg.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.thl_camera.CropUtils;
import org.wysaid.thl_camera.LoadAssetsImageCallback;
import org.wysaid.thl_camera.TakeCallBack;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class TakePhotoHelper {
    private View[] btTakePhoto;
    TakeCallBack callBack;
    private AppCompatActivity activity;
    private boolean flash;
    private boolean voice;
    private boolean isFull;
    /**
     * Starts true and is flipped only by switchCamera, which reports the new value to the
     * callback.
     */
    private boolean isFistCamera = true;
    /**
     * Non-null only while voice is on; it is passed to takePicture, and its onShutter body is
     * empty.
     */
    ShutterSound shutterSound;
    private CameraRecordGLSurfaceView cameraView;
    private String cameraFilter;
    /**
     * Written by the post in onResume after layout, so both stay 0 until that runnable has run.
     */
    private int windowWidth;
    private int windowHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Margins in screen pixels that takePhoto scales to the output bitmap's width before cutting
     * them off.
     */
    private int topMargin;
    private int heightMargin;

    public TakePhotoHelper(AppCompatActivity activity, PhotoBuilder builder) {
        this.activity = activity;
        this.btTakePhoto = builder.btTakePhoto;
        this.cameraView = builder.cameraView;
        this.flash = builder.flash;
        this.isFull = builder.isFull;
        this.voice = builder.voice;
        this.btTakePhoto = builder.btTakePhoto;
    }

    public void setTakePhoto() {
        takePhoto();
    }


    public void setWindowSize(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // 初始化摄像头
        CGENativeLibrary.setLoadImageCallback(new LoadAssetsImageCallback(activity), null);
        // These presets run before onResume resumes the preview; the recording size is set to the
        // screen size passed in here.
        cameraView.presetCameraForward(true);
        cameraView.presetRecordingSize(screenWidth, screenHeight);
        cameraView.setFitFullView(true);
        cameraView.setFlashLightMode(flash ? "on" : "off");
        if (voice) {
            shutterSound = new ShutterSound();
        } else {
            shutterSound = null;
        }
    }

    public void setCameraConfig(boolean flash, boolean fill, boolean voice) {
        this.flash = flash;
        cameraView.setFlashLightMode(flash ? "on" : "off");
        // Callbacks fire in the order flash, window, voice. The fill flag changes no view state;
        // only takePhoto and the callback read it.
        callBack.onChangeFlash(flash);
        this.isFull = fill;
        callBack.onChangeWindow(fill);

        this.voice = voice;
        if (voice) {
            shutterSound = new ShutterSound();
        } else {
            shutterSound = null;
        }
        callBack.onChangeVoice(voice);
    }

    public void switchFlash() {
        this.flash = !this.flash;
        cameraView.setFlashLightMode(this.flash ? "on" : "off");
        callBack.onChangeFlash(this.flash);
    }

    public void switchAlwaysFlash() {
        // Neither the flash field nor the callback is updated, so after torch, with flash false,
        // switchFlash sets flash true and mode "on".
        cameraView.setFlashLightMode("torch");
    }

    public void switchCamera() {
        this.isFistCamera = !this.isFistCamera;
        cameraView.switchCamera();
        callBack.onChangeCamera(this.isFistCamera);
    }

    public void switchVoice() {
        this.voice = !this.voice;
        if (this.voice) {
            shutterSound = new ShutterSound();
        } else {
            shutterSound = null;
        }
        callBack.onChangeVoice(this.voice);
    }

    public boolean isFull() {
        return isFull;
    }

    public void switchWindow() {
        this.isFull = !this.isFull;
        callBack.onChangeWindow(this.isFull);
    }

    public void onResume() {
        if (cameraView == null) {
            return;
        }
        cameraView.resumePreview();
        // 记录预览视图尺寸（宽高互换）
        cameraView.post(new Runnable() {
                            @Override
                            public void run() {
                                windowWidth = cameraView.getHeight();
                                windowHeight = cameraView.getWidth();
                            }
                        });

        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 is ACTION_DOWN. A tap at x 540 on a 1080-wide view gives nx 0.5, so
                // focusAtPoint receives fractions of the view size.
                if (event.getActionMasked() == 0) {
                    float x = event.getX();//x坐标
                    float y = event.getY();//y坐标
                    float nx = x / cameraView.getWidth();//点距离整个视图x坐标百分比
                    float ny = y / cameraView.getHeight();//点距离整个视图y坐标百分比
                    cameraView.focusAtPoint(nx, ny, new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            if (!b) {//聚焦失败时切回连续对焦
                                cameraView.cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                            }
                        }
                    });
                }
                // Returning true consumes every touch, so the view sees only this listener's
                // handling.
                return true;
            }
        });
    }

    public void onDestroy() {
        // Exceptions from stopping the shared CameraInstance are printed and swallowed, so
        // cameraView is still cleared.
        try {
            CameraInstance.getInstance().stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After this only onResume checks for the null view; the other members use cameraView
        // directly.
        cameraView = null;
    }

    public String getCameraFilter() {
        return cameraFilter;
    }

    public void setCameraFilter(String cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    public void setCallBack(TakeCallBack callBack) {
        this.callBack = callBack;
    }

    public TakePhotoHelper setMargin(int topMargin, int heightMargin) {
        this.topMargin = topMargin;
        this.heightMargin = heightMargin;
        return this;
    }


    protected void takePhoto() {
        cameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback() {
            @Override
            public void takePictureOK(Bitmap bmp) {
                if (bmp == null) {
                    // The buttons are re-enabled before every result, whether the bitmap is null,
                    // cropping succeeds or an exception is caught.
                    for (int i = 0; i < btTakePhoto.length; i++) {
                        btTakePhoto[i].setEnabled(true);
                    }
                    callBack.takeFailed(new NullPointerException("拍照失败"));
                    return;
                }

                Bitmap output = null;
                Bitmap tmp = null;
                Bitmap fillBmp = null;
                try {
                    //剪裁成预览尺寸
                    tmp = CropUtils.cropBitmap(cameraView.cameraInstance().mPreferPreviewWidth, cameraView.cameraInstance().mPreferPreviewHeight, bmp);
                    // A crop may return its input unchanged, so the source is recycled only when a
                    // different bitmap came back.
                    if (!bmp.isRecycled() && tmp != bmp) {
                        bmp.recycle();
                    }

                    //剪裁成屏幕大小
                    output = CropUtils.cropBitmap(windowWidth, windowHeight, tmp);
                    if (!tmp.isRecycled() && output != tmp) {
                        tmp.recycle();
                    }

                    //是否全屏
                    if (isFull) {
                        fillBmp = output;
                    } else {
                        // Example: output 540 × 960 and screenWidth 1080 give s 0.5; topMargin 200
                        // and heightMargin 300 become 100 and 150, leaving rows 100 to 809, a
                        // height of 710.
                        double s = (double) output.getWidth() / screenWidth;
                        int topSpace = (int) (topMargin * s);
                        int heightSpace = (int) (heightMargin * s);
                        fillBmp = Bitmap.createBitmap(output, 0, topSpace, output.getWidth(), output.getHeight() - topSpace - heightSpace);
                    }
                    for (int i = 0; i < btTakePhoto.length; i++) {
                        btTakePhoto[i].setEnabled(true);
                    }
                    callBack.takeSuccess(fillBmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    for (int i = 0; i < btTakePhoto.length; i++) {
                        btTakePhoto[i].setEnabled(true);
                    }
                    callBack.takeFailed(e);
                }
                // createBitmap may return its source when the region covers it whole, and in full
                // mode fillBmp is output, so output is recycled only when it was not handed to the
                // callback.
                if (output != null && !output.isRecycled() && output != fillBmp) {
                    output.recycle();
                }
            }
        }, shutterSound, cameraFilter, 1.0f, true);
    }


    public class ShutterSound implements Camera.ShutterCallback {
        @Override
        public void onShutter() {
        }
    }


    /**
     * Fields not set keep Java defaults: all flags false and btTakePhoto null, and takePhoto
     * iterates btTakePhoto, so setBtTakePhoto must be called first.
     */
    public static class PhotoBuilder {
        CameraRecordGLSurfaceView cameraView;
        boolean flash;
        boolean isFull;
        boolean voice;
        View[] btTakePhoto;

        public PhotoBuilder(CameraRecordGLSurfaceView cameraView) {
            this.cameraView = cameraView;
        }

        public PhotoBuilder setBtTakePhoto(View[] btTakePhoto) {
            this.btTakePhoto = btTakePhoto;
            return this;
        }

        public PhotoBuilder setCameraView(CameraRecordGLSurfaceView cameraView) {
            this.cameraView = cameraView;
            return this;
        }

        public PhotoBuilder setFlash(boolean flash) {
            this.flash = flash;
            return this;
        }

        public PhotoBuilder setFull(boolean full) {
            this.isFull = full;
            return this;
        }

        public PhotoBuilder setVoice(boolean voice) {
            this.voice = voice;
            return this;
        }
    }
}
