/*
 * Builds a titleless dialog in code from the room's flowersOption list. It has one radio button
 * per option, each tagged with its Flower, plus a send button. The first option is checked and
 * stored in selected up front, and the change listener keeps selected in step with the checked
 * button. The send button passes selected to the listener; the dialog does not dismiss itself.
 */
package com.daltator.shishiyaowen.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;

import java.util.ArrayList;
import java.util.List;

/**
 * 送花. Lists the flower options of the live room; the sure button (R.id.flower_sure) hands the
 * chosen option to the listener. styleType is the room's theme.
 */
public class FlowerDialog extends Dialog {

    private List<Flower> options = new ArrayList<Flower>();
    private Flower selected;
    private int styleType;

    public FlowerDialog(Context context, Content content, int styleType, final FlowerClickListener listener) {
        super(context);
        this.styleType = styleType;
        // requestWindowFeature must run before setContentView, which is why it is called first in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Options are added to this dialog's own list. A null content or a null option list gives
        // a dialog with no choices.
        if (content != null && content.getFlowersOption() != null) {
            options.addAll(content.getFlowersOption());
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(context);
            // A generated id gives each button a distinct id, which the change listener uses to
            // find the checked button and read its tag.
            button.setId(View.generateViewId());
            button.setText(options.get(i).getTitle());
            button.setTag(options.get(i));
            group.addView(button);
            // The first button is checked before the change listener is attached, so selected is
            // assigned by hand here. With no options, selected stays null and the send button does
            // nothing.
            if (i == 0) {
                group.check(button.getId());
                selected = options.get(i);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View button = radioGroup.findViewById(checkedId);
                if (button != null) {
                    // The tag set above carries the Flower itself, so no index lookup into options
                    // is needed.
                    selected = (Flower) button.getTag();
                }
            }
        });
        layout.addView(group);

        Button sure = new Button(context);
        sure.setId(R.id.flower_sure);
        sure.setText("送花");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null && listener != null) {
                    listener.onClick(v, selected);
                }
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }

    public interface FlowerClickListener {
        void onClick(View v, Flower item);
    }
}
