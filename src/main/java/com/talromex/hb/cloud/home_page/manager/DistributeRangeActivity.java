/*
 * Lets the user pick which departments a distribution goes to, then returns the chosen department
 * codes and their total of people to the caller as an activity result. onCreate binds the views
 * and builds the presenter. It then calls initView, which reads the comma-separated preselected
 * codes from the "extra_ranges" extra and asks the presenter for the department list. The
 * presenter answers through getSearchCorphbList or error. The shared state is the two lists,
 * allFrameworks and selectedFrameworks. Every tap, select-all toggle and bus event edits
 * selectedFrameworks, then passes it to the adapters and to refreshSureButton, so the horizontal
 * strip, the full list and the confirm label stay in step.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.adapter.DistributeRandomAdapter;
import com.talromex.adapter.SelecetDeptAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.event.CorpFrameWorkHolder;
import com.talromex.event.FrameWorkContainer;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IDistributeRangeView;
import com.talromex.presenter.DistributeRangePresenter;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DistributeRangeActivity extends BaseFragmentActivity implements IDistributeRangeView{

    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.tv_choose_tip)
    TextView tvChooseTip;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_choose_sure)
    public TextView tvChooseSure;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.select_depart_list)
    RecyclerView allList;

    SelecetDeptAdapter selectDeptAdapter;
    DistributeRandomAdapter distributeRandomAdapter;
    /**
     * Filled only when confirm is pressed, and holds the codes returned under "addCorphbInfoList".
     */
    public List<String> selectedDeptCodes = new ArrayList<>();
    /**
     * Sum of getUnBindUserCount over the current selection, rewritten by refreshSureButton on
     * every change and again when confirming.
     */
    public int selectedCount;
    /**
     * Mirrors the check icon on select_all; the select_all and all_count clicks read it to decide
     * whether to clear the selection or fill it.
     */
    boolean allSelected = false;

    /**
     * The current selection; every edit is followed by handing it to the adapters so the strip and
     * the list redraw from it.
     */
    List<CorpFrameWork> selectedFrameworks = new ArrayList<>();
    /**
     * Departments from the response with at least one unbound user; departments with a count of
     * zero are never added, so they can be neither shown nor selected.
     */
    List<CorpFrameWork> allFrameworks = new ArrayList<>();
    DistributeRangePresenter presenter;

    /**
     * Fetches the department list once, from initView; queryCorpList forwards the search string,
     * page value and dept code to the presenter.
     */
    private void requestCorpList() {
        queryCorpList("", "4", false, "0");
    }

    /**
     * Codes from the "extra_ranges" extra; it stays empty when the extra is missing or empty, and
     * then nothing is preselected.
     */
    List<String> rangeDeptCodes = new ArrayList<>();

    /**
     * Recomputes selectedCount from the selection and sets the confirm button: grey and disabled
     * when the total is zero or less, blue and enabled otherwise. Example: selected departments
     * with 5 and 3 unbound users give 8, so the label reads the prefix string, then 8, then the
     * suffix string.
     */
    private void refreshSureButton() {
        selectedCount = 0;
        for (CorpFrameWork frameWork : selectedFrameworks) {
            selectedCount += frameWork.getUnBindUserCount();
        }

        if (selectedCount <= 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.col_9b9b9b));
            tvChooseSure.setEnabled(false);
        } else {
            tvChooseSure.setTextColor(getResources().getColor(R.color.col_467db9));
            tvChooseSure.setEnabled(true);
        }
        tvChooseSure.setText(getString(R.string.sure_people_count_ex) + selectedCount + getString(R.string.sure_people_count_af));
    }

    /**
     * Must run after the presenter exists, because its last step, requestCorpList, calls into it;
     * both adapters are created here, before any response can reach them.
     */
    protected void initView() {
        String rangeString = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rangeString = getIntent().getExtras().getString("extra_ranges", "");
        }
        // Splits only a non-empty string; "A,B" gives the codes A and B, which are later matched
        // against each department's getDeptCode.
        if (!rangeString.isEmpty()) {
            rangeDeptCodes = Arrays.asList(rangeString.split(","));
        }
        LogUtil.logDebug("什么鬼2", rangeString);

        tvTitle.setText(getString(R.string.distribute_range));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        allList.setLayoutManager(layoutManager1);
        selectDeptAdapter = new SelecetDeptAdapter(selectedFrameworks);
        selectList.setAdapter(selectDeptAdapter);
        // Tapping a chip in the selected strip deselects that department, so select-all is cleared
        // and both adapters are refreshed.
        selectDeptAdapter.setOnDeptClickListener(new SelecetDeptAdapter.OnDeptClickListener() {
            @Override
            public void onDeptClick(CorpFrameWork frameWork) {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect_new, 0, 0, 0);
                allSelected = false;
                selectedFrameworks.remove(frameWork);
                refreshSureButton();
                selectDeptAdapter.setDepts(selectedFrameworks);
                selectDeptAdapter.notifyDataSetChanged();
                distributeRandomAdapter.setSelectedList(selectedFrameworks);
                distributeRandomAdapter.setSelectAll(false);
                distributeRandomAdapter.notifyDataSetChanged();
            }
        });
        distributeRandomAdapter = new DistributeRandomAdapter(allFrameworks);
        allList.setAdapter(distributeRandomAdapter);
        // Starting label of zero people with confirm disabled; refreshSureButton replaces it once
        // a non-empty list arrives.
        tvChooseSure.setText(getString(R.string.sure) + getString(R.string.zero_people));
        tvChooseSure.setEnabled(false);
        tvChooseSure.setTextColor(ContextCompat.getColor(this, R.color.col_9b9b9b));
        requestCorpList();
    }

    /**
     * The presenter receives the search string, loadPage and deptCode, followed by the fixed
     * values 1 and 100000.
     */
    public void queryCorpList(String corpPeopleSearchStr, String loadPage, boolean loadPerson, String deptCode) {
        presenter.searchDistributeRange(corpPeopleSearchStr, loadPage, deptCode, 1, 100000);
    }

    /**
     * Falls back to the generic network-error text when the presenter passes no description.
     */
    @Override
    public void error(String errordesc) {
        if (TextUtils.isEmpty(errordesc)) {
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(this, errordesc);
        }
    }

    /**
     * Response code "000" fills the lists, "006" logs the user out through logoutUser, and any
     * other code shows the response description.
     */
    @Override
    public void getSearchCorphbList(DistributeRangeInfo searchCongressInfo) {
        if ("000".equals(searchCongressInfo.getRespCode())) {
            if (!searchCongressInfo.corpFrameWorkList.isEmpty()) {

                // Example: departments with 5, 0 and 3 unbound users and a range naming the first
                // one give two entries in allFrameworks, one of them preselected, and a total of
                // 8.
                int allCountNum = 0;
                for (CorpFrameWork frameWork : searchCongressInfo.corpFrameWorkList) {
                    if (frameWork.getUnBindUserCount() != 0) {
                        // Preselection needs the department both to be in the range and to have a
                        // non-zero count, because this test sits inside the count check.
                        if (rangeDeptCodes.size() > 0) {
                            if (rangeDeptCodes.contains(frameWork.getDeptCode())) {
                                selectedFrameworks.add(frameWork);
                            }
                        }
                        allFrameworks.add(frameWork);
                        allCountNum += frameWork.getUnBindUserCount();
                    }
                }
                refreshSureButton();
                // The header shows the total over every listed department, while the confirm label
                // shows only the selected total.
                allCount.setText("（" + allCountNum + getString(R.string.sure_people_count_af));
            }

            // Also evaluated when the list was empty; both sizes are then 0, so select-all is
            // shown checked.
            boolean allSelect = selectedFrameworks.size() == allFrameworks.size();
            if (allSelect) {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_new, 0, 0, 0);
                allSelected = true;
            }
            // Both adapters receive the finished lists together with the select-all flag, so the
            // full list can draw every row as checked.
            distributeRandomAdapter.setItems(allFrameworks);
            distributeRandomAdapter.setSelectedList(selectedFrameworks);
            distributeRandomAdapter.setSelectAll(allSelect);
            distributeRandomAdapter.notifyDataSetChanged();
            selectDeptAdapter.setDepts(selectedFrameworks);
            selectDeptAdapter.notifyDataSetChanged();
        } else if ("006".equals(searchCongressInfo.getRespCode())) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, searchCongressInfo.getRespDesc());
        }
    }

    /**
     * Order matters: ButterKnife.bind fills the view fields, then the presenter is built, and only
     * then does initView run, since it uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_range);
        ButterKnife.bind(this);
        presenter = new DistributeRangePresenter(this);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A department was checked in the full list: it joins the selection, and select-all turns on
     * once the selection is as large as the full list. Only the strip adapter is notified here.
     */
    @Subscribe
    public void onEventMainThread(CorpFrameWorkHolder holder) {
        selectedFrameworks.add(holder.frameWork);
        if (selectedFrameworks.size() == allFrameworks.size()) {
            selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_new, 0, 0, 0);
            allSelected = true;
        }
        refreshSureButton();
        distributeRandomAdapter.setSelectedList(selectedFrameworks);
        selectDeptAdapter.setDepts(selectedFrameworks);
        selectDeptAdapter.notifyDataSetChanged();
    }

    /**
     * select_all and all_count behave alike: each toggles between an empty selection and every
     * listed department, and keeps the icon, allSelected and both adapters in step.
     */
    @OnClick({R.id.select_all, R.id.all_count, R.id.tv_choose_sure, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                if (allSelected) {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect_new, 0, 0, 0);
                    allSelected = false;
                    // An empty selection brings selectedCount to 0, so refreshSureButton disables
                    // confirm.
                    selectedFrameworks.clear();
                    refreshSureButton();
                    distributeRandomAdapter.setSelectAll(false);
                    distributeRandomAdapter.setSelectedList(selectedFrameworks);
                    distributeRandomAdapter.notifyDataSetChanged();
                    selectDeptAdapter.setDepts(selectedFrameworks);
                    selectDeptAdapter.notifyDataSetChanged();
                } else {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_new, 0, 0, 0);
                    allSelected = true;
                    // Cleared before refilling, so repeated toggles never leave duplicates in the
                    // selection.
                    selectedFrameworks.clear();
                    for (CorpFrameWork frameWork : allFrameworks
                    ) {
                        selectedFrameworks.add(frameWork);
                    }
                    refreshSureButton();
                    distributeRandomAdapter.setSelectAll(true);
                    distributeRandomAdapter.setSelectedList(selectedFrameworks);
                    distributeRandomAdapter.notifyDataSetChanged();
                    selectDeptAdapter.setDepts(selectedFrameworks);
                    selectDeptAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.all_count:
                if (allSelected) {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect_new, 0, 0, 0);
                    allSelected = false;
                    selectedFrameworks.clear();
                    refreshSureButton();
                    distributeRandomAdapter.setSelectAll(false);
                    distributeRandomAdapter.setSelectedList(selectedFrameworks);
                    distributeRandomAdapter.notifyDataSetChanged();
                    selectDeptAdapter.setDepts(selectedFrameworks);
                    selectDeptAdapter.notifyDataSetChanged();
                } else {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_new, 0, 0, 0);
                    allSelected = true;
                    selectedFrameworks.clear();
                    for (CorpFrameWork frameWork : allFrameworks
                    ) {
                        selectedFrameworks.add(frameWork);
                    }
                    refreshSureButton();
                    distributeRandomAdapter.setSelectedList(selectedFrameworks);
                    distributeRandomAdapter.setSelectAll(true);
                    distributeRandomAdapter.notifyDataSetChanged();
                    selectDeptAdapter.setDepts(selectedFrameworks);
                    selectDeptAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_choose_sure:
                // Confirm does nothing when the selection is empty; otherwise the codes and total
                // are rebuilt and returned with RESULT_OK. Example: A with 5 people and B with 3
                // return [A, B] and a count of 8.
                if (selectedFrameworks.size() > 0) {
                    selectedDeptCodes.clear();
                    selectedCount = 0;
                    for (CorpFrameWork frameWork : selectedFrameworks) {
                        selectedDeptCodes.add(frameWork.getDeptCode());
                        selectedCount += frameWork.getUnBindUserCount();
                    }

                    Intent intent = new Intent();
                    // The list is cast to Serializable so it can be carried as an Intent extra
                    // under "addCorphbInfoList".
                    intent.putExtra("addCorphbInfoList", (Serializable) selectedDeptCodes);
                    intent.putExtra("count", selectedCount);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }

    /**
     * A department was unchecked in the full list; not everything is selected any more, so
     * select-all is always cleared.
     */
    @Subscribe
    public void onEventMainThread(FrameWorkContainer frameWorkContainer) {
        selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect_new, 0, 0, 0);
        allSelected = false;
        // remove drops only the first element equal to the event's department, and changes nothing
        // if that department is not selected.
        selectedFrameworks.remove(frameWorkContainer.frameWork);
        refreshSureButton();
        distributeRandomAdapter.setSelectedList(selectedFrameworks);
        selectDeptAdapter.setDepts(selectedFrameworks);
        selectDeptAdapter.notifyDataSetChanged();
    }
}
