/*
 * Connects a DeptContActivity to its layout by storing fourteen views, looked up by id, in the
 * activity's fields. Five clickable views are wired to the single onViewClicked method, which must
 * tell them apart by the clicked view's id. Three of those clickable views (back, add people, add
 * department) have no field in the activity. Only this object holds them, so only unbind can
 * detach their listeners. Each lookup throws if the id is missing or the view has the wrong type,
 * and unbind may be called exactly once.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public class DeptContActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is nulled on unbind, and a second unbind is rejected by checking
   * for that null.
   */
  private DeptContActivity target;

  private View vNoEditView;

  private View tvCancelView;

  /**
   * Together with the two fields after it, this is the only reference to a view the activity never
   * stores. It exists so unbind can remove the listener.
   */
  private View llCustomBackView;

  private View llAddPeopleView;

  private View llAddDepartView;

  @UiThread
  public DeptContActivity_ViewBinding(final DeptContActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description mentions both field and method so a missing v_no_edit produces an error
    // naming both.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditView = view;
    // Every click listener here forwards to the same onViewClicked(View), so adding a new
    // clickable view means adding a case for its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentDept = Utils.findRequiredViewAsType(source, R.id.parent_dept, "field 'parentDept'", TextView.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", TextView.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.deptContactList = Utils.findRequiredViewAsType(source, R.id.dept_contact_list, "field 'deptContactList'", RecyclerView.class);
    target.scContact = Utils.findRequiredViewAsType(source, R.id.sc_contact, "field 'scContact'", ScrollView.class);
    // Field and id names differ: manageLayout is looked up under R.id.rl_meeting_list_title, and
    // the view must be a LinearLayout or the cast check throws.
    target.manageLayout = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_title, "field 'manageLayout'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_custom_back, "method 'onViewClicked'");
    llCustomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_people, "method 'onViewClicked'");
    llAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_depart, "method 'onViewClicked'");
    llAddDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptContActivity target = this.target;
    // Clearing this.target before anything else makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.parentDept = null;
    target.searchNoData = null;
    target.lvSearch = null;
    target.rlSearch = null;
    target.noData = null;
    target.deptContactList = null;
    target.scContact = null;
    target.manageLayout = null;
    target.root = null;

    // The five listeners are detached so their anonymous classes, which capture target, stop
    // holding the activity through the view tree.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llCustomBackView.setOnClickListener(null);
    llCustomBackView = null;
    llAddPeopleView.setOnClickListener(null);
    llAddPeopleView = null;
    llAddDepartView.setOnClickListener(null);
    llAddDepartView = null;
  }
}
