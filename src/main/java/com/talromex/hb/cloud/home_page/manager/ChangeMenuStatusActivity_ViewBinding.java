/*
 * Fills the four view fields of ChangeMenuStatusActivity from a source view by layout id with a
 * type check, and clears them on unbind. unbind can run only once; a second call throws.
 */
package com.talromex.hb.cloud.home_page.manager;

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

public class ChangeMenuStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null marks the bindings as cleared.
   */
  private ChangeMenuStatusActivity target;

  @UiThread
  public ChangeMenuStatusActivity_ViewBinding(ChangeMenuStatusActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text only names the
    // field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llChangeMunuBack = Utils.findRequiredViewAsType(source, R.id.ll_change_munu_back, "field 'llChangeMunuBack'", LinearLayout.class);
    target.rlChangeMunuTitle = Utils.findRequiredViewAsType(source, R.id.rl_change_munu_title, "field 'rlChangeMunuTitle'", RelativeLayout.class);
    // The ListView that initAdapter attaches MenuListAdapter to.
    target.lvChangeMunu = Utils.findRequiredViewAsType(source, R.id.lv_change_munu, "field 'lvChangeMunu'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMenuStatusActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llChangeMunuBack = null;
    target.rlChangeMunuTitle = null;
    target.lvChangeMunu = null;
  }
}
