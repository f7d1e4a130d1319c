/*
 * Shows a permission explanation in an AlertDialog with a cancel button and a confirm button.
 * showDialog builds a new dialog on each call, and dialogDismiss closes it and drops the
 * reference, so isShowing is false afterwards. Each button routes through dialogDismiss before the
 * matching callback runs, and a null callback is skipped.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Explains why a permission is needed before the system prompt is shown. Back and outside
 * touches cannot close it; cancel or confirm dismisses it first and then calls back.
 */
public class PermissionRemindDialog {

    private Activity mActivity;
    private String message;
    /**
     * Null before showDialog and after dialogDismiss; isShowing relies on this.
     */
    private AlertDialog dialog;
    private DialogPermissionCallback dialogCallback;

    public PermissionRemindDialog(Activity mActivity, String message, DialogPermissionCallback dialogCallback) {
        this.mActivity = mActivity;
        this.message = message;
        this.dialogCallback = dialogCallback;
    }

    /**
     * 显示权限说明的dialog
     */
    public void showDialog() {
        dialog = new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Dismissing first means the callback runs with this dialog closed and the
                        // reference cleared, so it can open the system prompt or show this dialog
                        // again.
                        dialogDismiss();
                        if (dialogCallback != null) {
                            dialogCallback.onCancelClick();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialogDismiss();
                        if (dialogCallback != null) {
                            dialogCallback.onConfirmClick();
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /***关闭dialog*/
    public void dialogDismiss() {
        // The checks let this be called when nothing is showing or more than once; the reference
        // is cleared in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /***判断是否显示dialog*/
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface DialogPermissionCallback {
        void onCancelClick();

        void onConfirmClick();
    }
}
