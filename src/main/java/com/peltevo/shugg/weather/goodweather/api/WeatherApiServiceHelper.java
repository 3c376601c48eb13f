package com.peltevo.shugg.weather.goodweather.api;

import android.content.Context;

import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.weather.utils.HeContentUtil;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.view.QWeather;

import java.util.Arrays;
import java.util.List;

/**
 * Thin wrapper over the QWeather SDK that fixes language, unit and range to the Constant defaults,
 * so every screen gets results in the same form.
 */
public class WeatherApiServiceHelper {

    public static WeatherApiServiceHelper getInstance() {
        return WeatherApiServiceHelper.Holder.INSTANCE;
    }

    /**
     * The holder class loads only on the first getInstance call, and JVM class initialization
     * makes that creation happen once even across threads.
     */
    private static class Holder {
        private static WeatherApiServiceHelper INSTANCE = new WeatherApiServiceHelper();
    }

    /**
     * 根据地区名称、经纬度获取城市数据
     *
     * @param context  上下文
     * @param location 要获取城市的查询条件，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param number   返回的结果数量
     * @param listener 返回数据的回调，参见 OnResultGeoListener 接口
     */
    public void getGeoGityLookup(final Context context, String location, int number, QWeather.OnResultGeoListener listener) {
        // The application context is passed so a pending request keeps no Activity alive; every
        // call below does the same.
        QWeather.getGeoCityLookup(context.getApplicationContext(), location, Constant.DEFAULT_RANGE, number, Constant.DEFAULT_LANG, listener);
    }

    /**
     * 获取实时空气质量，包括质量指数、污染物浓度值等。
     *
     * @param context  上下文
     * @param location 要获取实时空气质量的地区，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultAirNowListener 接口，结果解析为 AirNowBean 实体类
     */
    public void getAirNow(final Context context, String location, QWeather.OnResultAirNowListener listener) {
        QWeather.getAirNow(context.getApplicationContext(), location, Constant.DEFAULT_LANG, listener);
    }

    /**
     * 获取5天的空气质量预报，包括质量指数、污染物浓度值、健康建议等。
     *
     * @param context  上下文
     * @param location 要获取空气质量的地区，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultAirDailyListener 接口，结果解析为 AirDailyBean 实体类
     */
    public void getAir5D(final Context context, String location, QWeather.OnResultAirDailyListener listener) {
        QWeather.getAir5D(context.getApplicationContext(), location, Constant.DEFAULT_LANG, listener);
    }

    /**
     * 获取当前实时天气，包括温度、体感温度、风力、能见度等。
     *
     * @param context  上下文
     * @param location 要获取实时天气的地区，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultWeatherNowListener 接口，结果解析为 WeatherNowBean 实体类
     */
    public void getWeatherNow(final Context context, String location, QWeather.OnResultWeatherNowListener listener) {
        // 单位：公制或英制
        Unit unit = Constant.DEFAULT_UNIT;
        QWeather.getWeatherNow(context.getApplicationContext(), location, Constant.DEFAULT_LANG, unit, listener);
    }

    /**
     * Fetches the hourly forecast for the next 24 hours with the default language and unit;
     * location takes the same forms as above.
     */
    public void getWeather24Hourly(final Context context, String location, QWeather.OnResultWeatherHourlyListener listener) {
        QWeather.getWeather24Hourly(context.getApplicationContext(), location, Constant.DEFAULT_LANG, Constant.DEFAULT_UNIT, listener);
    }

    /**
     * Fetches the 15-day daily forecast; results come through the same listener type as the 7-day
     * call.
     */
    public void getWeather15Day(final Context context, String location, QWeather.OnResultWeatherDailyListener listener) {
        QWeather.getWeather15D(context.getApplicationContext(), location, Constant.DEFAULT_LANG, Constant.DEFAULT_UNIT, listener);
    }

    /**
     * 获取7天的天气预报，包括日出日落、月升月落、最高最低气温、风力等。
     *
     * @param context  上下文
     * @param location 查询的位置，为经纬度或城市名称或LocationID，例如：location= 116.41,39.92 location = 北京 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultWeatherDailyListener 接口，结果解析为 WeatherDailyBean 实体类
     */
    public void getWeather7Day(final Context context, String location, QWeather.OnResultWeatherDailyListener listener) {
        QWeather.getWeather7D(context.getApplicationContext(), location, Constant.DEFAULT_LANG, Constant.DEFAULT_UNIT, listener);
    }

    /**
     * 获取指定日期的历史天气。
     *
     * @param context  上下文
     * @param location 查询的位置，为经纬度或城市名称或LocationID，例如：location= 116.41,39.92 location = 北京 location = 101010100
     * @param date     要查询的历史日期
     * @param listener 返回数据的回调，参见 OnResultWeatherHistoricalBeanListener 接口
     */
    public void getHistoricalWeather(final Context context, String location, String date, QWeather.OnResultWeatherHistoricalBeanListener listener) {
        QWeather.getHistoricalWeather(context.getApplicationContext(), location, date, Constant.DEFAULT_LANG, Constant.DEFAULT_UNIT, listener);
    }

    /**
     * 获取1天的天气生活指数。
     *
     * @param context  上下文
     * @param location 要获取生活指数的地区，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultIndicesListener 接口，结果解析为 IndicesBean 实体类
     */
    public void get1DIndices(final Context context, String location, QWeather.OnResultIndicesListener listener) {
        // Arrays.asList gives a fixed-size view over INDICES_TYPE, so nothing can be added to or
        // removed from this list.
        List typeList = Arrays.asList(HeContentUtil.INDICES_TYPE);
        QWeather.getIndices1D(context.getApplicationContext(), location, Constant.DEFAULT_LANG, typeList, listener);
    }

    /**
     * 获取3天的天气生活指数。
     *
     * @param context  上下文
     * @param location 要获取生活指数的地区，可为城市名称、经纬度、LocationID 等。示例：location = 北京 location = 116.41,39.92 location = 101010100
     * @param listener 返回数据的回调，参见 OnResultIndicesListener 接口，结果解析为 IndicesBean 实体类
     */
    public void get3DIndices(final Context context, String location, QWeather.OnResultIndicesListener listener) {
        // Uses the same index types as the 1-day call, so both requests return matching
        // categories.
        List typeList = Arrays.asList(HeContentUtil.INDICES_TYPE);
        QWeather.getIndices3D(context.getApplicationContext(), location, Constant.DEFAULT_LANG, typeList, listener);
    }

}
