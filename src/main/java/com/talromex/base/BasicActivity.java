/*
 * Abstract base activity that sets the layout and ButterKnife binding, the stored app language, a
 * fixed font scale and screenshot blocking, and provides toolbar titles, toasts, dialogs and login
 * exits. onCreate sets the layout from getLayoutId and binds views. It also records the activity
 * for toasts, builds the hijack check and the loading dialog, and registers with AppManager.
 * onStop posts the hijack check on a handler, and onResume or onDestroy cancels it, while onPause
 * and onResume drive the shared ActivityExitTimer. setSupportActionBar stores the toolbar that
 * both setTitle overloads write into.
 */
package com.talromex.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.library.utils.AppManager;
import com.library.utils.EmptyUtils;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.LocaleUtils;
import com.talromex.hunan.cloud.all.R;
import com.talromex.signcheck.ActivityExitTimer;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DialogFactory;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class BasicActivity extends RxAppCompatActivity {

    private ActivityHandler hijackGuard;
    private Runnable hijackCheckTask;

    private String resolveLanguage(Context context) {
        String lang = CloudPrefs.getLanguage(context);
        return lang != null ? lang : Locale.getDefault().getLanguage();
    }

    /**
     * True only when the first running process is this package at IMPORTANCE_FOREGROUND. A null
     * process list gives false.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        if (tasks == null) return false;
        // 只检查第一个进程
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = tasks.iterator();
        if (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo p = iterator.next();
            if (p.processName.equals(context.getPackageName())
                    && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set to this in onCreate and used as the context for the toasts built by postToast.
     */
    public BasicActivity currentActivity;
    /**
     * The last toast shown, kept so the next toast can cancel it instead of queueing behind it.
     */
    private Toast toast;

    private void postToast(final Object content) {
        // Posted to the UI thread so that showToast can be called from any thread.
        runOnUiThread(() -> {
            // Content that EmptyUtils judges empty shows nothing and leaves any current toast in
            // place.
            if (EmptyUtils.isEmpty(content)) return;
            if (toast == null) {
                // Concatenating with an empty string turns any object into its text; for example,
                // an Integer 404 shows "404".
                toast = Toast.makeText(currentActivity, content + "", Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = Toast.makeText(currentActivity, content + "", Toast.LENGTH_SHORT);
            }
            toast.show();
        });
    }
    private void verifyLogin() {
        boolean isLogin = Global.getGlobal().isLogin();
    }

    /**
     * Created in onCreate with outside-tap cancelling disabled. showLoading recreates it only if
     * it is null, and then without that setting.
     */
    public Dialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clears global login data, unlike exitToLogin, which sets the re-login preference instead.
     */
    public void forceLogout() {
        ToastUtil.showMessage(this, getString(R.string.error_006));
        startActivity(new Intent(this, LoginActivity.class));
        Global.getGlobal().loginOut();
        finish();
        AppManager.getInstance().finishAllActivity();
    }

    public void exitToLogin() {
        CloudPrefs.setReLogin(this, true);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        AppManager.getInstance().finishAllActivity();
    }

    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = DialogFactory.createActionSheet(this);
        }
        loadingDialog.show();
    }

    public void showToast(Object content) {
        postToast(content);
    }

    /**
     * Callbacks for showTwoButtonDialog. Each one runs after the dialog has been dismissed.
     */
    public interface TwoButtonListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * 二按钮弹窗：标题 + 内容 + 取消/确定。
     */
    protected void showTwoButtonDialog(String title, String content, TwoButtonListener listener) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null);

        TextView tvTitle = root.findViewById(R.id.title);
        TextView tvContent = root.findViewById(R.id.content);
        TextView tvCancel = root.findViewById(R.id.cancel);
        TextView tvConfirm = root.findViewById(R.id.sure);

        tvTitle.setText(title);
        tvContent.setText(content);
        // Only the confirm label is set in code; the cancel label comes from the dialog_two_btn
        // layout.
        tvConfirm.setText(getString(R.string.sure));

        // Both buttons dismiss the dialog first and then call the listener, so the listener must
        // not be null.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // If the dialog has no window, it is never shown and neither callback can fire.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    protected void checkLoginState(Activity activity) {
        Global global = Global.getGlobal();
        boolean flag = global.isLogin();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, resolveLanguage(newBase)));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-right animation applies to this closing
        // transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Requests the given permissions through XXPermissions and reports the outcome to the
     * callback.
     */
    protected void requestPermissions(String[] permissions, OnPermissionCallback callback) {
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(permissions);
        permissionRequest.request(callback);
    }

    private Toolbar toolbar;

    protected boolean shouldBindViews() {
        return true;
    }

    /**
     * Layout resource applied in onCreate. Returning -1 skips setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * The toolbar layout must contain tv_back, which acts like the back button. The toolbar is
     * installed through setSupportActionBar, which also stores it for setTitle.
     */
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tv_back = toolbar.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setTitle(int titleId) {
        // Needs a toolbar stored through setSupportActionBar beforehand, and that toolbar must
        // contain a tv_title view; otherwise this throws.
        TextView tv_title = toolbar.findViewById(R.id.tv_title);
        tv_title.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {

        TextView tv_title = toolbar.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Stored so that both setTitle overloads can find tv_title.
        this.toolbar = toolbar;
    }


    @Override
    public Resources getResources() {
        // Each call resets fontScale to 1.0 on these Resources, so sp-sized text does not follow
        // the system font size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f; // 默认字体缩放为1.0
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The content view is set before ButterKnife.bind because binding looks views up in that
        // view.
        if (getLayoutId() != -1) setContentView(getLayoutId());
        if (shouldBindViews()) ButterKnife.bind(this);
        currentActivity = this;
        // ===== 防劫持 =====
        hijackGuard = new ActivityHandler(this);
        // The warning goes through showToast, so it replaces any toast currently on screen.
        hijackCheckTask = () -> {
            if (!BasicActivity.isAppForeground(BasicActivity.this)) {
                showToast(getString(R.string.pervent_hijack_mes));
            }
        };
        Resources resources = getResources();
        loadingDialog = DialogFactory.createActionSheet(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Registering here lets forceLogout and exitToLogin close every tracked activity.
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
        // Called before super.onPause; onResume calls dismissLast on the same timer before
        // super.onResume.
        ActivityExitTimer.getInstance().scheduleExitCheck(this);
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
        ActivityExitTimer.getInstance().dismissLast();
        super.onResume();
        if (hijackGuard != null) {
            // Cancels a check still queued from onStop when the activity comes back.
            hijackGuard.removeCallbacks(hijackCheckTask);
        }
        verifyLogin();
    }
}
