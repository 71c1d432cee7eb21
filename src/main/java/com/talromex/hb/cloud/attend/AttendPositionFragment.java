/*
 * Shows the members of a unit or department, 30 at a time in the order they arrive, so meeting
 * attendees can be chosen from them. onActivityCreated creates the presenter and adapter, then
 * loadInitialData requests the first page. The presenter answers through getUnitList or
 * getChildDeptAndMember, which drop the logged-in user and people already online in the meeting
 * and append the rest to loadedPeople for display. Selection belongs to the host
 * MeetingAttendActivity: taps reach it through selectPeople. Its current selection is pushed back
 * into the adapter after each page, on resume, on becoming visible and on EventBus list events.
 */
package com.talromex.hb.cloud.attend;

import android.app.Activity;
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
import butterknife.Unbinder;

import com.talromex.base.BaseFragment;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.AttendPeopleAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.util.ToastUtil;
import com.talromex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttendPositionFragment extends BaseFragment implements IAddressBookView, IAttendView, AttendPeopleAdapter.LoadMoreListener {

    @BindView(R.id.list_position)
    RecyclerView listPosition;

    private View rootView;

    private Unbinder unbinder;
    /**
     * Host activity, set in onActivityCreated and null before then, which setUserVisibleHint
     * checks. It is cast to MeetingAttendActivity whenever selections are read or changed.
     */
    private Activity activity5;

    AddressBookPresenter contactPresenter;

    private AttendPeopleAdapter adapter;

    /**
     * Chooses the load call: 1 loads a unit list and 0 loads department members. The initial 2
     * remains when no corpFrameWork argument is given, and then no request is made.
     */
    private int frameworkType = 2;

    private CorpFrameWork corpFrameWork;
    /**
     * Attendees already in the meeting, fetched once from the global store when this object is
     * created. A null value means nobody is filtered out as online.
     */
    private List<Attendee> onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");


    /**
     * Page number of the latest request, raised by onLoadMore. A returned page shorter than
     * pageSize (for example 7 < 30) marks loading complete.
     */
    int pageIndex = 1;
    int pageSize = 30;

    /**
     * All filtered people received so far. This list is never sorted, and this same list object is
     * given to the adapter, so pages appear in arrival order.
     */
    List<CorphbInfo> loadedPeople = new ArrayList<>();
    /**
     * Reads the corpFrameWork argument, so getArguments() must be non-null, and requests page 1. A
     * type-1 framework loads its unit list by dept code and entId; a type-0 framework loads
     * department members by its dept code. frameworkType can become 1 only from a non-null
     * corpFrameWork, so the unit branch can dereference it directly.
     */
    private void loadInitialData() {
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (null != corpFrameWork) {
            frameworkType = corpFrameWork.getCorpFrameWorkType();
        }
        if (frameworkType == 1) {
            contactPresenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(),pageIndex, pageSize, 2);

        } else if (frameworkType == 0) {
            if (null != corpFrameWork) {
                contactPresenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageIndex, pageSize, "",
                        1, 1);
            } else {
                contactPresenter.loadDeptMembersFromFragment("0", "2", pageIndex, pageSize, "",
                        1, 1);
            }

        }
    }

    /**
     * Sets this fragment as the adapter's attend view, so taps come back through selectPeople. It
     * needs activity5 for the context and runs before loadInitialData, so responses find an
     * adapter.
     */
    private void setupRecyclerView() {
        listPosition.setLayoutManager(new LinearLayoutManager(activity5));
        adapter = new AttendPeopleAdapter(activity5);
        adapter.setAttendView(this);
        adapter.setLoadMoreListener(this);
        listPosition.setAdapter(adapter);
    }
    /**
     * Keeps the contacts who are not already online attendees. With no online attendees, the input
     * list itself is returned; with a null or empty input, a new empty list is returned. Matching
     * uses equal non-empty userIds on both sides. When either id is empty, the attendee's name
     * must equal the contact's userName and the attendee's phone must equal the contact's binding
     * phone, mobile phone or extension. Example: contact and attendee both with userId "u1" are
     * matched, so the contact is dropped.
     */
    private List<CorphbInfo> excludeOnlineAttendees(List<CorphbInfo> contactList) {
        List<CorphbInfo> availableContacts = new ArrayList<>();

        // 如果没有在线与会人员，直接返回完整列表
        if (onlineAttendees == null || onlineAttendees.isEmpty()) {
            return contactList;
        }

        // 如果原始列表为空，直接返回空列表
        if (contactList == null || contactList.isEmpty()) {
            return new ArrayList<>();
        }

        // 遍历筛选
        for (CorphbInfo contact : contactList) {
            boolean isOnline = false;
            for (Attendee onlineAttendee : onlineAttendees) {
                // 通过userId来判断是否为同一人
                if (!StringUtils.isEmpty(contact.getUserId()) && !StringUtils.isEmpty(onlineAttendee.getUserId())) {
                    if (contact.getUserId().equals(onlineAttendee.getUserId())) {
                        isOnline = true;
                        break;
                    }
                }
                // 如果userId为空，则通过电话号码来判断
                else if (!StringUtils.isEmpty(onlineAttendee.getAttendeePhone())
                        && !StringUtils.isEmpty(onlineAttendee.getAttendeeName())) {
                    // 通过姓名和电话号码匹配
                    if (onlineAttendee.getAttendeeName().equals(contact.getUserName()) &&
                            (onlineAttendee.getAttendeePhone().equals(contact.getBindingPhone()) ||
                                    onlineAttendee.getAttendeePhone().equals(contact.getMobilePhone()) ||
                                    onlineAttendee.getAttendeePhone().equals(contact.getExtNo()))) {
                        isOnline = true;
                        break;
                    }
                }
            }
            // 如果不在线，则添加到可用列表
            if (!isOnline) {
                availableContacts.add(contact);
            }
        }

        return availableContacts;
    }

    /**
     * Reads the host's current selection and has the adapter show it. It throws ClassCastException
     * if the host is not a MeetingAttendActivity.
     */
    public void refreshSelectedPeople() {
        List<CorphbInfo> people = ((MeetingAttendActivity) activity5).getSelectCorphbInfoList();
        adapter.refreshCorphbList(people);
    }

    /**
     * A null or empty message falls back to the generic network error string.
     */
    @Override
    public void error(String err) {
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showMessage(getContext(), err);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    /**
     * Handles a page of unit members. On "000" with people, paging closes when fewer than 30
     * arrive and stays open on a full page. The logged-in user is then removed, online attendees
     * are filtered out, the rest is appended to loadedPeople and given to the adapter, and the
     * host's selection is re-applied. An empty or null page closes paging. "006" calls
     * logoutWithError, and any other code shows the response description.
     */
    @Override
    public void getUnitList(UnitList response) {

        if (response.getRespCode().equals("000")) {

            List<CorphbInfo> corphbInfoList = response.userList;

            if (corphbInfoList != null && corphbInfoList.size() > 0) {
                if (corphbInfoList.size() < pageSize) {
                    adapter.setLoadComplete(true);
                } else {
                    adapter.setLoadComplete(false);
                }

                int removeIndex = -1;
                for (int i = 0; i < corphbInfoList.size(); i++) {
                    // Only the first entry matching the logged-in user's userId is removed. Every
                    // entry up to that one has its userId dereferenced, so those entries need a
                    // non-null id.
                    if (corphbInfoList.get(i).getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        removeIndex = i;
                        break;
                    }
                }
                // 移除自己
                if (removeIndex != -1) {
                    corphbInfoList.remove(removeIndex);
                }
                List<CorphbInfo> filteredContacts = excludeOnlineAttendees(corphbInfoList);
                loadedPeople.addAll(filteredContacts);
                // Passes the accumulated list rather than just this page, so earlier pages stay
                // visible; no sorting step happens here.
                adapter.setCorphbList(loadedPeople);
                refreshSelectedPeople();

            } else {
                adapter.setLoadComplete(true);
                adapter.notifyDataSetChanged();
            }

        } else if (response.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), response.getRespDesc());
        }

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeanList) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeanList) {

    }


    /**
     * Handles department members from corphbList the same way getUnitList handles unit members:
     * the same end-of-paging test, self removal, online filter, accumulation and response-code
     * handling.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorphbInfo> corphbInfoList = childDeptAndMember.corphbList;

            if (corphbInfoList != null && corphbInfoList.size() > 0) {
                if (corphbInfoList.size() < pageSize) {
                    adapter.setLoadComplete(true);
                } else {
                    adapter.setLoadComplete(false);
                }

                int removeIndex = -1;
                for (int i = 0; i < corphbInfoList.size(); i++) {
                    if (corphbInfoList.get(i).getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        removeIndex = i;
                        break;
                    }
                }
                // 移除自己
                if (removeIndex != -1) {
                    corphbInfoList.remove(removeIndex);
                }
                List<CorphbInfo> filteredContacts = excludeOnlineAttendees(corphbInfoList);
                loadedPeople.addAll(filteredContacts);
                adapter.setCorphbList(loadedPeople);
                refreshSelectedPeople();

            } else {
                adapter.setLoadComplete(true);
                adapter.notifyDataSetChanged();
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact response, int pageSize) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corpInfoBeanList) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> contactListBean) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact response) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corpbInfos) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact response) {

    }

    @Override
    public void globalSearch(GlobalContact response) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corpbInfos) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity5 = getActivity();
        // Created before setupRecyclerView and loadInitialData, because loadInitialData calls it
        // directly.
        contactPresenter = new AddressBookPresenter(this);
        setupRecyclerView();
        loadInitialData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before onActivityCreated uses listPosition. The EventBus
        // registration made here is undone in onDestroy.
        rootView = inflater.inflate(R.layout.fragment_contact_sortby_position, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Takes a posted list of people and has the adapter show it as the selection. No thread mode
     * is set, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> corphbInfoList) {
        adapter.refreshCorphbList(corphbInfoList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the host's selection, so changes made through the host activity while this
        // page was paused are shown.
        refreshSelectedPeople();
    }

    /**
     * Forwards an adapter tap to the host activity, which owns the selection.
     */
    @Override
    public void selectPeople(CorphbInfo info) {
        ((MeetingAttendActivity) activity5).updateSelect(info);
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int fileSize) {

    }

    /**
     * Raises pageIndex (for example from 1 to 2), then repeats loadInitialData's branching for
     * that page. The type-1 branch again relies on corpFrameWork being non-null, which holds
     * because only a non-null corpFrameWork can set type 1.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        if (frameworkType == 1) {
            contactPresenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(),corpFrameWork.getEntId(), pageIndex, pageSize, 2);
        } else if (frameworkType == 0) {
            if (null != corpFrameWork) {
                contactPresenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageIndex, pageSize, "", 1, 1);
            } else {
                contactPresenter.loadDeptMembersFromFragment("0", "2", pageIndex, pageSize, "", 1, 1);
            }

        }
    }

    /**
     * This can run before onActivityCreated; the activity5 check avoids touching the adapter while
     * it is still null. When the page becomes visible, the adapter is re-synced with the host's
     * selection.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity5 != null) {
            if (isVisibleToUser) {
                List<CorphbInfo> people = ((MeetingAttendActivity) activity5).getSelectCorphbInfoList();
                adapter.refreshCorphbList(people);
            }
        }
    }
}
