/*
 * Shows the sub-groups and members of a department or unit so the user can pick meeting attendees,
 * and searches contacts by keyword. When the activity is created, initViews sets up three lists
 * and the search field, then loadData asks the presenter for page 1. The presenter answers through
 * getChildDeptAndMember or getUnitList, which add letter headers, drop people already in the
 * meeting and append to peopleList. The paging counters and the result lists are shared between
 * the request methods and those callbacks. The selection list belongs to the host
 * MeetingAttendActivity and picks are reported back to it, so the fragment only works inside that
 * activity.
 */
package com.talromex.hb.cloud.attend;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.AttendDepartmentAdapter;
import com.talromex.hb.cloud.attend.adapter.AttendPeopleAdapter;
import com.talromex.hb.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.LetterIndexUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.StringUtils;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EnterpriseGroupFragment extends BaseFragment implements IAttendView, IAddressBookView, WarnListener, AttendPeopleAdapter.LoadMoreListener {
    /**
     * Group whose content is shown, read from the "corpFrameWork" argument. Null means the top
     * level, which is requested with dept code "0".
     */
    private CorpFrameWork corpFrameWork;
    AddressBookPresenter presenter;
    private View rootView;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.list_group)
    RecyclerView listGroup;
    @BindView(R.id.list_people)
    RecyclerView listPeople;
    @BindView(R.id.list_search)
    RecyclerView listSearch;
    @BindView(R.id.ll_no_search)
    RelativeLayout llNoSearch;
    private AttendDepartmentAdapter mAdapter;
    private AttendPeopleAdapter peopleAdapter;
    @BindView(R.id.sl_no_search)
    ScrollView slNoSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.vp_view)
    TabViewPager vpView;
    private List<CorphbInfo> selectedPeople = new ArrayList();
    /**
     * Read once, when the fragment object is created, from the global data store. When it is null
     * or empty, excludeSelected filters nothing.
     */
    private List<Attendee> onlineAttendees = (List) Global.getGlobal().getGlobalData("metting_online_data");
    /**
     * Members accumulated across pages, with letter header entries mixed in. It is cleared
     * whenever a page-1 answer arrives.
     */
    List<CorphbInfo> peopleList = new ArrayList();
    /**
     * Current member page. onLoadMore raises it before each request, and page 1 makes the
     * callbacks clear peopleList.
     */
    int page = 1;
    int pageSize = 30;
    /**
     * Paging for the keyword search: each new search resets it to 1 and warn advances it.
     */
    private int searchPage = 1;
    private int searchPageSize = 30;
    private String searchKeyword = "";
    /**
     * Search results: local database matches first, then server hits, sorted together once the
     * server answers.
     */
    List<CorphbInfo> searchResults = new ArrayList();
    private SearchContactAdapter searchAdapter;
    private Activity activity;

    // Drops contacts already in the meeting, matched by user id or else by name and phone number.
    private List<CorphbInfo> excludeSelected(List<CorphbInfo> list) {
        ArrayList arrayList = new ArrayList();
        List<Attendee> list2 = this.onlineAttendees;
        // With no online attendees the input is returned unchanged, even when it is null.
        if (list2 == null || list2.isEmpty()) {
            return list;
        }
        // A null input becomes an empty list, so while attendees exist the caller gets an empty
        // list rather than null.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
        }
        for (CorphbInfo corphbInfo : list) {
            boolean isAttending = false;
            for (Attendee attendee : this.onlineAttendees) {
                // When both sides have a user id, only the ids are compared. Otherwise the names
                // must match and the attendee's phone must equal the contact's binding phone,
                // mobile phone or extension number.
                if (!StringUtils.isEmpty(corphbInfo.getUserId()) && !StringUtils.isEmpty(attendee.getUserId())
                        ? corphbInfo.getUserId().equals(attendee.getUserId())
                        : !StringUtils.isEmpty(attendee.getAttendeeName()) && !StringUtils.isEmpty(attendee.getAttendeePhone())
                        && attendee.getAttendeeName().equals(corphbInfo.getUserName()) && (attendee.getAttendeePhone()
                        .equals(corphbInfo.getBindingPhone())
                        || attendee.getAttendeePhone().equals(corphbInfo.getMobilePhone())
                        || attendee.getAttendeePhone().equals(corphbInfo.getExtNo()))) {
                    isAttending = true;
                    break;
                }
            }
            if (!isAttending) {
                arrayList.add(corphbInfo);
            }
        }
        return arrayList;
    }

    private void loadData() {
        // Must run after initViews, because the presenter's answers write straight into the
        // adapters created there.
        this.corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        // Holds the activity's own list object, not a copy, so selections made elsewhere are seen
        // by onResume and the adapters.
        this.selectedPeople = ((MeetingAttendActivity) getActivity()).selectCorphbInfoList;
        AddressBookPresenter addressBookPresenter = new AddressBookPresenter(this);
        this.presenter = addressBookPresenter;
        CorpFrameWork corpFrameWork = this.corpFrameWork;
        // Three request kinds: no group means root department "0"; type 0 means department
        // members; any other type means a unit list, answered through getUnitList.
        if (corpFrameWork == null) {
            addressBookPresenter.loadDeptMembersFromFragment("0", "1", this.page, this.pageSize, "", 1, 1);
        } else if (corpFrameWork.getCorpFrameWorkType() == 0) {
            this.presenter.loadDeptMembersFromFragment(this.corpFrameWork.getDeptCode(), "1", this.page, this.pageSize, "", 1, 1);
        } else {
            this.presenter.loadUnitListFromFragment(this.corpFrameWork.getDeptCode(), this.corpFrameWork.getEntId(), this.page, this.pageSize, 1);
        }
    }

    private void initViews() {
        this.listGroup.setLayoutManager(new LinearLayoutManager(this.activity));
        this.listPeople.setLayoutManager(new LinearLayoutManager(this.activity));
        this.listGroup.setNestedScrollingEnabled(false);
        this.listPeople.setNestedScrollingEnabled(false);
        AttendDepartmentAdapter attendDepartmentAdapter = new AttendDepartmentAdapter(this.activity);
        this.mAdapter = attendDepartmentAdapter;
        this.listGroup.setAdapter(attendDepartmentAdapter);
        AttendPeopleAdapter attendPeopleAdapter = new AttendPeopleAdapter(this.activity);
        this.peopleAdapter = attendPeopleAdapter;
        attendPeopleAdapter.setLoadMoreListener(this);
        this.listPeople.setAdapter(this.peopleAdapter);
        this.peopleAdapter.setAttendView(this);
        this.listSearch.setLayoutManager(new LinearLayoutManager(this.activity));
        SearchContactAdapter searchContactAdapter = new SearchContactAdapter(this.activity);
        this.searchAdapter = searchContactAdapter;
        searchContactAdapter.setSelectable(true);
        this.searchAdapter.setAttendView(this);
        this.listSearch.setAdapter(this.searchAdapter);
        this.searchAdapter.setLoadMoreListener(this);
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only Enter is handled (66 is KeyEvent.KEYCODE_ENTER). A null event, as an IME
                // action button may send, returns false so the default handling applies.
                if (keyEvent == null || 66 != keyEvent.getKeyCode()) {
                    return false;
                }
                // Key-down is consumed without a search, and the search runs on key-up (action 1),
                // so one press searches once.
                if (keyEvent.getAction() != 1) {
                    return true;
                }
                LogUtil.logDebug("onEditorAction", "onEditorAction");
                EnterpriseGroupFragment.this.searchContacts(textView.getText().toString());
                return true;
            }
        });
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            @Nullable
            public void afterTextChanged(Editable editable) {
                // Clearing the text goes back to the placeholder (visibility 0 is VISIBLE, 8 is
                // GONE). Typing text never starts a search; only Enter does.
                if ("".equals(editable.toString().trim())) {
                    EnterpriseGroupFragment.this.slNoSearch.setVisibility(0);
                    EnterpriseGroupFragment.this.listSearch.setVisibility(8);
                }
            }
        });
    }

    private void searchContacts(String str) {
        // A blank keyword only shows the placeholder and leaves earlier results, keyword and
        // paging untouched.
        if ("".equals(str.trim())) {
            this.slNoSearch.setVisibility(0);
            this.listSearch.setVisibility(8);
            return;
        }
        this.slNoSearch.setVisibility(8);
        this.listSearch.setVisibility(0);
        // Results and paging are reset before the new keyword is stored, so pages from an earlier
        // search are not mixed in.
        this.searchResults.clear();
        this.searchPage = 1;
        this.searchKeyword = str;
        // Local matches are added to searchResults synchronously, before the server request goes
        // out, so they are already in the list when server hits are merged.
        List<CorphInfoBean> localContacts = ContactDbQuery.queryByKeyword(getContext(), str);
        getLocalContactList(localContacts);
        this.presenter.searchGlobalCorphInfoFromFragment(this.searchKeyword, this.searchPage + "", this.searchPageSize + "");
    }

    // Removes the logged-in user and inserts a letter header before each new initial.
    public List<CorphbInfo> addLetterHeaders(List<CorphbInfo> list, String str) {
        // Only the last index whose user id equals the logged-in user's id is removed, so at most
        // one entry is dropped.
        String userId = Global.getGlobal().getLoginUser().getCorphbInfo().getUserId();
        int i = -1;
        for (int i2 = 0; i2 < list.size(); i2++) {
            String userId2 = list.get(i2).getUserId();
            if (userId2 != null && userId2.equals(userId)) {
                i = i2;
            }
        }
        if (i != -1) {
            list.remove(i);
        }
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() != 0) {
            // A null letter means a fresh list, so a header always comes first. A given letter is
            // the one the previous page ended with, so the same header is not repeated across
            // pages. Example: given "A" and names starting A, B, B, the result is [A-person,
            // header B, B-person, B-person].
            if (str == null) {
                str = LetterIndexUtils.getFirstLetter(list.get(0).getUserName());
                arrayList.add(new CorphbInfo(str));
            }
            for (CorphbInfo corphbInfo : list) {
                String firstLetter = LetterIndexUtils.getFirstLetter(corphbInfo.getUserName());
                if (!str.equals(firstLetter)) {
                    arrayList.add(new CorphbInfo(firstLetter));
                    str = firstLetter;
                }
                // Each real entry gets its letter stored as firstChar. Header entries are built
                // from the letter alone through the CorphbInfo(String) constructor.
                corphbInfo.setFirstChar(firstLetter);
                arrayList.add(corphbInfo);
            }
        }
        return arrayList;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. The dispatch below must match loadData so that
        // later pages come from the same source as page 1.
        this.page++;
        CorpFrameWork corpFrameWork = this.corpFrameWork;
        if (corpFrameWork == null) {
            this.presenter.loadDeptMembersFromFragment("0", "1", this.page, this.pageSize, "", 1, 1);
        } else if (corpFrameWork.getCorpFrameWorkType() == 0) {
            this.presenter.loadDeptMembersFromFragment(this.corpFrameWork.getDeptCode(), "1", this.page, this.pageSize, "", 1, 1);
        } else {
            this.presenter.loadUnitListFromFragment(this.corpFrameWork.getDeptCode(), this.corpFrameWork.getEntId(), this.page, this.pageSize, 1);
        }
    }

    @Override
    public void warn() {
        // Raises the search page and requests it with the saved keyword, as searchContacts asks
        // for page 1.
        this.searchPage++;
        this.presenter.searchGlobalCorphInfoFromFragment(this.searchKeyword, this.searchPage + "", this.searchPageSize + "");
    }

    @Override
    public void error(String str) {
        // Shows the server's text when there is any, otherwise a generic network error string.
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.showMessage(getContext(), str);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // Only "000" is handled as success. "006" leads to logoutWithError, and any other code
        // shows the response description.
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorpFrameWork> corpFrameWorkList = childDeptAndMember.corpFrameWorkList;
            // The department list is replaced only when non-empty, so a page with no sub-groups
            // keeps the ones already shown.
            if (corpFrameWorkList != null && corpFrameWorkList.size() > 0) {
                this.mAdapter.setDepartments(corpFrameWorkList);
                this.mAdapter.notifyDataSetChanged();
            }
            List<CorphbInfo> corphbList = childDeptAndMember.corphbList;
            if (this.page == 1) {
                this.peopleList.clear();
            }
            // When items are already loaded, the last one's initial is passed on so headers
            // continue from where the previous page stopped.
            if (this.peopleList.size() > 0) {
                if (corphbList != null && corphbList.size() > 0) {
                    corphbList = addLetterHeaders(corphbList, LetterIndexUtils.getFirstLetter(this.peopleList.get(this.peopleList.size() - 1).getUserName()));
                    // The size checked includes the inserted headers. For example, 28 people plus
                    // 2 headers is 30, which is not below 30, so loading more stays enabled; 10
                    // people plus 1 header is 11, so loading stops.
                    if (corphbList.size() < this.pageSize) {
                        this.peopleAdapter.setLoadComplete(true);
                    } else {
                        this.peopleAdapter.setLoadComplete(false);
                    }
                } else {
                    // An empty page marks loading as done and adds nothing.
                    corphbList = new ArrayList<>();
                    this.peopleAdapter.setLoadComplete(true);
                }
            } else if (corphbList != null && corphbList.size() > 0) {
                corphbList = addLetterHeaders(corphbList, null);
                if (corphbList.size() < this.pageSize) {
                    this.peopleAdapter.setLoadComplete(true);
                } else {
                    this.peopleAdapter.setLoadComplete(false);
                }
            } else {
                corphbList = new ArrayList<>();
                this.peopleAdapter.setLoadComplete(true);
            }
            // Filtering runs after the headers are added. The whole accumulated list goes back to
            // the adapter, and selection marks are reapplied from selectedPeople.
            this.peopleList.addAll(excludeSelected(corphbList));
            this.peopleAdapter.setCorphbList(this.peopleList);
            this.peopleAdapter.refreshCorphbList(this.selectedPeople);
            this.peopleAdapter.notifyDataSetChanged();
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> list) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> list) {
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> list) {
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
        // Result codes are handled the same way as in the member loading callbacks.
        if (globalCorphInfoContact.getRespCode().equals("000")) {
            List<CorphbInfo> userList = globalCorphInfoContact.getUserList();
            if (userList == null || userList.size() == 0) {
                this.searchAdapter.setLoadComplete(true);
            } else {
                // Fewer hits than searchPageSize marks the search as finished; a full page leaves
                // more loading enabled.
                if (userList.size() < this.searchPageSize) {
                    this.searchAdapter.setLoadComplete(true);
                } else {
                    this.searchAdapter.setLoadComplete(false);
                }
                this.searchResults.addAll(excludeSelected(userList));
                // The sort covers the whole results list, so local entries and earlier pages are
                // reordered together with the new hits.
                ContactSorter.sort(this.searchResults);
            }
            // This is the only place the search adapter receives searchResults, so local matches
            // appear only after a server answer with code "000".
            this.searchAdapter.setCorphbList(this.searchResults);
            this.searchAdapter.refreshCorphbList(this.selectedPeople);
        } else if (globalCorphInfoContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), globalCorphInfoContact.getRespDesc());
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            for (CorphInfoBean corphInfoBean : list) {
                // Local records carry only a name and up to three mobile numbers, with no user id,
                // and they get userType 7. They are added without going through excludeSelected.
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(corphInfoBean.getUserName());
                corphbInfo.setMobilePhone(corphInfoBean.getMobilePhone());
                corphbInfo.setMobilePhone2(corphInfoBean.getMobilePhone2());
                corphbInfo.setMobilePhone3(corphInfoBean.getMobilePhone3());
                corphbInfo.setUserType(7);
                arrayList.add(corphbInfo);
            }
            this.searchResults.addAll(arrayList);
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int i) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int i) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
        // Mirrors getChildDeptAndMember for unit answers, reading getAddrFrameworkList and
        // userList instead; the two must be changed together.
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> addrFrameworkList = unitList.getAddrFrameworkList();
            if (addrFrameworkList != null && addrFrameworkList.size() > 0) {
                this.mAdapter.setDepartments(addrFrameworkList);
                this.mAdapter.notifyDataSetChanged();
            }
            List<CorphbInfo> userList = unitList.userList;
            if (this.page == 1) {
                this.peopleList.clear();
            }
            if (this.peopleList.size() > 0) {
                if (userList != null && userList.size() > 0) {
                    userList = addLetterHeaders(userList, LetterIndexUtils.getFirstLetter(this.peopleList.get(this.peopleList.size() - 1).getUserName()));
                    if (userList.size() < this.pageSize) {
                        this.peopleAdapter.setLoadComplete(true);
                    } else {
                        this.peopleAdapter.setLoadComplete(false);
                    }
                } else {
                    userList = new ArrayList<>();
                    this.peopleAdapter.setLoadComplete(true);
                }
            } else if (userList != null && userList.size() > 0) {
                userList = addLetterHeaders(userList, null);
                if (userList.size() < this.pageSize) {
                    this.peopleAdapter.setLoadComplete(true);
                } else {
                    this.peopleAdapter.setLoadComplete(false);
                }
            } else {
                userList = new ArrayList<>();
                this.peopleAdapter.setLoadComplete(true);
            }
            this.peopleList.addAll(excludeSelected(userList));
            this.peopleAdapter.setCorphbList(this.peopleList);
            this.peopleAdapter.refreshCorphbList(this.selectedPeople);
            this.peopleAdapter.notifyDataSetChanged();
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), unitList.getRespDesc());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // Views are set up before loadData because the presenter's answers write into the
        // adapters.
        super.onActivityCreated(bundle);
        this.activity = getActivity();
        initViews();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent container, so the root element's layout parameters are not
        // applied against any parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_enterprise_attend_contact, (ViewGroup) null);
        this.rootView = inflate;
        ButterKnife.bind(this, inflate);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding on the kept root view and unbinds it at once, which nulls every
        // bound view field and removes the click listeners.
        ButterKnife.bind(this, this.rootView).unbind();
    }

    @Subscribe
    public void onEventMainThread(List<CorphbInfo> list) {
        this.peopleAdapter.refreshCorphbList(list);
        this.searchAdapter.refreshCorphbList(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies marks from the shared selection list whenever the fragment becomes visible
        // again.
        this.peopleAdapter.refreshCorphbList(this.selectedPeople);
    }

    @OnClick({R.id.et_search, R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks on the search field itself also arrive here and fall through without effect.
        if (id != R.id.tv_cancel) {
            // A tap on the placeholder switches to edit mode: it hides the placeholder and the
            // search label, shows cancel and the field, focuses the field and toggles the soft
            // keyboard.
            if (id == R.id.v_no_edit && this.vNoEdit.getVisibility() == 0) {
                this.vNoEdit.setVisibility(8);
                this.tvSearch.setVisibility(8);
                this.tvCancel.setVisibility(0);
                this.etSearch.setVisibility(0);
                this.etSearch.setFocusable(true);
                this.etSearch.setFocusableInTouchMode(true);
                this.etSearch.requestFocus();
                ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            return;
        }
        // Cancel restores the placeholder. Clearing the text fires afterTextChanged, which also
        // hides the results list.
        if (this.tvCancel.getVisibility() == 0) {
            this.vNoEdit.setVisibility(0);
            this.tvSearch.setVisibility(0);
            this.tvCancel.setVisibility(8);
            this.etSearch.setVisibility(8);
            this.etSearch.setText("");
        }
    }

    /**
     * The host must be MeetingAttendActivity; the cast fails with any other activity.
     */
    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) this.activity).updateSelect(corphbInfo);
    }
}
