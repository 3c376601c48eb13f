/*
 * Lazily builds a single process-wide Retrofit instance on Constant.GENERALHOST and creates
 * service proxies from it. It uses RxJava2 call adapters and an OkHttp client whose requests pass
 * through the encrypting token interceptor.
 */
package com.peltevo.shugg.retrofit.http;

import com.peltevo.shugg.app.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    private final Retrofit mRetrofit;

    /**
     * The field is volatile so that the double-checked lock in getInstence hands other threads a
     * fully built factory.
     */
    private static volatile RetrofitFactory mRetrofitFactory;

    private RetrofitFactory() {
        // Interceptors run in the order they are added. The logger therefore sees each request
        // already rewritten into the encrypted APIDATA form.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)   //连接超时设置为5s，默认是10
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.tokenInterceptor())
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.GENERALHOST)
                .addConverterFactory(MGsonConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static RetrofitFactory getInstence() {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

}
