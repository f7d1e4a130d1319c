/*
 * Receives a two-button dialog's result: confirm with the button index, or cancel.
 */
package com.daltator.shishiyaowen.utils;

public interface DialogSingleCallBack {
    void confirm(int index);
    void cancel();
}
