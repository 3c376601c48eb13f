/*
 * Builds OkHttp request bodies for API calls. getCommonRequestBody uses Constant.API_ENCRYPTION to
 * choose between two envelopes. The plain envelope holds cipher 200, noAes 1, the
 * BaseContent-merged content and the package name; the encrypted one holds the package name and
 * the AES-encrypted content text. getRequestBodys builds multipart parts with an image file and a
 * data string for the multipart upload call.
 */
package com.peltevo.shugg.retrofitcd;

import android.util.Log;

import com.peltevo.shugg.chengdu.AESEncrypUtil;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.util.PackageUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api请求的基类，里面包含了加解密的一些条件，
 * get和post提交数据格式
 * noAes = 1
 * cipher = 200
 * packageName = 包名
 */
public class BaseReq {

    //返回的文本是否加密，0加密，1未加密
    public int noAes;

    //加密的具体条件
    public int cipher;

    //请求数据的基类
    public BaseContent content;

    /**
     * 构建 Json 字符串请求体
     *
     * @param json 数据内容
     * @return 网络请求体
     */
    public static RequestBody getCommonRequestBody(String json) {
        if (Constant.API_ENCRYPTION) {
            return getEncryptRequestBody(json);
        }
        // The cast selects the Object overload, which builds the JSON envelope, instead of
        // getRequestBody(String), which treats its argument as a file path.
        return getRequestBody((Object) json);
    }
    /**
     * Builds the plain JSON envelope whatever Constant.API_ENCRYPTION says.
     */
    public static RequestBody getCommonRequestBodyNoEncrypt(Object object) {
        return getRequestBody(object);
    }

    /**
     * Json 格式
     * <p>
     * NoEncrypt
     */
    private static RequestBody getRequestBody(Object object) {
        // On JSONException the error is only logged, and the body is still sent with whatever keys
        // were put before the failure, possibly without content.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cipher", 200);
            jsonObject.put("noAes", 1);
            jsonObject.put("content", BaseContent.getJSONObject(object));
            jsonObject.put("packageName", PackageUtil.getPackageName());
        } catch (JSONException e) {
            Log.e("BaseReq", "API 请求参数序列化失败，请检查！！！");
        }
        Log.e("xxx", "getRequestBody: "+jsonObject.toString() );
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=UTF-8"));
    }

    /**
     * Form 表单格式，文件上传
     *
     * @return body
     */
    private static RequestBody getRequestBody(String filePath) {
        //创建一个File对象
        File file = new File(filePath);
        //创建一个RequestBody的对象，用来发送数据
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .addFormDataPart("data", "{content:{userId:0,channel:xiaomi,deviceId:f99e8e30-90c3-470f-96dc-cfa51b1656d8,deviceType:2,packageName:" +
                        PackageUtil.getPackageName() + ",version:" +   PackageUtil.getVersionName() + "},packageName:" +
                        PackageUtil.getPackageName() + ",noAes:1,cipher:200}")
                .build();

        return requestBody;

    }
    public static List<MultipartBody.Part> getRequestBodys(String filePath) {
        //创建一个File对象
        File file = new File(filePath);
        //创建一个RequestBody的对象，用来发送数据
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .addFormDataPart("data", "{content:{userId:0,channel:xiaomi,deviceId:f99e8e30-90c3-470f-96dc-cfa51b1656d8,deviceType:2,packageName:" +
                        PackageUtil.getPackageName() + ",version:" +   PackageUtil.getVersionName() + "},packageName:" +
                        PackageUtil.getPackageName() + ",noAes:1,cipher:200}")
                .build();

        return requestBody.parts();

    }

    /**
     * Json 格式
     * <p>
     * Encrypt
     */
    private static RequestBody getEncryptRequestBody(Object object) {
        // Only packageName stays readable here. The merged content JSON is encrypted with
        // AESEncrypUtil and sent as a string under content, and no cipher or noAes keys are added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", PackageUtil.getPackageName());
            String content = BaseContent.getJSONObject(object).toString();
            String key = "YOUR_AES_KEY";
            String encrypt = AESEncrypUtil.Encrypt(content, key);
            Log.d("加密", "原文：" + content + "  " + "\n" + " 密文:" + encrypt);
            jsonObject.put("content", encrypt);
        } catch (JSONException e) {
            Log.e("BaseReq", "API 请求参数序列化失败，请检查！！！");
        }
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=UTF-8"));
    }
}
