package com.daltator.shishiyaowen.ui.rentbike.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 公共自行车租赁点。
 * Opened by OpenHandler.openHomeColumn (id 12) and NearDistanceListAdapter with a chosen point.
 * Extras: nearBikeLat, nearBikeLng.
 */
public class RentBikeActivity extends AppCompatActivity {

    private double nearBikeLat;
    private double nearBikeLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearBikeLat = getIntent().getDoubleExtra("nearBikeLat", 0);
        nearBikeLng = getIntent().getDoubleExtra("nearBikeLng", 0);
    }
}
