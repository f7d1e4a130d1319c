// Stand-in for the in-house toast module com.example.shinyv.customtoast (not in the sources): one
// shared Toast, replaced by each new message so toasts do not queue up.
package com.example.shinyv.customtoast;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {

    private static ToastFactory instance;
    private Toast toast;

    private ToastFactory() {
    }

    public static synchronized ToastFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ToastFactory();
        }
        return instance;
    }

    public void makeTextShow(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
