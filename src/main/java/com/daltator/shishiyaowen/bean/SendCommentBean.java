/*
 * Mirrors the JSON list of the user's own comments for Gson: suc plus data.jsonArray. Each entry
 * holds the comment text, a time and a nested contentJson describing the content it was posted on.
 * Gson fills private fields by reflection, so only getters exist.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 我发表的评论列表（Gson，字段名即 JSON 键）。
 */
public class SendCommentBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class JsonArrayBean {
            /**
             * Read by Gson but has no getter here.
             */
            private int id;
            private String comment;
            private String createTime;
            /**
             * Null when the entry has no contentJson key, so check it before reading the nested
             * fields.
             */
            private ContentJsonBean contentJson; // 评论所属的内容

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public ContentJsonBean getContentJson() {
                return contentJson;
            }

            public static class ContentJsonBean {
                private int contentId;
                /**
                 * A missing cid key also becomes 0, so it reads the same as the taken-down case.
                 */
                private int cid; // 0 表示内容已下架
                private String contentTitle;
                private int contentType;
                /**
                 * Defaults to 0 when absent, the same as the circle-post value.
                 */
                private int moduleType; // 0 圈子帖子，3 专题内容

                public int getContentId() {
                    return contentId;
                }

                public int getCid() {
                    return cid;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getModuleType() {
                    return moduleType;
                }
            }
        }
    }
}
