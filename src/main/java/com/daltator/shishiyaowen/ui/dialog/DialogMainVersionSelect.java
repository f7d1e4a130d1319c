/*
 * Shows an AlertDialog offering two choices, news and paper, plus a "no tips" toggle whose state
 * is stored in SharedPreferences under "main_version_select_tips". The toggle starts from the
 * stored value, false when none exists, and every toggle click and both choice buttons write its
 * current state back. showDialog shows the dialog before sizing the window and setting the
 * content, so AlertDialog's own layout, installed on first show, does not replace this one. Either
 * choice dismisses the dialog, clears the field and then calls the matching method of the optional
 * callback.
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
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;

public class DialogMainVersionSelect {

    private Activity mActivity;
    private AlertDialog dialog;
    private VersionSelectCallBack versionSelectCallBack;

    public DialogMainVersionSelect(Activity mActivity, VersionSelectCallBack versionSelectCallBack) {
        this.mActivity = mActivity;
        this.versionSelectCallBack = versionSelectCallBack;
    }

    /**
     * 显示普通的dialog
     *
     */
    public void showDialog() {
        // Each call builds a new dialog and overwrites the field, so only the most recent one is
        // reachable through dialogDismiss.
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        AlertDialog logindialog = new AlertDialog.Builder(mActivity).create();
        return logindialog;
    }

    private void setDialoglayout() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = display.getWidth();// 屏幕宽度
        int height = display.getHeight();// 屏幕高度
        // The window takes 94% of the screen width and 62% of its height, truncated: on a
        // 1080x1920 screen that is 1015 by 1190 pixels.
        lp.width = (int) (width * 0.94);
        lp.height = (int) (height * 0.62);
        // Replaces all existing window flags with dim-behind alone, dimming the background to
        // half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.50f;
        dialog.setCanceledOnTouchOutside(false);
        // The back key and outside taps cannot close this dialog, so a choice must be made through
        // the buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);// 居中显示
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.VersionDialogStyle);
    }

    private void setDialogContentView() {
        View contentView = View.inflate(mActivity, R.layout.dialog_main_version_select_layout_home, null);
        TextView tvNews = (TextView) contentView.findViewById(R.id.tv_news);
        TextView tvPaper = (TextView) contentView.findViewById(R.id.tv_paper);
        // Declared final so the anonymous click listeners below can read and flip its selected
        // state.
        final View view_no_tips =  contentView.findViewById(R.id.view_no_tips);
        View tvNoTips =  contentView.findViewById(R.id.tv_no_tips);
        // The selected state of this view is what stands for the stored "no tips" flag for as long
        // as the dialog is open.
        boolean is_not = SharedPreferencedUtils.getBoolean(mActivity,"main_version_select_tips",false);
        view_no_tips.setSelected(is_not);

        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                // Saves the toggle again as a choice is made, so the stored value matches what was
                // on screen even if the toggle was never clicked.
                SharedPreferencedUtils.setBoolean(mActivity,"main_version_select_tips",view_no_tips.isSelected());
                if (versionSelectCallBack!=null){

                    versionSelectCallBack.versionSelectNews();
                }
            }
        });
        view_no_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking either the toggle box or its label flips the same state and saves it at
                // once.
                view_no_tips.setSelected(!view_no_tips.isSelected());
                SharedPreferencedUtils.setBoolean(mActivity,"main_version_select_tips",view_no_tips.isSelected());
            }
        });
        tvNoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_no_tips.setSelected(!view_no_tips.isSelected());
                SharedPreferencedUtils.setBoolean(mActivity,"main_version_select_tips",view_no_tips.isSelected());
            }
        });
        tvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paper button saves before dismissing and the news button after, but both
                // save before their callback runs.
                SharedPreferencedUtils.setBoolean(mActivity,"main_version_select_tips",view_no_tips.isSelected());
                dialogDismiss();
                if (versionSelectCallBack!=null){

                    versionSelectCallBack.versionSelectPaper();
                }
            }
        });
        dialog.getWindow().setContentView(contentView);
    }

    /***关闭dialog*/
    public void dialogDismiss() {
        // Dismisses and drops the dialog only while it is showing; otherwise the reference is
        // kept.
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
    public interface VersionSelectCallBack {
        void versionSelectNews();
        void versionSelectPaper();
    }
}
