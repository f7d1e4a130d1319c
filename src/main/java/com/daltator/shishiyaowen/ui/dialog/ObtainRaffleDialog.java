/*
 * Untitled dialog with a message text and close and ok buttons, each of which dismisses the dialog
 * and then notifies its own optional listener. Every constructor calls init, which installs the
 * layout and lets xUtils fill the @ViewInject fields and wire the @Event methods. As a result,
 * setMessage can be used as soon as any constructor has returned.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ObtainRaffleDialog extends Dialog {

    private Context mContext;
    private OnClickPositiveListener onClickPositiveListener;
    private OnClickCloseListener onClickCloseListener;

    public ObtainRaffleDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ObtainRaffleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ObtainRaffleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * These three views are null until x.view().inject runs in init.
     */
    @ViewInject(R.id.smile_img)
    private ImageView smile_img;
    @ViewInject(R.id.dialog_message)
    private TextView message;
    @ViewInject(R.id.btn_ok)
    private Button btn_ok;


    private void init() {
        // Must run before setContentView, as Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the dialog; the close and ok buttons do.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_obtain_raffle, null);
        setContentView(view);
        x.view().inject(this, view);
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }

    @Event(value = R.id.close)
    private void onClickClose(View view) {
        // Dismisses before notifying, so the listener runs with the dialog already gone.
        dismiss();
        if (onClickCloseListener != null) {
            onClickCloseListener.onClickClose();
        }
    }

    @Event(value = R.id.ok)
    private void onClickOk(View view) {
        dismiss();
        if (onClickPositiveListener != null) {
            onClickPositiveListener.onClickPositive();
        }
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    /**
     * Listeners are read only when a button is clicked, so they can be set or replaced at any time
     * before then; a null listener just skips the notification.
     */
    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.onClickPositiveListener = listener;
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.onClickCloseListener = listener;
    }
}
