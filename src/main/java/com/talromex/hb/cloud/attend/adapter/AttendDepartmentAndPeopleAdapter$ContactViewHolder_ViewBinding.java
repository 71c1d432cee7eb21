/*
 * Connects ContactViewHolder's fields to the views of an inflated contact row and clears them
 * again. The constructor looks up each id under source and checks its type through ButterKnife's
 * Utils, which throws if a view is missing or of another class, so the layout must hold all eight
 * ids. unbind nulls the fields so the holder no longer keeps the row's views, and it may run only
 * once.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;
import com.talromex.hunan.cloud.all.R;

public class AttendDepartmentAndPeopleAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null.
   */
  private AttendDepartmentAndPeopleAdapter.ContactViewHolder target;

  @UiThread
  public AttendDepartmentAndPeopleAdapter$ContactViewHolder_ViewBinding(AttendDepartmentAndPeopleAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is not found.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
    target.rlRootNormal = Utils.findRequiredViewAsType(source, R.id.rl_root_normal, "field 'rlRootNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAndPeopleAdapter.ContactViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.photo = null;
    target.name = null;
    target.rlRoot = null;
    target.tvPosition = null;
    target.ivCardBox = null;
    target.slidingview = null;
    target.rlRootNormal = null;
  }
}
