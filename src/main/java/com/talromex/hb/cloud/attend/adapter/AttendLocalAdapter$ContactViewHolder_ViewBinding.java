/*
 * Fills AttendLocalAdapter.ContactViewHolder's five fields from a contact row and nulls them on
 * unbind. Each id is required, so a row missing one makes the constructor throw, and a second
 * unbind throws IllegalStateException.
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

import com.talromex.hunan.cloud.all.R;

public class AttendLocalAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AttendLocalAdapter.ContactViewHolder target;

  @UiThread
  public AttendLocalAdapter$ContactViewHolder_ViewBinding(AttendLocalAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendLocalAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail.
    this.target = null;

    target.photo = null;
    target.name = null;
    target.rlRoot = null;
    target.line = null;
    target.checkBox = null;
  }
}
