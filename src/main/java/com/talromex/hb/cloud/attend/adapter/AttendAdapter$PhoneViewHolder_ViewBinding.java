/*
 * Fills the phone text, delete button and phone row fields of an AttendAdapter.PhoneViewHolder
 * from its item view, all as required views, and nulls them again in unbind. The binding keeps the
 * holder only until unbind, which may run just once.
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

import com.talromex.hunan.cloud.all.R;

public class AttendAdapter$PhoneViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.PhoneViewHolder target;

  @UiThread
  public AttendAdapter$PhoneViewHolder_ViewBinding(AttendAdapter.PhoneViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type ends binding with an error naming
    // the field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.view_delete_phone, "field 'viewDeletePhone'", ImageView.class);
    target.rlViewPhone = Utils.findRequiredViewAsType(source, R.id.rl_view_phone, "field 'rlViewPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.PhoneViewHolder target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.viewDeletePhone = null;
    target.rlViewPhone = null;
  }
}
