/*
 * Builds a title-less dialog in code with two stacked buttons. Each button dismisses the dialog
 * and then starts a list screen from the context given to the constructor: 爆料 opens
 * BaoliaoMainListActivity and 我的爆料 opens NewBaoliaoMainListActivity.
 */
package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 爆料入口. Despite its name this is a Dialog (OpenHandler.openBaoliaoHomeDialog): it leads to the
 * tip-off list and to the user's own tip-offs.
 */
public class BaoliaoHomeActivity extends Dialog {

    public BaoliaoHomeActivity(final Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button list = new Button(context);
        list.setText("爆料");
        list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the activity so the dialog is not still showing over
                // the caller afterwards.
                dismiss();
                // No new-task flag is added, so the context passed in needs to be an Activity for
                // this start to work.
                context.startActivity(new Intent(context, BaoliaoMainListActivity.class));
            }
        });
        layout.addView(list);

        Button mine = new Button(context);
        mine.setText("我的爆料");
        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, NewBaoliaoMainListActivity.class));
            }
        });
        layout.addView(mine);
        setContentView(layout);
    }
}
