/*
 * Shows the user's call records in a selectable list, grouped under per-day header rows, and
 * deletes the chosen records through CallListPresenter. Loading is paged: loadCallList asks for
 * page pageIndex, the presenter answers through getCallList, and pageIndex advances only when a
 * page brings rows. Taps on rows or on the select-all control flip each CallInfo's onclick flag
 * and keep selectedIds, allSelected, the check box and the confirm label's count and colour in
 * step. Confirming the dialog copies selectedIds into deleteIds and sends them. On success,
 * deleteCallList resets to page one, clears the selection and posts a FlagHolder on the default
 * EventBus.
 */
package com.talromex.hb.cloud.call;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.talromex.event.FlagHolder;
import com.talromex.adapter.DelCallListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.CallListPresenter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallListView;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class DeleteCallListActivity extends BasicActivity implements View.OnClickListener, RefreshLayout.OnRefreshListener, ICallListView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_del_call_back)
    LinearLayout llDelCallBack;
    @BindView(R.id.rl_del_call_title)
    RelativeLayout rlDelCallTitle;
    @BindView(R.id.lv_delete)
    ListView lvDelete;
    @BindView(R.id.check_all_del)
    CheckBox checkAllDel;
    @BindView(R.id.rl_bottom_del_call)
    RelativeLayout rlBottomDelCall;
    @BindView(R.id.tv_del_sure)
    TextView tvDelSure;
    @BindView(R.id.ll_del_all)
    LinearLayout llDelAll;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    CallListPresenter presenter;
    /**
     * Serial ids of the ticked rows, in tap order. Each row's onclick flag mirrors membership
     * here, so the two must always change together.
     */
    private List<String> selectedIds = new ArrayList<>();
    private JSONArray deleteIds = new JSONArray();
    /**
     * Display rows: records mixed with header rows for which isTitle() is true. This same list
     * object is handed to the adapter in initViews.
     */
    private ArrayList<CallInfo> callInfos = new ArrayList<>();
    private DelCallListAdapter adapter;
    /**
     * True only while every non-header row is ticked. It is cleared whenever a row is unticked or
     * a later page appends unticked rows.
     */
    private boolean allSelected = false;
    /**
     * The one-based page to request next. getCallList increments it after a non-empty page, and
     * both refresh and a successful delete reset it to 1. groupByDate also reads it to tell a
     * first page from a later one.
     */
    int pageIndex = 1;
    String pageSize = "20";
    /**
     * Makes the list load on the first onResume only, so returning from another screen keeps the
     * loaded rows and the selection.
     */
    boolean firstLoad = true;
    private Dialog deleteDialog;
    private String startTime = "";
    private String endTime = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_call_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CallListPresenter(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            loadCallList();
        }

    }

    private void loadCallList() {
        // The first argument is always empty and the fourth always null. The result arrives later
        // through getCallList or error.
        presenter.queryCallListFromActivity("", pageIndex + "", pageSize + "", null, startTime, endTime);
    }

    @Override
    public void onRefresh() {
        // Starts again from page one and drops the selection so the counter reads zero. The old
        // rows stay on screen until getCallList replaces them.
        pageIndex = 1;
        selectedIds.clear();
        for (CallInfo callInfo : callInfos) {
            callInfo.setOnclick(false);
        }
        adapter.notifyDataSetChanged();
        tvDelSure.setText(getString(R.string.sure_count, String.valueOf(selectedIds.size())));
        if (allSelected) {
            allSelected = false;
            checkAllDel.setChecked(false);
        }
        loadCallList();
        // The spinner is stopped as soon as the request is sent, not when the response arrives.
        refresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // pageIndex already points past the last page received. If that page comes back empty,
        // getCallList shows the no-more-data toast and leaves pageIndex unchanged.
        loadCallList();
        refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_del_call_back:
                finish();
                break;
            case R.id.tv_del_sure:
                if (selectedIds.size() > 0) {
                    showDeleteDialog();
                }
                break;
            case R.id.ll_del_all:
                // Select-all ticks every unticked non-header row and adds its id once;
                // deselect-all unticks every ticked row. Example: with A ticked and B, C unticked,
                // the first press makes selectedIds [A, B, C] and the next press removes all
                // three.
                if (!allSelected) {
                    for (CallInfo callInfo : callInfos) {
                        if (!callInfo.isTitle() && !callInfo.isOnclick()) {
                            callInfo.setOnclick(true);
                            selectedIds.add(callInfo.getSerialId());

                        }
                    }
                    allSelected = true;
                    checkAllDel.setChecked(allSelected);
                } else {
                    for (CallInfo callInfo : callInfos) {
                        if (callInfo.isOnclick()) {
                            callInfo.setOnclick(false);
                            selectedIds.remove(callInfo.getSerialId());
                        }
                    }
                    allSelected = false;
                    checkAllDel.setChecked(allSelected);
                }
                if (selectedIds.size() > 0) {
                    tvDelSure.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    tvDelSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                }
                tvDelSure.setText(getString(R.string.sure_count, String.valueOf(selectedIds.size())));
                adapter.notifyDataSetChanged();
                break;

        }
    }

    public void requestDelete(String isClean, String departmentCode) {
        presenter.deleteCallListFromActivity(deleteIds, isClean, departmentCode);
    }

    public void initViews() {

        // startTime is the current moment and endTime the moment two years earlier, both in
        // yyyy-MM-dd HH:mm:ss form. They are computed once and reused for every page request.
        startTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
        endTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractYears(new Date(System.currentTimeMillis()), 2));

        llDelCallBack.setOnClickListener(this);
        llDelAll.setOnClickListener(this);
        tvDelSure.setOnClickListener(this);
        tvDelSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
        // A single dialog instance is reused; showDeleteDialog gives it fresh content each time it
        // opens.
        deleteDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        adapter = new DelCallListAdapter(callInfos, this);

        lvDelete.setAdapter(adapter);
        // A tap toggles the row. Unticking always clears allSelected, while ticking sets it only
        // if a scan finds no unticked non-header row left.
        lvDelete.setOnItemClickListener((parent, view, position, id) -> {
            CallInfo callInfo = callInfos.get(position);
            if (callInfo.isTitle()) {
                return;
            }
            if (callInfo.isOnclick()) {
                callInfo.setOnclick(false);
                selectedIds.remove(callInfo.getSerialId());
                if (allSelected) {
                    allSelected = false;
                    checkAllDel.setChecked(allSelected);
                }
            } else {
                callInfo.setOnclick(true);
                selectedIds.add(callInfo.getSerialId());
                if (!allSelected) {
                    boolean select = true;
                    for (CallInfo info : callInfos) {
                        if (!info.isTitle() && !info.isOnclick()) {
                            select = false;
                            break;
                        }
                    }
                    if (select) {
                        allSelected = true;
                        checkAllDel.setChecked(allSelected);
                    }
                }
            }
            if (selectedIds.size() == 0) {
                tvDelSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
            } else {
                tvDelSure.setTextColor(getResources().getColor(R.color.blue));
            }
            tvDelSure.setText(getString(R.string.sure_count, String.valueOf(selectedIds.size())));
            adapter.notifyDataSetChanged();
        });
    }

    public void showDeleteDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.delete_call_list_dialog, null);
        TextView suerDelView = (TextView) contentView.findViewById(R.id.tv_suer_del);
        TextView cancelDelView = (TextView) contentView.findViewById(R.id.tv_cancel_del);
        suerDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send only the current selection, not ids from earlier requests
                deleteIds = new JSONArray();
                for (String id : selectedIds) {
                    deleteIds.put(id);
                }
                requestDelete("false", "");
                deleteDialog.dismiss();
            }
        });
        cancelDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(contentView);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.show();
    }

    @Override
    public void deleteCallList(BaseBean baseBean) {
        // "000" is handled as success and "006" by forceLogout. Any other code shows the server's
        // description in a toast, the same split that getCallList uses.
        if ("000".equals(baseBean.getRespCode())) {
            // Reloads from page one so that deleted rows and their headers disappear. The
            // selection is cleared here, before the reload response arrives.
            pageIndex = 1;
            loadCallList();
            selectedIds.clear();
            for (CallInfo callInfo : callInfos) {
                callInfo.setOnclick(false);
            }
            adapter.notifyDataSetChanged();
            tvDelSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
            tvDelSure.setText(getString(R.string.sure_count, String.valueOf(selectedIds.size())));
            allSelected = false;
            checkAllDel.setChecked(allSelected);
            EventBus.getDefault().post(new FlagHolder());
        } else if ("006".equals(baseBean.getRespCode())) {
            forceLogout();
        } else {
            Toast.makeText(DeleteCallListActivity.this, baseBean.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a flat list of records into display rows, inserting a header row built from a record's
     * start time before the first record of each day. The day is the part of getStartTime() before
     * the first space. On page one every record is kept: records at day1 10:00, day1 09:00 and
     * day2 18:00 give [header day1, r1, r2, header day2, r3].
     */
    public List<CallInfo> groupByDate(List<CallInfo> list) {
        List<CallInfo> callInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CallInfo callInfo = list.get(i);
            if (callInfoList.size() == 0) {
                // On later pages list[0] is the last row already shown, carried in by getCallList.
                // It is compared with the first new record but never added, so a header appears
                // only if the new page starts a different day.
                if (pageIndex == 1) {
                    callInfoList.add(new CallInfo(true, callInfo.getStartTime()));
                } else if (i != 0) {
                    CallInfo last = list.get(i - 1);
                    if (!last.getStartTime().split(" ")[0].equals(callInfo.getStartTime().split(" ")[0]))
                        callInfoList.add(new CallInfo(true, callInfo.getStartTime()));
                }
            } else {
                // The last output row may be a header or a record. Both carry a start time, so the
                // day comparison works either way.
                CallInfo last = callInfoList.get(callInfoList.size() - 1);
                if (!last.getStartTime().split(" ")[0].equals(callInfo.getStartTime().split(" ")[0])) {
                    callInfoList.add(new CallInfo(true, callInfo.getStartTime()));
                }
            }
            if (pageIndex != 1) {
                if (i != 0)
                    callInfoList.add(callInfo);
            } else {
                callInfoList.add(callInfo);
            }
        }
        return callInfoList;
    }

    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else
            ToastUtil.showToast(this, R.string.network_error_1);
    }

    @Override
    public void getCallList(CallList callList) {
        if ("000".equals(callList.getRespCode())) {

            if (callList.getCallList() != null && callList.getCallList().size() > 0) {
                // Page one replaces the whole list. Later pages append, and because the appended
                // rows arrive unticked, allSelected and the check box are cleared.
                if (pageIndex == 1) {
                    callInfos.clear();
                    callInfos.addAll(groupByDate(callList.getCallList()));
                    adapter.setCallInfos(callInfos);
                } else {
                    List<CallInfo> newCallList = new ArrayList<>();
                    // The last shown row is prepended only as a day reference for groupByDate,
                    // which drops it from the output so it is not shown twice.
                    newCallList.add(callInfos.get(callInfos.size() - 1));
                    newCallList.addAll(callList.getCallList());
                    callInfos.addAll(groupByDate(newCallList));
                    adapter.setCallInfos(callInfos);
                    if (allSelected) {
                        allSelected = false;
                        checkAllDel.setChecked(allSelected);
                    }
                }
                // Advanced only after a non-empty page. An empty later page therefore leaves
                // pageIndex where it is, and the next pull asks for the same page again.
                pageIndex++;
            } else {
                if (pageIndex == 1) {
                    callInfos.clear();
                    adapter.setCallInfos(callInfos);
                } else {
                    showToast(getString(R.string.no_more_data));
                }
            }
            // Only the grey case is reapplied here, because a load can leave the selection empty
            // but never adds to it.
            if (selectedIds.size() == 0) {
                tvDelSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
            }
            adapter.notifyDataSetChanged();

        } else if ("006".equals(callList.getRespCode())) {
            forceLogout();
        } else {
            Toast.makeText(DeleteCallListActivity.this, callList.getRespDesc(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember member) {

    }

    @Override
    public void getZongjiContactListError() {

    }
}
