/*
 * Connects the fragment's fields to views in its inflated layout. The constructor looks up each
 * view by id in the root and assigns it to the fragment, failing when a view is missing or has the
 * wrong type. unbind nulls those fields and is valid only once.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

public class AttendPersonFragment_ViewBinding implements Unbinder {
  private AttendPersonFragment target;

  @UiThread
  public AttendPersonFragment_ViewBinding(AttendPersonFragment target, View source) {
    this.target = target;

    target.tvTitleMeet = Utils.findRequiredViewAsType(source, R.id.tv_title_meet, "field 'tvTitleMeet'", TextView.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", TabViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // noEdit is declared as a plain View, so it is looked up without a type cast.
    target.noEdit = Utils.findRequiredView(source, R.id.v_no_edit, "field 'noEdit'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendPersonFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMeet = null;
    target.vpView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.noEdit = null;
    target.tvSearch = null;
    target.lv_search = null;
  }
}
