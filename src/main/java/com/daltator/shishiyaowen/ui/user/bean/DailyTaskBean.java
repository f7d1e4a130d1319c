/*
 * Models the daily-task reply that Gson fills by field name: a status code and message at the top,
 * then data with the running score totals and one ListBean per task. Each ListBean pairs the
 * points already earned with the cap for that task and a done flag, so a caller can show progress
 * such as 5 of 10 points. Primitive fields fall back to 0 or false when the reply leaves them out,
 * and object fields fall back to null.
 */
package com.daltator.shishiyaowen.ui.user.bean;

import java.util.List;

/**
 * 每日任务（listDayScoreRecord，Gson）
 */
public class DailyTaskBean {
    /**
     * Status code of the reply, stored as received; it stays 0 when the key is absent.
     */
    private int suc;
    private String message;
    /**
     * Null when the reply has no data object, so callers must check it before reading the totals
     * or the list.
     */
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 总积分 */
        private int totalScore;
        /** 今日积分 */
        private int dayScore;
        /**
         * Task entries in reply order; null rather than empty when the key is missing.
         */
        private List<ListBean> list;

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getDayScore() {
            return dayScore;
        }

        public void setDayScore(int dayScore) {
            this.dayScore = dayScore;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /** 任务类型 */
            private int type;
            /**
             * Display name and explanation of the rule behind this task, copied straight from the
             * reply with no checks.
             */
            private String scoreRuleName;
            private String scoreRuleDesc;
            /** 进度说明 */
            private String obtainScoreDesc;
            /** 已得积分 */
            private int obtainScore;
            /** 积分上限 */
            private int limitScore;
            /** 是否已完成 */
            private boolean flag;
            /**
             * These three are stored as sent, with 0 or null when the reply omits them; this class
             * attaches no meaning to them.
             */
            private int contentId;
            private int contentType;
            private String columnName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getScoreRuleName() {
                return scoreRuleName;
            }

            public void setScoreRuleName(String scoreRuleName) {
                this.scoreRuleName = scoreRuleName;
            }

            public String getScoreRuleDesc() {
                return scoreRuleDesc;
            }

            public void setScoreRuleDesc(String scoreRuleDesc) {
                this.scoreRuleDesc = scoreRuleDesc;
            }

            public String getObtainScoreDesc() {
                return obtainScoreDesc;
            }

            public void setObtainScoreDesc(String obtainScoreDesc) {
                this.obtainScoreDesc = obtainScoreDesc;
            }

            public int getObtainScore() {
                return obtainScore;
            }

            public void setObtainScore(int obtainScore) {
                this.obtainScore = obtainScore;
            }

            public int getLimitScore() {
                return limitScore;
            }

            public void setLimitScore(int limitScore) {
                this.limitScore = limitScore;
            }

            /**
             * Gson sets flag by its field name; the isFlag getter follows the bean convention for
             * booleans.
             */
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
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

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
