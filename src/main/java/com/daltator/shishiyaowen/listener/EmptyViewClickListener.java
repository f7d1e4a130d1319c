/*
 * Callback for a click on an empty view, receiving the clicked view.
 */
package com.daltator.shishiyaowen.listener;

import android.view.View;

public interface EmptyViewClickListener {
		void onViewClick(View view);
}
