/*
 * Runs a questionnaire one question at a time. initView loads the question list and shows the
 * question at currentId as a RadioGroup of generated RadioButtons, and the group's listener stores
 * the chosen answer's score on that Question. currentId is the shared cursor: the previous and
 * next handlers move it and redraw, and showButtons swaps real and disabled navigation buttons so
 * that next and the result button appear only once the current question has a score above zero.
 * The result button sums all scores, stores the total through TimeKeeper and opens
 * TestResultActivity for a result. A RESULT_OK coming back from that screen closes this one too.
 */
package com.ixdeza.masktimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdeza.masktimer.bean.Answer;
import com.ixdeza.masktimer.bean.Question;
import com.ixdeza.masktimer.util.AccessDataManeger;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.utils.DimensionPixelUtil;

import java.util.List;

public class TestActivity extends BaseFragmentActivity {
    private List<Question> questions;
    private TextView txv_question_number;
    private Button btn_next_question_disable;
    private RadioGroup rdg_answer;
    private TextView tv_title;
    private TextView txv_question;
    private Button btn_next_question;
    private Button btn_last_question;
    private Button btn_last_question_disable;
    private Button btn_watch_result;
    /**
     * Index into questions of the question on screen. It starts at 0 and only the previous and
     * next clicks change it.
     */
    private int currentId;
    private String tag = "TestActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before super.onCreate, so it is already in place for whatever the
        // base class does while creating the screen.
        this.setContentView(R.layout.activity_test);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The list must hold at least one question, because initQuestions and showButtons call
        // questions.get(currentId) right away.
        questions = AccessDataManeger.getQuestions(TestActivity.this);
        tv_title = (TextView) findViewById(R.id.textview_title);
        txv_question_number = (TextView) findViewById(R.id.txv_question_number);
        txv_question = (TextView) findViewById(R.id.txv_question);
        rdg_answer = (RadioGroup) findViewById(R.id.rdg_answer);
        btn_last_question = (Button) findViewById(R.id.btn_last_question);
        btn_next_question = (Button) findViewById(R.id.btn_next_question);
        btn_last_question_disable = (Button) findViewById(R.id.btn_last_question_disable);
        btn_watch_result = (Button) findViewById(R.id.btn_watch_result);
        btn_next_question_disable = (Button) findViewById(R.id.btn_next_question_disable);
        initQuestions();
        this.showButtons();
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.test_title_name);
    }

    private void initQuestions() {
        // Clears the buttons of the previously shown question before the new ones are built.
        rdg_answer.removeAllViews();
        Question question = questions.get(currentId);
        txv_question_number.setText(question.getIndex());
        txv_question.setText(question.getQuestion());
        for (Answer answer : question.getAnser_list()) {
            RadioButton radio = new RadioButton(TestActivity.this);
            radio.setTextAppearance(TestActivity.this, R.style.radio_test_answer);
            this.setButtonStyle(radio);
            radio.setText(answer.getAnswer());
            // Restores an earlier choice on this question. The checked state lives on the Answer
            // objects, not on these views, which are rebuilt each time.
            radio.setChecked(answer.isCheck());
            radio.setId(answer.getAid());

            // The aid serves both as the view id and as the insert position, so aids must run 1..n
            // in list order. For example, aids 1, 2, 3 land at positions 0, 1, 2, while an aid
            // beyond the current child count would not be a valid position.
            rdg_answer.addView(radio, answer.getAid() - 1);
        }
    }


    /**
     * Marks only the answer whose aid equals checkedId as checked and clears the others. An id
     * that matches no answer leaves every answer unchecked.
     */
    private void setAnswerCheck(int checkedId) {
        Question question = questions.get(currentId);
        List<Answer> answers = question.getAnser_list();
        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            if (answer.getAid() == checkedId)
                answer.setCheck(true);
            else
                answer.setCheck(false);
        }
    }

    private void setButtonStyle(RadioButton radio) {
        // The transparent drawable hides the stock radio circle, and the selector drawn to the
        // left of the text shows the checked state instead.
        radio.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        Drawable img_off = getResources().getDrawable(R.drawable.test_answer_check_selector);
        // setCompoundDrawables uses the bounds already set on the drawable, so the drawable's
        // minimum size is applied here first.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        radio.setCompoundDrawables(img_off, null, null, null);
        // 10 dip is converted to pixels and used both for the gap between icon and text and for
        // the top margin above each answer.
        int pad = (int) DimensionPixelUtil.getDimensionPixelSize(TypedValue.COMPLEX_UNIT_DIP, 10, this);
        int margin = (int) DimensionPixelUtil.getDimensionPixelSize(TypedValue.COMPLEX_UNIT_DIP, 10, this);
        radio.setCompoundDrawablePadding(pad);
        RadioGroup.LayoutParams marginLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        marginLayoutParams.setMargins(0, margin, 0, 0);
        radio.setLayoutParams(marginLayoutParams);
    }

    @Override
    protected void setListener() {
        rdg_answer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Question question = questions.get(currentId);
                List<Answer> answers = question.getAnser_list();
                // Walks the children by position and pairs child i with the i-th Answer. This
                // relies on the list order matching the aid order used in initQuestions.
                for (int i = 0; i < rdg_answer.getChildCount(); i++) {
                    RadioButton child = (RadioButton) rdg_answer.getChildAt(i);
                    Answer answer = answers.get(i);
                    setAnswerCheck(checkedId);
                    // Child i carries aid i+1, so checkedId 2 matches i = 1 and copies
                    // answers.get(1)'s score onto the question. If nothing matches, the stored
                    // score is left unchanged.
                    if (checkedId == i + 1) {
                        child.setChecked(true);
                        question.setScore(answers.get(i).getScore());
                    }
                    Log.i(tag, "onChecked " + " i=" + answer.getIndex() + ":" + i);
                    Log.i(tag, "answer checked=" + answer.getIndex() + ":" + answer.isCheck());
                    Log.i(tag, "answer checkedId=" + checkedId);
                    Log.i(tag, "answer child id=" + child.getId());

                }
                Log.i(tag, "question score=" + question.getScore());
                // Redraws the navigation. The next or result button appears only when this
                // question's score is above zero, so an answer worth 0 points still counts as
                // unanswered.
                showButtons();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                this.setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_last_question:
                // showButtons and initQuestions both read currentId, so the cursor is moved first.
                // The index is not checked here because the previous button is hidden at index 0
                // and the next button is hidden on the last question.
                currentId--;
                showButtons();
                initQuestions();
                break;
            case R.id.btn_next_question:
                currentId++;
                showButtons();
                initQuestions();
                break;
            case R.id.btn_watch_result:
                float score = getScore();
                // The result screen reads the total back from TimeKeeper, so it is stored before
                // that screen starts, besides being sent as the test_score extra.
                TimeKeeper.writeResult(mContext, score);
                Intent intent = new Intent(this, TestResultActivity.class);
                intent.putExtra("test_score", score);
                // onActivityResult does not check request code 19; only the result code decides
                // whether this screen closes.
                this.startActivityForResult(intent, 19);
                break;
        }

    }

    /**
     * First question: the real previous button is swapped for its disabled twin, and the result
     * button is hidden.
     */
    private void showBegin() {

        btn_last_question_disable.setVisibility(View.VISIBLE);
        btn_next_question.setVisibility(View.VISIBLE);
        btn_watch_result.setVisibility(View.INVISIBLE);
        btn_last_question.setVisibility(View.INVISIBLE);
        showNextDisable();
    }

    private void showEnd() {

        // Last question: next is hidden and previous is shown. With a positive score the result
        // button appears; otherwise the disabled placeholder is shown and relabeled with the
        // watch-result text.
        Question question = questions.get(currentId);
        btn_last_question_disable.setVisibility(View.INVISIBLE);
        btn_next_question.setVisibility(View.INVISIBLE);
        btn_last_question.setVisibility(View.VISIBLE);
        if (question.getScore() > 0) {
            btn_next_question_disable.setVisibility(View.INVISIBLE);
            btn_watch_result.setVisibility(View.VISIBLE);
        } else {
            btn_next_question_disable.setVisibility(View.VISIBLE);
            btn_watch_result.setVisibility(View.INVISIBLE);
            btn_next_question_disable.setText(getResources().getString(R.string.test_watch_result));
        }
    }

    private void showMiddle() {

        btn_last_question_disable.setVisibility(View.INVISIBLE);
        btn_next_question.setVisibility(View.VISIBLE);
        btn_watch_result.setVisibility(View.INVISIBLE);
        btn_last_question.setVisibility(View.VISIBLE);
        showNextDisable();
    }

    private void showButtons() {
        // Resets the placeholder label first, because an earlier showEnd call may have changed it
        // to the watch-result text.
        btn_next_question_disable.setText(getResources().getString(R.string.test_next_question));
        // Index 0 is tested first, so with a single question the begin layout applies, not the end
        // layout.
        if (currentId == 0) {
            showBegin();
        } else if (currentId == questions.size() - 1) {
            showEnd();
        } else {
            showMiddle();
        }
    }

    /**
     * Shows either the working next button or its disabled twin, never both, depending on whether
     * the current question's score is above zero.
     */
    private void showNextDisable() {
        Question question = questions.get(currentId);
        if (question.getScore() > 0) {
            btn_next_question_disable.setVisibility(View.INVISIBLE);
            btn_next_question.setVisibility(View.VISIBLE);
        } else {
            btn_next_question_disable.setVisibility(View.VISIBLE);
            btn_next_question.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A plain sum of every question's stored score. For example, scores 2, 3 and 5 give 10.0.
     */
    private float getScore() {
        float f = 0f;
        for (Question q : questions) {
            f += q.getScore();
        }
        return f;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TestResultActivity sets RESULT_OK on back, so leaving it closes this test as well and
        // passes the same code on to the screen that started this one.
        if (resultCode == Activity.RESULT_OK) {
            this.setResult(resultCode);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back reports RESULT_OK, the same as the title-bar back button.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }


}
