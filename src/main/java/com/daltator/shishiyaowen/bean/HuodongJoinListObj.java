/*
 * Holds the application forms for activities the user joined; the list is null when the reply
 * lacks it.
 */
package com.daltator.shishiyaowen.bean;

import java.util.List;

/**
 * 我参加的活动列表（Gson，字段名即 JSON 键）。
 */
public class HuodongJoinListObj {

    private List<ApplyFormListItem> applyFormList;

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }
}
