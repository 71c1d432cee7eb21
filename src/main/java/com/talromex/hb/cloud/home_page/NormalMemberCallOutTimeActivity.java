/*
 * Shows how many call-out minutes a member has left, which duration packages they can request, and
 * their past requests, and lets them submit or cancel a request. onCreate builds a
 * CallOutPresenter, sets up the views, then asks for the duration and the packages. The presenter
 * answers through the ICallOutView callbacks, and each one checks respCode the same way: "000"
 * updates the screen, "006" calls forceLogout, and anything else shows respDesc in a toast. The
 * radio group sets timeType and picks which package list backs the grid. A successful submit or
 * cancel calls refreshData, which reloads the duration and request list.
 */
package com.talromex.hb.cloud.home_page;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.adapter.ApplyAdapter;
import com.talromex.adapter.DurationAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.mvpResponse.Apply;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallOutView;
import com.talromex.listener.IndexActionListener;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.CircleBarView;
import com.talromex.widget.ArrowLine;
import com.talromex.widget.FullyLinearLayoutManager;
import com.talromex.widget.WrapContentGridView;
import com.talromex.widget.WrapContentRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IndexActionListener so that applyAdapter can report row taps back through onDelete
 * and onFavorite with the row's position.
 */
public class NormalMemberCallOutTimeActivity extends BasicActivity implements ICallOutView, IndexActionListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circle_view)
    CircleBarView circleView;
    @BindView(R.id.tv_call_out_time)
    TextView tvCallOutTime;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.used)
    TextView used;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.custom_view)
    ArrowLine customView;
    @BindView(R.id.custom_view_2)
    ArrowLine customView2;
    @BindView(R.id.time_grid)
    WrapContentGridView timeGrid;
    @BindView(R.id.record_list)
    WrapContentRecyclerView recordList;
    @BindView(R.id.close_layout)
    ConstraintLayout closeLayout;
    @BindView(R.id.open_record)
    ImageView openRecord;
    @BindView(R.id.short_time)
    RadioButton shortTime;
    @BindView(R.id.forever_time)
    RadioButton foreverTime;
    @BindView(R.id.textView6)
    TextView minute;

    /**
     * Tracks whether closeLayout is expanded; each tap on open_record flips it together with the
     * icon.
     */
    private boolean recordOpen = false;
    /**
     * Pixel x offsets for the two ArrowLine views, computed once in initViews from the screen
     * width.
     */
    int shortPosition, foreverPosition;
    CallOutPresenter presenter;
    /**
     * timeType is "1" while shortTime is checked and "0" while foreverTime is checked; it starts
     * at "1" to match the initial check. selectedTime is set by the apply click and read by the
     * confirm dialog's yes handler.
     */
    String timeType="1", selectedTime="";

    /**
     * Both package lists are replaced wholesale by getCallOutDurationPackage and stay empty until
     * that reply arrives.
     */
    private List<Integer> temporaryPackages=new ArrayList<>();
    private List<Integer> permanentPackages=new ArrayList<>();
    /**
     * Replaced by getApplyList; onDelete and onFavorite index it by adapter position, so it must
     * be the list the adapter shows.
     */
    private List<Apply> applyList=new ArrayList<>();
    DurationAdapter timeAdapter;
    ApplyAdapter applyAdapter;
    /**
     * Set by onDelete or onFavorite before either dialog reads it.
     */
    Apply selectedApply;
    /**
     * Both dialogs are created once in initViews and reused; each show call sets a fresh content
     * view.
     */
    Dialog detailDialog, confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_out;
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.time_1));
        // The check is made before the listener is attached, so the listener doesn't run for it;
        // the grid gets its first adapter from getCallOutDurationPackage instead.
        group.check(shortTime.getId());
        // Each dimension is cast to int before the arithmetic, and the division is integer
        // division. Example with width 1080 and dimensions of 13, 125, 9 and 4 px: 1080 − 26 − 125
        // + (116 / 4 = 29) − 4 = 954.
        shortPosition= PhoneUtils.getScreenWidth(this)
                -(int) getResources().getDimension(R.dimen.dp_13)*2
                -(int) getResources().getDimension(R.dimen.dp_125)
                +((int) getResources().getDimension(R.dimen.dp_125)
                -(int) getResources().getDimension(R.dimen.dp_9))/4
                -(int) getResources().getDimension(R.dimen.dp_4);
        // With the same numbers, 954 + 116 / 2 + 9 = 1021.
        foreverPosition=shortPosition
                +((int) getResources().getDimension(R.dimen.dp_125)
                -(int) getResources().getDimension(R.dimen.dp_9))/2
                +(int) getResources().getDimension(R.dimen.dp_9);
        customView.setPosition(shortPosition);
        customView2.setPosition(foreverPosition);
        customView.setVisibility(View.VISIBLE);
        customView2.setVisibility(View.GONE);

        // A new adapter is built on every switch, so check states from the other list are dropped.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==shortTime.getId()){
                    customView.setVisibility(View.VISIBLE);
                    customView2.setVisibility(View.GONE);
                    timeType="1";
                    timeAdapter = new DurationAdapter(NormalMemberCallOutTimeActivity.this, temporaryPackages);
                    timeAdapter.setMonthMode(true);
                    timeGrid.setAdapter(timeAdapter);
                }else if (checkedId==foreverTime.getId()){
                    customView.setVisibility(View.INVISIBLE);
                    customView2.setVisibility(View.VISIBLE);
                    timeType="0";
                    timeAdapter = new DurationAdapter(NormalMemberCallOutTimeActivity.this, permanentPackages);
                    timeAdapter.setMonthMode(false);
                    timeGrid.setAdapter(timeAdapter);
                }
            }
        });

        detailDialog=new Dialog(NormalMemberCallOutTimeActivity.this,R.style.ActionSheetDialogStyle);
        confirmDialog=new Dialog(NormalMemberCallOutTimeActivity.this,R.style.ActionSheetDialogStyle);

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(NormalMemberCallOutTimeActivity.this);
        recordList.setLayoutManager(manager);
        // With nested scrolling off, the list doesn't scroll on its own inside an enclosing scroll
        // container.
        recordList.setNestedScrollingEnabled(false);
        // The adapter starts on the empty applyList; getApplyList later hands it new lists through
        // setApplies.
        applyAdapter=new ApplyAdapter(applyList);
        applyAdapter.setOnClickListener(this);
        recordList.setAdapter(applyAdapter);
    }

    /**
     * The loading indicator is dismissed in getApplyList, which callOutDuration always
     * requests, or in error.
     */
    private void refreshData() {
        showLoading();
        presenter.getCallOutDurationFromActivity();
    }

    /**
     * Requires selectedApply to be set. The status is always shown as apply_fail on a red
     * background, whatever the request's own state.
     */
    public void showApplyDetailDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_apply_detail, null);
        TextView applyPeople = (TextView) view.findViewById(R.id.apply_people);
        TextView applyTime = (TextView) view.findViewById(R.id.apply_time);
        TextView applyUseTime = (TextView) view.findViewById(R.id.apply_use_time);
        TextView applyStatus = (TextView) view.findViewById(R.id.apply_status);
        TextView applyResult = (TextView) view.findViewById(R.id.apply_result);
        TextView reviewPeople = (TextView) view.findViewById(R.id.review_people);
        TextView reviewTime = (TextView) view.findViewById(R.id.review_time);
        TextView close = (TextView) view.findViewById(R.id.close);

        applyPeople.setText(selectedApply.getUserName()); // 申请人
        applyTime.setText(selectedApply.getAddTime()); // 申请时间
        applyUseTime.setText(selectedApply.getDuration()+getString(R.string.minute)); // 申请时长
        applyStatus.setBackground(getResources().getDrawable(R.drawable.bg_ec5f50_2_corners));
        applyStatus.setText(getString(R.string.apply_fail)); // 申请状态
        // Newlines in the reject reason are replaced with spaces.
        if (selectedApply.getRejectReason().contains("\n")){
            applyResult.setText(selectedApply.getRejectReason().replaceAll("\n", " ")); // 申请结果
        }else {
            applyResult.setText(selectedApply.getRejectReason());
        }
        reviewPeople.setText(selectedApply.getAuditUserName());
        reviewTime.setText(selectedApply.getValidateTime());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        // The view is replaced on every call because the same dialog object is reused.
        detailDialog.setContentView(view);
        Window window = detailDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered, full width, and as tall as its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        detailDialog.show();
    }

    @Override
    public void applyExtendTime(BaseBean base) {
        // On success, refreshData reloads the remaining time and the list so the new request
        // appears.
        if (base.getRespCode().equals("000")){
            ToastUtil.showMessage(this, getString(R.string.do_suc));
            refreshData();
        }else if ("006".equals(base.getRespCode())){
            forceLogout();
        }else {
            ToastUtil.showMessage(this, base.getRespDesc());
        }
    }

    /**
     * isCancel picks which request the yes button sends. Cancel uses selectedApply's id; submit
     * uses selectedTime and timeType from the apply click. The dialog closes at once, and the
     * result arrives later in cancelExtendApply or applyExtendTime.
     */
    public void showConfirmDialog(String text, final boolean isCancel) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_apply_detail_two_btn, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(text);
        TextView yes = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancel){
                    presenter.cancelExtendApply(selectedApply.getId());
                }else {
                    presenter.applyExtendTime(selectedTime, timeType);
                }
                confirmDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setContentView(view);
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        confirmDialog.show();
    }

    @Override
    public void callOutDuration(CallOutDuration base) {
        presenter.getApplyList();
        if ("000".equals(base.getRespCode())) {
            // Example: total 100 and used 30 show 70, with progress 70 of 100. Total 50 and used
            // 60 give −10, so the code shows no_use_time, hides the unit label and draws progress
            // 0 of 1.
            if (base.getTotal()-base.getUsed()<=0){
                tvCallOutTime.setText(getString(R.string.no_use_time));
                minute.setVisibility(View.GONE);
                circleView.setProgress(0, 1);
            }else {
                minute.setVisibility(View.VISIBLE);
                tvCallOutTime.setText(""+(base.getTotal()-base.getUsed()));
                circleView.setProgress(base.getTotal()-base.getUsed(), base.getTotal());
            }
            total.setText(""+base.getTotal());
            used.setText(""+base.getUsed());
        } else if ("006".equals(base.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, base.getRespDesc());
        }
    }

    @Override
    public void cancelExtendApply(BaseBean base) {
        if (base.getRespCode().equals("000")){
            ToastUtil.showMessage(this, getString(R.string.cancel_suc));
            refreshData();
        }else if ("006".equals(base.getRespCode())){
            forceLogout();
        }else {
            ToastUtil.showMessage(this, base.getRespDesc());
        }
    }

    @Override
    public void onDelete(int position) { // 显示详情
        selectedApply = applyList.get(position);
        showApplyDetailDialog();
    }

    @Override
    public void error(String msg) {
        dismissLoading();
        // A null or empty message falls back to the network_error_1 resource.
        if (TextUtils.isEmpty(msg)){
            ToastUtil.showToast(this, R.string.network_error_1);
        }else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void onFavorite(int position) { // 取消申请
        selectedApply = applyList.get(position);
        showConfirmDialog(getString(R.string.cancel_ex)+selectedApply.getDuration()+getString(R.string.cancel_af), true);
    }

    @Override
    public void getApplyList(ApplyList base) {
        dismissLoading();
        if ("000".equals(base.getRespCode())) {
            applyList = base.getItemList();
            if (applyList != null) {
                applyAdapter.setApplies(applyList);
            }else{
                applyAdapter.setApplies(new ArrayList<Apply>());
            }
            applyAdapter.notifyDataSetChanged();
        }else if ("006".equals(base.getRespCode())){
            forceLogout();
        }else {
            ToastUtil.showMessage(this, base.getRespDesc());
        }
    }

    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage base) {
        if ("000".equals(base.getRespCode())){
            temporaryPackages = base.getTemporaryPackages();
            permanentPackages = base.getPermanentPackages();
            List<Integer> shownPackages = "0".equals(timeType) ? permanentPackages : temporaryPackages;
            if (shownPackages!=null&&shownPackages.size()>0){
                timeAdapter = new DurationAdapter(NormalMemberCallOutTimeActivity.this, shownPackages);
                if ("0".equals(timeType)){
                    timeAdapter.setMonthMode(false);
                }
                timeGrid.setAdapter(timeAdapter);
            }
        }else if ("006".equals(base.getRespCode())){
            forceLogout();
        }else {
            ToastUtil.showMessage(this, base.getRespDesc());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before refreshData and the package request below use it.
        presenter=new CallOutPresenter(this);
        initViews();
        refreshData();
        // The duration and package requests are sent together, so their replies can arrive in
        // either order.
        presenter.getCallOutDurationPackage();
    }

    @OnClick({R.id.open_record, R.id.tv_back, R.id.refresh, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_record:
                if (!recordOpen) {
                    recordOpen = true;
                    openRecord.setImageResource(R.drawable.icon_callout_list_close);
                    closeLayout.setVisibility(View.VISIBLE);
                } else {
                    recordOpen = false;
                    openRecord.setImageResource(R.drawable.icon_callout_list_open);
                    closeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.refresh:
                refreshData();
                break;
            case R.id.apply:
                // Nothing happens until some adapter exists, whether from the package reply or
                // from a radio switch.
                if (timeAdapter!=null){
                    List<Boolean> checkedList=timeAdapter.getCheckStates();
                    if (checkedList.contains(true)){
                        // Only the first checked cell counts. Example: states [false, true, true]
                        // give position 1.
                        int position=checkedList.indexOf(true);//找到第一个true下标
                        String selectedType = null;
                        // The label stays null for any other timeType, but the shown code only
                        // ever sets "1" or "0".
                        if (timeType.equals("1")){
                            selectedType=getString(R.string.short_time);
                        }else if(timeType.equals("0")){
                            selectedType=getString(R.string.forever_time);
                        }
                        // the grid shows the permanent packages while "0" is selected
                        List<Integer> packages = timeType.equals("0") ? permanentPackages : temporaryPackages;
                        // Example: permanent packages [30, 60, 120] at position 1 give
                        // selectedTime "60".
                        selectedTime= String.valueOf(packages.get(position));
                        // apply_content is formatted with the type label and the package value.
                        showConfirmDialog(getString(R.string.apply_content, selectedType,
                                String.valueOf(packages.get(position))), false);
                    }else {
                        // No cell is checked, so the user is asked to choose one.
                        ToastUtil.showMessage(this, getString(R.string.choose_one));
                    }
                }
                break;
            default:
                break;
        }
    }
}
