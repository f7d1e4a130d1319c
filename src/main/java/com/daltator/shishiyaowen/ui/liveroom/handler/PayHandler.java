// Stand-in for the payment SDKs (WeChat Pay, Alipay): no payment can be made here, so every order
// the server hands back is answered as not paid, and the gift or reward is not delivered.
package com.daltator.shishiyaowen.ui.liveroom.handler;

import android.app.Activity;

import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.utils.ToastUtils;

import org.json.JSONException;

/**
 * 直播间送花、打赏的支付
 */
public class PayHandler {

    /** 微信支付 */
    public static final int PAY_WEIXIN = 1;
    /** 支付宝支付 */
    public static final int PAY_ALIPAY = 2;

    private final Activity activity;

    public PayHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the order from the "data" object of the server's reply and pays it with payWay. The
     * order is never paid here: the user is told so and the result is false.
     */
    public boolean parserData(String result, int payWay) {
        String way = payWay == PAY_ALIPAY ? "支付宝" : "微信";
        try {
            JsonParser.filterData(result);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast("订单信息有误");
            return false;
        }
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ToastUtils.showToast(way + "支付未完成");
        return false;
    }
}
