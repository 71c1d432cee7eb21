/*
 * Connects CardBoxActivity's @BindView fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each id under source and assigns it, already cast, to
 * the matching field. unbind nulls every field and the stored target, so a binding can be cleared
 * exactly once.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

public class CardBoxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private CardBoxActivity target;

  @UiThread
  public CardBoxActivity_ViewBinding(CardBoxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing under source or
    // the view has the wrong class. All eight ids must therefore be present with matching types.
    target.llCardboxBack = Utils.findRequiredViewAsType(source, R.id.ll_cardbox_back, "field 'llCardboxBack'", LinearLayout.class);
    target.rlCardboxTitle = Utils.findRequiredViewAsType(source, R.id.rl_cardbox_title, "field 'rlCardboxTitle'", RelativeLayout.class);
    target.ivCardBoxMe = Utils.findRequiredViewAsType(source, R.id.iv_card_box_me, "field 'ivCardBoxMe'", RoundedImageView.class);
    target.lvCardList = Utils.findRequiredViewAsType(source, R.id.lv_card_list, "field 'lvCardList'", ListView.class);
    target.ivNoCard = Utils.findRequiredViewAsType(source, R.id.iv_no_card, "field 'ivNoCard'", ImageView.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.ivNoCardList = Utils.findRequiredViewAsType(source, R.id.iv_no_card_list, "field 'ivNoCardList'", ImageView.class);
    target.llNoCardList = Utils.findRequiredViewAsType(source, R.id.ll_no_card_list, "field 'llNoCardList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBoxActivity target = this.target;
    if (target == null) {
      // A second unbind fails loudly instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.llCardboxBack = null;
    target.rlCardboxTitle = null;
    target.ivCardBoxMe = null;
    target.lvCardList = null;
    target.ivNoCard = null;
    target.llNoCard = null;
    target.ivNoCardList = null;
    target.llNoCardList = null;
  }
}
