/*
 * Shows the app's about screen with its installed version, checks a server for a newer version
 * code and, when one exists, lets the user open an update dialog. onCreate binds the views, fills
 * the title and version label, then starts an asynchronous OkHttp request. The request's callback
 * parses the reply, stores latestVersion and updateUrl, and sends a message code to the handler,
 * which shows or hides the new-version badge or toasts a failure. Tapping the update row reads the
 * badge's visibility to choose between a newest-version toast and a storage permission request
 * that ends in the update dialog.
 */
package com.talromex.hb.cloud.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.library.utils.AppVersionUtil;
import com.library.utils.PinyinUtil;
import com.talromex.base.BasicActivity;
import com.talromex.dialog.UpdateDialogs;
import com.talromex.update.dialog.CheckUpdateDialog;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AboutCloudActivity extends BasicActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.current_version)
    TextView currentVersion;
    @BindView(R.id.new_version)
    ImageView newVersion;

    /**
     * Both fields are assigned from the server reply on the OkHttp callback thread. This happens
     * before message 1 is sent, and message 1 is the only message in this class that makes the
     * badge visible.
     */
    String latestVersion;//最新版本
    String updateUrl;//更新地址
    /**
     * Holds the time of the last accepted update tap in milliseconds; starting at 0 lets the first
     * tap pass the one-second gap check.
     */
    private long lastClickTime = 0L;


    /**
     * Writes to bound views, so it must run after ButterKnife.bind; onCreate calls it right after
     * binding.
     */
    private void initViews() {
        tvTitle.setText(getString(R.string.about_cloud));
        currentVersion.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_biaozhun_update, 0, 0);
        currentVersion.setText("Version " + AppVersionUtil.getVersionName(AboutCloudActivity.this));
    }

    /**
     * Message codes: 1 shows the new-version badge, 2 hides it, and 3 toasts that the update check
     * failed. The OkHttp callbacks post these codes instead of touching views directly, because
     * those callbacks run on a background thread.
     */
    @SuppressLint("HandlerLeak")
    ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                newVersion.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                newVersion.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                ToastUtil.showMessage(AboutCloudActivity.this, getString(R.string.update_apk_fail));
            }
        }
    };

    /**
     * Fires a single GET to ApiUrls.apkUpdateUrl with a fresh client and returns at once; the
     * result arrives later through the callback below.
     */
    private void checkVersion() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiUrls.apkUpdateUrl)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override//出现请求失败，网络连接失败之类的异常。
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override//onResponse这个回调方法中Response参数，就是从服务器返回的数据。
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // Expects a body of the form version#address, possibly wrapped in double
                    // quotes. For example, "12#path" loses its quotes and splits into ["12",
                    // "path"], so 12 becomes the version code to compare and "path" the update
                    // address.
                    String newVersionWithUrl = response.body().string();
                    String[] newVersionWithUrlArr = newVersionWithUrl.replace("\"", "").split("#");
                    Integer newVersion;
                    // A non-numeric first part leaves newVersion null, which the check below
                    // treats the same as a missing separator.
                    try {
                        newVersion = Integer.valueOf(newVersionWithUrlArr[0]);
                    } catch (NumberFormatException e) {
                        newVersion = null;
                    }
                    // A body without "#" splits into one element. Either that or an unparsable
                    // number ends in the failure toast and leaves the stored fields unchanged.
                    if (newVersionWithUrlArr.length < 2 || newVersion == null) {
                        Message message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                        return;
                    }
                    latestVersion = newVersionWithUrlArr[0];
                    updateUrl = newVersionWithUrlArr[1];

                    // Compares the installed integer version code, not the version name, with the
                    // server number. Installed 11 against server 12 sends code 1 to show the
                    // badge; 12 against 12 sends code 2 to hide it.
                    if (AppVersionUtil.getVersionCode(AboutCloudActivity.this) < newVersion) {
                        Message message1 = new Message();
                        message1.what = 1;
                        handler.sendMessage(message1);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } else {
                    // Replies outside the 2xx range are closed here and reported with code 3.
                    response.close();
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, and before the version check can deliver messages
        // that touch newVersion.
        ButterKnife.bind(this);
        initViews();
        checkVersion();
    }

    /**
     * Passes the update address, version text and description to the shared update dialog. Both
     * callback methods are empty, so this screen takes no action of its own on confirm or cancel.
     */
    private void showUpdateDialog(String downloadingUrl, String latestVersion, String desc) {
        UpdateDialogs.showUpdateDialogWithCallback(this, downloadingUrl, latestVersion, desc, new CheckUpdateDialog.DialogCallback() {

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(value = {R.id.tv_back, R.id.c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.c:
                // Badge visibility stands in for the outcome of the version check. After code 1 a
                // tap starts the update path; after code 2 it shows the newest-version toast.
                if (newVersion.getVisibility() == View.VISIBLE) {

                    long currentClickTime = Calendar.getInstance().getTimeInMillis();
                    // Accepts at most one tap per second. A tap 800 ms after the last accepted one
                    // is ignored and does not move lastClickTime.
                    if (currentClickTime - lastClickTime > 1000) {
                        lastClickTime = currentClickTime; // 记录最后一次点击时间戳

                        //请求权限
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Requests storage read and write together; the dialog opens only when
                        // every requested permission is granted.
                        XXPermissions xxPermissions = XXPermissions.with(this);
                        xxPermissions.permission(permissions);
                        xxPermissions.request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // doNotAskAgain selects the toast for a permanent refusal instead
                                // of the one for a refusal this time only.
                                if (doNotAskAgain) {
                                    ToastUtil.showMessage(AboutCloudActivity.this, getString(R.string.permission_denied_never_show));
                                } else {
                                    ToastUtil.showMessage(AboutCloudActivity.this, getString(R.string.permission_denied));
                                }
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // When the check below passes, the description becomes a
                                    // two-item text with its items separated by "|".
                                    String desc = "";
                                    if (StringUtils.isEmpty("")) {
                                        desc = "1.解决旧版本中的相关已知BUG。|2.优化了一部分不合理的功能。";
                                    }
                                    String appVersion = AppVersionUtil.getVersionName(AboutCloudActivity.this);
                                    StringBuilder version = new StringBuilder();
                                    if (!PinyinUtil.isEmpty(appVersion)) {
                                        // Builds the shown version by replacing the middle part of
                                        // the installed version name with the server number: name
                                        // 2.3.5 and server 12 give 2.12.5. A name without exactly
                                        // three dot-separated parts leaves the builder empty, and
                                        // the dialog gets 12.0.0 instead.
                                        String[] appVersionArr = appVersion.split("\\.");
                                        if (appVersionArr.length == 3) {
                                            version.append(appVersionArr[0])
                                                    .append(".")
                                                    .append(latestVersion)
                                                    .append(".")
                                                    .append(appVersionArr[2]);
                                        }
                                    }
                                    showUpdateDialog(updateUrl, version.length() > 0 ? version.toString() : latestVersion + ".0.0", desc);
                                }
                            }
                        });
                    }
                } else {
                    // Reached when the badge is not visible.
                    ToastUtil.showMessageAtGravity(this, getString(R.string.it_is_newest_version), Gravity.CENTER);
                }
                break;
        }
    }
}
