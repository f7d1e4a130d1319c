/*
 * Loads one offline activity by the activityId and countID extras, fills the page from it, and
 * drives sign-up, the entrant list and the vote page from that data. The detail field stays null
 * until the first successful load. Handlers that read it either check for null or sit behind a
 * button that showDetail only reveals once the data is known. Sign-up takes two taps: the first
 * reveals a form prefilled from the current User, the second submits it, then reloads the detail
 * and, when the reply names a raffle, offers to open it.
 */
package com.daltator.shishiyaowen.ui.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HuodongDetail;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.dialog.ObtainRaffleDialog;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 线下活动详情：活动信息，报名（姓名、手机号、邮箱），参赛作品列表，作品投票。报名获得抽奖机会时弹框，
 * 点确定进入抽奖页。
 * Opened by OpenHandler.openHuodongDetailActivity.
 * Extras: activityId, countID.
 */
@ContentView(R.layout.activity_huodong_detail)
public class HuodongDetailActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.huodong_image)
    private ImageView image;
    @ViewInject(R.id.huodong_title)
    private TextView title;
    @ViewInject(R.id.huodong_time)
    private TextView time;
    @ViewInject(R.id.huodong_address)
    private TextView address;
    @ViewInject(R.id.huodong_status)
    private TextView status;
    @ViewInject(R.id.huodong_desc)
    private TextView desc;
    @ViewInject(R.id.btn_signup)
    private Button btnSignup;
    @ViewInject(R.id.signup_form)
    private LinearLayout signupForm;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_email)
    private EditText etEmail;
    @ViewInject(R.id.btn_joinlist)
    private Button btnJoinlist;
    @ViewInject(R.id.btn_huodong_vote)
    private Button btnVote;

    /**
     * Read once in onCreate and 0 when the extra is missing; it is reused by the sign-up request
     * and passed on to the entrant list.
     */
    private int activityId;
    /**
     * Read once in onCreate, 0 when missing, and sent only with the detail request.
     */
    private int countID;
    /**
     * Last parsed detail; null until loadData first succeeds, and replaced on each reload,
     * including the one after a successful sign-up.
     */
    private HuodongDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getIntExtra("activityId", 0);
        countID = getIntent().getIntExtra("countID", 0);
        userHeaderText.setText("活动");
        loadData();
    }

    private void loadData() {
        // A reply that JsonParser does not mark as successful shows its message and leaves the
        // current detail and views untouched.
        Api.getHuodongDetailData(activityId, countID, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (!JsonParser.isSuccess(s)) {
                    showToast(JsonParser.getMessage(s));
                    return;
                }
                detail = JsonParser.getHuodongDetailData(s);
                showDetail();
            }
        });
    }

    private void showDetail() {
        title.setText(detail.getActivityName());
        time.setText(Utils.cutDate(detail.getStartTime()) + " 至 " + Utils.cutDate(detail.getEndTime()));
        address.setText(detail.getAddress());
        // Maps the status code to a label: "1" gives 未开始, "2" gives 进行中, and anything else,
        // including null, gives 已结束. For example "3" with 12 participants shows "已结束    已报名12人".
        String state = "1".equals(detail.getStatus()) ? "未开始" : "2".equals(detail.getStatus()) ? "进行中" : "已结束";
        status.setText(state + "    已报名" + detail.getParticipantsNumber() + "人");
        // Description and detail are joined with a line break and rendered as HTML, so markup in
        // either reaches the TextView as styled text.
        desc.setText(Html.fromHtml(detail.getDescription() + "<br/>" + detail.getActivityDetail()));
        GlideUtils.loaderImage(this, detail.getPictureUrl(), image);
        // Visibility follows isSupportSignUp on every load, which brings the button back after the
        // form was opened. Text and enabled state change below only for statuses other than "2",
        // so in a running activity the "已报名" label and disabled state set after a sign-up survive
        // the reload.
        btnSignup.setVisibility(detail.isSupportSignUp() ? View.VISIBLE : View.GONE);
        // 只有进行中的活动可以报名
        if (!"2".equals(detail.getStatus())) {
            // For example, status "1" gives a disabled "报名未开始".
            btnSignup.setText("报名" + state);
            btnSignup.setEnabled(false);
        }
        btnJoinlist.setVisibility(detail.isNeedApply() ? View.VISIBLE : View.GONE);
        // Shown only when voting is valid and a vote with a positive id is present, which is what
        // lets onVoteClicked read getVote() without a null check.
        btnVote.setVisibility(detail.isVoteValid() && detail.getVote() != null && detail.getVote().getVoteId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Event(R.id.btn_signup)
    private void onSignupClicked(View view) {
        // Ignores taps before the detail has loaded, and stops when OpenHandler.openUserVoteZan
        // returns false.
        if (detail == null || !OpenHandler.openUserVoteZan(this)) {
            return;
        }
        User user = User.getInstance();
        // Prefills name and phone from the current user; the email box is left as it is.
        etName.setText(user.getUsername());
        etPhone.setText(user.getPhone());
        signupForm.setVisibility(View.VISIBLE);
        // Hiding the button while the form is open keeps the two from showing together; showDetail
        // or a successful submit shows it again.
        btnSignup.setVisibility(View.GONE);
    }

    @Event(R.id.btn_signup_submit)
    private void onSignupSubmitClicked(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Name and phone are required after trimming; email may be empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            showToast("请填写姓名和手机号");
            return;
        }
        // Sends the activity id, the trimmed form values and the current user's id as text.
        Api.sendHuodongSignupData(activityId, name, phone, "", etEmail.getText().toString().trim(),
                String.valueOf(User.getInstance().getUserId()), "[]", new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String message = JsonParser.getMessage(s);
                        if (!JsonParser.isSuccess(s)) {
                            showToast(message);
                            return;
                        }
                        // On success the form closes and the button becomes a disabled "已报名"
                        // before the reload refreshes the participant count.
                        signupForm.setVisibility(View.GONE);
                        btnSignup.setVisibility(View.VISIBLE);
                        btnSignup.setText("已报名");
                        btnSignup.setEnabled(false);
                        loadData();
                        // A sign-up that earned a chance in the activity's raffle names it in data.raffleId.
                        Content raffle = new Content();
                        // Reads the raffle id and form from the reply's data. If a lookup throws,
                        // the exception is only printed and the raffle keeps the values it already
                        // held.
                        try {
                            raffle.setId(JsonParser.filterData(s).getInt("raffleId", 0));
                            raffle.setRaffleForm(JsonParser.filterData(s).getInt("raffleForm", 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A positive raffle id opens the dialog with the server's message;
                        // otherwise the same message is shown as a toast, so raffleId 0 gives just
                        // the toast.
                        if (raffle.getId() > 0) {
                            openRaffleDialog(message, raffle);
                        } else {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Any request error shows a fixed failure toast, and the form stays open
                        // for another try.
                        showToast("报名失败");
                    }
                });
    }

    private void openRaffleDialog(String message, final Content raffle) {
        // Only the positive listener is supplied; confirming opens the raffle page for the parsed
        // raffle.
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(this, message, null, new ObtainRaffleDialog.OnClickPositiveListener() {
            @Override
            public void onClickPositive() {
                OpenHandler.openByIdShakeActivity(HuodongDetailActivity.this, raffle);
            }
        }, null);
    }

    @Event(R.id.btn_joinlist)
    private void onJoinlistClicked(View view) {
        // The entrant list receives only activityId.
        Intent intent = new Intent(this, HuodongJoinlistTempActivity.class);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
    }

    @Event(R.id.btn_huodong_vote)
    private void onVoteClicked(View view) {
        // Passes the bound vote's id and its raffle id. This is reachable only while the button is
        // visible, that is after showDetail found a vote with a positive id.
        OpenHandler.openVoteDetailActivityFromHuodong(this, detail.getVote().getVoteId(), detail.getVote().getVoteRaffleId());
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
