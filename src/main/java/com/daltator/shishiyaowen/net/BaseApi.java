/*
 * Declares the Retrofit endpoints of the news client as RxJava 2 Observables, with each relative
 * path resolved against HOST. Methods returning Observable<String> receive the raw response text,
 * while bean and HttpResponse types are filled from JSON, because RetrofitHelper registers a
 * scalars converter before a Gson converter. Nothing is sent until an Observable is subscribed.
 * Every GET also picks up the device id from the common-parameter interceptor, plus member and
 * user ids when someone is logged in.
 */
package com.daltator.shishiyaowen.net;

import com.daltator.shishiyaowen.bean.LocalColunm;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaCateDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaListDataBean;
import com.daltator.shishiyaowen.ui.user.bean.DailyScroeRuleList;
import com.daltator.shishiyaowen.ui.user.bean.DailyTaskBean;
import com.daltator.shishiyaowen.ui.writerunion.bean.UnionLeagueHome;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionConentList;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionTabColunm;
import com.mvp.library.net.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApi {
    /**
     * Base URL for every relative path below; Retrofit rejects a base URL that does not end in a
     * slash, so the trailing slash must stay.
     */
    String HOST="http://portal.news.example:8080/amc/client/";
    String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) " +
            "AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Generic form POST: map entries are URL-encoded into the body. The common-parameter
     * interceptor adds no form fields, since its form map is null, so any ids must already be in
     * this map.
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> map);

    @GET("appStyleControl")
    Observable<String>appStyleControl();

    @GET("listMemberSubscribe")
    Observable<String> getMemberSubscribeList(@Query("versionName") String versionName,@Query("area")String area);
//星耀号相关
    @GET("searchSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> searchSelfMedia(@Query("keyWord")String keyWord, @QueryMap Map<String,Object> map);

    @GET("listSelfMediaFreChannel")
    Observable<HttpResponse<MediaListDataBean>> listSelfMediaFreChannel(@Query("categoryId")String categoryId, @QueryMap Map<String,Object> map);

    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>>getSelfMediaDetials(@Query("id") String id, @QueryMap Map<String,Object> map);

    @GET("getSelfMediaCategoryList")
    Observable<HttpResponse<CategoryDataBean>>getSelfMediaCategory(@Query("nodeCode")String nodeCode);

    @GET("getSelfContentCategoryList")
    Observable<HttpResponse<MediaCateDataBean>>getSelfContentCategoryList(@Query("id")String id,@QueryMap Map<String,Object> map);

    /**
     * pageNo and pageSize are ints, so both are always sent, zero included.
     */
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentListDataBean>>getSelfContentList(@Query("frechannelId")String frechannelId,@Query("contentCategoryId")String contentCategoryId,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);

    @GET("getMySubscribeSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> getMySubscribeSelfMedia(@QueryMap Map<String,Object> map);

    @GET("listMySubscribeContent")
    Observable<HttpResponse<ContentDataBean>> listMySubscribeContent(@QueryMap Map<String,Object> map);

    @GET("listNewGroupBySmfcId")
    Observable<HttpResponse<ContentDataBean>> getNewsContentList(@Query("nodeCode")String nodeCode,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);

    @GET("addScoreByCollectArtile")
    Observable<String>addScoreByCollectArtile(@Query("contentId") int id,@Query("contentType")int contentType,@Query("fromFlag")int fromFlag);

    //圈子相关

    @GET("listDayScoreRecord")
    Observable<DailyTaskBean>listDayScoreRecord();

    @GET("getScoreRuleList")
    Observable<DailyScroeRuleList>getScroeRuleList();

    @GET("listDiscloseMaterialByMemberId")
    Observable<HttpResponse<CircleBean>> listDiscloseMaterialByMemberId(@QueryMap Map<String,Object> map);

    //任务积分
    @GET("addScoreByreadEnewspaper")
    Observable<String>addScoreByreadEnewspaper();

    @GET("addScoreByClickProject")
    Observable<String>addScoreByClickProject();


    //----------------------联盟

    @GET("getAuthorLeagueHomePage")
    Observable<UnionLeagueHome> getAuthorLeagueHomePage(@QueryMap Map<String,Object> map);

    /**
     * channelId is an int and is always sent; a null code is dropped from the URL.
     */
    @GET("getAuthorLeagueContentsByChannelId")
    Observable<WriteUnionTabColunm> getAuthorLeagueContentsByChannelId(@Query("code")String code,@Query("channelId")int channelId);

    @GET("getAuthorLeagueContentsByChildChannelId")
    Observable<WriteUnionConentList> getAuthorLeagueContentsByChildChannelId(@QueryMap Map<String,Object> map);

    @GET("getLocalColumnByCity")
    Observable<LocalColunm> getLocalColumnByCity(@Query("cityName")String cityName);
}
