package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Huodong;
import com.daltator.shishiyaowen.bean.HuodongDetail;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Integral;
import com.daltator.shishiyaowen.bean.SponsorUrlListItem;
import com.daltator.shishiyaowen.bean.UserBookInData;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoliaoContent;
import com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem;
import com.daltator.shishiyaowen.ui.huodong.bean.ContentDetailBean;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItem;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItemFile;
import com.daltator.shishiyaowen.ui.huodong.bean.HuodongVote;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that map server JSON into beans. Most run the response through filterData first,
 * but listKeyword, listCategoryByParentId and listApprovedProgramByCategoryId read the raw text as
 * a JSON object. What each method returns for empty input and on failure differs, so callers must
 * check each one.
 */
public class JsonParser {

    /**
     * Reads the "list" array of score entries. Returns null for a null or empty response, but a
     * list in every other case, even when parsing fails.
     */
    public static List<Integral> getIntegralData(String response){
        List<Integral> list = new ArrayList<Integral>();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            JSONArray array = (JSONArray) obj.getJSONArray("list");
            if(!isEmptyJSONArray(array)){
                for(int i = 0; i < array.length(); i++){
                    Integral it = new Integral();
                    JSONObject itArray = array.getJSONObject(i);
                    String content = null,score = null,time = null;
                    content = itArray.getString("content");
                    score = itArray.getString("score");
                    time = itArray.getString("createdTime");
                    it.setContent(content);
                    it.setCreation_time(time);
                    it.setScore(score);
                    list.add(it);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the list still holds the entries parsed before the failing one, so
        // a partial list can be returned.
        return list;
    }

    /**
     * Reads only "signtime" from each entry of "list". It follows the same null and partial-list
     * rules as getIntegralData.
     */
    public static List<UserBookInData> getUserBookInData(String response){
        List<UserBookInData> list = new ArrayList<UserBookInData>();
        if(TextUtils.isEmpty(response))
            return null;
        try{
            JSONObject obj = filterData(response);
            JSONArray array = obj.getJSONArray("list");
            if(!isEmptyJSONArray(array)){
                for(int i = 0; i < array.length(); i++){
                    JSONObject itObj = array.getJSONObject(i);
                    UserBookInData it = new UserBookInData();
                    String signtime = itObj.getString("signtime");
                    it.setSigntime(signtime);
                    list.add(it);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Parses one page of activities. Returns null only for an empty response. On a JSONException
     * the Huodong is still returned with whatever was set before the failure.
     */
    public static Huodong getHuodongData(String response){
        Huodong hd = new Huodong();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            int total = obj.getInt("total");
            int pageNo = obj.getInt("pageNo");
            int count = obj.getInt("count");
            // Paging values are set before the array is read, so they are kept even if an entry
            // fails.
            hd.setTotal(total);
            hd.setPageNo(pageNo);
            hd.setCount(count);
            JSONArray array = (JSONArray) obj.getJSONArray("activityList");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for(int i = 0; i < array.length(); i++){
                HuodongListItem it = new HuodongListItem();
                JSONObject itArray = array.getJSONObject(i);
                int id = itArray.getInt("id");
                String activityName = itArray.getString("activityName");
                String activityTime = itArray.getString("activityTime");
                String startTime = itArray.getString("startTime");
                String endTime = itArray.getString("endTime");
                String subject = itArray.getString("subject");
                String form = itArray.getString("form");
                String pictureUrl = itArray.getString("pictureUrl");
                String status = itArray.getString("status");
                String description = itArray.getString("description");
                String address = itArray.getString("address");
                String city = itArray.getString("city");
                int participantsNumber = itArray.getInt("participantsNumber");
                String shareUrl = itArray.getString("shareUrl");
                it.setActivityName(activityName);
                it.setActivityTime(activityTime);
                it.setId(id);
                it.setStartTime(startTime);
                it.setEndTime(endTime);
                it.setSubject(subject);
                it.setForm(form);
                it.setPictureUrl(pictureUrl);
                it.setStatus(status);
                it.setDescription(description);
                it.setAddress(address);
                it.setCity(city);
                it.setParticipantsNumber(participantsNumber);
                it.setShareUrl(shareUrl);

                // In this response each sponsor carries "sponsor" and "linkAddress". The detail
                // response uses other key names for the same fields.
                JSONArray jsonArray = itArray.getJSONArray("sponsorUrlList");
                List<SponsorUrlListItem> sponsorlist = new ArrayList<SponsorUrlListItem>();
                for(int j = 0; j < jsonArray.length(); j++){
                    SponsorUrlListItem sponsorUrlListItem = new SponsorUrlListItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String sponsor = jsonObject.getString("sponsor");
                    String linAddress = jsonObject.getString("linkAddress");
                    sponsorUrlListItem.setSponsor(sponsor);
                    sponsorUrlListItem.setLinkAddress(linAddress);
                    sponsorlist.add(sponsorUrlListItem);
                }

                it.setSponsorUrlList(sponsorlist);
                list.add(it);
            }
            // The activity list is attached only after every entry has parsed. One bad entry means
            // this call never attaches a list.
            hd.setActivityList(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hd;
    }

    /**
     * Parses the activities joined by the user. Returns null both for an empty response and on a
     * JSONException, never a partial list.
     */
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String response){
        try {
        if(TextUtils.isEmpty(response))
            return null;
            JSONObject obj = filterData(response);
            JSONArray array = obj.getJSONArray("list");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for(int i = 0; i < array.length(); i++){
                HuodongListItem it = new HuodongListItem();
                JSONObject itArray = array.getJSONObject(i);
                int id = itArray.getInt("id");
                String activityName = itArray.getString("activityName");
                String activityTime = itArray.getString("activityTime");
                // activityTime holds the start and end joined by '~'. It is split at the first
                // '~', so "A~B" gives start "A" and end "B". The full string is also kept.
                int index = activityTime.indexOf('~');
                String startTime = activityTime.substring(0,index);
                String endTime = activityTime.substring(index+1);
                String status = itArray.getString("status");
                int checkStatus = itArray.getInt("checkStatus");
                String pictureUrl = itArray.getString("pictureUrl");
                it.setActivityName(activityName);
                it.setActivityTime(activityTime);
                it.setId(id);
                it.setStartTime(startTime);
                it.setEndTime(endTime);
                it.setPictureUrl(pictureUrl);
                it.setStatus(status);
                it.setCheckStatus(checkStatus);
                list.add(it);
            }
                return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses one activity's detail. Returns null only for an empty response. After a JSONException
     * the partly filled HuodongDetail is still returned, so fields after the failure keep their
     * defaults.
     */
    public static HuodongDetail getHuodongDetailData(String response){
        HuodongDetail hdDetail = new HuodongDetail();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            // All scalar fields are read before any setter runs. If one of these reads throws,
            // none of them reach hdDetail.
            int id = obj.getInt("id");
            String activityName = obj.getString("activityName");
            int applyCount = obj.getInt("applyCount");
            int participantsNumber = obj.getInt("participantsNumber");
            String startTime = obj.getString("startTime");
            String endTime = obj.getString("endTime");
            String subject = obj.getString("subject");
            String form = obj.getString("form");
            String address = obj.getString("address");
            double longitude = obj.getDouble("longitude");
            double latitude = obj.getDouble("latitude");
            String pictureUrl = obj.getString("pictureUrl");
            String shareUrl = obj.getString("shareUrl");
            String status = obj.getString("status");
            String description = obj.getString("description");
            boolean isSupportApply = obj.getBoolean("isSupportApply");
            boolean isSupportSignUp = obj.getBoolean("isSupportSignUp");
            boolean isApplyValid = obj.getBoolean("isApplyValid");
            boolean isVoteValid = obj.getBoolean("isVoteValid");
            int applyType = obj.getInt("applyType");
            // applyFormType is read with 2 as its fallback value.
            int applyFormType = obj.getInt("applyFormType", 2);
            String liveRoomId = obj.getString("liveRoomId");
            int signUpRaffleId = obj.getInt("signUpRaffleId");
            int applyRaffleId = obj.getInt("applyRaffleId");
            int applyRaffleTimes = obj.getInt("applyRaffleTimes");
            String activityDetail = obj.getString("activityDetail");
            // The server key is "relatedSignedRaffleId". The local name differs, but the value is
            // stored through setRelatedSignedRaffleId.
            int liveSignUpRaffleId = obj.getInt("relatedSignedRaffleId");

            int raffleId = obj.getInt("raffleId");
            int raffleForm = obj.getInt("raffleForm");
            int isMultiselect = obj.getInt("isMultiselect");
            int multiselectNumber = obj.getInt("multiselectNumber");
            int voteTimes = obj.getInt("voteTimes");

            hdDetail.setId(id);
            hdDetail.setActivityName(activityName);
            hdDetail.setApplyCount(applyCount);
            hdDetail.setParticipantsNumber(participantsNumber);
            hdDetail.setStartTime(startTime);
            hdDetail.setEndTime(endTime);
            hdDetail.setSubject(subject);
            hdDetail.setForm(form);
            hdDetail.setAddress(address);
            hdDetail.setLongitude(longitude);
            hdDetail.setLatitude(latitude);
            hdDetail.setPictureUrl(pictureUrl);
            hdDetail.setShareUrl(shareUrl);
            hdDetail.setStatus(status);
            hdDetail.setDescription(description);
            // The server's "isSupportApply" flag is stored as the need-apply flag.
            hdDetail.setIsNeedApply(isSupportApply);
            hdDetail.setIsSupportSignUp(isSupportSignUp);
            hdDetail.setIsApplyValid(isApplyValid);
            hdDetail.setIsVoteValid(isVoteValid);
            hdDetail.setApplyFormType(applyFormType);
            //配置直播需要的参数
            if(applyType==1 || applyType==3)
            {
                // applyType itself is not stored. Only whether it is 1 or 3 is kept, and that
                // marks the activity as live sign-up.
                hdDetail.setIsLiveSignUp(true);
            }else {
                hdDetail.setIsLiveSignUp(false);
            }
            hdDetail.setApplyFormType(applyFormType);
            hdDetail.setLiveRoomId(liveRoomId);
            hdDetail.setRelatedSignedRaffleId(liveSignUpRaffleId);

            hdDetail.setRaffleId(raffleId);
            hdDetail.setRaffleForm(raffleForm);
            hdDetail.setSignUpRaffleId(signUpRaffleId);
            hdDetail.setApplyRaffleId(applyRaffleId); 
            hdDetail.setApplyRaffleTimes(applyRaffleTimes);
            hdDetail.setActivityDetail(activityDetail);
            hdDetail.setIsMultiselect(isMultiselect);
            hdDetail.setMultiselectNumber(multiselectNumber);
            hdDetail.setVoteTimes(voteTimes);

            // Detail sponsors use "sponsorName" and "sponsorURL". These go into the same sponsor
            // and link fields that getHuodongData fills from "sponsor" and "linkAddress".
            JSONArray array = obj.getJSONArray("sponsorUrlList");
            List<SponsorUrlListItem> list = new ArrayList<SponsorUrlListItem>();
            for(int i = 0; i < array.length(); i++){
                SponsorUrlListItem it = new SponsorUrlListItem();

                JSONObject itArray = array.getJSONObject(i);
                int idItem = itArray.getInt("id");
                String sponsorName = itArray.getString("sponsorName");
                String linkAddress = itArray.getString("sponsorURL");
                String sponsorThumbnail = itArray.getString("sponsorThumbnail");
                int sponsorResourceId = itArray.getInt("sponsorResourceId");
                it.setId(idItem);
                it.setSponsor(sponsorName);
                it.setLinkAddress(linkAddress);
                it.setSponsorResourceId(sponsorResourceId);
                it.setSponsorThumbnail(sponsorThumbnail);
                list.add(it);
            }
            hdDetail.setSponsorUrlList(list);


            //backers赞助商



            JSONArray jsonArrayBackers = obj.getJSONArray("backers");
            // Sections are read in this order: sponsors, backers, organizers, ad videos, vote. A
            // failure in one skips every later section, while earlier ones stay set.
            List<com.daltator.shishiyaowen.ui.huodong.bean.BackerItem> list_backer = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.BackerItem>();

            for(int i=0;i<jsonArrayBackers.length();i++)
            {
                com.daltator.shishiyaowen.ui.huodong.bean.BackerItem item_bck = new com.daltator.shishiyaowen.ui.huodong.bean.BackerItem();
                JSONObject jsonObjectIt = jsonArrayBackers.getJSONObject(i);
                int bIdtem = jsonObjectIt.getInt("id");
                String bBackerName = jsonObjectIt.getString("backerName");
                String bBackerURL = jsonObjectIt.getString("backerURL");
                int bBackerResourceId = jsonObjectIt.getInt("backerResourceId");
                String bBackerThumbnail = jsonObjectIt.getString("backerThumbnail");
                item_bck.setId(bIdtem);
                item_bck.setBackerName(bBackerName);
                item_bck.setBackerURL(bBackerURL);
                item_bck.setBackerResourceId(bBackerResourceId);
                item_bck.setBackerThumbnail(bBackerThumbnail);
                list_backer.add(item_bck);

            }

            hdDetail.setBackers(list_backer);


            //organizers组织者



            JSONArray jsonArrayOrganizers = obj.getJSONArray("organizers");
            List<com.daltator.shishiyaowen.ui.huodong.bean.Organizers> list_organizers = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.Organizers>();

            for(int i=0;i<jsonArrayOrganizers.length();i++)
            {
                com.daltator.shishiyaowen.ui.huodong.bean.Organizers it_g = new com.daltator.shishiyaowen.ui.huodong.bean.Organizers();
                JSONObject jsonObjects = jsonArrayOrganizers.getJSONObject(i);
                int orIdtem = jsonObjects.getInt("id");
                String orOrganizerName = jsonObjects.getString("organizerName");
                String orOrganizerURL = jsonObjects.getString("organizerURL");
                int orOrganizerResourceId = jsonObjects.getInt("organizerResourceId");
                String orOrganizerThumbnail = jsonObjects.getString("organizerThumbnail");
                it_g.setId(orIdtem);
                it_g.setOrganizerName(orOrganizerName);
                it_g.setOrganizerURL(orOrganizerURL);
                it_g.setOrganizerResourceId(orOrganizerResourceId);
                it_g.setOrganizerThumbnail(orOrganizerThumbnail);
                list_organizers.add(it_g);

            }

            hdDetail.setOrganizers(list_organizers);

            JSONArray jsonArrayAdVideos = obj.getJSONArray("adVideo");
            List<com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem> list_adVideo = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem>();

            for(int i=0;i<jsonArrayAdVideos.length();i++)
            {
                AdVideoItem it_adv = new AdVideoItem();
                JSONObject jsonObjects = jsonArrayAdVideos.getJSONObject(i);
                int avResourceId = jsonObjects.getInt("resourceId");
                String avUrl = jsonObjects.getString("url");
                int avTranscodeStatus = jsonObjects.getInt("transcodeStatus");
                String avCoverUrl = jsonObjects.getString("coverUrl");
                it_adv.setResourceId(avResourceId);
                it_adv.setUrl(avUrl);
                it_adv.setTranscodeStatus(avTranscodeStatus);
                it_adv.setCoverUrl(avCoverUrl);
                list_adVideo.add(it_adv);

            }

            hdDetail.setAdVideo(list_adVideo);


            {

                // Only the two ids are kept from the vote object.
                JSONObject voteDetail = obj.getJSONObject("vote");
                HuodongVote hv = new HuodongVote();
                int voteId = voteDetail.getInt("voteId");
                int voteRaffleId = voteDetail.getInt("voteRaffleId");
                hv.setVoteId(voteId);
                hv.setVoteRaffleId(voteRaffleId);

                hdDetail.setVote(hv);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hdDetail;
    }


    /**
     * Parses one entry of an activity's join list. Unlike getHuodongDetailData, any JSONException
     * yields null rather than a partial bean.
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String response){
        ContentDetailBean hdjoindetailitme= new ContentDetailBean();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            int id = obj.getInt("id");
            int memberId = obj.getInt("memberId");
            int topTimes = obj.getInt("topTimes");
            String title = obj.getString("title");
            String profile = obj.getString("profile");
            String applyTime = obj.getString("applyTime");
            String memberNickName = obj.getString("memberNickName");
            String memberProfile = obj.getString("memberProfile");
            String shareUrl = obj.getString("shareUrl");
            hdjoindetailitme.setId(id);
            hdjoindetailitme.setMemberId(memberId);
            hdjoindetailitme.setTopTimes(topTimes);
            hdjoindetailitme.setTitle(title);
            hdjoindetailitme.setProfile(profile);
            hdjoindetailitme.setShareUrl(shareUrl);
            hdjoindetailitme.setApplyTime(applyTime);
            hdjoindetailitme.setMemberNickName(memberNickName);
            hdjoindetailitme.setMemberProfile(memberProfile);

            JSONArray jsonArrayCustom = obj.getJSONArray("custom");
            List<CustomeItem> customItemList = new ArrayList<CustomeItem>();

            for(int i=0;i<jsonArrayCustom.length();i++)
            {
                JSONObject jsonObjectIt = jsonArrayCustom.getJSONObject(i);
                CustomeItem customeItem = new CustomeItem();
                int customType = jsonObjectIt.getInt("customType");
                String customUUID = jsonObjectIt.getString("customUUID");
                String displayName = jsonObjectIt.getString("displayName");

                // Both lists are created for every item, but only the one that matches customType
                // is used.
                List<String> valueTypeOneList = new ArrayList<String>();
                List<CustomeItemFile> valueTypeFiveFileList = new ArrayList<CustomeItemFile>();


                // customType decides the shape of "value". Types 1 to 3 hold a string, 4 an array
                // of strings, and 5 an array of file objects with video size. Any other type gets
                // no value, but the item is still added with its UUID, name and type.
                if(1==customType || 2==customType || 3==customType)
                {

                    String valueString = jsonObjectIt.getString("value");
                    customeItem.setValue(valueString);
                }
                else if(4==customType)
                {
                    JSONArray valueArrayValues = jsonObjectIt.getJSONArray("value");

                    for(int k=0;k<valueArrayValues.length();k++)
                    {
                        String valueArrayItem = valueArrayValues.getString(k);
                        valueTypeOneList.add(valueArrayItem);
                    }
                    customeItem.setValue(valueTypeOneList);
                }
                else if(5==customType)
                {
                    JSONArray valueArrayValues = jsonObjectIt.getJSONArray("value");

                    for(int k=0;k<valueArrayValues.length();k++)
                    {


                            CustomeItemFile customeItemFile = new CustomeItemFile();
                            JSONObject videoObject = valueArrayValues.getJSONObject(k);

                            int resourceId = videoObject.getInt("resourceId");
                            int transcodeStatus = videoObject.getInt("transcodeStatus");
                            String url = videoObject.getString("url");
                            String coverUrl = videoObject.getStringHuodong("coverUrl");
                            int videoWidth = videoObject.getInt("videoWidth");
                            int videoHeight = videoObject.getInt("videoHeight");
                            customeItemFile.setVideoWidth(videoWidth);
                            customeItemFile.setVideoHeight(videoHeight);
                            customeItemFile.setResourceId(resourceId);
                            customeItemFile.setTranscodeStatus(transcodeStatus);
                            customeItemFile.setUrl(url);
                            customeItemFile.setCoverUrl(coverUrl);
                            valueTypeFiveFileList.add(customeItemFile);
                    }
                    customeItem.setValue(valueTypeFiveFileList);
                }


                    customeItem.setCustomUUID(customUUID);
                    customeItem.setDisplayName(displayName);
                    customeItem.setCustomType(customType);
                    customItemList.add(customeItem);



            }
            hdjoindetailitme.setCustom(customItemList);
        } catch (JSONException e) {
            e.printStackTrace();


            // Returning null here discards the items parsed before the failure.
            return null;
        }
        return hdjoindetailitme;
    }

    /**
     * Parses "keywords" straight from the response, without filterData. Returns null for an empty
     * response and a possibly partial list on a JSONException.
     */
    public static List<String> listKeyword(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        List<String> keywordList = new ArrayList<String>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("keywords");

            for (int i = 0; i < array.length(); i++) {
                // Each entry is expected to be a JSON string, because it is cast directly.
                keywordList.add((String) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keywordList;
    }

    //栏目
    public static List<Column> listCategoryByParentId(String response){
        // Reads child categories from "category". A missing "id" becomes 0 and a missing "name"
        // becomes null. Returns null for empty input and a possibly partial list on failure.
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        List<Column> columnList = new ArrayList<Column>();
        try{
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("category");
            for(int i = 0; array != null && i < array.length(); i++){
                Column infoItem = null;
                JSONObject itemObj = array.getJSONObject(i);
                int id = itemObj.has("id") ? itemObj.getInt("id") : 0;
                String name = itemObj.has("name") ? itemObj.getString("name") : null;
                infoItem = new Column();
                infoItem.setName(name);
                infoItem.setId(id);
                columnList.add(infoItem);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;

    }

    /**
     * Reads approved programs from "programList". A null or empty response gives an empty list,
     * while a JSONException gives null, so callers can tell the two apart.
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId
            (String response){
        List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
        String jsonDate = response;
        if(jsonDate == null || jsonDate.equals(""))
            return list;
        try{
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("programList");
            for(int i = 0; array != null && i < array.length(); i++){
                JSONObject itemObj = array.getJSONObject(i);
                // Absent optional keys fall back to "" for strings and 0 for numbers. The
                // exception is picUrl, which falls back to null. createTime has no fallback, so it
                // must be present.
                int id = itemObj.has("id") ? itemObj.getInt("id") : 0;
                String title = itemObj.has("title")?itemObj.getString("title"):"";
                String keyWord = itemObj.has("keyWord")?itemObj.getString("keyWord"):"";
                String site = itemObj.has("site")?itemObj.getString("site"):"";
                String discloseMember
                        = itemObj.has("discloseMember")?itemObj.getString("discloseMember") :"";
                String description = itemObj.has("description") ? itemObj.getString("description"):"";
                String videoStreamId = itemObj.has("videoStreamId") ? itemObj.getString
                        ("videoStreamId"):"";
                int audioStreamId = itemObj.has("audioStreamId") ? itemObj.getInt
                        ("audioStreamId"):0;
                String picFileId = itemObj.has("picFileId") ? itemObj.getString
                        ("picFileId"):"";
                String createTime = itemObj.getString("createTime");
                String picUrl = itemObj.has("picUrl") ? itemObj.getString
                        ("picUrl"):null;
                String userPhoto = itemObj.has("userphoto") ? itemObj.getString(
                        "userphoto") : "";
                int status = itemObj.has("status") ? itemObj.getInt("status") : 0;
                BaoliaoContent bc = new BaoliaoContent();
                bc.setId(id);
                bc.setTitle(title);
                bc.setTags(keyWord);
                bc.setAddress(site);
                bc.setUsername(discloseMember);
                bc.setTimeInssue(createTime);
                // The raw createTime is kept as the issue time and is also turned into a humanized
                // display string.
                bc.setTime(Utils.getHumanizationTimeBL(createTime));
                bc.setImgUrl(picUrl);
                bc.setMessage(description);
                bc.setVideoId(videoStreamId);
                bc.setAudioId(audioStreamId);
                bc.setPicFileId(picFileId);
                bc.setStatus(status);
                bc.setUserPhoto(userPhoto);
                // picUrlList is parsed only when its text contains '[', so a value that is not an
                // array is skipped. In that case the image list is never set on the bean.
                if(itemObj.has("picUrlList")&&itemObj.getString("picUrlList").contains("[")){
                    JSONArray urlArray = itemObj.getJSONArray("picUrlList");
                    List<String> imgUrlsList =  new ArrayList<>();
                    for (int j=0; j<urlArray.length(); j++)
                    {
                        // Each element is an object whose "picUrl" holds the image address.
                        JSONObject imgurl = urlArray.getJSONObject(j);
                        String imgurlin = imgurl.getString("picUrl");
                        imgUrlsList.add(imgurlin);
                    }
                    bc.setImgUrlList(imgUrlsList);
                }

                list.add(bc);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }



}
