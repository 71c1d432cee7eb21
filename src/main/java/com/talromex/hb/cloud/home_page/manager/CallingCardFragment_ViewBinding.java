/*
 * Fills the six view fields of CallingCardFragment from a source view and clears them again on
 * unbind. Each lookup is done by layout id and checks the view's type. The unbind step can run
 * only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CallingCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind nulls it so a second call can be detected.
   */
  private CallingCardFragment target;

  @UiThread
  public CallingCardFragment_ViewBinding(CallingCardFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the source view or the view is not a LinearLayout. The
    // quoted text only names the field in that error. The same rule applies to the lines below
    // with their own types.
    target.llCallingCardTip = Utils.findRequiredViewAsType(source, R.id.ll_calling_card_tip, "field 'llCallingCardTip'", LinearLayout.class);
    target.tvCallingCardTip = Utils.findRequiredViewAsType(source, R.id.tv_calling_card_tip, "field 'tvCallingCardTip'", TextView.class);
    target.lvCallingCardOk = Utils.findRequiredViewAsType(source, R.id.lv_calling_card_ok, "field 'lvCallingCardOk'", ListView.class);
    target.tvCallingCardUnokTip = Utils.findRequiredViewAsType(source, R.id.tv_calling_card_unok_tip, "field 'tvCallingCardUnokTip'", TextView.class);
    target.lvCallingCardInok = Utils.findRequiredViewAsType(source, R.id.lv_calling_card_inok, "field 'lvCallingCardInok'", ListView.class);
    target.ivCallingCardAdd = Utils.findRequiredViewAsType(source, R.id.iv_calling_card_add, "field 'ivCallingCardAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingCardFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views after its view is
    // destroyed. This also overwrites the fields that initViews set itself.
    target.llCallingCardTip = null;
    target.tvCallingCardTip = null;
    target.lvCallingCardOk = null;
    target.tvCallingCardUnokTip = null;
    target.lvCallingCardInok = null;
    target.ivCallingCardAdd = null;
  }
}
