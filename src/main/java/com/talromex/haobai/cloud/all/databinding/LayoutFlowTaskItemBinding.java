/*
 * Binds the layout_flow_task_item tree, keeping final references to twelve child views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind; bind looks each view up in
 * a fixed order and builds the binding only when all are found, otherwise it throws and names the
 * first absent one. Callers then read the public fields rather than calling findViewById
 * themselves.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class LayoutFlowTaskItemBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind fills it by casting the given view, so the tree's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the ID cl_item; findViewById also checks the root itself, so this is the root when
   * the root carries that ID.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivMarkCancel;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any kind of view with the ID v_top_divider satisfies the lookup.
   */
  @NonNull
  public final View vTopDivider;

  /**
   * Private, so instances are built only by bind, after every lookup has succeeded.
   */
  private LayoutFlowTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivDetail,
      @NonNull ImageView ivMarkCancel, @NonNull ImageView ivState, @NonNull TextView tvCondition,
      @NonNull TextView tvEndTime, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivDetail = ivDetail;
    this.ivMarkCancel = ivMarkCancel;
    this.ivState = ivState;
    this.tvCondition = tvCondition;
    this.tvEndTime = tvEndTime;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; when
    // attachToParent is true, addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_flow_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowTaskItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = rootView.findViewById(id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_mark_cancel;
      ImageView ivMarkCancel = rootView.findViewById(id);
      if (ivMarkCancel == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = rootView.findViewById(id);
      if (vTopDivider == null) {
        break missingId;
      }

      // All twelve lookups succeeded by this point; the cast throws ClassCastException if the
      // given root is another type.
      return new LayoutFlowTaskItemBinding((ConstraintLayout) rootView, clItem, ivDetail,
          ivMarkCancel, ivState, tvCondition, tvEndTime, tvGender, tvName, tvPhone, tvState, tvTime,
          vTopDivider);
    }
    // Reached only by a break: if cl_item through tv_condition are found but tv_end_time is not,
    // id holds R.id.tv_end_time and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
