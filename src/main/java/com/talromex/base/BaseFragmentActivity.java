/*
 * Base activity that applies the stored app language, blocks screenshots and warns the user when
 * the app is no longer in the foreground after this activity stops. onCreate builds the loading
 * dialog and a check task. onStop posts that task on the activity's handler, and onResume and
 * onDestroy remove it again. The task shows a warning message when isAppForeground reports false.
 * Each instance registers with AppManager so that logoutUser can finish all tracked activities.
 */
package com.talromex.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.library.utils.AppManager;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.LocaleUtils;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DialogFactory;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yunqu.modules_basic.aroute_services.IEncryptionService;
import com.yunqu.modules_basic.handler.ActivityHandler;
import com.yunqu.modules_basic.router.RouterManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Base activity.
 *
 */
public class BaseFragmentActivity extends RxAppCompatActivity {
    private ActivityHandler hijackGuard;
    private Runnable hijackCheckTask;

    Dialog loadingDialog;

    /**
     * Uses the language saved in CloudPrefs and falls back to the device locale's language when
     * none is stored; for example, a null preference on a French device gives "fr".
     */
    private String resolveLanguage(Context context) {
        String lang = CloudPrefs.getLanguage(context);
        return lang != null ? lang : Locale.getDefault().getLanguage();
    }

    /**
     * Judge is application is foreground
     * @param context context
     * @return boolean
     */
    public static boolean isAppForeground(Context context) {
        // True only when the first process ActivityManager returns belongs to this package with
        // IMPORTANCE_FOREGROUND. A null process list or any other first entry gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        if (tasks == null) {
            return false;
        }
        // 只检查第一个进程
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = tasks.iterator();
        if (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void checkLoginState() {
        Global global = Global.getGlobal();
        boolean flag = global.isLogin();
    }

    /**
     * bindEncryption
     */
    public void bindEncryption() {
        ((IEncryptionService) RouterManager.getInstance().getService("/app/chaken_operate"))
                .onEncryptionChanged(this, Global.getGlobal().isChakenCryptoModuleConnected());
    }

    /**
     * 错误登录
     */
    public void logoutUser() {
        // LoginActivity is started before this activity and all AppManager activities are
        // finished, so the app still has a screen once they close.
        ToastUtil.showMessage(this, getString(R.string.error_006));
        this.startActivity(new Intent(this, LoginActivity.class));
        stopService(new Intent(this, CallListenerService.class));
        // 退出后清空全局数据
        Global.getGlobal().loginOut();
        this.finish();
        AppManager.getInstance().finishAllActivity();
    }

    protected void verifyLogin(ViewGroup parent) {
        Global.getGlobal().isLogin();
    }


    /*------------------------------ Activity lifecycle ------------------------------*/

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is read from the incoming context because the activity's own base context
        // is not attached yet at this point.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, resolveLanguage(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        loadingDialog = DialogFactory.createActionSheet(this);
        // Taps outside the loading dialog do not dismiss it.
        loadingDialog.setCanceledOnTouchOutside(false);

        // ===== 防劫持 =====
        hijackGuard = new ActivityHandler(this);
        // The task runs on hijackGuard after onStop and uses this activity as the context for both
        // the foreground check and the message.
        hijackCheckTask = () -> {
            if (!BaseFragmentActivity.isAppForeground(BaseFragmentActivity.this)) {
                ToastUtil.showMessage(BaseFragmentActivity.this, getString(R.string.pervent_hijack_mes));
            }
        };
        // Registering here lets logoutUser finish every tracked activity through AppManager.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // ===== 防劫持 =====
        if (hijackGuard != null) {
            // Drops a check still pending from onStop so it cannot run after the activity is
            // destroyed.
            hijackGuard.removeCallbacks(hijackCheckTask);
            hijackGuard = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // ===== 防劫持 =====
        if (hijackGuard != null) {
            // The check is posted rather than run inline, so it executes after onStop returns.
            hijackGuard.post(hijackCheckTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hijackGuard != null) {
            // Cancels a check still queued from onStop when the user returns to this activity.
            hijackGuard.removeCallbacks(hijackCheckTask);
        }
        // 校验登录状态
        checkLoginState();
    }
}
