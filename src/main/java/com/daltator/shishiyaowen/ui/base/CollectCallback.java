package com.daltator.shishiyaowen.ui.base;

/**
 * Results of adding and cancelling a collect (favourite).
 */
public interface CollectCallback {
    void onAdd(boolean success);

    void oncancel(boolean success);
}
