/*
 * Connects a SelectDepartViewHolder's name, delete icon and row container to their views by id,
 * and clears them on unbind. Each lookup fails with an exception naming the field if the view is
 * absent or not the expected type.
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

public class SelectDepartBottomAdapter$SelectDepartViewHolder_ViewBinding implements Unbinder {
  private SelectDepartBottomAdapter.SelectDepartViewHolder target;

  @UiThread
  public SelectDepartBottomAdapter$SelectDepartViewHolder_ViewBinding(
      SelectDepartBottomAdapter.SelectDepartViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.view_delete_phone, "field 'viewDeletePhone'", ImageView.class);
    target.rlViewPhone = Utils.findRequiredViewAsType(source, R.id.rl_view_phone, "field 'rlViewPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartBottomAdapter.SelectDepartViewHolder target = this.target;
    // Unbinding twice throws because the first call cleared target. Setting target to null before
    // clearing the fields marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.viewDeletePhone = null;
    target.rlViewPhone = null;
  }
}
