package com.daltator.shishiyaowen.ui.huodong;

/**
 * 线下活动详情（蓝色模板）：与 HuodongDetailActivity 是同一页面。
 * Extras: activityId, countID.
 */
public class HuodongBlueModelDetailActivity extends HuodongDetailActivity {
}
