package com.daltator.shishiyaowen.ui.base;

/**
 * Gets the back key before the activity does; returns true when it consumed the key.
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
