/*
 * Shows the full call history as a paged list that RefreshLayout can refresh and extend. Three
 * lifecycle callbacks record whether the fragment is visible and resumed, and loadIfReady sends
 * the first request only once both are true. Requests go through CallListPresenter. Its
 * getCallList callback merges each page into the inherited callInfoList, adds date titles, and
 * hands the whole list to the adapter; other response codes show a toast or log out. A FlagHolder
 * event on EventBus reloads page one.
 */
package com.talromex.hb.cloud.call;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.talromex.adapter.CallHistoryAdapter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.event.FlagHolder;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallListView;
import com.talromex.presenter.CallListPresenter;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Call History Page
 */
@SuppressLint("ValidFragment")
public class CallHistoryAllFragment extends BaseCallHistoryFragment implements RefreshLayout.OnRefreshListener, ICallListView {

    public static String TAG = CallHistoryAllFragment.class.getSimpleName();

    /**
     * Passes the shared call list, parent fragment and setting straight to
     * BaseCallHistoryFragment.
     */
    public CallHistoryAllFragment(List<CallInfo> callInfos, CallHistoryFragment parent, List<CorphbInfo> setting) {
        super(callInfos, parent, setting);
    }

    public CallHistoryAllFragment() {
    }

    /**
     * These flags gate the first load. initialized makes it happen once, and visible and resumed
     * must both be true. userHintSet records that setUserVisibleHint has run, so onResume stops
     * taking visibility from isHidden().
     */
    private boolean initialized = false;
    private boolean visible = false;
    private boolean resumed = false;
    private boolean userHintSet = false;

    /**
     * Loads the first page once, as soon as the fragment is both visible and resumed.
     */
    private void loadIfReady() {
        // Example: setUserVisibleHint(true) arriving before the fragment resumes only sets
        // visible. The request waits until onResume sets resumed, and every later call sees
        // initialized and does nothing.
        if (!initialized && visible && resumed) {
            initialized = true;
            // startPage is reset together with pageNo so both begin at 1 for the initial load.
            pageNo = 1;
            startPage = 1;
            requestCallList(pageNo + "");
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page one; because pageNo is 1, getCallList clears callInfoList, so
        // old rows are replaced rather than appended.
        pageNo = 1;
        requestCallList(pageNo + "");
        // The spinner is stopped right after the request is issued, not when the response arrives.
        refreshLayout.setRefreshing(false);
    }

    public void requestCallList(String page) {
        // Only the page and page size are filled in; the failure filter and both time bounds are
        // sent as empty strings.
        callListPresenter.queryCallListFromFragment("", page, String.valueOf(pageSize), "", "", "");
    }

    @Override
    public void deleteCallList(BaseBean deleteCall) {
    }

    @Override
    public void error(String errorMsg) {
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), errorMsg);
        }
    }

    @Override
    public void getCallList(CallList callList) {
        // Only "000" merges data. "006" leads to logoutWithError, and any other code shows the
        // server description or the generic failure text.
        if ("000".equals(callList.getRespCode())) {

            List<CallInfo> callList2 = callList.getCallList();
            String time = null;
            // The list is created here when the base class field is still null.
            if (callInfoList == null) {
                callInfoList = new ArrayList<>();
            }
            if (pageNo == 1) {
                callInfoList.clear();
            }
            // This runs only for later pages, since page one was just cleared. time becomes the
            // text before the first space of the last shown entry's start time, and it stays null
            // on page one.
            if (!callInfoList.isEmpty()) {
                CallInfo callInfo = callInfoList.get(callInfoList.size() - 1);
                time = callInfo.getStartTime().split(" ")[0];
            }

            // The new page and that date go to ContactSorter.insertDateTitles, and its result is
            // appended to what is already shown.
            List<CallInfo> list = ContactSorter.insertDateTitles(callList2, time);
            callInfoList.addAll(list);
            // The adapter is created here if none exists yet, then given the whole accumulated
            // list on every successful page.
            if (adapter == null){
                adapter = new CallHistoryAdapter(getActivity());
            }
            adapter.setData(callInfoList);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(callList.getRespCode())) {
            logoutWithError();
        } else {
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            if (callList.getRespDesc() != null) {
                Toast.makeText(getActivity(), callList.getRespDesc(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void getZongjiContactListError() {

    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request, so after page 3 this asks for page 4. The
        // response is appended because pageNo is no longer 1.
        pageNo = pageNo + 1;
        requestCallList(pageNo + "");
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; each newly created view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(FlagHolder flag) {
        // Registration happens after the presenter is created in onViewCreated, so
        // callListPresenter is always set when this runs, even before the first gated load.
        pageNo = 1;
        startPage = 1;
        requestCallList(pageNo + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        visible = !hidden;
        loadIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Until a visibility hint has arrived, visibility comes from isHidden(); once one has, the
        // hint wins and onResume leaves visible unchanged.
        if (!userHintSet) {
            visible = !isHidden();
        }
        loadIfReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint may run before this line, but resumed is still false then, so
        // loadIfReady cannot reach a null presenter.
        callListPresenter = new CallListPresenter(this);

        // BOTH lets the layout fire both onRefresh and onLoadMore on this listener.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        this.visible = isVisibleToUser;
        userHintSet = true;
        loadIfReady();
    }
}
