/*
 * Binds the department-selection activity's views by resource id into its fields, and routes
 * clicks on the back row and on the confirm text to its single onViewClicked(View) handler through
 * DebouncingOnClickListener. The constructor needs the activity's layout to be present under
 * source already, because each required lookup throws when its id is missing. unbind() undoes both
 * the field assignments and the listeners, and it works only once, since a second call finds
 * target null and throws.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  private View blackListInfoBackView;

  private View chooseSureView;

  @UiThread
  public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is fetched untyped first so that the same instance can be cast into the typed field
    // and also kept for its listener; the description names both the field and the method, so an
    // error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.ll_black_list_info_back, "field 'llBlackListInfoBack' and method 'onViewClicked'");
    target.llBlackListInfoBack = Utils.castView(view, R.id.ll_black_list_info_back, "field 'llBlackListInfoBack'", LinearLayout.class);
    // Kept here because unbind() still has to remove this listener after the activity's own field
    // has been set to null.
    blackListInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The View is passed through, so the activity's one handler has to tell the back row from
        // the confirm text by the clicked view.
        target.onViewClicked(v);
      }
    });
    target.rlBlackListInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_black_list_info_title, "field 'rlBlackListInfoTitle'", RelativeLayout.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
    target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    chooseSureView = view;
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
    SelectDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields and listeners are released, so any later call stops
    // at the null check above.
    this.target = null;

    target.ivBack = null;
    target.llBlackListInfoBack = null;
    target.rlBlackListInfoTitle = null;
    target.selectList = null;
    target.tvChooseSure = null;

    blackListInfoBackView.setOnClickListener(null);
    blackListInfoBackView = null;
    chooseSureView.setOnClickListener(null);
    chooseSureView = null;
  }
}
