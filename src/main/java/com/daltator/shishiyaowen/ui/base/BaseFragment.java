package com.daltator.shishiyaowen.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.xutils.x;

/**
 * Base fragment for xUtils screens. onCreateView inflates the layout named by the subclass's
 * @ContentView and injects its @ViewInject/@Event members; a subclass that inflates its own view
 * gets them injected in onViewCreated instead.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    private boolean injected;
    private ProgressDialog dialog;
    private Toast toast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        injected = false;
    }

    public void showToast(String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows a modal wait dialog with the message; dismissDialog() closes it.
     */
    public void showDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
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
     * Debug log under the class name.
     */
    protected void p(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
