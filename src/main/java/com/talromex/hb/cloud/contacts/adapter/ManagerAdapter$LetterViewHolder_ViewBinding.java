/*
 * Binds ManagerAdapter.LetterViewHolder's header TextView from the letter_local_item view, and
 * clears it on unbind. A missing or mistyped letter id throws at construction, and a repeated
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

public class ManagerAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.LetterViewHolder target;

  @UiThread
  public ManagerAdapter$LetterViewHolder_ViewBinding(ManagerAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.letter is absent or not a TextView.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAdapter.LetterViewHolder target = this.target;
    // Nulling target first makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
