/*
 * Builds the OkHttp interceptors that attach the stored user_id and token, together with app and
 * device fields, to each request. tokenInterceptor puts those fields and every URL query parameter
 * into one JSON object, encrypts it with FH_CipherUtilWithPHP, and sends it as a single APIDATA
 * form field in a POST. tokenInterceptor_NoAes appends the fields as plain URL parameters instead.
 * It first copies any form fields into the URL and marks the request with noAes=1. LogInterceptor
 * logs request and response lines at BASIC level.
 */
package com.peltevo.shugg.retrofit.http;

import android.os.Build;
import android.util.Log;

import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.PackageUtil;
import com.peltevo.shugg.util.SPUtils;

import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static String TAG = "InterceptorUtil";

    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.d(TAG, "LogInterceptor() called :" + message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    public static Interceptor tokenInterceptor() {
        return chain -> {
            // Both values are read from SPUtils on every request, so a login that changes them
            // applies from the next call onward. Each falls back to "0" when nothing is stored.
            String user_id = (String) SPUtils.get(MyApplication.getContext(), "user_id", "0");
            String token = (String) SPUtils.get(MyApplication.getContext(), "token", "0");
            Request originalRequest = chain.request();
            HttpUrl url = originalRequest.url();
            Set<String> names = url.queryParameterNames();
            JSONObject jsonObject = new JSONObject();
            String ciphertext = "";
            try {
                jsonObject.put("user_id", user_id);
                jsonObject.put("token", token);
                jsonObject.put("package_name", PackageUtil.getPackageName());
                jsonObject.put("version", PackageUtil.getVersionCode() + "");
                jsonObject.put("channel", PackageUtil.getChannelName("UMENG_CHANNEL"));
                jsonObject.put("brand", Build.BRAND);
                jsonObject.put("model", Build.MODEL);
                jsonObject.put("os_version", Build.VERSION.RELEASE);

                // Query parameters are written after the fixed fields, so a parameter with the
                // same name replaces the fixed one. For example, a URL ending in ?token=x sends x
                // in place of the stored token.
                for (String name : names) {
                    jsonObject.put(name, url.queryParameter(name));
                }
                FH_CipherUtilWithPHP cipherUtil = new FH_CipherUtilWithPHP();
                ciphertext = cipherUtil.encrypt(jsonObject.toString().getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Whatever the original method and body were, the new request is a POST whose only
            // body is the APIDATA field. The URL is kept as it was.
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("APIDATA", ciphertext);
            //新的请求
            Request newRequest = new Request.Builder()
                    .url(originalRequest.url())
                    .post(formBuilder.build())
                    .build();
            return chain.proceed(newRequest);
        };

    }


    /**
     * Unlike tokenInterceptor, this one does not add brand, model or os_version, and it keeps the
     * original method and body.
     */
    public static Interceptor tokenInterceptor_NoAes() {
        return chain -> {
            String user_id = (String) SPUtils.get(MyApplication.getContext(), "user_id", "0");
            String token = (String) SPUtils.get(MyApplication.getContext(), "token", "0");
            Request originalRequest = chain.request();
            HttpUrl.Builder builder = originalRequest.url().newBuilder();
            // Only a FormBody contributes fields. Any other body type, or no body, adds none.
            FormBody body = originalRequest.body() instanceof FormBody ? (FormBody) originalRequest.body() : new FormBody.Builder().build();
            // Each form field is copied into the URL, and the original body is still sent further
            // down.
            for (int i = 0; i < body.size(); i++) {
                Log.i("RequestFatory", body.name(i) + "---" + body.value(i));
                builder.addQueryParameter(body.name(i), body.value(i));
            }
            // addQueryParameter appends rather than replaces, so a parameter of the same name that
            // is already in the URL, or came from a form field, appears twice.
            builder.addQueryParameter("user_id", user_id)
                    .addQueryParameter("token", token)
                    .addQueryParameter("package_name", PackageUtil.getPackageName())
                    .addQueryParameter("version", PackageUtil.getVersionCode() + "")
                    .addQueryParameter("channel", PackageUtil.getChannelName("UMENG_CHANNEL"))
                    .addQueryParameter("noAes", "1")
            ;


            //重新构建url

            HttpUrl httpUrl = builder.build();
            //获取请求方法
            String method = originalRequest.method();
            //重新构建请求
            Request newRequest = originalRequest.newBuilder()
                    .method(method, originalRequest.body())
                    .url(httpUrl).build();

            return chain.proceed(newRequest);
        };
    }


    private Request addParam(Request request) {
        //重新构建url
        HttpUrl.Builder builder = request.url().newBuilder();

        //获取请求方法
        String method = request.method();
        //重新构建请求
        return request.newBuilder().method(method, request.body()).url(builder.build()).build();
    }


}
