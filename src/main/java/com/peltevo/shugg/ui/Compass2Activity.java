/*
 * Drives a compass screen. Orientation readings set a target heading, and a runnable re-posted
 * every 20 ms eases the drawn dial toward it and refreshes the heading text. Accelerometer,
 * magnetometer and pressure readings go into static fields, and a static Handler turns them into a
 * µT figure and an hPa figure. The AMap client fills in the address, altitude and
 * degree-minute-second coordinates. Sensors and the updater start in onResume and stop in onPause.
 * onDestroy tears down location and clears the static view references only if this instance is
 * still the one held in comContext.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.ui.base.BaseActivity;
import com.peltevo.shugg.custom.CompassView;
import com.peltevo.shugg.util.MPPGatherUtil;
import com.peltevo.shugg.util.PackageUtil;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.dialog.InteractionAdvertDialog;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import tino.library.customeview.CustomTitleBar;

//指南针
public class Compass2Activity extends BaseActivity implements SensorEventListener {

    /**
     * Heading the dial currently shows, in degrees 0–360; the updater moves it a fraction toward
     * mTargetDirection on each tick.
     */
    private float mDirection;
    /**
     * Negated orientation azimuth, normalized to 0–360; updateDirection negates it again to get
     * the compass bearing.
     */
    private float mTargetDirection;
    private AccelerateInterpolator mInterpolator;
    protected final Handler mHandler = new Handler();
    /**
     * True from initData until onResume; while true the updater neither draws nor re-posts itself.
     */
    private boolean mStopDrawing;
    private SensorManager mSensorManager;
    /**
     * When true the updater skips dial and text updates but keeps re-posting, so unlocking resumes
     * at once.
     */
    private boolean isLock = false;
    /**
     * Static so the static handler can reach it; onDestroy nulls it together with the other static
     * views.
     */
    private static CompassView mFcCompassView;
    private TextView mFcTvLocation;
    private TextView mFcTvAltitude;
    private ImageView mFcTvSkin;
    private TextView mFcTvLatitude;
    private TextView mFcTvLongitude;
    private TextView mFcTvDirection;
    private TextView TvDirection;
    private static TextView mFvTvGeomagnetic;
    private static TextView mFcTvAir;
    private ImageView mCompassLock;
    private ImageView compass_zhizhen;
    private CustomTitleBar customtitlebar;

    AMapLocationClientOption option = new AMapLocationClientOption();
    /**
     * Activity instance that static code (handler, getInternet, Glide) uses for resources;
     * onDestroy clears statics only while it still equals this.
     */
    private static FragmentActivity comContext;
    private PowerManager powerManager = null;

    /**
     * Reusable output buffers for SensorManager.getRotationMatrix (rotation R and inclination I),
     * overwritten on every handler message.
     */
    private static float[] r = new float[9];
    private static float[] I = new float[9];
    /**
     * Hold the latest event.values arrays; the handler computes nothing until both are non-null.
     */
    private static float[] gravity;
    private static float[] geomagnetic;
    /**
     * Stays 0 until the first pressure event, and the handler leaves the pressure text alone while
     * it is 0.
     */
    private static float pressure;
    private static DecimalFormat format = new DecimalFormat("0.00");


    private static InteractionAdvertDialog advertDialog;

    public void initInteractionAdData() {
        // Also queues a 1002 message, which like every message to this handler reruns the
        // field-strength computation.
        advertDialog = new InteractionAdvertDialog(this, "mainad");
        handler.sendEmptyMessageDelayed(1002,1000);
    }

    private boolean flag = true;
    ImageButton ibn_back;
    private RxPermissions rxPermissions;
    private PermissionExplainDialog permissionLocationDialog;

    // 根据重力与地磁数据计算磁场强度，并显示气压
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                if (advertDialog != null && advertDialog.isShowing()) {

                }
            }
            if (gravity != null && geomagnetic != null && mFvTvGeomagnetic != null) {
                boolean success = SensorManager.getRotationMatrix(r, I, gravity,
                        geomagnetic);
                if (success) {
                    // ux, uy, uz form the second row of the product I×R (I's row at indices 3–5
                    // times R's columns).
                    float ux = I[3] * r[0] + I[4] * r[3] + I[5] * r[6];
                    float uy = I[3] * r[1] + I[4] * r[4] + I[5] * r[7];
                    float uz = I[3] * r[2] + I[4] * r[5] + I[5] * r[8];
                    // Projects the raw magnetometer vector onto that row, and the int cast
                    // truncates toward zero, so 47.9 is shown as "47uT".
                    float azimuth2 = geomagnetic[0] * ux + geomagnetic[1] * uy + geomagnetic[2] * uz;
                    int u = (int) azimuth2;
                    mFvTvGeomagnetic.setText(u + "uT");
                    if (pressure != 0) {
                        mFcTvAir.setText(format.format(pressure) + "hPa");
                    }
                }
            }

        }

    };
    private static Drawable drawable = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_compass2;
    }

    @Override
    public View bindView() {
        return null;
    }


    /**
     * Adding 720 keeps the remainder non-negative for inputs down to -720: -90 gives 630 % 360 =
     * 270, and 370 gives 1090 % 360 = 10.
     */
    private float normalizeDegree(float degree) {
        return (degree + 720) % 360;
    }

    /**
     * Cap on the step size used only to pick the interpolator input in the updater.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;
    TextView tv_title;

    /**
     * Example: at mDirection 350 with target 10 the gap is -340, so to becomes 370 and the turn
     * goes the short way through north. distance is clamped to 1, so the ternary always yields
     * 0.3. The default AccelerateInterpolator squares it to 0.09, and mDirection becomes 350 +
     * 20×0.09 = 351.8.
     */
    protected Runnable mCompassViewUpdater = new Runnable() {
        @Override
        public void run() {
            if (flag) {
                if (mFcCompassView != null && !mStopDrawing) {
                    if (!isLock) {
                        if (mDirection != mTargetDirection) {
                            // calculate the short routine
                            float to = mTargetDirection;
                            if (to - mDirection > 180) {
                                to -= 360;
                            } else if (to - mDirection < -180) {
                                to += 360;
                            }
                            // limit the max speed to MAX_ROTATE_DEGREE
                            float distance = to - mDirection;
                            if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                                distance = distance > 0 ? MAX_ROATE_DEGREE : (-1.0f * MAX_ROATE_DEGREE);
                            }
                            // need to slow down if the distance is short
                            mDirection = normalizeDegree(mDirection
                                    + ((to - mDirection) * mInterpolator.getInterpolation(Math.abs(distance) > MAX_ROATE_DEGREE ? 0.4f
                                    : 0.3f)));
                            mFcCompassView.updateDirection(mDirection);
                        }
                        // Runs on every unlocked tick, even when the dial has already reached the
                        // target.
                        updateDirection();
                    }
                    // Keeps the loop alive only while flag is set, the view exists and drawing is
                    // not stopped; onPause removes the pending post.
                    mHandler.postDelayed(mCompassViewUpdater, 20);
                }
            }

        }
    };

    /**
     * Expects the "skin_compass" preference to be '#'-separated, with elements 1 and 2 parsed as
     * drawable resource ids. Element 1 goes through getInternet on a new thread into the static
     * drawable, and element 2 is loaded into the pointer image by Glide. An empty preference does
     * nothing.
     */
    private void setCompassImg() {
        // 获取当前为哪一个指南针皮肤
        String skin_compass = (String) SPUtils.get(this, "skin_compass", "");
        if (!skin_compass.isEmpty()) {
            String[] split = skin_compass.split("#");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("xxx", "run: 异步显示" + split[1]);
                    getInternet(split[1]);
                }
            }).start();

            Glide.with(comContext).load(comContext.getResources().getDrawable(Integer.parseInt(split[2]))).into(compass_zhizhen);
        }
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        // Must be set before setCompassImg, because that method and getInternet read resources
        // through comContext.
        comContext = this;

        checkLocationPermission();

        // Runs the field and pressure computation once, a second after layout, using any readings
        // already stored.
        handler.sendEmptyMessageDelayed(1002, 1000);
        mFcCompassView = view.findViewById(R.id.fc_compass_view);
        mFcTvLocation = view.findViewById(R.id.fc_tv_location);
        mFcTvDirection = view.findViewById(R.id.fc_tv_direction);
        TvDirection = view.findViewById(R.id.tv_direction);
        mFcTvLatitude = view.findViewById(R.id.fc_tv_latitude);
        mFcTvLongitude = view.findViewById(R.id.fc_tv_longitude);
        mFcTvAltitude = view.findViewById(R.id.fc_tv_altitude);
        mFvTvGeomagnetic = view.findViewById(R.id.fv_tv_geomagnetic);
        compass_zhizhen = view.findViewById(R.id.compass_zhizhen);
        setCompassImg();
        // drawable is filled on a background thread, so this may still see null or the value from
        // an earlier call.
        if (drawable != null) {
            mFcCompassView.updateDrawable(drawable);
        }
        customtitlebar = view.findViewById(R.id.ab_ctb_title);
        customtitlebar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFcTvAir = view.findViewById(R.id.fc_tv_air);
        // Looked up from the activity rather than from view, though the click listener below is
        // attached through view.
        mCompassLock = findViewById(R.id.fc_compass_lock);
        view.findViewById(R.id.fc_compass_lock).setOnClickListener(view1 -> {
            isLock = !isLock;
            mCompassLock.setImageDrawable(isLock ? getResources().getDrawable(R.mipmap.compass_ic_lock) : getResources().getDrawable(R.mipmap.compass_ic_unlock));
            ToastUtil. showToastShort(isLock ? "锁定状态" : "解锁状态");
        });
    }


    @Override
    protected void initData() {
        mDirection = 0.0f;
        mTargetDirection = 0.0f;
        mInterpolator = new AccelerateInterpolator();

        // Keeps the updater idle until onResume registers the sensors.
        mStopDrawing = true;

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        initLocation();

        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The upload runs only when fine location is already granted and the channel name equals
        // one of two given values.
        if(!MyApplication.lacksPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) && ("oppo".equals(PackageUtil.getChannelName("UMENG_CHANNEL"))||"vivo".equals(PackageUtil.getChannelName("UMENG_CHANNEL")))){
            MPPGatherUtil.upload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("xxx", "onResume: ");
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        // Orientation uses the faster GAME rate, since it drives the animated dial; the other
        // sensors only feed text.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
        // Cleared before posting so the first updater tick is not rejected.
        mStopDrawing = false;
        mHandler.postDelayed(mCompassViewUpdater, 20);
        setCompassImg();
        if (drawable != null) {
            mFcCompassView.updateDrawable(drawable);
        }
        flag = true;
    }

    private void checkLocationPermission() {
        // Default 0 makes the elapsed time huge on first launch, so the request always happens
        // then.
        long phone_location = (Long) SPUtils.get(this, "phone_location", 0l);
        // 距上次申请超过48小时才再次申请权限
        if (System.currentTimeMillis() - phone_location >= 172800000L) {
            // The timestamp is saved before asking, so a denial also waits out the full interval
            // before the next prompt.
            SPUtils.put(Compass2Activity.this, "phone_location", System.currentTimeMillis());
            if (permissionLocationDialog == null) {
                permissionLocationDialog = new PermissionExplainDialog(this, "1.定位权限：用于指南针位置定位功能;\n2.存储权限：用于分析当前定位;\n3.设备信息权限：用于识别设备，进行定位分析修复问题和安全保障等功能。");
            }
            permissionLocationDialog.show();

            // With several permissions, RxPermissions request emits a single boolean that is true
            // only if every one was granted.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(
                    isSuccess -> {
                        if (permissionLocationDialog != null) {
                            permissionLocationDialog.dismiss();
                        }
                        if (!isSuccess) {
                            ToastUtil .showToastShort("获取权限失败,请前往权限设置界面开启权限");
                        } else {
                            if("oppo".equals(PackageUtil.getChannelName("UMENG_CHANNEL"))||"vivo".equals(PackageUtil.getChannelName("UMENG_CHANNEL"))){
                                MPPGatherUtil.upload();
                            }
                            initLocation();
                        }

                    });
        }else{
            // Within the interval no prompt is shown; location starts only if fine location is
            // already granted.
            if (!MyApplication.lacksPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                initLocation();
            }else{
                ToastUtil .showToastShort("获取权限失败,请前往权限设置界面开启权限");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mCompassViewUpdater != null) {
            // Stops the updater at its next tick, since run checks flag before drawing or
            // re-posting.
            flag = false;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // A newer instance may already have replaced the statics; clearing them only when they are
        // ours leaves that instance's views intact.
        if (comContext == this) {
            handler.removeCallbacksAndMessages(null);
            comContext = null;
            mFcCompassView = null;
            mFvTvGeomagnetic = null;
            mFcTvAir = null;
            advertDialog = null;
        }
    }

    /**
     * Parses path as a drawable resource id, stores it in the static drawable and returns it; it
     * runs off the main thread and only posts a message to the handler.
     */
    public static Drawable getInternet(String path) {

        handler.sendEmptyMessage(1001);
        if (comContext.getResources().getDrawable(Integer.parseInt(path)) != null) {
            drawable = comContext.getResources().getDrawable(Integer.parseInt(path));
        }

        return drawable;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mHandler.removeCallbacks(mCompassViewUpdater);
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Magnetic, accelerometer and pressure events store data and signal the handler;
        // orientation only sets the target, which the updater picks up.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values;
                handler.sendEmptyMessage(0);
                break;
            case Sensor.TYPE_ORIENTATION:
                // Example: azimuth 90 gives -90, normalized to 270, and updateDirection turns that
                // back into bearing 90.
                mTargetDirection = normalizeDegree(event.values[0] * -1.0f);
                break;
            case Sensor.TYPE_ACCELEROMETER:
                gravity = event.values;
                handler.sendEmptyMessage(0);
                break;
            case Sensor.TYPE_PRESSURE:
                pressure = event.values[0];
                handler.sendEmptyMessage(0);
                break;
        }
    }

    // 根据方位角更新方向与山向文字
    private void updateDirection() {
        float bearing = mTargetDirection * -1;
        bearing = normalizeDegree(bearing);
        String directionStr = "北";
        String captal = "壬山丙向";
        // Each sector is 45° centred on its direction, e.g. east covers 67.5–112.5. A bearing of
        // 90 gives "东"; any bearing not matched keeps the default "北".
        if (bearing >= 67.5f && bearing < 112.5f) {
            directionStr = "东";
            captal = "卯山酉向";
        } else if (bearing >= 112.5f && bearing < 157.5f) {
            directionStr = "东南";
            captal = "巽山乾向";
        } else if (bearing >= 22.5f && bearing < 67.5f) {
            directionStr = "东北";
            captal = "艮山坤向";
        } else if (bearing >= 247.5f && bearing < 292.5f) {
            directionStr = "西";
            captal = "酉山卯向";
        } else if (bearing >= 202.5f && bearing < 247.5f) {
            directionStr = "西南";
            captal = "坤山艮向";
        } else if (bearing >= 292.5f && bearing < 337.5f) {
            directionStr = "西北";
            captal = "乾山巽向";
        }
        // The chain above never matches the south and north ranges, so this second test only ever
        // sets the text for bearings left at the default.
        if (bearing >= 157.5f && bearing < 202.5f) {
            directionStr = "南";
            captal = "午山子向";
        } else if (bearing < 22.5f || bearing >= 337.5f) {
            directionStr = "北";
            captal = "子山午向";
        }
        // The int cast truncates, so a bearing of 89.9 displays as "89°  东".
        mFcTvDirection.setText(((int)bearing)+"°  "+directionStr);
        TvDirection.setText("  "+captal);
        int mod=(int)bearing%30;
    }

    /**
     * Replaced on each initLocation call, which can run from initData and again from the
     * permission result.
     */
    public AMapLocationClient mLocationClient = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aLocation) {
            // Only results with error code 0 update the text; other results leave the previous
            // values showing.
            if (aLocation != null && aLocation.getErrorCode() == 0) {
                // With an empty address, the old location text is kept if the altitude text is
                // non-empty; otherwise it is blanked.
                mFcTvLocation.setText(aLocation.getAddress().isEmpty() ? (mFcTvAltitude.getText().toString().isEmpty() ? "" : mFcTvLocation.getText().toString()) : aLocation.getAddress());
                // An altitude of exactly 0 shows "手机不支持" the first time and afterward keeps the
                // earlier altitude text.
                mFcTvAltitude.setText(aLocation.getAltitude() == 0 ? (mFcTvAltitude.getText().toString().isEmpty() ? "手机不支持" : mFcTvAltitude.getText().toString()) : aLocation.getAltitude() + "m");

                mFcTvLatitude.setText(coordinateConvert(aLocation.getLatitude()));
                mFcTvLongitude.setText(coordinateConvert(aLocation.getLongitude()));
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Splits the decimal string and multiplies the fractional part by 60 twice, truncating each
     * step. For example, 31.5 gives 31, then 0.5×60 = 30.0, then 0.0×60 = 0.0, producing
     * "31°30'0''". The sign stays on the degrees, so -12.25 gives "-12°15'0''".
     */
    private String coordinateConvert(Double coordinate) {
        String strCoordinate = coordinate.toString();
        String[] split = strCoordinate.split("[.]");
        String s = split[0];
        Double cod = Double.parseDouble("0." + split[1]) * 60;
        split = cod.toString().split("[.]");
        s += "°" + split[0] + "'";
        cod = Double.parseDouble("0." + split[1]) * 60;
        split = cod.toString().split("[.]");
        s += split[0] + "''";
        return s;
    }

    /**
     * Destroys any existing client and builds a new one. It starts the client with the option
     * field, then hands it mLocationOption (high accuracy, address, no cache, sensor) and starts
     * it again. The 5000 ms interval is set on that object after it was passed to the client.
     */
    private void initLocation() {
        try {
            //初始化client
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(this);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }


            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //设置传感器定位数据
            mLocationOption.setSensorEnable(true);
//给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位间隔
            mLocationOption.setInterval(5 * 1000);
            //启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            // Any failure is only printed, so the location fields simply stay unfilled.
            e.printStackTrace();
        }

    }


    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when a manager exists, the active network is non-null, and that
        // network is both connected and in state CONNECTED; every other case returns false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void widgetClick(View v) {

    }

    public void initNewInteractionAdData(String adKey) {
        // A WeakReference lets the helper hold the activity without keeping it alive after it is
        // destroyed.
        NewInterstitialAdvertHelper newInterstitialAdvertHelper = new NewInterstitialAdvertHelper(new WeakReference<>(this), adKey);
        newInterstitialAdvertHelper.loadNewInterstitialAd();
    }


}
