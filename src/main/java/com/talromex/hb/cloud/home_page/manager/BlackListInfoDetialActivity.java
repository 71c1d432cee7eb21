/*
 * Shows the paged call history for one blacklisted number taken from the launching Intent. Pages
 * are requested through BlackListPresenterImpl, and the inner CallListCallback receives the
 * results. The callback merges each page into callList so that calls to the same person sit
 * together, and it tracks paging with pageIndex and allLoaded. The refresh layout works in both
 * directions: pulling down restarts from page 1, and pulling up asks for the next page.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.mvp.callback.BaseCallback;
import app.presenter.BlackListPresenterImpl;
import com.annotation.mvp.presenter.BlackListPresenter;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.telbelix.base.MvpActivity;
import com.talromex.adapter.CallListAdapter;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.CallInfo;
import com.talromex.entity.mvpResponse.PhoneAllCallList;
import com.talromex.hunan.cloud.all.R;
import com.wellanex.mvpuse.result.Outcome;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BlackListInfoDetialActivity extends MvpActivity<BlackListInfoDetialActivity.CallListCallback> implements View.OnClickListener, RefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_black_list_info_call_back)
    LinearLayout llBlackListInfoCallBack;
    @BindView(R.id.rl_black_list_info_call_title)
    RelativeLayout rlBlackListInfoCallTitle;
    @BindView(R.id.iv_call_info_me)
    ImageView ivCallInfoMe;
    @BindView(R.id.tv_me_call_phone)
    TextView tvMeCallPhone;
    @BindView(R.id.lv_call_list)
    ListView lvCallList;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.no_data)
    TextView noData;

    /**
     * Read from the Intent in initData. Every load uses its phone.
     */
    private BlacklistInfo blacklistInfo;
    private CallListAdapter callListAdapter;
    private BlackListPresenter presenter2;

    /**
     * Holds the merged list that the adapter currently shows. Each loaded page replaces it.
     */
    private List<CallInfo> callList = new ArrayList<>();
    /**
     * The 1-based number of the next page to request. The callback advances it after each page.
     */
    int pageIndex = 1;

    @Override
    protected BlackListInfoDetialActivity.CallListCallback createPresenter() {
        return new BlackListInfoDetialActivity.CallListCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // The order matters: initData must set blacklistInfo before its phone can be read here.
        loadCallList(blacklistInfo.getPhone());
    }

    /**
     * 加载黑名单号码的通话记录（每页 20 条），全部加载完后不再请求
     *
     * @param phone 黑名单电话
     */
    private void loadCallList(String phone) {
        // Created lazily on the first load and then reused. getPresenter() is the CallListCallback
        // that receives the results.
        if (presenter2 == null) {
            presenter2 = new BlackListPresenterImpl(this, getPresenter(), null);
        }
        // Once the callback has marked the list complete, later load-more calls send nothing.
        if (!getPresenter().allLoaded) {
            presenter2.phoneAllCallList(phone, pageIndex, 20);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list_info_detial;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_black_list_info_call_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resets both pageIndex and allLoaded, so the next result replaces the list instead of
        // appending to it.
        pageIndex = 1;
        getPresenter().allLoaded = false;
        loadCallList(blacklistInfo.getPhone());
        // The spinner stops right away, without waiting for the response.
        refresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        loadCallList(blacklistInfo.getPhone());
        refresh.setRefreshing(false);
    }

    // 初始化数据
    public void initData() {
        // Requires the Intent to carry a BlacklistInfo under "blacklistBean". Without it, the next
        // line throws.
        blacklistInfo = (BlacklistInfo) getIntent().getSerializableExtra("blacklistBean");
        tvMeCallPhone.setText(blacklistInfo.getPhone());

        // The adapter receives the initial empty list. Later pages are passed to it through
        // setCalls.
        callListAdapter = new CallListAdapter(this, blacklistInfo.getPhone());
        callListAdapter.setCalls(callList);
        lvCallList.setAdapter(callListAdapter);
    }

    // 初始化视图
    public void initView() {
        tvMeCallPhone = (TextView) findViewById(R.id.tv_me_call_phone);
        lvCallList = (ListView) findViewById(R.id.lv_call_list);
        // BOTH turns on pull-down refresh and pull-up load-more, which arrive in onRefresh and
        // onLoadMore.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        llBlackListInfoCallBack.setOnClickListener(this);
    }

    /**
     * Fills in missing names and then groups the entries by counterparty, in the order each name
     * first appears. For example, entries for A, B, A become A, A, B. The input entries are
     * changed in place.
     */
    public List<CallInfo> mergeCallList(List<CallInfo> callList) {
        List<CallInfo> callLists = new ArrayList<>();
        for (int i = 0; i < callList.size(); i++) {
            // When callFlag is 2 the counterparty is the caller. Otherwise it is the called party.
            // The same rule is used in all three loops.
            if (2 == callList.get(i).getCallFlag()) {
                if (TextUtils.isEmpty(callList.get(i).getCallerUserName())) {
                    CallInfo callInfo = callList.get(i);
                    // An empty name becomes unknown_user, so all unnamed entries fall into one
                    // group.
                    callInfo.setCallerUserName(getString(R.string.unknown_user));
                    callList.set(i, callInfo);
                }
            } else {
                if (TextUtils.isEmpty(callList.get(i).getCalledUserName())) {
                    CallInfo callInfo = callList.get(i);
                    callInfo.setCalledUserName(getString(R.string.unknown_user));
                    callList.set(i, callInfo);
                }
            }
        }

        // Collects the distinct names in first-seen order. Because blanks were filled above, no
        // name here is empty.
        List<String> callPeoples = new ArrayList<>();
        for (int i = 0; i < callList.size(); i++) {
            String callPeople;
            if (2 == callList.get(i).getCallFlag()) {
                callPeople = callList.get(i).getCallerUserName();
            } else {
                callPeople = callList.get(i).getCalledUserName();
            }
            if (!callPeoples.contains(callPeople)) {
                callPeoples.add(callPeople);
            }
        }
        // Every entry matches exactly one name, so the output has the same size as the input. Only
        // the order changes.
        for (int i = 0; i < callPeoples.size(); i++) {
            String callPeople = callPeoples.get(i);
            for (int j = 0; j < callList.size(); j++) {
                if (2 == callList.get(j).getCallFlag()) {
                    if (callPeople.equals(callList.get(j).getCallerUserName())) {
                        callLists.add(callList.get(j));
                    }
                } else {
                    if (callPeople.equals(callList.get(j).getCalledUserName())) {
                        callLists.add(callList.get(j));
                    }
                }
            }
        }
        return callLists;
    }

    /**
     * A non-static inner class, so it reads and writes the activity's pageIndex, callList, noData
     * and adapter directly.
     */
    class CallListCallback extends BaseCallback<CallListCallback> {

        /**
         * Becomes true once the merged list reaches the server's total. onRefresh resets it.
         */
        private boolean allLoaded = false;
        private BlackListInfoDetialActivity activity;

        CallListCallback(BlackListInfoDetialActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onError(Object error) {
            // Only an Outcome with a non-null Integer value is handled. Any other error is
            // ignored.
            if (!(error instanceof Outcome)) return;
            Outcome outcome = (Outcome) error;
            if (outcome.getValue() == null) return;
            int value = (Integer) outcome.getValue();
            final int error_phone_all_call_no_list = R.id.error_phone_all_call_no_list;
            final int error_phone_all_call_list = R.id.error_phone_all_call_list;
            // The value is compared with two resource ids. Any other value shows nothing.
            if (value == error_phone_all_call_no_list) {
                Toast.makeText(activity, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            } else if (value == error_phone_all_call_list) {
                Toast.makeText(activity, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCallListLoaded(PhoneAllCallList phoneAllCallList) {
            // Page 1 replaces the list and also updates the no-data label. Later pages leave the
            // label unchanged.
            if (pageIndex == 1) {
                if (phoneAllCallList.getCallList() == null || phoneAllCallList.getCallList().size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                callList = mergeCallList(phoneAllCallList.getCallList() == null
                        ? new ArrayList<CallInfo>() : phoneAllCallList.getCallList());
            } else {
                // The new page is appended and the whole list is merged again, so groups stay
                // together across page boundaries.
                if (phoneAllCallList.getCallList() != null) {
                    callList.addAll(phoneAllCallList.getCallList());
                }
                callList = mergeCallList(callList);
            }

            callListAdapter.setCalls(callList);
            callListAdapter.notifyDataSetChanged();
            // For example, with a total of 45: after page 1 the size is 20, so pageIndex becomes
            // 2. After page 2 it is 40, so pageIndex becomes 3. After page 3 it is 45, so
            // allLoaded becomes true and load-more stops.
            if (callList.size() < phoneAllCallList.getTotal()) {
                pageIndex++;
            } else {
                allLoaded = true;
            }
        }
    }
}
