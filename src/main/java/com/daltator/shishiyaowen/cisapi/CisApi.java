package com.daltator.shishiyaowen.cisapi;

import com.daltator.shishiyaowen.api.Api;

import org.xutils.common.Callback;

/**
 * 取外链地址等的接口，返回 {"url": ...}
 */
public class CisApi {

    private static final String HOST = "http://api.newsapp.example:8080/amc/client/";

    /**
     * 取首页栏目 id 对应的外链地址
     */
    public static Callback.Cancelable getOtherUrl(int id, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = new Api.ReqParams(HOST + "getOtherUrl");
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        params.addQueryStringParameter("id", id);
        return Api.get(params, callBack);
    }
}
