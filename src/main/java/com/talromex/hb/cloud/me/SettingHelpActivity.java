/*
 * Shows the auto-start help layout and closes it in onViewClicked, which the generated binding
 * attaches to the ll_choose_back view.
 */
package com.talromex.hb.cloud.me;

import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;

public class SettingHelpActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_start_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.ll_choose_back)
    public void onViewClicked() {
        finish();
    }
}
