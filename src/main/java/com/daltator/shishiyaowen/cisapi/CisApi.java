/*
 * Builds requests for the home-column services on one fixed host. Each public method names an
 * endpoint, adds its query or body parameters, and hands the request to Api.get or Api.post. It
 * returns the Cancelable so the caller can abort the request. getReqParams supplies the shared
 * setup of no retries and the Api.TIMEOUT connect timeout. Responses reach the caller's callback
 * as raw strings and are parsed there.
 */
package com.daltator.shishiyaowen.cisapi;

import com.daltator.shishiyaowen.api.Api;

import org.xutils.common.Callback;

/**
 * 首页栏目服务的接口: 外链地址(返回 {"url": ...})、天气、租车点、阅读、微博、生活缴费
 */
public class CisApi {

    /**
     * Each endpoint URL is this prefix plus the endpoint name, so the trailing slash must stay;
     * getOtherUrl becomes .../amc/client/getOtherUrl.
     */
    private static final String HOST = "http://api.newsapp.example:8080/amc/client/";

    private static Api.ReqParams getReqParams(String name) {
        Api.ReqParams params = new Api.ReqParams(HOST + name);
        // With zero retries, a failed request is not sent again and the callback receives the
        // failure once.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        return params;
    }

    /**
     * 取首页栏目 id 对应的外链地址
     */
    public static Callback.Cancelable getOtherUrl(int id, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("getOtherUrl");
        params.addQueryStringParameter("id", id);
        return Api.get(params, callBack);
    }

    /**
     * 天气: 定位到的城市(可为空)及城市编码
     */
    public static Callback.Cancelable getWeather(String city, String cityCode, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("getWeather");
        // A null city or code is sent as an empty string, so both parameters are always present in
        // the query.
        params.addQueryStringParameter("city", city == null ? "" : city);
        params.addQueryStringParameter("cityCode", cityCode == null ? "" : cityCode);
        return Api.get(params, callBack);
    }

    /**
     * 某点附近的公共自行车租赁点
     */
    public static Callback.Cancelable listBikeStation(double lat, double lng, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("listBikeStation");
        params.addQueryStringParameter("lat", lat);
        params.addQueryStringParameter("lng", lng);
        return Api.get(params, callBack);
    }

    /**
     * 阅读书目
     */
    public static Callback.Cancelable listYueDu(Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("listYueDu");
        // Only the first page of at most 20 entries is requested, with paging starting at 0.
        params.addQueryStringParameter("pageNo", 0);
        params.addQueryStringParameter("pageSize", 20);
        return Api.get(params, callBack);
    }

    /**
     * 微博列表, type 为微博类别
     */
    public static Callback.Cancelable listSinaWeibo(int type, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("listSinaWeibo");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("pageNo", 0);
        params.addQueryStringParameter("pageSize", 20);
        return Api.get(params, callBack);
    }

    /**
     * 用户的生活缴费账单
     */
    public static Callback.Cancelable listPaymentBill(int memberId, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("listPaymentBill");
        params.addQueryStringParameter("memberId", memberId);
        return Api.get(params, callBack);
    }

    /**
     * 账单下单缴费, 返回待支付的订单
     */
    public static Callback.Cancelable payPaymentBill(int memberId, int billId, int payWay, Callback.CommonCallback<String> callBack) {
        Api.ReqParams params = getReqParams("payPaymentBill");
        // Sent as body parameters through POST, unlike the query-string GET calls above.
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("billId", billId);
        params.addBodyParameter("payWay", payWay);
        return Api.post(params, callBack);
    }
}
