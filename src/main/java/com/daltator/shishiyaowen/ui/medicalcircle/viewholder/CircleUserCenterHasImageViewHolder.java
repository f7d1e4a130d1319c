/*
 * Binds a CircleBean to an item that shows the comment, read and like counts, the author avatar,
 * an optional rounded cover, the title, author name, summary and publish time. Only a non-empty
 * cover URL triggers the cover load and the summary visibility decision. Without a cover,
 * tv_info's text is still set, but its visibility stays as it was on the holder's previous bind.
 * The title is hidden when it is empty.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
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

public class CircleUserCenterHasImageViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {


    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tr_photo)
    private TableRow tr_photo;
    @ViewInject(R.id.tv_title_text)
    private TextView tv_title_text;


    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    //发布时间
    @ViewInject(R.id.tv_day_time_has)
    private TextView publish_time;

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;

    public CircleUserCenterHasImageViewHolder(View itemView) {
        super(itemView);
        // Injection must happen before setContent, which writes to every injected field.
        x.view().inject(this,itemView);
    }



    //设置内容布局
    public void setContent(CircleBean circleBean, Context mContext) {

        //显示评论数
        ViewUtils.commentAcountShowCircle(circleBean.getCommentCount(),tv_count_comment);
        // Counts are concatenated with a label suffix, e.g. a play count of 12 shows "12 阅读" and a
        // top count of 3 shows "3 点赞".
        tv_look_num.setText(circleBean.getPlayCount()+" 阅读");
        tv_zan_num.setText(circleBean.getTopCount()+" 点赞");
        //设置用户头像
        String memberResourceUrl = circleBean.getMemberResourceUrl();
        GlideUtils.loaderCircleCropImagePhoto(mContext,memberResourceUrl,tv_image_photo);


        //设置封面图片
        String imgUrl = circleBean.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)){
            // 6 is passed to GlideUtils as the rounding argument for the cover corners.
            GlideUtils.loaderHanldeRoundImage(mContext,imgUrl,iv_photo,6);
            // The summary view is shown only when the summary has text, and this check runs only
            // in the cover branch.
            if (!TextUtils.isEmpty(circleBean.getSummary())){
                tv_info.setText(circleBean.getSummary());

                tv_info.setVisibility(View.VISIBLE);
            }else {
                tv_info.setVisibility(View.GONE);
            }
        }

        //判断标题是否显示
        if (!TextUtils.isEmpty(circleBean.getTitle())){
            title.setText(circleBean.getTitle());
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }
        tv_name.setText(circleBean.getEditorName());
        // This runs on every bind, after the branches above, so the text is refreshed even when no
        // cover URL was given.
        tv_info.setText(circleBean.getSummary());
        // The raw publish time goes through Utils.cutDate before display.
        publish_time.setText(Utils.cutDate(circleBean.getPublishTime()));
    }
}
