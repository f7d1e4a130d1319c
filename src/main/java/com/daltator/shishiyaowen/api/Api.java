/*
 * Wraps the xUtils HTTP client with one static method per server endpoint, so screens fetch or
 * submit data by calling a method and passing a callback. Most methods start from getReqParams, or
 * getReqParamsHot for the recommend service, which joins the endpoint name to a base URL with a
 * 30-second connect timeout and no retries. They then add query or body fields, may stamp identity
 * data through setDeviceId, setUserInfoId, setUserInfo1, setUserId and setNodeCode, and finish
 * with get or post. Both of those set the HTTP method and call request, which wraps the caller's
 * callback in ProxyCallBack so each response is logged in debug builds and then forwarded.
 * ReqParams turns non-string values into text, and AuthToken builds a signature from a sorted
 * parameter set.
 */
package com.daltator.shishiyaowen.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.daltator.shishiyaowen.bean.Node;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.PageOne;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.Config;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.StrMd5;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All request methods are static and each builds a new ReqParams, so two calls never share a
 * parameter object. The only shared inputs are User.getInstance(), ConfigKeep and DeviceUtils.
 * They are read when each request is built, so a login or node change takes effect on the next
 * call, not on requests already in flight.
 */
public class Api {
    /**
     * Tag used by logInfo, logError and AuthToken's L.i calls. It comes from the class's simple
     * name, so renaming the class changes the tag that logcat filters must match.
     */
    public static final String TAG = Api.class.getSimpleName();
    //默认网络超时
    public static final int TIMEOUT = 30 * 1000;

    /**
     * TAG 和Config.isDebug放到logInfo不能减少字符串拼接
     */
    private static void logInfo(String log) {
        // The debug guard keeps full response bodies, which ProxyCallBack passes in on success,
        // out of logcat in release builds.
        if (Config.isDebug) {
            Log.i(TAG, log);
        }
    }

    /**
     * Error-level counterpart of logInfo, behind the same Config.isDebug guard.
     * ProxyCallBack.onError uses it for the request id and URL only; the exception's stack trace
     * is printed separately and is not guarded.
     */
    private static void logError(String log) {
        if (Config.isDebug) {
            Log.e(TAG, log);
        }
    }

    //------------------核心请求方法-----------------
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callBack) {
        // The method is stored on params before the request is sent. ProxyCallBack's constructor
        // runs inside request and calls isGetMethod through getFullUrl, which decides whether the
        // query-string or the body list goes into the logged URL. AuthToken makes the same choice
        // when it signs.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callBack);
    }

    /**
     * Same path as get, except params is marked POST, so ProxyCallBack logs the body list and
     * AuthToken signs it. The returned Cancelable lets a caller abort a login, upload or
     * submission in flight.
     */
    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callBack) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callBack);
    }

    /**
     * Every asynchronous request in this class reaches xUtils here. Because the caller's callback
     * is always wrapped in ProxyCallBack, every response gets debug logging and null-checked
     * forwarding. That is why updatePicReportData and addPlayDataByContent can pass a null
     * callback without crashing on completion.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callBack) {
        return x.http().request(method, params, new ProxyCallBack(callBack, params));
    }

    /**
     * Blocks the calling thread until xUtils returns the response body as a String. Any Throwable
     * is caught, printed and turned into null: timeouts, HTTP errors, and Android's refusal to run
     * network I/O on the main thread. Callers must treat null as "no response". This path skips
     * ProxyCallBack, so no request URL is logged.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the standard request for an endpoint on the client API by appending u to the base
     * path; for example, "getStartAd" becomes .../amc/client/getStartAd. Max retry count 0 means
     * exactly one attempt. The connect timeout is TIMEOUT, 30 * 1000 = 30000 ms.
     */
    private static ReqParams getReqParams(String u) {
        ReqParams params = new ReqParams("http://api.newsapp.example:8080/amc/client/" + u);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    //-------------------启动页广告  Start------------------
    public static Callback.Cancelable getStartAdForUnion(String unionid, Callback.CommonCallback<String> callBack) {
        // Queries the same getStartAd endpoint as getStartAdForNode but filters by unionId. The
        // string is sent as given, with no empty check.
        ReqParams params = getReqParams("getStartAd");
        params.addQueryStringParameter("unionId", unionid);
        return get(params, callBack);
    }

    /**
     * Start-screen ad lookup keyed by node code. Cookies are switched off, so this request carries
     * no stored session cookies, unlike the default requests built by getReqParams.
     */
    public static Callback.Cancelable getStartAdForNode(String code, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getStartAd");
        params.addQueryStringParameter("code", code);
        params.setUseCookie(false);
        // 随机的 If-None-Match，避免命中缓存
        params.addHeader("If-None-Match", UUID.randomUUID().toString());
        return get(params, callBack);
    }

    //------------------首页相关-----------------------
    // 首页数据
    public static Callback.Cancelable getHomePageData(String nodeCode, Callback.CommonCallback<String> callBack) {
        // Home page data for one node. The node code comes from the argument, not from ConfigKeep.
        ReqParams params = getReqParams("getHomePageData");
        params.addQueryStringParameter("nodeCode", nodeCode);
        // publishFlag is always 1 here. ReqParams sends it as the text "1".
        params.addQueryStringParameter("publishFlag", 1);
        return get(params, callBack);
    }

    /**
     * The CacheCallback is passed on to request, where it is held by ProxyCallBack as a
     * CommonCallback.
     */
    public static Callback.Cancelable listNode(int unionid, Callback.CacheCallback<String> callBack) {
        ReqParams params = getReqParams("listNode");
        // A unionid of zero or below leaves unionId out of the query. For example, listNode(0, cb)
        // requests listNode with no parameters, while listNode(4, cb) sends unionId=4.
        if (unionid > 0) {
            params.addQueryStringParameter("unionId", unionid);
        }
        return get(params, callBack);
    }

    //-----------------定制相关-----------------------
    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String contentType, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listSubscribeColumn");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("contentType", contentType);
        return get(params, callBack);
    }

    // 添加定制栏目
    public static Callback.Cancelable addMemberSubscribe(String data, Callback.CommonCallback<String> callBack) {
        // data goes into the POST body, but deviceId and memberId go into the query string. Since
        // ProxyCallBack logs the body list for POST, those two identity fields do not appear in
        // the logged URL.
        ReqParams params = getReqParams("addMemberSubscribe");
        params.addBodyParameter("data", data);
        setDeviceId(params);
        setUserInfoId(params);
        return post(params, callBack);
    }

    // 获取用户未关注的栏目列表
    public static void listFreeMemberSubscribe(Callback.CommonCallback<String> callBack) {
        // The Cancelable returned by get is not passed back from this method or the other void
        // helpers below, so their callers cannot abort these requests. The query carries deviceId,
        // plus memberId when a user is logged in.
        ReqParams params = getReqParams("listFreeMemberSubscribe");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }
    //-----------------本地频道 start----------------------
    //获取更多地区频道列表
    public static void getMoreAreaChannel(Callback.CommonCallback<String> callBack) {
        // Fetches the list of extra local-area channels, identified only by device and, when
        // logged in, member.
        ReqParams params = getReqParams("listLocalChannel");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }
    //根据地区名称获取对应信息的地区信息
    public static void getColumnInforFromLoacation(String areaName, Callback.CommonCallback<String> callBack) {
        // The area name is sent under the key channelName as given, followed by deviceId and the
        // optional memberId.
        ReqParams params = getReqParams("getChannelDetail");
        params.addQueryStringParameter("channelName", areaName);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }
    //修改左上角默认城市
    public static void updateLocationCityChannel(int channelID, Callback.CommonCallback<String> callBack) {
        // channelID is boxed and sent as text by ReqParams.addQueryStringParameter; for example,
        // 42 becomes channelId=42. Device and member identification follow.
        ReqParams params = getReqParams("updateLocationCityChannel");
        params.addQueryStringParameter("channelId", channelID);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }
    //-----------------区域新闻频道start---------------------
    //获取区域栏目
    @Deprecated
    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listChannelByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callBack);
    }
    //获取区域栏目
    public static void getChildrenByParentId(int parentId, Callback.CommonCallback<String> callBack) {
        // Sends only parentId to getChildrenByParentId. No paging or identity data is added.
        ReqParams params = getReqParams("getChildrenByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callBack);
    }
    //-----------------定制Start----------------------
    //获取频道的更多列表
    public static void getLocalColumnList(Callback.CommonCallback<String> callBack) {
        // Requests the local column list with no parameters, so the logged URL is the bare
        // endpoint.
        ReqParams params = getReqParams("getLocalColumnList");
        get(params, callBack);
    }
    //-----------------定制End----------------------

    //------------搜索start------------------------
    public static void searchContent(String word, PageOne pageOne, Callback.CommonCallback<String> callBack) throws Throwable {
        // Search paging comes from setPageOneParams, which reads PageOne.getCurrentPage for
        // pageNo. nodeCode is added only when ConfigKeep holds a node.
        ReqParams params = getReqParams("searchContent");
        params.addQueryStringParameter("word", word);
        setNodeCode(params);
        setPageOneParams(params, pageOne);
        get(params, callBack);
    }

    public static void listHotSearchWord(Page page, Callback.CommonCallback<String> callBack) throws Throwable {
        // Page fields are added before nodeCode. The order only changes the parameter order in the
        // URL and the log, because AuthToken sorts keys before signing.
        ReqParams params = getReqParams("listHotSearchWord");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callBack);
    }

    //-----------------栏目Adapter--------------------
    public static void getColumnHomePageData(int id, Page page, Callback.CommonCallback<String> callBack) {
        // Sends the column id, fixed publishFlag=1 and focusNo=5, then the page fields. For
        // example, id 12 on page 2 of size 20 gives
        // column=12&publishFlag=1&focusNo=5&pageNo=2&pageSize=20.
        ReqParams params = getReqParams("getColumnHomePageData");
        params.addQueryStringParameter("column", id);
        params.addQueryStringParameter("publishFlag", 1);
        params.addQueryStringParameter("focusNo", 5);
        setPageParams(params, page);
        get(params, callBack);
    }

    //-----------------用户相关-----------------------
    //------------ 收藏相关 ----------------
    //查询用户收藏的内容
    public static void getMemberCollecta(Page page, Callback.CommonCallback<String> callBack) {
        // Requests the member's collections through the listMemberCollect endpoint. deviceId is
        // always present, so a logged-out user still gets a query keyed by device alone.
        ReqParams params = getReqParams("listMemberCollect");
        setPageParams(params, page);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    // ------------ 正文相关-----------------------
    public static void getImageTextContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getImageTextContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        // cId is sent only when fromFlag is 1 and cId is non-zero. For example, contentId 100, cId
        // 0, fromFlag 1 sends contentId=100&fromFlag=1 with no cId, while cId 5 also adds cId=5.
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    // 视频正文
    public static void getVideoContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callBack) {
        // Video detail request with the same cId rule and identity fields as
        // getImageTextContentById.
        ReqParams params = getReqParams("getVideoContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    // 图集正文
    public static void getAtlasContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callBack) throws Throwable {
        // Atlas detail request using the same cId rule. Here the member id is added before the
        // device id, which only changes parameter order.
        ReqParams params = getReqParams("getAtlasContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    // 专题正文
    public static void getSpecialContentById(int contentId, int pageSize, Callback.CommonCallback<String> callBack) throws Throwable {
        // pageSize comes straight from the caller rather than from a Page object, and no pageNo is
        // sent, so the server picks the starting page.
        ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("pageSize", pageSize);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    //------------广告接口start-------------------------
    //获取广告Url
    public static void getPlAdInfo(int adId, Callback.CommonCallback<String> callBack) {
        // Ad lookup by id, plus the optional memberId and the device id.
        ReqParams params = getReqParams("getPlAdInfo");
        params.addQueryStringParameter("adId", adId);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    // 外链
    public static void getOuterLinkById(int contentId, int fromFlag, int cId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getOuterLinkById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        // Here cId is added whenever fromFlag is 1, even when cId is 0; the content-detail methods
        // also require cId != 0. site is fixed to "app", and only the optional memberId identifies
        // the user.
        if (fromFlag == 1) {
            params.addQueryStringParameter("cId", cId);
        }
        params.addQueryStringParameter("site", "app");
        setUserInfoId(params);
        get(params, callBack);
    }

    //-----------------评论相关-----------------------
    // 评论列表
    public static void listCommentByContentIdAndType(int contentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        // Comment list for a content id and type, paged through setPageParams. No user or device
        // data is attached.
        ReqParams params = getReqParams("listCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callBack);
    }
    // new评论列表
    public static void newListCommentByContentIdAndType(int contentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        // Same parameters as listCommentByContentIdAndType, sent to the
        // newListCommentByContentIdAndType endpoint.
        ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callBack);
    }

    // new评论列表
    public static void newListCommentByContentIdAndType(String order, int contentId, int type,Page page, Callback.CommonCallback<String> callBack) {
        // Overload that adds the caller's sort order under orderFlag and, when logged in,
        // memberId.
        ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("orderFlag", order);
        setPageParams(params, page);
        setUserInfoId(params);
        get(params, callBack);
    }

    //回复评论
    public static void newListCommentReply(String commentId, int flag, Page page, Callback.CommonCallback<String> callBack) {
        // Loads the replies under a comment through listCommentByParentId, with the caller's flag,
        // the page fields and the optional memberId.
        ReqParams params = getReqParams("listCommentByParentId");
        params.addQueryStringParameter("commentId", commentId);
        params.addQueryStringParameter("flag", flag);
        setPageParams(params, page);
        setUserInfoId(params);
        get(params, callBack);
    }

    //--------------投票相关----------------------
    //投票列表
    public static void listBallot(Page page, Callback.CommonCallback<String> callBack) {
        // Ballot list, paged, and limited to the stored node when one exists.
        ReqParams params = getReqParams("listBallot");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callBack);
    }

    //投票详情
    public static void ballotDetailed(int id, int cId, Callback.CommonCallback<String> callBack) {
        // cId is added only when non-zero. Both memberId and deviceId follow, so the server sees
        // device and user.
        ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", id);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    //提交投票数据
    public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> callBake) {
        // memberId comes from the argument, not from the User singleton. itemIds is sent as one
        // string, in whatever format the caller built.
        ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        params.setEnableDES(true);
        get(params, callBake);
    }

    /**
     * Overload for content-bound voting. The ballot value is sent under the key vote, and
     * contentId replaces itemIds.
     */
    public static void addBallotData(int memberId, String ballotId, int contentId, Callback.CommonCallback<String> callBake) {
        ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("vote", ballotId);
        params.setEnableDES(true);
        get(params, callBake);
    }

    //----------------顶踩点赞相关----------------
    //点赞
    public static void addTopDataComment(String commentId, Callback.CommonCallback<String> callBack) {
        // Likes a comment by id. No member or device data is added, so only the comment id reaches
        // the server.
        ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        get(params, callBack);
    }

    //给嘉宾评论点赞
    public static void topGuestSpeech(String speechId, Callback.CommonCallback<String> callBack) {
        // String-id variant of topGuestSpeech; the int overload further down targets the same
        // endpoint.
        ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        get(params, callBack);
    }

    //---------------评论相关----------------------
    //提交评论
    public static void addCommentData(int type, int contentId, int cId,
                                      String comment, String contentTitle, String contentKeyword, String contentCode,
                                      int channelId, Callback.CommonCallback<String> callBack) throws Throwable {
        // These values are added as body fields, but the request is sent with get. With GET,
        // ProxyCallBack's logged URL lists only the query fields: cId, memberId, memberNickname
        // and nodeCode.
        ReqParams params = getReqParams("addCommentData");
        //参数
        params.addBodyParameter("contentType", type);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("contentTitle", contentTitle);
        params.addBodyParameter("contentKeyword", contentKeyword);
        params.addBodyParameter("contentCode", contentCode);
        //参数可选
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        if (channelId != 0) {
            params.addBodyParameter("channelId", channelId);
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callBack);
    }

    public static void addCommentData(int type, int contentId, int cId, String comment,
                                      String contentTitle, String memberName,
                                      String contentCode, String contentImgUrl, String parentFlag, int isReviewFlag,
                                      int isGuestFlag, int isShowFlag, String contentImgUrls,
                                      String watchPressContent, int channelId, Callback.CommonCallback<String> callback) {
        // The member name comes from User.getInstance() rather than from the memberName argument.
        // contentCode is a fixed value, parentFlag is sent as parentId, and isReviewFlag is sent
        // as type.
        User user = User.getInstance();
        ReqParams params = getReqParams("addCommentData");
        //参数
        params.addBodyParameter("contentType", type);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("contentTitle", contentTitle);
        // 用户名
        params.addBodyParameter("memberName", user.getUsername());
        params.addBodyParameter("contentCode", "YOUR_ENTERPRISE_CODE");
        //参数可选
        params.addBodyParameter("parentId", parentFlag);
        params.addBodyParameter("type", isReviewFlag);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        if (channelId != 0) {
            params.addBodyParameter("channelId", channelId);
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callback);
    }

    //--------------内容点赞相关---------------------
    //内容点赞
    public static void addTopDataByContent(int type, int contentId, Callback.CommonCallback<String> callBack) {
        // Likes a content item by type and id, with no user or device identification.
        ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", type);
        params.addQueryStringParameter("contentId", contentId);
        get(params, callBack);
    }

    //-------------收藏相关---------------------
    //添加内容收藏
    public static void addCollectByContent(int contentType, int id, int fromFlag, Callback.CommonCallback<String> callBack) {
        // Adds a collection entry through addMemberCollect, keyed by content type, id and
        // fromFlag, plus device and optional member.
        ReqParams params = getReqParams("addMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    //取消内容收藏
    public static void cancelCollectByContent(int contentType, int id, int fromFlag, Callback.CommonCallback<String> callBack) {
        // Sends exactly the same parameter set as addCollectByContent, to the cancelMemberCollect
        // endpoint.
        ReqParams params = getReqParams("cancelMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Reads the stored Node from ConfigKeep on every call. When no node is stored, nodeCode is
     * left out rather than sent empty, so requests built before a node is chosen carry no node
     * filter.
     */
    protected static void setNodeCode(ReqParams params) {
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Adds userId from the User singleton on every call, whether or not the user is logged in.
     * setUserInfoId and setUserInfo1 first check isLogined.
     */
    protected static void setUserId(ReqParams params) {
        params.addQueryStringParameter("userId", User.getInstance().getUserId());
    }

    /**
     * memberId is added only when the singleton exists and reports a login; otherwise the request
     * carries no member id at all.
     */
    protected static void setUserInfoId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * deviceId is the value from DeviceUtils.getAndroidID and is added on every call, logged in or
     * not.
     */
    protected static void setDeviceId(ReqParams params) {
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
    }

    /**
     * Takes pageNo from Page.getPageNo and pageSize from getPageSize. The getters are called
     * directly, so a null pager fails before any request is sent.
     */
    private static void setPageParams(ReqParams params, Page pager) {
        params.addQueryStringParameter("pageNo", pager.getPageNo());
        params.addQueryStringParameter("pageSize", pager.getPageSize());
    }

    /**
     * PageOne counterpart: its current-page value is sent as pageNo, so the key names match
     * setPageParams even though the source getter differs.
     */
    private static void setPageOneParams(ReqParams params, PageOne pager) {
        params.addQueryStringParameter("pageNo", pager.getCurrentPage());
        params.addQueryStringParameter("pageSize", pager.getPageSize());
    }

    //------------------------直播相关----------------------------------------------------------
    //直播间首页列表数据
    public static void listLiveroom(Page pager, Callback.CommonCallback<String> callBack) {
        // publishFlag is passed as the String "1" here. ReqParams produces the same text as an int
        // 1 would, so the server sees the same value.
        ReqParams params = getReqParams("listLiveroom");
        params.addQueryStringParameter("publishFlag", "1");
        setNodeCode(params);
        setPageParams(params, pager);
        get(params, callBack);
    }

    //获取直播间不同标签的数据源
    public static void listLiveroomsByTags(int publishFlag, Page pager, String tags, Callback.CommonCallback<String> callBack) throws Throwable {
        // Unlike listLiveroom, the publish flag comes from the caller. tags is sent as one string,
        // followed by nodeCode and the page fields.
        ReqParams params = getReqParams("listLiveroomsByTags");
        params.addQueryStringParameter("publishFlag", publishFlag);
        params.addQueryStringParameter("tags", tags);
        setNodeCode(params);
        setPageParams(params, pager);
        get(params, callBack);
    }

    //获取直播标签列表
    public static void listLiveroomTags(Callback.CommonCallback<String> callBack) throws Throwable {
        // Live-room tag list, filtered only by the stored node.
        ReqParams params = getReqParams("listLiveroomTags");
        setNodeCode(params);
        get(params, callBack);
    }

    //根据直播间的嘉宾ID获取所有嘉宾信息
    public static void getGuestInfoByGuestid(int guestId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getGuestInfoByGuestid");
        // Guest info by id, with no identity or node data.
        params.addQueryStringParameter("guestId", guestId);
        get(params, callback);
    }

    //分页获取该直播间内嘉宾评论集合列表
    public static void listGuestReviewByLiveroomidAndSpeechId(int liverroomId, String speechId, Page page, Callback.CommonCallback<String> callback) {
        // Paging here reads Page.getCurrentPage for pageNo, while setPageParams uses getPageNo.
        // The live-room key is the lower-case liveroomid.
        ReqParams params = getReqParams("listGuestReviewByLiveroomidAndSpeechId");
        params.addQueryStringParameter("liveroomid", liverroomId);
        params.addQueryStringParameter("speechId", speechId);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    //根据直播间ID获取每一个直播间的所有信息
    public static void getLiveroomInfo(int liveroomId, int cId, Callback.CommonCallback<String> callback) {
        // cId is added only when non-zero, followed by device and optional member.
        ReqParams params = getReqParams("getLiveroomInfo");
        params.addQueryStringParameter("liveroomId", liveroomId);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }
    //------------------ 抽奖活动 ---------------------------------------------------------
    //获取抽奖活动列表
    public static void listDrawRaffle(Page pager, Callback.CommonCallback<String> callback) throws Throwable {
        // Raffle list, limited to the stored node and paged.
        ReqParams params = getReqParams("listDrawRaffle");
        setNodeCode(params);
        setPageParams(params, pager);
        get(params, callback);
    }

    //获取用户中奖记录
    public static void listAwardLogsByMemberId(int memberId, Page pager, Callback.CommonCallback<String> callback) {
        // memberId is an explicit argument here, so it is sent even when no user is logged in.
        ReqParams params = getReqParams("listAwardLogsByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, pager);
        get(params, callback);
    }

    //获取抽奖活动的剩余次数
    public static void getDrawRaffleTimes(int id, int memberId, int freeRaffleCount, Callback.CommonCallback<String> callback) throws Throwable {
        // The raffle id goes out as drawRaffleId, and freeRaffleCount is sent under the key
        // freeFlag.
        ReqParams params = getReqParams("getDrawRaffleTimes");
        params.addQueryStringParameter("drawRaffleId", id);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("freeFlag", freeRaffleCount);
        get(params, callback);
    }

    //抽奖
    public static void doDrawRaffle(int freeTimes, int id, int memberId, int freeRaffleCount, Callback.CommonCallback<String> callback) throws Throwable {
        // Performs a draw. freeTimes is sent as surplusTimes and freeRaffleCount as freeFlag;
        // member and raffle ids come from the arguments.
        ReqParams params = getReqParams("doDrawRaffle");
        params.addQueryStringParameter("drawRaffleId", id);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("surplusTimes", freeTimes);
        params.addQueryStringParameter("freeFlag", freeRaffleCount);
        get(params, callback);
    }

    //获取抽奖活动的基本信息
    public static void findOneDrawRaffleById(int id, int cId, Callback.CommonCallback<String> callback) throws Throwable {
        // cId is added only when non-zero, and memberId only when logged in. No device id is sent.
        ReqParams params = getReqParams("findOneDrawRaffleById");
        params.addQueryStringParameter("id", id);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        get(params, callback);
    }

    //获取抽奖活动的奖品设置
    public static void listAwardByDrawRaffleId(int contentId, Callback.CommonCallback<String> callback) throws Throwable {
        // The caller's contentId is sent as drawRaffleId, so it must be the raffle's id.
        ReqParams params = getReqParams("listAwardByDrawRaffleId");
        params.addQueryStringParameter("drawRaffleId", contentId);
        get(params, callback);
    }

    //------------个人中心 start---------------

    //获取积分接口
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Score history for a member through the scoreDetails endpoint, paged with getPageNo.
        ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    //获取用户时间签到记录
    public static void getUserBookinData(int memberId, String month, Callback.CommonCallback<String> callback) throws Throwable {
        // month is sent as given; its format is up to the caller and the server.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        get(params, callback);
    }

    //获取活动列表
    public static void getHuodongData(String code, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // nodeCode comes from the argument, not from ConfigKeep, and paging uses getCurrentPage.
        ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", code);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    //获取用户参与过的活动
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listActivitiesByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    // 获取用户参与作品
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging here uses Page.getPageNo, the same source as setPageParams.
        ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    //获取活动详情数据
    public static void getHuodongDetailData(int id, int cId, Callback.CommonCallback<String> callback) {
        // memberId is added before cId, which is sent only when non-zero; deviceId is added last.
        ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", id);
        setUserInfoId(params);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        get(params, callback);
    }

    //获取用户活动的报名状态
    public static void getUserApplyStatus(int id, int memberId, Callback.CommonCallback<String> callback) {
        // Sign-up status for an explicit member id; no login check is made.
        ReqParams params = getReqParams("getApplyStatus");
        params.addQueryStringParameter("activityId", id);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    //通过活动ID和手机号获取报名状态
    public static void getApplyStatusByActivityIdAndPhone(int id, String memberPhone, Callback.CommonCallback<String> callback) {
        // Sign-up status looked up by phone number instead of member id.
        ReqParams params = getReqParams("getApplyStatusByActivityIdAndPhone");
        params.addQueryStringParameter("activityId", id);
        params.addQueryStringParameter("phone", memberPhone);
        get(params, callback);
    }

    //获取活动的报名列表
    public static void getApplyMemberModelByActivityId(int activityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyMemberModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callback);
    }

    //获取活动详情
    public static void getApplyFormModelByActivityId(int huodongId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormModelByActivityId");
        params.addQueryStringParameter("activityId", huodongId);
        get(params, callback);
    }

    //获取参与报名列表
    public static void getHuodongJoinListData(String memberId, int applyFormId, int sortType, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // The applyFormId argument is sent under the key activityId. Paging comes from plain ints
        // rather than a Page object.
        ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", applyFormId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    //提交活动报名信息
    public static void sendHuodongSignupData(int id, String username, String userTel,
                                             String code, String userMail, String userWeChat, String sendHuodongSubmitValueList, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addApplyMember");
        // id + "" makes the value a String before it reaches ReqParams. The userWeChat argument is
        // sent under the key memberId, and the whole form goes out as a POST body.
        params.addBodyParameter("activityId", id + "");
        params.addBodyParameter("name", username);
        params.addBodyParameter("phone", userTel);
        params.addBodyParameter("validCode", code);
        params.addBodyParameter("email", userMail);
        params.addBodyParameter("memberId", userWeChat);
        params.addBodyParameter("valueList", sendHuodongSubmitValueList);
        post(params, callback);
    }

    //提交活动作品信息
    public static Callback.Cancelable sendToJoinDataPost(String memberId, String activityId, String title, String profile, String sendHuodongSubmitValueList, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("title", title);
        // profile is added only when non-empty, so an empty or null profile is omitted rather than
        // sent blank.
        if (!TextUtils.isEmpty(profile)) {
            params.addBodyParameter("profile", profile);
        }
        params.addBodyParameter("valueList", sendHuodongSubmitValueList);
        return post(params, callback);
    }

    //获取作品详情
    public static Callback.Cancelable getApplyFormDetail(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormDetail");
        // Concatenating with "" turns the int into a String, so the inherited String overload of
        // addQueryStringParameter handles it.
        params.addQueryStringParameter("applyFormId", id + "");
        return get(params, callback);
    }

    //提交作品点赞
    public static Callback.Cancelable topApplyForm(int id, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topApplyForm");
        // Both ids are converted to Strings with + "", giving the same text ReqParams would
        // produce for ints.
        params.addQueryStringParameter("applyFormId", id + "");
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callback);
    }

    //设置用户昵称
    protected static void setUserNickName(ReqParams params) {
        // Adds commentUserNick from the User singleton's username with no login check.
        params.addQueryStringParameter("commentUserNick", User.getInstance().getUsername());
    }

    /**
     * Query key shared by login, which sends 1, and memberLogin, which sends 0. This is how the
     * synchronMemberLogin endpoint tells the code-based login from the password-based one.
     */
    private static final String PARAM_STATUS = "loginFlag";

    /**
     * 手机号+验证码登录
     */
    public static void login(String loginStr, String password, String othInvitationCode, Callback.CommonCallback<String> callBack) {
        // Code-based login sent as GET, with the phone number and authCode in the query string.
        // The invitation code is added only when non-empty.
        ReqParams params = getReqParams("synchronMemberLogin");
        params.addQueryStringParameter("mobilephone", loginStr);
        params.addQueryStringParameter("authCode", password);
        if (!TextUtils.isEmpty(othInvitationCode)) {
            params.addQueryStringParameter("inviterInvitationCode", othInvitationCode);
        }
        params.addQueryStringParameter(PARAM_STATUS, 1);
        setNodeCode(params);
        get(params, callBack);
    }

    // 手机号+密码登录
    public static void memberLogin(String loginStr, String password, Callback.CommonCallback<String> callBack) {
        // Same endpoint as login. The phone number and loginFlag 0 travel in the query string and
        // the password in the POST body.
        ReqParams params = getReqParams("synchronMemberLogin");
        params.addQueryStringParameter("mobilephone", loginStr);
        params.addBodyParameter("password", password);
        params.addQueryStringParameter(PARAM_STATUS, 0);
        setNodeCode(params);
        post(params, callBack);
    }

    // 第三方平台登录
    public static Callback.Cancelable thirdPlatformLogin(String openid, String weixinUnionId, String nick, String headImgUrl,
                                                         int sex, String nodeCode, ThirdPlatform.PlatformType platformType,
                                                         Callback.CommonCallback<String> callBack) {
        // weixinUnionid is added only when non-empty, and platformType.value() supplies
        // platformFlag. Profile fields come from the third-party account.
        ReqParams params = getReqParams("thirdPlatformLoginForSynchron");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickname", nick);
        params.addBodyParameter("headerimg", headImgUrl);
        if (!TextUtils.isEmpty(weixinUnionId)) {
            params.addBodyParameter("weixinUnionid", weixinUnionId);
        }
        params.addBodyParameter("gender", sex);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", platformType.value());
        return post(params, callBack);
    }
    //第三方平台登录,不同步
    public static Callback.Cancelable thirdPlatformLoginNews(String openid, String weixinUnionId,
                                                         String nodeCode, ThirdPlatform.PlatformType platformType,
                                                         Callback.CommonCallback<String> callBack) {
        // Unlike thirdPlatformLogin, this sends weixinUnionid even when it is empty and sends no
        // nickname, avatar or gender.
        ReqParams params = getReqParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("weixinUnionid", weixinUnionId);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", platformType.value());
        return post(params, callBack);
    }

    // 绑定已有的手机号
    public static Callback.Cancelable boundMobilephone(String mobilephone, String openid, String nodeCode, boolean isBound,
                                                       String authCode, String password, int platformFlag, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", mobilephone);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        // The boolean is sent as 1 or 0 under existOrNot. For example, isBound true gives
        // existOrNot=1.
        int bound = isBound ? 1 : 0;
        params.addBodyParameter("existOrNot", bound);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", platformFlag);
        // password is added only when non-empty, so an empty password leaves the field out.
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);
        }
        return post(params, callBack);
    }

    //绑定或解绑第三方账号
    public static Callback.Cancelable boundOrRemoveBoundOpenid(int memberId, String openid, String nick,
                                                               int platformFlag, int boundType, Callback.CommonCallback<String> callBack) {
        // Binds or unbinds depending on the caller's boundType, which is sent as given along with
        // the member id, openid and nickname.
        ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickName", nick);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("boundType", boundType);
        return post(params, callBack);
    }

    public static void memberRegister(String userName, String password, String nodeCode, String verifyCode,
                                      String othInvitationCode, Callback.CommonCallback<String> callback) {
        // Registration mixes locations: the phone number, authCode, nodeCode and optional
        // invitation code go in the query string, and the password goes in the POST body.
        ReqParams params = getReqParams("memberRegister");
        params.addQueryStringParameter("mobilePhone", userName);
        params.addBodyParameter("password", password);
        params.addQueryStringParameter("authCode", verifyCode);
        params.addQueryStringParameter("nodeCode", nodeCode);
        if (!TextUtils.isEmpty(othInvitationCode)) {
            params.addQueryStringParameter("inviterInvitationCode", othInvitationCode);
        }
        params.setEnableDES(true);
        post(params, callback);
    }

    public static void getAuthCode(String loginStr, String nodeCode, Callback.CommonCallback<String> callBack) {
        // Requests a verification code for the phone number within the given node, sent as GET.
        ReqParams params = getReqParams("getAuthCode");
        params.addQueryStringParameter("mobilephone", loginStr);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.setEnableDES(true);
        get(params, callBack);
    }

    //修改密码
    public static void userModifyPwd(String phoneNumber, String newPwd, String verifyCode, Callback.CommonCallback<String> callback) {
        // The new password travels in the POST body. The phone number, authCode and the stored
        // nodeCode go in the query string.
        ReqParams params = getReqParams("updatePassword");
        params.addQueryStringParameter("mobilePhone", phoneNumber);
        params.addBodyParameter("newPassword", newPwd);
        params.addQueryStringParameter("authCode", verifyCode);
        setNodeCode(params);
        post(params, callback);
    }

    //上传用户头像
    public static Callback.Cancelable uploadUserPhoto(File file, String nodeCode, String id,
                                                      Callback.CommonCallback<String> callback) {
        // Sent as a multipart POST so the File is uploaded as a part. The node code argument is
        // sent under the key enterpriseCode.
        ReqParams params = getReqParams("uploadMemberPhoto");
        params.addBodyParameter("file", file);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.addBodyParameter("memberId", id);
        params.setMultipart(true);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    //获取用户地址
    public static Callback.Cancelable getUserAddresses(String id, Callback.CommonCallback<String> callback) {
        // Lists addresses for an explicit member id.
        ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", id);
        return get(params, callback);
    }

    public static Callback.Cancelable addUserAddress(String memberId, String userName,
                                                     String phone, String provinceName, String cityName,
                                                     String countyName, String detailAdd,
                                                     Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        // The contact name is sent under the key nice. Every field goes in the query string of a
        // GET request.
        params.addQueryStringParameter("nice", userName);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", provinceName);
        params.addQueryStringParameter("city", cityName);
        params.addQueryStringParameter("county", countyName);
        params.addQueryStringParameter("address", detailAdd);

        return get(params, callBack);
    }

    public static Callback.Cancelable editUserAddress(String memberId, String id,
                                                      String userName, String phone, String provinceName, String cityName,
                                                      String countyName, String detailAdd,
                                                      Callback.CommonCallback<String> callBack) {
        // Uses the same keys as addUserAddress, plus addressId to select the record to change.
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", id);
        params.addQueryStringParameter("nice", userName);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", provinceName);
        params.addQueryStringParameter("city", cityName);
        params.addQueryStringParameter("county", countyName);
        params.addQueryStringParameter("address", detailAdd);
        return get(params, callBack);
    }

    public static Callback.Cancelable deleteUserAddress(String id, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", id);
        return get(params, callBack);
    }

    public static Callback.Cancelable setupDefaultAddress(String flag, String addressId, Callback.CommonCallback<String> callBack) {
        // flag is sent as status, as given, next to the address id.
        ReqParams params = getReqParams("updateDefaultAddress");
        params.addQueryStringParameter("status", flag);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callBack);
    }

    public static Callback.Cancelable completeUserInfo(String id, String phone, String password,
                                                       String nick, String sex, String profile,
                                                       String email, String provinceName,
                                                       String cityName, String countyName,
                                                       String signature, Callback.CommonCallback<String> callback) {
        // The password goes in the POST body. Everything else is in the query string, with profile
        // sent under the key resourceId and signature under personalitySigne.
        ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", id);
        params.addQueryStringParameter("mobilephone", phone);
        params.addBodyParameter("password", password);
        params.addQueryStringParameter("nickName", nick);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("resourceId", profile);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", provinceName);
        params.addQueryStringParameter("city", cityName);
        params.addQueryStringParameter("county", countyName);
        params.addQueryStringParameter("personalitySigne", signature);
        setNodeCode(params);
        return post(params, callback);
    }

    //绑定手机号
    public static Callback.Cancelable bindUserPhone(String phoneNumber, String verifyCode, Callback.CommonCallback<String> callback) {
        // Binding a phone number calls the checkAuthCode endpoint with the phone number and
        // verification code.
        ReqParams params = getReqParams("checkAuthCode");
        params.addQueryStringParameter("mobilePhone", phoneNumber);
        params.addQueryStringParameter("authCode", verifyCode);
        return get(params, callback);
    }

    //用户时间签到
    public static Callback.Cancelable userBookin(String id, Callback.CommonCallback<String> callback) {
        // Daily sign-in for an explicit member id, which is sent even when no user is logged in.
        ReqParams params = getReqParams("sign");
        params.addQueryStringParameter("memberId", id);
        return get(params, callback);
    }

    //获取用户签到的信息
    public static Callback.Cancelable getUserBookinInfo(String userId, String time, Callback.CommonCallback<String> callback) {
        // Same getSigntime endpoint as getUserBookinData, but takes the id as a String and returns
        // the Cancelable.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("month", time);
        return get(params, callback);
    }

    //上传图片或文件
    public static Callback.Cancelable uploadResourcePicFile(File file, String nodeCode, Callback.ProgressCallback<String> callback) {
        // Multipart upload with auto-resume. The connect timeout is raised to 1000 * 90 = 90000
        // ms, three times the 30000 ms default. Progress reaches the caller through
        // ProxyCallBack's ProgressCallback forwarding.
        ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", file);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(1000 * 90);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    //上传视频文件
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String nodeCode,
                                                              Callback.ProgressCallback<String> callback) {
        // Video variant: adds a type field and raises the connect timeout to 1000 * 120 = 120000
        // ms.
        ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", type);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(1000 * 120);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    //判断手机号是否已经注册
    public static Callback.Cancelable isMobilePhoneExist(String loginStr, Callback.CommonCallback<String> callBack) {
        // Checks registration for a phone number within the stored node.
        ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", loginStr);
        setNodeCode(params);
        return get(params, callBack);
    }

    // 上报图片退出
    public static Callback.Cancelable updatePicReportData(String num) {
        String nodeCode = ConfigKeep.getNodeCode();
        // Returns null without sending anything when either the picture ids or the stored node
        // code is empty, so callers must accept a null Cancelable.
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(nodeCode)) {
            return null;
        }
        ReqParams params = getReqParams("updatePicReportData");
        params.addQueryStringParameter("uniqueCode", nodeCode);
        params.addQueryStringParameter("picIds", num);
        // The callback is null: the report is fire-and-forget, and ProxyCallBack's null checks
        // keep completion from failing.
        return get(params, null);
    }

    /**
     * Fire-and-forget play count for a content item. It is still logged through ProxyCallBack in
     * debug builds.
     */
    public static Callback.Cancelable addPlayDataByContent(int contentId, int type) {
        ReqParams params = getReqParams("addPlayDataByContent");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", type);
        return get(params, null);
    }

    // 打开客户端增加积分
    public static Callback.Cancelable addScoreByOpenClient(int memberId, Callback.CommonCallback<String> callback) {
        // Awards points for opening the app, for the explicit member id.
        ReqParams params = getReqParams("addScoreByOpenClient");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    public static Callback.Cancelable addScoreByshareContent(int memberId, int contentId, String contentName,
                                                             int type, Callback.CommonCallback<String> callback) {
        // contentName is sent as given next to the member, content id and content type.
        ReqParams params = getReqParams("addScoreByshareContent");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentName", contentName);
        params.addQueryStringParameter("contentType", type);
        return get(params, callback);
    }

    //--------------用户投票方面-----------------------------
    //获取用户投票记录
    public static void validateHasBallotOrNotByMember(int contentId, Callback.CommonCallback<String> callback) {
        // ballotId carries the content id. setUserInfo1 adds memberId and memberNickname only when
        // logged in.
        ReqParams params = getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId", contentId);
        setUserInfo1(params);
        get(params, callback);
    }

    //----------------抽奖出现方面------------------------------
    //根据用户信息获取抽奖机会
    public static Callback.Cancelable getDrawRaffleChance(int drawRaffleId, int contentId, int type, int memberId,
                                                          Callback.CommonCallback<String> callback) {
        // All four ids are sent unconditionally, zero included.
        ReqParams params = getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", type);
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    //--------------商城----------------------------------
    //商品分类
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callback) {
        // Commodity categories for the stored node.
        ReqParams params = getReqParams("getCommodityCate");
        setNodeCode(params);
        return get(params, callback);
    }
    //商品列表
    public static Callback.Cancelable listCommodity(String comodityName, int cateId, int memberId, int isAllCommodity,
                                                    Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommodity");
        setNodeCode(params);
        setPageParams(params, page);
        // Only one filter is sent, chosen in order: name, then category, then member. For example,
        // an empty name, cateId 3 and memberId 9 send only cateId=3; with a name of "tea", neither
        // id is sent.
        if (!TextUtils.isEmpty(comodityName)) {
            params.addQueryStringParameter("commodityName", comodityName);
        } else if (cateId > 0) {
            params.addQueryStringParameter("cateId", cateId);
        } else if (memberId > 0) {
            params.addQueryStringParameter("memberId", memberId);
        }
        // isAllCommodity is independent of the filter chain above and is sent only when positive.
        if (isAllCommodity > 0) {
            params.addQueryStringParameter("isAllCommodity", isAllCommodity);
        }
        return get(params, callback);
    }

    //商品详情
    public static Callback.Cancelable getCommodityDetailed(int comodityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCommodityDetailed");
        params.addQueryStringParameter("commodityId", comodityId);
        return get(params, callback);
    }

    //提交商品订单
    public static Callback.Cancelable addOrderForm(int commodityId, int commodityNameNumber, String shopAddress,
                                                   String linkMan, String phoneNumber, int sendType, Callback.CommonCallback<String> callback) {
        // setUserInfo1 adds memberId and memberNickname only when logged in. The other order
        // fields are sent as given.
        ReqParams params = getReqParams("addOrderForm");
        params.addQueryStringParameter("commodityId", commodityId);
        setUserInfo1(params);
        params.addQueryStringParameter("commodityNumber", commodityNameNumber);
        params.addQueryStringParameter("address", shopAddress);
        params.addQueryStringParameter("linkMan", linkMan);
        params.addQueryStringParameter("phoneNumber", phoneNumber);
        params.addQueryStringParameter("sendType", sendType);
        return get(params, callback);
    }

    //获取用户订单信息
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // Orders for the logged-in member, limited to the stored node and paged.
        ReqParams params = getReqParams("listOrderFormByMemberId");
        setUserInfo1(params);
        setNodeCode(params);
        setPageParams(params, page);
        return get(params, callback);
    }

    //获取商品订单详情
    public static Callback.Cancelable getOrderFormDetailed(int id, Callback.CommonCallback<String> callback) {
        // Order detail by id.
        ReqParams params = getReqParams("getOrderFormDetailed");
        params.addQueryStringParameter("orderFormId", id);
        return get(params, callback);
    }

    //订单完成
    public static Callback.Cancelable confirmTakeDelivery(int id, Callback.CommonCallback<String> callback) {
        // Marks the order as delivered by id.
        ReqParams params = getReqParams("confirmTakeDelivery");
        params.addQueryStringParameter("orderFormId", id);
        return get(params, callback);
    }

    //------------------邀请有礼相关----------------------------------
    //邀请好友
    public static void inviteFriends(int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        // Requests the invite data for an explicit member id.
        ReqParams params = getReqParams("inviteFriends");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }
    //-----------------------ViewController-------------------------------
    //获取专题列表
    public static void listContentClassifyBySpecialId(int contentId, Callback.CommonCallback<String> callback) {
        // Special-topic classifications for a content id.
        ReqParams params = getReqParams("listContentClassifyBySpecialId");
        params.addQueryStringParameter("contentId", contentId);
        get(params, callback);
    }


    //--------------------用户请求相关
    protected static void setUserInfo1(ReqParams params) {
        // Adds both memberId and memberNickname for a logged-in user and neither otherwise.
        // Requests stamped this way never carry just one of the two fields.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }

    //获取打赏记录
    public static void getRewardLogByliveroomId(int liveroomId, Callback.CommonCallback<String> callback) {
        // Reward log for one live room.
        ReqParams params = getReqParams("getRewardLogByliveroomId");
        params.addQueryStringParameter("liveroomId", liveroomId);
        get(params, callback);
    }

    //添加送花记录
    public static void addFlowersLog(int liveroomId, String flowerJson, int chargeType, int numble, String channel, Callback.CommonCallback<String> callback) {
        // The flower JSON and quantity go as given, and payType only when channel is non-empty.
        // terminalType is fixed at 1.
        ReqParams params = getReqParams("addFlowersLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(params);
        params.addQueryStringParameter("flowerJson", flowerJson);
        params.addQueryStringParameter("chargeType", chargeType);
        params.addQueryStringParameter("number", numble);
        if (!TextUtils.isEmpty(channel)) {
            params.addQueryStringParameter("payType", channel);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    //添加打赏记录
    public static void addDonationLog(int liveroomId, String title, String amount, String channel, Callback.CommonCallback<String> callback) {
        // amount is sent as the caller's string, unchanged. payType follows the same non-empty
        // rule as addFlowersLog, and terminalType is again fixed at 1.
        ReqParams params = getReqParams("addDonationLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(params);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("amount", amount);
        if (!TextUtils.isEmpty(channel)) {
            params.addQueryStringParameter("payType", channel);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    //获取直播间送花排行榜
    public static void listFlowersLog(int liveroomId, Page page, Callback.CommonCallback<String> callback) {
        // Flower ranking for a live room, paged.
        ReqParams params = getReqParams("listFlowersLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        setPageParams(params, page);
        get(params, callback);
    }

    //获取直播间打赏排行榜
    public static void listDonationLog(int liveroomId, Page page, Callback.CommonCallback<String> callback) {
        // Donation ranking for a live room, paged.
        ReqParams params = getReqParams("listDonationLog");
        params.addQueryStringParameter("liveroomId", liveroomId);
        setPageParams(params, page);
        get(params, callback);
    }

    //给嘉宾发言点赞
    public static void topGuestSpeech(int speechId, Callback.CommonCallback<String> callback) {
        // Int-id overload of topGuestSpeech. ReqParams turns the int into text, so the endpoint
        // receives the same value the String overload would send.
        ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        get(params, callback);
    }

    //批量设置作品置顶
    public static void multiselectTopApplyForm(String id, int activityId, Callback.CommonCallback<String> callback) {
        // id is a string of apply-form ids sent as applyFormIds, together with the activity id and
        // the optional memberId.
        ReqParams params = getReqParams("multiselectTopApplyForm");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("applyFormIds", id);
        setUserInfoId(params);
        get(params, callback);
    }

    //获取根据分类取出专题列表
    public static void listSpecialContentsByContentClassifyId(int type, Page page, Callback.CommonCallback<String> callback) {
        // The page number from getPageNo is sent under the key currentPage rather than pageNo.
        ReqParams params = getReqParams("listSpecialContentsByContentClassifyId");
        params.addQueryStringParameter("contentClassifyId", type);
        params.addQueryStringParameter("currentPage", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    //通过评论ID获取评论列表
    public static void listCommentByCommentIds(String commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommentByCommentIds");
        // commentIds is one string holding whatever id list the caller built.
        params.addQueryStringParameter("commentIds", commentId);
        get(params, callback);
    }

    //------------问卷调查----------------------------
    public static void getDetailPageTemplate(int contentId, Callback.CommonCallback<String> callback) {
        // The contentId argument is sent under the key type, with site fixed to "app".
        ReqParams params = getReqParams("getDetailPageTemplate");
        setNodeCode(params);
        params.addQueryStringParameter("type", contentId);
        params.addQueryStringParameter("site", "app");
        get(params, callback);
    }

    //获取问卷调查列表
    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listQuestionnaireByCode");
        // Questionnaire list for published items only, since publishFlag is fixed at "1"; paged
        // and limited to the stored node.
        params.addQueryStringParameter("publishFlag", "1");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    //获取问卷调查列表中的问卷
    public static void getQuestionnaireDetail(int id, Callback.CommonCallback<String> callback) {
        // Questionnaire detail with node and device id attached.
        ReqParams params = getReqParams("getQuestionnaireDetail");
        params.addQueryStringParameter("questionnaireId", id);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    //获取答题Description
    public static void getMainbodyList(int questionaryId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getMainbodyList");
        // Fetches the mainbody list for a questionnaire, limited to the stored node.
        params.addQueryStringParameter("questionnaireId", questionaryId);
        setNodeCode(params);
        get(params, callback);
    }

    //获取题目列表
    public static void getQuestionnaireSubjects(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getQuestionnaireSubjects");
        // Subjects of one questionnaire, limited to the stored node.
        params.addQueryStringParameter("questionnaireId", id);
        setNodeCode(params);
        get(params, callback);
    }

    //提交答案
    public static void addQuestionAnswer(int questionnaireId, int memberId, int mainId, String answer, String userInfo, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addQuestionAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        params.addQueryStringParameter("memberId", memberId);
        // mainbodyId is sent only when non-zero.
        if (mainId != 0) {
            params.addQueryStringParameter("mainbodyId", mainId);
        }
        params.addQueryStringParameter("subjectValue", answer);
        // memberInfo is skipped when it is empty or exactly "{}". For example, userInfo "{}" sends
        // no memberInfo, while a JSON object with one field is sent as given.
        if (!TextUtils.isEmpty(userInfo) && !userInfo.equals("{}")) {
            params.addQueryStringParameter("memberInfo", userInfo);
        }
        setNodeCode(params);
        get(params, callback);
    }

    //获取题目信息
    public static void getCustomMemberFields(int id, Callback.CommonCallback<String> callback) {
        // Custom member fields for a questionnaire, limited to the stored node.
        ReqParams params = getReqParams("getCustomMemberFields");
        params.addQueryStringParameter("questionnaireId", id);
        setNodeCode(params);
        get(params, callback);
    }

    //------------------焦点图相关----------------------
    public static void getFoundFocusData(Callback.CommonCallback<String> callback) throws Throwable {
        // Focus images with publishType fixed at 1, limited to the stored node.
        ReqParams params = getReqParams("getFoundFocusData");
        params.addQueryStringParameter("publishType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    //------------------获取新浪微博用户信息--------------------
    public static void getWeiBoUserInfo(String accessToken, String uid, Callback.CommonCallback<String> callback) {
        // Calls the public Sina Weibo API with new ReqParams instead of getReqParams. It therefore
        // keeps xUtils' own retry and timeout settings and gets no client identity fields.
        ReqParams params = new ReqParams("https://api.weibo.com/2/users/show.json");
        params.addQueryStringParameter("access_token", accessToken);
        params.addQueryStringParameter("uid", uid);
        get(params, callback);
    }

    //根据音频ID获取音频正文
    public static void getAudionContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getAudionContentById");
        params.addQueryStringParameter("contentId", contentId);
        // Same cId rule as the other content-detail methods, but fromFlag is added after cId and
        // no deviceId is sent.
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        params.addQueryStringParameter("fromFlag", fromFlag);
        setUserInfoId(params);
        get(params, callback);
    }

    //----------------- Mgr上传 部分---------------------
    //上传Token
    public static void addDeviceToken(String TokenId, Callback.CommonCallback<String> callback) throws Throwable {
        // Registers the push token for the stored node.
        ReqParams params = getReqParams("addDeviceToken");
        params.addQueryStringParameter("token", TokenId);
        setNodeCode(params);
        get(params, callback);
    }

    //----------------- ResourceMgr 部分-------------------
    //获取MgrToken图片
    public static void getResourceUploadToken(Callback.CommonCallback<String> callback) {
        // source is fixed at 2, picType at 0, and enterpriseCode at a fixed value. No user or node
        // data is added.
        ReqParams params = getReqParams("getResourceUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        params.addQueryStringParameter("picType", 0);
        get(params, callback);
    }

    //获取MgrToken视频
    public static void getStreamUploadToken(int type, Callback.CommonCallback<String> callback) {
        // Video upload token with the same fixed source and enterpriseCode, plus the caller's
        // type.
        ReqParams params = getReqParams("getStreamUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        get(params, callback);
    }

    //------------电子报纸-------------------------
    public static void requestPagerNameData(Callback.CommonCallback<String> callback) {
        // E-paper service on a separate host. Because it bypasses getReqParams, it applies zero
        // retries and the 30000 ms timeout itself, then posts with no parameters.
        ReqParams params = new ReqParams("http://epaper.newsapp.example:8080/api/app/front/digit/paperList");
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        post(params, callback);
    }

    public static void requestPagerDateData(String pagerID, Callback.CommonCallback<String> callback) {
        ReqParams params = new ReqParams("http://epaper.newsapp.example:8080/api/app/front/digit/dateList");
        // number is fixed at "16" and paperId is passed through. These are query fields on a POST
        // request, so the logged URL shows none of them.
        params.addQueryStringParameter("number", "16");
        params.addQueryStringParameter("paperId", pagerID);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        post(params, callback);
    }

    public static void requestPagerDataFromDate(String time, String pagerID, String width, String high, Callback.CommonCallback<String> callback) {
        // Requests pages for one date, sending the caller's width and height as text, to the same
        // e-paper host with the same retry and timeout settings.
        ReqParams params = new ReqParams("http://epaper.newsapp.example:8080/api/app/front/digit/pageList");
        params.addQueryStringParameter("date", time);
        params.addQueryStringParameter("width", width);
        params.addQueryStringParameter("height", high);
        params.addQueryStringParameter("paperId", pagerID);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        post(params, callback);
    }

    //------------------政务发布--------------------------
    public static void addDiscloseMaterial(String xml, Callback.CommonCallback<String> callback) {
        // Uses the full client URL directly instead of getReqParams, so this request keeps xUtils'
        // default retry count and connect timeout.
        ReqParams params = new ReqParams("http://api.newsapp.example:8080/amc/client/addDiscloseMaterial");
        setUserInfo1(params);
        setNodeCode(params);
        // The XML string becomes the raw request body, marked with a Type header. The member and
        // node fields added just above travel in the query string.
        params.setHeader("Type", "text/xml");
        params.setBodyContent(xml);
        post(params, callback);
    }

    public static Callback.Cancelable isExistMobilephone(int platformFlag, String loginStr, Callback.CommonCallback<String> callBack) {
        // Checks the phone number for the given platform, sending both as body fields, with
        // nodeCode in the query string.
        ReqParams params = getReqParams("isExistMobilephone");
        params.addBodyParameter("mobilephone", loginStr);
        params.addBodyParameter("platformFlag", platformFlag);
        setNodeCode(params);
        return post(params, callBack);
    }

    public static Callback.Cancelable boundMobilephoneByDust(String openid, String headerimg, String name, int sex, String weixinUnionid, int platformFlag, String loginStr, String verifyCode, String othInvitationCode, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("boundMobilephoneForSynchron");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("mobilephone", loginStr);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("authCode", verifyCode);
        // Here nodeCode is read from the stored node and placed in the body, rather than added to
        // the query by setNodeCode.
        params.addBodyParameter("nodeCode", ConfigKeep.getNode().getNodeCode());
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("nickname", name);
        params.addBodyParameter("gender", sex);
        // weixinUnionid and the invitation code are each added only when non-empty.
        if (!TextUtils.isEmpty(weixinUnionid)) {
            params.addBodyParameter("weixinUnionid", weixinUnionid);
        }
        if (!TextUtils.isEmpty(othInvitationCode)) {
            params.addBodyParameter("inviterInvitationCode", othInvitationCode);
        }
        return post(params, callback);
    }

    // 第三方平台手机号绑定
    public static Callback.Cancelable thirdPlatformBindMobilephone(int sex, String name, String weixinUnionid, String headerimg, String loginStr,
                                                                   String openid, String verifyCode, int platformFlag,
                                                                   String OthInvitationCode,
                                                                   Callback.CommonCallback<String> callBack) {
        // weixinUnionid and inviterInvitationCode are always sent, even when empty. setNodeCode
        // puts nodeCode in the query while the other fields go in the body.
        ReqParams params = getReqParams("thirdPlatformBindMobilephone");
        params.addBodyParameter("gender", sex);
        params.addBodyParameter("nickname", name);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("mobilephone", loginStr);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("authCode", verifyCode);
        setNodeCode(params);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("inviterInvitationCode", OthInvitationCode);
        return post(params, callBack);
    }

    // 第三方平台设置登陆密码
    public static Callback.Cancelable thirdPlatformSetPassword(int sex, String name, String weixinUnionid,
                                                               String headerimg, String loginStr, String openId, String nodeCode,
                                                               String verifyCode, String password, int platformFlag,
                                                               String othInvitationCode, Callback.CommonCallback<String> callback) {
        // Sets a login password for a third-party account. Every field, nodeCode included, goes in
        // the POST body.
        ReqParams params = getReqParams("thirdPlatformSetPassword");
        params.addBodyParameter("gender", sex);
        params.addBodyParameter("nickname", name);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("password", password);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("mobilephone", loginStr);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("authCode", verifyCode);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("inviterInvitationCode", othInvitationCode);
        return post(params, callback);
    }

    //------------用户中心(互医)-----------------
    public static void listSelfReleasedComments(int memberId, Page page, Callback.CommonCallback<String> callback) {
        // Comments the member has published, paged.
        ReqParams params = getReqParams("listSelfReleasedComments");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void respondToMyComments(int memberId, Page page, Callback.CommonCallback<String> callback) {
        // Replies to the member's comments, paged.
        ReqParams params = getReqParams("respondToMyComments");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    //消息中心互医帖子
    public static void findSelfMassageListByMemberId(int memberId, Page page, Callback.CommonCallback<String> callback) {
        // Message-centre posts for a member, paged.
        ReqParams params = getReqParams("findSelfMassageListByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    //查询是否新消息
    public static void countUserMessageByAfter(int memberId, String time, Callback.CommonCallback<String> callback) {
        // time is sent as given, as the cutoff after which messages count as new.
        ReqParams params = getReqParams("countUserMessageByAfter");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("time", time);
        get(params, callback);
    }

    //删除消息中心互医帖子
    public static void deleteSelfMassageByMassageId(int id, Callback.CommonCallback<String> callback) {
        // Deletes one message by id.
        ReqParams params = getReqParams("deleteSelfMassageByMassageId");
        params.addQueryStringParameter("messageId", id);
        get(params, callback);
    }

    //----------图库--------------------
    public static void findAllAtlasPictureList(Callback.CommonCallback<String> callback) {
        // Full atlas picture list, with no parameters.
        ReqParams params = getReqParams("findAllAtlasPictureList");
        get(params, callback);
    }

    //-----------相关推荐----------------------------------
    public static void getSpecialContentsForColumn(int contentId, int cid, Page page, Callback.CommonCallback<String> callback) {
        // Sends contentId with the page fields.
        ReqParams params = getReqParams("getSpecialContentsForColumn");
        params.addQueryStringParameter("contentId", contentId);
        setPageParams(params, page);
        get(params, callback);
    }

    //-----------意见与反馈-------------------------
    public static void saveFeedback(int memberId, String content, Callback.CommonCallback<String> callback) {
        // Feedback text sent in the query string of a GET request, next to the member id.
        ReqParams params = getReqParams("saveFeedback");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("feedbackContent", content);
        get(params, callback);
    }
    //-----------------push信息列表-----------------------
    public static void contentPushList(String nodecode, Callback.CommonCallback<String> callback) {
        // pushObject is fixed at "Android" and pageSize at 40. No pageNo is sent, so only the
        // server's default page is returned.
        ReqParams params = getReqParams("contentPushList");
        params.addQueryStringParameter("pushObject", "Android");
        params.addQueryStringParameter("nodeCode", nodecode);
        params.addQueryStringParameter("pageSize", 40);
        get(params, callback);
    }

    //政务发布部分
    //根据发布状态取出公开材料列表
    public static Callback.Cancelable listDiscloseMaterialByPublish(int type, Page page, Callback.CommonCallback<String> callback) {
        // Public disclose materials sorted by the caller's type, paged with getCurrentPage.
        ReqParams params = getReqParams("listDiscloseMaterialByPublish");
        params.addQueryStringParameter("sortType", type);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return get(params, callback);
    }

    //根据用户ID获取政务发布的列表
    public static Callback.Cancelable listDiscloseMaterialByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // Member-specific disclose materials. Without a login, setUserInfo1 adds nothing, so no
        // member fields are sent.
        ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfo1(params);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return get(params, callback);
    }

    //根据政务发布的ID获取政务发布
    public static void getDiscloseMaterialInfo(int contentId, Callback.CommonCallback<String> callback) {
        // commentSortType "2" and commentSize "3" are fixed values sent with every request.
        ReqParams params = getReqParams("getDiscloseMaterialInfo");
        params.addQueryStringParameter("id", contentId);
        params.addQueryStringParameter("commentSortType", "2");
        params.addQueryStringParameter("commentSize", "3");
        get(params, callback);
    }

    //获取用户的积分信息
    public static void getMemberScoreBymemberId(int memberId, Callback.CommonCallback<String> callback) {
        // Score summary for an explicit member id.
        ReqParams params = getReqParams("getMemberScoreBymemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    //----------------自媒体------------------------------------
    //判断用户是否关注某一个自媒体
    public static void isSubscribe(int id, Callback.CommonCallback<String> callback) {
        // setUserId adds userId with no login check, unlike the setUserInfoId calls used
        // elsewhere.
        ReqParams params = getReqParams("isSubscribe");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //取消关注自媒体
    public static void unSubscribeSelfMedia(int id, Callback.CommonCallback<String> callback) {
        // Same parameters as isSubscribe, sent to unSubscribeSelfMedia.
        ReqParams params = getReqParams("unSubscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //关注自媒体
    public static void subscribeSelfMedia(int id, Callback.CommonCallback<String> callback) {
        // Same parameters as isSubscribe, sent to subscribeSelfMedia.
        ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //获取用户关注的自媒体列表
    public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> callback) {
        // The member's followed self-media accounts, identified by userId and the stored node.
        ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //获取自媒体最新列表
    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> callback) {
        // Latest self-media entries, paged, with node and optional member.
        ReqParams params = getReqParams("listNewGroupBySmfcId");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //获取自媒体频道列表
    public static void listSelfMediaFreChannel(int type, Page page, Callback.CommonCallback<String> callback) {
        // The caller's type is sent as categoryId.
        ReqParams params = getReqParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId", type);
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //获取搜索结果页
    public static void searchSelfMedia(String keyWord, Page page, Callback.CommonCallback<String> callback) {
        // Self-media search with keyWord as given, paged.
        ReqParams params = getReqParams("searchSelfMedia");
        params.addQueryStringParameter("keyWord", keyWord);
        setPageParams(params, page);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //获取自媒体栏目列表
    public static void getSelfMediaCategoryList(Callback.CommonCallback<String> callback) {
        // Self-media categories for the stored node.
        ReqParams params = getReqParams("getSelfMediaCategoryList");
        setNodeCode(params);
        get(params, callback);
    }

    //获取用户订阅的内容列表
    public static void listMySubscribeContent(int contentId, Page page, Callback.CommonCallback<String> callback) {
        // Paged subscribed content, identified by node and optional member.
        ReqParams params = getReqParams("listMySubscribeContent");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //获取自媒体最开始入口
    public static void getSelfMediaFreChannel(int id, Callback.CommonCallback<String> callback) {
        // Self-media entry point for an id, with optional member and the stored node.
        ReqParams params = getReqParams("getSelfMediaFreChannel");
        params.addQueryStringParameter("id", id);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    //查询用户自媒体分类列表
    public static void getSelfContentCategoryList(int id, Callback.CommonCallback<String> callback) {
        // Content categories of one self-media account.
        ReqParams params = getReqParams("getSelfContentCategoryList");
        params.addQueryStringParameter("id", id);
        get(params, callback);
    }

    //-----------专题信息---------
    //查询首页专题
    public static void getHomeSpecialList(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listSpecial?");
        // Home special-topic list, paged, with optional member and device.
        setUserInfoId(params);
        setDeviceId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    //查询视听列表
    public static void getHomeVideoListenerList(Callback.CommonCallback<String> callback) {
        // Video channel list with optional member and device; no paging.
        ReqParams params = getReqParams("listVideoChannel?");
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    //查询要闻列表
    public static void getNewestList(Context context, Page page, Callback.CommonCallback<String> callback) {
        // Top-news channel data, with member, device and page fields.
        ReqParams params = getReqParams("getYaowenChannelData");
        setUserInfoId(params);
        setDeviceId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    //推荐服务的请求参数
    private static ReqParams getReqParamsHot(String u) {
        // Same settings as getReqParams, but rooted at the recommend service. Changing one base
        // URL does not affect the other.
        ReqParams params = new ReqParams("http://recommend.newsapp.example:8080/recommend/client/" + u);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    public static void getHotNewestList(Page page, Callback.CommonCallback<String> callback) {
        // Smart recommendations from the recommend host, with member, device, page and node
        // fields.
        ReqParams params = getReqParamsHot("smartRecommend");
        setUserInfoId(params);
        setDeviceId(params);
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    //查询积分规则
    public static void getListScoreRule(Callback.CommonCallback<String> callback) {
        // Score rules for the stored node.
        ReqParams params = getReqParams("listScoreRule");
        setNodeCode(params);
        get(params, callback);
    }

    // 获取开屏城市
    public static void getSplashCityList(Callback.CommonCallback<String> callback) {
        // Downloads a static JSON file of splash cities from the image host. It is built without
        // getReqParams, so it sets its own retry count and timeout.
        ReqParams params = new ReqParams("http://img.newsapp.example/img/city.json");
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        // A positive cache max age lets xUtils cache this response; the value 1 keeps that
        // allowance as short as possible.
        params.setCacheMaxAge(1L);
        get(params, callback);
    }

    // 获取开屏 类型
    public static void getSplashLabelList(Callback.CommonCallback<String> callback) {
        // Splash content types, fetched the same way as getSplashCityList.
        ReqParams params = new ReqParams("http://img.newsapp.example/img/content.json");
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        params.setCacheMaxAge(1L);
        get(params, callback);
    }

    // 获取标签列表
    public static void getTagList(Callback.CommonCallback<String> callback) {
        // Tag list keyed by device id only.
        ReqParams params = getReqParams("getTagList");
        setDeviceId(params);
        get(params, callback);
    }

    // 添加标签
    public static void addTag(String tags, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addTag");
        // Selected tags are sent as one data string in the query string, together with the device
        // id.
        params.addQueryStringParameter("data", tags);
        setDeviceId(params);
        get(params, callback);
    }

    // 获取已发布的YSJ内容列表
    public static void getYSJContentList(Page page, Callback.CommonCallback<String> callback) {
        // YSJ content, published items only, paged and keyed by device.
        ReqParams params = getReqParams("getYSJContentList");
        params.addQueryStringParameter("publishFlag", 1);
        setPageParams(params, page);
        setDeviceId(params);
        get(params, callback);
    }

    // 查看是否已经订阅
    public static void isSubscribed(Callback.CommonCallback<String> callback) {
        // Subscription status for the optional member and the device.
        ReqParams params = getReqParams("isSubscribed");
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    // 查询感兴趣的圈子
    public static void findInterestCircle(Callback.CommonCallback<String> callback) {
        // Interest circles keyed by device id.
        ReqParams params = getReqParams("findInterestCircle");
        setDeviceId(params);
        get(params, callback);
    }

    // 合并提交标签
    public static Callback.Cancelable mergeOneTag(String data, Callback.CommonCallback<String> callback) {
        // Unlike addTag, the data goes in the POST body, while deviceId stays in the query string.
        ReqParams params = getReqParams("mergeOneTag");
        params.addBodyParameter("data", data);
        setDeviceId(params);
        return post(params, callback);
    }

    // 获取已发布的公开材料列表
    public static Callback.Cancelable listDiscloseMaterialByPublishAndmemberId(Page page, Callback.CommonCallback<String> callback) {
        // Published disclose materials, paged with getCurrentPage, with no user fields.
        ReqParams params = getReqParams("listDiscloseMaterialByPublishAndmemberId");
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return get(params, callback);
    }

    // 搜索频道和内容
    public static Callback.Cancelable getYSJSearchChannelListAndContentList(String keyWord, PageOne page, Callback.CommonCallback<String> callback) {
        // YSJ search built with PageOne, paging added inline rather than through setPageOneParams.
        ReqParams params = getReqParams("getYSJSearchChannelListAndContentList");
        params.addQueryStringParameter("word", keyWord);
        setUserInfoId(params);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        setNodeCode(params);
        return get(params, callback);
    }

    // 获取互医帖子
    public static Callback.Cancelable findSelfMassageListMedicalVisionByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // Medical-vision posts for the optional member, paged.
        ReqParams params = getReqParams("findSelfMassageListMedicalVisionByMemberId");
        setUserInfoId(params);
        setPageParams(params, page);
        return get(params, callback);
    }

    // 互医查询是否新消息
    public static Callback.Cancelable countUserMessageMedicalVisionByAfter(Callback.CommonCallback<String> callback) {
        // New-message count for the optional member only.
        ReqParams params = getReqParams("countUserMessageMedicalVisionByAfter");
        setUserInfoId(params);
        return get(params, callback);
    }

    //  查询首页内容和公开材料中的热榜
    public static Callback.Cancelable getHotContextAndHotDiscloseMaterialList(Callback.CommonCallback<String> callback) {
        // Hot list request with no parameters.
        ReqParams params = getReqParams("getHotContextAndHotDiscloseMaterialList");
        return get(params, callback);
    }

    // 根据作者ID获取其相关的文章列表
    public static Callback.Cancelable ysjUserDetailList(int memberId, Page page, Callback.CommonCallback<String> callback) {
        // Articles by an author id, paged.
        ReqParams params = getReqParams("ysjUserDetailList");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        return get(params, callback);
    }

    // 根据编辑名获取对应的内容列表
    public static Callback.Cancelable getUserContentList(String userName, Callback.CommonCallback<String> callback) {
        // The user name is sent under the key editorName.
        ReqParams params = getReqParams("getUserContentList");
        params.addQueryStringParameter("editorName", userName);
        return get(params, callback);
    }

    // 根据内容类型、内容ID获取评论列表
    public static void listCommentByContentIdAndContentType(Page page, String code, String contectId,
                                                            String id, String parentId, Callback.CommonCallback<String> callback) {
        // code is sent as contentType and id as sortType, along with parentId, the optional member
        // and the page fields.
        ReqParams params = getReqParams("listCommentByContentIdAndContentType");
        params.addQueryStringParameter("contentType", code);
        params.addQueryStringParameter("contentId", contectId);
        params.addQueryStringParameter("sortType", id);
        params.addQueryStringParameter("parentId", parentId);
        setUserInfoId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    // 根据内容ID获取图文新闻详细内容
    public static void getYSJImageTextContentDetail(int listId, Callback.CommonCallback<String> callback) {
        // Image-text detail, with the optional memberId.
        ReqParams params = getReqParams("getYSJImageTextContentDetail");
        params.addQueryStringParameter("contentId", listId);
        setUserInfoId(params);
        get(params, callback);
    }

    // 根据视频ID获取视频数据
    public static void getYSJVideoContentDetail(int newsCurrentId, Callback.CommonCallback<String> callback) {
        // Video detail, with the optional memberId.
        ReqParams params = getReqParams("getYSJVideoContentDetail");
        params.addQueryStringParameter("contentId", newsCurrentId);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * The member comes from setUserInfoId. Paging uses getCurrentPage, and comment sorting is
     * fixed at type "2" with 3 comments.
     */
    public static Callback.Cancelable listDiscloseMaterialByMemberId(int memberId, Page pagerOne, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfoId(params);
        params.addQueryStringParameter("pageNo", pagerOne.getCurrentPage());
        params.addQueryStringParameter("pageSize", pagerOne.getPageSize());
        params.addQueryStringParameter("commentSortType", "2");
        params.addQueryStringParameter("commentSize", "3");
        return get(params, callback);
    }

    // 根据栏目ID获取作者联盟内容
    public static Callback.Cancelable getAuthorLeagueContentsByChannelId(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAuthorLeagueContentsByChannelId");
        // The stored node code is sent under the key code rather than nodeCode, and only when a
        // node is stored.
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("code", node.getNodeCode());
        }
        params.addQueryStringParameter("channelId", id);
        return get(params, callback);
    }

    // 根据用户ID获取用户的昵称和图片.
    public static Callback.Cancelable getMemberInfoImageAndNickNameByUserId(Callback.CommonCallback<String> callback) {
        // Sends userId from the singleton with no login check.
        ReqParams params = getReqParams("getMemberInfoImageAndNickNameByUserId");
        setUserId(params);
        return get(params, callback);
    }

    // 注销用户
    public static Callback.Cancelable logOffMember(Callback.CommonCallback<String> callback) {
        // Account deletion carries only the optional memberId. Logged out, the request goes out
        // with no parameters.
        ReqParams params = getReqParams("logOffMember");
        setUserInfoId(params);
        return get(params, callback);
    }

    // 代理回调：记录请求日志并转发给调用方
    public static class ProxyCallBack extends CallBack<String> {
        /**
         * The caller's callback may be null. Every forwarding method below checks it, so a missing
         * callback only skips forwarding.
         */
        private Callback.CommonCallback<String> callback;

        /**
         * Text logged when ProxyCallBack was built with null params. Otherwise the constructor
         * replaces it.
         */
        private String uri = "#empty_uri#";

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
            if (params != null) {
                String requestId = UUID.randomUUID().toString().substring(0, 6);
                uri = requestId + "  " + getFullUrl(params);
            }
        }

        /**
         * Rebuilds the URL with parameters for logging. For GET it uses the query list, otherwise
         * the body list. For example, uri .../listNode with query unionId=4 and a=b gives
         * .../listNode?unionId=4&a=b. Duplicate keys are all kept, in insertion order.
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder builder = new StringBuilder();
            if (params != null) {
                List<KeyValue> paramList;
                if (params.isGetMethod()) {
                    paramList = params.getQueryStringParams();
                } else {
                    paramList = params.getBodyParams();
                }
                // When the list is empty or null, no "?" is added and the bare URI is returned.
                if (paramList != null && paramList.size() > 0) {
                    builder.append("?");
                    for (int i = 0; i < paramList.size(); i++) {
                        KeyValue kv = paramList.get(i);
                        String k = kv.key;
                        String v = kv.getValueStr();
                        builder.append(k);
                        builder.append("=");
                        builder.append(v);
                        builder.append("&");
                    }
                    // Removes the trailing "&" left by the loop. It runs only when at least one
                    // pair was appended, so the index is never negative.
                    builder.deleteCharAt(builder.length() - 1);
                }
                return params.getUri() + builder;
            } else {
                return "";
            }
        }

        /**
         * Logs the whole response body next to the request id and URL in debug builds, then
         * forwards the result.
         */
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            logInfo("onSuccess " + uri + "\n" + result);
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        }

        /**
         * The stack trace is printed in every build; only the request-id line is behind the debug
         * flag. The error is then forwarded with the same isOnCallback value.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            logError("onError " + uri + "\n");
            ex.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {
            // Cancellation and completion are forwarded unchanged, with no logging.
            super.onCancelled(cancelledException);
            if (this.callback != null) {
                this.callback.onCancelled(cancelledException);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (this.callback != null) {
                this.callback.onFinished();
            }
        }

        /**
         * Waiting, started and loading events exist only on ProgressCallback. They reach the
         * caller only when it implements that interface; plain CommonCallbacks never see them.
         */
        @Override
        public void onWaiting() {
            super.onWaiting();
            if (this.callback != null && this.callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) this.callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (this.callback != null && this.callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) this.callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Forwards byte progress unchanged. For example, total 1000 and current 250 reach the
            // upload callback as 250 of 1000.
            super.onLoading(total, current, isDownloading);
            if (this.callback != null && this.callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) this.callback).onLoading(total, current, isDownloading);
            }
        }
    }

    /**
     * Request parameters for this API. The extra methods convert any value to text and expose
     * whether get or post marked the request GET.
     */
    public static class ReqParams extends RequestParams {
        /**
         * DES 加密开关，当前为空实现
         */
        public void setEnableDES(boolean enable){

        }

        /**
         * AuthToken 开关，当前为空实现
         */
        public void setEnableAuthToken(boolean enable) {

        }

        public ReqParams(String uri) {
            super(uri);
        }

        /**
         * String arguments bind to the inherited String overload. Ints and other objects land here
         * and become text through String.valueOf, so 5 becomes "5" and a null Object becomes
         * "null".
         */
        public void addBodyParameter(String key, Object value) {
            super.addBodyParameter(key, String.valueOf(value));
        }

        /**
         * Query-string counterpart with the same conversion. This is why the request methods can
         * pass ints and flags directly.
         */
        public void addQueryStringParameter(String key, Object value) {
            super.addQueryStringParameter(key, String.valueOf(value));
        }

        /**
         * True only when the stored method is GET, which get sets. Read by getFullUrl and
         * AuthToken to choose the parameter list.
         */
        public boolean isGetMethod() {
            HttpMethod m = this.getMethod();
            return m == HttpMethod.GET;
        }
    }

    /**
     * Builds a signature token from a request's parameters and a salt key; the result depends on
     * the parameters, the key and the current time.
     */
    public static class AuthToken {
        // 服务器密码
        private static String KEY = "YOUR_AUTH_SALT";

        /**
         * Returns null for null params or an empty list. Otherwise: sort the pairs, join them as
         * k=v&..., append KEY, MD5 the string, append "?" and the current millis, Base64-encode
         * that without line breaks, and reverse it. For example, b=2 and a=1 are joined as
         * "a=1&b=2" before KEY is appended.
         */
        public static String getAuthToken(ReqParams params) {
            if (params == null) {
                return null;
            }
            List<KeyValue> paramList;
            if (params.isGetMethod()) {
                paramList = params.getQueryStringParams();
            } else {
                paramList = params.getBodyParams();
            }
            if (paramList == null || paramList.size() == 0) {
                return null;
            }
            // The TreeMap orders keys alphabetically, so insertion order does not affect the
            // signature. When a key repeats, the later value overwrites the earlier one.
            SortedMap<String, String> paramMap = new TreeMap<>();
            for (int i = 0; i < paramList.size(); i++) {
                KeyValue kv = paramList.get(i);
                String k = kv.key;
                String v = kv.getValueStr();
                paramMap.put(k, v);
            }
            String combinatedStr = combinationParam(paramMap);
            combinatedStr += KEY;
            String sign = StrMd5.MD5(combinatedStr);
            // The millisecond timestamp makes two tokens for the same parameters differ from call
            // to call.
            String s = sign + "?" + System.currentTimeMillis();
            L.i(TAG, s);
            // NO_WRAP keeps the Base64 output on one line, with no newline characters.
            s = Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
            // Reversing the Base64 text is the last step, so anything reading the token must
            // reverse it before decoding.
            s = StrMd5.reverse(s);
            L.i(TAG, "authToken:" + s);
            return s;
        }

        /**
         * 组装参数
         */
        public static String combinationParam(SortedMap<String, String> paramsMap) {
            // Joins the sorted entries as k=v pairs separated by "&" and drops the final "&". An
            // empty map would make deleteCharAt(-1) throw; getAuthToken returns before that point
            // when the list is empty.
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                buf.append(k);
                buf.append("=");
                buf.append(v);
                buf.append("&");
            }
            buf.deleteCharAt(buf.length() - 1);
            return buf.toString();
        }
    }
}
