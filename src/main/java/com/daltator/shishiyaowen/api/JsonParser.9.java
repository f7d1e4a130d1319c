package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.ParkingInfo;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.bean.Stream;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON responses into beans. Most methods read through filterData, print any parse
 * error and return whatever was built before it. What each method returns for empty or failing
 * input differs and is noted below.
 */
public class JsonParser {

    public static List<Content> getMainbodyList(String s) {
        // Empty input returns null, and so does an empty "list". A failure mid-loop returns the
        // entries added so far.
        if (TextUtils.isEmpty(s)) return null;
        List<Content> classify = null;
        try {
            JSONArray jsonArray = filterData(s).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                classify = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject classifyObj = jsonArray.getJSONObject(i);
                    int id = classifyObj.getInt("id");
                    String mainbodyName = classifyObj.getString("mainbodyName");
                    int type = classifyObj.getInt("type");

                    Content content = new Content();
                    content.setId(id);
                    // The same server id fills both id and contentId.
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classifyArray = classifyObj.getJSONArray("classify");
                    List<Content> childs = new ArrayList<>();
                    // The child list is set even when no children are added, so it is empty rather
                    // than null.
                    if (!isEmptyJSONArray(classifyArray))
                        for (int j = 0; j < classifyArray.length(); j++) {
                            JSONObject childObj = classifyArray.getJSONObject(j);
                            int childId = childObj.getInt("childId");
                            String childName = childObj.getString("childMainbodyName");
                            Content childContent = new Content();
                            childContent.setId(childId);
                            childContent.setContentId(childId);
                            childContent.setMainbodyName(childName);
                            childs.add(childContent);
                        }
                    // Only the first entry is flagged as the default, so the server's list order
                    // decides which main body starts selected.
                    if (i == 0) {
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(childs);
                    classify.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classify;
    }

    public static List<Content> getQuestionnaireSubjects(String string) {
        // Empty input or an empty list gives null. A failure returns the subjects parsed so far.
        if (TextUtils.isEmpty(string)) return null;
        List<Content> questionSubject = null;
        try {
            JSONArray subjects = filterData(string).getJSONArray("list");
            if (!isEmptyJSONArray(subjects)) {
                questionSubject = new ArrayList<>();
                for (int i = 0; i < subjects.length(); i++) {
                    JSONObject subjectobj = subjects.getJSONObject(i);
                    int subjectId = subjectobj.getInt("subjectId");
                    int questionnaireId = subjectobj.getInt("questionnaireId");

                    String title = subjectobj.getString("title");
                    String fillingTitle = subjectobj.getString("fillingTitle");
                    boolean isImage = subjectobj.getBoolean("supportPicture", false);
                    boolean isAnswer = subjectobj.getBoolean("isAnswer", false);
                    int mostOptions = subjectobj.getInt("mostOptions");
                    int maxWordcount = subjectobj.getInt("maxWordcount");
                    int minWordcount = subjectobj.getInt("minWordcount");
                    int score = subjectobj.getInt("score");
                    int type = subjectobj.getInt("type");

                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subjects are numbered from 1 in list order; the option loop below numbers
                    // options the same way within each subject.
                    content.setAnwserNum(i + 1);
                    content.setSupportPicture(isImage);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 subjects also keep their whole source object as JSON, so fields not
                    // copied here stay available.
                    if (type == 3) {
                        content.setFillingJson(subjectobj.toString());
                    }
                    List<Content> itemContent = new ArrayList<>();
                    JSONArray optionsArray = subjectobj.getJSONArray("options");
                    if (!isEmptyJSONArray(optionsArray)) {
                        for (int j = 0; j < optionsArray.length(); j++) {
                            JSONObject optionObj = optionsArray.getJSONObject(j);
                            int itemId = optionObj.getInt("itemId");
                            String itemTitle = optionObj.getString("itemTitle");
                            int resourceid = optionObj.getInt("dataResourceid");
                            String dataPath = optionObj.getString("dataPath");

                            Content itemCon = new Content();
                            itemCon.setId(itemId);
                            itemCon.setContentId(itemId);
                            itemCon.setTitle(itemTitle);
                            itemCon.setAnwserNum(j + 1);
                            itemCon.setDataResourceid(resourceid);
                            itemCon.setDataPath(dataPath);
                            // Labels follow array order, so reordering the options changes their
                            // letters.
                            itemCon.setQuestChar(getUpperChar(j));
                            itemContent.add(itemCon);
                        }
                    }
                    content.setClassifyContents(itemContent);
                    questionSubject.add(content);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSubject;
    }

    /**
     * 65 is the code of 'A'; getUpperChar adds the option index to it.
     */
    private static int firstEnglish = 65;

    /**
     * Maps a zero-based option index to a capital letter label: 0 gives "A", 2 gives "C". Only
     * indices 0 to 25 stay within A to Z.
     */
    private static String getUpperChar(int id) {
        return (char) (firstEnglish + id) + "";
    }

    public static Content getAddQuestionAnswer(String s) {
        if (TextUtils.isEmpty(s)) return null;
        Content content = new Content();
        try {
            JSONObject data = filterData(s);
            int questionAnswerId = data.getInt("questionAnswerId");
            boolean isDrawRaffle = data.getBoolean("isDrawRaffle", false);
            boolean isGrade = data.getBoolean("isGrade", false);
            int raffleId = data.getInt("raffleId");
            int raffleForm = data.getInt("raffleForm");
            int score = data.getInt("score");

            // All reads come before any setter, so if one read fails the returned Content keeps
            // only its defaults rather than a mix of fields. It is still non-null.
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static Content getCustomMemberFields(String s) {
        if (TextUtils.isEmpty(s)) return null;
        Content content = new Content();
        try {
            JSONObject subjectobj = filterData(s);
            int id = subjectobj.getInt("id");
            int questionnaireId = subjectobj.getInt("questionnaireId");
            int isMemberName = subjectobj.getInt("isMemberName");
            int isMemberPhone = subjectobj.getInt("isMemberPhone");
            int isOrganization = subjectobj.getInt("isOrganization");
            int isDepartment = subjectobj.getInt("isDepartment");
            int isOrganizationCode = subjectobj.getInt("isOrganizationCode");

            // Same ordering as above: a failed read leaves every field unset but still returns a
            // Content.
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean isThirdPlatformIsExist(String s) {
        boolean platformIsExist = false;
        try {
            JSONObject jsonObj = filterData(s);
            int isExist = jsonObj.getInt("isExist", 0);
            // Only exactly 1 counts as existing; the fallback 0 and any other value mean not
            // existing. Only JSONException is caught, so other runtime errors reach the caller.
            if (isExist == 1)
                platformIsExist = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return platformIsExist;
    }

    /**
     * Never returns null, even when parsing fails.
     */
    public static ThirdPlatformUser getThirdPlatformIsExist(String s) {
        ThirdPlatformUser user = new ThirdPlatformUser();
        try {
            JSONObject jsonObj = filterData(s);
            String headerimg = jsonObj.getString("headerimg");
            String nickname = jsonObj.getString("nickname");
            int gender = jsonObj.getInt("gender");
            String weixinUnionid = jsonObj.getString("weixinUnionid");
            String openid = jsonObj.getString("openid");
            int platformFlag = jsonObj.getInt("platformFlag");
            String message = jsonObj.getString("message");

            // Setters run only after every read succeeds. On a JSONException the user comes back
            // empty but not null.
            user.setGender(gender);
            user.setHeaderimg(headerimg);
            user.setNickname(nickname);
            user.setPlatformFlag(platformFlag);
            user.setWeixinUnionid(weixinUnionid);
            user.setOpenid(openid);
            user.setMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static List<Content> getFindRecommendList(String s) {
        if (TextUtils.isEmpty(s)) return null;
        List<Content> list = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(s).getJSONArray("list");
            // An empty list gives an empty result, not null. A failure keeps the items already
            // added.
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                String imgUrl = jsonObject.getString("imgUrl");
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isSuccess(String result) {
        if (TextUtils.isEmpty(result)) return false;

        boolean suc = false;
        try {
            // Reads "suc" from the top level of the raw response, not from the object returned by
            // filterData. Only 1 means success, and any parse failure yields false.
            JSONObject jsonObject = new JSONObject(result);
            int suc_flag = jsonObject.getInt("suc");
            if (1 == suc_flag) suc = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

    public static String getMessage(String result) {
        if (TextUtils.isEmpty(result)) return "";
        String message = "";
        try {
            // Also reads from the top level. Returns "" for empty input or when the key cannot be
            // read.
            JSONObject jsonObject = new JSONObject(result);
            message = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static Content getAudionContentById(String result) {
        // Created before the empty check, so callers always get a non-null Content, even for empty
        // input.
        Content content = new Content();
        if (TextUtils.isEmpty(result)) return content;
        try {
            JSONObject jsonObject = filterData(result);
            // The full object is kept as JSON before any field is read, so it is present even if a
            // later key fails.
            content.setRootJson(jsonObject.toString());
            int id = jsonObject.getInt("id");
            // Fields are set one at a time, so a failure part way returns a Content holding only
            // the fields set before it.
            content.setId(id);
            int contentId = jsonObject.getInt("contentId");
            content.setContentId(contentId);
            String code = jsonObject.getString("code");
            content.setCode(code);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String imgUrl = jsonObject.getString("imgUrl");
            content.setImgUrl(imgUrl);
            String subtitle = jsonObject.getString("subtitle");    //副标题
            content.setSubtitle(subtitle);
            String publishTime = jsonObject.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = jsonObject.getString("text");
            content.setText(text);
            String summary = jsonObject.getString("summary");
            content.setSummary(summary);
            int topCount = jsonObject.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = jsonObject.getString("shareUlr");
            content.setShareUrl(shareUrl);
            int reviewCount = jsonObject.getInt("commentCount"); //评论数
            content.setCommentCount(reviewCount);
            // The type is always audio, whatever the payload says.
            content.setType(Type.AUDIO);
            // Each entry in audioList becomes a Segment holding one Stream per entry in its
            // playUrls array.
            JSONArray segmenArray = jsonObject.getJSONArray("audioList");
            List<Segment> segmens = new ArrayList<>();
            if (!isEmptyJSONArray(segmenArray))
                for (int i = 0; i < segmenArray.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject segmentj = segmenArray.getJSONObject(i);
                    String segmentTitle = segmentj.getString("title");
                    JSONArray streamArray = segmentj.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<>();
                    if (!isEmptyJSONArray(streamArray))
                        for (int j = 0; j < streamArray.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject streamj = streamArray.getJSONObject(j);
                            String bitStreamName = streamj.getString("bitStreamName");
                            String playUrl = streamj.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrl);
                            streamList.add(stream);
                        }
                    segment.setTitle(segmentTitle);
                    segment.setStreamList(streamList);
                    segmens.add(segment);
                }
            content.setSegments(segmens);
            JSONArray relatedArray = jsonObject.getJSONArray("relatedList");
            List<Content> relatedContent = new ArrayList<>();
            if (!isEmptyJSONArray(relatedArray))
                for (int i = 0; i < relatedArray.length(); i++) {
                    Content contentItem = new Content();
                    JSONObject contentj = relatedArray.getJSONObject(i);
                    int type = contentj.getInt("contentType");
                    int contentid = contentj.getInt("id");
                    int contentidDefalt = contentj.getInt("contentId");
                    String contentTitle = contentj.getString("title");
                    String pubTime = contentj.getString("publishTime");
                    String duration = contentj.getString("duration");
                    int playcount = contentj.getInt("playCount");
                    String imgurl = contentj.getString("imgUrl");
                    int isSpecialContent = contentj.getInt("fromFlag");
                    contentItem.setContentType(type);
                    contentItem.setId(contentid);
                    contentItem.setContentId(contentidDefalt);
                    contentItem.setTitle(contentTitle);
                    contentItem.setDuration(duration);
                    contentItem.setPublishTime(pubTime);
                    contentItem.setPlayCount(playcount);
                    contentItem.setImgUrl(imgurl);
                    contentItem.setIsSpecialContent(isSpecialContent);
                    relatedContent.add(contentItem);
                }
            content.setRelatedContents(relatedContent);

            JSONObject templateObject = jsonObject.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(templateObject.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                // The related-audio flag is stored through setIsSupportRelatedVideo, the only
                // TemplateStyle setter used here.
                boolean isSupportRelatedVideo = templateObject.getBoolean("isSupportRelatedAudio");
                templateStyle.setIsSupportRelatedVideo(isSupportRelatedVideo);
                content.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static List<ParkingInfo> getParkingInfo(String s) {
        // Gson builds an ArrayList for a List target type, which the cast relies on. Gson returns
        // null for a null or empty string.
        return (ArrayList<ParkingInfo>) new Gson().fromJson(s, new TypeToken<List<ParkingInfo>>() {
        }.getType());
    }

    public static List<Column> listIssueCategoryByParentId(String s) {
        if (TextUtils.isEmpty(s))
            return null;
        List<Column> list = new ArrayList<>();
        try {
            JSONObject object;
            // This response is a bare top-level array and does not go through filterData. A
            // missing "id" becomes 0 and a missing "name" becomes null.
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                int id = object.has("id") ? object.getInt("id") : 0;
                String name = object.has("name") ? object.getString("name") : null;
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isSuccesSInssue(String s) {
        if (TextUtils.isEmpty(s))
            return false;
        boolean success = false;
        try {
            JSONObject object = new JSONObject(s);
            // Success only when the value reads as the string "1". A missing key or unparseable
            // input gives false.
            String result = object.getString("result");
            if (result.equals("1"))
                success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String s) {
        // Starts from an empty instance, so empty input yields an empty object instead of null.
        // Non-empty input is parsed whole by Gson.
        NewBaoLiaoContent NewBaoLiaoContent = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(s))
            NewBaoLiaoContent = new Gson().fromJson(s, NewBaoLiaoContent.class);
        return NewBaoLiaoContent;
    }
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String s) {
        // Same as above: empty input gives an empty object, not null.
        NewBaoLiaoContent NewBaoLiaoContent = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(s))
            NewBaoLiaoContent = new Gson().fromJson(s, NewBaoLiaoContent.class);
        return NewBaoLiaoContent;
    }

    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String s) {
        // Empty input gives an empty detail object rather than null.
        NewBaoLiaoDetail newBaoLiaoDetail = new NewBaoLiaoDetail();
        if (!TextUtils.isEmpty(s))
            newBaoLiaoDetail = new Gson().fromJson(s, NewBaoLiaoDetail.class);
        return newBaoLiaoDetail;
    }

    public static List<Content> getMineCollectList(String result) {
        if (TextUtils.isEmpty(result))
            return null;

        List<Content> contentList = null;
        try {
            JSONArray array = filterData(result).getJSONArray("collectArray");
            // Both empty input and an empty "collectArray" return null, not an empty list. A
            // failure mid-loop returns the items parsed so far.
            if (isEmptyJSONArray(array)) return null;
            contentList = new ArrayList<>();
            JSONObject obj;
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int contentid = obj.getInt("id");
                int contentidDefalt = obj.getInt("contentId");
                String contentTitle = obj.getString("title");
				String summary = obj.getString("summary");
				// participantsNumber fills both the participant count and the part count further
				// down.
				int participantsNumber = obj.getInt("participantsNumber");  // 参与人数

                int playcount = obj.getInt("playCount");
                String pubTime = obj.getString("publishTime");

                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");

                String imgurl = obj.getString("picUrl");
                String description = obj.getString("description");
                obj.getInt("isSpecial");
                boolean isExistStream = obj.getBoolean("isExistStream", false);    //存在流
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");    //图片数量
                int status = obj.getInt("status");
                obj.getString("style");
                String source = obj.getString("source");
                int fromFlag = obj.getInt("fromFlag");

                Content content = new Content();
                content.setId(contentid);
                content.setSource(source);
                content.setContentId(contentidDefalt);
                content.setTitle(contentTitle);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(pubTime);
                content.setPlayCount(playcount);
                // fromFlag is stored as the special-content marker, as in the related list of
                // getAudionContentById.
                content.setIsSpecialContent(fromFlag);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);

                String subtitle = obj.getString("subTitle");
                String duration = obj.getString("duration");
                // Reads "playCount" again; it replaces the value set above with the value of the
                // same key.
                int playCount = obj.getInt("playCount");
                int topCount = obj.getInt("topCount");
                int commentCount = obj.getInt("commentCount");
                String shareUrl = obj.getString("shareUrl");
                content.setSubtitle(subtitle);
                content.setDuration(duration);
                content.setPlayCount(playCount);
                content.setTopCount(topCount);
                content.setCommentCount(commentCount);
                content.setShareUrl(shareUrl);

                content.setImgUrl(imgurl);
                content.setImgCount(imgCount);    //图片数量
                String city = obj.getString("city");
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);

                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
				content.setPartCount(participantsNumber);    // 已参与人数

                JSONArray imgArray = obj.getJSONArray("imgList");
                String jsonstr = imgArray.toString();
                // content type 16 uses the disclosure image format
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonstr));
                } else {
                    content.setImages(parseImgList(jsonstr));
                }

                contentList.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }

    public static List<Column> getHomeColumnList(String result) {
        List<Column> columns = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(result))
                return columns;
            JSONArray array = filterData(result).getJSONArray("list");
            // Empty input or an empty list returns an empty list, never null.
            if (isEmptyJSONArray(array)) return columns;
            JSONObject object;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                int columnId = object.getInt("columnId");
                String columnName = object.getString("columnName");
                int contentType = object.getInt("contentType");
                int channelType = object.getInt("channelType");
                String imageUrl = object.getString("imageUrl");
                // leagueType is optional and defaults to 0; every other key here is read
                // unconditionally.
                int leagueType = object.has("leagueType") ? object.getInt("leagueType") : 0;
                int subscribed = object.getInt("subscribed");
                int tag = object.getInt("tag");
                boolean isLocalColumn = object.getBoolean("isLocalColumn");    //是否为本地栏目
                Column column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                column.setChannelType(channelType);
                column.setLeagueType(leagueType);
                column.setName(columnName);
                column.setColumn_img(imageUrl);
                column.setSubscribed(subscribed);
                // The boolean is stored as 1 or 0.
                if (isLocalColumn) {
                    column.setIsLocation(1);
                } else
                    column.setIsLocation(0);
                // Every column parsed here is marked as coming from the home list.
                column.setUseLocation("home");
                column.setTag(tag);
                columns.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike most parsers here, a failure discards the columns already read and returns a
            // fresh empty list, so callers never get a partial column set.
            return new ArrayList<>();
        }
        return columns;
    }

}
