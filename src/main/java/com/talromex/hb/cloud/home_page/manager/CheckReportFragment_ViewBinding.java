/*
 * Links the annotated view fields of CheckReportFragment to views in a given root, found by id,
 * and clears them again. The constructor assigns each field, and unbind sets the same fields back
 * to null. Each instance can be unbound only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talromex.hunan.cloud.all.R;
import com.talromex.view.CircleBarView;
import com.talromex.widget.WrapContentListView;

public class CheckReportFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private CheckReportFragment target;

  @UiThread
  public CheckReportFragment_ViewBinding(CheckReportFragment target, View source) {
    this.target = target;

    target.tvMonthCallAllTip = Utils.findRequiredViewAsType(source, R.id.tv_month_call_all_tip, "field 'tvMonthCallAllTip'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleBarView.class);
    target.tvCallOutTime = Utils.findRequiredViewAsType(source, R.id.tv_call_out_time, "field 'tvCallOutTime'", TextView.class);
    target.llCalloutTime = Utils.findRequiredViewAsType(source, R.id.ll_callout_time, "field 'llCalloutTime'", LinearLayout.class);
    target.tvLineView = Utils.findRequiredView(source, R.id.tv_line_view, "field 'tvLineView'");
    target.tvCallOutTip = Utils.findRequiredViewAsType(source, R.id.tv_call_out_tip, "field 'tvCallOutTip'", TextView.class);
    target.tvMonthCallAll = Utils.findRequiredViewAsType(source, R.id.tv_month_call_all, "field 'tvMonthCallAll'", TextView.class);
    target.ivImageCallAll = Utils.findRequiredViewAsType(source, R.id.iv_image_call_all, "field 'ivImageCallAll'", ImageView.class);
    target.tvCallIn = Utils.findRequiredViewAsType(source, R.id.tv_call_in, "field 'tvCallIn'", TextView.class);
    target.llMonthCallInfo = Utils.findRequiredViewAsType(source, R.id.ll_month_call_info, "field 'llMonthCallInfo'", LinearLayout.class);
    target.llListTop = Utils.findRequiredViewAsType(source, R.id.ll_list_top, "field 'llListTop'", LinearLayout.class);
    target.lvMonthCallInfo = Utils.findRequiredViewAsType(source, R.id.lv_month_call_info, "field 'lvMonthCallInfo'", WrapContentListView.class);
    target.rlSixMonthInfo = Utils.findRequiredViewAsType(source, R.id.rl_six_month_info, "field 'rlSixMonthInfo'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_view_1, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before the fields are nulled, so a second unbind call fails on
    // the null check with IllegalStateException.
    CheckReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null, so the fragment no longer holds
    // these views.
    target.tvMonthCallAllTip = null;
    target.circleView = null;
    target.tvCallOutTime = null;
    target.llCalloutTime = null;
    target.tvLineView = null;
    target.tvCallOutTip = null;
    target.tvMonthCallAll = null;
    target.ivImageCallAll = null;
    target.tvCallIn = null;
    target.llMonthCallInfo = null;
    target.llListTop = null;
    target.lvMonthCallInfo = null;
    target.rlSixMonthInfo = null;
    target.tvTip = null;
    target.lineChart = null;
  }
}
