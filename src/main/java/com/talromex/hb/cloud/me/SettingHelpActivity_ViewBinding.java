/*
 * Attaches a debounced click listener to ll_choose_back that calls the help activity's
 * onViewClicked(), and removes it in unbind(). No fields of the activity are bound, so unbind()
 * only clears target and the stored listener view.
 */
package com.talromex.hb.cloud.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SettingHelpActivity_ViewBinding implements Unbinder {
  private SettingHelpActivity target;

  private View chooseBackView;

  @UiThread
  public SettingHelpActivity_ViewBinding(final SettingHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose_back, "method 'onViewClicked'");
    chooseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no target fields to clear, the field is tested and nulled directly; a second unbind
    // throws here before it can touch the already-null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    chooseBackView.setOnClickListener(null);
    chooseBackView = null;
  }
}
