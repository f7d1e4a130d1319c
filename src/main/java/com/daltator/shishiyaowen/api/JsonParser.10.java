package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.SearchResultListJsonBean;
import com.daltator.shishiyaowen.ui.user.bean.ListScoreRuleBean;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn a response string into beans. Each method has its own convention for
 * empty input and failures: some return null, some an empty list, some a partly filled list.
 * Callers must check the convention of the method they use.
 */
public class JsonParser {

    public static Column getOneColumn(String json){
        Column column = new Column();
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // All reads happen before any setter runs. A JSONException on any key therefore
            // returns a blank Column, not null, while empty input returns null.
            JSONObject data = filterData(json);
            int columnId = data.getInt("columnId");
            String columnName = data.getString("columnName");
            int contentType = data.getInt("contentType");
            int channelType = data.getInt("channelType");
            String columnImg = data.getString("imageUrl");
            boolean isExistSubcolumn = data.getBoolean("existSubcolumn");
            int subscribed = data.getInt("subscribed");
            int tag = data.getInt("tag");
            int isPosition = data.getInt("isPosition");
            column.setId(columnId);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(columnName);
            column.setColumn_img(columnImg);
            column.setExistSubcolumn(isExistSubcolumn);
            // isPosition == 1 forces subscribed to 1 whatever the server sent in "subscribed". Any
            // other isPosition value passes the server value through.
            if (isPosition == 1) {
                column.setSubscribed(1);
            }else {
                column.setSubscribed(subscribed);
            }
            column.setUseLocation("home");
            column.setTag(tag);
            column.setIsLocation(isPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return column;
    }



    /**
     * 自媒体列表
     */
    public static List<Column> getSelfMediaCategoryList(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Empty input or an empty "list" returns null. Any Exception stops the loop and returns
        // the columns added before it.
        List<Column> listColumn = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int channelId = jsonObject.getInt("id");
                String channelName = jsonObject.getString("name");
                String imagePath = jsonObject.getString("imagePath");
                Column column = new Column();
                column.setId(channelId);
                column.setName(channelName);
                column.setColumn_img(imagePath);
                listColumn.add(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listColumn;
    }

    /**
     * 自媒体频道文章列表
     */
    public static List<Content>  getSelfContentList(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // There is no empty-array check here, so an empty "list" gives an empty list, not null.
        // Any Exception keeps the entries already added.
        List<Content> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentId = channelObj.getInt("contentId");
                int tableId = channelObj.getInt("id");
                String title = channelObj.getString("title");
                int contentType = channelObj.getInt("contentType");
                String summary = channelObj.getString("summary");
                String subtitle = channelObj.getString("subtitle");
                String publishTime = channelObj.getString("publishTime");
                String imgUrl = channelObj.getString("smallPicUrl");
                // "picList" is required. It is written back to a string because parseImgList takes
                // a string. The same pattern is used for "imgList" elsewhere.
                String picUrlList = channelObj.getJSONArray("picList").toString();
                // The publish time is passed through Utils.cutDate before it is stored.
                publishTime = Utils.cutDate(publishTime);

                Content tempContent = new Content();
                // The ids are swapped on purpose: the server's "contentId" goes to setId and the
                // server's "id" goes to setContentId. Keep this mapping in step with the other
                // parsers that read these beans.
                tempContent.setId(contentId);
                tempContent.setContentId(tableId);
                tempContent.setTitle(title);
                tempContent.setContentType(contentType);
                tempContent.setSummary(summary);
                tempContent.setSubtitle(subtitle);
                tempContent.setPublishTime(publishTime);
                tempContent.setImgUrl(imgUrl);

                List<Image> images = parseImgList(picUrlList);
                tempContent.setImages(images);
                list.add(tempContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    public static Content getSelfMediaFreChannel(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // As in getOneColumn, reads come before setters. A failure returns an empty Content, while
        // empty input returns null.
        Content content = new Content();
        try {
            JSONObject dataJsonObject = filterData(json);
            int id = dataJsonObject.getInt("id");
            String name = dataJsonObject.getString("name");
            String introduce = dataJsonObject.getString("introduce");
            String imagePath = dataJsonObject.getString("imagePath");
            String shareUrl = dataJsonObject.getString("shareUrl");
            // The single "id" fills both id and contentId, so either getter gives the same value.
            content.setContentId(id);
            content.setId(id);
            content.setTitle(name);
            content.setDescription(introduce);
            content.setImgUrl(imagePath);
            content.setShareUrl(shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static List<Content> listSelfMediaFreChannel(String json){

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only JSONException is caught. Any other runtime exception reaches the caller. A
        // JSONException keeps the entries added before it.
        List<Content> listConent = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            for (int index = 0; index < jsonArray.length(); index++) {
                Content tempContent = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int id = jsonObject.getInt("id");
                String name = jsonObject.getString("name");
                String imagePath = jsonObject.getString("imagePath");
                tempContent.setId(id);
                tempContent.setContentId(id);
                tempContent.setTitle(name);
                tempContent.setImgUrl(imagePath);

                // "introduce" and "appPublishTime" are required for every entry. A failed read
                // ends the loop.
                String introduce = jsonObject.getString("introduce");
                String appPublishTime = jsonObject.getString("appPublishTime");
                tempContent.setDescription(introduce);
                tempContent.setPublishTime(appPublishTime);
                JSONObject contentJson = null;
                if (jsonObject.has("contentJson")) {
                    contentJson = jsonObject.getJSONObject("contentJson");
                }
                if (contentJson != null) {
                    Content specialContent = new Content();
                    String contentTitle = contentJson.getString("contentTitle");
                    String contentPublishTime = contentJson.getString("contentPublishTime");
                    String contentPicUrl = contentJson.getString("contentPicUrl");
                    int contentType= contentJson.getInt("contentType");
                    int contentId = contentJson.getInt("contentId");
                    specialContent.setTitle(contentTitle);
                    specialContent.setPublishTime(contentPublishTime);
                    specialContent.setImgUrl(contentPicUrl);
                    specialContent.setContentType(contentType);
                    specialContent.setContentId(contentId);
                    specialContent.setId(contentId);
                    specialContent.setIsSpecialContent(contentJson.getInt("fromFlag"));
                }
                listConent.add(tempContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listConent;
    }


    /**
     * 研究首页专题
     */
    public static List<Content> getHomeSpecialList(String json) {

        List<Content> list = new ArrayList<>();

        // This method never returns null. Empty input and an empty "contentList" give an empty
        // list. Because any Exception is caught, a bad entry stops the loop and the entries before
        // it are kept.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {

            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("contentList");

            if (isEmptyJSONArray(jsonArray)) {
                return new ArrayList<>();
            }

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentType = channelObj.getInt("contentType");
                int id = channelObj.getInt("id");
                int contentId = channelObj.getInt("contentId");
                String title = channelObj.getString("title");
                String summary = channelObj.getString("summary");
                int commentCount = channelObj.getInt("commentCount");
                int participantsNumber = channelObj.getInt("participantsNumber");
                int playCount = channelObj.getInt("playCount");
                String publishTime = channelObj.getString("publishTime");
                String startDate = channelObj.getString("startDate");
                String endDate = channelObj.getString("endDate");
                String startTime = channelObj.getString("startTime");
                String endTime = channelObj.getString("endTime");
                String imgUrl = channelObj.getString("imgUrl");
                int imgCount = channelObj.getInt("imgCount");
                int status = channelObj.getInt("status");
                int stickStatus = channelObj.getInt("stickStatus");
                String style = channelObj.getString("style");// 单图大图风格的 需要用到


                Content tempContent = new Content();
                tempContent.setId(id);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setContentType(contentType);
                tempContent.setSummary(summary);
                tempContent.setPublishTime(publishTime);
                tempContent.setPlayCount(playCount);
                tempContent.setCommentCount(commentCount);
                tempContent.setSingleStyle(style);
                tempContent.setSubtitle(channelObj.getString("subTitle"));
                tempContent.setDuration(channelObj.getString("duration"));
                tempContent.setPlayCount(channelObj.getInt("playCount"));
                tempContent.setTopCount(channelObj.getInt("topCount"));
                tempContent.setCommentCount(channelObj.getInt("commentCount"));
                tempContent.setShareUrl(channelObj.getString("shareUrl"));

                tempContent.setDuration(channelObj.getString("duration"));
                tempContent.setImgUrl(imgUrl);
                tempContent.setImgCount(imgCount);
                tempContent.setCity(channelObj.getString("city"));
                tempContent.setStartTime(startTime);
                tempContent.setEndTime(endTime);
                tempContent.setStatus(status);
                tempContent.setStickStatus(stickStatus);
                tempContent.setStartDate(startDate);
                tempContent.setEndDate(endDate);
                // "participantsNumber" is stored twice, as participantsNumber and as partCount.
                tempContent.setParticipantsNumber(participantsNumber);
                tempContent.setPartCount(participantsNumber);
                List<Image> images = parseImgList(channelObj.getJSONArray("imgList").toString());
                tempContent.setImages(images);
                list.add(tempContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 视频频道切换
     */
    public static List<Column>  getVideoHeatColumnList(String json){
        // Empty input, an empty "list" and a parse failure all give an empty list. Callers never
        // see null from this method.
        List<Column> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {

            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");

            if (isEmptyJSONArray(jsonArray)) {
                return new ArrayList<>();
            }

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int columnId = channelObj.getInt("columnId");
                String columnName = channelObj.getString("columnName");
                Column column = new Column();
                column.setId(columnId);
                column.setName(columnName);
                list.add(column);
            }

        }catch (JSONException e){
            e.printStackTrace();
            // This catch drops every column parsed so far and returns an empty list. The result is
            // all or nothing, and this method never returns null.
            return new ArrayList<>();
        }

        return list;
    }

    // 用户’是否签到积分 签到成功医学币 规则
    public static ListScoreRuleBean parseScoreRule(String json) {

        ListScoreRuleBean listScoreRuleBean = new ListScoreRuleBean();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The parsed bean replaces the default instance created above.
            listScoreRuleBean = gson.fromJson(json, ListScoreRuleBean.class);
        }
        return listScoreRuleBean;
    }

    /**
     * 标签的作者文章列表
     */
    public static List<CircleBean> getTagViewCircleBean(String json){
        // Empty input returns null, and an empty "contentList" returns an empty list. A
        // JSONException discards the partial list and returns a new empty one.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CircleBean> topList = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("contentList");
            if (isEmptyJSONArray(jsonArray)) {
                return topList;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int contentType = jsonObject.getInt("contentType");//内容类型
                int id = jsonObject.getInt("id");//内容id
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");//标题
                String summary = jsonObject.getString("summary");//描述
                int commentCount = jsonObject.getInt("commentCount");//评论数量
                // "topCount", "duration", "playCount" and "editorName" are optional here and
                // default to 0 or "". "commentCount", "subtitle" and "imgList" are required.
                int topCount = 0;
                if (jsonObject.has("topCount")) {
                    topCount = jsonObject.getInt("topCount");//点赞数量
                }
                String duration = "";
                if (jsonObject.has("duration")) {
                    duration = jsonObject.getString("duration");//播放时长
                }

                int playCount = 0;
                if (jsonObject.has("playCount")) {
                    playCount = jsonObject.getInt("playCount");//播放数量
                }

                String publishTime = jsonObject.getString("publishTime");//发布时间
                String subtitle = jsonObject.getString("subtitle");//副标题

                String editorName = "";
                if (jsonObject.has("editorName")) {
                    editorName = jsonObject.getString("editorName");//上传人
                }
                CircleBean tempContent = new CircleBean();
                tempContent.setId(id);
                tempContent.setSubtitle(subtitle);
                tempContent.setType(contentType);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setSummary(summary);
                tempContent.setPublishTime(publishTime);
                tempContent.setPlayCount(playCount);
                tempContent.setCommentCount(commentCount);
                tempContent.setTopCount(topCount);

                if (jsonObject.has("playUrl")) {
                    String playUrl = jsonObject.getString("playUrl");
                    // "playUrl" holds a JSON object encoded as a string, so it is parsed a second
                    // time. Inside it, "playUrl", "videoHeight" and "videoWidth" are all required.
                    // A missing one ends the whole parse with an empty list.
                    JSONObject playUrlJsonObject = new JSONObject(playUrl);
                    PlayInfoBean playUrlBean = new PlayInfoBean();
                    String playUrl1 = playUrlJsonObject.getString("playUrl");
                    int videoHeight = playUrlJsonObject.getInt("videoHeight");
                    int videoWidth = playUrlJsonObject.getInt("videoWidth");
                    playUrlBean.setPlayUrl(playUrl1);
                    playUrlBean.setVideoHeight(videoHeight);
                    playUrlBean.setVideoWidth(videoWidth);
                    tempContent.setPlayInfoBean(playUrlBean);
                }

                String picUrlList = jsonObject.getJSONArray("imgList").toString();
                List<Image> images = parseImgList(picUrlList);
                tempContent.setImages(images);
                tempContent.setEditorName(editorName);//文章作者
                topList.add(tempContent);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
        return topList;
    }



    /**
     * 标签的作者文章列表
     */
    public static List<CircleBean> getExchangeCircleBean(String json){
        // Same conventions as getTagViewCircleBean: null for empty input, an empty list for an
        // empty "list", and an empty list on any JSONException.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CircleBean> topList = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return topList;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int id = jsonObject.getInt("id");//内容id
                String title = jsonObject.getString("title");//标题
                String description = jsonObject.getString("description");//描述
                int commentCount = jsonObject.getInt("commentCount");//评论数量
                // Optional keys default to 0, false or "". When "memberId" is absent, the bean
                // carries memberId 0.
                int topCount = 0;
                if (jsonObject.has("topCount")) {
                    topCount = jsonObject.getInt("topCount");//点赞数量
                }
                int playCount = 0;
                if (jsonObject.has("playCount")) {
                    playCount = jsonObject.getInt("playCount");//播放数量
                }
                String publishTime = jsonObject.getString("publishTime");//发布时间
                String memberNickname = "";
                if (jsonObject.has("memberNickname")) {
                    memberNickname = jsonObject.getString("memberNickname");//上传人
                }

                String memberResourceUrl = "";
                if (jsonObject.has("memberResourceUrl")) {
                    memberResourceUrl = jsonObject.getString("memberResourceUrl");
                }
                boolean isExistStream = false;
                if (jsonObject.has("isExistStream")) {
                    isExistStream = jsonObject.getBoolean("isExistStream");
                }

                int memberId = 0;
                if (jsonObject.has("memberId")) {
                    memberId = jsonObject.getInt("memberId");
                }


                CircleBean freeBean = new CircleBean();
                freeBean.setId(id);
                // Type 9 marks an entry with a stream and type 1 one without. The type is decided
                // by "isExistStream" alone, so a type 9 bean gets no PlayInfoBean when
                // "streamInfo" is absent.
                if (isExistStream) {
                    freeBean.setType(9);
                    if (jsonObject.has("streamInfo")) {

                        String streamInfo = jsonObject.getString("streamInfo");
                        // "streamInfo" is a string that carries JSON and is parsed again here. All
                        // four inner keys are required, and a failure discards the whole list.
                        JSONObject playUrlJsonObject = new JSONObject(streamInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String streamPlayUrl = playUrlJsonObject.getString("streamPlayUrl");
                        int videoHeight = playUrlJsonObject.getInt("videoHeight");
                        int videoWidth = playUrlJsonObject.getInt("videoWidth");
                        String samplePicUrl = playUrlJsonObject.getString("samplePicUrl");
                        playInfoBean.setPlayUrl(streamPlayUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setSamplePicUrl(samplePicUrl);
                        freeBean.setPlayInfoBean(playInfoBean);
                    }
                } else {
                    freeBean.setType(1);

                }
                freeBean.setTitle(title);
                freeBean.setMemberId(memberId);
                freeBean.setSummary(description);
                freeBean.setPublishTime(publishTime);
                freeBean.setCommentCount(commentCount);
                freeBean.setPlayCount(playCount);
                freeBean.setTopCount(topCount);
                freeBean.setMemberResourceUrl(memberResourceUrl);
                // "pictureList" is required even though its contents may be empty. With an empty
                // array, setImages is never called and the bean keeps its own default.
                JSONArray jsonArray2 = jsonObject.getJSONArray("pictureList");
                if (!isEmptyJSONArray(jsonArray2)) {
                    List<Image> tempList = new ArrayList<>();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject picJSONObject = jsonArray2.getJSONObject(i);
                        String picUrl = picJSONObject.getString("picUrl");
                        Image image = new Image();
                        image.setImgUrl(picUrl);
                        tempList.add(image);
                    }
                    freeBean.setImages(tempList);
                }
                freeBean.setEditorName(memberNickname);//文章作者
                topList.add(freeBean);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
        return topList;
    }

    /*
     *搜索圈子界面查询以下是否已经关注
     * 列出圈子主题
     * */
    public static List<SearchResultListJsonBean> getSearchQuanziTop(String requestJson) {
        SearchResultListJsonBean bean;
        if (TextUtils.isEmpty(requestJson)) {
            return null;
        }

        // The list stays null until "channelList" is known to be non-empty. Empty input, an empty
        // array, or a failure before the loop all return null. A failure inside the loop returns
        // the entries added so far.
        List<SearchResultListJsonBean> list = null;
        try {
            JSONObject jsonObjects = filterData(requestJson);
            JSONArray jsonArray = jsonObjects.getJSONArray("channelList");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    int columnId = jsonObject.getInt("id");
                    String columnName = jsonObject.getString("name");
                    int subscribed = jsonObject.getInt("subscribed");
                    // "pictureUrl" and "followNumber" are optional and default to "" and 0. "id",
                    // "name" and "subscribed" are required.
                    String pictureUrl = "";
                    if (jsonObject.has("pictureUrl")) {
                        pictureUrl = jsonObject.getString("pictureUrl");
                    }
                    int followNumber = 0;
                    if (jsonObject.has("followNumber")) {
                        followNumber = jsonObject.getInt("followNumber");
                    }

                    bean = new SearchResultListJsonBean();
                    bean.setColumnId(columnId);
                    bean.setColumnName(columnName);
                    bean.setSubscribed(subscribed);
                    bean.setPictureUrl(pictureUrl);
                    bean.setFollowNumber(followNumber);
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 搜索频道搜索内容
     */
    public static List<CircleBean> getSearchContentList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Empty input returns null. An empty array returns an empty list, and a JSONException
        // returns the entries parsed so far.
        List<CircleBean> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            // The array is read under the key "contextList". Every field read in the loop below is
            // required.
            JSONArray jsonArray = data.getJSONArray("contextList");
            if (isEmptyJSONArray(jsonArray)) {
                return list;
            }
            for (int j = 0; j < jsonArray.length(); j++) {

                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentType = channelObj.getInt("contentType");//内容类型
                int tableId = channelObj.getInt("id");//内容id
                int contentId = channelObj.getInt("contentId");//原文id
                String title = channelObj.getString("title");//标题
                String editorName = channelObj.getString("editorName");//上传人&发布人
                int commentCount = channelObj.getInt("commentCount");//评论数量
                int topCount = channelObj.getInt("topCount");//点赞数量


                CircleBean tempContent = new CircleBean();
                tempContent.setId(tableId);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setType(contentType);
                tempContent.setEditorName(editorName);
                tempContent.setCommentCount(commentCount);
                tempContent.setTopCount(topCount);

                list.add(tempContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /*
     *成名圈热门
     */
    public static List<CircleBean> getCircleHotContentList(String requestJson) {
        // Empty input, an empty "contentList", or a failure before the loop return null. A failure
        // inside the loop returns a partial list.
        if (TextUtils.isEmpty(requestJson)) {
            return null;
        }

        List<CircleBean> list = null;
        try {
            // This parser reads "contentList" straight from the given string rather than through
            // filterData. The caller must pass the object that holds that key.
            JSONObject jsonObjects = new JSONObject(requestJson);

            JSONArray jsonArray = jsonObjects.getJSONArray("contentList");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    int type = jsonObject.getInt("type");
                    int categoryType = jsonObject.getInt("categoryType");
                    int contentId = jsonObject.getInt("contentId");
                    int contentOfId = jsonObject.getInt("contentOfId");
                    String title = jsonObject.getString("title");
                    String userName = jsonObject.getString("userName");//上传人&发布人
                    String publishTime = jsonObject.getString("publishTime");
                    String description = jsonObject.getString("description");
                    String imgUrl = jsonObject.getString("imgUrl");
                    // "memberId" is the only optional key in each entry and defaults to 0.
                    int memberId = 0;
                    if (jsonObject.has("memberId")) {
                        memberId = jsonObject.getInt("memberId");
                    }

                    CircleBean circleBean = new CircleBean();
                    // The server's "contentId" becomes the bean id and "contentOfId" becomes the
                    // bean contentId.
                    circleBean.setId(contentId);
                    circleBean.setContentId(contentOfId);
                    circleBean.setTitle(title);
                    circleBean.setType(type);
                    circleBean.setEditorName(userName);
                    circleBean.setPublishTime(publishTime);
                    circleBean.setSummary(description);
                    circleBean.setImgUrl(imgUrl);
                    circleBean.setCategoryType(categoryType);
                    circleBean.setMemberId(memberId);

                    list.add(circleBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }



}
