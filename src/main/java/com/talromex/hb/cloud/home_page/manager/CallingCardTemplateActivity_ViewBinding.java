/*
 * Fills the twelve view fields of CallingCardTemplateActivity from a source view and clears them
 * on unbind. Each field is found by layout id and type-checked, so a layout without one of these
 * ids, or with a view of another type, fails at construction. After one unbind, any later call
 * throws.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CallingCardTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Setting it to null is how a second unbind is detected.
   */
  private CallingCardTemplateActivity target;

  @UiThread
  public CallingCardTemplateActivity_ViewBinding(CallingCardTemplateActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not an ImageView. The quoted text only names the
    // field in the error, and each line below follows the same pattern.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llCallCardInfoBack = Utils.findRequiredViewAsType(source, R.id.ll_call_card_info_back, "field 'llCallCardInfoBack'", LinearLayout.class);
    target.rlCallCardInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_call_card_info_title, "field 'rlCallCardInfoTitle'", RelativeLayout.class);
    target.tvTipExp = Utils.findRequiredViewAsType(source, R.id.tv_tip_exp, "field 'tvTipExp'", TextView.class);
    target.tvTipScenedesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_scenedesc, "field 'tvTipScenedesc'", TextView.class);
    // The two EditText fields must be set before the activity attaches its text watchers to them.
    target.etScenedesc = Utils.findRequiredViewAsType(source, R.id.et_scenedesc, "field 'etScenedesc'", EditText.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTipInto = Utils.findRequiredViewAsType(source, R.id.tv_tip_into, "field 'tvTipInto'", TextView.class);
    target.tvTipCampeny = Utils.findRequiredViewAsType(source, R.id.tv_tip_campeny, "field 'tvTipCampeny'", TextView.class);
    target.tvTipUsername = Utils.findRequiredViewAsType(source, R.id.tv_tip_username, "field 'tvTipUsername'", TextView.class);
    // The save view whose clickable state and background the activity's text watchers change.
    target.tvSaveExp = Utils.findRequiredViewAsType(source, R.id.tv_save_exp, "field 'tvSaveExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingCardTemplateActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still uses these fields sees null.
    target.ivBack = null;
    target.llCallCardInfoBack = null;
    target.rlCallCardInfoTitle = null;
    target.tvTipExp = null;
    target.tvTipScenedesc = null;
    target.etScenedesc = null;
    target.tvTipContent = null;
    target.etContent = null;
    target.tvTipInto = null;
    target.tvTipCampeny = null;
    target.tvTipUsername = null;
    target.tvSaveExp = null;
  }
}
