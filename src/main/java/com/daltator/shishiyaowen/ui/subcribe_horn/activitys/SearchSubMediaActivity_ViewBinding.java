/*
 * Binds SearchSubMediaActivity's recycler, refresh layout and search box fields, plus its
 * search_close and back click handlers, to views found under a root view, and undoes this in
 * unbind. The one-argument constructor uses the window's decor view as the root. The base binding
 * runs first in the constructor and last in unbind. Both click handlers end in finish on the
 * activity.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchSubMediaActivity_ViewBinding extends MvpBaseActivity_ViewBinding {

    private SearchSubMediaActivity target;
    /**
     * Kept only so unbind can detach the listener from the search_close view.
     */
    private View view7f0907dd;
    /**
     * Kept only so unbind can detach the listener from the back view.
     */
    private View view7f0900a8;

    @UiThread
    public SearchSubMediaActivity_ViewBinding(SearchSubMediaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchSubMediaActivity_ViewBinding(final SearchSubMediaActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Fails with an error naming editText_search if input_search is missing from the layout or
        // is not an EditText.
        target.editText_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'editText_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_close, "method 'onCloseClick'");
        view7f0907dd = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap on close calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view7f0900a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        final SearchSubMediaActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.editText_search = null;
        // Detaching the listeners means the views no longer reach the activity through the
        // captured target.
        view7f0907dd.setOnClickListener(null);
        view7f0907dd = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
        super.unbind();
    }
}
