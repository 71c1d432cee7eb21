/*
 * Fills and clears the ten view fields of SearchContactAdapter.SearchViewHoldr. The constructor
 * assigns each field from the row view by resource id and expected class, in the order the fields
 * are declared. unbind drops the holder reference and then nulls every field, so the holder no
 * longer keeps the row's views. A second unbind throws IllegalStateException.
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

public class SearchContactAdapter$SearchViewHoldr_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private SearchContactAdapter.SearchViewHoldr target;

  @UiThread
  public SearchContactAdapter$SearchViewHoldr_ViewBinding(SearchContactAdapter.SearchViewHoldr target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
    // The rlNormal field is filled from rl_root_normal; the field name and the id differ, so any
    // change must keep this pairing.
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_root_normal, "field 'rlNormal'", RelativeLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchContactAdapter.SearchViewHoldr target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.tvPosition = null;
    target.rlRoot = null;
    target.slidingview = null;
    target.rlNormal = null;
    target.tvDepartment = null;
    target.ivCardBox = null;
    target.phone = null;
    target.checkBox = null;
  }
}
