/*
 * Screen for adding a member to a department. On creation it reads the department from the intent,
 * sets up the phone list and the name watcher, and asks the presenter for a random password, which
 * arrives in getRandomPassword. Department and phone numbers are picked in other activities and
 * come back through onActivityResult with request codes 100 and 15, replacing frameWork and
 * phones. Confirm validates the inputs, copies them into fields and calls the presenter. On
 * success addMember posts a StatusHolder event and opens a popup offering to continue to number
 * distribution, and either choice in it closes the screen.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.adapter.PhotoListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.bean.AddPeopleSuccessBean;
import com.talromex.event.StatusHolder;
import com.talromex.presenter.AddMemberPresenter;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.HostFirstActivity;
import com.talromex.hb.cloud.me.ModifyPhoneActivity;
import com.talromex.hb.cloud.me.SelectDepartmentActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddMemberView;
import com.talromex.util.OptionPopup;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPeopleActivity extends BasicActivity implements IAddMemberView {


    /**
     * Second and third phone numbers of the last submitted request, kept in fields so the success
     * popup receives them.
     */
    String phone2;
    String phone3;
    @BindView(R.id.phoneList)
    WrapContentRecyclerView phoneList;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_position)
    TextView etPosition;
    @BindView(R.id.btn_add_sure)
    Button btnAddSure;
    @BindView(R.id.ed_password)
    TextView edPassword;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_dapart)
    TextView tvDapart;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Holds the department the member is added to. Its dept code is what the add request sends, so
     * picking a department replaces the whole object.
     */
    private CorpFrameWork frameWork = new CorpFrameWork();
    String parentCode, deptName;
    /**
     * Phone numbers chosen so far; submit uses at most three. The picker result replaces the list
     * rather than editing it, and can leave it null.
     */
    List<String> phones = new ArrayList<>();
    String position;
    String phone;
    /**
     * name and password are set from the form just before the add request, so the success callback
     * reads the values that were actually sent.
     */
    String name, password;
    PhotoListAdapter adapter;
    AddMemberPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_people;
    }


    private void requestRandomPassword() {
        presenter.getRandomPassword();
    }

    private void initPassword() {
        requestRandomPassword();
    }

    private void initViews() {
        // The assignment inside the test stores the extra even when it is empty; only a non-empty
        // code is copied into frameWork.
        if (!TextUtils.isEmpty(parentCode = getIntent().getStringExtra("parentCode"))) {
            frameWork.setDeptCode(parentCode);
        }
        if (!TextUtils.isEmpty(deptName = getIntent().getStringExtra("deptName"))) {
            tvDapart.setText(deptName);

        }
        phoneList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the initial list; onActivityResult hands it any new list
        // through setPhones.
        adapter = new PhotoListAdapter(phones);
        phoneList.setAdapter(adapter);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an entirely empty name disables confirm; the submit path trims the name and
                // rejects one made only of spaces.
                if (("").equals(s.toString())) {
                    btnAddSure.setClickable(false);
                    btnAddSure.setBackgroundResource(R.drawable.bg_btn_nolmer_blue);
                } else {
                    btnAddSure.setClickable(true);
                    btnAddSure.setBackgroundResource(R.drawable.bg_btn_blue);
                }
            }
        });

    }


    @Override
    public void addMember(AddMember addMember) {
        // Same response-code handling as the other presenter callbacks, except that "000" leads to
        // the dispatch popup instead of closing directly.
        if (addMember.getRespCode().equals("000")) {
            EventBus.getDefault().post(new StatusHolder());
            showDispatchPopup(getString(R.string.next_to_distribute_f_phone), addMember.getUserId(), name, position, password, phone, phone2, phone3);

        } else if (addMember.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, addMember.getRespDesc());
        }
    }

    @Override
    public void error(String message) {
        if(TextUtils.isEmpty(message)){
            ToastUtil.showToast(this,R.string.network_error_1);
        }else{
            ToastUtil.showMessage(this,message);
        }
    }

    /**
     * runOnUiThread posts the work to the UI thread when the caller is on another thread. It
     * builds a focusable popup, dims the window to 0.4 alpha while it shows, and restores full
     * alpha on dismiss. Both buttons finish this activity, so the member stays added either way.
     * Confirm first stores an AddPeopleSuccessBean with the new user id and name under
     * "add_people_bean" in Global, then opens HostFirstActivity in "etxSetting" mode.
     */
    public void showDispatchPopup(String contentString, String userId, String memName, String position, String pwd, String phone, String phone2, String phone3) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View contentView = LayoutInflater.from(currentActivity).inflate(R.layout.pop_up_dispatch, null);
                final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setTouchable(true);

                TextView tvContent = contentView.findViewById(R.id.tv_confirm_content);
                tvContent.setText(contentString);
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(currentActivity, getString(R.string.save_suc), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(currentActivity, HostFirstActivity.class);
                        intent.putExtra("type", "etxSetting");
                        intent.putExtra("title", getString(R.string.f_distribution));
                        AddPeopleSuccessBean addPeopleSuccessBean = new AddPeopleSuccessBean();
                        addPeopleSuccessBean.setName(memName);
                        addPeopleSuccessBean.setUserId(userId);
                        // The bean is stored before startActivity so it is already in Global when
                        // HostFirstActivity starts.
                        Global.getGlobal().setGlobalData("add_people_bean", addPeopleSuccessBean);
                        startActivity(intent);
                        OptionPopup.setBackgroundAlpha(1f, currentActivity);
                        window.dismiss();
                        finish();
                    }
                });
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.dismiss();
                        finish();
                    }
                });
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        OptionPopup.setBackgroundAlpha(1f, currentActivity);
                    }
                });
                // Dimming happens before showAtLocation. rlRoot only supplies the window to attach
                // to, and the popup is centred with no offset.
                OptionPopup.setBackgroundAlpha(0.4f, currentActivity);
                window.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
            }
        });
    }


    @Override
    public void getRandomPassword(RandomPassword randomPassword) {
        if (randomPassword.getRespCode().equals("000")) {
            String password = randomPassword.getPassword();
            // Two spaces are appended after the password and the submit path trims them off, so
            // "ab12cd" is shown as "ab12cd  " and sent as "ab12cd".
            edPassword.setText(password + "  ");
        } else if (randomPassword.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, randomPassword.getRespDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The department picker (100) must return RESULT_OK with data. Its result replaces
        // frameWork, so its dept code replaces the one taken from the intent.
        if (requestCode == 100 && data != null && resultCode == RESULT_OK) {
            frameWork = (CorpFrameWork) data.getSerializableExtra("selectDepart");
            tvDapart.setText(frameWork.getDeptName().trim());
        } else if (requestCode == 15 && data != null) {
            phones = data.getStringArrayListExtra("data");
            if (phones != null && phones.size() > 0) {
                tvPhone.setText("");
            } else {
                tvPhone.setText(getString(R.string.choose_1));
            }
            // setPhones is needed because reassigning the phones field does not change the list
            // the adapter was constructed with.
            adapter.setPhones(phones);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initPassword, which calls it immediately.
        presenter = new AddMemberPresenter(this);
        initViews();
        initPassword();
    }

    @OnClick({R.id.ll_custom_back, R.id.ll_phone, R.id.ll_dapart, R.id.btn_add_sure, R.id.ed_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_custom_back:
                finish();
                break;
            case R.id.ll_phone://选择手机号码
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                // The current list goes to the picker so it opens with the numbers already chosen.
                // The cast holds because both the field's initial value and lists from
                // getStringArrayListExtra are ArrayLists.
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phones);
                startActivityForResult(intent, 15);
                break;
            case R.id.ll_dapart://选择部门
                intent = new Intent(currentActivity, SelectDepartmentActivity.class);
                // The picker gets the department code and name from the launching intent, not
                // those of a department picked later.
                intent.putExtra("deptCode", parentCode);
                intent.putExtra("department", "department");
                intent.putExtra("isAddMember", "isAddMember");
                intent.putExtra("departmentName", deptName);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_add_sure://确定
                String etNameStr = etName.getText().toString();
                String dapart = tvDapart.getText().toString();
                tvPhone.getText().toString();
                // phoneStr holds the text of etPosition and is sent as the position.
                String phoneStr = etPosition.getText().toString();
                String password = edPassword.getText().toString();
                String edName = etNameStr.trim();
                // Checks run in the order name, department, password, phones and stop at the first
                // failure with its own toast; the position may be empty.
                if (("").equals(edName)) {
                    Toast.makeText(currentActivity, getString(R.string.input_name_can_not_null), Toast.LENGTH_SHORT).show();
                } else if (("").equals(dapart.trim())) {
                    Toast.makeText(currentActivity, getString(R.string.dept_can_not_null), Toast.LENGTH_SHORT).show();
                } else if (("").equals(password.trim())) {
                    Toast.makeText(currentActivity, getString(R.string.pwd_can_not_null), Toast.LENGTH_SHORT).show();
                } else if (phones == null || phones.size() == 0) {
                    Toast.makeText(currentActivity, getString(R.string.phone_can_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    // Missing numbers become empty strings: two chosen numbers give phone2 as the
                    // second number and phone3 as "". phone3 is filled only when exactly three
                    // were chosen.
                    String phone1 = phones.get(0);
                    String phone2 = "";
                    if (phones.size() >= 2) {
                        phone2 = phones.get(1);
                    }
                    String phone3 = "";
                    if (phones.size() == 3) {
                        phone3 = phones.get(2);
                    }
                    // Trimmed values are copied into fields before the request so addMember's
                    // popup sees the same values. this.phone2 and this.phone3 are needed because
                    // the locals of the same name hide the fields.
                    name = etNameStr.trim();
                    this.password = password.trim();
                    position = phoneStr.trim();
                    phone = phone1.trim();
                    this.phone2 = phone2.trim();
                    this.phone3 = phone3.trim();
                    // The department code comes from frameWork, which holds either the intent's
                    // parentCode or the picked department.
                    presenter.addMember(name, frameWork.getDeptCode(), position, this.password, phone, this.phone2, this.phone3);
                }
                break;
            case R.id.ed_password:
                // Tapping the password field fetches a new random password, which replaces the
                // shown one on success.
                requestRandomPassword();
                break;
        }
    }


}
