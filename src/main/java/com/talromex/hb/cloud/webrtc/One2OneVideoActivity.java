/*
 * An activity whose overrides are all empty: C returns 0, and E, init and D do nothing, so every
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
