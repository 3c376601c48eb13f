/*
 * Shows a live camera preview through Camera2GLSurfaceView, with a banner advert placed into
 * rl_content. onCreate sets the layout, binds the views and starts loading the advert. The camera
 * is set up in onResume by initCamera, which initialises GLUtil, sets ColorFilter.COLOR_FLAG and
 * takes the view's camera proxy. onPause and onDestroy release the camera through that proxy.
 */
package com.peltevo.shugg.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.CameraBaseActivity;
import com.peltevo.shugg.camera.Camera2GLProxy;
import com.peltevo.shugg.camera.Camera2GLSurfaceView;
import com.peltevo.shugg.camera.utils.ColorFilter;
import com.peltevo.shugg.camera.utils.GLUtil;
import com.thl.thl_advertlibrary.helper.InterBannerAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import tino.library.customeview.CustomTitleBar;

public class DetectFun3Activity extends CameraBaseActivity {
    private Camera2GLSurfaceView mCameraView;
    private Camera2GLProxy mCameraProxy;
    private CustomTitleBar back;
    private ImageView p1;
    /**
     * Only ever set to false in this class, so initCamera runs on every resume.
     */
    private boolean isCamera = false;
    private RelativeLayout rl_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detect_fun3_activity);
        initView();
        initBottomAd();
    }
    private void initBottomAd() {
        InterBannerAdvertHelper interBannerAdvertHelper = new InterBannerAdvertHelper(DetectFun3Activity.this,
            AdvertUtils.searchFirstAdvertByLocation("neirong5"));
        // The listener is set before initAdvert, so the loaded advert view can be placed into
        // rl_content when initSuccess fires. rl_content must already be bound, which holds because
        // onCreate calls initView first.
        interBannerAdvertHelper.setListener(new InterBannerAdvertHelper.OnIntercrionAdvertListener() {
            @Override
            public void initSuccess(View view) {
                interBannerAdvertHelper.showAdvert(rl_content, view);
            }

            @Override
            public void advertClick() {

            }

            @Override
            public void advertDismiss() {

            }
        });
        interBannerAdvertHelper.initAdvert(rl_content);
    }
    private void initView() {
        back = (CustomTitleBar)findViewById(R.id.ab_ctb_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_content = (RelativeLayout)findViewById(R.id.rl_content);
        p1 = (ImageView)findViewById(R.id.view_p1);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
    }

    /**
     * 初始化摄像头
     */
    private void initCamera() {
        GLUtil.init(this);
        // A static field, so this value applies to the whole process, not just to this screen.
        ColorFilter.COLOR_FLAG = 2;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        mCameraView = (Camera2GLSurfaceView) findViewById(R.id.camera_view);
        mCameraProxy = mCameraView.getCameraProxy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isCamera) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mCameraProxy comes from initCamera in onResume, which always runs before onPause.
        mCameraProxy.releaseCamera();
        isCamera = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera again on destroy, using the proxy taken at the last resume.
        mCameraProxy.releaseCamera();
    }
}
