/*
 * Builds its own one-row layout in code, an input filling the width and a send button, and posts
 * through Api.addCommentData on send. The target depends on flags the caller sets before sending:
 * baoliao mode is checked before channel mode. Success shows a toast, posts a CommentEvent and
 * dismisses the dialog. Failure shows a toast and leaves the dialog open with its text.
 */
package com.daltator.shishiyaowen.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Channel;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment input dialog. In baoliao mode (setBaoliao + setBaoliao_id) the comment goes to a
 * tip-off; in channel mode (setIsChanel + setChannel) it goes to a TV channel. A posted comment is
 * announced with a CommentEvent, so the open comment list reloads.
 */
public class CommentPublishDialog extends Dialog {

    private EditText editText;
    private boolean isBaoliao;
    private int baoliao_id;
    private boolean isChanel;
    private Channel channel;

    public CommentPublishDialog(Context context) {
        super(context);
        // requestWindowFeature has to be called before setContentView, which is why it comes
        // straight after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(context);
        editText.setHint("写评论...");
        // Width 0 with weight 1 lets the input take all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }

    public void setBaoliao() {
        this.isBaoliao = true;
    }

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    private void publish() {
        String comment = editText.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // With neither mode set, all three ids stay 0.
        int contentType = 0;
        int contentId = 0;
        int channelId = 0;
        // If both modes are set, the baoliao branch wins and channelId stays 0. Channel mode with
        // a null channel sends all zeros.
        if (isBaoliao) {
            contentType = Type.BAO_LIAO.value();
            contentId = baoliao_id;
        } else if (isChanel && channel != null) {
            channelId = channel.getChannel_id();
        }
        // A Throwable thrown while starting the request is only printed, and the user sees no
        // toast in that case.
        try {
            Api.addCommentData(contentType, contentId, 0, comment, "", "", "", channelId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    if (JsonParser.isSuccess(result)) {
                        ToastUtils.showToast("评论成功");
                        EventBus.getDefault().post(new CommentEvent(1));
                        dismiss();
                    } else {
                        ToastUtils.showToast("评论失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    ToastUtils.showToast("评论失败");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
