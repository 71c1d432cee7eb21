/*
 * Screen for creating a customer contact. The save button becomes active only once a name and the
 * first phone are filled. Tapping it validates the optional fields, collects any filled
 * extra-field values as JSON and passes everything to CustomPresenter.addCustom. The addCustom
 * callback broadcasts success locally and closes the screen. The getCustomerExtra callback inserts
 * one label-and-input row per server-defined extra field above the save button. Those rows are
 * tied to the save step by their generated ids, 88888 plus the field's index, and by the
 * customerExtras list, which must keep the same order.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.entity.mvpResponse.CustomerExtraArray;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICustomView;
import com.talromex.iview.ICustomerExtraView;
import com.talromex.presenter.CustomPresenter;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCustomActivity extends BasicActivity implements View.OnClickListener, ICustomView, ICustomerExtraView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.et_phone3)
    EditText etPhone3;
    @BindView(R.id.et_campeny)
    EditText etCampeny;
    @BindView(R.id.et_dept)
    EditText etDept;
    @BindView(R.id.et_zhiwei)
    EditText etZhiwei;
    @BindView(R.id.et_pbx_phone)
    EditText etPbxPhone;
    @BindView(R.id.et_ext_phone)
    EditText etExtPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * Trimmed copies of the name and first phone, refreshed by the text watchers. updateSaveButton
     * reads only these two.
     */
    private String customName;
    private String customPhone;
    private String customType;
    /**
     * The intent's "type" extra. The value "save" pre-fills the first phone from the "mobilPhone"
     * extra.
     */
    private String intentType;

    @BindView(R.id.ll_add_custom)
    LinearLayout llAddCustom;
    @BindView(R.id.rl_add_custom_title)
    RelativeLayout rlAddCustomTitle;
    @BindView(R.id.ll_add_custom_back)
    LinearLayout llAddCustomBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    CustomPresenter presenter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Extra-field definitions in display order; index i matches the EditText with id 88888 + i.
     * The list starts empty, so saving before any extras arrive sends none.
     */
    List<CustomerExtra> customerExtras = new ArrayList<>();


    /**
     * The presenter takes the same values in a different order: zhiwei goes fifth and campeny
     * tenth. The two parameter lists are therefore not interchangeable.
     */
    public void saveCustom(String name, String phone, String phone2, String phone3, String campeny, String dept, String zhiwei, String pbxPhone, String extPhone, String email, String customerExtra) {
        presenter.addCustom(name, phone, phone2, phone3, zhiwei, dept, pbxPhone, extPhone, email, campeny, customerExtra);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        键盘不遮挡EditText
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Created before initListeners, so the presenter exists by the time the save button can be
        // tapped.
        presenter = new CustomPresenter(this);
        initListeners();
    }

    //    更新保存键
    public void updateSaveButton() {
        // Both trimmed values must be non-empty. Whitespace-only input counts as empty, so a name
        // of "  " keeps the button grey and unclickable.
        if (!TextUtils.isEmpty(customName) && !TextUtils.isEmpty(customPhone)) {
            tvSave.setClickable(true);
            tvSave.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
        } else {
            tvSave.setClickable(false);
            tvSave.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
        }
    }

    public void initListeners() {
        tvSave.setOnClickListener(this);
        llAddCustomBack.setOnClickListener(this);
        // Disabled up front; it becomes clickable only once both required values are non-empty.
        tvSave.setClickable(false);
        intentType = getIntent().getStringExtra("type");
        if ("save".equals(intentType)) {
            // setText runs before the phone watcher is attached, so customPhone is assigned by
            // hand on the next line. The button still stays off until a name is typed.
            etPhone.setText(getIntent().getStringExtra("mobilPhone"));
            customPhone = getIntent().getStringExtra("mobilPhone");
            customType = "个人级客户";

        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so the stored value never has
                // leading or trailing spaces.
                customName = etName.getText().toString().trim();
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customPhone = etPhone.getText().toString().trim();
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_add_custom_back:
                finish();
                break;
            case R.id.tv_save:

                // The form is read again here rather than from customName and customPhone, so
                // validation always sees the current text.
                String name = etName.getText().toString().trim();
                String campeny = etCampeny.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String zhiwei = etZhiwei.getText().toString().trim();
                String pbxPhone = etPbxPhone.getText().toString().trim();
                String extPhone = etExtPhone.getText().toString().trim();
                String phone2 = etPhone2.getText().toString().trim();
                String phone3 = etPhone3.getText().toString().trim();
                String dept = etDept.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                // Checks run in order and stop at the first failure, so each tap shows at most one
                // message.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.custom_name_can_not_null));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.phone_number_1_can_not_null));
                    return;
                }

                if (TextUtils.isEmpty(phone2)) {
                }
                if (TextUtils.isEmpty(phone3)) {
                }
                // Optional numbers may be empty, but a non-empty one shorter than four characters
                // is rejected. For example "123" fails and "1234" passes.
                if (!TextUtils.isEmpty(pbxPhone) && pbxPhone.length() < 4) {
                    showToast(getString(R.string.unit_z_number_format_error));
                    return;
                }
                if (!TextUtils.isEmpty(extPhone) && extPhone.length() < 4) {
                    showToast(getString(R.string.unit_f_number_format_error));
                    return;
                }
                // The email format is checked only when an email was entered.
                if (!TextUtils.isEmpty(email) && !PhoneUtils.isEmail(email)) {
                    showToast(getString(R.string.email_format_error));
                    return;
                }
                List<CustomerExtra> customerExtrasSend = new ArrayList<>();
                // Each known extra field is matched to its row through id 88888 + i. Blank rows
                // are skipped, so customerExtrasSend can be shorter than customerExtras.
                if (customerExtras.size() > 0) {
                    for (int i = 0; i < customerExtras.size(); i++) {
                        if (!TextUtils.isEmpty(((EditText) findViewById(88888 + i)).getText().toString().trim())) {
                            CustomerExtra customerExtra = new CustomerExtra();
                            customerExtra.setEntId(customerExtras.get(i).getEntId());
                            customerExtra.setFieldId(customerExtras.get(i).getFieldId());
                            customerExtra.setName(customerExtras.get(i).getName());
                            customerExtra.setValue(((EditText) findViewById(88888 + i)).getText().toString().trim());
                            customerExtrasSend.add(customerExtra);
                        }
                    }
                }
                // Stays null when no extra was filled, so the presenter then receives null rather
                // than an empty JSON array.
                String customerExtra = null;
                if (customerExtrasSend.size() > 0) {
                    Gson gson = new Gson();
                    customerExtra = gson.toJson(customerExtrasSend);
                }
                saveCustom(name, phone, phone2, phone3, campeny, dept, zhiwei, pbxPhone, extPhone, email, customerExtra);
                break;
        }
    }

    @Override
    public void addCustom(AddCustomResult customResult) {
        // On "000", two local broadcasts with the same action carry the entered name and the
        // returned customer id. One goes to ContactInfoActivity.AddBlackReceiver and one to
        // CustomGroupActivity.RefreshReceiver, and then the screen closes.
        if (customResult.getRespCode().equals("000")) {
            Intent intent = new Intent(this, ContactInfoActivity.AddBlackReceiver.class);
            intent.setAction("sing_add_custom_succse");
            intent.putExtra("customName", etName.getText().toString());
            intent.putExtra("customerId", customResult.getCustomerId());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            Intent refreshIntent = new Intent(this, CustomGroupActivity.RefreshReceiver.class);
            refreshIntent.setAction("sing_add_custom_succse");
            refreshIntent.putExtra("customName", etName.getText().toString());
            refreshIntent.putExtra("customerId", customResult.getCustomerId());
            LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);

            Toast.makeText(this, getString(R.string.save_suc), Toast.LENGTH_SHORT).show();
            finish();

        } else if (customResult.getRespCode().equals("006")) {
            // Response code "006" ends the session through forceLogout instead of showing a
            // message.
            forceLogout();
        } else {
            // Any other code shows the server's description text.
            ToastUtil.showMessage(AddCustomActivity.this, customResult.getRespDesc());
        }
    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void getCustomer(Customer customer) {

    }

    @Override
    public void deleteCustom(BaseBean respBean, int position) {

    }

    @Override
    public void error(String string) {
        // A null or empty error string falls back to the generic network error resource.
        if (!TextUtils.isEmpty(string)) {
            ToastUtil.showMessage(this, string);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void searchCustomerList(CustomList customerList) {

    }

    @Override
    public void getCustomerExtra(CustomerExtraArray customerExtraArray) {
        // Rows are built only for "000" with a non-empty extra list; "006" forces logout and other
        // codes show the description.
        if (customerExtraArray.getRespCode().equals("000")) {
            if (customerExtraArray.getExtra() != null && customerExtraArray.getExtra().size() > 0) {
                // The save button is removed first and re-added after the loop, so it ends up
                // below all generated rows.
                llAddCustom.removeView(tvSave);
                // Replaced by the server list so its indexes line up with the ids given to the
                // EditTexts below.
                customerExtras = customerExtraArray.getExtra();
                for (int i = 0; i < customerExtraArray.getExtra().size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.px30dp);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setTextSize(18);
                    textView.setAllCaps(false);
                    textView.setText(customerExtras.get(i).getName());

                    EditText editText = new EditText(this);
                    // Id 88888 + i is how onClick finds this field again. With three extras the
                    // ids are 88888, 88889 and 88890.
                    editText.setId(88888 + i);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftMargin = (int) getResources().getDimension(R.dimen.px10dp);
                    editText.setLayoutParams(layoutParams1);
                    editText.setBackground(null);
                    editText.setGravity(Gravity.RIGHT);
                    editText.setLongClickable(false);
                    editText.setHint(getResources().getString(R.string.please_input));
                    editText.setMaxEms(30);
                    editText.setPadding((int) getResources().getDimension(R.dimen.px30dp),
                            (int) getResources().getDimension(R.dimen.px30dp),
                            (int) getResources().getDimension(R.dimen.px30dp),
                            (int) getResources().getDimension(R.dimen.px30dp));
                    editText.setTextColor(getResources().getColor(R.color.black));
                    editText.setTextSize(18);

                    View view = new View(this);
                    LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.rap_line));
                    view.setBackgroundColor(getResources().getColor(R.color.divider_line));
                    // Every divider except the last is indented by px30dp. The last one runs full
                    // width just above the save button.
                    if (i != customerExtraArray.getExtra().size() - 1) {
                        viewLayout.leftMargin = (int) getResources().getDimension(R.dimen.px30dp);
                    }
                    view.setLayoutParams(viewLayout);

                    linearLayout.addView(textView);
                    linearLayout.addView(editText);
                    // Each extra adds two children to llAddCustom in order: the row, then its
                    // divider.
                    llAddCustom.addView(linearLayout);
                    llAddCustom.addView(view);
                }
                llAddCustom.addView(tvSave);
            }
        } else if (customerExtraArray.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customerExtraArray.getRespDesc());
        }
    }


}
