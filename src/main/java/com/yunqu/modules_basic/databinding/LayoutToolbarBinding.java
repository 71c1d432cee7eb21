/*
 * View binding of layout_toolbar: the included toolbar block and its Toolbar (id toolbar).
 */
package com.yunqu.modules_basic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

/**
 * Holds the root of a toolbar layout and its Toolbar child; bind finds the child and fails early
 * if it is absent.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // When the root is itself a Toolbar, it also serves as the child; otherwise the Toolbar is
    // looked up by its id.
    Toolbar toolbar = rootView instanceof Toolbar ? (Toolbar) rootView : rootView.findViewById(R.id.toolbar);
    // A missing view throws, naming the id's resource, instead of returning a binding with a null
    // field.
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.toolbar));
    }
    return new LayoutToolbarBinding(rootView, toolbar);
  }
}
