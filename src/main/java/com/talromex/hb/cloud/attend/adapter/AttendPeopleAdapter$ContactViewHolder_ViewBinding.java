/*
 * Fills and clears the eight view fields of AttendPeopleAdapter.ContactViewHolder. The constructor
 * assigns each field from the row view using its resource id and expected class, and unbind sets
 * every field back to null. unbind may run only once per binding object; a second call throws
 * IllegalStateException.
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

public class AttendPeopleAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind clears it to mark the binding as released.
   */
  private AttendPeopleAdapter.ContactViewHolder target;

  @UiThread
  public AttendPeopleAdapter$ContactViewHolder_ViewBinding(AttendPeopleAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // The string names the field being filled and is paired with the id and class that field must
    // match.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
    target.rlRootNormal = Utils.findRequiredViewAsType(source, R.id.rl_root_normal, "field 'rlRootNormal'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AttendPeopleAdapter.ContactViewHolder target = this.target;
    // The target is cleared before its fields, so a second unbind always reaches this throw.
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
