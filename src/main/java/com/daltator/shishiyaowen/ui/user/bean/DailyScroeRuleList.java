/*
 * Holds the score-rule explanation reply as nested holders that Gson fills by field name: data
 * wraps a list, and each list entry carries one line of text.
 */
package com.daltator.shishiyaowen.ui.user.bean;

import java.util.List;

/**
 * 积分规则说明（getScoreRuleList，Gson）
 */
public class DailyScroeRuleList {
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
            /**
             * Null when the reply omits desc, since Gson leaves absent fields at their default.
             */
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
