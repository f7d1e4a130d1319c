/*
 * Connects the activity's four view fields and its back and confirm handlers to views found under
 * a root view, and undoes all of it in unbind. Every lookup is required and fails when an id is
 * absent, so binding must happen after the activity's content view is set.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

public class PushVideoCoverActivity_ViewBinding implements Unbinder {
  private PushVideoCoverActivity target;

  /**
   * Held so that unbind can remove the click listener from the back button.
   */
  private View view2131297340;

  private View view2131297408;

  public PushVideoCoverActivity_ViewBinding(PushVideoCoverActivity target) {
    // When no root is given, the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PushVideoCoverActivity_ViewBinding(final PushVideoCoverActivity target, View source) {
    this.target = target;

    View view;
    target.ratioImageView = Utils.findRequiredViewAsType(source, R.id.gallery_image, "field 'ratioImageView'", ImageView.class);
    target. linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target. rl_l = Utils.findRequiredViewAsType(source, R.id.rel_li, "field 'rl_l'", RelativeLayout.class);
    target.imageviewPreview = Utils.findRequiredViewAsType(source, R.id.ivw_to, "field 'imageviewPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
    view2131297340 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap finishes the screen or
    // starts the crop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'submitClicked'");
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PushVideoCoverActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioImageView = null;
    target.linearLayout = null;
    target.rl_l = null;
    target.imageviewPreview = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
  }
}
