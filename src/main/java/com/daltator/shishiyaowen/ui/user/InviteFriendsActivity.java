package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 邀请好友。
 * Opened from the Mine tab.
 */
public class InviteFriendsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
