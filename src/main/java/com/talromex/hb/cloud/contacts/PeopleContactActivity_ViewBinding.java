/*
 * Connects a PeopleContactActivity to its layout: the constructor looks up eleven views by id,
 * stores them in the activity's fields, and wires three clickable areas to the activity's single
 * onViewClicked handler. unbind reverses this, clearing the fields and detaching the listeners so
 * the views no longer reach the activity. The fields are only usable after the constructor has
 * run, and unbind may run only once per binding.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

public class PeopleContactActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private PeopleContactActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back area.
   */
  private View viewBack;

  private View viewAddPeople;

  private View viewAddDepart;

  @UiThread
  public PeopleContactActivity_ViewBinding(final PeopleContactActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // has another type, so a layout change fails at bind time rather than as a later null.
    target.tvTitleMeet = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleMeet'", TextView.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", TabViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.noEdit = Utils.findRequiredView(source, R.id.v_no_edit, "field 'noEdit'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", RecyclerView.class);
    target.rlMeetingListTitle = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_title, "field 'rlMeetingListTitle'", LinearLayout.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", RelativeLayout.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // All three click areas call the same onViewClicked, which must tell them apart by view id;
    // the debouncing listener drops a second click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.ll_custom_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_people, "method 'onViewClicked'");
    viewAddPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_depart, "method 'onViewClicked'");
    viewAddDepart = view;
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
    PeopleContactActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail here
    // instead of touching listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMeet = null;
    target.vpView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.noEdit = null;
    target.tvSearch = null;
    target.lv_search = null;
    target.rlMeetingListTitle = null;
    target.manager = null;
    target.searchNoData = null;
    target.rlSearch = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddPeople.setOnClickListener(null);
    viewAddPeople = null;
    viewAddDepart.setOnClickListener(null);
    viewAddDepart = null;
  }
}
