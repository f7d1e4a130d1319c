package com.daltator.shishiyaowen.ui.weather.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 天气。
 * Opened by OpenHandler.openHomeColumn (id 10) with the city code.
 * Extras: cityCode.
 */
public class WeatherActivity extends AppCompatActivity {

    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityCode = getIntent().getStringExtra("cityCode");
    }
}
