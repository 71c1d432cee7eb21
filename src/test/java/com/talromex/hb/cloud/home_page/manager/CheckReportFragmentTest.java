/*
 * Checks the call-report tool that the admin home opens through Admin.tool with the key
 * "checkRepote". Each test waits for views that fill in asynchronously, then reads the monthly
 * summary, the out and in line chart, the top-bills list and the detail screens. The detail
 * screens are CheckReportInfoActivity instances, reached by clicking a panel on the host and
 * launching the intent the host started. The six-month screen pages daily bills by month in a
 * ViewPager, and its expected row counts come from the current date. The last test checks that the
 * month pages come back after the screen is recreated.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talromex.hunan.cloud.all.R;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CheckReportFragmentTest {

    /**
     * Reads a view's text by casting it to TextView, so an id that is missing or names another
     * kind of view fails the test with an exception rather than an assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Starts from 0 rather than from the first entry, so an empty data set gives 0 and the result
     * is never below 0.
     */
    private static float max(ILineDataSet line) {
        float max = 0;
        for (Entry e : line.getEntries()) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    /**
     * Clicks the panel, waits for the host to start CheckReportInfoActivity, and launches that
     * intent, so the screen gets the same extras the panel put in.
     */
    private static CheckReportInfoActivity open(HostFirstActivity host, int panel) {
        host.findViewById(panel).performClick();
        return Ui.launch(CheckReportInfoActivity.class, Ui.waitForStart(host, CheckReportInfoActivity.class));
    }

    @Test
    public void thisMonthsSummaryShowsMinutesOutAndIn() {
        HostFirstActivity host = Admin.tool("checkRepote");
        View page = host.getWindow().getDecorView();
        // The enterprise's five bills add up to 13810 minutes out and 6660 in, on a 5000-minute package.
        Ui.waitFor("the summary", () -> "13810".equals(text(page, R.id.tv_call_out_time)));
        assertEquals("6660", text(page, R.id.tv_call_in));
        // The summary line is built as prefix string, package minutes, middle string, used minutes
        // and unit string, so a change to any of those resources or to their order breaks this
        // check.
        assertEquals(host.getString(R.string.call_out_tip_ex) + 5000 + host.getString(R.string.call_out_tip_af) + 13810
                + host.getString(R.string.minute_1), text(page, R.id.tv_month_call_all));
    }

    @Test
    public void theChartPlotsThirtyDaysOfMinutesOutAndIn() {
        LineChart chart = Admin.tool("checkRepote").findViewById(R.id.chart_view_1);
        Ui.waitFor("the chart", () -> chart.getData() != null);
        // The test relies on the data sets being in this order: index 0 is minutes out and index 1
        // is minutes in.
        ILineDataSet out = chart.getData().getDataSets().get(0), in = chart.getData().getDataSets().get(1);
        assertEquals(30, out.getEntries().size());
        // Over 30 days every day of the server's two-week pattern occurs: at most 720 minutes out and 410 in.
        assertEquals(720f, max(out), 0f);
        assertEquals(410f, max(in), 0f);
    }

    @Test
    public void theTopFiveAndTheWholeMonthsBillsAreListed() {
        HostFirstActivity host = Admin.tool("checkRepote");
        ListView top = host.findViewById(R.id.lv_month_call_info);
        Ui.waitFor("the top bills", () -> top.getAdapter() != null);
        // The home list shows exactly five bills, and its first row is checked by the name it
        // shows.
        assertEquals(5, top.getAdapter().getCount());
        assertEquals("刘建国", text(Rows.of(top, 0), R.id.tv_call_info_name));

        CheckReportInfoActivity month = open(host, R.id.ll_month_call_info);
        assertEquals(host.getString(R.string.month_traffic_mainfest), text(month.getWindow().getDecorView(), R.id.tv_month_call_list));
        ListView all = month.findViewById(R.id.lv_month_call_list);
        Ui.waitFor("the month's bills", () -> all.getAdapter() != null);
        // The full month list has one more row than the five bills.
        assertEquals(1 + 5, all.getAdapter().getCount());
        month.findViewById(R.id.ll_month_call_list_back).performClick();
        assertTrue(month.isFinishing());
    }

    @Test
    public void sixMonthsOfDailyBillsArePagedByMonth() {
        CheckReportInfoActivity six = open(Admin.tool("checkRepote"), R.id.rl_six_month_info);
        LocalDate today = LocalDate.now();
        // The array is indexed by getMonthValue() - 1, so March (3) reads index 2, R.string.mar,
        // which must be the label on the first tab.
        int[] months = {R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};
        assertEquals(six.getString(months[today.getMonthValue() - 1]), text(six.getWindow().getDecorView(), R.id.tv_month_1));
        ViewPager pager = six.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // The first page's list is reached through the adapter's getItem(0) and its view, so that
        // fragment must already have a view here.
        ListView days = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_month_list);
        Ui.waitFor("this month's days", () -> days.getAdapter() != null);
        // One row more than the days elapsed this month: on the 17th the list is expected to hold
        // 18 rows.
        assertEquals(1 + today.getDayOfMonth(), days.getAdapter().getCount());

        // Tapping the third tab selects pager index 2 and shows that tab's marker view.
        six.findViewById(R.id.rl_month_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, six.findViewById(R.id.view_month_3).getVisibility());
        ListView third = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.lv_month_list);
        Ui.waitFor("that month's days", () -> third.getAdapter() != null);
        // YearMonth handles month length and leap years: if today is in April the page covers
        // February, so a 29-day February gives 30 rows.
        assertEquals(1 + YearMonth.from(today.minusMonths(2)).lengthOfMonth(), third.getAdapter().getCount());
        six.findViewById(R.id.ll_month_call_list_back).performClick();
        assertTrue(six.isFinishing());
    }

    @Test
    public void theMonthPagesComeBackWhenTheScreenIsRecreated() {
        HostFirstActivity host = Admin.tool("checkRepote");
        host.findViewById(R.id.rl_six_month_info).performClick();
        // The activity is built through a controller rather than Ui.launch so that recreate can be
        // called on it.
        ActivityController<CheckReportInfoActivity> six = Robolectric.buildActivity(CheckReportInfoActivity.class, Ui.waitForStart(host, CheckReportInfoActivity.class)).setup();
        six.recreate();
        // After recreation the page is looked up by the "android:switcher:<pager id>:<position>"
        // tag that FragmentPagerAdapter gives its fragments, which finds the restored page rather
        // than a new one.
        ListView days = six.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.lv_month_list);
        Ui.waitFor("this month's days", () -> days.getAdapter() != null);
        assertEquals(1 + LocalDate.now().getDayOfMonth(), days.getAdapter().getCount());
    }
}
