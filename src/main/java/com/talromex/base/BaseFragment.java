/*
 * Base fragment that gives its subclasses a loading dialog, toasts and two ways back to
 * LoginActivity. The host activity is captured and the dialog is built when the view is created,
 * so showLoading, dismissLoading and showToast only take effect after onCreateView. Both logout
 * paths start LoginActivity, stop CallListenerService and finish activities. Only logoutWithError
 * clears global login data, and only exitToLogin sets the re-login preference.
 */
package com.talromex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.library.utils.AppManager;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DialogFactory;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Objects;

public class BaseFragment extends RxFragment {
    /**
     * The host activity is captured in onCreateView and again in onViewCreated. showToast uses it
     * as the toast context, so it is set only once the view has been created.
     */
    public Activity activity;
    Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String tag = "onCreateView " + getClass().getSimpleName();
        activity = getActivity();
        // The dialog is built here because it needs the host activity, and taps outside it cannot
        // cancel it.
        loadingDialog = DialogFactory.createActionSheet(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String tag = "onViewCreated " + getClass().getSimpleName();

        activity = getActivity();
    }

    /**
     * 原型对话框取消显示
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 错误登录
     */
    public void logoutWithError() {
        ToastUtil.showMessage(getActivity(), getString(R.string.error_006));
        AppManager.getInstance().finishAllActivity();
        // 退出后清空全局数据
        Global.getGlobal().loginOut();
        // Without a host activity, only the toast, the finishing of all activities and the global
        // logout above take effect.
        if (getActivity() != null) {
            Objects.requireNonNull(getActivity()).startActivity(new Intent(getContext(), LoginActivity.class));

            //关闭服务
            getActivity().stopService(new Intent(getContext(), CallListenerService.class));
            //结束当前界面
            getActivity().finish();
        }
    }

    /**
     * 退回到登录界面
     */
    public void exitToLogin() {
        if (getActivity() != null) {
            Objects.requireNonNull(getActivity()).startActivity(new Intent(getContext(), LoginActivity.class));

            //关闭服务
            getActivity().stopService(new Intent(getContext(), CallListenerService.class));
            // Unlike logoutWithError, this path marks a re-login in preferences and leaves global
            // login data untouched.
            CloudPrefs.setReLogin(getActivity(), true);
            getActivity().finish();
        }
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 原型对话框显示
     */
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 显示提示框
     * @param message
     */
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
