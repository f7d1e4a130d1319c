/*
 * A code-built Dialog with one fixed message and one button, laid out by init, which both
 * constructors call. The button dismisses the dialog and then calls the positive listener, if one
 * is set.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to turn on notifications so that pushes arrive. OK dismisses and then calls the
 * positive listener.
 */
public class ShowJPushDialog extends Dialog {

    /**
     * Read at click time, so it can be set after the dialog is built or shown.
     */
    private OnClickPositiveListener onClickPositiveListener;

    public ShowJPushDialog(Context context) {
        super(context);
        init(context);
    }

    public ShowJPushDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // Must come before setContentView at the end of init, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, for example 48 px at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText("开启通知，及时获取最新资讯");
        layout.addView(message);

        Button ok = new Button(context);
        ok.setText("去开启");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener runs after this dialog has closed.
                dismiss();
                if (onClickPositiveListener != null) {
                    onClickPositiveListener.onClickPositive();
                }
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.onClickPositiveListener = listener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }
}
