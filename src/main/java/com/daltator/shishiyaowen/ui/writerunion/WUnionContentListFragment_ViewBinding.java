/*
 * Binds WUnionContentListFragment's four views from its inflated layout with Butterknife and
 * clears them again in unbind; unlike the activity's binding, it attaches no click handlers.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WUnionContentListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private WUnionContentListFragment target;

  @UiThread
  public WUnionContentListFragment_ViewBinding(WUnionContentListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so no field
    // is left null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_wunion, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_wunion, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WUnionContentListFragment target = this.target;
    // Calling unbind twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbinding.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    super.unbind();
  }
}
