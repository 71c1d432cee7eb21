/*
 * Implements ViewBinding for one layout, keeping a RelativeLayout root in a field that getRoot
 * returns without any lookup.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityIpCallCommingServiceBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
