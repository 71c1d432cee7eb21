/*
 * A form screen that collects a contact name and phone number and hands them back to the caller as
 * an activity result. Text watchers installed by init keep the confirm button's background and
 * clickability in step with the two fields. On confirm, onViewClicked validates the input again
 * and returns the values with result code 100; the back control closes the screen without setting
 * a result.
 */
package com.talromex.hb.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;

public class AddContactActivity extends BasicActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_invite_contact;
    }

    /**
     * Both bound controls share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.btn_sure, R.id.ll_choose_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String name = etName.getText().toString().trim();
                String phoneNum = etPhoneNum.getText().toString().trim();

                // Checks run in order: empty name, a name that PhoneUtils.hasSpace flags, empty
                // number, then length. The first failing check shows its message and keeps the
                // screen open.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.name_can_not_null));
                    return;
                } else if (PhoneUtils.hasSpace(name)) {
                    showToast(getString(R.string.name_can_not_has_space));
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.phone_can_not_null));
                    return;
                } else if (phoneNum.length() < 4) {
                    showToast(getString(R.string.phone_fromat_error));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("userName", etName.getText().toString().trim());
                    intent.putExtra("phoneNumber", etPhoneNum.getText().toString().trim());
                    // The caller reads the trimmed values under the extras userName and
                    // phoneNumber, with result code 100.
                    setResult(100, intent);
                    finish();
                }
                break;
            case R.id.ll_choose_back:
                finish();
                break;
        }
    }

    // 姓名和号码都不为空时确定按钮才可点击
    private void setupTextWatchers() {

        // Each watcher re-reads both fields, so typing in either one updates the button. The
        // button becomes clickable only when both trimmed texts are non-empty; until the first
        // edit it keeps its layout state.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = etPhoneNum.getText().toString();
                String userName = etName.getText().toString();
                if ("".equals(phoneNum.trim()) || "".equals(userName.trim())) {
                    btnSure.setBackgroundResource(R.drawable.bg_btn_nolmer_blue);
                    btnSure.setClickable(false);
                } else {
                    btnSure.setBackgroundResource(R.drawable.bg_btn_blue);
                    btnSure.setClickable(true);
                }
            }
        });

        // Same rule as the name watcher, but with different background drawables. Which background
        // shows depends on the field edited last.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = etPhoneNum.getText().toString();
                String userName = etName.getText().toString();
                if ("".equals(phoneNum.trim()) || "".equals(userName.trim())) {
                    btnSure.setBackgroundResource(R.drawable.shape_add_contact_bg);
                    btnSure.setClickable(false);
                } else {
                    btnSure.setBackgroundResource(R.drawable.shape_add_contact_select_bg);
                    btnSure.setClickable(true);
                }
            }
        });
    }

    /**
     * Runs from onCreate after super.onCreate, because the watchers use the bound EditText and
     * Button fields.
     */
    protected void init() {
        setupTextWatchers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
