/*
 * Receives one content item and forwards it to OpenHandler.openContent, closing itself on every
 * launch. The item arrives either as JSON in the message query parameter of a data URI or as a
 * serialized Content extra. onCreate and onNewIntent both go through initContent, so a reused
 * instance handles each new intent the same way. When the intent carries a data URI, the extra is
 * not looked at, even if the URI has no usable message.
 */
package com.daltator.shishiyaowen.ui.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.JSONObject;

public class VideoTransActivity extends BaseActivity {
    /**
     * Key of the serialized Content extra read in initContent.
     */
    public static final String EXTRA_CONTENT = "content";
    private Content content;
    /**
     * Raw message parameter. getQueryParameter returns null when the parameter is absent, and
     * TextUtils.isEmpty treats that null like an empty string.
     */
    private String extras = "";
    String action = "什么也没有";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launch intent. onNewIntent routes later intents through the same path.
        initContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    private void initContent(Intent intent) {
        // Every launch closes this screen. finish() only schedules teardown, so a screen started
        // below still opens.
        finish();
        if (intent != null) {
            if (intent.getData() != null) {
                // For example, a message of {"id":5,"type":2,"title":"x"} yields a Content with id
                // 5, contentId 5, type 2 and title x.
                extras = intent.getData().getQueryParameter("message");
                if (!TextUtils.isEmpty(extras)) {
                    try {
                        // A missing key throws after content has been created, so the catch
                        // discards the partly filled content.
                        JSONObject json = new JSONObject(extras);
                        content = new Content();
                        // The single JSON id fills both id and contentId.
                        content.setId(json.getInt("id"));
                        content.setContentId(json.getInt("id"));
                        content.setContentType(json.getInt("type"));
                        content.setTitle(json.getString("title"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        content = null;
                    }
                    // A parse failure leaves content null, and the activity then closes without
                    // forwarding.
                    if (content != null) {
                        // context comes from BaseActivity.
                        OpenHandler.openContent(context, content);
                    }
                }

            } else if (intent.getSerializableExtra(EXTRA_CONTENT) != null) {
                // OpenHandler.openVideoTrans hands the push content over as an extra.
                content = (Content) intent.getSerializableExtra(EXTRA_CONTENT);
                // The branch is entered only when the extra is non-null, so the cast value is not
                // null here.
                OpenHandler.openContent(context, content);
            }


        }
    }

    /**
     * Builds a two-button prompt showing content's title. Both buttons close the screen, and only
     * the positive one forwards the content. Any failure while building or showing is printed and
     * swallowed. A null content therefore leaves no dialog instead of crashing.
     */
    private void showDialog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content.getTitle());
            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    OpenHandler.openContent(context, content);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
