/*
 * Shows a searchable list of help questions and opens the answer for the one tapped. onCreate
 * fills two index-paired arrays from string resources, then setupHelpList builds Question objects,
 * attaches the list adapter and installs the item-click and search listeners. shownQuestions holds
 * whatever the list currently displays, while allQuestions keeps the full set. Typing replaces
 * shownQuestions with a filtered copy, and clearing the search restores the full set. The
 * placeholder view and the cancel button swap the search field in and out.
 */
package com.talromex.hb.cloud.home_page.unitmember;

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
import com.talromex.hb.cloud.me.HelpDetailActivity;
import com.talromex.hb.cloud.me.SettingHelpActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 帮助页面
 */
public class UnitHelpActivity extends BasicActivity implements View.OnClickListener {

    /**
     * 问题列表
     */
    private List<String> shownQuestions = new ArrayList<>();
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
     * 问题列表
     */
    private String[] questionTexts = {};

    /**
     * 答案列表
     */
    private String[] answerTexts = {};

    /**
     * 问题列表
     */
    private List<String> allQuestions = new ArrayList<>();

    /**
     * Assigned at the end of onCreate and read only inside the item-click handler, which can only
     * run after onCreate has returned, so it is set before any click uses it.
     */
    private Context activityContext;

    /**
     * 问题组织成的对象列表
     */
    List<Question> questions = new ArrayList<>();
    /**
     * Replaced on every search keystroke, because the text handler builds a new adapter around
     * each new shownQuestions list instead of updating the old one.
     */
    private HelpProblemAdapter helpAdapter;

    /**
     * 设置帮助列表
     */
    public void setupHelpList() {
        // The arrays are paired by index, so question i gets answer i. answerTexts must be at
        // least as long as questionTexts, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < questionTexts.length; i++) {
            Question question = new Question();
            question.setQuestion(questionTexts[i]);
            question.setAnswer(answerTexts[i]);
            questions.add(question);
        }
        shownQuestions.addAll(Arrays.asList(questionTexts));
        // From here allQuestions and shownQuestions are the same list object. The search handler
        // never changes that list; it only reassigns shownQuestions, so allQuestions keeps all six
        // titles.
        allQuestions = shownQuestions;
        helpAdapter = new HelpProblemAdapter(shownQuestions, this);
        lvHelp.setAdapter(helpAdapter);
        helpAdapter.notifyDataSetChanged();
        //问题列表点击事件
        lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The title is read from shownQuestions rather than the full list, so after
                // filtering, position 0 means the first match. The first question is recognised by
                // its text, not its position, and opens SettingHelpActivity instead of a detail
                // page.
                if (shownQuestions.get(position).equals(getString(R.string.comman_problem_1))) {
                    Intent intent = new Intent(currentActivity, SettingHelpActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activityContext, HelpDetailActivity.class);
                    intent.putExtra("problem", shownQuestions.get(position));
                    String answer = "";
                    // The scan never breaks early, so if two questions share a title the last
                    // one's answer is sent. A title with no match sends an empty answer.
                    for (Question question : questions) {
                        if (question.getQuestion().equals(shownQuestions.get(position))) {
                            answer = question.getAnswer();
                        }
                    }
                    intent.putExtra("answer", answer);
                    startActivity(intent);
                }
            }
        });
        //搜索框监听事件
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                List<String> list = new ArrayList<>();
                // The blank check trims the text, but the filter below uses the raw text. For
                // example, the query " a" is not blank, and it matches only titles that contain a
                // space before "a".
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvRemenhuati.setVisibility(View.VISIBLE);
                    // Blank input restores the full list and shows the tvRemenhuati header again.
                    shownQuestions = allQuestions;
                    helpAdapter = new HelpProblemAdapter(shownQuestions, UnitHelpActivity.this);
                    lvHelp.setAdapter(helpAdapter);
                } else {
                    for (String key : allQuestions) {
                        // This is a plain, case-sensitive substring test. Every keystroke rebuilds
                        // the match list from allQuestions, so deleting characters widens the
                        // results again.
                        if (key.contains(s)) {
                            list.add(key);
                        }
                    }
                    // The header is hidden while filtered results are shown. If nothing matches,
                    // the list view is left empty.
                    tvRemenhuati.setVisibility(View.GONE);
                    shownQuestions = list;
                    helpAdapter = new HelpProblemAdapter(shownQuestions, UnitHelpActivity.this);
                    lvHelp.setAdapter(helpAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the fixed tel: number filled in; it does not
        // place the call.
        switch (v.getId()) {
            case R.id.ll_help_back:
                finish();
                break;
            case R.id.iv_help:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000"));
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionTexts = new String[]{getString(R.string.comman_problem_1), getString(R.string.comman_problem_2_unit), getString(R.string.comman_problem_3_unit), getString(R.string.comman_problem_4_unit),
                getString(R.string.comman_problem_5_unit), getString(R.string.comman_problem_6_unit)};
        // The first answer is empty because tapping the first question opens SettingHelpActivity
        // and never reads an answer.
        answerTexts = new String[]{"", getString(R.string.answer_2_unit), getString(R.string.answer_3_unit),
                getString(R.string.answer_4_unit), getString(R.string.answer_5_unit)
                , getString(R.string.answer_6_unit)};
        // setupHelpList dereferences lvHelp and etSearch, so it must run after super.onCreate, by
        // which point those fields have to be bound.
        setupHelpList();
        llHelpBack.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        activityContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @OnClick({R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_no_edit:
                // Tapping the placeholder swaps it for the search field and the cancel button. The
                // visibility check means a tap is ignored unless the placeholder is showing.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    vNoEdit.setVisibility(View.VISIBLE);
                    // Clearing the text fires onTextChanged with empty input, which restores the
                    // full question list and the header.
                    etSearch.setText("");
                }
                break;
        }
    }
}
