/*
 * Binds the flow-task screen layout to typed view references. inflate builds
 * R.layout.fragment_flow_task and hands it to bind, which resolves six required children by ID and
 * throws on the first missing one before the private constructor stores them. The root is a
 * ConstraintLayout, and the refresh header, refresh container and swipe-menu list are third-party
 * widget classes, so the layout must declare those exact classes under their IDs.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.hunan.cloud.all.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class FragmentFlowTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * Looked up under R.id.refresh, an ID that does not match the field name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Looked up under R.id.smRv; a view of another class under that ID fails with ClassCastException
   * when assigned in bind.
   */
  @NonNull
  public final SwipeMenuRecyclerView smartRecycler;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvStartTime;

  private FragmentFlowTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialHeader materialHeader, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull SwipeMenuRecyclerView smartRecycler, @NonNull TextView tvEndTime,
      @NonNull TextView tvMark, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.materialHeader = materialHeader;
    this.smartRefresh = smartRefresh;
    this.smartRecycler = smartRecycler;
    this.tvEndTime = tvEndTime;
    this.tvMark = tvMark;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so the parent only provides layout params, adds the view when
   * attachToParent is true (parent must then be non-null), and binds it at once.
   */
  @NonNull
  public static FragmentFlowTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID; if tv_mark
    // were absent, the first three checks pass and the error names tv_mark.
    missingId: {
      id = R.id.material_header;
      MaterialHeader materialHeader = rootView.findViewById(id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.smRv;
      SwipeMenuRecyclerView smartRecycler = rootView.findViewById(id);
      if (smartRecycler == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown even
      // after all six lookups succeed.
      return new FragmentFlowTaskBinding((ConstraintLayout) rootView, materialHeader, smartRefresh,
          smartRecycler, tvEndTime, tvMark, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
