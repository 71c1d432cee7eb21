/*
 * Binds three view fields of ContatcCallHistoryFragment, a ListView, a SwipeMenuRecyclerView and
 * an ImageView, to its layout and clears them on unbind. No listeners are attached, and unbind
 * works only once per binding.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ContatcCallHistoryFragment_ViewBinding implements Unbinder {
  private ContatcCallHistoryFragment target;

  @UiThread
  public ContatcCallHistoryFragment_ViewBinding(ContatcCallHistoryFragment target, View source) {
    this.target = target;

    target.lvPhoneList = Utils.findRequiredViewAsType(source, R.id.lv_phone_list, "field 'lvPhoneList'", ListView.class);
    // The view at cmm_recyc must be a SwipeMenuRecyclerView from the yanzhenjie library, or a
    // subclass of it, or the typed lookup throws.
    target.cmmRecyc = Utils.findRequiredViewAsType(source, R.id.cmm_recyc, "field 'cmmRecyc'", SwipeMenuRecyclerView.class);
    target.ivDeleteCall = Utils.findRequiredViewAsType(source, R.id.iv_delete_call, "field 'ivDeleteCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContatcCallHistoryFragment target = this.target;
    if (target == null) {
      // A repeated unbind throws instead of nulling fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lvPhoneList = null;
    target.cmmRecyc = null;
    target.ivDeleteCall = null;
  }
}
