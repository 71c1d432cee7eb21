/*
 * Binds CardDetalEditInfoActivity's annotated fields and its onClick handler to views in an
 * inflated layout. The constructor finds each required view by id, casts it to the field's type
 * and assigns it on the target. The back and confirm views are routed to onClick through
 * DebouncingOnClickListener. unbind undoes all of this once: it clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public class CardDetalEditInfoActivity_ViewBinding implements Unbinder {
  private CardDetalEditInfoActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View llEditCardBackView;

  private View tvSureView;

  @UiThread
  public CardDetalEditInfoActivity_ViewBinding(CardDetalEditInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // The description string is used in the error message thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_edit_card_back, "field 'llEditCardBack' and method 'onClick'");
    target.llEditCardBack = Utils.castView(view, R.id.ll_edit_card_back, "field 'llEditCardBack'", LinearLayout.class);
    llEditCardBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.rlEditCardTitle = Utils.findRequiredViewAsType(source, R.id.rl_edit_card_title, "field 'rlEditCardTitle'", RelativeLayout.class);
    target.etEditCard = Utils.findRequiredViewAsType(source, R.id.et_edit_card, "field 'etEditCard'", ClearEditTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetalEditInfoActivity target = this.target;
    // target is nulled on the first call, so this check makes a repeated unbind fail loudly rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llEditCardBack = null;
    target.tvEditTitle = null;
    target.rlEditCardTitle = null;
    target.etEditCard = null;
    target.tvTip = null;
    target.tvSure = null;

    // Listeners are removed so the views no longer hold callbacks into the released activity.
    llEditCardBackView.setOnClickListener(null);
    llEditCardBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
