package com.daltator.shishiyaowen.ui.base;

import android.content.Intent;

/**
 * Receives the activity results that the host activity forwards to it.
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
