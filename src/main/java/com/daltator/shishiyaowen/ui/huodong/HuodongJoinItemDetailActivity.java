/*
 * Shows one entrant's entry. The title from the extras goes into the header at once, and the like
 * button is set from the review status before anything loads. The entry itself is fetched by
 * applyFormId and drawn by showDetail, with each custom form field becoming a plain text row whose
 * value valueText flattens to a string. Liking sends the entry id with the current user's id,
 * updates the count from the reply and disables the button once the server reports success.
 */
package com.daltator.shishiyaowen.ui.huodong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.huodong.bean.ContentDetailBean;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItem;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItemFile;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 活动报名作品详情：标题、作者、简介、报名表各项，点赞。审核通过的作品才能点赞。
 * Opened by OpenHandler.openHuodongJoinListDetailActivity.
 * Extras: applyFormId, applyFormStatus (1 审核通过), applyFormTitle, position, comeFromSearch.
 */
@ContentView(R.layout.activity_huodong_join_item)
public class HuodongJoinItemDetailActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.join_title)
    private TextView title;
    @ViewInject(R.id.join_author)
    private TextView author;
    @ViewInject(R.id.join_profile)
    private TextView profile;
    @ViewInject(R.id.join_custom)
    private LinearLayout customLayout;
    @ViewInject(R.id.join_top_count)
    private TextView topCount;
    @ViewInject(R.id.btn_top)
    private Button btnTop;

    private int applyFormId;
    /**
     * 1 means approved. 0, also the default when the extra is missing, means under review, and any
     * other value is treated as rejected.
     */
    private int applyFormStatus;
    private String applyFormTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFormId = getIntent().getIntExtra("applyFormId", 0);
        applyFormStatus = getIntent().getIntExtra("applyFormStatus", 0);
        applyFormTitle = getIntent().getStringExtra("applyFormTitle");
        userHeaderText.setText(applyFormTitle);
        // The button is disabled before the fetch, so only approved entries reach onTopClicked
        // from this page.
        if (applyFormStatus != 1) {
            btnTop.setText(applyFormStatus == 0 ? "作品审核中" : "作品未通过审核");
            btnTop.setEnabled(false);
        }
        Api.getApplyFormDetail(applyFormId, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ContentDetailBean bean = JsonParser.getHuodongJoinlistItemDetail(s);
                // A null result means the reply could not be turned into an entry; its message is
                // shown and the views stay as they are.
                if (bean == null) {
                    showToast(JsonParser.getMessage(s));
                    return;
                }
                showDetail(bean);
            }
        });
    }

    private void showDetail(ContentDetailBean bean) {
        title.setText(bean.getTitle());
        author.setText(bean.getMemberNickName() + "    " + bean.getApplyTime());
        profile.setText(bean.getProfile());
        showTopCount(bean.getTopTimes());
        // Cleared first so that drawing again does not stack a second set of rows.
        customLayout.removeAllViews();
        for (CustomeItem item : bean.getCustom()) {
            TextView text = new TextView(this);
            // These values are raw pixels, since setPadding takes pixels.
            text.setPadding(12, 8, 12, 8);
            text.setText(item.getDisplayName() + "：" + valueText(item.getValue()));
            customLayout.addView(text);
        }
    }

    /**
     * 报名表一项的值：文字原样；多个值（文字或文件）以逗号相连，文件取其地址。
     */
    private static String valueText(Object value) {
        // Non-list values: null becomes an empty string and anything else its toString, so "abc"
        // stays "abc".
        if (!(value instanceof List)) {
            return value == null ? "" : value.toString();
        }
        List<String> texts = new ArrayList<>();
        // A CustomeItemFile contributes its url and anything else String.valueOf, so a null entry
        // becomes "null". For example ["red", "blue"] gives "red，blue", joined with a full-width
        // comma, and an empty list gives an empty string.
        for (Object o : (List) value) {
            texts.add(o instanceof CustomeItemFile ? ((CustomeItemFile) o).getUrl() : String.valueOf(o));
        }
        return TextUtils.join("，", texts);
    }

    private void showTopCount(int topTimes) {
        // For example, 7 shows "7人点赞".
        topCount.setText(topTimes + "人点赞");
    }

    @Event(R.id.btn_top)
    private void onTopClicked(View view) {
        // Stops before any request when OpenHandler.openUserVoteZan returns false.
        if (!OpenHandler.openUserVoteZan(this)) {
            return;
        }
        Api.topApplyForm(applyFormId, User.getInstance().getUserId(), new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's message is shown whatever the outcome.
                showToast(JsonParser.getMessage(s));
                try {
                    // The count is refreshed from data.topTimes whenever that field is present,
                    // even on a failed reply; if the lookup throws, the old count stays.
                    showTopCount(JsonParser.filterData(s).getInt("topTimes"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a successful reply locks the button, so a failed like can be tried again.
                if (JsonParser.isSuccess(s)) {
                    btnTop.setText("已点赞");
                    btnTop.setEnabled(false);
                }
            }
        });
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
