/*
 * Connects LocalContactFragment's fields to views in the inflated layout by ID and sends clicks on
 * the v_no_edit and tv_cancel views to onViewClicked. unbind reverses all of it and can run only
 * once.
 */
package com.talromex.hb.cloud.attend;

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

/**
 * The constructor must run on the UI thread with the fragment's inflated root as source.
 */
public class LocalContactFragment_ViewBinding implements Unbinder {
  private LocalContactFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View noEditView;

  private View cancelView;

  @UiThread
  public LocalContactFragment_ViewBinding(final LocalContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID, and the message names the member that needed it, even
    // though the field is marked @Nullable.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "method 'onViewClicked'");
    target.vNoEdit = view;
    noEditView = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    // Looked up once as a plain View for the listener, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listLocalContact = Utils.findRequiredViewAsType(source, R.id.list_local_contact, "field 'listLocalContact'", RecyclerView.class);
    target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.local_no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactFragment target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.noData = null;

    // Removing the listeners means the views no longer hold references to a fragment that has been
    // unbound.
    noEditView.setOnClickListener(null);
    noEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
