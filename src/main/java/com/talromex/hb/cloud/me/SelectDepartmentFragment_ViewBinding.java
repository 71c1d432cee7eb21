/*
 * Binds the fragment's department RecyclerView by id, and through unbind() sets that field back to
 * null once, throwing on a second call because target is cleared first.
 */
package com.talromex.hb.cloud.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SelectDepartmentFragment_ViewBinding implements Unbinder {
  private SelectDepartmentFragment target;

  @UiThread
  public SelectDepartmentFragment_ViewBinding(SelectDepartmentFragment target, View source) {
    this.target = target;

    target.selectDepartList = Utils.findRequiredViewAsType(source, R.id.select_depart_list, "field 'selectDepartList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentFragment target = this.target;
    // A repeated unbind reaches this check with target already null and fails here, before
    // selectDepartList is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDepartList = null;
  }
}
