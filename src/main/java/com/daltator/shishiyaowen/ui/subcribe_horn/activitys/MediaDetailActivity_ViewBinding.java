/*
 * Binds MediaDetailActivity's annotated fields (title, follow button, description, author title,
 * subscriber count, photo, list, refresh layout and empty-state layout) to views in its window. It
 * connects the sub view to subClick, media_back to onMedia_back and media_share to
 * onShareViewClick. unbind clears the fields and listeners and then lets the base class clear its
 * own; calling it twice throws.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;
import com.daltator.shishiyaowen.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaDetailActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View subView;
  private View mediaBackView;
  private View mediaShareView;

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class, so a layout mismatch fails at bind time.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    // One lookup serves both the subState field and the subClick listener.
    view = Utils.findRequiredView(source, R.id.sub, "field 'subState' and method 'subClick'");
    target.subState = Utils.castView(view, R.id.sub, "field 'subState'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subClick(p0);
      }
    });
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.media_anthor_title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_anthor_title'", TextView.class);
    target.tv_sub_num = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'tv_sub_num'", TextView.class);
    target.media_photo = Utils.findRequiredViewAsType(source, R.id.media_photo, "field 'media_photo'", CircleImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    // The back and share views get no field; they are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.media_back, "method 'onMedia_back'");
    mediaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedia_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShareViewClick'");
    mediaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailActivity target = this.target;
    // Reaching this means unbind already ran and target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.subState = null;
    target.media_descTV = null;
    target.media_anthor_title = null;
    target.tv_sub_num = null;
    target.media_photo = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    subView.setOnClickListener(null);
    subView = null;
    mediaBackView.setOnClickListener(null);
    mediaBackView = null;
    mediaShareView.setOnClickListener(null);
    mediaShareView = null;

    super.unbind();
  }
}
