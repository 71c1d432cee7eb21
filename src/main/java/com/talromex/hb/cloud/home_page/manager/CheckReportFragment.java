/*
 * Shows a call report screen: this month's outgoing and incoming call totals, a ring showing
 * package usage, the first five bills of the month, and a 30-day line chart. onCreateView inflates
 * the layout, finds the views and sets up the chart, creates the presenter, then fills 30 empty
 * day slots and sends three presenter requests. The presenter answers through the ICheckReportView
 * callbacks, which fill the views. dailyBills is shared by the x-axis formatter, updateChart and
 * the marker, which all read it by x position. In the responses, code "000" applies the data,
 * "006" returns to login, and any other code shows its description.
 */
package com.talromex.hb.cloud.home_page.manager;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.library.utils.AppManager;
import com.talromex.adapter.BillListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.CheckReportPresenter;
import com.talromex.entity.BillListInfo;
import com.talromex.entity.DailyBillListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICheckReportView;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.CircleBarView;
import com.talromex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also handles clicks on the two summary panels, which both open CheckReportInfoActivity.
 */
public class CheckReportFragment extends BaseFragment implements View.OnClickListener, ICheckReportView {

    @BindView(R.id.tv_call_out_time)
    TextView tvCallOutTime;
    @BindView(R.id.tv_month_call_all)
    TextView tvMonthCallAll;
    @BindView(R.id.tv_call_in)
    TextView tvCallIn;
    @BindView(R.id.circle_view)
    CircleBarView circleView;
    @BindView(R.id.ll_month_call_info)
    LinearLayout llMonthCallInfo;
    @BindView(R.id.lv_month_call_info)
    WrapContentListView lvMonthCallInfo;
    @BindView(R.id.rl_six_month_info)
    RelativeLayout rlSixMonthInfo;
    @BindView(R.id.tv_month_call_all_tip)
    TextView tvMonthCallAllTip;
    @BindView(R.id.ll_callout_time)
    LinearLayout llCalloutTime;
    @BindView(R.id.tv_line_view)
    View tvLineView;
    @BindView(R.id.tv_call_out_tip)
    TextView tvCallOutTip;
    @BindView(R.id.iv_image_call_all)
    ImageView ivImageCallAll;
    @BindView(R.id.ll_list_top)
    LinearLayout llListTop;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Inflated root view. initViews looks up views in it, and ButterKnife binds to it in
     * onCreateView and in onDestroyView.
     */
    private View rootView;
    private CheckReportPresenter presenter;
    private BillListAdapter adapter;
    private List<BillListInfo> billList;
    private int callInDuration;
    private int callOutDuration;
    private int packageDuration;
    @BindView(R.id.chart_view_1)
    LineChart lineChart;
    /**
     * Raw daily list from the last successful 30-day response, kept as the server sent it.
     */
    private List<DailyBillListInfo> dailyBillList;
    /**
     * Day slots ordered oldest first. Chart x value j always refers to slot j. It is created at
     * field init, so it is never null, and loadInitialData refills it with 30 slots each time it runs.
     */
    private List<DailyBillListInfo> dailyBills = new ArrayList<>();
    /**
     * Null until updateChart runs. Rebuilt on every update so that marker lookups by x stay in
     * step with dailyBills.
     */
    private List<Entry> callOutEntries;
    private List<Entry> callInEntries;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Popup for a touched point that shows both the outgoing and the incoming value for the same
     * day.
     */
    public class MyMarkView extends MarkerView {
        /**
         * Field initializers run after the MarkerView constructor has inflated layoutResource, so
         * these lookups find views in the marker layout.
         */
        TextView outgoingView = (TextView) this.findViewById(R.id.outgoing);
        TextView incomingView = (TextView) this.findViewById(R.id.incoming);

        public MyMarkView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
            // The touched line is found by comparing y with the outgoing entry at the same x.
            // Example: day 3 has outgoing 12 and incoming 12, so the first branch runs and both
            // texts show 12. If neither value matches, the texts keep their previous values.
            if (callOutEntries.get((int) e.getX()).getY() == e.getY()) {
                outgoingView.setText(getString(R.string.outgoing, String.valueOf((int) e.getY())));
                incomingView.setText(getString(R.string.incoming, String.valueOf((int) callInEntries.get((int) e.getX()).getY())));
            } else if (callInEntries.get((int) e.getX()).getY() == e.getY()) {
                outgoingView.setText(getString(R.string.outgoing, String.valueOf((int) callOutEntries.get((int) e.getX()).getY())));
                incomingView.setText(getString(R.string.incoming, String.valueOf((int) e.getY())));
            }
            super.refreshContent(e, highlight);
        }
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);
        /**
         * 格式化x轴数据 将0,1,2,3替换为事先放在数组中的xvals
         */
        IAxisValueFormatter xFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return DateUtil.formatMonthDay(dailyBills.get((int) value).getDate());
            }
        };

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(xFormatter);

        /**
         * 格式化y轴数据 显示为整数
         */

        IAxisValueFormatter yFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        };
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setLabelCount(8, false);//最多显示数量
        yAxis.setValueFormatter(yFormatter);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置y轴数据的位置
        yAxis.setSpaceTop(10);//间距
        yAxis.setAxisMinimum(0f);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        // The marker reads callOutEntries and callInEntries, which exist only after updateChart
        // has run.
        MyMarkView markerView = new MyMarkView(getActivity(), R.layout.chart_markview);
        lineChart.setMarkerView(markerView);
    }

    /**
     * @param entries 表格中数据
     */
    private void updateChart(List<DailyBillListInfo> entries) {
        // Merges server data into the fixed window. Each slot is replaced by the first server
        // entry whose date string is equal to it. Server dates outside the window are ignored, and
        // slots with no match keep their zero placeholder. Dates must match exactly, because the
        // check is a string equals against the "yyyy-MM-dd" slot dates.
        for (int j = 0; j < dailyBills.size(); j++) {
            DailyBillListInfo localInfo = dailyBills.get(j);
            for (int i = 0; i < entries.size(); i++) {
                if (localInfo.getDate().equals(entries.get(i).getDate())) {
                    dailyBills.set(j, entries.get(i));
                    break;
                }
            }
        }
        callOutEntries = new ArrayList<>();
        callInEntries = new ArrayList<>();


        // x is the slot index, so point j matches dailyBills.get(j). The outgoing line plots
        // getCallOutDuration and the incoming line plots getCallInDuration.
        for (int j = 0; j < dailyBills.size(); j++) {
            callOutEntries.add(new Entry(j, dailyBills.get(j).getCallOutDuration()));
            callInEntries.add(new Entry(j, dailyBills.get(j).getCallInDuration()));
        }

        LineDataSet dataSet1 = new LineDataSet(callOutEntries, "");
        dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);//设置数据对应坐标轴
        dataSet1.setColor(getResources().getColor(R.color.col_4b8fcf));//设置曲线颜色
        dataSet1.setDrawCircles(false);
        dataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线模式
        dataSet1.setCircleRadius(10f);//设置点半径
        dataSet1.setDrawHorizontalHighlightIndicator(false);//不显示点到Y轴的标示线
        dataSet1.setDrawVerticalHighlightIndicator(true);//显示点到X轴的标示线

        LineDataSet dataSet2 = new LineDataSet(callInEntries, "");
        dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);//设置数据对应坐标轴
        dataSet2.setDrawCircles(false);
        dataSet2.setColor(getResources().getColor(R.color.col_01c97b));//设置曲线颜色
        dataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线模式
        dataSet2.setCircleRadius(10f);//设置点半径
        dataSet2.setDrawHorizontalHighlightIndicator(false);//不显示点到Y轴的标示线
        dataSet2.setDrawVerticalHighlightIndicator(true);//显示点到X轴的标示线

        // The outgoing set is added first and the incoming set second.
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        LineData data = new LineData(dataSets);//通过LineDataSet的集合来初始化LineData对象
        lineChart.setData(data);
        lineChart.animateX(2000);
        lineChart.invalidate();//刷新UI
    }

    /**
     * Asks the presenter for this month's duration totals. The result arrives in
     * getCurrentMonthDurationInfo.
     */
    public void showLoading2() {
        presenter.loadMonthDurationInfo(DateUtil.formatDate(new Date(), "yyyy-MM"));
    }

    /**
     * Asks for the current month's bill list (the request carries no month). The result arrives
     * in getCurrentMonthBillList.
     */
    public void requestBillData(String date) {
        presenter.loadCurrentMonthBillsFromFragment();
    }

    public void loadInitialData() {
        dailyBills.clear();
        // 预先填充最近30天的空数据，按日期从早到晚排列
        for (int i = 0; i < 30; i++) {
            // 29 - i puts the oldest day first: i = 0 gives 29 days ago and i = 29 gives today.
            DailyBillListInfo billListInfo = new DailyBillListInfo(DateUtil.formatDateWithPattern("yyyy-MM-dd", DateUtil.subtractDays(new Date(), 29 - i)));
            billListInfo.setCallInDuration(0);
            dailyBills.add(billListInfo);
        }
        // Sends three requests in turn: duration totals, the last-30-day list, then the current
        // month's bill list.
        showLoading2();
        hideLoading();
        requestBillData(DateUtil.formatDate(new Date(), "yyyy-MM"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_check_report_layout, container, false);
        // Views and chart must be ready, and the presenter created, before loadInitialData sends
        // requests whose callbacks touch them.
        initViews();

        presenter = new CheckReportPresenter(this);
        loadInitialData();
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Finds views by hand from rootView, registers this fragment for the two panel clicks, then
     * sets up the chart.
     */
    public void initViews() {
        tvCallOutTime = (TextView) rootView.findViewById(R.id.tv_call_out_time);
        tvMonthCallAll = (TextView) rootView.findViewById(R.id.tv_month_call_all);
        tvCallIn = (TextView) rootView.findViewById(R.id.tv_call_in);
        circleView = (CircleBarView) rootView.findViewById(R.id.circle_view);
        llMonthCallInfo = (LinearLayout) rootView.findViewById(R.id.ll_month_call_info);
        lvMonthCallInfo = (WrapContentListView) rootView.findViewById(R.id.lv_month_call_info);
        rlSixMonthInfo = (RelativeLayout) rootView.findViewById(R.id.rl_six_month_info);
        lineChart = (LineChart) rootView.findViewById(R.id.chart_view_1);

        llMonthCallInfo.setOnClickListener(this);
        rlSixMonthInfo.setOnClickListener(this);

        initChart();
    }

    /**
     * Asks the presenter for the last 30 days of bills. The result arrives in
     * getLast30DayBillList.
     */
    public void hideLoading() {
        presenter.loadLast30DayBills();
    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), error);
        }
    }

    @Override
    public void getCurrentMonthBillList(MonthBillList response) {
        if ("000".equals(response.getRespCode())) {
            billList = response.getBillList();
            if (billList != null) {
                List<BillListInfo> billListInfos = new ArrayList<BillListInfo>();
                // Shows at most five rows while billList keeps the full list. With 8 bills, rows 0
                // to 4 are shown; with 3 bills, all 3 are shown. A null list leaves the list view
                // unchanged.
                if (billList.size() >= 5) {
                    for (int i = 0; i < 5; i++) {
                        billListInfos.add(billList.get(i));
                    }
                    adapter = new BillListAdapter(getActivity(), billListInfos);
                    lvMonthCallInfo.setAdapter(adapter);
                } else {
                    adapter = new BillListAdapter(getActivity(), billList);
                    lvMonthCallInfo.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("006".equals(response.getRespCode())) {
            // Opens LoginActivity, finishes the host activity, then finishes every activity
            // tracked by AppManager.
            getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getContext(), response.getRespDesc());
        }
    }

    @Override
    public void getCurrentMonthDurationInfo(MonthDurationInfo response) {
        // Any code other than "000" is ignored here, and no message is shown.
        if ("000".equals(response.getRespCode())) {
            callInDuration = response.getCallInDuration();
            callOutDuration = response.getCallOutDuration();
            packageDuration = response.getPackageDurtaion();
            tvCallOutTime.setText(String.valueOf(callOutDuration));

            // -1 表示套餐时长不限
            if (packageDuration == -1) {
                tvMonthCallAll.setVisibility(View.GONE);
                // With an unlimited package the ring is drawn full, as 1 of 1.
                circleView.setProgress(1, 1);
            } else {
                tvMonthCallAll.setVisibility(View.VISIBLE);
                tvMonthCallAll.setText(getString(R.string.call_out_tip_ex) + packageDuration + getString(R.string.call_out_tip_af) + callOutDuration + getString(R.string.minute_1));
                // Example: 120 outgoing minutes out of a 300-minute package gives setProgress(120,
                // 300).
                circleView.setProgress(callOutDuration, packageDuration);
            }

            tvCallIn.setText(String.valueOf(callInDuration));
        }
    }

    @Override
    public void getLast30DayBillList(LastThirtyBillList response) {
        if ("000".equals(response.getRespCode())) {
            dailyBillList = response.dailyBillList;
            // A null list leaves the chart as it was.
            if (dailyBillList != null) {
                updateChart(dailyBillList);
            }
        } else if ("006".equals(response.getRespCode())) {
            getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getContext(), response.getRespDesc());
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Both panels open the same screen and differ only in the "type" extra. Clicks on any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.ll_month_call_info:
                intent = new Intent(getActivity(), CheckReportInfoActivity.class);
                intent.putExtra("type", "oneMonth");
                startActivity(intent);
                break;
            case R.id.rl_six_month_info:
                intent = new Intent(getActivity(), CheckReportInfoActivity.class);
                intent.putExtra("type", "sixMonth");
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        // Binding again creates a new CheckReportFragment_ViewBinding, which reassigns the
        // annotated fields. Calling unbind on it at once sets them all to null.
        ButterKnife.bind(this, rootView).unbind();
    }
}
