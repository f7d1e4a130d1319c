package com.daltator.shishiyaowen.ui.base;

/**
 * Result of a like (zan) request with the new like count.
 */
public interface ZanCallbackInterface {
    void onComplete(boolean success, int topCount);
}
