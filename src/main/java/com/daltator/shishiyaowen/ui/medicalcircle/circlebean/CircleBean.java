/*
 * Holds one item of a medical circle feed, with type compared against the kind constants below:
 * plain text, text with images, video or add-circle. Alongside counts, publisher and share data it
 * carries nested child results, search results and play info for videos. The image URL getters
 * resolve a cover: an explicitly set imgUrl wins, otherwise the first entry of images is used, and
 * when neither exists the result is null.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import android.text.TextUtils;

import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;

import java.util.List;

public class CircleBean {
    /**
     * Kind codes stored in type; the values are not consecutive, so callers compare against these
     * constants rather than ranges.
     */
    public static final int TypeText = 1;//正常的文字
    public static final int TypeVideo = 9;//视频
    public static final int TypeAddCircle = 2;//添加圈子
    public static final int TypeTextHasImage = 11;//带图片的文字
    private int type;
    private List<Image> images;
    private String title;
    private String subtitle;//内容
    private int commentCount;//评论数
    private int topCount;//点赞数
    private String publishTime;
    private int id;
    private int contentId;//文章id
    private int categoryType;
    private PlayInfoBean playInfoBean;

    /**
     * Child entries of this item, typed as ResultListJsonBean results; null unless set.
     */
    private List<ResultListJsonBean.ResultListBean> arrayChildrenBean;
    private String imgUrl;
    private String summary;
    private String editorName;//发布人
    private String memberResourceUrl;//发布人头像
    private int playCount;//播放量

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ResultListJsonBean.ResultListBean> getArrayChildrenBean() {
        return arrayChildrenBean;
    }

    public void setArrayChildrenBean(List<ResultListJsonBean.ResultListBean> arrayChildrenBean) {
        this.arrayChildrenBean = arrayChildrenBean;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public List<Image> getImages() {
        return images;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Falls back to the first image when imgUrl is null or empty: with imgUrl unset and two images
     * it returns the URL of images.get(0), and with no images it returns null.
     */
    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)){
            return getImgUrl(0);
        }
        return imgUrl;
    }

    /**
     * Returns null instead of throwing for a null or empty list or an index outside 0 to size
     * minus one; for example index 2 on a two-image list gives null.
     */
    public String getImgUrl(int index) {
        if (getImages() == null || getImages().isEmpty() || getImages().size() <= index || index < 0) {
            return null;
        }
        return getImages().get(index).getImgUrl();
    }

    private boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Stays false until setHasHead is called.
     */
    private boolean hasHead = false;


    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getCategoryType() {
        return categoryType;
    }
    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    private String personalitySigne;

    public String getPersonalitySigne() {
        return personalitySigne;
    }

    public void setPersonalitySigne(String personalitySigne) {
        this.personalitySigne = personalitySigne;
    }

    private String shareUlr;

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public boolean isHasHead() {
        return hasHead;
    }

    public void setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
    }

    private List<SearchResultListJsonBean> searchResultList;

    public List<SearchResultListJsonBean> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(List<SearchResultListJsonBean> searchResultList) {
        this.searchResultList = searchResultList;
    }
}
