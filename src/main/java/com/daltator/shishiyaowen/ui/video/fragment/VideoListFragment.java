package com.daltator.shishiyaowen.ui.video.fragment;

import android.view.View;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;

/**
 * 视频列表页。
 */
public class VideoListFragment extends BaseFragment {

    /**
     * Shared by all rows; each clicked view carries its Content as its tag.
     */
    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final Content content = (Content) view.getTag();
            if (content == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.video_zan:
                    TopHandler.handleTop(content, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                                content.setTopCount(content.getTopCount() + 1);
                            }
                        }
                    });
                    break;
                case R.id.video_share:
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                default:
                    break;
            }
        }
    }
}
