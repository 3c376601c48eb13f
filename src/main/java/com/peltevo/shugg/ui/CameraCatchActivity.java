/*
 * Camera capture screen. A TakePhotoHelper wraps the GL camera view and reports through a
 * TakeCallBack, which saves each bitmap and opens CheckRebarActivity with the file path under
 * img_path. The gallery button hands a picked image to the same activity the same way, then closes
 * this screen. delayPhotoChange blocks the flash and gallery actions while a delayed shot is
 * pending. Handler message 1002 clears that flag and fires the shot. The helper is built in
 * initView, rebuilt in onResume, and torn down together with the timer in onDestroy.
 */
package com.peltevo.shugg.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcy.medialib.utils.MediaSelector;
import com.peltevo.shugg.watermark.utils.BitmapUtils;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.camera.TakePhotoHelper;
import com.peltevo.shugg.util.FileCopyUtils;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

import org.wysaid.myUtils.FileUtil;
import org.wysaid.thl_camera.TakeCallBack;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * 相机拍摄
 */
public class CameraCatchActivity extends BaseActivity {

    public static final int RESULT_CODE = 1001;
    private CameraRecordGLSurfaceView cameraRecordGLSurfaceView;
    private ImageView img;
    private RelativeLayout cameraMain;

    private static final int ZERO = 0;
    private static final int THREE = 3;
    private static final int FIVE = 5;
    private static final int TEN = 10;
    private int delayTime = ZERO;
    private boolean delayPhotoChange = false;

    private TextView cameraChange;
    private ImageView cameraFlash;
    private ImageView cameraMainPhoto;
    private View mirrorNightView;
    private RxPermissions rxPermissions;

    /**
     * Paired height and width ratios that share an index. Index 1 gives a height of 4/3 the width
     * and index 2 a square. Index 0 is never used as a ratio, because changeCameraWindow fills the
     * parent height for it.
     */
    private int[] windowHeight = new int[]{9, 3, 1};
    private int[] windowWidth = new int[]{16, 4, 1};
    private int currentIndex = 1;
    private TakePhotoHelper takePhotoHelper;
    private Timer timer = new Timer();
    /**
     * Message 1002 ends a pending delayed shot. It clears the flag and cancels the timer, then
     * replaces it with a new one because a cancelled Timer cannot schedule again. Finally it
     * triggers the capture.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                if (takePhotoHelper != null) {
                    delayPhotoChange = false;
                    timer.cancel();
                    timer = new Timer();
                    takePhotoHelper.setTakePhoto();
                }
            }
        }
    };


    @Override
    protected void initView() {
        img = findViewById(R.id.img);
        cameraRecordGLSurfaceView = findViewById(R.id.ac_gl_camera);
        mirrorNightView = findViewById(R.id.mirror_night_view);
        cameraChange = findViewById(R.id.camera_change);
        cameraFlash = findViewById(R.id.camera_flash);
        cameraMainPhoto = findViewById(R.id.camera_photo);
        timer = new Timer();
        rxPermissions = new RxPermissions(mContext);

        // Builds the helper against the views bound above. onResume builds a new one each time the
        // screen resumes and replaces this instance.
        initCamera();
    }

    @Override
    protected void initData() {

        try {
            // Index 0 makes the preview fill the parent height. A failure here is only logged, and
            // the screen carries on.
            changeCameraWindow(ZERO);
        } catch (Exception e) {
            Log.e("xxx", "initData: 失败！");
        }
    }

    @Override
    protected void initEvent() {

        findViewById(R.id.catch_close).setOnClickListener(view -> finish());

        // 闪光灯
        cameraFlash.setOnClickListener(view -> {
            // The flash cannot be toggled while a delayed shot is pending. If the switch throws, a
            // camera-failure toast is shown instead of crashing.
            if (delayPhotoChange) {
                ToastUtil.showToastShort("请稍后拍照中！");
                return;
            }
            if (takePhotoHelper != null) {
                try {
                    takePhotoHelper.switchFlash();
                } catch (Exception e) {
                    Log.e("xxx", "initData: " + e.getMessage());
                    ToastUtil.showToastShort("相机启动失败");
                }
            }
        });

        // 拍照
        cameraMainPhoto.setOnClickListener(view -> {
            takePhotoHelper.setTakePhoto();
        });

        // 启动相册
        cameraChange.setOnClickListener(view -> {
            if (delayPhotoChange) {
                ToastUtil.showToastShort("请稍后拍照中！");
                return;
            }
            try {
                MediaSelector.get(mContext)
                        .setSelectMode(0)
                        .setSelectMode(1)
                        .setListener(selectPaths -> {
                            if (selectPaths == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", selectPaths.get(0));
                            readyGo(CheckRebarActivity.class, bundle);
                            finish();
                        })
                        .jump();
            } catch (Exception e) {
                Log.e("xxx", "initView: " + e.getMessage());
                ToastUtil.showToastShort("照片选择失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_catch;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh helper is created before its onResume is called, so the resumed camera always
        // uses a newly bound helper.
        initCamera();
        if (takePhotoHelper != null) {
            takePhotoHelper.onResume();
        }
    }

    private void changeCameraWindow(int index) {
        ViewGroup.LayoutParams layoutParams = cameraRecordGLSurfaceView.getLayoutParams();
        if (index == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // The height is screen width times height ratio over width ratio, multiplied before
            // dividing. A 1080-pixel-wide screen gives 1080*4/3 = 1440 at index 1 and 1080 at
            // index 2.
            layoutParams.height = ScreenUtils.getScreenWidth(mContext) * windowWidth[index] / windowHeight[index];
        }
        // The margin reset is posted to the view's queue, so it runs after this method returns
        // rather than immediately.
        cameraRecordGLSurfaceView.post(() -> takePhotoHelper.setMargin(0, 0));
        currentIndex = index;
    }

    @Override
    public void onDestroy() {
        // The helper and timer are released before super, and both fields are nulled. The null
        // checks in the handler and elsewhere then skip them.
        if (takePhotoHelper != null) {
            takePhotoHelper.onDestroy();
            takePhotoHelper = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void initCamera() {
        try {
            takePhotoHelper = new TakePhotoHelper(mContext, new TakePhotoHelper.PhotoBuilder(cameraRecordGLSurfaceView)
                    .setFull(false)
                    .setBtTakePhoto(new View[]{cameraMainPhoto}));
            // The helper gets the full screen size as its window size, independent of the preview
            // height set in changeCameraWindow.
            takePhotoHelper.setWindowSize(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext));

            takePhotoHelper.setCallBack(new TakeCallBack() {
                @Override
                public void takeSuccess(Bitmap bitmap) {
                    // 保存图片
                    String saveOkPath;

                    // auto_save defaults to true when unset. In that case the photo goes to the
                    // media directory under the current millisecond time plus .jpeg. Otherwise a
                    // temp file in the cache directory receives it.
                    if ((Boolean) SPUtils.get(mContext, "auto_save", true)) {
                        saveOkPath = FileUtil.getMediaPath(mContext).getAbsolutePath()
                                + File.separator + System.currentTimeMillis() + ".jpeg";
                        Log.e("chang", "takeSuccess: 图片地址" + saveOkPath);
                    } else {
                        File tmpFile = null;
                        try {
                            tmpFile = File.createTempFile("cropped", ".jpg", mContext.getCacheDir());
                            saveOkPath = tmpFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            saveOkPath = null;
                        }
                    }
                    BitmapUtils.saveFile(saveOkPath, bitmap);

                    // 跳转到结果界面
                    Bundle bundle = new Bundle();
                    // The saved file is passed to FileCopyUtils.refreshDCIM and its path to
                    // CheckRebarActivity. This screen is not finished here, so another photo can
                    // be taken on return.
                    FileCopyUtils.refreshDCIM(mContext, new File(saveOkPath));
                    bundle.putString("img_path", saveOkPath);
                    readyGo(CheckRebarActivity.class, bundle);
                }

                @Override
                public void takeFailed(Exception exception) {
                    ToastUtil.showToastShort(exception.getMessage());
                }

                @Override
                public void onChangeFlash(boolean success) {
                    // true selects the flash-on icon and false the flash-off icon.
                    cameraFlash.setImageDrawable(success ? mContext.getResources().getDrawable(R.mipmap.photograph_btn_flash_on) : mContext.getResources().getDrawable(R.mipmap.photograph_btn_flash_off));
                }

                @Override
                public void onChangeWindow(boolean success) {
                }
            });
        } catch (Exception e) {
            // If building the helper fails, a toast is shown and the screen closes; the error is
            // then logged.
            ToastUtil.showToastShort("启动相机失败！");
            finish();
            Log.e("xxx", "initView: " + e.getMessage());
        }
    }
}
