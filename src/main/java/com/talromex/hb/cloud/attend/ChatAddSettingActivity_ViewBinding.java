/*
 * Binds the activity's back icon, title bar and member list to its fields by view id, and sets
 * them back to null in unbind.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ChatAddSettingActivity_ViewBinding implements Unbinder {
  private ChatAddSettingActivity target;

  @UiThread
  public ChatAddSettingActivity_ViewBinding(ChatAddSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked; the quoted field name only labels the error raised
    // when the view is missing or of another type.
    target.ivChataddBack = Utils.findRequiredViewAsType(source,
        R.id.iv_chatadd_back, "field 'ivChataddBack'", ImageView.class);
    target.rlChataddTitle = Utils.findRequiredViewAsType(source,
        R.id.rl_chatadd_title, "field 'rlChataddTitle'", RelativeLayout.class);
    target.lvChatadd = Utils.findRequiredViewAsType(source,
        R.id.lv_chatadd, "field 'lvChatadd'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddSettingActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
     }
    this.target = null;

    target.ivChataddBack = null;
    target.rlChataddTitle = null;
    target.lvChatadd = null;
  }
}
