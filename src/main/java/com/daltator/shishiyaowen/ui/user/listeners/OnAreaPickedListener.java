/*
 * Callback interface that receives a chosen province, city and district as three strings.
 */
package com.daltator.shishiyaowen.ui.user.listeners;

public interface OnAreaPickedListener {

    void getPickedArea(String province, String city, String district);

}
