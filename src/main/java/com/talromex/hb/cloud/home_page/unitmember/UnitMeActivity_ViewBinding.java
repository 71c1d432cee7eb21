/*
 * Connects UnitMeActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's bound fields and routes clicks on the eleven clickable views to
 * onViewClicked. Each clickable view is also kept in a field here so unbind can detach its
 * listener. unbind nulls every activity field and listener, and can succeed only once per binding.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

public class UnitMeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UnitMeActivity target;

  private View cChangeEntView;

  private View tvBackView;

  private View cShareMessView;

  private View cContactUpdateView;

  private View cHelpView;

  private View cPolicyView;

  private View cLogoutView;

  private View cCallSettingView;

  private View cModifyPwdView;

  private View cVersionView;

  private View cLanguageView;

  /**
   * Runs on the UI thread. findRequiredView throws IllegalStateException, naming the field or
   * method from the description string, when the id is absent from source. The AsType form also
   * fails when the view has the wrong class.
   */
  @UiThread
  public UnitMeActivity_ViewBinding(UnitMeActivity target, View source) {
    this.target = target;

    // Reused local that holds each clickable view while its listener is attached.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // c_change_ent is both an activity field and a click target, so it is found once, cast to
    // ConstraintLayout for the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.c_change_ent, "field 'cChangetEnt' and method 'onViewClicked'");
    target.cChangetEnt = Utils.castView(view, R.id.c_change_ent, "field 'cChangetEnt'", ConstraintLayout.class);
    cChangeEntView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted to
    // the main thread has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View because the activity only changes its visibility.
    target.line14 = Utils.findRequiredView(source, R.id.line14, "field 'line14'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_back has no activity field; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_share_mess, "method 'onViewClicked'");
    cShareMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_contact_update, "method 'onViewClicked'");
    cContactUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_help, "method 'onViewClicked'");
    cHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_policy, "method 'onViewClicked'");
    cPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_logout, "method 'onViewClicked'");
    cLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_call_setting, "method 'onViewClicked'");
    cCallSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_modify_pwd, "method 'onViewClicked'");
    cModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_version, "method 'onViewClicked'");
    cVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_language, "method 'onViewClicked'");
    cLanguageView = view;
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
    UnitMeActivity target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity even though the rest of
    // the method still uses the local copy.
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException, so the
    // activity must not touch them once unbound.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.name = null;
    target.loginAccount = null;
    target.company = null;
    target.department = null;
    target.position = null;
    target.email = null;
    target.cChangetEnt = null;
    target.line14 = null;
    target.tvVersion = null;

    // Each listener is removed before its reference is dropped, so no view keeps a callback into
    // the activity.
    cChangeEntView.setOnClickListener(null);
    cChangeEntView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    cShareMessView.setOnClickListener(null);
    cShareMessView = null;
    cContactUpdateView.setOnClickListener(null);
    cContactUpdateView = null;
    cHelpView.setOnClickListener(null);
    cHelpView = null;
    cPolicyView.setOnClickListener(null);
    cPolicyView = null;
    cLogoutView.setOnClickListener(null);
    cLogoutView = null;
    cCallSettingView.setOnClickListener(null);
    cCallSettingView = null;
    cModifyPwdView.setOnClickListener(null);
    cModifyPwdView = null;
    cVersionView.setOnClickListener(null);
    cVersionView = null;
    cLanguageView.setOnClickListener(null);
    cLanguageView = null;
  }
}
