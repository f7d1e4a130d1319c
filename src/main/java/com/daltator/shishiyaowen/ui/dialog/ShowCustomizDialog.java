/*
 * A Dialog whose content is built in code by its Builder, which only stores the title, the button
 * text and the listener until create is called. create makes a new dialog each time: a padded
 * vertical layout with the title centered and, only when button text was given, one button. The
 * button hands the click to the listener if one was set and otherwise dismisses the dialog itself.
 */
package com.daltator.shishiyaowen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A simple message dialog with one button, built through its Builder (title + positive button),
 * e.g. the vote result message in NewsDetailTemplateActivity.
 */
public class ShowCustomizDialog extends Dialog {

    public ShowCustomizDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ShowCustomizDialog create() {
            // Final so the button's click listener can pass this dialog to the positive listener.
            final ShowCustomizDialog dialog = new ShowCustomizDialog(context);
            // Must come before setContentView, because Android rejects window features requested
            // after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels; for example, density 2.0 gives 32 px of padding on every side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);

            // With no button text the dialog has only the title and no button.
            if (positiveText != null) {
                Button button = new Button(context);
                button.setText(positiveText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a listener is set, the dialog closes only if the listener dismisses
                        // it; this button does not dismiss it on its own.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                layout.addView(button);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
