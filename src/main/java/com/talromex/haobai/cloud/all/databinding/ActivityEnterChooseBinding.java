/*
 * Implements ViewBinding with only a getRoot accessor, which returns the RelativeLayout stored in
 * the private rootView field.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityEnterChooseBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
