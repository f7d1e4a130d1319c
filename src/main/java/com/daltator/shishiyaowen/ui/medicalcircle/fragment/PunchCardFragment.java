/*
 * Shows how many days the logged-in user has checked in this month and lets them check in.
 * loadDays runs on every onResume and again after each check-in call succeeds, so the counter and
 * the button label follow the server's list. When the user is not logged in, the texts prompt for
 * login and the button opens the login screen instead of calling the API.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import android.view.View;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 医圈的打卡页（栏目 id 3）：本月打卡天数，今天没打卡时可以打卡，与“我的”签到用同一接口。
 * 未登录时按钮去登录。
 */
@ContentView(R.layout.fragment_punch_card)
public class PunchCardFragment extends BaseFragment {
    @ViewInject(R.id.tv_punch_days)
    private TextView daysText;
    @ViewInject(R.id.btn_punch)
    private TextView punchButton;

    /**
     * 每次回到页面都重新取，登录状态可能已经变了
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDays();
    }

    private void loadDays() {
        if (!User.isAlreadyLogined()) {
            daysText.setText("登录后打卡");
            punchButton.setText("去登录");
            return;
        }
        Date now = new Date();
        // Today's date and the month key come from the same Date, so they always agree. The
        // "yyyy-MM-dd" text must match the strings from getSignedDates exactly for contains to
        // find today.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        // The month is sent as "yyyy-MM", and the user id becomes a String by concatenation.
        Api.getUserBookinInfo(User.getInstance().getUserId() + "", new SimpleDateFormat("yyyy-MM").format(now), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<String> days = JsonParser.getSignedDates(result);
                daysText.setText("本月已打卡 " + days.size() + " 天");
                // Only the label changes here. The click handler does not read it, so tapping
                // after a check-in still calls userBookin.
                punchButton.setText(days.contains(today) ? "今日已打卡" : "打卡");
            }
        });
    }

    @Event(R.id.btn_punch)
    private void onClickPunch(View view) {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        Api.userBookin(User.getInstance().getUserId() + "", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The server's message is shown whatever the outcome. The days are then reloaded
                // so the count and label reflect the new state.
                showToast(JsonParser.getResult(result).getMsg());
                loadDays();
            }
        });
    }
}
