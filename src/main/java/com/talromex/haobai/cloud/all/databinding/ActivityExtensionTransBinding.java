/*
 * Implements ViewBinding with only a getRoot accessor, which returns the LinearLayout stored in
 * the private rootView field.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityExtensionTransBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
