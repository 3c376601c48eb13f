/*
 * Stand-in for the QWeather SDK (com.qweather.sdk, not served) and the weather service behind it:
 * the answers come from the weather data of a few cities in the data file res/raw/qweather_cities.json
 * of stubs/ (read by WeatherData). A location is a city name, "lon,lat", a LocationID or an adcode.
 * An answer reaches the listener on the main thread: code 200 through onSuccess, any other code
 * (204 no data, 400 bad request, 404 not found) through onError.
 */
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qweather.sdk.bean.IndicesBean;
import com.qweather.sdk.bean.air.AirDailyBean;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.IndicesType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Range;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.history.HistoryWeatherBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.util.List;

public class QWeather {

    public interface Callback<T> {
        void onError(Throwable e);

        void onSuccess(T bean);
    }

    public interface OnResultGeoListener extends Callback<GeoBean> {
    }

    public interface OnResultAirNowListener extends Callback<AirNowBean> {
    }

    public interface OnResultAirDailyListener extends Callback<AirDailyBean> {
    }

    public interface OnResultWeatherNowListener extends Callback<WeatherNowBean> {
    }

    public interface OnResultWeatherHourlyListener extends Callback<WeatherHourlyBean> {
    }

    public interface OnResultWeatherDailyListener extends Callback<WeatherDailyBean> {
    }

    public interface OnResultWeatherHistoricalBeanListener extends Callback<HistoryWeatherBean> {
    }

    public interface OnResultIndicesListener extends Callback<IndicesBean> {
    }

    public static void getGeoCityLookup(Context context, String location, Range range, int number, Lang lang, OnResultGeoListener listener) {
        // The range and lang arguments are ignored here, and only the few cities of the data file
        // can be found, whereas the real service searches its own city list within the range.
        answer(WeatherData.get(context).lookup(location, number), GeoBean.class, listener);
    }

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit, OnResultWeatherNowListener listener) {
        // Lang and unit are ignored throughout this stub, so texts and values come as stored,
        // whereas the real service translates texts and converts units.
        answer(WeatherData.get(context).now(location), WeatherNowBean.class, listener);
    }

    public static void getWeather24Hourly(Context context, String location, Lang lang, Unit unit, OnResultWeatherHourlyListener listener) {
        answer(WeatherData.get(context).hourly(location, 24), WeatherHourlyBean.class, listener);
    }

    public static void getWeather7D(Context context, String location, Lang lang, Unit unit, OnResultWeatherDailyListener listener) {
        answer(WeatherData.get(context).daily(location, 7), WeatherDailyBean.class, listener);
    }

    public static void getWeather15D(Context context, String location, Lang lang, Unit unit, OnResultWeatherDailyListener listener) {
        answer(WeatherData.get(context).daily(location, 15), WeatherDailyBean.class, listener);
    }

    public static void getHistoricalWeather(Context context, String location, String date, Lang lang, Unit unit, OnResultWeatherHistoricalBeanListener listener) {
        // The date is ignored and the reply is never code 200, so this stub always ends in
        // onError, unlike the real service, which returns the weather of a past day.
        answer(WeatherData.get(context).history(location), HistoryWeatherBean.class, listener);
    }

    public static void getAirNow(Context context, String location, Lang lang, OnResultAirNowListener listener) {
        answer(WeatherData.get(context).airNow(location), AirNowBean.class, listener);
    }

    public static void getAir5D(Context context, String location, Lang lang, OnResultAirDailyListener listener) {
        answer(WeatherData.get(context).airDaily(location), AirDailyBean.class, listener);
    }

    public static void getIndices1D(Context context, String location, Lang lang, List<IndicesType> types, OnResultIndicesListener listener) {
        answer(WeatherData.get(context).indices(location, types, 1), IndicesBean.class, listener);
    }

    public static void getIndices3D(Context context, String location, Lang lang, List<IndicesType> types, OnResultIndicesListener listener) {
        answer(WeatherData.get(context).indices(location, types, 3), IndicesBean.class, listener);
    }

    private static <T> void answer(JsonObject reply, Class<T> type, Callback<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String code = reply.get("code").getAsString();
            if (Code.OK.getCode().equals(code)) {
                listener.onSuccess(new Gson().fromJson(reply, type));
            } else {
                listener.onError(new IllegalStateException("QWeather answered code " + code));
            }
        });
    }
}
