/*
 * Fills LeaveWordActivity's four annotated view fields and clears them later. The constructor
 * finds each view by id in source, casts it to its declared type and assigns it to the target's
 * package-visible field, failing if a view is missing or of the wrong type. unbind nulls those
 * fields and drops the target, so the binding can be cleared only once.
 */
package com.talromex.hb.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class LeaveWordActivity_ViewBinding implements Unbinder {
  private LeaveWordActivity target;

  @UiThread
  public LeaveWordActivity_ViewBinding(LeaveWordActivity target, View source) {
    this.target = target;

    target.llLeaveBack = Utils.findRequiredViewAsType(source, R.id.ll_leave_back, "field 'llLeaveBack'", LinearLayout.class);
    target.tvLeavewordTitle = Utils.findRequiredViewAsType(source, R.id.tv_leaveword_title, "field 'tvLeavewordTitle'", TextView.class);
    target.rlLeavewordTitle = Utils.findRequiredViewAsType(source, R.id.rl_leaveword_title, "field 'rlLeavewordTitle'", RelativeLayout.class);
    target.lvLeavewordList = Utils.findRequiredViewAsType(source, R.id.lv_leaveword_list, "field 'lvLeavewordList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveWordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.llLeaveBack = null;
    target.tvLeavewordTitle = null;
    target.rlLeavewordTitle = null;
    target.lvLeavewordList = null;
  }
}
