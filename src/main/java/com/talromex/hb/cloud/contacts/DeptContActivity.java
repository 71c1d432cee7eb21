/*
 * Shows one level of an organisation tree, with its child departments listed first and their
 * members after them, and provides an inline contact search over the same data. onCreate reads the
 * department from the intent and checks whether the local greenDAO cache already holds it.
 * loadDeptContacts then either reads the cache or asks AddressBookPresenter for page 1, and each
 * presenter callback rebuilds listItems and passes it to contactAdapter. Search merges local
 * matches, cached unit contacts, per-unit server pages, zongji results and customer results into
 * localContacts, re-sorting after every merge; searchNextDept walks rootFrameWorks one unit at a
 * time. hasMoreFlags collects one "full page" answer per source. pageIndex and searchPageIndex
 * carry the paging state between requests and the adapters' load-more hooks.
 */
package com.talromex.hb.cloud.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.listener.WarnListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.event.StatusHolder;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MultiDeptMemGroupEntity;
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
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.DeptAndContactBrvahAdapter;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hb.cloud.contacts.loadmore.ContactsLoadMoreView;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.util.ContactListConverter;
import com.talromex.util.ContactDbQuery;
import com.talromex.util.ContactSorter;
import com.talromex.util.CorpInfoHelper;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.OnUrlClickListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks of AddressBookPresenter, CustomPresenter and ManagerDeptPresenter,
 * so their responses arrive through the overridden methods below. It also receives URL clicks from
 * contactAdapter and warn from searchAdapter, which get this activity as their listener in
 * setupViews.
 */
public class DeptContActivity extends BasicActivity implements IAddressBookView, OnUrlClickListener, WarnListener, ICustomView, IManagerDeptView {

    @BindView(R.id.parent_dept)
    TextView parentDept;
    @BindView(R.id.dept_contact_list)
    RecyclerView deptContactList;
    @BindView(R.id.sc_contact)
    ScrollView scContact;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_search)
    RecyclerView lvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.rl_meeting_list_title)
    LinearLayout manageLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_no_data)
    TextView searchNoData;
    /**
     * Merged search results for the current keyword. searchContacts clears it, each source adds to
     * it, and it is replaced by ContactSorter.sort's return value every time, so code must re-read
     * the field rather than keep an old reference.
     */
    private List<CorphInfoBean> localContacts = new ArrayList<>();
    /**
     * Set in onCreate from CorpInfoHelper.countContacts. When false, searching skips the per-unit
     * cache and chain and calls searchGlobalContacts instead.
     */
    private boolean hasCorpInfo = false;
    /**
     * Filled from MyApplication.getCorpList in onCreate; searchContacts, searchNextDept and warn
     * visit these units in index order.
     */
    List<CorpFrameWork> rootFrameWorks = new ArrayList<>();

    /**
     * Department shown by this screen, taken from the intent. When it is null the screen is the
     * root level, and requests send dept code "0" with the enterprise name as title.
     */
    private CorpFrameWork corpFrameWork;
    /**
     * Copied from corpFrameWork in onCreate and left at 0 when it is null. Type 1 loads through
     * loadUnitList and also collects child department names; type 0 loads through loadDeptMembers.
     */
    private int corpFrameWorkType;
    /**
     * Enterprise id of corpFrameWork, or an empty string when it has none; every cache query for
     * this screen filters on it.
     */
    private String entId;
    /**
     * Names of child departments, handed to AddDepartActivity; filled only when corpFrameWorkType
     * is 1, appended on each successful page and not cleared here.
     */
    ArrayList<String> deptNames = new ArrayList<>();
    /**
     * Latest child department list, replaced by each response; the server callbacks null-check it
     * before building rows.
     */
    List<CorpFrameWork> childDepts = new ArrayList<>();
    /**
     * Member records accumulated across pages of the current department; page 1 clears or replaces
     * it.
     */
    List<CorphbInfo> members = new ArrayList<>();

    /**
     * Next tree page to request. Fresh loads reset it to 1, and every successful "000" response in
     * getChildDeptAndMember and getUnitList increments it, so loadMoreContacts can reuse it
     * directly.
     */
    int pageIndex = 1;

    /**
     * A page with fewer rows than this counts as the last one, e.g. 13 rows after a full page of
     * 20 ends paging.
     */
    int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_department;
    }

    /**
     * All three presenters are created in onCreate before setupViews runs, because setupViews may
     * call managerPresenter.requestManagerList.
     */
    AddressBookPresenter contactPresenter;
    CustomPresenter searchPresenter;
    ManagerDeptPresenter managerPresenter;

    /**
     * Wires the search box, the manage bar and both lists. Runs from onCreate after isUnit and
     * corpFrameWork are read but before isDeptManager can be true, which is why getManagerList
     * sets the encryption flag a second time.
     */
    public void setupViews() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // A null event comes from an IME action that sends no key event; returning false lets
            // the default handling run.
            if (null == event) {
                return false;
            }
            if (KeyEvent.KEYCODE_ENTER != event.getKeyCode()) {
                return false;
            }
            // The ENTER key-down is consumed without searching, so a single key press triggers
            // exactly one search, on the ACTION_UP.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            LogUtil.logDebug("onEditorAction", "onEditorAction");
            String content = v.getText().toString();
            searchContacts(content);
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only clearing the text has an effect here: it leaves search mode and shows the
                // tree again. Typing does not search; search runs only on ENTER.
                if (TextUtils.isEmpty(editable.toString())) {
                    isSearching = false;
                    scContact.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    // The manage bar comes back only for userType 0, outside unit screens, and
                    // only once getManagerList has marked this department as managed.
                    if (userType == 0 && !isUnit && isDeptManager) {
                        manageLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        if (isTopLevel) {
            // At top level only userType 0 keeps the manage bar visible.
            if (loginUser.getCorphbInfo().getUserType() != 0) {
                manageLayout.setVisibility(View.GONE);
            }
        } else {
            if (!isUnit) {
                if (loginUser.getCorphbInfo().getUserType() == 0) {
                    managerPresenter.requestManagerList();
                } else {
                    manageLayout.setVisibility(View.GONE);
                }
            } else {
                manageLayout.setVisibility(View.GONE);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(currentActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        deptContactList.setLayoutManager(manager);
        deptContactList.setNestedScrollingEnabled(false);
        // The adapter starts with listItems. The callbacks later rebuild or replace listItems and
        // pass it to setList, so the adapter's list and this field are kept in step that way.
        contactAdapter = new DeptAndContactBrvahAdapter(listItems);
        contactAdapter.setMessageDialog(this);
        contactAdapter.setUnit(isUnit);
        contactAdapter.setContext(this);
        contactAdapter.getLoadMoreModule().setLoadMoreView(new ContactsLoadMoreView());
        contactAdapter.setAnimationEnable(true);
        contactAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        contactAdapter.setEmptyView(R.layout.list_empty);
        contactAdapter.setUseEmpty(true);
        // Reaching the end of the tree list calls loadMoreContacts, which requests the page held
        // in pageIndex.
        contactAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreContacts();
            }
        });
        contactAdapter.getLoadMoreModule().setAutoLoadMore(true);
        contactAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // isDeptManager is still false at this point; getManagerList updates the adapter again
        // once the manager list arrives.
        contactAdapter.setEnableEncryption(isDeptManager);
        deptContactList.setAdapter(contactAdapter);
        lvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(currentActivity);
        // This activity is the search list's load-more listener, so warn requests the next search
        // page.
        searchAdapter.setLoadMoreListener(this);
        lvSearch.setAdapter(searchAdapter);
    }

    @Override
    public void error(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
        // The load-more module calls are made only when a tree page request was outstanding.
        // isLoading is then cleared so a later error does not repeat them.
        if (isLoading) {
            contactAdapter.getLoadMoreModule().setEnableLoadMore(true);
            contactAdapter.getLoadMoreModule().loadMoreFail();
            isLoading = false;
        }
    }

    @Override
    public void onUrlClick(String url) {
        runOnUiThread(() -> {
            View v = LayoutInflater.from(currentActivity).inflate(R.layout.pop_up_confirm, null);
            // The fourth argument makes the popup focusable, so it takes touches and the back key
            // while shown.
            PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            TextView content = v.findViewById(R.id.tv_confirm_content);
            content.setText(url);
            v.findViewById(R.id.tv_confirm).setOnClickListener(new PopupDimResetClickListener(this, popupWindow));
            popupWindow.setOnDismissListener(new PopupDimResetDismissListener(this));
            // The window is dimmed to 0.4 alpha before showing; the confirm button and the dismiss
            // listener both get this activity along with the popup.
            OptionPopup.setBackgroundAlpha(0.4F, currentActivity);
            popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        });

    }


    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        if (childDeptAndMember.getRespCode().equals("000")) {
            // May be null when the response has no departments; the checks below guard it.
            childDepts = childDeptAndMember.corpFrameWorkList;
            if (childDepts != null && childDepts.size() > 0) {
                noData.setVisibility(View.GONE);
                List<MultiDeptMemGroupEntity> entityList = new ArrayList<>();
                // Old department rows are removed first. The remaining member rows are then put
                // behind the new department rows in a fresh list, so departments always come
                // first.
                for (int i = 0; i < listItems.size(); i++) {
                    if (listItems.get(i).getItemType() == 0) {
                        entityList.add(listItems.get(i));
                    }
                }
                if (entityList.size() > 0) {
                    listItems.removeAll(entityList);
                }
                List<MultiDeptMemGroupEntity> mcopy = listItems;
                listItems = new ArrayList<>();
                for (int i = 0; i < childDepts.size(); i++) {
                    listItems.add(new MultiDeptMemGroupEntity(childDepts.get(i), 0));
                }
                listItems.addAll(mcopy);
            }
            List<CorphbInfo> membersList = childDeptAndMember.corphbList;
            if (membersList != null && membersList.size() != 0) {
                // Page 1 starts the accumulation again; later pages only append.
                if (pageIndex == 1) {
                    members.clear();
                }
                members.addAll(membersList);
                // All existing member and header rows are dropped because the loop below rebuilds
                // them from members.
                List<MultiDeptMemGroupEntity> titleEntityList = new ArrayList<>();
                List<MultiDeptMemGroupEntity> bottomEntityList = new ArrayList<>();
                for (int i = 0; i < listItems.size(); i++) {
                    if (listItems.get(i).getItemType() == 1) {
                        titleEntityList.add(listItems.get(i));
                    } else if (listItems.get(i).getItemType() == 2) {
                        bottomEntityList.add(listItems.get(i));
                    }
                }
                if (titleEntityList.size() > 0) {
                    listItems.removeAll(titleEntityList);
                }
                if (bottomEntityList.size() > 0) {
                    listItems.removeAll(bottomEntityList);
                }
                // groupByFirstChar returns members with header entries mixed in. An entry with an
                // empty userId is a header and becomes a type 2 row unless its userType is 1.
                List<CorphbInfo> corphbInfoList = ContactListConverter.groupByFirstChar(currentActivity, members);
                for (int i = 0; i < corphbInfoList.size(); i++) {
                    CorphbInfo m = corphbInfoList.get(i);
                    if (TextUtils.isEmpty(m.getUserId())) {
                        String name = "\u6dfb\u52a0\u7ec4\u5934 " + m.getFirstChar();
                        if (m.getUserType() != 1) {
                            listItems.add(new MultiDeptMemGroupEntity(m.getFirstChar(), 2));
                        }
                    } else {
                        // A member whose userType is 1 is inserted at index 0, ahead of every
                        // other row including departments; all other members are appended in
                        // grouped order.
                        if (m.getUserType() == 1) {
                            listItems.add(0, new MultiDeptMemGroupEntity(m, 1));
                        } else {
                            listItems.add(new MultiDeptMemGroupEntity(m, 1));
                        }
                    }
                }
                contactAdapter.setList(listItems);
                // loadMoreComplete is called only for pages after the first.
                if (pageIndex != 1) {
                    contactAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // A short page (fewer than pageSize rows) is the end-of-data case and triggers
                // loadMoreEnd.
                if (membersList.size() < pageSize) {
                    contactAdapter.getLoadMoreModule().loadMoreEnd();
                }
                noData.setVisibility(View.GONE);
            } else {
                // An empty page 1 clears the member rows and shows noData only when there are no
                // child departments either. An empty later page just calls loadMoreComplete. Both paths then
                // call loadMoreEnd.
                if (pageIndex == 1) {
                    members.clear();
                    List<MultiDeptMemGroupEntity> titleEntityList = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).getItemType() == 1) {
                            titleEntityList.add(listItems.get(i));
                        }
                    }
                    if (titleEntityList.size() > 0) {
                        listItems.removeAll(titleEntityList);
                    }
                    if (childDepts == null || childDepts.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    contactAdapter.setList(listItems);
                } else {
                    contactAdapter.getLoadMoreModule().loadMoreComplete();
                }
                contactAdapter.getLoadMoreModule().loadMoreEnd();
            }
            // Advances even when the page was empty, so the next load-more asks for the following
            // page.
            pageIndex++;
            if (corpFrameWorkType == 1) {
                for (int i = 0; i < childDepts.size(); i++) {
                    deptNames.add(childDepts.get(i).getDeptName());
                }
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, childDeptAndMember.getRespDesc());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void getChildDeptByDb(List<CorpFrameWorkBean> frameWorkBeans) {
        Observable.<List<CorpFrameWork>>create(emitter -> {
            List<CorpFrameWork> frameWorkList = new ArrayList<>();
            for (int i = 0; i < frameWorkBeans.size(); i++) {
                CorpFrameWork frameWork = new CorpFrameWork();
                frameWork.setCorpFrameWorkType(1);
                frameWork.setDeptName(frameWorkBeans.get(i).getDeptName());
                frameWork.setDeptCode(frameWorkBeans.get(i).getDeptCode());
                long count = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.EntId.eq(entId),
                                CorpFrameWorkBeanDao.Properties.ParentCode.eq(frameWork.getDeptCode())).count();
                if (count > 0) {
                    frameWork.setHasSubDepartment(true);
                }

                frameWork.setEntId(frameWorkBeans.get(i).getEntId());
                frameWorkList.add(frameWork);
            }
            emitter.onNext(frameWorkList);
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(frameWorks -> {
            childDepts = frameWorks;
            // Cached department rows are appended to listItems as type 0 rows.
            if (frameWorks.size() > 0) {
                noData.setVisibility(View.GONE);
                for (int i = 0; i < childDepts.size(); i++) {
                    listItems.add(new MultiDeptMemGroupEntity(childDepts.get(i), 0));
                }
            }
            if (corpFrameWorkType == 1) {
                for (int i = 0; i < childDepts.size(); i++) {
                    deptNames.add(childDepts.get(i).getDeptName());
                }
            }
            // Cached members of this department are read ordered by UserOrder, then NameJianpin,
            // and passed to a DeptMembersConsumer built with this activity.
            Observable.<List<CorphInfoBean>>create(emitter -> {
                List<CorphInfoBean> corphInfoList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()),
                                CorphInfoBeanDao.Properties.EntId.eq(entId))
                        .orderAsc(CorphInfoBeanDao.Properties.UserOrder, CorphInfoBeanDao.Properties.NameJianpin).list();
                emitter.onNext(corphInfoList);
                emitter.onComplete();
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeptMembersConsumer(this));
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphbInfoBeans) {
        Observable.<List<CorphbInfo>>create(emitter -> {
            List<CorphbInfo> membersList = new ArrayList<>();
            for (int i = 0; i < corphbInfoBeans.size(); i++) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(corphbInfoBeans.get(i).getUserName());
                corphbInfo.setCardStatus(0);
                corphbInfo.setPosition(corphbInfoBeans.get(i).getPosition());
                corphbInfo.setUserId(corphbInfoBeans.get(i).getUserId());
                corphbInfo.setUserType(4);
                corphbInfo.setEntId(corphbInfoBeans.get(i).getEntId());
                corphbInfo.setEmail(corphbInfoBeans.get(i).getEmail());
                corphbInfo.setNameJianpin(corphbInfoBeans.get(i).getNameJianpin());
                corphbInfo.setMobilePhone(corphbInfoBeans.get(i).getMobilePhone());
                corphbInfo.setOfficePhone(corphbInfoBeans.get(i).getOfficePhone());
                corphbInfo.setMobilePhone2(corphbInfoBeans.get(i).getMobilePhone2());
                corphbInfo.setExtNo(corphbInfoBeans.get(i).getExtNo());
                // The ext, mobile and mobile2 class fields are parsed with Integer.valueOf as they
                // come; only officePhoneClass has a fallback, 9, when its text is empty.
                corphbInfo.setExtClass(Integer.valueOf(corphbInfoBeans.get(i).getExtClass()));
                corphbInfo.setMobileClass(Integer.valueOf(corphbInfoBeans.get(i).getMobileClass()));
                corphbInfo.setMobile2Class(Integer.valueOf(corphbInfoBeans.get(i).getMobile2Class()));
                if (TextUtils.isEmpty(corphbInfoBeans.get(i).getOfficePhoneClass())) {
                    corphbInfo.setOfficePhoneClass(9);
                } else {
                    corphbInfo.setOfficePhoneClass(Integer.valueOf(corphbInfoBeans.get(i).getOfficePhoneClass()));
                }
                membersList.add(corphbInfo);
            }
            emitter.onNext(membersList);
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(corphbInfos -> {
            // The cached set replaces members and is shown in one go as plain type 1 rows in query
            // order, without first-character headers.
            members = corphbInfos;
            for (int i = 0; i < members.size(); i++) {
                listItems.add(new MultiDeptMemGroupEntity(members.get(i), 1));
            }
            contactAdapter.setList(listItems);
            contactAdapter.getLoadMoreModule().loadMoreEnd();
            noData.setVisibility(View.GONE);
        });
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> mLocalMemberBeans) {
        if (mLocalMemberBeans != null && mLocalMemberBeans.size() > 0) {
            localContacts.addAll(mLocalMemberBeans);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setItems(localContacts);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getManagerList(ManagerDeptList managerList) {
        if (managerList.getRespCode().equals("000")) {
            if (managerList.getManagerDepartmentList() != null && managerList.getManagerDepartmentList().size() > 0) {
                for (String deptCode : managerList.getManagerDepartmentList()) {
                    // Root level (no corpFrameWork) and dept code "0" hide the bar and never
                    // match, so isDeptManager stays false for them.
                    if (corpFrameWork == null) {
                        manageLayout.setVisibility(View.GONE);
                        continue;
                    }
                    if (corpFrameWork.getDeptCode().equals("0")) {
                        manageLayout.setVisibility(View.GONE);
                        continue;
                    }
                    if (corpFrameWork.getDeptCode().equals(deptCode)) {
                        isDeptManager = true;
                        break;
                    }
                }
                if (!isDeptManager) {
                    manageLayout.setVisibility(View.GONE);
                }
            } else {
                isDeptManager = true;
            }
            // The adapter's encryption flag follows the final manager decision.
            contactAdapter.setEnableEncryption(isDeptManager);
        } else if (managerList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, managerList.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeanList) {
        if (corphInfoBeanList != null && corphInfoBeanList.size() > 0) {
            localContacts.addAll(corphInfoBeanList);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setItems(localContacts);
            searchAdapter.notifyDataSetChanged();
            searchNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int position) {
        if (unitContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = unitContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(userList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setItems(localContacts);
            } else {
                hasMoreFlags.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (unitContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitContact.getRespDesc());
        }
        searchNextDept(position);
    }

    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            childDepts = unitList.getAddrFrameworkList();
            if (childDepts != null && childDepts.size() > 0) {
                noData.setVisibility(View.GONE);
                List<MultiDeptMemGroupEntity> entityList = new ArrayList<>();
                for (int i = 0; i < listItems.size(); i++) {
                    if (listItems.get(i).getItemType() == 0) {
                        entityList.add(listItems.get(i));
                    }
                }
                if (entityList.size() > 0) {
                    listItems.removeAll(entityList);
                }
                List<MultiDeptMemGroupEntity> entities = listItems;
                listItems = new ArrayList<>();
                for (int i = 0; i < childDepts.size(); i++) {
                    listItems.add(new MultiDeptMemGroupEntity(childDepts.get(i), 0));
                }
                listItems.addAll(entities);
            }
            List<CorphbInfo> userList = unitList.userList;
            if (userList != null && userList.size() != 0) {
                if (pageIndex == 1) {
                    // On page 1 members becomes the response's own userList, and later pages add
                    // their rows to that same list.
                    members = userList;
                    List<MultiDeptMemGroupEntity> entityList = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).getItemType() == 1) {
                            entityList.add(listItems.get(i));
                        }
                    }
                    if (entityList.size() > 0) {
                        listItems.removeAll(entityList);
                    }
                    for (int i = 0; i < members.size(); i++) {
                        listItems.add(new MultiDeptMemGroupEntity(members.get(i), 1));
                    }
                    contactAdapter.setList(listItems);
                } else {
                    // Later pages append only the new rows instead of rebuilding, so order is page
                    // order.
                    members.addAll(userList);
                    for (int i = 0; i < userList.size(); i++) {
                        listItems.add(new MultiDeptMemGroupEntity(userList.get(i), 1));
                    }
                    contactAdapter.setList(listItems);
                    contactAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // As with departments, a page shorter than pageSize triggers loadMoreEnd.
                if (userList.size() < pageSize) {
                    contactAdapter.getLoadMoreModule().loadMoreEnd();
                }
                noData.setVisibility(View.GONE);
            } else {
                if (pageIndex == 1) {
                    members.clear();
                    List<MultiDeptMemGroupEntity> entityList = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).getItemType() == 1) {
                            entityList.add(listItems.get(i));
                        }
                    }
                    if (entityList.size() > 0) {
                        listItems.removeAll(entityList);
                    }
                    contactAdapter.setList(listItems);
                    if (childDepts == null || childDepts.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                } else {
                    contactAdapter.getLoadMoreModule().loadMoreComplete();
                }
                contactAdapter.getLoadMoreModule().loadMoreEnd();
            }
            // Incremented after every successful response, empty or not, just as in
            // getChildDeptAndMember.
            pageIndex++;
            if (corpFrameWorkType == 1 && childDepts != null) {
                for (int i = 0; i < childDepts.size(); i++) {
                    deptNames.add(childDepts.get(i).getDeptName());
                }
            }
        } else if (unitList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitList.getRespDesc());
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
        dismissLoading();
        if (zongjiContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = zongjiContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(userList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setItems(localContacts);
            } else {
                hasMoreFlags.add(false);
            }
            if (isTopLevel) {
                if (hasMoreFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            } else {
                searchPresenter.searchCustomers(searchPageIndex + "", searchPageSize + "", etSearch.getText().toString());
            }
        } else if (zongjiContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, zongjiContact.getRespDesc());
        }
    }


    @Override
    public void globalSearch(GlobalContact globalContact) {
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContact.getUserList();
            if (userList != null && userList.size() > 0) {
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(userList);
                localContacts = ContactSorter.sort(localContacts);
                if (userList.size() < searchPageSize) {
                    hasLoadedAllSearch = true;
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.setItems(localContacts);
            } else {
                // An empty first page shows the no-data text only when the local database
                // contributed nothing either.
                if (searchPageIndex == 1) {
                    if (localContacts.size() == 0) {
                        searchNoData.setVisibility(View.VISIBLE);
                    } else {
                        searchNoData.setVisibility(View.GONE);
                        searchAdapter.setBottomVisible(true);
                    }
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                hasLoadedAllSearch = true;
            }
            searchAdapter.notifyDataSetChanged();
        } else if (globalContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, globalContact.getRespDesc());
        }
    }

    /**
     * Continues the per-unit search after the unit at index i. Units whose contacts are cached are
     * skipped, since searchContacts already merged them from the database. The first uncached unit
     * is requested with its own index, and its response calls back here. Example: [A cached, B, C
     * cached] started at B: B's response calls searchNextDept(1), C is cached so it recurses to 2,
     * and 2 is the last index.
     */
    public void searchNextDept(int i) {
        if (i < rootFrameWorks.size() - 1) {
            CorpFrameWork frameWork = rootFrameWorks.get(i + 1);
            long id = CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(), frameWork.getEntId());
            if (id > 0) {
                searchNextDept(i + 1);
            } else {
                contactPresenter.loadUnitContacts(frameWork.getEntId(), searchKeyword, searchPageIndex, searchPageSize, i + 1);
            }
        } else {
            // After the last unit, userType other than 4 moves on to the zongji search. userType 4
            // ends the round here, hiding loading and setting no-more from hasMoreFlags.
            if (userType != 4) {
                contactPresenter.loadZongjiContacts(searchPageIndex + "", searchPageSize + "", searchKeyword);
            } else {
                dismissLoading();
                if (hasMoreFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Set by globalSearch once a short or empty page arrives; warn checks it before requesting
     * more global results.
     */
    boolean hasLoadedAllSearch;
    /**
     * Login user's type, read in onCreate; 0 unlocks the manage bar and 4 ends the search chain
     * after the units.
     */
    int userType;
    SearchContactDbAdapter searchAdapter;
    /**
     * Set when a tree page request is sent, cleared by error and by starting a search; error uses
     * it to reset the list's load-more state.
     */
    boolean isLoading;
    DeptAndContactBrvahAdapter contactAdapter;
    /**
     * One Boolean per source response in the current search round, true for a full page. Any true
     * value keeps search load-more enabled. searchContacts and warn clear it.
     */
    List<Boolean> hasMoreFlags = new ArrayList<>();
    /**
     * True when the cache holds this department's row or any of its members. The tree is then read
     * from the database, and loadMoreContacts makes no requests.
     */
    boolean isLocalCached = false;
    /**
     * True while search results are shown; refreshData reruns the search when a status event
     * arrives during a search.
     */
    boolean isSearching = false;
    /**
     * Intent extra. It hides the manage bar, is passed to the adapter, and is the only case in
     * which a cached department is read from the database.
     */
    boolean isUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the intent extras and presenters must exist before setupViews, and
        // setupViews must run before the loads whose callbacks use contactAdapter and
        // searchAdapter.
        super.onCreate(savedInstanceState);
        isUnit = getIntent().getBooleanExtra("isUnit", false);
        corpFrameWork = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");
        isTopLevel = corpFrameWork == null;
        userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        contactPresenter = new AddressBookPresenter(this);
        searchPresenter = new CustomPresenter(this);
        managerPresenter = new ManagerDeptPresenter(this);
        rootFrameWorks = MyApplication.getApplicationInstance().getCorpList();
        // The object registered here is removed again by the q(this) call in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setupViews();
        if (CorpInfoHelper.countContacts(loginUser.getCorphbInfo().getUserId()) > 0) {
            hasCorpInfo = true;
        } else {
            hasCorpInfo = false;
        }
        // Without corpFrameWork, corpFrameWorkType stays 0, entId stays null and isLocalCached
        // stays false, so the root always loads from the server.
        if (corpFrameWork != null) {
            corpFrameWorkType = corpFrameWork.getCorpFrameWorkType();
            if (TextUtils.isEmpty(corpFrameWork.getEntId())) {
                entId = "";
            } else {
                entId = corpFrameWork.getEntId();
            }
            // a counts cached rows for this department itself and b counts its cached members;
            // either one is enough to treat the screen as cached.
            long a = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.EntId.eq(entId),
                            CorpFrameWorkBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode())).count();
            long b = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                    CorphInfoBeanDao.Properties.DeptCode.eq(corpFrameWork.getDeptCode()), CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
            if (a > 0 || b > 0) {
                isLocalCached = true;
            }
            tvTitle.setText(corpFrameWork.getDeptName());
            parentDept.setText(corpFrameWork.getDeptName());

        } else {
            tvTitle.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
            parentDept.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
        }
        loadDeptContacts();

    }

    /**
     * Chooses the first load. Uncached screens request page 1 from the server: loadDeptMembers for
     * type 0, or loadUnitList for type 1. Cached unit screens read the child departments whose
     * ParentCode is this department, ordered by DepartmentOrder then DeptCode, and pass them to
     * getChildDeptByDb. A cached screen that is not a unit sends no request here.
     */
    private void loadDeptContacts() {
        if (!isLocalCached) {
            isLoading = true;
            pageIndex = 1;
            noData.setVisibility(View.GONE);
            if (corpFrameWorkType == 0) {
                if (corpFrameWork == null) {
                    contactPresenter.loadDeptMembers("0", "1", pageIndex, pageSize, "", 1, 1);
                } else {
                    contactPresenter.loadDeptMembers(corpFrameWork.getDeptCode(), "1", pageIndex, pageSize, "", 1, 1);
                }
            } else {
                contactPresenter.loadUnitList(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
            }
        } else {
            if (isUnit) {
                Observable.<List<CorpFrameWorkBean>>create(emitter -> {
                    List<CorpFrameWorkBean> unitFrameworkList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                            .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.EntId.eq(entId),
                                    CorpFrameWorkBeanDao.Properties.ParentCode.eq(corpFrameWork.getDeptCode())).orderAsc(CorpFrameWorkBeanDao.Properties.DepartmentOrder, CorpFrameWorkBeanDao.Properties.DeptCode).list();
                    emitter.onNext(unitFrameworkList);
                    emitter.onComplete();
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(frameWorks -> getChildDeptByDb(frameWorks));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate so events stop reaching a finished activity.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_custom_back, R.id.tv_cancel, R.id.v_no_edit, R.id.ll_add_depart, R.id.ll_add_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_custom_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Cancel swaps the search box back to its placeholder. Clearing the text fires
                // afterTextChanged, which restores the tree list.
                isSearching = false;
                vNoEdit.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            case R.id.v_no_edit:
                // Only a visible placeholder opens the search box; it then takes focus and the
                // soft keyboard is forced open.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.ll_add_depart:
                // A new department needs its parent code, "0" at root, and the sibling names in
                // deptNames; it is started with request code 100 and AddPeopleActivity with 101.
                Intent intent1 = new Intent(DeptContActivity.this, AddDepartActivity.class);
                if (corpFrameWork == null) {
                    intent1.putExtra("parentCode", "0");
                } else {
                    intent1.putExtra("parentCode", corpFrameWork.getDeptCode());
                }
                intent1.putStringArrayListExtra("deptNameList", deptNames);
                startActivityForResult(intent1, 100);
                break;
            case R.id.ll_add_people:
                Intent intent2 = new Intent(DeptContActivity.this, AddPeopleActivity.class);
                if (corpFrameWork == null) {
                    intent2.putExtra("parentCode", "0");
                    intent2.putExtra("deptName", loginUser.getCorphbInfo().getCorpglInfo().getEntName());
                } else {
                    intent2.putExtra("parentCode", corpFrameWork.getDeptCode());
                    intent2.putExtra("deptName", corpFrameWork.getDeptName());
                }
                startActivityForResult(intent2, 101);
                break;
        }
    }

    /**
     * Search pages hold 30 rows against 20 for tree pages; every search source compares its row
     * count with this value.
     */
    private int searchPageSize = 30;
    private String searchKeyword = "";
    /**
     * Read once when the activity object is created, before onCreate runs.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Row model behind contactAdapter: type 0 department rows first, then type 1 member rows and
     * type 2 header rows.
     */
    List<MultiDeptMemGroupEntity> listItems = new ArrayList<>();
    private boolean isTopLevel = true;
    /**
     * Set only by getManagerList; it gates the manage bar and the adapter's encryption flag.
     */
    private boolean isDeptManager = false;

    @org.greenrobot.eventbus.Subscribe
    public void refreshData(StatusHolder statusHolder) {
        if (statusHolder.isActive()) {
            if (childDepts != null && childDepts.size() == 1) {
                if (statusHolder.getStatus().equals(childDepts.get(0).getDeptCode())) {
                    if (members.size() > 0) {
                        finish();
                        Intent intent = new Intent(DeptContActivity.this, PeopleContactActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("corpFrameWork", corpFrameWork);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        listItems.clear();
                        noData.setVisibility(View.VISIBLE);
                        contactAdapter.setList(listItems);
                    }
                } else {
                    pageIndex = 1;
                    noData.setVisibility(View.GONE);
                    if (corpFrameWork == null)
                        contactPresenter.loadDeptMembers("0", "1", pageIndex, pageSize, "", 1, 1);
                    else {
                        if (corpFrameWork.getCorpFrameWorkType() == 1) {
                            contactPresenter.loadUnitList(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
                        } else {
                            contactPresenter.loadDeptMembers(corpFrameWork.getDeptCode(), "1", pageIndex, pageSize, "", 1, 1);
                        }
                    }
                }
            } else {
                pageIndex = 1;
                noData.setVisibility(View.GONE);
                if (corpFrameWork == null)
                    contactPresenter.loadDeptMembers("0", "1", pageIndex, pageSize, "", 1, 1);
                else {
                    if (corpFrameWork.getCorpFrameWorkType() == 1) {
                        contactPresenter.loadUnitList(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
                    } else {
                        contactPresenter.loadDeptMembers(corpFrameWork.getDeptCode(), "1", pageIndex, pageSize, "", 1, 1);
                    }

                }
            }
        } else {
            pageIndex = 1;
            noData.setVisibility(View.GONE);
            if (corpFrameWork == null)
                contactPresenter.loadDeptMembers("0", "1", pageIndex, pageSize, "", 1, 1);
            else {
                if (corpFrameWork.getCorpFrameWorkType() == 1) {
                    contactPresenter.loadUnitList(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
                } else {
                    contactPresenter.loadDeptMembers(corpFrameWork.getDeptCode(), "1", pageIndex, pageSize, "", 1, 1);
                }

            }
        }

        // An open search is rerun from its first page with the current box text.
        if (isSearching) {
            searchPageIndex = 1;
            searchContacts(etSearch.getText().toString().trim());
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int index) {

    }

    /**
     * Page number shared by all search sources; each new search resets it to 1, and warn
     * increments it.
     */
    private int searchPageIndex = 1;

    /**
     * Searches local contacts, cached unit contacts and the server for the keyword.
     */
    private void searchContacts(String keyword) {
        // An empty keyword restores the tree view without touching the previous results.
        if (TextUtils.isEmpty(keyword)) {
            scContact.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            if (userType == 0 && isDeptManager) {
                manageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A new search resets the page number, no-more state, results and flags, then seeds
            // the results with the local database matches.
            isSearching = true;
            isLoading = false;
            scContact.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            manageLayout.setVisibility(View.GONE);
            searchKeyword = keyword;
            searchPageIndex = 1;
            hasLoadedAllSearch = false;
            searchAdapter.setBottomVisible(false);
            localContacts.clear();
            hasMoreFlags.clear();
            getLocalContactList(ContactDbQuery.searchLocalContacts(currentActivity, keyword));
            if (rootFrameWorks != null && rootFrameWorks.size() > 0) {
                // With corp info cached, each cached root unit is searched in the database right
                // away. The first uncached one starts the server chain, which continues through
                // getUnitContactListByNetWork and searchNextDept. If every unit is cached, the
                // chain is skipped and the zongji search runs directly (except for userType 4).
                if (hasCorpInfo) {
                    int firstNoDbIndex = -1;
                    for (int i = 0; i < rootFrameWorks.size(); i++) {
                        CorpFrameWork frameWork = rootFrameWorks.get(i);
                        long id = CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(), frameWork.getEntId());
                        if (id > 0) {
                            // The where terms are ANDed with the whereOr group, so a row must
                            // belong to this user and unit and match the keyword in name, mobile
                            // or name jianpin; e.g. "zh" matches jianpin "zhangsan".
                            List<CorphInfoBean> corphInfoBeanList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.EntId.eq(frameWork.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.UserName.like("%" + keyword + "%"), CorphInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                                            CorphInfoBeanDao.Properties.NameJianpin.like("%" + keyword + "%"))
                                    .list();

                            List<CorphInfoBean> filterList = new ArrayList<>();
                            for (CorphInfoBean corphInfoBean : corphInfoBeanList) {
                                // One department lookup per matching contact fills in deptName;
                                // when no cached department matches, the contact keeps its own
                                // deptName.
                                List<CorpFrameWorkBean> frameWorkBeanList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.EntId.eq(frameWork.getEntId()),
                                                CorpFrameWorkBeanDao.Properties.DeptCode.eq(corphInfoBean.getDeptCode())).list();
                                if (frameWorkBeanList.size() > 0) {
                                    corphInfoBean.setDeptName(frameWorkBeanList.get(0).getDeptName());
                                }
                                filterList.add(corphInfoBean);
                            }
                            getUnitContactListByDb(filterList);
                        } else if (firstNoDbIndex == -1) {
                            firstNoDbIndex = i;
                        }
                    }
                    if (firstNoDbIndex != -1) {
                        showLoading();
                        CorpFrameWork frameWork = rootFrameWorks.get(firstNoDbIndex);
                        contactPresenter.loadUnitContacts(frameWork.getEntId(), keyword, searchPageIndex, searchPageSize, firstNoDbIndex);
                    } else {
                        if (userType != 4) {
                            contactPresenter.loadZongjiContacts(searchPageIndex + "", searchPageSize + "", searchKeyword);
                        }
                    }
                } else {
                    contactPresenter.searchGlobalContacts(keyword, searchPageIndex + "", searchPageSize + "");
                }
            } else {
                contactPresenter.searchGlobalContacts(keyword, searchPageIndex + "", searchPageSize + "");
            }
        }
    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void getCustomer(Customer customer) {

    }

    @Override
    public void searchCustomerList(CustomList customList) {
        if (customList.getRespCode().equals("000")) {
            List<CorphInfoBean> beanList = new ArrayList<>();
            if (customList.getCustomerList() != null) {
                for (Corpinhb corpinhb : customList.getCustomerList()) {
                    CorphInfoBean bean = new CorphInfoBean();
                    bean.setUserId(corpinhb.getCustId());
                    bean.setUserType(5);
                    bean.setMobilePhone(corpinhb.getMobilePhone1());
                    bean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty())) {
                        bean.setPosition(corpinhb.getDuty());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getDept())) {
                        bean.setDeptName(corpinhb.getDept());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName())) {
                        bean.setEntName(corpinhb.getCompanyName());
                    }
                    beanList.add(bean);
                }
            }
            if (beanList.size() > 0) {
                if (beanList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(beanList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setItems(localContacts);
            } else {
                hasMoreFlags.add(false);
            }
            if (hasMoreFlags.contains(true)) {
                searchAdapter.setBottomVisible(false);
            } else {
                searchAdapter.setBottomVisible(true);
            }
            // The no-data text is shown only when no source at all produced a row.
            if (localContacts.size() == 0) {
                searchNoData.setVisibility(View.VISIBLE);
            }
            searchAdapter.setItems(localContacts);
            searchAdapter.notifyDataSetChanged();
        } else if (customList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customList.getRespDesc());
        }
    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int position) {

    }


    @Override
    public void warn() {
        searchPageIndex++;
        hasMoreFlags.clear();
        if (rootFrameWorks != null && rootFrameWorks.size() > 0) {
            if (hasCorpInfo) {
                CorpFrameWork frameWork = rootFrameWorks.get(0);
                long id = CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(), frameWork.getEntId());
                if (id <= 0) {
                    showLoading();
                    contactPresenter.loadUnitContacts(frameWork.getEntId(), searchKeyword, searchPageIndex, searchPageSize, 0);
                } else {
                    searchNextDept(0);
                }
            } else {
                if (!hasLoadedAllSearch) {
                    contactPresenter.searchGlobalContacts(searchKeyword, searchPageIndex + "", searchPageSize + "");
                }
            }
        } else {
            if (!hasLoadedAllSearch) {
                contactPresenter.searchGlobalContacts(searchKeyword, searchPageIndex + "", searchPageSize + "");
            }
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    //加载更多
    private void loadMoreContacts() {
        // When the screen is not cached, pageIndex has already been advanced by the last
        // successful response. For example, after page 1 arrives it is 2, so the same calls as
        // loadDeptContacts fetch the following page.
        if (isLocalCached) {//如果本地数据已经缓存过了，加载更多不要再去请求接口了
            contactAdapter.getLoadMoreModule().loadMoreComplete();
            contactAdapter.getLoadMoreModule().loadMoreEnd();
        } else {//部门或者单位数据要考虑分页加载，如果是本地联系人不支持分页加载
            isLoading = true;
            if (corpFrameWorkType == 0) {
                if (corpFrameWork == null) {
                    contactPresenter.loadDeptMembers("0", "1", pageIndex, pageSize, "", 1, 1);
                } else {
                    contactPresenter.loadDeptMembers(corpFrameWork.getDeptCode(), "1", pageIndex, pageSize, "", 1, 1);
                }
            } else {
                contactPresenter.loadUnitList(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageIndex, pageSize, 1);
            }
        }
    }
}
