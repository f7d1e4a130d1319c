/*
 * Fills an essay row from a UnionLeagueHome entry with the title, the publish time passed through
 * Utils.cutDate, an optional summary and an optional picture. The picture is the entry's first
 * image. Views are injected by xUtils in the constructor, and the context kept there is used for
 * image loading.
 */
package com.daltator.shishiyaowen.ui.writerunion.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.writerunion.bean.UnionLeagueHome;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.view.SquareView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonalEssayListViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = PersonalEssayListViewHolder.class.getSimpleName();
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_title_info)
    TextView tv_title_info;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.msquareview)
    SquareView msquareview;
    private Context mContext;

    public PersonalEssayListViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    public void setContentBean(UnionLeagueHome.ListBean contentBean) {
        // A null entry returns before touching any view, so a recycled row keeps the previous
        // entry's content.
        if (contentBean == null) return;
        UnionLeagueHome.ListBean listBean = contentBean;
        tv_title.setText(listBean.getTitle());
        String date = listBean.getPublishTime();
        tv_time.setText(Utils.cutDate(date));
        String name = listBean.getSummary();
        // Both branches set visibility because holders are recycled: a row with no summary must
        // hide a view that an earlier entry made visible.
        if (!TextUtils.isEmpty(name)) {
            tv_title_info.setText(name);
            tv_title_info.setVisibility(View.VISIBLE);
        } else {
            tv_title_info.setVisibility(View.GONE);
        }
        String url = getImgUrl(listBean);
        // The whole SquareView is shown or hidden, not only photoIV. When it is hidden no load
        // starts, so photoIV may still hold an earlier image while out of sight.
        if (!TextUtils.isEmpty(url)) {
            msquareview.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(mContext, url, photoIV);
        } else {
            msquareview.setVisibility(View.GONE);
        }
    }

    private String getImgUrl(UnionLeagueHome.ListBean listBean) {
        // Only the first image counts: an entry with three images shows imgList[0], and a null or
        // empty list gives null, which hides the picture.
        if (nonEmptyList(listBean.getImgList())) {
            return listBean.getImgList().get(0).getUrl();
        }
        return null;
    }

    /**
     * Takes a raw List so it works for any element type.
     */
    private boolean nonEmptyList(List list) {
        return (list != null && list.size() > 0);
    }
}
