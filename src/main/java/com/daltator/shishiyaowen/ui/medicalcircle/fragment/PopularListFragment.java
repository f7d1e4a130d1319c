package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import com.daltator.shishiyaowen.ui.base.BaseFragment;

/**
 * 医圈的人气榜（栏目 id 4，参数 columnId）。
 */
public class PopularListFragment extends BaseFragment {
}
