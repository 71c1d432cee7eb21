/*
 * ButterKnife view binding for DistributeMemberAdapter.ContactHolder. The constructor looks up
 * each annotated view by id in the row and assigns it to the holder, checking that it exists and
 * has the expected type. A missing or mismatched view fails here, at construction, instead of at
 * bind time. unbind nulls every field so the holder no longer refers to the views, and a second
 * call throws.
 */
package com.talromex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class DistributeMemberAdapter$ContactHolder_ViewBinding implements Unbinder {
  private DistributeMemberAdapter.ContactHolder target;

  @UiThread
  public DistributeMemberAdapter$ContactHolder_ViewBinding(
      DistributeMemberAdapter.ContactHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'choose'", ImageView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCardBox'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root_normal, "field 'rootView'", ConstraintLayout.class);
    // The divider is bound as a plain View, so it needs no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeMemberAdapter.ContactHolder target = this.target;
    // The target reference is cleared before the fields are nulled, so any later unbind call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.phone = null;
    target.choose = null;
    target.ivCardBox = null;
    target.rootView = null;
    target.line = null;
    target.position = null;
  }
}
