/*
 * Binds every HostFirstFragment view field. The constructor looks up each id in the inflated root
 * and assigns the typed view to the fragment's package-private field, and unbind() drops the link
 * and nulls every field. The fragment creates this binding through ButterKnife.bind in
 * onCreateView, and again in onDestroyView just before unbinding.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class HostFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards marks the binding as spent.
   */
  private HostFirstFragment target;

  @UiThread
  public HostFirstFragment_ViewBinding(HostFirstFragment target, View source) {
    this.target = target;

    target.tvTitleCall = Utils.findRequiredViewAsType(source, R.id.tv_title_call, "field 'tvTitleCall'", TextView.class);
    target.tvCallphoneSettingTip = Utils.findRequiredViewAsType(source, R.id.tv_callphone_setting_tip, "field 'tvCallphoneSettingTip'", TextView.class);
    target.llPbxSetting = Utils.findRequiredViewAsType(source, R.id.ll_pbx_setting, "field 'llPbxSetting'", LinearLayout.class);
    target.llEtxSetting = Utils.findRequiredViewAsType(source, R.id.ll_etx_setting, "field 'llEtxSetting'", LinearLayout.class);
    target.tvMakeCallTip = Utils.findRequiredViewAsType(source, R.id.tv_make_call_tip, "field 'tvMakeCallTip'", TextView.class);
    target.llMakeCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_make_call_phone, "field 'llMakeCallPhone'", LinearLayout.class);
    target.llAudioMeet = Utils.findRequiredViewAsType(source, R.id.ll_audio_meet, "field 'llAudioMeet'", LinearLayout.class);
    target.llVideoMeet = Utils.findRequiredViewAsType(source, R.id.ll_video_meet, "field 'llVideoMeet'", LinearLayout.class);
    target.tvSettingTip = Utils.findRequiredViewAsType(source, R.id.tv_setting_tip, "field 'tvSettingTip'", TextView.class);
    target.llBlackList = Utils.findRequiredViewAsType(source, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
    target.llEntenInfo = Utils.findRequiredViewAsType(source, R.id.ll_enten_info, "field 'llEntenInfo'", LinearLayout.class);
    target.llCallCard = Utils.findRequiredViewAsType(source, R.id.ll_call_card, "field 'llCallCard'", LinearLayout.class);
    target.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'tvOtherTip'", TextView.class);
    target.llCheckRepote = Utils.findRequiredViewAsType(source, R.id.ll_check_repote, "field 'llCheckRepote'", LinearLayout.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    // blackCount, rlCallOut, useTime, distributeSituation and rlCallLimit have no click listener
    // but are changed by the fragment's callbacks and setupViews, so their ids are just as
    // required.
    target.blackCount = Utils.findRequiredViewAsType(source, R.id.tv_black_count, "field 'blackCount'", TextView.class);
    target.ivCallOutTime = Utils.findRequiredViewAsType(source, R.id.iv_call_out_time, "field 'ivCallOutTime'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RelativeLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", RelativeLayout.class);
    target.rlCallOut = Utils.findRequiredViewAsType(source, R.id.rl_call_out, "field 'rlCallOut'", RelativeLayout.class);
    target.distributeSituation = Utils.findRequiredViewAsType(source, R.id.distribute_situation, "field 'distributeSituation'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
    target.rlCallLimit = Utils.findRequiredViewAsType(source, R.id.rl_call_limit, "field 'rlCallLimit'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment.
    HostFirstFragment target = this.target;
    // A second unbind() on the same binding throws; the fragment's onDestroyView avoids this by
    // unbinding a fresh binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every listed view field in the fragment reads null until a new binding is made.
    target.tvTitleCall = null;
    target.tvCallphoneSettingTip = null;
    target.llPbxSetting = null;
    target.llEtxSetting = null;
    target.tvMakeCallTip = null;
    target.llMakeCallPhone = null;
    target.llAudioMeet = null;
    target.llVideoMeet = null;
    target.tvSettingTip = null;
    target.llBlackList = null;
    target.llEntenInfo = null;
    target.llCallCard = null;
    target.tvOtherTip = null;
    target.llCheckRepote = null;
    target.llCustom = null;
    target.blackCount = null;
    target.ivCallOutTime = null;
    target.close = null;
    target.detail = null;
    target.rlCallOut = null;
    target.distributeSituation = null;
    target.useTime = null;
    target.rlCallLimit = null;
  }
}
