/*
 * Connects EquipmentInfoActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each layout id under source and stores the typed view
 * in the matching field of target, and it keeps target so that unbind can reach it. unbind clears
 * every one of those fields and then drops target, so the activity no longer holds the views. The
 * steps pair up: one construction, then at most one unbind.
 */
package com.talromex.hb.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class EquipmentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a second
   * call.
   */
  private EquipmentInfoActivity target;

  @UiThread
  public EquipmentInfoActivity_ViewBinding(EquipmentInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // under source or the view has a different type. A layout that lacks any of these ids
    // therefore stops the binding here instead of leaving a null field behind.
    target.ivEquipment = Utils.findRequiredViewAsType(source, R.id.iv_equipment, "field 'ivEquipment'", ImageView.class);
    target.tvEquipmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_equipment_title, "field 'tvEquipmentTitle'", TextView.class);
    target.rlEquipmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_equipment_title, "field 'rlEquipmentTitle'", RelativeLayout.class);
    // Each line pairs one R.id with the annotated field of the same name. Adding a view means
    // adding its annotated field in the activity, a lookup line here and a matching clearing line
    // in unbind.
    target.tvEquipId = Utils.findRequiredViewAsType(source, R.id.tv_equip_id, "field 'tvEquipId'", TextView.class);
    target.tvEquipCode = Utils.findRequiredViewAsType(source, R.id.tv_equip_code, "field 'tvEquipCode'", TextView.class);
    target.tvEquipCategoryId = Utils.findRequiredViewAsType(source, R.id.tv_equip_category_id, "field 'tvEquipCategoryId'", TextView.class);
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name, "field 'tvEquipName'", TextView.class);
    target.tvEquipSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_equip_supplier_name, "field 'tvEquipSupplierName'", TextView.class);
    target.tvEquipMakerName = Utils.findRequiredViewAsType(source, R.id.tv_equip_maker_name, "field 'tvEquipMakerName'", TextView.class);
    target.tvEquipModelNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_model_num, "field 'tvEquipModelNum'", TextView.class);
    target.tvEquipSeqNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_seq_num, "field 'tvEquipSeqNum'", TextView.class);
    target.tvEquipMadeTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_made_time, "field 'tvEquipMadeTime'", TextView.class);
    target.tvEquipEnableTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_enable_time, "field 'tvEquipEnableTime'", TextView.class);
    target.tvEquipBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_buy_time, "field 'tvEquipBuyTime'", TextView.class);
    target.tvEquipAmt = Utils.findRequiredViewAsType(source, R.id.tv_equip_amt, "field 'tvEquipAmt'", TextView.class);
    target.tvEquipSource = Utils.findRequiredViewAsType(source, R.id.tv_equip_source, "field 'tvEquipSource'", TextView.class);
    target.tvEquipRepairEndTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_repair_end_time, "field 'tvEquipRepairEndTime'", TextView.class);
    target.tvEquipScrapTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_scrap_time, "field 'tvEquipScrapTime'", TextView.class);
    target.tvEquipStatus = Utils.findRequiredViewAsType(source, R.id.tv_equip_status, "field 'tvEquipStatus'", TextView.class);
    target.tvEquipCheckCycle = Utils.findRequiredViewAsType(source, R.id.tv_equip_check_cycle, "field 'tvEquipCheckCycle'", TextView.class);
    target.tvEquipNeedMainten = Utils.findRequiredViewAsType(source, R.id.tv_equip_need_mainten, "field 'tvEquipNeedMainten'", TextView.class);
    target.tvEquipIsStandby = Utils.findRequiredViewAsType(source, R.id.tv_equip_is_standby, "field 'tvEquipIsStandby'", TextView.class);
    target.tvEquipCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_create_time, "field 'tvEquipCreateTime'", TextView.class);
    target.tvEquipCreateUser = Utils.findRequiredViewAsType(source, R.id.tv_equip_create_user, "field 'tvEquipCreateUser'", TextView.class);
    target.tvEquipDeptId = Utils.findRequiredViewAsType(source, R.id.tv_equip_dept_id, "field 'tvEquipDeptId'", TextView.class);
    target.tvEquipUpdateUser = Utils.findRequiredViewAsType(source, R.id.tv_equip_update_user, "field 'tvEquipUpdateUser'", TextView.class);
    target.tvEquipUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_update_time, "field 'tvEquipUpdateTime'", TextView.class);
    target.tvEquipBorrowUesr = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_uesr, "field 'tvEquipBorrowUesr'", TextView.class);
    target.tvEquipBorrowDeptId = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_dept_id, "field 'tvEquipBorrowDeptId'", TextView.class);
    target.tvEquipBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_time, "field 'tvEquipBorrowTime'", TextView.class);
    target.tvEquipBorrowUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_user_phone, "field 'tvEquipBorrowUserPhone'", TextView.class);
    target.tvEquipBorrowPurpose = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_purpose, "field 'tvEquipBorrowPurpose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInfoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so from here on the local copy is the only reference
    // used.
    this.target = null;

    // Setting each view field to null removes the activity's references to the views. They can
    // then be collected once the layout is gone, even while the activity object itself is still
    // alive.
    target.ivEquipment = null;
    target.tvEquipmentTitle = null;
    target.rlEquipmentTitle = null;
    target.tvEquipId = null;
    target.tvEquipCode = null;
    target.tvEquipCategoryId = null;
    target.tvEquipName = null;
    target.tvEquipSupplierName = null;
    target.tvEquipMakerName = null;
    target.tvEquipModelNum = null;
    target.tvEquipSeqNum = null;
    target.tvEquipMadeTime = null;
    target.tvEquipEnableTime = null;
    target.tvEquipBuyTime = null;
    target.tvEquipAmt = null;
    target.tvEquipSource = null;
    target.tvEquipRepairEndTime = null;
    target.tvEquipScrapTime = null;
    target.tvEquipStatus = null;
    target.tvEquipCheckCycle = null;
    target.tvEquipNeedMainten = null;
    target.tvEquipIsStandby = null;
    target.tvEquipCreateTime = null;
    target.tvEquipCreateUser = null;
    target.tvEquipDeptId = null;
    target.tvEquipUpdateUser = null;
    target.tvEquipUpdateTime = null;
    target.tvEquipBorrowUesr = null;
    target.tvEquipBorrowDeptId = null;
    target.tvEquipBorrowTime = null;
    target.tvEquipBorrowUserPhone = null;
    target.tvEquipBorrowPurpose = null;
  }
}
