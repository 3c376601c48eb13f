package com.peltevo.shugg.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.util.SPUtils;

import org.litepal.LitePal;

import java.util.UUID;

/**
 * The application: holds the signed-in user (kept in SPUtils, whose "user_id" and "token" the
 * request interceptors read) and starts the local database.
 */
public class MyApplication extends Application {
    private static final String KEY_USER = "user_model";
    private static MyApplication instance;

    public UserModel mUserModel;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // The location SDK may only locate once the user has agreed to the privacy policy.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, (int) SPUtils.get(this, "is_agreement", 0) == 1);
        String json = (String) SPUtils.get(this, KEY_USER, "");
        mUserModel = json.isEmpty() ? null : new Gson().fromJson(json, UserModel.class);
    }

    public boolean isLogin() {
        return mUserModel != null;
    }

    public void saveLogin(UserModel userModel) {
        mUserModel = userModel;
        SPUtils.put(this, KEY_USER, new Gson().toJson(userModel));
        SPUtils.put(this, "user_id", userModel.getUser_id());
        SPUtils.put(this, "token", userModel.getToken());
    }

    public void cleanLogin() {
        mUserModel = null;
        SPUtils.remove(this, KEY_USER);
        SPUtils.remove(this, "user_id");
        SPUtils.remove(this, "token");
    }

    /** True when the permission is NOT granted. */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** True when any of the permissions is NOT granted. */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Usage events go to the analytics service, which this build does not have: they are logged. */
    public static void MobClickAgent(String event) {
        Log.i("MobClickAgent", event);
    }

    /** The device's ANDROID_ID; where the device has none, an id made once and kept in SPUtils. */
    public static String getDeviceId_2() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = (String) SPUtils.get(instance, "device_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                SPUtils.put(instance, "device_id", id);
            }
        }
        return id;
    }
}
