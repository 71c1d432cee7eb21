package com.talromex.hb.cloud.contacts;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.FrequentContactDao;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talromex.event.SearchResultListEvent;
import com.talromex.event.UnitListRefreshEvent;
import com.talromex.event.ItemInfo;
import com.talromex.event.SearchResultEvent;
import com.talromex.event.RangeBounds;
import com.talromex.event.LabelHolder;
import com.talromex.event.NameHolder;
import com.talromex.event.StatusHolder;
import com.talromex.event.AutoLoadCheckEvent;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.listener.SilentListener;
import com.talromex.listener.WarnListener;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.FrequentContact;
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
import com.talromex.haobai.cloud.all.databinding.FragmentContactsBinding;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.FrequentContactAdapter;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hb.cloud.contacts.adapter.UnitAdapter;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.util.LogUtil;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.ContactUtils.CorpInfoHelper;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;
import com.yunqu.modules_basic.handler.ActivityHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 通讯录界面
 */
public class ContactsFragment extends BaseFragment implements IAddressBookView, SilentListener, WarnListener, ICustomView {
    public static String TAG = ContactsFragment.class.getSimpleName();
    /**
     * Created in initViews; onDestroyView removes any delayedTask callbacks from it and then drops
     * the reference.
     */
    ActivityHandler handler;
    Runnable delayedTask;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.card_case)
    TextView cardCase;
    @BindView(R.id.frequent_contact_grid)
    RecyclerView frequentContactGrid;
    @BindView(R.id.local_contact)
    TextView localContact;
    /**
     * Shows the enterprise name of the logged-in user, set in initViews.
     */
    @BindView(R.id.app_contact_company)
    TextView company;
    /**
     * Entry to the customer list (onViewClicked()).
     */
    @BindView(R.id.custom)
    TextView custom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Placeholder over the search bar: tapping it switches to editing mode, and openSearchResult
     * and the cancel button restore it.
     */
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    /**
     * Visible only while the current user has stored frequent contacts; loadFrequentContacts
     * toggles it.
     */
    @BindView(R.id.frequent_contact)
    ConstraintLayout frequentContact;
    @BindView(R.id.search_list)
    RecyclerView lvSearch;
    /**
     * Container of the unit list; shown when a unit list arrives from the network or is rebuilt
     * from the database, hidden when the server returns no units.
     */
    @BindView(R.id.unit_contact)
    ConstraintLayout unitContact;
    @BindView(R.id.unit_contact_list)
    WrapContentRecyclerView unitContactList;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.app_contact)
    ConstraintLayout appContact;
    /**
     * rlSearch and svContact are shown alternately: startSearch with text shows this panel and
     * hides the scroll view, and empty text reverses that.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sv_contact)
    ScrollView svContact;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Both presenters are created in initIfReady, and the search presenter is also created on
     * demand by the LabelHolder and NameHolder handlers, which can run before initialization.
     */
    AddressBookPresenter searchPresenter;
    CustomPresenter contactPresenter;
    /**
     * Raw database rows, kept in the same order as frequentContactInfos, so selectedIndex
     * addresses both lists; getCustomer deletes frequentContacts.get(selectedIndex) after matching
     * it against frequentContactInfos.
     */
    List<FrequentContact> frequentContacts;
    /**
     * Decides which path startSearch takes; set from CorpInfoHelper.countContacts in initViews and
     * set to true when a unit download reports progress 100.
     */
    boolean hasEntContacts;
    private List<CorphbInfo> frequentContactInfos = new ArrayList<>();
    /**
     * Shared by reference with UnitAdapter and MyApplication.setCorpList; adapter positions and
     * the selectedIndex of download events index into it, so its order must match what the adapter
     * shows. getUnitList replaces the reference with the server list.
     */
    private List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    /**
     * 结果列表
     */
    List<CorphInfoBean> searchResults = new ArrayList<>();
    /**
     * Read once when the fragment object is constructed; every database query below filters by
     * this user's id.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * 每一页的结果
     */
    List<Boolean> pageHasMore = new ArrayList<>();
    /**
     * Read only in getZongjiContactList: when true the merged results are shown there; when false
     * a customer search for the same page is requested and searchCustomerList completes the
     * display. Cleared in initViews.
     */
    private boolean useLocalPaging = true;
    /**
     * Position of the type-5 frequent contact whose customer record was requested; getCustomer
     * reads it to build the detail screen or delete the row.
     */
    int selectedIndex = -1;
    private FragmentContactsBinding binding;
    private FrequentContactAdapter frequentContactAdapter;
    private UnitAdapter unitAdapter;
    private SearchContactDbAdapter searchAdapter;
    private Activity activity;
    private View rootView;
    /**
     * Computed in initViews: false when there is no CorphbInfo, when the user type is 0, or when
     * phone encryption is off for the login user.
     */
    private boolean encryptPhone;
    /**
     * User type as text; the value "4" hides the appContact section in initViews.
     */
    private String userTypeText;
    /**
     * 页号
     */
    private int pageNumber = 1;
    /**
     * 搜索文本
     */
    private String searchText = "";

    /**
     * Set by the LabelHolder and NameHolder handlers. While either is non-empty, startSearch goes
     * straight to the global search, and globalSearch clears it and calls openSearchResult.
     */
    private String pendingSearchText;
    private String pendingSearchKeyword;

    //为了避免(onHiddenChanged/setUserVisibleHint与onResume)导致的重复初始化
    private boolean initialized = false;
    /**
     * initIfReady runs only when visibleToUser and resumed are both true and initialized is still
     * false. Visibility comes from setUserVisibleHint when a pager calls it, otherwise from
     * onHiddenChanged or from isHidden() in onResume.
     */
    private boolean visibleToUser = false;
    private boolean resumed = false;
    // 标记是否已经被 setUserVisibleHint 调用过（初始值为false）
    private boolean userVisibleHintSet = false;

    /**
     * Rebuilds the frequent-contact grid from the FrequentContact rows of the current user,
     * converting each row to a CorphbInfo and attaching a new adapter and click listener on every
     * call. Runs from initViews, after a FrequentContactRefreshEvent and after getCustomer deletes
     * a row.
     */
    private void loadFrequentContacts() {
        frequentContacts = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao().queryBuilder()
                .where(FrequentContactDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId())).list();
        // With no rows the section is hidden; the previous adapter and frequentContactInfos are
        // left untouched.
        if (frequentContacts != null && frequentContacts.size() > 0) {
            frequentContact.setVisibility(View.VISIBLE);
            frequentContactInfos.clear();
            for (FrequentContact frequentContact : frequentContacts) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(frequentContact.getUserId());
                corphbInfo.setUserName(frequentContact.getUserName());
                corphbInfo.setUserType(frequentContact.getUserType());
                corphbInfo.setEntId(frequentContact.getEntId());
                // Phone numbers are copied only for entries without a user id; entries with a user
                // id are opened by id in ContactInfoActivity.
                if (TextUtils.isEmpty(frequentContact.getUserId())) {
                    corphbInfo.setMobilePhone(frequentContact.getMobilePhone());
                    String mobilePhone2 = frequentContact.getMobilePhone2();
                    if (!TextUtils.isEmpty(mobilePhone2)) {
                        corphbInfo.setMobilePhone2(mobilePhone2);
                    }
                    String mobilePhone3 = frequentContact.getMobilePhone3();
                    if (!TextUtils.isEmpty(mobilePhone3)) {
                        corphbInfo.setMobilePhone3(mobilePhone3);
                    }
                }
                frequentContactInfos.add(corphbInfo);
            }
            // A new adapter is built on each reload so it wraps the freshly cleared and refilled
            // frequentContactInfos list.
            frequentContactAdapter = new FrequentContactAdapter(frequentContactInfos);
            frequentContactGrid.setAdapter(frequentContactAdapter);
            frequentContactAdapter.setOnItemClickListener(new FrequentContactAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Type 5 entries need a customer lookup first; the presenter's answer arrives
                    // in getCustomer, which reads selectedIndex to find the clicked entry.
                    if (frequentContactInfos.get(position).getUserType() == 5) {
                        contactPresenter.loadCustomer(frequentContactInfos.get(position).getUserId());
                        selectedIndex = position;
                    } else {
                        // Other types open the detail screen directly with openContactInfoWay 8
                        // and the whole CorphbInfo as an extra.
                        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
                        intent.putExtra("userId", frequentContactInfos.get(position).getUserId());
                        intent.putExtra("openContactInfoWay", 8);
                        intent.putExtra("userType", frequentContactInfos.get(position).getUserType());
                        intent.putExtra("corphbInfo", (Serializable) frequentContactInfos.get(position));
                        startActivity(intent);
                    }
                }
            });
        } else {
            frequentContact.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onViewCreated, before the deferred initialization, so the search list and its
     * adapter exist even if a label or name search event arrives early. The fragment itself is
     * registered as the adapter's load-more listener.
     */
    private void initSearchViews() {
        lvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchAdapter = new SearchContactDbAdapter(getActivity());
        lvSearch.setNestedScrollingEnabled(false);
        searchAdapter.setLoadMoreListener(this);
        lvSearch.setAdapter(searchAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a hardware Enter key event starts a search; when the event is null, as
                // editor actions from the soft keyboard can deliver, the method returns false and
                // default handling runs.
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        // The key-down half of Enter is consumed so the search runs once, on key
                        // up.
                        if (event.getAction() != KeyEvent.ACTION_UP) {
                            return true;
                        } else {
                            LogUtil.logDebug("onEditorAction", "onEditorAction");
                            startSearch(v.getText().toString());
                            return true;
                        }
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
                // Clearing the text returns to the contact overview; typing alone never starts a
                // search.
                if ("".equals(s.toString())) {
                    svContact.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Example: onResume sets resumed, and visibleToUser is true when the fragment is not hidden,
     * so initialization runs; a later onHiddenChanged(false) calls this again but initialized is
     * already true, so presenters and views are not rebuilt.
     */
    private void initIfReady() {
        if (!initialized && visibleToUser && resumed) {
            initialized = true;
            searchPresenter = new AddressBookPresenter(this);
            contactPresenter = new CustomPresenter(this);
            initViews();//初始化数据
            loadUnitList();
        }
    }// 判断是否可以初始化


    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * Starts a fresh search for s at page 1 with page size 30. Empty text only switches back to
     * the overview. Otherwise the results, the page flags and the bottom marker are reset, device
     * contacts are queried after a READ_CONTACTS request, and one server source is chosen: the
     * global search for pending label or name searches, for users without unit contacts or when no
     * units are loaded; otherwise downloaded units are searched locally and the first unit without
     * local data starts the network walk.
     */
    private void startSearch(String s) {
        if ("".equals(s)) {
            svContact.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        } else {
            searchText = s;
            pageNumber = 1;
            searchAdapter.setBottomVisible(false);
            searchResults.clear();
            svContact.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            pageHasMore.clear();
            // Device contacts matching s are merged into searchResults from the permission
            // callback, independently of the server source chosen below; a denial shows a toast,
            // worded differently when the permission is permanently denied.
            String[] permissions = {android.Manifest.permission.READ_CONTACTS};
            XXPermissions.with(getActivity())
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            if (never) {
                                // 被永久拒绝时提示
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            } else {
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                            }
                        }

                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            getLocalContactList(ContactDbQuery.queryLocalContacts(activity, s));
                        }
                    });
            // A name search from NameHolder goes to the global search so that globalSearch can
            // open the single result or the result list afterwards.
            if (!TextUtils.isEmpty(pendingSearchKeyword)) {
                searchPresenter.searchGlobalContactsFromFragment(s, pageNumber + "", "30");
                return;
            }
            if (!TextUtils.isEmpty(pendingSearchText)) {
                searchPresenter.searchGlobalContactsFromFragment(s, pageNumber + "", "30");
                return;
            }
            // Example with three units where units 0 and 2 have downloaded contacts: both
            // contribute database matches, pos becomes 1, unit 1 is requested from the network,
            // and its reply calls loadNextUnit(1), which skips unit 2 and ends with the summary
            // search.
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                if (hasEntContacts) {
                    int pos = -1;
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(i);
                        long countJ = CorpInfoHelper.countEntContacts(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId());
                        if (countJ > 0) {
                            // Matches rows of this user and unit whose name, mobile number or
                            // NameJianpin contains s, using SQL LIKE with wildcards on both sides.
                            List<CorphInfoBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.UserName.like("%" + s + "%"),
                                            CorphInfoBeanDao.Properties.MobilePhone.like("%" + s + "%"),
                                            CorphInfoBeanDao.Properties.NameJianpin.like("%" + s + "%"))
                                    .list();
                            List<CorphInfoBean> newList = new ArrayList<>();
                            for (CorphInfoBean corphInfoBean : list) {
                                // Each match gets the department name of the first framework row
                                // with the same dept code, so results show their department;
                                // matches without such a row keep their own value.
                                List<CorpFrameWorkBean> corpFrameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                                                CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()),
                                                CorpFrameWorkBeanDao.Properties.DeptCode.eq(corphInfoBean.getDeptCode())).list();
                                if (corpFrameWorkBeans.size() > 0) {
                                    corphInfoBean.setDeptName(corpFrameWorkBeans.get(0).getDeptName());
                                }
                                newList.add(corphInfoBean);
                            }
                            getUnitContactListByDb(newList);
                        } else if (pos == -1) {
                            pos = i;
                        }
                    }
                    if (pos != -1) {
                        // The loading indicator is dismissed in getZongjiContactList or error, at
                        // the end of the walk.
                        showLoading();
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
                        searchPresenter.loadUnitContactsFromFragment(corpFrameWork.getEntId(), s, pageNumber, 30, pos);
                    } else {
                        // Every unit is already downloaded, so only the summary search is
                        // requested from the server.
                        searchPresenter.loadZongjiContactsFromFragment(pageNumber + "", "30", searchText);
                    }
                } else {
                    searchPresenter.searchGlobalContactsFromFragment(s, pageNumber + "", "30");
                }
            } else {
                searchPresenter.searchGlobalContactsFromFragment(s, pageNumber + "", "30");
            }
        }
    }


    /**
     * Load-more handler: advances pageNumber and requests the next page from the same kind of
     * source startSearch used. With unit contacts it looks only at unit 0 and requests the next
     * page for it when that unit has no downloaded contacts, and the reply continues the walk
     * through loadNextUnit; otherwise the global search is asked for the next page of searchText.
     */
    @Override
    public void warn() {
        pageNumber = pageNumber + 1;
        // Cleared so the bottom marker later reflects only the responses for this new page.
        pageHasMore.clear();
        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            if (hasEntContacts) {
                int pos = 0;
                CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
                long countJ = CorpInfoHelper.countEntContacts(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId());
                if (countJ <= 0) {
                    showLoading();
                    searchPresenter.loadUnitContactsFromFragment(corpFrameWork.getEntId(), searchText, pageNumber, 30, pos);
                } else {
                    showLoading();
                    loadNextUnit(pos);
                }
            } else {
                searchPresenter.searchGlobalContactsFromFragment(searchText, pageNumber + "", "30");
            }
        } else {
            searchPresenter.searchGlobalContactsFromFragment(searchText, pageNumber + "", "30");
        }
    }

    /**
     * 跳转至搜索结果
     */
    public void openSearchResult() {
        EventBus.getDefault().post(new SearchResultEvent());
        if (searchResults.size() == 1) {
            // Clearing the text also fires afterTextChanged, which switches the screen back to the
            // overview.
            etSearch.setText("");
            vNoEdit.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), ContactInfoActivity.class);
            CorphInfoBean corphInfoBean = searchResults.get(0);
            Bundle bundle = new Bundle();
            // Type 5 results are passed as a Corpinhb with openContactInfoWay 5; all others as a
            // CorphbInfo copy.
            if (corphInfoBean.getUserType() == 5) {
                Corpinhb corpinhb = new Corpinhb();
                corpinhb.setCustId(corphInfoBean.getUserId());
                corpinhb.setUserName(corphInfoBean.getUserName());
                corpinhb.setMobilePhone1(corphInfoBean.getMobilePhone());
                bundle.putSerializable("corpinhb", corpinhb);
                intent.putExtra("openContactInfoWay", 5);
            } else {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setMobilePhone(corphInfoBean.getMobilePhone());
                corphbInfo.setMobilePhone2(corphInfoBean.getMobilePhone2());
                corphbInfo.setMobilePhone3(corphInfoBean.getMobilePhone3());
                corphbInfo.setCardStatus(corphInfoBean.getCardStatus());
                corphbInfo.setUserId(corphInfoBean.getUserId());
                corphbInfo.setUserName(corphInfoBean.getUserName());
                corphbInfo.setUserType(corphInfoBean.getUserType());
                corphbInfo.setEntId(corphInfoBean.getEntId());
                corphbInfo.setDeptCode(corphInfoBean.getDeptCode());
                corphbInfo.setPosition(corphInfoBean.getPosition());
                corphbInfo.setUserPic(corphInfoBean.getUserPic());
                bundle.putSerializable("corphbInfo", corphbInfo);
                // Results with a user id open with way 3, results without one, such as device
                // contacts, with way 7.
                if (corphInfoBean.getUserId() != null) {
                    intent.putExtra("openContactInfoWay", 3);
                } else {
                    intent.putExtra("openContactInfoWay", 7);
                }
            }
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else {
            EventBus.getDefault().post(new SearchResultListEvent());
        }
    }

    /**
     * Asks for the unit's download address; the reply arrives in getDownloadUrl with the same pos,
     * which indexes corpFrameWorks.
     */
    public void downloadUnitFile(String userId, String entId, int pos) {
        searchPresenter.loadDownloadUrlFromFragment(userId, entId, pos);
    }

    /**
     * Runs once from initIfReady: derives encryptPhone and hasEntContacts, hides controls not used
     * here, sets up the frequent-contact grid and the unit list, and wires unit clicks and
     * download clicks. The unit adapter wraps the same corpFrameWorks list that later callbacks
     * modify.
     */
    protected void initViews() {
        if (loginUser.getCorphbInfo() != null) {
            if (loginUser.getCorphbInfo().getUserType() == 0 || !loginUser.isEncryptionPhoneInfo()) {
                encryptPhone = false;
            } else {
                encryptPhone = true;
            }
        } else {
            encryptPhone = false;
        }
        tvBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.m_contact));
        handler = new ActivityHandler(getActivity());
        userTypeText = String.valueOf(loginUser.getCorphbInfo().getUserType());
        if (userTypeText.equals("4")) {
            appContact.setVisibility(View.GONE);
        }
        // A count above zero means some unit contacts are already stored for this user, so
        // startSearch searches them in the database before asking the server.
        long countJ = CorpInfoHelper.countContacts(loginUser.getCorphbInfo().getUserId());
        if (countJ > 0L) {
            hasEntContacts = true;
        } else {
            hasEntContacts = false;
        }
        // The tab offers the customers (its custom entry), so a search through the units ends
        // with them.
        useLocalPaging = false;
        // Frequent contacts are laid out in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        frequentContactGrid.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unitContactList.setLayoutManager(linearLayoutManager);
        unitContactList.setNestedScrollingEnabled(false);
        company.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
        loadFrequentContacts();
        unitAdapter = new UnitAdapter(corpFrameWorks);
        unitAdapter.onEventReceived(this);
        unitContactList.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new UnitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Units with sub-departments open the department browser, others open the member
                // list; both receive the unit and isUnit true.
                if (corpFrameWorks.get(pos).isHasSubDepartment()) {
                    startActivity(new Intent(getActivity(), DeptContActivity.class)
                            .putExtra("corpFrameWork", (Serializable) corpFrameWorks.get(pos))
                            .putExtra("isUnit", true));
                } else {
                    startActivity(new Intent(getActivity(), PeopleContactActivity.class)
                            .putExtra("corpFrameWork", (Serializable) corpFrameWorks.get(pos))
                            .putExtra("isUnit", true));
                }
            }
        });
        unitAdapter.setOnDownLoadClickListener(new UnitAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(String userId, String entId, int pos) {
                CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
                // The adapter receives the updated list here, but no redraw is requested
                // at this point.
                corpFrameWork.setDownloading(true);
                corpFrameWorks.set(pos, corpFrameWork);
                unitAdapter.setCorpFrameWorks(corpFrameWorks);
                // 先清除该单位的本地数据，再获取下载地址
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        List<CorpFrameWorkBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                                        CorpFrameWorkBeanDao.Properties.EntId.eq(entId)).list();
                        List<CorphInfoBean> list1 = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                        CorphInfoBeanDao.Properties.EntId.eq(entId)).list();
                        // deleteInTx is called only when rows exist for this unit.
                        if (list != null && list.size() > 0) {
                            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(list);
                        }
                        if (list1 != null && list1.size() > 0) {
                            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(list1);
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    downloadUnitFile(userId, entId, pos);
                                }
                            }
                        });

            }
        });
    }

    /**
     * Online, requests the unit list from the server, whose reply arrives in getUnitList. Offline,
     * rebuilds the list from stored framework rows with ParentCode "0", marking a unit as having
     * sub-departments when any stored row names its dept code as parent, and resets every download
     * flag.
     */
    public void loadUnitList() {
        if (PhoneUtils.isNetworkAvailable(getContext())) {
            searchPresenter.loadUnitListFromFragment("0", "", 1, 1000000, 1);
        } else {
            // Cleared before the rebuild; when no rows are stored the list stays empty and the
            // adapter is refreshed to show that.
            corpFrameWorks.clear();
            List<CorpFrameWorkBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorpFrameWorkBeanDao.Properties.ParentCode.eq("0")).list();
            if (list != null && list.size() > 0) {
                for (CorpFrameWorkBean corpFrameWorkBean : list) {
                    CorpFrameWork corpFrameWork = new CorpFrameWork();
                    corpFrameWork.setDeptCode(corpFrameWorkBean.getDeptCode());
                    corpFrameWork.setEntId(corpFrameWorkBean.getEntId());
                    corpFrameWork.setDeptName(corpFrameWorkBean.getDeptName());
                    corpFrameWork.setCorpFrameWorkType(1);
                    long count = MyApplication.getApplicationInstance().getDaoSession().
                            getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()),
                            CorpFrameWorkBeanDao.Properties.ParentCode.eq(corpFrameWork.getDeptCode()))
                            .count();
                    if (count > 0)
                        corpFrameWork.setHasSubDepartment(true);
                    corpFrameWork.setDownloading(false);
                    corpFrameWork.setDownloadFailure(false);
                    corpFrameWork.setAutoLoadContact(false);
                    corpFrameWorks.add(corpFrameWork);
                }
                // The section is shown only after at least one stored unit has been found.
                if (unitContact.getVisibility() == View.GONE)
                    unitContact.setVisibility(View.VISIBLE);
                unitAdapter.setCorpFrameWorks(corpFrameWorks);
                // The rebuilt list is shared with the application object and the adapter by
                // reference.
                MyApplication.getApplicationInstance().setCorpList(corpFrameWorks);
                unitAdapter.notifyDataSetChanged();
            } else {
                unitAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Continues the network walk after unit pos: units that already have downloaded contacts are
     * skipped recursively, the next unit without them is requested, and after the last unit the
     * summary search runs. Example with three units: pos 0 checks unit 1, pos 2 is the last index
     * and goes straight to the summary search.
     */
    public void loadNextUnit(int pos) {
        if (pos < corpFrameWorks.size() - 1) {
            CorpFrameWork corpFrameWork = corpFrameWorks.get(pos + 1);
            long countJ = CorpInfoHelper.countEntContacts(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId());
            if (countJ > 0) {
                loadNextUnit(pos + 1);
            } else {
                searchPresenter.loadUnitContactsFromFragment(corpFrameWork.getEntId(), searchText, pageNumber, 30, pos + 1);
            }
        } else {
            searchPresenter.loadZongjiContactsFromFragment(pageNumber + "", "30", searchText);
        }
    }

    /**
     * Ends the loading indicator for any failed request; an empty message falls back to the
     * generic network error string.
     */
    @Override
    public void error(String str) {
        dismissLoading();
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.showMessage(getContext(), str);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    /**
     * Answer to the customer lookup started from a type-5 frequent contact. On success the detail
     * screen opens with a Corpinhb built from the entry at selectedIndex; code "102" deletes that
     * frequent-contact row and reloads the grid before the server message is shown.
     */
    @Override
    public void getCustomer(Customer customer) {
        if (customer.getRespCode().equals("000")) {
            Corpinhb corpinhb = new Corpinhb();
            corpinhb.setCustId(frequentContactInfos.get(selectedIndex).getUserId());
            corpinhb.setUserName(frequentContactInfos.get(selectedIndex).getUserName());
            corpinhb.setMobilePhone1(frequentContactInfos.get(selectedIndex).getMobilePhone());
            startActivity(new Intent(getActivity(), ContactInfoActivity.class).putExtra("openContactInfoWay", 5)
                    .putExtra("userType", frequentContactInfos.get(selectedIndex).getUserType())
                    .putExtra("corpinhb", corpinhb));
        } else if (customer.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            if (customer.getRespCode().equals("102")) {
                // Relies on frequentContacts and frequentContactInfos having the same order, as
                // built in loadFrequentContacts.
                MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao().delete(frequentContacts.get(selectedIndex));
                loadFrequentContacts();
            }
            ToastUtil.showMessage(getContext(), customer.getRespDesc());
        }
    }

    /**
     * On success stores the file address on the unit and starts DownloadUnitFileService with the
     * address, entId, list position and user level. On failure the unit is marked failed and no
     * longer downloading, and only its row is redrawn.
     */
    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int pos) {
        if (downloadInfo.getRespCode().equals("000")) {
            int userLevel = downloadInfo.userLevel;
            Intent intent = new Intent(getActivity(), DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
            corpFrameWork.setDownloadUrl(downloadInfo.fileUrl);
            corpFrameWorks.set(pos, corpFrameWork);
            bundle.putString("url", downloadInfo.fileUrl);
            bundle.putString("entId", downloadInfo.entId);
            bundle.putInt("position", pos);
            bundle.putInt("userLevel", userLevel);
            intent.putExtras(bundle);
            // requireNonNull throws when the fragment is no longer attached to an activity.
            Objects.requireNonNull(getActivity()).startService(intent);
        } else if (downloadInfo.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), downloadInfo.getRespDesc());
            CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);
            corpFrameWork.setDownloadFailure(true);
            corpFrameWorks.set(pos, corpFrameWork);
            unitAdapter.setCorpFrameWorks(corpFrameWorks);
            unitAdapter.notifyItemChanged(pos, corpFrameWork);
        }
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    /**
     * Adds device contacts to the merged results. ContactSorter.sort's return value is assigned
     * back, so searchResults always refers to the sorted list the adapter receives; an empty or
     * null list leaves the results unchanged.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
        if (list != null && list.size() > 0) {
            searchResults.addAll(list);
            searchResults = ContactSorter.sort(searchResults);
            searchAdapter.setItems(searchResults);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds database matches for one unit and hides the empty-state text; called from startSearch
     * once per unit with downloaded contacts.
     */
    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {
        if (list != null && list.size() > 0) {
            searchResults.addAll(list);
            searchResults = ContactSorter.sort(searchResults);
            searchAdapter.setItems(searchResults);
            searchAdapter.notifyDataSetChanged();
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * One network page for unit pos. A page of 30 records that more data may exist and a shorter
     * or empty page records none, e.g. 30 rows add true and 12 rows add false. loadNextUnit(pos)
     * runs for every response code, so the walk moves on to the next unit whether this page
     * succeeded or not.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int pos) {
        if (unitContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = unitContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < 30) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                noData.setVisibility(View.GONE);
                searchResults.addAll(userList);
                searchResults = ContactSorter.sort(searchResults);
                searchAdapter.setItems(searchResults);
            } else {
                pageHasMore.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (unitContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), unitContact.getRespDesc());
        }
        loadNextUnit(pos);
    }

    /**
     * Reply to loadUnitList. On success corpFrameWorks is replaced by the server list, or cleared
     * when it is empty, and the adapter and application object receive the new reference; an
     * AutoLoadCheckEvent is then built to refresh the auto-load marks for the new units.
     */
    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> list = unitList.getAddrFrameworkList();
            if (list == null || list.size() == 0) {
                unitContact.setVisibility(View.GONE);
                corpFrameWorks.clear();
            } else {
                unitContact.setVisibility(View.VISIBLE);
                // From here corpFrameWorks is the response's own list object, not a copy.
                corpFrameWorks = list;
            }
            unitAdapter.setCorpFrameWorks(corpFrameWorks);
            MyApplication.getApplicationInstance().setCorpList(corpFrameWorks);
            EventBus.getDefault().post(new AutoLoadCheckEvent());
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), unitList.getRespDesc());
        }
    }

    /**
     * Last step of a search walk; it also ends the loading indicator started before the network
     * walk. The bottom marker appears only when no page recorded since the last reset was full.
     * Example: a unit page of 30 adds true and this page of 5 adds false, so pageHasMore contains
     * true and the marker stays hidden.
     */
    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
        dismissLoading();
        if (zongjiContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = zongjiContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < 30) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                noData.setVisibility(View.GONE);
                searchResults.addAll(userList);
                searchResults = ContactSorter.sort(searchResults);
            } else {
                pageHasMore.add(false);
            }
            if (!useLocalPaging) {
                contactPresenter.searchCustomersFromFragment(pageNumber + "", "30", searchText);
            } else {
                if (pageHasMore.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.setItems(searchResults);
                searchAdapter.notifyDataSetChanged();
            }
        } else if (zongjiContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), zongjiContact.getRespDesc());
        }
    }

    /**
     * Handles global search pages. On page 1 the bottom marker is left unchanged when rows arrive;
     * on later pages it shows when fewer than 30 rows came back. An empty page 1 shows the
     * empty-state text only if nothing else, such as device contacts, was merged; otherwise it
     * shows the bottom marker.
     */
    @Override
    public void globalSearch(GlobalContact globalContact) {
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContact.getUserList();
            if (userList != null && userList.size() > 0) {
                noData.setVisibility(View.GONE);
                searchResults.addAll(userList);
                if (pageNumber != 1) {
                    if (userList.size() < 30) {
                        searchAdapter.setBottomVisible(true);
                    } else {
                        searchAdapter.setBottomVisible(false);
                    }
                }
                searchResults = ContactSorter.sort(searchResults);
                searchAdapter.setItems(searchResults);
            } else {
                if (pageNumber == 1) {
                    if (searchResults.size() == 0) {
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
            // Each pending label or name is cleared before openSearchResult, so a later ordinary
            // search does not open results automatically.
            if (!TextUtils.isEmpty(pendingSearchKeyword)) {
                pendingSearchKeyword = "";
                openSearchResult();
            }
            if (!TextUtils.isEmpty(pendingSearchText)) {
                pendingSearchText = "";
                openSearchResult();
            }
        } else if (globalContact.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), globalContact.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    /**
     * The cached activity is used for the device-contact query in startSearch and for the
     * soft-keyboard service in onViewClicked.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        activity = getActivity();

    }

    /**
     * The view comes from the data-binding class, and ButterKnife then binds the annotated fields
     * to its root view; those fields can be used only after this returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Pending callbacks are removed from the handler before it is dropped, so no delayed work runs
     * against destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
        }
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the frequent-contact grid when another screen reports a change.
     */
    @Subscribe
    public void onEventMainThread(FrequentContactRefreshEvent frequentContactRefreshEvent) {
        loadFrequentContacts();
    }

    /**
     * Visibility path for fragments shown and hidden by transactions: not hidden means visible,
     * and initialization may run now if the fragment is already resumed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        //hidden = false，说明可见，visibleToUser = !hidden = true
        //hidden = true，说明不可见，visibleToUser = !hidden = false
        visibleToUser = !hidden;
        initIfReady();
    }

    /**
     * When no pager has called setUserVisibleHint, visibility falls back to isHidden(), so a
     * fragment added directly can initialize on its first resume. An AutoLoadCheckEvent is built
     * on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new AutoLoadCheckEvent());
        resumed = true;
        if (!userVisibleHintSet) {
            // 如果 setUserVisibleHint 没有被调用过，则根据是否隐藏来设置可见
            visibleToUser = !isHidden();
        }
        initIfReady();

    }

    /**
     * Cancel collapses the search bar, and clearing the text also returns the screen to the
     * overview; the placeholder expands it, focuses the field and toggles the soft keyboard.
     */
    @OnClick({R.id.local_contact, R.id.app_contact_company, R.id.card_case, R.id.tv_cancel, R.id.v_no_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_contact_company:
                startActivity(new Intent(getActivity(), DeptContActivity.class));
                break;
            case R.id.card_case:
                startActivity(new Intent(getActivity(), CardBoxActivity.class));
                break;
            case R.id.local_contact:
                startActivity(new Intent(getActivity(), LocalContactActivity.class));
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
                    InputMethodManager inputManager = (InputMethodManager) activity.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Search views are wired here, before the deferred initialization that needs visibility.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSearchViews();
    }

    /**
     * Customer search page, converted into CorphInfoBean entries of type 5 and merged into the
     * results. A page of 30 marks more data; the bottom marker shows only when no page since the
     * last reset was full, and the empty-state text appears when nothing at all was merged.
     */
    @Override
    public void searchCustomerList(CustomList customerList) {
        if (customerList.getRespCode().equals("000")) {
            List<CorphInfoBean> list = new ArrayList<>();
            if (customerList.getCustomerList() != null) {
                for (Corpinhb corpinhb : customerList.getCustomerList()) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserId(corpinhb.getCustId());
                    corphInfoBean.setUserType(5);
                    corphInfoBean.setMobilePhone(corpinhb.getMobilePhone1());
                    corphInfoBean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty())) {
                        corphInfoBean.setPosition(corpinhb.getDuty());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getDept()))
                        corphInfoBean.setDeptName(corpinhb.getDept());
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName()))
                        corphInfoBean.setEntName(corpinhb.getCompanyName());
                    list.add(corphInfoBean);
                }
            }
            if (list.size() > 0) {
                if (list.size() < 30) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                noData.setVisibility(View.GONE);
                searchResults.addAll(list);
                searchResults = ContactSorter.sort(searchResults);
                searchAdapter.setItems(searchResults);
            } else {
                pageHasMore.add(false);
            }
            if (pageHasMore.contains(true)) {
                searchAdapter.setBottomVisible(false);
            } else {
                searchAdapter.setBottomVisible(true);
            }
            if (searchResults.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            }
            searchAdapter.setItems(searchResults);
            searchAdapter.notifyDataSetChanged();
        } else if (customerList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), customerList.getRespDesc());
        }
    }

    /**
     * Pager visibility path; userVisibleHintSet stops onResume from overriding the value with
     * isHidden().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        //isVisibleToUser = true，说明可见；isVisibleToUser = false，说明不可见
        visibleToUser = isVisibleToUser;
        userVisibleHintSet = true;
        initIfReady();
    }

    /**
     * Reloads the unit list when another component reports a change.
     */
    @Subscribe
    public void onEventMainThread(UnitListRefreshEvent unitListRefreshEvent) {
        loadUnitList();
    }

    /**
     * Restarts the search for the trimmed field text from page 1; an empty field only returns to
     * the overview.
     */
    @Subscribe
    public void onEventMainThread(StatusHolder statusHolder) {
        pageNumber = 1;
        startSearch(etSearch.getText().toString().trim());
    }

    /**
     * With auto-load enabled in CloudPrefs, marks every unit that has any stored framework or
     * contact rows for this user and redraws those rows; otherwise the whole list is redrawn
     * unchanged.
     */
    @Subscribe
    public void onEventMainThread(AutoLoadCheckEvent autoLoadCheckEvent) {
        if (CloudPrefs.isAutoLoadContact(getActivity())) {
            for (int pos = 0; pos < corpFrameWorks.size(); pos++) {
                CorpFrameWork corpFrameWork = corpFrameWorks.get(pos);
                long count = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.
                        Properties.UserId.eq(loginUser.getCorphbInfo().getUserId())).where(CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                        .count();
                long count1 = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.
                        Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId())).where(CorphInfoBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                        .count();
                if (count != 0 || count1 != 0) {
                    corpFrameWork.setAutoLoadContact(true);
                    corpFrameWorks.set(pos, corpFrameWork);
                    unitAdapter.setCorpFrameWorks(corpFrameWorks);
                    unitAdapter.notifyItemChanged(pos, corpFrameWork);
                }
            }
        } else {
            unitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Download events for the unit at selectedIndex. A non-empty itemName is a failure message: it
     * is shown and the unit marked failed. Otherwise itemIndex is the progress: values up to 100
     * update the rate, and 100 also ends the downloading state and sets hasEntContacts so later
     * searches read the downloaded data; values above 100 change no rate.
     */
    @Subscribe
    public void onEventMainThread(ItemInfo itemInfo) {
        if (!TextUtils.isEmpty(itemInfo.itemName)) {
            ToastUtil.showMessage(getActivity(), itemInfo.itemName);
            CorpFrameWork corpFrameWork = corpFrameWorks.get(itemInfo.selectedIndex);
            corpFrameWork.setDownloadFailure(true);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);
            corpFrameWorks.set(itemInfo.selectedIndex, corpFrameWork);
            unitAdapter.setCorpFrameWorks(corpFrameWorks);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unitAdapter.notifyItemChanged(itemInfo.selectedIndex, corpFrameWork);
                }
            });
        } else {
            // The failure and auto-load flags are cleared for every progress event, before the
            // range check below.
            LogUtil.logDebug("progress", "收到进度   " + itemInfo.itemIndex);
            CorpFrameWork corpFrameWork = corpFrameWorks.get(itemInfo.selectedIndex);
            corpFrameWork.setDownloadFailure(false);
            corpFrameWork.setAutoLoadContact(false);
            if (itemInfo.itemIndex <= 100) {
                if (itemInfo.itemIndex == 100) {
                    corpFrameWork.setDownloading(false);
                    hasEntContacts = true;
                }
                corpFrameWork.setRate(itemInfo.itemIndex);
                corpFrameWorks.set(itemInfo.selectedIndex, corpFrameWork);
                unitAdapter.setCorpFrameWorks(corpFrameWorks);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unitAdapter.notifyItemChanged(itemInfo.selectedIndex, corpFrameWork);
                    }
                });

            }

        }
    }

    /**
     * Opens the custom group screen.
     */
    @OnClick(R.id.custom)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), CustomGroupActivity.class));
    }

    /**
     * Stores minValue as the rate of the unit at index maxValue; the adapter is not asked to
     * redraw here.
     */
    @Subscribe
    public void onEventMainThread(RangeBounds rangeBounds) {
        CorpFrameWork corpFrameWork = corpFrameWorks.get(rangeBounds.maxValue);
        corpFrameWork.setRate(rangeBounds.minValue);
        corpFrameWorks.set(rangeBounds.maxValue, corpFrameWork);
    }

    /**
     * Fills and expands the search bar with the label and searches it. The presenter is created on
     * demand because this can arrive before initIfReady; pendingSearchText makes startSearch use
     * the global search and makes globalSearch open the result afterwards.
     */
    @Subscribe
    public void onEventMainThread(LabelHolder labelHolder) {
        if (!TextUtils.isEmpty(labelHolder.getLabel())) {
            pendingSearchText = labelHolder.getLabel();
            tvSearch.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            etSearch.setText(pendingSearchText);
            vNoEdit.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            if (searchPresenter == null) {
                searchPresenter = new AddressBookPresenter(this);
            }
            startSearch(pendingSearchText);
        }
    }

    /**
     * Same flow as the label handler, but keyed by pendingSearchKeyword, which startSearch checks
     * first.
     */
    @Subscribe
    public void onEventMainThread(NameHolder nameHolder) {
        if (!TextUtils.isEmpty(nameHolder.getName())) {
            pendingSearchKeyword = nameHolder.getName();
            tvSearch.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            etSearch.setText(pendingSearchKeyword);
            vNoEdit.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            if (searchPresenter == null) {
                searchPresenter = new AddressBookPresenter(this);
            }
            startSearch(pendingSearchKeyword);
        }
    }

    @Override
    public void deleteCustom(BaseBean baseBean, int pos) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }
}
