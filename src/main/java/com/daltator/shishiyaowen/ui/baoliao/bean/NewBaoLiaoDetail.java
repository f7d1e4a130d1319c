/*
 * Gson target for one tip-off's detail response. The data object carries the post text and author,
 * a share URL, counts, pictures that each have a thumbnail and an original URL, an optional stream
 * with its preview image, and the comment list. DataBean and every type nested in it are
 * Serializable, so a parsed detail can go into a Bundle or Intent; the outer wrapper cannot.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 爆料详情（getDiscloseMaterialInfo，Gson）
 */
public class NewBaoLiaoDetail {
    /**
     * Null when the response lacks a data key, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String description;
        private int status;
        /**
         * Kept as a String, unlike the int id, so compare it with another member id using equals
         * rather than ==.
         */
        private String memberId;
        private String memberNickname;
        private String memberResourceUrl;
        private String publishTime;
        private String shareUrl;
        private int topCount;
        private int commentCount;
        /**
         * Each entry is an object with picUrl and originalPicUrl, so a JSON array of plain strings
         * here would make Gson fail to parse.
         */
        private List<PicBean> pictureUrlList;
        /**
         * Null whenever the JSON omits streamInfo or sends null for it.
         */
        private StreamInfoBean streamInfo;
        /**
         * Declared as the concrete ArrayList, which Gson builds directly. It is null if the JSON
         * has no commentArr key.
         */
        private ArrayList<CommentArrBean> commentArr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<PicBean> getPictureUrlList() {
            return pictureUrlList;
        }

        public void setPictureUrlList(List<PicBean> pictureUrlList) {
            this.pictureUrlList = pictureUrlList;
        }

        public StreamInfoBean getStreamInfo() {
            return streamInfo;
        }

        public void setStreamInfo(StreamInfoBean streamInfo) {
            this.streamInfo = streamInfo;
        }

        public ArrayList<CommentArrBean> getCommentArr() {
            return commentArr;
        }

        public void setCommentArr(ArrayList<CommentArrBean> commentArr) {
            this.commentArr = commentArr;
        }

        /**
         * Both URLs come straight from the JSON, and either is null if the server leaves it out.
         */
        public static class PicBean implements Serializable {
            /** 缩略图 */
            private String picUrl;
            /** 原图 */
            private String originalPicUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getOriginalPicUrl() {
                return originalPicUrl;
            }

            public void setOriginalPicUrl(String originalPicUrl) {
                this.originalPicUrl = originalPicUrl;
            }
        }

        /**
         * Both values are plain strings copied from the JSON with no format check.
         */
        public static class StreamInfoBean implements Serializable {
            private String streamPlayUrl;
            private String samplePicUrl;

            public String getStreamPlayUrl() {
                return streamPlayUrl;
            }

            public void setStreamPlayUrl(String streamPlayUrl) {
                this.streamPlayUrl = streamPlayUrl;
            }

            public String getSamplePicUrl() {
                return samplePicUrl;
            }

            public void setSamplePicUrl(String samplePicUrl) {
                this.samplePicUrl = samplePicUrl;
            }
        }

        public static class CommentArrBean implements Serializable {
            /**
             * Comment and member ids are strings here, unlike DataBean.id, which is an int.
             */
            private String id;
            private String memberId;
            private String memberName;
            private String memberImg;
            private String comment;
            private int topCount;
            /**
             * A String even though topCount is an int, so parse it before doing arithmetic. A JSON
             * number still fills it, because Gson reads numbers as text for String fields.
             */
            private String replyCount;
            /**
             * Kept as the server's raw text and not parsed into a date.
             */
            private String creationTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public void setMemberImg(String memberImg) {
                this.memberImg = memberImg;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public String getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(String replyCount) {
                this.replyCount = replyCount;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }
        }
    }
}
