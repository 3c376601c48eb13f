/*
 * Starts the weather request through the Retrofit service built by RetrofitFactory_amap and hands
 * every result or error to the caller's observer.
 */
package com.peltevo.shugg.watermark.network;

import android.util.Log;

import com.peltevo.shugg.retrofit.http.RetrofitFactory_amap;
import com.peltevo.shugg.retrofit.base.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MyHttpMethod {

    public static void getWeather(String cityCode, String key, BaseObserver<BaseWeatherModel> observer) {
        Log.d("MyHttpMethod", "getWeather() called with: cityCode = [" + cityCode + "], key = [" + key + "], Object = [" + observer + "]");
        Observable<BaseWeatherModel> observable = RetrofitFactory_amap.getInstence().create(APIFunction.class).getWeather(cityCode, key);
        // No observeOn is applied, so the observer's callbacks run on an io scheduler thread.
        // Callers that touch views must switch threads themselves.
        observable.subscribeOn(Schedulers.io())//在子线程请求网络
                .subscribe(observer);
    }
}
