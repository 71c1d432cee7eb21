/*
 * Binds ChangeLanguageActivity's title field and its click handler to views in an inflated layout.
 * The title is looked up by id and assigned to the target. The back, Chinese and English views are
 * found by id and all routed to onViewClicked through DebouncingOnClickListener, which tells them
 * apart by view id. unbind clears the field and detaches the three listeners, and it may run only
 * once.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  /**
   * These three views are bound only for clicks and have no field on the target, so they are kept
   * here for unbind to detach.
   */
  private View tvBackView;

  private View chineseView;

  private View englishView;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description names only the method, because this view is required by the click binding
    // and not stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese, "method 'onViewClicked'");
    chineseView = view;
    // Debouncing keeps a rapid double tap from sending the language change request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "method 'onViewClicked'");
    englishView = view;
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
    ChangeLanguageActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    chineseView.setOnClickListener(null);
    chineseView = null;
    englishView.setOnClickListener(null);
    englishView = null;
  }
}
