package com.daltator.shishiyaowen.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment configured by chained setters: the layout to inflate, where it sits, how wide
 * it is and whether the user may cancel it. Subclasses fill the views in convertView().
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends DialogFragment {

    /** setBackgroundDrawableRes value that keeps the window's own background. */
    private static final int BACKGROUND_DEFAULT = -1;

    protected FragmentManager fragmentManager;
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    private float widthScale;
    private float heightScale;
    private int backgroundDrawableRes = BACKGROUND_DEFAULT;
    private boolean cancelableAll = true;

    protected abstract void convertView(ViewHolder holder, BaseDialog<?> dialog);

    public BaseDialog<T> setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BaseDialog<T> setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BaseDialog<T> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Width as a share of the screen width; 0 wraps the content.
     */
    public BaseDialog<T> setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    /**
     * Height as a share of the screen height; 0 wraps the content.
     */
    public BaseDialog<T> setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    /**
     * Window background; 0 makes it transparent so the layout's own rounded background shows.
     */
    public BaseDialog<T> setBackgroundDrawableRes(int backgroundDrawableRes) {
        this.backgroundDrawableRes = backgroundDrawableRes;
        return this;
    }

    /**
     * false keeps the dialog open on the back key and on touches outside it.
     */
    public BaseDialog<T> setCancelableAll(boolean cancelableAll) {
        this.cancelableAll = cancelableAll;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(cancelableAll);
        if (layoutRes == 0) {
            // Re-created by the system without its setup (e.g. after a configuration change):
            // there is nothing to show, so it goes away.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return null;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        convertView(new ViewHolder(view), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableAll);
        Window window = getDialog().getWindow();
        if (backgroundDrawableRes == 0) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else if (backgroundDrawableRes != BACKGROUND_DEFAULT) {
            window.setBackgroundDrawableResource(backgroundDrawableRes);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Shows the dialog on the FragmentManager it was made with.
     */
    public BaseDialog<T> show() {
        show(fragmentManager, getClass().getSimpleName());
        return this;
    }
}
