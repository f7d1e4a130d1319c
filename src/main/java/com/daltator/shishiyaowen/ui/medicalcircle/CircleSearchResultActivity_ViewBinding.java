/*
 * Binds CircleSearchResultActivity's search box, recycler view, refresh layout, empty-data layout
 * and loading overlay from a root view. Clicks on the search_close view go to onViewClicked, which
 * finishes the activity. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls every bound field and detaches the click listener, and calling it a second time
 * throws.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CircleSearchResultActivity_ViewBinding implements Unbinder {
    private CircleSearchResultActivity target;

    /**
     * Kept only so that unbind can remove the close button's listener.
     */
    private View view1703;

    public CircleSearchResultActivity_ViewBinding(CircleSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleSearchResultActivity_ViewBinding(CircleSearchResultActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception that names the quoted
        // field.
        target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // RefreshLayout is an interface, so the view found here must implement it for the type
        // check to pass.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        // The loading_layout id is bound to progressBarMiddle.
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.search_close, "method 'onViewClicked'");
        view1703 = view;
        // Clicks arrive through doClick on a debouncing listener, so repeated taps in quick
        // succession do not each call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CircleSearchResultActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input_search = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;

        view1703.setOnClickListener(null);
        view1703 = null;
    }
}
