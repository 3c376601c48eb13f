/*
 * Turns a request parameter object into an OkHttp body. The first path gives a JSON envelope
 * around the AES-encrypted common fields, and the second gives a multipart form with the fields
 * and an image file. Both get the merged fields from BaseContent.getJSONObject, and the
 * interceptors call them on each outgoing request.
 */
package com.peltevo.shugg.chengdu;

import android.util.Log;

import com.peltevo.shugg.util.PackageUtil;

import java.io.File;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReq {


    /**
     * The envelope holds packageName, noAes 1 and content, the ciphertext. If serialization
     * throws, the error is logged and the body is still built from the keys put before the
     * failure, so content may be absent.
     */
    public static RequestBody getEncryptRequestBody(Object map) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("packageName", PackageUtil.getPackageName());
            jsonObject.put("noAes", 1);
            String content = BaseContent.getJSONObject(map).toString();
            String json = com.peltevo.shugg.chengdu.AESEncrypUtil.Encrypt(content, "YOUR_AES_KEY_16B");
            Log.d("cd-api加密", "原文：" + content + "  \n 密文:" + json);
            jsonObject.put("content", json);
        } catch (JSONException e) {
            Log.e("cd-api加密", "API 请求参数序列化失败，请检查！！！");
        }
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=UTF-8"));
    }

    /**
     * dataJson holds the merged fields as plain JSON text under content, plus packageName, noAes 1
     * and cipher 200. It is nested under the single key data for formData.
     */
    public static RequestBody getEncryptRequestBody_img(Object map, File img) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject dataJson = new JSONObject();
            String content = BaseContent.getJSONObject(map).toString();
            dataJson.put("content", content);
            dataJson.put("packageName", PackageUtil.getPackageName());
            dataJson.put("noAes", 1);
            dataJson.put("cipher", 200);

            String json = AESEncrypUtil.Encrypt(content, "YOUR_AES_KEY_16B");
            Log.d("cd-api加密", "原文：" + content + "  \n 密文:" + json);

            jsonObject.put("data", dataJson);

        } catch (JSONException e) {
            Log.e("cd-api加密", "API 请求参数序列化失败，请检查！！！");
        }
        return formData(jsonObject, img);
    }

    /**
     * Adds img as a file part, then one text part for each key of map through optString, so a
     * nested object such as data is sent as its JSON text. img must be non-null because its name
     * is read.
     */
    public static RequestBody formData(JSONObject map, File img) {
        Log.e("xxx", "formData: " + map);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), img);
            map.put("img", img);
            builder.addFormDataPart("img", img.getName(), body);
        } catch (JSONException e) {
            Log.e("cd-api加密", "API 请求参数序列化失败，请检查！！！");
        }
        Iterator iterator = map.keys();
        while (iterator.hasNext()) {
            String s = iterator.next().toString();
            builder.addFormDataPart(s, map.optString(s));
        }
        return builder.build();
    }

}
