package com.daltator.shishiyaowen.event;

/**
 * 圈子关注相关事件。id：1 关闭关注页（主页切回新闻栏），2 确认关注，3 发布帖子；
 * eventType 为发布帖子的附加类型（1000 图文，2000 视频）。
 */
public class CircleFocusEvent {

    public int id;
    private int eventType;

    public CircleFocusEvent(int id) {
        this.id = id;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
