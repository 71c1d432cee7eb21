/*
 * Permission callback for RecordActivity. onDenied shows a toast saying the call permission was not
 * given. onGranted starts an ACTION_CALL intent for "tel:" plus the activity's calledNumber field, read
 * at the moment onGranted runs.
 */
package com.talromex.hb.cloud.call;

import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.OnPermissionCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.util.List;

class CallPermissionCallback implements OnPermissionCallback {
    final RecordActivity activity;

    CallPermissionCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean all) {
        ToastUtil.showMessage(activity, activity.getString(R.string.no_give_call_permission));
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + activity.calledNumber));
        activity.startActivity(intent);
    }
}
