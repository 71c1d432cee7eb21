/*
 * Fills the annotated fields of an AttendAdapter.AttendViewHolder from its item view and clears
 * them again on unbind. The constructor looks up each field by view id and type; recyclerPhoto is
 * looked up as optional and may stay null, while the others are required. unbind may run once per
 * instance, after which the held holder is released.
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
import com.talromex.widget.RoundedImageView;

public class AttendAdapter$AttendViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.AttendViewHolder target;

  @UiThread
  public AttendAdapter$AttendViewHolder_ViewBinding(AttendAdapter.AttendViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: a missing recycler_photo leaves the field null instead of failing, which
    // matches the @Nullable field.
    target.recyclerPhoto = Utils.findOptionalViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RoundedImageView.class);
    // Required lookups fail with an error naming the field from the given description if the id is
    // absent or the view has another type.
    target.viewDeletePhoto = Utils.findRequiredViewAsType(source, R.id.view_delete_photo, "field 'viewDeletePhoto'", ImageView.class);
    target.rlViewPhoto = Utils.findRequiredViewAsType(source, R.id.rl_view_photo, "field 'rlViewPhoto'", RelativeLayout.class);
    target.recyclerPhone = Utils.findRequiredViewAsType(source, R.id.recycler_phone, "field 'recyclerPhone'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.view_delete_phone, "field 'viewDeletePhone'", ImageView.class);
    target.rlViewPhone = Utils.findRequiredViewAsType(source, R.id.rl_view_phone, "field 'rlViewPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.AttendViewHolder target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPhoto = null;
    target.viewDeletePhoto = null;
    target.rlViewPhoto = null;
    target.recyclerPhone = null;
    target.viewDeletePhone = null;
    target.rlViewPhone = null;
  }
}
