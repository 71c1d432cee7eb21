/*
 * Lets the user pick a department while SelectDepartmentFragment and its successors are shown in
 * the R.id.ll container, with the current choice shown as an item in a horizontal list. Started
 * with a "department" extra, confirming returns the chosen CorpFrameWork to the caller. Otherwise
 * confirming sends an edit-member request through EditMemberPresenter, whose callbacks editMember
 * and error finish the activity or show a message. Fragments ask for navigation by posting an
 * Intent naming a fragment class, which onEventMainThread builds and pushes.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.event.MemberEditedEvent;
import com.talromex.adapter.AttebdeeContactAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.AddPeopleActivity;
import com.talromex.hb.cloud.contacts.EditMemberActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEditMemberView;
import com.talromex.presenter.EditMemberPresenter;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectDepartmentActivity extends BaseFragmentActivity implements IEditMemberView {

    @BindView(R.id.ll_black_list_info_back)
    LinearLayout llBlackListInfoBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_black_list_info_title)
    RelativeLayout rlBlackListInfoTitle;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.tv_choose_sure)
    TextView tvChooseSure;

    /**
     * Starts as "0" and is replaced from the intent in initData. Removing the selected item sets
     * it to "", which makes confirm show the "cannot be empty" message.
     */
    String deptCode = "0";

    String departmentName;
    FragmentManager fragmentManager;
    CorpFrameWork deptFrameWork;
    SelectDepartmentFragment departmentFragment;

    AttebdeeContactAdapter contactAdapter;
    List<CorphbInfo> selectedList = new ArrayList<>();
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    EditMemberPresenter presenter;
    CorphbInfo deptInfo;

    /**
     * Set when the starting intent has a "department" extra; this chooses between returning a
     * result and calling the presenter on confirm.
     */
    boolean hasDepartment;

    public boolean isAddMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_deparment);
        // Binding has to come first because initView configures selectList and tvChooseSure.
        ButterKnife.bind(this);
        presenter = new EditMemberPresenter(this);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // May be null when the extra is absent; then no selected item is added below.
        deptCode = getIntent().getStringExtra("deptCode");
        if (getIntent().hasExtra("department")) {
            hasDepartment = true;
            departmentName = getIntent().getStringExtra("departmentName");
            if (getIntent().hasExtra("isAddMember")) {
                isAddMember = true;
            }
            deptFrameWork = new CorpFrameWork();
            deptFrameWork.setDeptCode(deptCode);
            deptFrameWork.setDeptName(departmentName);
        } else {
            deptInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
        }
        Global.getGlobal().setEnterDeptCode(deptCode);

        // Example: a deptCode of "12" adds one item whose userPic is "add" and whose mobilePhone
        // holds the department name; "0" or null leaves the list empty.
        if (!(deptCode == null || deptCode.equals("0"))) {
            CorphbInfo corphbInfo = new CorphbInfo();
            corphbInfo.setUserPic("add");
            if (hasDepartment) {
                corphbInfo.setMobilePhone(departmentName);
            } else {
                corphbInfo.setMobilePhone(deptInfo.getDeptName());
            }
            selectedList.add(corphbInfo);
        }
        departmentFragment = new SelectDepartmentFragment();
        fragmentManager = getSupportFragmentManager();
        // The root fragment is also put on the back stack, which is why back handling checks its
        // visibility rather than relying on the stack alone.
        fragmentManager.beginTransaction().add(R.id.ll, departmentFragment).addToBackStack(null).commit();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which lays the selected items out in a
        // row.
        linearLayoutManager.setOrientation(0);
        selectList.setLayoutManager(linearLayoutManager);
        contactAdapter = new AttebdeeContactAdapter(this, true);
        contactAdapter.setContacts(selectedList);
        selectList.setAdapter(contactAdapter);
        // The item is read before removal so the posted event carries the removed entry; clearing
        // deptCode blocks confirm until a new choice is made.
        contactAdapter.setClickListener(index -> {
            deptCode = "";
            EventBus.getDefault().post(selectedList.get(index));
            selectedList.remove(index);
            contactAdapter.setContacts(selectedList);
            contactAdapter.notifyDataSetChanged();
        });
        tvChooseSure.setText(getString(R.string.sure));
    }

    public void showFragment(Fragment fragment) {
        fragmentManager.beginTransaction().replace(R.id.ll, fragment).addToBackStack(null).commit();
    }

    /**
     * Builds the fragment named by the "fragment" extra by reflection and passes its "deptCode"
     * extra as an argument. The local deptCode shadows the field, so this does not change the
     * confirmed value, and a class that cannot be loaded or instantiated is only logged.
     */
    @Subscribe
    public void onEventMainThread(Intent intent) {
        String fragment = intent.getStringExtra("fragment");
        String deptCode = intent.getStringExtra("deptCode");
        try {
            Fragment instance = (Fragment) Class.forName(fragment).newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("deptCode", deptCode);
            instance.setArguments(bundle);
            showFragment(instance);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_black_list_info_back, R.id.tv_choose_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_black_list_info_back:
                // When the root department list is visible, back leaves the activity; otherwise it
                // pops one pushed fragment.
                if (departmentFragment.isVisible()) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.tv_choose_sure:
                if (hasDepartment) {
                    if (!TextUtils.isEmpty(deptCode)) {
                        if (isAddMember) {
                            Intent intent = new Intent(SelectDepartmentActivity.this, AddPeopleActivity.class);
                            intent.putExtra("selectDepart", deptFrameWork);
                            // -1 is Activity.RESULT_OK. The intent is returned to the caller as
                            // result data and is not started, so only the extra matters.
                            setResult(-1, intent);
                        } else {
                            Intent intent = new Intent(SelectDepartmentActivity.this, EditMemberActivity.class);
                            intent.putExtra("data", deptFrameWork);
                            setResult(-1, intent);
                        }
                        finish();
                    } else {
                        ToastUtil.showMessage(this, getString(R.string.dept_can_not_set_null));
                    }
                } else if (!TextUtils.isEmpty(deptCode)) {
                    requestEditMember(deptCode);
                } else {
                    ToastUtil.showMessage(this, getString(R.string.dept_can_not_set_null));
                }
                break;
            default:
                break;
        }
    }

    private void requestEditMember(String deptCode) {
        // Only the user id and the new deptCode are sent; every other field passed to the
        // presenter is null.
        presenter.editMember(loginUser.getCorphbInfo().getUserId(),
                null,
                deptCode,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    @Override
    public void getRandomPwd(RandomPassword bean) {

    }

    @Override
    public void editMember(BaseBean baseBean) {
        // On "000", posts MemberEditedEvent, returns deptFrameWork as RESULT_OK data and finishes.
        // "006" leads to logoutUser(), and any other code shows the response's description.
        if ("000".equals(baseBean.getRespCode())) {
            Intent intent = new Intent(this, PersonalMsgActivity.class);
            intent.putExtra("data", deptFrameWork);
            EventBus.getDefault().post(new MemberEditedEvent());
            setResult(RESULT_OK, intent);
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String s) {
        // Shows the presenter's message, or the generic network error string when it is empty or
        // null.
        if (!TextUtils.isEmpty(s)) {
            ToastUtil.showMessage(this, s);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the on-screen back button so both paths treat the root fragment the same way.
        if (departmentFragment.isVisible()) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

}
