/*
 * Implements ViewBinding with a SlidingDeleteView root, so callers get that specific type back
 * from getRoot through the rootView field.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.library.widget.SlidingDeleteView;

public final class ContactLocalNoIconItemBinding implements ViewBinding {
  @NonNull
  private SlidingDeleteView rootView;

  @Override
  @NonNull
  public SlidingDeleteView getRoot() {
    return rootView;
  }

}
