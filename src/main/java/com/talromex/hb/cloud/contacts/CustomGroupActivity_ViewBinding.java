/*
 * Binds the views of a CustomGroupActivity layout into that activity's fields, sends clicks on two
 * of them to its onViewClicked method, and undoes both on unbind. The constructor looks up each
 * view by id inside the given source view and throws if one is missing or has the wrong type. The
 * object keeps its own references to the two clickable views so unbind can detach their listeners
 * after the activity's fields are cleared. It is built once on the UI thread, and unbind may run
 * only once.
 */
package com.talromex.hb.cloud.contacts;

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
import com.talromex.view.ClearEditTextView;

public class CustomGroupActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CustomGroupActivity target;

  /**
   * Kept apart from target.noEdit so unbind can still reach the view to remove its listener after
   * nulling the activity's fields.
   */
  private View noEditView;

  private View tvCancelView;

  @UiThread
  public CustomGroupActivity_ViewBinding(final CustomGroupActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llCustomBack = Utils.findRequiredViewAsType(source, R.id.ll_custom_back, "field 'llCustomBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlCustomTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_title, "field 'rlCustomTitle'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.llEnterCustomAdd = Utils.findRequiredViewAsType(source, R.id.ll_enter_custom_add, "field 'llEnterCustomAdd'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // findRequiredView throws when the id is absent. The description names both the field and the
    // method, so the resulting error message says which binding the layout could not satisfy.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'noEdit' and method 'onViewClicked'");
    target.noEdit = view;
    noEditView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The view is found once and then cast-checked as a TextView for the field. The uncast View is
    // kept in tvCancelView for listener removal.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'listCustom'", RecyclerView.class);
    target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGroupActivity target = this.target;
    // Reading and clearing this.target first makes any later unbind throw here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llCustomBack = null;
    target.tvTitle = null;
    target.rlCustomTitle = null;
    target.etSearch = null;
    target.llEnterCustomAdd = null;
    target.count = null;
    target.letter = null;
    target.word = null;
    target.tvSearch = null;
    target.noEdit = null;
    target.tvCancel = null;
    target.listCustom = null;
    target.listSearchContact = null;
    target.searchNoData = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer keep the activity reachable.
    noEditView.setOnClickListener(null);
    noEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
