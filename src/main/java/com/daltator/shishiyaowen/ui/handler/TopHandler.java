/*
 * Likes a content item at most once per device. top checks TopDao for a stored like, sends new
 * likes to the server and stores a like only after the server accepts it. handleTop and
 * handleTopNoToast both go through top and differ only in whether toasts are shown. exist answers
 * from the local TopDao alone, without any request.
 */
package com.daltator.shishiyaowen.ui.handler;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.db.TopDao;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.utils.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 内容点赞: 提交到服务器, 成功后记在本地 TopDao, 同一内容只能赞一次
 */
public class TopHandler {

    /**
     * 点赞并提示结果
     */
    public static void handleTop(Content content, CallbackInterface callback) {
        top(content, callback, true);
    }

    /**
     * 点赞, 不提示
     */
    public static void handleTopNoToast(Content content, CallbackInterface callback) {
        top(content, callback, false);
    }

    /**
     * 本地是否已赞过该内容
     */
    public static boolean exist(Content content) throws DbException {
        // The lookup key is the Top record that the content builds; the same record is saved after
        // a successful like.
        return new TopDao().exist(content.toTop());
    }

    /**
     * An item already in TopDao is not sent again and reports false. The callback gets true
     * only when the server answers suc == 1, and only then is the like stored.
     */
    private static void top(final Content content, final CallbackInterface callback, final boolean showToast) {
        try {
            if (exist(content)) {
                if (showToast) {
                    ToastUtils.showToast("您已经赞过了");
                }
                complete(callback, false);
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Api.addTopDataByContent(content.getContentType(), content.getRealId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = JsonParser.isSuccess(result);
                if (success) {
                    try {
                        // A failed save is only printed; the callback still hears the server's
                        // success.
                        new TopDao().save(content.toTop());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                if (showToast) {
                    ToastUtils.showToast(success ? "点赞成功" : "点赞失败");
                }
                complete(callback, success);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (showToast) {
                    ToastUtils.showToast("点赞失败");
                }
                complete(callback, false);
            }

            // A cancelled request neither shows a toast nor calls the callback.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void complete(CallbackInterface callback, boolean success) {
        if (callback != null) {
            callback.onComplete(success);
        }
    }
}
