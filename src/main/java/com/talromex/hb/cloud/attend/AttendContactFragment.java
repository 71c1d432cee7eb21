/*
 * Lets the user pick meeting attendees from the company address book. It shows the company's unit
 * list, links to other contact screens, and a search box that merges matching local contacts with
 * paged results from the global directory. After the views are bound, onActivityCreated creates an
 * AddressBookPresenter with this fragment as its view and asks it for the unit list; responses
 * come back through the IAddressBookView methods, most of which are empty here. A search clears
 * the shared contactList, adds matches from the local database, then requests page 1; each
 * returned page is filtered, appended, sorted and handed to SearchContactAdapter, and warn
 * requests the next page. Picked contacts go to the host MeetingAttendActivity, whose selected
 * list drives the adapter's check marks and the attendee cap.
 */
package com.talromex.hb.cloud.attend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.listener.WarnListener;
import com.talromex.base.BaseFragment;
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
import com.talromex.hb.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.hb.cloud.contacts.adapter.UnitAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.StringUtils;
import com.talromex.view.ClearEditTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The host activity must be a MeetingAttendActivity, because selection results and the attendee
 * count are read through casts of the activity to that type.
 */
public class AttendContactFragment extends BaseFragment implements IAddressBookView, IAttendView, WarnListener {
    private LoginUser loginUser;
    private SearchContactAdapter searchAdapter;
    private UnitAdapter unitAdapter;
    /**
     * Holds the current search results: local matches followed by every remote page loaded so far.
     * Only searchContacts clears it, so later pages accumulate in it.
     */
    List<CorphbInfo> contactList;
    /**
     * Attendees of the meeting already in progress, read from global data when the fragment is
     * constructed. Null or empty means there is no such meeting, so no contact is filtered as
     * already attending.
     */
    private List<Attendee> onlineAttendees;
    private View rootView;
    @BindView(R.id.sv_contact)
    ScrollView svContact;
    @BindView(R.id.search_list)
    RecyclerView lvSearch;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.local_contact)
    TextView localContact;
    @BindView(R.id.unit_contact)
    ConstraintLayout unitContact;
    @BindView(R.id.unit_contact_list)
    RecyclerView unitContactList;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.v_no_edit)
    @Nullable
    View vNoEdit;
    @BindView(R.id.add_contact)
    TextView add_contact;
    @BindView(R.id.app_contact_company)
    TextView company;
    /**
     * Set in onActivityCreated. The keyboard toggle, search results and activity results read it,
     * so they depend on that step having run.
     */
    private Activity activity2;
    /**
     * The unit adapter's click listener reads this field when the click happens, so replacing the
     * list in getUnitList keeps positions in step with what is shown.
     */
    private List<CorpFrameWork> frameworkList;
    AddressBookPresenter contactRequester;
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.customer_contact)
    TextView customerContact;
    /**
     * Selects the attendee cap and whether the customer address book entry can appear; the
     * constructor sets it to true.
     */
    boolean isCustomer;

    /**
     * Highest number of selected attendees, chosen in initViews: 9 when isCustomer is set,
     * otherwise 19.
     */
    int maxAttendees;


    /**
     * Search paging state: pageNum starts at 1 for each new search and grows by one in warn,
     * pageSize is 30 per request, and searchKey is reused for every later page.
     */
    private int pageNum;
    private int pageSize;
    private String searchKey;

    public AttendContactFragment() {
        this.frameworkList = new ArrayList<>();
        this.contactList = new ArrayList<>();
        this.loginUser = Global.getGlobal().getLoginUser();
        this.onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
        this.isCustomer = true;
        this.pageNum = 1;
        this.pageSize = 30;
        this.searchKey = "";
    }

    // Adds the contact unless it is the logged-in user or already among the meeting's attendees.
    private void addIfNotAttendee(CorphbInfo corphbInfo) {
        // The logged-in user is never offered as a contact.
        if (!corphbInfo.getUserId().equals(this.loginUser.getCorphbInfo().getUserId())) {
            // When there is no ongoing meeting, every other contact is added.
            if (this.onlineAttendees == null || this.onlineAttendees.isEmpty()) {
                this.contactList.add(corphbInfo);
                return;
            }
            boolean alreadyAttending = false;
            for (Attendee attendee : this.onlineAttendees) {
                // An attendee matches when it has no user id and its name equals the contact's
                // user name and its phone equals the contact's binding, mobile or extension
                // number. Failing that, it matches when its user id equals the contact's.
                // Otherwise only an attendee whose user id is "-1" is examined further, and all
                // others are skipped.
                if (!StringUtils.isEmpty(attendee.getUserId()) || StringUtils.isEmpty(attendee.getAttendeeName()) || StringUtils.isEmpty(attendee.getAttendeePhone()) || !attendee.getAttendeeName().equals(corphbInfo.getUserName()) || (!attendee.getAttendeePhone().equals(corphbInfo.getBindingPhone()) && !attendee.getAttendeePhone().equals(corphbInfo.getMobilePhone()) && !attendee.getAttendeePhone().equals(corphbInfo.getExtNo()))) {
                    if (!corphbInfo.getUserId().equals(attendee.getUserId())) {
                        // For a "-1" attendee, the check falls through to comparing the attendee's
                        // phone with the contact's mobile phone and then its extension number. A
                        // match on either counts as already attending.
                        if (!"-1".equals(attendee.getUserId())) {
                            continue;
                        }
                        if (!StringUtils.isEmpty(attendee.getUserId()) || StringUtils.isEmpty(attendee.getAttendeeName()) || StringUtils.isEmpty(attendee.getAttendeePhone()) || !attendee.getAttendeeName().equals(corphbInfo.getUserName()) || !attendee.getAttendeePhone().equals(corphbInfo.getBindingPhone())) {
                            if (!attendee.getAttendeePhone().equals(corphbInfo.getMobilePhone())) {
                                if (!attendee.getAttendeePhone().equals(corphbInfo.getExtNo())) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                alreadyAttending = true;
                break;
            }

            // A contact is added once, after the whole attendee list has been scanned without a
            // match.
            if (!alreadyAttending) {
                this.contactList.add(corphbInfo);
            }
        }
    }

    /**
     * Created here, in onActivityCreated, so searchContacts and warn rely on this having run
     * before they use contactRequester.
     */
    private void requestContacts() {
        this.contactRequester = new AddressBookPresenter(this);
        this.contactRequester.loadUnitListFromFragment("0", "", 1, 1000000, 1);
    }

    /**
     * Runs when the Enter key is released in the search box.
     */
    private void searchContacts(String newText) {
        // A blank query only switches back to the browsing view and leaves the previous results
        // and paging state untouched.
        if ("".equals(newText.trim())) {
            this.svContact.setVisibility(View.VISIBLE);
            this.lvSearch.setVisibility(View.GONE);
            return;
        }
        // Starts a new result set. Clearing the list, resetting pageNum to 1 and marking the
        // adapter as not fully loaded must all happen before any page of the new query is
        // appended.
        this.contactList.clear();
        this.svContact.setVisibility(View.GONE);
        this.lvSearch.setVisibility(View.VISIBLE);
        this.searchKey = newText;
        this.pageNum = 1;
        this.searchAdapter.setLoadComplete(false);
        // Local database matches go into contactList first. The remote page is appended to them
        // later, when globalCorphInfoSearch runs.
        getLocalContactList(ContactDbQuery.search(getActivity(), newText));
        // Asks for page 1 with 30 entries. Later pages come from warn, using the same searchKey.
        this.contactRequester.searchGlobalCorphInfoFromFragment(this.searchKey, "" + this.pageNum, "" + this.pageSize);
    }

    /**
     * Called from onCreateView right after ButterKnife binding, so every bound view is available
     * here.
     */
    protected void initViews() {
        if (this.isCustomer) {
            maxAttendees = 9;
        } else {
            maxAttendees = 19;
        }
        // Adding a contact by hand is offered only when no meeting is in progress.
        if (!(this.onlineAttendees == null || this.onlineAttendees.isEmpty())) {
            this.add_contact.setVisibility(View.GONE);
        }
        // The customer address book entry and its divider line are shown only when isCustomer is
        // set and the user's permission allows the customer address book.
        if (!isCustomer) {
            this.customerContact.setVisibility(View.GONE);
            this.line10.setVisibility(View.GONE);
        } else if (this.loginUser.getPermission() == null || !this.loginUser.getPermission().isCustomerAddrBook()) {
            this.customerContact.setVisibility(View.GONE);
            this.line10.setVisibility(View.GONE);
        } else {
            this.customerContact.setVisibility(View.VISIBLE);
            this.line10.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.unitContactList.setLayoutManager(linearLayoutManager);
        this.company.setText(this.loginUser.getCorphbInfo().getCorpglInfo().getEntName());
        this.lvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.searchAdapter = new SearchContactAdapter(getActivity());
        this.searchAdapter.setAttendView(this);
        this.searchAdapter.setSelectable(true);
        this.searchAdapter.setLoadMoreListener(this);
        this.lvSearch.setAdapter(this.searchAdapter);
        this.unitAdapter = new UnitAdapter(this.frameworkList, false);
        this.unitAdapter.setHideDownload(true);
        this.unitContactList.setAdapter(this.unitAdapter);
        // Tapping a unit builds an Intent carrying that unit and the name of
        // EnterpriseGroupFragment, and passes it to the default EventBus through j.
        this.unitAdapter.setOnItemClickListener(new UnitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent corpFrameWork = new Intent();
                corpFrameWork.putExtra("corpFrameWork", (Serializable) AttendContactFragment.this.frameworkList.get(position));
                corpFrameWork.putExtra("fragment", EnterpriseGroupFragment.class.getName());
                EventBus.getDefault().post(corpFrameWork);
            }
        });
        this.unitAdapter.setOnDownLoadClickListener(new UnitAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(String orgCode, String orgName, int position) {
            }
        });
        // Searches on the Enter key only (key code 66). The key-down event is consumed and nothing
        // happens, so the search runs once, on key-up (action 1). A null event, as sent by some
        // soft-keyboard actions, is not handled.
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || 66 != event.getKeyCode()) {
                    return false;
                }
                if (event.getAction() != 1) {
                    return true;
                }
                LogUtil.logDebug("onEditorAction", "onEditorAction");
                AttendContactFragment.this.searchContacts(v.getText().toString());
                return true;
            }
        });
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text brings back the browsing view but does not clear contactList.
                // Cancelling the search empties the text, so it also lands here.
                if ("".equals(s.toString().trim())) {
                    AttendContactFragment.this.svContact.setVisibility(View.VISIBLE);
                    AttendContactFragment.this.lvSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Company, local contacts and customer entries are not opened here. Each one builds an Intent
     * naming the target fragment and passes it to EventBus through j.
     */
    @OnClick({R.id.local_contact, R.id.tv_cancel, R.id.v_no_edit, R.id.add_contact, R.id.app_contact_company})
    public void onViewClicked(View view) {
        Intent source;
        switch (view.getId()) {
            case R.id.app_contact_company:
                source = new Intent();
                source.putExtra("fragment", EnterpriseGroupFragment.class.getName());
                EventBus.getDefault().post(source);
                return;
            case R.id.local_contact:
                source = new Intent();
                source.putExtra("fragment", LocalContactFragment.class.getName());
                EventBus.getDefault().post(source);
                return;
            case R.id.v_no_edit:
                // Tapping the placeholder switches to edit mode: the placeholder and search label
                // hide, the cancel button and edit box appear, and the edit box takes focus and
                // toggles the soft keyboard through activity2.
                if (this.vNoEdit.getVisibility() == View.VISIBLE) {
                    this.vNoEdit.setVisibility(View.GONE);
                    this.tvSearch.setVisibility(View.GONE);
                    this.tvCancel.setVisibility(View.VISIBLE);
                    this.etSearch.setVisibility(View.VISIBLE);
                    this.etSearch.setFocusable(true);
                    this.etSearch.setFocusableInTouchMode(true);
                    this.etSearch.requestFocus();
                    ((InputMethodManager) this.activity2.getSystemService("input_method")).toggleSoftInput(0, 2);
                    return;
                }
                return;
            case R.id.tv_cancel:
                // Cancel reverses edit mode. Setting the text to empty also fires the TextWatcher,
                // which restores the browsing view.
                if (this.tvCancel.getVisibility() == View.VISIBLE) {
                    this.vNoEdit.setVisibility(View.VISIBLE);
                    this.tvSearch.setVisibility(View.VISIBLE);
                    this.tvCancel.setVisibility(View.GONE);
                    this.etSearch.setVisibility(View.GONE);
                    this.etSearch.setText("");
                    return;
                }
                return;
            case R.id.add_contact:
                // Request code 100 is the one onActivityResult checks for a contact entered by
                // hand.
                startActivityForResult(new Intent(getActivity(), AddContactActivity.class), 100);
                return;
            default:
                return;
        }
    }

    /**
     * The customer address book entry takes no view argument and always posts an Intent naming
     * AttendCustomFragment.
     */
    @OnClick({R.id.customer_contact})
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("fragment", AttendCustomFragment.class.getName());
        EventBus.getDefault().post(intent);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not taken
        // from the container.
        this.rootView = inflater.inflate(R.layout.fragment_attend_contacts, null);
        // Binding must happen before initViews, which uses the bound views straight away.
        ButterKnife.bind(this, this.rootView);
        initViews();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is passed to the default EventBus's o here and to q in onDestroyView, so
        // the two calls cover the same view lifetime.
        EventBus.getDefault().register(this);
        this.activity2 = getActivity();
        // activity2 is set first, because responses that may follow the unit list request cast it
        // to MeetingAttendActivity.
        requestContacts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds a fresh ButterKnife binding to rootView and unbinds it at once, which nulls the
        // view fields and removes the click listeners.
        ButterKnife.bind(this, this.rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> localContacts) {
        // Turns each local database match into a CorphbInfo that has only a name and three mobile
        // numbers, and user type 7. A null or empty list leaves contactList unchanged.
        List<CorphbInfo> contactList = new ArrayList<>();
        if (localContacts != null && localContacts.size() > 0) {
            for (CorphInfoBean bean : localContacts) {
                CorphbInfo info = new CorphbInfo();
                info.setUserName(bean.getUserName());
                info.setMobilePhone(bean.getMobilePhone());
                info.setMobilePhone2(bean.getMobilePhone2());
                info.setMobilePhone3(bean.getMobilePhone3());
                // No user id is set on these entries.
                info.setUserType(7);
                contactList.add(info);
            }
            this.contactList.addAll(contactList);
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
        // Only response code "000" is handled as results. "006" logs the user out, and any other
        // code shows the response description as a toast.
        if (globalCorphInfoContact.getRespCode().equals("000")) {
            List<CorphbInfo> corptbInfos = globalCorphInfoContact.getUserList();
            if (corptbInfos == null || corptbInfos.size() == 0) {
                this.searchAdapter.setLoadComplete(true);
            } else {
                // A page shorter than pageSize marks the search as fully loaded. For example, 12
                // results means there are no more pages, while exactly 30 leaves paging open for
                // warn to ask for page 2.
                if (corptbInfos.size() < this.pageSize) {
                    this.searchAdapter.setLoadComplete(true);
                } else {
                    this.searchAdapter.setLoadComplete(false);
                }
                for (CorphbInfo info : corptbInfos) {
                    // Entries without a user id are added as they are. Only entries that have one
                    // are checked against the logged-in user and the meeting's attendees.
                    if (info.getUserId() == null) {
                        this.contactList.add(info);
                    } else {
                        addIfNotAttendee(info);
                    }
                }
                // Sorts local and remote entries together, so each new page reorders the whole
                // list instead of only adding to the end.
                ContactSorter.sort(this.contactList);
                this.svContact.setVisibility(View.GONE);
                this.lvSearch.setVisibility(View.VISIBLE);
            }
            this.searchAdapter.setCorphbList(this.contactList);
            // The adapter gets the list even when the page was empty. It then re-marks the entries
            // already chosen in the host activity.
            this.searchAdapter.refreshCorphbList(((MeetingAttendActivity) this.activity2).getSelectCorphbInfoList());
        } else if (globalCorphInfoContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), globalCorphInfoContact.getRespDesc());
        }
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContactList, int type) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> mCorphInfoPOList) {
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> mCorpFrameWorkBeanList) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
        // Same response codes as the search: on success an empty unit list hides the unit section,
        // and otherwise its list replaces frameworkList and the adapter is redrawn.
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> corpFrameWorks = unitList.getAddrFrameworkList();
            if (corpFrameWorks == null || corpFrameWorks.size() == 0) {
                this.unitContact.setVisibility(View.GONE);
                return;
            }
            this.unitContact.setVisibility(View.VISIBLE);
            this.frameworkList = corpFrameWorks;
            this.unitAdapter.setCorpFrameWorks(this.frameworkList);
            this.unitAdapter.notifyDataSetChanged();
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), unitList.getRespDesc());
        }
    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> frameworkList) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> list) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int type) {
    }

    /**
     * Every selection, from the search list or from manual entry, goes to the host activity's
     * updateSelect.
     */
    @Override
    public void selectPeople(CorphbInfo info) {
        ((MeetingAttendActivity) getActivity()).updateSelect(info);
    }

    /**
     * Receives selection lists sent through EventBus and refreshes the search list's check marks
     * to match them.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> attendanceList) {
        this.searchAdapter.refreshCorphbList(attendanceList);
    }

    @Override
    public void error(String errMsg) {
        // Shows the given message, or a generic network error string when the message is null or
        // empty.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showMessage(getContext(), errMsg);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 100 with a returned Intent. The contact is accepted while the
        // selected count is below maxAttendees: with a cap of 9, eight selected lets it through
        // and nine shows the limit toast instead.
        if (requestCode == 100 && data != null) {
            if (((MeetingAttendActivity) this.activity2).getSelectCorphbInfoList().size() < this.maxAttendees) {
                String name = data.getStringExtra("userName");
                String phoneNum = data.getStringExtra("phoneNumber");
                // The entered phone number fills both phone arguments of CorphbInfo, and user type
                // 6 marks the entry as added by hand.
                CorphbInfo info = new CorphbInfo("", phoneNum, phoneNum, name, null, true);
                info.setUserType(6);
                selectPeople(info);
                return;
            }
            // Toast duration 0 is Toast.LENGTH_SHORT, and the message includes the current cap.
            Toast.makeText(getActivity(), "与会人数不能超过" + maxAttendees + "个人", 0).show();
        }
    }

    @Override
    public void warn() {
        // Called through WarnListener by the search adapter to request the next page of the same
        // query. The result is appended to contactList in globalCorphInfoSearch, so page 2 follows
        // the page 1 entries.
        this.pageNum++;
        this.contactRequester.searchGlobalCorphInfoFromFragment(this.searchKey, "" + this.pageNum, "" + this.pageSize);
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfoList) {
    }
}
