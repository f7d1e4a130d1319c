/*
 * Model for a list of messages under arrJson. Each ArrJsonBean holds the message id, type, text
 * and time, plus a content id and content type.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.util.List;

/**
 * 圈子里我的消息（filterData 后的 data，Gson）
 */
public class CircleUserMessageBean {
    private List<ArrJsonBean> arrJson;

    public List<ArrJsonBean> getArrJson() {
        return arrJson;
    }

    public void setArrJson(List<ArrJsonBean> arrJson) {
        this.arrJson = arrJson;
    }

    /**
     * Gson fills fields by name, so each field must match its JSON key. Keys absent from the reply
     * leave numbers at 0, including messageTime, and leave strings null.
     */
    public static class ArrJsonBean {
        private int messageId;
        private int messageType;
        private String messageContent;
        /** 毫秒时间戳 */
        private long messageTime;
        private int contentId;
        private int contentType;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        /**
         * messageTime is a long because millisecond timestamps are far larger than int's limit of
         * about 2.1 billion.
         */
        public long getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }
    }
}
