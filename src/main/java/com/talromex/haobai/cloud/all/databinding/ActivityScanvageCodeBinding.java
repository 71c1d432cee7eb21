/*
 * Implements ViewBinding for one layout, keeping its FrameLayout root in a field that getRoot
 * returns unchanged.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanvageCodeBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
