/*
 * Supplies interceptors for RetrofitFactory_Cd_Image. One is a BASIC-level logger, and the other
 * rewrites each request into a multipart POST carrying the merged fields and one file.
 */
package com.peltevo.shugg.chengdu;

import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil_Cd_Image {
    public static String TAG = "InterceptorUtil";
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.d(TAG, "LogInterceptor() called :" + message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }
    public static Interceptor tokenInterceptor(Object map, File file) {
          // Same rewrite as InterceptorUtil_Cd, but the body is multipart with map and file.
          Interceptor interceptor = chain -> {
              Request oldRequest = chain.request();

              // The body is built per request, so file is read when a call is sent, not when the
              // interceptor is created. The same map and file go with every call made through this
              // interceptor.
              RequestBody body = BaseReq.getEncryptRequestBody_img(map, file);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(oldRequest.url())
                    .post(body);

            //创建一个新的请求
            Request newRequest = requestBuilder.build();
            Log.e("xxx", "tokenInterceptor: "+newRequest.url()+body);
            return chain.proceed(newRequest);
        };
        return interceptor;
    }

}
