package com.daltator.shishiyaowen.ui.baoliao.activity;

import com.daltator.shishiyaowen.ui.medicalcircle.MyExchangeDetailActivity;

/**
 * 新的爆料详情：文字、图片、音视频、评论、点赞、分享。The tip-off detail is the post detail of
 * MyExchangeDetailActivity (getDiscloseMaterialInfo by the id in "BID").
 * Opened by OpenHandler for BAO_LIAO content and from NewMybaoliaoListAdapter.
 */
public class NewBaoliaoDetailActivity extends MyExchangeDetailActivity {
}
