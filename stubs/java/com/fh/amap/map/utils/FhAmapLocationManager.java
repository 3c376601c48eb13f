/*
 * Stand-in for the private AMap wrapper (com.fh.amap): one current-location query through the
 * served AMap location SDK (high accuracy, with the address), answered once.
 */
package com.fh.amap.map.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class FhAmapLocationManager {

    public interface OnResultCallBack {
        void onSucceed(AMapLocation location);

        void onFailed(int errorCode, String errorInfo);
    }

    private static FhAmapLocationManager instance;
    private Context context;

    /** The one manager, bound to the application of the context given last. */
    public static synchronized FhAmapLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new FhAmapLocationManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void queryCurrentLocation(OnResultCallBack callBack) {
        AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            callBack.onFailed(-1, e.getMessage());
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            if (location != null && location.getErrorCode() == 0) {
                callBack.onSucceed(location);
            } else {
                callBack.onFailed(location == null ? -1 : location.getErrorCode(),
                        location == null ? "no location" : location.getErrorInfo());
            }
        });
        client.startLocation();
    }
}
