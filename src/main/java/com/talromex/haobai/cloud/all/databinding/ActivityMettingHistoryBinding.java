/*
 * Implements ViewBinding for one layout, holding its LinearLayout root in a field that getRoot
 * returns as stored.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMettingHistoryBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
