package com.daltator.shishiyaowen.ui.baoliao.activity;

import com.daltator.shishiyaowen.ui.medicalcircle.MyExchangeDetailActivity;

/**
 * 爆料详情，包括文字和图片：the same post detail as MyExchangeDetailActivity, for the id in "BID".
 * Opened by OpenHandler.openBaoliaoDetailActivity from the tip-off list (BaoliaoMainListActivity).
 */
public class BaoliaoDetailActivity extends MyExchangeDetailActivity {
}
