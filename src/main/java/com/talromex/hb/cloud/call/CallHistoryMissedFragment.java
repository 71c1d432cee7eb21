/*
 * Shows a paged list of call records, fetched with a fixed "fail" filter argument, grouped by day
 * and extended page by page as the user scrolls. tryLoadInitialPage requests the first page only
 * after the fragment is both visible and resumed. Visibility comes from setUserVisibleHint,
 * onHiddenChanged or isHidden. Pull-to-refresh, load-more and FlagHolder events all go through
 * loadCallList to the presenter, whose answer returns in getCallList. pageNumber is the shared
 * state: a value of 1 makes getCallList replace the list, and any higher value makes it append.
 */
package com.talromex.hb.cloud.call;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.talromex.adapter.CallHistoryAdapter;
import com.talromex.event.FlagHolder;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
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

@SuppressLint("ValidFragment")
public class CallHistoryMissedFragment extends BaseCallHistoryFragment implements RefreshLayout.OnRefreshListener, ICallListView {

    public static String TAG = CallHistoryMissedFragment.class.getSimpleName();

    public CallHistoryMissedFragment() {

    }

    public CallHistoryMissedFragment(List<CallInfo> callHistoryList,
                                     CallHistoryFragment callHistoryFragment,
                                     List<CorphbInfo> corphbInfoList) {
        super(callHistoryList, callHistoryFragment, corphbInfoList);
    }

    /**
     * Set the first time tryLoadInitialPage fires and never cleared here, so the automatic first
     * load happens once per instance; later loads come only from refresh, load-more or FlagHolder
     * events.
     */
    private boolean loadRequested = false;
    /**
     * Whether the user can see the fragment. It is written by setUserVisibleHint, by
     * onHiddenChanged and, until a hint arrives, by onResume.
     */
    private boolean visibleFlag = false;
    private boolean resumedFlag = false;
    /**
     * Once true, onResume stops overwriting visibleFlag from isHidden, so the value given to
     * setUserVisibleHint takes precedence.
     */
    private boolean userHintSet = false;

    // Loads the first page only once, when the fragment is both visible and resumed.
    private void tryLoadInitialPage() {
        // All three checks are needed: a hint that arrives before onResume only records
        // visibility, and the request waits until onResume, by which time onViewCreated has
        // created the presenter.
        if (!loadRequested && visibleFlag && resumedFlag) {
            loadRequested = true;
            pageIndex = 1;
            pageNumber = 1;
            loadCallList("" + pageNumber);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes getCallList clear the current list before adding the response. The
        // spinner is stopped at once rather than when the answer arrives.
        pageNumber = 1;
        loadCallList("" + pageNumber);
        refreshLayout.setRefreshing(false);
    }

    public void loadCallList(String page) {
        // Only the page and page size vary between calls; the other filter arguments are fixed for
        // this list.
        callListPresenter.queryCallListFromFragment("", page, String.valueOf(pageSize), "fail", "", "");
    }

    @Override
    public void error(String message) {
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), message);
        }
    }

    @Override
    public void getCallList(CallList callList) {
        if (!"000".equals(callList.getRespCode()) && pageNumber > 1) {
            pageNumber--;
        }
        if ("000".equals(callList.getRespCode())) {
            List<CallInfo> callInfoList = callList.getCallList();
            if (callInfos == null) {
                callInfos = new ArrayList<>();
            }
            // Page 1 replaces what is shown; later pages append after the existing entries.
            if (pageNumber == 1) {
                callInfos.clear();
            }
            // Day of the last call already shown, used to continue the grouping across pages
            String timeString = null;
            // For an empty list timeString stays null, so groupByDate starts grouping afresh.
            // Otherwise the text before the first space of the last entry's start time is passed,
            // so a day split across two pages continues instead of starting again.
            if (!callInfos.isEmpty()) {
                CallInfo lastpPageLastCall = callInfos.get(callInfos.size() - 1);
                timeString = lastpPageLastCall.getStartTime().split(" ")[0];
            }
            List<CallInfo> sortedList;

            sortedList = ContactSorter.groupByDate(callInfoList, timeString);

            callInfos.addAll(sortedList);
            // The adapter is created on the first successful response if none exists yet, and it
            // is always given the whole accumulated list.
            if (adapter == null) {
                adapter = new CallHistoryAdapter(getActivity());
            }
            adapter.setData(callInfos);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(callList.getRespCode())) {
            logoutWithError();
        } else {
            if (callList.getRespDesc() != null) {
                Toast.makeText(getActivity(), callList.getRespDesc(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so getCallList appends the response
        // because pageNumber is no longer 1.
        pageNumber++;
        loadCallList("" + pageNumber);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a destroyed view no longer receives
        // FlagHolder events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(FlagHolder event) {
        // Any posted FlagHolder, such as the one CallShowActivity sends from onDestroy, reloads
        // page 1 whatever flag it carries.
        pageIndex = 1;
        pageNumber = 1;
        loadCallList("" + pageNumber);
    }

    @Override
    public void deleteCallList(BaseBean baseBean) {

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getZongjiContactListError() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        this.visibleFlag = !hidden;
        tryLoadInitialPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedFlag = true;
        // Until setUserVisibleHint has been called, visibility is taken from isHidden, so a
        // fragment shown without hints still loads.
        if(!userHintSet){
            this.visibleFlag = !isHidden();
        }
        tryLoadInitialPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before registering for events and before onResume can trigger
        // the first load.
        callListPresenter = new CallListPresenter(this);
        // BOTH enables pulling from either end, which the layout reports through onRefresh and
        // onLoadMore.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser+" "+this);
        this.visibleFlag = isVisibleToUser;
        this.userHintSet = true;
        tryLoadInitialPage();
    }
}
