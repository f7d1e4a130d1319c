/*
 * A single wide, mutable bean shared by every content kind. Each kind fills only the fields it
 * needs and leaves the rest at Java defaults. Besides plain accessors it derives several values.
 * getType and getContentType fill each other in when only one was set, and getRealId chooses
 * contentId or id by type. The image getters fall back from the explicit URL to the images list,
 * and the three pay checks parse the comma-separated payType. It also answers the Shareable
 * getters and builds a Top record keyed by id and content type.
 */
package com.daltator.shishiyaowen.bean;

import android.text.TextUtils;

import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 内容（新闻、视频、图集、直播、活动、抽奖、问卷等各类内容共用），以 Intent extra "content" 传递。
 */
public class Content implements Shareable, Serializable {

    // 支付方式取值（payType 中以逗号分隔）
    private static final String PAY_ALIPAY = "Alipay";
    /**
     * hasPayType compares against these constants case-insensitively after trimming, so a value
     * like " wechat" also counts.
     */
    private static final String PAY_WECHAT = "WeChat";
    // 直播状态：1 未开始，2 直播中，3 回放
    private static final int STATUS_LIVING = 2;

    /**
     * Two identifiers coexist. getRealId chooses between id and contentId by type, while toTop and
     * getRelatedContentById always use id.
     */
    private int id;
    private int contentId;
    /**
     * 0 means unset. getContentType then falls back to the numeric value of type, if type is set.
     */
    private int contentType;
    /**
     * The explicit type. When it is null, getType derives a type from contentType on every call.
     */
    private Type type;
    private int countId; // 专题等上级内容的 contentId
    private String code;
    private String title;
    /**
     * getShareSubTitle uses summary whenever subtitle is null or zero-length.
     */
    private String subtitle;
    private String summary;
    private String description;
    private String introduction;
    private String text;
    private String details;
    private String source;
    private String reporter;
    private String editorName;
    private String publishTime;
    private String imgUrl;
    /**
     * Stored as given. Nothing here keeps it equal to images.size().
     */
    private int imgCount;
    /**
     * Supplies the fallback for getImgUrl and getImgUrlBig. A null entry is treated as a missing
     * image rather than causing a NullPointerException.
     */
    private List<Image> images;
    private List<String> pictureUrls;
    private String shareUrl;
    private String linkUrl;
    private String singleStyle;
    private int styleType;
    private int specialType;
    private int isSpecialContent; // 1 专题内容，2 荐文
    private int fromFlag;
    private int contentTag;
    private int stickStatus;
    private int isCollect; // 0 未收藏，1 已收藏
    private boolean isAllowComment;
    private boolean isHasTopView;
    private int commentCount;
    private int topCount;
    private int playCount;
    private int points;
    private String duration;
    private String city;
    private String address;
    private String rootJson; // 原始 JSON
    private String mediaId;
    private String mediaName;
    private String mediaHeadUrl;
    private String memberNickname;
    private String memberResourceUrl;
    private String nodeCode;
    private int nodeUserId;
    private int channelId;
    private String channelPicUrl;
    /**
     * Java serialization of a Content also serializes the nested objects and lists below, so any
     * non-null one must itself be serializable.
     */
    private PlayInfoBean playInfoBean;
    private TemplateStyle templateStyle;
    /**
     * getAd() exposes only the first element. getAds() returns this same list object, so changes
     * made through it are visible here.
     */
    private List<Ad> ads;
    /**
     * Has a setter but no getter. getCommentById is the only way this class reads it.
     */
    private List<Comment> topComments;
    private List<Content> relatedContents;
    private List<Content> classifyContents;
    /**
     * hasSegments treats a null list and an empty list the same way.
     */
    private List<Segment> segments;
    private boolean existStream;
    private boolean myShow;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * iSLivePlay compares this exactly against STATUS_LIVING, so every other value, including the
     * default 0, reads as not live.
     */
    private int status;
    private int partCount;
    private int participantsNumber;
    private int involvementNumber;
    private String replayUrl;
    private String relatedVideoPlayUrl;
    /**
     * Each related or bound id stays 0 while unset. Nothing here tells an unset id apart from an
     * id of 0.
     */
    private int relatedVoteId;
    private int relatedVoteRaffleId;
    private int relatedRaffleId;
    private int relatedRaffleChance;
    private int bindRaffleId;
    private int bindRaffleForm;
    /**
     * The flag and its option list are set independently. Nothing here requires flowersOption to
     * be non-null when supportFlowers is true, and the same holds for supportDonation and
     * donationOption.
     */
    private boolean supportFlowers;
    private List<Flower> flowersOption;
    private boolean supportDonation;
    private boolean supportCustom;
    private List<Reward> donationOption;
    private boolean supportBarrage;
    private String payType; // Alipay / WeChat，两者都支持时以逗号分隔
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    private int backerResourceId;
    private List<Content> mBackersList;
    private int lottery_type;
    private int raffleId;
    private int raffleType;
    private int raffleForm;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;
    private int surplusTimes;
    private int result;
    private String awardid;
    private String awardName;
    private int awardType;
    private int awardNum;
    private String award;
    private String awardRule;
    private boolean isDraw;
    private boolean isDrawRaffle;
    private boolean isGrade;
    private boolean isSubmitDraw;
    private boolean isMemberInfo;
    private boolean isMultiagent;
    private boolean isAnswer;
    private boolean isdefult;
    private int isMemberName;
    private int isMemberPhone;
    private int isOrganization;
    private int isOrganizationCode;
    private int isDepartment;
    private int drawMingrade;
    private int relatedGradeDrawid;
    private int relatedSubmitDrawid;
    private String focusPicUrl;
    private int focusPictureId;
    private int questionnaireId;
    private int questionAnswerId;
    private int anwserNum;
    private int mostOptions;
    /**
     * Stored without checking that minWordcount is at most maxWordcount.
     */
    private int maxWordcount;
    private int minWordcount;
    private boolean supportPicture;
    private int score;
    private String fillingTitle;
    private String fillingJson;
    private String questChar;
    private int dataResourceid;
    private String dataPath;
    private String mainbodyName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public int getCountId() {
        return countId;
    }

    /**
     * Returns the same countId as getCountId; both names read one field.
     */
    public int getCountID() {
        return countId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    /**
     * Returns the int code, not a boolean. It is 0 when never set.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isAllowComment() {
        return isAllowComment;
    }

    public void setIsAllowComment(boolean isAllowComment) {
        this.isAllowComment = isAllowComment;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public boolean isExistStream() {
        return existStream;
    }

    public void setExistStream(boolean existStream) {
        this.existStream = existStream;
    }

    public void setMyShow(boolean myShow) {
        this.myShow = myShow;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean isDrawRaffle) {
        this.isDrawRaffle = isDrawRaffle;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean isGrade) {
        this.isGrade = isGrade;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    /**
     * 未设置 type 时按 contentType 推断。
     */
    public Type getType() {
        // An explicitly set type wins even when contentType holds a different kind.
        if (type != null) {
            return type;
        }
        // Recomputed on each call without caching, so a later setContentType changes the result
        // for as long as type stays null.
        return Type.valueOf(contentType);
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Replaces the current type with whatever Type.valueOf returns. If that is null, getType falls
     * back to contentType again.
     */
    public void setType(int type) {
        this.type = Type.valueOf(type);
    }

    /**
     * 未设置 contentType 时取 type 的数值。
     */
    public int getContentType() {
        // Only 0 counts as unset. Any non-zero contentType is returned as is, even if it differs
        // from type. This reads the type field directly rather than calling getType, and getType
        // reads the contentType field, so the two never recurse into each other.
        if (contentType == 0 && type != null) {
            return type.value();
        }
        return contentType;
    }

    /**
     * 按类型取标识：外链等以 contentId 标识，其余以 id 标识。
     */
    public int getRealId() {
        // Goes through getType(), so a type derived from contentType also decides the result.
        Type t = getType();
        // A type whose isUseRealId() is false yields contentId. A type reporting true, or no type
        // at all, yields id.
        if (t != null && !t.isUseRealId()) {
            return contentId;
        }
        return id;
    }

    /**
     * imgUrl 为空时取第一张图片。
     */
    public String getImgUrl() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so either falls through to
        // the first image, and that result can itself be null.
        if (TextUtils.isEmpty(imgUrl)) {
            return getImgUrl(0);
        }
        return imgUrl;
    }

    /**
     * 第 index 张图片地址，越界或没有图片时返回 null。
     */
    public String getImgUrl(int index) {
        // Every failure case returns null instead of throwing: a null list, a negative or
        // too-large index, or a null element. For example, index 2 on a two-element list fails the
        // size check.
        if (images == null || index < 0 || index >= images.size() || images.get(index) == null) {
            return null;
        }
        return images.get(index).getImgUrl();
    }

    /**
     * 第一张图片的大图，没有时取 getImgUrl()。
     */
    public String getImgUrlBig() {
        // Falls back when the list is null or empty, when the first image is null, or when its big
        // URL is null or zero-length. The fallback then tries imgUrl first and the first image's
        // small URL second, so the result can still be null.
        if (images != null && images.size() > 0 && images.get(0) != null
                && !TextUtils.isEmpty(images.get(0).getImgUrlBig())) {
            return images.get(0).getImgUrlBig();
        }
        return getImgUrl();
    }

    /**
     * 第一条广告，没有时返回 null。
     */
    public Ad getAd() {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        return ads.get(0);
    }

    public boolean hasSegments() {
        return segments != null && !segments.isEmpty();
    }

    /**
     * 在热门评论中按评论 id 查找。
     */
    public Comment getCommentById(String commentId) {
        // Null-safe on both sides: a null list or id returns null, and null entries are skipped.
        // Ids match only by exact String.equals, so "12" does not match " 12".
        if (topComments == null || commentId == null) {
            return null;
        }
        for (Comment comment : topComments) {
            if (comment != null && commentId.equals(comment.getId())) {
                return comment;
            }
        }
        return null;
    }

    /**
     * 在相关阅读中按 id 查找。
     */
    public Content getRelatedContentById(Integer id) {
        // A linear search that returns the first match if several related items share one id.
        if (relatedContents == null || id == null) {
            return null;
        }
        for (Content content : relatedContents) {
            // content.getId() returns an int, so the Integer argument is unboxed for this ==. That
            // is why the null check above must come first; without it, a null id would throw
            // NullPointerException here.
            if (content != null && content.getId() == id) {
                return content;
            }
        }
        return null;
    }

    /**
     * 本内容的点赞记录（TopDao 据此判断是否已点赞）。
     */
    public Top toTop() {
        // Uses the raw id rather than getRealId(), paired with getContentType(). The record's type
        // therefore follows the fallback to type when contentType is 0.
        return new Top(id, getContentType());
    }

    public boolean iSLivePlay() {
        return status == STATUS_LIVING;
    }

    /**
     * 仅支持支付宝。
     */
    public boolean isAlipay() {
        // Exclusive check. A payType of "Alipay,WeChat" makes this false and isBothPay true.
        return hasPayType(PAY_ALIPAY) && !hasPayType(PAY_WECHAT);
    }

    /**
     * 仅支持微信。
     */
    public boolean isWeChatPay() {
        // A payType of "WeChat" gives true here. "WeChat,Alipay" gives false because both entries
        // are found, and their order does not matter.
        return hasPayType(PAY_WECHAT) && !hasPayType(PAY_ALIPAY);
    }

    /**
     * 支付宝、微信都支持。
     */
    public boolean isBothPay() {
        // At most one of isAlipay, isWeChatPay and isBothPay can be true. All three are false when
        // payType is empty or names neither method.
        return hasPayType(PAY_ALIPAY) && hasPayType(PAY_WECHAT);
    }

    private boolean hasPayType(String name) {
        // An empty or null payType means no method is supported. Returning here also keeps split
        // from being called on null.
        if (TextUtils.isEmpty(payType)) {
            return false;
        }
        // Splits on commas and trims each piece before a case-insensitive comparison. For example,
        // " alipay , WeChat" yields " alipay " and " WeChat", and both match after trimming. A
        // longer token such as "AlipayHK" does not match.
        for (String s : payType.split(",")) {
            if (name.equalsIgnoreCase(s.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getShareTitle() {
        // Returned as stored, possibly null. Unlike the subtitle, it has no fallback.
        return title;
    }

    /**
     * 副标题，没有时用摘要。
     */
    @Override
    public String getShareSubTitle() {
        // The summary is returned as is, so the share subtitle can still be null or zero-length.
        return TextUtils.isEmpty(subtitle) ? summary : subtitle;
    }

    @Override
    public String getShareImg() {
        // Goes through getImgUrl(), so the share image follows the same imgUrl-then-first-image
        // fallback and can be null.
        return getImgUrl();
    }
}
