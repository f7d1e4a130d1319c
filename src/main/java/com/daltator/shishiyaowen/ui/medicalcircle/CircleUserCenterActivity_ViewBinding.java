/*
 * Connects CircleUserCenterActivity to its layout. The constructor looks up four required views by
 * id and stores them in the activity's fields, and it wires the back and share buttons through
 * debouncing click listeners to onViewClicked and onShareViewClicked. unbind reverses all of this
 * and may run only once.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CircleUserCenterActivity_ViewBinding implements Unbinder {
    private CircleUserCenterActivity target;

    private View backBtnView;
    private View ivShareView;

    /**
     * Uses the window's decor view as the root, so every lookup searches the whole activity
     * layout.
     */
    public CircleUserCenterActivity_ViewBinding(CircleUserCenterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CircleUserCenterActivity_ViewBinding(final CircleUserCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when an id is absent or of another type; the quoted text
        // names the field in that failure.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // Debouncing drops rapid repeat taps, so a double tap on back calls finish once.
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareViewClicked'");
        ivShareView = view;
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CircleUserCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields is what lets showEmptyView's null checks return early after
        // unbinding.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;

        // Listeners are removed before the view references are dropped, so the buttons no longer
        // hold the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
