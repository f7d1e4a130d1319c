package com.daltator.shishiyaowen.ui.video.fragment;

import android.view.View;

import com.daltator.shishiyaowen.ui.base.BaseFragment;

/**
 * 相关视频页。
 */
public class VideoRelativeFragment extends BaseFragment {

    /**
     * Click on a related-video row; the row view carries its Content as its tag.
     */
    public interface ItemOnClickListener extends View.OnClickListener {
    }
}
