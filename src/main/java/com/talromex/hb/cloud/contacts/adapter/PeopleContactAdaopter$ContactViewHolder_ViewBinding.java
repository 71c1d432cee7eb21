/*
 * Fills PeopleContactAdaopter.ContactViewHolder's five view fields from a row view and clears them
 * on unbind. Every id is looked up in source with a type check, so a missing or mistyped view
 * throws during construction. After the first unbind, target is null and any further unbind
 * throws.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class PeopleContactAdaopter$ContactViewHolder_ViewBinding implements Unbinder {
  private PeopleContactAdaopter.ContactViewHolder target;

  @UiThread
  public PeopleContactAdaopter$ContactViewHolder_ViewBinding(
      PeopleContactAdaopter.ContactViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear in the exception message when a lookup fails.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // line is a plain View, so it is looked up without a class check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleContactAdaopter.ContactViewHolder target = this.target;
    // Clearing target first makes a repeat unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.phone = null;
    target.rlRoot = null;
    target.line = null;
  }
}
