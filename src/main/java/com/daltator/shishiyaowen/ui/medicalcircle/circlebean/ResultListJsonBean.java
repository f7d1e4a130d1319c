/*
 * Gson target for a list of columns under resultList. Each entry has an id, a name, a picture URL
 * and a subscribed flag, where 1 means followed.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.util.List;

/**
 * 感兴趣的圈子（findInterestCircle 的 data，Gson）
 */
public class ResultListJsonBean {
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * This item has the same columnId, columnName and subscribed keys as
     * ArrayJsonBean.ChildrenBeanJson, plus pictureUrl. A subscription entry built from it copies
     * those three fields and drops the picture.
     */
    public static class ResultListBean {
        private int columnId;
        private String columnName;
        private String pictureUrl;
        /** 1 已关注 */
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

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }
    }
}
