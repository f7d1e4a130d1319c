package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * Returns null for empty input, for an empty contentList in any handled style, and for a style
     * other than 1 to 4. On a JSONException the stack trace is printed and whatever was built is
     * returned: null if the failure came before the list was created, otherwise a list holding
     * only the items parsed before the bad one.
     */
    public static List<Content> getColumnHomePageData(String jsonData, boolean isHasTopView) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Content> contentList = null;
        try {
            JSONObject object = filterData(jsonData);
            // The top-level style picks which field set each item is read with. Style 1 is the
            // fullest and style 3 the smallest.
            int style = object.getInt("style");
            JSONArray contentArray = object.getJSONArray("contentList");
            // each style carries a different set of fields per item
            if (style == 1) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }

                // The list is created only after the emptiness check, so the caller never gets an
                // empty list from this method, only null or a list with at least one element.
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);

                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                    int participantsNumber = jsonObject.getInt("participantsNumber");
                    int playCount = jsonObject.getInt("playCount");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                    // Only reporter, editorName, isExistStream and playInfo are checked with has()
                    // before being read. Every other key is read directly, so its presence is
                    // assumed by this parser.
                    String reporter = jsonObject.has("reporter") ? jsonObject.getString("reporter") : "";
                    String editorName = jsonObject.has("editorName") ? jsonObject.getString("editorName") : "";
                    boolean isExistStream = jsonObject.has("isExistStream") ? jsonObject.getBoolean("isExistStream", false) : false;
                    int stickStatus = jsonObject.getInt("stickStatus");
                    int contentTag = jsonObject.getInt("contentTag");
                    int imgCount = jsonObject.getInt("imgCount");
                    int status = jsonObject.getInt("status");
                    String style1 = jsonObject.getString("style");
                    String source = jsonObject.getString("source");
                    int isSpecialContent = jsonObject.getInt("isSpecialContent");
                    // The channel name and icon come from the nested channelJson object, not from
                    // the item itself. The icon key is read as "lconImagePath".
                    JSONObject channelObject = jsonObject.getJSONObject("channelJson");
                    String channelPicUrl = channelObject.getString("lconImagePath");
                    String mediaName = channelObject.getString("name");
                    Content content = new Content();
                    content.setIsSpecialContent(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(channelPicUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setSource(reporter);
                    content.setReporter(reporter);
                    content.setEditorName(editorName);
                    // The caller's isHasTopView flag is copied onto every item, so all items from
                    // one call share the same value.
                    content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style1);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(jsonObject.getString("subTitle"));
                    content.setDuration(jsonObject.getString("duration"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    content.setShareUrl(jsonObject.getString("shareUrl"));
                    // playInfo holds a JSON object serialized as a string, so it is parsed a
                    // second time here. A present but malformed value throws, which ends the whole
                    // parse through the outer catch rather than skipping just this item.
                    String playInfo = jsonObject.has("playInfo") ? jsonObject.getString("playInfo") : "";
                    if (!TextUtils.isEmpty(playInfo)) {
                        String playUrl = null;
                        int videoHeight = 0;
                        int videoWidth = 0;
                        JSONObject playObject = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        playUrl = playObject.getString("playUrl");
                        videoHeight = playObject.getInt("videoHeight");
                        videoWidth = playObject.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonObject.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // partCount and participantsNumber always hold the same number.
                    content.setPartCount(participantsNumber);
                    // imgList is turned back into a string because both image-list helpers take
                    // the serialized array.
                    String jsonArray = jsonObject.getJSONArray("imgList").toString();
                    // Items with contentType 16 use a separate image-list parser. Every other type
                    // uses parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(jsonArray));
                    } else {
                        content.setImages(parseImgList(jsonArray));
                    }
                    // pictureUrls is read only for style 1. Items from other styles leave it
                    // unset.
                    content.setPictureUrls(parsePictureUrlsList(jsonObject.getJSONArray("pictureUrls").toString()));
                    contentList.add(content);
                }
            } else if (style == 2) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    Content content = new Content();
                    int styleType = jsonObject.getInt("styleType");
                    content.setContentType(jsonObject.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(jsonObject.getInt("id"));
                    content.setContentId(jsonObject.getInt("contentId"));
                    content.setTitle(jsonObject.getString("title"));
                    content.setSubtitle(jsonObject.getString("subTitle"));
                    content.setDuration(jsonObject.getString("duration"));
                    content.setImgUrl(jsonObject.getString("imgUrl"));
                    content.setIntroduction(jsonObject.getString("introduction"));
                    content.setPublishTime(jsonObject.getString("publishTime"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    // Style 2 takes the share link from the "shareUlr" key, whereas style 1 reads
                    // "shareUrl".
                    content.setShareUrl(jsonObject.getString("shareUlr"));
                    contentList.add(content);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    // Style 3 keeps only the id, title, type, image and count fields. It sets no
                    // share link, publish time or summary.
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int imgCount = jsonObject.getInt("imgCount");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    String jsonArray = jsonObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(jsonArray));
                    contentList.add(content);
                }
            } else if (style == 4) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    // As in style 2, the share link comes from "shareUlr".
                    String shareUrl = jsonObject.getString("shareUlr");
                    String subtitle = jsonObject.getString("subTitle");
                    String publishTime = jsonObject.getString("publishTime");
                    String introduction = jsonObject.getString("introduction");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    String duration = jsonObject.getString("duration");
                    // Style 4 reads channelPicUrl straight from the item, while style 1 takes the
                    // channel icon from channelJson.
                    String channelPicUrl = jsonObject.getString("channelPicUrl");
                    Content content = new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subtitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    contentList.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * Unlike getColumnHomePageData, this lets JSONException reach the caller and returns an empty
     * list, never null, when the array is empty. One bad item therefore discards the whole result.
     */
    public static List<Content> parseCompositeByDust(JSONArray jsonArray, int rowViewType) throws JSONException {
        List<Content> contentList = new ArrayList<>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                // The "source" key is held in a variable named reporter and stored as the source.
                String reporter = jsonObject.getString("source");
                // The title and publish time come from "contentTitle" and "appPublishTime" here,
                // not "title" and "publishTime".
                String contentTitle = jsonObject.getString("contentTitle");
                String summary = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                int playCount = jsonObject.getInt("playCount");
                int imgCount = jsonObject.getInt("imgCount");
                String appPublishTime = jsonObject.getString("appPublishTime");
                String startDate = jsonObject.getString("startDate");
                String endDate = jsonObject.getString("endDate");
                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                // description is filled from "introduction", so both fields carry the same text.
                String description = jsonObject.getString("introduction");
                // This is read without a has() check. The false argument is passed as the
                // fallback.
                boolean isExistStream = jsonObject.getBoolean("isExistStream", false);
                int stickStatus = jsonObject.getInt("stickStatus");
                int contentTag = jsonObject.getInt("contentTag");
                int status = jsonObject.getInt("status");
                String style1 = jsonObject.getString("style");
                Content content = new Content();
                content.setId(id);
                // Every item from this parser is flagged as having a top view and as special
                // content, regardless of what the item says.
                content.setIsHasTopView(true);
                content.setContentId(contentId);
                content.setTitle(contentTitle);
                content.setSource(reporter);
                content.setImgCount(imgCount);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style1);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsSpecialContent(1);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(jsonObject.getString("subTitle"));
                content.setDuration(jsonObject.getString("duration"));
                content.setPlayCount(jsonObject.getInt("playCount"));
                content.setTopCount(jsonObject.getInt("topCount"));
                content.setCommentCount(jsonObject.getInt("commentCount"));
                content.setShareUrl(jsonObject.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(jsonObject.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String jsonArray1 = jsonObject.getJSONArray("imgList").toString();

                // Same image-list rule as the home page parser: contentType 16 uses its own
                // parser.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonArray1));
                } else {
                    content.setImages(parseImgList(jsonArray1));
                }
                contentList.add(content);
            }
        }
        return contentList;
    }

    /**
     * Same contract as parseCompositeByDust: JSONException propagates, and an empty or
     * empty-checked array gives an empty list. Unlike that parser, it takes isHasTopView from the
     * caller and sets neither source nor isSpecialContent.
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        List<Content> contentList = new ArrayList<>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String contentTitle = jsonObject.getString("contentTitle");
                String summary = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                int playCount = jsonObject.getInt("playCount");
                String appPublishTime = jsonObject.getString("appPublishTime");
                String startDate = jsonObject.getString("startDate");
                String endDate = jsonObject.getString("endDate");
                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                // description mirrors introduction, as in parseCompositeByDust.
                String description = jsonObject.getString("introduction");
                boolean isExistStream = jsonObject.getBoolean("isExistStream", false);
                int stickStatus = jsonObject.getInt("stickStatus");
                // contentTag is the only optional int in this parser and becomes 0 when the key is
                // absent.
                int contentTag = jsonObject.has("contentTag") ? jsonObject.getInt("contentTag") : 0;
                int imgCount = jsonObject.getInt("imgCount");
                int status = jsonObject.getInt("status");
                String style1 = jsonObject.getString("style");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(isHasTopView);
                content.setContentId(contentId);
                content.setTitle(contentTitle);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style1);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(jsonObject.getString("subTitle"));
                content.setDuration(jsonObject.getString("duration"));
                content.setPlayCount(jsonObject.getInt("playCount"));
                content.setTopCount(jsonObject.getInt("topCount"));
                content.setCommentCount(jsonObject.getInt("commentCount"));
                content.setShareUrl(jsonObject.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(jsonObject.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String jsonArray1 = jsonObject.getJSONArray("imgList").toString();
                // contentType 16 again selects the alternate image-list parser.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonArray1));
                } else {
                    content.setImages(parseImgList(jsonArray1));
                }
                contentList.add(content);
            }
        }
        return contentList;
    }

}
