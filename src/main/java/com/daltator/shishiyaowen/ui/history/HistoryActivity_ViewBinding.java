/*
 * Connects HistoryActivity's annotated view fields to views found under a root view. Clicks on the
 * two header texts go to onEditClick, and clicks on the back icon go to onBackIconClicked. Each
 * clicked view is kept in a field so unbind can clear its listener. Unbind also nulls the
 * activity's view fields and can run only once per binding.
 */
package com.daltator.shishiyaowen.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View usercompletemodifyView;

  private View userAddressAddView;

  private View userHeaderBackIconView;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw if the id is missing or the view has another type; the quoted text
    // names the field or method in that error.
    target.userHeaderText = Utils.findRequiredViewAsType(source, R.id.userHeaderText, "field 'userHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercompletemodify, "field 'usercompletemodify' and method 'onEditClick'");
    target.usercompletemodify = Utils.castView(view, R.id.usercompletemodify, "field 'usercompletemodify'", TextView.class);
    usercompletemodifyView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a double
    // tap does not run onEditClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAddressAdd, "field 'userAddressAdd' and method 'onEditClick'");
    target.userAddressAdd = Utils.castView(view, R.id.userAddressAdd, "field 'userAddressAdd'", TextView.class);
    userAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    // The back icon has no field in the activity, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onBackIconClicked'");
    userHeaderBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.userHeaderText = null;
    target.usercompletemodify = null;
    target.userAddressAdd = null;
    target.mRecyclerView = null;
    target.layout_no_data = null;

    usercompletemodifyView.setOnClickListener(null);
    usercompletemodifyView = null;
    userAddressAddView.setOnClickListener(null);
    userAddressAddView = null;
    userHeaderBackIconView.setOnClickListener(null);
    userHeaderBackIconView = null;
  }
}
