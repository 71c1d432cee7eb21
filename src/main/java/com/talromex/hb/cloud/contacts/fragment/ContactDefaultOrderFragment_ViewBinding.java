/*
 * Binds and unbinds the three view fields of ContactDefaultOrderFragment: the constructor assigns
 * listPosition, refreshLayout and footer from source by view id, and a() sets them back to null.
 */
package com.talromex.hb.cloud.contacts.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.BaseRefreshFooter;

public class ContactDefaultOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by a(), which is how a second call is detected.
   */
  private ContactDefaultOrderFragment target;

  @UiThread
  public ContactDefaultOrderFragment_ViewBinding(ContactDefaultOrderFragment target, View source) {
    this.target = target;

    target.listPosition = c_2.d(source, R.id.list_contact, "field 'listPosition'", RecyclerView.class);
    target.refreshLayout = c_2.d(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = c_2.d(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
  }

  @Override
  @CallSuper
  public void a() {
    ContactDefaultOrderFragment target = this.target;
    // A second call to a() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPosition = null;
    target.refreshLayout = null;
    target.footer = null;
  }
}
