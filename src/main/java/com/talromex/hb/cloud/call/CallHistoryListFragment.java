/*
 * Shows one tab of call history, either all calls or only failed ones depending on the callType
 * argument, with calls grouped under per-day title rows in a RecyclerView. Data is fetched in
 * 30-day windows, newest first. refreshData sets the window to the last 30 days, loadMore pages
 * within it and slides it back 30 days when a response comes back short, and getCallList merges
 * each response into entities with title rows. Presenters, view binding and the first load wait in
 * tryLoadData until the fragment is both visible and resumed. Tapping a row looks up the contact
 * through a presenter, whose callback opens ContactInfoActivity using selectedCall.
 */
package com.talromex.hb.cloud.call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.adapter.BravhCallHistoryListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.MultiTimeCallEntity;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.event.FlagHolder;
import com.talromex.event.MissedCallReadEvent;
import com.talromex.event.TokenHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hb.cloud.contacts.loadmore.ContactsLoadMoreView;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.listener.ItemClickListener;
import com.talromex.presenter.CallListPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.wellanex.mvpuse.util.CommonUtilsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Call History Page
 */
public class CallHistoryListFragment extends BaseFragment implements ICustomView, ICallListView, IPersonInfoView {

    @BindView(R.id.rv_list)
    RecyclerView callList;
    Unbinder unbinder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshWidget;
    View rootView;
    /**
     * pageNo counts pages inside the current time window and returns to 1 whenever the window
     * moves. pageSize is both the request size and the threshold loadMore uses to decide that a
     * window is used up.
     */
    int pageNo = 1;
    int pageSize = 30;
    /**
     * Read from the "callType" argument in onCreateView; CALL_TYPE_FAILED (1) switches requests to
     * the "fail" query.
     */
    private int callType = 0;
    /**
     * entities backs the adapter and holds title and call rows from every loaded window. callInfos
     * holds only the latest response plus its inserted titles and is rebuilt on each response; an
     * empty response leaves it empty.
     */
    private List<MultiTimeCallEntity> entities = new ArrayList<>();
    private List<CallInfo> callInfos = new ArrayList<>();
    private BravhCallHistoryListAdapter adapter;
    private CustomPresenter customPresenter;
    private CallListPresenter callListPresenter;
    private PersonInfoPresenter contactPresenter;
    private String TAG = CallHistoryListFragment.class.getSimpleName();
    /**
     * Set when a row is tapped and read later by getCustomer and getPersonInfo, so a tap must come
     * before either callback.
     */
    private CallInfo selectedCall;
    /**
     * Kept across taps: getPersonInfo overwrites it only when a number or user id matches,
     * otherwise the previous value is sent.
     */
    private String bindPhone;
    /**
     * All three use the fixed-width yyyy-MM-dd HH:mm:ss form, so compareTo and equals on them
     * follow time order. refreshTime marks the end of the newest window.
     */
    private String refreshTime;
    private String queryEndTime = "";
    private String queryStartTime = "";
    /**
     * Both are computed once, when the fragment instance is created. rangeStart, two years before
     * that moment, is the lower limit for loading and for the rows that are shown; rangeEnd is
     * sixty days before it.
     */
    private final String rangeStart = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractYears(new Date(System.currentTimeMillis()), 2));
    private final String rangeEnd = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractDays(new Date(System.currentTimeMillis()), 60));
    private boolean initialized = false;
    private boolean visible = false;
    private boolean resumed = false;
    private boolean userHintSet = false;

    /**
     * 0 -> 全部
     * 1 -> 未接
     */
    public static CallHistoryListFragment newInstance(int callType) {
        // The type travels in the arguments Bundle so it survives recreation of the fragment;
        // onCreateView reads it back.
        CallHistoryListFragment fragment = new CallHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("callType", callType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static int CALL_TYPE_FAILED = 1;
    public static int callTypeCount = 0;

    private void refreshData(boolean isAutoRefresh) throws ParseException {
        // Each refresh rebuilds the window from the current time: the end is now, and the start is
        // thirty days earlier, parsed back from the formatted end string.
        refreshTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
        queryEndTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
        queryStartTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractDays(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(queryEndTime), 30));
        // Setting pageNo to 1 while queryEndTime equals refreshTime is the condition under which
        // getCallList clears entities for a fresh list.
        pageNo = 1;
        String isFail = "";
        if (callType == CALL_TYPE_FAILED) {
            isFail = "fail";
        }
        requestCallList(isFail);
        // refreshWidget stays null until ButterKnife binds it in tryLoadData, for example when a
        // FlagHolder event arrives before the first load.
        if (null != refreshWidget) {
            refreshWidget.setRefreshing(false);
        }
    }

    private void requestCallList(String isFail) throws ParseException {
        String times = queryStartTime + "---------" + queryEndTime + "-----------" + refreshTime;
        // The presenter is created only in tryLoadData, so any request made before the first
        // visible resume sends nothing.
        if (callListPresenter != null) {
            // In this call the end time is passed before the start time.
            callListPresenter.queryCallListFromFragment("", pageNo + "", String.valueOf(pageSize), isFail, queryEndTime, queryStartTime);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        callList.setLayoutManager(manager);
        callList.setNestedScrollingEnabled(false);
        // The adapter is built on entities itself, so rows that getCallList adds to that list are
        // the ones it renders.
        adapter = new BravhCallHistoryListAdapter(entities);
        adapter.getLoadMoreModule().setLoadMoreView(new ContactsLoadMoreView());
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        adapter.setEmptyView(R.layout.list_empty);
        adapter.setUseEmpty(true);
        // Load-more is routed to loadMore. A ParseException from the stored window strings is only
        // printed.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            try {
                loadMore();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // A tap past the end of entities only redraws the list and posts nothing.
            if (position < entities.size()) {
                CallInfo callInfo = entities.get(position).getCallInfo();
                // Title rows are ignored. For a call row, a TokenHolder with one party's number
                // goes onto EventBus: the caller when getCallFlag() is 2, the called number
                // otherwise.
                if (!callInfo.isTitle()) {
                    TokenHolder holder = new TokenHolder();
                    if (callInfo.getCallFlag() == 2) {
                        holder.setToken(callInfo.getCaller());
                    } else {
                        holder.setToken(callInfo.getCalled());
                    }
                    EventBus.getDefault().post(holder);
                }
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // A 30-day window often holds less than a screen; the next windows must still load.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        callList.setAdapter(adapter);
        adapter.setOnCallHistoryClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                Intent i = new Intent(getActivity(), ContactInfoActivity.class);
                CallInfo callInfo = entities.get(position).getCallInfo();
                Bundle bundle = new Bundle();
                // selectedCall must be set before either presenter call below, because their
                // callbacks read it.
                selectedCall = callInfo;
                // User type 0 opens the contact screen straight from the call record. Type 5 goes
                // through loadCustomer and then getCustomer, and any other type goes through
                // loadPersonInfoFromFragment and then getPersonInfo.
                if (callInfo.getUserType() == 0) {
                    i.putExtra("openContactInfoWay", 1);
                    bundle.putSerializable("noCallInfo", callInfo);
                    bundle.putString("bindPhoneCallList", bindPhone);
                    bundle.putInt("CardStatus", callInfo.getCardStatus());
                    bundle.putInt("userType", callInfo.getUserType());
                    i.putExtras(bundle);
                    startActivity(i);
                } else if (callInfo.getUserType() == 5) {
                    customPresenter.loadCustomer(callInfo.getUserId());
                } else {
                    contactPresenter.loadPersonInfoFromFragment(callInfo.getUserId(), String.valueOf(callInfo.getUserType()));
                }

            }

            @Override
            public void onItemLongClick(View item, int position) {
                // A long press opens RecordActivity with the pressed CallInfo and an "isFromMain"
                // marker.
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("callInfo", entities.get(position).getCallInfo());
                bundle.putString("isFromMain", "isFromMain");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshWidget.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    refreshData(true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Initializes presenters, views and the first load once the fragment is both visible and resumed.
     */
    private void tryLoadData() throws ParseException {
        // Everything below runs at most once per instance. Until the fragment has been visible and
        // resumed at the same time, callList and refreshWidget stay unbound and null.
        if (!initialized && visible && resumed) {
            initialized = true;
            customPresenter = new CustomPresenter(this);
            callListPresenter = new CallListPresenter(this);
            contactPresenter = new PersonInfoPresenter(this);
            // Binding must come before setupRecyclerView, which uses the bound callList and
            // refreshWidget.
            unbinder = ButterKnife.bind(this, rootView);
            setupRecyclerView();
            refreshData(false);
        }
    }

    private void loadMore() throws ParseException {
        // pageNo is advanced first and may then be reset by the window shift below.
        pageNo++;
        String type = "";
        if (callType == CALL_TYPE_FAILED) {
            type = "fail";
        }
        // Fewer results than a page: move the query window 30 days back
        if (callInfos.size() < pageSize) {
            // callInfos holds the last response including its title rows, and is empty after an
            // empty response. Example: 12 calls over 3 days make 15 rows, fewer than 30. The next request then asks for
            // page 1 of a window that ends where the old one started and reaches 30 days further
            // back.
            pageNo = 1;
            queryEndTime = queryStartTime;
            queryStartTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractDays(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(queryEndTime), 30));
        }
        requestCallList(type);
    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {
    }

    @Override
    public void deleteCallList(BaseBean deleteCall) {
    }

    @Override
    public void deleteCustom(BaseBean baseBean, int positon) {
    }

    @Override
    public void error(String message) {
        // An empty message shows the generic network error string; otherwise the presenter's text
        // is shown.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), message);
        }
    }

    @Override
    public void getCallList(CallList callListS) throws ParseException {
        if ("000".equals(callListS.getRespCode())) {
            // A successful failed-call response seen while this tab is visible resets the push
            // count, both globally and through a MissedCallReadEvent.
            if (callType == CALL_TYPE_FAILED && visible) {
                EventBus.getDefault().post(new MissedCallReadEvent());
                Global.getGlobal().setPushCount(0);
            }
            List<CallInfo> newCallInfo = callListS.getCallList();
            // An empty response stops here and empties callInfos; on page 1 of the newest window it
            // also clears entities. The footer
            // gets loadMoreEnd if the window's end has already reached rangeStart, and loadMoreComplete otherwise.
            if (newCallInfo == null || newCallInfo.size() == 0) {
                callInfos.clear();
                if (pageNo == 1 && queryEndTime.equals(refreshTime)) {
                    entities.clear();
                    adapter.setList(entities);
                }
                if (queryEndTime.compareTo(rangeStart) <= 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
            LogUtil.logWarn("数据条目", newCallInfo.size() + "");
            // Entities are cleared only for page 1 of the newest window. Page 1 of a shifted
            // window has an older queryEndTime, so its rows are appended.
            if (pageNo == 1 && queryEndTime.equals(refreshTime)) {
                entities.clear();
            }
            callInfos.clear();
            callInfos.addAll(newCallInfo);
            String str = "临时接受数 " + callInfos.size();
            // startPos is the index of the last row already shown, or 0 when there is none. It is
            // used to avoid a duplicate title where the new rows join the old ones, and as the
            // offset passed to the adapter.
            int startPos = entities.size() - 1;
            if (startPos < 0) {
                startPos = 0;
            }
            // Insert a title entry before each new day
            int len = newCallInfo.size();
            // A title copy of a call is inserted before it whenever parseDate of its start time
            // differs from the previous call's. Example: calls on days A, A, B become title A, A,
            // A, title B, B.
            for (int i = 0; i < len; i++) {
                CallInfo pre = null, current = null;
                if ((i - 1) >= 0) {
                    pre = newCallInfo.get(i - 1);
                }
                current = newCallInfo.get(i);
                if (pre == null || CommonUtilsKt.parseDate(current.getStartTime()) != CommonUtilsKt.parseDate(pre.getStartTime())) {
                    // indexOf finds the call's current position, which already allows for titles
                    // inserted earlier in this loop.
                    int location = callInfos.indexOf(current);
                    CallInfo callInfo = new CallInfo(current);
                    callInfo.setTitle(true);
                    callInfos.add(location, callInfo);
                }
            }
            adapter.getLoadMoreModule().loadMoreComplete();
            String range = rangeStart + "----------" + rangeEnd;
            len = callInfos.size();
            // Only rows whose start time is at or after rangeStart reach entities: calls as type 1
            // and titles as type 0.
            for (int i = 0; i < len; i++) {
                CallInfo callInfo = callInfos.get(i);
                if (callInfo.getStartTime().compareTo(rangeStart) > 0 || callInfo.getStartTime().compareTo(rangeStart) == 0) {
                    if (callInfo.isTitle()) {
                        // Only the first title of a response can repeat the day of the last shown
                        // row. It is skipped when that row's day matches, and always added when
                        // startPos is 0.
                        if (i == 0) {
                            CallInfo compare = null;
                            if (startPos != 0) {
                                compare = entities.get(startPos).getCallInfo();
                            }
                            if (compare == null || CommonUtilsKt.parseDate(callInfo.getStartTime()) != CommonUtilsKt.parseDate(compare.getStartTime())) {
                                entities.add(new MultiTimeCallEntity(callInfo, 0));
                            }
                        } else {
                            entities.add(new MultiTimeCallEntity(callInfo, 0));
                        }
                    } else {
                        entities.add(new MultiTimeCallEntity(callInfo, 1));
                    }
                }
            }

            if (startPos == 0) {
                // With startPos 0 the whole entities list goes to setList. Otherwise the rows after
                // startPos are new: entities is the adapter's own list, so they only need announcing.
                adapter.setList(entities);
            } else {
                adapter.notifyItemRangeInserted(startPos + 1, entities.size() - startPos - 1);
            }
            // Once the window's end is at or before rangeStart, the footer gets loadMoreEnd after the new
            // rows are shown.
            if (queryEndTime.compareTo(rangeStart) <= 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else if ("006".equals(callListS.getRespCode())) {
            logoutWithError();
        } else {
            if (callListS.getRespDesc() != null) {
                Toast.makeText(getActivity(), callListS.getRespDesc(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void getCustomer(Customer customer) {
        // A successful lookup opens the contact screen in mode 5 with a Corpinhb built from
        // selectedCall, not from the response body.
        if (customer.getRespCode().equals("000")) {
            Intent i = new Intent(getActivity(), ContactInfoActivity.class);
            Corpinhb corpinhb = new Corpinhb();
            corpinhb.setCustId(selectedCall.getUserId());
            corpinhb.setUserName(selectedCall.getCallUserName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpinhb", corpinhb);
            i.putExtra("openContactInfoWay", 5);
            bundle.putInt("userType", selectedCall.getUserType());
            i.putExtras(bundle);
            startActivity(i);
        } else if (customer.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            // On any code other than "000" or "006", the server message is shown and the contact
            // screen still opens, treating the call as user type 0 with the raw call record.
            ToastUtil.showMessage(getContext(), customer.getRespDesc());

            Intent i = new Intent(getActivity(), ContactInfoActivity.class);
            Bundle bundle = new Bundle();
            i.putExtra("openContactInfoWay", 1);
            bundle.putSerializable("noCallInfo", selectedCall);
            bundle.putInt("CardStatus", selectedCall.getCardStatus());
            bundle.putInt("userType", 0);
            i.putExtras(bundle);
            startActivity(i);

        }
    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if ("000".equals(personInfo.getRespCode())) {
            // If getUser() is null, nothing opens and no message is shown.
            if (personInfo.getUser() != null) {
                CorphbInfo info = personInfo.getUser();
                Intent i = new Intent(getActivity(), ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                // The number compared depends on the call's direction: the caller when
                // getCallFlag() is 2, the called number otherwise. A match on the mobile, binding
                // or extension number, or on the user id, attaches the CorphbInfo as "callInfo".
                if (2 == selectedCall.getCallFlag()) {
                    if (selectedCall.getCaller().equals(info.getMobilePhone())
                            || selectedCall.getCaller().equals(info.getBindingPhone())
                            || selectedCall.getCaller().equals(info.getExtNo())) {
                        bundle.putSerializable("callInfo", info);
                        bindPhone = selectedCall.getCaller();
                    }
                    String uid = selectedCall.getUserId();
                    if (uid != null && uid.equals(info.getUserId())) {
                        bundle.putSerializable("callInfo", info);
                        bindPhone = selectedCall.getCaller();
                    }
                } else {
                    if (selectedCall.getCalled().equals(info.getMobilePhone())
                            || selectedCall.getCalled().equals(info.getBindingPhone())
                            || selectedCall.getCalled().equals(info.getExtNo())) {
                        bundle.putSerializable("callInfo", info);
                        bindPhone = selectedCall.getCalled();
                    }
                    String uid = selectedCall.getUserId();
                    if (uid != null && uid.equals(info.getUserId())) {
                        bundle.putSerializable("callInfo", info);
                        bindPhone = selectedCall.getCalled();
                    }
                }
                i.putExtra("openContactInfoWay", 1);
                bundle.putString("bindPhoneCallList", bindPhone);
                bundle.putInt("CardStatus", selectedCall.getCardStatus());
                bundle.putInt("userType", selectedCall.getUserType());
                i.putExtras(bundle);
                startActivity(i);
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            logoutWithError();
        } else {
            showToast(personInfo.getRespDesc());
        }
    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void getZongjiContactListError() {
    }

    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean userSelfAvtar) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent; binding happens later in tryLoadData against this rootView.
        rootView = inflater.inflate(R.layout.fragment_call_history_list, null);
        if (null != getArguments()) {
            callType = getArguments().getInt("callType");
        }
        // Pairs with unregister in onDestroyView, so events can arrive before tryLoadData has
        // bound views or created presenters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view is destroyed before the first load ever bound it.
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(FlagHolder flag) throws ParseException {
        // A FlagHolder event restarts from the newest 30-day window.
        refreshData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        visible = !hidden;
        try {
            tryLoadData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Until a visibility hint has arrived, visibility follows isHidden(); after that the hint
        // decides.
        if (!userHintSet) {
            visible = !isHidden();
        }
        try {
            tryLoadData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        visible = isVisibleToUser;
        userHintSet = true;
        try {
            tryLoadData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
