/*
 * Binds the fragment's four view fields by id inside the given source view and clears them again
 * on unbind, calling the base binding first in the constructor and last in unbind. unbind works
 * once; a second call throws.
 */
package com.daltator.shishiyaowen.ui.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SuperNewsListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private SuperNewsListFragment target;

    public SuperNewsListFragment_ViewBinding(SuperNewsListFragment target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view has another type; the quoted name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuperNewsListFragment target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;

        // The base binding is cleared only after this class's fields.
        super.unbind();
    }
}
