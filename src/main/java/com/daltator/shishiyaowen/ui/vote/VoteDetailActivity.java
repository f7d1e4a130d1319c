/*
 * Shows one vote and lets the user cast it. onCreate reads the extras and loadData fetches the
 * vote. showVote then builds one CheckBox per option through showItems, which also decides whether
 * percentages and the total are shown. The vote field and the checkBoxes list are shared by the
 * check listener and the vote button, which only act once the fetch has filled them. After an
 * accepted submit the button is disabled and, when a raffle id is known, a raffle chance is
 * requested.
 */
package com.daltator.shishiyaowen.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.bean.VoteItem;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.ShakeChanceHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 投票详情：选项、投票（单选或按 multiselectNumber 多选）、结果。
 * Opened by OpenHandler for VOTE content and the vote helpers, which may bind a raffle.
 * Extras: id, countID, raffleId (the bound raffle, else the vote's own drawRaffleId), isFromHD.
 */
@ContentView(R.layout.activity_vote_detail)
public class VoteDetailActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_desc)
    private TextView desc;
    @ViewInject(R.id.vote_question)
    private TextView question;
    @ViewInject(R.id.vote_items)
    private LinearLayout itemsLayout;
    @ViewInject(R.id.vote_total)
    private TextView total;
    @ViewInject(R.id.btn_vote)
    private Button btnVote;

    private int id;
    private int countID;
    /**
     * Zero means no raffle came with the intent, and getRaffleChance then falls back to the vote's
     * own drawRaffleId.
     */
    private int raffleId;
    private boolean isFromHD;
    /**
     * This stays null until ballotDetailed parses a vote. onVoteClicked returns early while it is
     * null.
     */
    private Vote vote;
    /**
     * Holds the option rows currently in itemsLayout. Each box's tag holds its option's item id,
     * which onVoteClicked collects from the checked boxes.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        countID = getIntent().getIntExtra("countID", 0);
        raffleId = getIntent().getIntExtra("raffleId", 0);
        isFromHD = getIntent().getBooleanExtra("isFromHD", false);
        userHeaderText.setText(isFromHD ? "活动投票" : "投票");
        loadData();
    }

    private void loadData() {
        Api.ballotDetailed(id, countID, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                vote = JsonParser.ballotDetailed(result);
                // A null parse means the response held no vote. Its message is toasted and vote
                // stays null, so the vote button does nothing.
                if (vote == null) {
                    showToast(JsonParser.getMessage(result));
                    return;
                }
                showVote();
            }
        });
    }

    private void showVote() {
        title.setText(vote.getTitle());
        desc.setText(vote.getDesc());
        question.setText(vote.getQuestion());
        GlideUtils.loaderImage(this, vote.getImage(), image);
        // Results are shown once the user has voted, and while the vote is not open.
        boolean showResult = vote.isUserVoted() || !vote.isAllowVote();
        showItems(vote.getVoteItems(), showResult, vote.getCount());
        // The branches are checked in order. A user who has voted sees 已投票 even when voting is
        // closed. Only an open, unvoted multiple vote shows the option limit in its label. An open
        // single vote keeps the layout's button text.
        if (vote.isUserVoted()) {
            setVoted();
        } else if (!vote.isAllowVote()) {
            btnVote.setText("投票未开放");
            btnVote.setEnabled(false);
        } else if (vote.getType() == Vote.Type.multiple) {
            btnVote.setText("投票（最多选" + vote.getMultiselectNumber() + "项）");
        }
    }

    private void setVoted() {
        btnVote.setText("已投票");
        btnVote.setEnabled(false);
    }

    private void showItems(List<VoteItem> items, boolean showResult, int count) {
        // Both are cleared so that a second call, such as the result redraw after voting, replaces
        // the rows instead of appending to them.
        itemsLayout.removeAllViews();
        checkBoxes.clear();
        if (items == null) {
            return;
        }
        for (VoteItem item : items) {
            CheckBox checkBox = new CheckBox(this);
            // With results shown, an item titled A at 40 reads "A  40%". The boxes are disabled so
            // the result view cannot be changed.
            checkBox.setText(showResult ? item.getTitle() + "  " + item.getPercent() + "%" : item.getTitle());
            checkBox.setTag(item.getItemId());
            checkBox.setEnabled(!showResult);
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            itemsLayout.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        // The total is blanked while voting is open, so an earlier result total does not linger.
        total.setText(showResult ? "共" + count + "票" : "");
    }

    /**
     * A single-choice vote keeps one option checked.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the other boxes fires this listener again with isChecked false, which
            // does nothing, so the calls do not loop.
            if (isChecked && vote.getType() != Vote.Type.multiple) {
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox != buttonView) {
                        checkBox.setChecked(false);
                    }
                }
            }
        }
    };

    @Event(R.id.btn_vote)
    private void onVoteClicked(View view) {
        // openUserVoteZan acts as a gate here: when it returns false, nothing is sent.
        if (vote == null || !OpenHandler.openUserVoteZan(this)) {
            return;
        }
        List<String> itemIds = new ArrayList<>();
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                itemIds.add(String.valueOf(checkBox.getTag()));
            }
        }
        if (itemIds.isEmpty()) {
            showToast("请选择投票选项");
            return;
        }
        // With multiselectNumber 2 and three boxes checked, the size 3 is greater than 2 and the
        // submit is refused. A single-choice vote skips this check because the listener keeps at
        // most one box checked.
        if (vote.getType() == Vote.Type.multiple && itemIds.size() > vote.getMultiselectNumber()) {
            showToast("最多可选" + vote.getMultiselectNumber() + "项");
            return;
        }
        // The checked ids are sent comma-separated, so items 3 and 7 become "3,7".
        Api.addBallotData(User.getInstance().getUserId(), String.valueOf(vote.getId()), TextUtils.join(",", itemIds), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                showToast(JsonParser.getMessage(result));
                // A refused vote (already voted, ended) still carries the current results.
                Vote counts = JsonParser.addBallotDataSucc(result);
                // Results are redrawn whenever the response carries items, whether or not the vote
                // was accepted. The total comes from the response, not from vote.getCount().
                if (counts.getVoteItems() != null) {
                    showItems(counts.getVoteItems(), true, counts.getTotal());
                }
                // Only a result of 1 counts as accepted. It flags the vote locally, disables the
                // button and requests the raffle chance.
                if (JsonParser.addBallotData(result) == 1) {
                    vote.setIsUserVoted(true);
                    setVoted();
                    getRaffleChance();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("投票失败");
            }
        });
    }

    /**
     * 投票后领取绑定抽奖的机会，领到后弹框提示
     */
    private void getRaffleChance() {
        // The raffle passed in the extras wins over the vote's own. With raffleId 0 and
        // drawRaffleId 12 the result is 12. When both are 0, nothing is requested.
        int drawRaffleId = raffleId > 0 ? raffleId : vote.getDrawRaffleId();
        if (drawRaffleId > 0) {
            ShakeChanceHandler.getDrawRaffleChance(this, drawRaffleId, vote.getId(), Type.VOTE.value(), null);
        }
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
