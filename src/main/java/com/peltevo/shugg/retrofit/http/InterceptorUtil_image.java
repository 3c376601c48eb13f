/*
 * Supplies an interceptor that appends the stored user_id and token, app fields, device brand,
 * model and OS version, and noAes=1 as plain query parameters. The request's method and body are
 * left unchanged.
 */
package com.peltevo.shugg.retrofit.http;

import android.os.Build;

import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.PackageUtil;
import com.peltevo.shugg.util.SPUtils;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil_image {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static String TAG = "InterceptorUtil";
    private static String Token = "";

    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        });
        return loggingInterceptor;
    }


    public static Interceptor tokenInterceptor() {
        return chain -> {
            // Both values are read on each call and fall back to "0" when nothing is stored.
            String user_id = (String) SPUtils.get(MyApplication.getContext(), "user_id", "0");
            String token = (String) SPUtils.get(MyApplication.getContext(), "token", "0");
            Request originalRequest = chain.request();
            //重新构建url
            HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder()
                    .scheme(originalRequest.url().scheme())
                    .host(originalRequest.url().host())
                    .addQueryParameter("user_id", user_id)
                    .addQueryParameter("token", token)
                    .addQueryParameter("package_name", PackageUtil.getPackageName())
                    .addQueryParameter("version", PackageUtil.getVersionCode() + "")
                    .addQueryParameter("channel", PackageUtil.getChannelName("UMENG_CHANNEL"))
                    .addQueryParameter("brand", Build.BRAND)
                    .addQueryParameter("model", Build.MODEL)
                    .addQueryParameter("os_version", Build.VERSION.RELEASE)
                    .addQueryParameter("noAes", "1")
            ;

            // The fields are appended with addQueryParameter, so a parameter of the same name
            // already in the URL is kept alongside the new one.
            HttpUrl httpUrl = httpUrlBuilder.build();
            //获取请求方法
            String method = originalRequest.method();
            //重新构建请求
            Request newRequest = originalRequest.newBuilder()
                    .method(method, originalRequest.body())
                    .url(httpUrl).build();

            return chain.proceed(newRequest);
        };

    }
}
