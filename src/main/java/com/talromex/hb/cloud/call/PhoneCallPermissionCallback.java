/*
 * Permission callback that ZJCallHistroyFragment uses to place a local call. onDenied shows one of two
 * denial toasts. onGranted switches the fragment's call panels, stores the call type, reports the
 * "localCall" event and then dials through the lazily obtained CallTypeDialog instance.
 */
package com.talromex.hb.cloud.call;

import android.text.TextUtils;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;

import java.util.List;

class PhoneCallPermissionCallback implements OnPermissionCallback {
    final ZJCallHistroyFragment fragment;
    final String phoneNumber;

    PhoneCallPermissionCallback(ZJCallHistroyFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // The never flag picks the message: true shows the never-show text, false the ordinary
        // denial text.
        if (never) {
            ToastUtil.showMessage(fragment.getContext(), fragment.getString(R.string.permission_denied_never_show));
        } else {
            ToastUtil.showMessage(fragment.getContext(), fragment.getString(R.string.permission_denied));
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // The emptiness check reads the fragment's current phoneNumber field, while the dial below
        // uses the number captured in the constructor. On empty input nothing changes and a prompt
        // toast appears.
        if (TextUtils.isEmpty(fragment.phoneNumber)) {
            ToastUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.please_input_call_phone));
            return;
        }

        // Only the benji panel is shown. Zongji becomes invisible but keeps its space, while fenji
        // is removed from the layout.
        fragment.llCallFenji.setVisibility(View.GONE);
        fragment.llCallBenji.setVisibility(View.VISIBLE);
        fragment.llCallZongji.setVisibility(View.INVISIBLE);
        CloudPrefs.setChangeCallType(fragment.getContext(), "本地");
        fragment.reportCallEvent("localCall");
        CallTypeDialog.Companion.getLazyInstance().dial(fragment.getActivity(), phoneNumber);
    }
}
