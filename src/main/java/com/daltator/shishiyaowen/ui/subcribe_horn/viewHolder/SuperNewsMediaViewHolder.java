/*
 * Shows a media row with its name, circular avatar and a follow button; the button's label and
 * colors follow the bean's isSubscribe flag. A click stops with a toast when the app runs without
 * login, and opens the login screen when no user is signed in. Otherwise the click asks
 * MediaSubHandler.isSubscribe with the media id. A successful callback writes the returned state
 * into the bean, and it redraws the button only if this holder still shows that bean.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SuperNewsMediaViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = SuperNewsMediaViewHolder.class.getSimpleName();
    @ViewInject(R.id.channel_title)
    private TextView title_colunm;
    @ViewInject(R.id.channel_sub)
    private TextView channel_sub;
    @ViewInject(R.id.channel_img)
    private ImageView image_colunm;

    private Context mContext;
    /**
     * Holds the bean bound most recently, so a callback started under an earlier bind does not
     * repaint a holder that has been recycled for another row.
     */
    private MeidaListBean mBoundContent;

    public SuperNewsMediaViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
    }

    public void onBind(final MeidaListBean content) {
        mBoundContent = content;
        title_colunm.setText("" + content.getName());
        String lconImagePath = content.getLconImagePath();
        // The avatar is loaded on every bind; there is no tag check like the other holders use.
        GlideUtils.loaderGlideCircleImageIC(mContext, lconImagePath,image_colunm);
        toChangeState(content);
        // Each bind replaces the listener with a new one that captures this bind's bean.
        channel_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击关注

                if (App.NO_LOGIN_APP) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.str_nologin_app));
                    return;
                }
                if (!User.isAlreadyLogined()) {
                    mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                if (content != null) {
                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccessful, int isSubscribe) {
                            if (isSuccessful) {
                                // Any result other than 1 is stored as 0, so the flag stays either
                                // 1 or 0.
                                if (isSubscribe == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                // This compares by identity. The bean is updated even when the
                                // holder has moved on, so the new state appears when that bean is
                                // bound again.
                                if (mBoundContent == content) {
                                    toChangeState(content);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void toChangeState(MeidaListBean content) {
        // Only the value 1 counts as followed; any other value shows the follow label.
        if (content.getIsSubscribe() == 1) {
            channel_sub.setText("已关注");
            channel_sub.setBackgroundResource(R.drawable.common_bg_media_sub_shape_grey);
            channel_sub.setTextColor(mContext.getResources().getColor(R.color.gray_actover));
        } else {
            channel_sub.setText("关注");
            // The background for the not-followed state comes from the current theme through
            // ViewUtils, while the followed state uses a fixed grey drawable.
            ViewUtils.setMediaTextViewBgCurrentTheme(channel_sub);
            channel_sub.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

}
