package com.daltator.shishiyaowen.ui.home;

import com.daltator.shishiyaowen.ui.base.BaseFragment;

/**
 * 资讯里的视听栏目（栏目 id 34）。
 */
public class VideoHearFragment extends BaseFragment {
}
