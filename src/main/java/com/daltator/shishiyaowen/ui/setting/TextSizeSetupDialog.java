/*
 * Builds a horizontal RadioGroup in code, with one button per ZOOMS entry labeled from LABELS at
 * the same index and the stored zoom pre-checked. Choosing a button saves its zoom, tells the
 * listener and closes the dialog.
 */
package com.daltator.shishiyaowen.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltator.shishiyaowen.common.ConfigKeep;

/**
 * Bottom dialog for the article text size. The choice is stored as the web view text zoom in
 * ConfigKeep (90 小, 100 中, 110 大, 200 超大) and then reported to the listener.
 */
public class TextSizeSetupDialog extends Dialog {

    /**
     * ZOOMS and LABELS are parallel arrays and must keep the same length and order.
     */
    private static final int[] ZOOMS = {90, 100, 110, 200};
    private static final String[] LABELS = {"小", "中", "大", "超大"};

    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;

    public TextSizeSetupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int current = ConfigKeep.getTextZoom(100);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < ZOOMS.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup.check selects by id, so each button needs its own generated id.
            button.setId(View.generateViewId());
            button.setText(LABELS[i]);
            button.setTag(ZOOMS[i]);
            group.addView(button);
            // If the stored zoom is not one of the four values, for example 120, no button starts
            // checked.
            if (ZOOMS[i] == current) {
                group.check(button.getId());
            }
        }
        // The listener is attached after the loop so that the initial group.check does not count
        // as a choice and neither saves nor dismisses the dialog.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View button = radioGroup.findViewById(checkedId);
                if (button == null) return;
                int zoom = (Integer) button.getTag();
                ConfigKeep.setTextZoom(zoom);
                if (onTextSizeSetupChangeListener != null) {
                    onTextSizeSetupChangeListener.onTextSizeSetupChange(zoom);
                }
                dismiss();
            }
        });
        setContentView(group);
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener) {
        this.onTextSizeSetupChangeListener = listener;
    }

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int newSize);
    }
}
