/*
 * Binds ContactsFragment's view fields and sends clicks on six of them to the fragment's
 * onViewClicked handlers. For each clickable view, the constructor keeps a private reference in
 * addition to the fragment field, so that unbind can still remove the listener after the fields
 * are nulled. Every listener is a Butterknife DebouncingOnClickListener, which ignores further
 * debounced clicks until the main thread re-enables them, so a quick double tap produces one
 * handler call. Five views pass the clicked view to onViewClicked(View), while custom calls
 * onViewClicked() with no argument. unbind nulls all fields first and then detaches the six
 * listeners.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * This and the next five fields are private copies of the clickable views. unbind needs them
   * after the fragment's own fields have been set to null.
   */
  private View vNoEditView;

  private View tvCancelView;

  private View localContactView;

  private View cardCaseView;

  private View companyView;

  private View customView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reused for each clickable lookup; the value is copied into a private field before the next
    // lookup overwrites it.
    View view;
    // The quoted description names both the field and the handler, so a missing id produces an
    // error that mentions both.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    // vNoEdit is stored as a plain View, so it needs no cast step.
    target.vNoEdit = view;
    vNoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets the fragment tell the five views that share this handler apart,
        // for example by id.
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks the class after the untyped lookup, because the same view is needed both
    // typed, for the field, and untyped, for the private copy.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frequentContactGrid = Utils.findRequiredViewAsType(source, R.id.frequent_contact_grid, "field 'frequentContactGrid'", RecyclerView.class);
    target.frequentContact = Utils.findRequiredViewAsType(source, R.id.frequent_contact, "field 'frequentContact'", ConstraintLayout.class);
    target.unitContactList = Utils.findRequiredViewAsType(source, R.id.unit_contact_list, "field 'unitContactList'", WrapContentRecyclerView.class);
    target.unitContact = Utils.findRequiredViewAsType(source, R.id.unit_contact, "field 'unitContact'", ConstraintLayout.class);
    target.appContact = Utils.findRequiredViewAsType(source, R.id.app_contact, "field 'appContact'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.local_contact, "field 'localContact' and method 'onViewClicked'");
    target.localContact = Utils.castView(view, R.id.local_contact, "field 'localContact'", TextView.class);
    localContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_case, "field 'cardCase' and method 'onViewClicked'");
    target.cardCase = Utils.castView(view, R.id.card_case, "field 'cardCase'", TextView.class);
    cardCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'lvSearch'", RecyclerView.class);
    target.svContact = Utils.findRequiredViewAsType(source, R.id.sv_contact, "field 'svContact'", ScrollView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The field company is bound to the id app_contact_company, not to an id named company.
    view = Utils.findRequiredView(source, R.id.app_contact_company, "field 'company' and method 'onViewClicked'");
    target.company = Utils.castView(view, R.id.app_contact_company, "field 'company'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'onViewClicked'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only listener that calls the no-argument onViewClicked, so the fragment must
        // keep both overloads. A click on custom gives the handler no view to inspect.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind throws at the check above before any listener is touched.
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
    target.appContact = null;
    target.localContact = null;
    target.cardCase = null;
    target.root = null;
    target.lvSearch = null;
    target.svContact = null;
    target.noData = null;
    target.rlSearch = null;
    target.company = null;
    target.custom = null;

    // Listeners are removed through the private copies because the target fields were already
    // nulled just above; each view then stops holding a listener that references the fragment.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    localContactView.setOnClickListener(null);
    localContactView = null;
    cardCaseView.setOnClickListener(null);
    cardCaseView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
