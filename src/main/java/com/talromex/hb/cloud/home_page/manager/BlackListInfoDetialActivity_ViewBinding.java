/*
 * Connects BlackListInfoDetialActivity to its layout. It looks up eight views by id, checks their
 * types and stores them on the activity. No listeners are set here: the activity attaches the
 * refresh listener itself, and its onClick is not wired to any view in this file. unbind clears
 * every field and can run only once.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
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

public class BlackListInfoDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null when unbind runs. A null value marks the bindings as cleared.
   */
  private BlackListInfoDetialActivity target;

  @UiThread
  public BlackListInfoDetialActivity_ViewBinding(BlackListInfoDetialActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, and the
    // error names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBlackListInfoCallBack = Utils.findRequiredViewAsType(source, R.id.ll_black_list_info_call_back, "field 'llBlackListInfoCallBack'", LinearLayout.class);
    target.rlBlackListInfoCallTitle = Utils.findRequiredViewAsType(source, R.id.rl_black_list_info_call_title, "field 'rlBlackListInfoCallTitle'", RelativeLayout.class);
    target.ivCallInfoMe = Utils.findRequiredViewAsType(source, R.id.iv_call_info_me, "field 'ivCallInfoMe'", ImageView.class);
    target.tvMeCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_me_call_phone, "field 'tvMeCallPhone'", TextView.class);
    target.lvCallList = Utils.findRequiredViewAsType(source, R.id.lv_call_list, "field 'lvCallList'", ListView.class);
    // The activity relies on this field, because initView calls setDirection and
    // setOnRefreshListener on it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListInfoDetialActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. No listeners were attached here, so there is none to remove.
    target.ivBack = null;
    target.llBlackListInfoCallBack = null;
    target.rlBlackListInfoCallTitle = null;
    target.ivCallInfoMe = null;
    target.tvMeCallPhone = null;
    target.lvCallList = null;
    target.refresh = null;
    target.noData = null;
  }
}
