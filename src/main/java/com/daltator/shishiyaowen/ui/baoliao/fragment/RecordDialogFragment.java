/*
 * The recorder's isRecording flag decides whether a tap on the record button starts or finishes,
 * and onDismiss checks the same flag. On the normal path stop() runs before dismiss(), so the
 * recorder is no longer recording when onDismiss fires and the finished file is kept. Any other
 * way of closing leaves it recording, so its file is deleted. A failed start leaves the label as
 * it was, so the next tap simply tries again.
 */
package com.daltator.shishiyaowen.ui.baoliao.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.utils.AudioRecorder;

import java.io.File;

/**
 * 录音对话框：点“开始录音”开始，点“停止录音”结束，把音频文件路径交给 OnResultListener；
 * 取消或关闭对话框时丢掉录到的内容。
 */
public class RecordDialogFragment extends DialogFragment {

    private OnResultListener onResultListener;
    private AudioRecorder recorder;
    private TextView btnRecord;

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onResult(String filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set; requesting a window feature after that
        // throws AndroidRuntimeException.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_record_audio, container, false);
        recorder = new AudioRecorder(getActivity(), (TextView) view.findViewById(R.id.tv_record_time));
        btnRecord = (TextView) view.findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recorder.isRecording()) {
                    // A false return is treated as missing permission: a toast is shown and the
                    // button keeps its start label.
                    if (recorder.start()) {
                        btnRecord.setText(R.string.baoliao_record_stop);
                    } else {
                        Toast.makeText(getActivity(), "请开启录音权限", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                String path = recorder.stop();
                // A null path from stop() means there is no file to report, so the listener is
                // skipped, but the dialog still closes.
                if (path != null && onResultListener != null) {
                    onResultListener.onResult(path);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing without “停止录音” throws the recording away.
        if (recorder != null && recorder.isRecording()) {
            String path = recorder.stop();
            if (path != null) {
                new File(path).delete();
            }
        }
        super.onDismiss(dialog);
    }
}
