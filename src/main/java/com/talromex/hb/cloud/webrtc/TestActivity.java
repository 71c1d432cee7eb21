/*
 * A BasicActivity subclass with empty overrides: C returns 0, while E, init and D do nothing, so
 * it inherits everything unchanged.
 */
package com.talromex.hb.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import com.library.activity.BasicActivity;

/**
 * With no fields and only empty bodies, handling a Message in D leaves the activity exactly as it
 * was.
 */
public class TestActivity extends BasicActivity {
    @Override
    protected int C() {
        return 0;
    }

    @Override
    protected void E(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

    }

    @Override
    public void D(Message msg) {

    }
}
