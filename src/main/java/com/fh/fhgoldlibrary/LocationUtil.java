/*
 * Gets one device location and hands it to a caller, either directly or after sending it in a
 * coordinate-conversion request, and offers static helpers that turn coordinates into address
 * text. Callers set app details once through init, take the shared instance from getInstance,
 * optionally chain setBackstage and setRadius, then call getLocation with a ResultListener.
 * getLocation checks that a provider is on and a permission is held, tries a cached fix, registers
 * for updates, and passes the cached fix (possibly null) to displayLocationInfo, which the update
 * listener also calls later.
 */
package com.fh.fhgoldlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fh.fhgoldlibrary.bean.CoordinateModel;
import com.fh.fhgoldlibrary.retrofit.RetrofitMethod;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.chengdu.AESEncrypUtil;
import com.fh.fhgoldlibrary.utils.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位工具类
 */
public class LocationUtil {
    /**
     * Static app details filled only by init and read by the two-argument getLocation; they stay
     * null or 0 until init runs.
     */
    public static String mPkg;  //包名
    public static String mVersionName; //版本号
    public static int mVersionCode; //版本CODE
    public static String mChannel; //渠道
    public static String mBrand; //品牌
    /**
     * Set on each successful getLocation call; because the instance is shared, a later call
     * replaces the listener that pending updates and network replies report to.
     */
    private ResultListener resultListener;
    /**
     * Assigned in getLocation and set to null in displayLocationInfo once a non-null fix arrives,
     * so updates are removed only once.
     */
    private LocationManager locationManager;
    private static LocationUtil locationUtil;
    private static Context appContext;
    private static final String TAG = "LocationUtils";
    /**
     * Held as text because it is joined into the encrypted string sent with each conversion
     * request.
     */
    private String versionCode;//版本号
    private String packageName;//包名
    /**
     * Read each time a conversion request is sent, so a setRadius call made before that moment
     * changes the radius in the request.
     */
    private String radius = "100";//半径
    /**
     * Lets only the first init call store values; nothing resets it.
     */
    private static boolean isInited =false ;//初始化
    /**
     * When true, a non-null fix goes through coordinateConvert to netWorkListener; when false it
     * goes straight to localListener with no request.
     */
    private boolean isBackstage = true;//是否后台

    private LocationUtil() {
    }

    /**
     * Later calls are ignored even with other values, e.g. init("a", ...) then init("b", ...)
     * leaves mChannel as "a".
     */
    public static void init(String channel, String pkg, String versionName, int versionCode,String brand) {
        if (!isInited) {
            mChannel = channel;
            mPkg = pkg;
            mVersionName = versionName;
            mVersionCode = versionCode;
            mBrand = brand;
            isInited = true;
        }
    }

    public boolean isBackstage() {
        return isBackstage;
    }

    /*是否后台
     * **/
    public LocationUtil setBackstage(boolean backstage) {
        // Returns the shared instance so calls chain, e.g.
        // getInstance().setBackstage(false).setRadius("500").getLocation(...).
        isBackstage = backstage;
        return getInstance();
    }

    public String getRadius() {
        return radius;
    }

    /*半径*/
    public LocationUtil setRadius(String radius) {
        this.radius = radius;
        return getInstance();
    }

    /**
     * Creates the instance on first use; every later call returns the same object, so all callers
     * share its fields.
     */
    public static LocationUtil getInstance() {
        if (locationUtil == null)
            locationUtil = new LocationUtil();
        return locationUtil;
    }

    /**
     * 获取定位信息
     *
     * @param activity       Activity
     * @param resultListener 成功&失败结果
     */
    public void getLocation(final Activity activity, final ResultListener resultListener) {
        // An exception thrown anywhere in the body, such as from getSystemService, is caught at
        // the end and handed to errorListener.
        try {
            // If neither the GPS nor the network provider is enabled, the caller gets an error and
            // no updates are registered.
            if (!isLocServiceEnable(activity)) {
                resultListener.errorListener(new Exception("定位服务未开启！"));
                return;
            }
            // Errors only when both permissions are missing; holding either the fine or the coarse
            // one is enough to go on.
            if (lacksPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) && lacksPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                resultListener.errorListener(new Exception("无权限"));
            } else {
                // This sets the static application Context, which the static geocoder helpers below
                // use as their Context.
                appContext = activity.getApplicationContext();
                // Values come from init, e.g. mVersionCode 12 becomes "12"; before init they are
                // null and "0".
                this.packageName = mPkg;
                this.versionCode = mVersionCode + "";
                this.resultListener = resultListener;
                //1.获取位置管理器
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                //设置低精度，省电
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                //设置不关心海拔
                criteria.setAltitudeRequired(false);
                //设置不关心方向
                criteria.setBearingRequired(false);
                //设置允许产生资费
                criteria.setCostAllowed(true);
                // 低耗电
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                //3.获取上次的位置，一般第一次运行，此值为null
                //注意：对应权限
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // Falls back to the first enabled provider, in the order getProviders returns
                // them, that has a cached fix; if none has one, location stays null.
                if (location == null) {
                    List<String> providers = locationManager.getProviders(true);
                    for (String pr : providers) {
                        Location l = locationManager.getLastKnownLocation(pr);
                        if (l == null) {
                            continue;
                        }
                        location = l;
                        break;
                    }
                }
                // All three providers share one listener, with a minimum interval of 60 * 1000 =
                // 60000 ms and a distance of 0 m. If one request throws, the others are still
                // registered, and the cached fix below is still delivered.
                try {
                    //4.监听位置变化
                    //60秒更新一次，不限最小位移
                    requestUpdates(LocationManager.GPS_PROVIDER);
                    requestUpdates(LocationManager.NETWORK_PROVIDER);
                    requestUpdates(LocationManager.PASSIVE_PROVIDER);
                } catch (Exception e) {
                    Log.e("xxx", "getLocation: 更新定位启动失败");
                }
                // Delivers the cached fix at once; a null here still sends a conversion request
                // with an empty coordinate, and a real fix can arrive later through the listener.
                displayLocationInfo(location);
            }
        } catch (Exception e) {
            resultListener.errorListener(e);
        }

    }

    /**
     * Same flow as the other overload, but package name and version text come from the arguments
     * rather than from init, and each provider's cached fix is logged.
     */
    public void getLocation(Activity activity, String packName, String version, final ResultListener resultListener) {
        try {
            if (!isLocServiceEnable(activity)) {
                resultListener.errorListener(new Exception("定位服务未开启！"));
                return;
            }
            if (lacksPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) && lacksPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                resultListener.errorListener(new Exception("无权限"));
            } else {
                appContext = activity.getApplicationContext();
                this.packageName = packName;
                this.versionCode = version;
                this.resultListener = resultListener;
                //1.获取位置管理器
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                //设置低精度，省电
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                //设置不关心海拔
                criteria.setAltitudeRequired(false);
                //设置不关心方向
                criteria.setBearingRequired(false);
                //设置允许产生资费
                criteria.setCostAllowed(true);
                // 低耗电
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                //3.获取上次的位置，一般第一次运行，此值为null
                //注意：对应权限
                Log.e("xxx", "getLocation: " + LocationManager.NETWORK_PROVIDER);
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) {
                    List<String> providers = locationManager.getProviders(true);
                    for (String pr : providers) {
                        Location l = locationManager.getLastKnownLocation(pr);
                        Log.e("xxx", "getLocation: " + l + "###" + pr);
                        if (l == null) {
                            continue;
                        }
                        location = l;
                        break;
                    }
                }
                try {
                    //4.监听位置变化
                    //60秒更新一次，不限最小位移
                    requestUpdates(LocationManager.GPS_PROVIDER);
                    requestUpdates(LocationManager.NETWORK_PROVIDER);
                    requestUpdates(LocationManager.PASSIVE_PROVIDER);
                } catch (Exception e) {
                    Log.e("xxx", "getLocation: 更新定位启动失败");
                }
                displayLocationInfo(location);
            }
        } catch (Exception e) {
            resultListener.errorListener(e);
        }
    }

    /**
     * Registers the shared listener for one provider; a failure for that provider is logged and
     * swallowed, so the next provider is still tried.
     */
    private void requestUpdates(String provider) {
        try {
            locationManager.requestLocationUpdates(provider, 60 * 1000, 0, locationListener);
        } catch (Exception e) {
            Log.e("xxx", "getLocation: 更新定位启动失败");
        }
    }

    //位置监听
    private LocationListener locationListener = new LocationListener() {
        /**
         * 位置信息变化时触发
         */
        @Override
        public void onLocationChanged(Location location) {
            // Every update goes through displayLocationInfo; the first non-null one unregisters
            // this listener.
            displayLocationInfo(location);
        }

        /**
         * 状态变化时触发
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * 位置提供者开启时触发
         */
        @Override
        public void onProviderEnabled(String provider) {
        }

        /**
         * 位置提供者禁用时触发
         */
        @Override
        public void onProviderDisabled(String provider) {
            // Disabling a registered provider reports a null location, which sends a request with
            // an empty coordinate; updates stay registered, so this can happen again.
            displayLocationInfo(null);
        }

    };


    /**
     * 显示位置
     *
     * @param locationInfo 位置信息
     */
    private void displayLocationInfo(final Location locationInfo) {
        // A non-null fix ends listening: updates are removed and the manager cleared before the
        // result is reported.
        if (locationInfo != null) {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
                locationManager = null;
            }
            if (isBackstage)
                RetrofitMethod.coordinateConvert(AESEncrypUtil.Encrypt(packageName + "," + versionCode + "," + DateUtils.getNowTimes(), "YOUR_AES_KEY_16B"), locationInfo.getLongitude() + "," + locationInfo.getLatitude(), radius, new BaseObserver<CoordinateModel>() {
                    @Override
                    public void onNext(CoordinateModel coordinateModel) {
                        resultListener.netWorkListener(locationInfo, coordinateModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's own error handling before notifying the caller.
                        super.onError(e);
                        resultListener.errorListener(e);
                    }
                });
            else
                resultListener.localListener(locationInfo);
        } else {
            // With no fix the request is still sent, with an empty coordinate and the same radius,
            // whatever isBackstage holds, and updates are not removed.
            RetrofitMethod.coordinateConvert(AESEncrypUtil.Encrypt(packageName + "," + versionCode + "," + DateUtils.getNowTimes(), "YOUR_AES_KEY_16B"), "", radius, new BaseObserver<CoordinateModel>() {
                @Override
                public void onNext(CoordinateModel coordinateModel) {
                    // locationInfo is null on this path, so netWorkListener gets a null Location
                    // with the model.
                    resultListener.netWorkListener(locationInfo, coordinateModel);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    resultListener.errorListener(e);
                }
            });
        }
    }

    /**
     * localListener receives a fix when isBackstage is false; netWorkListener receives a
     * conversion reply whose Location may be null; errorListener receives disabled-service,
     * permission, thrown and request errors.
     */
    public interface ResultListener {
        void localListener(Location location);

        void netWorkListener(Location location, CoordinateModel coordinateModel);

        void errorListener(Throwable e);
    }


    public static String getNetWorkAddress(CoordinateModel coordinateModel) {
        // Expects a regeocode with at least one AOI, since get(0) on an empty list throws.
        return coordinateModel.getRegeocode().getAois().get(0).getName();
    }

    public static String getNetWorkAddressLong(CoordinateModel coordinateModel) {
        CoordinateModel.RegeocodeBean regeocodeBean = coordinateModel.getRegeocode();
        CoordinateModel.RegeocodeBean.AddressComponentBean addressComponentBean = regeocodeBean.getAddressComponent();
        // Joins province, city, district and the first AOI name with no separator, e.g. "A", "B",
        // "C", "D" give "ABCD".
        return addressComponentBean.getProvince() + addressComponentBean.getCity() + addressComponentBean.getDistrict() + regeocodeBean.getAois().get(0).getName();
    }

    /**
     * Uses the static appContext, set only after a getLocation call passes its service and
     * permission checks, and asks for at most one result.
     */
    public static String getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation.size() > 0) {
                Address address = fromLocation.get(0);
                String value = address.toString();
                int i = value.indexOf("1:\"") + 3;
                value = value.substring(i, value.indexOf("\"", i));
                int indexOf = address.toString().indexOf("feature=") + 8;
                // Returns the text of Address.toString() between "feature=" and the next comma;
                // adding 8 skips the eight characters of "feature=".
                value = address.toString().substring(indexOf, address.toString().indexOf(",", indexOf));
                Log.e("location", "getAddress: " + address.toString() + TAG + address);
                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned both when no address is found and when the geocoder throws IOException.
        return "获取失败";
    }

    public static String getAddressLong(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation.size() > 0) {
                Address address = fromLocation.get(0);
                // Returns the first formatted address line of the single result.
                String value = address.getAddressLine(0);
                Log.e("location", "getAddress: " + address);
                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

    /**
     * Uses the given Activity as the Geocoder context, so unlike the two-argument form it does not
     * need appContext to be set.
     */
    public static String getAddressLong(Activity activity, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation.size() > 0) {
                Address address = fromLocation.get(0);
                String value = address.getAddressLine(0);
                Log.e("location", "getAddress: " + address);
                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }


    /**
     * Returns the whole Address.toString() text of the first result.
     */
    public static String getAddressAll(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation.size() > 0) {
                Address address = fromLocation.get(0);
                String value = address.toString();
                Log.e("location", "getAddress: " + address.toString() + TAG + address);
                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

    /**
     * Returns null when no address is found or IOException is thrown, so callers must check for
     * null.
     */
    public static Address getAddressBean(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation.size() > 0) {
                return fromLocation.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * True only when the check result is PERMISSION_DENIED.
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * The passive provider is not checked; GPS or network alone is enough.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }
}
