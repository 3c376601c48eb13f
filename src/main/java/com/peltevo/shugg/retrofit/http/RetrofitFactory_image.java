/*
 * Lazily builds one Retrofit aimed at Constant.GENERALHOST, which RetrofitMethod uses for
 * multipart uploads and for many member, project and record calls. Its OkHttp client uses
 * InterceptorUtil_image.tokenInterceptor() instead of the log interceptor the other factories add,
 * and it allows 20 s for reads. getInstence() builds the instance once under a class lock, and
 * create() then makes API proxies from it.
 */
package com.peltevo.shugg.retrofit.http;

import com.peltevo.shugg.app.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory_image {

    /**
     * Volatile is required for the double-checked locking in getInstence().
     */
    private static volatile RetrofitFactory_image mRetrofitFactory;

    private final Retrofit mRetrofit;
    /**
     * Scalars is added before MGsonConverterFactory because Retrofit asks converter factories in
     * order: String and primitive bodies and results are handled as plain text, and everything
     * else falls through to Gson.
     */
    private RetrofitFactory_image() {
        /**
         * 创建OkHttpClient
         */
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil_image.tokenInterceptor())//文件上传，多了token
                .build();

        /**
         * 创建Retrofit
         */
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.GENERALHOST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    public static RetrofitFactory_image getInstence() {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_image.class) {
                // Built only when still null inside the lock, so racing first callers share one
                // client.
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_image();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> mClass) {

        return mRetrofit.create(mClass);
    }

}
