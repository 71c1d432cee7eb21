/*
 * ButterKnife view binding for DistributeMemberAdapter.LetterHolder: it puts the tv_data TextView
 * into the holder's letter field, and unbind clears it again only once.
 */
package com.talromex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class DistributeMemberAdapter$LetterHolder_ViewBinding implements Unbinder {
  private DistributeMemberAdapter.LetterHolder target;

  @UiThread
  public DistributeMemberAdapter$LetterHolder_ViewBinding(DistributeMemberAdapter.LetterHolder target,
      View source) {
    this.target = target;

    // The layout id is tv_data while the field is named letter; the lookup fails if that view is
    // missing or is not a TextView.
    target.letter = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeMemberAdapter.LetterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
