/*
 * Looks up five views of the fragment's layout by id and stores them in the fragment's fields,
 * then clears those fields again on unbind. The base binding is built first on construction and
 * unbound last, so the subclass's views are always set after, and cleared before, those of
 * MvpBaseFragment_ViewBinding.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubcriceHornFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private SubcriceHornFragment target;

  public SubcriceHornFragment_ViewBinding(SubcriceHornFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. If the layout passed as source lacks one of these ids, the
    // ButterKnife helper throws and names the quoted field, so the layout must contain all five
    // ids.
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.tvEmptyImge = Utils.findRequiredViewAsType(source, R.id.tv_empty_imge, "field 'tvEmptyImge'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubcriceHornFragment target = this.target;
    // The target is nulled right after this check, so a second unbind fails here instead of
    // quietly clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.tvEmptyImge = null;

    super.unbind();
  }
}
