/*
 * Shows the device's phone contacts as a letter-grouped list with a side letter bar, and runs a
 * paged keyword search that merges several sources into one sorted result list. Startup (onCreate,
 * then init) sets up both RecyclerViews, the presenters, the contact permission request and the
 * search box; phone contacts load only once READ_CONTACTS is granted. A search first adds matches
 * from the local query and from cached colleague tables, then chains network callbacks: unit
 * contacts for each CorpFrameWork entry without cached rows, then zongji contacts, then the
 * customer list when localMode is off. Every source appends to the shared contactList, and
 * pageFullFlags records for each source whether it returned a full page, which decides whether the
 * adapter offers more data. pageNo and keyword carry the current search into later pages requested
 * through warn.
 */
package com.talromex.hb.cloud.contacts;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.hjq.permissions.OnPermissionCallback;
import com.library.utils.ContactsUtils;
import com.talromex.listener.WarnListener;
import com.talromex.base.BasicActivity;
import com.talromex.bean.PhoneContact;
import com.talromex.event.StatusHolder;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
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
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.LocalContactAdapter;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.util.LetterIndexUtils;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ContactDbQuery;
import com.talromex.util.ContactSorter;
import com.talromex.util.CorpInfoHelper;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalContactActivity extends BasicActivity implements IAddressBookView, WarnListener, ICustomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_local_contact)
    RecyclerView listLocalContact;
    @BindView(R.id.letter_bar)
    LetterBar letterBar;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.local_no_data)
    TextView localNoData;
    @BindView(R.id.list_search_contact)
    RecyclerView listSearchContact;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.letter)
    LinearLayout letter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    AddressBookPresenter contactPresenter;
    /**
     * Parsed device contacts, rebuilt on every call to loadLocalContacts.
     */
    private List<PhoneContact> phoneContacts;
    private LocalContactAdapter localContactAdapter;
    private SearchContactDbAdapter searchAdapter;
    private LinearLayoutManager layoutManager;
    CustomPresenter globalPresenter;
    /**
     * Accumulated search results from every source, for the current keyword and every page loaded
     * so far. It is cleared only when a new search starts, and it is replaced by ContactSorter's
     * returned list each time a source adds rows.
     */
    private List<CorphInfoBean> contactList = new ArrayList<>();
    /**
     * Raw strings from ContactsUtils, each holding 2 to 4 fields separated by "#"; other shapes are
     * dropped when parsed.
     */
    String[] rawContacts = new String[]{};
    /**
     * Read from the login user in init; the value 4 skips the zongji search.
     */
    int userType;
    /**
     * Enterprise list from MyApplication; its order is the order in which units are searched, both
     * from the DB and over the network.
     */
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();

    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * True when CorpInfoHelper finds cached colleague rows for the login user; it selects the
     * cached-colleague and unit path instead of globalSearch.
     */
    boolean isCorpUser;

    /**
     * One entry per source response on the current page, true when that source returned pageSize
     * rows. If any entry is true, paging stays enabled; for example, responses of 30 and 12 rows
     * give [true, false], so more data is offered.
     */
    List<Boolean> pageFullFlags = new ArrayList<>();
    /**
     * When true, the permission request skips the explanatory dialog, and the zongji response ends
     * the search chain instead of requesting the customer list.
     */
    boolean localMode = true;
    /**
     * Index of the first enterprise with no cached colleague rows, or -1 when none is pending. It
     * is set while searchContacts loops and reset to -1 once searchNextUnit passes the last entry.
     */
    int unitIndex = -1;//某个节点的索引

    /**
     * 1-based page number, reset to 1 for each new keyword and incremented by warn; every source
     * is asked for the same page.
     */
    private int pageNo = 1;
    /**
     * A response with fewer than 30 rows counts as the last page of that source.
     */
    private int pageSize = 30;
    /**
     * Last non-blank search text, reused by chained and paged requests that run after the editor
     * may have changed.
     */
    private String keyword = "";

    /**
     * In localMode the request goes straight through. Otherwise, when the permission is not yet
     * granted, a two-button dialog explains it first; only confirm proceeds, and cancel just shows
     * a toast.
     */
    private void checkContactPermission() {
        if (localMode) {
            requestReadContacts();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                showTwoButtonDialog(getString(R.string.allow_contact_permission, PhoneUtils.getAppName(this)), getString(R.string.allow_contact_permission_content), new TwoButtonListener() {
                    @Override
                    public void onConfirm() {
                        requestReadContacts();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showMessage(LocalContactActivity.this, getString(R.string.cancel_permission));
                    }
                });
            } else {
                requestReadContacts();
            }
        }
    }

    /**
     * Each raw string is split on "#" into 2, 3 or 4 parts, passed in order to PhoneContact, with
     * missing trailing parts set to "". For example, "A#B" becomes PhoneContact("A", "B", "", "").
     * Null strings and other part counts are skipped; the result is lettered, sorted, grouped with
     * header rows and handed to localContactAdapter.
     */
    private void loadLocalContacts() {
        rawContacts = ContactsUtils.getContacts(this);
        phoneContacts = new ArrayList<>();
        for (String rawContact : rawContacts) {
            if (rawContact != null) {
                String[] split = rawContact.split("#");
                if (split.length == 2) {
                    phoneContacts.add(new PhoneContact(split[0], split[1], "", ""));
                } else if (split.length == 3) {
                    phoneContacts.add(new PhoneContact(split[0], split[1], split[2], ""));
                } else if (split.length == 4) {
                    phoneContacts.add(new PhoneContact(split[0], split[1], split[2], split[3]));
                }
            }
        }

        // An empty result only shows the no-data label and leaves the adapter's previous data in
        // place.
        if (phoneContacts.size() == 0) {
            localNoData.setVisibility(View.VISIBLE);
        } else {
            localNoData.setVisibility(View.GONE);

            // The letter taken from userName drives the sort, the header grouping and the
            // letter-bar lookup.
            for (PhoneContact phoneContact : phoneContacts) {
                phoneContact.letter = LetterIndexUtils.getFirstLetter(phoneContact.userName);
            }
            // 根据Letter排序
            Collections.sort(phoneContacts, new Comparator<PhoneContact>() {
                // Orders by letter only and puts "#" after every other letter. For example,
                // letters B, #, A sort to A, B, #. Contacts with the same letter compare as 0, so
                // the stable Collections.sort keeps their order from ContactsUtils.
                @Override
                public int compare(PhoneContact userListBean, PhoneContact userListBean1) {
                    if (userListBean.letter.equals(userListBean1.letter)) {
                        return userListBean.letter.compareTo(userListBean1.letter);
                    } else {
                        if ("#".equals(userListBean.letter)) {
                            return 1;
                        } else if ("#".equals(userListBean1.letter)) {
                            return -1;
                        } else {
                            return userListBean.letter.compareTo(userListBean1.letter);
                        }
                    }
                }
            });
            // groupByLetter depends on this sorted order, because it starts a new header each time
            // the letter changes.
            List<PhoneContact> phoneContactList = groupByLetter(phoneContacts);
            // 通讯录列表加载
            localContactAdapter.setContacts(phoneContactList);
            localContactAdapter.notifyDataSetChanged();
        }
    }

    private void initPresenters() {
        contactPresenter = new AddressBookPresenter(this);
        globalPresenter = new CustomPresenter(this);
    }

    /**
     * While a letter is held, the tvLetter overlay shows it at 0.7 alpha. On release, the overlay
     * fades over 500 ms and is hidden when the animation ends, and the list jumps to the first row
     * whose letter is at or after the released one.
     */
    private void initLetterBar() {
        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(String firstLetter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setAlpha(0.7f);
                tvLetter.setText(firstLetter);
            }

            @Override
            public void onLetterReleased(String firstLetter) {
                tvLetter.animate()
                        .alpha(0)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                tvLetter.setVisibility(View.GONE);
                            }
                        });
                int position = findLetterPosition(firstLetter, localContactAdapter.getContacts());
                // A result of 0 means the target is already the top row, so no scroll is made.
                // Otherwise the list scrolls to the top first; 300 ms later, on a main-thread
                // Handler, scrollToPositionWithOffset puts the target row at the top edge.
                if (position != 0) {
                    listLocalContact.scrollToPosition(0);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Uses BasicActivity's requestPermissions with an OnPermissionCallback. Its onGranted loads the local
     * contacts, and its onDenied shows one of two toasts chosen by never.
     */
    private void requestReadContacts() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                loadLocalContacts();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ToastUtil.showMessage(LocalContactActivity.this, getString(R.string.permission_denied_never_show));
                } else {
                    ToastUtil.showMessage(LocalContactActivity.this, getString(R.string.permission_denied));
                }
            }
        });
    }

    /**
     * Blank text restores the phone list and hides the search views. Any other text starts a fresh
     * search at page 1, with contactList, pageFullFlags and the adapter's no-more-data state all
     * reset before the sources are queried.
     */
    private void searchContacts(String keyWord) {
        if ("".equals(keyWord.trim())) {
            listLocalContact.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
        } else {
            listLocalContact.setVisibility(View.GONE);
            listSearchContact.setVisibility(View.VISIBLE);

            keyword = keyWord;
            searchAdapter.setBottomVisible(false);
            pageNo = 1;
            unitIndex = -1;
            contactList.clear();
            pageFullFlags.clear();

            // 先搜索本地通讯录
            List<CorphInfoBean> localContactList = ContactDbQuery.query(currentActivity, keyWord);
            // Local DB matches are added first and record no page flag, so they never affect
            // whether more pages are offered.
            getLocalContactList(localContactList);

            // 再网络搜索同事通讯录
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                if (isCorpUser) {
                    // 先搜索云端同事通讯录
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        // For each enterprise with cached rows, a LIKE "%keyword%" query on name,
                        // mobile or NameJianpin is run, limited to the login user and entId. Each
                        // row's department name is filled from the cached framework row with the
                        // same deptCode. Enterprises without cached rows are not queried here;
                        // only the first such index is kept in unitIndex.
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(i);
                        if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) > 0) {
                            List<CorphInfoBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.UserName.like("%" + keyWord + "%"),
                                            CorphInfoBeanDao.Properties.MobilePhone.like("%" + keyWord + "%"),
                                            CorphInfoBeanDao.Properties.NameJianpin.like("%" + keyWord + "%"))
                                    .list();

                            List<CorphInfoBean> userList = new ArrayList<>();

                            for (CorphInfoBean corphInfoBean : list) {
                                String deptCode = corphInfoBean.getDeptCode();
                                List<CorpFrameWorkBean> list1 = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                                                CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()),
                                                CorpFrameWorkBeanDao.Properties.DeptCode.eq(deptCode))
                                        .list();
                                // With no framework row for the deptCode, the bean keeps whatever
                                // deptName it already had.
                                if (list1.size() > 0) {
                                    corphInfoBean.setDeptName(list1.get(0).getDeptName());
                                }
                                userList.add(corphInfoBean);
                            }
                            // Appended and re-sorted at once, before any network request is made.
                            getUnitContactListByDb(userList);
                        } else {
                            if (unitIndex == -1) {
                                unitIndex = i;
                            }
                        }
                    }
                    // Only the first uncached enterprise is requested here, and its callback
                    // continues through searchNextUnit, so network requests run one at a time in
                    // list order. For example, with 3 entries where only index 1 is uncached,
                    // indexes 0 and 2 come from the DB; index 1 is fetched, then searchNextUnit(1)
                    // skips index 2 and moves on to zongji.
                    if (unitIndex != -1) {
                        showLoading();
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(unitIndex);
                        contactPresenter.loadUnitContacts(corpFrameWork.getEntId(), keyWord, pageNo, pageSize, unitIndex);
                    } else {
                        // 搜索总机联系人
                        if (userType != 4) {
                            // With no uncached enterprise, the chain starts directly at zongji,
                            // without the loading indicator, unless userType is 4.
                            contactPresenter.loadZongjiContacts("" + pageNo, "" + pageSize, keyword);
                        }
                    }
                } else {
                    // Users without cached colleague data, or with no enterprises, get a single
                    // globalSearch, answered in globalSearch.
                    contactPresenter.searchGlobalContacts(keyWord, "" + pageNo, "" + pageSize);
                }
            } else {
                contactPresenter.searchGlobalContacts(keyWord, "" + pageNo, "" + pageSize);
            }
        }
    }

    /**
     * 根据首字母进行分组
     */
    private List<PhoneContact> groupByLetter(List<PhoneContact> phoneContacts) {
        List<PhoneContact> showList = new ArrayList<>();
        String currentTitle = "";
        if (phoneContacts != null && phoneContacts.size() > 0) {
            currentTitle = phoneContacts.get(0).letter;
        }
        showList.add(new PhoneContact(currentTitle));
        for (PhoneContact phoneContact : phoneContacts) {
            if (!currentTitle.equals(phoneContact.letter)) {
                showList.add(new PhoneContact(phoneContact.letter));
                currentTitle = phoneContact.letter;
            }
            showList.add(phoneContact);
        }
        return showList;
    }

    /**
     * Letter bar item click
     *
     * @return recycler view scroll position offset
     */
    public int findLetterPosition(String firstLetter, List<PhoneContact> phoneContactList) {
        int position = 0;
        if (phoneContactList != null) {
            for (int i = 0; i < phoneContactList.size(); i++) {
                PhoneContact userListBean = phoneContactList.get(i);
                if (userListBean.letter.equals(firstLetter) || userListBean.letter.compareTo(firstLetter) > 0) {
                    return i;
                }
                position++;
            }
        }
        return position;
    }

    /**
     * Last step of the chain when localMode is off, so it decides no-more-data from every flag
     * recorded on this page. On "000", customers become CorphInfoBean rows with userType 5; duty,
     * dept and company are copied only when non-empty. "006" forces logout, and any other code
     * shows the response description.
     */
    @Override
    public void searchCustomerList(CustomList customListResult) {
        if (customListResult.getRespCode().equals("000")) {
            // 解析联系人列表
            List<CorphInfoBean> userList = new ArrayList<>();
            if (customListResult.getCustomerList() != null) {
                for (Corpinhb customer : customListResult.getCustomerList()) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserId(customer.getCustId());
                    corphInfoBean.setUserType(5);
                    corphInfoBean.setMobilePhone(customer.getMobilePhone1());
                    corphInfoBean.setUserName(customer.getUserName());
                    if (!TextUtils.isEmpty(customer.getDuty())) {
                        corphInfoBean.setPosition(customer.getDuty());
                    }
                    if (!TextUtils.isEmpty(customer.getDept())) {
                        corphInfoBean.setDeptName(customer.getDept());
                    }
                    if(!TextUtils.isEmpty(customer.getCompanyName())) {
                        corphInfoBean.setEntName(customer.getCompanyName());
                    }
                    userList.add(corphInfoBean);
                }
            }
            // 检查是否是最后一页
            if (userList.size() > 0) {
                // A page shorter than pageSize marks this source as finished, for example 12 of 30
                // rows.
                if (userList.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                noData.setVisibility(View.GONE);
                contactList.addAll(userList);
                // 通讯录排序
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                // 当前页码的搜索结果为空
                pageFullFlags.add(false);
            }
            // Paging stays enabled if any source on this page returned a full page.
            if (pageFullFlags.contains(true)) {
                searchAdapter.setBottomVisible(false);
            } else {
                searchAdapter.setBottomVisible(true);
            }
            // The no-data label appears only when no source, local ones included, found anything.
            if (contactList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            }
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        } else if (customListResult.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customListResult.getRespDesc());
        }
    }

    @Override
    public void getCustomer(Customer customer) {

    }

    /**
     * Adapters are created before checkContactPermission, because a granted permission can load
     * contacts into localContactAdapter straight away. userType, corpFrameWorks and isCorpUser are
     * set before any search can run. EventBus registration here pairs with unregister in
     * onDestroy.
     */
    protected void init() {
        tvTitle.setText(getString(R.string.local_contact));
        userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        corpFrameWorks = MyApplication.getApplicationInstance().getCorpList();

        // 本地通讯录列表初始化
        layoutManager = new LinearLayoutManager(this);
        listLocalContact.setLayoutManager(layoutManager);
        localContactAdapter = new LocalContactAdapter(this);
        listLocalContact.setAdapter(localContactAdapter);

        // 搜索通讯录列表初始化
        listSearchContact.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        searchAdapter.setLoadMoreListener(this);
        listSearchContact.setAdapter(searchAdapter);

        if(CorpInfoHelper.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            isCorpUser = true;
        } else {
            isCorpUser = false;
        }
        initPresenters();

        checkContactPermission();
        initLetterBar();

        // Searches only on the Enter key-up. The Enter key-down is also consumed (true), so the
        // search runs once per press; null events and other keys return false.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            LogUtil.logDebug("onEditorAction", "onEditorAction");
                            searchContacts(v.getText().toString());
                        }
                        return true;
                    }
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

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString();
                if ("".equals(keyWord.trim())) {
                    listLocalContact.setVisibility(View.VISIBLE);
                    listSearchContact.setVisibility(View.GONE);
                    noData.setVisibility(View.GONE);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Appends, re-sorts and refreshes the adapter; null or empty input changes nothing.
     * searchContacts also calls it directly with the local query result.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> localContactList) {
        if (localContactList != null && localContactList.size() > 0) {
            contactList.addAll(localContactList);
            // 通讯录排序
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same merge for the colleague rows read from the cached tables; no page flag is recorded.
     */
    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> unitContactList) {
        if (unitContactList != null && unitContactList.size() > 0) {
            contactList.addAll(unitContactList);
            // 通讯录排序
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records one page flag for this unit, then appends and sorts its rows. searchNextUnit runs
     * after every response code, so the chain always moves on to the next enterprise or to zongji.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact unitContactResult, int unit) {
        if (unitContactResult.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = unitContactResult.getUserList();
            if (userList != null && userList.size() > 0) {
                // 检查是否是最后一页
                if (userList.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                noData.setVisibility(View.GONE);
                contactList.addAll(userList);
                // 通讯录排序
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                // 当前页码的搜索结果为空
                pageFullFlags.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (unitContactResult.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(LocalContactActivity.this, unitContactResult.getRespDesc());
        }
        searchNextUnit(unit);
    }

    /**
     * Recursively skips enterprises that have cached rows, since those were read from the DB, and
     * requests the next uncached one, passing its index so the callback resumes from there. Past
     * the last entry, unitIndex returns to -1 and the chain moves to zongji, or, when userType is
     * 4, ends here by dismissing loading and setting no-more-data from the flags. For example,
     * with 3 entries, unit 2 fails 2 < 2 and ends the chain.
     */
    public void searchNextUnit(int unit) {
        if (unit < corpFrameWorks.size() - 1) {
            int nextUnitIndex = unit + 1;
            CorpFrameWork corpFrameWork = corpFrameWorks.get(nextUnitIndex);
            if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) > 0) {
                searchNextUnit(nextUnitIndex);
            } else {
                contactPresenter.loadUnitContacts(corpFrameWork.getEntId(), keyword, pageNo, pageSize, nextUnitIndex);
            }
        } else {
            unitIndex = -1;
            // 搜索总机联系人
            if (userType != 4) {
                contactPresenter.loadZongjiContacts("" + pageNo, "" + pageSize, keyword);
            } else {
                dismissLoading();
                if (pageFullFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses the loading indicator that the unit requests may have shown. In localMode the
     * chain ends here; otherwise searchCustomerList is requested with the same page and keyword,
     * and that response decides paging.
     */
    @Override
    public void getZongjiContactList(ZongjiContact zongjiContactResult) {
        dismissLoading();
        if (zongjiContactResult.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = zongjiContactResult.getUserList();
            if (userList != null && userList.size() > 0) {
                // 检查是否是最后一页
                if (userList.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                noData.setVisibility(View.GONE);
                contactList.addAll(userList);
                // 通讯录排序
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                // 当前页码的搜索结果为空
                pageFullFlags.add(false);
            }
            if (localMode) {
                if (pageFullFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            } else {
                globalPresenter.searchCustomers("" + pageNo, "" + pageSize, keyword);
            }
        } else if (zongjiContactResult.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(LocalContactActivity.this, zongjiContactResult.getRespDesc());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any presenter failure dismisses loading and shows msg, or network_error_1 when msg is empty;
     * the search chain does not continue from here.
     */
    @Override
    public void error(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    /**
     * Handles request code 1 apart from the OnPermissionCallback: granted loads the phone contacts, and
     * denied shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.decline_permission), Toast.LENGTH_SHORT).show();
            } else {
                loadLocalContacts();
            }
        }
    }

    /**
     * tv_cancel and v_no_edit switch between the collapsed search bar and the editor, each acting
     * only while its own view is visible. Clearing the text on cancel fires afterTextChanged,
     * which restores the phone list.
     */
    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.v_no_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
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
            case R.id.v_no_edit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    //打开软键盘
                    InputMethodManager inputManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggling here brings up the keyboard for the editor that just took focus.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    // 按当前关键字重新搜索
    @Subscribe
    public void refreshData(StatusHolder statusHolder) {
        // Any StatusHolder event reruns the search from page 1 with the trimmed editor text; blank
        // text just restores the phone list.
        String keyWord = etSearch.getText().toString().trim();
        searchContacts(keyWord);
    }

    /**
     * Keeps no pageFullFlags: a short page or an empty page sets no-more-data directly. An empty
     * first page shows the no-data label only when contactList is empty; if local DB rows were
     * already found, the label stays hidden.
     */
    @Override
    public void globalSearch(GlobalContact globalContactResult) {
        if (globalContactResult.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContactResult.getUserList();
            if (userList != null && userList.size() > 0) {
                noData.setVisibility(View.GONE);
                contactList.addAll(userList);
                // 通讯录排序
                contactList = ContactSorter.sort(contactList);
                if (userList.size() < pageSize) {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.setItems(contactList);
            } else {
                // 搜索结果为空
                if (pageNo == 1) {
                    if (contactList.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        searchAdapter.setBottomVisible(true);
                    }
                } else {
                    searchAdapter.setBottomVisible(true);
                }
            }
            searchAdapter.notifyDataSetChanged();
        } else if (globalContactResult.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(LocalContactActivity.this, globalContactResult.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalContactResult) {

    }

    /**
     * Called through WarnListener by searchAdapter, set in init, to load the next page. pageNo
     * increases and the flags clear, but contactList is kept so new rows append; local DB and
     * cached colleague results are not queried again. For corp users, enterprise 0 is requested
     * when it has no cached rows, otherwise searchNextUnit(0) moves on to the next uncached unit
     * or zongji, and the chain continues through searchNextUnit.
     */
    @Override
    public void warn() {
        // 分页查询
        pageNo++;
        pageFullFlags.clear();

        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            if (isCorpUser) {
                // 先搜索云端同事通讯录
                CorpFrameWork corpFrameWork = corpFrameWorks.get(0);
                if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) <= 0) {
                    showLoading();
                    contactPresenter.loadUnitContacts(corpFrameWork.getEntId(), keyword, pageNo, pageSize, 0);
                } else {
                    showLoading();
                    searchNextUnit(0);
                }
            } else {
                contactPresenter.searchGlobalContacts(keyword, "" + pageNo, "" + pageSize);
            }
        } else {
            contactPresenter.searchGlobalContacts(keyword, "" + pageNo, "" + pageSize);
        }
    }

    @Override
    public void getUnitList(UnitList unitListResult) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> childDeptList) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMemberResult) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> childDeptMemberList) {

    }



    @Override
    public void getCustomList(CustomList customListResult) {

    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void deleteCustom(BaseBean deleteCustomResult, int position) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {

    }
}
