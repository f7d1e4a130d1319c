/*
 * Gson root for the portal list reply: getData().getList() yields the items, and either level is
 * null when its JSON key is missing.
 */
package com.daltator.shishiyaowen.ui.news;

import java.util.List;

/**
 * 融媒体门户列表的应答（Gson，字段名即 JSON 键）。
 */
public class SuperNewResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SuperNewBean> list;

        public List<SuperNewBean> getList() {
            return list;
        }
    }
}
