/*
 * Single-method callback interface that passes one String message to its implementer.
 */
package com.daltator.shishiyaowen.ui.liveroom.interfaces;

public interface DialogFragmentDataImp {
    void showMessage(String str);
}
