/*
 * Lets the logged-in user change their password using an SMS code. onCreate picks a phone number
 * from the login user's corp info and shows it. It also adds watchers that switch the confirm
 * button's look and builds a 60-second resend countdown. Tapping get-code sends the shown number
 * and a language tag to presenter3 and starts the countdown, and the inner callback stores the
 * returned msgToken. Confirm refuses to call presenter3.modifyPwd until that token exists and the
 * form checks pass. Success toasts and closes the screen, while errors become toasts.
 */
package com.talromex.hb.cloud.me;

import app.mvp.callback.BaseModifyPwdCallback;
import app.presenter.ModifyPwdPresenterImpl;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.annotation.mvp.presenter.ModifyPwdPresenter;
import com.telbelix.base.MvpActivity;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IModifyPwdView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;
import com.wellanex.mvpuse.http.HttpResultError;
import com.wellanex.mvpuse.result.Outcome;

import java.util.Locale;

public class ModifyPwdActivity extends MvpActivity<ModifyPwdActivity.ModifyPwdCallback> implements IModifyPwdView {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.confirm_modify)
    TextView confirmModify;
    /**
     * Built in onCreate around the callback from getPresenter(), so it is null before onCreate
     * runs.
     */
    ModifyPwdPresenter presenter3;
    CountDownTimer countDownTimer;

    /**
     * Starts empty and stays empty if all three corp numbers are empty.
     */
    String phoneNumber = "";
    /**
     * Set only by ModifyPwdCallback.getCode; confirm_modify stops with a toast while it is empty.
     */
    String msgToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected ModifyPwdActivity.ModifyPwdCallback createPresenter() {
        return new ModifyPwdActivity.ModifyPwdCallback(this);
    }

    /**
     * Two passes over the three corp numbers in order: first one that is non-empty and valid, else
     * first non-empty. Example: primary "x" invalid, second empty, third valid gives the third;
     * primary "x" invalid and the others empty gives "x" from the second pass.
     */
    private void loadPhoneNumber() {
        // 首先取第一个有效手机号码
        String phonePrimary = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone();
        if (!TextUtils.isEmpty(phonePrimary) && PhoneUtils.isValidPhone(phonePrimary)) {
            phoneNumber = phonePrimary;
            return;
        }
        String phoneBackup1 = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone2();
        if (!TextUtils.isEmpty(phoneBackup1) && PhoneUtils.isValidPhone(phoneBackup1)) {
            phoneNumber = phoneBackup1;
            return;
        }
        String phoneBackup2 = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone3();
        if (!TextUtils.isEmpty(phoneBackup2) && PhoneUtils.isValidPhone(phoneBackup2)) {
            phoneNumber = phoneBackup2;
            return;
        }
        // 如果没有有效手机号码，则取第一个非空的手机号码
        if (TextUtils.isEmpty(phoneNumber)) {
            if (!TextUtils.isEmpty(phonePrimary)) {
                phoneNumber = phonePrimary;
                return;
            }
            if (!TextUtils.isEmpty(phoneBackup1)) {
                phoneNumber = phoneBackup1;
                return;
            }
            if (!TextUtils.isEmpty(phoneBackup2)) {
                phoneNumber = phoneBackup2;
            }
        }
    }
    /**
     * All three fields must be non-blank after trimming, so input of only spaces counts as empty;
     * the button's look changes only when a field's text changes.
     */
    public void updateButtonState() {
        if (!TextUtils.isEmpty(etCode.getText().toString().trim()) && !TextUtils.isEmpty(etNewPwd.getText().toString().trim()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
            confirmModify.setClickable(true);
            confirmModify.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
        } else {
            confirmModify.setClickable(false);
            confirmModify.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
        }
    }

    @OnClick({R.id.get_code, R.id.confirm_modify,R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.get_code:

                // 验证手机号码
                if (!TextUtils.isEmpty(phone.getText().toString().trim())) {
                    String language = CloudPrefs.getLanguage(this);//获取当前语言
                    String lng = null;
                    // A stored "english" maps to en and "chinese" or "simplified_chinese" to zh;
                    // any other stored value leaves lng null and it is passed on as null.
                    if (language == null) {// 未设置语言时取默认语言
                        Locale locale = Locale.getDefault();
                        if (!locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                            lng = "zh";
                        } else {
                            lng = "en";
                        }
                    } else if (language.equals("english")) {
                        lng = "en";
                    } else if (language.equals("chinese") || language.equals("simplified_chinese")) {
                        lng = "zh";
                    }
                    presenter3.modifyPwdGetCode(phone.getText().toString().trim(), lng);
                    // Starts whether or not the request succeeds; each tick disables get_code, so
                    // another request waits up to 60 seconds.
                    countDownTimer.start();
                }
                break;
            case R.id.confirm_modify:
                // 点击确认修改进入下一步
                PhoneUtils.hideKeyboard(this, view);
                // The token check comes first, so without a code request the user sees
                // sms_code_not_get before any field message.
                if (TextUtils.isEmpty(msgToken)) {
                    showToast(getString(R.string.sms_code_not_get));
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.sms_code_is_null));
                    return;
                }
                // Both passwords are trimmed, so leading or trailing spaces are never part of the
                // password sent.
                String newPwd = etNewPwd.getText().toString().trim();
                String newPwdConfirm = etConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(newPwd)) {
                    showToast(getString(R.string.new_pwd_is_null));
                    return;
                }
                if (TextUtils.isEmpty(newPwdConfirm)) {
                    showToast(getString(R.string.confirm_pwd_is_null));
                    return;
                }
                if (!newPwd.equals(newPwdConfirm)) {
                    showToast(getString(R.string.confirm_pwd_is_null));
                    return;
                }
                // Format is checked only after both passwords are present and equal.
                if (!PhoneUtils.isValidPwd(newPwd)) {
                    showToast(getString(R.string.pwd_format_is_error));
                    return;
                }
                // Sends the trimmed new password, the code and the token from the earlier code
                // request.
                presenter3.modifyPwd(newPwd, code, msgToken);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.modify_pwd));
        // Must run before any click, since the get_code and confirm_modify branches call
        // presenter3.
        presenter3 = new ModifyPwdPresenterImpl(this, getPresenter(), null);
        loadPhoneNumber();
        phone.setText(phoneNumber);
        // Each of the three watchers re-evaluates the confirm button on every text change.
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        // Runs 60000 ms in 1000 ms ticks; the label uses integer seconds, e.g. 59500 ms left shows
        // 59 followed by sms_time, and onFinish restores the label, colour and enabled state.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setEnabled(false);
                getCode.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                getCode.setText((millisUntilFinished / 1000L) + getString(R.string.sms_time));
            }

            @Override
            public void onFinish() {
                getCode.setText(getString(R.string.sms_code));
                getCode.setTextColor(getResources().getColor(R.color.blue));
                getCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from touching views after the screen is
        // destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Receives presenter results; the inner class calls the outer activity both through the stored
     * activity field and ModifyPwdActivity.this.
     */
    class ModifyPwdCallback extends BaseModifyPwdCallback<ModifyPwdCallback> {
        private ModifyPwdActivity activity;

        ModifyPwdCallback(ModifyPwdActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void modifyPwdSuccess(GetModifyPwdCode data) {
            ModifyPwdActivity.this.showToast(ModifyPwdActivity.this.getString(R.string.modify_suc));
            ModifyPwdActivity.this.finish();
        }

        /**
         * Handles two result types: an Outcome whose value is expected to be an Integer compared
         * with two R.id codes, and an HttpResultError shown only when its code string is
         * non-empty. Any other result is ignored.
         */
        @Override
        public void onError(Object result) {
            if (result instanceof Outcome) {
                Outcome outcome = (Outcome) result;
                if (outcome.getValue() != null) {
                    int error = (Integer) outcome.getValue();
                    if (error == R.id.error_phone_all_call_no_list) {
                        Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
                    } else if (error == R.id.error_phone_all_call_list) {
                        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (result instanceof HttpResultError) {
                HttpResultError error = (HttpResultError) result;
                if (!TextUtils.isEmpty(error.getErrorCodeStr())) {
                    ModifyPwdActivity.this.showToast(error.getMessage());
                }
            }
        }

        @Override
        public void getCode(GetModifyPwdCode data) {
            // Storing the token is what makes confirm_modify proceed past its first check.
            ModifyPwdActivity.this.msgToken = data.getMsgToken();
        }
    }

    /**
     * The view methods are left empty; code and modify results arrive through ModifyPwdCallback
     * instead.
     */
    @Override
    public void getCode(GetModifyPwdCode code) {

    }

    @Override
    public void modifyPwd(BaseBean base) {

    }

}
