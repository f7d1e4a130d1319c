/*
 * Builds a one-row screen in code, with a text field and a send button. Tapping send returns the
 * trimmed text as a RESULT_OK result under EXTRA_MESSAGE. Empty or blank input shows a toast
 * instead and keeps the screen open.
 */
package com.daltator.shishiyaowen.ui.liveroom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.utils.ToastUtils;

/**
 * 发弹幕. The live room starts it for a result; the text is returned in the "message" extra.
 */
public class BulletPublishActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE = "message";

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(this);
        editText.setHint("发个弹幕吧");
        // Width 0 with weight 1 lets the field take all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty, and the returned
                // text has no leading or trailing whitespace.
                String message = editText.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToast("请输入弹幕内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_MESSAGE, message);
                // setResult must come before finish so the caller receives RESULT_OK and the data.
                // Leaving without sending keeps the activity's default canceled result.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }
}
