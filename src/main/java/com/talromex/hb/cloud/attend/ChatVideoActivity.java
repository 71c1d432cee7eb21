/*
 * An empty activity shell: its layout id is 0 and its click handler does nothing.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;

import com.talromex.base.BasicActivity;

public class ChatVideoActivity extends BasicActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
    }
}
