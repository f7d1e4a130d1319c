/*
 * Connects `CircleFocusMainListActivity`'s view fields to views found in a root view. It attaches
 * click handlers that call `onViewClicked` for `iv_colse` and `onChooseClicked` for `iv_choose`,
 * and undoes all of it in `unbind`. Each lookup throws if a required view is missing or has the
 * wrong type, naming the field in the message.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.view.LoadingView;
import com.daltator.shishiyaowen.view.RatioImageView;

public class CircleFocusMainListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by `unbind`; a null value marks the bindings as already released.
     */
    private CircleFocusMainListActivity target;

    /**
     * Kept so `unbind` can detach the click listeners it attached.
     */
    private View view7f090442;
    private View view7f090444;

    public CircleFocusMainListActivity_ViewBinding(CircleFocusMainListActivity target) {
        // With no explicit root, views are looked up in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CircleFocusMainListActivity_ViewBinding(final CircleFocusMainListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message when the view cannot be found.
        view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
        target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
        view7f090444 = view;
        // The debouncing listener filters rapid repeated taps, so a double tap does not call the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onChooseClicked'");
        target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        view7f090442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseClicked();

            }
        });
        target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
        target.image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'image_top'", RatioImageView.class);
        target.naviLayout = Utils.findRequiredViewAsType(source, R.id.naviLayout, "field 'naviLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.linMoreView = Utils.findRequiredViewAsType(source, R.id.lin_more_view, "field 'linMoreView'", LinearLayout.class);
        target.recyclerViewClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'recyclerViewClass'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second call throws instead of clearing the fields again.
        CircleFocusMainListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivColse = null;
        target.tvTitle = null;
        target.ivChoose = null;
        target.relTop = null;
        target.image_top = null;
        target.naviLayout = null;
        target.recyclerView = null;
        target.loading = null;
        target.loadingLayout = null;
        target.linMoreView = null;
        target.recyclerViewClass = null;

        // Removing the listeners drops their references to `target`, so the views no longer keep
        // the activity reachable.
        view7f090444.setOnClickListener(null);
        view7f090444 = null;
        view7f090442.setOnClickListener(null);
        view7f090442 = null;
    }
}
