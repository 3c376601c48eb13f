/*
 * Lazily builds one Retrofit aimed at HttpConfig.amap_url, with a 5 s connect, 10 s read and 60 s
 * write timeout, the shared log interceptor and RxJava2 call adapters. getInstence() uses
 * double-checked locking on the class, so concurrent first callers build only one client and every
 * later call returns that same object. create() turns an API interface into a proxy whose methods
 * return RxJava2 types.
 */
package com.peltevo.shugg.retrofit.http;

import com.green.mainlibrary.config.HttpConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Targets HttpConfig.amap_url. It uses the plain Gson converter instead of this package's
 * MGsonConverterFactory.
 */
public class RetrofitFactory_amap {

    /**
     * Volatile so the double-checked locking in getInstence() never hands out a partly constructed
     * factory.
     */
    private static volatile RetrofitFactory_amap mRetrofitFactory;
    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private        Retrofit             mRetrofit;

    private RetrofitFactory_amap() {
        /**
         * 创建OkHttpClient
         */
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .build();


        /**
         * 创建Retrofit
         */
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.amap_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    public static RetrofitFactory_amap getInstence() {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_amap.class) {
                // Second null check inside the lock, since another thread may have finished
                // construction while this one waited.
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_amap();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> mClass) {

        return mRetrofit.create(mClass);
    }
}
