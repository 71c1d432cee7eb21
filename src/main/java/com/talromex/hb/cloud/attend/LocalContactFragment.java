/*
 * Shows the phone's contacts as a list grouped by first letter, and searches stored and server
 * contacts by keyword, so meeting attendees can be picked. onCreateView binds the views and
 * registers with EventBus, then onActivityCreated saves the activity and runs initView. initView
 * builds both lists, asks for the contacts permission, creates the presenter and wires up the
 * letter bar and search box. A search clears searchResults, adds matches from the local database,
 * then asks the presenter for page 1 of server matches. Checked state comes from the host
 * activity's selected list and from List<CorphbInfo> events on EventBus.
 */
package com.talromex.hb.cloud.attend;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.library.utils.ContactsUtils;
import com.talromex.listener.WarnListener;
import com.talromex.base.BaseFragment;
import com.talromex.bean.PhoneContact;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.AttendLocalAdapter;
import com.talromex.hb.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.LetterIndexUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.StringUtils;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements three interfaces because it plays three roles: the presenter calls back through
 * IAddressBookView, both adapters report picks through IAttendView, and the search adapter asks
 * for more rows through WarnListener.
 */
public class LocalContactFragment extends BaseFragment implements IAddressBookView, IAttendView, WarnListener {
    private View rootView;
    @BindView(R.id.v_no_edit)
    @Nullable
    View vNoEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.list_local_contact)
    RecyclerView listLocalContact;
    @BindView(R.id.list_search_contact)
    RecyclerView listSearchContact;
    @BindView(R.id.letter)
    LinearLayout letter;
    @BindView(R.id.letter_bar)
    LetterBar letterBar;
    @BindView(R.id.tv_letter)
    TextView tvLetter;


    private AttendLocalAdapter localAdapter;
    private SearchContactAdapter searchAdapter;
    AddressBookPresenter presenter;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    /**
     * Read once, when the fragment is built, from the global data store; it may be null, and both
     * attendee checks test for null before looping.
     */
    private List<Attendee> attendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
    private List<PhoneContact> phoneContacts = new ArrayList<>();
    /**
     * Collects every search row for the current keyword, from the local database, every server
     * page and showRearchInfo; only searchContacts clears it.
     */
    private List<CorphbInfo> searchResults = new ArrayList<>();

    //获取本地联系人
    String[] contactStrings = new String[0];
    @BindView(R.id.local_no_data)
    TextView noData;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Starts at 1, goes back to 1 for each new keyword, and warn adds 1 before each further server
     * request.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used to detect the last page: a reply with fewer rows than
     * this ends paging.
     */
    private int pageSize = 30;
    /**
     * Saved by searchContacts so that warn can repeat the same query for later pages.
     */
    private String keyword = "";

    /**
     * Needs bound views and a non-null activity, so it must run only after onCreateView and after
     * onActivityCreated has set activity.
     */
    protected void initView() {
        layoutManager = new LinearLayoutManager(activity);
        listLocalContact.setLayoutManager(layoutManager);
        localAdapter = new AttendLocalAdapter(activity);
        listLocalContact.setAdapter(localAdapter);
        localAdapter.setAttendView(this);

        listSearchContact.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactAdapter(activity);
        searchAdapter.setSelectable(true);
        searchAdapter.setAttendView(this);
        searchAdapter.setLoadMoreListener(this);
        listSearchContact.setAdapter(searchAdapter);

        //获取本地联系人
        requestContactPermission();

        initPresenter();
        setupLetterBar();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A hardware Enter key sends both a down and an up event; the down event is used
                // up here and the search runs only on up, so one press makes one search. A null
                // event (an IME action button) returns false and is left to the default handling.
                if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction()!= KeyEvent.ACTION_UP){
                        return true;
                    }
                    LogUtil.logDebug("onEditorAction", "onEditorAction");
                    searchContacts(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box, whether by typing or by Cancel's setText(""), shows the phone
                // list again and resyncs its checks. No search is started.
                if ("".equals(editable.toString().trim())) {
                    listLocalContact.setVisibility(View.VISIBLE);
                    listSearchContact.setVisibility(View.GONE);
                    refreshSelected();
                }
            }
        });
    }

    /**
     * 请求获取联系人的权限
     */
    private void requestContactPermission() {
        // READ_CONTACTS is needed before ContactsUtils can read the device address book in
        // loadLocalContacts.
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        XXPermissions xx = XXPermissions.with(this);
        xx.permission(permissions);
        xx.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On denial, the toast changes depending on the callback's flag.
                if (never){
                    ToastUtil.showMessage(getContext(),getString(R.string.permission_denied_never_show));
                }else {
                    ToastUtil.showMessage(getContext(),getString(R.string.permission_denied));
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The contacts are loaded only when the flag shows every requested permission was
                // granted, and the selection is resynced only if at least one contact was read.
                if (all){
                    loadLocalContacts();
                    if (phoneContacts.size()!=0){
                        //已选择成员高亮显示
                        refreshSelected();
                    }
                }
            }
        });

    }

    /**
     * 检查本地联系人是否与已有的与会成员姓名和电话相同，返回原联系人
     *
     * @param contact 本地通讯录的联系人
     * @return 传入的联系人
     */
    private PhoneContact matchAttendee(PhoneContact contact) {
        if (null != attendees && !attendees.isEmpty() && null != contact) {
            boolean flag = false;
            for (Attendee attendee : attendees) {
                if (!StringUtils.isEmpty(contact.userName) && !StringUtils.isEmpty(contact.phoneNumber)) {
                    if (contact.userName.equals(attendee.getAttendeeName()) &&
                            contact.phoneNumber.equals(attendee.getAttendeePhone())) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return contact;

    }

    /**
     * 过滤已是与会成员的联系人
     *
     * @param corphbInfo 待检查的联系人
     * @return 已是与会成员时返回null，否则返回原联系人
     */
    private CorphbInfo filterAttendee(CorphbInfo corphbInfo) {
        // Returns null when the contact is already an attendee, so callers drop it. If both sides
        // have a userId, only the IDs are compared. Otherwise a match needs the same name, plus an
        // attendee phone equal to the mobile, binding phone or extension number. When there are no
        // attendees, the input is returned unchanged, even if it is null.
        if (null != attendees && !attendees.isEmpty()) {
            if (null == corphbInfo) return null;
            boolean flag = false;
            for (Attendee attendee : attendees) {
                if (!StringUtils.isEmpty(corphbInfo.getUserId()) && !StringUtils.isEmpty(attendee.getUserId())) {
                    if (corphbInfo.getUserId().equals(attendee.getUserId())) {
                        flag = true;
                        break;
                    }
                } else {
                    if (!StringUtils.isEmpty(corphbInfo.getUserName()) &&
                            (!StringUtils.isEmpty(corphbInfo.getBindingPhone()) ||
                                    !StringUtils.isEmpty(corphbInfo.getMobilePhone()))) {
                        if (corphbInfo.getUserName().equals(attendee.getAttendeeName()) &&
                                ((corphbInfo.getMobilePhone() != null && corphbInfo.getMobilePhone().equals(attendee.getAttendeePhone())) ||
                                        (corphbInfo.getBindingPhone() != null && corphbInfo.getBindingPhone().equals(attendee.getAttendeePhone())) ||
                                        (corphbInfo.getExtNo() != null && corphbInfo.getExtNo().equals(attendee.getAttendeePhone())))) {
                            flag = true;
                            break;
                        }
                    }
                }
            }
            if (flag) {
                return null;
            } else {
                return corphbInfo;
            }
        }
        return corphbInfo;

    }

    /**
     * 获取本地联系人列表
     */
    private void loadLocalContacts() {

        // Each string is split on "#". Two, three or four parts fill the first PhoneContact
        // arguments, and the missing ones are padded with "". Null strings and strings with any
        // other part count are dropped.
        contactStrings = ContactsUtils.getContacts(activity);

        phoneContacts = new ArrayList<>();
        for (String contactString : contactStrings) {
            if (contactString == null){
                continue;
            }
            String[] strings = contactString.split("#");
            if (strings.length == 2) {
                phoneContacts.add(matchAttendee(new PhoneContact(strings[0], strings[1], "", "")));
            } else if (strings.length == 3) {
                phoneContacts.add(matchAttendee(new PhoneContact(strings[0], strings[1], strings[2], "")));
            } else if (strings.length == 4) {
                phoneContacts.add(matchAttendee(new PhoneContact(strings[0], strings[1], strings[2], strings[3])));
            }
        }
        // With no contacts, only the no-data label is shown; the sort, the grouping and the
        // adapter update are all skipped.
        if (phoneContacts.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            return;
        }
        for (PhoneContact contact :phoneContacts){
            if (contact == null){
                continue;
            }
            if (contact.userName ==null){
                continue;
            }
            // Contacts with a null userName keep whatever letter they already had.
            String pinyin = LetterIndexUtils.getFirstLetter(contact.userName);
            contact.letter = pinyin;
        }

        // Sorts by letter only, with "#" after every other letter. Two contacts with the same
        // letter compare as 0, and Collections.sort is stable, so they keep the order the contacts
        // source gave. Example: letters B, #, A become A, B, #.
        Collections.sort(phoneContacts, new Comparator<PhoneContact>() {
            @Override
            public int compare(PhoneContact o1, PhoneContact o2) {
                if (o1.letter.equals(o2.letter)) {
                    return o1.letter.compareTo(o2.letter);
                } else {
                    if ("#".equals(o1.letter)) {
                        return 1;
                    } else if ("#".equals(o2.letter)) {
                        return -1;
                    } else {
                        return o1.letter.compareTo(o2.letter);
                    }
                }
            }
        });

        // Adds letter header rows, so the adapter's list is longer than phoneContacts and
        // positions differ from it.
        List<PhoneContact> contactList = groupByLetter(this.phoneContacts);

        localAdapter.setContactList(contactList);
        localAdapter.notifyDataSetChanged();
    }

    private void initPresenter() {
        presenter = new AddressBookPresenter(this);
    }

    /**
     * 初始化字母导航条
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
                ViewPropertyAnimator animator = tvLetter.animate();
                animator.alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvLetter.setVisibility(View.GONE);
                    }
                });

                // The position is looked up in the adapter's grouped list, headers included. The
                // list jumps to the top first, and 300 ms later scrollToPositionWithOffset with
                // offset 0 puts that row at the top edge.
                int position = presenter.findContactLetterIndex(letter, localAdapter.getContactList());
                listLocalContact.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }, 300);
            }
        });
    }

    /**
     * 同步本地联系人列表中已选成员的勾选状态
     */
    private void refreshSelected() {
        // The host must be a MeetingAttendActivity, because the cast fails with ClassCastException
        // otherwise. The selection is held there and only mirrored into the adapter.
        List<CorphbInfo> corphbInfoList = ((MeetingAttendActivity) activity).getSelectCorphbInfoList();
        localAdapter.syncCheckedState(corphbInfoList);
    }

    /**
     * 通过关键字搜索联系人
     *
     * @param keyword
     */
    private void searchContacts(String keyword) {
        // A blank keyword only swaps back to the phone list; the previous results and paging state
        // are left as they were.
        if ("".equals(keyword.trim())) {
            listLocalContact.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
        } else {

            listLocalContact.setVisibility(View.GONE);
            listSearchContact.setVisibility(View.VISIBLE);
            // Resets state before either source adds rows. Local rows are added at once through
            // getLocalContactList, and server rows arrive later in globalCorphInfoSearch, appended
            // to the same list.
            searchResults.clear();
            searchAdapter.setLoadComplete(false);
            this.keyword = keyword;
            pageIndex = 1;
            getLocalContactList(ContactDbQuery.queryByKeyword(getContext(), keyword));
            presenter.searchGlobalCorphInfoFromFragment(keyword, pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeans) {
        List<CorphbInfo> list = new ArrayList<>();
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            for (CorphInfoBean corphInfoBean : corphInfoBeans) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(corphInfoBean.getUserName());
                corphbInfo.setMobilePhone(corphInfoBean.getMobilePhone());
                corphbInfo.setMobilePhone2(corphInfoBean.getMobilePhone2());
                corphbInfo.setMobilePhone3(corphInfoBean.getMobilePhone3());
                corphbInfo.setUserType(7);
                list.add(corphbInfo);
            }
            searchResults.addAll(list);
            List<CorphbInfo> selectCorphInfos = ((MeetingAttendActivity) activity).getSelectCorphbInfoList();
            searchAdapter.setCorphbList(searchResults);
            searchAdapter.refreshCorphbList(selectCorphInfos);
            searchAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
        // Response code "000" adds the page to the results, "006" logs the user out, and any other
        // code shows the server's description as a toast.
        if (globalCorphInfoContact.getRespCode().equals("000")) {
            List<CorphbInfo> corphbInfos = globalCorphInfoContact.getUserList();
           List<CorphbInfo> searchSources = new ArrayList<>();
            if (corphbInfos==null || corphbInfos.size()==0){
                searchAdapter.setLoadComplete(true);
            }else {
                // Decides whether the adapter can ask for more. With a pageSize of 30, a page of
                // 30 rows keeps loading open, while a page of 12 marks loading complete.
                if (corphbInfos.size()<pageSize){
                    searchAdapter.setLoadComplete(true);
                }else {
                    searchAdapter.setLoadComplete(false);
                }
                for (CorphbInfo corphbInfo : corphbInfos) {
                    // Skips rows with no userId and the logged-in user's own row, then drops
                    // anyone who is already an attendee.
                    if (corphbInfo.getUserId() != null && !corphbInfo.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
                        CorphbInfo corphbInfo2 = filterAttendee(corphbInfo);
                        if (corphbInfo2 !=null){
                            searchSources.add(corphbInfo2);
                        }
                    }
                }
            }
            searchResults.addAll(searchSources);
            List<CorphbInfo> corphbInfoList = searchResults;
            // Re-sorts the whole list, local rows and earlier pages included, so new rows can land
            // between old ones rather than at the end.
            ContactSorter.sort(corphbInfoList);
            searchResults = corphbInfoList;
            searchAdapter.setCorphbList(searchResults);
            List<CorphbInfo> selectCorphInfos = ((MeetingAttendActivity) activity).getSelectCorphbInfoList();
            searchAdapter.refreshCorphbList(selectCorphInfos);
        } else if (globalCorphInfoContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), globalCorphInfoContact.getRespDesc());
        }
    }


    /**
     * 按首字母分组，每组前插入字母标题项
     *
     * @param data
     * @return
     */
    private List<PhoneContact> groupByLetter(List<PhoneContact> data) {
        // Expects input already sorted by letter. A header row holding the first letter always
        // comes first, and a new header is added each time the letter changes. Example: A, A, B
        // gives [A], A, A, [B], B.
        List<PhoneContact> items = new ArrayList<>();
        String letter = data != null && data.size() > 0 ? data.get(0).letter : "";
        items.add(new PhoneContact(letter));
        for (PhoneContact pc : data) {
            if (!letter.equals(pc.letter)) {
                items.add(new PhoneContact(pc.letter));
                letter = pc.letter;
            }
            items.add(pc);
        }
        return items;
    }

    /**
     * This callback and the other empty IAddressBookView callbacks below do nothing in this
     * fragment.
     */
    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int version) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getUnitList(UnitList unitList) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int version) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corpFrameWorkBeans) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphbInfos) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void error(String param) {
        // Shows the presenter's message if there is one, otherwise a generic network error.
        if (!TextUtils.isEmpty(param)) {
            ToastUtil.showMessage(getContext(), param);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before EventBus registration, so an event can never reach
        // onEventMainThread with unbound lists; registration is undone in onDestroy.
        rootView = inflater.inflate(R.layout.fragment_attend_local_contact, container, false);

        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(List<CorphbInfo> corphbInfos) {
        LogUtil.logDebug("times", "刷新成员");
        localAdapter.syncCheckedState(corphbInfos);
        searchAdapter.refreshCorphbList(corphbInfos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the platform permission result for request code 1 in the same way as the grant
        // callback in requestContactPermission.
        switch (requestCode) {
            case 1: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocalContacts();
                    if (phoneContacts.size() != 0) {
                        //已选择成员高亮显示
                        refreshSelected();
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.decline_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }

    /**
     * Sends the pick to the host activity, which holds the shared selection.
     */
    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) activity).updateSelect(corphbInfo);
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfos) {
       // Drops the logged-in user and existing attendees, then appends to the current results
       // without clearing or re-sorting them.
       if (corphbInfos==null){
           return ;
       }
       List<CorphbInfo> corphbInfoList = new ArrayList<>();
        for (CorphbInfo corphbInfo : corphbInfos) {
            if (corphbInfo != null && corphbInfo.getUserId() !=null && corphbInfo.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
                continue;
            }
            CorphbInfo corphbInfo1=filterAttendee(corphbInfo);
            if (corphbInfo1 !=null){
                corphbInfoList.add(corphbInfo1);
            }
        }
        searchResults.addAll(corphbInfoList);
        List<CorphbInfo> selectCorphInfos = ((MeetingAttendActivity) activity).getSelectCorphbInfoList();
        searchAdapter.setCorphbList(searchResults);
        searchAdapter.refreshCorphbList(selectCorphInfos);
        searchAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Switches between the idle search label and the edit box. Tapping the label shows the
        // box, focuses it and opens the keyboard. Cancel hides the box and clears its text, which
        // makes afterTextChanged bring back the phone list.
        switch (view.getId()) {
            case R.id.v_no_edit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);

                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    //显示键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard rather than only showing it; the box has just
                    // received focus at this point.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
        }
    }

    @Override
    public void warn() {
        // Fired by the search adapter's load-more; requests the next page for the saved keyword.
        // For example, after the first search the next call asks for page 2 of size 30.
        pageIndex++;
        presenter.searchGlobalCorphInfoFromFragment(keyword, pageIndex + "", pageSize + "");
    }
}
