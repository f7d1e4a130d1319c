package com.daltator.shishiyaowen.api;

import android.text.TextUtils;

import com.daltator.shishiyaowen.bean.Ad;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers from server JSON into beans. Each method catches and prints its own exceptions
 * and returns null, a partial result or a default instead of throwing.
 */
public class JsonParser {


    public static List<Content> getColumnHomePageData(String json) {
        if (TextUtils.isEmpty(json)) return null;

        // Null is returned for empty input, for an empty contentList, or for a style other than 1,
        // 2 or 3. Once the list exists, a JSONException partway through returns the items already
        // added rather than null.
        List<Content> contents = null;
        try {
            JSONObject root = filterData(json);
            // style decides the shape of each entry. Style 1 has playUrl as a nested object, style
            // 2 has it as JSON text, and style 3 reads only list-card fields.
            int style = root.getInt("style");
            JSONArray contentList = root.getJSONArray("contentList");
            if (style == 1) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    int contentType = o.getInt("contentType");
                    int id = o.getInt("id");
                    int contentId = o.getInt("contentId");
                    String title = o.getString("title");
                    String summary = o.getString("summary");
                    int commentCount = o.getInt("commentCount");
                    int participantsNumber = o.getInt("participantsNumber");
                    int playCount = o.getInt("playCount");
                    String publishTime = o.getString("publishTime");
                    String startDate = o.getString("startDate");
                    String endDate = o.getString("endDate");
                    String startTime = o.getString("startTime");
                    String endTime = o.getString("endTime");
                    String imgUrl = o.getString("imgUrl");
                    int imgCount = o.getInt("imgCount");
                    int status = o.getInt("status");
                    String singleStyle = o.getString("style");
                    JSONObject playUrlJson = o.getJSONObject("playUrl");
                    String playUrl = playUrlJson.getString("playUrl");
                    int videoHeight = playUrlJson.getInt("videoHeight");
                    int videoWidth = playUrlJson.getInt("videoWidth");
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);

                    content.setSingleStyle(singleStyle);
                    content.setSubtitle(o.getString("subTitle"));
                    content.setDuration(o.getString("duration"));
                    content.setPlayCount(o.getInt("playCount"));
                    content.setTopCount(o.getInt("topCount"));
                    content.setCommentCount(o.getInt("commentCount"));
                    content.setShareUrl(o.getString("shareUrl"));
                    content.setDuration(o.getString("duration"));
                    content.setPlayInfoBean(playInfoBean);

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(o.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    // Both fields take the same participantsNumber value.
                    content.setPartCount(participantsNumber);

                    // imgList is turned back into text and parsed again. parseImgList catches its
                    // own JSONException, so a bad image entry yields a partial or null list
                    // without ending this loop. Reading imgList itself can still throw here.
                    content.setImages(parseImgList(o.getJSONArray("imgList").toString()));
                    contents.add(content);
                }
            } else if (style == 2) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    Content content = new Content();
                    content.setContentType(o.getInt("contentType"));
                    content.setId(o.getInt("id"));
                    content.setContentId(o.getInt("contentId"));
                    content.setTitle(o.getString("title"));
                    content.setSubtitle(o.getString("subTitle"));
                    content.setDuration(o.getString("duration"));
                    content.setImgUrl(o.getString("imgUrl"));
                    content.setPublishTime(o.getString("publishTime"));
                    content.setPlayCount(o.getInt("playCount"));
                    content.setTopCount(o.getInt("topCount"));
                    content.setCommentCount(o.getInt("commentCount"));
                    // The key is read as "shareUlr" here and in the detail parsers, but as
                    // "shareUrl" in style 1. Each spelling has to match what the response sends.
                    content.setShareUrl(o.getString("shareUlr"));
                    content.setDuration(o.getString("duration"));
                    // playUrl arrives as a JSON string here, not as a nested object
                    if (o.has("playUrl")) {
                        String playUrlJosn = o.getString("playUrl");
                        JSONObject jsonObject = new JSONObject(playUrlJosn);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = jsonObject.getString("playUrl");
                        int videoHeight = jsonObject.getInt("videoHeight");
                        int videoWidth = jsonObject.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    contents.add(content);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    int contentType = o.getInt("contentType");
                    int id = o.getInt("id");
                    int contentId = o.getInt("contentId");
                    String title = o.getString("title");
                    String imgUrl = o.getString("imgUrl");
                    int imgCount = o.getInt("imgCount");
                    int commentCount = o.getInt("commentCount");
                    int playCount = o.getInt("playCount");
                    String duration = o.getString("duration");
                    Content content = new Content();
                    content.setDuration(duration);
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setImages(parseImgList(o.getJSONArray("imgList").toString()));
                    contents.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }


    // 爆料
    private static List<Image> parseImgListBYBaoLIao(String jsonArray) {
        if (TextUtils.isEmpty(jsonArray)) return null;

        List<Image> images = null;
        try {

            JSONArray jsonArray1 = new JSONArray(jsonArray);

            // An empty outer array leaves images null rather than returning an empty list.
            if (!isEmptyJSONArray(jsonArray1)) {

                images = new ArrayList<Image>();

                for (int i = 0; i < jsonArray1.length(); i++) {
                    // each "url" holds a JSON array of image urls
                    String url = jsonArray1.getJSONObject(i).getString("url");
                    JSONArray jsonArray2 = new JSONArray(url);
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        Object o = jsonArray2.get(j);

                        Image image = new Image();
                        image.setImgUrl(o.toString());
                        images.add(image);

                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return images;
    }



    /**
     * Returns null for empty text or an empty array. Any exception, not only JSONException, keeps
     * the strings read before it.
     */
    public static ArrayList<String> parsePictureUrlsList(String images) {
        if (TextUtils.isEmpty(images)) return null;
        ArrayList<String> mlist = null;

        try {
            JSONArray array = new JSONArray(images);
            if (isEmptyJSONArray(array)) return null;
            mlist = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String url = array.getString(i);
                mlist.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mlist;
    }

    /**
     * Each entry must carry both "url" and "bigUrl". A failing entry ends the loop, and the images
     * parsed before it are returned.
     */
    private static List<Image> parseImgList(String jsonArray) {
        if (TextUtils.isEmpty(jsonArray)) return null;

        List<Image> images = null;
        try {
            JSONArray jsonArray1 = new JSONArray(jsonArray);
            if (!isEmptyJSONArray(jsonArray1)) {
                images = new ArrayList<Image>();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject o = jsonArray1.getJSONObject(i);
                    String url = o.getString("url");
                    String urlBig = o.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(urlBig);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return images;
    }

    /**
     * Behaves the same as parsePictureUrlsList: null for empty text or an empty array, and a
     * partial list if any read throws.
     */
    public static ArrayList<String> parseImgsArray(String img) {

        if (TextUtils.isEmpty(img)) return null;
        ArrayList<String> images = null;
        try {

            JSONArray array = new JSONArray(img);

            if (isEmptyJSONArray(array)) return null;
            images = new ArrayList<String>();

            for (int i = 0; i < array.length(); i++) {
                String o = array.getString(i);
                images.add(o);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return images;
    }

    public static Content getImageTextContentById(String json) {
        if (TextUtils.isEmpty(json)) return null;
        Content content = null;
        try {
            JSONObject root = filterData(json);
            int id = root.getInt("id");
            int contentId = root.getInt("contentId");
            String code = root.getString("code");
            String title = root.getString("title");
            String imgUrl = root.getString("imgUrl");
            String source = root.getString("source");
            String publishTime = root.getString("publishTime");
            String text = root.getString("text");
            int topCount = root.getInt("topCount");
            String shareUrl = root.getString("shareUlr");
            String subtitle = root.getString("subtitle");
            int points = root.getInt("points");
            boolean isAllowComment = root.getBoolean("allowComment");
            int commentCount = root.getInt("commentCount");
            int isCollect = root.getInt("isCollect");
            JSONObject channelJson = root.getJSONObject("channelJson");

            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadurl = channelJson.getString("lconImagePath");

            // Every top-level field is read before this object exists, so a failure there returns
            // null. A failure in the ads, comment or related sections below returns this object
            // with only the parts parsed so far.
            content = new Content();
            content.setIsCollect(isCollect);                  // 是否收藏
            content.setRootJson(root.toString());       // 原始数据
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Type.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadurl);
            content.setMediaName(mediaName);

            // ads
            JSONArray adsArray = root.getJSONArray("ads");

            List<Ad> ads = new ArrayList<Ad>();
            if (!isEmptyJSONArray(adsArray)) {
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject o = adsArray.getJSONObject(i);
                    int adId = o.getInt("adId");
                    String title2 = o.getString("title");
                    String imgUrl2 = o.getString("imgUrl");
                    String link2 = o.getString("link");
                    String adText = o.getString("adText");

                    // All five fields are read before this check. An entry with adId 0 or less is
                    // therefore dropped only if every read succeeds, and a read that throws in any
                    // entry ends the whole parse.
                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(title2);
                        ad.setImgUrl(imgUrl2);
                        ad.setLink(link2);
                        ad.setAdText(adText);
                        ads.add(ad);
                    }

                }

            }

            // The ads list is always set, possibly empty. topComments and relatedContents below
            // are set only when their arrays are non-empty and are otherwise left untouched.
            content.setAds(ads);


            // topComments
            JSONArray commentList = root.getJSONArray("commentList");
            if (!isEmptyJSONArray(commentList)) {
                List<Comment> topComments = new ArrayList<Comment>();
                // The list is attached before it is filled, so a failure partway through keeps the
                // comments added so far on the content.
                content.setTopComments(topComments);
                for (int i = 0; i < commentList.length(); i++) {
                    JSONObject o = commentList.getJSONObject(i);

                    String id2 = o.getString("id");
                    int memberId = o.getInt("memberId");
                    int topCount2 = o.getInt("topCount");
                    String memberName = o.getString("memberName");
                    String memberImg = o.getString("memberImg");
                    String createTime = o.getString("createTime");
                    String comment = o.getString("comment");

                    Comment comment1 = new Comment();
                    comment1.setId(id2);
                    comment1.setMemberId(memberId);
                    comment1.setTopCount(topCount2);
                    comment1.setMemberName(memberName);
                    comment1.setMemberImg(memberImg);
                    comment1.setCreateTime(createTime);
                    comment1.setText(comment);
                    topComments.add(comment1);
                }
            }

            JSONArray relatedList = root.getJSONArray("relatedList");

            if (!isEmptyJSONArray(relatedList)) {

                List<Content> relatedContents = new ArrayList<Content>();
                // Attached before filling, as with the comments, so a failure partway through
                // keeps the related items already added.
                content.setRelatedContents(relatedContents);

                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject o = relatedList.getJSONObject(i);

                    int contentType = o.getInt("contentType");
                    int id2 = o.getInt("id");
                    int contentId2 = o.getInt("contentId");
                    String title2 = o.getString("title");
                    String publishTime2 = o.getString("publishTime");
                    String summary = o.getString("summary");
                    String imgUrl2 = o.getString("imgUrl");
                    int fromFlag = o.getInt("fromFlag");


                    Content content1 = new Content();
                    content1.setId(id2);
                    content1.setContentId(contentId2);
                    content1.setContentType(contentType);
                    // fromFlag is passed through unchanged as the special-content marker.
                    content1.setIsSpecialContent(fromFlag);
                    content1.setTitle(title2);
                    content1.setPublishTime(publishTime2);
                    content1.setSummary(summary);
                    content1.setImgUrl(imgUrl2);
                    relatedContents.add(content1);


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }




    /**
     * There is no empty-input check, and any exception is caught, not only JSONException. The
     * result is null whenever a read fails before the Ad is created.
     */
    public static Ad getPlAdInfo(String json) {
        Ad ad = null;
        try {
            JSONObject resopnse = filterData(json);
            int adId = resopnse.getInt("adId");
            String title = resopnse.getString("title");
            int type = resopnse.getInt("type");
            // Stays "" when type is 7, because resultContent is then read as an object instead of
            // a string.
            String resultContent = "";
            Content content=null;
            // type 7: resultContent is an object pointing at in-app content
            if(type==7){
                JSONObject jsonObject = resopnse.getJSONObject("resultContent");
                content = new Content();
                content.setContentId(jsonObject.getInt("contentId"));
                // contentId also serves as the id of this in-app content.
                content.setId(jsonObject.getInt("contentId"));
                content.setContentType(jsonObject.getInt("contentType"));
                content.setRaffleForm(jsonObject.getInt("raffleForm"));
            }else{
                resultContent = resopnse.getString("resultContent");
            }
            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // content is non-null only when type is 7, and resultContent then stays "", so for
            // that type the link and text branches would receive an empty string.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultContent);
            }else if (ad.getType() == Ad.Type.INNER_LINK){
                ad.setContent(content);
            }

             else {
                ad.setAdText(resultContent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Never returns null. Empty input or a failed read yields a Content with no fields set, since
     * the setters run only after all five reads succeed.
     */
    public static Content getOuterLinkById(String jsonString) {
        Content content = new Content();
        if (TextUtils.isEmpty(jsonString)) return content;
        try {
            JSONObject rootJson = filterData(jsonString);
            int id = rootJson.getInt("id");
            String title = rootJson.getString("title");
            String linkurl = rootJson.getString("linkUrl");
            int contentType = rootJson.getInt("contentType");
            String shareUrl = rootJson.getString("shareUlr");
            content.setId(id);
            // The one id from the response fills both id and contentId.
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkurl);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return content;
    }

    /**
     * Returns 0 both on failure and on a real total of zero, so callers cannot tell the two apart.
     */
    public static int parseCommentTotal(String json) {
        int total = 0;
        try {
            JSONObject rootJson = filterData(json);
            total = rootJson.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }
}
