/*
 * Binds MenuDetailActivity's title, content and tree list views, and makes the tv_back view call
 * onViewClicked() through a debouncing listener. unbind() nulls those fields, detaches the
 * listener, and throws if called twice.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class MenuDetailActivity_ViewBinding implements Unbinder {
  private MenuDetailActivity target;

  /**
   * Held only so unbind() can remove the back button's listener; the activity has no field for
   * this view.
   */
  private View backView;

  @UiThread
  public MenuDetailActivity_ViewBinding(final MenuDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.treeList = Utils.findRequiredViewAsType(source, R.id.treeList, "field 'treeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.content = null;
    target.treeList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
