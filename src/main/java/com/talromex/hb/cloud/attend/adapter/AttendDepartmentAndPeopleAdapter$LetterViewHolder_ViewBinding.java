/*
 * Fills LetterViewHolder's single letter TextView from the view under source and nulls it on
 * unbind. The letter id is required, and a second unbind throws IllegalStateException.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AttendDepartmentAndPeopleAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private AttendDepartmentAndPeopleAdapter.LetterViewHolder target;

  @UiThread
  public AttendDepartmentAndPeopleAdapter$LetterViewHolder_ViewBinding(AttendDepartmentAndPeopleAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    // Fails if source has no letter view or that view isn't a TextView.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAndPeopleAdapter.LetterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
