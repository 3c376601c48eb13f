/*
 * Runs a camera screen that shows an OpenGL preview with a watermark overlay on top. When a photo
 * is taken, it draws the overlay to a bitmap, merges it onto the photo, saves a JPEG in the disk
 * cache, compresses it, and sends the path to the next screen based on where the user came from.
 * The watermark type comes from the launching intent and can later change through the type dialog
 * or RxBus edit events; each type's settings are read as JSON from SPUtils under the type's own
 * key. The preview size index is restored from and saved back to SPUtils, and initEvent needs the
 * helper and dialog that initData creates.
 */
package com.peltevo.shugg.watermark;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.sqcat.h5lib.statusbar.StatusBarUtils;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.watermark.utils.BitmapUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.dialog.WaterMarkTypeDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.ui.CameraFinishActivity;
import com.peltevo.shugg.watermark.utils.BitmapUtil;
import com.peltevo.shugg.watermark.utils.FileUtils;
import com.peltevo.shugg.watermark.utils.RouterUtils;
import com.peltevo.shugg.watermark.utils.View2BitmapUtils;
import com.peltevo.shugg.watermark.view.Watermark_Mix;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peltevo.shugg.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wysaid.thl_camera.TakeCallBack;
import org.wysaid.thl_camera.TakePhotoHelper;
import org.wysaid.view.CameraRecordGLSurfaceView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 使用opengl处理的相机采集效果
 */
public class CameraByOpenGlActivity extends BaseWaterActivity {
    /**
     * GL surface view handed to TakePhotoHelper, which owns the preview and the capture.
     */
    private CameraRecordGLSurfaceView acGlCamera;
    /**
     * Container that is drawn to a bitmap on capture; changeCameraWindow resizes it to match the
     * preview window.
     */
    private RelativeLayout acoRlView;
    private View acoViewFoot;
    private RelativeLayout acoRlBottom;
    /**
     * Space whose height defines the visible preview window; acoRlView copies its size.
     */
    private Space acoSpWindow;
    private ImageView acoIvTakePicture;
    /**
     * Holds at most one watermark view, because addViewByType clears it before each add.
     */
    private Watermark_Mix amMix;
    /**
     * 来源页面传递进来的标识
     */
    private String pageComeFlag;
    private TextView acoTvWater;
    private WaterMarkTypeDialog waterMarkTypeDialog;

    /**
     * Requests camera and storage only, and launches with no page flag or watermark type extras.
     */
    public static void actionStart(Activity activity) {
        // The cast requires the caller to be a FragmentActivity, or it throws ClassCastException.
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits true only when every requested permission was
                        // granted.
                        if (aBoolean) {
                            Intent intent = new Intent(activity, CameraByOpenGlActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "未授权权限，拍照功能无法实现", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Static so the permission observer can dismiss the explanation dialog once the result
     * arrives; it is nulled afterwards.
     */
    private static PermissionExplainDialog permissionLocationDialog;

    /**
     * @param pageComeFlag 来源页面标识
     * @param type         水印类型的标识
     */
    public static void actionStart(final Activity context, final String pageComeFlag, final String type) {
        // Time of the last explained prompt. It defaults to 0L, so the first call always takes the
        // prompt branch.
        long lastCameraTime = (long) SPUtils.get(MyApplication.getContext(), "phone_camera", 0L);

        // 172800000 ms is 48 hours. For example, a prompt 50 hours ago shows the dialog and asks
        // again, while one 10 hours ago only checks the existing grants.
        if ((System.currentTimeMillis() - lastCameraTime) >= 172800000) {
            //大于两天的时间就从新累计时间，普通弹窗
            SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
            // The explanation dialog stays on screen while the system permission request runs.
            permissionLocationDialog=new PermissionExplainDialog(context, "1.相机权限：用于拍摄打卡拍照\n" +
                    "2.存储权限：保存打卡信息到本地\n" +
                    "3.定位权限：用于打卡获取当前位置信息");
            permissionLocationDialog.show();

            // This request adds coarse location, and all four permissions must be granted before
            // the screen opens.
            new RxPermissions((FragmentActivity) context)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The dialog is dismissed whether or not the permissions were granted.
                            if (permissionLocationDialog != null) {
                                permissionLocationDialog.dismiss();
                                permissionLocationDialog = null;
                            }
                            if (aBoolean) {
                                Intent intent = new Intent(context, CameraByOpenGlActivity.class);
                                intent.putExtra("page_flag", pageComeFlag);
                                intent.putExtra(MyConstants.watermarkType, type);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "未授权权限，拍照功能无法实现", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            // Inside the 48-hour window, only camera and storage are checked and nothing is
            // requested. If any is missing, a toast is shown and the screen is not launched.
            if (MyApplication.lacksPermissions(context,
                    new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                ToastUtil.showToastShort("没有权限，无法正常实用功能，请前往手机设置开启位置权限");
            } else {
                Intent intent = new Intent(context, CameraByOpenGlActivity.class);
                intent.putExtra("page_flag", pageComeFlag);
                intent.putExtra(MyConstants.watermarkType, type);
                context.startActivity(intent);
            }
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        Intent intent = getIntent();
        // The "page_flag" key must match the key used by actionStart.
        pageComeFlag = intent.getStringExtra("page_flag");
        mWaterMarkType = intent.getStringExtra(MyConstants.watermarkType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_opengl;
    }

    private ImageView acoIvBack;
    private ImageView acoIvKaca;
    private ImageView acoIvOne;
    private ImageView acoIvThree;
    private ImageView acoIvFull;
    private ImageView acoIvChange;
    private ImageView acoIvWatermark;
    private View acoViewHead;
    private TakePhotoHelper takePhotoHelper;

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        acGlCamera = findViewById(R.id.aco_gl_camera);
        acoRlView = findViewById(R.id.aco_rl_view);
        acoViewFoot = findViewById(R.id.aco_view_foot);
        acoRlBottom = findViewById(R.id.aco_rl_bottom);
        acoSpWindow = findViewById(R.id.aco_sp_window);
        acoIvTakePicture = findViewById(R.id.aco_iv_take_picture);
        amMix = findViewById(R.id.am_mix);
        acoTvWater = findViewById(R.id.aco_tv_water);
        acoViewHead = findViewById(R.id.aco_view_head);
        acoIvBack = findViewById(R.id.aco_iv_back);
        acoIvKaca = findViewById(R.id.aco_iv_kaca);
        acoIvOne = findViewById(R.id.aco_iv_one);
        acoIvThree = findViewById(R.id.aco_iv_three);
        acoIvFull = findViewById(R.id.aco_iv_full);
        acoIvChange = findViewById(R.id.aco_iv_change);
        acoIvWatermark = findViewById(R.id.aco_iv_watermark);

    }

    @Override
    protected void initData() {
        StatusBarUtils.setFullView(mContext).setTextBlack(false);
        takePhotoHelper = new TakePhotoHelper(this,
                new TakePhotoHelper.PhotoBuilder(acGlCamera)
                        .setFull(true)
                        .setBtTakePhoto(acoIvTakePicture)
        );
        // Stored front-camera preference; the default false means the rear camera.
        boolean isUseFrontCamera = (boolean) com.peltevo.shugg.util.SPUtils.get(mContext, MyConstants.isUseFrontCamera, false);
        takePhotoHelper.setDefaultFront(isUseFrontCamera);
        // The window size covers the status and navigation bar areas too, matching the full-view
        // status bar setup above.
        takePhotoHelper.setWindowSize(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusBarHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));

        // Restores the saved preview size index, defaulting to 1, the 4:3 entry of the ratio
        // tables. changeCameraWindow saves it back.
        currentIndex = (int) com.peltevo.shugg.util.SPUtils.get(mContext, MyConstants.sp_default_size, 1);

        this.waterMarkTypeDialog = new WaterMarkTypeDialog();

        // The watermark view appears only after addViewByType's location permission request is
        // granted.
        addViewByType(mWaterMarkType, false);
        checkShowWater();

        // An edit event updates the type and the acoTvWater visibility but does not rebuild the
        // overlay view in amMix.
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all workBeanAll) {
                mWaterMarkType = workBeanAll.getType();
                checkShowWater();
            }
        });

    }

    /**
     * acoTvWater is visible only when the type is one of the seven listed names and the
     * "global_water" setting is true. mWaterMarkType must be non-null, because equals is called on
     * it.
     */
    private void checkShowWater() {
        boolean policy = (boolean) com.peltevo.shugg.util.SPUtils.get(mContext, "global_water", false);
        if (!(mWaterMarkType.equals(MyConstants.WaterMarkName_2_1) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_2_6) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_2_2) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_2_3) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_2_5) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_3_2) ||
                mWaterMarkType.equals(MyConstants.WaterMarkName_3_3)
        )) {
            acoTvWater.setVisibility(View.GONE);
            return;
        }
        acoTvWater.setVisibility(policy ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        acoIvChange.setOnClickListener(v -> {
            takePhotoHelper.switchCamera();
        });
        acoIvKaca.setOnClickListener(v -> {
            takePhotoHelper.switchFlash();
        });

        acoIvBack.setOnClickListener(v -> {
            finish();
        });

        // Index 2 selects the 1:1 entry, so the window height equals the screen width, for example
        // 1080 px. Leaving full mode first makes the check in changeCameraWindow a no-op.
        acoIvOne.setOnClickListener(v -> {
            currentIndex = 2;
            if (takePhotoHelper.isFull()) {
                takePhotoHelper.switchWindow();
            }
            changeCameraWindow();
        });
        // Index 1 selects the 4:3 entry, so a 1080 px wide screen gets a 1080 * 4 / 3 = 1440 px
        // high window.
        acoIvThree.setOnClickListener(v -> {
            currentIndex = 1;
            if (takePhotoHelper.isFull()) {
                takePhotoHelper.switchWindow();
            }
            changeCameraWindow();
        });
        // Index 0 means full screen; the helper is switched into full mode if it is not already.
        acoIvFull.setOnClickListener(v -> {
            if (!takePhotoHelper.isFull()) {
                takePhotoHelper.switchWindow();
            }
            currentIndex = 0;
            changeCameraWindow();
        });

        takePhotoHelper.setCallBack(new TakeCallBack() {
            @Override
            public void takeSuccess(Bitmap photograph) {
                // The overlay is captured at the moment of the shot, so the saved photo shows
                // whatever the watermark views display right then.
                Bitmap waterBitmap = View2BitmapUtils.convertViewToBitmap(acoRlView);
                Bitmap resultBitmap = BitmapUtil.mergeBitmap(photograph, waterBitmap);
                // The file name is the current time in milliseconds inside the disk cache
                // directory, so captures taken at different moments do not overwrite each other.
                String photoPath = FileUtils.getDiskCachePath(mContext) + File.separator + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveFile(photoPath, resultBitmap);
                // Luban skips files of 100 KB or less and writes its output into the same cache
                // directory.
                Luban.with(mContext)
                        .load(photoPath)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getDiskCachePath(mContext))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The attendance camera flag sends the compressed file to
                                // PicSaveActivity with a "/work/<type>/" folder. Every other flag
                                // goes to CameraFinishActivity.
                                if ("考勤相机".equals(pageComeFlag)) {
                                    //考勤相机，则要进入考勤的图片显示页面
                                    new PicSaveActivity();
                                    PicSaveActivity.actionStart(mContext, file.getAbsolutePath(), "/work/" + mWaterMarkType + "/");
                                } else {
                                    Bundle bundle = new Bundle();
                                    // The next screen receives both the compressed file path and
                                    // the source flag.
                                    bundle.putString("photoPath", file.getAbsolutePath());
                                    bundle.putString("pageComeFlag", pageComeFlag);
                                    readyGo(CameraFinishActivity.class, bundle);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }

            @Override
            public void takeFailed(Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChangeFlash(boolean isOpenFlash) {
                // The flash icon follows the state reported by the helper, not the click itself.
                acoIvKaca.setImageResource(isOpenFlash ? R.mipmap.photograph_btn_flash_on : R.mipmap.photograph_btn_flash_off);
            }
        });

        // A dialog choice rebuilds the overlay with isNetWater false, then stores the type and
        // updates the text visibility.
        waterMarkTypeDialog.setWaterChooseInterface(new WaterMarkTypeDialog.WaterChooseInterface() {
            @Override
            public void onSelect(String type) {
                addViewByType(type, false);//这个类型是没有网络水印的
                waterMarkTypeDialog.dismiss();
                mWaterMarkType = type;
                checkShowWater();
            }
        });

        acoIvWatermark.setOnClickListener(v -> {
            // The isAdded guard keeps repeated taps from showing the same dialog fragment twice,
            // which would throw IllegalStateException.
            if (!waterMarkTypeDialog.isAdded()) {
                waterMarkTypeDialog.show(getSupportFragmentManager(), "waterMark");
            }
        });
        // Applies the restored size index once the listeners are in place.
        changeCameraWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        takePhotoHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // The helper is released before its field is nulled; both RxBus and EventBus subscriptions
        // are then removed.
        takePhotoHelper.onDestroy();
        takePhotoHelper = null;
        RxBus.getDefault().unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Ratio tables indexed by currentIndex, where window height = screen width * windowWidth /
     * windowHeight. Index 0 is full screen and is not used in this arithmetic.
     */
    private int[] windowHeight = {9, 3, 1};
    private int[] windowWidth = {16, 4, 1};
    private int currentIndex = 0;

    /**
     * Keeps the helper's full mode in line with currentIndex, saves the index, and sizes both the
     * Space and the overlay container.
     */
    private void changeCameraWindow() {
        // Switches only on a mismatch: a non-zero index needs non-full mode, and index 0 needs
        // full mode.
        if (((currentIndex != 0) && takePhotoHelper.isFull()) || (currentIndex == 0 && !takePhotoHelper.isFull())) {
            takePhotoHelper.switchWindow();
        }
        com.peltevo.shugg.util.SPUtils.put(mContext, MyConstants.sp_default_size, currentIndex);
        ViewGroup.LayoutParams layoutParams = acoSpWindow.getLayoutParams();
        if (currentIndex == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Multiplying before dividing keeps integer precision; for example, 1080 * 4 / 3 gives
            // exactly 1440, and widths that do not divide evenly are truncated.
            layoutParams.height =
                    ScreenUtils.getScreenWidth(mContext) * windowWidth[currentIndex] / windowHeight[currentIndex];
        }
        acoSpWindow.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = acoRlView.getLayoutParams();
        // The overlay takes the Space's size, so the captured watermark bitmap matches the preview
        // window.
        layoutParams2.width = layoutParams.width;
        layoutParams2.height = layoutParams.height;
        acoRlView.setLayoutParams(layoutParams2);

        //添加页眉和页脚留出的高度，这个必须在控件添加完毕的时候设置
        acoViewFoot.post(() -> {
            // Before layout, getHeight returns 0, so the posted runnable reads the measured
            // heights only after the pass.
            takePhotoHelper.setMargin(acoViewHead.getHeight(), acoViewFoot.getHeight());
        });


    }

    /**
     * Starts empty; getBundleExtras overwrites it with the intent extra, which can be null.
     */
    private String mWaterMarkType = "";

    private void addViewByType(String type, boolean isNetWater) {

        Log.d("CameraByOpenGlActivity", type);
        //根据类型，加载水印控件

        String json = (String) com.peltevo.shugg.util.SPUtils.get(mContext, type, new WaterMarkWorkBean_all().toString());
        Log.d("CameraByOpenGlActivity", json);

        Gson gson = new Gson();
        WaterMarkWorkBean_all waterMarkWorkBean_all = gson.fromJson(json, WaterMarkWorkBean_all.class);
        // Marks whether the overlay uses network watermark data before the view is built.
        waterMarkWorkBean_all.setNetWater(isNetWater);
        Log.d("CameraByOpenGlActivity", "waterMarkWorkBean_all.isNetWater():" + waterMarkWorkBean_all.isNetWater());

        // Coarse location is requested on every call, and the overlay is added only when it is
        // granted.
        new RxPermissions(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            addViewByType(type, waterMarkWorkBean_all);
                        } else {
                            Toast.makeText(mContext, "未授权权限，水印功能无法使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    private void addViewByType(String type, WaterMarkWorkBean_all waterMarkWorkBean_all) {

        // RouterUtils maps the type to a view; a null result leaves amMix empty.
        Watermark_Base waterViewByType = RouterUtils.getWaterViewByType(mContext, type, waterMarkWorkBean_all);

        amMix.removeAllViews();
        if (waterViewByType != null) {
            amMix.addView(waterViewByType);
        }
    }

    /**
     * Delivered on the main thread; finishes this screen when the event carries a work camera
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getWorkCameraEvent() != null) {
            finish();
        }
    }
}
