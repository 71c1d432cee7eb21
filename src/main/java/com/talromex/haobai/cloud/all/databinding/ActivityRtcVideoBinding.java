/*
 * Implements ViewBinding for one layout by holding its LinearLayout root and returning that field
 * from getRoot.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRtcVideoBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
