/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the air quality now. */
package com.qweather.sdk.bean.air;

public class AirNowBean {
    private NowBean now;

    public NowBean getNow() {
        return now;
    }

    public static class NowBean {
        private String category;

        public String getCategory() {
            return category;
        }
    }
}
