/*
 * Wraps an inflated layout_call_show view tree and keeps typed, final references to ten of its
 * child views. Callers get an instance from inflate, which creates the tree, or from bind, which
 * takes an existing one; inflate ends in bind, so every instance either has all references filled
 * or the call throws. The references are set once in the private constructor, so a binding always
 * reflects the tree it was built from.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class LayoutCallShowBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView deptList;

  @NonNull
  public final TextView deptName;

  @NonNull
  public final TextView entName;

  /**
   * Looked up under the ID guideline5, not under a name matching this field, so renaming either
   * side means changing bind too.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView position;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private LayoutCallShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView deptList, @NonNull TextView deptName, @NonNull TextView entName,
      @NonNull Guideline guideline, @NonNull ImageView iv, @NonNull ConstraintLayout moveLayout,
      @NonNull TextView name, @NonNull TextView phone, @NonNull TextView position) {
    this.rootView = rootView;
    this.close = close;
    this.deptList = deptList;
    this.deptName = deptName;
    this.entName = entName;
    this.guideline = guideline;
    this.iv = iv;
    this.moveLayout = moveLayout;
    this.name = name;
    this.phone = phone;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_call_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallShowBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dept_list;
      RecyclerView deptList = rootView.findViewById(id);
      if (deptList == null) {
        break missingId;
      }

      id = R.id.dept_name;
      TextView deptName = rootView.findViewById(id);
      if (deptName == null) {
        break missingId;
      }

      id = R.id.entName;
      TextView entName = rootView.findViewById(id);
      if (entName == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.move_layout;
      ConstraintLayout moveLayout = rootView.findViewById(id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the given tree is not a LinearLayout.
      return new LayoutCallShowBinding((LinearLayout) rootView, close, deptList, deptName, entName,
          guideline, iv, moveLayout, name, phone, position);
    }
    // Reached only by a break, so the first missing ID in lookup order is reported: if close is
    // found but dept_list is not, id holds R.id.dept_list and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
