/*
 * Fills a recycled list row for a user-submitted item: the avatar, nickname, time, description, an
 * optional address, up to three thumbnails and a video marker. xUtils injects the views in the
 * constructor. setContent sets every piece of visibility explicitly, so that a recycled holder
 * keeps nothing from its previous item. Whether the thumbnail row appears, and which of its image
 * views are shown, depend on the size of getImages(), while the pictures themselves come from
 * getImgUrl with indexes 0 to 2.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.view.RoundImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaoLiaoViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.iv_head)
    RoundImageView headIV;
    @ViewInject(R.id.tv_nick_name)
    TextView nickNameTV;
    @ViewInject(R.id.tv_time)
    TextView timeTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_desc)
    TextView descTV;
    @ViewInject(R.id.tv_address)
    TextView addressV;
    @ViewInject(R.id.iv_one)
    ImageView oneIV;
    @ViewInject(R.id.iv_two)
    ImageView twoIV;
    @ViewInject(R.id.iv_three)
    ImageView threeIV;
    @ViewInject(R.id.ll_images)
    LinearLayout ll_images;
    @ViewInject(R.id.iv_video)
    ImageView iv_video;
    public BaoLiaoViewHolder(View itemView)
    {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setContent(Content mContent, Context mContext) {
        //是否是视频
        if(mContent.isExistStream()){
            // The video marker is shown only when the content has a stream.
            iv_video.setVisibility(View.VISIBLE);
        }else{
            iv_video.setVisibility(View.GONE);
        }
        String publishTime = mContent.getPublishTime();
        // The publish time is shown raw, without the date cutting that other holders apply.
        timeTV.setText(""+publishTime);
        nickNameTV.setText(""+mContent.getMemberNickname());
        descTV.setText(mContent.getDescription());

        //位置
        if(mContent.getAddress().equals("")){
            // The address is hidden only when it equals ""; because equals is called on it,
            // getAddress must not return null.
            addressV.setVisibility(View.GONE);
        }else{
            addressV.setVisibility(View.VISIBLE);
            addressV.setText(""+mContent.getAddress());
        }
        // The avatar is loaded through the shared ImageLoaderInterface loader with its photo
        // options, rather than through GlideUtils.
        String memberResourceUrl = mContent.getMemberResourceUrl();
        // An empty URL shows the default avatar instead of the previous one.
        ImageLoaderInterface.imageLoader.displayImage(memberResourceUrl,headIV,ImageLoaderInterface.optionsPhoto);
        List<Image> images = mContent.getImages();
        // A null or empty list hides the whole thumbnail row; the three image views are also made
        // INVISIBLE.
        if(images==null||images.size()==0){
            oneIV.setVisibility(View.INVISIBLE);
            twoIV.setVisibility(View.INVISIBLE);
            threeIV.setVisibility(View.INVISIBLE);
            ll_images.setVisibility(View.GONE);
        }else{
            ll_images.setVisibility(View.VISIBLE);
            // Image views beyond the count are set to GONE so the visible ones share the row; with
            // 2 images, for example, one and two are visible and three is gone, and any count of 3
            // or more shows all three.
            if(images.size()==1){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.GONE);
                threeIV.setVisibility(View.GONE);
            }
            if(images.size()==2){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.GONE);
            }
            if(images.size()>=3){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.VISIBLE);
            }
            // These three loads run for every non-empty list whatever its size, and they take the
            // URLs from getImgUrl by index rather than from the Image entries.
            GlideUtils.loaderImage(mContext,mContent.getImgUrl(0),oneIV);
            GlideUtils.loaderImage(mContext,mContent.getImgUrl(1),twoIV);
            GlideUtils.loaderImage(mContext,mContent.getImgUrl(2),threeIV);
        }
    }
}
