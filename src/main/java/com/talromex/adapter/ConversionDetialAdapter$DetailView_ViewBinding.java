/*
 * Fills the three view fields of a DetailView by looking up their ids in the row view, and clears
 * them again on unbind. The constructor runs once per holder. unbind may run only once: a second
 * call throws, because the stored target is already null.
 */
package com.talromex.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ConversionDetialAdapter$DetailView_ViewBinding implements Unbinder {
  private ConversionDetialAdapter.DetailView target;

  @UiThread
  public ConversionDetialAdapter$DetailView_ViewBinding(ConversionDetialAdapter.DetailView target,
      View source) {
    this.target = target;

    // Each lookup is typed to the widget class the holder field declares.
    target.rl_number_list = Utils.findRequiredViewAsType(source, R.id.rl_number_list, "field 'rl_number_list'", RelativeLayout.class);
    target.tv_enter_name = Utils.findRequiredViewAsType(source, R.id.tv_enter_name, "field 'tv_enter_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionDetialAdapter.DetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.rl_number_list = null;
    target.tv_enter_name = null;
    target.tv_number = null;
  }
}
