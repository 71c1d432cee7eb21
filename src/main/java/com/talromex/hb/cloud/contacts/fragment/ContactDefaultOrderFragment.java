/*
 * Shows the members of one department or unit as a paged list, filled either from the local
 * greenDAO CorphInfoBean table or through AddressBookPresenter. onActivityCreated sets up the
 * views first, then loadData reads the corpFrameWork argument to choose displayMode and a data
 * source. For type 1 with cached rows, an Rx chain queries the database and passes the rows to
 * getChildDeptMemberByDb; otherwise the presenter fetches a page and the response is handled in
 * getUnitList or getChildDeptAndMember. Those handlers share pageIndex and contactList: page 1
 * replaces the list, later pages append to it, and each non-empty page advances pageIndex. The
 * refresh callbacks onLoadMore and onRefresh, and refreshData, request further pages using the same state.
 */
package com.talromex.hb.cloud.contacts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.talromex.base.BaseFragment;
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
import com.talromex.event.StatusHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.PinyinAdapter;
import com.talromex.http.RxTransformers;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.util.ToastUtil;
import com.talromex.view.OnUrlClickListener;
import com.talromex.widget.BaseRefreshFooter;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.yunqu.modules_basic.handler.ActivityHandler;

/**
 * Acts as the presenter's view through IAddressBookView, as the adapter's item listener through
 * OnUrlClickListener, and as the OnRefreshLoadMoreListener passed to refreshLayout in initViews.
 */
public class ContactDefaultOrderFragment extends BaseFragment implements IAddressBookView, OnUrlClickListener, OnRefreshLoadMoreListener {
    /**
     * Becomes 1 when corpFrameWorkType is 0 and 2 for any other type; 2 turns on the adapter's
     * edit mode and is required before onLoadMore or onRefresh fetch unit lists.
     */
    private int displayMode = 1;
    private PinyinAdapter adapter;
    @BindView(R.id.list_contact)
    RecyclerView listPosition;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    BaseRefreshFooter footer;
    /**
     * Rows shown by the network paths; page 1 replaces this reference with the freshly built list
     * and later pages append to it.
     */
    List<CorphInfoBean> contactList = new ArrayList<>();
    /**
     * The 1-based page that the next request asks for; after two non-empty pages of 20 rows it is
     * 3.
     */
    int pageIndex = 1;
    int pageSize = 20;
    AddressBookPresenter presenter;
    private View rootView;
    private Activity activity9;
    private CorpFrameWork corpFrameWork;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    String entId;
    boolean hasManagerPermission;
    /**
     * Set only in loadData when the cache count is positive; after that s and i never call the
     * presenter and only update the footer text.
     */
    boolean hasLocalData = false;
    /**
     * Kept in a field so onDestroyView can remove it from handler if it has not run yet.
     */
    Runnable refreshRunnable;
    ActivityHandler handler = new ActivityHandler(ContactDefaultOrderFragment.this.getActivity());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_sort_by_pinyin, container, false);
        // The binding object returned here is not stored; onDestroyView binds again and calls unbind()
        // on that second binding to clear the view fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity9 = getActivity();
        if (handler == null) {
            handler = new ActivityHandler(activity9);
        }
        // Called before views and data are set up; onDestroyView makes the matching
        // EventBus.getDefault().unregister(this) call.
        EventBus.getDefault().register(this);
        // initViews must come first because loadData calls adapter.setEditMode; loadData in turn
        // creates presenter, which refreshData, s and i depend on.
        initViews();
        loadData();
    }

    private void loadData() {
        // Requires fragment arguments to be set, holding a serialized CorpFrameWork under the key
        // "corpFrameWork".
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if(corpFrameWork != null){
            if (corpFrameWork.getCorpFrameWorkType() == 0) {
                displayMode = 1;
            } else {
                displayMode = 2;
            }
            entId = corpFrameWork.getEntId();
        }

        presenter = new AddressBookPresenter(ContactDefaultOrderFragment.this);
        pageIndex = 1;
        // Type 1 frameworks prefer cached rows and fall back to the unit list request; every other
        // type goes to the department member request.
        if (corpFrameWork.getCorpFrameWorkType() == 1) {
            // Counts cached rows that match the logged-in user's id, this framework's deptCode and
            // entId; the same filter appears again in s and i.
            long count = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                    .queryBuilder()
                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                            CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
            if (count > 0) {
                hasLocalData = true;
                // Emits the matching rows once, ordered by UserOrder and then NameJianpin, then
                // completes; the chain is tied to bindToLifecycle before the result is delivered.
                io.reactivex.Observable.create(new ObservableOnSubscribe<List<CorphInfoBean>>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<List<CorphInfoBean>> emitter) throws Exception {
                        emitter.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                                .queryBuilder()
                                .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                        CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                                        CorphInfoBeanDao.Properties.EntId.eq(entId))
                                .orderAsc(CorphInfoBeanDao.Properties.UserOrder, CorphInfoBeanDao.Properties.NameJianpin).list());
                        emitter.onComplete();
                    }
                }).compose(bindToLifecycle())
                        .compose(RxTransformers.ioMainTransformer())
                        .subscribe(new Consumer<List<CorphInfoBean>>() {
                            @Override
                            public void accept(List<CorphInfoBean> corpFrameWorkBeans) throws Exception {
                                // The cached rows go to the same handler the presenter uses for
                                // database results, so both paths share its delayed update.
                                getChildDeptMemberByDb(corpFrameWorkBeans);
                            }
                        });
            } else {
                // With nothing cached, page 1 of the unit's members is requested from the
                // presenter with 2 as the final argument.
                presenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(),
                        pageIndex, pageSize, 2);
            }
        } else {
            // Requests page 1 of department members, passing "2", an empty string, the current
            // displayMode and 1 as they stand.
            presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2",
                    pageIndex, pageSize, "", displayMode, 1);
        }

        // Edit mode follows displayMode: 1 turns it off and 2 turns it on.
        if(displayMode == 1){
            adapter.setEditMode(false);
        }else if(displayMode == 2){
            adapter.setEditMode(true);
        }
    }

    private void initViews() {
        // Missing argument defaults to false, which leaves the adapter rows not checkable.
        hasManagerPermission = getArguments().getBoolean("hasManagerPermission", false);
        LinearLayoutManager mManager = new LinearLayoutManager(activity9);
        listPosition.setLayoutManager(mManager);
        // Nested scrolling is turned off for the list inside refreshLayout.
        listPosition.setNestedScrollingEnabled(false);
        adapter = new PinyinAdapter(activity9);
        adapter.setCheckable(hasManagerPermission);
        // Item clicks come back to onUrlClick, which does nothing here.
        adapter.setItemListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30.0F);
        listPosition.setAdapter(adapter);
    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to the network_error_1 string resource.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(getContext(), error);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // Code "000" takes the data path, "006" calls logoutWithError, and any other code shows
        // respDesc and finishes the load-more and the refresh of refreshLayout.
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorphbInfo> corphbList = childDeptAndMember.corphbList;
            List<CorphInfoBean> corphInfoList = new ArrayList<>();
            if (corphbList != null && corphbList.size() > 0) {
                // Copies twelve fields of each CorphbInfo into a new CorphInfoBean; any other bean
                // fields keep their defaults.
                for (CorphbInfo bean : corphbList) {
                    CorphInfoBean contact = new CorphInfoBean();
                    contact.setUserName(bean.getUserName());
                    contact.setUserId(bean.getUserId());
                    contact.setUserType(bean.getUserType());
                    contact.setPosition(bean.getPosition());
                    contact.setUserPic(bean.getUserPic());
                    contact.setCardStatus(bean.getCardStatus());
                    contact.setNameJianpin(bean.getNameJianpin());
                    contact.setEntId(bean.getEntId());
                    contact.setDeptCode(bean.getDeptCode());
                    contact.setMobilePhone(bean.getMobilePhone());
                    contact.setMobilePhone2(bean.getMobilePhone2());
                    contact.setMobilePhone3(bean.getMobilePhone3());
                    corphInfoList.add(contact);
                }
                // Example: page 1 with 20 rows sets the list to 20 rows and pageIndex to 2; a
                // second page of 15 grows it to 35 rows and pageIndex becomes 3.
                if (pageIndex == 1) {
                    contactList = corphInfoList;
                } else {
                    contactList.addAll(corphInfoList);
                }

                corphInfoList.size();
                adapter.setItems(contactList);
                adapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Advances only after a non-empty page, so an empty response leaves pageIndex
                // unchanged and a later request asks for the same page again.
                pageIndex++;
            } else {
                refreshLayout.finishRefresh();
                // An empty first page clears the shown rows and shows contact_no_data; an empty
                // later page keeps the rows and shows data_is_end.
                if (pageIndex == 1) {
                    contactList.clear();
                    adapter.setItems(contactList);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end)); //已无数据
                }
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> contacts) {
        // The adapter update is wrapped in a runnable and posted 100 ms later on handler, and kept
        // in refreshRunnable so it can be cancelled.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Non-empty rows go straight to the adapter; contactList keeps its old contents,
                // so the network paging state is not mixed with cached rows.
                if (contacts != null && contacts.size() > 0) {
                    adapter.setItems(contacts);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end));
                } else {
                    // With no rows, contactList is cleared and the same contacts list is handed to
                    // the adapter along with the no-data footer text.
                    contactList.clear();
                    adapter.setItems(contacts);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                }
            }
        };
        handler.postDelayed(refreshRunnable, 100L);
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorks) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int flag) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> contacts) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int id) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact contact) {

    }

    @Override
    public void getUnitList(UnitList unitList) {
        // Same mapping and paging as getChildDeptAndMember, but it reads userList, also calls B()
        // when a later page comes back empty, and for codes other than "000" and "006" shows
        // respDesc and finishes the load-more and the refresh.
        if (unitList.getRespCode().equals("000")) {
            List<CorphbInfo> userList = unitList.userList;
            List<CorphInfoBean> corphInfoList = new ArrayList<>();
            if (userList != null && userList.size() > 0) {
                for (CorphbInfo bean : userList) {
                    CorphInfoBean contact = new CorphInfoBean();
                    contact.setUserName(bean.getUserName());
                    contact.setUserId(bean.getUserId());
                    contact.setUserType(bean.getUserType());
                    contact.setPosition(bean.getPosition());
                    contact.setUserPic(bean.getUserPic());
                    contact.setCardStatus(bean.getCardStatus());
                    contact.setNameJianpin(bean.getNameJianpin());
                    contact.setEntId(bean.getEntId());
                    contact.setDeptCode(bean.getDeptCode());
                    contact.setMobilePhone(bean.getMobilePhone());
                    contact.setMobilePhone2(bean.getMobilePhone2());
                    contact.setMobilePhone3(bean.getMobilePhone3());
                    corphInfoList.add(contact);
                }
                if (pageIndex == 1) {
                    contactList = corphInfoList;
                } else {
                    contactList.addAll(corphInfoList);
                }

                adapter.setItems(contactList);
                adapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageIndex++;
            } else {
                refreshLayout.finishRefresh();
                if (pageIndex == 1) {
                    contactList.clear();
                    adapter.setItems(contactList);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end)); //已无数据
                }
            }
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            ToastUtil.showMessage(getContext(), unitList.getRespDesc());
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void refreshData(StatusHolder statusHolder) {
        // Restarts paging, so the response replaces contactList instead of appending.
        pageIndex = 1;
        if (corpFrameWork == null) {
            // Without a framework it falls back to department code "0" and page 1.
            presenter.loadDeptMembersFromFragment("0", "2", 1, pageSize, "",
                    displayMode, 1);
        } else {
            // Always requests department members, even when the framework is type 1.
            presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2",
                    pageIndex, pageSize, "", displayMode, 1);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshFooter) {
        // With cached data nothing is fetched: finishLoadMore and finishLoadMoreWithNoMoreData are called on the passed layout, and the
        // footer text depends on whether the adapter holds any rows.
        if (hasLocalData) {
            refreshFooter.finishLoadMore();
            List<CorphInfoBean> corphInfoList = adapter.getItems();
            refreshFooter.finishLoadMoreWithNoMoreData();
            if (corphInfoList != null && corphInfoList.size() > 0) {
                footer.setmTextNothing(getString(R.string.data_is_end));
            } else {
                footer.setmTextNothing(getString(R.string.contact_no_data));
            }
        } else {
            // The cache is counted again here; because a type 1 framework always sets displayMode
            // to 2, the request effectively depends only on the count being zero.
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                long count = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                        .queryBuilder()
                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                                CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
                // If rows reached the cache since loadData ran, nothing is requested at all.
                if (count <= 0 && displayMode == 2) {
                    presenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(),
                            pageIndex, pageSize, 2);
                } else {
                    refreshFooter.finishLoadMore();
                }
            } else {
                // Asks for the current pageIndex, which holds the page after the last non-empty
                // one received.
                presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2",
                        pageIndex, pageSize, "", displayMode, 1);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshHeader) {
        // Same cached-data handling as onLoadMore, calling finishRefresh and finishLoadMoreWithNoMoreData instead.
        if (hasLocalData) {
            refreshHeader.finishRefresh();
            List<CorphInfoBean> corphInfoList = adapter.getItems();
            refreshHeader.finishLoadMoreWithNoMoreData();
            if (corphInfoList != null && corphInfoList.size() > 0) {
                footer.setmTextNothing(getString(R.string.data_is_end));
            } else {
                footer.setmTextNothing(getString(R.string.contact_no_data));
            }
        } else {
            // Resetting to page 1 before the request makes the response replace contactList rather
            // than append to it.
            pageIndex = 1;
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                long count = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                        .queryBuilder()
                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                                CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
                if (count <= 0 && displayMode == 2) {
                    presenter.loadUnitListFromFragment(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(),
                            pageIndex, pageSize, 2);
                } else {
                    refreshHeader.finishRefresh();
                }
            } else {
                presenter.loadDeptMembersFromFragment(corpFrameWork.getDeptCode(), "2",
                        pageIndex, pageSize, "", displayMode, 1);
            }
        }
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void onUrlClick(String url) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The new binding's unbind() sets listPosition, refreshLayout and footer back to null.
        ButterKnife.bind(this, rootView).unbind();
        // Matches the EventBus.getDefault().register(this) call made in onActivityCreated.
        EventBus.getDefault().unregister(this);
        // Removes any pending refreshRunnable so it does not run against the released views, then
        // drops the handler reference.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            this.handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
