/*
 * Binds the four annotated views of HotNewsListFragment by their ids and clears them again on
 * unbind. The constructor calls super first so the base fragment's bindings are set before these
 * ones. findRequiredViewAsType requires each id to be present in the layout with the expected
 * type.
 */
package com.daltator.shishiyaowen.ui.news.hotnews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HotNewsListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private HotNewsListFragment target;

  public HotNewsListFragment_ViewBinding(HotNewsListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotNewsListFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding. This is why
    // refresh() checks mRefreshLayout for null.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    super.unbind();
  }
}
