package com.daltator.shishiyaowen.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.daltator.shishiyaowen.ui.basic.AisenActivityHelper;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.x;

/**
 * Base activity. onCreate sets the layout from getLayout(), binds the views (ButterKnife bindings
 * and xUtils @ViewInject/@Event fields), colours the status bar unless a subclass turned that off,
 * and then calls initEventAndData().
 */
public abstract class BaseActivityByDust extends AppCompatActivity implements AisenActivityHelper.EnableSwipeback {

    protected Context context;
    /**
     * Gets the back key first; MainActivity also reads it directly in its own onKeyDown.
     */
    protected OnClickBackKeyListener onClickBackKeyListener;
    private OnActivityResultListener onActivityResultListener;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private boolean needStatusBarColor = true;
    private boolean isSupportSlideBack = true;
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;
    private Toast toast;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * Subclasses bound only by ButterKnife return true; xUtils injection is then skipped.
     */
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayout());
        if (needStatusBarColor) {
            setStatusBarColor(this);
        }
        // Finds the checked-in *_ViewBinding of the class; without one it binds nothing.
        ButterKnife.bind(this);
        if (!useButterKnife()) {
            x.view().inject(this);
        }
        initEventAndData();
        // A listener registered in initEventAndData is told the screen has been created.
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows a modal wait dialog with the message; dismissDialog() closes it.
     */
    public void showDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a wait dialog the user may cancel with the back key.
     */
    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes whichever wait dialog is showing.
     */
    public void stopLoading() {
        dismissDialog();
        dismissProgressDialog();
    }

    /**
     * Call before super.onCreate; false keeps the window's own status bar.
     */
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    /**
     * Paints the status bar in the theme colour (attr theme_color).
     */
    public void setStatusBarColor(Activity activity) {
        TypedValue tv = ViewUtils.getThemeColor(activity);
        if (tv.type < TypedValue.TYPE_FIRST_COLOR_INT || tv.type > TypedValue.TYPE_LAST_COLOR_INT) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(tv.data);
    }

    public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
        this.onClickBackKeyListener = onClickBackKeyListener;
    }

    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener) {
        this.onLifeCycleChangeListener = onLifeCycleChangeListener;
    }

    /**
     * false stops the swipe-back gesture on this screen (see canSwipe()).
     */
    public void setIsupportSlideBack(boolean isSupportSlideBack) {
        this.isSupportSlideBack = isSupportSlideBack;
    }

    @Override
    public boolean canSwipe() {
        return isSupportSlideBack;
    }

    /**
     * Shows the points a share earned.
     */
    public OnShareResultListener getOnShareResultListener() {
        return new OnShareResultListener() {
            @Override
            public void onShareResult(String message, int points) {
                ToastUtils.showToastCustom(message, points);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onClickBackKeyListener != null
                && onClickBackKeyListener.onClickBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoading();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        super.onDestroy();
    }
}
