/*
 * Titleless dialog built in code that shows the price and two radio buttons for the pay modes.
 * When the confirm button is tapped, it tells the listener which mode is chosen. payMode starts at
 * PAY_MODE_WECHAT to match the button checked at build time, and the change listener updates it.
 */
package com.daltator.shishiyaowen.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;

/**
 * 支付方式. Shows the price and the pay modes (1 微信支付, 2 支付宝支付); the sure button
 * (R.id.reward_pay_sure) reports the chosen mode to the listener.
 */
public class RewardPayDialog extends Dialog {

    /**
     * These values equal PayHandler's PAY_WEIXIN and PAY_ALIPAY, so a chosen mode can be passed on
     * as payWay unchanged.
     */
    public static final int PAY_MODE_WECHAT = 1;
    public static final int PAY_MODE_ALIPAY = 2;

    private int payMode = PAY_MODE_WECHAT;
    private int styleType;

    public RewardPayDialog(Context context, int styleType, String price, final RewardPayClickListener listener) {
        super(context);
        this.styleType = styleType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView priceView = new TextView(context);
        // The price string is shown exactly as the caller gives it, so "4.5" reads 支付金额：4.5元.
        priceView.setText("支付金额：" + price + "元");
        layout.addView(priceView);

        RadioGroup group = new RadioGroup(context);
        final RadioButton wechat = new RadioButton(context);
        wechat.setId(View.generateViewId());
        wechat.setText("微信支付");
        group.addView(wechat);
        RadioButton alipay = new RadioButton(context);
        alipay.setId(View.generateViewId());
        alipay.setText("支付宝支付");
        group.addView(alipay);
        // The first button is checked before the listener is attached, so the default mode comes
        // from payMode's initializer, not from the listener.
        group.check(wechat.getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than the first button's maps to PAY_MODE_ALIPAY, which
                // holds because the group contains only these two buttons.
                payMode = checkedId == wechat.getId() ? PAY_MODE_WECHAT : PAY_MODE_ALIPAY;
            }
        });
        layout.addView(group);

        Button sure = new Button(context);
        sure.setId(R.id.reward_pay_sure);
        sure.setText("确认支付");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the mode as an int. The null check lets the dialog be
                    // built without a listener.
                    listener.onClick(v, payMode);
                }
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }

    public interface RewardPayClickListener {
        void onClick(View v, int payMode);
    }
}
