package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 直播间语音评论的录音器: 记住所在页面和显示录音时长的 TextView
 */
public class AudioRecorder {

    private final Context context;
    private final TextView timeView;

    public AudioRecorder(Context context, TextView timeView) {
        this.context = context;
        this.timeView = timeView;
    }
}
