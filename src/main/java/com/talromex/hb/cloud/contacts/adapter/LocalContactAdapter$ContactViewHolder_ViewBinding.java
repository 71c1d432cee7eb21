/*
 * Fills the view fields of LocalContactAdapter.ContactViewHolder from one row's inflated view, and
 * clears them again on unbind. The constructor looks up each id in source and casts it to the
 * field's type, throwing if an id is missing or the view has another type. unbind nulls target
 * before clearing the fields, so it works once and a second call throws.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;
import com.talromex.hunan.cloud.all.R;

public class LocalContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private LocalContactAdapter.ContactViewHolder target;

  @UiThread
  public LocalContactAdapter$ContactViewHolder_ViewBinding(LocalContactAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the lookup fails.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // line is a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactAdapter.ContactViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeat call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.phone = null;
    target.rlRoot = null;
    target.line = null;
    target.rootView = null;
    target.slidingview = null;
  }
}
