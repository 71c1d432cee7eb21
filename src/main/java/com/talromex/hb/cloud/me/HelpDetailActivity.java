/*
 * Shows a single help answer, taking the question title and the answer text from the "problem" and
 * "answer" extras that HelpActivity puts on its intent.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;

public class HelpDetailActivity extends BasicActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    /**
     * Closes the screen; the View parameter lets it be named as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives null here, which is passed straight to the TextView.
        String problem = intent.getStringExtra("problem");
        String answer = intent.getStringExtra("answer");
        TextView tvTitle = (TextView) findViewById(R.id.tv_help_detail_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_help_detail_content);
        tvTitle.setText(problem);
        tvContent.setText(answer);
    }
}
