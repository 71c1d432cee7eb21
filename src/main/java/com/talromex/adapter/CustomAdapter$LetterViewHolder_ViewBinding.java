/*
 * ButterKnife view binding for CustomAdapter.LetterViewHolder. The constructor finds R.id.letter
 * in the item view and stores it in the holder's letter field, failing if the view is missing or
 * is not a TextView. unbind clears that field and may run only once.
 */
package com.talromex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CustomAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private CustomAdapter.LetterViewHolder target;

  @UiThread
  public CustomAdapter$LetterViewHolder_ViewBinding(CustomAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.LetterViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
