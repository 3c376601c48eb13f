package com.peltevo.shugg.weather.utils;

import android.widget.ImageView;

import com.peltevo.shugg.R;

/**
 * Weather icons by QWeather icon code (100-104 and 150-154 clear to overcast, 3xx rain, 4xx snow,
 * 5xx fog, haze and dust), and the half of the day of an hour.
 */
public class WeatherUtil {

    public static void changeIcon(ImageView imageView, int code) {
        int icon;
        if (code == 100 || code == 150) {
            icon = R.drawable.weather_sunny;
        } else if (code == 104 || code == 154) {
            icon = R.drawable.weather_overcast;
        } else if (code >= 100 && code < 200) {
            icon = R.drawable.weather_cloudy;
        } else if (code >= 300 && code < 400) {
            icon = R.drawable.weather_rain;
        } else if (code >= 400 && code < 500) {
            icon = R.drawable.weather_snow;
        } else if (code >= 500 && code < 600) {
            icon = R.drawable.weather_fog;
        } else {
            icon = R.drawable.weather_unknown;
        }
        imageView.setImageResource(icon);
    }

    /** "09:00" gives "AM", "15:00" gives "PM". */
    public static String showAMPMTimeInfo(String hourTime) {
        return Integer.parseInt(hourTime.substring(0, 2)) < 12 ? "AM" : "PM";
    }
}
