/*
 * A draggable watermark overlay: a RelativeLayout that inflates a subclass layout, asks for
 * location permission and then starts repeating AMap location. The first usable fix goes to the
 * subclass's setLocationStr and triggers a live-weather request, whose text and temperature are
 * kept for getWeather and getTemp. Measure and layout passes keep the view inside its parent when
 * the parent or the view resizes; touch moves it by translation and turns short taps into clicks.
 * The protected helpers fill TextViews or an ImageView from a WaterMarkBaseBean, and
 * isFirstRefresh is one flag shared by setIMEI, setLogo and setPhoneNumber. The location client is
 * destroyed on detach and rebuilt on reattach.
 */
package com.peltevo.shugg.watermark.base;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitFactory_amap;
import com.peltevo.shugg.watermark.bean.WaterMarkBaseBean;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.network.APIFunction;
import com.peltevo.shugg.watermark.network.BaseWeatherModel;
import com.peltevo.shugg.watermark.network.LiveModel;
import com.peltevo.shugg.watermark.utils.BitmapUtils;
import com.peltevo.shugg.watermark.utils.GPSUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout, bind its views and render the location text. The Context must be a
 * FragmentActivity, because init and the permission helpers cast it to build RxPermissions.
 */
public abstract class Watermark_Base extends RelativeLayout {
    protected Context mContext;
    private int mParentWidth, mParentHeight;
    /**
     * Raw screen coordinates of the previous touch event, replaced on every move so each drag step
     * is incremental; the _old pair holds the down position for tap detection.
     */
    float lastX = 0, lastY = 0;
    float lastX_old = 0, lastY_old = 0;

    /**
     * Weather fields start empty so getTemp and getWeather return "" until a weather response with
     * data arrives.
     */
    protected String weatherStr = "";//天气
    protected String temp = "";
    /**
     * The location listener only forwards fixes while this is null or empty.
     */
    protected String locationStr;//定位

    public Watermark_Base(Context context) {
        this(context, null);
    }

    public Watermark_Base(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Watermark_Base(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * getLayoutId and initView run from the superclass constructor, so subclass implementations
     * run before the subclass's own field initializers.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView(view);
        //获得定位权限后开始定位
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) mContext);
        // RxPermissions emits true only when both location permissions are granted; on false,
        // location never starts and no weather is fetched.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            try {
                                setLocation();
                            } catch (Exception e) {
                                // The AMapLocationClient constructor can throw a checked
                                // exception, which is rethrown unchecked here.
                                throw new RuntimeException(e);
                            }
                        }
                    }

                });
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public abstract void setLocationStr(AMapLocation aMapLocation);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup viewGroup = (ViewGroup) this.getParent();
        if (viewGroup != null) {
            mParentWidth = viewGroup.getWidth();
            mParentHeight = viewGroup.getHeight();
            if (oldParentHeight != mParentHeight && oldParentHeight != 0) {
                Log.d("Watermark_Base", "oldParentHeight:" + oldParentHeight);
                Log.d("Watermark_Base", "mParentHeight:" + mParentHeight);
                Log.d("Watermark_Base", "mParentWidth:" + mParentWidth);
                Log.d("Watermark_Base", "getHeight:" + this.getHeight());
                // Views in the lower half keep their gap to the bottom; e.g. old height 1000, view
                // height 100, Y 800: gap 100, so a new parent height of 1500 gives Y 1300.
                // Upper-half views scale instead: Y 200 becomes 300.
                if (this.getY() + this.getHeight() / 2f > oldParentHeight / 2f) {
                    float dibudistance = oldParentHeight - this.getHeight() - this.getY();
                    this.setY(mParentHeight - this.getHeight() - dibudistance);
                } else {
                    this.setY(this.getY() * mParentHeight / oldParentHeight);
                }
            } else if (oldParentHeight == 0) {
                //第一次进入
                this.setY(mParentHeight - this.getHeight());
                this.setX(0);
            }
            oldParentHeight = mParentHeight;
        }
    }

    /**
     * Size from the previous layout pass, used to undo growth that would push the view past the
     * parent edge.
     */
    private int lastHeight = 0, lastWidth = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {//对layout发生了改变
            //检验是否越界
            if (this.getTranslationY() + this.getHeight() > mParentHeight) {
                this.setTranslationY(this.getTranslationY() - this.getHeight() + lastHeight);
            }
            if (this.getTranslationX() + this.getWidth() > mParentWidth) {
                this.setTranslationX(this.getTranslationX() - this.getWidth() + lastWidth + 10);
            }
        }
        // Recorded on every pass, changed or not, so the next comparison uses the latest size.
        lastHeight = this.getHeight();
        lastWidth = this.getWidth();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int sw = mParentWidth;
        int sh = mParentHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastX_old = (int) event.getRawX();
                lastY_old = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getRawX(),upY = (int) event.getRawY();
                // Down and up within 3 px on both axes counts as a tap and is turned into a click.
                if(Math.abs(upX-lastX_old)<3&&Math.abs(upY-lastY_old)<3){
                    performClick();
                }
                lastX_old = upX;
                lastY_old = upY;
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                // 偏移位置
                int offsetX = newX - (int) lastX;
                int offsetY = newY - (int) lastY;
                float l = this.getX() + offsetX;
                float t = this.getY() + offsetY;
                float r = this.getX() + this.getRight() + offsetX;
                float b = this.getY() + this.getHeight() + offsetY;

                //设置不能出界
                int moveX = l > 0 && r < sw ? offsetX : 0;
                int moveY = t > 0 && b < sh ? offsetY : 0;
                this.setTranslationX(this.getTranslationX() + moveX);
                this.setTranslationY(this.getTranslationY() + moveY);
                // lastX and lastY are updated even when movement was blocked, so a blocked offset
                // is dropped instead of building up.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        return true;
    }

    protected AMapLocationClient mLocationClient = null;
    /**
     * Each call builds a new client. Location repeats every 1000 ms in high-accuracy mode with GPS
     * preferred, and the listener acts only on error code 0.
     */
    protected void setLocation() throws Exception {
        mLocationClient = new AMapLocationClient(mContext);
        // 设置定位回调监听
        mLocationClient.setLocationListener((location -> {
            if (location != null) {
                if (location.getErrorCode() == 0 && TextUtils.isEmpty(locationStr)) {
                    setLocationStr(location);
                    // isFirstGet is cleared only when a weather response with data arrives, so
                    // every accepted fix before then issues another request.
                    if (isFirstGet) getWeather(location.getAdCode());

                }
            }
        }));
        //初始化定位参数
        AMapLocationClientOption mLocationOption  = new AMapLocationClientOption();
        //设置定位模式 为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1000);//设置定位间隔,单位毫秒
        mLocationOption.setOnceLocation(false);//获取一次定位结果
        mLocationOption.setSensorEnable(true);//设置是否返回传感器信息
        mLocationOption.setGpsFirst(true);  //设置优先返回GPS定位结果
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Set only when detach actually destroyed a client, so reattach restarts location only if it
     * had been running.
     */
    private boolean locationReleased = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (locationReleased) {
            locationReleased = false;
            try {
                setLocation();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The client is stopped, destroyed and dropped; setLocation builds a new one on reattach.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            locationReleased = true;
        }
        super.onDetachedFromWindow();
    }



    /**
     * True until weather data has been stored.
     */
    private boolean isFirstGet = true;//获取天气

    /**
     * Shared by setIMEI, setLogo and setPhoneNumber: whichever clears it first stops the one-time
     * work in all three.
     */
    protected boolean isFirstRefresh = true;

    /**
     * Parent height from the previous measure; 0 means none has been recorded yet.
     */
    private int oldParentHeight = 0;

    private void getWeather(String adCode) {
        // The adCode from the location fix selects the area. The response only sets fields and
        // touches no views; subclasses read them through getWeather and getTemp.
        RetrofitFactory_amap.getInstence().create(APIFunction.class).getWeather(adCode, MyConstants.WeatherKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<BaseWeatherModel>() {
                    @Override
                    public void onNext(BaseWeatherModel baseWeatherModel) {
                        List<LiveModel> liveModels = baseWeatherModel.getLives();
                        if (liveModels != null && liveModels.size() > 0) {
                            // Only the first live entry is used; an empty or null list leaves the
                            // fields as they were and isFirstGet set.
                            weatherStr = liveModels.get(0).getWeather();
                            temp = liveModels.get(0).getTemperature();
                            isFirstGet = false;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    public String getTemp() {
        // The degree sign is added only to a non-empty value, e.g. "23" becomes "23°".
        if (temp.isEmpty()) return temp;
        return temp + "°";
    }

    public String getWeather() {
        return weatherStr;
    }

    public TelephonyManager getTelephone() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 自定义水印相关的
     */
    protected void setNormalText(TextView tvControl, WaterMarkBaseBean controlBean, String type) {
        // Visibility follows isShown only when the control is enabled. Empty content shows
        // "<type>：未填写", and otherwise the content is shown as it is. getContent must not be null.
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            if (controlBean.getContent().isEmpty())
                tvControl.setText(String.format("%s：未填写", type));
            else
                tvControl.setText(controlBean.getContent());
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setNormalText, but non-empty content is prefixed with the type, e.g. type "姓名" and
     * content "A" give "姓名：A".
     */
    protected void setNormalText2(TextView tvControl, WaterMarkBaseBean controlBean, String type) {
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            if (controlBean.getContent().isEmpty())
                tvControl.setText(String.format("%s：未填写", type));
            else
                tvControl.setText(String.format("%s：%s", type, controlBean.getContent()));
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }


    protected void setLatLang(TextView tvControl, WaterMarkBaseBean controlBean, AMapLocation aMapLocation){
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            // Before the first fix the line keeps its text.
            if (aMapLocation == null) {
                return;
            }
            String format = controlBean.getFormat();
            // Stored in the bean as "lat&&lng", raw and unformatted; GPSUtils then formats it with
            // the bean's format for display.
            String location = aMapLocation.getLatitude() + "&&" + aMapLocation.getLongitude();
            controlBean.setContent(location);
            tvControl.setText(String.format("经纬度：%s", GPSUtils.getLatLongFormat(location, format)));
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setLatLang, but shows the formatted coordinates without the "经纬度：" label.
     */
    protected void setLatLang_2(TextView tvControl, WaterMarkBaseBean controlBean, AMapLocation aMapLocation){
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            if (aMapLocation == null) {
                return;
            }
            String format = controlBean.getFormat();
            String location = aMapLocation.getLatitude() + "&&" + aMapLocation.getLongitude();
            controlBean.setContent(location);
            String latLongFormat = GPSUtils.getLatLongFormat(location, format);
            tvControl.setText(String.format("%s",latLongFormat));
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }
    protected void setAltitude(TextView tvControl, WaterMarkBaseBean controlBean, AMapLocation aMapLocation){
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            if (aMapLocation == null) {
                return;
            }
            String substring ;
            // An altitude of exactly 0 is treated as unsupported. The bean stores the whole
            // displayed string, label included, unlike the raw coordinates stored by setLatLang.
            if (aMapLocation.getAltitude()==0) {
                substring="海拔：您的手机不支持";
                tvControl.setText("海拔：您的手机不支持");
            } else {
                substring = String.format("海拔：%s", aMapLocation.getAltitude());
                tvControl.setText(substring);
            }
            controlBean.setContent(substring);
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }

    /**
     * Identifier shown by setIMEI. It starts as ANDROID_ID and can be replaced by bean content and
     * then by the device ID.
     */
    String stringAndroidId = "";

    protected void setIMEI(TextView tvControl, WaterMarkBaseBean controlBean) {
        if (controlBean.isControlShown()) {
            tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
            // The starting value is ANDROID_ID, replaced by bean content that is non-empty and not
            // "null". With READ_PHONE_STATE granted, a device ID found by getDeviceId replaces
            // both.
            if (isFirstRefresh) {
                stringAndroidId = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
                if (!TextUtils.isEmpty(controlBean.getContent()) && !controlBean.getContent().equals("null"))
                    stringAndroidId = controlBean.getContent();
                RxPermissions rxPermission = new RxPermissions((FragmentActivity) mContext);
                rxPermission.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    String id = getDeviceId(mContext);
                                    // Multi-slot IDs come joined by "#", and only the first slot
                                    // is kept: "111#222" gives "111". The "null" check catches
                                    // String.valueOf(null) results.
                                    if (id != null && id.contains("#"))
                                        id = id.split("#")[0];
                                    if (!TextUtils.isEmpty(id) && !id.equals("null"))
                                        stringAndroidId = id;
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Text and bean are set on completion, whether or not permission
                                // was granted, and isFirstRefresh is cleared here, after the
                                // permission result.
                                super.onComplete();
                                controlBean.setContent(stringAndroidId);
                                tvControl.setText(MessageFormat.format("IMEI：{0}", stringAndroidId));
                                isFirstRefresh = false;
                            }
                        });
            }
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }

    protected void setLogo(ImageView ivControl, WaterMarkBaseBean controlBean) {
        if (controlBean.isControlShown()) {
            // Visibility and image are set only on the first refresh; later calls with the control
            // enabled leave the ImageView unchanged.
            if (isFirstRefresh) {
                ivControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
                if (controlBean.getContent().isEmpty())
                    Glide.with(mContext).load(R.mipmap.icon_watermark_moude_photo).into(ivControl);
                else {
                    // A non-editable control with content is forced visible, whatever isShown
                    // says.
                    if (!controlBean.isControlEdit())
                        ivControl.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(BitmapUtils.stringToBitmap(controlBean.getContent())).into(ivControl);
                }
                isFirstRefresh = false;
            }
        } else {
            ivControl.setVisibility(View.GONE);
        }
    }

    protected void setPhoneNumber(TextView tvControl, WaterMarkBaseBean controlBean) {

        if (controlBean.isControlShown()) {
            if (isFirstRefresh) {
                // Cleared before the permission request, unlike setIMEI, which clears it in
                // onComplete.
                isFirstRefresh = false;
                tvControl.setVisibility(controlBean.isShown() ? View.VISIBLE : View.GONE);
                RxPermissions rxPermission = new RxPermissions((FragmentActivity) mContext);
                rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    String phoneNumber = getTelephone().getLine1Number();
                                    // Bean content always wins over the SIM line number; the line
                                    // number is saved into the bean only when the bean is empty.
                                    if (!TextUtils.isEmpty(controlBean.getContent())) {
                                        tvControl.setText("手机号：" + controlBean.getContent());
                                    } else {
                                        if (!TextUtils.isEmpty(phoneNumber)) {
                                            tvControl.setText("手机号：" + phoneNumber);
                                            controlBean.setContent(phoneNumber);
                                        } else
                                            tvControl.setText("手机号：手机号未获取到，请手动填写");
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(controlBean.getContent())) {
                                        tvControl.setText("手机号：" + controlBean.getContent());
                                    } else {
                                        tvControl.setText("手机号：手机号未获取到，请手动填写");
                                    }
                                }
                            }
                        });
            }
        } else {
            tvControl.setVisibility(View.GONE);
        }
    }

    /**
     * Tries getImei by reflection first, per slot when getPhoneCount reports more than one, then
     * falls back to getDeviceId. Exceptions are swallowed and the result is "" if nothing worked.
     * Multi-slot values are joined with "#", e.g. two slots give "a#b".
     */
    private static String getDeviceId(Context context) {
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simCount = 0;
        if (TextUtils.isEmpty(deviceId)) {
            try {
                List<String> deviceIds = new ArrayList<>();
                Method getSimCount = telephonyManager.getClass().getMethod("getPhoneCount");
                boolean isAccess = getSimCount.isAccessible();
                getSimCount.setAccessible(true);
                // If this reflection fails, simCount stays 0, so the fallback calls the
                // single-slot getDeviceId.
                simCount = Integer.parseInt(String.valueOf(getSimCount.invoke(telephonyManager)));
                getSimCount.setAccessible(isAccess);
                if (simCount <= 1) {
                    Method getDeviceId = telephonyManager.getClass().getMethod("getImei");
                    isAccess = getDeviceId.isAccessible();
                    getDeviceId.setAccessible(true);
                    // String.valueOf turns a null result into "null", which is non-empty, so the
                    // fallback is skipped; callers filter it out.
                    deviceId = String.valueOf(getDeviceId.invoke(telephonyManager));
                    getDeviceId.setAccessible(isAccess);
                } else {
                    for (int i = 0; i < simCount; i++) {
                        Method getDeviceId = telephonyManager.getClass().getMethod("getImei", int.class);
                        isAccess = getDeviceId.isAccessible();
                        getDeviceId.setAccessible(true);
                        deviceIds.add(String.valueOf(getDeviceId.invoke(telephonyManager, i)));
                        getDeviceId.setAccessible(isAccess);
                    }
                    if (deviceIds.size() != 0)
                        deviceId = TextUtils.join("#", deviceIds);
                }
            } catch (Exception localException) {
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            try {
                if (simCount <= 1) {
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    List<String> deviceIds = new ArrayList<>();
                    for (int i = 0; i < simCount; i++) {
                        Method getDeviceId = telephonyManager.getClass().getMethod("getDeviceId", int.class);
                        boolean isAccess = getDeviceId.isAccessible();
                        getDeviceId.setAccessible(true);
                        deviceIds.add(String.valueOf(getDeviceId.invoke(telephonyManager, i)));
                        getDeviceId.setAccessible(isAccess);
                    }
                    if (deviceIds.size() != 0)
                        deviceId = TextUtils.join("#", deviceIds);
                }
            } catch (Exception localException) {
            }
        }
        return deviceId;
    }


}
