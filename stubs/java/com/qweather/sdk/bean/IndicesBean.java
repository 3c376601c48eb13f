/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the life indices of a city. */
package com.qweather.sdk.bean;

import java.util.List;

public class IndicesBean {
    private String code;
    private List<DailyBean> dailyList;

    public String getCode() {
        return code;
    }

    public List<DailyBean> getDailyList() {
        return dailyList;
    }

    public static class DailyBean {
        private String date;
        private String name;
        private String category;

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }
}
