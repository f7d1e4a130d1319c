/*
 * Binds one video item to a list row that shows only a rounded still image and the text labels,
 * with no player attached. The constructor injects the views and sets the row to 16:9; onBind
 * fills the title, duration, source and date, then loads the picture.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoPlayerShortViewHolderSpecial extends RecyclerItemBaseHolder {
    @ViewInject(R.id.rel_layout)
    private RelativeLayout rel_layout;
    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;

    public static final String TAG = VideoPlayerShortViewHolderSpecial.class.getSimpleName();

    @ViewInject(R.id.tv_time)
    private TextView tv_duration;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView publish_time;
    private Context mContext;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoPlayerShortViewHolderSpecial(View view, Context context) {
        super(view);
        this.mContext = context;
        x.view().inject(this, view);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The 16:9 rate is set once here, since the row size does not depend on the item.
        ViewUtils.setViewRate(rel_layout, 16, 9);
    }

    @Override
    public void onBind(final Content content, int position) {
        title.setText(content.getTitle());
        String duration = content.getDuration();
        // An empty duration keeps the label's space with INVISIBLE; an empty source below
        // collapses its label with GONE.
        if (TextUtils.isEmpty(duration)) {
            tv_duration.setVisibility(View.INVISIBLE);
        } else {
            tv_duration.setText("" + duration);
            tv_duration.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content.getSource())) {
            tv_source.setText(content.getSource());
            tv_source.setVisibility(View.VISIBLE);
        } else {
            tv_source.setVisibility(View.GONE);
        }

        publish_time.setVisibility(View.VISIBLE);
        // Live rooms, votes and activities show their start time; every other type shows its
        // publish time.
        if (content.getType() == Type.LIVEROOM || content.getType() == Type.VOTE || content.getType() == Type.ACTIVITY) {//直播 投票 活动要显示开始时间
            publish_time.setText(Utils.cutDate(content.getStartTime()));
        } else
            publish_time.setText(Utils.cutDate(content.getPublishTime()));

        String thumb = content.getImgUrl();
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // When a PlayInfoBean is present its sample picture replaces the item image, even if that
        // picture URL is empty; otherwise the item image is used.
        if (playInfoBean != null)
            thumb = playInfoBean.getSamplePicUrl();
        // The picture is loaded through GlideUtils with a corner value of 6.
        GlideUtils.loaderHanldeRoundImage(mContext, thumb, iv_photo, 6);
    }

}
