package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserReceiveAddress;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoLVideo;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoliaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.SocketConfig;
import com.daltator.shishiyaowen.ui.integral.bean.Category;
import com.daltator.shishiyaowen.ui.integral.bean.Product;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON into beans. Most of them catch parse errors, log them and
 * return a default instead of throwing, so callers have to tell failure apart from empty data by
 * the return value.
 */
public class JsonParser {

    /**
     * 解析个人中心节目列表
     */
    public static List<BaoliaoContent> listProgramByUser(String json) {
        // Null or empty input gives an empty list. A parse error partway through keeps the entries
        // already added.
        List<BaoliaoContent> contents = new ArrayList<>();
        if (json == null || json.equals("")) {
            return contents;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                // Missing keys fall back to 0 or null, so sparse items still produce an entry.
                int id = jsonObj.has("id") ? jsonObj.getInt("id") : 0;
                String title = jsonObj.has("title") ? jsonObj.getString("title") : null;
                String keyWord = jsonObj.has("keyWord") ? jsonObj.getString("keyWord") : null;
                String site = jsonObj.has("site") ? jsonObj.getString("site") : null;
                String discloseMember = jsonObj.has("discloseMember") ? jsonObj.getString("discloseMember") : null;
                String createTime = jsonObj.has("createTime") ? jsonObj.getString("createTime") : null;
                String videoStreamId = jsonObj.has("videoStreamId") ? jsonObj.getString("videoStreamId") : null;
                // The picFileId value is stored as the image URL.
                String resourceUrl = jsonObj.has("picFileId") ? jsonObj.getString("picFileId") : null;
                int status = jsonObj.has("status") ? jsonObj.getInt("status") : 0;
                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(createTime);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(resourceUrl);
                content.setStatus(status);
                contents.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 解析详情
     */
    public static BaoliaoContent getProgram(String json) {
        BaoliaoContent content = new BaoliaoContent();
        if (TextUtils.isEmpty(json)) return content;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int id = jsonObject.getInt("id");
            String title = jsonObject.getString("title");
            String description= jsonObject.getString("description");
            String keyWord = jsonObject.getString("keyWord");
            String site = jsonObject.getString("site");
            String discloseMember = jsonObject.getString("discloseMember");
            String createTime = jsonObject.getString("createTime");
            String longitudeStr = jsonObject.getString("longitude");
            String latitudeStr = jsonObject.getString("latitude");
            String replyContent = jsonObject.getString("replyContent");
            String amcShareUrl = jsonObject.getString("amcShareUrl");

            // Username and nickname both come from discloseMember.
            String usernickname = jsonObject.getString("discloseMember");
            String videoScreenshot = jsonObject.has("videoScreenshot") ? jsonObject.getString("videoScreenshot") : "";
            int commentTotal = jsonObject.getInt("commentTotal");

            JSONArray jsonArrayVideos = jsonObject.has("videos") ? jsonObject.getJSONArray("videos") : null;
            List<BaoLVideo> videos = new ArrayList<>();
            if (jsonArrayVideos != null && jsonArrayVideos.length() > 0) {
                for (int i = 0; i < jsonArrayVideos.length(); i++) {
                    BaoLVideo baoLVideo = new BaoLVideo();
                    JSONObject jsonObj = jsonArrayVideos.getJSONObject(i);
                    String videoUrl = jsonObj.getString("videoUrl");
                    int videoHeight = jsonObj.getInt("videoHeight");
                    int videoWidth = jsonObj.getInt("videoWidth");
                    baoLVideo.setVideoUrl(videoUrl);
                    baoLVideo.setVideoHeight(videoHeight);
                    baoLVideo.setVideoWidth(videoWidth);
                    videos.add(baoLVideo);
                }
            }
            JSONArray jsonArrayPicUrlList = jsonObject.has("picUrlList") ? jsonObject.getJSONArray("picUrlList") : null;
            // This stays null when there are no pictures, while the video list is always a
            // non-null list that may be empty.
            List<String> picUrlList = null;
            if (jsonArrayPicUrlList != null && jsonArrayPicUrlList.length() > 0) {
                picUrlList = new ArrayList<>();
                for (int i = 0; i < jsonArrayPicUrlList.length(); i++) {
                    JSONObject jsonObj = jsonArrayPicUrlList.getJSONObject(i);

                    String picUrl = jsonObj.getString("picUrl");
                    picUrlList.add(picUrl);
                }
            }
            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(site);
            content.setUsername(discloseMember);
            content.setUsernickname(usernickname);
            content.setTime(createTime);
            content.setVideoList(videos);
            content.setImgUrlList(picUrlList);
            content.setReply(replyContent);
            content.setShareUrl(amcShareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);

            // An empty string maps to 0. Any other non-numeric text throws NumberFormatException,
            // which the JSONException catch does not handle, so it leaves this method.
            content.setLongitude(TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr));
            content.setLatitude(TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr));
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure in any getString or getInt above lands here, so callers get null for malformed
        // JSON but an empty BaoliaoContent for empty input and must handle both. Because every
        // setter runs after all reads, a null return never leaves a half-filled object behind.
        return null;
    }

    public static List<Comment> getComments(String json) {
        // Empty input returns null, while a parse error returns the comments parsed so far.
        if (TextUtils.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("commentList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                jsonObj.getInt("id");
                String commentTime = jsonObj.getString("commentTime");
                String commentUserNick = jsonObj.getString("commentUserNick");
                String content = jsonObj.getString("commentContent");

                Comment comment = new Comment();
                comment.setMemberName(commentUserNick);
                if (!TextUtils.isEmpty(commentTime)) {
                    // commentTime must be a whole number in text form. Other text throws
                    // NumberFormatException, which is not a JSONException and so leaves this
                    // method.
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                }
                comment.setText(content);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析上传服务器信息
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        // The array is built to hold exactly two entries, keyed by media type.
        SparseArray<SocketConfig> resultArray = new SparseArray<>(2);
        try {
            JSONObject jsonObject = new JSONObject(json);

            JSONObject videoFileUploadInfo = jsonObject.has("videoFileUploadInfo") ? jsonObject.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig socketConfigVideo = null;
            if (videoFileUploadInfo != null) {
                String serverIp = videoFileUploadInfo.has("serverIp") ? videoFileUploadInfo.getString("serverIp") : null;
                int port = videoFileUploadInfo.has("port") ? videoFileUploadInfo.getInt("port") : 0;
                // An entry is only built when both a non-empty serverIp and a non-zero port are
                // present. Otherwise that media type is stored as null.
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    socketConfigVideo = new SocketConfig(serverIp, port, 2);
                }
            }

            JSONObject picFileUploadInfo = jsonObject.has("picFileUploadInfo") ? jsonObject.getJSONObject("picFileUploadInfo") : null;
            SocketConfig socketConfigPic = null;
            if (picFileUploadInfo != null) {
                String serverIp = picFileUploadInfo.has("serverIp") ? picFileUploadInfo.getString("serverIp") : null;
                int port = picFileUploadInfo.has("port") ? picFileUploadInfo.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    socketConfigPic = new SocketConfig(serverIp, port, 2);
                }
            }
            // 2: video, 1: picture
            resultArray.put(2, socketConfigVideo);
            resultArray.put(1, socketConfigPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultArray;
    }

    public static String getResultCode(String json) {
        // This "0" is returned when the result field cannot be read.
        String result = "0";
        try {
            result = filterData(json).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultDaffleForm(String json) {
        // This "1" is returned when the daffleForm field cannot be read.
        String result = "1";
        try {
            result = filterData(json).getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultCodeBaoliao(String json) {
        String result = "0";
        try {
            // The raw JSON is parsed directly here, without going through filterData.
            result = new JSONObject(json).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static User memberLogin(String json) {
        // This fills the shared instance returned by User.getInstance() in place rather than
        // building a new User. Fields the response lacks keep their earlier values.
        User user = User.getInstance();
        try {
            JSONObject object = filterData(json);
            JSONObject jsonObject = object.getJSONObject("memberInfo");
            int id = jsonObject.getInt("id");
            String mobilephone = jsonObject.getString("mobilePhone");
            String nickName = jsonObject.getString("nickName");
            int sex = jsonObject.getInt("sex");
            String resourceUrl = jsonObject.getString("resourceUrl");
            String mail = jsonObject.getString("email");
            String province = jsonObject.getString("province");
            String city = jsonObject.getString("city");
            String county = jsonObject.getString("county");
            String invatationCode = jsonObject.getString("invitationCode");
            String inviterInvitationCode = jsonObject.getString("inviterInvitationCode");
            String shareaUrl = jsonObject.getString("shareUrl");
            String userid = jsonObject.getString("userId");
            long timestamp = jsonObject.has("timestamp") ? jsonObject.getLong("timestamp") : 0;
            String personlitySigne = jsonObject.has("personalitySigne") ? jsonObject.getString("personalitySigne") : "";
            user.setUserId(id);
            user.setUserIdStr(userid);
            user.setTimestamp(timestamp);
            user.setPhone(mobilephone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            user.setPhotoUrl(resourceUrl);
            user.setEmail(mail);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invatationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareaUrl);
            user.setPersonsigne(personlitySigne);
            JSONArray thirdPlatformArray = jsonObject.getJSONArray("thirdPlatform");
            // When the array is empty the bound platform list is not touched, so it keeps whatever
            // the previous login stored.
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> list = new ArrayList<>();
                // The list is attached before it is filled, so a failure partway through the loop
                // leaves the user holding only the entries parsed so far.
                user.setBindThirdPlatforms(list);
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject temp = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(temp.getInt("platformFlag"));
                    // Entries whose platformFlag gives no PlatformType are skipped rather than
                    // failing the whole login.
                    if (type != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        String openid = temp.getString("openid");
                        String nickname = temp.getString("nickName");
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickname);
                        thirdPlatform.setPlatformType(type);
                        list.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static User thirdPlatformLogin(String json) {
        User user = User.getInstance();
        try {
            JSONObject temp = filterData(json);
            JSONObject jsonObject = temp.getJSONObject("memberInfo");
            int id = jsonObject.getInt("id");
            String mobilephone = jsonObject.getString("mobilePhone");
            String nickname = jsonObject.getString("nickName");
            int sex = jsonObject.getInt("sex");
            String resourceUrl = jsonObject.getString("resourceUrl");
            String email = jsonObject.getString("email");
            String province = jsonObject.getString("province");
            String city = jsonObject.getString("city");
            String county = jsonObject.getString("county");
            String invitationCode = jsonObject.getString("invitationCode");
            String inviterInvitationCode = jsonObject.getString("inviterInvitationCode");
            String shareUrl = jsonObject.getString("shareUlr");
            String personalitySigne = jsonObject.has("personalitySigne") ? jsonObject.getString("personalitySigne") : "";
            String userId = jsonObject.getString("userId");
            long timestamp = jsonObject.has("timestamp") ? jsonObject.getLong("timestamp") : 0;
            user.setUserId(id);
            user.setPhone(mobilephone);
            user.setUsername(nickname);
            user.setGender(sex + "");
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setPersonsigne(personalitySigne);
            user.setUserIdStr(userId);
            user.setTimestamp(timestamp);
            JSONArray thirdPlatformArray = jsonObject.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> list = new ArrayList<>();
                user.setBindThirdPlatforms(list);
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject temp1 = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(temp1.getInt("platformFlag"));
                    if (type != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        String openid = temp1.getString("openid");
                        String nickName = temp1.getString("nickName");
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickName);
                        thirdPlatform.setPlatformType(type);
                        list.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    public static int boundOrRemoveBoundOpenid(String json) {
        // Empty input and any parse failure both return 0, the same as a response carrying suc =
        // 0.
        if (TextUtils.isEmpty(json)) return 0;
        int bound = 0;
        try {
            JSONObject object = new JSONObject(json);

            // The flag is read from data.suc on the raw JSON, not from filterData's result.
            bound = object.getJSONObject("data").getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bound;
    }

    public static List<UserReceiveAddress> getAddresses(String json) {
        // A parse error returns the addresses collected so far, and an empty list if it happens
        // before the first one.
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            for (int k = 0; k < jsonArray.length(); k++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = jsonArray.getJSONObject(k);
                String id = jsonObject.getString("id");
                // The receiver name is read from the key "nice".
                String name = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                boolean isDefault;
                // Only the value 1 marks the default address. Any other number means not default.
                if (1 == isDefaultAddress) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                address.setAddressId(id);
                address.setReceiverName(name);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(isDefault);

                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 解析签到日期
     */
    public static List<String> getSignedDates(String json) {
        // Dates are kept as the raw signtime strings, in server order. A failure returns the dates
        // parsed so far.
        List<String> dates = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String date = temp.getString("signtime");
                dates.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    public static List<Content> listAwardLogsByMemberId(String json) {

        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        try {
            List<Content> list = new ArrayList<>();
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content content = new Content();
                    JSONObject tmp = jsonArray.getJSONObject(i);
                    int id = tmp.getInt("id");
                    String raffleName = tmp.getString("raffleName");
                    String drawTime = tmp.getString("drawTime");
                    String awardid = tmp.getString("awardId");
                    String awardName = tmp.getString("awardName");
                    String award = tmp.getString("award");
                    String resourceUrl = tmp.getString("resourceUrl");
                    int luckerStatus = tmp.getInt("luckerStatus");
                    String awardRule = tmp.getString("awardRule");

                    content.setId(id);
                    content.setTitle(raffleName);
                    // drawTime is stored as the start time, and luckerStatus below becomes the
                    // status.
                    content.setStartTime(drawTime);
                    content.setAwardid(awardid);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(resourceUrl);
                    content.setStatus(luckerStatus);
                    content.setAwardRule(awardRule);

                    list.add(content);
                }
            }
            // Unlike the other list parsers, a failure here discards the entries already parsed
            // and the method returns null, while empty input gives an empty list.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Comment> getTVComments(String json) {
        // Empty input returns null, while a parse error returns the comments added before it.
        if (TextUtils.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(jsonObj.getString("id"));
                comment.setMemberId(jsonObj.getInt("memberid"));
                comment.setText(jsonObj.getString("commentContent"));
                // The display string createdTimeDescription is stored as is, unlike getComments,
                // which formats a numeric time.
                comment.setCreateTime(jsonObj.getString("createdTimeDescription"));
                comment.setMemberName(jsonObj.getString("memberNickName"));
                comment.setMemberImg(jsonObj.getString("portraitUrl"));
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Category> getCommodityCate(String json) {
        // Empty input returns null. A failure in any form, including a child entry, returns the
        // categories completed so far.
        if (TextUtils.isEmpty(json)) return null;

        List<Category> list = new ArrayList<>();

        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    int id = jsonObj.getInt("id");
                    String name = jsonObj.getString("name");
                    // The parent count is read from commodityTotal, while each child's count comes
                    // from commodityCount.
                    int commodityCount = jsonObj.getInt("commodityTotal");
                    List<Category> childs = new ArrayList<>();
                    JSONArray childJsonArray = jsonObj.getJSONArray("children");
                    if (!isEmptyJSONArray(childJsonArray)) {
                        for (int k = 0; k < childJsonArray.length(); k++) {
                            JSONObject temp = childJsonArray.getJSONObject(k);
                            Category child = new Category();
                            child.setId(temp.getInt("id"));
                            child.setName(temp.getString("name"));
                            child.setCommodityCount(temp.getInt("commodityCount"));
                            childs.add(child);
                        }
                    }
                    // A category is only added after all its children parse, so a bad child drops
                    // that category and every later one. The list parsed up to that point is still
                    // returned.
                    Category category = new Category();
                    category.setId(id);
                    category.setName(name);
                    category.setCommodityCount(commodityCount);
                    category.setChildCg(childs);
                    list.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Product> listCommodity(String json) {
        // Empty input returns null, while a parse error returns the products read before it.
        if (TextUtils.isEmpty(json)) return null;
        List<Product> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObj.getInt("id"));
                product.setName(jsonObj.getString("name"));
                product.setPicUrl(jsonObj.getString("picUrl"));
                // Price and remaining stock are read as ints.
                product.setPrice(jsonObj.getInt("price"));
                product.setRemain(jsonObj.getInt("remain"));
                list.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
