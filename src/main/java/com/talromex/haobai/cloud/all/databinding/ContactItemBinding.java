/*
 * Wraps a SlidingDeleteView as the root of a ViewBinding; getRoot returns the rootView field typed
 * as SlidingDeleteView, not View.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.library.widget.SlidingDeleteView;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private SlidingDeleteView rootView;

  @Override
  @NonNull
  public SlidingDeleteView getRoot() {
    return rootView;
  }

}
