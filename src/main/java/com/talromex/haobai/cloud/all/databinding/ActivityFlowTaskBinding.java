/*
 * Binds the activity_flow_task layout: a ConstraintLayout root holding an included toolbar, a
 * TabLayout and a NoScrollViewPager. inflate creates the tree and passes it to bind. bind looks up
 * each view by id in order, wraps the included toolbar in its own binding, and throws on the first
 * id it cannot find.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.NoScrollViewPager;
import com.yunqu.modules_basic.databinding.LayoutToolbarBinding;

public final class ActivityFlowTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar is held as a nested binding, so its inner views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityFlowTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding toolbarBinding, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false, so the returned view is the ConstraintLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.activity_flow_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The include's view is handed to LayoutToolbarBinding.bind, so the toolbar's children are
      // resolved by that binding and not here.
      LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(include);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout id is viewpager while the field is viewPager, so renaming either one means
      // updating this R.id reference as well.
      id = R.id.viewpager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFlowTaskBinding((ConstraintLayout) rootView, toolbarBinding, tabLayout,
          viewPager);
    }
    // Turns the integer id of the first missing view into its resource name and reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
