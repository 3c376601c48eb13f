/*
 * Builds a Retrofit instance for one parameter object, rooted at Constant.BASE_URL. Its OkHttp
 * client has interceptors that turn every call into an encrypted POST of that object, and it uses
 * MGsonConverterFactory for conversion and RxJava2 for call adaptation. Callers get a factory,
 * then create a service interface from it.
 */
package com.peltevo.shugg.chengdu;

import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.MGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Cd {
    private Retrofit mRetrofit;
    private RetrofitFactory_Cd(Object map) {
        //连接时间
        int CONNECT_TIME = 5;
        //写的时间
        int WRITE_TIME = 60;
        //读的时间
        int READ_TIME = 10;
        // The rewrite interceptor is added before the logger, so the logger records the rewritten
        // POST rather than the request the service method described. Reads time out after 10
        // seconds and writes after 60.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil_Cd.tokenInterceptor(map))  //修改参数的公共类
                .addInterceptor(InterceptorUtil_Cd.LogInterceptor()) //添加打印拦截器
                .build();

        mRetrofit = new Retrofit.Builder().baseUrl(Constant.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }



    /**
     * Each call builds its own factory around map, so calls prepared together, or on different
     * threads, each send their own map.
     */
    public static RetrofitFactory_Cd getInstence(Object map) {
        return new RetrofitFactory_Cd(map);
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

}
