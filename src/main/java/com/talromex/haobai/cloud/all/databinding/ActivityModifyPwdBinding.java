/*
 * Implements ViewBinding for one layout by holding its ConstraintLayout root in a private field
 * and returning it from getRoot.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityModifyPwdBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
