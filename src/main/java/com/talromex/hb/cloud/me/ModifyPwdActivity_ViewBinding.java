/*
 * Connects ModifyPwdActivity's layout views to its fields and click handler, and undoes that in
 * unbind. The constructor finds each required view in source by id, casts it to the expected type
 * and assigns it to the target. Clicks on get_code, confirm_modify and tv_back all go to
 * target.onClick through debouncing listeners. The three clickable views are kept so unbind can
 * detach their listeners.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private ModifyPwdActivity target;

  private View getCodeView;

  private View confirmModifyView;

  private View backView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_modify, "field 'confirmModify' and method 'onClick'");
    target.confirmModify = Utils.castView(view, R.id.confirm_modify, "field 'confirmModify'", TextView.class);
    confirmModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_back has no field in the activity; it is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.etCode = null;
    target.getCode = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.confirmModify = null;

    // Removing listeners stops these views from keeping the activity reachable after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmModifyView.setOnClickListener(null);
    confirmModifyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
