/*
 * Attaches the call screen's views to the fields of a CallShowActivity and later detaches them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * inside the given root view and casts it to the field's declared type. unbind() clears the same
 * fields so the activity no longer holds its views. Each method is meant to run once, in that
 * order, and a second unbind() throws.
 */
package com.talromex.hb.cloud.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.CircleImageView;
import com.talromex.hunan.cloud.all.R;

public class CallShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind(),
   * which is how a repeated unbind() is detected.
   */
  private CallShowActivity target;

  /**
   * Must run on the UI thread after the layout is inflated. Every lookup below is required, so a
   * missing id or a view of another class stops construction with an exception whose message
   * includes the quoted field description.
   */
  @UiThread
  public CallShowActivity_ViewBinding(CallShowActivity target, View source) {
    this.target = target;

    // The twelve cells with ids rl_text_1 through rl_text_9, rl_text_xin, rl_text_0 and
    // rl_text_sure are each bound as a RelativeLayout, followed by the TableLayout tl_keyborad.
    target.rlText1 = Utils.findRequiredViewAsType(source, R.id.rl_text_1, "field 'rlText1'", RelativeLayout.class);
    target.rlText2 = Utils.findRequiredViewAsType(source, R.id.rl_text_2, "field 'rlText2'", RelativeLayout.class);
    target.rlText3 = Utils.findRequiredViewAsType(source, R.id.rl_text_3, "field 'rlText3'", RelativeLayout.class);
    target.rlText4 = Utils.findRequiredViewAsType(source, R.id.rl_text_4, "field 'rlText4'", RelativeLayout.class);
    target.rlText5 = Utils.findRequiredViewAsType(source, R.id.rl_text_5, "field 'rlText5'", RelativeLayout.class);
    target.rlText6 = Utils.findRequiredViewAsType(source, R.id.rl_text_6, "field 'rlText6'", RelativeLayout.class);
    target.rlText7 = Utils.findRequiredViewAsType(source, R.id.rl_text_7, "field 'rlText7'", RelativeLayout.class);
    target.rlText8 = Utils.findRequiredViewAsType(source, R.id.rl_text_8, "field 'rlText8'", RelativeLayout.class);
    target.rlText9 = Utils.findRequiredViewAsType(source, R.id.rl_text_9, "field 'rlText9'", RelativeLayout.class);
    target.rlTextXin = Utils.findRequiredViewAsType(source, R.id.rl_text_xin, "field 'rlTextXin'", RelativeLayout.class);
    target.rlText0 = Utils.findRequiredViewAsType(source, R.id.rl_text_0, "field 'rlText0'", RelativeLayout.class);
    target.rlTextSure = Utils.findRequiredViewAsType(source, R.id.rl_text_sure, "field 'rlTextSure'", RelativeLayout.class);
    target.tlKeyborad = Utils.findRequiredViewAsType(source, R.id.tl_keyborad, "field 'tlKeyborad'", TableLayout.class);
    // The view with id tv_avatar is bound as a CircleImageView despite its tv_ prefix, so the
    // field's declared type must match that class rather than TextView.
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", CircleImageView.class);
    target.tvComingname = Utils.findRequiredViewAsType(source, R.id.tv_Comingname, "field 'tvComingname'", TextView.class);
    target.tvComingnumber = Utils.findRequiredViewAsType(source, R.id.tv_Comingnumber, "field 'tvComingnumber'", TextView.class);
    target.tvCallTinme = Utils.findRequiredViewAsType(source, R.id.tv_call_tinme, "field 'tvCallTinme'", TextView.class);
    target.tvCallTip = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'tvCallTip'", TextView.class);
    // Ids and field names are used exactly as written. An id such as tv_call_tinme must therefore
    // match the layout character for character, or construction fails.
    target.imgSilence = Utils.findRequiredViewAsType(source, R.id.img_silence, "field 'imgSilence'", ImageView.class);
    target.tvSilence = Utils.findRequiredViewAsType(source, R.id.tv_silence, "field 'tvSilence'", TextView.class);
    target.rlSilence = Utils.findRequiredViewAsType(source, R.id.rl_silence, "field 'rlSilence'", RelativeLayout.class);
    target.ivHandFree = Utils.findRequiredViewAsType(source, R.id.iv_hand_free, "field 'ivHandFree'", ImageView.class);
    target.tvHandFree = Utils.findRequiredViewAsType(source, R.id.tv_hand_free, "field 'tvHandFree'", TextView.class);
    target.rlHandFree = Utils.findRequiredViewAsType(source, R.id.rl_hand_free, "field 'rlHandFree'", RelativeLayout.class);
    target.ivHandUp = Utils.findRequiredViewAsType(source, R.id.iv_hand_up, "field 'ivHandUp'", ImageView.class);
    target.ipCallDial = Utils.findRequiredViewAsType(source, R.id.ip_call_dial, "field 'ipCallDial'", LinearLayout.class);
    target.llIgnore = Utils.findRequiredViewAsType(source, R.id.ll_ignore, "field 'llIgnore'", LinearLayout.class);
    target.llHandOn = Utils.findRequiredViewAsType(source, R.id.ll_iv_hand_on, "field 'llHandOn'", LinearLayout.class);
    // Here field names and ids differ: accetpCall maps to accept_call and callBackNum to
    // call_phone. Renaming one side alone breaks the lookup.
    target.accetpCall = Utils.findRequiredViewAsType(source, R.id.accept_call, "field 'accetpCall'", RelativeLayout.class);
    target.callBackNum = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callBackNum'", TextView.class);
    target.callTip1 = Utils.findRequiredViewAsType(source, R.id.call_tip1, "field 'callTip1'", TextView.class);
    target.callTip2 = Utils.findRequiredViewAsType(source, R.id.call_tip2, "field 'callTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first. A second call then finds null
    // and throws instead of clearing again.
    CallShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above needs a matching line
    // below, or the activity keeps that view referenced.
    target.rlText1 = null;
    target.rlText2 = null;
    target.rlText3 = null;
    target.rlText4 = null;
    target.rlText5 = null;
    target.rlText6 = null;
    target.rlText7 = null;
    target.rlText8 = null;
    target.rlText9 = null;
    target.rlTextXin = null;
    target.rlText0 = null;
    target.rlTextSure = null;
    target.tlKeyborad = null;
    target.tvAvatar = null;
    target.tvComingname = null;
    target.tvComingnumber = null;
    target.tvCallTinme = null;
    target.tvCallTip = null;
    target.imgSilence = null;
    target.tvSilence = null;
    target.rlSilence = null;
    target.ivHandFree = null;
    target.tvHandFree = null;
    target.rlHandFree = null;
    target.ivHandUp = null;
    target.ipCallDial = null;
    target.llIgnore = null;
    target.llHandOn = null;
    target.accetpCall = null;
    target.callBackNum = null;
    target.callTip1 = null;
    target.callTip2 = null;
  }
}
