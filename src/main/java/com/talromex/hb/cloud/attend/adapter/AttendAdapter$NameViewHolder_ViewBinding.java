/*
 * Fills the name text and delete button fields of an AttendAdapter.NameViewHolder from its item
 * view, both as required views, and nulls them again in unbind, which may run only once.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AttendAdapter$NameViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.NameViewHolder target;

  @UiThread
  public AttendAdapter$NameViewHolder_ViewBinding(AttendAdapter.NameViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the error message
    // uses the field description.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.view_delete_phone, "field 'viewDeletePhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.NameViewHolder target = this.target;
    // Guards against a second unbind; the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.viewDeletePhone = null;
  }
}
