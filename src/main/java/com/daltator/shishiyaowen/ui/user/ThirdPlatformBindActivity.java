/*
 * Shows whether the current user has WeiXin, QQ and Weibo accounts linked, and lets them link or
 * unlink each one. initBindData first resets all three rows to unbound, then walks the user's
 * bound-platform list and marks the matching rows bound with their nickname. Each button's text
 * doubles as its state: the click handlers compare it with BIND_STR to choose between bind and
 * unbind through ThirdPlatformHandler. Every result callback reruns initBindData, onResume reruns
 * it too, and onActivityResult forwards results to the Weibo API when one exists.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.ThirdPlatformHandler;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 第三方绑定界面的类
 */
public class ThirdPlatformBindActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.text_qq_nickname)
    private TextView tvQQNick;

    @ViewInject(R.id.text_weibo_nickname)
    private TextView tvWeiboNick;

    @ViewInject(R.id.text_weixin_nickname)
    private TextView tvWeiXinNick;

    @ViewInject(R.id.btn_bind_weixin)
    private TextView btnBindWeiXin;

    @ViewInject(R.id.btn_bind_qq)
    private TextView btnBindQQ;

    @ViewInject(R.id.btn_bind_weibo)
    private TextView btnBindWeibo;

    @ViewInject(R.id.icon_weixin)
    private ImageView iconWeixin;

    @ViewInject(R.id.icon_qq)
    private ImageView iconQQ;

    @ViewInject(R.id.icon_weibo)
    private ImageView iconWeibo;

    /**
     * Label for the unbound state. The three click handlers compare the button text with this
     * exact string, so any other label counts as bound.
     */
    private static final String BIND_STR = "立即绑定";
    private static final String[] APN_PROJECTION = { "type", // 0
                                                     "mmsc", // 1
                                                     "mmsproxy", // 2
                                                     "mmsport" // 3
    };
    /**
     * The boolean result is ignored and bindings are always re-read, so success and failure both
     * refresh the rows.
     */
    private ThirdPlatformHandler.Callback onBindResultCallback = new ThirdPlatformHandler.Callback()
    {
        @Override
        public void onResultReturn(boolean result) {
            ThirdPlatformBindActivity.this.initBindData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_platform_bind;
    }

    @Override
    protected void initEventAndData() {
        // Only the header is set here; the rows are filled in onResume.
        userHeaderText.setText("绑定第三方平台");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume keeps the rows in step with the user's bindings each time the
        // screen returns to the foreground.
        initBindData();
    }

    /**
     * 初始化绑定的数据并显示在页面上
     */
    private void initBindData() {
        // All three rows are reset first, so a platform missing from the list shows as unbound
        // instead of keeping an earlier bound label and nickname.
        setBindState(tvWeiXinNick, btnBindWeiXin, false,// 为false时一定要传null进去
                        ThirdPlatform.PlatformType.WeiXin,
                        null);
        setBindState(tvQQNick, btnBindQQ, false, ThirdPlatform.PlatformType.QQ, null);
        setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo, null);
        List<ThirdPlatform> bindThirdPlatforms = User.getInstance().getBindThirdPlatforms();
        // With a null list, all three rows stay unbound.
        if (bindThirdPlatforms == null) {
            return;
        }
        ThirdPlatform bindPlatform;
        for (int i = 0; i < bindThirdPlatforms.size(); i++) {
            bindPlatform = bindThirdPlatforms.get(i);
            // Entries that are null or have no type are skipped. A repeated type simply applies
            // the bound state again, so the last entry's nickname is the one shown.
            if (bindPlatform == null || bindPlatform.getPlatformType() == null) {
                continue;
            }
            switch (bindPlatform.getPlatformType()) {
                case WeiXin:
                    setBindState(tvWeiXinNick, btnBindWeiXin, true, bindPlatform.getPlatformType(), bindPlatform);
                    break;
                case QQ:
                    setBindState(tvQQNick, btnBindQQ, true, bindPlatform.getPlatformType(), bindPlatform);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick, btnBindWeibo, true, bindPlatform.getPlatformType(), bindPlatform);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置绑定状态
     *
     * @param tvPlatformNick 第三方平台的昵称textview
     * @param btnBind 绑定click按钮
     * @param blBindState 当前的绑定状态
     * @param refPlatformType 应用的应用平台
     * @param bindPlatform 第三方平台数据
     */
    private void setBindState(TextView tvPlatformNick, TextView btnBind,
                              boolean blBindState,
                              ThirdPlatform.PlatformType refPlatformType,
                              ThirdPlatform bindPlatform) {
        // The text and colour set here are what the click handlers later read to decide between
        // bind and unbind.
        if (blBindState) {
            btnBind.setText("解除绑定");
            btnBind.setTextColor(getResources().getColor(R.color.unbind_color));
            // The nickname is wrapped in parentheses, so "abc" shows as "(abc)". With a null
            // platform, the earlier text stays.
            if (bindPlatform != null) {
                tvPlatformNick.setText("(" + bindPlatform.getNickname() + ")");
            }
            switch (refPlatformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
                default:break;
            }
        } else {
            // The unbound state clears the nickname and restores the BIND_STR label.
            tvPlatformNick.setText("");
            btnBind.setText(BIND_STR);
            btnBind.setTextColor(getResources().getColor(R.color.bind_color));
            switch (refPlatformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
                default:break;
            }
        }
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View v) {
        finish();
    }

    @Event(R.id.btn_bind_weixin)
    private void onClickBindWeiXin(View v) {
        // The label decides the action: exactly BIND_STR binds through a new handler instance, and
        // anything else calls the static unbind. Both report back through onBindResultCallback.
        if (btnBindWeiXin.getText().equals(BIND_STR)) {
            //没有绑定就开始绑定
            ThirdPlatformHandler handler = new ThirdPlatformHandler(this);
            handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        } else {
            //解除绑定
            ThirdPlatformHandler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        }
    }

    @Event(R.id.btn_bind_qq)
    private void onClickBindQQ(View v) {
        // Same bind-or-unbind choice as WeiXin, for the QQ row.
        if (btnBindQQ.getText().equals(BIND_STR)) {
            //没有绑定就开始绑定
            ThirdPlatformHandler handler = new ThirdPlatformHandler(this);
            handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        } else {
            //解除绑定
            ThirdPlatformHandler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        }
    }

    @Event(R.id.btn_bind_weibo)
    private void onClickBindWeiBo(View v) {
        // Same bind-or-unbind choice as WeiXin, for the Weibo row.
        if (btnBindWeibo.getText().equals(BIND_STR)) {
            //没有绑定就开始绑定
            ThirdPlatformHandler handler = new ThirdPlatformHandler(this);
            handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else {
            //解除绑定
            ThirdPlatformHandler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新浪微博授权回调
        if(ThirdPlatformHandler.mWBAPI != null) {
            ThirdPlatformHandler.mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
        }
    }
}
