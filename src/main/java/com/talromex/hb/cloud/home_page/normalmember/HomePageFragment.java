/*
 * Shows a normal member's home page with a call-out time panel whose remaining minutes come from a
 * CallOutPresenter. Visibility arrives through setUserVisibleHint or onHiddenChanged, and onResume
 * marks the fragment resumed. Each of these calls initCallOutViews, whose setup runs once per created view, only
 * when the fragment is both visible and resumed. That setup creates the presenter. Later
 * RefreshDurationEvent posts make refreshDuration request durations, which come back into
 * callOutDuration to update the text or react to the response code. ButterKnife binding and
 * EventBus registration happen in onCreateView and are released in onDestroyView.
 */
package com.talromex.hb.cloud.home_page.normalmember;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.event.RefreshDurationEvent;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.NormalMemberCallOutTimeActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallOutView;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.ToastUtil;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePageFragment extends BaseFragment implements ICallOutView {


    public static String TAG = HomePageFragment.class.getSimpleName();
    @BindView(R.id.iv_call_out_time)
    ImageView ivCallOutTime;
    @BindView(R.id.close)
    RelativeLayout close;
    @BindView(R.id.detail)
    RelativeLayout detail;
    @BindView(R.id.rl_call_out)
    RelativeLayout rlCallOut;
    @BindView(R.id.use_time)
    TextView useTime;
    @BindView(R.id.rl_call_limit)
    RelativeLayout rlCallLimit;
    CallOutPresenter presenter;
    /**
     * Captured once when the fragment is constructed; the duration methods read this snapshot,
     * while initCallOutViews reads the current user from Global each time.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    private MainActivity mainActivity;
    private View rootView;
    // 是否初始化
    private boolean initialized = false;
    private boolean visible = false;
    private boolean resumed = false;
    /**
     * Becomes true once setUserVisibleHint is called; from then on onResume leaves visible alone
     * instead of deriving it from isHidden, so the hint wins.
     */
    private boolean userVisibleHintSet = false;

    public static HomePageFragment newInstance() {
        HomePageFragment homePageFragment = new HomePageFragment();
        return homePageFragment;
    }

    private void initCallOutViews() {
        // 当初始化未被执行、HomePageFragment处于展示状态且onResume方法已被调用时，执行初始化操作
        if (!initialized && visible && resumed) {
            // 标记初始化方法仅执行一次
            initialized = true;
            // With a permission object, the icon is shown only when call-out duration is enabled
            // and otherwise keeps its layout visibility; with no permission object it is hidden.
            if (Global.getGlobal().getLoginUser().getPermission() != null) {
                // 查看话费查询菜单权限仅当权限开关打开时生效
                if (Global.getGlobal().getLoginUser().getPermission().isCallOutDuration()) {
                    ivCallOutTime.setVisibility(View.VISIBLE);
                }
            } else {
                ivCallOutTime.setVisibility(View.GONE);
            }

            // Replaces the limit panel's layout params outright, so any rules from the layout file
            // are dropped and the panel sits at the parent's bottom with a 250 pixel margin.
            if (loginUser.isAsrRecognition()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = 250;
                rlCallLimit.setLayoutParams(layoutParams);
            }
            presenter = new CallOutPresenter(this);
        }
    }


    public void refreshDuration() {
        // The presenter is created only in initCallOutViews, so nothing is requested until that
        // setup has run; with no permission object nothing is requested.
        if (loginUser.getPermission() != null && presenter != null) {
            presenter.getCallOutDurationFromFragment();
        }
    }


    public void showPermissionChangePopup() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        // Outside touches are disabled, so the popup closes through the confirm button or a
        // dismiss; both paths restore the background alpha and call exitToLogin.
        final PopupWindow popup = new PopupWindow(v, (int) (getResources().getDimension(R.dimen.dp_230)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        TextView content = v.findViewById(R.id.tv_confirm_content);
        content.setText(getString(R.string.duration_permission_change));
        TextView second = v.findViewById(R.id.title);
        second.setText(getString(R.string.warm_notification));
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                popup.setOnDismissListener(null);
                popup.dismiss();
                exitToLogin();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                exitToLogin();
            }
        });
        // Dims the host window to 40% while the popup shows; requireNonNull throws if the fragment
        // has no activity.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        popup.showAtLocation(rootView, 17, 0, 0);
    }

    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        // Only "000" updates the text; "006" logs out, "124" shows the popup only while the user
        // still holds the duration permission, and any other code toasts the server's description.
        if ("000".equals(callOutDuration.getRespCode())) {
            // A missing permission object counts as allowed here; a present one with the duration
            // flag off means the permission changed, so the popup is shown instead.
            if (loginUser.getPermission() == null || loginUser.getPermission().isCallOutDuration()) {
                String availableTime = null;
                // Remaining time is total minus used, floored at zero: total 120 and used 30 give
                // "90", total 50 and used 60 give "0".
                if (callOutDuration.getTotal() - callOutDuration.getUsed() <= 0) {
                    availableTime = "0";
                } else {
                    availableTime = "" + (callOutDuration.getTotal() - callOutDuration.getUsed());
                }
                SpannableString spanString = new SpannableString(getString(R.string.use_time, availableTime));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#01ac6a"));
                int spanSize = (int) getContext().getResources().getDimension(R.dimen.sp_14);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(spanSize);
                // The highlight starts after the available_time text, so use_time's formatted text
                // must begin with exactly that text; for "90" the green 14sp spans cover the two
                // characters after it.
                int start = getString(R.string.available_time).length();
                spanString.setSpan(span, start, start + availableTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(absoluteSizeSpan, start, start + availableTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                useTime.setText(spanString);
            } else {
                showPermissionChangePopup();
            }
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

    @Override
    public void error(String error) {
        // Null or empty errors fall back to the generic network error string.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), error);
        }
    }

    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {
    }

    @Override
    public void applyExtendTime(BaseBean baseBean) {

    }

    @Override
    public void cancelExtendApply(BaseBean baseBean) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each created view must be destroyed before the next one is created.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds the kept root view again and immediately unbinds it, which leaves the bound view
        // fields null.
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        initialized = false;
        resumed = false;
    }

    @Subscribe
    public void onEventMainThread(RefreshDurationEvent refreshDurationEvent) {
        refreshDuration();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        this.visible = !hidden;
        initCallOutViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Until a hint arrives, visibility comes from the hidden state, which covers a fragment
        // that never receives setUserVisibleHint.
        if (!userVisibleHintSet) {
            this.visible = !isHidden();
        }
        initCallOutViews();
    }

    @OnClick({R.id.tv_tip_call, R.id.tv_call_now, R.id.iv_call_out_time, R.id.close, R.id.detail})
    public void onViewClicked(View view) {
        // The icon and the panel swap visibility: tapping the icon opens the panel, and close
        // restores the icon. tv_tip_call also reaches this method but matches no case, so it does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_call_out_time:
                ivCallOutTime.setVisibility(View.GONE);
                rlCallOut.setVisibility(View.VISIBLE);
                break;
            case R.id.close:
                ivCallOutTime.setVisibility(View.VISIBLE);
                rlCallOut.setVisibility(View.GONE);
                break;
            case R.id.detail:
                startActivity(new Intent(getContext(), NormalMemberCallOutTimeActivity.class));
                break;
            case R.id.tv_call_now:
                if (this.mainActivity != null) {
                    this.mainActivity.showCallHistoryTab();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        this.visible = isVisibleToUser;
        this.userVisibleHintSet = true;
        initCallOutViews(); // 当fragment可见后进行初始化
    }
}
