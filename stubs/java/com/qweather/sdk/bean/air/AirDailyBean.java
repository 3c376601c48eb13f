/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the air quality forecast of five days. */
package com.qweather.sdk.bean.air;

import java.util.List;

public class AirDailyBean {
    private String code;
    private List<DailyBean> airDaily;

    public String getCode() {
        return code;
    }

    public List<DailyBean> getAirDaily() {
        return airDaily;
    }

    public static class DailyBean {
        private String fxDate;
        private String category;
    }
}
