/*
 * Binds an IpCallActivity's view fields to the views found under a given root view, and later
 * clears them. The constructor looks up each id with Butterknife's Utils. A lookup fails with an
 * IllegalStateException naming the field if the id is missing under source or the view is not of
 * the stated type, so the layout and these field types must change together. No click listeners
 * are set here, so unbind only has to null fields. A binding may be unbound once; a second call
 * throws.
 */
package com.talromex.hb.cloud.call;

import android.view.View;
import android.widget.EditText;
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
import com.talromex.view.ZQRoundOvalImageView;

public class IpCallActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private IpCallActivity target;

  /**
   * Runs on the UI thread after source holds the inflated layout. Every lookup is required, so a
   * missing id ends the constructor with an exception, leaving fields assigned before it set and
   * the rest unchanged.
   */
  @UiThread
  public IpCallActivity_ViewBinding(IpCallActivity target, View source) {
    this.target = target;

    // The quoted text only labels the error message when the lookup fails; it plays no part in
    // finding the view.
    target.tvIpCallTime = Utils.findRequiredViewAsType(source, R.id.tv_ip_call_time, "field 'tvIpCallTime'", TextView.class);
    // Bound as EditText rather than TextView, so the view with this id must be an EditText or a
    // subclass, or the type check throws.
    target.tvIpCallTitle = Utils.findRequiredViewAsType(source, R.id.tv_ip_call_title, "field 'tvIpCallTitle'", EditText.class);
    // Each keypad cell through rlTextSure is bound one by one, with their container tlKeyborad
    // bound below; only references are stored, no listeners.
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
    // Two custom view classes from outside Android; the layout must declare these classes or
    // subclasses of them for the type check to pass.
    target.tvAvatarBg = Utils.findRequiredViewAsType(source, R.id.tv_avatar_bg, "field 'tvAvatarBg'", ZQRoundOvalImageView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", CircleImageView.class);
    target.tvComingname = Utils.findRequiredViewAsType(source, R.id.tv_Comingname, "field 'tvComingname'", TextView.class);
    target.tvComingnumber = Utils.findRequiredViewAsType(source, R.id.tv_Comingnumber, "field 'tvComingnumber'", TextView.class);
    target.tvCallTinme = Utils.findRequiredViewAsType(source, R.id.tv_call_tinme, "field 'tvCallTinme'", TextView.class);
    target.tvCallTip = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'tvCallTip'", TextView.class);
    target.imgSilence = Utils.findRequiredViewAsType(source, R.id.img_silence, "field 'imgSilence'", ImageView.class);
    target.tvSilence = Utils.findRequiredViewAsType(source, R.id.tv_silence, "field 'tvSilence'", TextView.class);
    target.rlSilence = Utils.findRequiredViewAsType(source, R.id.rl_silence, "field 'rlSilence'", RelativeLayout.class);
    target.ivHandFree = Utils.findRequiredViewAsType(source, R.id.iv_hand_free, "field 'ivHandFree'", ImageView.class);
    target.ivHandUp = Utils.findRequiredViewAsType(source, R.id.iv_hand_up, "field 'ivHandUp'", ImageView.class);
    target.ivCallOpen = Utils.findRequiredViewAsType(source, R.id.iv_call_open, "field 'ivCallOpen'", ImageView.class);
    target.ipCallDial = Utils.findRequiredViewAsType(source, R.id.ip_call_dial, "field 'ipCallDial'", LinearLayout.class);
    target.llHandUp = Utils.findRequiredViewAsType(source, R.id.ll_hand_up, "field 'llHandUp'", LinearLayout.class);
    target.llIvHandOn = Utils.findRequiredViewAsType(source, R.id.ll_iv_hand_on, "field 'llIvHandOn'", LinearLayout.class);
    target.ivIconCallComing = Utils.findRequiredViewAsType(source, R.id.iv_icon_call_coming, "field 'ivIconCallComing'", ImageView.class);
    target.llBohao = Utils.findRequiredViewAsType(source, R.id.ll_bohao, "field 'llBohao'", LinearLayout.class);
    target.ivBohao = Utils.findRequiredViewAsType(source, R.id.iv_bohao, "field 'ivBohao'", ImageView.class);
    // llMianTi and ivMianTi are the last lookups, so a missing id earlier in the list leaves them
    // unassigned.
    target.llMianTi = Utils.findRequiredViewAsType(source, R.id.ll_mianti, "field 'llMianTi'", LinearLayout.class);
    target.ivMianTi = Utils.findRequiredViewAsType(source, R.id.iv_mianti, "field 'ivMianTi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the binding forget the activity before the fields are cleared, so
    // the guard already trips if the clearing below is interrupted.
    IpCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views themselves are left as they are, because
    // nothing else was attached to them.
    target.tvIpCallTime = null;
    target.tvIpCallTitle = null;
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
    target.tvAvatarBg = null;
    target.tvAvatar = null;
    target.tvComingname = null;
    target.tvComingnumber = null;
    target.tvCallTinme = null;
    target.tvCallTip = null;
    target.imgSilence = null;
    target.tvSilence = null;
    target.rlSilence = null;
    target.ivHandFree = null;
    target.ivHandUp = null;
    target.ivCallOpen = null;
    target.ipCallDial = null;
    target.llHandUp = null;
    target.llIvHandOn = null;
    target.ivIconCallComing = null;
    target.llBohao = null;
    target.ivBohao = null;
    target.llMianTi = null;
    target.ivMianTi = null;
  }
}
