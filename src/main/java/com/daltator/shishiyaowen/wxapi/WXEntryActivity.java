package com.daltator.shishiyaowen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltator.shishiyaowen.ui.handler.ThirdPlatformHandler;
import com.daltator.shishiyaowen.ui.share.Constant;
import com.daltator.shishiyaowen.ui.share.ShareActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat SDK entry: WeChat returns here after a sign-in or a share. A sign-in's code goes on to
 * ThirdPlatformHandler; a successful share is announced with the share-success broadcast that the
 * open ShareActivity listens for (it then adds share points).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static ShareActivity shareActivity;

    private IWXAPI api;

    /**
     * Remembers the share screen that started the current WeChat share.
     */
    public static void setShareActivity(ShareActivity activity) {
        shareActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                new ThirdPlatformHandler(this).onWeiXinAuthorized(auth.code, auth.state, null);
            }
            finish();
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(Constant.ACTION_SHARA_SUCCESS);
            sendBroadcast(intent);
        }
        shareActivity = null;
        finish();
    }
}
