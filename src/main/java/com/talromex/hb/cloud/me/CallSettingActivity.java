/*
 * Settings screen for calling with two switches, one for incoming and one for outgoing calls, each
 * mirroring a boolean in CloudPrefs about showing a card. init reads both stored values into the
 * switches and then attaches listeners that write every change back at once, so the screen needs
 * no save step. A separate row opens the calling help walkthrough.
 */
package com.talromex.hb.cloud.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

public class CallSettingActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_call_in)
    Switch swCallIn;
    @BindView(R.id.sw_call_out)
    Switch swCallOut;
    @BindView(R.id.c1)
    ConstraintLayout c1;

    /**
     * Only passes the result on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void init() {
        tvTitle.setText(getString(R.string.calling_setting));

        // The switch states are set before the listeners are attached, so loading the stored
        // values does not write them back to CloudPrefs.
        boolean isShowCallInCard = CloudPrefs.isCallInShowCard(this);
        swCallIn.setChecked(isShowCallInCard);

        boolean isShowCallOutCard = CloudPrefs.isCallOutShowCard(this);
        swCallOut.setChecked(isShowCallOutCard);

        // Each toggle is saved immediately with its new checked state.
        swCallIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CloudPrefs.setCallInShowCard(CallSettingActivity.this, isChecked);
            }
        });

        swCallOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CloudPrefs.setCallOutShowCard(CallSettingActivity.this, isChecked);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(value = {R.id.tv_back, R.id.c_call_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Opens CallHelpActivity on top of this screen without finishing it, so back returns
            // here.
            case R.id.c_call_help:
                startActivity(new Intent(CallSettingActivity.this, CallHelpActivity.class));
                break;
        }
    }
}
