/*
 * Shows one questionnaire, builds an input area for each of its subjects and submits the answers.
 * onCreate starts two independent requests: one fills the header and sets the submit button's
 * state, and the other adds subject views and records one box per subject. On submit,
 * collectAnswers walks those boxes to validate and serialize the answers, which go to
 * addQuestionAnswer. A successful submit shows the score or thanks and may offer a raffle.
 */
package com.daltator.shishiyaowen.ui.survey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.dialog.ObtainRaffleDialog;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷详情：题目（1 单选，2 多选，3 填空，4 问答）、作答、提交；提交后可能获得抽奖机会或得分。
 * Opened by OpenHandler.openSurveyDetailActivity.
 * Extras: id.
 */
@ContentView(R.layout.activity_survey_detail)
public class SurveyDetailActivity extends BaseActivity {

    /**
     * Type codes that get option buttons; every other code, including 3, 4 and a missing type read
     * as 0, gets a text field.
     */
    private static final int SUBJECT_SINGLE = 1;
    private static final int SUBJECT_MULTIPLE = 2;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.survey_image)
    private ImageView image;
    @ViewInject(R.id.survey_title)
    private TextView title;
    @ViewInject(R.id.survey_info)
    private TextView info;
    @ViewInject(R.id.survey_desc)
    private TextView desc;
    @ViewInject(R.id.survey_subjects)
    private LinearLayout subjectsLayout;
    @ViewInject(R.id.survey_result)
    private TextView resultText;
    @ViewInject(R.id.btn_submit)
    private Button btnSubmit;

    private int id;
    private Content survey;
    /** One answer box per subject, tagged with its subject. */
    private List<LinearLayout> answerBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is still sent to both requests.
        id = getIntent().getIntExtra("id", 0);
        userHeaderText.setText("问卷调查");
        // The two requests run independently and may finish in either order, so subjects can
        // appear before the header; submit waits until survey is non-null.
        Api.getQuestionnaireDetail(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                survey = JsonParser.getQuestionnaireDetail(s);
                showSurvey();
            }
        });
        Api.getQuestionnaireSubjects(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<Content> subjects = JsonParser.getQuestionnaireSubjects(s);
                if (subjects != null) {
                    // A null list adds nothing; otherwise subjects are added in server order,
                    // which is also the order the answers are sent in.
                    for (Content subject : subjects) {
                        addSubject(subject);
                    }
                }
            }
        });
    }

    private void showSurvey() {
        title.setText(survey.getTitle());
        info.setText(survey.getStartTime() + " 至 " + survey.getEndTime() + "    " + survey.getParticipantsNumber() + "人参与");
        desc.setText(survey.getDescription());
        GlideUtils.loaderImage(this, survey.getFocusPicUrl(), image);
        // 1 未开始，2 进行中，3 已结束：only a running survey takes answers.
        if (survey.getStatus() == 1) {
            btnSubmit.setText("问卷未开始");
            btnSubmit.setEnabled(false);
        } else if (survey.getStatus() == 3) {
            btnSubmit.setText("问卷已结束");
            btnSubmit.setEnabled(false);
        }
    }

    private void addSubject(Content subject) {
        // A null type becomes 0 and falls into the text-field branch.
        int type = subject.getType() == null ? 0 : subject.getType().value();
        TextView subjectTitle = new TextView(this);
        subjectTitle.setText(subject.getAnwserNum() + ". " + subject.getTitle() + (subject.isAnswer() ? "（必答）" : ""));
        subjectTitle.setPadding(0, 24, 0, 8);
        subjectsLayout.addView(subjectTitle);
        final LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // The subject is stored on the box so collectAnswers can read its id, number and limits
        // later.
        box.setTag(subject);
        if (type == SUBJECT_SINGLE || type == SUBJECT_MULTIPLE) {
            for (Content option : subject.getClassifyContents()) {
                // The buttons sit in a plain LinearLayout, not a RadioGroup, so single choice is
                // enforced by the listener below.
                CompoundButton button = type == SUBJECT_SINGLE ? new RadioButton(this) : new CheckBox(this);
                button.setText(option.getQuestChar() + ". " + option.getTitle());
                // The option id is the tag; collectAnswers turns it into the submitted value.
                button.setTag(option.getId());
                if (type == SUBJECT_SINGLE) {
                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Runs only when a button becomes checked; unchecking the others fires
                            // their listeners with false, and those loop zero times, so nothing
                            // recurses.
                            for (int i = 0; isChecked && i < box.getChildCount(); i++) {
                                if (box.getChildAt(i) != buttonView) {
                                    ((CompoundButton) box.getChildAt(i)).setChecked(false);
                                }
                            }
                        }
                    });
                }
                box.addView(button);
            }
        } else {
            EditText editText = new EditText(this);
            editText.setHint(TextUtils.isEmpty(subject.getFillingTitle()) ? "请输入" : subject.getFillingTitle());
            box.addView(editText);
        }
        subjectsLayout.addView(box);
        // answerBoxes keeps the order the subjects appear on screen.
        answerBoxes.add(box);
    }

    /**
     * The answers as [{"subjectId":..,"value":".."}]: chosen option ids joined by commas, or the
     * text written. Null, with a toast, when a required subject is left empty or too many options
     * are chosen.
     */
    private String collectAnswers() throws JSONException {
        JSONArray answers = new JSONArray();
        for (LinearLayout box : answerBoxes) {
            Content subject = (Content) box.getTag();
            List<String> values = new ArrayList<>();
            // A box holds either buttons or a single EditText, so one loop covers every type.
            for (int i = 0; i < box.getChildCount(); i++) {
                View child = box.getChildAt(i);
                if (child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
                    values.add(String.valueOf(child.getTag()));
                } else if (child instanceof EditText && ((EditText) child).getText().toString().trim().length() > 0) {
                    values.add(((EditText) child).getText().toString().trim());
                }
            }
            // Checked before the limit; the first subject that fails stops the whole collection.
            if (values.isEmpty() && subject.isAnswer()) {
                showToast("第" + subject.getAnwserNum() + "题为必答题");
                return null;
            }
            // Only multiple-choice subjects are limited; with mostOptions 2 and three boxes ticked
            // on subject 5, the toast reads "第5题最多选2项" and nothing is sent.
            if (subject.getType() != null && subject.getType().value() == SUBJECT_MULTIPLE && values.size() > subject.getMostOptions()) {
                showToast("第" + subject.getAnwserNum() + "题最多选" + subject.getMostOptions() + "项");
                return null;
            }
            // Optional subjects left empty are left out of the array rather than sent blank.
            if (!values.isEmpty()) {
                JSONObject answer = new JSONObject();
                answer.put("subjectId", subject.getId());
                // Options with ids 11 and 14 ticked give "11,14"; a text answer is sent trimmed.
                answer.put("value", TextUtils.join(",", values));
                answers.put(answer);
            }
        }
        return answers.toString();
    }

    @Event(R.id.btn_submit)
    private void onSubmitClicked(View view) {
        // Does nothing until the header has loaded, or when openUserVoteZan returns false.
        if (survey == null || !OpenHandler.openUserVoteZan(this)) {
            return;
        }
        String answers;
        try {
            answers = collectAnswers();
        } catch (JSONException e) {
            // The error is only printed, and nothing is sent.
            e.printStackTrace();
            return;
        }
        if (answers == null) {
            return;
        }
        Api.addQuestionAnswer(id, User.getInstance().getUserId(), 0, answers, null, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The server message is shown whether or not the call succeeded.
                showToast(JsonParser.getMessage(s));
                if (!JsonParser.isSuccess(s)) {
                    return;
                }
                // Disabled after a success so this screen cannot send the same answers twice.
                btnSubmit.setText("已提交");
                btnSubmit.setEnabled(false);
                final Content answer = JsonParser.getAddQuestionAnswer(s);
                resultText.setText(answer.isGrade() ? "提交成功，得分：" + answer.getScore() : "提交成功，感谢您的参与");
                // Both the flag and a positive raffle id are needed; otherwise only the result
                // text changes.
                if (answer.isDrawRaffle() && answer.getRaffleId() > 0) {
                    ObtainRaffleDialog dialog = new ObtainRaffleDialog(SurveyDetailActivity.this);
                    dialog.setMessage("恭喜您获得一次抽奖机会");
                    dialog.setOnClickPositiveListener(new ObtainRaffleDialog.OnClickPositiveListener() {
                        @Override
                        public void onClickPositive() {
                            // Only the id and the form are copied, since that is all the shake
                            // screen is given here.
                            Content raffle = new Content();
                            raffle.setId(answer.getRaffleId());
                            raffle.setRaffleForm(answer.getRaffleForm());
                            OpenHandler.openByIdShakeActivity(SurveyDetailActivity.this, raffle);
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a toast; the button stays enabled, so the user can
                // retry.
                showToast("提交失败");
            }
        });
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
