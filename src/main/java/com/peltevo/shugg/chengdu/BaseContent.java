/*
 * Builds the common JSON fields sent with API requests and merges a caller's parameter object over
 * them. getJSONObject gets a freshly filled BaseContent from getInstance, writes its fields, then
 * copies in each top-level key of the caller's object, so the caller's keys win on a name clash.
 * BaseReq turns the result into request bodies.
 */
package com.peltevo.shugg.chengdu;

import com.google.gson.Gson;
import com.peltevo.shugg.util.PackageUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseContent {

    private static BaseContent instance;

    private String token;
    private int userId;
    private String channel;
    private String deviceId;
    private int deviceType;
    private long versionCode;
    private String version;
    private String packageName;
    private int withoutToken;
    private boolean isLogin;

    /**
     * Each call replaces the static instance with a new object and resets every field, so no value
     * carries over between calls.
     */
    public static BaseContent getInstance() {
        instance = new BaseContent();
        instance.token = "";
        instance.userId = 0;
        instance.channel = PackageUtil.getChannelName("UMENG_CHANNEL");
        instance.deviceId = "0";
        instance.deviceType = 2;
        instance.versionCode = PackageUtil.getVersionCode();
        instance.version = PackageUtil.getVersionName();
        instance.packageName = PackageUtil.getPackageName();
        instance.withoutToken = 0;
        instance.isLogin = false;
        return instance;
    }

    /**
     * Clearing the reference makes no difference to the result, because getInstance rebuilds the
     * object either way.
     */
    public static BaseContent update() {
        instance = null;
        return BaseContent.getInstance();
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

    public static JSONObject getJSONObject(Object map) throws JSONException {
        BaseContent base = getInstance();
        JSONObject jsonObject = new JSONObject();
        if (base.isLogin) {
            jsonObject.put("token", base.getToken());
            jsonObject.put("userId", base.getUserId());
        }
        jsonObject.put("channel", base.getChannel());
        jsonObject.put("deviceId", base.getDeviceId());
        jsonObject.put("deviceType", base.getDeviceType());
        jsonObject.put("packageName", base.getPackageName());
        jsonObject.put("code", base.getVersionCode());
        jsonObject.put("version", base.getVersion());
        jsonObject.put("withoutToken", base.getWithoutToken());
        // userType is written before the merge, so a userType key in map replaces the 1.
        jsonObject.put("userType", 1);
        if (map != null) {
            // merge the request parameters into the common fields
            String json = new Gson().toJson(map);
            // Gson writes map as JSON text, which is parsed again here, so map must serialize to a
            // JSON object; an array or bare value makes this constructor throw JSONException. For
            // example, map {channel: "x", page: 2} replaces the channel read from PackageUtil with
            // "x" and adds page 2.
            JSONObject obj = new JSONObject(json);
            Iterator it = obj.keys();

            while (it.hasNext()) {
                String key = (String) it.next();
                jsonObject.put(key, obj.get(key));
            }
        }
        return jsonObject;
    }
}
