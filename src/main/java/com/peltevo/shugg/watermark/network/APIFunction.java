/*
 * Declares a single Retrofit GET call for weather info, with the city code and key sent as query
 * parameters.
 */
package com.peltevo.shugg.watermark.network;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIFunction {
    @GET("/v3/weather/weatherInfo")
    Observable<BaseWeatherModel> getWeather(@Query("city") String cityCode, @Query("key") String key);
}
