package com.daltator.shishiyaowen.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: the standard player with a cover image loaded from a url, and a bottom
 * bar with a title, a sound button and a share button. The bottom bar shows while the video is
 * not playing; BottomLayoutShowListener hears when it shows or hides.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;
    private LinearLayout mBottomLayout;
    private TextView mBottomTitle;
    private ImageView mSoundBtn;
    private ImageView mShareBtn;
    private BottomLayoutShowListener mBottomLayoutShowListener;
    /** Width and height ratio of the cover (loadCoverImage); 0 leaves the height as laid out. */
    private int mRatioWidth;
    private int mRatioHeight;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface BottomLayoutShowListener {
        void bottomLayout(View layout, boolean isShow);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);

        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        mBottomLayout = new LinearLayout(context);
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        mBottomLayout.setPadding(pad, pad, pad * 6, pad);

        mBottomTitle = new TextView(context);
        mBottomTitle.setTextColor(Color.WHITE);
        mBottomTitle.setSingleLine(true);
        mBottomLayout.addView(mBottomTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSoundBtn = new ImageView(context);
        mSoundBtn.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        mSoundBtn.setPadding(pad, 0, pad, 0);
        mBottomLayout.addView(mSoundBtn);

        mShareBtn = new ImageView(context);
        mShareBtn.setImageResource(android.R.drawable.ic_menu_share);
        mShareBtn.setPadding(pad, 0, pad, 0);
        mBottomLayout.addView(mShareBtn);

        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Loads the cover from a url, showing res until it arrives (and if it fails).
     */
    public void loadCoverImage(String url, int res) {
        RequestOptions options = new RequestOptions().placeholder(res).error(res);
        Glide.with(getContext()).load(url).apply(options).into(mCoverImage);
    }

    /**
     * As loadCoverImage(String, int), and keeps the player at the given width:height ratio.
     */
    public void loadCoverImage(String url, int res, int ratioWidth, int ratioHeight) {
        mRatioWidth = ratioWidth;
        mRatioHeight = ratioHeight;
        requestLayout();
        loadCoverImage(url, res);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatioWidth > 0 && mRatioHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * mRatioHeight / mRatioWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBottomTitle(String title) {
        mBottomTitle.setText(title);
    }

    public ImageView getSoundBtn() {
        return mSoundBtn;
    }

    public ImageView getShareBtn() {
        return mShareBtn;
    }

    public void setmBottomLayoutShowListener(BottomLayoutShowListener listener) {
        this.mBottomLayoutShowListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The bottom bar is made in init(); nothing to update before that.
        if (mBottomLayout == null) {
            return;
        }
        boolean show = state != CURRENT_STATE_PLAYING;
        mBottomLayout.setVisibility(show ? VISIBLE : GONE);
        if (mBottomLayoutShowListener != null) {
            mBottomLayoutShowListener.bottomLayout(mBottomLayout, show);
        }
    }
}
