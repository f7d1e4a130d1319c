/*
 * Gson model of a comment list reply: suc and a data.list of ReplyListBean. Each entry holds the
 * comment's id, the author's id, name and avatar, the text, two counts and two time strings.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.util.List;

/**
 * 我的秀全部评论（listCommentByContentIdAndContentType，Gson）
 */
public class MyShowAllCommentBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ReplyListBean> list;

        /**
         * This stays null when data has no list key, so a missing list and an empty list are not
         * the same.
         */
        public List<ReplyListBean> getList() {
            return list;
        }

        public void setList(List<ReplyListBean> list) {
            this.list = list;
        }

        public static class ReplyListBean {
            /**
             * id is held as a string, and Gson's string reading also accepts a numeric JSON value
             * as text. memberId, by contrast, must be a number.
             */
            private String id;
            private int memberId;
            private String memberName;
            private String memberImg;
            private String comment;
            private int topCount;
            private int replyCount;
            private String creationTime;
            private String createdTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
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

            /**
             * topCount and replyCount default to 0 when the reply lacks them, so a missing count
             * reads as zero rather than as absent.
             */
            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            /**
             * creationTime and createdTime map to two separate JSON keys. Each is null when its
             * key is absent, and both stay raw strings with no date parsing.
             */
            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
