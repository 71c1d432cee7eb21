/*
 * Shows the customer contacts that can be picked as meeting attendees, with an A–Z side index and
 * a keyword search that merges local database hits with paged server results. initViews sets up
 * both RecyclerViews and presenters, requests the customer list, and schedules the index build
 * once the letter bar has a measured height; the presenters then call back into getCustomList and
 * globalCorphInfoSearch to fill the adapters. The search state is held in searchResults,
 * searchKeyword and pageIndex: searchContacts resets it and warn advances it. The hosting
 * MeetingAttendActivity holds the selection, so every refresh re-applies its selected list, and
 * EventBus posts keep the customer adapter in step.
 */
package com.talromex.hb.cloud.attend;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.adapter.CustomAdapter;
import com.talromex.listener.WarnListener;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.iview.ICustomView;
import com.talromex.util.ContactListConverter;
import com.talromex.util.ContactDbQuery;
import com.talromex.util.ContactSorter;
import com.talromex.util.ToastUtil;
import com.talromex.util.StringUtils;
import com.talromex.view.ClearEditTextView;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both AddressBookPresenter, which runs the search, and CustomPresenter,
 * which loads the customer list; the interface callbacks this screen does not use are left empty.
 */
public class AttendCustomFragment extends BaseFragment implements IAddressBookView, ICustomView, WarnListener, IAttendView {
    AddressBookPresenter searchPresenter;
    CustomPresenter customPresenter;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.list_custom)
    RecyclerView listCustom;
    @BindView(R.id.list_search)
    RecyclerView listSearch;
    @BindView(R.id.letter)
    LinearLayout letter;
    @BindView(R.id.word)
    TextView word;
    View rootView;

    private CustomAdapter customAdapter;//联系人列表适配器
    private SearchContactAdapter searchAdapter;//搜索结果适配器
    private LoginUser loginUser;//登录信息
    private List<CorphbInfo> searchResults = new ArrayList<>();//本地和网络的查询结果
    /**
     * Search pages are 1-based, and pageSize also sets the threshold below which a page is treated
     * as the last one.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    /**
     * The customer list is fetched once, as a single page of up to 1000 entries.
     */
    private int customPageIndex = 1;
    private int customPageSize = 1000;
    /**
     * Kept so that warn can ask for further pages of the same search.
     */
    private String searchKeyword;

    /**
     * Replaced as a whole in getCustomList; the letter index scans it in list order for the first
     * entry with a matching initial.
     */
    private List<Corpinhb> customContacts = new ArrayList<>();
    /**
     * Read once when the fragment is created and may be null; both attendee filters skip filtering
     * when it is null or empty.
     */
    private List<Attendee> meetingAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
    /**
     * 27 entries; the measured height of the letter bar is shared equally among them, and the
     * touch handler maps a touch row back to one of them.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    ActivityHandler handler;
    Runnable measureLetterTask;
    /**
     * Stays 0 until measureLetterTask has run.
     */
    private int letterHeight;

    @Override
    public void showRearchInfo(List<CorphbInfo> results) {
    }

    /**
     * 全局搜索联系人结果回调
     */
    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalBaseBean) {
        // "000" takes the result path, "006" logs out, and any other code shows the server's
        // description.
        if (globalBaseBean.getRespCode().equals("000")) {
            if (globalBaseBean.getUserList() == null || globalBaseBean.getUserList().size() == 0) {
                // An empty page marks the end, so the adapter stops asking for more.
                searchAdapter.setLoadComplete(true);
            } else {
                // A short page is the last one: 12 results with pageSize 30 means no more data,
                // while exactly 30 lets another page be requested.
                if (globalBaseBean.getUserList().size() < pageSize)
                    searchAdapter.setLoadComplete(true);
                else
                    searchAdapter.setLoadComplete(false);

                // Entries without a userId are added as they are; the others go through
                // addNonAttendee, which drops the logged-in user and anyone already attending.
                for (CorphbInfo cbi : globalBaseBean.getUserList()) {
                    if (cbi.getUserId() == null) {
                        searchResults.add(cbi);
                    } else {
                        addNonAttendee(cbi);
                    }
                }
                // Sorts the whole accumulated list, including local hits and earlier pages, not
                // just the new page.
                ContactSorter.sort(searchResults);
                listSearch.setVisibility(View.VISIBLE);
            }
            // Runs even when the page is empty, so local hits added in searchContacts still reach
            // the adapter.
            searchAdapter.setCorphbList(searchResults);
            // Throws if the fragment is no longer attached, since the selection lives in the host
            // activity.
            List<CorphbInfo> selectedInfos = ((MeetingAttendActivity) Objects.requireNonNull(getActivity())).getSelectCorphbInfoList();
            searchAdapter.refreshCorphbList(selectedInfos);

        } else if (globalBaseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            searchAdapter.setCorphbList(searchResults);
            searchAdapter.refreshCorphbList(((MeetingAttendActivity) getActivity()).getSelectCorphbInfoList());
            ToastUtil.showMessage(getContext(), globalBaseBean.getRespDesc());
        }
    }

    /**
     * Appends a server result to searchResults unless it is the logged-in user or already matches
     * an attendee. An attendee without a userId matches on the same name plus a binding, mobile or
     * extension number equal to its phone; any other attendee matches on an equal userId; an
     * attendee whose userId is "-1" also matches when its phone equals the mobile or extension
     * number.
     */
    private void addNonAttendee(CorphbInfo cbi) {
        boolean exist = false;
        if (cbi.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
            return;
        }
        // With no attendees there is nothing to compare, so every non-self result is kept.
        if (meetingAttendees == null || meetingAttendees.isEmpty()) {
            searchResults.add(cbi);
        } else {
            for (Attendee attendee : meetingAttendees) {
                if (StringUtils.isEmpty(attendee.getUserId()) && !StringUtils.isEmpty(attendee.getAttendeeName())
                        && !StringUtils.isEmpty(attendee.getAttendeePhone())
                        && attendee.getAttendeeName().equals(cbi.getUserName()) && (attendee.getAttendeePhone().equals(cbi.getBindingPhone()) ||
                        attendee.getAttendeePhone().equals(cbi.getMobilePhone()) || attendee.getAttendeePhone().equals(cbi.getExtNo()))) {
                    exist = true;
                    break;
                } else if (cbi.getUserId().equals(attendee.getUserId())) {
                    exist = true;
                    break;
                } else if ("-1".equals(attendee.getUserId())){
                    if (StringUtils.isEmpty(attendee.getUserId()) && !StringUtils.isEmpty(attendee.getAttendeeName())
                            && !StringUtils.isEmpty(attendee.getAttendeePhone())
                            && attendee.getAttendeeName().equals(cbi.getUserName()) && attendee.getAttendeePhone().equals(cbi.getBindingPhone())
                            || attendee.getAttendeePhone().equals(cbi.getMobilePhone()) || attendee.getAttendeePhone().equals(cbi.getExtNo())) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                searchResults.add(cbi);
            }
        }
    }

    /**
     * 查询联系人请求
     */
    private void searchContacts(String searchContent) {
        // Whitespace-only input just hides the result list and leaves the previous results in
        // place.
        if ("".equals(searchContent.trim())) {
            listSearch.setVisibility(View.GONE);
        } else {
            // A new search starts again at page 1 with an empty result list and paging re-enabled.
            searchResults.clear();
            listSearch.setVisibility(View.VISIBLE);
            searchKeyword = searchContent;
            pageIndex = 1;
            searchAdapter.setLoadComplete(false);
            // Local database hits are appended first and at once; the server page is appended
            // later in globalCorphInfoSearch, which is also where the adapter gets the list.
            getLocalContactList(ContactDbQuery.queryByKeyword(getActivity(), searchContent));
            searchPresenter.searchGlobalCorphInfoFromFragment(searchKeyword, pageIndex + "", pageSize + "");
        }
    }


    @Override
    public void getUnitList(UnitList unitList) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) Objects.requireNonNull(getActivity())).updateSelect(corphbInfo);
    }

    /**
     * Returns the contacts that match no attendee by both name and mobilePhone1; attendees with no
     * phone or no name never match. With no attendees the same list is returned, not a copy. For
     * example, attendee "Li" with phone 123 removes contact "Li"/123 but keeps "Li"/456.
     */
    public List<Corpinhb> filterAttendees(List<Corpinhb> contactList) {
        List<Corpinhb> exceptAttendeeList = new ArrayList<>();
        if (meetingAttendees == null || meetingAttendees.isEmpty()) {
            return contactList;
        } else if (contactList == null || contactList.isEmpty()) {
            return new ArrayList<>();
        }
        for (Corpinhb contact : contactList) {
            boolean exist = false;
            for (Attendee attendee : meetingAttendees) {
                if (StringUtils.isEmpty(attendee.getAttendeePhone()) || StringUtils.isEmpty(attendee.getAttendeeName())) {
                    continue;
                }
                if (attendee.getAttendeeName().equals(contact.getUserName()) && attendee.getAttendeePhone().equals(contact.getMobilePhone1())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                exceptAttendeeList.add(contact);
            }
        }
        return exceptAttendeeList;
    }

    /**
     * 构建额联系人的A-Z
     */
    public void buildLetterIndex() {
        // One layout object is shared by all letters, each as tall as letterHeight; for a bar
        // measured at 810 px, each of the 27 letters is 30 px high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, letterHeight);
        // Clears earlier letters so that running this again does not add duplicates.
        letter.removeAllViews();
        for (int temp_i = 0; temp_i < letters.length; temp_i++) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(layoutParams);
            textView.setText(letters[temp_i]);
            textView.setPadding(10, 0, 10, 0);
            letter.addView(textView);
        }
    }

    /**
     * Must run after ButterKnife has bound the fields, because it uses them straight away.
     */
    public void initViews() {
        loginUser = Global.getGlobal().getLoginUser();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listCustom.setLayoutManager(manager);
        LinearLayoutManager searchManagetr = new LinearLayoutManager(getContext());
        listSearch.setLayoutManager(searchManagetr);
        searchAdapter = new SearchContactAdapter(getContext());
        searchAdapter.setSelectable(true);
        searchAdapter.setAttendView(this);
        searchAdapter.setLoadMoreListener(this);
        listSearch.setAdapter(searchAdapter);
        // Starts with the empty customContacts list; getCustomList later supplies the real data
        // through setData.
        customAdapter = new CustomAdapter(getContext(), customContacts);
        customAdapter.setAttendView(this);
        customAdapter.setInSelectMode(true);
        listCustom.setAdapter(customAdapter);
        searchPresenter = new AddressBookPresenter(this);
        customPresenter = new CustomPresenter(this);
        // Requests page 1 with up to 1000 entries, so the whole list arrives in one response.
        customPresenter.loadCustomListFromFragment(customPageIndex + "", customPageSize + "");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only Enter key events, and searches on ACTION_UP so each press searches
                // once; returning true also consumes the matching ACTION_DOWN. Editor actions
                // without an event return false.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchContacts(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the results but keeps them in memory until the next
                // search.
                if ("".equals(s.toString().trim())) {
                    listSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        handler = new ActivityHandler(getActivity());
        measureLetterTask = new Runnable() {
            @Override
            public void run() {
                // The bar only has a height after layout, so this runs after a delay and splits
                // the height evenly over the letters.
                letterHeight = letter.getMeasuredHeight() / letters.length;
                buildLetterIndex();
            }
        };

        // Removed in onDestroyView so that it cannot run after the views are gone.
        handler.postDelayed(measureLetterTask, 1500);

        letter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Rows are letterHeight tall: with 30 px rows, y = 95 gives row 3, "D". A drag
                // above the bar to y = -35 gives -1, which the check below rejects.
                int i = (int) (event.getY() / letterHeight);//算出点击的字母

                if (i > -1 && i < letters.length) {//防止越界
                    String key = letters[i];
                    int position = -1;
                    // Finds the first contact with that initial; if there is none, the list does
                    // not scroll and the letter bubble does not appear.
                    for (int temp_i = 0; temp_i < customContacts.size(); temp_i++) {
                        if (customContacts.get(temp_i).getInitial().equals(key)) {
                            position = temp_i;
                            break;
                        }
                    }
                    if (position != -1) {
                        word.setVisibility(View.VISIBLE);
                        word.setText(letters[i]);
                        listCustom.getLayoutManager().scrollToPosition(position);
                    }
                }
                // Releasing the touch hides the letter bubble; returning true keeps the move
                // events coming while the finger drags along the bar.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        letter.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case MotionEvent.ACTION_UP:
                        letter.setBackgroundColor(Color.parseColor("#ffffff"));
                        word.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> allChilds) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> childMemBers) {
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContactList) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContactList, int contactLevel) {
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeans) {
        // Copies only the name and the three phone numbers, with user type 7 and no userId. The
        // rows are appended to searchResults and shown when globalCorphInfoSearch next calls
        // setData.
        List<CorphbInfo> data = new ArrayList<>();
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            for (CorphInfoBean cif : corphInfoBeans) {
                CorphbInfo cb = new CorphbInfo();
                cb.setUserName(cif.getUserName());
                cb.setMobilePhone(cif.getMobilePhone());
                cb.setMobilePhone2(cif.getMobilePhone2());
                cb.setMobilePhone3(cif.getMobilePhone3());
                cb.setUserType(7);

                data.add(cb);
            }
            searchResults.addAll(data);
        }
    }

    @Override
    public void globalSearch(GlobalContact globalContactList) {

    }

    @Override
    public void error(String error) {
        // Falls back to a generic network message when the presenter gives no text.
        searchAdapter.setCorphbList(searchResults);
        searchAdapter.refreshCorphbList(((MeetingAttendActivity) getActivity()).getSelectCorphbInfoList());
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(getContext(), error);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void warn() {
        // Asks for the next page of the same keyword; searchResults is not cleared, so the new
        // page is appended to the earlier ones.
        pageIndex++;
        searchPresenter.searchGlobalCorphInfoFromFragment(searchKeyword, pageIndex + "", pageSize + "");
    }

    @Override
    public void getCustomList(CustomList customList) {
        // Drops current attendees before ContactListConverter processes the list, and re-applies
        // the host's selection even when the list is empty.
        if (customList.getRespCode().equals("000")) {
            List<Corpinhb> customerList = customList.getCustomerList();
            if (customerList != null && customerList.size() > 0) {
                customContacts = filterAttendees(customerList);
                customContacts = ContactListConverter.convert(customContacts);
                customAdapter.setItems(customContacts);
                customAdapter.notifyDataSetChanged();
            }
            List<CorphbInfo> selectedInfos = ((MeetingAttendActivity) getActivity()).getSelectCorphbInfoList();
            customAdapter.markCheckedUsers(selectedInfos);
        } else if (customList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), customList.getRespDesc());
        }
    }

    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void getCustomer(Customer customer) {

    }

    @Override
    public void addCustom(AddCustomResult result) {

    }

    @Override
    public void deleteCustom(BaseBean result, int customerId) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int userId) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; the fragment machinery attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_attend_custom, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so that selection events stop once the view
        // is gone.
        EventBus.getDefault().register(this);
        initViews();
        return rootView;
    }

    /**
     * Receives the selection lists posted on EventBus and updates only the customer list's checks.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selectedInfos) {
        customAdapter.markCheckedUsers(selectedInfos);
    }

    @OnClick({R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_no_edit:
                // Swaps the placeholder for the edit box, focuses it and toggles the soft keyboard
                // open.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    // Restores the placeholder; clearing the text triggers the TextWatcher, which
                    // hides the search list.
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding and unbinds it at once, which nulls the bound view fields and
        // detaches the click listeners.
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(measureLetterTask);
    }
}
