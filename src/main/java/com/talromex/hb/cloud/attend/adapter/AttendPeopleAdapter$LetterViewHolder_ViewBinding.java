/*
 * Fills and clears the single letter TextView of AttendPeopleAdapter.LetterViewHolder; unbind
 * nulls that field and throws IllegalStateException if it is called a second time.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AttendPeopleAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private AttendPeopleAdapter.LetterViewHolder target;

  @UiThread
  public AttendPeopleAdapter$LetterViewHolder_ViewBinding(AttendPeopleAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AttendPeopleAdapter.LetterViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
