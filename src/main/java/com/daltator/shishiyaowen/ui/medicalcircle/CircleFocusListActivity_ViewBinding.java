/*
 * Connects a CircleFocusListActivity to its layout. The constructor finds each required view by id
 * under the source view, casts it, stores it in the activity's fields, and attaches debouncing
 * click listeners that call onViewClicked and onChooseClicked. unbind can run once: it nulls those
 * fields, detaches both listeners, and throws if called again.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.view.LoadingView;
import com.daltator.shishiyaowen.view.RatioImageView;

public class CircleFocusListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CircleFocusListActivity target;

  /**
   * Holds the close view (iv_colse) so unbind can detach its listener.
   */
  private View view7f090444;

  /**
   * Holds the choose view (iv_choose) so unbind can detach its listener.
   */
  private View view7f090442;

  public CircleFocusListActivity_ViewBinding(CircleFocusListActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CircleFocusListActivity_ViewBinding(final CircleFocusListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
    target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
    view7f090444 = view;
    // A debouncing listener drops a click that follows another too quickly, so a double tap calls
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onChooseClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClicked();
      }
    });
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'image_top'", RatioImageView.class);
    target.naviLayout = Utils.findRequiredViewAsType(source, R.id.naviLayout, "field 'naviLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.linMoreView = Utils.findRequiredViewAsType(source, R.id.lin_more_view, "field 'linMoreView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleFocusListActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColse = null;
    target.tvTitle = null;
    target.ivChoose = null;
    target.relTop = null;
    target.image_top = null;
    target.naviLayout = null;
    target.recyclerView = null;
    target.loading = null;
    target.loadingLayout = null;
    target.linMoreView = null;

    // Detaching the listeners stops the views from referencing the activity after unbind.
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
  }
}
