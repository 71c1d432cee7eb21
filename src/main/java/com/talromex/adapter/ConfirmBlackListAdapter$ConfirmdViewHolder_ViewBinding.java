/*
 * Fills the four view fields of a ConfirmdViewHolder by looking up their ids in the row view, and
 * clears them again on unbind. The constructor runs once per holder. unbind may run only once: it
 * first nulls its own target, so a second call finds nothing to clear and throws. After unbind,
 * the holder's fields are null, and any later access to the row's views through that holder would
 * fail.
 */
package com.talromex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ConfirmBlackListAdapter$ConfirmdViewHolder_ViewBinding implements Unbinder {
  private ConfirmBlackListAdapter.ConfirmdViewHolder target;

  @UiThread
  public ConfirmBlackListAdapter$ConfirmdViewHolder_ViewBinding(
      ConfirmBlackListAdapter.ConfirmdViewHolder target, View source) {
    this.target = target;

    // Each lookup is typed, so an id that resolves to a different widget class does not silently
    // reach the holder.
    target.tvBlackListApplyName = Utils.findRequiredViewAsType(source, R.id.tv_black_list_apply_name, "field 'tvBlackListApplyName'", TextView.class);
    target.tvBlackListApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_black_list_apply_phone, "field 'tvBlackListApplyPhone'", TextView.class);
    target.btnConfirmBlack = Utils.findRequiredViewAsType(source, R.id.btn_confirm_black, "field 'btnConfirmBlack'", Button.class);
    target.rlCallHistory = Utils.findRequiredViewAsType(source, R.id.rl_call_history, "field 'rlCallHistory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmBlackListAdapter.ConfirmdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.tvBlackListApplyName = null;
    target.tvBlackListApplyPhone = null;
    target.btnConfirmBlack = null;
    target.rlCallHistory = null;
  }
}
