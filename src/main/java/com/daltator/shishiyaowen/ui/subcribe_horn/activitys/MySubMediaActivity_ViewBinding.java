/*
 * Binds MySubMediaActivity's recycler, refresh layout and title fields, plus its back and sub_more
 * click handlers, to views found under a root view, and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as that root. The base binding runs first
 * in the constructor and last in unbind, so the subclass's bindings are set up after the base
 * class's and removed before them.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubMediaActivity_ViewBinding extends MvpBaseActivity_ViewBinding {

    private MySubMediaActivity target;
    /**
     * Kept only so unbind can detach the listener from the back view.
     */
    private View view7f0900a8;
    /**
     * Kept only so unbind can detach the listener from the sub_more view.
     */
    private View view7f090869;

    @UiThread
    public MySubMediaActivity_ViewBinding(MySubMediaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySubMediaActivity_ViewBinding(final MySubMediaActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is absent from the
        // layout or the view is not of the given type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
        view7f0900a8 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap on back calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sub_more, "method 'onViewClicked'");
        view7f090869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    @Override
    public void unbind() {
        final MySubMediaActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.title = null;
        // The listeners are removed so that the views stop holding a reference to the activity
        // through target.
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
        view7f090869.setOnClickListener(null);
        view7f090869 = null;
        super.unbind();
    }
}
