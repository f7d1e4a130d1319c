/*
 * Wraps a suc code and a nested score; data is null when the reply lacks it, so check it before
 * calling getScore().
 */
package com.daltator.shishiyaowen.bean;

/**
 * 会员积分（Gson，字段名即 JSON 键）。
 */
public class GetIntegralBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;

        public int getScore() {
            return score;
        }
    }
}
