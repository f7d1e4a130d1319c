/*
 * Binds the login screen's views to the activity's fields and connects its click handling, then
 * undoes both on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each view by id in the given source, casts it to the field's
 * type, and keeps every clicked view in a private field so unbind can remove its listener later.
 * Six clickable views lead to two activity methods: five go to onLoginOrRegistClicked and the back
 * icon goes to onBackClicked. unbind may run only once, because a second call throws.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserLoginActivity target;

  /**
   * Each of these fields holds one view that received a listener. Some of those views have no
   * matching activity field, so these references are the only way unbind can reach them.
   */
  private View view7f090110;

  private View view7f09098b;

  private View view7f0906d4;

  private View view7f090b91;

  private View view7f090825;

  private View view7f090ac3;

  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    // Otherwise the required lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The
    // description string is used only in that failure message.
    target.userHeaderText = Utils.findRequiredViewAsType(source, R.id.userHeaderText, "field 'userHeaderText'", TextView.class);
    target.userAddressAdd = Utils.findRequiredViewAsType(source, R.id.userAddressAdd, "field 'userAddressAdd'", TextView.class);
    // A view that both fills a field and takes a click is looked up once and then cast. That way
    // the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLoginOrRegistClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    view7f090110 = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegistClicked(p0);
      }
    });
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", EditText.class);
    target.tv_phone_code = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tv_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onLoginOrRegistClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view7f09098b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegistClicked(p0);
      }
    });
    target.tv_reset_pwd = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
    target.tv_phone_code_invit = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_invit, "field 'tv_phone_code_invit'", EditText.class);
    target.linear_invite = Utils.findRequiredViewAsType(source, R.id.linear_invite, "field 'linear_invite'", LinearLayout.class);
    target.tv_change_login_way = Utils.findRequiredViewAsType(source, R.id.tv_change_login_way, "field 'tv_change_login_way'", TextView.class);
    target.xieyiTV = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'xieyiTV'", TextView.class);
    target.userregist_agreeornot = Utils.findRequiredViewAsType(source, R.id.userregist_agreeornot, "field 'userregist_agreeornot'", CheckBox.class);
    // The QQ, WeChat and Sina login views have no activity field. Only the private view field
    // keeps them, so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onLoginOrRegistClicked'");
    view7f0906d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegistClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onLoginOrRegistClicked'");
    view7f090b91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegistClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_login, "method 'onLoginOrRegistClicked'");
    view7f090825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegistClicked(p0);
      }
    });
    // The back icon is the only view routed to onBackClicked. The other five share
    // onLoginOrRegistClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onBackClicked'");
    view7f090ac3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field is cleared before anything else. A second call then finds
    // null and throws instead of clearing the fields twice.
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound above.
    target.userHeaderText = null;
    target.userAddressAdd = null;
    target.btn_login = null;
    target.tv_phone_num = null;
    target.tv_phone_code = null;
    target.tv_get_code = null;
    target.tv_reset_pwd = null;
    target.tv_phone_code_invit = null;
    target.linear_invite = null;
    target.tv_change_login_way = null;
    target.xieyiTV = null;
    target.userregist_agreeornot = null;

    // The anonymous listeners hold the activity. Each one is detached before its view reference is
    // dropped, which breaks the link from the views back to the activity.
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09098b.setOnClickListener(null);
    view7f09098b = null;
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f090b91.setOnClickListener(null);
    view7f090b91 = null;
    view7f090825.setOnClickListener(null);
    view7f090825 = null;
    view7f090ac3.setOnClickListener(null);
    view7f090ac3 = null;
  }
}
