/*
 * Implements ViewBinding for one layout by holding its RelativeLayout root and handing that field
 * back from getRoot unchanged.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLeaveWordBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
