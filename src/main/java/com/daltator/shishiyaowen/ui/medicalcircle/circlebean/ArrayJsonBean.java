/*
 * Model for a subscription request body. Each ChildrenBeanJson pairs a column's id and name with a
 * subscribed flag, where 1 means follow and 0 means cancel.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.util.List;

/**
 * 提交关注/取消关注圈子标签时发给服务器的 json（Gson 序列化）
 */
public class ArrayJsonBean {
    private List<ChildrenBeanJson> array;

    public List<ChildrenBeanJson> getArray() {
        return array;
    }

    public void setArray(List<ChildrenBeanJson> array) {
        this.array = array;
    }

    /**
     * The field names are the JSON keys written out, so renaming a field changes the request the
     * server receives.
     */
    public static class ChildrenBeanJson {
        private int columnId;
        private String columnName;
        /** 1 关注，0 取消 */
        private int subscribed;

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }
    }
}
