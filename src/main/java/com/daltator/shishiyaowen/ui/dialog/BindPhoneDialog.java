/*
 * Modal notice dialog with close and ok buttons; ok dismisses it and opens UserInfoActivity using
 * the context given at construction. Every constructor calls init, which sets up an untitled
 * window, installs the layout and lets xUtils wire the @Event methods to the buttons by id.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BindPhoneDialog extends Dialog {

    private Context mContext;

    public BindPhoneDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BindPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected BindPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the close or ok button dismisses the dialog by default; a tap outside does not.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        // Injection runs after the view exists, so the @Event handlers below can attach to its
        // close and ok ids.
        x.view().inject(this, view);
    }

    @Event(value = R.id.close)
    private void onClickClose(View view) {
        dismiss();
    }

    @Event(value = R.id.ok)
    private void onClickOk(View view) {
        // The dialog is dismissed before the activity starts, so it does not stay over the
        // previous screen.
        dismiss();
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        mContext.startActivity(intent);
    }
}
