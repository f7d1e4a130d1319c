/*
 * Builds a titleless dialog in code from the room's donation options. It has one radio button per
 * Reward, tagged with that Reward, plus a reward button that hands the current selection to the
 * listener. The first option starts checked and selected, and the change listener updates selected
 * from the checked button's tag. Closing the dialog is left to the caller.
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
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏. Lists the donation options of the live room; the sure button (R.id.reward_sure) hands the
 * chosen option to the listener. styleType is the room's theme.
 */
public class RewardDialog extends Dialog {

    private List<Reward> options = new ArrayList<Reward>();
    private Reward selected;
    private int styleType;

    public RewardDialog(Context context, Content content, int styleType, final RewardClickListener listener) {
        super(context);
        this.styleType = styleType;
        // This must come before setContentView, so it runs at the start of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With null content or a null donation list, options stays empty. The dialog then shows
        // only the button, and the button does nothing.
        if (content != null && content.getDonationOption() != null) {
            options.addAll(content.getDonationOption());
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < options.size(); i++) {
            Reward reward = options.get(i);
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            // The label joins name, a space, the amount and 元, so name "A" with amount "5" reads
            // "A 5元".
            button.setText(reward.getName() + " " + reward.getAmount() + "元");
            button.setTag(reward);
            group.addView(button);
            // The first button is checked before the change listener is set, so selected is filled
            // in directly here rather than through the listener.
            if (i == 0) {
                group.check(button.getId());
                selected = reward;
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View button = radioGroup.findViewById(checkedId);
                if (button != null) {
                    selected = (Reward) button.getTag();
                }
            }
        });
        layout.addView(group);

        Button sure = new Button(context);
        sure.setId(R.id.reward_sure);
        sure.setText("打赏");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks guard the click: no selection, which happens only with an empty
                // option list, or no listener means nothing is reported.
                if (selected != null && listener != null) {
                    listener.onClick(v, selected);
                }
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }

    public interface RewardClickListener {
        void onClick(View v, Reward item);
    }
}
