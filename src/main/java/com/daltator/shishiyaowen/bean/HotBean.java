/*
 * Models a list of pushed hot items, each pairing numeric ids and type codes with a push title,
 * subtitle and time.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 推送过的热点列表（Gson，字段名即 JSON 键）。
 */
public class HotBean {

    /**
     * Stays null when the reply has no such key, whereas an empty JSON array yields an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int contentId;
        private int contentType;
        private int specialType;
        private String contentPushTitle;
        private String contentPushSubTitle;
        /**
         * Kept as the raw string from the reply; nothing in this class parses it.
         */
        private String contentPushTime;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }

        public String getContentPushTime() {
            return contentPushTime;
        }
    }
}
