/*
 * Shows the daily bill entries of one month, the month being fixed when the fragment is
 * constructed. On view creation it asks SixMonthListPresenter for that month, and the presenter
 * answers through monthBillList or error. A "000" response fills the list through a new adapter,
 * and "006" calls logoutWithError. Any other code shows the response description as a toast.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.adapter.SixMonthBillAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.SixMonthListPresenter;
import com.talromex.entity.DailyBillListInfo;
import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ISixMonthListView;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

/**
 *    六个月账单
 *
 */
@SuppressLint("ValidFragment")
public class SixMonthInfoListFragment extends BaseFragment implements  ISixMonthListView {
    @BindView(R.id.lv_month_list)
    WrapContentListView lvMonthList;
    private View rootView;
    private SixMonthBillAdapter adapter;
    private List<DailyBillListInfo> billList;
    SixMonthListPresenter presenter;
    private String month;
    public SixMonthInfoListFragment() {
    }

    /**
     * The month passed here is kept in the arguments, and loadData() requests it every time the
     * view is created, also after the system has recreated the fragment.
     */
    @SuppressLint("ValidFragment")
    public SixMonthInfoListFragment(String month) {
        Bundle args = new Bundle();
        args.putString("month", month);
        setArguments(args);
    }

    public void initViews() {
        lvMonthList = rootView.findViewById(R.id.lv_month_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_six_month_list_layout, container, false);
        month = getArguments().getString("month");
        // The presenter is created first because loadData() below calls it through queryMonthBill.
        presenter = new SixMonthListPresenter(this);
        initViews();
        loadData();
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Public so another month can be requested; the result still arrives in monthBillList.
     */
    public void queryMonthBill(String month){
        presenter.loadMonthBillList(month);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding again returns an Unbinder, which is used at once to null lvMonthList.
        ButterKnife.bind(this,rootView).unbind();
    }
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), msg);
        }
    }
    @Override
    public void monthBillList(HistoryMonthBillList monthBillLists) {
         // The list built here is replaced on success. On any other code it is never handed to an
         // adapter, so the screen keeps whatever it showed before.
         billList = new ArrayList<>();
         billList.add(new DailyBillListInfo(""));
        if ("000".equals(monthBillLists.getRespCode())) {
            billList = monthBillLists.dailyBillList;
            // lvMonthList is null once onDestroyView has unbound it.
            if (lvMonthList == null) {
                return;
            }
            adapter = new SixMonthBillAdapter(getActivity(),billList);
            lvMonthList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(monthBillLists.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), monthBillLists.getRespDesc());
        }
    }


    public void loadData() {
        queryMonthBill(month);
    }
}
