/*
 * Shows a call-bill report in one of two modes chosen by the launching intent's "type" extra: a
 * list of the current month's bills, or six month tabs over a ViewPager with one page per month.
 * In list mode the presenter is asked for the current month's bills and answers later through the
 * view callbacks, which fill the ListView or show a message. In six-month mode the tab labels and
 * "yyyy-MM" keys are worked out from today's date, and each key goes to one page fragment. Tab
 * clicks and page swipes both go through selectMonth, so the highlighted tab and the visible page
 * stay in step.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.adapter.MonthCallListAdapter;
import com.talromex.adapter.TabFragmentPagerAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.entity.BillListInfo;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICheckReportView;
import com.talromex.presenter.CheckReportPresenter;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckReportInfoActivity extends BaseFragmentActivity implements ICheckReportView, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_month_call_list_back)
    LinearLayout llMonthCallListBack;
    @BindView(R.id.tv_month_call_list)
    TextView tvMonthCallList;
    @BindView(R.id.rl_month_call_list_title)
    RelativeLayout rlMonthCallListTitle;
    @BindView(R.id.lv_month_call_list)
    ListView lvMonthCallList;
    @BindView(R.id.rl_call_list)
    RelativeLayout rlCallList;

    @BindView(R.id.tv_month_1)
    TextView tvMonth1;
    @BindView(R.id.view_month_1)
    View viewMonth1;
    @BindView(R.id.rl_month_1)
    RelativeLayout rlMonth1;
    @BindView(R.id.tv_month_2)
    TextView tvMonth2;
    @BindView(R.id.view_month_2)
    View viewMonth2;
    @BindView(R.id.rl_month_2)
    RelativeLayout rlMonth2;
    @BindView(R.id.tv_month_3)
    TextView tvMonth3;
    @BindView(R.id.view_month_3)
    View viewMonth3;
    @BindView(R.id.rl_month_3)
    RelativeLayout rlMonth3;
    @BindView(R.id.tv_month_4)
    TextView tvMonth4;
    @BindView(R.id.view_month_4)
    View viewMonth4;
    @BindView(R.id.rl_month_4)
    RelativeLayout rlMonth4;
    @BindView(R.id.tv_month_5)
    TextView tvMonth5;
    @BindView(R.id.view_month_5)
    View viewMonth5;
    @BindView(R.id.rl_month_5)
    RelativeLayout rlMonth5;
    @BindView(R.id.tv_month_6)
    TextView tvMonth6;
    @BindView(R.id.view_month_6)
    View viewMonth6;
    @BindView(R.id.rl_month_6)
    RelativeLayout rlMonth6;
    @BindView(R.id.rl_six_month)
    RelativeLayout rlSixMonth;
    @BindView(R.id.rl_six_month_title)
    RelativeLayout rlSixMonthTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in onCreate before any load request; its results come back through the
     * ICheckReportView callbacks below.
     */
    CheckReportPresenter presenter;
    private MonthCallListAdapter billListAdapter;
    /**
     * Raw "type" extra from the intent; only the exact value "oneMonth" selects list mode.
     */
    private String reportType;
    /**
     * Rows behind the month list adapter, rebuilt in place on every successful response.
     */
    private List<BillListInfo> billList = new ArrayList<>();
    /**
     * Today's calendar month, which must be 1 to 12 because setupSixMonthTabs indexes the
     * month-name array with it minus one.
     */
    private int selectedMonth;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Pages in tab order: index 0 is the current month and index 5 the oldest; the pager adapter
     * is given this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_info);
        // Binding must follow setContentView, because the views are taken from the inflated
        // layout. It must also come before initCallListView, which writes to those views.
        ButterKnife.bind(this);
        for (View tab : new View[]{llMonthCallListBack, rlMonth1, rlMonth2, rlMonth3, rlMonth4, rlMonth5, rlMonth6}) {
            tab.setOnClickListener(this);
        }
        // Created before initCallListView because list mode calls the presenter straight away.
        presenter = new CheckReportPresenter(this);
        initCallListView();

    }

    /**
     * Tab numbers run 1 to 6 and map to pager page month - 1, so tab 1 is the current month. All
     * tabs are greyed and un-underlined first, then the chosen one is coloured and underlined. A
     * value outside 1 to 6 leaves every tab unhighlighted.
     */
    public void selectMonth(int month) {
        resetMonthTabs();
        // Changing the page fires MyPagerChangeListener, which calls back here with the same tab
        // number. ViewPager only reports a selection when the page actually changes, so that
        // second call does not repeat the cycle.
        viewPager.setCurrentItem(month - 1);
        if (month == 1) {
            tvMonth1.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth1.setVisibility(View.VISIBLE);
        } else if (month == 2) {
            tvMonth2.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth2.setVisibility(View.VISIBLE);
        } else if (month == 3) {
            tvMonth3.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth3.setVisibility(View.VISIBLE);
        } else if (month == 4) {
            tvMonth4.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth4.setVisibility(View.VISIBLE);
        } else if (month == 5) {
            tvMonth5.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth5.setVisibility(View.VISIBLE);
        } else if (month == 6) {
            tvMonth6.setTextColor(getResources().getColor(R.color.blue_userll));
            viewMonth6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only starts the request; the rows arrive later in getCurrentMonthBillList, or a message
     * arrives in error.
     */
    public void loadMonthCallList() {
        presenter.loadCurrentMonthBills();
    }

    public void initCallListView() {
        // A missing extra gives null. The constant-first equals treats null as not "oneMonth", so
        // the six-month view is the default.
        reportType = getIntent().getStringExtra("type");
        if ("oneMonth".equals(reportType)) {
            loadMonthCallList();
            tvMonthCallList.setText(getString(R.string.month_traffic_mainfest));
            rlCallList.setVisibility(View.VISIBLE);
            rlSixMonth.setVisibility(View.GONE);
        } else {
            tvMonthCallList.setText(getString(R.string.six_month_situation));
            rlCallList.setVisibility(View.GONE);
            rlSixMonth.setVisibility(View.VISIBLE);
            // The six-month view always starts from the current calendar month.
            selectedMonth = DateUtil.parseMonth(DateUtil.todayDate());
            setupSixMonthTabs(selectedMonth);
        }
    }

    /**
     * Puts all six tabs back in the unselected look: grey text and a hidden underline view.
     */
    public void resetMonthTabs() {
        tvMonth1.setTextColor(getResources().getColor(R.color.gray));
        tvMonth2.setTextColor(getResources().getColor(R.color.gray));
        tvMonth3.setTextColor(getResources().getColor(R.color.gray));
        tvMonth4.setTextColor(getResources().getColor(R.color.gray));
        tvMonth5.setTextColor(getResources().getColor(R.color.gray));
        tvMonth6.setTextColor(getResources().getColor(R.color.gray));
        viewMonth1.setVisibility(View.GONE);
        viewMonth2.setVisibility(View.GONE);
        viewMonth3.setVisibility(View.GONE);
        viewMonth4.setVisibility(View.GONE);
        viewMonth5.setVisibility(View.GONE);
        viewMonth6.setVisibility(View.GONE);
    }

    // Labels and "yyyy-MM" keys for the given month and the five before it, wrapping into the previous year.
    public void setupSixMonthTabs(int month) {
        // Only today's year is read; months that fall before January get year - 1 in the branches
        // below.
        int year = DateUtil.parseYear(DateUtil.todayDate());
        String fetchMonth1 = null;
        String fetchMonth2 = null;
        String fetchMonth3 = null;
        String fetchMonth4 = null;
        String fetchMonth5 = null;
        String fetchMonth6 = null;
        String[] months = {getString(R.string.jan), getString(R.string.feb), getString(R.string.mar), getString(R.string.apr), getString(R.string.may), getString(R.string.jun),
                getString(R.string.jul), getString(R.string.aug), getString(R.string.sep), getString(R.string.oct), getString(R.string.nov), getString(R.string.dec)};
        // The months array is 0-based, so for month 8 this label is months[7]; a month outside 1
        // to 12 throws here.
        tvMonth1.setText(months[month - 1]);
        // No wrap is needed from month 6 up. For month 8 in year Y, the labels are months[7] down
        // to months[2] and the keys are Y-08 down to Y-03.
        if (month >= 6) {
            tvMonth2.setText(months[month - 2]);
            tvMonth3.setText(months[month - 3]);
            tvMonth4.setText(months[month - 4]);
            tvMonth5.setText(months[month - 5]);
            tvMonth6.setText(months[month - 6]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = year + "-" + formatMonth(month - 1);
            fetchMonth3 = year + "-" + formatMonth(month - 2);
            fetchMonth4 = year + "-" + formatMonth(month - 3);
            fetchMonth5 = year + "-" + formatMonth(month - 4);
            fetchMonth6 = year + "-" + formatMonth(month - 5);
        } else if (month == 5) {
            tvMonth2.setText(months[month - 2]);
            tvMonth3.setText(months[month - 3]);
            tvMonth4.setText(months[month - 4]);
            tvMonth5.setText(months[month - 5]);
            tvMonth6.setText(months[11]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = year + "-" + formatMonth(month - 1);
            fetchMonth3 = year + "-" + formatMonth(month - 2);
            fetchMonth4 = year + "-" + formatMonth(month - 3);
            fetchMonth5 = year + "-" + formatMonth(month - 4);
            fetchMonth6 = (year - 1) + "-" + formatMonth(12);
        } else if (month == 4) {
            tvMonth2.setText(months[month - 2]);
            tvMonth3.setText(months[month - 3]);
            tvMonth4.setText(months[month - 4]);
            tvMonth5.setText(months[11]);
            tvMonth6.setText(months[10]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = year + "-" + formatMonth(month - 1);
            fetchMonth3 = year + "-" + formatMonth(month - 2);
            fetchMonth4 = year + "-" + formatMonth(month - 3);
            fetchMonth5 = (year - 1) + "-" + formatMonth(12);
            fetchMonth6 = (year - 1) + "-" + formatMonth(11);
        } else if (month == 3) {
            tvMonth2.setText(months[month - 2]);
            tvMonth3.setText(months[month - 3]);
            tvMonth4.setText(months[11]);
            tvMonth5.setText(months[10]);
            tvMonth6.setText(months[9]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = year + "-" + formatMonth(month - 1);
            fetchMonth3 = year + "-" + formatMonth(month - 2);
            fetchMonth4 = (year - 1) + "-" + formatMonth(12);
            fetchMonth5 = (year - 1) + "-" + formatMonth(11);
            fetchMonth6 = (year - 1) + "-" + formatMonth(10);
        } else if (month == 2) {
            tvMonth2.setText(months[month - 2]);
            tvMonth3.setText(months[11]);
            tvMonth4.setText(months[10]);
            tvMonth5.setText(months[9]);
            tvMonth6.setText(months[8]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = year + "-" + formatMonth(month - 1);
            fetchMonth3 = (year - 1) + "-" + formatMonth(12);
            fetchMonth4 = (year - 1) + "-" + formatMonth(11);
            fetchMonth5 = (year - 1) + "-" + formatMonth(10);
            fetchMonth6 = (year - 1) + "-" + formatMonth(9);
        } else if (month == 1) {
            tvMonth2.setText(months[11]);
            tvMonth3.setText(months[10]);
            tvMonth4.setText(months[9]);
            tvMonth5.setText(months[8]);
            tvMonth6.setText(months[7]);
            fetchMonth1 = year + "-" + formatMonth(month);
            fetchMonth2 = (year - 1) + "-" + formatMonth(12);
            fetchMonth3 = (year - 1) + "-" + formatMonth(11);
            fetchMonth4 = (year - 1) + "-" + formatMonth(10);
            fetchMonth5 = (year - 1) + "-" + formatMonth(9);
            fetchMonth6 = (year - 1) + "-" + formatMonth(8);
        }
        // Every branch assigns all six keys, and an out-of-range month has already thrown on the
        // months index, so no fragment is built with a null key.
        SixMonthInfoListFragment fragment1 = new SixMonthInfoListFragment(fetchMonth1);
        SixMonthInfoListFragment fragment2 = new SixMonthInfoListFragment(fetchMonth2);
        SixMonthInfoListFragment fragment3 = new SixMonthInfoListFragment(fetchMonth3);
        SixMonthInfoListFragment fragment4 = new SixMonthInfoListFragment(fetchMonth4);
        SixMonthInfoListFragment fragment5 = new SixMonthInfoListFragment(fetchMonth5);
        SixMonthInfoListFragment fragment6 = new SixMonthInfoListFragment(fetchMonth6);
        // Added in tab order, so page index i belongs to tab i + 1.
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        fragments.add(fragment6);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page 0 is the current month.
        viewPager.setCurrentItem(0);
        // Lets swipes move the tab highlight through selectMonth.
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
    }

    /**
     * Pads to two digits for the keys: 7 gives "07", while 11 stays "11".
     */
    public String formatMonth(int month) {
        return month >= 10 ? String.valueOf(month) : "0" + month;
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void getLast30DayBillList(LastThirtyBillList billList) {

    }

    @Override
    public void getCurrentMonthBillList(MonthBillList billList) {
        // The parameter shadows the field, hence this.billList for the stored rows. Code "000"
        // replaces the rows, "006" logs the user out, and any other code shows the server's
        // description.
        if ("000".equals(billList.getRespCode())) {
            this.billList.clear();
            // A placeholder entry is kept at index 0, so the adapter always gets one row more than
            // the response holds.
            this.billList.add(new BillListInfo(""));
            this.billList.addAll(billList.getBillList());
            // A new adapter is built on every success and set on the ListView in place of the
            // previous one.
            billListAdapter = new MonthCallListAdapter(this, this.billList);
            lvMonthCallList.setAdapter(billListAdapter);
            billListAdapter.notifyDataSetChanged();
        } else if ("006".equals(billList.getRespCode())) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, billList.getRespDesc());
        }
    }

    @Override
    public void getCurrentMonthDurationInfo(MonthDurationInfo info) {

    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity. Each month tab selects its own tab number, which also moves
        // the pager.
        switch (v.getId()) {
            case R.id.ll_month_call_list_back:
                finish();
                break;
            case R.id.rl_month_1:
                selectMonth(1);
                break;
            case R.id.rl_month_2:
                selectMonth(2);
                break;
            case R.id.rl_month_3:
                selectMonth(3);
                break;
            case R.id.rl_month_4:
                selectMonth(4);
                break;
            case R.id.rl_month_5:
                selectMonth(5);
                break;
            case R.id.rl_month_6:
                selectMonth(6);
                break;
        }
    }

    /**
     * Turns 0-based page indexes into tab numbers 1 to 6, so a swipe highlights the matching tab.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Page i maps to tab i + 1; any other index changes nothing.
            switch (i) {
                case 0:
                    selectMonth(1);
                    break;
                case 1:
                    selectMonth(2);
                    break;
                case 2:
                    selectMonth(3);
                    break;
                case 3:
                    selectMonth(4);
                    break;
                case 4:
                    selectMonth(5);
                    break;
                case 5:
                    selectMonth(6);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
