package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import com.daltator.shishiyaowen.ui.base.BaseFragment;

/**
 * 医圈首页。
 */
public class MedicalCircleFragment extends BaseFragment {
}
