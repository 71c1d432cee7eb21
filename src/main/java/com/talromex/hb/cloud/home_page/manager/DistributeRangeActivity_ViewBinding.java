/*
 * Connects DistributeRangeActivity to its layout. The constructor looks up each view by id in
 * source and stores it in the matching activity field. For select_all, all_count, tv_choose_sure
 * and tv_back it also installs a click listener that forwards the tapped view to onViewClicked.
 * The clickable views are kept in this object's own fields so unbind can detach their listeners
 * later. unbind may run only once, and afterwards every view field in the activity is null.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class DistributeRangeActivity_ViewBinding implements Unbinder {
  private DistributeRangeActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the matching activity field is
   * already null by that point.
   */
  private View selectAllView;

  private View allCountView;

  private View tvChooseSureView;

  private View tvBackView;

  @UiThread
  public DistributeRangeActivity_ViewBinding(final DistributeRangeActivity target, View source) {
    this.target = target;

    View view;
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field and the click listener come from the same view, so the tap handled in
    // onViewClicked is on the same TextView the activity updates.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_count, "field 'allCount' and method 'onViewClicked'");
    target.allCount = Utils.castView(view, R.id.all_count, "field 'allCount'", TextView.class);
    allCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'tvChooseTip'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
    target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    tvChooseSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.select_depart_list, "field 'allList'", RecyclerView.class);
    // tv_back has no activity field; only its click reaches onViewClicked, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeRangeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.tvTitle = null;
    target.selectAll = null;
    target.allCount = null;
    target.tvChooseTip = null;
    target.tvChoose = null;
    target.tvChooseSure = null;
    target.selectList = null;
    target.allList = null;

    // Listeners are removed through the saved views rather than the activity fields, which were
    // set to null just above.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    allCountView.setOnClickListener(null);
    allCountView = null;
    tvChooseSureView.setOnClickListener(null);
    tvChooseSureView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
