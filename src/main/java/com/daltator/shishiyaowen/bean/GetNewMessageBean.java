/*
 * Wraps a suc code and a nested message count; data is null when the reply lacks it, so check it
 * before calling getCount().
 */
package com.daltator.shishiyaowen.bean;

/**
 * 新消息数（Gson，字段名即 JSON 键）。
 */
public class GetNewMessageBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
