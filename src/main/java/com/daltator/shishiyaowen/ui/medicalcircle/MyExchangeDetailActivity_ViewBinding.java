/*
 * Connects MyExchangeDetailActivity's 18 view fields and 8 click handlers to views in its layout,
 * and reverses both on unbind. Four views serve as both a field and a click target: each one is
 * looked up once, cast into its field and given a debouncing listener. Four others only forward
 * clicks and are kept solely so their listeners can be removed. unbind clears every field and
 * detaches every listener, after which the binding cannot be reused.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.daltator.shishiyaowen.view.NineGridTestLayout;

public class MyExchangeDetailActivity_ViewBinding implements Unbinder {
  private MyExchangeDetailActivity target;

  /**
   * Each of these references holds a clicked view only so unbind can detach its listener; none is
   * exposed to the activity.
   */
  private View tvZanView;

  private View btnCommentPublishView;

  private View tvCommentView;

  private View linearUserView;

  private View baoliaoBackBtnView;

  private View baoliaoShareBtnView;

  private View commentIconView;

  private View btnZanView;

  public MyExchangeDetailActivity_ViewBinding(MyExchangeDetailActivity target) {
    // Binds against the whole window, so every id has to be present somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyExchangeDetailActivity_ViewBinding(final MyExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.myshow_comment_list = Utils.findRequiredViewAsType(source, R.id.myshow_comment_list, "field 'myshow_comment_list'", RecyclerView.class);
    target.commentTotal = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentTotal'", TextView.class);
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", TextView.class);
    target.iv_myshow_share = Utils.findRequiredViewAsType(source, R.id.iv_myshow_share, "field 'iv_myshow_share'", ImageView.class);
    // The untyped lookup is followed by castView so one search serves both the tv_zan field and
    // its click handler; a wrong view type fails here with the field named.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'zanTvClicked'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_publish, "field 'btn_comment_publish' and method 'onClickPublishComment'");
    target.btn_comment_publish = Utils.castView(view, R.id.btn_comment_publish, "field 'btn_comment_publish'", TextView.class);
    btnCommentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickPublishComment and onClickUser receive the clicked view, while the other handlers
        // take no arguments; the lambdas must match each handler's signature.
        target.onClickPublishComment(p0);
      }
    });
    target.tv_baoliao_address = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_address, "field 'tv_baoliao_address'", TextView.class);
    target.baoliao_item_username = Utils.findRequiredViewAsType(source, R.id.baoliao_item_username, "field 'baoliao_item_username'", TextView.class);
    target.baoliao_item_title = Utils.findRequiredViewAsType(source, R.id.baoliao_item_title, "field 'baoliao_item_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'commentTvClicked'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentTvClicked();
      }
    });
    target.baoliao_item_time = Utils.findRequiredViewAsType(source, R.id.baoliao_item_time, "field 'baoliao_item_time'", TextView.class);
    target.tv_look_more = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tv_look_more'", TextView.class);
    target.baoliao_item_userphoto = Utils.findRequiredViewAsType(source, R.id.baoliao_item_userphoto, "field 'baoliao_item_userphoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_user, "field 'linear_user' and method 'onClickUser'");
    target.linear_user = Utils.castView(view, R.id.linear_user, "field 'linear_user'", LinearLayout.class);
    linearUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser(p0);
      }
    });
    target.layout_nine_grid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layout_nine_grid'", NineGridTestLayout.class);
    // The image and video containers are bound only as ViewGroup, so any container type in the
    // layout satisfies them.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", ViewGroup.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", ViewGroup.class);
    // The video player is bound to the custom SampleCoverVideo type; any other view type under
    // this id fails at bind time.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
    // Views from here on have no field in the activity; their only role is to forward taps to the
    // named handlers.
    view = Utils.findRequiredView(source, R.id.baoliao_back_btn, "method 'onViewClicked'");
    baoliaoBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.baoliao_share_btn, "method 'onShareViewClicked'");
    baoliaoShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_icon, "method 'commentViewClicked'");
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentViewClicked();
      }
    });
    // btn_zan is a separate view from tv_zan and calls a different handler, zanClicked rather than
    // zanTvClicked.
    view = Utils.findRequiredView(source, R.id.btn_zan, "method 'zanClicked'");
    btnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyExchangeDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.myshow_comment_list = null;
    target.commentTotal = null;
    target.msgText = null;
    target.iv_myshow_share = null;
    target.tv_zan = null;
    target.btn_comment_publish = null;
    target.tv_baoliao_address = null;
    target.baoliao_item_username = null;
    target.baoliao_item_title = null;
    target.tv_comment = null;
    target.baoliao_item_time = null;
    target.tv_look_more = null;
    target.baoliao_item_userphoto = null;
    target.linear_user = null;
    target.layout_nine_grid = null;
    target.imageLayout = null;
    target.videoLayout = null;
    target.gsyVideoPlayer = null;

    // Each click view loses its listener before its reference is cleared, so none still points at
    // the activity.
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    btnCommentPublishView.setOnClickListener(null);
    btnCommentPublishView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    linearUserView.setOnClickListener(null);
    linearUserView = null;
    baoliaoBackBtnView.setOnClickListener(null);
    baoliaoBackBtnView = null;
    baoliaoShareBtnView.setOnClickListener(null);
    baoliaoShareBtnView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    btnZanView.setOnClickListener(null);
    btnZanView = null;
  }
}
