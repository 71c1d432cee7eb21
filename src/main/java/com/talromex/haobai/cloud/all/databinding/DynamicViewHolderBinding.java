/*
 * Wraps a FrameLayout as the root of a ViewBinding; getRoot returns the rootView field typed as
 * FrameLayout.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DynamicViewHolderBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
