package com.daltator.shishiyaowen.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.xutils.x;

/**
 * Base activity for xUtils screens: the layout comes from the subclass's @ContentView and the
 * @ViewInject/@Event members are injected in onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /** Log tag: the simple name of the screen's class. */
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Debug log under the class name.
     */
    protected void p(String message) {
        Log.d(TAG, message);
    }
}
