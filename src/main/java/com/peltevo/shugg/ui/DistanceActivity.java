/*
 * Measures how far away an object is and how tall it is from the phone's tilt, using the
 * orientation sensor's pitch and the user's stored body height in centimetres. onResume opens the
 * camera preview when camera permission is granted and registers the sensor listener, and onPause
 * releases the camera and unregisters, so the two must stay paired. onSensorChanged keeps the
 * latest absolute pitch in angle, and a two-step button reads it. The first tap, aimed at the
 * object's base, computes the ground distance, and the second, aimed at its top, computes the
 * height from that distance. After the second tap a reward video is shown, and its skip callback
 * opens DistanceDataActivity with the results as strings.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.ArProtractorHeightDialog;
import com.peltevo.shugg.custom.MySurfaceView;
import com.peltevo.shugg.util.SPUtils;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.util.Locale;

/**
 * 距离测量
 */
public class DistanceActivity extends BaseActivity implements SensorEventListener {

    private LinearLayout ad_ll_height;
    private TextView mTvHeight, mTvDistance, mTvAngle, mBtn;
    private FrameLayout preview;
    private Camera camera = null;
    private MySurfaceView mySurfaceView = null;
    private SensorManager sensorManager = null;  //传感器的管理者
    private Sensor gyroSensor = null; //方向传感器

    /**
     * Body height in centimetres, read from the personal_height preference with 150 as the default
     * and used as the phone's height above ground in both formulas; it is static so the static
     * updateHeight can rewrite it.
     */
    static int mPersonalHeight = 150;   //身高参数

    /**
     * Absolute pitch in degrees from the latest sensor event, refreshed on every event.
     */
    private float angle;    //记录当前角度
    /**
     * Ground distance in centimetres from the first tap; the second tap's height formula
     * multiplies by it.
     */
    private float fisrtDis;     //第一次测量的距离
    private String showText;
    String mAngleDown,mAngleUp;     //第一次手机与水平面的角度  和  第二次 手机与水平面的角度

    String mTargetHeight = "2";                           //最终测得的距离，高度，角度

    String mTargetDistance = "1";
    /**
     * Static reference to the same view as mTvHeight, needed because updateHeight is static.
     */
    private static TextView height;
    private String mAngle;  //实时角度

    /**
     * True from the second tap until the video listener reports completion or skip, and while set,
     * further second-stage taps return early.
     */
    boolean isPlay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distance;
    }

    @Override
    protected void initView() {
        ad_ll_height = (LinearLayout) findViewById(R.id.ad_ll_height);
        mTvHeight = findViewById(R.id.height);
        mTvDistance = findViewById(R.id.distance);
        mTvAngle = findViewById(R.id.angle);
        mBtn = findViewById(R.id.btn);

        preview = findViewById(R.id.camera_preview);
        ad_tv_guide_show = findViewById(R.id.ad_tv_guide_show);

        height = findViewById(R.id.height);

        MyApplication.MobClickAgent("measure");
    }

    private TextView ad_tv_guide_show;

    @Override
    protected void initData() {

        mPersonalHeight = (int) SPUtils.get(MyApplication.getContext(), "personal_height", 150);
        height.setText(mPersonalHeight + "cm");

        //获得所有传感器的管理者
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获得指定类型的传感器对象
        gyroSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION);

        // Clears the first_distance flag on the first visit to this screen.
        boolean isFirst = (boolean) SPUtils.get(MyApplication.getContext(), "first_distance", true);
        if (isFirst) {
            SPUtils.put(MyApplication.getContext(), "first_distance", false);
        }
    }

    @Override
    protected void initEvent() {
        //返回
        findViewById(R.id.distance_back).setOnClickListener(v -> finish());
        findViewById(R.id.distance_help).setOnClickListener(v -> readyGo(DistanceHelpActivity.class));
        //修改身高
        height.setOnClickListener(v -> new ArProtractorHeightDialog(mContext).show());


        // The tap handler switches on st: 0 takes the bottom reading and 1 takes the top reading,
        // then plays the video.
        mBtn.setOnClickListener(v -> {
            if (st == 0) {
                //第一次
                st = 1;
                setBtnSt();
                //测量人与物体的距离
                float dist = (float) (mPersonalHeight * Math.tan((angle * Math.PI / 180.0)));
                fisrtDis = dist < 0 ? -dist : dist;
                showText = "人距物体距离:" + String.format(Locale.CHINA, "%.3f", fisrtDis / 100.0f) + " m";
                mTvDistance.setText(showText);

                // Stores the last displayed angle text, which refreshes only every fifth sensor
                // event, so it can lag slightly behind angle.
                mAngleDown = mAngle;

                mTargetDistance = String.format(Locale.CHINA, "%.3f", fisrtDis / 100.0f) + " m";

            } else if (st == 1) {
                //第二次
                if (isPlay) return;

                // Resets to the bottom step, so the next tap starts a new measurement.
                st = 0;
                setBtnSt();
                //测量物体的高度
                float hight = (float) (fisrtDis * Math.tan(((angle - 90) * Math.PI / 180.0)));
                hight = (hight < 0 ? -hight : hight) + mPersonalHeight;
                // Appends to the first tap's text, so the label shows both results.
                showText += " 所测物体高:" + String.format(Locale.CHINA, "%.3f", hight / 100.0f) + " m";
                mTvDistance.setText(showText);

                mAngleUp = mAngle;

                mTargetHeight = String.format(Locale.CHINA, "%.3f", hight / 100.0f) + " m";
                isPlay = true;
                long adTime = (long) SPUtils.get(MyApplication.getContext(), "measure_video_ad", 0L);
                // 60 × 60 × 1000 × 2 = 7,200,000 ms, which is two hours; once that long has passed
                // the stored stamp is refreshed, and the video below is shown either way.
                if (System.currentTimeMillis() - adTime >= 60 * 60 * 1000 * 2) {
                    SPUtils.put(MyApplication.getContext(), "measure_video_ad", System.currentTimeMillis());

                }
                final TTAdRewardVideoHelper.TTAdVideoListener listener = new TTAdRewardVideoHelper.TTAdVideoListener() {
                    @Override
                    public void onPlayComplete() {
                        // Completion only clears the flag; the results screen is opened from
                        // onSkip.
                        isPlay = false;
                    }

                    @Override
                    public void onSkip() {
                        isPlay = false;
                        Bundle bundle = new Bundle();
                        bundle.putString(DistanceDataActivity.PERSONAL_HEIGHT, "" + mPersonalHeight);
                        bundle.putString(DistanceDataActivity.TARGET_HEIGHT, mTargetHeight);
                        bundle.putString(DistanceDataActivity.ANGLE_UP, mAngleUp);
                        bundle.putString(DistanceDataActivity.ANGLE_DOWN, mAngleDown);
                        bundle.putString(DistanceDataActivity.TARGET_DISTANCE, mTargetDistance);
                        readyGo(DistanceDataActivity.class, bundle);
                    }
                };
                new TTAdRewardVideoHelper(mContext).showWaterModel(listener);

            }
        });
        // Sets the guide label to match the starting step, st = 0.
        setBtnSt();
    }

    /**
     * Measurement step: 0 waits for the bottom reading and 1 waits for the top reading.
     */
    private int st;

    private void getViews() {

    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * 无权限时关闭页面
     */
    private void onDenied() {
        finish();
    }

    /**
     * Opens the camera only when none is held, so repeated calls don't open it twice.
     */
    private void onSuccess() {
        if (camera == null)
            initCam();
    }

    private void setBtnSt() {
        if (st == 0) {
            ad_tv_guide_show.setText("底部");
        } else if (st == 1) {
            ad_tv_guide_show.setText("顶部");
        }
    }

    //在activity可见，但是不可操作时回调
    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while the screen is not in front; the field is nulled so that initCam
        // opens a fresh instance on resume.
        if (camera != null) {
            camera.release();
        }
        camera = null;

        // Pairs with the registration in onResume and stops sensor updates while paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //修改了身高
        updateHeight();

        // Drops the old surface view before a new one is added, since each initCam call adds
        // another view.
        preview.removeAllViews();     //清除预览视图
        // Without camera permission no preview is created, but the sensor listener is still
        // registered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
            initCam();

        //注册方向传感器监听
        sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 修改身高更新
     */
    public static void updateHeight() {
        // Rereads personal_height and refreshes the label; onResume calls it, so a height saved
        // while away shows on return.
        mPersonalHeight = (int) SPUtils.get(MyApplication.getContext(), "personal_height", 150);
        height.setText(mPersonalHeight + "cm");
    }

    //初始化相机
    private void initCam() {
        // Reuses a held camera or opens one, and returns without adding a preview if that fails.
        if (camera == null)
            camera = getCameraInstance();
        if (camera == null)
            return;
        mySurfaceView = new MySurfaceView(
                getApplicationContext(), camera);//创建一个SurfaceView
        preview.addView(mySurfaceView);
    }

    //获取Camera
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            //打开相机
            c = Camera.open();
            // Rotates the preview by 90°.
            c.setDisplayOrientation(90);

            // Continuous video focus keeps the preview focused as the phone tilts, without
            // explicit autoFocus calls.
            Camera.Parameters p = c.getParameters();
            //连续对焦模式
            p.setFocusMode (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            c.setParameters(p);
        } catch (Exception e) {
            // 打开失败
            e.printStackTrace();
        }
        // On failure, null is returned and initCam() adds no preview.
        return c; // returns null if camera is unavailable
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[1] of the orientation sensor is the pitch in degrees, and taking its absolute
        // value ignores the tilt direction.
        angle = Math.abs(event.values[1]);
        // Updates the text only on events 0, 5, 10 and so on, which limits UI work while angle
        // itself stays current.
        if (count % 5 == 0) {
            mAngle = String.format(Locale.CHINA, "%.2f", angle);
            mTvAngle.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f", angle));
        }
        count++;
    }

    private int count;
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
