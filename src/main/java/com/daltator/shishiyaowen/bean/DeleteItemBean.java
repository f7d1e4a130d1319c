/*
 * Holds the suc code and message read from a delete reply, and exposes getters only.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 删除操作的结果（Gson，字段名即 JSON 键）。
 */
public class DeleteItemBean {

    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
