/*
 * Connects a DepartmentViewHolder's view fields to the views in its row layout and releases them
 * again. The constructor looks up each view by id and casts it. If a view is missing or of another
 * type, it fails with an exception naming the field. unbind nulls the same fields so the holder no
 * longer keeps the views.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SelectDepartAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private SelectDepartAdapter.DepartmentViewHolder target;

  @UiThread
  public SelectDepartAdapter$DepartmentViewHolder_ViewBinding(
      SelectDepartAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivNextDepart = Utils.findRequiredViewAsType(source, R.id.iv_next_depart, "field 'ivNextDepart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartAdapter.DepartmentViewHolder target = this.target;
    // A second unbind call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.photo = null;
    target.name = null;
    target.rlRoot = null;
    target.ivNextDepart = null;
  }
}
