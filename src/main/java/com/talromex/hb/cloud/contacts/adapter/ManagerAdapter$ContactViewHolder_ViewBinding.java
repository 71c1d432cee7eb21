/*
 * Fills the ten view fields of ManagerAdapter.ContactViewHolder from one member row's inflated
 * view, and nulls them on unbind. Each lookup is by id with a type check, so the
 * contact_local_item layout must contain every id with a matching view class or construction
 * throws. Because unbind clears target first, a second call throws instead of clearing the fields
 * twice.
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
import com.talromex.widget.RoundedImageView;

public class ManagerAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.ContactViewHolder target;

  @UiThread
  public ManagerAdapter$ContactViewHolder_ViewBinding(ManagerAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // photo must be a RoundedImageView in the layout, not just any ImageView, or the typed lookup
    // throws.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RoundedImageView.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // line is a plain View, so only its presence is checked, not its class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAdapter.ContactViewHolder target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.slidingview = null;
    target.name = null;
    target.phone = null;
    target.rootView = null;
    target.rlRoot = null;
    target.line = null;
    target.tvPosition = null;
    target.ivCardBox = null;
    target.tvDelete = null;
  }
}
