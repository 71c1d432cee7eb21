/*
 * Shows one corporate unit's or department's contacts in a tabbed pager, and switches to a search
 * list that merges results from the local greenDAO database and from several network sources.
 * onCreate reads the "corpFrameWork" extra, then init creates the presenters, builds the tabs and
 * registers on EventBus. performSearch resets the shared search state, adds local hits, then
 * either runs a global search or walks corpFrameWorks. Units without local rows are loaded over
 * the network one after another through getUnitContactListByNetWork and searchNextUnit, ending
 * with loadZongjiContacts and, off the root page, a customer search. contactList collects every
 * result and is re-sorted after each batch. pageHasMore collects one flag per network answer and
 * decides whether the adapter's bottom view is shown.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.listener.WarnListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.ManagerDeptPresenter;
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
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.event.StatusHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.FrageStatePagerAdapter;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hb.cloud.contacts.fragment.ContactDefaultOrderFragment;
import com.talromex.hb.cloud.contacts.fragment.ContactPinYinFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.util.ToastUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.ContactUtils.CorpInfoHelper;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenters call back into the overridden view methods on this activity, and the search
 * adapter calls warn() through WarnListener to ask for the next page.
 */
public class PeopleContactActivity extends BasicActivity implements IAddressBookView,
        WarnListener, ICustomView, IManagerDeptView {

    @BindView(R.id.vp_view)
    TabViewPager vpView;
    @BindView(R.id.lv_search)
    RecyclerView lv_search;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.manager)
    RelativeLayout manager;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.search_no_data)
    TextView searchNoData;
    @BindView(R.id.v_no_edit)
    View noEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_meeting_list_title)
    LinearLayout rlMeetingListTitle;
    @BindView(R.id.tv_title)
    TextView tvTitleMeet;


    /**
     * Pages given to FrageStatePagerAdapter in this order, so index 0 is the first tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ContactPinYinFragment pinYinFragment;
    private ContactDefaultOrderFragment defaultOrderFragment;
    private SearchContactDbAdapter searchAdapter;
    /**
     * Results for the current keyword from every source; it is cleared only in performSearch and
     * replaced by the list ContactSorter.sort returns, so each batch passes the new reference to
     * the adapter again.
     */
    private List<CorphInfoBean> contactList = new ArrayList<>();
    /**
     * Copied from the unit's type in onCreate and left at 0 when there is no extra; 0 builds a
     * single pinyin tab, any other value builds two tabs.
     */
    private int addressType;


    /**
     * Read from the intent extra in onCreate; initTabs reads its dept name before any null check,
     * so the activity needs this extra to open.
     */
    private CorpFrameWork corpFrameWork;
    /**
     * Unit list from the application; search walks it in this order, and an index into it is the
     * position passed to loadUnitContacts and handed back to searchNextUnit.
     */
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * listPageNo and listPageSize are used only by the child-department reload in
     * onActivityResult.
     */
    int listPageNo = 1;// 页码
    int listPageSize = 30;// 每页请求数量
    /**
     * One flag per network answer in the current round: true when that source returned a full
     * page. If any flag is true the bottom view stays hidden; the list is cleared at each new
     * search and at each next page.
     */
    List<Boolean> pageHasMore = new ArrayList<>();

    AddressBookPresenter addressBookPresenter;
    CustomPresenter customPresenter;
    ManagerDeptPresenter managerPresenter;
    /**
     * Set in init from the login user; 0 brings the title row back when the search text is
     * cleared, and 4 skips the loadZongjiContacts step.
     */
    private int userType;
    /**
     * Set only when the unit type is 1, and used as a filter in init's count queries.
     */
    String entId;
    /**
     * Set by globalSearch when a page comes back short or empty; performMore then stops asking for
     * further global pages.
     */
    boolean noMoreData ;

    /**
     * Called once the manager permission is known: directly from initTabs, or later from
     * getManagerList, so hasManagerPermission is final by the time it is put into the bundle.
     */
    private void setupViews() {
        if (addressType == 0) {
            pinYinFragment = new ContactPinYinFragment();
            Bundle bundle = getIntent().getExtras();
            // The permission flag is added only off the root page; on the root page the fragments
            // get the extras unchanged.
            if (!isRootPage) {
                bundle.putBoolean("hasManagerPermission", hasManagerPermission);
            }
            // Only the single-tab case receives addressType.
            bundle.putInt("addressType", addressType);
            pinYinFragment.setArguments(bundle);
            fragments.add(pinYinFragment);
        } else {
            pinYinFragment = new ContactPinYinFragment();
            defaultOrderFragment = new ContactDefaultOrderFragment();
            Bundle bundle = getIntent().getExtras();
            if(!isRootPage){
                bundle.putBoolean("hasManagerPermission",hasManagerPermission);
            }
            // Both fragments receive the same Bundle instance.
            pinYinFragment.setArguments(bundle);
            defaultOrderFragment.setArguments(bundle);
            // The default-order fragment is added first so that it lines up with the first title,
            // default_order, set in setupViewPager.
            fragments.add(defaultOrderFragment);
            fragments.add(pinYinFragment);

        }

        FrageStatePagerAdapter adapter = new FrageStatePagerAdapter(getSupportFragmentManager(), fragments);
        vpView.setAdapter(adapter);


        // Tapping the placeholder swaps it for the edit field, focuses it and toggles the soft
        // keyboard; the visibility check ignores taps while the field is already shown.
        noEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noEdit.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text below fires afterTextChanged, which is what brings the pager
                // back.
                noEdit.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                etSearch.setText("");
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only on the Enter key's ACTION_UP. Both the down and up events return
                // true so the editor does not handle Enter itself. Actions delivered without a
                // KeyEvent return false and start no search.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        LogUtil.logDebug("onEditorAction", "onEditorAction");
                        performSearch(v.getText().toString());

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
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty text is acted on; typing does not search live, a search needs
                // Enter.
                if (TextUtils.isEmpty(s.toString())) {
                    vpView.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    if (userType == 0) {
                        rlMeetingListTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 向上拉列表时加载下一页
        searchAdapter = new SearchContactDbAdapter(currentActivity);
        // Scrolling the results to the end makes the adapter call warn(), which runs performMore.
        searchAdapter.setLoadMoreListener(this);
        lv_search.setLayoutManager(new LinearLayoutManager(this));
        lv_search.setAdapter(searchAdapter);
    }

    private void setupViewPager() {
        if (addressType == 0) {
            vpView.hideTabHost();
        } else {
            // Each tab gets half the screen width, e.g. a 1080 px wide screen gives two 540 px
            // tabs.
            String[] array = new String[]{getString(R.string.default_order), getString(R.string.name_order)};
            vpView.setTabTitles(array, getResources().getDisplayMetrics().widthPixels / 2);
        }
    }


    /**
     * The presenters must exist before initTabs, since initTabs may call
     * managerPresenter.requestManagerList.
     */
    protected void init() {
        addressBookPresenter = new AddressBookPresenter(this);
        customPresenter = new CustomPresenter(this);
        managerPresenter = new ManagerDeptPresenter(this);
        initTabs();
        userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        corpFrameWorks = MyApplication.getApplicationInstance().getCorpList();
        // Any locally stored contact for this user marks a local user, which makes performSearch
        // check unit by unit instead of using the global search.
        if (CorpInfoHelper.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            isLocalUser = true;
        } else {
            isLocalUser = false;
        }

        // The title row is shown for no unit or type 0; other types hide it and drop manager
        // permission.
        if (corpFrameWork == null || corpFrameWork.getCorpFrameWorkType() == 0) {
            rlMeetingListTitle.setVisibility(View.VISIBLE);
        } else {
            rlMeetingListTitle.setVisibility(View.GONE);
            hasManagerPermission = false;

            long number = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where
                    (CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                            CorphInfoBeanDao.Properties.EntId.eq(entId)
                    ).count();
            long total = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorpFrameWorkBeanDao.Properties.EntId.eq(entId),
                            CorpFrameWorkBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode())).count();

            if (total <= 0) {
                int i = number < 0 ? -1 : number == 0 ? 0 : 1;
            }

        }
        // Registers refreshData for StatusHolder events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * There are three paths. On the root page the views are built at once, with the manager bar
     * hidden unless userType is 0. Off the root page with addressType 0 and userType 0, building
     * waits for getManagerList. Every other case builds at once.
     */
    private void initTabs() {
        tvTitleMeet.setText(corpFrameWork.getDeptName());
        vpView.showLine();
        setupViewPager();
        if (isRootPage) {
            if (loginUser.getCorphbInfo().getUserType() != 0) {
                manager.setVisibility(View.GONE);
            }
            setupViews();
        } else {
            if (addressType == 0) {
                if (loginUser.getCorphbInfo().getUserType() == 0) {
                    managerPresenter.requestManagerList();
                } else {
                    manager.setVisibility(View.GONE);
                    setupViews();
                }
            } else {
                setupViews();
            }
        }
    }

    /**
     * An empty keyword only restores the pager; otherwise the search state is reset and a new
     * round of sources is started.
     */
    private void performSearch(String searchKeyword) {
        if (TextUtils.isEmpty(searchKeyword)) {
            vpView.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            rlMeetingListTitle.setVisibility(View.VISIBLE);
        } else {
            vpView.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            rlMeetingListTitle.setVisibility(View.GONE);
            // Resetting the list, page and flags here means results from the previous keyword
            // never mix with the new ones.
            contactList.clear();
            this.searchKeyword = searchKeyword;
            searchPageNo = 1;
            searchAdapter.setBottomVisible(false);
            pageHasMore.clear();
            noMoreData = false;
            // Cached matches from ContactDbQuery are added first, before any unit or network
            // source.
            List<CorphInfoBean> cacheContacts = ContactDbQuery.queryContacts(currentActivity,
                    searchKeyword);
            getLocalContactList(cacheContacts);
            // With no units, or when the user has no local rows, one paged global search replaces
            // the per-unit walk.
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                if (!isLocalUser) {
                    addressBookPresenter.searchGlobalContacts(searchKeyword, ""
                            + searchPageNo, "" + searchPageSize);
                } else {
                    // Index of the first unit without local rows, or -1. For units A (local), B
                    // (none), C (local): A and C are answered from the database inside this loop,
                    // pos becomes 1 and B is requested. B's callback calls searchNextUnit(1),
                    // which skips C because it has local rows, then reaches the end and loads
                    // Zongji contacts.
                    int pos = -1;
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        CorpFrameWork corpFrameWork = corpFrameWorks
                                .get(i);
                        long r = CorpInfoHelper.countByEnt(loginUser.getCorphbInfo().getUserId(),
                                corpFrameWork.getEntId());
                        if (r > 0) {// 需要从数据库查询
                            // greenDAO ANDs the where conditions with the single whereOr group, so
                            // this matches the user's contacts in this unit whose name, mobile or
                            // NameJianpin contains the keyword.
                            List<CorphInfoBean> corphInfoBeans = MyApplication
                                    .getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                                    .queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser
                                                    .getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.EntId
                                                    .eq(corpFrameWork.getEntId()))
                                    .whereOr(
                                            CorphInfoBeanDao.Properties.UserName
                                                    .like("%"
                                                            + searchKeyword
                                                            + "%"),
                                            CorphInfoBeanDao.Properties.MobilePhone
                                                    .like("%"
                                                            + searchKeyword
                                                            + "%"),
                                            CorphInfoBeanDao.Properties.NameJianpin
                                                    .like("%"
                                                            + searchKeyword
                                                            + "%")
                                    ).list();

                            List<CorphInfoBean> newsCorphInfoBeans = new ArrayList<>();
                            for (CorphInfoBean corphInfoBean : corphInfoBeans) {
                                // One lookup per contact fills in the department name from the
                                // first matching dept row; with no match the contact keeps the
                                // name it was stored with.
                                List<CorpFrameWorkBean> deptDbBeans = MyApplication
                                        .getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao()
                                        .queryBuilder()
                                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser
                                                        .getCorphbInfo().getUserId()),
                                                CorpFrameWorkBeanDao.Properties.EntId
                                                        .eq(corpFrameWork.getEntId()),
                                                CorpFrameWorkBeanDao.Properties.DeptCode
                                                        .eq(corphInfoBean.getDeptCode()))
                                        .list();
                                if (deptDbBeans.size() > 0) {
                                    corphInfoBean.setDeptName(deptDbBeans.get(0).getDeptName());
                                }
                                newsCorphInfoBeans.add(corphInfoBean);
                            }
                            // Database hits are added at once; only units without local rows go
                            // through the network chain.
                            getUnitContactListByDb(newsCorphInfoBeans);
                        } else {// 需要网络查询
                            if (pos == -1) {
                                pos = i;
                            }
                        }
                    }
                    // Every unit was served locally; for userType 4 nothing more is requested in
                    // this branch.
                    if (pos == -1) {// 所有需要网络都查询过了
                        if (userType != 4) {
                            addressBookPresenter.loadZongjiContacts("" + searchPageNo, ""
                                    + searchPageSize, searchKeyword);
                        }
                    } else {
                        // The loading view is dismissed by getZongjiContactList, by error, or by
                        // searchNextUnit when it finishes for userType 4.
                        showLoading();
                        // 需要从网络获取数据
                        CorpFrameWork corpFrameWork = corpFrameWorks
                                .get(pos);
                        addressBookPresenter.loadUnitContacts(corpFrameWork.getEntId(),
                                searchKeyword, searchPageNo, searchPageSize, pos);
                    }
                }
            } else {
                addressBookPresenter.searchGlobalContacts(searchKeyword, ""
                        + searchPageNo, "" + searchPageSize);
            }
        }
    }

    /**
     * count is the index of the unit that just answered. Units with local rows are skipped
     * recursively because performSearch already added them. Past the last index, for example count
     * 2 of 3 units, the round ends with the Zongji step or, for userType 4, by settling the bottom
     * view from pageHasMore.
     */
    public void searchNextUnit(int count) {
        if (count < corpFrameWorks.size() - 1) {
            CorpFrameWork corpFrameWork = corpFrameWorks.get(count + 1);
            long r = CorpInfoHelper.countByEnt(loginUser.getCorphbInfo().getUserId(),
                    corpFrameWork.getEntId());
            if (r > 0) {// 需要从数据库查询
                searchNextUnit(count + 1);
            } else {// 需要从网络获取数据
                addressBookPresenter.loadUnitContacts(corpFrameWork.getEntId(),
                        searchKeyword, searchPageNo, searchPageSize, count + 1);
            }
        } else {
            if (userType != 4) {
                addressBookPresenter.loadZongjiContacts("" + searchPageNo, ""
                        + searchPageSize, searchKeyword);
            } else {
                dismissLoading();
                if (pageHasMore.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();

            }
        }
    }

    //获取下一页，查询更多
    private void performMore() {
        // The page number advances before the noMoreData check, and the same number is used by
        // every source in the next round.
        searchPageNo++;
        pageHasMore.clear();
        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            if (!isLocalUser) {
                if(noMoreData){
                    return;
                }else{
                    addressBookPresenter.searchGlobalContacts(searchKeyword, ""
                            + searchPageNo, "" + searchPageSize);
                }

            } else {

                // The first unit's next page is loaded when it has no local rows; otherwise
                // searchNextUnit(0) moves on to the next unit without local rows or to the Zongji
                // step, and the callback chain continues with this page number.
                CorpFrameWork corpFrameWork = corpFrameWorks.get(0);
                long r = CorpInfoHelper.countByEnt(loginUser.getCorphbInfo().getUserId(),
                        corpFrameWork.getEntId());
                showLoading();
                if (r > 0) {// 需要从数据库查询
                    searchNextUnit(0);
                } else {// 需要从网络获取数据
                    addressBookPresenter.loadUnitContacts(corpFrameWork.getEntId(),
                            searchKeyword, searchPageNo, searchPageSize, 0);
                }

            }
        } else {
            if(noMoreData){
                return;
            }else {
                addressBookPresenter.searchGlobalContacts(searchKeyword, ""
                        + searchPageNo, "" + searchPageSize);
            }
        }
    }

    /**
     * Reached after adding a department (see onActivityResult). When the unit now has child
     * departments, it opens DeptContActivity with the same unit and permission and closes this
     * screen.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember deptAndMember) {
        if (deptAndMember.getRespCode().equals("000")) {
            List<CorpFrameWork> childList = deptAndMember.corpFrameWorkList;
            if (childList != null && childList.size() > 0) {
                Intent intent = new Intent(currentActivity, DeptContActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("corpFrameWork", corpFrameWork);
                intent.putExtras(bundle);
                intent.putExtra("hasDeptManagerPermission", hasManagerPermission);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void addCustom(AddCustomResult result) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
        // Only "000" is read as data, "006" forces a logout, and any other code shows respDesc.
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> corphInfoBeans = globalContact.getUserList();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(corphInfoBeans);
                contactList = ContactSorter.sort(contactList);
                // A page shorter than searchPageSize, e.g. 12 of 30, ends the global paging and
                // shows the bottom view.
                if(corphInfoBeans.size() < searchPageSize){
                    noMoreData =true;
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.setItems(contactList);
            } else{
                // An empty first page shows the no-data text only when no local hits were added
                // either.
                if(searchPageNo == 1){
                    if(contactList.size() == 0 ){
                        searchNoData.setVisibility(View.VISIBLE);
                    }else{
                        searchNoData.setVisibility(View.GONE);
                        searchAdapter.setBottomVisible(true);
                    }
                }else{
                    searchAdapter.setBottomVisible(true);
                }
                noMoreData =true;
            }
            searchAdapter.notifyDataSetChanged();
        } else if (globalContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, globalContact.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalContact) {

    }


    @Override
    public void getCustomList(CustomList list) {

    }

    /**
     * Last step of a round off the root page: customers are turned into CorphInfoBean entries with
     * userType 5, then the bottom view is settled from every flag collected in this round.
     */
    @Override
    public void searchCustomerList(CustomList customList) {
        if (customList.getRespCode().equals("000")) {
            List<CorphInfoBean> corphInfoBeans = new ArrayList<>();
            if (customList.getCustomerList() != null) {
                for (Corpinhb corpinhb : customList.getCustomerList()) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserId(corpinhb.getCustId());
                    corphInfoBean.setUserType(5);
                    corphInfoBean.setMobilePhone(corpinhb.getMobilePhone1());
                    corphInfoBean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty())) {
                        corphInfoBean.setPosition(corpinhb.getDuty());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getDept())) {
                        corphInfoBean.setDeptName(corpinhb.getDept());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName())) {
                        corphInfoBean.setEntName(corpinhb.getCompanyName());
                    }
                    corphInfoBeans.add(corphInfoBean);
                }
            }
            if (corphInfoBeans.size() > 0) {
                if (corphInfoBeans.size() < searchPageSize) {// 此公司查询已经没有更多了
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(corphInfoBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                pageHasMore.add(false);
            }
            // The bottom view is shown only when no source in this round returned a full page.
            if (pageHasMore.contains(true)) {
                searchAdapter.setBottomVisible(false);
            } else {
                searchAdapter.setBottomVisible(true);
            }
            if (contactList.size() == 0) {
                searchNoData.setVisibility(View.VISIBLE);
            }
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        } else if (customList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customList.getRespDesc());
        }
    }


    /**
     * Hides the loading view and shows the given message, or the network_error_1 text when the
     * message is empty.
     */
    @Override
    public void error(String errorMsg) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showMessage(this, errorMsg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> cacheContacts) {
        // Null or empty input is ignored so the adapter is not refreshed for nothing.
        if (cacheContacts != null && cacheContacts.size() > 0) {
            contactList.addAll(cacheContacts);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private int searchPageNo = 1;
    /**
     * One page size shared by all sources; a source is taken as exhausted when it returns fewer
     * rows than this.
     */
    private int searchPageSize = 30;
    boolean isLocalUser;
    /**
     * Kept so that performMore and searchNextUnit can repeat the current query on later pages and
     * units.
     */
    private String searchKeyword = "";

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
        // Loading is hidden first, because this is the last network step on the root page.
        dismissLoading();
        if (zongjiContact.getRespCode().equals("000")) {
            List<CorphInfoBean> corphInfoBeans = zongjiContact.getUserList();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                if (corphInfoBeans.size() < searchPageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(corphInfoBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                pageHasMore.add(false);
            }
            // On the root page the round ends here; otherwise it goes on to the customer search
            // with the same page and keyword.
            if (isRootPage) {

                if (pageHasMore.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();

            } else {
                customPresenter.searchCustomers("" + searchPageNo, ""
                        + searchPageSize, searchKeyword);
            }
        } else if (zongjiContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, zongjiContact.getRespDesc());
        }
    }


    @Override
    public void getUnitList(UnitList unitList) {

    }

    /**
     * Network answer for the unit at position. searchNextUnit is called after every response code,
     * so the chain moves on even when this unit failed.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int position) {
        if (unitContact.getRespCode().equals("000")) {
            List<CorphInfoBean> corphInfoBeans = unitContact.getUserList();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                if (corphInfoBeans.size() < searchPageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(corphInfoBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                pageHasMore.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (unitContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitContact.getRespDesc());
        }
        searchNextUnit(position);
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> cacheContacts) {
        // Same merge as getLocalContactList, used for units answered from the database.
        if (cacheContacts != null && cacheContacts.size() > 0) {
            contactList.addAll(cacheContacts);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> deptDbBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {
    }

    @Override
    public void warn() {
        // Triggered by the search adapter when the list is scrolled to its end.
        performMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before init, because initTabs and init's queries depend on corpFrameWork and
        // addressType.
        corpFrameWork = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");
        if (corpFrameWork != null) {
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                entId = corpFrameWork.getEntId();
            }
            addressType = corpFrameWork.getCorpFrameWorkType();
        }
        LogUtil.logDebug("PeopleContactActivity", "PeopleContactActivity" + "  " + addressType);
        init();
    }

    boolean isRootPage = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 comes from the add-department button. The child departments are
        // reloaded with parent "0" when there is no unit, or with the current dept code for
        // addressType 0. The answer arrives in getChildDeptAndMember.
        if (requestCode == 100) {
            if (corpFrameWork == null) {
                addressBookPresenter.loadChildDeptAndMember("0", "1", listPageNo, listPageSize, "", 1);
            } else {
                if (addressType == 0) {
                    addressBookPresenter.loadChildDeptAndMember(corpFrameWork.getDeptCode(), "1",
                            listPageNo, listPageSize, "", 1);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_add_people, R.id.ll_add_depart, R.id.ll_custom_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_people:
                // Adding a person is started without a result, so only adding a department
                // triggers the reload in onActivityResult.
                Intent intent1 = new Intent(this, AddPeopleActivity.class);
                if (corpFrameWork == null) {
                    intent1.putExtra("parentCode", "0");
                } else {
                    intent1.putExtra("parentCode", corpFrameWork.getDeptCode());
                    intent1.putExtra("deptName", corpFrameWork.getDeptName());
                }
                startActivity(intent1);
                break;
            case R.id.ll_add_depart:
                Intent intent = new Intent(this, AddDepartActivity.class);
                if (corpFrameWork == null) {
                    intent.putExtra("parentCode", "0");
                } else {
                    intent.putExtra("parentCode", corpFrameWork.getDeptCode());
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_custom_back:
                finish();
                break;

        }
    }


    boolean hasManagerPermission = false;

    /**
     * Grants permission when the current dept code is in the managed list, e.g. ["A","B"] with
     * dept "B". An empty or missing list also grants it. With no unit, the manager bar is hidden.
     * setupViews runs only on "000".
     */
    @Override
    public void getManagerList(ManagerDeptList list) {
        if (list.getRespCode().equals("000")) {
            if (list.getManagerDepartmentList() != null && list.getManagerDepartmentList().size() > 0) {
                for (String code : list.getManagerDepartmentList()) {
                    if (corpFrameWork == null) {
                        manager.setVisibility(View.GONE);
                    } else {
                        if (corpFrameWork.getDeptCode().equals(code)) {
                            hasManagerPermission = true;
                            break;
                        }
                    }
                }
                // Without a match the manager bar is hidden, but the pages are still built below.
                if (!hasManagerPermission) {
                    manager.setVisibility(View.GONE);
                }
            } else {
                hasManagerPermission = true;
            }
            setupViews();
        } else if (list.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, list.getRespDesc());
        }
    }

    @Override
    public void deleteCustom(BaseBean baseBean, int pos) {

    }

    /**
     * Any StatusHolder event reruns the search with the current trimmed text; an empty text just
     * returns to the pager.
     */
    @Subscribe
    public void refreshData(StatusHolder statusHolder) {
        searchPageNo = 1;
        String content = etSearch.getText().toString().trim();
        performSearch(content);
    }

    @Override
    public void getCustomer(Customer customers) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int pos) {

    }
}
