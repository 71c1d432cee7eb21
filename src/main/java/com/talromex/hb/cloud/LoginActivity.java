/*
 * Runs the login screen, which signs in with an account and password or with a phone number and a
 * texted code, and which also handles the terms checkbox, the Chinese/English switch and the
 * policy pages. onCreate inflates the view binding, asks the presenter for the privacy version and
 * restores the saved mode, number, password and flags from CloudPrefs in initView. The login
 * button reads the fields for the current mode, saves them and calls the presenter; LoginCallback
 * then gets success or failure. On success the user goes either to the enterprise chooser, which
 * leaves this screen open until an EnterChosenEvent finishes it, or to a home screen, after which
 * this screen finishes.
 */
package com.talromex.hb.cloud;

import app.mvp.base.BasePresenter;
import app.presenter.LoginPresenterImpl;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.annotation.mvp.presenter.LoginPresenter;
import com.telbelix.base.MvpActivity;
import com.talromex.event.EnterChosenEvent;
import com.talromex.task.GetCodeTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.haobai.cloud.all.databinding.ActivityLoginBinding;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.hb.cloud.me.EnterChooseActivity;
import com.talromex.http.ApiUrls;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.EncryptUtil;
import com.talromex.util.InputUtil;
import com.talromex.util.StatusBarUtil;
import com.talromex.util.AppUtil;
import com.wellanex.mvpuse.http.HttpResultError;
import com.wellanex.mvpuse.result.Outcome;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity acts as the view, and its nested LoginCallback is the presenter that MvpActivity
 * creates; most fields hold state that the click handlers and the callbacks share.
 */
public class LoginActivity extends MvpActivity<LoginActivity.LoginCallback> implements View.OnClickListener {
    private ActivityLoginBinding binding;
    /**
     * Password taken from the field at click time; stays empty in code mode and is reused by
     * onLoginSuccess to persist and forward it.
     */
    private String password;
    private String code;
    String phone;
    /**
     * Code-login token; the login click reads it from CloudPrefs rather than from this field, so
     * only a stored token counts.
     */
    private String msgToken;
    /**
     * Overwritten from CloudPrefs in initView, so the true default matters only before that runs.
     */
    private boolean rememberPassword = true;
    /**
     * Time of the last login click that got through, used for the one-second throttle.
     */
    private long lastClickTime = 0;
    boolean agreedTreaty;
    boolean codeLogin;
    /**
     * Saved language preference ("chinese", "simplified_chinese" or "english"); null means follow
     * the device locale.
     */
    private String language;

    @Override
    protected int getLayoutId() {
        // The content view comes from ActivityLoginBinding in onCreate, so no layout id is
        // supplied.
        return -1;
    }

    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected LoginActivity.LoginCallback createPresenter() {
        return new LoginCallback(this);
    }

    /**
     * Bridges presenter results back to the activity: LoginPresenterImpl gets the activity and
     * this callback, and its results arrive in the overrides below, which update the activity's
     * fields and views directly.
     */
    class LoginCallback extends BasePresenter<LoginActivity.LoginCallback> {
        private final LoginPresenter presenter;
        private final LoginActivity activity;

        LoginCallback(LoginActivity activity) {
            super(activity);
            this.activity = activity;
            presenter = new LoginPresenterImpl(activity, this, null);
        }

        @Override
        public void onPrivacyVersion(int content) {
            Global.getGlobal().setGlobalData("privacy_version", content);
            int privacyVersion = Global.getGlobal().getPrivacyVersion();
            String privacyVersionV = privacyVersion + "";
            if (content == privacyVersion) {
                updateAgreeCheckBox();
            } else {
                agreedTreaty = false;
                binding.agreeCheckBox.setImageResource(R.drawable.loge_check_box_nomber);
            }
        }

        @Override
        public void onLoginFailed(Object content) {
            LoginActivity.this.dismissLoading();
            if (content instanceof Outcome) {
                Outcome outcome = (Outcome) content;
                // Outcome values 1 and 2 share the network-error toast; value 3 only refreshes the
                // checkbox from saved prefs.
                if (Objects.equals(outcome.getValue(), 1) || Objects.equals(outcome.getValue(), 2)) {
                    //网络问题，登陆失败
                    Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                } else if (Objects.equals(outcome.getValue(), 3)) {
                    updateAgreeCheckBox();
                }
            } else if (content instanceof HttpResultError) {
                HttpResultError error = (HttpResultError) content;
                // getErrorCodeStr() is compared without a null check, so it is expected to be set
                // on every HttpResultError.
                if (error.getErrorCodeStr().equals("101")) {
                    showToast(getString(R.string.account_pwd_error));
                } else if (error.getErrorCodeStr().equals("127")) {
                    showToast(getString(R.string.use_code_login));
                    codeLogin = true;
                    binding.loginWayText.setText(getString(R.string.login_by_pwd));
                    binding.loginByCodeLayout.setVisibility(View.VISIBLE);
                    binding.loginByPwdLayout.setVisibility(View.INVISIBLE);
                    updateLoginButton();
                    binding.rememberPasswordLayout.setVisibility(View.INVISIBLE);
                } else {
                    showToast(error.getMessage());
                }
            } else {
                showToast(getString(R.string.login_failure));
            }
        }

        @Override
        public void onLoginSuccess(LoginUser loginUser) {
            CloudPrefs.setReLogin(activity, false);
            CloudPrefs.setLoginWay(activity, codeLogin);
            CloudPrefs.setUserAccount(currentActivity, phone);
            CloudPrefs.setUserPassword(currentActivity, password);
            hideKeyboard();
            Global.getGlobal().getChakenLoginPhone();
            Global.getGlobal().loginOut();
            Global.getGlobal().setLoginUser(loginUser);
            // In this branch the activity is not finished here; onEventMainThread finishes it when
            // EnterChosenEvent arrives.
            if(loginUser.getEnterList()!=null&&loginUser.getEnterList().size()>0){
                LoginActivity.this.dismissLoading();
                Intent intent = new Intent(activity, EnterChooseActivity.class);
                intent.putExtra("bindingPhone", phone);
                intent.putExtra("pwdm", password);
                startActivity(intent);
            }else{
                // These four values are read before clear2 and written back after it, so
                // first-start, language, first-run and auto-load-contact survive the wipe; reading
                // them after the clear would lose them.
                String start = CloudPrefs.getFirstStart(activity);
                boolean isFirst = CloudPrefs.isFirst(activity);
                boolean autoLoadContact = CloudPrefs.isAutoLoadContact(activity);
                String chinese = CloudPrefs.getLanguage(activity);
                CloudPrefs.clear2(activity);
                CloudPrefs.setFirstStart(activity, start);
                CloudPrefs.setLanguage(activity, chinese);
                CloudPrefs.setFirst(activity, isFirst);
                // The login way, number and password are rewritten here because clear2 may have
                // removed the copies saved earlier in this method.
                CloudPrefs.setAgree(activity, agreedTreaty);//记住是否同意条款
                CloudPrefs.setLoginWay(activity, codeLogin);// 记住上次登陆使用的方式
                CloudPrefs.setLogeNumber(activity, phone);//保存上次登陆的号码
                CloudPrefs.setLogePwdm(activity, password);//保存上次登陆的密码
                CloudPrefs.setRememberPwd(activity, rememberPassword);//是否记住密码
                CloudPrefs.setAutoLoadContact(activity, autoLoadContact);
                CloudPrefs.setBindingPhone(activity, phone);
                CloudPrefs.setUserAccount(currentActivity, phone);
                CloudPrefs.setUserPassword(currentActivity, password);
                // PBX login info is saved only when a CorpglInfo exists; getCorphbInfo() itself is
                // used without a check in this and the next lines.
                if (loginUser.getCorphbInfo().getCorpglInfo() != null) {
                    CloudPrefs.saveLoginInfo(activity, loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone(), loginUser.getCorphbInfo().getBindingPhone(), password);
                }
                CloudPrefs.setCallListIsTrue(activity, String.valueOf(loginUser.getCorphbInfo().isHasCallList()));
                // User type 4 opens UnitMainActivity and any other type opens MainActivity; both
                // paths finish this screen so back does not return to login.
                if (loginUser.getCorphbInfo().getUserType() == 4) {//跳转部门成员权限界面
                    Intent intent = new Intent(LoginActivity.this, UnitMainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                }
            }
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard only when InputUtil reports it is shown, using the decor view as the
        // anchor.
        if (InputUtil.isSoftInputShown(this)) {
            InputUtil.hideSoftInput(getWindow().getDecorView(), this);
        }
    }

    private void updateAgreeCheckBox() {
        // Syncs agreedTreaty and the checkbox image with the saved agreement; used at start, after
        // a matching privacy version and after Outcome 3.
        agreedTreaty = CloudPrefs.isAgree(this);
        if (agreedTreaty) {
            binding.agreeCheckBox.setImageResource(R.drawable.loge_check_box_select);
        } else {
            binding.agreeCheckBox.setImageResource(R.drawable.loge_check_box_nomber);
        }
    }

    private void initView() {
        // Sets up the status bar, highlights the current language, then restores mode and saved
        // input; setClickListeners runs before the setText calls so the text watchers fire on
        // prefill and enable the login button.
        StatusBarUtil.applyStatusBarHeight(LoginActivity.this, binding.titleBarLayout);
        binding.titleBarLayout.setBackgroundColor(ContextCompat.getColor(currentActivity, R.color.login_line));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        language = CloudPrefs.getLanguage(this);
        // With no saved language, any device language other than English highlights Chinese; for
        // example a French locale shows Chinese as active.
        if (language != null) {
            if (language.equals("chinese")) {
                binding.chineseText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_467db9));
                binding.englishText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_9b9b9b));
            } else {
                binding.chineseText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_9b9b9b));
                binding.englishText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_467db9));
            }
        } else {
            Locale defaultLocale = Locale.getDefault();
            if (!defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                binding.chineseText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_467db9));
                binding.englishText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_9b9b9b));
            } else {
                binding.chineseText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_9b9b9b));
                binding.englishText.setTextColor(ContextCompat.getColor(currentActivity, R.color.col_467db9));
            }
        }
        binding.logoImage.setImageResource(R.drawable.login_logo_hn);
        updateAgreeCheckBox();//读取缓存更新是否同意协议
        binding.cetPassword.setTypeface(Typeface.DEFAULT);
        // codeLogin is read before the listeners are attached so the watchers triggered by
        // prefilling check the right pair of fields.
        codeLogin = CloudPrefs.isLoginWay(this);//获取登陆方式
        setClickListeners();
        rememberPassword = CloudPrefs.isRememberPwd(this);//获取是否记住密码
        // Only when remember-password is on is the saved password put back into the field; an
        // empty saved value leaves the field as it is.
        if (rememberPassword) {//从缓存读取是否记住了密码
            binding.checkBox.setImageResource(R.drawable.loge_check_box_select);
            String pwdm = CloudPrefs.getLogePwdm(this);
            if (!TextUtils.isEmpty(pwdm)) {
                binding.cetPassword.setText(pwdm);
            }
        } else {
            binding.checkBox.setImageResource(R.drawable.loge_check_box_nomber);
        }
        if (codeLogin) {
            binding.loginByCodeLayout.setVisibility(View.VISIBLE);
            binding.loginByPwdLayout.setVisibility(View.INVISIBLE);
            binding.loginWayText.setText(getString(R.string.login_by_pwd));
            binding.rememberPasswordLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.loginByPwdLayout.setVisibility(View.VISIBLE);
            binding.loginByCodeLayout.setVisibility(View.INVISIBLE);
            binding.loginWayText.setText(getString(R.string.login_by_code));
            binding.rememberPasswordLayout.setVisibility(View.VISIBLE);
        }
        // The saved number fills both the password-mode and code-mode number fields, so switching
        // modes keeps it.
        if (CloudPrefs.getLogeNumber(this) != null) {
            binding.cetExtension.setText(CloudPrefs.getLogeNumber(this));
            binding.cetExtensionCode.setText(CloudPrefs.getLogeNumber(this));
        }
        binding.topImage.setVisibility(View.INVISIBLE);
        binding.bottomImage.setVisibility(View.INVISIBLE);
    }

    private void changeLanguage(final String type) {
        // Saves the choice before applying the locale and restarting, so initView in the new
        // instance reads the new value.
        CloudPrefs.setLanguage(this, type);
        LocaleUtils.applyLocale(getApplicationContext(), type);
        restartActivity();
    }

    private void restartActivity() {
        // NEW_TASK with CLEAR_TASK replaces the whole task, this instance included, and
        // overridePendingTransition(0, 0) removes the transition animation.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Wires the login button, four text watchers that recompute the button state, the
     * remember-password toggle, and the remaining views that route to onClick.
     */
    private void setClickListeners() {
        binding.loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries to hide the keyboard from both the password and code fields, retrying with
                // flag 2 when the first call reports that nothing was hidden.
                InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(INPUT_METHOD_SERVICE);
                boolean isOpen = imm.hideSoftInputFromWindow(binding.cetPassword.getWindowToken(), 0);
                if (!isOpen) {
                    isOpen = imm.hideSoftInputFromWindow(binding.cetPassword.getWindowToken(), 2);
                }
                isOpen = imm.hideSoftInputFromWindow(binding.cetCode.getWindowToken(), 0);
                if (!isOpen) {
                    isOpen = imm.hideSoftInputFromWindow(binding.cetCode.getWindowToken(), 2);
                }
                // Throttle: with lastClickTime 5000, a click at 5600 (600 ms later) returns, and a
                // click at 6200 (1200 ms) proceeds; the keyboard is hidden even for throttled
                // clicks.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                } else {
                    return;
                }
                // Login is blocked with an agree_treaty toast until the terms box is ticked.
                if (agreedTreaty) {
                    if (codeLogin) {
                        phone = binding.cetExtensionCode.getText().toString().trim();
                        password = "";
                        code = binding.cetCode.getText().toString().trim();
                        // The token must come from a successful get_code response stored in
                        // CloudPrefs; without one the code_no_get toast stops the attempt before
                        // the code is checked.
                        msgToken = CloudPrefs.getMsgToken(LoginActivity.this);

                        if (TextUtils.isEmpty(msgToken)) {
                            showToast(getString(R.string.code_no_get));
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            showToast(getString(R.string.code_can_not_null));
                            return;
                        }

                        // Code mode saves the code and number and drops any stored password
                        // entries, so no password is kept after a code login attempt.
                        CloudPrefs.setMessageCode(LoginActivity.this, code);//记住输入的code，方便下次使用
                        CloudPrefs.setLogeNumber(LoginActivity.this, phone);//存储用code登录的号码
                        CloudPrefs.remove2(LoginActivity.this, "userPassword");
                        CloudPrefs.remove2(LoginActivity.this, "LogePassword");


                    } else {
                        phone = binding.cetExtension.getText().toString().trim();
                        password = binding.cetPassword.getText().toString().trim();
                        code = "";
                        msgToken = null;
                        // Password mode saves the number and password before the request, whether
                        // or not remember-password is on.
                        CloudPrefs.setLogeNumber(LoginActivity.this, phone);//记住输入的账号，方便下次使用
                        CloudPrefs.setUserAccount(LoginActivity.this.currentActivity, phone);
                        CloudPrefs.setLogePwdm(LoginActivity.this, password);//记住输入的密码，方便下次使用
                        CloudPrefs.setUserPassword(LoginActivity.this.currentActivity, password);
                    }
                    // Maps the saved language to the server's code: "chinese" and
                    // "simplified_chinese" give "zh", "english" gives "en", any other saved value
                    // leaves it null; with no saved value, an English device gives "en" and any
                    // other gives "zh".
                    String language = null;
                    if (LoginActivity.this.language == null) {
                        Locale defaultLocale = Locale.getDefault();
                        if (defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                            language = "en";
                        } else {
                            language = "zh";
                        }
                    } else {
                        switch (LoginActivity.this.language) {
                            case "chinese":
                                language = "zh";
                                break;
                            case "simplified_chinese":
                                language = "zh";
                                break;
                            case "english":
                                language = "en";
                                break;
                        }
                    }
                    ((LoginCallback) getPresenter()).presenter.login(phone, EncryptUtil.encrypt(EncryptUtil.encrypt(password)), null, msgToken, code, String.valueOf(AppUtil.getVersionCode()), language, null);
                    // The loading dialog shown here is dismissed by onLoginFailed, by the
                    // enterprise branch of onLoginSuccess, by a cancelled result in
                    // onActivityResult or in onDestroy.
                    showLoading();
                } else {
                    showToast(getString(R.string.agree_treaty));
                }
            }
        });
        binding.cetExtensionCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//检验输入框的内容
                // Each keystroke in any of the four fields recomputes whether login is allowed.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.cetExtension.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//检验输入框的内容
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.cetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//检验输入框的内容
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.cetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//检验输入框的内容
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.rememberPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips remember-password and saves it at once, so the choice persists even when
                // no login follows.
                if (rememberPassword) {//判断记住密码栏是否选择或未选择
                    rememberPassword = false;
                    binding.checkBox.setImageDrawable(ContextCompat.getDrawable(currentActivity, R.drawable.loge_check_box_nomber));
                } else {
                    rememberPassword = true;
                    binding.checkBox.setImageDrawable(ContextCompat.getDrawable(currentActivity, R.drawable.loge_check_box_select));
                }
                CloudPrefs.setRememberPwd(LoginActivity.this, rememberPassword);
            }
        });
        // These views share the activity's onClick, which dispatches on the view id.
        binding.getCodeButton.setOnClickListener(this);
        binding.loginWayText.setOnClickListener(this);
        binding.agreeBack.setOnClickListener(this);
        binding.agreeClickLayout.setOnClickListener(this);
        binding.chineseText.setOnClickListener(this);
        binding.englishText.setOnClickListener(this);
        binding.serviceContractText.setOnClickListener(this);
    }

    /**
     * Enables the login button only when both fields of the current mode are non-empty after
     * trimming; in code mode a number "1001" with a code of "  " stays disabled because the code
     * trims to "".
     */
    private void updateLoginButton() {
        if (codeLogin) {
            if (!"".equals(binding.cetExtensionCode.getText().toString().trim()) && !"".equals(binding.cetCode.getText().toString().trim())) {
                binding.loginText.setClickable(true);
                binding.loginText.setBackground(ContextCompat.getDrawable(currentActivity, R.drawable.bg_btn_blue));
            } else {
                binding.loginText.setClickable(false);
                binding.loginText.setBackground(ContextCompat.getDrawable(currentActivity, R.drawable.bg_btn_nolmer_blue));
            }
        } else {
            if (!"".equals(binding.cetExtension.getText().toString().trim()) && !"".equals(binding.cetPassword.getText().toString().trim())) {
                binding.loginText.setClickable(true);
                binding.loginText.setBackground(ContextCompat.getDrawable(currentActivity, R.drawable.bg_btn_blue));
            } else {
                binding.loginText.setClickable(false);
                binding.loginText.setBackground(ContextCompat.getDrawable(currentActivity, R.drawable.bg_btn_nolmer_blue));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) from any started activity dismisses the loading
        // dialog.
        if (resultCode == 0) {
            dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the notification with id 1, then kills the app's own process.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.cancel(1);
        }
        Process.killProcess(Process.myPid());
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles between the two modes, swapping which layout is visible, the label text and
            // whether remember-password is shown, then rechecks the button for the new pair of
            // fields.
            case R.id.login_way:
                if (codeLogin) {
                    codeLogin = false;
                    binding.loginWayText.setText(getString(R.string.login_by_code));
                    binding.loginByPwdLayout.setVisibility(View.VISIBLE);
                    binding.loginByCodeLayout.setVisibility(View.INVISIBLE);
                    updateLoginButton();
                    binding.rememberPasswordLayout.setVisibility(View.VISIBLE);
                } else {
                    codeLogin = true;
                    binding.loginWayText.setText(getString(R.string.login_by_pwd));
                    binding.loginByCodeLayout.setVisibility(View.VISIBLE);
                    binding.loginByPwdLayout.setVisibility(View.INVISIBLE);
                    updateLoginButton();
                    binding.rememberPasswordLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.get_code:
                // The emptiness check uses the raw text while the request sends the trimmed
                // number, so a number of only spaces passes the check and is sent as "".
                if (!TextUtils.isEmpty(binding.cetExtensionCode.getText().toString())) {
                    String language = null;
                    if (this.language == null) {
                        Locale defaultLocale = Locale.getDefault();
                        if (defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                            language = "en";
                        } else {
                            language = "zh";
                        }
                    } else {
                        // Same language mapping as the login request, sent with the number to
                        // GetCodeTask.
                        switch (this.language) {
                            case "chinese":
                                language = "zh";
                                break;
                            case "simplified_chinese":
                                language = "zh";
                                break;
                            case "english":
                                language = "en";
                                break;
                        }
                    }
                    new GetCodeTask(new HttpCallback() {
                        @Override
                        public void onStart() {
                            showToast(getString(R.string.network_error_1));
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Only response code "000" saves the token, both in the field and in
                            // CloudPrefs where the login click reads it, and starts the 60-second
                            // countdown on the button; any other code shows respDesc.
                            if (response.respCode.equals("000")) {
                                msgToken = response.msgToken;
                                CloudPrefs.setMsgToken(LoginActivity.this, msgToken);
                                binding.getCodeButton.startCountDown(60);
                            } else {
                                showToast(response.respDesc);
                            }
                        }
                    }, this, true).execute(binding.cetExtensionCode.getText().toString().trim(), language);
                } else {
                    showToast(getString(R.string.phone_not_null));
                }
                break;
            case R.id.ll_agree_click:
                // Toggling the terms box is saved at once; onPrivacyVersion may clear it again
                // when the versions differ.
                if (agreedTreaty) {
                    agreedTreaty = false;
                    binding.agreeCheckBox.setImageResource(R.drawable.loge_check_box_nomber);
                } else {
                    agreedTreaty = true;
                    binding.agreeCheckBox.setImageResource(R.drawable.loge_check_box_select);
                }
                CloudPrefs.setAgree(this, agreedTreaty);
                break;
            case R.id.chinese:
                // Restarts only when the language would change: with no saved language on a
                // Chinese device, tapping Chinese does nothing, but on an English device it calls
                // changeLanguage.
                if (language != null) {
                    if (!language.equals("chinese")) {
                        changeLanguage("chinese");
                    }
                } else {
                    Locale defaultLocale = Locale.getDefault();
                    if (!defaultLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                        changeLanguage("chinese");
                    }
                }
                break;
            case R.id.english:
                if (language != null) {
                    if (!language.equals("english")) {
                        changeLanguage("english");
                    }
                } else {
                    Locale defaultLocale = Locale.getDefault();
                    if (!defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        changeLanguage("english");
                    }
                }
                break;
            case R.id.agree_back:
                // Re-reads the saved language before choosing the page; any saved value other than
                // "chinese" opens the English privacy policy.
                language = CloudPrefs.getLanguage(this);
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                    }
                } else {
                    Locale defaultLocale = Locale.getDefault();
                    if (!defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                    }
                }
                break;
            case R.id.service_contract:
                // Same language choice for the service contract, with an extra marking the page as
                // the service contract.
                language = CloudPrefs.getLanguage(this);
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.licenseUrl).putExtra("isServiceContract", "isServiceContract"));
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.licenseEnUrl).putExtra("isServiceContract", "isServiceContract"));
                    }
                } else {
                    Locale defaultLocale = Locale.getDefault();
                    if (!defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.licenseUrl).putExtra("isServiceContract", "isServiceContract"));
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.licenseEnUrl).putExtra("isServiceContract", "isServiceContract"));
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the privacy-version request and initView, since both touch
        // its views.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((LoginCallback) getPresenter()).presenter.getPrivecyVersion();
        initView();
        // Registers for EnterChosenEvent so the enterprise chooser can close this screen;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still showing before the activity goes away.
        dismissLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EnterChosenEvent event) {
        finish();
    }
}
