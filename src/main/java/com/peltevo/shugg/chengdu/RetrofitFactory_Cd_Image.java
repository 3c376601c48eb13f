package com.peltevo.shugg.chengdu;

import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.MGsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Cd_Image {
    private Retrofit mRetrofit;

    /**
     * Timeouts here are connect 30, read 30 and write 70 seconds, longer than RetrofitFactory_Cd's
     * 5, 10 and 60.
     */
    private RetrofitFactory_Cd_Image(Object map, File file) {
        //连接时间
        int CONNECT_TIME = 30;
        //写的时间
        int WRITE_TIME = 70;
        //读的时间
        int READ_TIME = 30;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil_Cd_Image.tokenInterceptor(map, file))  //修改参数的公共类
                .addInterceptor(InterceptorUtil_Cd_Image.LogInterceptor()) //添加打印拦截器
                .build();
        mRetrofit = new Retrofit.Builder().baseUrl(Constant.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

    }



    /**
     * Each call builds its own factory around map and fileParameter, so uploads prepared together,
     * or on different threads, each send their own. The file must be non-null by send time, since
     * BaseReq.formData reads its name.
     */
    public static RetrofitFactory_Cd_Image getInstence(Object map, File fileParameter) {
        return new RetrofitFactory_Cd_Image(map, fileParameter);
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

}
