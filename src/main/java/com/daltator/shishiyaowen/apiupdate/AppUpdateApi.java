/*
 * Sends the app-update request through xUtils HTTP and relays each result to a caller's callback.
 * getAppUpdate builds a request with getReqParams, get or post stamps the HTTP method onto the
 * params, and request hands them to x.http() with a ProxyCallBack wrapped around the caller's
 * callback. The Cancelable that request returns lets a caller abort the call, but getAppUpdate
 * discards it.
 */
package com.daltator.shishiyaowen.apiupdate;

import com.daltator.shishiyaowen.listener.CallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <pre>
 *     desc   :API接口
 * </pre>
 */
public class AppUpdateApi {
    /** 超时时长 */
    public static final int TIMEOUT = 5000;

    /**
     * The method is stored on the params as well as passed to request, so isGetMethod on the same
     * params reports it later.
     */
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    /**
     * The caller's callback is wrapped so that the CallBack base class sees every event before it
     * is forwarded.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    /**
     * A retry count of 0 means a failed request goes straight to onError instead of being resent;
     * the connect timeout is TIMEOUT and the cache max age is 1.
     */
    private static ReqParams getReqParams(String url) {
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1);
        return params;
    }

    /**
     * Android 版本升级
     * @param callback
     */
    public static void getAppUpdate(Callback.CommonCallback<String> callback) {
        // The Cancelable returned by get is dropped, so this check cannot be cancelled from here.
        ReqParams params = AppUpdateApi.getReqParams("https://update.example/version.json");
        AppUpdateApi.get(params, callback);
    }

    /**
     * Each override calls the superclass hook first, then forwards the same event to the wrapped
     * callback only when that callback is not null.
     */
    public static class ProxyCallBack extends CallBack<String> {

        private Callback.CommonCallback<String> callback;// 业务层实现的CommonCallback

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            if(callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable e, boolean isOnCallback) {
            super.onError(e, isOnCallback);
            // The stack trace is printed before forwarding, so the error is logged even when no
            // callback was given.
            e.printStackTrace();
            if(callback != null) {
                callback.onError(e, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
            if(callback != null) {
                callback.onCancelled(e);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if(callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Waiting, start and loading events exist only on ProgressCallback, so a plain
            // CommonCallback never receives them.
            if(callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if(callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if(callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    /**
     * 主要用来兼容数字类型的参数
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(String uri) {
            super(uri);
        }

        /**
         * String.valueOf turns 5 into "5" and null into "null"; the argument is then a String, so
         * the call resolves to RequestParams' String overload rather than back into this one.
         */
        public void addBodyParameter(String name, Object value) {
            addBodyParameter(name, String.valueOf(value));
        }

        public void addQueryStringParameter(String name, Object value) {
            addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * 是否get请求方式
         */
        public boolean isGetMethod() {
            // True only after get() set the method on these params; post() makes it false.
            return getMethod() == HttpMethod.GET;
        }

    }

}
