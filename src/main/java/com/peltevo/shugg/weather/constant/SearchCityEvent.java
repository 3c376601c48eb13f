package com.peltevo.shugg.weather.constant;

/**
 * Posted on greenrobot's EventBus when the saved cities change: with the city added on the search
 * screen, or with nulls after a city was deleted.
 */
public class SearchCityEvent {
    public final String cityId;
    public final String cityName;

    public SearchCityEvent(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }
}
