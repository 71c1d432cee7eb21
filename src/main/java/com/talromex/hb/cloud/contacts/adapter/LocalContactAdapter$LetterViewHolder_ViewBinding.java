/*
 * Binds LocalContactAdapter.LetterViewHolder's single header TextView from its inflated view, and
 * clears it on unbind. A missing or mistyped letter id throws during construction, and a second
 * unbind throws.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class LocalContactAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private LocalContactAdapter.LetterViewHolder target;

  @UiThread
  public LocalContactAdapter$LetterViewHolder_ViewBinding(LocalContactAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks R.id.letter or it is not a TextView.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactAdapter.LetterViewHolder target = this.target;
    // target is nulled first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
