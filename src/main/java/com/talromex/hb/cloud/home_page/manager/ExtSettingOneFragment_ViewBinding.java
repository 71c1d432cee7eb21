/*
 * Connects the twenty annotated view fields of an ExtSettingOneFragment to views found by id under
 * a given root, and sets them all back to null when unbound. ExtSettingOneFragment keeps the
 * returned Unbinder and calls unbind in onDestroyView, which stops the fields from holding views
 * after the fragment's view is gone.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

/**
 * Holds the fragment only until unbind; the null target is what marks the binding as already
 * cleared.
 */
public class ExtSettingOneFragment_ViewBinding implements Unbinder {
  private ExtSettingOneFragment target;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, since every lookup searches
   * source for an id in that layout.
   */
  @UiThread
  public ExtSettingOneFragment_ViewBinding(ExtSettingOneFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when an id is missing from the layout or the view has a
    // different type, so a layout change that drops or retypes any of these views fails here at
    // bind time rather than later.
    target.tvExtPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_ext_phone_tip, "field 'tvExtPhoneTip'", TextView.class);
    target.ivExtPhoneAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_phone_add, "field 'ivExtPhoneAdd'", ImageView.class);
    target.tvExtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_ext_phone_number, "field 'tvExtPhoneNumber'", TextView.class);
    target.rlExtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_ext_phone_number, "field 'rlExtPhoneNumber'", RelativeLayout.class);
    target.tvExtShortTip = Utils.findRequiredViewAsType(source, R.id.tv_ext_short_tip, "field 'tvExtShortTip'", TextView.class);
    target.etExtShortNumber = Utils.findRequiredViewAsType(source, R.id.et_ext_short_number, "field 'etExtShortNumber'", EditText.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.rlExtShortNumber = Utils.findRequiredViewAsType(source, R.id.rl_ext_short_number, "field 'rlExtShortNumber'", RelativeLayout.class);
    target.tvExtUserTip = Utils.findRequiredViewAsType(source, R.id.tv_ext_user_tip, "field 'tvExtUserTip'", TextView.class);
    target.ivExtUserAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_user_add, "field 'ivExtUserAdd'", ImageView.class);
    target.tvExtUser = Utils.findRequiredViewAsType(source, R.id.tv_ext_user, "field 'tvExtUser'", TextView.class);
    target.rlExtUser = Utils.findRequiredViewAsType(source, R.id.rl_ext_user, "field 'rlExtUser'", RelativeLayout.class);
    target.ivExtCallTypeAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_call_type_add, "field 'ivExtCallTypeAdd'", ImageView.class);
    target.tvExtCallType = Utils.findRequiredViewAsType(source, R.id.tv_ext_call_type, "field 'tvExtCallType'", TextView.class);
    target.rlExtCallType = Utils.findRequiredViewAsType(source, R.id.rl_ext_call_type, "field 'rlExtCallType'", RelativeLayout.class);
    target.swExtRecord = Utils.findRequiredViewAsType(source, R.id.sw_ext_record, "field 'swExtRecord'", Switch.class);
    target.rlExtRecord = Utils.findRequiredViewAsType(source, R.id.rl_ext_record, "field 'rlExtRecord'", RelativeLayout.class);
    target.swExtVideo = Utils.findRequiredViewAsType(source, R.id.sw_ext_video, "field 'swExtVideo'", Switch.class);
    target.rlExtVideo = Utils.findRequiredViewAsType(source, R.id.rl_ext_video, "field 'rlExtVideo'", RelativeLayout.class);
    target.tvEexSave = Utils.findRequiredViewAsType(source, R.id.tv_eex_save, "field 'tvEexSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtSettingOneFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment stops referring to views of a
    // destroyed layout.
    target.tvExtPhoneTip = null;
    target.ivExtPhoneAdd = null;
    target.tvExtPhoneNumber = null;
    target.rlExtPhoneNumber = null;
    target.tvExtShortTip = null;
    target.etExtShortNumber = null;
    target.tvWarning = null;
    target.rlExtShortNumber = null;
    target.tvExtUserTip = null;
    target.ivExtUserAdd = null;
    target.tvExtUser = null;
    target.rlExtUser = null;
    target.ivExtCallTypeAdd = null;
    target.tvExtCallType = null;
    target.rlExtCallType = null;
    target.swExtRecord = null;
    target.rlExtRecord = null;
    target.swExtVideo = null;
    target.rlExtVideo = null;
    target.tvEexSave = null;
  }
}
