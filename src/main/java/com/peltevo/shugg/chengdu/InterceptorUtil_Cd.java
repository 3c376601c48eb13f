/*
 * Supplies the OkHttp interceptors used by RetrofitFactory_Cd. One logs request and response lines
 * at BASIC level to the Android log. The other rewrites each request into an encrypted POST built
 * from one fixed parameter object.
 */
package com.peltevo.shugg.chengdu;

import android.util.Log;

import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil_Cd {
    public static String TAG = "InterceptorUtil";
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.d(TAG, "LogInterceptor() called :" + message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }
    public static Interceptor tokenInterceptor(Object map) {
          // Replaces every outgoing request with a POST of map to the same URL. The original
          // method, headers and body are dropped.
          Interceptor interceptor = chain -> {
              Request oldRequest = chain.request();

              // The body is rebuilt on every request, so the common fields are read fresh at send
              // time. map stays the object captured when the interceptor was made.
              RequestBody body = BaseReq.getEncryptRequestBody(map);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(oldRequest.url())
                    .post(body);

            //创建一个新的请求
            Request newRequest = requestBuilder.build();
            return chain.proceed(newRequest);
        };
        return interceptor;
    }

}
