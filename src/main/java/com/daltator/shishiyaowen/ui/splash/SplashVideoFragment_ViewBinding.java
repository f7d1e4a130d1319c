/*
 * Connects SplashVideoFragment to its inflated view. It looks up the video view and login button
 * by id, throwing if either is missing or of the wrong type. Clicks on btn_login and tv_to_look
 * are routed to onViewClicked through debouncing listeners. unbind reverses all of this and can
 * succeed only once.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.view.CustomVideoView;

public class SplashVideoFragment_ViewBinding implements Unbinder {
  private SplashVideoFragment target;

  /**
   * The two clicked views are kept so unbind can detach their listeners.
   */
  private View view7f090110;

  private View view7f090a87;

  public SplashVideoFragment_ViewBinding(final SplashVideoFragment target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.login_video_view, "field 'videoView'", CustomVideoView.class);
    // btn_login serves as both a bound field and a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_look, "method 'onViewClicked'");
    view7f090a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.btn_login = null;

    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090a87.setOnClickListener(null);
    view7f090a87 = null;
  }
}
