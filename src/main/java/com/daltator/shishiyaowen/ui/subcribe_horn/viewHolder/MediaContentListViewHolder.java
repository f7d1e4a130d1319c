/*
 * Shows one content row: the media's avatar, name, time and title, plus an optional picture. It
 * binds from either a ContentBeanWithMedia or a Content. Both binders store the last avatar URL in
 * a view tag keyed by channel_img and reload the avatar only when the URL changes. This avoids
 * fetching the same avatar again when a recycled holder shows the same media.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBeanWithMedia;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.CircleImageView;
import com.daltator.shishiyaowen.view.SquareView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentListViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = MediaContentListViewHolder.class.getSimpleName();
    @ViewInject(R.id.iv_media_avater)
    CircleImageView mediaAvateIV;
    @ViewInject(R.id.tv_media_name)
    TextView mediaNameTV;
    @ViewInject(R.id.tv_media_time)
    TextView mediaTimeTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    /**
     * This container holds the picture. Only setContentBean changes its visibility, based on
     * whether the content has a picture URL.
     */
    @ViewInject(R.id.msquareview)
    SquareView msquareview;


    @ViewInject(R.id.tv_nick_name)
    TextView tv_nick_name;
    @ViewInject(R.id.tv_media_time)
    TextView tv_media_time;
    @ViewInject(R.id.tv_media_desc)
    TextView tv_media_desc;


    private Context mContext;

    public MediaContentListViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
    }

    public void setContentBean(ContentBeanWithMedia content, Context context) {
        ContentBeanWithMedia.ContentJsonBean contentJson = content.getContentJson();
        String lconImagePath = content.getLconImagePath();
        // An empty path skips the avatar update, leaving what the view showed before. A path equal
        // to the stored tag also skips the Glide load.
        if (!TextUtils.isEmpty(lconImagePath) && !lconImagePath.equals(mediaAvateIV.getTag(R.id.channel_img))) {
            GlideUtils.loaderGlideCircleImageIC(context, lconImagePath, mediaAvateIV);
            mediaAvateIV.setTag(R.id.channel_img, lconImagePath);
        }
        String name = content.getName();
        mediaNameTV.setText("" + name);
        // The introduction is passed to setText as is, without the empty-string prefix that turns
        // null into text for the other fields.
        tv_media_desc.setText(content.getIntroduce());
        // When contentJson is null, the time, title and picture views are left unchanged and keep
        // their earlier values.
        if (contentJson != null) {
            String contentPublishTime = contentJson.getContentPublishTime();
            mediaTimeTV.setText("" + contentPublishTime);
            String contentTitle = contentJson.getContentTitle();
            titleTV.setText("" + contentTitle);
            String contentPicUrl = contentJson.getContentPicUrl();
            // An empty picture URL hides the whole container. Otherwise it is made visible and the
            // picture is loaded into photoIV, which may be animated or still.
            if (TextUtils.isEmpty(contentPicUrl)) {
                msquareview.setVisibility(View.GONE);
            } else {
                msquareview.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, contentPicUrl, photoIV);

            }
        }
    }

    public void setContent(Content content, Context context) {
        String mediaHeadUrl = content.getMediaHeadUrl();
        // equals is called on mediaHeadUrl itself with no empty check, so a null head URL throws
        // here rather than being skipped.
        if (!mediaHeadUrl.equals(mediaAvateIV.getTag(R.id.channel_img))) {
            GlideUtils.loaderGlideCircleImageIC(context, mediaHeadUrl, mediaAvateIV);
            mediaAvateIV.setTag(R.id.channel_img, mediaHeadUrl);
        }
        String mediaName = content.getMediaName();
        mediaNameTV.setText("" + mediaName);
        String publishTime = content.getPublishTime();
        mediaTimeTV.setText("" + publishTime);
        String title = content.getTitle();
        titleTV.setText("" + title);
        ViewUtils.listAreadyRed(content, titleTV);
        // Always loads the first image URL and never changes msquareview, so the container keeps
        // whatever visibility an earlier setContentBean left.
        GlideUtils.loaderGifORImage(context, content.getImgUrl(0), photoIV);
    }
}
