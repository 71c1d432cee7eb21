/*
 * An activity whose every override is empty: getLayoutId returns 0, and initData, init and onHandleMessage do nothing, leaving
 * all behaviour to BasicActivity.
 */
package com.talromex.hb.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import com.library.activity.BasicActivity;

/**
 * No state is kept here, so each override can be filled in without disturbing the others.
 */
public class WebRTCVideoActivity extends BasicActivity {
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
