/*
 * Toggles the user's subscription to a self-media account through Api calls. isSubscribe first
 * asks the server for the current state, then calls unSubscribeSelfMedia when the reply counts as
 * success and subscribeSelfMedia otherwise. A successful change is passed to the optional callback
 * as onComplete(true, code), with code 1 after subscribing and 2 after unsubscribing. Each
 * subscribe or unsubscribe reply also shows the server's message as a toast, whether or not it
 * succeeded.
 */
package com.daltator.shishiyaowen.hepler;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.utils.ToastUtils;

public class MediaSubHandler {
    public static void isSubscribe(final int id, final CallbackInterface1 callback) {
        Api.isSubscribe(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Any non-success reply, not only an explicit not-subscribed answer, leads to a
                // subscribe request.
                if (JsonParser.isSuccess(result)) { // 已关注，点击取消订阅
                    unSubscribeSelfMedia(id, callback);
                } else { // 未关注，点击订阅
                    subscribeSelfMedia(id, callback);
                }
            }
        });
    }

    /**
     * 订阅自媒体
     */
    public static void subscribeSelfMedia(int id, final CallbackInterface1 callback) {
        Api.subscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonParser.isSuccess(result)) {
                    // The callback is skipped when null and also on failure, so callers only hear
                    // about successful changes.
                    if (callback!=null){
                        callback.onComplete(true, 1);
                    }
                }
                ToastUtils.showToast(JsonParser.getResult(result).getMsg());
            }
        });
    }

    /**
     * 取消订阅自媒体
     */
    public static void unSubscribeSelfMedia(int id, final CallbackInterface1 callback) {
        Api.unSubscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                if (JsonParser.isSuccess(result)) {
                    if (callback!=null){
                        callback.onComplete(true, 2);
                    }
                }
            }
        });
    }
}
