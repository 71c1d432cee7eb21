/*
 * Shows a web page in a WebView that is built in code and placed under the top bar, with the page
 * URL and the title chosen from the launching Intent's extras. onCreate calls init, which
 * configures the WebView, loads the URL and installs a WebViewClient. When a page finishes loading
 * and the Intent carries the isPersonInfo extra, injectDeviceInfo calls JavaScript functions on
 * the page with a masked phone number, the OS version, the model and one call per granted
 * permission. init reads tvTitle, topBar and mConstrainLayout, so they must be bound before
 * onCreate calls it.
 */
package com.talromex.hb.cloud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.talromex.base.BasicActivity;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;

public class WebActivity extends BasicActivity {

    /**
     * Not bound from the layout: it is created and attached in init and stays null until then.
     */
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstrainLayout;
    @BindView(R.id.top_bar)
    ConstraintLayout topBar;

    /**
     * Taken from the Intent's url extra in init.
     */
    String url;

    /****
     * [向页面传递手机号、系统信息、应用权限信息]
     *
     * @param manufacturer 手机厂商（未使用）
     */
    public void injectDeviceInfo(String manufacturer) {

        // Read from the logged-in user on every call. The first non-empty of the three mobile
        // numbers is sent, and bindingPhone is used only when all three are empty.
        String bindingPhone = Global.getGlobal().getLoginUser().getCorphbInfo().getBindingPhone();
        String phone1 = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone();
        String phone2 = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone2();
        String phone3 = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone3();
        String number;
        // The regex masks the middle four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678. A value with no such run is sent unchanged.
        if (!phone1.isEmpty()) {
            number = phone1.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            webView.loadUrl("javascript:setPhoneNum('" + escapeJs(number) + "')");
        } else if (!phone2.isEmpty()) {
            number = phone2.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            webView.loadUrl("javascript:setPhoneNum('" + escapeJs(number) + "')");
        } else if (!phone3.isEmpty()) {
            number = phone3.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            webView.loadUrl("javascript:setPhoneNum('" + escapeJs(number) + "')");
        } else if (!bindingPhone.isEmpty()) {
            webView.loadUrl("javascript:setPhoneNum('" + escapeJs(bindingPhone) + "')");
        }

        webView.loadUrl("javascript:setSystemVersion('" + escapeJs(Build.VERSION.RELEASE) + "')");

        webView.loadUrl("javascript:setPhoneType('" + escapeJs(Build.MODEL) + "')");

        //摄像机权限
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission1 == PackageManager.PERMISSION_GRANTED) {
            webView.loadUrl("javascript:showCamera()");
        }

        //相册权限
        int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission2 == PackageManager.PERMISSION_GRANTED) {
            webView.loadUrl("javascript:showPhoto()");
        }

        //麦克风权限
        int permission3 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission3 == PackageManager.PERMISSION_GRANTED) {
            webView.loadUrl("javascript:showMico()");
        }

        //联系人权限
        int permission4 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (permission4 == PackageManager.PERMISSION_GRANTED) {
            webView.loadUrl("javascript:showContacts()");
        }

        //通话记录权限
        int permission5 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        if (permission5 == PackageManager.PERMISSION_GRANTED) {
            webView.loadUrl("javascript:showCallLog()");
        }

        //悬浮窗权限
        if (Settings.canDrawOverlays(this)) {
            webView.loadUrl("javascript:showOver()");
        }

        //拨号权限
        if (XXPermissions.isGranted(this, Manifest.permission.CALL_PHONE)) {
            webView.loadUrl("javascript:showPhone()");
        }

        if (XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            webView.loadUrl("javascript:showPhoneState()");
        }

    }

    // 转义反斜杠和单引号，避免拼接进 JS 字符串时截断或注入脚本
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        // Created in code, so it is attached to the layout below with explicit constraints instead
        // of being inflated.
        webView = new WebView(getApplicationContext());

        // Width fills the parent. Height 0, with the top tied to the bottom of topBar and the
        // bottom tied to the parent's bottom, stretches the view over the space left under the
        // bar.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.topToBottom = topBar.getId();
        layoutParams.bottomToBottom = mConstrainLayout.getId();
        mConstrainLayout.addView(webView, layoutParams);

        // File, content and geolocation access and password saving are turned off, and
        // LOAD_NO_CACHE sends every load to the network.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setGeolocationEnabled(false);

        webView.getSettings().setAllowContentAccess(false);

        webView.getSettings().setSavePassword(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Required for the javascript: URLs that injectDeviceInfo loads.
        webView.getSettings().setJavaScriptEnabled(true);
        if (webView != null) {
            // Removes any interfaces registered under these three names so that page script cannot
            // call them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        url = getIntent().getStringExtra("url");
        // If the url extra is missing or empty, nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // Only whether an extra is present matters, not its value. The first match in this order
        // wins, and with none of them the secret_title string is shown.
        if (getIntent().hasExtra("isCallCardSetting")) {
            tvTitle.setText(getResources().getString(R.string.call_card_setting));
        } else if (getIntent().hasExtra("isPersonInfo")) {
            tvTitle.setText(getResources().getString(R.string.person_info_list));
        } else if (getIntent().hasExtra("isPersonInfoShare")) {
            tvTitle.setText(getResources().getString(R.string.person_info_list_share));
        } else if (getIntent().hasExtra("isServiceContract")) {
            tvTitle.setText(getString(R.string.service_contract_1));
        } else {
            tvTitle.setText(getResources().getString(R.string.secret_title));
        }
        // Captured for injectDeviceInfo, whose body does not read it.
        String manufacturer = android.os.Build.MANUFACTURER;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (getIntent().hasExtra("isPersonInfo")) {
                    injectDeviceInfo(manufacturer);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                webView.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            mConstrainLayout.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

}
