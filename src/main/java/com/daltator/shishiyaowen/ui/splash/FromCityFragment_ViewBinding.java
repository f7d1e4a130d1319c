/*
 * Butter Knife binding for FromCityFragment: the constructor finds R.id.tags_layout and assigns it
 * to mFlowLayout, failing if it is absent; unbind nulls that field.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FromCityFragment_ViewBinding implements Unbinder {
  private FromCityFragment target;

  public FromCityFragment_ViewBinding(FromCityFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    FromCityFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
  }
}
