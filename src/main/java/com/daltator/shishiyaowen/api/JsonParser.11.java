package com.daltator.shishiyaowen.api;

import android.text.TextUtils;

import com.daltator.shishiyaowen.bean.Ad;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.bean.Stream;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.MyShowListBean;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// Static helpers that turn JSON strings from the API into beans for circles,
// content, videos and comments.
public class JsonParser {

    public static List<CircleBean> ysjUserDetailList(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<CircleBean> cbList = null;
        try {
            JSONArray contentList = JsonParser
                    .filterData(data).getJSONArray("list");
            // An empty or absent "list" leaves cbList null, so callers get null both for empty
            // input and for a response with no entries.
            if (!JsonParser.isEmptyJSONArray(contentList)) {
                cbList = new ArrayList<CircleBean>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject object = contentList.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String description = object.getString("description");
                    // These optional fields default to false, 0 and "". A missing isExistStream
                    // therefore yields type 1 or 11, never 9.
                    boolean isExistStream = object.has("isExistStream") ? object.getBoolean("isExistStream") : false;
                    int memberId = object.has("memberId") ? object.getInt("memberId") : 0;
                    String memberResourceUrl = object.has("memberResourceUrl") ? object.getString("memberResourceUrl") : "";
                    CircleBean bean = new CircleBean();
                    // 9: video, 11: image with text, 1: plain text
                    if (isExistStream) {
                        // A stream takes precedence: type 9 is set even when memberResourceUrl is
                        // non-empty.
                        bean.setType(9);
                        if (object.has("streamInfo")) {
                            String streamInfo = object.getString("streamInfo");
                            // streamInfo holds a JSON document as a string, so it is parsed a
                            // second time to reach the play URL and video size.
                            JSONObject streamObj = new JSONObject(streamInfo);
                            PlayInfoBean info = new PlayInfoBean();
                            String playUrl = streamObj.getString("streamPlayUrl");
                            int height = streamObj.getInt("videoHeight");
                            int width = streamObj.getInt("videoWidth");
                            String samplePicUrl = streamObj.getString("samplePicUrl");
                            info.setPlayUrl(playUrl);
                            info.setVideoHeight(height);
                            info.setVideoWidth(width);
                            info.setSamplePicUrl(samplePicUrl);
                            bean.setPlayInfoBean(info);
                        }
                    } else {
                        if (!TextUtils.isEmpty(memberResourceUrl)) {
                            bean.setType(11);
                        } else {
                            bean.setType(1);
                        }
                    }
                    String publishTime = object.getString("publishTime");
                    String editorName = object.getString("memberNickname");
                    int commentCount = object.getInt("commentCount");
                    int topCount = object.getInt("topCount");
                    int playCount = object.getInt("playCount");

                    // Entries from this list are marked with category 2; getUserContentList marks
                    // its entries with 1.
                    bean.setCategoryType(2);
                    bean.setId(id);
                    bean.setPlayCount(playCount);
                    bean.setTitle(title);
                    bean.setEditorName(editorName);
                    bean.setCommentCount(commentCount);
                    bean.setTopCount(topCount);
                    bean.setPublishTime(publishTime);
                    bean.setMemberResourceUrl(memberResourceUrl);
                    bean.setSummary(description);
                    bean.setMemberId(memberId);
                    JSONArray pictureList = object
                            .getJSONArray("pictureList");
                    // With no pictures, setImages is never called and the bean keeps its default
                    // images.
                    if (!JsonParser.isEmptyJSONArray(pictureList)) {
                        List<Image> images = new ArrayList<Image>();
                        for (int j = 0; j < pictureList.length(); j++) {
                            JSONObject item = pictureList.getJSONObject(j);
                            String url = item.getString("picUrl");
                            Image image = new Image();
                            image.setImgUrl(url);
                            images.add(image);
                        }
                        bean.setImages(images);
                    }

                    cbList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException stops the loop, and the entries parsed before the failing one are
        // returned. A failure on "list" itself or on the first entry gives null.
        return cbList;
    }

    /**
     * Parses the member header. It returns null only for empty input.
     */
    public static CircleBean ysjUserDetailTop(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // top exists before parsing, so a failure still returns a non-null bean. Only fields set
        // before the failure are filled, and a missing memberNickName leaves them all unset.
        CircleBean top = new CircleBean();
        try {
            JSONObject object = JsonParser.filterData(data);
            // This response uses the key memberNickName, while the list entries use
            // memberNickname.
            String editorName = object.getString("memberNickName");
            String memberResourceUrl = object.has("memberPicture") ? object.getString("memberPicture") : "";
            String personalitySigne = object.has("personalitySigne") ? object.getString("personalitySigne") : "";
            String memberPersonalitySigne = object.has("memberPersonalitySigne") ? object.getString("memberPersonalitySigne") : "";
            String shareUrl = object.has("shareUlr") ? object.getString("shareUlr") : "";
            top.setEditorName(editorName);
            top.setMemberResourceUrl(memberResourceUrl);
            top.setShareUlr(shareUrl);
            // personalitySigne wins. memberPersonalitySigne is used only when the first is absent
            // or empty, and with both empty the signature stays unset.
            if (!TextUtils.isEmpty(personalitySigne)) {
                top.setPersonalitySigne(personalitySigne);
            } else if (!TextUtils.isEmpty(memberPersonalitySigne)) {
                top.setPersonalitySigne(memberPersonalitySigne);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return top;
    }

    /**
     * Parses a news detail. It returns null for empty input or when any required top-level field
     * is missing.
     */
    public static Content getTagDetailById(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Content content = null;
        try {
            JSONObject object = JsonParser.filterData(data);
            int id = 0, contentId = 0;
            id = object.getInt("id");
            contentId = object.getInt("contentId");
            String code = object.getString("code");
            String title = object.getString("title");
            String img = object.getString("imgUrl");
            String source = object.getString("source");
            String publishTime = object.getString("publishTime");
            String text = object.getString("text");
            int topCount = object.getInt("topCount");
            String shareUrl = object.getString("shareUlr");
            String subtitle = object.getString("subtitle");
            int points = object.getInt("points");
            boolean allowComment = object.getBoolean("allowComment");
            int commentCount = object.getInt("commentCount");
            int isCollect = object.getInt("isCollect");
            JSONObject channelJson = object.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadUrl = channelJson.getString("lconImagePath");
            int channelId = channelJson.has("channelId") ? channelJson.getInt("channelId") : 0;

            // Content is created only after every top-level field above has been read. A missing
            // field therefore returns null, while a failure in the ads, comments or related lists
            // below returns a partly filled Content.
            content = new Content();
            content.setIsCollect(isCollect);
            // rootJson keeps the whole filtered object as a string, including fields not copied
            // into setters.
            content.setRootJson(object.toString());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(img);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Type.NEWS);
            content.setIsAllowComment(allowComment);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);
            content.setChannelId(channelId);
            JSONArray ad = object.getJSONArray("ads");
            // Ads with adId 0 or less are dropped. The list is attached only after the whole array
            // parses, and it may be empty.
            List<Ad> ads = new ArrayList<Ad>();
            if (!JsonParser.isEmptyJSONArray(ad)) {
                for (int i = 0; i < ad.length(); i++) {
                    JSONObject obj = ad.getJSONObject(i);
                    int i_id = obj.getInt("adId");
                    String i_title = obj.getString("title");
                    String i_img = obj.getString("imgUrl");
                    String i_url = obj.getString("link");
                    String i_text = obj.getString("adText");
                    if (i_id > 0) {
                        Ad a = new Ad();
                        a.setId(i_id);
                        a.setTitle(i_title);
                        a.setImgUrl(i_img);
                        a.setLink(i_url);
                        a.setAdText(i_text);
                        ads.add(a);
                    }
                }
            }
            content.setAds(ads);
            JSONArray commentList = object.getJSONArray("commentList");
            if (!JsonParser.isEmptyJSONArray(commentList)) {
                List<Comment> comments = new ArrayList<Comment>();
                // The list is attached before it is filled, so a failing comment still leaves the
                // earlier ones on the content.
                content.setTopComments(comments);
                for (int i = 0; i < commentList.length(); i++) {
                    JSONObject obj = commentList.getJSONObject(i);
                    String c_id = obj.getString("id");
                    int memberId = obj.getInt("memberId");
                    int c_top = obj.getInt("topCount");
                    String memberName = obj.getString("memberName");
                    String memberImg = obj.getString("memberImg");
                    String createTime = obj.getString("createTime");
                    String c_text = obj.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(c_id);
                    comment.setMemberId(memberId);
                    comment.setTopCount(c_top);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(c_text);
                    comments.add(comment);
                }
            }
            JSONArray relatedList = object.getJSONArray("relatedList");
            if (!JsonParser.isEmptyJSONArray(relatedList)) {
                List<Content> highLines = new ArrayList<Content>();
                // Attached before filling, as with the comments: a failing entry keeps the ones
                // before it.
                content.setRelatedContents(highLines);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject obj = relatedList.getJSONObject(i);
                    int r_type = obj.getInt("contentType");
                    int r_id = obj.getInt("id");
                    int r_contentId = obj.getInt("contentId");
                    String r_title = obj.getString("title");
                    String r_publishTime = obj.getString("publishTime");
                    String r_summary = obj.getString("summary");
                    String r_imgUrl = obj.getString("imgUrl");
                    int r_fromFlag = obj.getInt("fromFlag");

                    Content lineContent = new Content();
                    lineContent.setId(r_id);
                    lineContent.setContentId(r_contentId);
                    lineContent.setContentType(r_type);
                    // fromFlag is stored as the special-content flag.
                    lineContent.setIsSpecialContent(r_fromFlag);
                    lineContent.setTitle(r_title);
                    lineContent.setPublishTime(r_publishTime);
                    lineContent.setSummary(r_summary);
                    lineContent.setImgUrl(r_imgUrl);
                    highLines.add(lineContent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Never returns null. Empty input gives a blank Content, and any exception, not only
     * JSONException, keeps the fields already set.
     */
    public static Content getTagDetaiVideolById(String data) {
        Content content = new Content();
        if (TextUtils.isEmpty(data)) {
            return content;
        }
        try {
            JSONObject object = JsonParser.filterData(data);
            content.setRootJson(object.toString());
            int id = object.getInt("id");
            content.setId(id);
            int contentId = object.getInt("contentId");
            content.setContentId(contentId);
            String code = object.getString("code");
            content.setCode(code);
            String title = object.getString("title");
            content.setTitle(title);
            String subtitle = object.getString("subtitle");
            content.setSubtitle(subtitle);
            String img = object.getString("imgUrl");
            content.setImgUrl(img);
            String publishTime = object.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = object.getString("text");
            content.setText(text);
            String summary = object.getString("summary");
            content.setSummary(summary);
            int topCount = object.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = object.getString("shareUlr");
            content.setShareUrl(shareUrl);
            int commentCount = object.getInt("commentCount");
            content.setCommentCount(commentCount);
            boolean allowComment = object.getBoolean("allowComment");
            content.setIsAllowComment(allowComment);
            object.getInt("contentType");
            int isCollect = object.getInt("isCollect");
            // channelId is read from the top level here, whereas getTagDetailById reads it from
            // channelJson. Both default to 0.
            int channelId = object.has("channelId") ? object.getInt("channelId") : 0;
            content.setIsCollect(isCollect);
            content.setType(Type.VIDEO);
            content.setChannelId(channelId);
            content.setPoints(object.getInt("points"));

            JSONArray videoList = object.getJSONArray("videoList");
            // Once videoList is read, segments are always set, possibly empty. Each segment gets a
            // stream list, which is empty when playUrls is empty.
            List<Segment> segments = new ArrayList<Segment>();
            if (!JsonParser.isEmptyJSONArray(videoList)) {
                for (int i = 0; i < videoList.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject obj = videoList.getJSONObject(i);
                    String video_title = obj.getString("title");
                    JSONArray playUrls = obj.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<Stream>();
                    if (!JsonParser.isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject o = playUrls.getJSONObject(j);
                            String s_title = o.getString("bitStreamName");
                            String s_url = o.getString("playUrl");
                            stream.setBitStreamName(s_title);
                            stream.setPlayUrl(s_url);
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(video_title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            content.setSegments(segments);
            JSONArray related = object.getJSONArray("relatedList");
            // Unlike in getTagDetailById, this list is attached only after the loop, so a failing
            // entry leaves relatedContents unset.
            List<Content> videos = new ArrayList<Content>();
            if (!JsonParser.isEmptyJSONArray(related)) {
                for (int i = 0; i < related.length(); i++) {
                    Content video = new Content();
                    JSONObject obj = related.getJSONObject(i);
                    int r_type = obj.getInt("contentType");
                    int r_id = obj.getInt("id");
                    int r_contentId = obj.getInt("contentId");
                    String r_title = obj.getString("title");
                    String r_duration = obj.getString("duration");
                    String r_publishTime = obj.getString("publishTime");
                    int r_playCount = obj.getInt("playCount");
                    String r_imgUrl = obj.getString("imgUrl");
                    int r_fromFlag = obj.getInt("fromFlag");
                    video.setContentType(r_type);
                    video.setId(r_id);
                    video.setContentId(r_contentId);
                    video.setTitle(r_title);
                    video.setDuration(r_duration);
                    video.setPublishTime(r_publishTime);
                    video.setPlayCount(r_playCount);
                    video.setImgUrl(r_imgUrl);
                    video.setIsSpecialContent(r_fromFlag);
                    videos.add(video);
                }
            }
            content.setRelatedContents(videos);

            // templateStyle is read last, so when it is missing or malformed, everything above is
            // already set and only the template style stays unset.
            JSONObject jsonObject = object.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                TemplateStyle model = new TemplateStyle();
                model.setIsDisplayCollection(jsonObject.getBoolean("isDisplayCollection"));
                model.setIsDisplayShare(jsonObject.getBoolean("isDisplayShare"));
                model.setIsSupportComment(jsonObject.getBoolean("isSupportComment"));
                model.setIsSupportRelatedVideo(jsonObject.getBoolean("isSupportRelatedVideo"));
                model.setIsSupportDescription(jsonObject.getBoolean("isSupportDescription"));
                content.setTemplateStyle(model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads the "count" field of a response.
     */
    public static int getCommentCount(String data) {
        // There is no empty check: any failure, including empty or malformed data, yields 0, which
        // cannot be told apart from a real count of zero.
        int count = 0;
        try {
            JSONObject object = JsonParser.filterData(data);
            count = object.getInt("count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Parses a member's published content. It returns null for empty input or an empty
     * "contentList", and after a JSONException it returns the entries parsed so far.
     */
    public static List<CircleBean> getUserContentList(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<CircleBean> cbList = null;
        try {
            JSONArray contentList = JsonParser.filterData(data).getJSONArray("contentList");
            if (!JsonParser.isEmptyJSONArray(contentList)) {
                cbList = new ArrayList<CircleBean>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject object = contentList.getJSONObject(i);
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    int type = object.getInt("contentType");
                    String title = object.getString("title");
                    object.getString("subtitle");
                    String summary = object.getString("summary");
                    CircleBean bean = new CircleBean();
                    String publishTime = object.getString("appPublishTime");
                    String editorName = object.getString("editorName");
                    int commentCount = object.getInt("commentCount");
                    // topCount is optional and defaults to 0. Every other field is required, and a
                    // missing one ends the list.
                    int topCount = object.has("topCount") ? object.getInt("topCount") : 0;
                    int playCount = object.getInt("playCount");

                    bean.setCategoryType(1);
                    bean.setId(id);
                    bean.setContentId(contentId);
                    bean.setPlayCount(playCount);
                    bean.setTitle(title);
                    bean.setEditorName(editorName);
                    bean.setCommentCount(commentCount);
                    bean.setTopCount(topCount);
                    bean.setPublishTime(publishTime);
                    bean.setSummary(summary);
                    bean.setType(type);
                    // 9: video content
                    if (type == 9) {
                        // Video entries take their images from imgList through parseImgList, not
                        // from imageTextPictureList.
                        String imgList = object.getJSONArray("imgList").toString();
                        bean.setImages(parseImgList(imgList));
                        if (object.has("playUrl")) {
                            String playUrl = object.getString("playUrl");
                            // playUrl holds a JSON document as a string, which is parsed again for
                            // the URL and video size.
                            JSONObject obj = new JSONObject(playUrl);
                            PlayInfoBean info = new PlayInfoBean();
                            String url = obj.getString("playUrl");
                            int height = obj.getInt("videoHeight");
                            int width = obj.getInt("videoWidth");
                            // samplePicUrl is optional here and defaults to "", while
                            // ysjUserDetailList requires it.
                            String samplePicUrl = "";
                            if (obj.has("samplePicUrl")) {
                                samplePicUrl = obj.getString("samplePicUrl");
                            }
                            info.setPlayUrl(url);
                            info.setVideoHeight(height);
                            info.setVideoWidth(width);
                            info.setSamplePicUrl(samplePicUrl);
                            bean.setPlayInfoBean(info);
                        }
                    } else {
                        JSONArray pictureList = object
                                .getJSONArray("imageTextPictureList");
                        if (!JsonParser.isEmptyJSONArray(pictureList)) {
                            List<Image> images = new ArrayList<Image>();
                            for (int j = 0; j < pictureList.length(); j++) {
                                JSONObject item = pictureList.getJSONObject(j);
                                String url = item
                                        .getString("imageTextPictureUrl");
                                Image image = new Image();
                                image.setImgUrl(url);
                                images.add(image);
                            }
                            bean.setImages(images);
                            // 11: image with text
                            bean.setType(11);
                        }
                    }
                    cbList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cbList;
    }

    /**
     * Empty input returns a blank bean, never null.
     */
    public static MyShowListBean parseMyShowListDiscloseMaterialByPublish(String data) {
        MyShowListBean showBean = new MyShowListBean();
        if (TextUtils.isEmpty(data)) {
            return showBean;
        }
        Gson gson = new Gson();
        // The raw string goes to Gson without filterData, unlike the parsers above. Malformed JSON
        // is not caught here, so Gson's JsonSyntaxException reaches the caller.
        showBean = gson.fromJson(data, MyShowListBean.class);
        return showBean;
    }

}
