/*
 * Connects BlackListFragment to its inflated view. It stores the add-by-hand row, the list and the
 * two warning views on the fragment and sends row clicks to onViewClicked through a debounced
 * listener. unbind clears the fields and detaches the listener, and it can be called only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class BlackListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null when unbind runs. A null value marks the binding as spent.
   */
  private BlackListFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View addHandView;

  @UiThread
  public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
    this.target = target;

    View view;
    // The row is both a bound field and a click target. A missing id makes findRequiredView throw
    // with this description.
    view = Utils.findRequiredView(source, R.id.ll_black_add_hand, "field 'llBlackAddHand' and method 'onViewClicked'");
    target.llBlackAddHand = Utils.castView(view, R.id.ll_black_add_hand, "field 'llBlackAddHand'", LinearLayout.class);
    addHandView = view;
    // Debouncing drops rapid repeated taps, so BlackListActivity is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and stored, with a type check. They get no listeners.
    target.listBlackList = Utils.findRequiredViewAsType(source, R.id.list_black_list, "field 'listBlackList'", RecyclerView.class);
    target.tvBlackListWarning = Utils.findRequiredViewAsType(source, R.id.tv_black_list_warning, "field 'tvBlackListWarning'", TextView.class);
    target.llBlackListWarning = Utils.findRequiredViewAsType(source, R.id.ll_black_list_warning, "field 'llBlackListWarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListFragment target = this.target;
    // A second unbind throws instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBlackAddHand = null;
    target.listBlackList = null;
    target.tvBlackListWarning = null;
    target.llBlackListWarning = null;

    addHandView.setOnClickListener(null);
    addHandView = null;
  }
}
