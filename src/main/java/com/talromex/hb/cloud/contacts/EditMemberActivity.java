/*
 * Screen for editing an existing member. init fills the form from a CorphbInfo passed as the
 * "data" extra, and onViewClicked handles save, back, the department and phone pickers, the sex
 * and birthday choosers, and the password reset. Department and phone changes come back through
 * onActivityResult under request codes 1 and 0. A new password arrives later in getRandomPwd. Save
 * validates the inputs and passes them to EditMemberPresenter, whose replies land in editMember or
 * error. The extended panels (sex through address) are hidden when the card status is 0, and their
 * values are sent only when it is 1.
 */
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.event.MemberEditedEvent;
import com.talromex.event.StatusHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.me.ModifyPhoneActivity;
import com.talromex.hb.cloud.me.SelectDepartmentActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEditMemberView;
import com.talromex.presenter.EditMemberPresenter;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.CustomDateALLPicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EditMemberActivity extends BasicActivity implements IEditMemberView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.name)
    EditText name;
    /**
     * Shown in the row c3, which is the click target that opens the department picker.
     */
    @BindView(R.id.department)
    TextView department;
    /**
     * Shown in the row c4. Tapping c4 opens the phone editor, and its result fills all three phone
     * fields.
     */
    @BindView(R.id.phone1)
    TextView phone1;
    @BindView(R.id.phone2)
    TextView phone2;
    @BindView(R.id.phone3)
    TextView phone3;
    @BindView(R.id.position)
    EditText position;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.fax)
    EditText fax;
    @BindView(R.id.web)
    EditText web;
    @BindView(R.id.postCode)
    EditText postCode;
    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.c9)
    ConstraintLayout panelSex;
    @BindView(R.id.c10)
    ConstraintLayout panelBirthday;
    @BindView(R.id.c11)
    ConstraintLayout panelMail;
    @BindView(R.id.c12)
    ConstraintLayout panelFax;
    @BindView(R.id.c13)
    ConstraintLayout panelWebUrl;
    @BindView(R.id.c14)
    ConstraintLayout panelPostCode;
    @BindView(R.id.c15)
    ConstraintLayout panelAddress;

    @BindView(R.id.t15)
    TextView pwd;
    /**
     * Receives the password from getRandomPwd. Its trimmed text is always passed to
     * presenter.editMember on save, empty or not.
     */
    @BindView(R.id.resetPwd)
    TextView resetPwd;

    CustomDateALLPicker birthdayPicker;

    EditMemberPresenter presenter;

    CorphbInfo editedMember;

    Dialog sexDialog;

    /**
     * "0" for woman and "1" for man. On save it is recomputed from the sex label, so the sex
     * dialog only needs to change the text.
     */
    String sexCode;
    /**
     * Starts as the member's own department code and is replaced only by a department picker
     * result. This code, not the visible label, is what save sends.
     */
    String deptCode;

    /**
     * String form of the logged-in user's type. Only "0" lets the department field open the
     * picker.
     */
    String userType;
    /**
     * Read when the activity object is constructed, before onCreate, so a login user must already
     * be held globally.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();


    /**
     * The picker shows dates only and wraps around. The selected text is cut at the first space,
     * so "1990-05-12 00:00" becomes "1990-05-12" in the birthday field.
     */
    private void initBirthdayPicker() {
        birthdayPicker = new CustomDateALLPicker(this, new CustomDateALLPicker.DateSelectListener() {
            @Override
            public void onDateSelected(String time) {
                birthday.setText(time.split(" ")[0]);
            }

            @Override
            public void cancel() {

            }

        }, "1900-01-01 00:00   12345678901", "2200-01-01 00:00");

        birthdayPicker.setShowTime(false);

        birthdayPicker.setLoop(true);
        birthdayPicker.setTitle(getString(R.string.birthday));
    }

    /**
     * The result arrives asynchronously in getRandomPwd, not here.
     */
    private void requestResetPwd() {
        presenter.loadRandomPassword();
    }


    /**
     * Inflates a fresh three-choice layout on each call and installs it into the single sexDialog
     * created in init, so init must already have run. A choice only changes the sex label.
     */
    public void showSexDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_three_choice, null);
        TextView man = view.findViewById(R.id.tv_first_choose);
        TextView woman = view.findViewById(R.id.tv_second_choice);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancle);

        man.setText(getString(R.string.man));
        woman.setText(getString(R.string.woman));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex.setText(getString(R.string.man));
                sexDialog.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex.setText(getString(R.string.woman));
                sexDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });

        //将布局设置给Dialog
        sexDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = sexDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, combined with bottom gravity, make the dialog appear as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        sexDialog.show();
    }

    @Override
    public void editMember(BaseBean response) {
        // Response code "000" returns RESULT_OK with an empty intent, passes a StatusHolder and
        // then a MemberEditedEvent to the default EventBus's j, and closes the screen. Code "006"
        // calls forceLogout. Any other code shows the response description.
        if ("000".equals(response.getRespCode())) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            EventBus.getDefault().post(new StatusHolder());
            EventBus.getDefault().post(new MemberEditedEvent());
            finish();
        } else if ("006".equals(response.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, response.getRespDesc());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_member;
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void getRandomPwd(RandomPassword response) {
        // Same code scheme as editMember: "000" puts the new password into resetPwd, "006" forces
        // logout, and anything else shows the description.
        if (response.getRespCode().equals("000")) {
            resetPwd.setText(response.getPassword());
        } else if (response.getRespCode().equals("006")) {
            forceLogout();
        } else {
            showToast(response.getRespDesc());
        }
    }

    protected void init() {
        tvTitle.setText(getString(R.string.edit_member_1));
        presenter = new EditMemberPresenter(this);
        // When the extra is absent, the form keeps its empty layout values and deptCode stays
        // null.
        editedMember = (CorphbInfo) getIntent().getSerializableExtra("data");
        if (editedMember != null) {
            deptCode = editedMember.getDeptCode();
            LogUtil.logVerbose("TGA", deptCode);
        }
        // Dereferences the login user's CorphbInfo, so it must be present before this screen
        // opens.
        userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
        if (editedMember != null) {
            name.setText(editedMember.getUserName());
            department.setText(editedMember.getDeptName());
            phone1.setText(editedMember.getMobilePhone());
            phone2.setText(editedMember.getMobilePhone2());
            phone3.setText(editedMember.getMobilePhone3());
            position.setText(editedMember.getPosition());
            // Sex 0 maps to woman and code "0". Any other value maps to man and code "1".
            if (editedMember.getSex() == 0) {
                sex.setText(getString(R.string.woman));
                sexCode = "0";
            } else {
                sex.setText(getString(R.string.man));
                sexCode = "1";
            }
            birthday.setText(editedMember.getBirthday());
            email.setText(editedMember.getEmail());
            fax.setText(editedMember.getFax());
            web.setText(editedMember.getWebSite());
            postCode.setText(editedMember.getPostCode());
            address.setText(editedMember.getAddress());
            // Card status 0 hides all seven extended panels. Any other value shows them.
            int visibility = (editedMember.getCardStatus() == 0) ? View.GONE : View.VISIBLE;
            panelSex.setVisibility(visibility);
            panelBirthday.setVisibility(visibility);
            panelMail.setVisibility(visibility);
            panelFax.setVisibility(visibility);
            panelWebUrl.setVisibility(visibility);
            panelPostCode.setVisibility(visibility);
            panelAddress.setVisibility(visibility);
        }
        // Created once here and reused by every showSexDialog call.
        sexDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        initBirthdayPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied. A cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 && data != null) {
                ArrayList<String> phones = data.getStringArrayListExtra("data");

                // Slots beyond the returned count are cleared and the others are filled in order.
                // For example, ["a"] sets phone1 and empties phone2 and phone3, ["a","b"] sets
                // phone1 and phone2 and empties phone3, and three entries set all three.
                if (phones.size() == 1) {
                    phone3.setText("");
                    phone2.setText("");
                }
                phone1.setText(phones.get(0));
                if (phones.size() > 1) {
                    phone2.setText(phones.get(1));
                    if (phones.size() == 2) {
                        phone3.setText("");
                    }
                    if (phones.size() > 2) {
                        phone3.setText(phones.get(2));
                    }
                }

            }
            // The department picker returns a CorpFrameWork. Both the label and deptCode are
            // updated together so the saved code matches what is shown.
            if (requestCode == 1) {
                CorpFrameWork corpFrameWork = (CorpFrameWork) data.getSerializableExtra("data");
                if (corpFrameWork != null) {
                    department.setText(corpFrameWork.getDeptName());
                    deptCode = corpFrameWork.getDeptCode();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses the @BindView fields, so it relies on them being bound by the time
        // super.onCreate returns.
        init();
    }

    /**
     * Every id the binding wires routes here. c3, c4, c9 and c10 are the department, first phone,
     * sex and birthday rows.
     */
    @OnClick({R.id.save, R.id.tv_back, R.id.c1, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9, R.id.c10,
            R.id.c11, R.id.c12, R.id.c13, R.id.c14, R.id.c15, R.id.c16, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // All fields are read and trimmed up front, except sex, which is mapped to sexCode
                // below.
                String name2 = name.getText().toString().trim();
                String dep = department.getText().toString().trim();
                String p1 = phone1.getText().toString().trim();
                String p2 = phone2.getText().toString().trim();
                String p3 = phone3.getText().toString().trim();
                String pos = position.getText().toString().trim();
                if (sex.getText().toString().equals(getString(R.string.woman))) {
                    sexCode = "0";
                } else {
                    sexCode = "1";
                }
                String birthday2 = birthday.getText().toString().trim();
                String email2 = email.getText().toString().trim();
                String fax2 = fax.getText().toString().trim();
                String web2 = web.getText().toString().trim();
                String postcode = postCode.getText().toString().trim();
                String address2 = address.getText().toString().trim();

                // Required fields are checked in order: name, department label, then first phone.
                // The first empty one shows its message and nothing is sent.
                if (TextUtils.isEmpty(name2)) {
                    showToast(getString(R.string.name_can_not_null));

                } else if (TextUtils.isEmpty(dep)) {
                    showToast(getString(R.string.dept_can_not_null));
                } else if (TextUtils.isEmpty(p1)) {
                    showToast(getString(R.string.mobile_phone_1_can_not_null));
                } else {
                    // With card status 1, email, fax and postcode are format-checked only when
                    // non-empty. The first failure shows its message. The break then skips the
                    // basic request below, so at most one request is made.
                    if (editedMember.getCardStatus() == 1) {
                        if (!TextUtils.isEmpty(email2) && !PhoneUtils.isEmail(email2)) {
                            showToast(getString(R.string.email_format_error));
                        } else if (!TextUtils.isEmpty(fax2) && !PhoneUtils.isFax(fax2)) {
                            showToast(getString(R.string.fax_format_error));
                        } else if (!TextUtils.isEmpty(postcode) && !PhoneUtils.isPostCode(postcode)) {
                            showToast(getString(R.string.postcode_format_error));
                        } else {
                            presenter.editMember(editedMember.getUserId(), name2, deptCode, pos, p1, p2, p3,
                                    resetPwd.getText().toString().trim(), sexCode, birthday2, fax2, email2, postcode, web2, address2);
                        }
                        break;
                    }

                    // For any card status other than 1, the seven extended values are sent as
                    // null, and only the basic fields and password go to the presenter.
                    presenter.editMember(editedMember.getUserId(), name2, deptCode, pos, p1, p2, p3,
                            resetPwd.getText().toString().trim(),null,null,null,null,null,null,null);



                }
                break;

            case R.id.tv_back:
                finish();
                break;
            case R.id.c3:
                // Only userType "0" may change the department. For other users the click does
                // nothing. The current code and name are passed along with the request.
                if (userType.equals("0")) {
                    Intent intent = new Intent(EditMemberActivity.this, SelectDepartmentActivity.class);
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("department", "department");
                    intent.putExtra("departmentName", department.getText().toString().trim());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.c4:
                // The current three numbers are passed to ModifyPhoneActivity. The edited list
                // comes back to onActivityResult under request code 0.
                Intent intent = new Intent(this, ModifyPhoneActivity.class)
                        .putExtra("EditMember", "EditMember")
                        .putExtra("phone1", phone1.getText().toString().trim())
                        .putExtra("phone2", phone2.getText().toString())
                        .putExtra("phone3", phone3.getText().toString().trim());
                startActivityForResult(intent, 0);
                break;

            case R.id.iv:
                requestResetPwd();
                break;

            case R.id.c9:
                showSexDialog();
                break;

            case R.id.c10:
                String bd = birthday.getText().toString().trim();
                // An empty birthday makes the picker open at today's date instead.
                if (TextUtils.isEmpty(bd)) {
                    bd = DateUtil.todayDate();
                }
                birthdayPicker.show(bd);
                break;
            default:
                break;
        }
    }
}
