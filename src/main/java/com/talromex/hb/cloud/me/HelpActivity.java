/*
 * Shows a searchable list of fifteen help questions and opens the answer for whichever one is
 * tapped. onCreate loads the title and answer strings, then initProblems pairs each title with its
 * answer as a Question, fills the list and attaches the tap and search listeners. Search text
 * filters a fixed master list into a new list each time, and the adapter is rebuilt around it. A
 * tap looks up the answer by title text and passes both to HelpDetailActivity, except for the
 * first question, which opens SettingHelpActivity. The search field is shown and hidden by
 * onViewClicked, and clearing it brings the full list back.
 */
package com.talromex.hb.cloud.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.adapter.HelpProblemAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.Question;
import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpActivity extends BasicActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_help_back)
    LinearLayout llHelpBack;
    @BindView(R.id.rl_help_title)
    RelativeLayout rlHelpTitle;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_remenhuati)
    TextView tvRemenhuati;
    @BindView(R.id.view_help)
    View viewHelp;
    @BindView(R.id.lv_help)
    ListView lvHelp;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * The list currently on screen; each search points it at a new list, so item positions always
     * refer to what is displayed.
     */
    private List<String> problems = new ArrayList<>();
    private String[] problemTitles = new String[]{};
    private String[] answerTexts = new String[]{};
    private String[] hnAnswers = new String[]{};
    private HelpProblemAdapter adapter;
    /**
     * Master list that searches filter from; after initProblems it is the same list object that
     * problems first held.
     */
    private List<String> allProblems = new ArrayList<>();
    private Context context;

    /**
     * Must run once, after the title and answer arrays are filled and after lvHelp and etSearch
     * are bound; a second call would append duplicate questions and titles.
     */
    public void initProblems() {
        // Assumes hnAnswers has at least as many entries as problemTitles; both have fifteen, so
        // index i pairs title i with answer i.
        for (int i = 0; i < problemTitles.length; i++) {
            Question question = new Question();
            question.setQuestion(problemTitles[i]);
            question.setAnswer(hnAnswers[i]);
            questions.add(question);
        }
        problems.addAll(Arrays.asList(problemTitles));

        // Later searches assign new lists to problems rather than changing this one, so the full
        // list kept here is never reduced by a filter.
        allProblems = problems;
        adapter = new HelpProblemAdapter(problems, this);
        lvHelp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first problem opens the settings help page instead of a text answer
                if (problems.get(position).equals(getString(R.string.comman_problem_1))) {
                    Intent intent = new Intent(currentActivity, SettingHelpActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, HelpDetailActivity.class);
                    intent.putExtra("problem", problems.get(position));
                    // The answer is found by matching title text, not by position, because
                    // position indexes the filtered list. If two titles matched, the last one's
                    // answer would win, and no match sends an empty answer.
                    String answer="";
                    for (Question question : questions) {
                        if(question.getQuestion().equals(problems.get(position))){
                            answer = question.getAnswer();
                        }
                    }
                    intent.putExtra("answer", answer);
                    startActivity(intent);
                }
            }
        });

        // Only onTextChanged does any work; each change rebuilds the adapter rather than updating
        // the old one.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<String> searchProbleme = new ArrayList<>();
                // Input that is empty or only spaces restores the full list and shows the header
                // text again.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvRemenhuati.setVisibility(View.VISIBLE);
                    problems = allProblems;
                    adapter = new HelpProblemAdapter(problems, HelpActivity.this);
                    lvHelp.setAdapter(adapter);
                } else {
                    for (String problem : allProblems) {
                        // Matching is case-sensitive and uses the untrimmed input, so a leading
                        // space is part of the search. For example, typing "pass" keeps every
                        // title containing "pass" and hides the header.
                        if (problem.contains(s)) {
                            searchProbleme.add(problem);
                        }
                    }
                    tvRemenhuati.setVisibility(View.GONE);
                    problems = searchProbleme;
                    adapter = new HelpProblemAdapter(problems, HelpActivity.this);
                    lvHelp.setAdapter(adapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_help_back:
                finish();
                break;

            case R.id.iv_help:
                Intent intent;
                // useShortNumber starts true and nothing in this class changes it, so the first
                // number is dialled unless it is set from outside. ACTION_DIAL only fills in the
                // dialler and does not place the call.
                if (useShortNumber) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000"));
                } else {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: entry i here must line up with entry i of hnAnswers, since
        // initProblems pairs them by index.
        problemTitles = new String[]{
                getString(R.string.comman_problem_1),
                getString(R.string.comman_problem_2),
                getString(R.string.comman_problem_3),
                getString(R.string.comman_problem_4),
                getString(R.string.comman_problem_5),
                getString(R.string.comman_problem_6),
                getString(R.string.comman_problem_7),
                getString(R.string.comman_problem_8),
                getString(R.string.comman_problem_9),
                getString(R.string.comman_problem_10),
                getString(R.string.comman_problem_11),
                getString(R.string.comman_problem_12),
                getString(R.string.comman_problem_13),
                getString(R.string.comman_problem_14),
                getString(R.string.comman_problem_15),
        };
        answerTexts = new String[]{
                "",
                getString(R.string.answer_2),
                getString(R.string.answer_3),
                getString(R.string.answer_4),
                getString(R.string.answer_5),
                getString(R.string.answer_6),
                getString(R.string.answer_7),
                getString(R.string.answer_8),
                getString(R.string.answer_9),
                getString(R.string.answer_10),
                getString(R.string.answer_11),
                getString(R.string.answer_12),
                getString(R.string.answer_13),
                getString(R.string.answer_14),
                getString(R.string.answer_15),
        };
        // Index 0 is empty because the first question never shows a text answer. The other entries
        // match answerTexts except entry 1, and this array is the one initProblems uses.
        hnAnswers = new String[]{
                "",
                getString(R.string.answer_hn_2),
                getString(R.string.answer_3),
                getString(R.string.answer_4),
                getString(R.string.answer_5),
                getString(R.string.answer_6),
                getString(R.string.answer_7),
                getString(R.string.answer_8),
                getString(R.string.answer_9),
                getString(R.string.answer_10),
                getString(R.string.answer_11),
                getString(R.string.answer_12),
                getString(R.string.answer_13),
                getString(R.string.answer_14),
                getString(R.string.answer_15),
        };
        initProblems();
        // context is set after the listeners are created, but it is only read inside the click
        // handler, by which time it has been assigned.
        this.context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Created when the activity object is built, so it already exists when onCreate calls
     * initProblems.
     */
    List<Question> questions = new ArrayList<>();

    boolean useShortNumber = true;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Switches between the resting state, where vNoEdit is shown, and search mode, where the field
     * and cancel button are shown. The visibility checks make a click in the wrong state do
     * nothing.
     */
    @OnClick({R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    vNoEdit.setVisibility(View.VISIBLE);
                    // Clearing the text fires the search watcher with empty input, which restores
                    // the full list and the header.
                    etSearch.setText("");
                }
                break;
            case R.id.v_no_edit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
