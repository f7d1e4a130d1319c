package com.daltator.shishiyaowen.ui.base;

/**
 * Result of a subscribe / unsubscribe request; status is 1 when subscribed, 2 when unsubscribed.
 */
public interface CallbackInterface1 {
    void onComplete(boolean success, int status);
}
