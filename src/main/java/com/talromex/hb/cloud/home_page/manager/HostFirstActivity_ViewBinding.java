/*
 * Binds HostFirstActivity's title bar, back controls and fragment container. The constructor looks
 * up each view by id in the source view and stores it in the activity's fields, and unbind()
 * reverses this by nulling the same fields.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class HostFirstActivity_ViewBinding implements Unbinder {
  private HostFirstActivity target;

  @UiThread
  public HostFirstActivity_ViewBinding(HostFirstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another class, so the
    // activity's layout must contain all five ids.
    target.fragmentHostFirst = Utils.findRequiredViewAsType(source, R.id.fragment_host_first, "field 'fragmentHostFirst'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llHostFirstBack = Utils.findRequiredViewAsType(source, R.id.ll_host_first_back, "field 'llHostFirstBack'", LinearLayout.class);
    target.tvHostFirst = Utils.findRequiredViewAsType(source, R.id.tv_host_first, "field 'tvHostFirst'", TextView.class);
    target.rlHostFirstTitle = Utils.findRequiredViewAsType(source, R.id.rl_host_first_title, "field 'rlHostFirstTitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HostFirstActivity target = this.target;
    // A second unbind() sees target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHostFirst = null;
    target.ivBack = null;
    target.llHostFirstBack = null;
    target.tvHostFirst = null;
    target.rlHostFirstTitle = null;
  }
}
