/*
 * Binds SwitchDepartActivity to its layout: the constructor fills the two list fields and the
 * confirm text and routes clicks on the confirm text and the back area to onViewClicked. unbind
 * clears them again and may be called only once.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SwitchDepartActivity_ViewBinding implements Unbinder {
  private SwitchDepartActivity target;

  private View viewChooseSure;

  private View viewBack;

  @UiThread
  public SwitchDepartActivity_ViewBinding(final SwitchDepartActivity target, View source) {
    this.target = target;

    View view;
    target.departmentList = Utils.findRequiredViewAsType(source, R.id.department_list, "field 'departmentList'", RecyclerView.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    // The confirm view is both a field and a click target, so it is found once and then cast to
    // TextView, serving both uses from one lookup.
    view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
    target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    viewChooseSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_back, "method 'onViewClicked'");
    viewBack = view;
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
    SwitchDepartActivity target = this.target;
    // Clearing target before the rest makes a repeated unbind throw here instead of dereferencing
    // listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentList = null;
    target.selectList = null;
    target.tvChooseSure = null;

    viewChooseSure.setOnClickListener(null);
    viewChooseSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
