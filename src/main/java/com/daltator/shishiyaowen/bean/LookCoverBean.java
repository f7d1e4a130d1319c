/*
 * Mirrors the look-cover JSON reply for Gson: suc plus data.arrJson, a list of cover items. Each
 * item has an image URL, a fallback link and an optional content reference. Gson fills the private
 * fields by reflection, so the class needs no setters and has only getters.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 看封面（Gson，字段名即 JSON 键）。
 */
public class LookCoverBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The nested static classes follow the JSON nesting data → arrJson[i] → resultContent. Any
     * level is null when its key is missing, so callers check getData() and getArrJson() before
     * iterating.
     */
    public static class DataBean {
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        public static class ArrJsonBean {
            private String imgUrl; // 封面图
            private String linkUrl; // 无 resultContent 时打开的网页
            private ResultContentBean resultContent; // 封面对应的内容

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }

            public static class ResultContentBean {
                /**
                 * Both ints become 0 when their keys are absent. Type.valueOf(int) returns null
                 * for a contentType of 0.
                 */
                private int contentId;
                private int contentType;

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }
            }
        }
    }
}
