/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the forecast day by day. */
package com.qweather.sdk.bean.weather;

import java.util.List;

/**
 * The SDK's DailyBean also carries sunrise, sunset, humidity, precipitation and night wind, which
 * this stub leaves out.
 */
public class WeatherDailyBean {
    private String code;
    private List<DailyBean> daily;

    public String getCode() {
        return code;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class DailyBean {
        private String fxDate;
        private String tempMax;
        private String tempMin;
        private String iconDay;
        private String iconNight;
        private String textDay;
        private String textNight;
        private String windDirDay;
        private String windScaleDay;

        public String getFxDate() {
            return fxDate;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public String getIconDay() {
            return iconDay;
        }

        public String getIconNight() {
            return iconNight;
        }

        public String getTextDay() {
            return textDay;
        }

        public String getTextNight() {
            return textNight;
        }

        public String getWindDirDay() {
            return windDirDay;
        }

        public String getWindScaleDay() {
            return windScaleDay;
        }
    }
}
