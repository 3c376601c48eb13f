/*
 * Shows a compass screen that turns a dial from orientation sensor readings and prints heading,
 * magnetic field strength, air pressure, coordinates, altitude and address. Sensor callbacks store
 * readings in static fields and post messages to a handler that refreshes the field strength and
 * pressure text. A runnable reposted every 20 ms on mHandler eases the shown angle toward the
 * latest target and rewrites the heading text. Location comes from a one-shot query plus a
 * repeating AMap client whose listener fills the coordinate views. Skins are dial and pointer
 * drawable pairs chosen by a saved index; onResume needs the sensor manager from initData and the
 * adapter from initView.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fh.amap.map.utils.FhAmapLocationManager;
import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.SkinAdapter;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.SkinBean;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.ui.base.BaseActivity;
import com.peltevo.shugg.custom.CompassView;
import com.peltevo.shugg.util.GetAddressUtil;
import com.peltevo.shugg.util.MPPGatherUtil;
import com.peltevo.shugg.util.PackageUtil;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.dialog.InteractionAdvertDialog;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tino.library.customeview.CustomTitleBar;

public class  CompassActivity extends BaseActivity implements SensorEventListener {
    /**
     * Filled from SkinBean.getMemosByDate on each onResume and handed whole to the adapter.
     */
    List<SkinBean> SkinBeans;

    private AccelerateInterpolator mInterpolator;

    private SensorManager mSensorManager;

    /**
     * Stays true from initData until onResume; while true the updater neither draws nor reposts
     * itself.
     */
    private boolean mStopDrawing;
    private CompassView mFcCompassView;

    private ImageView compass_zhizhen;
    private TextView mFcTvLocation;
    private TextView mFcTvDirection;
    private TextView mFcTvLatitude;
    private TextView mFcTvLongitude;
    private TextView mFcTvAltitude;
    private TextView mFvTvGeomagnetic;
    private TextView mFcTvAir;

    private static FragmentActivity comContext;
    private ImageView mFcTvSkin;

    private ImageView mCompassLock;

    /**
     * Angle the dial currently shows, moved a fraction of the way toward mTargetDirection on each
     * 20 ms tick.
     */
    private float mDirection;
    /**
     * Latest orientation reading, negated and kept in 0 to 360 so the dial turns opposite to the
     * phone.
     */
    private float mTargetDirection;
    /**
     * Cap in degrees for the clamped distance in the updater; after clamping its magnitude is at
     * most 1.0.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;

    private SkinBean skinbean;
    private static InteractionAdvertDialog advertDialog;
    protected final Handler mHandler = new Handler();

    /**
     * A handler that writes to the field strength and pressure views of this instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = 0;
            i = msg.what;
            if (msg.what == 1002) {
                if (advertDialog != null) {
                    if (advertDialog.isShowing()) {
                        //不操作
                    }
                }
            }

            // Every message, whatever its what value, ends up here, so each accelerometer,
            // magnetic or pressure event refreshes the text once both gravity and geomagnetic have
            // arrived.
            if (gravity != null && geomagnetic != null) {
                boolean success = SensorManager.getRotationMatrix(r, I, gravity, geomagnetic);
                if (success) {
                    // 地磁强度
                    float geomagneticValue = I[3] * r[0] * geomagnetic[0]
                            + I[3] * r[1] * geomagnetic[1]
                            + I[3] * r[2] * geomagnetic[2]
                            + I[4] * r[3] * geomagnetic[0]
                            + I[4] * r[4] * geomagnetic[1]
                            + I[4] * r[5] * geomagnetic[2]
                            + I[5] * r[6] * geomagnetic[0]
                            + I[5] * r[7] * geomagnetic[1]
                            + I[5] * r[8] * geomagnetic[2];
                    // The value is the dot product of I's second row (I[3..5]) with r applied to
                    // the raw magnetic vector, truncated toward zero, so 47.9 shows as "47uT".
                    mFvTvGeomagnetic.setText((int) geomagneticValue + "uT");
                    // Zero means no pressure reading yet, so the previous text is left; for
                    // example 1013.2468 shows as "1013.25hPa" with the "0.00" format.
                    if (pressure != 0) {
                        mFcTvAir.setText(format.format(pressure) + "hPa");
                    }
                }
            }

        }
    };
    /**
     * Static sensor buffers shared by every instance; onSensorChanged replaces the references and
     * the handler reads them.
     */
    private static float[] gravity;
    private static float[] geomagnetic;
    private static float pressure;
    /**
     * Output buffers reused by each getRotationMatrix call on the handler.
     */
    private static float[] r = new float[9];
    private static float[] I = new float[9];
    private static DecimalFormat format = new DecimalFormat("0.00");
    private static Drawable drawable = null;
    private SkinAdapter adapter;
    private RecyclerView recyclerView;
    private CustomTitleBar ab_ctb_title;
    private boolean isExit = false;

    private PermissionExplainDialog permissionLocationDialog;

    private SharedPreferences sharedPreferences1;
    private RxPermissions rxPermissions;
    /**
     * Cleared in onDestroy so the next updater run neither draws nor reposts.
     */
    private boolean flag = true;

    @Override
    public void initView(View view) {
        // This store holds the chosen skin index under "which"; the first-run flag lives in the
        // separate "my_preferences" store.
        sharedPreferences1 = getSharedPreferences("my_preferences1", Context.MODE_PRIVATE);
        checkLocationPermission();

        // The index must stay in 0 to 5, because it selects entries 2k and 2k+1 of the
        // twelve-entry SnikArray.
        int which = sharedPreferences1.getInt("which", 0);
        drawable = getResources().getDrawable(SnikArray[which * 2]);

        // The delayed message has no effect of its own beyond triggering the shared sensor text
        // refresh.
        handler.sendEmptyMessageDelayed(1002, 1000);

        mFcCompassView = (CompassView) view.findViewById(R.id.fc_compass_view);
        mFcTvLocation = (TextView) view.findViewById(R.id.fc_tv_location);
        mFcTvDirection = (TextView) view.findViewById(R.id.fc_tv_direction);
        mFcTvLatitude = (TextView) view.findViewById(R.id.fc_tv_latitude);
        mFcTvLongitude = (TextView) view.findViewById(R.id.fc_tv_longitude);
        mFcTvAltitude = (TextView) view.findViewById(R.id.fc_tv_altitude);

        mFvTvGeomagnetic = (TextView) view.findViewById(R.id.fv_tv_geomagnetic);
        compass_zhizhen = (ImageView) view.findViewById(R.id.compass_zhizhen);
        recyclerView = (RecyclerView) view.findViewById(R.id.skin_list);
        ab_ctb_title = (CustomTitleBar) view.findViewById(R.id.ab_ctb_title);
        ab_ctb_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mFcTvAir = (TextView) view.findViewById(R.id.fc_tv_air);

        mCompassLock = (ImageView) findViewById(R.id.fc_compass_lock);
        // When locked, the updater keeps reposting but skips both the dial rotation and the
        // heading text, so the screen freezes on the last reading.
        view.findViewById(R.id.fc_compass_lock).setOnClickListener(v -> {
            isLock = !isLock;
            mCompassLock.setImageDrawable(isLock ? getResources().getDrawable(R.mipmap.compass_ic_lock) : getResources().getDrawable(R.mipmap.compass_ic_unlock));
            ToastUtil.showToastShort(isLock ? "锁定状态" : "解锁状态");
        });

        SharedPreferences sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        int isFirst = sharedPreferences.getInt("isfirst", 0);
        // Seeding happens once, because the flag is written before the six records are saved;
        // clearing that store would seed them again.
        if (isFirst == 0) {
            // 首次运行时写入默认皮肤
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("isfirst", 1);
            editor.apply();
            initSnik();
        }

        // The adapter must exist before setSelect, which is called right after and uses it.
        initialRecyclerView();
        setCompassImg();
        setSelect(which);
    }

    /**
     * Saves six SkinBean records, one per compass_skin background, each stamped with the current
     * time from getCurFormatDate.
     */
    private void initSnik() {
        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_1);
        skinbean.save();

        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_2);
        skinbean.save();

        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_3);
        skinbean.save();

        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_4);
        skinbean.save();

        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_5);
        skinbean.save();

        skinbean = new SkinBean(getCurFormatDate());
        skinbean.setCreateDate(getCurFormatDate());
        skinbean.setBackground(R.mipmap.compass_skin_6);
        skinbean.save();
    }

    /**
     * Builds a new formatter per call and returns the current time as "yyyy-MM-dd HH:mm:ss", for
     * example "2000-01-31 08:05:09"; it returns null if formatting throws.
     */
    public static String getCurFormatDate() {
        String result = null;
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String dateString = formatter.format(currentTime);
            result = dateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // result返回出一个字符串格式的当前时间
        return result;
    }

    // 表盘与指针图片成对存放：偶数位为表盘，奇数位为指针
    int SnikArray[] = {R.mipmap.compass_img_1, R.mipmap.compass_img_1_zz, R.mipmap.compass_img_2, R.mipmap.compass_img_2_zz, R.mipmap.compass_img_3, R.mipmap.compass_img_3_zz,
            R.mipmap.compass_img_4, R.mipmap.compass_img_4_zz, R.mipmap.compass_img_5, R.mipmap.compass_img_5_zz, R.mipmap.compass_img_6, R.mipmap.compass_img_6_zz};

    private void initialRecyclerView() {
        adapter = new SkinAdapter(this);
        initRecyclerView(recyclerView,adapter);
        // List position k is taken as the k-th dial and pointer pair, so the list must keep its
        // items in SnikArray order and hold no more than six.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mFcCompassView.updateDrawable(getResources().getDrawable((SnikArray[position * 2])));
            compass_zhizhen.setImageDrawable(getResources().getDrawable(SnikArray[position * 2 + 1]));
            setSelect(position);
            // Persisting the index lets initView and setCompassImg restore the same skin on the
            // next launch.
            sharedPreferences1.edit().putInt("which", position).apply();
        });
    }

    public void setSelect(int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * Lays the list out horizontally, then turns off item animations and nested scrolling before
     * attaching the adapter.
     */
    public void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//列表水平方向排布
        recyclerView.setLayoutManager(layoutManager);
        optimizeRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void getMemo() {
        SkinBeans = SkinBean.getMemosByDate();
        adapter.replaceData(SkinBeans);
    }

    /**
     * The helper reaches the activity only through a WeakReference and is itself a local, so only
     * this load call uses it.
     */
    public void initNewInteractionAdData(String build_user_action_set_id) {
        //新建插屏广告助手
        NewInterstitialAdvertHelper advertHelper = new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>(this), build_user_action_set_id);

        advertHelper.loadNewInterstitialAd();
    }

    /**
     * The dialog is stored in the static field that the handler checks for message 1002.
     */
    public void initInteractionAdData() {
        advertDialog = new InteractionAdvertDialog(this, "mainad");
        handler.sendEmptyMessageDelayed(1002, 1000);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_compass;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
    }

    @Override
    public void initParams(Bundle parms) {
    }

    @Override
    protected void initData() {
        // Starting both angles at 0 means the updater has nothing to ease until the first
        // orientation event arrives.
        mDirection = 0.f;
        mTargetDirection = 0.f;
        mInterpolator = new AccelerateInterpolator();
        mStopDrawing = true;
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        initLocation();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // The upload runs only when fine location is already held and the UMENG_CHANNEL value is
        // "oppo" or "vivo".
        if(!MyApplication.lacksPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) && ("oppo".equals(PackageUtil.getChannelName("UMENG_CHANNEL")) || "vivo".equals(PackageUtil.getChannelName("UMENG_CHANNEL")) )){
            MPPGatherUtil.upload();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("xxx", "onResume: ");
        // Each sensor registered here is released by unregisterListener(this) in onPause and
        // onDestroy; missing sensors come back null from getDefaultSensor.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Clearing the stop flag before posting lets the first updater run pass its guard and keep
        // the 20 ms loop going.
        mStopDrawing = false;
        mHandler.postDelayed(mCompassViewUpdater, 20);
        flag = true;

        // Reloads the skin records so the list reflects what is stored each time the screen
        // returns.
        getMemo();
    }



    /**
     * Only the dial depends on skin_compass being unset; the pointer is set from the saved index
     * in every case.
     */
    private void setCompassImg() {
        String skinCompass = (String) SPUtils.get(this, "skin_compass", "");
        int which = sharedPreferences1.getInt("which", 0);
        //未保存过皮肤时使用默认表盘
        if (skinCompass.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setInternet(SnikArray[which * 2]);
                }
            }).start();

        }
        compass_zhizhen.setImageDrawable(getResources().getDrawable(SnikArray[which * 2 + 1]));
    }

    private void checkLocationPermission(){
        // Holds the time of the last permission request in milliseconds, 0 when never asked.
        long permissionFlag = (long)SPUtils.get(this,"phone_location",0L);
        long nowTmpFlag = System.currentTimeMillis();
        // 距上次申请超过两天才再次申请权限
        if(nowTmpFlag - permissionFlag >= 2 * 24 * 60 * 60 * 1000){
            // The time is written before asking, so a refusal still waits two days before the next
            // request.
            SPUtils.put(this,"phone_location",System.currentTimeMillis());
            if (permissionLocationDialog == null){
                permissionLocationDialog = new PermissionExplainDialog(this,"1.定位权限：用于指南针位置定位功能;\n" +
                        "2.存储权限：用于分析当前定位;\n" +
                        "3.设备信息权限：用于识别设备，进行定位分析修复问题和安全保障等功能。");
            }
            permissionLocationDialog.show();
            // granted reflects the combined result of all five requested permissions, and the
            // explain dialog is dismissed when it arrives.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                if (permissionLocationDialog != null){
                    permissionLocationDialog.dismiss();
                }
                if (!granted) {
                    ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                } else {
                    if ("oppo".equals(PackageUtil.getChannelName("UMENG_CHANNEL")) || "vivo".equals(PackageUtil.getChannelName("UMENG_CHANNEL"))) {
                        MPPGatherUtil.upload();
                    }
                    initLocation();
                }
            });
        }else{
            if(!MyApplication.lacksPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)){
                initLocation();
            }else{
                ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // The updater field is set at construction, so this branch runs each time and stops the
        // reposting loop.
        if (mCompassViewUpdater != null) {
            flag = false;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * The argument goes to getDrawable, so it is a drawable resource id; the same image is given
     * to both dial and pointer, and the static drawable set in initView is returned.
     */
    public Drawable getInternet(int url) {
        handler.sendEmptyMessage(1001);
        mFcCompassView.updateDrawable(getResources().getDrawable(url));
        compass_zhizhen.setImageDrawable(getResources().getDrawable(url));
        return drawable;
    }

    public void setInternet(int url) {
        // Message 1001 only triggers the shared sensor text refresh in the handler.
        handler.sendEmptyMessage(1001);
        mFcCompassView.updateDrawable(getResources().getDrawable(url));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are released here, but the updater loop keeps running because neither
        // mStopDrawing nor flag changes.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Accelerometer, magnetic and pressure events post a message; orientation events
                // do not, since the 20 ms updater reads mTargetDirection itself.
                gravity = event.values;
                handler.sendEmptyMessage(0);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values;
                handler.sendEmptyMessage(0);
                break;
            case Sensor.TYPE_ORIENTATION:
                // values[0]: 手机绕 Z 轴旋转的角度. 0 = 北, 90 = 东, 180 = 南, 270 = 西
                mTargetDirection = normalizeDegree(event.values[0] * -1.0f);
                break;
            case Sensor.TYPE_PRESSURE:
                pressure = event.values[0];
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    protected Runnable mCompassViewUpdater = new Runnable() {
        @Override
        public void run() {
            // Once any guard fails the runnable does not repost, so the loop stays stopped until
            // onResume posts it again.
            if(flag && mFcCompassView != null && !mStopDrawing){
                if (!isLock) {
                    if (mDirection != mTargetDirection) {

                        // calculate the short routine
                        float to = mTargetDirection;
                        // Picks the shorter way round: shown 350 and target 10 give 10 − 350 =
                        // −340, so to becomes 370 and the dial turns 20° forward, not 340° back.
                        if (to - mDirection > 180) {
                            to -= 360;
                        } else if (to - mDirection < -180) {
                            to += 360;
                        }

                        // limit the max speed to MAX_ROTATE_DEGREE
                        float distance = to - mDirection;
                        // The clamp bounds distance to ±1.0, so the test below sees a magnitude of
                        // at most 1.0 and selects 0.3.
                        if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                            distance = distance > 0 ? MAX_ROATE_DEGREE : (-1.0f * MAX_ROATE_DEGREE);
                        }

                        // need to slow down if the distance is short
                        mDirection = normalizeDegree(mDirection
                                + ((to - mDirection) * mInterpolator.getInterpolation(Math
                                .abs(distance) > MAX_ROATE_DEGREE ? 0.4f : 0.3f)));
                        mFcCompassView.updateDirection(mDirection);
                    }
                    updateDirection();
                }
                mHandler.postDelayed(mCompassViewUpdater, 20);
            }
        }
    };

    private float normalizeDegree(float degree) {
        // Adding 720 keeps Java's remainder non-negative for inputs down to −720: −90 gives 630 %
        // 360 = 270.
        return (degree + 720) % 360;
    }

    private void updateDirection() {
        // Negating again turns the dial angle back into the sensor heading: a target of 270
        // becomes −270, then 450 % 360 = 90, shown as "90°  东".
        float direction = normalizeDegree(mTargetDirection * -1.0f);
        String directionString = "北";
        // South is matched separately below. Readings under 22.5 or from 337.5 on always show 北,
        // whatever this chain returns.
        String otherDirection = direction >= 67.5f && direction < 112.5f ? "东"
                : direction >= 112.5f && direction < 157.5f ? "东南"
                : direction >= 22.5f && direction < 67.5f ? "东北"
                : direction >= 247.5f && direction < 292.5f ? "西"
                : direction >= 202.5f && direction < 247.5f ? "西南"
                : direction >= 292.5f && direction < 337.5f ? "西北" : "北";
        // Each label covers 45° centred on its point, so 170 falls in 157.5 to 202.5 and reads 南,
        // while 100 reads 东.
        if (direction >= 157.5f && direction < 202.5f) {
            directionString = "南";
        } else if (!(direction < 22.5) && !(direction >= 337.5f)) {
            directionString = otherDirection;
        }
        mFcTvDirection.setText((int) direction + "°" + "  " + directionString);
        int degree = ((int) direction % 30);

    }


    private boolean isLock = false;
    private PowerManager powerManager = null;
    /**
     * Converts decimal degrees to degrees, minutes and truncated seconds by splitting
     * Double.toString at the point, so the value must print in plain decimal form with a point:
     * 30.5 gives "30", then 0.5 × 60 = 30.0 gives "30", then 0.0 × 60 gives "0", making
     * "30°30'0''".
     */
    private String coordinateConvert(Double dou) {
        String dou1 = dou.toString();
        String[] doustr = dou1.split("[.]");//截取字符串，获取小数点前面的字符串，即度；
        String degree = doustr[0];//获取度数
        String[] miutestr = Double.valueOf(Double.parseDouble("0." + doustr[1]) * 60).toString().split("[.]"); //获取小数部分的值，并*60
        Double secondsstr = Double.valueOf(Double.parseDouble("0." + miutestr[1]) * 60); //求秒
        return degree + "°" + miutestr[0] + "'" + secondsstr.toString().split("[.]")[0] + "''";

    }

    /**
     * 定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only fixes with error code 0 update the views; failed or null fixes leave the
            // previous text.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // An empty address keeps the current location text, unless the altitude text is
                // still empty, in which case the location is cleared.
                mFcTvLocation.setText(aMapLocation.getAddress().isEmpty() ? mFcTvAltitude.getText().toString().isEmpty() ? "" : mFcTvLocation.getText().toString() : aMapLocation.getAddress());
                // An altitude of exactly 0.0 keeps the last shown value, or "手机不支持" if none was
                // shown yet; otherwise 12.5 shows as "12.5m".
                mFcTvAltitude.setText(aMapLocation.getAltitude() == 0.0 ? mFcTvAltitude.getText().toString().isEmpty() ? "手机不支持" : mFcTvAltitude.getText().toString() : aMapLocation.getAltitude() + "m");
                mFcTvLatitude.setText(coordinateConvert(aMapLocation.getLatitude()));
                mFcTvLongitude.setText(coordinateConvert(aMapLocation.getLongitude()));
            }
        }

    };
    /**
     * 定位
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Default-built option given to the client before mLocationOption is configured.
     */
    AMapLocationClientOption option = new AMapLocationClientOption();

    /**
     * Runs a one-shot location query and restarts a repeating client whose listener fills the
     * views; any exception from either path is printed and swallowed, leaving the views as they
     * were.
     */
    private void initLocation() {
        try {
            FhAmapLocationManager.getInstance(CompassActivity.this).queryCurrentLocation(new FhAmapLocationManager.OnResultCallBack() {
                @Override
                public void onSucceed(AMapLocation aMapLocation) {
                    GetAddressUtil.getAddress(CompassActivity.this, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // The address text comes from the static GetAddressUtil.mLocationResult, read
                    // right after getAddress is called with longitude then latitude.
                    mFcTvLocation.setText(GetAddressUtil.mLocationResult);
                    mFcTvLatitude.setText(coordinateConvert(aMapLocation.getLatitude()));
                    mFcTvLongitude.setText(coordinateConvert(aMapLocation.getLongitude()));
                }

                @Override
                public void onFailed(int i, String s) {

                }
            });

            // A client left from an earlier call is stopped and released before being replaced,
            // since initLocation can run from both initData and the permission result.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(CompassActivity.this);
            mLocationClient.setLocationListener(mLocationListener);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            if (null != mLocationClient) {
                // The client starts first with the default option, then is given the configured
                // mLocationOption and started again below.
                mLocationClient.setLocationOption(option);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);//设置是否返回地址信息
            mLocationOption.setLocationCacheEnable(false);//设置是否开启定位缓存机制
            mLocationOption.setSensorEnable(true);//是否开启方向传感器
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(5 * 1000);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a connectivity manager exists and its active network is connected
     * with state CONNECTED; any missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) { // 当前设备已经联网
                    return true;
                }
            }
        }
        return false;
    }
}
