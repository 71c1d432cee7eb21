/*
 * Connects DepartmentViewHolder's four view fields to the ids in a department row and nulls them
 * on unbind, throwing if unbind runs a second time. Every id is required, and a missing or
 * mistyped view makes the constructor throw.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;
import com.talromex.hunan.cloud.all.R;

public class AttendDepartmentAndPeopleAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private AttendDepartmentAndPeopleAdapter.DepartmentViewHolder target;

  @UiThread
  public AttendDepartmentAndPeopleAdapter$DepartmentViewHolder_ViewBinding(AttendDepartmentAndPeopleAdapter.DepartmentViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // The slidingview id fills the field named slidingDeleteView, the same id that
    // ContactViewHolder maps to its slidingview field.
    target.slidingDeleteView = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingDeleteView'", SlidingDeleteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAndPeopleAdapter.DepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.rootView = null;
    target.slidingDeleteView = null;
  }
}
