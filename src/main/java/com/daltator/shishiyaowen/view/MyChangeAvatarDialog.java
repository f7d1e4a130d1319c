/*
 * Dialog that builds its content in code: a grey title row, then three clickable rows whose ids
 * come from R. The title reads 更换头像 when type is 1 and 选择图片 otherwise. Every clickable row passes
 * its view to the one listener, so the caller has to switch on the view id to tell the taps apart.
 */
package com.daltator.shishiyaowen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;

/**
 * Bottom sheet to pick where a picture comes from: take a photo (mydialog_takepic), choose from
 * the album (mydialog_choosepic) or cancel (mydialog_cancletext). Every tap goes to the listener,
 * which tells the three apart by view id. type 1 is the avatar.
 */
public class MyChangeAvatarDialog extends Dialog {

    /**
     * v.getId() is one of the three R ids set in onCreate.
     */
    public interface MyDialogListener {
        void onClick(View v);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private final MyDialogListener listener;
    private final int type;

    public MyChangeAvatarDialog(Context context, int theme, MyDialogListener listener, int type) {
        super(context, theme);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // id 0 marks the title row: item() gives it no id and no click handler.
        root.addView(item(0, type == 1 ? "更换头像" : "选择图片", Color.GRAY));
        root.addView(item(R.id.mydialog_takepic, "拍照", Color.BLACK));
        root.addView(item(R.id.mydialog_choosepic, "从相册选择", Color.BLACK));
        root.addView(item(R.id.mydialog_cancletext, "取消", Color.BLACK));
        // The content fills the window's width and is as tall as its four rows.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView item(int id, String text, int color) {
        TextView view = new TextView(getContext());
        // 14 dp of padding on every side of each row, e.g. 42 px at density 3.0.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        // Only rows with a real id become clickable.
        if (id != 0) {
            view.setId(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return view;
    }
}
