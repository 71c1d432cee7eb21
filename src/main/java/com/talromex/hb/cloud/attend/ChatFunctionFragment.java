/*
 * Offers two chat actions, picking an image from the gallery or taking a photo, and turns either
 * result into a MessageInfo that carries a local image path and is posted on the default EventBus.
 * onClick starts an activity for result with request code 3 for the gallery or 2 for the camera,
 * and onActivityResult matches on those same codes. The camera branch reads photoUri, which
 * takePhoto sets before the result comes back, so that field is the state the two calls share.
 */
package com.talromex.hb.cloud.attend;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.base.BaseFragment;
import com.talromex.entity.MessageInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天功能面板
 * 包含：图片、拍照
 *
 */
@Deprecated
public class ChatFunctionFragment extends BaseFragment {
    private View rootView;
    private Uri photoUri;
    private File photoFile;

    @OnClick({R.id.chat_function_photo, R.id.chat_function_photograph})
    public void onClick(View view) {
        switch (view.getId()) {
            // 从图片库中读取
            case R.id.chat_function_photo:
                pickPhoto();
                break;
            // 拍照
            case R.id.chat_function_photograph:
                takePhoto();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and bound only once and then reused when the fragment's view
        // is recreated, so ButterKnife.bind never runs twice on the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    /**
     * 拍照
     */
    private void takePhoto() {

        File f = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!f.exists()) {   //目录不存在则创建目录
            f.mkdir();
        }
        // The name is the current epoch milliseconds plus .jpg, so each shot gets a new file in
        // the 拍照 folder.
        photoFile = new File(f, System.currentTimeMillis() + ".jpg");

        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            // A failure to create the file is only printed; the capture intent is still sent with
            // the uri.
            photoFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file uri goes in EXTRA_OUTPUT so the camera writes into photoFile, and request code
        // 2 routes the result to the camera branch below.
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * 从媒体库拿出照片
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,3); //获取手机相册图片
    }

    /**
     * 通过系统回传的Uri路径获得真实路径
     * @param uri
     * @return
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        // Only the DATA column is requested, and path stays null when the cursor has no first row.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();

        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        MessageInfo messageInfo = null;

        switch (requestCode){
            // 拍照的时候返回的结果
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        messageInfo = new MessageInfo();

                        // The path comes from photoUri and not from data, because the camera was
                        // told where to write.
                        messageInfo.setImageUrl(photoUri.getPath());

                        EventBus.getDefault().post(messageInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logVerbose("rance", e.getMessage());
                    }
                } else {
                    // A cancelled or failed capture only logs and posts nothing.
                    LogUtil.logVerbose("rance", "失败");
                }
                break;
            // 从媒体库选取照片
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // data carries the chosen image's uri and getPathFromUri turns it into a
                        // file path; any exception on the way is logged and nothing is posted.
                        Uri uri = data.getData();

                        messageInfo = new MessageInfo();

                        messageInfo.setImageUrl(getPathFromUri(uri));

                        EventBus.getDefault().post(messageInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logVerbose("rance", e.getMessage());
                    }
                } else {
                    LogUtil.logVerbose("rance", "失败");
                }
                break;
        }

    }
}
