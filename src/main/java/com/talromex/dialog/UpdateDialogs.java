/*
 * Shows an app-update prompt built on CheckUpdateDialog, with the title in a text view and the
 * update notes split into rows of a list. Confirming starts DownloadApkService to fetch the APK in
 * the background, shows a toast and closes the dialog, while cancelling only closes it. Both
 * buttons report to the callback that showUpdateDialogWithCallback holds in a static field only
 * while it delegates to showUpdateDialog.
 */
package com.talromex.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.global.AppPaths;
import com.talromex.hunan.cloud.all.R;
import com.talromex.service.DownloadApkService;
import com.talromex.update.adapter.UpdateContentAdapter;
import com.talromex.update.dialog.CheckUpdateDialog;
import com.talromex.util.ApkInstaller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateDialogs {

    /**
     * Set only while showUpdateDialogWithCallback builds its dialog, which keeps its own copy;
     * cleared afterwards so later plain showUpdateDialog calls get no callback.
     */
    private static CheckUpdateDialog.DialogCallback callback;

    public static void showUpdateDialog(final Activity activity, final String url,
                                        String title, String content) {
        final CheckUpdateDialog.DialogCallback currentCallback = callback;
        CheckUpdateDialog.Builder builder = CheckUpdateDialog.builder();
        builder.configure(activity, R.style.dialog, R.layout.dialog_index_check_update);
        final CheckUpdateDialog dialog = builder.build();
        dialog.setSize(0.8f, 0.5f);

        TextView tvTitle = dialog.findView(R.id.id_title);
        final ListView lvContent = dialog.findView(R.id.id_content);
        final TextView tvConfirm = dialog.findView(R.id.id_bt1);
        final TextView tvCancel = dialog.findView(R.id.id_bt2);

        tvTitle.setText(title);
        // 更新内容按字面量"\n"、竖线或换行符拆分成多行
        String separator = null;
        // content must not be null. The two-character backslash-n sequence is checked first and
        // turned into real newlines, so text that holds both it and a bar is split only at those
        // newlines.
        if (content.contains("\\n")) {
            separator = "\n";
            content = content.replace("\\n", "\n");
        } else if (content.contains("|")) {
            // Escaped because split treats its argument as a regex, so "a|b" yields the rows "a"
            // and "b".
            separator = "\\|";
        } else if (content.contains("\n")) {
            separator = "\n";
        }

        List<String> contents = null;
        if (separator != null) {
            // split drops trailing empty strings, so a trailing separator adds no blank row. With
            // no separator, the whole text becomes one row.
            contents = Arrays.asList(content.split(separator));
        } else {
            contents = new ArrayList<>();
            contents.add(content);
        }
        BaseAdapter adapter = new UpdateContentAdapter(activity, contents);
        lvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(activity, DownloadApkService.class);
                intent.putExtra("extra_download_url", url);
                intent.putExtra("extra_file_path", Environment.getExternalStorageDirectory().getPath()
                        + "/" + AppPaths.DOWNLOAD_DIR);
                intent.putExtra("iconResId", R.drawable.icon_hunan);
                // The timestamp gives each confirm click a new file name, so an earlier download
                // is not reused.
                intent.putExtra("extra_file_name", "yzj" + System.currentTimeMillis() + ".apk");
                intent.putExtra("appName", ApkInstaller.getAppName(activity));
                activity.startService(intent);

                // Confirm ends with dialog.cancel(), which does not run the cancel-button
                // listener, so on this path the callback gets onConfirm and never onCancel.
                if (currentCallback != null) {
                    currentCallback.onConfirm();
                }

                Toast.makeText(activity, R.string.update_in_back_for_you,
                        Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (currentCallback != null) {
                    currentCallback.onCancel();
                }
            }
        });

        dialog.show();
    }

    public static void showUpdateDialogWithCallback(final Activity activity, final String url,
                                        String title, String content, CheckUpdateDialog.DialogCallback dialogCallback) {
        callback = dialogCallback;
        try {
            showUpdateDialog(activity,url,title,content);
        } finally {
            callback = null;
        }
    }
}
