/*
 * Permission callback for RecordActivity. a() shows a toast saying the call permission was not
 * given. b() starts an ACTION_CALL intent for "tel:" plus the activity's phoneNumber field, read
 * at the moment b() runs.
 */
package com.talromex.hb.cloud.call;

import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.b_2;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.util.List;

class CallPermissionCallback implements b_2 {
    final RecordActivity activity;

    CallPermissionCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> permissions, boolean all) {
        ToastUtil.showMessage(activity, activity.getString(R.string.no_give_call_permission));
    }

    @Override
    public void b(List<String> permissions, boolean all) {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + activity.phoneNumber));
        activity.startActivity(intent);
    }
}
