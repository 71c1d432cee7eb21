/*
 * Binds the single TabViewPager with id vp_view into an ExtSettingFragment from a given root view
 * and clears that field on unbind. Unbinding works only once, because the second call finds target
 * null and throws.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.TabViewPager;

public class ExtSettingFragment_ViewBinding implements Unbinder {
  private ExtSettingFragment target;

  @UiThread
  public ExtSettingFragment_ViewBinding(ExtSettingFragment target, View source) {
    this.target = target;

    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpView = null;
  }
}
