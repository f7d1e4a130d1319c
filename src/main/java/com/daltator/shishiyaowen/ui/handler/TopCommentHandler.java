package com.daltator.shishiyaowen.ui.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * 评论点赞: 提交到服务器, 成功后在本地记下评论id, 同一评论只能赞一次
 */
public class TopCommentHandler {

    private static final String SP_NAME = "top_comment";

    /**
     * The callback gets true and the new like count only when the server answers suc == 1. The
     * count is data.topCount of the reply when it has one, otherwise the comment's count plus
     * one. A comment liked before is not sent again and reports false.
     */
    public static void handleTop(final Comment comment, final ZanCallbackInterface callback) {
        final String commentId = String.valueOf(comment.getId());
        if (handleISTop(commentId)) {
            ToastUtils.showToast("您已经赞过了");
            complete(callback, false, comment.getTopCount());
            return;
        }
        Api.addTopDataComment(commentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.isSuccess(result)) {
                    int topCount = comment.getTopCount() + 1;
                    try {
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        topCount = data.getInt("topCount", topCount);
                    } catch (Exception ignored) {
                        // the reply has no data object: keep the local count
                    }
                    comment.setTopCount(topCount);
                    getSp().edit().putBoolean(commentId, true).apply();
                    ToastUtils.showToast("点赞成功");
                    complete(callback, true, topCount);
                } else {
                    ToastUtils.showToast("点赞失败");
                    complete(callback, false, comment.getTopCount());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("点赞失败");
                complete(callback, false, comment.getTopCount());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 本地是否已赞过该评论
     */
    public static boolean handleISTop(String commentId) {
        return getSp().getBoolean(String.valueOf(commentId), false);
    }

    private static SharedPreferences getSp() {
        return App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void complete(ZanCallbackInterface callback, boolean success, int topCount) {
        if (callback != null) {
            callback.onComplete(success, topCount);
        }
    }
}
