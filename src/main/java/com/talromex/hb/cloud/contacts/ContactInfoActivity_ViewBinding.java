/*
 * Connects eleven view fields of ContactInfoActivity to views in its layout and releases them on
 * unbind. No click listeners are attached here; the constructor only looks views up and casts
 * them, and unbind nulls the same fields in the same set. After unbind the activity's view fields
 * are all null, so code that runs later must not touch them.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.TabViewPager;
import com.talromex.view.ZQRoundOvalImageView;
import com.talromex.widget.RoundedImageView;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ContactInfoActivity target;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llConversationBack = Utils.findRequiredViewAsType(source, R.id.ll_conversation_back, "field 'llConversationBack'", LinearLayout.class);
    target.rlInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_title, "field 'rlInfoTitle'", RelativeLayout.class);
    target.rlBackInfo = Utils.findRequiredViewAsType(source, R.id.rl_back_info, "field 'rlBackInfo'", RelativeLayout.class);
    // The field avatar is bound to the id tv_avatar as a ZQRoundOvalImageView. The layout view at
    // that id must be that class or a subclass, or the cast check throws.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'avatar'", ZQRoundOvalImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", TabViewPager.class);
    target.tvIsAddblack = Utils.findRequiredViewAsType(source, R.id.tv_is_addblack, "field 'tvIsAddblack'", TextView.class);
    // Unlike the other fields, this one uses findRequiredView with no type, so any view class at
    // tv_avatar_bg satisfies it and the field holds a plain View.
    target.tvAvatarBg = Utils.findRequiredView(source, R.id.tv_avatar_bg, "field 'tvAvatarBg'");
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", RoundedImageView.class);
    // The field fragmentUnknewUser is bound to the id fragment_unknew_user, and both names must
    // stay as written for the lookup to match.
    target.fragmentUnknewUser = Utils.findRequiredViewAsType(source, R.id.fragment_unknew_user, "field 'fragmentUnknewUser'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    if (target == null) {
      // Guards against clearing twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.llConversationBack = null;
    target.rlInfoTitle = null;
    target.rlBackInfo = null;
    target.avatar = null;
    target.tvName = null;
    target.pageView = null;
    target.tvIsAddblack = null;
    target.tvAvatarBg = null;
    target.ivCard = null;
    target.fragmentUnknewUser = null;
  }
}
