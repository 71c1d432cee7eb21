/*
 * Shows the child departments of one department code as a single-choice list and writes the choice
 * into the hosting SelectDepartmentActivity's deptCode, deptFrameWork and selectedList.
 * onCreateView builds both presenters and then asks for the managed-department codes first. Only
 * when getManagerList succeeds does it request the child departments, so getChildDeptAndMember can
 * already filter with managerDeptCodes. Both callbacks treat "000" as success and "006" as a
 * reason to call logoutWithError; any other code shows the server's description. The adapter is
 * created again on every child-department response, and its row clicks change the activity's state
 * directly.
 */
package com.talromex.hb.cloud.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.adapter.SelectDepartmentAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectDepartmentFragment extends BaseFragment implements IAddressBookView, IManagerDeptView {
    @BindView(R.id.select_depart_list)
    RecyclerView selectDepartList;
    View rootView;
    List<CorpFrameWork> deptList = new ArrayList<>();
    /**
     * This code is requested when the arguments carry none; if a bundle exists without the
     * "deptCode" key, getString returns null instead.
     */
    String deptCode = "0";
    /**
     * Filtering by managed departments runs only while this is false; at true, every child
     * department is listed.
     */
    boolean showAllDepts = true;
    SelectDepartmentActivity activity;
    SelectDepartmentAdapter adapter;
    List<String> managerDeptCodes = new ArrayList<>();

    AddressBookPresenter addressBookPresenter;
    ManagerDeptPresenter managerDeptPresenter;

    //请求管理列表
    private void requestManagerDept() {
        managerDeptPresenter.requestManagerListFromFragment();
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selectDepartList.setLayoutManager(manager);

        // The cast fails unless this fragment is hosted by SelectDepartmentActivity, and the item
        // click handler depends on that activity's public fields.
        activity = (SelectDepartmentActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            deptCode = bundle.getString("deptCode");
        }
    }


    @Override
    public void error(String s) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the generic
        // network error string.
        if (!TextUtils.isEmpty(s)) {
            ToastUtil.showMessage(getContext(), s);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        if ("000".equals(childDeptAndMember.getRespCode())) {
            List<CorpFrameWork> list = childDeptAndMember.corpFrameWorkList;

            // A null list from the server yields an empty adapter, so the list is still reset
            // rather than left with older rows.
            if (list == null) {
                deptList.clear();
                adapter = new SelectDepartmentAdapter(deptList, activity.deptCode);
            } else {
                deptList = list;
                // Each managed code is mapped to at most one listed department, and the set merges
                // codes that fall under the same department.
                if (!showAllDepts && managerDeptCodes != null && managerDeptCodes.size() > 0) {
                    Set<CorpFrameWork> sets = new HashSet<>();
                    for (String str : managerDeptCodes) {
                        // Only the first entry's code length is compared, so all codes at this
                        // level are taken to be the same length. With listed codes "0101" and
                        // "0102", a managed "010203" is longer and keeps "0102" as its prefix,
                        // while "0101" keeps itself by an exact match. A shorter code such as "01"
                        // matches nothing.
                        if (str.length() > deptList.get(0).getDeptCode().length()) {
                            for (CorpFrameWork mCorpFrameWork : deptList) {
                                // the managed department lies deeper, so keep the department it belongs to
                                if (str.startsWith(mCorpFrameWork.getDeptCode())) {
                                    sets.add(mCorpFrameWork);
                                    break;
                                }
                            }
                        } else {
                            for (CorpFrameWork mCorpFrameWork : deptList) {
                                if (mCorpFrameWork.getDeptCode().equals(str)) {
                                    sets.add(mCorpFrameWork);
                                    break;
                                }
                            }
                        }
                    }

                    List<CorpFrameWork> listnew = new ArrayList<>();
                    listnew.addAll(sets);
                    // If no managed code matched, the full server list stays in place instead of
                    // an empty one; when there are matches, their order follows HashSet iteration,
                    // not the server order.
                    if (listnew.size()>0) {
                        deptList = listnew;
                    }
                }

                // Links a department chosen earlier back to its object in the new list; if several
                // entries match, the last one wins.
                for (CorpFrameWork bean : deptList) {
                    if (bean.getDeptCode().equals(activity.deptCode)) {
                        activity.deptFrameWork = bean;
                    }
                }

                adapter = new SelectDepartmentAdapter(deptList, activity.deptCode);

                adapter.refreshDepts(managerDeptCodes);
                if (!TextUtils.isEmpty(activity.deptCode)) {
                    for (int i = 0; i < deptList.size(); i++) {
                        if (deptList.get(i).getDeptCode().equals(activity.deptCode)) {
                        }
                    }
                }
            }
            // The click listener is attached after setAdapter, each time a new adapter is built.
            selectDepartList.setAdapter(adapter);

            adapter.setOnItemClickListener(position -> {
                // The selected state is read from the row's checkText view, not from
                // activity.deptCode, so it follows what the adapter drew on screen.
                if (((SelectDepartmentAdapter.ViewHolder) selectDepartList.findViewHolderForAdapterPosition(position)).checkText.isSelected()) {
                    // Clearing to "" deselects every row once the adapter is redrawn with this
                    // code.
                    activity.deptCode = "";
                    activity.deptFrameWork = null;
                    adapter.setSelectedCode(activity.deptCode);
                    adapter.notifyDataSetChanged();
                    // Removing index 0 assumes the chosen department's chip is the only entry in
                    // selectedList.
                    activity.selectedList.remove(0);
                    activity.contactAdapter.setContacts(activity.selectedList);
                    activity.contactAdapter.notifyDataSetChanged();
                } else {
                    activity.deptCode = deptList.get(position).getDeptCode();
                    activity.deptFrameWork = deptList.get(position);
                    adapter.setSelectedCode(activity.deptCode);
                    adapter.notifyDataSetChanged();

                    // The department is shown as a contact-style entry: userPic "add" and the
                    // department name placed in the mobile phone field.
                    CorphbInfo bean = new CorphbInfo();
                    bean.setUserPic("add");
                    bean.setMobilePhone(deptList.get(position).getDeptName());
                    // Replacing a lone entry keeps one department chip; for example, selecting B
                    // after A leaves only B's entry.
                    if (activity.selectedList.size() == 1) {
                        activity.selectedList.remove(0);
                    }
                    activity.selectedList.add(bean);
                    activity.contactAdapter.setContacts(activity.selectedList);
                    activity.contactAdapter.notifyDataSetChanged();
                }

            });
        } else if ("006".equals(childDeptAndMember.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo mDownloadInfo, int position) {

    }


    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact contacts) {

    }


    @Override
    public void globalSearch(GlobalContact contacts) {

    }

    @Override
    public void getUnitList(UnitList unitList) {

    }


    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact contact, int size) {

    }


    @Override
    public void getManagerList(ManagerDeptList managerDeptList) {
        if (managerDeptList.getRespCode().equals("000")) {
            managerDeptCodes = managerDeptList.getManagerDepartmentList();
            // The child list is loaded only from here, after the managed codes are stored, so
            // filtering never runs with the empty initial list.
            addressBookPresenter.loadChildDeptAndMemberFromFragment(deptCode, "4", 1, 1000000, "", 1);
        } else if (managerDeptList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), managerDeptList.getRespDesc());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_department, null);
        ButterKnife.bind(this, rootView);
        // Registration pairs with the unregister in onDestroyView; without it, onEventMainThread
        // would not receive posted CorphbInfo events.
        EventBus.getDefault().register(this);
        addressBookPresenter = new AddressBookPresenter(this);
        managerDeptPresenter = new ManagerDeptPresenter(this);
        initViews();
        requestManagerDept();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CorphbInfo event re-syncs the adapter's highlighted row with activity.deptCode, because
     * the activity may change that code outside this fragment.
     */
    @Subscribe
    public void onEventMainThread(CorphbInfo events) {
        if (adapter == null) {
            return;
        }
        adapter.setSelectedCode(activity.deptCode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {

    }
}
