package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with only a getRoot accessor, which returns the RelativeLayout stored in
 * the private rootView field.
 */
public final class ActivityHelpBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
