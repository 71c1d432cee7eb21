/*
 * Shows a department's contacts, or the whole directory's, as a pinyin-sorted list inside a
 * pull-to-refresh layout, with a second list fed through ManagerAdapter. On creation it reads the
 * corpFrameWork argument. It then either loads cached CorphInfoBean rows from the greenDAO
 * database or asks AddressBookPresenter for a page, and the answers come back through the
 * IAddressBookView callbacks getUnitList, getChildDeptAndMember and getChildDeptMemberByDb.
 * pageNumber is the shared paging cursor: loads reset it to 1 and each non-empty page increments
 * it, so refresh and load-more reuse the same request path. A StatusHolder event posted on
 * EventBus restarts loading from the first page.
 */
package com.talromex.hb.cloud.contacts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.greendao.gen.CorphInfoBeanDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talromex.event.StatusHolder;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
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
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.ManagerAdapter;
import com.talromex.hb.cloud.contacts.adapter.PinyinAdapter;
import com.talromex.http.RxTransformers;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.LogUtil;
import com.talromex.util.ContactListConverter;
import com.talromex.util.ToastUtil;
import com.talromex.view.OnUrlClickListener;
import com.talromex.widget.BaseRefreshFooter;
import com.yunqu.modules_basic.handler.ActivityHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 按拼音排序的通讯录列表
 */
public class ContactPinYinFragment extends BaseFragment implements IAddressBookView, OnUrlClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.list_contact)
    RecyclerView listContact;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    BaseRefreshFooter footer;
    @BindView(R.id.list_contact2)
    RecyclerView listContact2;
    /**
     * Read from the hasManagerPermission argument; it makes pinyin rows checkable and sets
     * ManagerAdapter's edit mode.
     */
    private boolean hasManagerPermission;
    /**
     * Read from the addressType argument. With 0 the second list stays visible and network members
     * are split by userType; any other value hides that list and sends every member to the pinyin
     * list.
     */
    private int addressType;

    /**
     * Newest delayed render posted by getChildDeptMemberByDb, kept so onDestroyView can remove it
     * from handler.
     */
    Runnable pendingLoad;
    ActivityHandler handler = new ActivityHandler(getActivity());

    AddressBookPresenter presenter;

    /**
     * 通讯录数据
     */
    List<CorphInfoBean> contactList = new ArrayList<>();

    private PinyinAdapter pinyinAdapter;
    private ManagerAdapter managerAdapter;

    /**
     * Next page to request, starting at 1. A reply for page 1 replaces contactList and later pages
     * append to it.
     */
    int pageNumber = 1;
    /**
     * Rows asked for per request, used by every presenter call here.
     */
    int pageSize = 20;

    private View rootView;
    private CorpFrameWork corpFrameWork;
    String entId;

    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private Activity activity1;
    /**
     * Set once the database holds rows for this user, department and enterprise. From then on,
     * refresh and load-more only update the footer text and never request pages.
     */
    boolean hasLocalData = false;

    /**
     * onCreateView has already bound the views, so initViews can use them here. Registering with
     * EventBus before loading lets refreshData receive StatusHolder events until onDestroyView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity1 = getActivity();
        if (handler == null) {
            handler = new ActivityHandler(activity1);
        }
        presenter = new AddressBookPresenter(this);

        EventBus.getDefault().register(this);

        initViews();
        loadContacts();//加载通讯录数据
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_sort_by_pinyin, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
        // Unregistering here pairs with the registration in onActivityCreated. The pending render
        // is removed so it cannot run against views that are gone.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(pendingLoad);
            handler = null;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The creator of this fragment must supply an arguments bundle; with none, getArguments()
        // returns null and this line throws.
        hasManagerPermission = getArguments().getBoolean("hasManagerPermission", false);
        addressType = getArguments().getInt("addressType");
        if (addressType != 0) {
            // The second list only gets rows when addressType is 0. Otherwise
            // getChildDeptAndMember still hands ManagerAdapter a list, but always an empty one.
            listContact2.setVisibility(View.GONE);
        }
        //滚动列表
        listContact.setLayoutManager(new LinearLayoutManager(activity1));
        pinyinAdapter = new PinyinAdapter(activity1);
        pinyinAdapter.setCheckable(hasManagerPermission);
        listContact.setNestedScrollingEnabled(false);
        listContact.setAdapter(pinyinAdapter);

        listContact2.setLayoutManager(new LinearLayoutManager(activity1));
        managerAdapter = new ManagerAdapter(activity1);
        managerAdapter.setEditMode(hasManagerPermission);
        listContact2.setNestedScrollingEnabled(false);
        listContact2.setAdapter(managerAdapter);

        pinyinAdapter.setItemListener(this);
        managerAdapter.setCallback(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30.0F);
    }

    /**
     * Chooses where the first page comes from. Type 1 counts cached rows matching the logged-in
     * user id, department code and entId, and reads them sorted by NameJianpin if any exist;
     * otherwise it calls loadUnitListFromFragment. Other types call loadDeptMembersFromFragment
     * for the department, and without corpFrameWork the same call uses department code "0". For
     * example, a type-1 department with 35 cached rows never reaches the network and shows all 35
     * at once.
     */
    private void loadContacts() {
        //获取通讯录数据
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (corpFrameWork != null) {
            entId = corpFrameWork.getEntId();

        }
        // Resets paging so the reply is handled as a first page and replaces contactList.
        pageNumber = 1;
        if (corpFrameWork != null) {
            if (corpFrameWork.getCorpFrameWorkType() == 1) {//类型为 1 时才读取数据库缓存
                pinyinAdapter.setEditMode(true);
                long cachedCount = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(
                        CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                        CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                        CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
                if (cachedCount > 0L) {//有缓存数据，读取缓存数据
                    hasLocalData = true;
                    // The full query runs inside the Observable, so the composed transformers
                    // choose its threads; the count above runs directly on the calling thread.
                    Observable.create(new ObservableOnSubscribe<List<CorphInfoBean>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<CorphInfoBean>> e) throws Exception {
                            e.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(
                                    CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                    CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                                    CorphInfoBeanDao.Properties.EntId.eq(entId))
                                    .orderAsc(CorphInfoBeanDao.Properties.NameJianpin).list());
                            e.onComplete();
                        }
                    }).compose(bindToLifecycle()).compose(RxTransformers.ioMainTransformer()).subscribe(new Consumer<List<CorphInfoBean>>() {
                        @Override
                        public void accept(List<CorphInfoBean> corphInfoBeans) throws Exception {
                            getChildDeptMemberByDb(corphInfoBeans);
                        }
                    });
                } else {
                    // Nothing cached, so the first page is fetched and the reply arrives in
                    // getUnitList.
                    presenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNumber, pageSize, 1);
                }
            } else {
                pinyinAdapter.setEditMode(false);
                // The reply for this request, and for the one below, arrives in
                // getChildDeptAndMember.
                presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageNumber, pageSize, "", 1, 1);
            }
        }
        else {
            pinyinAdapter.setEditMode(false);
            presenter.loadDeptMembersFromFragment("0", "2", pageNumber, pageSize, "", 1, 1);
        }
    }

    /**
     * 加载更多
     */
    public void loadNextPage() {
        //未指定部门时与首次加载一致
        if (corpFrameWork == null) {
            presenter.loadDeptMembersFromFragment("0", "2", pageNumber, pageSize, "", 1, 1);
            return;
        }
        //获取通讯录数据
        if (corpFrameWork.getCorpFrameWorkType() == 1) {
            // Type-1 data read from the database is already shown in full, so nothing is
            // requested. onRefresh and onLoadMore also catch this case before calling here.
            if (!hasLocalData)
                presenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNumber, pageSize, 1);
        } else {
            LogUtil.logVerbose("reloadMoreSearchData", pageNumber + "");
            presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageNumber, pageSize, "", 1, 1);
        }
    }

    /**
     * Copies each CorphbInfo's contact fields into a new CorphInfoBean, plus the department name
     * from its CorpFrameWork, so every member must carry one. Every member lands in
     * unitContactList3, which replaces or extends contactList depending on the page. contactList
     * is then split: with addressType 0, members whose userType is 1 go to ManagerAdapter and the
     * rest to the pinyin list; otherwise all go to the pinyin list.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorphbInfo> list = childDeptAndMember.corphbList;
            List<CorphInfoBean> unitContactList3 = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (CorphbInfo corphbInfo : list) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(corphbInfo.getUserName());
                    corphInfoBean.setUserId(corphbInfo.getUserId());
                    corphInfoBean.setUserType(corphbInfo.getUserType());
                    corphInfoBean.setPosition(corphbInfo.getPosition());
                    corphInfoBean.setUserPic(corphbInfo.getUserPic());
                    corphInfoBean.setCardStatus(corphbInfo.getCardStatus());
                    corphInfoBean.setNameJianpin(corphbInfo.getNameJianpin());
                    corphInfoBean.setEntId(corphbInfo.getEntId());
                    corphInfoBean.setDeptCode(corphbInfo.getDeptCode());
                    corphInfoBean.setMobilePhone(corphbInfo.getMobilePhone());
                    corphInfoBean.setMobilePhone2(corphbInfo.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(corphbInfo.getMobilePhone3());
                    corphInfoBean.setDeptName(corphbInfo.getCorpFrameWork().getDeptName());
                    unitContactList3.add(corphInfoBean);
                }
                if (pageNumber == 1) {
                    contactList = unitContactList3;
                } else {
                    contactList.addAll(unitContactList3);
                }
                // Both adapters receive the accumulated contactList, so each new page extends what
                // the two lists show. For example, 5 members of whom 2 have userType 1 give
                // ManagerAdapter 2 rows and the pinyin list 3 when addressType is 0.
                List<CorphInfoBean> managerMembers = new ArrayList<>();
                List<CorphInfoBean> pinyinMembers = new ArrayList<>();
                for (CorphInfoBean bean : contactList) {
                    if (addressType == 0 && bean.getUserType() == 1) {
                        managerMembers.add(bean);
                    } else {
                        pinyinMembers.add(bean);
                    }
                }
                managerAdapter.setMembers(managerMembers);
                managerAdapter.notifyDataSetChanged();
                pinyinAdapter.setItems(ContactListConverter.sortByPinyin(pinyinMembers));
                pinyinAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Advanced only after a page with rows, so an empty reply leaves the cursor
                // unchanged.
                pageNumber++;
            } else {
                // Empty reply on page 1: both lists are cleared and the footer shows the no-data
                // text. On a later page the rows stay and the footer shows the end-of-data text.
                refreshLayout.finishRefresh();
                if (pageNumber == 1) {
                    contactList.clear();
                    managerAdapter.setMembers(contactList);
                    managerAdapter.notifyDataSetChanged();
                    pinyinAdapter.setItems(ContactListConverter.sortByPinyin(contactList));
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end));
                }
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    /**
     * Handles the network reply for type-1 departments that have no cache. It follows the same
     * paging rules as getChildDeptAndMember, but copies no department name, fills only the pinyin
     * list, and sorts the whole accumulated contactList rather than just the new page. For
     * example, after pages of 20 and 7 rows the list shows all 27 sorted and pageNumber is 3.
     */
    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            List<CorphbInfo> list = unitList.userList;
            List<CorphInfoBean> unitContactList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (CorphbInfo corphbInfo : list) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(corphbInfo.getUserName());
                    corphInfoBean.setUserId(corphbInfo.getUserId());
                    corphInfoBean.setUserType(corphbInfo.getUserType());
                    corphInfoBean.setPosition(corphbInfo.getPosition());
                    corphInfoBean.setUserPic(corphbInfo.getUserPic());
                    corphInfoBean.setCardStatus(corphbInfo.getCardStatus());
                    corphInfoBean.setNameJianpin(corphbInfo.getNameJianpin());
                    corphInfoBean.setEntId(corphbInfo.getEntId());
                    corphInfoBean.setDeptCode(corphbInfo.getDeptCode());
                    corphInfoBean.setMobilePhone(corphbInfo.getMobilePhone());
                    corphInfoBean.setMobilePhone2(corphbInfo.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(corphbInfo.getMobilePhone3());

                    unitContactList.add(corphInfoBean);
                }

                if (pageNumber == 1) {
                    contactList = unitContactList;
                } else {
                    contactList.addAll(unitContactList);
                }

                pinyinAdapter.setItems(ContactListConverter.sortByPinyin(contactList));
                pinyinAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                pageNumber++;
            } else {
                refreshLayout.finishRefresh();
                if (pageNumber == 1) {
                    contactList.clear();
                    pinyinAdapter.setItems(ContactListConverter.sortByPinyin(contactList));
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end));
                }
            }
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), unitList.getRespDesc());
        }
    }

    /**
     * Renders the cached rows after a 100 ms delay on handler rather than at once. Because the
     * whole cache is shown in one go, the footer goes straight to end-of-data, or to no-data when
     * the list is empty.
     */
    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> data) {
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    List<CorphInfoBean> unitContactList = ContactListConverter.sortByPinyin(data);
                    pinyinAdapter.setItems(unitContactList);
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end));
                } else {
                    // contactList is cleared so it matches the empty display.
                    contactList.clear();
                    pinyinAdapter.setItems(contactList);
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                }
            }
        };
        handler.postDelayed(pendingLoad, 100L);
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContactNet, int type) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> unitContactList) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> unitContactList) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int type) {

    }

    /**
     * Called by the presenter when a request fails. The refresh and load-more indicators stop, a
     * null or empty message falls back to the generic network-error string, and paging state is
     * not touched.
     */
    @Override
    public void error(String errorMsg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showMessage(getContext(), errorMsg);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact unitContactNet) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> frameWorkBeans) {

    }

    @Override
    public void onUrlClick(String url) {

    }

    /**
     * Any StatusHolder event reloads page 1 through loadDeptMembersFromFragment, whatever the
     * department type or cache state. Department code "0" is used when no corpFrameWork was
     * passed.
     */
    @Subscribe
    public void refreshData(StatusHolder event) {
        pageNumber = 1;
        if (corpFrameWork == null) {
            presenter.loadDeptMembersFromFragment("0", "2", 1, pageSize, "", 1, 1);
        } else {
            presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2", pageNumber, pageSize, "", 1, 1);
        }
    }

    /**
     * With cached data there is nothing to fetch, so the layout is only finished and the footer
     * text depends on whether the pinyin adapter holds rows. Otherwise paging restarts at 1 and
     * loadNextPage sends the request that matches the department type.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        if (hasLocalData) {
            layout.finishRefresh();
            List<CorphInfoBean> unitContactList = pinyinAdapter.getItems();
            layout.finishLoadMoreWithNoMoreData();
            if (unitContactList != null && unitContactList.size() > 0) {
                footer.setmTextNothing(getString(R.string.data_is_end));
            } else {
                footer.setmTextNothing(getString(R.string.contact_no_data));
            }
        } else {
            pageNumber = 1;
            loadNextPage();
        }
    }

    /**
     * Cached data is handled as in onRefresh. Otherwise this requests the page held in pageNumber,
     * which the last non-empty reply has already advanced.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (hasLocalData) {
            layout.finishLoadMore();
            List<CorphInfoBean> unitContactList = pinyinAdapter.getItems();
            layout.finishLoadMoreWithNoMoreData();
            if (unitContactList != null && unitContactList.size() > 0) {
                footer.setmTextNothing(getString(R.string.data_is_end));
            } else {
                footer.setmTextNothing(getString(R.string.contact_no_data));
            }
        } else {
            loadNextPage();
        }
    }
}
