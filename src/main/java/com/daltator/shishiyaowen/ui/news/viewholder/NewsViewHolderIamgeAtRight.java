/*
 * Binds a news row with a title, publish time and image, plus an optional subtitle whose text
 * comes from the description or else the summary. The UNShowInfo flag, set through setUnShowInfo,
 * chooses between two layouts: a two-line title with no subtitle, or a single-line title with a
 * subtitle. Views are injected by xUtils in the constructor.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻右侧有图的viewholder
 */
public class NewsViewHolderIamgeAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_content)
    private TextView subtitle;

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    /**
     * False by default, so the subtitle mode is used unless setUnShowInfo(true) is called before
     * setData.
     */
    private boolean UNShowInfo = false;

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content mContent) {
        title.setText(mContent.getTitle());
        publish_time.setText(Utils.cutDate(mContent.getPublishTime()));
        GlideUtils.loaderImage(mContext, mContent.getImgUrl(), image);
        // With the flag set, the subtitle is hidden and the title can take up to two lines.
        // Otherwise the title is single-line and the subtitle is shown only when there is text for
        // it.
        if (UNShowInfo) {
            subtitle.setVisibility(View.GONE);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);
            String info = getInfo(mContent);
            if (!TextUtils.isEmpty(info)) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(info);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }
        // The end ellipsis applies in both modes, so a long title is cut off with "…".
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Description wins over summary. If both are empty or null, the result is "", which hides the
     * subtitle in setData.
     */
    private String getInfo(Content mContent) {
        String info = "";
        if (!TextUtils.isEmpty(mContent.getDescription())) {
            info = mContent.getDescription();
        } else if (!TextUtils.isEmpty(mContent.getSummary())) {
            info = mContent.getSummary();
        }
        return info;
    }

    /**
     * Takes effect on the next setData call and does not change rows that are already bound.
     */
    public void setUnShowInfo(boolean isUNShowInfo) {
        UNShowInfo = isUNShowInfo;
    }
}
