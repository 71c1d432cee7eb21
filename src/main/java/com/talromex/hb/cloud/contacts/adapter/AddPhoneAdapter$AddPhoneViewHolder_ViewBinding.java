/*
 * Fills and clears the four view fields of an AddPhoneAdapter.AddPhoneViewHolder. The constructor
 * assigns each field from Utils.d, passing the row's source view, the field's resource id and a
 * field description. unbind sets the same fields back to null.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AddPhoneAdapter$AddPhoneViewHolder_ViewBinding implements Unbinder {
  private AddPhoneAdapter.AddPhoneViewHolder target;

  @UiThread
  public AddPhoneAdapter$AddPhoneViewHolder_ViewBinding(AddPhoneAdapter.AddPhoneViewHolder target,
      View source) {
    // Kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.etAddPhone = Utils.findRequiredViewAsType(source, R.id.et_add_phone, "field 'etAddPhone'", EditText.class);
    target.ivAddPhoneDelete = Utils.findRequiredViewAsType(source, R.id.iv_add_phone_delete, "field 'ivAddPhoneDelete'", ImageView.class);
    target.ivAddPhoneDeleteIn = Utils.findRequiredViewAsType(source, R.id.iv_add_phone_delete_in, "field 'ivAddPhoneDeleteIn'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneAdapter.AddPhoneViewHolder target = this.target;
    // target is nulled on the first unbind, so any second call fails here with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddPhone = null;
    target.ivAddPhoneDelete = null;
    target.ivAddPhoneDeleteIn = null;
    target.rlRoot = null;
  }
}
