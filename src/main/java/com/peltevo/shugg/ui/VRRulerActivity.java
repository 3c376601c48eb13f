/*
 * Pairs a live camera preview with the orientation sensor so the user can sight along the camera;
 * each button tap turns the current pitch into a ground distance. The first tap stores the near
 * distance and flips st to 1; the second shows the difference and flips st back, so taps
 * alternate. The camera and the sensor listener are taken in onResume and given back in onPause.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.ArProtractorHelpDialog;
import com.peltevo.shugg.custom.MySurfaceView;
import com.peltevo.shugg.util.SPUtils;

import java.util.Locale;

import tino.library.customeview.CustomTitleBar;

/**
 * AR ruler: the length of something lying on the ground ahead. The camera is aimed at its near end,
 * then at its far end; as in DistanceActivity, each aim's angle from the vertical and the person's
 * height give the distance along the ground (height × tan(angle)), and the length is the difference.
 */
public class VRRulerActivity extends BaseActivity implements SensorEventListener {
    private FrameLayout preview;
    private TextView mTvAngle, mTvLength, mTvGuide;
    private Camera camera;
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    /**
     * Read from SPUtils in centimetres (default 150), as the results are divided by 100 to print
     * metres.
     */
    private int mPersonalHeight;
    /**
     * Latest pitch size in degrees, written by onSensorChanged and read on each tap.
     */
    private float angle;
    /**
     * Near-end distance in centimetres, kept between the first and second tap.
     */
    private float firstDis;
    /** 0 waits for the near end, 1 for the far end. */
    private int st;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_ruler;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected void initView() {
        preview = findViewById(R.id.camera_preview);
        mTvAngle = findViewById(R.id.angle);
        mTvLength = findViewById(R.id.distance);
        mTvGuide = findViewById(R.id.ad_tv_guide_show);
    }

    @Override
    protected void initData() {
        mPersonalHeight = (int) SPUtils.get(MyApplication.getContext(), "personal_height", 150);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mTvGuide.setText("起点");
    }

    @Override
    protected void initEvent() {
        CustomTitleBar titleBar = findViewById(R.id.ab_ctb_title);
        titleBar.setLeftIconOnClickListener(v -> finish());
        titleBar.setRightIconOnClickListener(v -> new ArProtractorHelpDialog(mContext).show());
        findViewById(R.id.btn).setOnClickListener(v -> {
            // Worked example at height 150: aimed at 45°, tan is 1, so dis is 150 cm and the
            // screen shows 1.500 m; abs keeps the result positive when the angle passes 90° and
            // tan turns negative.
            float dis = Math.abs((float) (mPersonalHeight * Math.tan(angle * Math.PI / 180.0)));
            if (st == 0) {
                firstDis = dis;
                st = 1;
                mTvGuide.setText("终点");
                mTvLength.setText("起点距离:" + String.format(Locale.CHINA, "%.3f", dis / 100.0f) + " m");
            } else {
                st = 0;
                mTvGuide.setText("起点");
                // Continuing the example, a far end at 60° gives 150 × 1.732 = 259.81 cm, so the
                // length is |259.81 − 150| / 100 = 1.098 m; abs lets the ends be sighted in either
                // order.
                mTvLength.setText("长度:" + String.format(Locale.CHINA, "%.3f", Math.abs(dis - firstDis) / 100.0f) + " m");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the preview left from an earlier resume, so returning to the screen does not
        // stack a second surface.
        preview.removeAllViews();
        if (!MyApplication.lacksPermission(this, Manifest.permission.CAMERA)) {
            try {
                camera = Camera.open();
                camera.setDisplayOrientation(90);
            } catch (Exception e) {
                // A camera that fails to open leaves camera null, and the surface view is still
                // added with it.
                camera = null;
            }
            preview.addView(new MySurfaceView(getApplicationContext(), camera));
        }
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Releasing on pause gives the camera back while the screen is hidden; nulling it
            // stops a later pause from releasing it twice.
            camera.release();
            camera = null;
        }
        // Pairs with the registration in onResume, so no readings arrive while paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[1] is the pitch: its size is the camera's angle from straight down.
        angle = Math.abs(event.values[1]);
        mTvAngle.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f", angle));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
