/*
 * Asks the server for a raffle chance after a user action and, when one is granted, shows a dialog
 * whose confirm button opens the shake page for that raffle. On the success path the dialog is
 * shown first and the callback is told afterwards. Every result reaches the caller through
 * complete, which skips a null callback.
 */
package com.daltator.shishiyaowen.ui.handler;

import android.content.Context;
import android.text.TextUtils;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.dialog.ObtainRaffleDialog;

import org.xutils.common.Callback;

/**
 * 评论、投票等操作后领取抽奖机会, 领到后弹框提示, 点确定进入抽奖页
 */
public class ShakeChanceHandler {

    /**
     * Asks the server for a chance in raffle drawRaffleId for the logged-in user. Nothing is
     * asked for a user who is not logged in. The callback, when not null, gets true when a chance
     * was granted (suc == 1).
     *
     * @param type 内容类型, 如 3 投票, 6 直播间评论
     */
    public static void getDrawRaffleChance(final Context context, final int drawRaffleId, int contentId, int type,
                                           final CallbackInterface callback) {
        // A guest never reaches the server; the callback hears false at once.
        if (!User.isAlreadyLogined()) {
            complete(callback, false);
            return;
        }
        Api.getDrawRaffleChance(drawRaffleId, contentId, type, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = JsonParser.isSuccess(result);
                if (success) {
                    // Only a granted chance shows the dialog, and the server's message becomes its
                    // text.
                    showChanceDialog(context, drawRaffleId, JsonParser.getMessage(result));
                }
                complete(callback, success);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                complete(callback, false);
            }

            // A cancelled request neither shows a dialog nor calls the callback.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void showChanceDialog(final Context context, final int drawRaffleId, String message) {
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        // A null or empty server message falls back to the default congratulation text.
        dialog.setMessage(TextUtils.isEmpty(message) ? "恭喜您获得一次抽奖机会" : message);
        dialog.setOnClickPositiveListener(new ObtainRaffleDialog.OnClickPositiveListener() {
            @Override
            public void onClickPositive() {
                // The shake page is opened with a new Content that carries only the raffle id.
                Content raffle = new Content();
                raffle.setId(drawRaffleId);
                OpenHandler.openByIdShakeActivity(context, raffle);
            }
        });
        dialog.show();
    }

    private static void complete(CallbackInterface callback, boolean success) {
        if (callback != null) {
            callback.onComplete(success);
        }
    }
}
