/*
 * Adds only a stored flag, set through setIsFromUsercenter, on top of HotHuodongAdapter; rows,
 * binding and row styles come from the parent class.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;

import com.daltator.shishiyaowen.bean.HuodongListItem;

import java.util.List;

/**
 * 活动列表（活动页、个人中心的活动）。行样式按栏目模版风格选择，与 HotHuodongAdapter 相同；
 * 这里只多记下列表是否来自个人中心。
 */
public class UserHuodongAdapter extends HotHuodongAdapter {

    private boolean isFromUsercenter = false;

    public UserHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        super(context, activityList);
    }

    public void setIsFromUsercenter(boolean isFromUsercenter) {
        this.isFromUsercenter = isFromUsercenter;
    }

}
