/*
 * Holds one shared Retrofit whose OkHttp client has a 5 s connect, 10 s read and 60 s write
 * timeout and the log interceptor, with MGsonConverterFactory.create(false) and RxJava2 call
 * adapters. getInstance() builds it lazily against Constant.GENERALHOST_BUSS. getInstance(url)
 * builds it against a caller-given base URL and replaces any instance that already exists.
 * create() then turns an API interface into a proxy whose methods return RxJava2 types.
 */
package com.peltevo.shugg.retrofit.http;

import com.peltevo.shugg.app.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Yin {

    /**
     * Volatile is needed for the double-checked locking below; without it another thread could see
     * a reference to a partly built factory.
     */
    private static volatile RetrofitFactory_Yin mRetrofitFactory;

    private final Retrofit mRetrofit;
    private RetrofitFactory_Yin() {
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
                .baseUrl(Constant.GENERALHOST_BUSS)
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();


    }
    /**
     * Same as the no-argument constructor except for the base URL; url must be an HTTP(S) URL
     * ending in "/" or Retrofit.Builder.baseUrl throws IllegalArgumentException.
     */
    private RetrofitFactory_Yin(String url) {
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
                .baseUrl(url)
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();


    }
    public static RetrofitFactory_Yin getInstance() {
        // Unlocked fast path: once the instance exists, callers skip the lock.
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Yin.class) {
                // Checked again inside the lock because another thread may have built the instance
                // while this one waited.
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Yin();
                }
            }
        }
        return mRetrofitFactory;
    }

    public static RetrofitFactory_Yin getInstance(String url) {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Yin.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Yin(url);
                }
            }
        } else {
            mRetrofitFactory=null;
            mRetrofitFactory = new RetrofitFactory_Yin(url);
        }
        return mRetrofitFactory;
    }

    /**
     * Each call makes a new proxy over the same Retrofit and OkHttp client.
     */
    public <T> T create(Class<T> mClass) {

        return mRetrofit.create(mClass);
    }

}
