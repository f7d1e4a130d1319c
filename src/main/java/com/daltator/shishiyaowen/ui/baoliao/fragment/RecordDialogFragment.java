package com.daltator.shishiyaowen.ui.baoliao.fragment;

import android.app.DialogFragment;

/**
 * 录音对话框。录完后把音频文件路径交给 OnResultListener。
 */
public class RecordDialogFragment extends DialogFragment {

    private OnResultListener onResultListener;

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onResult(String filePath);
    }
}
