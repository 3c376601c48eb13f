/*
 * Holds the saved city list. The getter returns a new empty list instead of null when none was
 * set, so callers can iterate without a null check.
 */
package com.peltevo.shugg.weather.goodweather.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBeanList {

    private List<CityBean> cityBeans;

    public List<CityBean> getCityBeans() {
        if (cityBeans == null) {
            return new ArrayList<>();
        }
        return cityBeans;
    }

    public void setCityBeans(List<CityBean> cityBeans) {
        this.cityBeans = cityBeans;
    }

}
