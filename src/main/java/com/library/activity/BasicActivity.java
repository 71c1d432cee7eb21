/*
 * Base activity with the same start-up sequence as BasicFragmentActvity: it sets the subclass
 * layout (when getLayoutId gives one), binds views with ButterKnife, registers with AppManager,
 * hands the intent extras to initData and then calls init.
 */
package com.library.activity;

import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.library.utils.AppManager;

public abstract class BasicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        AppManager.getInstance().addActivity(this);
        initData(getIntent().getExtras());
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void init();

    /** The subclasses' message hook, as in BasicFragmentActvity; no handler here sends to it. */
    public abstract void onHandleMessage(Message msg);
}
