package com.daltator.shishiyaowen.ui.base;

/**
 * Result of a request that only succeeds or fails.
 */
public interface CallbackInterface {
    void onComplete(boolean success);
}
