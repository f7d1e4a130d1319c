/*
 * Single-method callback interface exposing one no-argument, no-result action to implementers.
 */
package com.daltator.shishiyaowen.ui.liveroom.interfaces;

public interface HideBottomLayoutInterface {
    void doSomething();
}
