/*
 * Once posted to the given Handler, this Runnable reposts itself every 3000 ms and does nothing
 * else on each run.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.os.Handler;

public class HotViewRunnable implements Runnable {
    /**
     * Handler对象
     */
    private Handler mHandler;

    public HotViewRunnable(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        //每隔3s循环执行run方法
        mHandler.postDelayed(this, 3000);
    }
}
