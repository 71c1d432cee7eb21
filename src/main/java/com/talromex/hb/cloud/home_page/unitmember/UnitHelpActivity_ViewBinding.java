/*
 * Connects UnitHelpActivity's fields to views in an inflated layout and routes taps on the
 * placeholder and cancel views to onViewClicked. The constructor looks up every view by id and
 * fails on a missing or wrongly typed one. unbind reverses this exactly once, clearing the fields
 * and removing the two listeners.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public class UnitHelpActivity_ViewBinding implements Unbinder {
  private UnitHelpActivity target;

  /**
   * Kept apart from target.vNoEdit so that unbind can still detach the listener after the
   * activity's fields have been nulled.
   */
  private View vNoEditView;

  private View tvCancelView;

  @UiThread
  public UnitHelpActivity_ViewBinding(final UnitHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llHelpBack = Utils.findRequiredViewAsType(source, R.id.ll_help_back, "field 'llHelpBack'", LinearLayout.class);
    target.rlHelpTitle = Utils.findRequiredViewAsType(source, R.id.rl_help_title, "field 'rlHelpTitle'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.tvRemenhuati = Utils.findRequiredViewAsType(source, R.id.tv_remenhuati, "field 'tvRemenhuati'", TextView.class);
    target.viewHelp = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp'");
    target.lvHelp = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lvHelp'", ListView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitHelpActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llHelpBack = null;
    target.rlHelpTitle = null;
    target.etSearch = null;
    target.tvRemenhuati = null;
    target.viewHelp = null;
    target.lvHelp = null;
    target.ivHelp = null;
    target.vNoEdit = null;
    target.tvCancel = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
