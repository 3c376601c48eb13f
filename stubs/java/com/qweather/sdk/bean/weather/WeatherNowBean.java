/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the weather observed now. */
package com.qweather.sdk.bean.weather;

/**
 * The SDK's NowBaseBean also has feels-like temperature, humidity, pressure and visibility, which
 * are absent here.
 */
public class WeatherNowBean {
    private String code;
    private NowBaseBean now;

    public String getCode() {
        return code;
    }

    public NowBaseBean getNow() {
        return now;
    }

    public static class NowBaseBean {
        private String obsTime;
        private String temp;
        private String text;
        private String icon;
        private String windDir;
        private String windScale;

        public String getObsTime() {
            return obsTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }
    }
}
