/*
 * Connects CategoryDownMediaListActivity to its views. The parent binding handles the fields it
 * declares. This one then finds the back button, title, recycler view and refresh layout by id,
 * throwing if any is missing or of the wrong type, and routes back clicks to onViewClicked through
 * a debouncing listener. unbind clears these fields and the listener, delegates to the parent, and
 * throws if it is called a second time.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryDownMediaListActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private CategoryDownMediaListActivity target;

  private View view7f0900a8;

  public CategoryDownMediaListActivity_ViewBinding(CategoryDownMediaListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDownMediaListActivity_ViewBinding(final CategoryDownMediaListActivity target,
      View source) {
    // The parent's bindings are made before this class's own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove the click listener.
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are plain fields with no click handling, so they need no stored
    // reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryDownMediaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listener is removed so the view no longer calls back into the activity.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
