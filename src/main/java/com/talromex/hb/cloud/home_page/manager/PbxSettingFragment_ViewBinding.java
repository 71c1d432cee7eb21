/*
 * Binds PbxSettingFragment's PBX number text, voice menu list and voice menu row from the given
 * root view. It fails with IllegalStateException if a view is missing or of the wrong type. No
 * click handlers are wired here, and unbind() only nulls the three fields and throws if called
 * again.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.WrapContentListView;

public class PbxSettingFragment_ViewBinding implements Unbinder {
  private PbxSettingFragment target;

  @UiThread
  public PbxSettingFragment_ViewBinding(PbxSettingFragment target, View source) {
    this.target = target;

    target.tvPbxNumber = Utils.findRequiredViewAsType(source, R.id.tv_pbx_number, "field 'tvPbxNumber'", TextView.class);
    target.lvMenuVoice = Utils.findRequiredViewAsType(source, R.id.lv_menu_voice, "field 'lvMenuVoice'", WrapContentListView.class);
    target.rlVoiceMunu = Utils.findRequiredViewAsType(source, R.id.rl_voice_munu, "field 'rlVoiceMunu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbxSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind() is caught by the check above.
    this.target = null;

    target.tvPbxNumber = null;
    target.lvMenuVoice = null;
    target.rlVoiceMunu = null;
  }
}
