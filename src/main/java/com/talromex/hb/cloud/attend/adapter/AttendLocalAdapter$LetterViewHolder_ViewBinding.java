/*
 * Fills AttendLocalAdapter.LetterViewHolder's letter TextView from a header row and nulls it on
 * unbind. The id is required, and a second unbind throws IllegalStateException.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AttendLocalAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private AttendLocalAdapter.LetterViewHolder target;

  @UiThread
  public AttendLocalAdapter$LetterViewHolder_ViewBinding(AttendLocalAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no letter view or that view isn't a TextView.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendLocalAdapter.LetterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
