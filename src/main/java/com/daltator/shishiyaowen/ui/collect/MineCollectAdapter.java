package com.daltator.shishiyaowen.ui.collect;

import android.view.View;

/**
 * 我的收藏列表的适配器。目前只有行点击/删除的回调接口，历史记录列表（UserNewsHistoryAdapter）
 * 也用它。
 */
public class MineCollectAdapter {

    public interface OnItemListener {
        /**
         * 条目点击
         */
        void onItemClick(View view, int position);

        /**
         * 删除item点击
         */
        void onDeleteClick(View view, int position);
    }
}
