/*
 * Binds a CircleBean to an item with two layouts chosen by whether the cover URL has text. With a
 * cover, the image frame is shown, the title text view is hidden, and the summary is shown only
 * when it is non-empty. Without a cover, the frame and the summary are hidden, and the title text
 * is shown in their place when it is non-empty. Counts, avatar, author name and the cut publish
 * time are set in both cases.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleUserCenterNewsViewHolder  extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.fl_image)
    private FrameLayout fl_image;

    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;

    @ViewInject(R.id.tv_title_text)
    private TextView tv_title_text;


    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    //发布时间
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;

    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;

    public CircleUserCenterNewsViewHolder(View itemView) {
        super(itemView);
        // xUtils injection fills every @ViewInject field from itemView, so it must run before
        // setContent.
        x.view().inject(this,itemView);
    }



    //设置内容布局
    public void setContent(CircleBean circleBean, Context mContext) {

        //显示评论数
        ViewUtils.commentAcountShowCircle(circleBean.getCommentCount(),tv_count_comment);
        // Each count is followed by a label, e.g. 40 plays shows "40 阅读".
        tv_look_num.setText(circleBean.getPlayCount()+" 阅读");
        tv_zan_num.setText(circleBean.getTopCount()+" 点赞");
        //设置用户头像
        String memberResourceUrl = circleBean.getMemberResourceUrl();
        GlideUtils.loaderCircleCropImagePhoto(mContext,memberResourceUrl,tv_image_photo);

        //设置封面图片
        String imgUrl = circleBean.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)){
            // The cover is loaded rounded, with 6 passed as the rounding argument.
            GlideUtils.loaderHanldeRoundImage(mContext,imgUrl,iv_photo,6);
            fl_image.setVisibility(View.VISIBLE);
            // In the cover layout the standalone title view is hidden, so both visibilities are
            // set explicitly to undo any state from a recycled bind.
            tv_title_text.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(circleBean.getSummary())){
                tv_info.setText(circleBean.getSummary());

                tv_info.setVisibility(View.VISIBLE);
            }else {
                tv_info.setVisibility(View.GONE);
            }
        }else {
            // Without a cover, the frame is hidden and the title text takes its place. tv_info
            // is hidden in this branch.
            fl_image.setVisibility(View.GONE);
            tv_info.setVisibility(View.GONE);
            // An empty or null title hides the title view too, leaving only the author row and
            // counts.
            if (!TextUtils.isEmpty(circleBean.getTitle())){
                tv_title_text.setText(circleBean.getTitle());
                tv_title_text.setVisibility(View.VISIBLE);
            }else {
                tv_title_text.setVisibility(View.GONE);
            }
        }

        tv_name.setText(circleBean.getEditorName());
        // Sets the summary text on every bind. Visibility is decided in the branches above.
        tv_info.setText(circleBean.getSummary());
        // Utils.cutDate formats the raw publish time for display.
        publish_time.setText(Utils.cutDate(circleBean.getPublishTime()));
    }
}
