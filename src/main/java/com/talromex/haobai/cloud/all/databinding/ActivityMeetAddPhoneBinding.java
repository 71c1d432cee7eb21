/*
 * Implements ViewBinding for one layout, holding its ConstraintLayout root in a private field that
 * getRoot returns exactly as stored.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMeetAddPhoneBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
