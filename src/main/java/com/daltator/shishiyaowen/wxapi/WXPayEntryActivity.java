/*
 * Receives WeChat's payment result. onCreate and onNewIntent hand the incoming intent to the
 * WeChat API, which calls back onResp. For a pay response, onResp shows a success, cancelled or
 * failed toast, and in every case it closes the screen. The static payType is only stored and read
 * back through its accessors.
 */
package com.daltator.shishiyaowen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltator.shishiyaowen.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay entry: WeChat returns here after a payment. payType says what was paid for (set by
 * the live room before paying: flower, reward, ...).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Shared by every instance and kept until set again; it is empty until the first set.
     */
    private static String payType = "";

    private IWXAPI api;

    public static void setPayType(String type) {
        payType = type;
    }

    public static String getPayType() {
        return payType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // When the intent is not a WeChat callback, nothing will call back, so the screen closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToast("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast("支付已取消");
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
        finish();
    }
}
