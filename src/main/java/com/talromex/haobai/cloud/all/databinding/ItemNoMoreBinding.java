/*
 * Exposes a layout whose root is a single TextView; getRoot returns the value kept in the rootView
 * field.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNoMoreBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
