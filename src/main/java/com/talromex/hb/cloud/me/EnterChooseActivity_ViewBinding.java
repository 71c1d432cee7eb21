/*
 * Binds EnterChooseActivity's back, title, list and container fields from a root view by resource
 * id, and nulls them again on unbind. The constructor must come first, and unbind may run only
 * once.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class EnterChooseActivity_ViewBinding implements Unbinder {
  private EnterChooseActivity activity;

  /**
   * Each lookup throws IllegalStateException if its id is missing under source or the view is of
   * another class.
   */
  @UiThread
  public EnterChooseActivity_ViewBinding(EnterChooseActivity activity, View source) {
    this.activity = activity;
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.llEnterChooseBack = Utils.findRequiredViewAsType(source, R.id.ll_enter_choose_back, "field 'llEnterChooseBack'", LinearLayout.class);
    activity.rlEnterChooseTitle = Utils.findRequiredViewAsType(source, R.id.rl_enter_choose_title, "field 'rlEnterChooseTitle'", RelativeLayout.class);
    activity.lvEnterList = Utils.findRequiredViewAsType(source, R.id.lv_enter_list, "field 'lvEnterList'", ListView.class);
    activity.llChooseEnter = Utils.findRequiredViewAsType(source, R.id.ll_choose_enter, "field 'llChooseEnter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterChooseActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored activity makes a second unbind throw; the fields below are the same five
    // the constructor set.
    this.activity = null;

    activity.ivBack = null;
    activity.llEnterChooseBack = null;
    activity.rlEnterChooseTitle = null;
    activity.lvEnterList = null;
    activity.llChooseEnter = null;
  }
}
