/*
 * Fills the view fields of ConversationDetitalActivity from a root view and clears them again, as
 * the Butterknife Unbinder for that screen. The constructor looks up every field by its resource
 * id under the given source view, casting most of them to their widget types, and keeps the
 * activity so that unbind can later null the same fields. The two steps must run in that order and
 * only once each: unbind both needs the stored activity and discards it, so a second call fails.
 */
package com.talromex.hb.cloud.me;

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

/**
 * One instance is tied to one activity and holds no views itself, only the reference needed to
 * undo the bindings.
 */
public class ConversationDetitalActivity_ViewBinding implements Unbinder {
  /**
   * Target of the bindings, set in the constructor and set back to null by unbind, which treats
   * null as already unbound.
   */
  private ConversationDetitalActivity activity;

  /**
   * Must run on the UI thread, after the layout holding all these ids is inside source. Each Utils
   * lookup throws IllegalStateException when an id is not found, and the typed variant also throws
   * when the view is of another class; the quoted field description goes into that message. A
   * layout that drops or retypes one of these ids therefore fails here rather than later with a
   * null field.
   */
  @UiThread
  public ConversationDetitalActivity_ViewBinding(ConversationDetitalActivity activity,
      View source) {
    this.activity = activity;
    activity.tvCallBack = Utils.findRequiredViewAsType(source, R.id.tv_call_back, "field 'tvCallBack'", TextView.class);
    activity.ivCallBack = Utils.findRequiredViewAsType(source, R.id.iv_call_back, "field 'ivCallBack'", ImageView.class);
    activity.rlCallBack = Utils.findRequiredViewAsType(source, R.id.rl_call_back, "field 'rlCallBack'", RelativeLayout.class);
    // The untyped lookup gives the field the View as found, with no cast; viewRingTong,
    // includeCallRing, includeCallBack and viewRingFen are bound the same way.
    activity.viewConversationCall = Utils.findRequiredView(source, R.id.view_conversation_call, "field 'viewConversationCall'");
    activity.tvCallOnline = Utils.findRequiredViewAsType(source, R.id.tv_call_online, "field 'tvCallOnline'", TextView.class);
    activity.ivCallOnline = Utils.findRequiredViewAsType(source, R.id.iv_call_online, "field 'ivCallOnline'", ImageView.class);
    activity.rlCallOnline = Utils.findRequiredViewAsType(source, R.id.rl_call_online, "field 'rlCallOnline'", RelativeLayout.class);
    activity.rlCallbackType = Utils.findRequiredViewAsType(source, R.id.rl_callback_type, "field 'rlCallbackType'", RelativeLayout.class);
    activity.tvRingTong = Utils.findRequiredViewAsType(source, R.id.tv_ring_tong, "field 'tvRingTong'", TextView.class);
    activity.ivRingTong = Utils.findRequiredViewAsType(source, R.id.iv_ring_tong, "field 'ivRingTong'", ImageView.class);
    activity.rlRingTong = Utils.findRequiredViewAsType(source, R.id.rl_ring_tong, "field 'rlRingTong'", RelativeLayout.class);
    activity.viewRingTong = Utils.findRequiredView(source, R.id.view_ring_tong, "field 'viewRingTong'");
    activity.tvRingShun = Utils.findRequiredViewAsType(source, R.id.tv_ring_shun, "field 'tvRingShun'", TextView.class);
    activity.ivRingShun = Utils.findRequiredViewAsType(source, R.id.iv_ring_shun, "field 'ivRingShun'", ImageView.class);
    activity.rlRingShun = Utils.findRequiredViewAsType(source, R.id.rl_ring_shun, "field 'rlRingShun'", RelativeLayout.class);
    activity.rlCallringType = Utils.findRequiredViewAsType(source, R.id.rl_callring_type, "field 'rlCallringType'", RelativeLayout.class);
    activity.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    activity.ivMustAdd = Utils.findRequiredViewAsType(source, R.id.iv_must_add, "field 'ivMustAdd'", ImageView.class);
    activity.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    activity.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
    activity.tvSuer = Utils.findRequiredViewAsType(source, R.id.tv_suer, "field 'tvSuer'", TextView.class);
    activity.rlAddPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_add_phone_number, "field 'rlAddPhoneNumber'", RelativeLayout.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.llConversationBack = Utils.findRequiredViewAsType(source, R.id.ll_conversation_back, "field 'llConversationBack'", LinearLayout.class);
    activity.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    activity.rlConversationTitle = Utils.findRequiredViewAsType(source, R.id.rl_conversation_title, "field 'rlConversationTitle'", RelativeLayout.class);
    activity.rlRingSetting = Utils.findRequiredViewAsType(source, R.id.rl_ring_setting, "field 'rlRingSetting'", RelativeLayout.class);
    activity.ivRingSetting = Utils.findRequiredViewAsType(source, R.id.iv_ring_setting, "field 'ivRingSetting'", ImageView.class);
    // These two containers must be RelativeLayouts, while the include containers bound just below
    // are accepted as any View.
    activity.layoutCallBack = Utils.findRequiredViewAsType(source, R.id.layout_call_back, "field 'layoutCallBack'", RelativeLayout.class);
    activity.layoutCallRing = Utils.findRequiredViewAsType(source, R.id.layout_call_ring, "field 'layoutCallRing'", RelativeLayout.class);
    activity.includeCallRing = Utils.findRequiredView(source, R.id.include_call_ring, "field 'includeCallRing'");
    activity.includeCallBack = Utils.findRequiredView(source, R.id.include_call_back, "field 'includeCallBack'");
    activity.ivRingFen = Utils.findRequiredViewAsType(source, R.id.iv_ring_fen, "field 'ivRingFen'", ImageView.class);
    activity.rlRingFen = Utils.findRequiredViewAsType(source, R.id.rl_ring_fen, "field 'rlRingFen'", RelativeLayout.class);
    activity.viewRingFen = Utils.findRequiredView(source, R.id.view_ring_fen, "field 'viewRingFen'");
  }

  /**
   * Copies the target into a local before clearing the field, so the nulling below still reaches
   * the activity; any later call finds null and throws instead of silently doing nothing.
   * Overrides must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConversationDetitalActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulls exactly the fields the constructor assigned, so the activity keeps no references to
    // views after unbinding and any later read of them sees null.
    activity.tvCallBack = null;
    activity.ivCallBack = null;
    activity.rlCallBack = null;
    activity.viewConversationCall = null;
    activity.tvCallOnline = null;
    activity.ivCallOnline = null;
    activity.rlCallOnline = null;
    activity.rlCallbackType = null;
    activity.tvRingTong = null;
    activity.ivRingTong = null;
    activity.rlRingTong = null;
    activity.viewRingTong = null;
    activity.tvRingShun = null;
    activity.ivRingShun = null;
    activity.rlRingShun = null;
    activity.rlCallringType = null;
    activity.tvPhoneNumber = null;
    activity.ivMustAdd = null;
    activity.etPhoneNumber = null;
    activity.rlPhoneNumber = null;
    activity.tvSuer = null;
    activity.rlAddPhoneNumber = null;
    activity.ivBack = null;
    activity.llConversationBack = null;
    activity.tvTitleName = null;
    activity.rlConversationTitle = null;
    activity.rlRingSetting = null;
    activity.ivRingSetting = null;
    activity.layoutCallBack = null;
    activity.layoutCallRing = null;
    activity.includeCallRing = null;
    activity.includeCallBack = null;
    activity.ivRingFen = null;
    activity.rlRingFen = null;
    activity.viewRingFen = null;
  }
}
