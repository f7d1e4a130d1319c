package com.daltator.shishiyaowen.ui.payment.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 生活缴费。
 * Opened by OpenHandler.openHomeColumn for column id 9.
 */
public class PaymentMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
