/*
 * Fills the photo, name, root row and sliding view fields of an
 * AttendDepartmentAdapter.DepartmentViewHolder from its item view, and nulls them in unbind. All
 * four lookups are required, so the item layout must contain every id with a matching view type or
 * the holder constructor fails. unbind can run once per binding.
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

public class AttendDepartmentAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private AttendDepartmentAdapter.DepartmentViewHolder target;

  @UiThread
  public AttendDepartmentAdapter$DepartmentViewHolder_ViewBinding(
      AttendDepartmentAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class and reports the named field if the view
    // is absent.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.slidingDeleteView = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingDeleteView'", SlidingDeleteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAdapter.DepartmentViewHolder target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.rootView = null;
    target.slidingDeleteView = null;
  }
}
