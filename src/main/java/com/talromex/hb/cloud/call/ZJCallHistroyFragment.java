/*
 * Hosts the call-history screen: a two-page ViewPager of CallHistoryListFragment instances (all
 * calls and failed calls), kept in step with a RadioGroup, plus a hidden dial pad. The dialed
 * number is held in phoneNumber and shown, space-grouped, in phoneNum. Setup is deferred:
 * onResume, setUserVisibleHint and onHiddenChanged all feed tryInitialize, which binds views and
 * builds presenters only once the fragment is both resumed and visible. SelectCallHistoryEvent and
 * CodeHolder events that arrive earlier are parked and replayed there. Calls go out by three
 * routes, zongji ("pbx"), fenji ("ext") and benji (the native dialer); the last choice is
 * persisted through CloudPrefs, and every presenter callback that checks codes sends "006" to
 * logoutWithError.
 */
package com.talromex.hb.cloud.call;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talromex.event.SelectCallHistoryEvent;
import com.talromex.event.CodeHolder;
import com.talromex.event.FlagHolder;
import com.talromex.event.DeptInfo;
import com.talromex.event.MissedCallReadEvent;
import com.talromex.event.TokenHolder;
import com.talromex.adapter.MyViewPagerAdapter;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BaseFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IStasticView;
import com.talromex.util.BadgeUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZJCallHistroyFragment extends BaseFragment implements IStasticView, ICallListView, ICallOutView, ICallSettingView {

    /**
     * Set once in tryInitialize. It is true only when the login user has corphb info with a
     * non-zero user type and isEncryptionPhoneInfo is true, and it decides whether a received
     * number is displayed in encrypted form.
     */
    private boolean encryptionPhoneEnabled;

    /**
     * Number being entered, kept in the grouped form from formatPhoneNumber; dial paths strip the
     * spaces first. While an encrypted number is displayed, this still holds the formatted plain
     * number and phoneNum holds the encrypted text.
     */
    String phoneNumber = "";

    /**
     * Non-empty only while a received number is displayed encrypted. Any keypress, delete, dial or
     * dial-pad close clears it. It travels with a call as the encrptyNumber extra or as DeptInfo
     * content.
     */
    String encryptedNumber = "";

    private LoginUser loginUser;

    private String callType;

    @BindView(R.id.ll_call_benji)
    LinearLayout llCallBenji;


    @BindView(R.id.all_app_call)
    RadioButton allAppCall;
    @BindView(R.id.miss_call)
    RadioButton missCall;
    @BindView(R.id.fenji)
    TextView fenji;

    @BindView(R.id.ll_delect_number)
    LinearLayout deleteLayout;

    /**
     * Created in tryInitialize and set to null in onDestroyView; reportCallEvent goes through it,
     * so statistics can only be sent between those two points.
     */
    StasticPresenter callPresenter;
    /**
     * Requests corphb transfer info; a "000" reply in getCorphbTransinfo is what opens the dial
     * pad.
     */
    CallSettingPresenter panPresenter;

    /**
     * Reread from CloudPrefs before each dial; only "callBack" and "online" lead placeCall to
     * place anything.
     */
    private String callWay;

    public static String TAG = ZJCallHistroyFragment.class.getSimpleName();


    @BindView(R.id.et_phone_num)
    TextView phoneNum;//电话号码
    @BindView(R.id.zj)
    TextView zj;//总机

    @BindView(R.id.ll_call_zongji)
    LinearLayout llCallZongji;


    /**
     * Created in the constructor so onViewCreated can register it for "unread_call_message" and
     * onDestroyView can unregister the same instance.
     */
    private UnReadCallMessageReceiver unreadReceiver;


    @BindView(R.id.new_miss_call)
    ImageView newMissCall;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ll_bohao)
    LinearLayout llBohao;//拨号盘和底部按钮的总布局
    @BindView(R.id.rl_choose_call)
    RelativeLayout rlChooseCall;//底部按钮布局
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_line_choose)
    View lineChoose;

    /**
     * Page 0 lists all calls and page 1 failed calls. Built only while viewPagerAdapter is null;
     * cleared and set to null in onDestroyView.
     */
    List<Fragment> pageFragments = new ArrayList<>();
    MyViewPagerAdapter viewPagerAdapter;

    Unbinder unbinder;
    @BindView(R.id.ll_open_pan)
    LinearLayout llOpenPan;
    @BindView(R.id.iv_change_call)
    ImageView changeCall;

    View rootView;

    /**
     * Hold a SelectCallHistoryEvent or CodeHolder that arrived while llBohao was still unbound;
     * tryInitialize replays each one and clears it. Only the latest event of each kind is kept.
     */
    SelectCallHistoryEvent pendingCallEvent;
    CodeHolder pendingNumberEvent;
    /**
     * Both stay empty until tryInitialize sets startTime to the current time and endTime to two
     * years earlier, in the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String startTime;
    private String endTime;

    /**
     * The login user is captured here, once per instance, so initViews and tryInitialize see the
     * user that was logged in when the fragment was built.
     */
    public ZJCallHistroyFragment() {
        loginUser = Global.getGlobal().getLoginUser();
        unreadReceiver = new UnReadCallMessageReceiver();
        startTime = "";
        endTime = "";
    }


    /**
     * Must run after ButterKnife.bind in tryInitialize, because every view field it touches is
     * null before then.
     */
    private void initViews() {
        String language = CloudPrefs.getLanguage(getContext());
        LinearLayout.LayoutParams leaderCallBtnZjText = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_90), ViewGroup.LayoutParams.WRAP_CONTENT);
        leaderCallBtnZjText.leftMargin = (int) getResources().getDimension(R.dimen.px10dp);
        leaderCallBtnZjText.rightMargin = (int) getResources().getDimension(R.dimen.px30dp);
        // A saved language of "english" gives the zj and fenji labels a fixed 90dp width with side
        // margins. When no language is saved, the device locale's language code is compared
        // against that same string instead.
        if (language != null) {
            if (language.equals("english")) {
                zj.setLayoutParams(leaderCallBtnZjText);
                fenji.setLayoutParams(leaderCallBtnZjText);
            }
        } else if (Locale.getDefault().getLanguage().equals("english")) {
            zj.setLayoutParams(leaderCallBtnZjText);
            fenji.setLayoutParams(leaderCallBtnZjText);
        }

        llBohao.setVisibility(View.GONE);//默认隐藏拨号盘与底部按钮

        // LayoutParams take pixels, so the 70 is raw px. Example: a 1920 px screen with a 60 px
        // status bar gives (1920 - 60) / 2 + 70 = 1000 px of pad height.
        llBohao.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (PhoneUtils.getScreenHeight(getActivity()) - PhoneUtils.getStatusBarHeight(getActivity())) / 2 + 70));//设置弹出框具体高度
        // Restores the route saved by setChangeCallType: the fenji and benji values each show
        // their own button, and anything else, including no saved value, shows zongji. Zongji is
        // hidden with INVISIBLE rather than GONE, so it keeps its place in the layout.
        if ("分机".equals(CloudPrefs.getChangeCallType(getActivity()))) {
            llCallFenji.setVisibility(View.VISIBLE);
            llCallZongji.setVisibility(View.INVISIBLE);
            llCallBenji.setVisibility(View.GONE);
        } else if ("本地".equals(CloudPrefs.getChangeCallType(getActivity()))) {
            llCallFenji.setVisibility(View.GONE);
            llCallZongji.setVisibility(View.INVISIBLE);
            llCallBenji.setVisibility(View.VISIBLE);
        } else {
            llCallFenji.setVisibility(View.GONE);
            llCallZongji.setVisibility(View.VISIBLE);
            llCallBenji.setVisibility(View.GONE);
        }

        // Users with forceAdmin equal to 1 do not get the delete-history entry or its separator
        // line.
        if (loginUser.getForceAdmin() == 1) {
            lineChoose.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        }
        // Switches the delete icon between the empty and non-empty drawables whenever the text
        // changes, including programmatic setText calls such as clearing after a dial.
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().trim().equals("")) {
                    ivDelete.setImageResource(R.drawable.ic_delect);
                } else {
                    ivDelete.setImageResource(R.drawable.ic_delete_keyboard);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Seeds phoneNumber from whatever the field shows at bind time, so deletes and appends
        // start from the displayed text.
        phoneNumber = phoneNum.getText().toString().trim();
        // The touch listener stops repeat deletion on ACTION_UP and the long-click listener starts
        // it. Because onLongClick returns false, the long click is not consumed, so the ordinary
        // iv_delete click can still fire on release.
        ivDelete.setOnTouchListener(new DeleteTouchListener());
        ivDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressing = true;
                longPressThread = new LongPressThread();
                longPressThread.start();
                return false;
            }
        });

    }

    //判断是否有长按删除事件
    private Thread longPressThread;
    /**
     * Loop flag for LongPressThread. A long click sets it, ACTION_UP clears it, and ACTION_MOVE
     * sets it again while a thread exists.
     */
    public boolean longPressing = false;
    /**
     * Each repeat tick either wipes an encrypted number whole or drops the last character of
     * phoneNumber, without regrouping. Example: "138 0013 8000" becomes "138 0013 800"; the next
     * appendDigit strips the spaces and regroups.
     */
    Handler longPressHandler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            if (!TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                if (!TextUtils.isEmpty(encryptedNumber)) {
                    encryptedNumber = "";
                    phoneNumber = "";
                    phoneNum.setText("");
                } else {
                    if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                        phoneNum.setText(phoneNumber);
                    }
                }
            }
        }
    };

    /**
     * 长按删除线程
     */
    class LongPressThread extends Thread {
        @Override
        public void run() {
            // Posts one delete tick every 200 ms while longPressing holds. interrupt() from
            // ACTION_UP cuts the sleep short, so that tick's message is skipped, the exception is
            // printed, and the loop then sees the cleared flag and ends.
            while (longPressing) {
                try {
                    sleep(200);
                    longPressHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * 长按屏幕事件监听
     */
    class DeleteTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_DOWN does nothing here, because the thread is started only by the long-click
            // callback.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//手指向下，说明长按开始
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//手指松开，说明长按结束
                if (longPressThread != null) {
                    longPressing = false;
                    longPressThread.interrupt();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {//手指移动，说明正在长按中
                if (longPressThread != null) {
                    longPressing = true;
                }
            }

            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // detection still runs.
            return false;
        }
    }

    /**
     * Shows the missed-call dot if pushes are pending, then links the RadioGroup and the ViewPager
     * both ways. The two-way updates settle because RadioGroup ignores check() on the already
     * checked id. Checking allAppCall before the listener is attached selects page 0 without any
     * callback.
     */
    private void setupListeners() {
        if (Global.getGlobal().getPushCount() > 0) {
            newMissCall.setVisibility(View.VISIBLE);
        }
        radioGroup.check(allAppCall.getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == allAppCall.getId()) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radioGroup.check(allAppCall.getId());
                } else if (position == 1) {
                    radioGroup.check(missCall.getId());
                    // Opening the failed-calls page counts as reading them: the event hides the
                    // dot, and the global push count and the launcher badge both drop to 0.
                    EventBus.getDefault().post(new MissedCallReadEvent());
                    Global.getGlobal().setPushCount(0);
                    BadgeUtil.setBadgeCount(0, getContext().getApplicationContext());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds two chained swaps, hide zongji then show fenji, and hide fenji then show zongji.
        // Each half scales both axes over 500 ms, and the hide half starts the show half from its
        // end callback.
        hideZongjiSet = new AnimatorSet();
        hideFenjiSet = new AnimatorSet();
        showZongjiSet = new AnimatorSet();
        showFenjiSet = new AnimatorSet();
        hideZongjiScaleX = ObjectAnimator.ofFloat(llCallZongji, "scaleX", 1.0F, 0.0F);
        hideZongjiScaleY = ObjectAnimator.ofFloat(llCallZongji, "scaleY", 1.0F, 0.0F);
        showZongjiScaleX = ObjectAnimator.ofFloat(llCallZongji, "scaleX", 0.0F, 1.0F);
        showZongjiScaleY = ObjectAnimator.ofFloat(llCallZongji, "scaleY", 0.0F, 1.0F);
        showFenjiScaleX = ObjectAnimator.ofFloat(llCallFenji, "scaleX", 0.0F, 1.0F);
        showFenjiScaleY = ObjectAnimator.ofFloat(llCallFenji, "scaleY", 0.0F, 1.0F);
        hideFenjiScaleX = ObjectAnimator.ofFloat(llCallFenji, "scaleX", 1.0F, 0.0F);
        hideFenjiScaleY = ObjectAnimator.ofFloat(llCallFenji, "scaleY", 1.0F, 0.0F);
        hideZongjiScaleX.setDuration(500);
        hideZongjiScaleY.setDuration(500);
        showZongjiScaleX.setDuration(500);
        showZongjiScaleY.setDuration(500);
        hideFenjiScaleX.setDuration(500);
        hideFenjiScaleY.setDuration(500);
        showFenjiScaleX.setDuration(500);
        showFenjiScaleY.setDuration(500);

        hideZongjiSet.play(hideZongjiScaleX).with(hideZongjiScaleY);
        showFenjiSet.play(showFenjiScaleX).with(showFenjiScaleY);
        // animating turns true when a hide half starts and false only when the following show half
        // ends, so it covers the whole swap.
        hideZongjiSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After its hide animation zongji becomes INVISIBLE and fenji becomes GONE, the
                // same visibility pairs initViews and the route switches use.
                llCallZongji.setVisibility(View.INVISIBLE);
                showFenjiSet.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        showFenjiSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        hideFenjiSet.play(hideFenjiScaleX).with(hideFenjiScaleY);
        showZongjiSet.play(showZongjiScaleX).with(showZongjiScaleY);
        hideFenjiSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llCallFenji.setVisibility(View.GONE);
                showZongjiSet.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        showZongjiSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });

    }

    boolean animating;
    AnimatorSet hideZongjiSet, hideFenjiSet, showZongjiSet, showFenjiSet;
    ValueAnimator hideZongjiScaleX, hideZongjiScaleY, showFenjiScaleX, showFenjiScaleY, showZongjiScaleX, showZongjiScaleY, hideFenjiScaleX, hideFenjiScaleY;


    /**
     * Gates the one-time setup. visibleToUser comes from setUserVisibleHint or onHiddenChanged, or
     * from isHidden() in onResume when no hint has been given. resumed becomes true on the first
     * onResume and is not cleared in this class.
     */
    private boolean initialized = false;
    private boolean visibleToUser = false;
    private boolean resumed = false;
    private boolean userHintSet = false;

    /**
     * Does nothing until a call finds the fragment both visible and resumed; that call performs
     * the whole setup, and initialized is never cleared in this class.
     */
    private void tryInitialize() {
        if (!initialized && visibleToUser && resumed) {
            initialized = true;
            // Binding comes first because every @BindView field is null until here. The llBohao
            // null checks in the EventBus handlers rely on this to tell whether the views are
            // ready.
            unbinder = ButterKnife.bind(this, rootView);

            startTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
            endTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractYears(new Date(System.currentTimeMillis()), 2));
            initViews();
            setupListeners();
            callPresenter = new StasticPresenter(this);
            panPresenter = new CallSettingPresenter(this);
            if (loginUser != null) {
                if (loginUser.getCorphbInfo() != null) {
                    if (loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo()) {
                        encryptionPhoneEnabled = true;
                    } else {
                        encryptionPhoneEnabled = false;
                    }
                } else {
                    encryptionPhoneEnabled = false;
                }
            } else {
                encryptionPhoneEnabled = false;
            }
            // While the dial pad is open, a touch on the pager closes it and is consumed, so the
            // list underneath does not react to that touch.
            viewPager.setOnTouchListener((v, event) -> {
                if (isDialPadVisible()) {
                    setDialPadVisible(false);
                    return true;
                }
                return false;
            });
            // getZongjiContactListError repeats this construction under the same null check, so
            // whichever path runs first builds the pages and the other does nothing.
            if (viewPagerAdapter == null) {
                CallHistoryListFragment callList = CallHistoryListFragment.newInstance(CallHistoryListFragment.callTypeCount);
                CallHistoryListFragment missesCall = CallHistoryListFragment.newInstance(CallHistoryListFragment.CALL_TYPE_FAILED);
                pageFragments.clear();
                pageFragments.add(callList);
                pageFragments.add(missesCall);
                viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), pageFragments);
                viewPagerAdapter.setFragments(pageFragments);
                viewPager.setAdapter(viewPagerAdapter);
            }
            // Replays events that arrived before binding: first opens the pad, then fills in a
            // pending number.
            if (pendingCallEvent != null) {
                pendingCallEvent = null;
                setDialPadVisible(true);
            }
            if (pendingNumberEvent != null) {
                String number = pendingNumberEvent.getCode();
                if (!TextUtils.isEmpty(number)) {
                    // phoneNumber keeps the formatted plain number even when the display shows the
                    // encrypted form.
                    phoneNumber = formatPhoneNumber(number);
                    if (encryptionPhoneEnabled && PhoneUtils.isEncryptedNumber(number)) {
                        encryptedNumber = PhoneUtils.encryptNumber(number);
                        phoneNum.setText(formatPhoneNumber(encryptedNumber));
                    } else {
                        encryptedNumber = "";
                        phoneNum.setText(formatPhoneNumber(number));
                    }
                    setDialPadVisible(true);
                }
                pendingNumberEvent = null;
            }
        }
    }

    public static ZJCallHistroyFragment newInstance() {
        ZJCallHistroyFragment fragment = new ZJCallHistroyFragment();
        return fragment;
    }

    /**
     * Chooses the path by the saved callback status. "callBack" starts CallShowActivity with the
     * number, route type and encrypted number as extras. "online" reports a directCall statistic
     * and posts a DeptInfo (type in remark, spaceless number in title, encrypted number in
     * content). Both paths then clear the entry. An empty status only shows the not-set toast, and
     * any other value does nothing.
     */
    public void placeCall(String caller, String type) {
        callWay = CloudPrefs.getCallbackStatus(getActivity());
        if (TextUtils.isEmpty(callWay)) {
            Toast.makeText(getActivity(), getString(R.string.call_way_no_set), Toast.LENGTH_SHORT).show();
        }
        if ("callBack".equals(callWay)) {
            Intent intent = new Intent(getActivity(), CallShowActivity.class);
            intent.putExtra("called", caller);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "callList");
            intent.putExtra("showNumberType", type);
            intent.putExtra("callName", "");
            intent.putExtra("encrptyNumber", encryptedNumber);
            startActivity(intent);
            encryptedNumber = "";
            phoneNumber = "";
            phoneNum.setText("");
        } else if ("online".equals(callWay)) {
            reportCallEvent("directCall");
            DeptInfo deptInfo = new DeptInfo();
            deptInfo.setRemark(type);
            deptInfo.setTitle(phoneNumber.replace(" ", ""));
            deptInfo.setContent(encryptedNumber);
            EventBus.getDefault().post(deptInfo);
            encryptedNumber = "";
            phoneNumber = "";
            phoneNum.setText("");
        }

    }

    /**
     * 按 "前缀 中间四位 末四位" 格式化号码
     */
    public String formatPhoneNumber(String number) {
        // Groups the number as prefix, four, four. Example: "13800138000" (11 chars) gives "138
        // 0013 8000". Six to eight chars split into prefix and last four, so "1234567" gives "123
        // 4567", and five or fewer come back unchanged. Existing spaces count toward the length,
        // so callers strip them first, and the input must not be null.
        int length = number.length();
        if (length > 8) {
            int lastStart = length - 4;
            String last = number.substring(lastStart, length);
            int middleStart = length - 8;
            String middle = number.substring(middleStart, lastStart);
            number = number.substring(0, middleStart) + " " + middle + " " + last;
        } else if (length > 5 && length <= 8) {
            int lastStart = length - 4;
            String last = number.substring(lastStart, length);
            number = number.substring(0, lastStart) + " " + last;
        }
        return number;
    }

    public boolean isDialPadVisible() {
        // Returns false before binding, because llBohao is still null then.
        return llBohao != null && llBohao.getVisibility() == View.VISIBLE;
    }

    public void setDialPadVisible(boolean show) {
        // Showing only puts the pad in place of the bottom buttons. Hiding also clears the typed
        // and the encrypted number. Before binding, both directions do nothing.
        if (show) {
            if (llBohao != null) {
                llBohao.setVisibility(View.VISIBLE);
                rlChooseCall.setVisibility(View.GONE);
            }
        } else {
            if (llBohao != null) {
                llBohao.setVisibility(View.GONE);
                rlChooseCall.setVisibility(View.VISIBLE);
                phoneNum.setText("");
                phoneNumber = "";
                if (!TextUtils.isEmpty(encryptedNumber)) {
                    encryptedNumber = "";
                }
            }
        }
    }

    public void appendDigit(String key) {
        // A keypress while an encrypted number is shown discards it and starts a new number from
        // that key.
        if (!TextUtils.isEmpty(encryptedNumber)) {
            encryptedNumber = "";
            phoneNumber = "";
            phoneNumber += key;
            phoneNumber = phoneNumber.replaceAll(" ", "");
            phoneNumber = formatPhoneNumber(phoneNumber);
            phoneNum.setText(phoneNumber);
        } else {
            // The 18-character limit counts the grouping spaces. A 15-digit entry formats to 17
            // chars and accepts one more digit; at 16 digits the text is 18 chars and further keys
            // are ignored. Example: "138 0013 800" + "0" gives "13800138000", which regroups to
            // "138 0013 8000".
            if (phoneNumber.length() < 18) {
                phoneNumber += key;
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneNumber = formatPhoneNumber(phoneNumber);
                phoneNum.setText(phoneNumber);
            }
        }
    }

    /**
     * 提示时长无权限弹出窗
     */
    public void showDurationPermissionDialog() {
        // Shows a modal popup over the activity dimmed to 0.4 alpha. The confirm button removes
        // the dismiss listener, dismisses the window and calls exitToLogin once; any other
        // dismissal restores the alpha and calls exitToLogin through the listener.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        final PopupWindow window = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setTouchable(true);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            OptionPopup.setBackgroundAlpha(1f, requireActivity());
            window.setOnDismissListener(null);
            window.dismiss();
            exitToLogin();
        });
        ((TextView) contentView.findViewById(R.id.tv_confirm_content)).setText(getString(R.string.duration_permission_change));
        ((TextView) contentView.findViewById(R.id.title)).setText(getString(R.string.warm_notification));
        window.setOnDismissListener(() -> {
            OptionPopup.setBackgroundAlpha(1f, requireActivity());
            exitToLogin();
        });
        OptionPopup.setBackgroundAlpha(0.4f, requireActivity());
        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * 暂无可用呼叫时长弹出窗
     */
    public void showNoCallUseTimeDialog() {
        // Uses the same popup layout, but closing it only restores the background alpha, so the
        // user stays on this screen.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        final PopupWindow window = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            OptionPopup.setBackgroundAlpha(1f, requireActivity());
            window.dismiss();
        });
        ((TextView) contentView.findViewById(R.id.tv_confirm_content)).setText(getString(R.string.no_call_use_time));
        ((TextView) contentView.findViewById(R.id.title)).setText(getString(R.string.warm_notification));
        window.setOnDismissListener(() -> OptionPopup.setBackgroundAlpha(1f, requireActivity()));
        OptionPopup.setBackgroundAlpha(0.4f, requireActivity());
        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * While an encrypted number is shown, phoneNumber keeps the value set when that number arrived;
     * otherwise the field text is used.
     */
    private void readPhoneNumber() {
        if (TextUtils.isEmpty(encryptedNumber)) {
            phoneNumber = phoneNum.getText().toString().trim();
        }
    }

    /**
     * 电话拨打路线
     *
     * @param exten 电话
     */

    public void confirmCall(String exten) {
        // Returns early without an attached activity. Otherwise CallTypeDialog offers three
        // actions, zongji, fenji and benji, and each one takes the number through readPhoneNumber
        // rather than using the exten passed in.
        if (getActivity() == null) {
            return;
        }
        CallTypeDialog.getLazyInstance().showDialog(getActivity(), getString(R.string.call_space) + exten, null, () -> {

            readPhoneNumber();
            callWay = CloudPrefs.getCallbackStatus(getActivity());
            callType = "pbx";
            // If the SDK user is not logged in and the status is online, the call is posted
            // directly as a DeptInfo instead of going through placeCall, so no directCall
            // statistic is reported. Both branches save zongji as the route first.
            if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) {
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim().replace(" ", ""))) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                    return;
                }
                llCallFenji.setVisibility(View.GONE);
                llCallBenji.setVisibility(View.GONE);
                llCallZongji.setVisibility(View.VISIBLE);
                CloudPrefs.setChangeCallType(getContext(), "总机");
                LogUtil.logDebug("未注册", "未注册");
                DeptInfo deptInfo = new DeptInfo();
                deptInfo.setRemark(callType);
                deptInfo.setTitle(phoneNumber.replace(" ", ""));
                deptInfo.setContent(encryptedNumber);
                EventBus.getDefault().post(deptInfo);
                phoneNumber = "";
                encryptedNumber = "";
                phoneNum.setText("");

            } else {
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    llCallFenji.setVisibility(View.GONE);
                    llCallBenji.setVisibility(View.GONE);
                    llCallZongji.setVisibility(View.VISIBLE);
                    CloudPrefs.setChangeCallType(getContext(), "总机");
                    placeCall(phoneNumber.replaceAll(" ", ""), "pbx");
                }
            }

        }, () -> {

            readPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                // Fenji shows its button, hides zongji with INVISIBLE, and saves the fenji route
                // before dialing with type "ext".
                llCallFenji.setVisibility(View.VISIBLE);
                llCallBenji.setVisibility(View.GONE);
                llCallZongji.setVisibility(View.INVISIBLE);
                CloudPrefs.setChangeCallType(getContext(), "分机");
                placeCall(phoneNumber.replaceAll(" ", ""), "ext");
            }
        }, () -> {
            // The benji route requests CALL_PHONE, and PhoneCallPermissionCallback, given this
            // fragment and the number, handles the result.
            readPhoneNumber();
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            XXPermissions.with(getActivity())
                    .permission(permissions)
                    .request(new PhoneCallPermissionCallback(this, phoneNumber));
        });
    }

    /**
     * 上报呼叫事件类型 统计接口
     */
    public void reportCallEvent (String callType){
        // Passes the event name (for example "directCall" or "localCall") to callPresenter, which
        // must already exist; see the callPresenter field.
        callPresenter.getStasticFromFragment(callType);
    }

    /**
     * 直接拨打电话 不需要确认页
     */
    public void callDirectly(){
        // The number comes from readPhoneNumber. The rest mirrors confirmCall's zongji action,
        // except that the saved route is left unchanged.
        callType = "pbx";
        readPhoneNumber();
        callWay = CloudPrefs.getCallbackStatus(getActivity());
        if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) {
            if (TextUtils.isEmpty(phoneNumber.replace(" ", ""))) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                return;
            }
            LogUtil.logDebug("未注册", "未注册");
            DeptInfo deptInfo = new DeptInfo();
            deptInfo.setRemark(callType);
            deptInfo.setTitle(phoneNumber.replace(" ", ""));
            deptInfo.setContent(encryptedNumber);
            EventBus.getDefault().post(deptInfo);
            encryptedNumber = "";
            phoneNumber = "";
            phoneNum.setText("");
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                placeCall(phoneNumber.replaceAll(" ", ""), "pbx");
            }
        }
    }

    @Override
    public void error(String message) {
        // An empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), message);
        }

    }

    @Override
    public void applyExtendTime(BaseBean bean) {

    }

    @Override
    public void cancelExtendApply(BaseBean bean) {

    }

    @Override
    public void getApplyList(ApplyList info) {

    }

    @Override
    public void setTransferNumber(BaseBean bean) {

    }

    @Override
    public void setTransferType(BaseBean bean) {

    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo bean) {
        // "000" opens the dial pad, "006" logs out, and any other code shows the server's
        // description.
        if ("000".equals(bean.getRespCode())) {
            setDialPadVisible(true);
        } else if ("006".equals(bean.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), bean.getRespDesc());
        }

    }

    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage bean) {

    }

    @Override
    public void callOutDuration(CallOutDuration bean) {
        if ("000".equals(bean.getRespCode())) {
            // Remaining time is total minus used; for example, total 100 and used 100 give 0,
            // which shows the no-time popup. Otherwise the route held in callType chooses between
            // callDirectly and a fenji placeCall. Code "124" shows the permission popup, which
            // ends in exitToLogin.
            if (bean.getTotal() - bean.getUsed() <= 0) {
                showNoCallUseTimeDialog();
            } else {
                if (callType.equals("pbx")) {
                    callDirectly();
                } else if (callType.equals("ext")) {
                    placeCall(phoneNumber.replaceAll(" ", ""), "ext");
                }
            }
        } else if ("006".equals(bean.getRespCode())) {
            logoutWithError();
        } else if ("124".equals(bean.getRespCode())) {
            showDurationPermissionDialog();
        } else {
            Toast.makeText(getActivity(), bean.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCallList(CallList bean) {
        // Only a non-empty list resets the bottom area, showing the buttons and hiding the pad; a
        // null or empty list changes nothing.
        if ("000".equals(bean.getRespCode())) {
            if (bean.getCallList() != null) {
                if (bean.getCallList().size() > 0) {
                    rlChooseCall.setVisibility(View.VISIBLE);
                    llBohao.setVisibility(View.GONE);
                }
            }
        } else if ("006".equals(bean.getRespCode())) {
            logoutWithError();
        } else {
            Toast.makeText(getActivity(), bean.getRespDesc(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember bean) {

        if ("000".equals(bean.getRespCode())) {

        } else if ("006".equals(bean.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), bean.getRespDesc());
        }
    }

    @Override
    public void getZongjiContactListError() {
        // Builds the same two pages as tryInitialize when no adapter exists yet; once an adapter
        // exists, this does nothing.
        if (viewPagerAdapter == null) {
            CallHistoryListFragment callList = CallHistoryListFragment.newInstance(CallHistoryListFragment.callTypeCount);
            CallHistoryListFragment missesCall = CallHistoryListFragment.newInstance(CallHistoryListFragment.CALL_TYPE_FAILED);
            pageFragments.clear();
            pageFragments.add(callList);
            pageFragments.add(missesCall);
            viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), pageFragments);
            viewPagerAdapter.setFragments(pageFragments);
            viewPager.setAdapter(viewPagerAdapter);
        }

    }

    @Override
    public void getCallBackStatus(CallBackStatus bean) {

    }

    @Override
    public void changeUserStatus(BaseBean bean) {

    }

    @Override
    public void getCallBackNum(CallBackNum bean) {

    }

    @Override
    public void setCallBackNum(BaseBean bean) {

    }

    @Override
    public void setCallbackNumberType(BaseBean bean) {

    }

    @Override
    public void getCallBackNumberList(CallBackNumList bean) {

    }

    @Override
    public void addCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void editCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void deleteCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void deleteCallList(BaseBean bean) {

    }

    @Override
    public void stastic(BaseBean data) {
        // Success is silent; only failures are shown, and "006" triggers logout.
        if (!data.getRespCode().equals("000")) {
            if (data.getRespCode().equals("006")) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getActivity(), data.getRespDesc());
            }
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. Binding waits for tryInitialize, which uses rootView, and
        // rootView also anchors the popups.
        rootView = inflater.inflate(R.layout.fragment_app_call_history, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes the per-view setup: unbinds the views, drops the page list and callPresenter, and
        // unregisters the receiver and EventBus that onViewCreated registered.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (pageFragments != null) {
            pageFragments.clear();
            pageFragments = null;
        }
        callPresenter = null;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unreadReceiver);
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration happens per view, so events can arrive before tryInitialize has bound
        // anything; the dial-pad handlers check llBohao for that reason.
        super.onViewCreated(view, savedInstanceState);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unreadReceiver, new IntentFilter("unread_call_message"));
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.ll_call_fenji)
    LinearLayout llCallFenji;

    @Subscribe
    public void onEventMainThread(MissedCallReadEvent event) {
        // onPageSelected posts this event when the failed-calls page opens.
        if (newMissCall.getVisibility() == View.VISIBLE) {
            newMissCall.setVisibility(View.GONE);
        }
    }

    /**
     * Keypad keys append their character. The three route buttons dial by their route, iv_delete
     * removes one character, ll_open_pan asks for transfer info, and iv_change_call either cycles
     * the saved route or opens confirmCall when a number is entered.
     */
    @OnClick({R.id.iv_delete, R.id.ll_text_1, R.id.ll_text_2, R.id.ll_text_3, R.id.ll_text_4
            , R.id.ll_text_5, R.id.ll_text_6, R.id.ll_text_7, R.id.ll_text_8
            , R.id.ll_text_9, R.id.ll_text_0, R.id.ll_text_star, R.id.ll_text_well,
            R.id.iv_call_close, R.id.ll_call_zongji, R.id.ll_call_fenji,
            R.id.ll_delect_number, R.id.ll_open_pan, R.id.ll_call_benji,
            R.id.iv_change_call, R.id.ll_bohao
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_text_0) {
            appendDigit("0");
        } else if (view.getId() == R.id.ll_text_1) {
            appendDigit("1");
        } else if (view.getId() == R.id.ll_text_2) {
            appendDigit("2");
        } else if (view.getId() == R.id.ll_text_3) {
            appendDigit("3");
        } else if (view.getId() == R.id.ll_text_4) {
            appendDigit("4");
        } else if (view.getId() == R.id.ll_text_5) {
            appendDigit("5");
        } else if (view.getId() == R.id.ll_text_6) {
            appendDigit("6");
        } else if (view.getId() == R.id.ll_text_7) {
            appendDigit("7");
        } else if (view.getId() == R.id.ll_text_8) {
            appendDigit("8");
        } else if (view.getId() == R.id.ll_text_9) {
            appendDigit("9");
        } else if (view.getId() == R.id.ll_text_star) {
            appendDigit("*");
        } else if (view.getId() == R.id.ll_text_well) {
            appendDigit("#");
        } else if (view.getId() == R.id.ll_call_benji) {
            // The number is captured before the permission request. The saved route becomes benji
            // only after permission is granted and the number is non-empty, and the call is placed
            // through CallTypeDialog.dial with spaces removed.
            readPhoneNumber();
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            XXPermissions.with(getActivity())
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean never) {
                            if (never) {
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            } else {
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                            }
                        }

                        @Override
                        public void onGranted(List<String> list, boolean all) {
                            if (TextUtils.isEmpty(phoneNumber)) {
                                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                            } else {
                                llCallFenji.setVisibility(View.GONE);
                                llCallBenji.setVisibility(View.VISIBLE);
                                llCallZongji.setVisibility(View.INVISIBLE);
                                CloudPrefs.setChangeCallType(getContext(), "本地");
                                reportCallEvent("localCall");
                                CallTypeDialog.getLazyInstance().dial(getContext(), phoneNumber.replace(" ", ""));
                            }
                        }
                    });
        } else if (view.getId() == R.id.iv_call_close) {
            setDialPadVisible(false);
        } else if (view.getId() == R.id.ll_call_zongji) {
           callDirectly();
        } else if (view.getId() == R.id.ll_call_fenji) {
             // The number comes from the same place as in callDirectly. Unlike confirmCall's fenji
             // action, this path does not change the saved route.
             readPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                placeCall(phoneNumber.replaceAll(" ", ""), "ext");
            }
        } else if (view.getId() == R.id.iv_delete) {
            // An empty field only resets phoneNumber, and an encrypted display is cleared whole.
            // Otherwise one trailing character goes without regrouping, so "138 0013 8000" becomes
            // "138 0013 800".
            if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                phoneNumber = "";
            } else {
                if (!TextUtils.isEmpty(encryptedNumber)) {
                    encryptedNumber = "";
                    phoneNumber = "";
                    phoneNum.setText("");
                } else {
                    if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                        phoneNum.setText(phoneNumber);
                    }
                }
            }
        } else if (view.getId() == R.id.ll_open_pan) {
            // The pad does not open here; getCorphbTransinfo opens it when the reply code is
            // "000".
            panPresenter.loadCorphbTransInfo();
        } else if (view.getId() == R.id.ll_delect_number) {
            startActivity(new Intent(getActivity(), DeleteCallListActivity.class));
        } else if (view.getId() == R.id.iv_change_call) {
            // With no number entered, each tap moves the saved route fenji → benji → zongji →
            // fenji. An unset or unknown value counts as zongji and moves to fenji.
            if (TextUtils.isEmpty(phoneNumber)) {
                String changeType = CloudPrefs.getChangeCallType(getContext());
                if ("分机".equals(changeType)) {
                    llCallFenji.setVisibility(View.GONE);
                    llCallZongji.setVisibility(View.INVISIBLE);
                    llCallBenji.setVisibility(View.VISIBLE);
                    CloudPrefs.setChangeCallType(getActivity(), "本地");
                } else if ("本地".equals(changeType)) {
                    llCallZongji.setVisibility(View.VISIBLE);
                    llCallFenji.setVisibility(View.GONE);
                    llCallBenji.setVisibility(View.GONE);
                    CloudPrefs.setChangeCallType(getActivity(), "总机");
                } else {
                    llCallZongji.setVisibility(View.INVISIBLE);
                    llCallFenji.setVisibility(View.VISIBLE);
                    llCallBenji.setVisibility(View.GONE);
                    CloudPrefs.setChangeCallType(getActivity(), "分机");
                }

            } else {
                // With a number entered, the icon opens the route picker instead of cycling
                // routes.
                confirmCall(phoneNum.getText().toString().trim());
            }

        }

    }

    /**
     * Records visibility and marks that a hint has been given, so onResume no longer derives
     * visibility from isHidden().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        this.visibleToUser = isVisibleToUser;
        this.userHintSet = true;
        tryInitialize();
    }

    /**
     * Updates visibility from show and hide transactions whether or not a hint was given earlier.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo(TAG, "onHiddenChanged: " + hidden + " " + this);
        this.visibleToUser = !hidden;
        tryInitialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Often this is the call that completes setup: a fragment shown without hints becomes
        // visible here through !isHidden().
        this.resumed = true;
        if (!userHintSet) {
            this.visibleToUser = !isHidden();
        }
        tryInitialize();
    }


    /**
     * Shows the missed-call dot for the unread_call_message action; it only receives while
     * registered between onViewCreated and onDestroyView. Before tryInitialize has bound the views,
     * the dot waits for setupListeners, which shows it from the push count.
     */
    public class UnReadCallMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("unread_call_message".equals(action)) {
                if (newMissCall != null && newMissCall.getVisibility() == View.GONE) {
                    newMissCall.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FlagHolder flagHolder) {
        flagHolder.isFlag();
    }

    @Subscribe
    public void onEventMainThread(TokenHolder tokenHolder) {
        // Fills the entry the same way CodeHolder does, but nothing is queued here, so views and
        // panPresenter must already exist. A null token leaves the entry unchanged but still
        // requests transfer info, and the pad opens only on a "000" reply.
        String number = tokenHolder.getToken();
        if (number != null) {
            phoneNumber = formatPhoneNumber(number);
            if (encryptionPhoneEnabled && PhoneUtils.isEncryptedNumber(number)) {
                encryptedNumber = PhoneUtils.encryptNumber(number);
                phoneNum.setText(formatPhoneNumber(encryptedNumber));
            } else {
                encryptedNumber = "";
                phoneNum.setText(formatPhoneNumber(number));
            }
        }
        panPresenter.loadCorphbTransInfo();
    }


    @Subscribe
    public void onEventMainThread(SelectCallHistoryEvent event) {
        // Before binding, the event is parked and setup is attempted; if the fragment is not yet
        // visible and resumed, it stays pending until a later lifecycle call.
        if (llBohao != null) {
            setDialPadVisible(true);
        } else {
            pendingCallEvent = event;
            tryInitialize();
        }
    }

    @Subscribe
    public void onEventMainThread(CodeHolder codeHolder) {
        // Once bound, a non-empty number fills the entry and opens the pad, and an empty one is
        // ignored. Before binding, the holder is parked, replacing any earlier one, and setup is
        // attempted.
        if (llBohao != null) {
            String number = codeHolder.getCode();
            if (!TextUtils.isEmpty(number)) {
                phoneNumber = formatPhoneNumber(number);
                if (encryptionPhoneEnabled && PhoneUtils.isEncryptedNumber(number)) {
                    encryptedNumber = PhoneUtils.encryptNumber(number);
                    phoneNum.setText(formatPhoneNumber(encryptedNumber));
                } else {
                    encryptedNumber = "";
                    phoneNum.setText(formatPhoneNumber(number));
                }
                setDialPadVisible(true);
            }
        } else {
            pendingNumberEvent = codeHolder;
            tryInitialize();
        }
    }

}
