/*
 * Wires the two optional views into an MvpBaseActivity and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor searches the
 * given source view. unbind() can run only once per binding.
 */
package com.daltator.shishiyaowen.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

/**
 * Binds the optional empty and loading views of MvpBaseActivity; a layout without them leaves the
 * fields null.
 */
public class MvpBaseActivity_ViewBinding implements Unbinder {
  private MvpBaseActivity target;

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
    this.target = target;

    // An optional lookup, so a layout without this id leaves the field null instead of throwing.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", View.class);
    target.mLoadingLayout = Utils.findOptionalViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvpBaseActivity target = this.target;
    // The first unbind() sets target to null, so any later call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mLoadingLayout = null;
  }
}
