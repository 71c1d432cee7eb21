/*
 * Displays one equipment record from the launching intent as a read-only detail screen. onCreate
 * takes the serialized EquipmentInfo from the "Equipment" extra and calls init, which copies each
 * getter's value into its bound TextView. Four coded fields (source, status, maintenance need and
 * standby) are turned into fixed labels before display, and tapping the equipment image closes the
 * screen. init writes to the bound view fields, which stay null until the binding assigns them, so
 * it runs only after super.onCreate.
 */
package com.talromex.hb.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talromex.base.BasicActivity;
import com.talromex.entity.EquipmentInfo;
import com.talromex.hunan.cloud.all.R;

/**
 * 设备基本信息
 */
@Deprecated
public class EquipmentInfoActivity extends BasicActivity{
    /**
     * Assigned by EquipmentInfoActivity_ViewBinding from the layout id in each annotation. The
     * fields are package-private so that class, which is in the same package, can set and clear
     * them.
     */
    @BindView(R.id.iv_equipment)
    ImageView ivEquipment;
    @BindView(R.id.tv_equipment_title)
    TextView tvEquipmentTitle;
    @BindView(R.id.rl_equipment_title)
    RelativeLayout rlEquipmentTitle;
    @BindView(R.id.tv_equip_id)
    TextView tvEquipId;
    @BindView(R.id.tv_equip_code)
    TextView tvEquipCode;
    @BindView(R.id.tv_equip_category_id)
    TextView tvEquipCategoryId;
    @BindView(R.id.tv_equip_name)
    TextView tvEquipName;
    @BindView(R.id.tv_equip_supplier_name)
    TextView tvEquipSupplierName;
    @BindView(R.id.tv_equip_maker_name)
    TextView tvEquipMakerName;
    @BindView(R.id.tv_equip_model_num)
    TextView tvEquipModelNum;
    @BindView(R.id.tv_equip_seq_num)
    TextView tvEquipSeqNum;
    @BindView(R.id.tv_equip_made_time)
    TextView tvEquipMadeTime;
    @BindView(R.id.tv_equip_enable_time)
    TextView tvEquipEnableTime;
    @BindView(R.id.tv_equip_buy_time)
    TextView tvEquipBuyTime;
    @BindView(R.id.tv_equip_amt)
    TextView tvEquipAmt;
    @BindView(R.id.tv_equip_source)
    TextView tvEquipSource;
    @BindView(R.id.tv_equip_repair_end_time)
    TextView tvEquipRepairEndTime;
    @BindView(R.id.tv_equip_scrap_time)
    TextView tvEquipScrapTime;
    @BindView(R.id.tv_equip_status)
    TextView tvEquipStatus;
    @BindView(R.id.tv_equip_check_cycle)
    TextView tvEquipCheckCycle;
    @BindView(R.id.tv_equip_need_mainten)
    TextView tvEquipNeedMainten;
    @BindView(R.id.tv_equip_is_standby)
    TextView tvEquipIsStandby;
    @BindView(R.id.tv_equip_create_time)
    TextView tvEquipCreateTime;
    @BindView(R.id.tv_equip_create_user)
    TextView tvEquipCreateUser;
    @BindView(R.id.tv_equip_dept_id)
    TextView tvEquipDeptId;
    @BindView(R.id.tv_equip_update_user)
    TextView tvEquipUpdateUser;
    @BindView(R.id.tv_equip_update_time)
    TextView tvEquipUpdateTime;
    @BindView(R.id.tv_equip_borrow_uesr)
    TextView tvEquipBorrowUesr;
    @BindView(R.id.tv_equip_borrow_dept_id)
    TextView tvEquipBorrowDeptId;
    @BindView(R.id.tv_equip_borrow_time)
    TextView tvEquipBorrowTime;
    @BindView(R.id.tv_equip_borrow_user_phone)
    TextView tvEquipBorrowUserPhone;
    @BindView(R.id.tv_equip_borrow_purpose)
    TextView tvEquipBorrowPurpose;
    /**
     * Record shown on the screen; it is set once in onCreate and read only by init.
     */
    private EquipmentInfo equipmentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the "Equipment" extra is absent, and init then
        // fails on its first getter call, so every caller must put this extra.
        equipmentInfo = (EquipmentInfo) getIntent().getSerializableExtra("Equipment");
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_info;
    }

    private void init(){
        tvEquipId.setText(equipmentInfo.getID());
        tvEquipCode.setText(equipmentInfo.getCODE());
        tvEquipCategoryId.setText(equipmentInfo.getCATEGORY());
        tvEquipName.setText(equipmentInfo.getNAME());
        tvEquipSupplierName.setText(equipmentInfo.getSUPPLIER_NAME());
        tvEquipMakerName.setText(equipmentInfo.getMAKER_NAME());
        tvEquipModelNum.setText(equipmentInfo.getMODEL_NUM());
        tvEquipSeqNum.setText(equipmentInfo.getSEQ_NUM());
        tvEquipMadeTime.setText(equipmentInfo.getMADE_TIME());
        tvEquipEnableTime.setText(equipmentInfo.getENABLE_TIME());
        tvEquipBuyTime.setText(equipmentInfo.getBUY_TIME());
        tvEquipAmt.setText(equipmentInfo.getAMT());
        // Only the code "1" gets a label, and any other source value is shown as its raw code.
        // getSOURCE must not return null, because equals is called on its result.
        if (equipmentInfo.getSOURCE().equals("1")){
            tvEquipSource.setText("自采");
        }else {
            tvEquipSource.setText(equipmentInfo.getSOURCE());
        }
        tvEquipRepairEndTime.setText(equipmentInfo.getPEPAIR_END_TIME());
        tvEquipScrapTime.setText(equipmentInfo.getSCRAP_TIMG());
        // Codes "01" through "10" map to fixed labels by exact string match, so values like "1" or
        // " 01" match none. An unmatched code writes nothing and leaves whatever text
        // tvEquipStatus already had. getSTATUS is called again in each branch, and none of those
        // calls may return null.
        if (equipmentInfo.getSTATUS().equals("01")){
            tvEquipStatus.setText("注册中");
        }else if (equipmentInfo.getSTATUS().equals("02")){
            tvEquipStatus.setText("正常");
        }else if (equipmentInfo.getSTATUS().equals("03")){
            tvEquipStatus.setText("借用中");
        }else if (equipmentInfo.getSTATUS().equals("04")){
            tvEquipStatus.setText("已借出");
        }else if (equipmentInfo.getSTATUS().equals("05")){
            tvEquipStatus.setText("归还中");
        }else if (equipmentInfo.getSTATUS().equals("06")){
            tvEquipStatus.setText("调拨中");
        }else if (equipmentInfo.getSTATUS().equals("07")){
            tvEquipStatus.setText("替换中");
        }else if (equipmentInfo.getSTATUS().equals("08")){
            tvEquipStatus.setText("待替换");
        }else if (equipmentInfo.getSTATUS().equals("09")){
            tvEquipStatus.setText("报废中");
        }else if (equipmentInfo.getSTATUS().equals("10")){
            tvEquipStatus.setText("已报废");
        }
        tvEquipCheckCycle.setText(equipmentInfo.getCHECK_CUCLE());
        // Only "1" and "2" are mapped, and any other value writes nothing to tvEquipNeedMainten.
        // The standby check below follows the same rule, including the need for a non-null value
        // before equals.
        if (equipmentInfo.getNEED_MAINTEN().equals("1")){
            tvEquipNeedMainten.setText("需要");
        }else if (equipmentInfo.getNEED_MAINTEN().equals("2")){
            tvEquipNeedMainten.setText("不需要");
        }
        if (equipmentInfo.getIS_STANDBY().equals("1")){
            tvEquipIsStandby.setText("是");
        }else if (equipmentInfo.getIS_STANDBY().equals("2")){
            tvEquipIsStandby.setText("否");
        }
        tvEquipCreateTime.setText(equipmentInfo.getCREATE_TIME());
        tvEquipCreateUser.setText(equipmentInfo.getCREATE_USER_NAME());
        tvEquipDeptId.setText(equipmentInfo.getCREATE_DEPT_NAME());
        tvEquipUpdateUser.setText(equipmentInfo.getUPDATE_USER());
        tvEquipUpdateTime.setText(equipmentInfo.getUODATE_TIME());
        tvEquipBorrowUesr.setText(equipmentInfo.getBORROW_USER_NAME());
        tvEquipBorrowDeptId.setText(equipmentInfo.getBORROW_DEPT_NAME());
        tvEquipBorrowTime.setText(equipmentInfo.getBORROW_TIME());
        tvEquipBorrowUserPhone.setText(equipmentInfo.getBORROW_USER_PHONE());
        tvEquipBorrowPurpose.setText(equipmentInfo.getPURPOSE());
        // The image works as the back control: a tap only finishes this activity.
        ivEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
