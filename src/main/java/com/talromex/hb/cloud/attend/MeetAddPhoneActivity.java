/*
 * Collects a name and a phone number from two text fields and hands them back to the caller as one
 * checked CorphbInfo. A watcher on each field recolours the confirm button, and each watcher reads
 * the other field directly, so every keystroke re-checks the pair. The button takes the active
 * background only when both fields hold non-blank text. Confirm validates again, puts the entry
 * under the "data" extra with RESULT_OK and finishes; back just finishes without a result.
 */
package com.talromex.hb.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;

@Deprecated
public class MeetAddPhoneActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_add_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title and the watchers touch the bound view fields, so this call has to come after
        // super.onCreate, once those fields are set.
        initInputWatchers();
    }

    /**
     * 初始化输入框监听器
     */
    private void initInputWatchers() {

        tvTitle.setText(
            getString(R.string.manual_add_phone));
        // Starts in the inactive look, matching two empty fields.
        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Despite its name, this holds the trimmed phone field; it is read fresh each time
                // because s carries only the name field's text.
                String mail = etInputPhone.getText().toString().trim();
                // Of the four empty/non-empty combinations, only name and phone both non-blank
                // picks bg_btn_blue. For example, name "A" with phone "   " trims to empty and
                // keeps the inactive background.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (TextUtils.isEmpty(mail)) {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    } else {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    }
                } else {
                    if (TextUtils.isEmpty(mail)) {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    } else {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                    }
                }
                // Checks the untrimmed length, so typing an eleventh character (length 11) shows the
                // toast, and each later change does too. The text is not shortened here.
                if (etInputName.getText().toString().length() > 10) {
                    showToast( "名称不能超过10个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the name watcher with the roles swapped, so the button state is the same
                // whichever field changed last.
                String name = etInputName.getText().toString().trim();
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (TextUtils.isEmpty(name)) {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    } else {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    } else {
                        tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }



    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {

        int i = view.getId();
        if (i == R.id.tv_back) {
            finish();

        } else if (i == R.id.tv_sure) {
            String phone = etInputPhone.getText().toString().trim();
            String name = etInputName.getText().toString().trim();
            // The button colour is only a hint; this check is what actually blocks an empty name
            // or phone, after trimming.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                showToast( "输入不能为空");
                return;
            }
            CorphbInfo info =new CorphbInfo();
            info.setUserName(name);
            // The number goes into the binding phone, not the mobile phone, which decides how the
            // attendee screen later matches and converts this entry.
            info.setBindingPhone(phone);
            // Marked checked so the receiving selection logic treats it as an addition.
            info.setChecked(true);
            Intent intent = new Intent(MeetAddPhoneActivity.this, MeetingAttendActivity.class);
            // The whole entry travels as an extra under "data". It is delivered to whichever
            // activity started this one for a result, whatever target class the intent names.
            intent.putExtra("data", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
