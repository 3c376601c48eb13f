/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the weather of a past day. */
package com.qweather.sdk.bean.history;

public class HistoryWeatherBean {

    public static class DailyBean {
        private String tempMax;
        private String tempMin;

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }
    }
}
