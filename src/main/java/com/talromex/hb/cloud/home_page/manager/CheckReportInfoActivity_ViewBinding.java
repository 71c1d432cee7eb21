/*
 * Connects CheckReportInfoActivity's view fields to the views of its inflated layout, and later
 * releases them. The constructor assigns every field from the source view by resource id,
 * including the six tab underline views, which are kept as plain View. unbind drops the activity
 * reference and nulls the same fields, and it may run only once per binding.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CheckReportInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks a binding that has already been
     * cleared.
     */
    private CheckReportInfoActivity target;

    /**
     * Runs on the UI thread once the layout has been inflated, since every lookup reads from the
     * source view hierarchy.
     */
    @UiThread
    public CheckReportInfoActivity_ViewBinding(CheckReportInfoActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llMonthCallListBack = Utils.findRequiredViewAsType(source, R.id.ll_month_call_list_back, "field 'llMonthCallListBack'", LinearLayout.class);
        target.tvMonthCallList = Utils.findRequiredViewAsType(source, R.id.tv_month_call_list, "field 'tvMonthCallList'", TextView.class);
        target.rlMonthCallListTitle = Utils.findRequiredViewAsType(source, R.id.rl_month_call_list_title, "field 'rlMonthCallListTitle'", RelativeLayout.class);
        target.lvMonthCallList = Utils.findRequiredViewAsType(source, R.id.lv_month_call_list, "field 'lvMonthCallList'", ListView.class);
        target.rlCallList = Utils.findRequiredViewAsType(source, R.id.rl_call_list, "field 'rlCallList'", RelativeLayout.class);
        target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month_1, "field 'tvMonth1'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, so a layout without this
        // underline view fails when binding rather than later.
        target.viewMonth1 = Utils.findRequiredView(source, R.id.view_month_1, "field 'viewMonth1'");
        target.rlMonth1 = Utils.findRequiredViewAsType(source, R.id.rl_month_1, "field 'rlMonth1'", RelativeLayout.class);
        target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_month_2, "field 'tvMonth2'", TextView.class);
        target.viewMonth2 = Utils.findRequiredView(source, R.id.view_month_2, "field 'viewMonth2'");
        target.rlMonth2 = Utils.findRequiredViewAsType(source, R.id.rl_month_2, "field 'rlMonth2'", RelativeLayout.class);
        target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month_3, "field 'tvMonth3'", TextView.class);
        target.viewMonth3 = Utils.findRequiredView(source, R.id.view_month_3, "field 'viewMonth3'");
        target.rlMonth3 = Utils.findRequiredViewAsType(source, R.id.rl_month_3, "field 'rlMonth3'", RelativeLayout.class);
        target.tvMonth4 = Utils.findRequiredViewAsType(source, R.id.tv_month_4, "field 'tvMonth4'", TextView.class);
        target.viewMonth4 = Utils.findRequiredView(source, R.id.view_month_4, "field 'viewMonth4'");
        target.rlMonth4 = Utils.findRequiredViewAsType(source, R.id.rl_month_4, "field 'rlMonth4'", RelativeLayout.class);
        target.tvMonth5 = Utils.findRequiredViewAsType(source, R.id.tv_month_5, "field 'tvMonth5'", TextView.class);
        target.viewMonth5 = Utils.findRequiredView(source, R.id.view_month_5, "field 'viewMonth5'");
        target.rlMonth5 = Utils.findRequiredViewAsType(source, R.id.rl_month_5, "field 'rlMonth5'", RelativeLayout.class);
        target.tvMonth6 = Utils.findRequiredViewAsType(source, R.id.tv_month_6, "field 'tvMonth6'", TextView.class);
        target.viewMonth6 = Utils.findRequiredView(source, R.id.view_month_6, "field 'viewMonth6'");
        target.rlMonth6 = Utils.findRequiredViewAsType(source, R.id.rl_month_6, "field 'rlMonth6'", RelativeLayout.class);
        target.rlSixMonth = Utils.findRequiredViewAsType(source, R.id.rl_six_month, "field 'rlSixMonth'", RelativeLayout.class);
        target.rlSixMonthTitle = Utils.findRequiredViewAsType(source, R.id.rl_six_month_title, "field 'rlSixMonthTitle'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckReportInfoActivity target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the check above rejects any later call.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding; any later
        // use of them through the activity finds null.
        target.ivBack = null;
        target.llMonthCallListBack = null;
        target.tvMonthCallList = null;
        target.rlMonthCallListTitle = null;
        target.lvMonthCallList = null;
        target.rlCallList = null;
        target.tvMonth1 = null;
        target.viewMonth1 = null;
        target.rlMonth1 = null;
        target.tvMonth2 = null;
        target.viewMonth2 = null;
        target.rlMonth2 = null;
        target.tvMonth3 = null;
        target.viewMonth3 = null;
        target.rlMonth3 = null;
        target.tvMonth4 = null;
        target.viewMonth4 = null;
        target.rlMonth4 = null;
        target.tvMonth5 = null;
        target.viewMonth5 = null;
        target.rlMonth5 = null;
        target.tvMonth6 = null;
        target.viewMonth6 = null;
        target.rlMonth6 = null;
        target.rlSixMonth = null;
        target.rlSixMonthTitle = null;
        target.viewPager = null;
    }
}
