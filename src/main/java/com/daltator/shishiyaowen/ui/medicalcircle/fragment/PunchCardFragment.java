package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import com.daltator.shishiyaowen.ui.base.BaseFragment;

/**
 * 医圈的打卡页（栏目 id 3）。
 */
public class PunchCardFragment extends BaseFragment {
}
