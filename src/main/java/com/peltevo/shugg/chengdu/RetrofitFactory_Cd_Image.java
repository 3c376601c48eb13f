package com.peltevo.shugg.chengdu;

import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.MGsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Cd_Image {
    private static volatile RetrofitFactory_Cd_Image mRetrofitFactory;
    private Retrofit mRetrofit;

    /**
     * Static and shared. Read by InterceptorUtil_Cd_Image at send time, together with
     * fileParameter.
     */
    public static Object mapParameter;
    public static File fileParameter;
    /**
     * Timeouts here are connect 30, read 30 and write 70 seconds, longer than RetrofitFactory_Cd's
     * 5, 10 and 60.
     */
    private RetrofitFactory_Cd_Image() {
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
                .addInterceptor(InterceptorUtil_Cd_Image.tokenInterceptor())  //修改参数的公共类
                .addInterceptor(InterceptorUtil_Cd_Image.LogInterceptor()) //添加打印拦截器
                .build();
        mRetrofit = new Retrofit.Builder().baseUrl(Constant.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

    }



    /**
     * Both statics are overwritten on every call, even when the singleton already exists. A
     * request sent afterwards uses these values, not the ones given when its service was created.
     * The file must be non-null by send time, since BaseReq.formData reads its name.
     */
    public static RetrofitFactory_Cd_Image getInstence(Object map, File fileParameter) {
        RetrofitFactory_Cd_Image.mapParameter = map;
        RetrofitFactory_Cd_Image.fileParameter = fileParameter;

        if(mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Cd_Image.class) {
                if(mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Cd_Image();
                }
            }
        }

        return mRetrofitFactory;
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

    public static Object getMapParameter() {
        return mapParameter;
    }

    public static void setMapParameter(Object mMapParameter) {
        RetrofitFactory_Cd_Image.mapParameter = mMapParameter;
    }

    public static File getFileParameter() {
        return fileParameter;
    }

    public static void setFileParameter(File fileParameter) {
        RetrofitFactory_Cd_Image.fileParameter = fileParameter;
    }

}
