package com.peltevo.shugg.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltevo.shugg.weather.fragment.HomeWeatherFragment_2;

/**
 * The weather screen: holds the weather part's home page (the located and saved cities).
 */
public class WeatherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, HomeWeatherFragment_2.newInstance()).commit();
        }
    }
}
