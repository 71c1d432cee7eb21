/*
 * Attaches the nine views of the delete-call-list screen to the matching @BindView fields of a
 * DeleteCallListActivity and releases them again. The constructor looks each view up by id in the
 * inflated layout and casts it to the field's type. This must happen before initViews runs,
 * because initViews dereferences these fields without null checks. unbind() clears them
 * afterwards.
 */
package com.talromex.hb.cloud.call;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.refreshlayout.RefreshLayout;
import com.talromex.hunan.cloud.all.R;

public class DeleteCallListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(), and null afterwards, which is what makes a second
   * unbind() throw.
   */
  private DeleteCallListActivity target;

  @UiThread
  public DeleteCallListActivity_ViewBinding(DeleteCallListActivity target, View source) {
    this.target = target;

    // Each lookup is required. An absent id or a view of a different class fails immediately with
    // the quoted field name in the message, rather than leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llDelCallBack = Utils.findRequiredViewAsType(source, R.id.ll_del_call_back, "field 'llDelCallBack'", LinearLayout.class);
    target.rlDelCallTitle = Utils.findRequiredViewAsType(source, R.id.rl_del_call_title, "field 'rlDelCallTitle'", RelativeLayout.class);
    target.lvDelete = Utils.findRequiredViewAsType(source, R.id.lv_delete, "field 'lvDelete'", ListView.class);
    target.checkAllDel = Utils.findRequiredViewAsType(source, R.id.check_all_del, "field 'checkAllDel'", CheckBox.class);
    target.rlBottomDelCall = Utils.findRequiredViewAsType(source, R.id.rl_bottom_del_call, "field 'rlBottomDelCall'", RelativeLayout.class);
    target.tvDelSure = Utils.findRequiredViewAsType(source, R.id.tv_del_sure, "field 'tvDelSure'", TextView.class);
    target.llDelAll = Utils.findRequiredViewAsType(source, R.id.ll_del_all, "field 'llDelAll'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated call throws
    // IllegalStateException.
    DeleteCallListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the nine fields set in the constructor, so the activity stops referencing its
    // views. Both lists must stay in step when a field is added.
    target.ivBack = null;
    target.llDelCallBack = null;
    target.rlDelCallTitle = null;
    target.lvDelete = null;
    target.checkAllDel = null;
    target.rlBottomDelCall = null;
    target.tvDelSure = null;
    target.llDelAll = null;
    target.refresh = null;
  }
}
