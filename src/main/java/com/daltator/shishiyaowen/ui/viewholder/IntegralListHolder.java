/*
 * Binds one score-history row from an Integral: what earned the points, when, and the value. The
 * value arrives as a string, and setData adds a sign prefix where the string has none.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Integral;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 积分明细行（item_userintegral）：得分事项、时间和分值
 */
public class IntegralListHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView content;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.tv_score)
    private TextView score;

    public IntegralListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * A null item leaves the row as it was.
     */
    public void setData(Integral integral, Context context) {
        if (integral == null) {
            return;
        }
        // Both text fields are set straight from the item with no empty check.
        content.setText(integral.getContent());
        time.setText(integral.getCreation_time());
        // Example: 5 becomes +5, -3 and +2 stay as they are, and an empty or null value is shown
        // unchanged with no sign.
        String value = integral.getScore();
        // Positive scores get a leading "+", negative ones keep their own sign.
        if (!TextUtils.isEmpty(value) && !value.startsWith("-") && !value.startsWith("+")) {
            value = "+" + value;
        }
        score.setText(value);
    }
}
