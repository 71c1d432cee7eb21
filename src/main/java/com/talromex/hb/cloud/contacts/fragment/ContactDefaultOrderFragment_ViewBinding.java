/*
 * Binds and unbinds the three view fields of ContactDefaultOrderFragment: the constructor assigns
 * listPosition, refreshLayout and footer from source by view id, and unbind() sets them back to null.
 */
package com.talromex.hb.cloud.contacts.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.BaseRefreshFooter;

public class ContactDefaultOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private ContactDefaultOrderFragment target;

  @UiThread
  public ContactDefaultOrderFragment_ViewBinding(ContactDefaultOrderFragment target, View source) {
    this.target = target;

    target.listPosition = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listPosition'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDefaultOrderFragment target = this.target;
    // A second call to unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPosition = null;
    target.refreshLayout = null;
    target.footer = null;
  }
}
