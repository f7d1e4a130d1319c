package com.daltator.shishiyaowen.view.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * General dialog whose views are filled in by a ViewHandlerListener. Made with
 * JDialog.Companion.init(fragmentManager), configured with the BaseDialog setters and shown with
 * show().
 */
public class JDialog extends BaseDialog<JDialog> {

    public static final Companion Companion = new Companion();

    private ViewHandlerListener viewHandlerListener;

    public JDialog setViewHandlerListener_2(ViewHandlerListener viewHandlerListener) {
        this.viewHandlerListener = viewHandlerListener;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog<?> dialog) {
        if (viewHandlerListener != null) {
            viewHandlerListener.convertView(holder, dialog);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public JDialog init(FragmentManager fragmentManager) {
            JDialog dialog = new JDialog();
            dialog.setFragmentManager(fragmentManager);
            return dialog;
        }
    }
}
