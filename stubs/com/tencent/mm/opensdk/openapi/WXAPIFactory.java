// Stand-in for the WeChat SDK's sign-in (the SDK is served and stays for everything else: this
// class takes the place of its factory, and the API it makes hands all but sign-in to the SDK's
// own). Signing in needs the WeChat app, which is not on this host. When system property
// stub.wx.openid names an account, WeChat counts as installed and an authorization request
// (SendAuth.Req) is answered as WeChat answers it: the app's <package>.wxapi.WXEntryActivity is
// started with the response, whose code WeChat's servers (the backend stand-in) turn into that
// account. With no account set the SDK answers itself: WeChat is not installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.ILog;

public class WXAPIFactory {

    public static final String OPENID_PROPERTY = "stub.wx.openid";
    /** Marks an intent that carries a sign-in response of this stand-in. */
    private static final String RESPONSE_EXTRA = "stub.wx.response";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId, checkSignature, 2);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int flags) {
        return new SignIn(context, new WXApiImplV10(context, appId, checkSignature, flags));
    }

    private static class SignIn implements IWXAPI {

        private final Context context;
        private final IWXAPI sdk;

        SignIn(Context context, IWXAPI sdk) {
            this.context = context;
            this.sdk = sdk;
        }

        private static String account() {
            return System.getProperty(OPENID_PROPERTY);
        }

        @Override
        public boolean isWXAppInstalled() {
            return !TextUtils.isEmpty(account()) || sdk.isWXAppInstalled();
        }

        @Override
        public boolean registerApp(String appId) {
            return !TextUtils.isEmpty(account()) || sdk.registerApp(appId);
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return !TextUtils.isEmpty(account()) || sdk.registerApp(appId, flags);
        }

        /** The account authorizes at once; WeChat hands the response to the app's entry screen. */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req) || TextUtils.isEmpty(account())) {
                return sdk.sendReq(req);
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wxcode-" + account();
            resp.state = ((SendAuth.Req) req).state;
            resp.transaction = req.transaction;
            Bundle values = new Bundle();
            resp.toBundle(values);
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(values).putExtra(RESPONSE_EXTRA, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req, SendReqCallback callback) {
            return sdk.sendReq(req, callback);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent != null && intent.getBooleanExtra(RESPONSE_EXTRA, false)) {
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
            return sdk.handleIntent(intent, handler);
        }

        @Override
        public void unregisterApp() {
            sdk.unregisterApp();
        }

        @Override
        public int getWXAppSupportAPI() {
            return sdk.getWXAppSupportAPI();
        }

        @Override
        public boolean openWXApp() {
            return sdk.openWXApp();
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return sdk.sendResp(resp);
        }

        @Override
        public void detach() {
            sdk.detach();
        }

        @Override
        public void setLogImpl(ILog log) {
            sdk.setLogImpl(log);
        }
    }
}
