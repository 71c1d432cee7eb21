/*
 * Lets the user pick one department and send it back to the calling screen. On creation it sets up
 * a vertical department list and a horizontal strip showing the current pick, then asks
 * AddressBookPresenter for the departments under the root. The presenter's reply fills the upper
 * list, while update and showCorpInfo keep the one-item selection, the strip and the confirm
 * button's colour in step. Confirming returns the selection with result code 100; the back area
 * just closes the screen.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.listener.CorpInfoListener;
import com.talromex.listener.CorpListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.hb.cloud.contacts.adapter.SelectDepartAdapter;
import com.talromex.hb.cloud.contacts.adapter.SelectDepartBottomAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwitchDepartActivity extends BasicActivity implements IAddressBookView, CorpListener, CorpInfoListener {

    @BindView(R.id.department_list)
    RecyclerView departmentList;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    private SelectDepartAdapter departAdapter;
    private SelectDepartBottomAdapter bottomAdapter;
    /**
     * Shared selection state: update keeps it to at most one entry, and it is the list returned on
     * confirm.
     */
    private List<CorpFrameWork> selectedDeparts = new ArrayList<>();
    AddressBookPresenter presenter;
    @BindView(R.id.tv_choose_sure)
    TextView tvChooseSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_depart;
    }

    /**
     * Uses the bound RecyclerViews, so they must already be assigned, and creates the presenter
     * before loadTopDepartments needs it.
     */
    protected void init() {
        presenter = new AddressBookPresenter(this);
        departmentList.setLayoutManager(new LinearLayoutManager(currentActivity));
        departAdapter = new SelectDepartAdapter(currentActivity);
        departAdapter.setListener(this);
        departmentList.setAdapter(departAdapter);
        // A separate manager is needed because the bottom strip scrolls horizontally while the
        // department list keeps the default vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(layoutManager);
        bottomAdapter = new SelectDepartBottomAdapter(this);
        bottomAdapter.setListener(this);
        selectList.setAdapter(bottomAdapter);
        loadTopDepartments();
    }

    // Loads the departments below the root ("0")
    private void loadTopDepartments() {
        presenter.loadChildDeptAndMember("0", "1", 1, 1000000, "", 1);
    }

    /**
     * This and the other empty callbacks are required by IAddressBookView but do nothing on this
     * screen.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeans) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // Code "000" replaces the whole department list with the returned children, "006" calls
        // forceLogout, and any other code shows the server's description as a toast.
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorpFrameWork> list = childDeptAndMember.corpFrameWorkList;
            departAdapter.setDepartments(list);
            departAdapter.notifyDataSetChanged();
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void getUnitList(UnitList unitList) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int level) {
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int data) {

    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network error string, so the user
        // always sees some text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void showHbInfo(CorphbInfo corphbInfo) {

    }

    @Override
    public void onError(String corpid) {
        // Requests the children of the given corpid with the same arguments as the root load, so
        // its reply is handled the same way.
        presenter.loadChildDeptAndMember(corpid, "1", 1, 1000000, "", 1);
    }

    @OnClick({R.id.tv_choose_sure, R.id.ll_custom_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_custom_back:
                finish();
                break;
            case R.id.tv_choose_sure:
                // Hands the selected department back to the caller
                Intent intent = new Intent();
                // The list is sent even when empty, since the confirm button is only recoloured
                // and never disabled; the caller must handle an empty selection.
                intent.putExtra("selectDepart", (Serializable) selectedDeparts);
                // The caller has to check for result code 100 to read the "selectDepart" extra.
                setResult(100, intent);
                finish();
                break;
        }
    }

    /**
     * Rebuilds the selection from the tapped department alone and ignores isAdd: checking A then B
     * leaves [B], and unchecking B leaves an empty list.
     */
    @Override
    public void update(CorpFrameWork corpFrameWork, boolean isAdd) {
        // Only one department can be selected at a time
        selectedDeparts.clear();
        if (corpFrameWork.isChecked()) {
            selectedDeparts.add(corpFrameWork);
        }
        bottomAdapter.setDepartments(selectedDeparts);
        bottomAdapter.notifyDataSetChanged();
        // The confirm button's colour mirrors whether a department is currently selected.
        if (selectedDeparts.size() != 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.has_invite_btn));
        } else {
            tvChooseSure.setTextColor(getResources().getColor(R.color.none_invite_btn));
        }
    }

    /**
     * Empties the selection and asks the department adapter to uncheck corpFrameWork; because the
     * list was just cleared, the colour check below always takes the none_invite_btn branch.
     */
    @Override
    public void showCorpInfo(CorpFrameWork corpFrameWork) {
        selectedDeparts.clear();
        departAdapter.deselectDepart(corpFrameWork);
        if (selectedDeparts.size() != 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.has_invite_btn));
        } else {
            tvChooseSure.setTextColor(getResources().getColor(R.color.none_invite_btn));
        }
    }
}
