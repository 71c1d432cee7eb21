/*
 * Implements ViewBinding for one layout by storing its RelativeLayout root and returning that same
 * field from getRoot.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityIpCallBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
