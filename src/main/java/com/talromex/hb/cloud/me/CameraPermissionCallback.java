/*
 * Implements OnPermissionCallback for the personal-info camera action. onGranted opens the camera to save a
 * photo as avatarImage.jpg in the external storage root and closes the activity's popup. onDenied shows
 * one of two permission messages, chosen by the never flag.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.io.File;
import java.util.List;

class CameraPermissionCallback implements OnPermissionCallback {
    final PersonalMsgActivity activity;


    CameraPermissionCallback(PersonalMsgActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // "output" is the key that MediaStore.EXTRA_OUTPUT stands for, so the camera writes the
        // full image to this file instead of returning a thumbnail.
        intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + ".publicFileProvider",
                new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 1 tells this result apart from the gallery pick's 14 in the same activity.
        activity.startActivityForResult(intent, 1);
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
