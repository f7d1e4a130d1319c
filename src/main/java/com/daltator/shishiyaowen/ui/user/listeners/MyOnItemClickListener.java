/*
 * Callback interface that reports a click on a view together with its position in a list.
 */
package com.daltator.shishiyaowen.ui.user.listeners;

import android.view.View;

public interface MyOnItemClickListener {

    public void onItemClick(View view, int position);

}
