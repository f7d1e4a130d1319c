/*
 * Binds MediaContentListFragment's three layout views to its fields when the view is created, and
 * clears them again in unbind after the base binding does its own part.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaContentListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private MediaContentListFragment target;

    public MediaContentListFragment_ViewBinding(MediaContentListFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout, and the field name
        // string is used in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_media, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MediaContentListFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before super.unbind(), so the fragment holds no views after
        // teardown.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        super.unbind();
    }
}
