/*
 * A BasicActivity subclass with empty overrides: getLayoutId returns 0, while initData, init and onHandleMessage do nothing, so
 * it inherits everything unchanged.
 */
package com.talromex.hb.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import com.library.activity.BasicActivity;

/**
 * With no fields and only empty bodies, handling a Message in onHandleMessage leaves the activity exactly as it
 * was.
 */
public class TestActivity extends BasicActivity {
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
