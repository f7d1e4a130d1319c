/*
 * Binds CircleMyMessageActivity's message list, refresh layout, empty-data layout and loading
 * layout to views found under a root view, and sends back-button clicks to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleMyMessageActivity_ViewBinding implements Unbinder {
    private CircleMyMessageActivity target;

    /**
     * Holds the back button so that unbind can detach its listener.
     */
    private View view13af;

    public CircleMyMessageActivity_ViewBinding(CircleMyMessageActivity target) {
        // Looks up views from the whole window, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CircleMyMessageActivity_ViewBinding(CircleMyMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // has another type.
        target.user_message_list = Utils.findRequiredViewAsType(source, R.id.user_message_list, "field 'user_message_list'", RecyclerView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SmartRefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        // progressBarMiddle is filled from the loading_layout id, not from an id of its own name.
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view13af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CircleMyMessageActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_message_list = null;
        target.swipe_refresh_layout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;

        view13af.setOnClickListener(null);
        view13af = null;
    }
}
