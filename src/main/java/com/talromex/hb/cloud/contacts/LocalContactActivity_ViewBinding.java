/*
 * Binds the views of a LocalContactActivity layout to the activity's fields and sends clicks on
 * three of those views to its onViewClicked. The constructor looks up each view by id inside the
 * given source view and stops with an exception if a view is missing or has the wrong type. It
 * also keeps its own references to the three clickable views. unbind may run once after
 * construction: it clears the activity's fields and removes the listeners through those kept
 * references.
 */
package com.talromex.hb.cloud.contacts;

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
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

public class LocalContactActivity_ViewBinding implements Unbinder {
  private LocalContactActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's vNoEdit field is
   * cleared separately.
   */
  private View viewNoEdit;

  private View viewCancel;

  private View viewBack;

  @UiThread
  public LocalContactActivity_ViewBinding(final LocalContactActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    viewNoEdit = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The view is looked up untyped first, so one reference serves both the typed field and the
    // listener; castView throws if the view is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listLocalContact = Utils.findRequiredViewAsType(source, R.id.list_local_contact, "field 'listLocalContact'", RecyclerView.class);
    target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.localNoData = Utils.findRequiredViewAsType(source, R.id.local_no_data, "field 'localNoData'", TextView.class);
    // The back view only gets a listener and is stored in no activity field, so viewBack is its
    // sole reference.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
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
    LocalContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.listLocalContact = null;
    target.listSearchContact = null;
    target.letter = null;
    target.letterBar = null;
    target.tvLetter = null;
    target.tvTitle = null;
    target.noData = null;
    target.localNoData = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    viewNoEdit.setOnClickListener(null);
    viewNoEdit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
