/*
 * Connects UnitMainActivity's fields to views in an inflated layout and forwards taps on four
 * views to its onViewClicked. The constructor fetches each view by id, fails on a missing or
 * wrongly typed view, and wraps every click in a debouncing listener. unbind may run only once. It
 * clears the eighteen fields, then uses the separately kept view references to detach the four
 * listeners.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;

public class UnitMainActivity_ViewBinding implements Unbinder {
  private UnitMainActivity target;

  /**
   * These four references exist only for unbind, which needs the views after the matching target
   * fields are cleared. localContactView has no target field at all.
   */
  private View vNoEditView;

  private View tvCancelView;

  private View unitMeView;

  private View localContactView;

  @UiThread
  public UnitMainActivity_ViewBinding(final UnitMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The untyped lookup is used here because the same view also receives a click listener. The
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView narrows the view already found to TextView. If the layout uses another type, it
    // fails with a message naming the field.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bindings without a listener follow the same rule: a missing id or a wrong type aborts
    // binding.
    target.frequentContactGrid = Utils.findRequiredViewAsType(source, R.id.frequent_contact_grid, "field 'frequentContactGrid'", RecyclerView.class);
    target.frequentContact = Utils.findRequiredViewAsType(source, R.id.frequent_contact, "field 'frequentContact'", ConstraintLayout.class);
    target.unitContactList = Utils.findRequiredViewAsType(source, R.id.unit_contact_list, "field 'unitContactList'", WrapContentRecyclerView.class);
    target.unitContact = Utils.findRequiredViewAsType(source, R.id.unit_contact, "field 'unitContact'", ConstraintLayout.class);
    target.appContactCompany = Utils.findRequiredViewAsType(source, R.id.app_contact_company, "field 'appContactCompany'", TextView.class);
    target.appContact = Utils.findRequiredViewAsType(source, R.id.app_contact, "field 'appContact'", ConstraintLayout.class);
    target.svContact = Utils.findRequiredViewAsType(source, R.id.sv_contact, "field 'svContact'", ScrollView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", ConstraintLayout.class);
    // Field unitMe is paired with id iv_unit_me, not with an id derived from its name.
    view = Utils.findRequiredView(source, R.id.iv_unit_me, "field 'unitMe' and method 'onViewClicked'");
    target.unitMe = Utils.castView(view, R.id.iv_unit_me, "field 'unitMe'", ImageView.class);
    unitMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    // local_contact is clickable but bound to no field, so localContactView is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.local_contact, "method 'onViewClicked'");
    localContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked, which has to tell the views apart by
        // their id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitMainActivity target = this.target;
    // A second call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.frequentContactGrid = null;
    target.frequentContact = null;
    target.unitContactList = null;
    target.unitContact = null;
    target.appContactCompany = null;
    target.appContact = null;
    target.svContact = null;
    target.searchList = null;
    target.searchListLayout = null;
    target.unitMe = null;
    target.root = null;
    target.noData = null;

    // Detaching the listeners releases their references to the activity. This happens after the
    // fields are nulled, which is why separate copies of the views are kept.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    unitMeView.setOnClickListener(null);
    unitMeView = null;
    localContactView.setOnClickListener(null);
    localContactView = null;
  }
}
