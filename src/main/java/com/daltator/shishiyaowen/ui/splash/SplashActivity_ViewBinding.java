/*
 * Connects the package-private view fields of SplashActivity to the views of its layout by id, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * if a view is missing or of another type, so every id must exist in the inflated layout.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.view.SplashLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The description strings only name the field in the error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
    target.tv_gomain = Utils.findRequiredViewAsType(source, R.id.tv_gomain, "field 'tv_gomain'", TextView.class);
    target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", SplashLayout.class);
    target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", LinearLayout.class);
  }

  /**
   * May run once: it drops the target and nulls each field, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.daojishiLl = null;
    target.tv_gomain = null;
    target.daojishiMiaoshu = null;
    target.splashLayout = null;
    target.dynamicConvenientBanner = null;
    target.llCoverLayout = null;
  }
}
