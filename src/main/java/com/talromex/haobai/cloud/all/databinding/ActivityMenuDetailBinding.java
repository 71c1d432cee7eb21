/*
 * Implements ViewBinding for one layout, keeping its ConstraintLayout root in a private field that
 * getRoot returns with no further work.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMenuDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
