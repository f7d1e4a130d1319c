/*
 * Gson target for the tip-off list response. The body's data object holds a list of entries, each
 * with title, text, review status, author name and avatar, publish time, address, plain picture
 * URLs, a flag for attached audio or video, and topCount. Only ListBean is Serializable; the two
 * wrapper types are not.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料列表（listDiscloseMaterialByPublish / ByMemberId，Gson）
 */
public class NewBaoLiaoContent {
    /**
     * Gson leaves this null when the response has no data key, so check it before calling
     * getData().getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the JSON has no list key; an empty JSON array gives an empty list instead.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String description;
            /** 0 未审核，1 审核通过，2 审核未通过，3 取消已通过审核 */
            private int status;
            private String memberNickname;
            /** 头像 */
            private String memberResourceUrl;
            private String publishTime;
            private String address;
            /**
             * Plain URL strings here, unlike the detail response, whose picture list holds objects
             * with thumbnail and original URLs.
             */
            private List<String> pictureUrlList;
            /** 是否有音视频 */
            private boolean isExistStream;
            private int topCount;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public void setPictureUrlList(List<String> pictureUrlList) {
                this.pictureUrlList = pictureUrlList;
            }

            public boolean isIsExistStream() {
                return isExistStream;
            }

            public void setIsExistStream(boolean isExistStream) {
                this.isExistStream = isExistStream;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }
        }
    }
}
