/*
 * Connects ExtSettingAllFragment's @BindView fields to the views of an inflated layout, and later
 * disconnects them. ButterKnife.bind in the fragment creates this object, and the fragment keeps
 * it as the Unbinder it releases in onDestroyView. The constructor fills every field from the
 * source view, and unbind sets the same fields back to null. The two lists must stay in step with
 * the annotated fields in the fragment.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ExtSettingAllFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as a once-only flag: it is non-null from construction until the first unbind, and null
   * afterwards.
   */
  private ExtSettingAllFragment target;

  @UiThread
  public ExtSettingAllFragment_ViewBinding(ExtSettingAllFragment target, View source) {
    this.target = target;

    target.tvExtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_ext_phone_number, "field 'tvExtPhoneNumber'", TextView.class);
    target.tvExtShortTip = Utils.findRequiredViewAsType(source, R.id.tv_ext_short_tip, "field 'tvExtShortTip'", TextView.class);
    target.ivExtNumberCountAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_number_count_add, "field 'ivExtNumberCountAdd'", ImageView.class);
    target.tvExtNumberCount = Utils.findRequiredViewAsType(source, R.id.tv_ext_number_count, "field 'tvExtNumberCount'", TextView.class);
    target.rlExtNumberCount = Utils.findRequiredViewAsType(source, R.id.rl_ext_number_count, "field 'rlExtNumberCount'", RelativeLayout.class);
    target.ivExtNumberFirstAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_number_first_add, "field 'ivExtNumberFirstAdd'", ImageView.class);
    target.tvExtNumberFirst = Utils.findRequiredViewAsType(source, R.id.tv_ext_number_first, "field 'tvExtNumberFirst'", TextView.class);
    target.rlExtNumberFirst = Utils.findRequiredViewAsType(source, R.id.rl_ext_number_first, "field 'rlExtNumberFirst'", RelativeLayout.class);
    target.tvExtRangeTip = Utils.findRequiredViewAsType(source, R.id.tv_ext_range_tip, "field 'tvExtRangeTip'", TextView.class);
    target.ivExtRangeAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_range_add, "field 'ivExtRangeAdd'", ImageView.class);
    target.tvExtRange = Utils.findRequiredViewAsType(source, R.id.tv_ext_range, "field 'tvExtRange'", TextView.class);
    target.rlExtRange = Utils.findRequiredViewAsType(source, R.id.rl_ext_range, "field 'rlExtRange'", RelativeLayout.class);
    target.ivExtCallTypeAdd = Utils.findRequiredViewAsType(source, R.id.iv_ext_call_type_add, "field 'ivExtCallTypeAdd'", ImageView.class);
    target.tvExtCallType = Utils.findRequiredViewAsType(source, R.id.tv_ext_call_type, "field 'tvExtCallType'", TextView.class);
    target.rlExtCallType = Utils.findRequiredViewAsType(source, R.id.rl_ext_call_type, "field 'rlExtCallType'", RelativeLayout.class);
    target.swExtRecord = Utils.findRequiredViewAsType(source, R.id.sw_ext_record, "field 'swExtRecord'", Switch.class);
    target.rlExtRecord = Utils.findRequiredViewAsType(source, R.id.rl_ext_record, "field 'rlExtRecord'", RelativeLayout.class);
    target.swExtVideo = Utils.findRequiredViewAsType(source, R.id.sw_ext_video, "field 'swExtVideo'", Switch.class);
    target.rlExtVideo = Utils.findRequiredViewAsType(source, R.id.rl_ext_video, "field 'rlExtVideo'", RelativeLayout.class);
    target.tvEexSave = Utils.findRequiredViewAsType(source, R.id.tv_eex_save, "field 'tvEexSave'", TextView.class);
    target.rlExtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_ext_phone_number, "field 'rlExtPhoneNumber'", RelativeLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtSettingAllFragment target = this.target;
    // A second call throws instead of silently doing nothing, and the field is cleared before the
    // views, so the check works on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, tvWarning included, so the fragment
    // holds no reference to the destroyed view tree; handlers that still run afterwards find these
    // fields null.
    target.tvExtPhoneNumber = null;
    target.tvExtShortTip = null;
    target.ivExtNumberCountAdd = null;
    target.tvExtNumberCount = null;
    target.rlExtNumberCount = null;
    target.ivExtNumberFirstAdd = null;
    target.tvExtNumberFirst = null;
    target.rlExtNumberFirst = null;
    target.tvExtRangeTip = null;
    target.ivExtRangeAdd = null;
    target.tvExtRange = null;
    target.rlExtRange = null;
    target.ivExtCallTypeAdd = null;
    target.tvExtCallType = null;
    target.rlExtCallType = null;
    target.swExtRecord = null;
    target.rlExtRecord = null;
    target.swExtVideo = null;
    target.rlExtVideo = null;
    target.tvEexSave = null;
    target.rlExtPhoneNumber = null;
    target.tvWarning = null;
  }
}
