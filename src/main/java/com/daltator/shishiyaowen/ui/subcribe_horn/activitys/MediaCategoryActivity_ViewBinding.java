/*
 * Binds the media category screen's views into MediaCategoryActivity's fields after the base class
 * has bound its own. Clicks on the back icon, the search text and the search-close view all go to
 * the activity's single onViewClicked method, which is handed the clicked view. unbind undoes the
 * binding: it clears the fields, detaches the listeners and then lets the base class clear its own
 * bindings.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;

public class MediaCategoryActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind sets it to null so a second unbind can
   * be detected.
   */
  private MediaCategoryActivity target;

  /**
   * Kept only so unbind can detach the click listeners that were set on these views.
   */
  private View backView;
  private View searchView;
  private View searchCloseView;

  public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public MediaCategoryActivity_ViewBinding(final MediaCategoryActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so the activity cannot open
    // with a partial binding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'inputSearch' and method 'onViewClicked'");
    target.inputSearch = Utils.castView(view, R.id.tv_search, "field 'inputSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onViewClicked'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", TextView.class);
    searchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaCategoryActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.inputSearch = null;
    target.searchClose = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;

    // The base bindings are cleared last, after this class has finished its own fields.
    super.unbind();
  }
}
