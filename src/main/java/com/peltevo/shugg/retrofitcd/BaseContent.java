/*
 * Keeps one process-wide set of client parameters and merges them with a request object into the
 * JSON content of each API call. The parameters are token, user, channel, device and version data.
 * getInstance builds the instance lazily with double-checked locking, reading channel, device ID
 * and version data from PackageUtil and MyApplication; update discards it so those sources are
 * read again. Token, user ID and login flag start as empty, 0 and false, and the class has no
 * setters for them.
 */
package com.peltevo.shugg.retrofitcd;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.PackageUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseContent {

    private String token;
    private int userId;
    private String channel;
    private String deviceId;
    private int deviceType;
    private String packageName;
    private String version;
    private long versionCode;
    private int withoutToken;
    private boolean isLogin;  //用户是否已登陆


    /**
     * volatile lets threads that skip the lock see only a fully built instance.
     */
    private static volatile BaseContent instance;


    /**
     * Base fields are put first, then every top-level key of the object's Gson JSON is copied over
     * them. A request field with a base name, such as userId, therefore replaces the base value.
     * Null fields are dropped by Gson's default settings, so they never override.
     */
    public static JSONObject getJSONObject(Object object) throws JSONException {
        BaseContent content = getInstance();

        JSONObject jsonObject = new JSONObject();
        // With the initial empty token, the token key is left out entirely.
        if (!TextUtils.isEmpty(content.getToken())) {
            jsonObject.put("token", content.getToken());
        }
        jsonObject.put("userId", content.getUserId());
        jsonObject.put("channel", content.getChannel());
        jsonObject.put("deviceId", content.getDeviceId());
        jsonObject.put("deviceType", content.getDeviceType());
        jsonObject.put("packageName", content.getPackageName());
        jsonObject.put("code", content.getVersionCode());
        jsonObject.put("version", content.getVersion());
        jsonObject.put("withoutToken", content.getWithoutToken());
        jsonObject.put("userType", 1);      //用户类型固定为 1

        if (object != null) {
            Gson gson = new Gson();
            String s = gson.toJson(object);
            JSONObject object1 = new JSONObject(s);

            Iterator<String> iterator = object1.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                jsonObject.put(key, object1.get(key));
            }
        }
        return jsonObject;
    }


    public static BaseContent getInstance() {
        if (instance == null) {
            synchronized (BaseContent.class) {
                if (instance == null) {
                    // The local copy is filled completely before it is assigned to the static
                    // field, so readers never get a half-set instance.
                    BaseContent instance = new BaseContent();
                    instance.token = "";
                    instance.userId = 0;

                    instance.channel = PackageUtil.getChannelName("UMENG_CHANNEL");
                    instance.deviceId = MyApplication.getDeviceId_2();
                    instance.deviceType = 2;

                    instance.versionCode = PackageUtil.getVersionCode();
                    instance.version = PackageUtil.getVersionName();
                    instance.packageName = PackageUtil.getPackageName();
                    instance.withoutToken = 0;

                    instance.isLogin = false;
                    BaseContent.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh instance, rereading channel, device ID and version data; token and userId
     * return to empty and 0.
     */
    public static BaseContent update() {
        instance = null;
        return getInstance();
    }



    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionCode() {
        return versionCode;
    }


    public int getWithoutToken() {
        return withoutToken;
    }


    public boolean isLogin() {
        return isLogin;
    }
}
