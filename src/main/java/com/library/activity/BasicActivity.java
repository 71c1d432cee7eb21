/*
 * Base activity with the same start-up sequence as BasicFragmentActvity: it sets the subclass
 * layout (when getLayoutId gives one), binds views with ButterKnife, registers with AppManager,
 * hands the intent extras to initData and then calls init. Messages sent to its handler arrive in
 * onHandleMessage while the activity is alive.
 */
package com.library.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.library.utils.AppManager;

import java.lang.ref.WeakReference;

public abstract class BasicActivity extends AppCompatActivity {

    protected final Handler handler = new MessageHandler(this);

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

    public abstract void onHandleMessage(Message msg);

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static class MessageHandler extends Handler {
        private final WeakReference<BasicActivity> activity;

        MessageHandler(BasicActivity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BasicActivity target = activity.get();
            if (target != null) {
                target.onHandleMessage(msg);
            }
        }
    }
}
