/*
 * An activity whose overrides are all empty: getLayoutId returns 0, and initData, init and onHandleMessage do nothing, so every
 * behaviour comes from BasicActivity.
 */
package com.talromex.hb.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import com.library.activity.BasicActivity;

/**
 * The class adds no fields or state, so creating or recreating it carries nothing over between
 * instances.
 */
public class One2OneVideoActivity extends BasicActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}
