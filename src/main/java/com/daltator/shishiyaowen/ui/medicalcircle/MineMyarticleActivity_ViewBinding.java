/*
 * Connects MineMyarticleActivity's annotated fields and back-button handler to views in its
 * layout, and disconnects them again on unbind. The one-argument constructor searches the
 * activity's window decor view. The two-argument constructor looks each id up in the given view,
 * stores the views in the target's fields and attaches the click listener.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMyarticleActivity_ViewBinding implements Unbinder {
  private MineMyarticleActivity target;

  private View tvBackView;

  public MineMyarticleActivity_ViewBinding(MineMyarticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMyarticleActivity_ViewBinding(final MineMyarticleActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view has a different type,
    // so a layout change surfaces at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap on
    // back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineMyarticleActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // Removing the listener stops the back view from keeping a reference to the activity after
    // unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
