/*
 * initEventAndData first shows the invitation code and share link kept in the User singleton. It
 * then asks Api.inviteFriends for fresh values, which overwrite the code, shareUrl and the invited
 * count on success. Errors, cancellation and thrown exceptions are only swallowed or printed, so
 * the stored values stay in place. The share tap builds its Content from the code on screen at
 * that moment and from shareUrl, so it uses the stored values until the reply arrives.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.JSONObject;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请好友. Shows the member's invitation code and how many friends registered with it
 * (Api.inviteFriends); 邀请好友 opens the share sheet with the member's invitation link.
 */
public class InviteFriendsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_invitation_code)
    private TextView tvInvitationCode;
    @ViewInject(R.id.tv_invite_count)
    private TextView tvInviteCount;

    private User user;
    /**
     * The field starts as the user's stored link, is replaced on success and is read by
     * onShareClicked.
     */
    private String shareUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("邀请好友");
        user = User.getInstance();
        // What the login kept shows at once; the server's answer replaces it.
        tvInvitationCode.setText(user.getInvitationCode());
        shareUrl = user.getShareUlr();
        try {
            Api.inviteFriends(user.getUserId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A JSONException at any step skips the rest. For example, if the code is
                        // set but reading shareUrl fails, the old link and the old count text
                        // stay.
                        JSONObject data = JsonParser.filterData(result);
                        tvInvitationCode.setText(data.getString("invitationCode"));
                        shareUrl = data.getString("shareUrl");
                        // For example, a count of 3 is shown as 已邀请3位好友.
                        tvInviteCount.setText("已邀请" + data.getInt("count") + "位好友");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failure leaves the values shown from User.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable throwable) {
            // Anything thrown while the request is being started is printed and not passed on, so
            // the screen still opens.
            throwable.printStackTrace();
        }
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Event(R.id.tv_invite_share)
    private void onShareClicked(View view) {
        Content content = new Content();
        // The code is read from the TextView, so the title carries the server's code if it has
        // arrived and the stored one otherwise.
        content.setTitle("邀请码" + tvInvitationCode.getText() + "，一起来读" + getString(R.string.app_name));
        content.setShareUrl(shareUrl);
        OpenHandler.openShareDialog(this, content, 1);
    }
}
