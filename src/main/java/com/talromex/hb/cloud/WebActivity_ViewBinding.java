/*
 * Connects WebActivity to its views under a given root. The constructor stores tv_title,
 * constraintLayout and top_bar in the activity's fields and routes clicks on tv_back to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.talromex.hb.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from source or has the wrong view type, so
    // the layout must contain all of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mConstrainLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstrainLayout'",
        ConstraintLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target is cleared below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mConstrainLayout = null;
    target.topBar = null;

    // Detaching the listener stops later clicks from reaching the activity after its fields are
    // nulled.
    backView.setOnClickListener(null);
    backView = null;
  }
}
