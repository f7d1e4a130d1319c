/*
 * Shows the result of a daily sign-in in a dialog built entirely in code. onCreate lays out a
 * white, rounded, vertical column holding a close mark, a title, the earned points and a red
 * confirm button, then sets that column as the content. A click on the close mark or on the
 * confirm button is forwarded to the listener given at construction, when there is one. The dialog
 * never dismisses itself, so the listener decides what follows.
 */
package com.daltator.shishiyaowen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Result of a daily sign-in: "签到成功" with the points it earned, a confirm button and a close
 * mark; both go to the listener.
 */
public class UserBookInDialog extends Dialog {

    public interface MyUserBookInListener {
        void onConfirmClick(View v);

        void onCancleClick(View v);
    }

    /**
     * Points earned by the sign-in, shown after a plus sign; 5 reads "+5积分".
     */
    private final int score;
    private final MyUserBookInListener listener;

    public UserBookInDialog(Context context, int theme, int score, MyUserBookInListener listener) {
        super(context, theme);
        this.score = score;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts 16 dp to pixels, truncated; at density 2.0 this gives 32 px. The top padding
        // and the confirm button's vertical padding use half of it, and the button's sides use
        // twice it.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding / 2, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        // The close mark comes first and is pushed to the right end by its own layout gravity,
        // while the column's other rows stay centred.
        TextView close = text("\u00d7", 20, Color.GRAY);
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.END;
        root.addView(close, closeLp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the close mark does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCancleClick(v);
                }
            }
        });

        root.addView(text("签到成功", 18, Color.BLACK));
        root.addView(text("+" + score + "积分", 24, Color.parseColor("#FFE60214")));

        TextView confirm = text("确定", 16, Color.WHITE);
        confirm.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        GradientDrawable button = new GradientDrawable();
        button.setColor(Color.parseColor("#FFE60214"));
        button.setCornerRadius(16 * density);
        confirm.setBackground(button);
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmLp.topMargin = padding;
        root.addView(confirm, confirmLp);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick(v);
                }
            }
        });
        setContentView(root);
    }

    /**
     * Makes one centred text view; sizes are in sp, so they follow the user's font scale.
     */
    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
