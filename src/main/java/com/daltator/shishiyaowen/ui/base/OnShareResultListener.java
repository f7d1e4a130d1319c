package com.daltator.shishiyaowen.ui.base;

/**
 * Told when a share has been reported to the server, with the points it earned.
 */
public interface OnShareResultListener {
    void onShareResult(String message, int points);
}
