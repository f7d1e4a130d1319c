/*
 * Immutable pair of a tab title and its tabType, set once in the constructor and read through the
 * two getters.
 */
package com.daltator.shishiyaowen.ui.liveroom.bean;

/**
 * 直播间 tab：tabType 1 模板页，2 评论页，其他为简介页
 */
public class LiveRoomTabBean {

    private String name;
    private int tabType;

    public LiveRoomTabBean(String name, int tabType) {
        this.name = name;
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public int getTabType() {
        return tabType;
    }
}
