/*
 * Binds the layout_choose_mark tree, keeping typed references to a LinearLayout and three
 * TextViews under a ConstraintLayout root. Instances come only from bind, reached directly or
 * through either inflate overload, and bind either finds every view or throws.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class LayoutChooseMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the ID ll, not under a name matching this field.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMarked;

  @NonNull
  public final TextView tvUnmarked;

  private LayoutChooseMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvCancel, @NonNull TextView tvMarked,
      @NonNull TextView tvUnmarked) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvCancel = tvCancel;
    this.tvMarked = tvMarked;
    this.tvUnmarked = tvUnmarked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static LayoutChooseMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseMarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a break leaves id on the first absent view, e.g.
    // tv_marked when ll and tv_cancel were both found.
    missingId: {
      id = R.id.ll;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_marked;
      TextView tvMarked = rootView.findViewById(id);
      if (tvMarked == null) {
        break missingId;
      }

      id = R.id.tv_unmarked;
      TextView tvUnmarked = rootView.findViewById(id);
      if (tvUnmarked == null) {
        break missingId;
      }

      return new LayoutChooseMarkBinding((ConstraintLayout) rootView, linearLayout, tvCancel,
          tvMarked, tvUnmarked);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
