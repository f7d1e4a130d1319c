package com.daltator.shishiyaowen.view.dialog;

/**
 * Fills in a dialog's views once its layout is inflated.
 */
public abstract class ViewHandlerListener {

    public abstract void convertView(ViewHolder holder, BaseDialog<?> dialog);
}
