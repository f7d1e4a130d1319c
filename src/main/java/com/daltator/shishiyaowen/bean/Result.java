/*
 * Wraps a plain API result as a success code and a server message, tested through isSuccess.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 接口的通用结果：suc 为 1 表示成功，msg 为服务端消息。
 */
public class Result {

    public static final int SUCCESS = 1;

    private int suc;
    private String msg;

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Needs an exact match: suc 0, 2 or any other value counts as failure. Since suc defaults to
     * 0, an unfilled Result also reports failure.
     */
    public boolean isSuccess() {
        return suc == SUCCESS;
    }
}
