/*
 * Looks up the video detail screen's views under a root view, stores them in fields of a
 * VideoDetailActivity, and sends clicks on four of them to that activity's handler methods through
 * debouncing listeners. Every lookup is required, so the activity's layout must already be in
 * place when the constructor runs. A missing id, or a view of the wrong type, throws with a
 * message naming the field. unbind() reverses the binding exactly once: it nulls the activity's
 * view fields and detaches the four listeners. A second call throws. The four view fields keep the
 * clicked views so unbind can reach them without searching again.
 */
package com.daltator.shishiyaowen.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is held until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private VideoDetailActivity target;

  /**
   * The publish-comment button, kept so unbind can detach its listener.
   */
  private View view7f090105;

  /**
   * The collect button, kept for the same reason.
   */
  private View view7f090102;

  /**
   * The bottom share button, kept for the same reason.
   */
  private View view7f0900fe;

  /**
   * The comment button. This field is the only reference to it, because the activity has no field
   * for this view.
   */
  private View view7f090103;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window. The
   * content view must already be set when this runs.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when the id is absent or the view
    // cannot be cast to the given class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleCoverVideo.class);
    target.lin_webView = Utils.findRequiredViewAsType(source, R.id.lin_webView, "field 'lin_webView'", LinearLayout.class);
    target.lin_descriptionLL = Utils.findRequiredViewAsType(source, R.id.lin_description, "field 'lin_descriptionLL'", LinearLayout.class);
    target.video_descTV = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'video_descTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.videoTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitleTV'", TextView.class);
    target.lin_videorelative = Utils.findRequiredViewAsType(source, R.id.lin_videorelative, "field 'lin_videorelative'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    // One lookup serves two purposes: it fills the activity field and it receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_comment_publish, "field 'btn_comment_publish' and method 'onClickPublishComment'");
    target.btn_comment_publish = Utils.castView(view, R.id.btn_comment_publish, "field 'btn_comment_publish'", TextView.class);
    view7f090105 = view;
    // A debouncing listener ignores further clicks until the main thread has run its pending
    // reset. A rapid double tap therefore reaches onClickPublishComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublishComment(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'favoriteBtn' and method 'onCollectClick'");
    target.favoriteBtn = Utils.castView(view, R.id.btn_collect, "field 'favoriteBtn'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_share, "field 'btn_bottom_share' and method 'onClickBottomShare'");
    target.btn_bottom_share = Utils.castView(view, R.id.btn_bottom_share, "field 'btn_bottom_share'", ImageView.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomShare(p0);
      }
    });
    target.comment_number = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'comment_number'", TextView.class);
    // Only a listener is bound here. The message mentions no field because the activity keeps none
    // for this button.
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClickComment'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the check above.
    this.target = null;

    target.videoPlayer = null;
    target.lin_webView = null;
    target.lin_descriptionLL = null;
    target.video_descTV = null;
    target.mRecyclerView = null;
    target.videoTitleTV = null;
    target.lin_videorelative = null;
    target.tvSource = null;
    target.btn_comment_publish = null;
    target.tvDate = null;
    target.favoriteBtn = null;
    target.btn_bottom_share = null;
    target.comment_number = null;

    // Each anonymous listener captures the activity. It is detached before the view reference is
    // dropped.
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
