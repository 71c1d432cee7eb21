/*
 * Abstract base activity that runs a fixed start-up sequence. It inflates the subclass layout,
 * binds views with ButterKnife, registers with AppManager, then hands the intent extras to
 * initData before init builds the UI. It finishes itself when the home button is pressed and
 * cancels any held dialog on destroy. It also supplies a Handler type that forwards messages to
 * onHandleMessage through a weak reference.
 */
package com.library.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.library.utils.AppManager;

import java.lang.ref.WeakReference;

/**
 * activity基类
 */
public abstract class BasicFragmentActvity extends FragmentActivity {


    protected BasicFragmentActvity activity;
    public com.library.dialog.CustomDialog dialog;

    public BasicFragmentActvity() {
        new MessageHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId()); // 动态加载layout
        ButterKnife.bind(this); // 必须放在setContentView之后
        this.activity = this;


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getResources();

        AppManager.getInstance().addActivity(this);
        // getExtras() returns null when the intent has no extras, so initData must accept a null
        // Bundle.
        Bundle bundle = getIntent().getExtras();
        // initData runs before init, so data read from the extras is ready when the UI is set up.
        initData(bundle);
        init();
    }

    //获取布局id
    protected abstract int getLayoutId();

    //初始化数据
    protected abstract void initData(Bundle savedInstanceState);

    //初始化ui
    protected abstract void init();

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home (up) button finishes this activity and reports the event as handled; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static class MessageHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are still queued; once it
         * has been collected, handleMessage drops them.
         */
        private final WeakReference<BasicFragmentActvity> mActivity; // 避免内存泄露


        public MessageHandler(BasicFragmentActvity activity) {
            mActivity = new WeakReference<BasicFragmentActvity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            BasicFragmentActvity activity = mActivity.get();
            if (activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

    /**
     * 处理消息
     */
    public abstract void onHandleMessage(Message msg);

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any dialog still held is cancelled and the reference cleared once the activity is
        // destroyed.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
