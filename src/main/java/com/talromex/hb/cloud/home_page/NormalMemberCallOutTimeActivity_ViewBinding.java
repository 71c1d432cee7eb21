/*
 * Connects layout views to the activity's fields and sends clicks on four views to onViewClicked,
 * then undoes both on unbind. The constructor fills each field from the source view by id and
 * wraps every click target in a DebouncingOnClickListener. It keeps each click view so that unbind
 * can remove its listener. unbind may run only once, because it clears target and a second call
 * throws.
 */
package com.talromex.hb.cloud.home_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.CircleBarView;
import com.talromex.widget.ArrowLine;
import com.talromex.widget.WrapContentGridView;
import com.talromex.widget.WrapContentRecyclerView;

public class NormalMemberCallOutTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private NormalMemberCallOutTimeActivity target;

  /**
   * Kept only so that unbind can remove its listener; the activity has no field for this view.
   */
  private View backView;

  private View openRecordView;

  private View refreshView;

  private View applyView;

  @UiThread
  public NormalMemberCallOutTimeActivity_ViewBinding(final NormalMemberCallOutTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleBarView.class);
    target.tvCallOutTime = Utils.findRequiredViewAsType(source, R.id.tv_call_out_time, "field 'tvCallOutTime'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.used = Utils.findRequiredViewAsType(source, R.id.used, "field 'used'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", ArrowLine.class);
    target.customView2 = Utils.findRequiredViewAsType(source, R.id.custom_view_2, "field 'customView2'", ArrowLine.class);
    target.timeGrid = Utils.findRequiredViewAsType(source, R.id.time_grid, "field 'timeGrid'", WrapContentGridView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", WrapContentRecyclerView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", ConstraintLayout.class);
    // open_record is both a field and a click target, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.open_record, "field 'openRecord' and method 'onViewClicked'");
    target.openRecord = Utils.castView(view, R.id.open_record, "field 'openRecord'", ImageView.class);
    openRecordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shortTime = Utils.findRequiredViewAsType(source, R.id.short_time, "field 'shortTime'", RadioButton.class);
    target.foreverTime = Utils.findRequiredViewAsType(source, R.id.forever_time, "field 'foreverTime'", RadioButton.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'minute'", TextView.class);
    // tv_back, refresh and apply only trigger the method, so just the view reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "method 'onViewClicked'");
    applyView = view;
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
    // A local copy lets the fields be cleared after this.target is nulled, so a second call
    // throws.
    NormalMemberCallOutTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from keeping views after unbind.
    target.tvTitle = null;
    target.circleView = null;
    target.tvCallOutTime = null;
    target.total = null;
    target.used = null;
    target.group = null;
    target.customView = null;
    target.customView2 = null;
    target.timeGrid = null;
    target.recordList = null;
    target.closeLayout = null;
    target.openRecord = null;
    target.shortTime = null;
    target.foreverTime = null;
    target.minute = null;

    // Removing the listeners stops the views from calling back into the activity.
    openRecordView.setOnClickListener(null);
    openRecordView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
