/*
 * Edits a list of one to three phone numbers, one editable row each, and either saves them to the
 * server or hands them back to the caller. The initial list comes from intent extras in one of two
 * forms. Adding, deleting and confirming all first copy each row's typed text back into phones,
 * then change or check that list. On confirm, with a CorphbInfo present, EditMemberPresenter sends
 * the request and editMember handles the reply by storing the numbers and finishing. Without one,
 * the list is returned as the activity result straight away.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.library.utils.PinyinUtil;
import com.talromex.adapter.ModifyPhoneAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.event.MemberEditedEvent;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEditMemberView;
import com.talromex.iview.ILogoutView;
import com.talromex.presenter.EditMemberPresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BasicActivity implements View.OnClickListener,IEditMemberView, ILogoutView {


    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_edit_card_back)
    LinearLayout back;
    @BindView(R.id.modifyPhoneList)
    RecyclerView modigyPhoneList;
    ModifyPhoneAdapter adapter;
    String deviceToken;
    EditMemberPresenter presenter;
    /**
     * Number of rows, kept equal to phones.size() after every change; editMember uses it to decide
     * how many number slots to store.
     */
    int phoneCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_card_back:
                finish();
                break;
            case R.id.iv_add:
                // Read the current text of each row back into the list
                for (int i = 0; i < phones.size(); i++) {
                    View view = modigyPhoneList.getLayoutManager().findViewByPosition(i);
                    EditText editText = view.findViewById(R.id.et_one);
                    String phone = editText.getText().toString().trim();
                    phones.set(i, phone);
                }
                phoneCount = phones.size();
                // Three is the limit. For example, with two rows a tap adds an empty third row,
                // turns the icon grey and raises phoneCount to 3, and later taps then do nothing.
                if (phoneCount < 3) {
                    phones.add("");
                    phoneCount += 1;
                    adapter.setPhones(phones);
                    adapter.notifyDataSetChanged();

                    if (phoneCount == 3) {
                        ivAdd.setImageResource(R.drawable.me_add_grey);
                    }
                }
                break;
        }
    }

    List<String> phones = new ArrayList<>();
    CorphbInfo corphbInfo;
    String deptCode;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // Same copy-back as in onClick, so the checks below see what the user typed.
        for (int i = 0; i < phones.size(); i++) {
            RecyclerView.LayoutManager layoutManager = modigyPhoneList.getLayoutManager();
            View view = layoutManager.findViewByPosition(i);
            EditText editText = view.findViewById(R.id.et_one);
            String phone = editText.getText().toString().trim();
            phones.set(i, phone);
        }
        phoneCount = phones.size();
        // Any empty row stops the save, so with one row the isBlank check in case 1 is only
        // reached by non-empty text.
        if (phones.contains("")) {
            showToast(getString(R.string.phone_list_contain_null));
            return;
        }
        String first = "";
        String second = "";
        String third = "";
        // Only the rows that exist are compared. For example, with two rows of "123" and "123",
        // case 2 shows the no-repeat tip. With three rows, cases compare second with third and
        // first, and third with first and second.
        switch (phoneCount) {
            case 1:
                first = phones.get(0);
                if (PinyinUtil.isBlank(first)) {
                    Toast.makeText(this, getString(R.string.at_leaset_write_one_number), Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case 2:
                second = phones.get(1);

                if (PinyinUtil.isBlank(phones.get(0))) {
                    Toast.makeText(this, getString(R.string.first_number_can_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(second) && second.equals(phones.get(0))) {
                    showToast(getString(R.string.phone_number_can_not_repeat));
                    return;
                }
                break;
            case 3:
                second = phones.get(1);
                third = phones.get(2);

                if (PinyinUtil.isBlank(phones.get(0))) {
                    Toast.makeText(this, getString(R.string.first_number_can_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(second) && (second.equals(third) || second.equals(phones.get(0)))) {
                    showToast(getString(R.string.phone_number_can_not_repeat));
                    return;
                }

                if (!TextUtils.isEmpty(third) && (third.equals(phones.get(0)) || third.equals(second))) {
                    showToast(getString(R.string.phone_number_can_not_repeat));
                    return;
                }

                break;
        }

        // corphbInfo is only read from the "data" extra in the non-EditMember path, so the
        // EditMember path always returns the list without a request.
        if (corphbInfo != null) {
            sendEditRequest(corphbInfo.getUserName(), corphbInfo.getDeptCode(), corphbInfo.getPosition(),
                    phones.get(0), second, third, corphbInfo.getSex(), corphbInfo.getBirthday(), corphbInfo.getFax()
                    , corphbInfo.getEmail(), corphbInfo.getPostCode(), corphbInfo.getWebSite(), corphbInfo.getAddress());
        } else {
            Intent intent = new Intent();
            // The cast holds because every list assigned to phones in this class is an ArrayList.
            intent.putStringArrayListExtra("data", (ArrayList<String>) phones);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Forwards the logged-in user's id, the three numbers and sex to the presenter; the reply
     * arrives in editMember.
     */
    private void sendEditRequest(String userName, String deptCode, String position, String phone1, String phone2, String phone3, int sex, String birthday, String fax, String email, String postCode, String webSite, String address) {
        presenter.editMember(loginUser.getCorphbInfo().getUserId(), null, null, null, phone1, phone2, phone3, null,
                sex + "", null, null, null, null, null, null);
    }

    private boolean fromEdit = false;
    private List<String> originalPhones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView gets its layout manager before initPhoneData sets the adapter and rows.
        presenter = new EditMemberPresenter(this);
        initRecyclerView();
        initPhoneData();
    }

    private void initPhoneData() {
        // The EditMember form always gives three rows, one per phone extra, whatever their values.
        if (getIntent().hasExtra("EditMember")) {
            fromEdit = true;
            String phone1 = getIntent().getStringExtra("phone1");
            String phone2 = getIntent().getStringExtra("phone2");
            String phone3 = getIntent().getStringExtra("phone3");
            phones.add(phone1);
            phones.add(phone2);
            phones.add(phone3);
        } else {
            phones = getIntent().getStringArrayListExtra("phones");
            // A caller passing an empty list still gets one blank row to type into.
            if (phones.size() == 0) {
                phones.add("");
            }
            deptCode = getIntent().getStringExtra("deptCode");
            corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
        }
        // Copies the starting numbers before any edits change phones.
        for (String phone : phones) {
            originalPhones.add(phone);
        }
        deviceToken = CloudPrefs.getLogeNumber(this);
        PhoneUtils.log(deviceToken);
        phoneCount = phones.size();
        if (phoneCount == 3) {
            ivAdd.setImageResource(R.drawable.me_add_grey);
        }
        adapter = new ModifyPhoneAdapter(phones);
        modigyPhoneList.setAdapter(adapter);
        // Deleting syncs the typed text, then builds a new list without the row at position. For
        // example, three rows with position 1 removed become the first and third, the add icon
        // turns normal again and phoneCount drops to 2. With one row, nothing is removed.
        adapter.setOnDeleteClickListener(new ModifyPhoneAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                for (int i = 0; i < phones.size(); i++) {
                    RecyclerView.LayoutManager layoutManager = modigyPhoneList.getLayoutManager();
                    View view = layoutManager.findViewByPosition(i);
                    EditText editText = view.findViewById(R.id.et_one);
                    String phone = editText.getText().toString().trim();
                    phones.set(i, phone);
                }
                phoneCount = phones.size();
                // At least one number row always remains
                if (phoneCount > 1) {
                    if (phoneCount == 3) {
                        ivAdd.setImageResource(R.drawable.me_add_normal);
                    }
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < phones.size(); i++) {
                        if (i == position) {
                            continue;
                        } else {
                            data.add(phones.get(i));
                        }
                    }
                    phones = data;
                    adapter.setPhones(phones);
                    adapter.notifyDataSetChanged();
                    phoneCount-=1;
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        modigyPhoneList.setLayoutManager(layoutManager);
    }

    @Override
    public void editMember(BaseBean bean) {
        // "000" means success. Number slots beyond phoneCount are stored as "" so old numbers do
        // not remain, then a MemberEditedEvent is posted and the list is returned to the caller.
        if ("000".equals(bean.getRespCode())) {
            if (phoneCount == 1) {
                CloudPrefs.setMobilePhone1(this, phones.get(0));
                CloudPrefs.setMobilePhone2(this, "");
                CloudPrefs.setMobilePhone3(this, "");
            } else if (phoneCount == 2) {
                CloudPrefs.setMobilePhone1(this, phones.get(0));
                CloudPrefs.setMobilePhone2(this, phones.get(1));
                CloudPrefs.setMobilePhone3(this, "");
            } else if (phoneCount == 3) {
                CloudPrefs.setMobilePhone1(this, phones.get(0));
                CloudPrefs.setMobilePhone2(this, phones.get(1));
                CloudPrefs.setMobilePhone3(this, phones.get(2));
            }
            EventBus.getDefault().post(new MemberEditedEvent());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("data", (ArrayList<String>) phones);
            if(!fromEdit){
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (bean.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, bean.getRespDesc());
        }
    }

    @Override
    public void getRandomPwd(RandomPassword randomPassword) {

    }

    @Override
    public void error(String errorInfo) {
        // An empty error text falls back to the generic network-error message.
        if (!TextUtils.isEmpty(errorInfo)) {
            ToastUtil.showMessage(this, errorInfo);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void logout(BaseBean baseBean) {
        // On success, clears the session, user id, binding phone, picture and saved login details,
        // then tells the caller through a "logout" extra.
        if (baseBean.getRespCode().equals("000")) {
            CloudPrefs.setReLogin(this, true);
            loginUser.setSessionId("");
            loginUser.getCorphbInfo().setUserId("");
            CloudPrefs.setBindingPhone(this, "");
            loginUser.getCorphbInfo().setUserPic("");
            CloudPrefs.saveLoginInfo(this, "", "", "");
            Global.getGlobal().setLoginUser(loginUser);
            Intent intent = new Intent();
            intent.putExtra("logout", "logout");
            setResult(RESULT_OK, intent);
            finish();
        } else if (baseBean.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, getString(R.string.logout_fail));
        }
    }
}
