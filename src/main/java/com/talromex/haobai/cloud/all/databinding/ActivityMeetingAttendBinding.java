/*
 * Implements ViewBinding for one layout by keeping a LinearLayout root that getRoot returns
 * without any lookup.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingAttendBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
