/*
 * Implements ViewBinding for one layout, keeping its LinearLayout root in a field and returning it
 * unchanged from getRoot.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHostFirstBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
