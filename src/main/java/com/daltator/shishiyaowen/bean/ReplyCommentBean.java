/*
 * Mirrors the JSON list of replies to the user's comments for Gson: suc plus data.commentArray.
 * Each entry holds the replier's name and avatar, the reply text, the user's original comment, a
 * time, and the title, id and type of the content it belongs to. Gson fills the private fields by
 * reflection, so there are only getters.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 回复我的评论列表（Gson，字段名即 JSON 键）。
 */
public class ReplyCommentBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the JSON has no commentArray key, so check it before iterating.
         */
        private List<CommentArrayBean> commentArray;

        public List<CommentArrayBean> getCommentArray() {
            return commentArray;
        }

        public static class CommentArrayBean {
            /**
             * Read by Gson but has no getter here.
             */
            private int id;
            private String memberName; // 回复人
            private String memberImg;
            private String comment; // 回复内容
            private String myComment; // 被回复的我的评论
            private String createTime;
            private String contentTitle;
            private int contentId; // 所属内容
            /**
             * Together with contentId this points at the content. Type.valueOf(int) turns the
             * number into a Type, or null when the number is unknown.
             */
            private int contentType;

            public String getMemberName() {
                return memberName;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public String getComment() {
                return comment;
            }

            public String getMyComment() {
                return myComment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }
        }
    }
}
