package com.peltevo.shugg.watermark.network;

/**
 * The live weather of one city in the AMap weather answer: the weather in words and the temperature
 * in degrees Celsius.
 */
public class LiveModel {
    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
