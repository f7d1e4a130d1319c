package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 收货地址列表。
 * Opened from UserInfoActivity.
 */
public class UserAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
