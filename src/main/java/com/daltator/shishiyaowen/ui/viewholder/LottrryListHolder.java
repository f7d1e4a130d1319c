/*
 * Binds one prize-record row: the lottery title, a prize line built from the award level and the
 * prize, the draw time, an optional claim note and a picture. A null Content leaves the row
 * untouched.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 中奖记录行（mylottery_list_item）：抽奖名称、奖品、奖项、开奖时间和领奖说明，由
 * JsonParser.listAwardLogsByMemberId 填充的 Content
 */
public class LottrryListHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_award_name)
    private TextView awardName;
    @ViewInject(R.id.tv_time)
    private TextView drawTime;
    @ViewInject(R.id.tv_award_rule)
    private TextView awardRule;

    public LottrryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        if (content == null) {
            return;
        }
        title.setText(content.getTitle());
        // "一等奖：电影票" when both the award level and the prize are known.
        String name = content.getAwardName();
        String award = content.getAward();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(award)) {
            awardName.setText(name + "：" + award);
        } else {
            // With only one part known, that part is shown alone; with neither, the text is set to
            // the empty or null name.
            awardName.setText(TextUtils.isEmpty(award) ? name : award);
        }
        // The draw time is the start time string shown as is, not passed through Utils.cutDate
        // like the live rows.
        drawTime.setText(content.getStartTime());
        // The note is hidden when empty and shown again otherwise, which matters once the holder
        // is recycled.
        if (TextUtils.isEmpty(content.getAwardRule())) {
            awardRule.setVisibility(View.GONE);
        } else {
            awardRule.setVisibility(View.VISIBLE);
            awardRule.setText(content.getAwardRule());
        }
        GlideUtils.loaderImage(context, content.getResourceUrl(), image);
    }
}
