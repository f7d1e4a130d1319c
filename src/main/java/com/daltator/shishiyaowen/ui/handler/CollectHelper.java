/*
 * Toggles whether a content item is in the logged-in user's collection and reports the outcome
 * through a CollectCallback. collecteHandler first stops with a toast when the app runs without
 * login, or opens the login screen when no user is logged in; otherwise getIsCollect chooses
 * between the cancel and add requests. Both requests read the "suc" field of the JSON reply, show
 * a toast and report true only when it equals 1. Adding also fires a separate score request
 * through RetrofitHelper, whose result is only printed on error.
 */
package com.daltator.shishiyaowen.ui.handler;

import android.content.Context;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.base.CollectCallback;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.xutils.common.Callback;

public class CollectHelper {

    /**
     * callback is called without a null check, so callers must pass one. It is not called at all
     * on the early returns for no-login mode or a missing login.
     */
    public static void collecteHandler(Context mContext, Content content, int collectType, final CollectCallback callback) {
        if (App.NO_LOGIN_APP) {
            ToastUtils.showToast(mContext.getResources().getString(R.string.str_nologin_app));
            return;
        }
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
            return;
        }

        // A value of 1 means the item is already collected, so the tap removes it; any other value
        // adds it.
        if (content.getIsCollect() == 1) {
            cancelMemberCollectByContent(content, collectType, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    callback.oncancel(isSuccess);
                }
            });
        } else {
            addCollecteByContent(content, collectType, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    callback.onAdd(isSuccess);
                }
            });
            // This is sent right after the add request without waiting for its result, so the
            // score request goes out even if collecting then fails.
            addScoreByCollectArtile(content.getContentId(), content.getType(), collectType);

        }
    }

    /**
     * 添加收藏
     *
     * @param content
     * @param collectType
     * @param callback
     */
    private static void addCollecteByContent(Content content, int collectType, final CallbackInterface callback) {
        Api.addCollectByContent(content.getContentType(), content.getContentId(), collectType, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without an integer "suc" throws and is reported as false. For
                    // example, {"suc":0} shows the failure toast and reports false.
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        ToastUtils.showToast("收藏成功");
                    } else {
                        ToastUtils.showToast("收藏失败");
                    }
                    if (callback != null) {
                        callback.onComplete(suc == 1 ? true : false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.onComplete(false);
                }
            }

            // A cancelled request reports nothing, so the callback only hears from success or
            // error.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param content
     * @param collectType
     * @param callback
     */
    public static void cancelMemberCollectByContent(Content content, int collectType, final CallbackInterface callback) {
        // Unlike collecteHandler, this makes no login check of its own. It handles replies the
        // same way as adding: only "suc" equal to 1 counts as success.
        Api.cancelCollectByContent(content.getContentType(), content.getContentId(), collectType, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        ToastUtils.showToast("取消收藏成功");
                    } else {
                        ToastUtils.showToast("取消收藏失败");
                    }
                    if (callback != null) {
                        callback.onComplete(suc == 1 ? true : false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.onComplete(false);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 收藏文章，加积分
     *
     * @param contentId
     * @param type
     * @param collectType
     */
    private static void addScoreByCollectArtile(int contentId, Type type, int collectType) {

        // type must not be null, since value() is called on it directly.
        int contentType = type.value();

        // The result is ignored and errors are only printed, so a failed score request reaches
        // neither the user nor any callback.
        RetrofitHelper.getBaseApi()
                .addScoreByCollectArtile(contentId, contentType, collectType)
                .compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
