/*
 * Connects BlackListMessageActivity to its layout. The constructor finds the RecyclerView and the
 * back control in the source view, stores the list in the activity's field and sends back-control
 * clicks to onViewClicked. unbind reverses both and may be called only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class BlackListMessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  private BlackListMessageActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View backView;

  @UiThread
  public BlackListMessageActivity_ViewBinding(final BlackListMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error message.
    target.listBlackListConfirm = Utils.findRequiredViewAsType(source, R.id.list_black_list_confirm, "field 'listBlackListConfirm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_black_list_info_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // gets only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListMessageActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listBlackListConfirm = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
