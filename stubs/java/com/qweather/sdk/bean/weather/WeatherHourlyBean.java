/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the forecast hour by hour. */
package com.qweather.sdk.bean.weather;

import java.util.List;

/**
 * The SDK's HourlyBean also has weather text, wind, humidity and precipitation.
 */
public class WeatherHourlyBean {
    private String code;
    private List<HourlyBean> hourly;

    public String getCode() {
        return code;
    }

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    public static class HourlyBean {
        private String fxTime;
        private String temp;
        private String icon;

        public String getFxTime() {
            return fxTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }
    }
}
