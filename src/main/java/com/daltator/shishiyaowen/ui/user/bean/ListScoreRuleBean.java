/*
 * Models the score-rule list reply that Gson fills by field name: data holds a list, and each
 * entry gives a rule type, a day count and a text. No value is checked here, so a scoreType
 * outside the noted values passes through unchanged.
 */
package com.daltator.shishiyaowen.ui.user.bean;

import java.util.List;

/**
 * 积分规则列表（listScoreRule，Gson）
 */
public class ListScoreRuleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /** 1 连续签到类，2 普通 */
            private int scoreType;
            /** 连续天数 */
            private int continuationCount;
            /**
             * Rule text as sent, null when absent; continuationCount stays 0 for entries that omit
             * it.
             */
            private String description;

            public int getScoreType() {
                return scoreType;
            }

            public void setScoreType(int scoreType) {
                this.scoreType = scoreType;
            }

            public int getContinuationCount() {
                return continuationCount;
            }

            public void setContinuationCount(int continuationCount) {
                this.continuationCount = continuationCount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
