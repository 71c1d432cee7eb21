/*
 * Implements OnPermissionCallback for the personal-info gallery action. onGranted launches an image picker and
 * closes the activity's popup. onDenied shows one of two permission messages, chosen by the never flag.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.provider.MediaStore;

import com.hjq.permissions.OnPermissionCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.util.List;

class GalleryPermissionCallback implements OnPermissionCallback {
    final PersonalMsgActivity activity;

    GalleryPermissionCallback(PersonalMsgActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 14 tells this result apart from the camera capture's 1 in the same
        // activity.
        activity.startActivityForResult(intent, 14);
        activity.popupWindow.dismiss();
    }

    @Override
    public void onDenied(List<String> denied, boolean never) {
        // 用户拒绝权限申请，如果点击了不再询问的选项，请提示用户去设置中手动开启权限
        if(never) {
            ToastUtil.showMessage(activity, activity.getString(R.string.permission_denied_never_show));
        }else {
            ToastUtil.showMessage(activity,activity.getString(R.string.permission_denied));
        }
    }
}
