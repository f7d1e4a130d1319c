/*
 * Shows a two-button AlertDialog and leaves out an empty title or message. Either button dismisses
 * the dialog, then passes the outcome to an optional DialogSingleCallBack.
 */
package com.daltator.shishiyaowen.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {

    public static void showConfirmDialog(Context context, String title,String message,String posBtnText, String negBtnText,final DialogSingleCallBack callBack){
        AlertDialog.Builder builder= new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog with no title area.
        if (!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)){
            builder.setMessage(message);
        }

        builder.setPositiveButton(posBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callBack != null) {
                    // which is the dialog's button identifier, DialogInterface.BUTTON_POSITIVE
                    // (-1), not a list position.
                    callBack.confirm(which);
                }
            }
        }).setNegativeButton(negBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses and lets the caller know the user declined.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
