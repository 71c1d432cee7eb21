/*
 * Implements ViewBinding with only a getRoot accessor, which returns the ConstraintLayout stored
 * in the private rootView field as the root.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEmptyForTaskAffinityBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
