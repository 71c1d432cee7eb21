/*
 * Lists the people of a department or unit so meeting attendees can be chosen from them, sorted by
 * pinyin, with an alphabet side bar for jumping. After the views are bound, onActivityCreated
 * builds the adapter and asks AddressBookPresenter for a first page of 30 people. The presenter
 * answers through getChildDeptAndMember or getUnitList, which drop the logged-in user and anyone
 * already online in the meeting, append the rest to loadedPeople, re-sort everything and hand it
 * to the adapter. The adapter calls onLoadMore for the next page. Selection state lives in the
 * host MeetingAttendActivity and is pushed back into the adapter on resume, on becoming visible
 * and on EventBus list events.
 */
package com.talromex.hb.cloud.attend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.talromex.util.ContactListConverter;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.talromex.widget.LetterBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttendPinYinFragment extends BaseFragment implements IAddressBookView, IAttendView, AttendPeopleAdapter.LoadMoreListener {

    @BindView(R.id.list_contact)
    RecyclerView listContact;

    @BindView(R.id.tv_letter)
    TextView tvLetter;

    @BindView(R.id.letter_bar)
    LetterBar letterBar;

    private View rootView;
    /**
     * Host activity, captured in onActivityCreated and null before then, which setUserVisibleHint
     * checks. It is cast to MeetingAttendActivity wherever selections are read or changed.
     */
    private Activity activity4;

    AddressBookPresenter contactPresenter;

    private AttendPeopleAdapter adapter;

    /**
     * Decides which presenter call loads people: 0 loads department members, 1 loads a unit list,
     * and any other value loads nothing. loadInitialData always overwrites the initial 1, setting
     * 0 when no corpFrameWork argument was passed.
     */
    private int frameworkType = 1;

    CorpFrameWork corpFrameWork;
    /**
     * Attendees already in the meeting, fetched from the global store once, when this fragment
     * object is constructed, so a later replacement of that global entry is not seen here. A null
     * value is treated by excludeOnlineAttendees as nobody being online.
     */
    private List<Attendee> onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");

    /**
     * Page number of the latest request; it starts at 1 and onLoadMore raises it before each
     * further request. pageSize also serves as the end test: a page shorter than 30 marks loading
     * complete.
     */
    int pageIndex = 1;
    int pageSize = 30;

    /**
     * Every filtered person received so far, across all pages. Each new page is appended and the
     * whole list is re-sorted, so the adapter always shows all pages together in pinyin order.
     */
    List<CorphbInfo> loadedPeople = new ArrayList<>();

    /**
     * Returns the contacts who are not already online attendees. With no online attendees it
     * returns the given list itself, not a copy; with a null or empty input it returns a new empty
     * list. A contact counts as online when both sides have a non-empty userId and the ids are
     * equal. If either userId is empty, the attendee's name must equal the contact's userName and
     * the attendee's phone must equal the contact's binding phone, mobile phone or extension.
     * Example: a contact with an empty userId whose name and mobile phone match an attendee is
     * left out.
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
                else if (!StringUtils.isEmpty(onlineAttendee.getAttendeeName())
                        && !StringUtils.isEmpty(onlineAttendee.getAttendeePhone())) {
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
     * Reads the corpFrameWork argument and sends the request for page 1; getArguments() must be
     * non-null or this throws. Without a corpFrameWork it loads department members under dept code
     * "0". With one, its type selects either a department-member load by its dept code or a
     * unit-list load by dept code and entId.
     */
    private void loadInitialData() {
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (null != corpFrameWork) {
            frameworkType = corpFrameWork.getCorpFrameWorkType();
        } else {
            frameworkType = 0;
        }

        // Created after setupRecyclerView has run, so the adapter that the response callbacks
        // write into already exists when a response arrives.
        contactPresenter = new AddressBookPresenter(this);
        if (frameworkType == 0) {
            if (null != corpFrameWork) {
                contactPresenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageIndex, pageSize, "", 1, 1);
            } else {
                contactPresenter.loadDeptMembersFromFragment("0", "2", pageIndex, pageSize, "", 1, 1);
            }

        } else if (frameworkType == 1) {
            if (null != corpFrameWork) {
                contactPresenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
            }
        }

    }

    /**
     * Wires the alphabet bar. Pressing a letter shows it in tvLetter at 70% opacity. Releasing
     * fades it out over 500 ms, hides it, and scrolls the list to the position of that letter.
     */
    private void setupLetterBar() {
        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {

            @Override
            public void onLetterSelected(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setAlpha(0.7f);
                tvLetter.setText(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                // The fade alone only brings alpha to 0, so the end listener also sets GONE.
                // onLetterSelected restores alpha to 0.7 each time, because the previous fade
                // leaves it at 0.
                tvLetter.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                tvLetter.setVisibility(View.GONE);
                            }
                        });

                // Searches the adapter's current, pinyin-sorted list; -1 means no entry was found
                // for the letter, and the list stays where it is.
                int position = contactPresenter.findFirstCharIndex(letter, adapter.getCorphbList());
                if (position != -1) {
                    listContact.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * Registers this fragment with the adapter twice: as the attend view, so taps come back
     * through selectPeople, and as the paging listener for onLoadMore. It needs activity4 for the
     * context, so it runs from onActivityCreated.
     */
    private void setupRecyclerView() {
        listContact.setLayoutManager(new LinearLayoutManager(activity4));
        adapter = new AttendPeopleAdapter(activity4);
        adapter.setAttendView(this);
        adapter.setLoadMoreListener(this);
        listContact.setAdapter(adapter);
        setupLetterBar();
    }

    /**
     * Handles a page of department members. On "000" with people, a page smaller than pageSize
     * closes paging (for example 12 of 30), while a full page of 30 leaves it open. The logged-in
     * user is then removed, online attendees are filtered out, the rest is appended to
     * loadedPeople, the whole list is re-sorted and given to the adapter, and selections are
     * re-applied. An empty or null page also closes paging. "006" calls logoutWithError, and any
     * other code shows the response description.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void getChildDeptAndMember(ChildDeptAndMember response) {
        if (response.getRespCode().equals("000")) {
            List<CorphbInfo> corphbList = response.corphbList;
            if (corphbList != null && corphbList.size() > 0) {
                if (corphbList.size() < pageSize) {
                    adapter.setLoadComplete(true);
                } else {
                    adapter.setLoadComplete(false);
                }

                // Only the first entry whose userId equals the logged-in user's is removed. Each
                // entry's userId is dereferenced until that point, so entries need a non-null
                // userId.
                int removeIndex = -1;
                for (int i = 0; i < corphbList.size(); i++) {
                    if (corphbList.get(i).getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        removeIndex = i;
                        break;
                    }
                }
                if (removeIndex != -1) {
                    corphbList.remove(removeIndex);
                }
                List<CorphbInfo> filteredContacts = excludeOnlineAttendees(corphbList);
                loadedPeople.addAll(filteredContacts);
                // Sorting the accumulated list, not just this page, merges earlier and new pages
                // into one pinyin order. That sorted list is what the letter bar later searches.
                List<CorphbInfo> contactList = ContactListConverter.sortByPinyin(getContext(), loadedPeople);
                adapter.setCorphbList(contactList);
                // Runs after setCorphbList so that the adapter marks the host activity's current
                // selections on the new data.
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
    public void getChildDeptMemberByDb(List<CorphInfoBean> bean) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact response, int type) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> bean) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> contactListBean) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphbInfoBeans) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact contact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact contact) {

    }

    @Override
    public void globalSearch(GlobalContact contact) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corpbs) {

    }

    /**
     * Handles a page of unit members from response.userList, exactly as getChildDeptAndMember
     * handles department members. It uses the same end-of-paging test, removal of the logged-in
     * user, online filter, accumulation, pinyin re-sort and selection refresh, and the same
     * handling of "000", "006" and other codes.
     */
    @Override
    public void getUnitList(UnitList response) {
        if (response.getRespCode().equals("000")) {
            List<CorphbInfo> corphbList = response.userList;
            if (corphbList != null && corphbList.size() > 0) {
                if (corphbList.size() < pageSize) {
                    adapter.setLoadComplete(true);
                } else {
                    adapter.setLoadComplete(false);
                }

                int removeIndex = -1;
                for (int i = 0; i < corphbList.size(); i++) {
                    if (corphbList.get(i).getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        removeIndex = i;
                        break;
                    }
                }
                if (removeIndex != -1) {
                    corphbList.remove(removeIndex);
                }
                List<CorphbInfo> filteredContacts = excludeOnlineAttendees(corphbList);
                loadedPeople.addAll(filteredContacts);
                List<CorphbInfo> contactList = ContactListConverter.sortByPinyin(getContext(), loadedPeople);
                adapter.setCorphbList(contactList);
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

    /**
     * Reads the current selection from the host and has the adapter reflect it. The host must be a
     * MeetingAttendActivity, or the cast throws ClassCastException. It is called after each page
     * and on resume.
     */
    public void refreshSelectedPeople() {
        List<CorphbInfo> people = ((MeetingAttendActivity) activity4).getSelectCorphbInfoList();
        adapter.refreshCorphbList(people);
    }

    /**
     * A null or empty message falls back to the generic network error string resource.
     */
    @Override
    public void error(String err) {
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showMessage(getContext(), err);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {

    }

    /**
     * The order matters: the activity is captured first, then the list is built, which needs the
     * activity as context, and then the first page is requested, whose response needs the adapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity4 = getActivity();
        setupRecyclerView();
        loadInitialData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound here because setupRecyclerView and the letter bar use
        // listContact, tvLetter and letterBar. The EventBus registration made here is undone in
        // onDestroy.
        rootView = inflater.inflate(R.layout.fragment_meet_contact_sortby_pinyin, container, false);
        ButterKnife.bind(this, rootView);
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
        // Builds a fresh binding over rootView and unbinds it at once, which sets listContact,
        // tvLetter and letterBar back to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    @Subscribe
    public void onEventMainThread(List<CorphbInfo> corphbList) {
        adapter.refreshCorphbList(corphbList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the host's selection on resume, so changes made through the host activity while
        // this page was paused are shown.
        refreshSelectedPeople();
    }

    /**
     * Forwards a tap from the adapter to the host activity, which owns the selection list.
     */
    @Override
    public void selectPeople(CorphbInfo info) {
        ((MeetingAttendActivity) activity4).updateSelect(info);
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int fileSize) {

    }

    /**
     * Raises pageIndex first, for example from 1 to 2, then repeats loadInitialData's branching to
     * request that page.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        if (frameworkType == 0) {
            if (null != corpFrameWork) {
                contactPresenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageIndex, pageSize, "", 1, 1);
            } else {
                contactPresenter.loadDeptMembersFromFragment("0", "2", pageIndex, pageSize, "", 1, 1);
            }

        } else if (frameworkType == 1) {
            if (null != corpFrameWork) {
                contactPresenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
            }
        }
    }

    /**
     * This can be called before onActivityCreated, while activity4 and adapter are still null, so
     * the check skips the refresh until setup has run. When the page becomes visible, the adapter
     * is re-synced with the host's selections.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity4 != null) {
            if (isVisibleToUser) {
                List<CorphbInfo> people = ((MeetingAttendActivity) activity4).getSelectCorphbInfoList();
                adapter.refreshCorphbList(people);
            }
        }
    }
}
