/*
 * Implements ViewBinding for one layout by storing its ConstraintLayout root and returning that
 * same field from getRoot.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUnitMeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
