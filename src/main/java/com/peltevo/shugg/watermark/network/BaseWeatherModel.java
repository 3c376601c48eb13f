package com.peltevo.shugg.watermark.network;

import java.util.List;

/**
 * The answer of the AMap weather service (/v3/weather/weatherInfo): the live weather of the city
 * asked for, none when the service knows no such city.
 */
public class BaseWeatherModel {
    private List<LiveModel> lives;

    public List<LiveModel> getLives() {
        return lives;
    }
}
