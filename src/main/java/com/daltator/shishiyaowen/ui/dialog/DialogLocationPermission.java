/*
 * Wraps an AlertDialog that asks about location permission with cancel and confirm buttons and
 * reports the choice to a DialogLocationCallback. showDialog creates and shows the dialog first
 * and then sizes its window and sets its content; AlertDialog installs its own layout when first
 * shown, so setting the content view afterwards keeps it from being replaced. Either button
 * dismisses before calling back, and dismissal clears the dialog field, so isShowing then reports
 * false.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;

public class DialogLocationPermission {

    private Activity mActivity;
    private AlertDialog dialog;
    private DialogLocationCallback dialogCallback;

    public DialogLocationPermission(Activity mActivity, DialogLocationCallback dialogCallback) {
        this.mActivity = mActivity;
        this.dialogCallback = dialogCallback;
    }

    /**
     * 显示普通的dialog
     *
     */
    public void showDialog() {
        // Each call builds a new AlertDialog and overwrites the field, so only the latest dialog
        // can be closed through dialogDismiss.
        dialog = generateLoginDialog();
        dialog.show();
        setDialogLayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        AlertDialog logindialog = new AlertDialog.Builder(mActivity).create();
        return logindialog;
    }

    private void setDialogLayout() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = display.getWidth();// 屏幕宽度
        int screenHeight = display.getHeight();// 屏幕高度
        // The width is 94% of the screen, truncated: a 1080px-wide screen gives 1015px; the height
        // keeps the window's default.
        lp.width = (int) (screenWidth * 0.94);
        // Assigning the flags replaces any window flags already set, leaving only dim-behind, with
        // the background dimmed to half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.50f;
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this means the back key and outside taps cannot close the
        // dialog, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);// 居中显示
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.VersionDialogStyle);
    }

    private void setDialogContentView() {
        View contentView = View.inflate(mActivity, R.layout.dialog_location_permission_layout, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog is gone before the callback runs, even if the
                // callback starts a permission request or another screen.
                dialogDismiss();
                if (dialogCallback!=null){

                    dialogCallback.onCancelClick();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                if (dialogCallback!=null){

                    dialogCallback.onConfirmClick();
                }
            }
        });
        dialog.getWindow().setContentView(contentView);
    }

    /***关闭dialog*/
    public void dialogDismiss() {
        // Only a dialog that is showing is dismissed and dropped; one that is not showing keeps
        // its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /***判断是否显示dialog*/
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }
    public interface DialogLocationCallback {
        void onCancelClick();
        void onConfirmClick();
    }
}
