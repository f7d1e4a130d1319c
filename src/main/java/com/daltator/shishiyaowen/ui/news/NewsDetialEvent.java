/*
 * Value object pairing an int event code with a text; both fields are set once in the constructor
 * and only the code has a getter.
 */
package com.daltator.shishiyaowen.ui.news;

/**
 * 分享面板发给详情页的事件：type 1 调整字体，2 复制链接；message 为按钮文字。
 */
public class NewsDetialEvent {

    private int type;
    private String message;

    public NewsDetialEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
