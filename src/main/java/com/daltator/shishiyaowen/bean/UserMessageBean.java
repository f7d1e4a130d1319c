/*
 * Gson maps the message-centre response into nested classes: a status code, then a data object
 * whose arrJson holds the messages, each with id, title, content and creation time as a string.
 * Only getters exist, so Gson sets the fields by reflection.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 消息中心列表（Gson，字段名即 JSON 键）。
 */
public class UserMessageBean {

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
         * Gson leaves this null when the JSON has no arrJson key, so callers check before
         * iterating.
         */
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        public static class ArrJsonBean {
            private int id; // 消息 id（删除时使用）
            private String title;
            private String content;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
