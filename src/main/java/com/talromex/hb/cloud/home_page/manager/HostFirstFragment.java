/*
 * Builds a home-screen panel. It picks one of two layouts by screen height and binds its views,
 * then waits until the fragment is both visible and resumed before it creates the presenter, wires
 * listeners and starts the first loads. The presenter answers through the IHostFirstView and
 * ICallOutView methods, which update the blacklist badge, the extension usage text and the
 * remaining call-out time, or else log out, show a popup or toast. EventBus events, registered
 * with the view, re-run the same loads. Clicks either switch MainActivity tabs, open
 * HostFirstActivity with a type and a title, or open a screen of its own (call-out time details,
 * customer management).
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.hunan.cloud.all.R;
import com.annotation.base.BaseBean;
import com.talromex.event.RefreshBlackListEvent;
import com.talromex.event.BlackListUpdateEvent;
import com.talromex.event.RefreshExtPhoneEvent;
import com.talromex.event.IntHolder;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.HostFirstPresenter;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.NormalMemberCallOutTimeActivity;
import com.talromex.hb.cloud.contacts.CustomGroupActivity;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.IHostFirstView;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both view interfaces so one presenter can report blacklist, extension and call-out
 * results; several ICallOutView callbacks are left with empty bodies.
 */
public class HostFirstFragment extends BaseFragment implements View.OnClickListener, IHostFirstView, ICallOutView {
    public static String TAG = HostFirstFragment.class.getSimpleName();
    /**
     * Created only inside initIfReady; loadData, refreshData and the event handlers that reach
     * them skip their loads until initialization has run.
     */
    HostFirstPresenter presenter;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_black_count)
    TextView blackCount;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_audio_meet)
    LinearLayout llAudioMeet;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_video_meet)
    LinearLayout llVideoMeet;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_black_list)
    LinearLayout llBlackList;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_enten_info)
    LinearLayout llEntenInfo;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_call_card)
    LinearLayout llCallCard;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_check_repote)
    LinearLayout llCheckRepote;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_custom)
    LinearLayout llCustom;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_make_call_phone)
    LinearLayout llMakeCallPhone;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_etx_setting)
    LinearLayout llEtxSetting;
    @BindView(com.talromex.hunan.cloud.all.R.id.ll_pbx_setting)
    LinearLayout llPbxSetting;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_callphone_setting_tip)
    TextView tvCallphoneSettingTip;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_setting_tip)
    TextView tvSettingTip;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_other_tip)
    TextView tvOtherTip;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_make_call_tip)
    TextView tvMakeCallTip;
    @BindView(com.talromex.hunan.cloud.all.R.id.tv_title_call)
    TextView tvTitleCall;
    @BindView(com.talromex.hunan.cloud.all.R.id.use_time)
    TextView useTime;
    @BindView(com.talromex.hunan.cloud.all.R.id.distribute_situation)
    TextView distributeSituation;
    @BindView(com.talromex.hunan.cloud.all.R.id.close)
    RelativeLayout close;
    @BindView(com.talromex.hunan.cloud.all.R.id.detail)
    RelativeLayout detail;
    @BindView(com.talromex.hunan.cloud.all.R.id.rl_call_out)
    RelativeLayout rlCallOut;
    @BindView(com.talromex.hunan.cloud.all.R.id.iv_call_out_time)
    ImageView ivCallOutTime;
    @BindView(com.talromex.hunan.cloud.all.R.id.rl_call_limit)
    RelativeLayout rlCallLimit;

    /**
     * Captured from Global once, when the fragment instance is constructed.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Inflated layout root, used to unbind in onDestroyView and as the anchor for the permission
     * popup.
     */
    private View rootView;

    // 延迟初始化：可见且已 resume 后才加载
    private boolean isInitialized = false;
    /**
     * Last known visibility, set by onHiddenChanged, setUserVisibleHint, or isHidden() on resume.
     */
    private boolean visible = false;
    private boolean isResumed = false;
    /**
     * Once any visibility hint has arrived, onResume stops deriving visible from isHidden() and
     * keeps the hint's value.
     */
    private boolean hasUserVisibleHint = false;

    /**
     * Runs setup on the first call where the fragment is both visible and resumed; isInitialized
     * is cleared in onDestroyView, so setup runs at most once per created view.
     */
    private void initIfReady() {
        if (!isInitialized && visible && isResumed) {
            isInitialized = true;
            // The presenter must exist before initAll, because both loads call into it.
            presenter = new HostFirstPresenter(this);
            setupViews();//加载UI
            initAll();
        }
    }

    /**
     * Requests extension counts first, then the blacklist, then calls the optional hook; each
     * result comes back through its own view callback.
     */
    private void initAll() {
        refreshData();
        loadData();
        initOptional();
    }

    /**
     * Called last in initAll: asks for the call-out minutes, which arrive in callOutDuration.
     */
    public void initOptional() {
        new CallOutPresenter(this).getCallOutDurationFromFragment();
    }


    /**
     * Applies permission-dependent visibility and layout, then routes every clickable view to
     * onClick; it runs only after binding, since every field it touches comes from it.
     */
    public void setupViews() {
        // A null permission hides the call-out time icon, a non-null one with isCallOutDuration
        // true shows it, and a non-null one with it false leaves the layout's own visibility.
        if (loginUser.getPermission() != null) {//更具不同权限区分加载UI
            if (Global.getGlobal().getLoginUser().getPermission().isCallOutDuration()) {//显示拨打时长显示
                ivCallOutTime.setVisibility(View.VISIBLE);

            }
        } else {
            ivCallOutTime.setVisibility(View.GONE);//如果没有权限,不显示拨打时长标签
        }

        // With ASR recognition, rlCallLimit gets new wrap-content params pinned to the parent's
        // bottom with a 250-pixel bottom margin, replacing the params from the layout.
        if (loginUser.isAsrRecognition()) {//如果有智能语音的
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = 250;
            rlCallLimit.setLayoutParams(layoutParams);

        }
        ivCallOutTime.setOnClickListener(this);
        close.setOnClickListener(this);
        detail.setOnClickListener(this);
        llMakeCallPhone.setOnClickListener(this);
        llAudioMeet.setOnClickListener(this);
        llVideoMeet.setOnClickListener(this);
        llPbxSetting.setOnClickListener(this);
        llEtxSetting.setOnClickListener(this);
        llBlackList.setOnClickListener(this);
        llEntenInfo.setOnClickListener(this);
        llCallCard.setOnClickListener(this);
        llCheckRepote.setOnClickListener(this);
        llCustom.setOnClickListener(this);

        // Only user type 0 changes the title, and getCorphbInfo() must be non-null here; app_name
        // resolves through the R class imported at the top, not the fully qualified one used for
        // view ids.
        int type = loginUser.getCorphbInfo().getUserType();
        if (type == 0) {
            tvTitleCall.setText(getString(R.string.app_name));
        }


    }

    /**
     * The result arrives in getWaitBlackList.
     */
    public void loadData() {
        if (presenter == null) {
            return;
        }
        presenter.loadWaitBlackList();//获取黑名单
    }

    /**
     * Binds rootView again only to get an Unbinder and immediately unbinds it, which nulls the
     * bound view fields; unregistering pairs with the register call in onCreateView so events stop
     * reaching a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        isInitialized = false;
        isResumed = false;
    }

    @Subscribe
    public void onEventMainThread(RefreshBlackListEvent event) {
        loadData();
    }

    /**
     * Extension changes reload the allocation counts.
     */
    @Subscribe
    public void onEventMainThread(RefreshExtPhoneEvent event) {
        refreshData();
    }

    @Subscribe
    public void onEventMainThread(BlackListUpdateEvent event) {
        loadData();
    }


    /**
     * The result arrives in getExtPhoneAllocationInfo.
     */
    public void refreshData() {
        if (presenter == null) {
            return;
        }
        presenter.loadExtPhoneAllocationInfo();//获取自己的分机配置情况
    }

    /**
     * Show and hide transactions update visibility and may trigger the deferred setup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        visible = !hidden;
        initIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (!hasUserVisibleHint) {
            visible = !isHidden();
        }
        initIfReady();

    }

    /**
     * Records the host's visibility hint and marks that hints, not isHidden(), now decide visible
     * in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        this.visible = isVisibleToUser;
        this.hasUserVisibleHint = true;
        initIfReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Screens 1920 pixels tall or less get the _1 layout and taller ones the other; both must
        // contain every id the binding requires.
        if (PhoneUtils.getScreenHeight(getActivity()) <= 1920) {
            rootView = inflater.inflate(com.talromex.hunan.cloud.all.R.layout.fragment_host_first_layout_1, container, false);
        } else {
            rootView = inflater.inflate(com.talromex.hunan.cloud.all.R.layout.fragment_host_first_layout, container, false);
        }
        // The returned Unbinder is not kept; onDestroyView makes a fresh one to unbind.
        ButterKnife.bind(this, rootView);
        // Registered with the view and unregistered in onDestroyView, so subscriptions last as
        // long as the view does.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Tab items cast the host to MainActivity and switch tabs there, so this fragment must be
        // hosted by MainActivity.
        switch (v.getId()) {
            // 拨打电话
            case com.talromex.hunan.cloud.all.R.id.ll_make_call_phone:
                ((MainActivity) getActivity()).showCallHistoryTab();
                break;
            case com.talromex.hunan.cloud.all.R.id.ll_audio_meet:    //点击音频会议按钮
                ((MainActivity) getActivity()).showMeetingTab();
                break;
            case com.talromex.hunan.cloud.all.R.id.ll_video_meet://点击视频会议按钮
                ((MainActivity) getActivity()).showContactsTab();
                break;
            case com.talromex.hunan.cloud.all.R.id.ll_pbx_setting://点击主机设置菜单
                // Each HostFirstActivity launch carries a "type" extra naming the section and a
                // "title" extra; most titles come from string resources.
                Intent intent = new Intent(getActivity(), HostFirstActivity.class);
                intent.putExtra("type", "pbxSetting");
                intent.putExtra("title", getContext().getString(com.talromex.hunan.cloud.all.R.string.z_setting_1));
                startActivity(intent);
                break;

            // 分机配置
            case com.talromex.hunan.cloud.all.R.id.ll_etx_setting://点击分机配置菜单
                Intent intent6 = new Intent(getActivity(), HostFirstActivity.class);
                intent6.putExtra("type", "etxSetting");
                intent6.putExtra("title", getContext().getString(com.talromex.hunan.cloud.all.R.string.f_distribution));
                startActivity(intent6);
                break;


            // 黑名单
            case com.talromex.hunan.cloud.all.R.id.ll_black_list://点击黑名单管理页面
                Intent intent11 = new Intent(getActivity(), HostFirstActivity.class);
                intent11.putExtra("type", "blackList");
                intent11.putExtra("title", getContext().getString(com.talromex.hunan.cloud.all.R.string.black_name_list));
                startActivity(intent11);
                break;
            // 企业信息
            case com.talromex.hunan.cloud.all.R.id.ll_enten_info://点击企业信息菜单
                Intent intent41 = new Intent(getActivity(), HostFirstActivity.class);
                intent41.putExtra("type", "enterInfo");
                intent41.putExtra("title", getContext().getString(com.talromex.hunan.cloud.all.R.string.ent_info));
                startActivity(intent41);
                break;

            // Shows the call-out panel in place of the icon; the close case restores the icon and
            // hides the panel.
            case com.talromex.hunan.cloud.all.R.id.iv_call_out_time:
                ivCallOutTime.setVisibility(View.GONE);
                rlCallOut.setVisibility(View.VISIBLE);
                break;

            case com.talromex.hunan.cloud.all.R.id.close:
                ivCallOutTime.setVisibility(View.VISIBLE);
                rlCallOut.setVisibility(View.GONE);
                break;
            case com.talromex.hunan.cloud.all.R.id.detail:
                startActivity(new Intent(getContext(), NormalMemberCallOutTimeActivity.class));
                break;

            case com.talromex.hunan.cloud.all.R.id.ll_call_card://名片业务
                // The call card and customer items pass literal title text instead of a string
                // resource.
                Intent intent1 = new Intent(getActivity(), HostFirstActivity.class);
                intent1.putExtra("type", "callCard");
                intent1.putExtra("title", "来电名片");
                startActivity(intent1);
                break;
            case com.talromex.hunan.cloud.all.R.id.ll_check_repote://查看报表
                Intent intent16 = new Intent(getActivity(), HostFirstActivity.class);
                intent16.putExtra("type", "checkRepote");
                intent16.putExtra("title", getContext().getString(com.talromex.hunan.cloud.all.R.string.look_report));
                startActivity(intent16);
                break;
            case com.talromex.hunan.cloud.all.R.id.ll_custom://客户管理
                Intent intent7 = new Intent(getActivity(), CustomGroupActivity.class);
                intent7.putExtra("type", "custom");
                intent7.putExtra("title", "客户管理");
                startActivity(intent7);
                break;
        }
    }

    /**
     * Shows a confirmation popup over a dimmed activity; confirming and every other way of closing
     * it restore full alpha and call exitToLogin.
     */
    public void showPermissionChangePopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(com.talromex.hunan.cloud.all.R.layout.pop_up_confirm, null);
        // Width comes from the dp_230 dimension; the final true makes the popup focusable, so a
        // back press dismisses it and reaches the dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                (int) getResources().getDimension(com.talromex.hunan.cloud.all.R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        TextView content = (TextView) contentView.findViewById(com.talromex.hunan.cloud.all.R.id.tv_confirm_content);
        content.setText(getString(com.talromex.hunan.cloud.all.R.string.duration_permission_change));
        // pop_up_confirm must contain a view
        // with that id.
        TextView title = (TextView) contentView.findViewById(R.id.title);
        title.setText(getString(com.talromex.hunan.cloud.all.R.string.warm_notification));
        contentView.findViewById(com.talromex.hunan.cloud.all.R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();

                exitToLogin();
            }
        });

        // Runs on every dismissal except the one the confirm button triggers.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                exitToLogin();
            }
        });

        // Dims the activity to 0.4 alpha before showing; every close path sets it back to 1.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        // Centered over rootView, so the fragment's view must still exist when this is called.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    /**
     * A null or empty message falls back to the generic network error text, since
     * TextUtils.isEmpty covers both.
     */
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {

            ToastUtil.showMessage(getActivity(), getString(com.talromex.hunan.cloud.all.R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getActivity(), msg);
        }
    }

    /**
     * Code "000" shows the badge with the list size (three entries show "3") and hides it for a
     * null or empty list; "006" logs out; any other code toasts the response description.
     */
    @Override
    public void getWaitBlackList(BlackList blackList) {
        if ("000".equals(blackList.getRespCode())) {//成功获取黑名单
            List blacklist = blackList.blacklist;
            if (blacklist != null && blacklist.size() > 0) {
                blackCount.setVisibility(View.VISIBLE);
                blackCount.setText("" + blacklist.size());
            } else {
                blackCount.setVisibility(View.GONE);
            }
        } else if ("006".equals(blackList.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), blackList.getRespDesc());
        }
    }

    /**
     * These ICallOutView callbacks have empty bodies, so their results change nothing on this
     * screen.
     */
    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {

    }

    @Override
    public void applyExtendTime(BaseBean baseBean) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void cancelExtendApply(BaseBean baseBean) {

    }

    /**
     * Shows the permission popup when a "000" reply meets a local permission without call-out
     * duration, or a "124" reply meets one that has it; "006" logs out and other codes toast the
     * description.
     */
    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        if ("000".equals(callOutDuration.getRespCode())) {
            // Returning here skips the text update, because the popup leads to exitToLogin.
            if (loginUser.getPermission() != null && !loginUser.getPermission().isCallOutDuration()) {
                showPermissionChangePopup();
                return;
            }

            String numberOfVisits;
            // Remaining time is total minus used, clamped at zero: total 100 and used 30 give
            // "70", while used 120 gives "0".
            if (callOutDuration.getTotal() - callOutDuration.getUsed() <= 0) {
                numberOfVisits = "0";
            } else {
                numberOfVisits = "" + (callOutDuration.getTotal() - callOutDuration.getUsed());
            }

            String content = getString(com.talromex.hunan.cloud.all.R.string.use_time, numberOfVisits);
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpanStart = new ForegroundColorSpan(Color.parseColor("#01ac6a"));
            AbsoluteSizeSpan sizeSpanStart = new AbsoluteSizeSpan((int) getContext().getResources().getDimension(com.talromex.hunan.cloud.all.R.dimen.sp_14));
            // The span offsets assume the formatted use_time text begins with the available_time
            // text: if that prefix has 5 characters and the number is "70", color and size cover
            // indices 5 to 7, just the number.
            int start = getString(com.talromex.hunan.cloud.all.R.string.available_time).length();
            int end = start + numberOfVisits.length();
            spannableString.setSpan(colorSpanStart, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpanStart, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            useTime.setText(spannableString);
        } else if ("006".equals(callOutDuration.getRespCode())) {
            logoutWithError();
        } else if ("124".equals(callOutDuration.getRespCode())) {
            if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {
                showPermissionChangePopup();
            }
        } else {
            Toast.makeText(getActivity(), callOutDuration.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Code "000" writes the used and unused counts into the fenji_count text and saves the unused
     * count as a string in CloudPrefs; "006" logs out, and other codes toast the description.
     */
    @Override
    public void getExtPhoneAllocationInfo(ExtPhoneAllocationInfo extPhoneAllocationInfo) {//更新分机配置情况
        if ("000".equals(extPhoneAllocationInfo.getRespCode())) {
            distributeSituation.setText(getContext().getString(com.talromex.hunan.cloud.all.R.string.fenji_count, String.valueOf(extPhoneAllocationInfo.usedCount), String.valueOf(extPhoneAllocationInfo.unUsedCount)));
            CloudPrefs.setCountUnusedExtension(getContext(), String.valueOf(extPhoneAllocationInfo.unUsedCount));
        } else if ("006".equals(extPhoneAllocationInfo.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), extPhoneAllocationInfo.getRespDesc());
        }
    }


    /**
     * Any IntHolder posted on the bus reloads the extension counts; its value is ignored.
     */
    @Subscribe
    public void changeExtPhoneEvent(IntHolder change) {
        refreshData();
    }
}
