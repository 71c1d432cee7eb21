/*
 * Connects EnterInfoFragment's fields to the views in its layout. The constructor looks up fifteen
 * views by id in source and stores each one in the matching field, and unbind clears them all
 * again. Unlike the activity binding, it installs no listeners; the fragment attaches its own text
 * watchers and save click handler.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class EnterInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, the binding counts as used up.
   */
  private EnterInfoFragment target;

  @UiThread
  public EnterInfoFragment_ViewBinding(EnterInfoFragment target, View source) {
    this.target = target;

    // Each lookup uses the id that matches the field, so renaming an id in the layout means
    // changing it here and in the @BindView annotation.
    target.tvEnterName = Utils.findRequiredViewAsType(source, R.id.tv_enter_name, "field 'tvEnterName'", TextView.class);
    target.rlEnterName = Utils.findRequiredViewAsType(source, R.id.rl_enter_name, "field 'rlEnterName'", RelativeLayout.class);
    target.tvEnterPbxNumber = Utils.findRequiredViewAsType(source, R.id.tv_enter_pbx_number, "field 'tvEnterPbxNumber'", TextView.class);
    target.rlEnterPbxNumber = Utils.findRequiredViewAsType(source, R.id.rl_enter_pbx_number, "field 'rlEnterPbxNumber'", RelativeLayout.class);
    target.tvEnterChargNumber = Utils.findRequiredViewAsType(source, R.id.tv_enter_charg_number, "field 'tvEnterChargNumber'", TextView.class);
    target.rlEnterChargNumber = Utils.findRequiredViewAsType(source, R.id.rl_enter_charg_number, "field 'rlEnterChargNumber'", RelativeLayout.class);
    target.tvEnterCity = Utils.findRequiredViewAsType(source, R.id.tv_enter_city, "field 'tvEnterCity'", TextView.class);
    target.rlEnterCity = Utils.findRequiredViewAsType(source, R.id.rl_enter_city, "field 'rlEnterCity'", RelativeLayout.class);
    target.tvEnterLinkMenTip = Utils.findRequiredViewAsType(source, R.id.tv_enter_link_men_tip, "field 'tvEnterLinkMenTip'", TextView.class);
    target.tvEnterLinkMen = Utils.findRequiredViewAsType(source, R.id.tv_enter_link_men, "field 'tvEnterLinkMen'", EditText.class);
    target.rlEnterLinkMen = Utils.findRequiredViewAsType(source, R.id.rl_enter_link_men, "field 'rlEnterLinkMen'", RelativeLayout.class);
    target.tvEnterLinkPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_enter_link_phone_tip, "field 'tvEnterLinkPhoneTip'", TextView.class);
    target.tvEnterLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_enter_link_phone, "field 'tvEnterLinkPhone'", EditText.class);
    target.rlEnterLinkPhone = Utils.findRequiredViewAsType(source, R.id.rl_enter_link_phone, "field 'rlEnterLinkPhone'", RelativeLayout.class);
    target.tvEexSave = Utils.findRequiredViewAsType(source, R.id.tv_eex_save, "field 'tvEexSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterInfoFragment target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field of the fragment is null, so using one before a new bind
    // throws a NullPointerException.
    target.tvEnterName = null;
    target.rlEnterName = null;
    target.tvEnterPbxNumber = null;
    target.rlEnterPbxNumber = null;
    target.tvEnterChargNumber = null;
    target.rlEnterChargNumber = null;
    target.tvEnterCity = null;
    target.rlEnterCity = null;
    target.tvEnterLinkMenTip = null;
    target.tvEnterLinkMen = null;
    target.rlEnterLinkMen = null;
    target.tvEnterLinkPhoneTip = null;
    target.tvEnterLinkPhone = null;
    target.rlEnterLinkPhone = null;
    target.tvEexSave = null;
  }
}
