/*
 * Connects BlackListActivity to its layout. It looks up each view in source by id, stores the two
 * widget fields on the activity and sends clicks from four views to onViewClicked through
 * debounced listeners. unbind reverses each of these steps and can run only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value means the bindings are already cleared.
   */
  private BlackListActivity target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  private View btnAddBlackListView;

  private View ivBackView;

  private View tvBackView;

  private View llBlackListInfoBackView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string appears
    // in that error. The same view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btn_add_black_list, "field 'btnAddBlackList' and method 'onViewClicked'");
    // castView checks that the view really is a TextView before it is assigned.
    target.btnAddBlackList = Utils.castView(view, R.id.btn_add_black_list, "field 'btnAddBlackList'", TextView.class);
    btnAddBlackListView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap sends one add request
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text is only stored on the activity. It gets no click listener here.
    target.etAddBlacklist = Utils.findRequiredViewAsType(source, R.id.et_add_blacklist, "field 'etAddBlacklist'", EditText.class);
    // The three back views are not stored on the activity. They exist only to deliver clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list_info_back, "method 'onViewClicked'");
    llBlackListInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call hits the check above.
    this.target = null;

    target.btnAddBlackList = null;
    target.etAddBlacklist = null;

    // Detaching the listeners releases their hold on the target.
    btnAddBlackListView.setOnClickListener(null);
    btnAddBlackListView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llBlackListInfoBackView.setOnClickListener(null);
    llBlackListInfoBackView = null;
  }
}
