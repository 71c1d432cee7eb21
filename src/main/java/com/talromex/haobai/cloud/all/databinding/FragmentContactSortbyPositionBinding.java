/*
 * Implements ViewBinding for a layout rooted in a ScrollView, with getRoot returning the view held
 * in the private rootView field.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentContactSortbyPositionBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
