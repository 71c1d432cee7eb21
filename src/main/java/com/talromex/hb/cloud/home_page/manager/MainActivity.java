/*
 * Runs the signed-in user's main screen. It has a ViewPager of tab fragments switched by a bottom
 * button bar, plus system overlay windows for incoming calls, outgoing calls, a minimized call bar
 * and a network-error banner. onCreate sends users without a session to LoginActivity, then builds
 * tabs, inflates overlays, registers receivers and EventBus, and runs a permission flow
 * (auto-start dialog, runtime permissions, overlay permission) that leads to a SIP login through
 * JaltatiaClient. Incoming calls arrive as CallWrapperHolder events and outgoing ones as DeptInfo
 * events; the two call listeners add and remove overlays through one shared windowParams.
 * Presenter callbacks handle callback status, callee info and ASR credentials, and response code
 * "006" always logs out.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.greendao.gen.CorphInfoBeanDao;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.jauker.widget.BadgeView;
import com.library.utils.AppManager;
import com.library.utils.AutoStartUtils;
import com.library.widget.CircleImageView;
import com.talromex.event.CallHistorySelectedEvent;
import com.talromex.event.CallWrapperHolder;
import com.talromex.event.CodeHolder;
import com.talromex.event.ContactsSelectedEvent;
import com.talromex.event.DeptInfo;
import com.talromex.event.EnabledFlag;
import com.talromex.event.FinishMainEvent;
import com.talromex.event.FlagHolder;
import com.talromex.event.HomeSelectedEvent;
import com.talromex.event.ManageSelectedEvent;
import com.talromex.event.ConferenceRefreshEvent;
import com.talromex.event.MeetingSelectedEvent;
import com.talromex.event.MissedCallReadEvent;
import com.talromex.event.PermissionGrantedEvent;
import com.talromex.event.SelectCallHistoryEvent;
import com.talromex.event.SipLoginFailedEvent;
import com.talromex.event.StartChatAudioEvent;
import com.talromex.event.NetMeetingEvent;
import com.talromex.event.SearchResultListEvent;
import com.talromex.event.TitleHolder;
import com.talromex.event.VisibilityFlag;
import com.talromex.adapter.MyViewPagerAdapter;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.CallWrapper;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.OnLoginListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.listener.BaseViewListener;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.presenter.AsrParamsPresenter;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AsrParams;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.attend.ChatAudioActivity;
import com.talromex.hb.cloud.attend.MeetingFragment;
import com.talromex.hb.cloud.call.ZJCallHistroyFragment;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.hb.cloud.contacts.ContactsFragment;
import com.talromex.hb.cloud.home_page.AsrAudioTransFromWordActivity;
import com.talromex.hb.cloud.home_page.normalmember.HomePageFragment;
import com.talromex.hb.cloud.me.PersonalSettingFragment;
import com.talromex.hb.cloud.me.SettingHelpActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.http.ApiUrls;
import com.talromex.http.DesCipher;
import com.talromex.http.WebSocketMessenger;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IGetAsrParamsView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.receiver.OnePixelReceiver;
import com.talromex.util.CommonUtils2;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ContactUtils;
import com.talromex.util.InputUtil;
import com.talromex.util.KeyboardHeightWatcher;
import com.talromex.util.LogUtil;
import com.talromex.util.NetworkQualityMonitor;
import com.talromex.util.PhoneUtils;
import com.talromex.util.RomUtil;
import com.talromex.util.StatusBarUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.LinkSpan;
import com.talromex.view.ZQRoundOvalImageView;
import com.yunqu.modules_basic.handler.ActivityHandler;
import overlay.permission.util.CallPermissionChecker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view interfaces so the CallSettingPresenter, AsrParamsPresenter and
 * PersonInfoPresenter created here report back to this activity. It also implements
 * NetworkQualityMonitor's listener so call-quality levels drive the signal bars in whichever call
 * overlay is showing.
 */
public class MainActivity extends BaseFragmentActivity implements BaseViewListener, IGetAsrParamsView
        , IPersonInfoView, ICallSettingView, NetworkQualityMonitor.SpeedLevelListener {
    /**
     * Log tag used by the delayed login retry; other SIP logs in this class use the fixed tag
     * "ccc".
     */
    private static String TAG = "MainActivity";
    private ViewPager pager;
    ZQRoundOvalImageView avatarBg;
    CircleImageView avatarView;
    TextView comingNameText;
    TextView comingNumberText;
    TextView callTimeText;
    TextView callTipText;
    ImageView ignoreIcon;
    LinearLayout ignoreLayout;
    ImageView handOnIcon;
    LinearLayout handOnLayout;
    ImageView handFreeIcon;
    TextView handFreeText;
    RelativeLayout handFreeLayout;
    ImageView dialPadIcon;
    LinearLayout dialPadLayout;
    ImageView handUpIcon;
    RelativeLayout acceptCallLayout;
    LinearLayout ipCallDialLayout;
    ImageView backIcon;
    RelativeLayout key1Row,key2Row,key3Row,key4Row,
            key5Row,key6Row,key7Row,key8Row,key9Row,keyStarRow,
            key0Row,keyHashRow;
    TableLayout keyboardTable;
    LinearLayout standardLayout;
    TextView comingMuteText;
    TextView comingHandFreeText;
    TextView comingDialText;
    TextView badNetAfterCallText;
    TextView badNetBeforeCallText;
    TextView comingSignalOne;
    TextView comingSignalTwo;
    TextView comingSignalThree;
    TextView comingSignalFour;
    TextView comingSignalFive;
    ConstraintLayout signalLayout;
    private View outCallView;
    @BindView(R.id.out_call_layout) ConstraintLayout outCallLayout;
    @BindView(R.id.extra_layout) ConstraintLayout extraLayout;
    @BindView(R.id.out_call_mute) TextView outCallMute;
    @BindView(R.id.silence) ImageView silence;
    @BindView(R.id.bad_network_after_call) TextView badNetACall;
    @BindView(R.id.bad_network_before_call) TextView badNetBCall;
    @BindView(R.id.number_pad) ImageView numberPad;
    @BindView(R.id.out_call_hf) TextView outCallHf;
    @BindView(R.id.back_out_call) TextView backOutCall;
    @BindView(R.id.call_back) ConstraintLayout callBack;
    @BindView(R.id.out_call_name) TextView outCallName;
    @BindView(R.id.out_call_time) TextView outCallTime;
    @BindView(R.id.out_call_dial) TextView outCallDial;
    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.out_call_out) ConstraintLayout outCallOut;
    @BindView(R.id.out_call_in) ConstraintLayout outCallIn;
    @BindView(R.id.tv_out_call_number)  TextView tvOutCallNumber;
    @BindView(R.id.extra_call_press) TextView extraCallPress;
    @BindView(R.id.c_standard) ConstraintLayout standardFunLayout;
    @BindView(R.id.back_call_select) ConstraintLayout backCallSelect;
    @BindView(R.id.call_back_layout) ConstraintLayout callBackLayout;
    @BindView(R.id.set_tip) TextView setSucTip;
    @BindView(R.id.one_signal) TextView oneSignal;
    @BindView(R.id.two_signal) TextView twoSignal;
    @BindView(R.id.three_signal) TextView threeSignal;
    @BindView(R.id.four_signal) TextView fourSignal;
    @BindView(R.id.five_signal) TextView fiveSignal;
    /**
     * Top bar shown while an incoming call is minimized; its back_call button swaps it for the
     * full incomingCallView again.
     */
    private View minimizedCallView;
    /**
     * Full-screen incoming-call overlay holding caller info, accept and ignore buttons, the
     * in-call mute, hands-free and keypad controls, and the signal bars.
     */
    private View incomingCallView;
    /**
     * Banner overlay shown at the top when a VisibilityFlag(false) arrives and no call overlay is
     * attached; removed on VisibilityFlag(true) or before any call overlay is added.
     */
    View networkErrorView;
    private Intent listenerIntent;
    private AudioManager audioManager;
    private WindowManager windowManager;
    /**
     * One LayoutParams object shared by every overlay. Callers set height and y before each
     * addView or updateViewLayout: MATCH_PARENT with y 0 for full-screen views, WRAP_CONTENT with
     * y topOffset for the minimized bar and banner. Forgetting either value makes a view reuse the
     * previous overlay's geometry.
     */
    private WindowManager.LayoutParams windowParams;
    private int screenHeight;
    private int topOffset;
    public int touchStatusBarHeight;
    /**
     * True while the incoming overlay shows its keypad instead of the avatar and caller details;
     * resetCallViews sets it back to false.
     */
    private boolean dialPadOpen;
    EditText dialInput;
    private List<Fragment> fragments;
    /**
     * Set true by OutgoingCallListener.onCallEstablished and false when the outgoing call is
     * removed, fails or ends.
     */
    boolean callEstablished;
    private HostFirstFragment hostFirstFragment;
    private ZJCallHistroyFragment callHistoryFragment;
    private MeetingFragment meetingFragment;
    private ContactsFragment contactsFragment;
    private PersonalSettingFragment personalFragment;
    private Button homeButton, communicateButton, contactsButton, manageButton, meetingButton;
    private RelativeLayout meLayout;
    private View menuBar, headBar;
    private LinearLayout bottomBar;
    MyViewPagerAdapter pagerAdapter;
    private BadgeView badgeView;
    ImageView newMissCallIcon;
    ImageView asrIcon;
    /**
     * Id of the call the overlays act on. It is set from the CallWrapperHolder event for incoming
     * calls and from onCallStarted for outgoing ones. Hang-up, ignore and DTMF sends all pass it,
     * and both onCallEnded handlers ignore calls whose id differs.
     */
    int currentCallId;
    OnePixelReceiver onePixelReceiver;
    private ImageView privacyIcon;
    private int currentPage;
    MediaPlayer ringPlayer;
    IncomingCallListener incomingCallListener;
    private String calledName, encryptedNumber, numberType, outCallNumber;
    private boolean isCallBack;
    private String sipAddress, sipDomain, sipPort, sipAccount, sipPassword, sipPhone, lastAction, callStateInfo;
    private boolean useTls;
    private ShowOrHideAddParticipantsReceiver addParticipantsReceiver;
    private SystemLocaleChangeReceiver localeReceiver;
    /**
     * State of the current incoming call: 0 while it rings untouched, 1 after Ignore, 2 after
     * Answer. missedCallTask acts only on 0, onSpeedLevel shows the bad-network note only when it
     * is not 0, and onCallEnded counts a missed call for any value but 2.
     */
    int callAction;
    private LoginUser loginUser;
    private String sipServer;
    private ConnectivityManager.NetworkCallback networkCallback;
    private int touchStartY;
    /**
     * Single-thread executor behind whichever call timer is running. Each start method shuts down
     * the previous one, and end callbacks and onDestroy shut it down.
     */
    ScheduledExecutorService callTimerExecutor;
    /**
     * Heartbeat timer created by message 0 of the handler built in the constructor; cancelled on
     * disconnect messages and in onDestroy.
     */
    Timer heartTimer;
    Timer fallbackTimer;
    private CallSettingPresenter callPresenter;
    private AsrParamsPresenter asrManager;
    private PersonInfoPresenter callDisplayHelper;
    private String userType= "";
    CallWrapper callWrapper;
    /**
     * Digits sent as DTMF during an outgoing call, echoed in extraCallPress. resetOutCallView
     * empties it.
     */
    private String dtmfBuffer = "";
    UnReadCallMessageReceiver unreadReceiver;
    /**
     * Time in milliseconds of the last back press that showed the "press again" toast; 0 means
     * none yet.
     */
    private long lastBackPress = 0;
    /**
     * handler runs login retries, the delayed overlay dialog, the permission re-check and 1-second
     * banner hides. uiHandler runs missedCallTask and the success-tip hide. onDestroy clears their
     * tasks and then nulls both.
     */
    ActivityHandler uiHandler, handler;
    Runnable loginRetryTask, overlayDialogTask, missedCallTask;
    /**
     * Stays true until loginRetryTask makes its first login call. While it is true, a loginFailed
     * callback does not set loginFailed, so the first failure can still schedule a retry.
     */
    private boolean loginPending = true;
    /**
     * Once true, ShowOrHideAddParticipantsReceiver stops scheduling login retries for failure
     * broadcasts.
     */
    private boolean loginFailed = false;
    /**
     * Marks the end of the permission flow. After it is true, later permission callbacks no longer
     * open the overlay-permission popup.
     */
    private boolean permissionRequested = false;
    PermissionDeniedTask permissionDeniedTask = new PermissionDeniedTask(this);
    /**
     * ASR credentials filled by getAsrParams and passed to AsrAudioTransFromWordActivity. They are
     * empty strings and 0 until a "000" response arrives.
     */
    private String asrToken = "", asrAppKey = "";
    private long asrExpireTime = 0;
    /**
     * Runs before onCreate, so loginUser is read from Global here; onCreate relies on it being
     * null or sessionless to redirect to LoginActivity. Most field initializers are applied again
     * further down.
     */
    public MainActivity() {
        new DecimalFormat("0.00");
        useTls = false;
        callAction = 0;
        new ArrayList();
        loginUser = Global.getGlobal().getLoginUser();
        new ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 0 starts the heartbeat, 1 and 2 report the lost IM connection and
                // stop it, 5 shows the auto-start dialog, and any other code is dropped.
                switch (msg.what) {
                    case 0:
                        // First heartbeat after 10000 ms, then one every 10000 ms. Each send is
                        // hopped onto the UI thread because TimerTask runs on the timer's own
                        // thread.
                        MainActivity.this.heartTimer = new Timer();
                        MainActivity.this.heartTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                MainActivity.this.runOnUiThread( () ->
                                        WebSocketMessenger.sendAction("sendHeart"));                            }
                        }, 10000L, 10000L);
                        return;
                    case 1:
                        // Both disconnect codes show the same toast; the heartbeat is cancelled
                        // only if message 0 ever created it.
                        Toast.makeText(MainActivity.this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
                        if (MainActivity.this.heartTimer != null) {
                            MainActivity.this.heartTimer.cancel();
                            return;
                        }
                        return;
                    case 2:
                        Toast.makeText(MainActivity.this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
                        if (MainActivity.this.heartTimer != null) {
                            MainActivity.this.heartTimer.cancel();
                            return;
                        }
                        return;
                    case 3:
                    case 4:
                    default:
                        return;
                    case 5:
                        MainActivity.this.showAutoStartDialog();
                        return;
                }
            }
        };
        userType = "";
        dtmfBuffer = "";
        unreadReceiver = new UnReadCallMessageReceiver();
        lastBackPress = 0;
        loginPending = true;
        loginFailed = false;
        permissionRequested = false;
        permissionDeniedTask = new PermissionDeniedTask(this);
        asrToken = "";
        asrAppKey = "";
        asrExpireTime = 0;
    }

    /**
     * Creates the AudioManager once, on first use. isSpeakerOn and isMicMuted call this, so code
     * that uses audioManager right after them never sees null. Writing back the current voice-call
     * volume leaves the level as it was.
     */
    private void initAudio() {
        if (audioManager == null) {
            // 初始化音频处理类
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
        }
    }

    /**
     * Initializes the SDK if needed, refreshes every SIP field through loadSipConfig, and returns
     * silently unless all six values are non-empty. The login itself is posted to the UI thread
     * and reports to a new LoginListener.
     */
    private void startSipLogin() {
        if (!SDKManager.getInstance().isAlreadyInit()) {
            SDKManager.getInstance().setupClientConfiguration(getApplication());
        }
        loadSipConfig();
        if (TextUtils.isEmpty(sipAddress) || TextUtils.isEmpty(sipPort) || TextUtils.isEmpty(sipDomain) || TextUtils.isEmpty(sipAccount) || TextUtils.isEmpty(sipPassword)
                || TextUtils.isEmpty(sipPhone)) {
            return;
        }
        // The password is logged as a fixed mask; the other connection values are logged as
        // loaded.
        LogUtil.logInfo("ccc", "address:" + sipAddress + "  port:" + sipPort + "  domain:" + sipDomain + "  exitsion:" + sipAccount + "  password:" + "******" + "  rtcCalled:" + sipPhone + "  isUseTLS:" + useTls);
        runOnUiThread( () -> JaltatiaClient.loginJaltatia(sipAddress, sipPort, sipDomain,
                useTls, sipAccount,
                sipPassword, MainActivity.this, new LoginListener()));
    }

    /**
     * Must run after setContentView and before any call or network event. It fills windowManager,
     * windowParams and topOffset, then inflates every overlay those event handlers later attach.
     */
    private void initWindowParams() {
        // 屏幕详细信息
        touchStatusBarHeight = PhoneUtils.getStatusBarHeight(this);
        // topOffset is the y used for every bar-style overlay, so the minimized call bar and
        // banner sit this far below the top.
        topOffset = getResources().getDimensionPixelSize(R.dimen.dp_42);
        LogUtil.logInfo("statusH", touchStatusBarHeight + "");

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // 悬浮窗口类型
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = 49;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Starts in bar geometry; full-screen overlays overwrite y and height before they are
        // added.
        windowParams.y = topOffset;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on, where TYPE_PHONE is no
        // longer accepted for app overlays; older versions keep TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowParams.flags = 8;
        // The floating views are inflated here, after windowManager exists, because their click
        // listeners add and remove views through it.
        initFloatingViews();
        initNetworkErrorView();
    }

    /**
     * Outgoing-call keypad path: sends the tone on currentCallId, then appends it to dtmfBuffer so
     * extraCallPress shows the whole sequence. For example, pressing 1, 2, # shows "12#".
     */
    private void sendDtmfDigit(String number) {
        JaltatiaClient.sendDTMF(number, currentCallId, MainActivity.this);
        dtmfBuffer += number;
        extraCallPress.setText(dtmfBuffer);
    }

    /**
     * Page order depends on userType. For "0" there are five pages: call history 0, meeting 1,
     * contacts 2, HostFirstFragment 3, personal 4. The home button goes to page 3 and manage to 4.
     * Otherwise there are four pages with personal at 3, the home button hidden, and manage going
     * to 3. Both branches start with the communicate button highlighted.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        callHistoryFragment = ZJCallHistroyFragment.newInstance();
        meetingFragment = MeetingFragment.newInstance();
        contactsFragment = ContactsFragment.newInstance();
        personalFragment = PersonalSettingFragment.newInstance();
        fragments.clear();
        if (userType.equals("0")) {
            hostFirstFragment = new HostFirstFragment();
            fragments.add(callHistoryFragment);
            fragments.add(meetingFragment);
            fragments.add(contactsFragment);
            fragments.add(hostFirstFragment);
            fragments.add(personalFragment);
            homeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.home_page_icon), null, null);
            homeButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
            communicateButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bt_communicate_select), null, null);
            communicateButton.setTextColor(getResources().getColor(R.color.menu_title_focus));
            // Removing and re-adding moves homeButton and then meLayout to the end of the bar, in
            // that order.
            bottomBar.removeView(homeButton);
            bottomBar.removeView(meLayout);
            bottomBar.addView(homeButton);
            bottomBar.addView(meLayout);
            homeButton.setOnClickListener(new HostTabClickListener(3));
            communicateButton.setOnClickListener(new HostTabClickListener(0));
            meetingButton.setOnClickListener(new HostTabClickListener(1));
            contactsButton.setOnClickListener(new HostTabClickListener(2));
            manageButton.setOnClickListener(new HostTabClickListener(4));
        } else {
            HomePageFragment.newInstance();
            fragments.add(callHistoryFragment);
            fragments.add(meetingFragment);
            fragments.add(contactsFragment);
            fragments.add(personalFragment);
            homeButton.setOnClickListener(new TabClickListener(0));
            homeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.home_page_icon), null, null);
            homeButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
            communicateButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bt_communicate_select), null, null);
            communicateButton.setTextColor(getResources().getColor(R.color.menu_title_focus));
            homeButton.setVisibility(View.GONE);
            communicateButton.setOnClickListener(new TabClickListener(0));
            meetingButton.setOnClickListener(new TabClickListener(1));
            contactsButton.setOnClickListener(new TabClickListener(2));
            manageButton.setOnClickListener(new TabClickListener(3));
        }
        // The adapter keeps the list it is given; onDestroy clears that list when tearing down.
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 5 keeps every page (at most five) alive, so switching tabs never recreates a
        // fragment.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // Adds the listener that matches the page layout chosen above, so each index maps to the
        // right button and event.
        if (userType.equals("0")) {
            pager.addOnPageChangeListener(new HostPageChangeListener());
        } else {
            pager.addOnPageChangeListener(new PageChangeListener());
        }
    }


    /**
     * Click handler for the five-page layout. It jumps without animation to its fixed page and
     * highlights the clicked button. When the page actually changes,
     * HostPageChangeListener.onPageSelected runs too and applies the same highlight plus that
     * page's event.
     */
    private class HostTabClickListener implements View.OnClickListener {
        private int tabIndex;

        public HostTabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Clears every button's highlight first, so only the clicked button ends up focused.
            resetTabIcons();
            Button button = (Button) v;

            switch (tabIndex) {
                case (0):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_communicate_select);
                    break;
                case (1):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_meeting_on);
                    break;
                case (2):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_contacts_select);
                    break;
                case (3):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.home_page_select_icon);
                    break;
                case (4):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_manage_select);
                    break;
            }

        }
    }

    /**
     * Click handler for the four-page layout. Each instance moves the pager to its stored index
     * and highlights the clicked button; PageChangeListener then posts the page's event.
     */
    private class TabClickListener implements View.OnClickListener {
        private int tabIndex;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            resetTabIcons();
            Button button = (Button) v;

            switch (tabIndex) {
                case (0):
                    setButtonIcon(button, R.drawable.bt_communicate_select);
                    pager.setCurrentItem(tabIndex, false);
                    break;
                case (1):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_meeting_on);
                    break;
                case (2):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_contacts_select);
                    break;
                case (3):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_manage_select);
                    break;
                case (4):
                    pager.setCurrentItem(tabIndex, false);
                    setButtonIcon(button, R.drawable.bt_manage_select);
                    break;
            }

        }
    }

    /**
     * Sets all five buttons to normal text colour and normal icons. Callers then highlight one
     * with setButtonIcon.
     */
    private void resetTabIcons() {
        homeButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
        communicateButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
        contactsButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
        manageButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
        meetingButton.setTextColor(getResources().getColor(R.color.menu_title_normal));
        communicateButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.bt_communicate_normal), null, null);
        contactsButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.bt_contacts_normal), null, null);
        manageButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.bt_manage_normal), null, null);
        meetingButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.bt_meeting_off), null, null);
        homeButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.home_page_icon), null, null);
    }

    /**
     * Registers for any network with cellular or Wi-Fi transport. Each time one becomes available,
     * it binds the whole process to it (bindProcessToNetwork from M on, setProcessDefaultNetwork
     * on Lollipop). Only a successful bind posts VisibilityFlag(true), which removes the
     * network-error banner. The returned callback must later be unregistered, as onDestroy does.
     */
    public static ConnectivityManager.NetworkCallback requestNetworkBinding(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();

        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        boolean bound = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            bound = connectivityManager.bindProcessToNetwork(network);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            bound = ConnectivityManager.setProcessDefaultNetwork(network);
                        }

                        if (bound) {
                            // 网络绑定成功，可以开始使用网络
                            VisibilityFlag event = new VisibilityFlag();
                            event.setVisible(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                };
        connectivityManager.registerNetworkCallback(request, callback);
        return callback;
    }

    /**
     * Requests five phone, audio and call-log permissions in one batch. Login starts only when the
     * granted list contains both READ_PHONE_STATE and RECORD_AUDIO. Whether permissions are denied
     * or granted, the overlay-permission step runs only once, guarded by permissionRequested.
     */
    private void requestCallPermissions() {
        XXPermissions permissions = XXPermissions.with(this);
        String[] permissionArray = new String[]{
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CALL_LOG};

        permissions.permission(permissionArray);

        permissions.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                //用户拒绝授权权限Toast
                if (doNotAskAgain) {
                    ToastUtil.showMessage(MainActivity.this, getString(R.string.permission_denied_never_show));
                } else {
                    ToastUtil.showMessage(MainActivity.this, getString(R.string.permission_denied));
                }
                // After a denial the flow still continues: the overlay popup appears if overlay
                // permission is missing, otherwise the flow is marked done.
                if (!permissionRequested) {
                    if (!CallPermissionChecker.hasPermission(MainActivity.this)){
                        showOverlayDialog();
                    } else {
                        onPermissionCheckDone();
                    }
                    permissionRequested = true;
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // onGranted can report a partial list, so the check looks at the names granted,
                // not at the all flag.
                if (permissions.contains(Manifest.permission.READ_PHONE_STATE)&&(permissions.contains(Manifest.permission.RECORD_AUDIO))) {
                    startSipLogin();
                }
                if (!permissionRequested) {
                    if (!CallPermissionChecker.hasPermission(MainActivity.this)){
                        showOverlayDialog();
                    } else {
                        onPermissionCheckDone();
                    }
                    permissionRequested = true;
                }

                // Posted on every grant callback, including partial ones, so other screens can
                // react to newly granted permissions.
                PermissionGrantedEvent event = new PermissionGrantedEvent();
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * After answering, replaces the ignore and answer buttons with the in-call control row.
     */
    private void showAcceptView() {
        acceptCallLayout.setVisibility(View.VISIBLE);
        ignoreLayout.setVisibility(View.GONE);
        handOnLayout.setVisibility(View.GONE);
    }

    /**
     * Returns incomingCallView to its ringing layout so the next call starts clean. It clears the
     * timer text and typed digits, hides the keypad, restores avatar, name, number and signal
     * bars, turns the speaker off and resets the keypad icon. Called after each hang-up, ignore,
     * timeout, denial, removal or end of an incoming call.
     */
    private void resetCallViews() {
        acceptCallLayout.setVisibility(View.GONE);
        ignoreLayout.setVisibility(View.VISIBLE);
        handOnLayout.setVisibility(View.VISIBLE);
        callTimeText.setText("");
        dialedNumber = "";
        dialInput.setText("");
        if (dialInput.getVisibility() == View.VISIBLE) {
            dialInput.setVisibility(View.GONE);
        }
        if (callTimeText.getVisibility() == View.VISIBLE) {
            callTimeText.setVisibility(View.GONE);
        }
        if (keyboardTable.getVisibility() == View.VISIBLE) {
            keyboardTable.setVisibility(View.GONE);
        }
        if (avatarView.getVisibility() == View.GONE) {
            avatarView.setVisibility(View.VISIBLE);
        }
        if (signalLayout.getVisibility() == View.GONE) {
            signalLayout.setVisibility(View.VISIBLE);
        }
        if (comingNameText.getVisibility() == View.GONE) {
            comingNameText.setVisibility(View.VISIBLE);
        }
        if (comingNumberText.getVisibility() == View.GONE) {
            comingNumberText.setVisibility(View.VISIBLE);
        }
        // isSpeakerOn creates audioManager if needed, so the call below never gets null.
        if (isSpeakerOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        if (dialPadOpen) {
            comingDialText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_bohao_open),
                    null, null);
            dialPadOpen = false;
        }
    }

    /**
     * 判断键盘是否隐藏
     */
    private void setupKeyboardVisibility() {
        // Watches the activity root for the soft keyboard; only the hide event is handled.
        KeyboardHeightWatcher keyboardHeightWatcher = new KeyboardHeightWatcher(findViewById(R.id.activity_main_layout));
        keyboardHeightWatcher.setListener(new KeyboardHeightWatcher.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
            }

            @Override
            public void onKeyboardHidden() {
                setAddParticipantsVisible(false);
            }
        });
    }

    /**
     * Digits typed on the incoming-call keypad, mirrored in dialInput and cleared by
     * resetCallViews.
     */
    private String dialedNumber = "";

    /**
     * Rebuilds dialInput from the whole string each time; the selection keeps the cursor after the
     * new digit.
     */
    private void appendDialDigit(String digit) {
        dialedNumber += digit;
        dialInput.setText(dialedNumber);
        dialInput.setSelection(dialedNumber.length()); // 保持光标在末尾
    }

    /**
     * Reads userType from the logged-in user before setupTabs, which depends on it. loginUser must
     * be non-null here, which onCreate guarantees by returning early otherwise.
     */
    private void init() {
        userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
        screenHeight = PhoneUtils.getScreenHeight(this);
        pager = findViewById(R.id.page);
        menuBar = findViewById(R.id.menu);
        headBar = findViewById(R.id.head);
        bottomBar = menuBar.findViewById(R.id.main_bot);
        homeButton = menuBar.findViewById(R.id.btn_home);
        communicateButton = menuBar.findViewById(R.id.btn_communicate);
        contactsButton = menuBar.findViewById(R.id.btn_contacts);
        meLayout = menuBar.findViewById(R.id.rl_me_manager);
        manageButton = menuBar.findViewById(R.id.btn_manage);
        meetingButton = menuBar.findViewById(R.id.btn_meeting);
        newMissCallIcon = menuBar.findViewById(R.id.new_miss_call);
        privacyIcon = menuBar.findViewById(R.id.iv_new_privacy_version);
        asrIcon = findViewById(R.id.ic_asr);
        // Opens transcription with whatever ASR credentials are stored at tap time; before
        // getAsrParams succeeds these are empty strings and 0.
        asrIcon.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, AsrAudioTransFromWordActivity.class);
            intent.putExtra("token", asrToken);
            intent.putExtra("appkey", asrAppKey);
            intent.putExtra("expireTime", asrExpireTime);
            startActivity(intent);
        });
        setupTabs();

        // A pending push count above 0 means missed calls exist, so the red dot on the menu is
        // shown at startup.
        if(Global.getGlobal().getPushCount() > 0) {
            newMissCallIcon.setVisibility(View.VISIBLE);
        }
        // The privacy dot shows only when the server version is present and greater than the
        // stored one. For example, server 3 and stored 2 shows it; null or an equal value does
        // not.
        Integer serverPrivacyVersion = Global.getGlobal().getGlobalData("privacy_version");
        if (serverPrivacyVersion != null && serverPrivacyVersion > Global.getGlobal().getPrivacyVersion()) {
            privacyIcon.setVisibility(View.VISIBLE);
        }

        // Badge drawn over the manage button.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(manageButton);
    }

    /**
     * Popup asking for overlay permission. "Sure" opens system settings through
     * requestOverlayPermission; "cancel" ends the permission flow. The background dims to 0.4
     * while it is open and returns to 1.0 on any dismiss. It is anchored to the root layout, so it
     * is skipped while the activity is finishing or destroyed.
     */
    private void showOverlayDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout
                .dialog_two_btn, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams
                .MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView sure = (TextView) contentView.findViewById(R.id.sure);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        sure.setText(getString(R.string.sure));
        title.setText(getString(R.string.allow_float_popup));
        content.setText(getString(R.string.call_need_permission));
        sure.setOnClickListener((View v) -> {
            requestOverlayPermission();
            popupWindow.dismiss();
        });
        cancel.setOnClickListener((View v) -> {
            popupWindow.dismiss();
            onPermissionCheckDone();
        });
        popupWindow.setOnDismissListener(() -> InputUtil.setBackgroundAlpha(1.0f, MainActivity.this));
        InputUtil.setBackgroundAlpha(0.4f,this);

        popupWindow.setOutsideTouchable(false);
        if (!isFinishing() && !isDestroyed()) {
            popupWindow.showAtLocation((View) findViewById(R.id.activity_main_layout),
                    Gravity.CENTER, 0, 0);
        }
    }

    // 适配浮窗状态栏
    private void adjustStatusBar() {
        // Applied on each page switch that calls this, for devices where StatusBarUtil reports an
        // adaptation is needed.
        if (StatusBarUtil.needAdapt(this)) {
            StatusBarUtil.adapt(getWindow().getDecorView(),this);
        }
    }

    /**
     * Reads the speaker state directly from AudioManager, so toggles always flip the real routing
     * rather than a cached flag.
     */
    private boolean isSpeakerOn() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Inflates the minimized bar, the incoming overlay and the outgoing overlay and wires their
     * controls; none is attached here. The listeners rely on windowManager and windowParams, which
     * initWindowParams sets before calling this.
     */
    private void initFloatingViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        minimizedCallView = inflater.inflate(R.layout
                .back_call_view, null);
        TextView callBack = (TextView) minimizedCallView.findViewById(R.id.back_call);
        callBack.setOnClickListener((View v) -> {

            // Restoring the full overlay needs overlay permission. The banner is removed first,
            // and the geometry switches to full-screen before the minimized bar is swapped for
            // incomingCallView.
            if (CallPermissionChecker.hasPermission(this)) {
                if (networkErrorView.isShown()) {
                    windowManager.removeView(networkErrorView);
                }
                windowParams.y = 0;
                windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                windowManager.removeView(minimizedCallView);
                windowManager.addView(incomingCallView, windowParams);
            } else {
                ToastUtil.showMessage(this, getString(R.string.need_window_permission));
            }
        });
        incomingCallView = inflater.inflate(R.layout
                .sip_call_comming, null);

        //id
        dialInput = incomingCallView.findViewById(R.id.tv_ip_call);
        key1Row = incomingCallView.findViewById(R.id.rl_text_1);
        key2Row = incomingCallView.findViewById(R.id.rl_text_2);
        key3Row = incomingCallView.findViewById(R.id.rl_text_3);
        key4Row = incomingCallView.findViewById(R.id.rl_text_4);
        key5Row = incomingCallView.findViewById(R.id.rl_text_5);
        key6Row = incomingCallView.findViewById(R.id.rl_text_6);
        key7Row = incomingCallView.findViewById(R.id.rl_text_7);
        key8Row = incomingCallView.findViewById(R.id.rl_text_8);
        key9Row = incomingCallView.findViewById(R.id.rl_text_9);
        keyStarRow = incomingCallView.findViewById(R.id.rl_text_xin);
        key0Row = incomingCallView.findViewById(R.id.rl_text_0);
        keyHashRow = incomingCallView.findViewById(R.id.rl_text_sure);
        keyboardTable = incomingCallView.findViewById(R.id.tl_keyborad);

        avatarBg = incomingCallView.findViewById(R.id.tv_avatar_bg);
        avatarView = incomingCallView.findViewById(R.id.tv_avatar);
        comingNameText = incomingCallView.findViewById(R.id.tv_Comingname);
        comingNumberText = incomingCallView.findViewById(R.id.tv_Comingnumber);
        callTimeText = incomingCallView.findViewById(R.id.tv_call_tinme);
        callTipText = incomingCallView.findViewById(R.id.tv_call_tip);
        ignoreIcon = incomingCallView.findViewById(R.id.iv_ignore);
        ignoreLayout = incomingCallView.findViewById(R.id.ll_ignore);
        handOnIcon = incomingCallView.findViewById(R.id.iv_hand_on);
        handOnLayout = incomingCallView.findViewById(R.id.ll_iv_hand_on);
        handFreeIcon = incomingCallView.findViewById(R.id.iv_hand_free);
        handFreeText = incomingCallView.findViewById(R.id.tv_hand_free);
        handFreeLayout = incomingCallView.findViewById(R.id.rl_hand_free);
        dialPadIcon = incomingCallView.findViewById(R.id.iv_bohao);
        dialPadLayout = incomingCallView.findViewById(R.id.ll_bohao);
        handUpIcon = incomingCallView.findViewById(R.id.iv_hand_up);
        acceptCallLayout = incomingCallView.findViewById(R.id.accept_call);
        ipCallDialLayout = incomingCallView.findViewById(R.id.ip_call_dial);
        backIcon = incomingCallView.findViewById(R.id.iv_goto_last_activity);
        standardLayout = incomingCallView.findViewById(R.id.l_standard);
        comingMuteText = incomingCallView.findViewById(R.id.coming_call_mute);
        comingHandFreeText = incomingCallView.findViewById(R.id.coming_call_hf);
        comingDialText = incomingCallView.findViewById(R.id.coming_call_dial);
        badNetAfterCallText = incomingCallView.findViewById(R.id.bad_network_after_coming_call);
        badNetBeforeCallText = incomingCallView.findViewById(R.id.bad_network_before_coming_call);
        comingSignalOne = incomingCallView.findViewById(R.id.one_signal);
        comingSignalTwo = incomingCallView.findViewById(R.id.two_signal);
        comingSignalThree = incomingCallView.findViewById(R.id.three_signal);
        comingSignalFour = incomingCallView.findViewById(R.id.four_signal);
        comingSignalFive = incomingCallView.findViewById(R.id.five_signal);
        signalLayout = incomingCallView.findViewById(R.id.signal);

        standardLayout.setVisibility(View.VISIBLE);
        handFreeLayout.setVisibility(View.GONE);
        dialPadLayout.setVisibility(View.GONE);

        // Hang-up from the incoming overlay: ends currentCallId, unmutes, turns the speaker off,
        // stops the ring, detaches and resets the overlay, and stops the call timer.
        handUpIcon.setOnClickListener((View v) -> {
            JaltatiaClient.handUp(MainActivity.this, currentCallId);
            if (audioManager != null) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(false);
            }
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            windowManager.removeView(incomingCallView);
            resetCallViews();
            if (callTimerExecutor != null) {
                callTimerExecutor.shutdownNow();
            }
        });
        // Each incoming keypad key both shows its digit in dialInput and sends it as DTMF on
        // currentCallId; the same pattern repeats for all twelve keys.
        key1Row.setOnClickListener((View v) -> {
            appendDialDigit("1");
            JaltatiaClient.sendDTMF("1", currentCallId, MainActivity.this);
        });
        key2Row.setOnClickListener((View v) -> {
            appendDialDigit("2");
            JaltatiaClient.sendDTMF("2", currentCallId, MainActivity.this);
        });
        key3Row.setOnClickListener((View v) -> {
            appendDialDigit("3");
            JaltatiaClient.sendDTMF("3", currentCallId, MainActivity.this);
        });
        key4Row.setOnClickListener((View v) -> {
            appendDialDigit("4");
            JaltatiaClient.sendDTMF("4", currentCallId, MainActivity.this);
        });
        key5Row.setOnClickListener((View v) -> {
            appendDialDigit("5");
            JaltatiaClient.sendDTMF("5", currentCallId, MainActivity.this);
        });
        key6Row.setOnClickListener((View v) -> {
            appendDialDigit("6");
            JaltatiaClient.sendDTMF("6", currentCallId, MainActivity.this);
        });
        key7Row.setOnClickListener((View v) -> {
            appendDialDigit("7");
            JaltatiaClient.sendDTMF("7", currentCallId, MainActivity.this);
        });
        key8Row.setOnClickListener((View v) -> {
            appendDialDigit("8");
            JaltatiaClient.sendDTMF("8", currentCallId, MainActivity.this);
        });
        key9Row.setOnClickListener((View v) -> {
            appendDialDigit("9");
            JaltatiaClient.sendDTMF("9", currentCallId, MainActivity.this);
        });
        key0Row.setOnClickListener((View v) -> {
            appendDialDigit("0");
            JaltatiaClient.sendDTMF("0", currentCallId, MainActivity.this);
        });
        keyStarRow.setOnClickListener((View v) -> {
            appendDialDigit("*");
            JaltatiaClient.sendDTMF("*", currentCallId, MainActivity.this);
        });
        keyHashRow.setOnClickListener((View v) -> {
            appendDialDigit("#");
            JaltatiaClient.sendDTMF("#", currentCallId, MainActivity.this);
        });
        // Ignore sets callAction to 1, so the pending missedCallTask does nothing and onCallEnded
        // still counts the call as missed.
        ignoreLayout.setOnClickListener((View v) -> {
            callAction = 1;
            JaltatiaClient.ignoreCall(currentCallId);
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            windowManager.removeView(incomingCallView);
            resetCallViews();
        });
        // Answer sets callAction to 2, which keeps the call out of the missed count and stops
        // missedCallTask from acting. It also switches to in-call controls, starts the timer at
        // 00:00, stops the ring, and accepts the SDK's CallWrapper for currentCallId with
        // incomingCallListener.
        handOnLayout.setOnClickListener((View v) -> {
            callAction = 2;
            showAcceptView();
            startCallTimer();
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            callWrapper = SDKManager.getInstance().getCallWrapperByCallId(currentCallId);
            JaltatiaClient.acceptCall(callWrapper, false, MainActivity.this, incomingCallListener);
        });
        // Mute follows the real microphone state. The call_not_mute icon marks the muted state and
        // call_mute the open one.
        comingMuteText.setOnClickListener((View v) -> {
            if (!isMicMuted()) {
                audioManager.setMicrophoneMute(true);
                comingMuteText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.call_not_mute),
                        null, null);
            } else {
                audioManager.setMicrophoneMute(false);
                comingMuteText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.call_mute),
                        null, null);
            }
        });
        handFreeLayout.setOnClickListener((View v) -> toggleHandsFree());
        comingHandFreeText.setOnClickListener((View v) -> toggleComingHandsFree());
        // Switches between caller details and the keypad. The hands-free button is hidden with
        // INVISIBLE, so the row keeps its layout while the keypad is open.
        dialPadLayout.setOnClickListener((View v) -> {
            if (!dialPadOpen) {
                avatarView.setVisibility(View.GONE);
                signalLayout.setVisibility(View.GONE);
                comingNameText.setVisibility(View.GONE);
                comingNumberText.setVisibility(View.GONE);
                keyboardTable.setVisibility(View.VISIBLE);
                callTimeText.setVisibility(View.GONE);
                dialInput.setVisibility(View.VISIBLE);
                handFreeLayout.setVisibility(View.INVISIBLE);
                dialPadIcon.setImageResource(R.drawable.icon_bohao_close);
                dialPadOpen = true;
            } else {
                avatarView.setVisibility(View.VISIBLE);
                signalLayout.setVisibility(View.VISIBLE);
                comingNameText.setVisibility(View.VISIBLE);
                comingNumberText.setVisibility(View.VISIBLE);
                callTimeText.setVisibility(View.VISIBLE);
                keyboardTable.setVisibility(View.GONE);
                dialInput.setVisibility(View.GONE);
                handFreeLayout.setVisibility(View.VISIBLE);
                dialPadIcon.setImageResource(R.drawable.icon_bohao_open);
                dialPadOpen = false;
            }
        });
        // Same keypad toggle for the in-call row; it tracks the icon on comingDialText instead of
        // dialPadIcon and leaves hands-free alone.
        comingDialText.setOnClickListener((View v) -> {
            if (!dialPadOpen) {
                avatarView.setVisibility(View.GONE);
                signalLayout.setVisibility(View.GONE);
                comingNameText.setVisibility(View.GONE);
                comingNumberText.setVisibility(View.GONE);
                keyboardTable.setVisibility(View.VISIBLE);
                callTimeText.setVisibility(View.GONE);
                dialInput.setVisibility(View.VISIBLE);
                comingDialText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_bohao_close),
                        null, null);
                dialPadOpen = true;
            } else {
                avatarView.setVisibility(View.VISIBLE);
                signalLayout.setVisibility(View.VISIBLE);
                comingNameText.setVisibility(View.VISIBLE);
                comingNumberText.setVisibility(View.VISIBLE);
                callTimeText.setVisibility(View.VISIBLE);
                keyboardTable.setVisibility(View.GONE);
                dialInput.setVisibility(View.GONE);
                comingDialText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_bohao_open),
                        null, null);
                dialPadOpen = false;
            }
        });
        // Minimizes the incoming call: the full view is swapped for the top bar using bar
        // geometry.
        backIcon.setOnClickListener((View v) -> {
            windowManager.removeView(incomingCallView);
            windowParams.y = topOffset;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowManager.addView(minimizedCallView, windowParams);
        });
        callTipText.setVisibility(View.GONE);

        outCallView = inflater.inflate(R.layout.out_call_view, null);
        // The outgoing overlay covers the status bar at y 0, so its root is padded by the status
        // bar height.
        setStatusBarPadding((ConstraintLayout) outCallView.findViewById(R.id.cl_out_call_view));
        // Binds the @BindView fields and the @OnClick handler to views inside outCallView; those
        // fields are null before this line.
        ButterKnife.bind(this, outCallView);
        silence.setVisibility(View.GONE);
        numberPad.setVisibility(View.GONE);
        standardFunLayout.setVisibility(View.VISIBLE);
        backCallSelect.setVisibility(View.GONE);
        callBackLayout.setVisibility(View.GONE);
        // Loads callee name and avatar for outgoing calls; results arrive in getPersonInfo.
        callDisplayHelper = new PersonInfoPresenter(this);
    }

    private void initNetworkErrorView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        networkErrorView = inflater.inflate(R.layout
                .network_error, null);
    }

    /**
     * Shows the overlay-permission popup one second later through handler; onDestroy removes the
     * task if it is still pending.
     */
    private void postLoginRetry() {
        overlayDialogTask = () -> {
            showOverlayDialog();
        };
        handler.postDelayed(overlayDialogTask,1000);
    }

    /**
     * Creates audioManager if needed, then reports the real microphone mute state.
     */
    private boolean isMicMuted() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isMicrophoneMute();
    }

    /**
     * Fills the six SIP fields in order of precedence. Address, port and domain come from
     * sipServer when it is set (used whole as domain and split as host:port), otherwise from the
     * public tcp2udp values. Account comes from the profile and the password from the decrypted
     * sipPwd. A sipUrl that decrypts to text containing "&" then overrides all five, read as
     * account&password&domain&host:port; for example "a&p&d&h:5060" gives account a, password p,
     * domain d, host h, port 5060.
     */
    private void loadSipConfig() {
        if (loginUser != null && loginUser.getCorphbInfo()!= null) {
            String sipUrl = loginUser.getCorphbInfo().getSipUrl();
            sipServer = loginUser.getCorphbInfo().getSipServer();
            if (TextUtils.isEmpty(sipServer)) {
                sipAddress = loginUser.getCorphbInfo().getSiptcp2udpPublicIp();
                sipPort = loginUser.getCorphbInfo().getSiptcp2udpPublicPort();
                sipDomain = loginUser.getCorphbInfo().getSipDomain();
            } else {
                // 假设格式是 IP:Port
                sipDomain = sipServer;
                // Only the first two colon-separated parts are read, as address and port.
                String[] parts = sipServer.split(":");
                sipAddress = parts[0];
                sipPort = parts[1];
            }
            sipAccount = loginUser.getCorphbInfo().getSipAccount();
            String pwd = loginUser.getCorphbInfo().getSipPwd();
            // If decryption throws, the exception is printed and sipPassword keeps its previous
            // value, which is null before the first success; startSipLogin then refuses to log in.
            if (!TextUtils.isEmpty(pwd)) {
                try {
                    sipPassword = DesCipher.decrypt(pwd, "DES_KEY_PLACEHOLDER");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            // Parsing happens inside the try, so a malformed decrypted string is caught and the
            // values set above remain.
            if (!TextUtils.isEmpty(sipUrl)) {
                try {
                    String decrypt = DesCipher.decrypt(sipUrl, "DES_KEY_PLACEHOLDER");
                    if (decrypt.contains("&")) {
                        String[] split = decrypt.split("&");
                        sipAddress = split[3].split(":")[0];
                        sipPort = split[3].split(":")[1];
                        sipDomain = split[2];
                        sipAccount = split[0];
                        sipPassword = split[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sipPhone = loginUser.getCorphbInfo().getSipPhone();
        }
    }

    /**
     * 辅助方法：设置按钮图标
     */
    private void setButtonIcon(Button button, int resId) {
        button.setTextColor(getResources().getColor(R.color.menu_title_focus));
        button.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(resId), null, null);
    }

    private String getStringById(int resId) {
        return this.getResources().getString(resId);
    }

    /**
     * Every call forces fontScale to 1.0 on the returned Resources, so text size ignores the
     * system font-size setting. Because getResources is called often, the override is reapplied
     * repeatedly, including in onCreate.
     */
    @NonNull
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * The sticky post lets a fragment that registers later still receive SelectCallHistoryEvent.
     */
    public void showCallHistoryTab() {
        resetTabIcons();
        EventBus.getDefault().postSticky(new SelectCallHistoryEvent());
        communicateButton.setText(getStringById(R.string.call_history));
        pager.setCurrentItem(0, false);
        setButtonIcon(communicateButton, R.drawable.bt_communicate_select);
    }

    /**
     * Only switches the page and restores the communicate label; the highlight comes from
     * onPageSelected when the page changes.
     */
    public void showMeetingTab() {
        resetTabIcons();
        communicateButton.setText(getStringById(R.string.call_history));
        pager.setCurrentItem(1, false);
    }

    public void showContactsTab() {
        resetTabIcons();
        communicateButton.setText(getStringById(R.string.call_history));
        pager.setCurrentItem(2, false);
    }

    /**
     * Page listener for the four-page layout. Each selected index posts its fragment's event and
     * highlights the matching button. Pages 3 and 4 both post ManageSelectedEvent with the manage
     * button, and every index except 4 adjusts the status bar.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 当滑动状态改变时调用
         */
        public void onPageScrollStateChanged(int arg0) {

        }

        /**
         * 当当前页面被滑动时调用
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 :当前页面，及你点击滑动的页面
            // arg1:当前页面偏移的百分比
            // arg2:当前页面偏移的像素位置
        }

        /**
         * 当新的页面被选中时调用
         */
        public void onPageSelected(int index) {
            // Remembers the selected page index.
            currentPage = index;
            resetTabIcons();
            switch (index) {
                case (0):
                    EventBus.getDefault().post(new CallHistorySelectedEvent());
                    setButtonIcon(communicateButton, R.drawable.bt_communicate_select);
                    adjustStatusBar();
                    break;
                case (1):
                    EventBus.getDefault().post(new MeetingSelectedEvent());
                    EventBus.getDefault().post(new ConferenceRefreshEvent());
                    setButtonIcon(meetingButton, R.drawable.bt_meeting_on);
                    adjustStatusBar();
                    break;
                case (2):
                    EventBus.getDefault().post(new ContactsSelectedEvent());
                    setButtonIcon(contactsButton, R.drawable.bt_contacts_select);
                    adjustStatusBar();
                    break;
                case (3):
                    EventBus.getDefault().post(new ManageSelectedEvent());
                    setButtonIcon(manageButton, R.drawable.bt_manage_select);
                    adjustStatusBar();
                    break;
                case (4):
                    EventBus.getDefault().post(new ManageSelectedEvent());
                    setButtonIcon(manageButton, R.drawable.bt_manage_select);
                    break;
            }

        }

    }

    /**
     * Page listener for the five-page layout: index 3 is the host home page (HomeSelectedEvent and
     * home button) and index 4 is personal (ManageSelectedEvent and manage button).
     */
    private class HostPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 当滑动状态改变时调用
         */
        public void onPageScrollStateChanged(int arg0) {

        }

        /**
         * 当当前页面被滑动时调用
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 :当前页面，及你点击滑动的页面
            // arg1:当前页面偏移的百分比
            // arg2:当前页面偏移的像素位置
        }

        /**
         * 当新的页面被选中时调用
         */
        public void onPageSelected(int index) {
            currentPage = index;
            resetTabIcons();
            switch (index) {
                case (0):
                    setButtonIcon(communicateButton, R.drawable.bt_communicate_select);
                    EventBus.getDefault().post(new CallHistorySelectedEvent());
                    adjustStatusBar();
                    break;
                case (1):
                    EventBus.getDefault().post(new ConferenceRefreshEvent());
                    EventBus.getDefault().post(new MeetingSelectedEvent());
                    setButtonIcon(meetingButton, R.drawable.bt_meeting_on);
                    adjustStatusBar();
                    break;
                case (2):
                    EventBus.getDefault().post(new ContactsSelectedEvent());
                    setButtonIcon(contactsButton, R.drawable.bt_contacts_select);
                    adjustStatusBar();
                    break;
                case (3):
                    EventBus.getDefault().post(new HomeSelectedEvent());
                    setButtonIcon(homeButton, R.drawable.home_page_select_icon);
                    adjustStatusBar();
                    break;
                case (4):
                    EventBus.getDefault().post(new ManageSelectedEvent());
                    setButtonIcon(manageButton, R.drawable.bt_manage_select);
                    adjustStatusBar();
                    break;
            }

        }

    }

    /**
     * Opens the overlay-permission screen with request code 6, which onActivityResult checks for.
     * From O on, special ROMs read the action constant by reflection and target this package,
     * showing a toast to enable it by hand if that throws. Other O+ devices open the general
     * screen without a package. M up to N targets the package. Below M,
     * CallPermissionChecker.applyPermission is used.
     */
    private void requestOverlayPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            if (RomUtil.isSpecialRom()) {
                //获取ACTION_MANAGE_OVERLAY_PERMISSION字段
                try {
                    Class clazz = Settings.class;
                    Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                    Intent intent = new Intent(field.get(null).toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 6);
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.please_open_float_popup_permission), Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, 6);
            }

        } else {
            if (sdkVersion >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 6);
            } else {
                CallPermissionChecker.applyPermission(this);
            }

        }
    }

    /**
     * Runs one second after returning from overlay settings. It holds the activity only weakly, so
     * a pending handler post does not keep a finished activity alive, and it shows the denied
     * toast only if overlay permission is still missing.
     */
    static class PermissionDeniedTask implements Runnable {
        WeakReference<MainActivity> activityRef;

        public PermissionDeniedTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                if (!CallPermissionChecker.hasPermission(activity)) {
                    ToastUtil.showMessage(activity, activity.getString(R.string.permission_denied));
                }
            }
        }
    }

    /**
     * Checks overlay permission itself a second later instead of using resultCode, and marks the
     * permission flow done either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            handler.postDelayed(permissionDeniedTask, 1000);
            onPermissionCheckDone();
        }
    }


    /**
     * Order matters here. setContentView comes before init, which looks up views. init comes
     * before initWindowParams and registerReceivers, so views exist before any EventBus or
     * broadcast can use them. The permission and login flow starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs, without crashing, any network access on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectNetwork()
                .penaltyLog()
                .build());
        // Without a session nothing else is set up; the activity opens LoginActivity and finishes.
        if (loginUser == null || TextUtils.isEmpty(loginUser.getSessionId())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        } else {
            handler = new ActivityHandler(MainActivity.this);
            uiHandler = new ActivityHandler(MainActivity.this);
            // 检查miui系统是否有读取手机状态的权限
            if (RomUtil.isMiui() && XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String deviceVer = manager.getDeviceSoftwareVersion();
                if (TextUtils.isEmpty(deviceVer)) {
                    ToastUtil.showMessage(this, getString(R.string.miui_permission_error, getString(R.string.app_name)));
                    VisibilityFlag visibilityFlag = new VisibilityFlag();
                    visibilityFlag.setVisible(true);
                    EventBus.getDefault().post(visibilityFlag);
                    finish();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } else {
                    LogUtil.logWarn("deviceVer",deviceVer);
                }
            }
            // Initializes the SDK early when phone state may be read; startSipLogin repeats the
            // check for later grants.
            if (!SDKManager.getInstance().isAlreadyInit()
                    && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SDKManager.getInstance().setupClientConfiguration(getApplication());
            }
        }
        setContentView(R.layout.activity_main);
        this.init();
        getResources();
        initWindowParams();
        setupKeyboardVisibility();
        registerReceivers();
        // Kept so onDestroy can unregister the callback.
        networkCallback = requestNetworkBinding(MainActivity.this);

        // Runs 10 s after a login-failure broadcast. It needs all six SIP values and acts only if
        // the SDK is not yet logged in. After its login call loginPending becomes false, so a
        // loginFailed callback arriving from then on sets loginFailed and the receiver schedules
        // no more retries.
        loginRetryTask = () -> {
            if (TextUtils.isEmpty(this.sipAddress) || TextUtils.isEmpty(sipPort) ||
                    TextUtils.isEmpty(sipDomain) || TextUtils.isEmpty(sipAccount) ||
                    TextUtils.isEmpty(sipPassword) || TextUtils.isEmpty(sipPhone)) {
                return;
            }
            if (!SDKManager.getInstance().isUserLoggedIn()) {
                sipPhone = loginUser.getCorphbInfo().getSipPhone();
                LogUtil.logInfo(TAG, "address:" + sipAddress + "  port:" + sipPort + "  domain:" + sipDomain + "  exitsion:" + sipAccount +
                        "  password:" + "******" + "  rtcCalled:" + sipPhone + "  isUseTLS:" + useTls + "  URLAddress:" + ApiUrls.mainServletUrl);
                // A missing address or port also sets loginFailed, which stops further retries.
                if (sipAddress == null || sipPort == null) {
                    loginFailed = true;
                    return;
                }
                JaltatiaClient.loginJaltatia(sipAddress, sipPort, sipDomain,
                        useTls, sipAccount,
                        sipPassword, MainActivity.this, new LoginListener());
                loginPending = false;
            }
        };
        // Armed for 29 s by each incoming call. If the user neither answered nor ignored by then
        // (callAction still 0), it ignores the call, stops the ring and removes the overlay if it
        // is attached.
        missedCallTask = () -> {
            Thread t = Thread.currentThread();
            String name = t.getName();
            if (callAction == 0) {
                JaltatiaClient.ignoreCall(currentCallId);
                if (ringPlayer != null) {
                    ringPlayer.stop();
                }
                if (incomingCallView.isShown()) {
                    windowManager.removeView(incomingCallView);
                    resetCallViews();
                }
            }
        };
        incomingCallListener = new IncomingCallListener();
        // Incoming calls report to this listener; outgoing calls get their own
        // OutgoingCallListener at makeCall.
        SDKManager.setCallListener(incomingCallListener);
        onePixelReceiver = new OnePixelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // System receiver for screen off, screen on and unlock; unregistered in onDestroy.
        registerReceiver(onePixelReceiver, filter);
        IntentFilter unreadFilter = new IntentFilter("unread_call_message");
        // onCallEnded sends "unread_call_message" locally; this receiver then shows the
        // missed-call dot.
        LocalBroadcastManager.getInstance(this).registerReceiver(unreadReceiver, unreadFilter);
        if (loginUser.isAsrRecognition()) {
            asrIcon.setVisibility(View.VISIBLE);
            // Drags the ASR icon vertically by changing its bottom margin. A finger moving up 30
            // px gives moveY -30 and raises the margin by 30, so the icon follows the finger.
            // Moves that would take the margin below 0 or above screen height minus status bar are
            // dropped. Returning false leaves the tap for the click listener.
            asrIcon.setOnTouchListener((view, event) -> {
                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 拖动时上下移动图标，限制在屏幕范围内
                        int moveY = (int) event.getRawY() - touchStartY;
                        // touchStartY is updated even when a move is dropped, so each step uses
                        // only the latest finger delta.
                        touchStartY = (int) event.getRawY();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) asrIcon.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        bottomMargin -= moveY;
                        if (bottomMargin < 0 || bottomMargin > screenHeight - touchStatusBarHeight)
                            break;
                        layoutParams.bottomMargin = bottomMargin;
                        asrIcon.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //不处理
                        break;
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            });

            // The ASR presenter exists only when recognition is enabled; its result fills the
            // credentials used by the icon.
            asrManager = new AsrParamsPresenter(this);
            asrManager.loadAsrParams();
        }
        callPresenter = new CallSettingPresenter(this);
        // Loads the callback status; getCallBackStatus stores it in CloudPrefs.
        initCallPresenter();

        String first = CloudPrefs.getFirstStart(this);
        // First launch, when the stored value is blank or "false", stores "true" and shows the
        // auto-start dialog, whose buttons continue to checkPermissionsAndLogin. Later launches,
        // with "true" stored, go straight to the permission check.
        if (!"".equals(first.trim()) && !"false".equals(first)) {
            checkPermissionsAndLogin();
        } else {
            CloudPrefs.setFirstStart(this, "true");
            showAutoStartDialog();
        }
        // Quality levels reach onSpeedLevel once monitoring starts with a call.
        NetworkQualityMonitor.INSTANCE.setSpeedLevelListener(this);
    }

    private void setAddParticipantsVisible(boolean visible) {

    }


    /**
     * Queues loginRetryTask on handler with a 10000 ms delay; onDestroy removes it if pending.
     */
    public void retryLoginDelayed() {
        handler.postDelayed(loginRetryTask, 10000);
    }

    /**
     * Registers this activity with EventBus and the local broadcast actions used for participants
     * view, call state, system dialogs and SIP login messages. The locale receiver goes through
     * the system registerReceiver because ACTION_LOCALE_CHANGED is a system broadcast.
     */
    public void registerReceivers() {
        EventBus.getDefault().register(this);
        addParticipantsReceiver = new ShowOrHideAddParticipantsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show_addparticipants_view_action");
        intentFilter.addAction("show_addparticipants_and_addparticipant_view_action");
        intentFilter.addAction("hide_addparticipants_view_action");
        intentFilter.addAction("call_state_service");
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.addAction("messageReceiver");
        intentFilter.addAction("ps_sip_login_faile");
        LocalBroadcastManager.getInstance(this).registerReceiver(addParticipantsReceiver, intentFilter);
        localeReceiver = new SystemLocaleChangeReceiver();
        IntentFilter lFilter = new IntentFilter();
        lFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, lFilter);
    }

    /**
     * Flips the real speaker routing. ic_handsfree_normal marks speaker on and ic_handsfree_select
     * marks it off.
     */
    public void toggleHandsFree() {
        if (!isSpeakerOn()) {
            audioManager.setSpeakerphoneOn(true);
            handFreeIcon.setImageResource(R.drawable.ic_handsfree_normal);
        } else {
            audioManager.setSpeakerphoneOn(false);
            handFreeIcon.setImageResource(R.drawable.ic_handsfree_select);
        }
    }

    public void toggleComingHandsFree() {
        if (!isSpeakerOn()) {
            audioManager.setSpeakerphoneOn(true);
            comingHandFreeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.ic_handsfree_normal), null, null);
        } else {
            audioManager.setSpeakerphoneOn(false);
            comingHandFreeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.ic_handsfree_select), null, null);
        }
    }

    /**
     * On "000" the callback mode is stored and a tip flashes for 500 ms. Then an immediate
     * callback (isCallBack true) opens CallShowActivity with the callee fields from the last
     * outgoing call, but only if RECORD_AUDIO is granted; a scheduled callback just closes the
     * selection panel. "006" logs out; any other code shows the server message.
     */
    @Override
    public void changeUserStatus(BaseBean response) {
        if (response.getRespCode().equals("000")) {
            CloudPrefs.setCallbackStatus(this, "callBack");
            setSucTip.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(() -> setSucTip.setVisibility(View.GONE),500);
            if (isCallBack) {
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage(this, "未获取麦克风权限");
                    return;
                }
                Intent intent = new Intent(this, CallShowActivity.class);
                intent.putExtra("called", calledName);
                intent.putExtra("calledId", "");
                intent.putExtra("callFlag", "0");
                intent.putExtra("callType", "callList");
                intent.putExtra("showNumberType", numberType);
                intent.putExtra("callName", "");
                intent.putExtra("encrptyNumber", encryptedNumber);
                startActivity(intent);
            } else {
                backCallSelect.setVisibility(View.GONE);
            }
        } else if (response.getRespCode().equals("006")) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, response.getRespDesc());
        }
    }

    @Override
    public void error(String msg) {
        // An empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void addCallBackNumberList(BaseBean response) {

    }

    @Override
    public void editCallBackNumberList(BaseBean response) {

    }

    @Override
    public void deleteCallBackNumberList(BaseBean response) {

    }

    public void initCallPresenter() {
        // Requests the stored callback status; the answer arrives in getCallBackStatus.
        callPresenter.loadCallBackStatus();
    }

    @Override
    public void getCallBackStatus(CallBackStatus response) {
        // A status of 0 is stored as "online" and any other value as "callBack".
        if ("000".equals(response.getRespCode())) {
            if (response.callbackstatus == 0) {
                CloudPrefs.setCallbackStatus(this, "online");
            } else {
                CloudPrefs.setCallbackStatus(this, "callBack");
            }
        } else if ("006".equals(response.getRespCode())) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, response.getRespDesc());
        }
    }

    @Override
    public void getCallBackNumberList(CallBackNumList response) {

    }

    @Override
    public void setCallBackNum(BaseBean response) {

    }

    @Override
    public void getCallBackNum(CallBackNum response) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean response) {

    }

    @Override
    public void setTransferNumber(BaseBean response) {

    }

    @Override
    public void setTransferType(BaseBean response) {

    }

    @Override
    public void setCallbackNumberType(BaseBean response) {

    }

    //判断权限是否已授予，已授予则登录SIP，否则显示权限说明对话框
    public void checkPermissionsAndLogin() {
        // 检查电话权限
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // All four permissions are needed for the direct path, which logs in and then shows the
        // overlay popup a second later if overlay permission is missing. If any one is missing,
        // the explanation dialog is shown instead.
        boolean hasProcessCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) == PackageManager.PERMISSION_GRANTED;
        // 检查录音权限
        boolean hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean hasCallLogPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        if (hasPhonePermission && hasProcessCallPermission && hasRecordPermission && hasCallLogPermission) {
            startSipLogin();
                if (!CallPermissionChecker.hasPermission(this)) {
                    postLoginRetry();
                } else {
                    onPermissionCheckDone();
                }//查看是否具有悬浮窗权限
        } else {
            // 权限未授予，显示权限说明对话框
            showPermissionDialog();
        }
    }

    //两秒内再按一次返回键回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back within 2000 ms of the previous press goes to the home screen without finishing. For
        // example, presses at 0 ms and 1500 ms go home, while a second press at 2500 ms only shows
        // the toast again and restarts the window. VisibilityFlag(true) removes the network banner
        // on the way out.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - lastBackPress > 2000) {
                Toast.makeText(this, getString(R.string.press_back_again_to_quit), Toast.LENGTH_SHORT).show();
                lastBackPress = System.currentTimeMillis();
            } else {
                VisibilityFlag event1 = new VisibilityFlag();
                event1.setVisible(true);
                EventBus.getDefault().post(event1);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Explains why permissions are needed. "Sure" starts the runtime request; "cancel" skips it
     * and continues straight to the overlay step, or ends the flow if overlay permission is
     * already there. It cannot be closed by tapping outside.
     */
    public void showPermissionDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null);

        TextView titleTextview = contentView.findViewById(R.id.title);
        TextView sure = (TextView) contentView.findViewById(R.id.sure);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        sure.setText(getString(R.string.sure));
        titleTextview.setText(getString(R.string.allow_permission, PhoneUtils.getAppName(this)));
        content.setText(getString(R.string.allow_permission_content, PhoneUtils.getAppName(this)));

        cancel.setOnClickListener(v -> {
            mCameraDialog.dismiss();
            if (!CallPermissionChecker.hasPermission(this)) {
                showOverlayDialog();
            } else {
                onPermissionCheckDone();
            }
        });
        sure.setOnClickListener(v -> {
            requestCallPermissions();
            mCameraDialog.dismiss();
        });
        mCameraDialog.setContentView(contentView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        mCameraDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕dialog不消失
        mCameraDialog.show();// 显示对话框
    }

    /**
     * Auto-start explanation shown on first launch. The clickable span covers the characters after
     * self_start_permission_ex up to the end of self_start_permission_tx; for example, lengths 10
     * and 4 give span [10, 14) of the full text. Both buttons continue to
     * checkPermissionsAndLogin, and confirm also opens the device's auto-start settings.
     */
    public void showAutoStartDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_up_autostart_confirm, null);
        TextView content = contentView.findViewById(R.id.content);
        SpannableString string = new SpannableString(getString(R.string.self_start_permission));
        int stIndex = getString(R.string.self_start_permission_ex).length();
        int cIndex = stIndex + getString(R.string.self_start_permission_tx).length();
        string.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent(MainActivity.this, SettingHelpActivity.class);
                startActivity(intent);
            }
        }, stIndex, cIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(string);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> {checkPermissionsAndLogin(); mCameraDialog.dismiss();});
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {checkPermissionsAndLogin(); mCameraDialog.dismiss(); AutoStartUtils.openAutoStartSettings(this);});
        mCameraDialog.setContentView(contentView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        mCameraDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕dialog不消失
        mCameraDialog.show();// 显示对话框
    }

    /**
     * Returns outCallView to its default before a new outgoing call and after one ends. It expands
     * it, closes the keypad, clears the DTMF digits, turns speaker and mute off, and resets the
     * three control icons.
     */
    public void resetOutCallView() {
        if (outCallIn.getVisibility() == View.VISIBLE) {
            outCallIn.setVisibility(View.GONE);
            outCallOut.setVisibility(View.VISIBLE);
        }
        if (extraLayout.getVisibility() == View.VISIBLE) {
            extraLayout.setVisibility(View.GONE);
            outCallLayout.setVisibility(View.VISIBLE);
            numberPad.setImageResource(R.drawable.icon_bohao_open);
        }
        if (!TextUtils.isEmpty(extraCallPress.getText().toString())) {
            extraCallPress.setText("");
            dtmfBuffer = "";
        }
        if (isSpeakerOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        if (isMicMuted()) {
            audioManager.setMicrophoneMute(false);
        }
        outCallMute.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.call_mute),
                null, null);
        outCallHf.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_handsfree_select),
                null, null);
        outCallDial.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_bohao_open),
                null, null);
    }

    /**
     * Tears down in reverse of onCreate: receivers and EventBus, overlays still attached to the
     * window, network callback, timers and executor, handler tasks, audio routing and player,
     * fragments, presenters and the listener service.
     */
    @Override
    protected void onDestroy() {
        if (addParticipantsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(addParticipantsReceiver);
        }
        if (onePixelReceiver != null) {
            unregisterReceiver(onePixelReceiver);
        }
        if (unreadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadReceiver);
        }
        if (localeReceiver != null) {
            this.unregisterReceiver(localeReceiver);
        }
        EventBus.getDefault().unregister(this);
        // Overlays are system windows, so any still attached must be removed before the activity
        // is gone.
        removeOverlay(incomingCallView);
        removeOverlay(minimizedCallView);
        removeOverlay(outCallView);
        removeOverlay(networkErrorView);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
        if (callTimerExecutor != null) {
            callTimerExecutor.shutdownNow();
            callTimerExecutor = null;
        }
        NetworkQualityMonitor.INSTANCE.stopMonitoring();
        // Pending tasks are removed before the handlers are nulled so none of them runs against a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(loginRetryTask);
            handler.removeCallbacks(overlayDialogTask);
            handler.removeCallbacks(permissionDeniedTask);
            handler = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(missedCallTask);
            uiHandler = null;
        }
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
            audioManager = null;
        }
        if (ringPlayer != null) {
            ringPlayer.release();
            ringPlayer = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        asrManager = null;
        callPresenter = null;
        // The service is stopped only if this instance started it in onStart.
        if (listenerIntent != null) {
            stopService(listenerIntent);
        }
        super.onDestroy();
    }

    /**
     * Removes a view only when it is attached, so views that were never shown or were already
     * removed are skipped.
     */
    private void removeOverlay(View view) {
        if (view != null && windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
    }

    /**
     * Hides the new-privacy-version dot on the menu.
     */
    public void hideNewPrivacyTip() {
        privacyIcon.setVisibility(View.GONE);
    }

    // 通话与悬浮窗权限流程结束，之后的回调不再弹出悬浮窗对话框
    private void onPermissionCheckDone() {
        // Also reached from onActivityResult and the dialog cancel paths; after this,
        // requestCallPermissions callbacks skip the overlay popup.
        permissionRequested = true;
    }

    // 全屏浮窗内容让出状态栏高度
    private void setStatusBarPadding(ConstraintLayout layout) {
        // Only the top padding changes; it becomes the status bar height.
        layout.setPadding(layout.getPaddingLeft(), PhoneUtils.getStatusBarHeight(this),
                layout.getPaddingRight(), layout.getPaddingBottom());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the call listener as a foreground service when this instance has not started it
        // or the service reports it is not running; the intent is kept so onDestroy can stop it.
        if (listenerIntent == null || !CallListenerService.isRunning) {
            listenerIntent = new Intent(getApplication(), CallListenerService.class);
            ContextCompat.startForegroundService(getApplication(), listenerIntent);
        }
    }

    /**
     * ButterKnife click handler for views inside outCallView. Ids are looked up in the view passed
     * to bind, so keys with the same ids in incomingCallView keep their own listeners.
     */
    @OnClick({R.id.out_call_mute, R.id.silence, R.id.out_call_dial, R.id.number_pad, R.id.out_call_hf,
            R.id.call_back, R.id.back_out_call, R.id.hide_out_call, R.id.out_call_hand_up, R.id.next_call_back,
            R.id.imm_call_back, R.id.cancel, R.id.rl_text_0,
            R.id.rl_text_1, R.id.rl_text_2, R.id.rl_text_3,
            R.id.rl_text_4, R.id.rl_text_5, R.id.rl_text_6,
            R.id.rl_text_7, R.id.rl_text_8, R.id.rl_text_9,
            R.id.rl_text_jin, R.id.rl_text_xin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_call_mute:
                toggleOutCallMute();
                break;
            case R.id.silence:
                toggleSilence();
                break;
            case R.id.out_call_dial:
                // out_call_dial toggles only the keypad and its own icon; number_pad below also
                // hides or shows the silence button and the callback row.
                if (extraLayout.getVisibility() == View.GONE) {
                    extraLayout.setVisibility(View.VISIBLE);
                    outCallLayout.setVisibility(View.GONE);
                    outCallDial.setCompoundDrawablesWithIntrinsicBounds(null,
                            getDrawable(R.drawable.icon_bohao_close), null, null);
                } else {
                    extraLayout.setVisibility(View.GONE);
                    outCallLayout.setVisibility(View.VISIBLE);
                    outCallDial.setCompoundDrawablesWithIntrinsicBounds(null,
                            getDrawable(R.drawable.icon_bohao_open), null, null);
                }
                break;
            case R.id.number_pad:
                if (extraLayout.getVisibility() == View.GONE) {
                    extraLayout.setVisibility(View.VISIBLE);
                    outCallLayout.setVisibility(View.GONE);
                    numberPad.setImageResource(R.drawable.icon_bohao_close);
                    silence.setVisibility(View.GONE);
                    callBackLayout.setVisibility(View.GONE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                    outCallLayout.setVisibility(View.VISIBLE);
                    numberPad.setImageResource(R.drawable.icon_bohao_open);
                    silence.setVisibility(View.VISIBLE);
                    callBackLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.out_call_hf:
                toggleOutCallHandsFree();
                break;
            case R.id.call_back:
                backCallSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                backCallSelect.setVisibility(View.GONE);
                break;
            // Expands the outgoing overlay to full screen in place; updateViewLayout keeps the
            // same attached view.
            case R.id.back_out_call:
                outCallOut.setVisibility(View.VISIBLE);
                outCallIn.setVisibility(View.GONE);
                windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.y = 0;
                windowManager.updateViewLayout(outCallView, windowParams);
                break;
            // Shrinks the outgoing overlay to a top bar with bar geometry, still the same attached
            // view.
            case R.id.hide_out_call:
                outCallIn.setVisibility(View.VISIBLE);
                outCallOut.setVisibility(View.GONE);
                windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                windowParams.y = topOffset;
                windowManager.updateViewLayout(outCallView, windowParams);
                break;
            // Removes the overlay first, then resets it and hangs up currentCallId.
            case R.id.out_call_hand_up:
                if (outCallView.isShown()) {
                    windowManager.removeView(outCallView);
                }
                resetOutCallView();
                JaltatiaClient.handUp(this, currentCallId);
                break;
            case R.id.next_call_back:
                // Callback choices: next_call_back only switches the mode, while imm_call_back
                // also hangs up first and launches the callback call when the status change
                // succeeds.
                startNextCallBack();
                break;
            case R.id.imm_call_back:
                immediateCallBack();
                break;
            case R.id.rl_text_0:
                sendDtmfDigit("0");
                break;
            case R.id.rl_text_1:
                sendDtmfDigit("1");
                break;
            case R.id.rl_text_2:
                sendDtmfDigit("2");
                break;
            case R.id.rl_text_3:
                sendDtmfDigit("3");
                break;
            case R.id.rl_text_4:
                sendDtmfDigit("4");
                break;
            case R.id.rl_text_5:
                sendDtmfDigit("5");
                break;
            case R.id.rl_text_6:
                sendDtmfDigit("6");
                break;
            case R.id.rl_text_7:
                sendDtmfDigit("7");
                break;
            case R.id.rl_text_8:
                sendDtmfDigit("8");
                break;
            case R.id.rl_text_9:
                sendDtmfDigit("9");
                break;
            case R.id.rl_text_xin:
                sendDtmfDigit("*");
                break;
            case R.id.rl_text_jin:
                sendDtmfDigit("#");
                break;
        }
    }

    /**
     * Forwards to the presenter; the result arrives in changeUserStatus.
     */
    public void sendCallBackRequest(String called, String type, String priority, String transferType, String callbackStatus) {
        callPresenter.updateUserStatus(called, type, priority, transferType, callbackStatus);
    }

    /**
     * Maps quality levels 1 to 5 to that many visible bars. Levels 1 and 2 are red, 3 orange, 4
     * and 5 green; bar one never changes visibility here. When both overlays are attached, the
     * outgoing one is updated. Levels 1 and 2 also flash a bad-network note for 1 s, on the
     * incoming overlay only after answer or ignore. Other levels are ignored.
     */
    @Override
    public void onSpeedLevel(int speedLevel) {
        switch (speedLevel) {
            case 1 -> {
                if (outCallView.isShown()) {
                    twoSignal.setVisibility(View.INVISIBLE);
                    threeSignal.setVisibility(View.INVISIBLE);
                    fourSignal.setVisibility(View.INVISIBLE);
                    fiveSignal.setVisibility(View.INVISIBLE);
                    oneSignal.setBackgroundColor(getResources().getColor(R.color.real_red));
                    badNetACall.setVisibility(View.VISIBLE);
                    handler.postDelayed(() -> badNetACall.setVisibility(View.GONE),1000);
                } else if (incomingCallView.isShown()) {
                    comingSignalTwo.setVisibility(View.INVISIBLE);
                    comingSignalThree.setVisibility(View.INVISIBLE);
                    comingSignalFour.setVisibility(View.INVISIBLE);
                    comingSignalFive.setVisibility(View.INVISIBLE);
                    comingSignalOne.setBackgroundColor(getResources().getColor(R.color.real_red));
                    if (callAction != 0) {
                        badNetAfterCallText.setVisibility(View.VISIBLE);
                        handler.postDelayed(() -> badNetAfterCallText.setVisibility(View.GONE),1000);
                    }
                }
            }
            case 2 -> {
                if (outCallView.isShown()) {
                    twoSignal.setVisibility(View.VISIBLE);
                    threeSignal.setVisibility(View.INVISIBLE);
                    fourSignal.setVisibility(View.INVISIBLE);
                    fiveSignal.setVisibility(View.INVISIBLE);
                    oneSignal.setBackgroundColor(getResources().getColor(R.color.real_red));
                    twoSignal.setBackgroundColor(getResources().getColor(R.color.real_red));
                    badNetACall.setVisibility(View.VISIBLE);
                    handler.postDelayed(() -> badNetACall.setVisibility(View.GONE),1000);
                } else if (incomingCallView.isShown()) {
                    comingSignalTwo.setVisibility(View.VISIBLE);
                    comingSignalThree.setVisibility(View.INVISIBLE);
                    comingSignalFour.setVisibility(View.INVISIBLE);
                    comingSignalFive.setVisibility(View.INVISIBLE);
                    comingSignalOne.setBackgroundColor(getResources().getColor(R.color.real_red));
                    comingSignalTwo.setBackgroundColor(getResources().getColor(R.color.real_red));
                    if (callAction != 0) {
                        badNetAfterCallText.setVisibility(View.VISIBLE);
                        handler.postDelayed(() -> badNetAfterCallText.setVisibility(View.GONE),1000);
                    }
                }

            }
            case 3 -> {
                if (outCallView.isShown()) {
                    twoSignal.setVisibility(View.VISIBLE);
                    threeSignal.setVisibility(View.VISIBLE);
                    fourSignal.setVisibility(View.INVISIBLE);
                    fiveSignal.setVisibility(View.INVISIBLE);
                    oneSignal.setBackgroundColor(getResources().getColor(R.color.real_orange));
                    twoSignal.setBackgroundColor(getResources().getColor(R.color.real_orange));
                    threeSignal.setBackgroundColor(getResources().getColor(R.color.real_orange));
                } else if (incomingCallView.isShown()) {
                    comingSignalTwo.setVisibility(View.VISIBLE);
                    comingSignalThree.setVisibility(View.VISIBLE);
                    comingSignalFour.setVisibility(View.INVISIBLE);
                    comingSignalFive.setVisibility(View.INVISIBLE);
                    comingSignalOne.setBackgroundColor(getResources().getColor(R.color.real_orange));
                    comingSignalTwo.setBackgroundColor(getResources().getColor(R.color.real_orange));
                    comingSignalThree.setBackgroundColor(getResources().getColor(R.color.real_orange));
                }
            }
            case 4 -> {
                if (outCallView.isShown()) {
                    twoSignal.setVisibility(View.VISIBLE);
                    threeSignal.setVisibility(View.VISIBLE);
                    fourSignal.setVisibility(View.VISIBLE);
                    fiveSignal.setVisibility(View.INVISIBLE);
                    oneSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    twoSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    threeSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    fourSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                } else if (incomingCallView.isShown()) {
                    comingSignalTwo.setVisibility(View.VISIBLE);
                    comingSignalThree.setVisibility(View.VISIBLE);
                    comingSignalFour.setVisibility(View.VISIBLE);
                    comingSignalFive.setVisibility(View.INVISIBLE);
                    comingSignalOne.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalTwo.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalThree.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalFour.setBackgroundColor(getResources().getColor(R.color.real_green));
                }
            }
            case 5 -> {
                if (outCallView.isShown()) {
                    twoSignal.setVisibility(View.VISIBLE);
                    threeSignal.setVisibility(View.VISIBLE);
                    fourSignal.setVisibility(View.VISIBLE);
                    fiveSignal.setVisibility(View.VISIBLE);
                    oneSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    twoSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    threeSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    fourSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                    fiveSignal.setBackgroundColor(getResources().getColor(R.color.real_green));
                } else if (incomingCallView.isShown()) {
                    comingSignalTwo.setVisibility(View.VISIBLE);
                    comingSignalThree.setVisibility(View.VISIBLE);
                    comingSignalFour.setVisibility(View.VISIBLE);
                    comingSignalFive.setVisibility(View.VISIBLE);
                    comingSignalOne.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalTwo.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalThree.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalFour.setBackgroundColor(getResources().getColor(R.color.real_green));
                    comingSignalFive.setBackgroundColor(getResources().getColor(R.color.real_green));
                }

            }
        }

    }

    /**
     * SDK callbacks for the incoming call. Only removal, denial and end change the UI; the rest
     * only log.
     */
    private class IncomingCallListener implements OnCallListener {
        IncomingCallListener() {
        }

        @Override
        public void onCallCreated(CallService callService, Call call) {
            LogUtil.logInfo("ccc", "onCallCreated");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            // Clears every trace of the incoming call: both overlays, ring, audio routing, layout,
            // timer and quality monitoring. FlagHolder tells other screens the call is over.
            LogUtil.logInfo("ccc", "onCallRemoved");
            if (MainActivity.this.incomingCallView.isShown()) {
                windowManager.removeView(incomingCallView);
            }
            if (minimizedCallView.isShown()) {
                windowManager.removeView(minimizedCallView);
            }
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMicrophoneMute(false);
            }
            resetCallViews();
            if (callTimerExecutor != null) {
                callTimerExecutor.shutdownNow();
                callTimerExecutor = null;
            }
            NetworkQualityMonitor.INSTANCE.stopMonitoring();
            EventBus.getDefault().post(new FlagHolder());
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {
            LogUtil.logInfo("ccc", "onCallCapabilitiesChanged 呼叫状态转变");
            // Logs the unhold denial reason and whether it equals CELLULAR_CALL_IN_PROGRESS.
            LogUtil.logInfo("ccc", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString()
                    + "," + call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.logInfo("ccc", "onCallServiceUnavailable 呼叫服务不可用");
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            LogUtil.logInfo("ccc", "onCallServiceAvailable 呼叫服务可用");
        }

        @Override
        public void onCallQueued(Call call) {
            LogUtil.logInfo("ccc", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.logInfo("ccc", "onCallStarted 会话开始");
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean remoteParticipantEarlyMedia) {
            LogUtil.logInfo("ccc", "onCallRemoteAlerting + 远端响铃");
        }

        @Override
        public void onCallJoined(Call call) {
            LogUtil.logInfo("ccc", "onCallJoined 加入");
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.logInfo("ccc", "onCallEstablished 会话建立");
        }

        @Override
        public void onCallDenied(Call call) {
            // Same cleanup as removal, plus an end toast, but audio routing and quality monitoring
            // are left as they are.
            LogUtil.logInfo("ccc", "onCallDenied 远端挂断");
            if (incomingCallView.isShown()) {
                windowManager.removeView(incomingCallView);
            }
            if (minimizedCallView.isShown()) {
                windowManager.removeView(minimizedCallView);
            }
            resetCallViews();
            Toast.makeText(MainActivity.this, R.string.call_end_romve, Toast.LENGTH_SHORT).show();
            if (callTimerExecutor != null) {
                callTimerExecutor.shutdownNow();
            }
            EventBus.getDefault().post(new FlagHolder());
        }

        @Override
        public void onCallEnded(Call call, CallEndReason callEndReason) {
            // Stops the ring for any ended call, but tears down the UI only when the id matches
            // currentCallId, so an unrelated call ending does not close the overlay.
            LogUtil.logInfo("ccc", "onCallEnded + " + (currentCallId == call.getCallId()) + "," + callEndReason.toString());
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            if (currentCallId == call.getCallId()) {
                if (incomingCallView.isShown()) {
                    windowManager.removeView(incomingCallView);
                }
                if (minimizedCallView.isShown()) {
                    windowManager.removeView(minimizedCallView);
                }
                resetCallViews();
                if (callTimerExecutor != null) {
                    callTimerExecutor.shutdownNow();
                    callTimerExecutor = null;
                }
                NetworkQualityMonitor.INSTANCE.stopMonitoring();
                EventBus.getDefault().post(new FlagHolder());
                // Any call not answered (callAction 0 or 1) bumps the push count and broadcasts
                // "unread_call_message", which shows the missed-call dot. An answered call (2) is
                // not counted.
                if(callAction != 2) {
                    int pushCount = Global.getGlobal().getPushCount();
                    Global.getGlobal().setPushCount(pushCount + 1);
                    Intent intent = new Intent();
                    intent.setAction("unread_call_message");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onCallIgnored(Call call) {
            LogUtil.logInfo("ccc", "onCallIgnored 呼叫无人接听");
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.logInfo("ccc", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallHeldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallHeldRemotely 远端呼叫保持");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheld 呼叫不保持");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheldRemotely 远端呼叫不保持");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            LogUtil.logInfo("ccc", "onCallFailed 呼叫失败");
        }
    }

    /**
     * SDK callbacks for outgoing calls made in the DeptInfo handler. currentCallId becomes known
     * only in onCallStarted.
     */
    private class OutgoingCallListener implements OnCallListener {
        OutgoingCallListener() {
        }

        @Override
        public void onCallCreated(CallService callService, Call call) {
            LogUtil.logInfo("ccc", "onCallCreated");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            // Removes and resets the outgoing overlay and clears callEstablished; the timer is
            // left to onCallEnded or onCallFailed.
            LogUtil.logInfo("ccc", "onCallRemoved");
            callEstablished = false;
            if (outCallView.isShown()) {
                windowManager.removeView(outCallView);
            }
            resetOutCallView();
            EventBus.getDefault().post(new FlagHolder());
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {
            LogUtil.logInfo("ccc", "onCallCapabilitiesChanged 呼叫状态转变");
            LogUtil.logInfo("ccc", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString()
                    + "," + call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.logInfo("ccc", "onCallServiceUnavailable 呼叫服务不可用");
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            LogUtil.logInfo("ccc", "onCallServiceAvailable 呼叫服务可用");
        }

        @Override
        public void onCallQueued(Call call) {
            LogUtil.logInfo("ccc", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.logInfo("ccc", "onCallStarted 会话开始");
            // From here on, hang-up and DTMF target this call, and its timer starts at 00:00.
            currentCallId = call.getCallId();
            startOutCallTimer();
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean remoteParticipantEarlyMedia) {
            LogUtil.logInfo("ccc", "onCallRemoteAlerting + 远端响铃");
        }

        @Override
        public void onCallJoined(Call call) {
            LogUtil.logInfo("ccc", "onCallJoined 加入");
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.logInfo("ccc", "onCallEstablished 会话建立");
            callEstablished = true;
        }

        @Override
        public void onCallDenied(Call call) {
            LogUtil.logInfo("ccc", "onCallDenied 远端挂断");
            if (outCallView.isShown()) {
                windowManager.removeView(outCallView);
            }
            resetOutCallView();
            EventBus.getDefault().post(new FlagHolder());
        }

        @Override
        public void onCallEnded(Call call, CallEndReason callEndReason) {
            LogUtil.logInfo("ccc", "onCallEnded + " + (currentCallId == call.getCallId()) + "," + callEndReason.toString());
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            // Only the tracked call closes the overlay. The end toast is skipped for an immediate
            // callback, since that hang-up is expected.
            if (currentCallId == call.getCallId()) {
                callEstablished = false;
                if (outCallView.isShown()) {
                    windowManager.removeView(outCallView);
                }
                if (!isCallBack) {
                    CommonUtils2.showToast(MainActivity.this, getResources().getString(R.string.call_end_romve));
                }
                resetOutCallView();
                if (callTimerExecutor != null) {
                    callTimerExecutor.shutdownNow();
                    callTimerExecutor = null;
                }
                NetworkQualityMonitor.INSTANCE.stopMonitoring();
                EventBus.getDefault().post(new FlagHolder());
            }
        }

        @Override
        public void onCallIgnored(Call call) {
            LogUtil.logInfo("ccc", "onCallIgnored 呼叫无人接听");
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.logInfo("ccc", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallHeldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallHeldRemotely 远端呼叫保持");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheld 呼叫不保持");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheldRemotely 远端呼叫不保持");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            // Logged twice, at verbose and at info level, with the exception text.
            LogUtil.logVerbose("ccc", "onCallFailed: " + e.toString());
            LogUtil.logInfo("ccc", "onCallFailed 呼叫失败" + "  reason:" + e.toString());
            // Failure ends the call UI the same way as onCallEnded, but with the RTC exception
            // toast.
            callEstablished = false;
            if (outCallView.isShown()) {
                windowManager.removeView(outCallView);
            }
            CommonUtils2.showToast(MainActivity.this, getResources().getString(R.string.rtc_exception));
            resetOutCallView();
            if (callTimerExecutor != null) {
                callTimerExecutor.shutdownNow();
                callTimerExecutor = null;
            }
            NetworkQualityMonitor.INSTANCE.stopMonitoring();
            EventBus.getDefault().post(new FlagHolder());
        }
    }

    /**
     * Switches to callback mode without ending the current call; the success path only closes the
     * selection panel.
     */
    public void startNextCallBack() {
        isCallBack = false;
        sendCallBackRequest("", "", "", "", "1");
    }

    /**
     * Sets isCallBack before hanging up, so OutgoingCallListener.onCallEnded skips its toast and
     * changeUserStatus launches the callback call.
     */
    public void immediateCallBack() {
        isCallBack = true;
        JaltatiaClient.handUp(this, currentCallId);
        sendCallBackRequest("", "", "", "", "1");
    }

    /**
     * Mute toggle for the outgoing overlay, driven by the real microphone state.
     */
    public void toggleOutCallMute() {
        if (!isMicMuted()) {
            audioManager.setMicrophoneMute(true);
            outCallMute.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.call_not_mute), null, null);
        } else {
            audioManager.setMicrophoneMute(false);
            outCallMute.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.call_mute),
                    null, null);
        }
    }

    /**
     * Speaker toggle behind the silence button; any exception from the audio calls is printed and
     * the icon is left unchanged.
     */
    public void toggleSilence() {
        try {
            if (!isSpeakerOn()) {
                audioManager.setSpeakerphoneOn(true);
                silence.setImageResource(R.drawable.ic_handsfree_normal);
            } else {
                audioManager.setSpeakerphoneOn(false);
                silence.setImageResource(R.drawable.ic_handsfree_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same speaker toggle for the out_call_hf control, with the same exception handling.
     */
    public void toggleOutCallHandsFree() {
        try {
            if (!isSpeakerOn()) {
                audioManager.setSpeakerphoneOn(true);
                outCallHf.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.ic_handsfree_normal), null, null);
            } else {
                audioManager.setSpeakerphoneOn(false);
                outCallHf.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.ic_handsfree_select), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts whole seconds on a background thread and posts "mm:ss" to outCallTime on the UI
     * thread. The first tick runs at once, so the display starts at 00:01. For example, 75 becomes
     * 01:15; past 99 minutes the minute part just grows. Any earlier timer is shut down first.
     */
    public void startOutCallTimer() {
        final int[] tempInt = {0};
        if (callTimerExecutor != null) {
            callTimerExecutor.shutdownNow();
        }
        callTimerExecutor = new ScheduledThreadPoolExecutor(1);
        callTimerExecutor.scheduleAtFixedRate(() -> {
            tempInt[0]++;
            int timeMinute = tempInt[0] / 60;
            int timeSecond = tempInt[0] % 60;
            StringBuffer callTime = new StringBuffer();
            if (timeMinute < 10) {
                callTime.append("0");
                callTime.append(timeMinute);
                callTime.append(":");
            } else {
                callTime.append(timeMinute);
                callTime.append(":");
            }
            if (timeSecond < 10) {
                callTime.append("0");
                callTime.append(timeSecond);
            } else {
                callTime.append(timeSecond);
            }
            runOnUiThread( () -> {
             outCallTime.setText(callTime.toString());
            });
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Same timer for the answered incoming call, writing to callTimeText, which is made visible
     * first.
     */
    public void startCallTimer() {
        callTimeText.setVisibility(View.VISIBLE);
        final int[] tempInt = {0};
        if (callTimerExecutor != null) {
            callTimerExecutor.shutdownNow();
        }
        callTimerExecutor = new ScheduledThreadPoolExecutor(1);
        callTimerExecutor.scheduleAtFixedRate(() -> {
            tempInt[0]++;
            int timeMinute = tempInt[0] / 60;
            int timeSecond = tempInt[0] % 60;
            StringBuffer callTime = new StringBuffer();
            if (timeMinute < 10) {
                callTime.append("0");
                callTime.append(timeMinute);
                callTime.append(":");
            } else {
                callTime.append(timeMinute);
                callTime.append(":");
            }
            if (timeSecond < 10) {
                callTime.append("0");
                callTime.append(timeSecond);
            } else {
                callTime.append(timeSecond);
            }
            runOnUiThread( () -> {
                callTimeText.setText(callTime.toString());
            });
        }, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void getMessagePersonInfo(PersonInfo response) {

    }

    /**
     * "000" loads the avatar from resourceUrl + "static/" + userPic when a picture name is present
     * and shows the user name (or blank). "006" logs out, "101" shows the unknown-user label, and
     * other codes toast the server message.
     */
    @Override
    public void getPersonInfo(PersonInfo response) {
        if (response.getRespCode().equals("000")) {
            CorphbInfo user = response.getUser();
            String userPic = user.getUserPic();
            String picUrl = ApiUrls.resourceUrl + "static/" + userPic;
            if (!TextUtils.isEmpty(userPic)) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default_circle_avatar);
                Glide.with(this).load(picUrl).apply(options).into(avatar);
            }
            String userName = user.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                outCallName.setText(userName);
            } else {
                outCallName.setText("");
            }
        } else if (response.getRespCode().equals("006")) {
            logoutUser();
        } else if ("101".equals(response.getRespCode())) {
            outCallName.setText(getString(R.string.unknown_user));
        } else {
            ToastUtil.showMessage(this, response.getRespDesc());
        }
    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo response) {

    }

    /**
     * Stores the ASR token, app key and expiry on "000"; "006" logs out and other codes toast.
     */
    @Override
    public void getAsrParams(AsrParams response) {
        if (response.getRespCode().equals("000")) {
            asrToken = response.getAccessToken();
            asrAppKey = response.getAppKey();
            asrExpireTime = response.getExpireTime();
        } else if (response.getRespCode().equals("006")) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, response.getRespDesc());
        }
    }

    /**
     * Handles the local broadcasts registered in registerReceivers. The latest call state text is
     * kept in callStateInfo. A "messageReceiver" toast equal to one of three exact
     * registration-failure strings schedules a login retry unless loginFailed is already set.
     */
    public class ShowOrHideAddParticipantsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if ("show_addparticipants_view_action".equals(intent.getAction())) {
                setAddParticipantsVisible(true);
            } else if ("show_addparticipants_and_addparticipant_view_action".equals(intent.getAction())) {
                setAddParticipantsVisible(true);
            } else if ("hide_addparticipants_view_action".equals(intent.getAction())) {
                setAddParticipantsVisible(false);
            }
            if ("call_state_service".equals(intent.getAction())) {
                callStateInfo = intent.getStringExtra("sing_call_state_service");
            }
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("homekey")) {
                    String state = callStateInfo;
                }
            }
            if ("messageReceiver".equals(intent.getAction())) {
                String res = intent.getStringExtra("toastMessage");
                LogUtil.logInfo("ccc", "res:::::" + res);
                if ((res.equals("Failed to login: Registration failed: CONNECTION_ERROR")
                        || res.equals("Failed to login: Registration failed: GENERAL_ERROR") ||
                        res.equals("Failed to login: Registration failed: AUTHENTICATION_ERROR")) && !loginFailed) {
                    retryLoginDelayed();
                }
            }
        }
    }

    /**
     * Restarts the app when the current locale's display language differs from the one stored in
     * CloudPrefs.
     */
    public class SystemLocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                Locale current = getResources().getConfiguration().locale;
                String s = CloudPrefs.getLocale(MainActivity.this);
                if (!current.getDisplayLanguage().equals(s)) {
                    AppManager.getInstance().restartApp(MainActivity.this);

                }

            }

        }
    }

    /**
     * Default POSTING mode, so finish() runs on whatever thread posted FinishMainEvent.
     */
    @Subscribe
    public void onEventMainThread(FinishMainEvent event) {
        finish();
    }

    /**
     * Login results for every login attempt. Failure posts SipLoginFailedEvent, and sets
     * loginFailed only after the delayed retry has run (loginPending false).
     */
    class LoginListener implements OnLoginListener{

        LoginListener() {

        }

        @Override
        public void loginSuccess(User user, SignalingServer signalingServer) {
            LogUtil.logInfo("ccc", "loginSuccess");
        }

        @Override
        public void loginFailed(User user, SignalingServer signalingServer) {
            LogUtil.logInfo("ccc", "loginFailed");
            if (!loginPending){
                loginFailed = true;
            }
            EventBus.getDefault().post(new SipLoginFailedEvent());
        }
    }

    /**
     * Opens the audio conference screen for the conference number held in Global.
     */
    @Subscribe
    public void onEventMainThread(StartChatAudioEvent Event) {
        Intent intent = new Intent(this, ChatAudioActivity.class);
        intent.putExtra("conferenceNo", Global.getGlobal().getConferenceNo());
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(NetMeetingEvent event) {
        // Switches to the meeting tab.
        showMeetingTab();
    }

    /**
     * Search results live on the contacts page, index 2 in both layouts.
     */
    @Subscribe
    public void onEventMainThread(SearchResultListEvent event) {
        resetTabIcons();
        pager.setCurrentItem(2, false);
    }

    /**
     * Goes to the call history page and forwards the title as a CodeHolder code for other
     * subscribers.
     */
    @Subscribe
    public void onEventMainThread(TitleHolder event) {
        resetTabIcons();
        pager.setCurrentItem(0, false);
        CodeHolder codeHolder = new CodeHolder();
        codeHolder.setCode(event.getTitle());
        EventBus.getDefault().post(codeHolder);
    }

    @Subscribe
    public void onEventMainThread(MissedCallReadEvent event) {
        // Hides the missed-call dot once missed calls are marked read.
        if(newMissCallIcon.getVisibility() == View.VISIBLE) {
            newMissCallIcon.setVisibility(View.GONE);
        }
    }

    /**
     * true minimizes an incoming call: the full overlay is removed and the bar added if overlay
     * permission allows. false removes both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag event) {
        if (event.enabled) {
            if (incomingCallView.isShown()) {
                windowManager.removeView(incomingCallView);
            }
            if (!minimizedCallView.isShown()) {
                if (CallPermissionChecker.hasPermission(MainActivity.this)) {
                    windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    windowParams.y = topOffset;
                    windowManager.addView(minimizedCallView, windowParams);
                } else {
                    ToastUtil.showMessage(this, getString(R.string.need_window_permission));
                }
            }
        } else {
            if (incomingCallView.isShown()) {
                windowManager.removeView(incomingCallView);
            }
            if (minimizedCallView.isShown()) {
                windowManager.removeView(minimizedCallView);
            }
        }

    }

    /**
     * Sets up an incoming call. It re-installs the incoming listener, resets callAction, re-arms
     * missedCallTask for 29000 ms, resets audio routing and icons, and restarts a looping ring
     * with a fresh MediaPlayer after releasing the old one. It then fills caller name and number
     * and attaches the full overlay. Without overlay permission only a toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallWrapperHolder event) {
        SDKManager.setCallListener(incomingCallListener);
        if (CallPermissionChecker.hasPermission(MainActivity.this)) {
              callAction = 0;
              uiHandler.removeCallbacks(missedCallTask);
              uiHandler.postDelayed(missedCallTask, 1000 * 29);
              currentCallId = event.callWrapper.getCall().getCallId();

              if (audioManager == null) {
                  initAudio();
                  audioManager.setSpeakerphoneOn(false);
              } else {
                  audioManager.setSpeakerphoneOn(false);
                  audioManager.setMicrophoneMute(false);
                  comingHandFreeText.setCompoundDrawablesWithIntrinsicBounds(null,
                          getDrawable(R.drawable.ic_handsfree_select), null, null);
                  comingMuteText.setCompoundDrawablesWithIntrinsicBounds(null,
                          getDrawable(R.drawable.call_mute), null, null);
              }
              if (ringPlayer != null) {
                  ringPlayer.release();
              }
              ringPlayer = MediaPlayer.create(this, R.raw.cnwav);
              ringPlayer.setLooping(true);
              ringPlayer.start();
              callTipText.setVisibility(View.GONE);
              // 根据电话号码查询所有企业的联系人列表内匹配的名称作为展示昵称
            List<CorpFrameWork> corpList = MyApplication.getApplicationInstance().getCorpList();
            boolean done = false;
                if (corpList != null && corpList.size() > 0) {
                    String userId = loginUser.getCorphbInfo().getUserId();
                    List<CorphInfoBean> corphInfoBeanList = null;
                    long localContactCount = ContactUtils.CorpInfoHelper.countLocalContacts(userId);
                    if (localContactCount > 0) {
                        for (CorpFrameWork cfw : corpList) {
                            long userCorpCount = ContactUtils.CorpInfoHelper.countCorpContacts(userId, cfw.getEntId());
                            if (userCorpCount > 0) {
                                corphInfoBeanList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                                CorphInfoBeanDao.Properties.EntId.eq(cfw.getEntId()))
                                        .whereOr(CorphInfoBeanDao.Properties.OfficePhone.eq(event.callWrapper.getCall().getRemoteNumber()), CorphInfoBeanDao.Properties.MobilePhone.eq(event.callWrapper.getCall().getRemoteNumber()),
                                                CorphInfoBeanDao.Properties.ExtNo.eq(event.callWrapper.getCall().getRemoteNumber())).list();
                                if (corphInfoBeanList != null && corphInfoBeanList.size() > 0) {
                                    done = true;
                                    comingNameText.setText(corphInfoBeanList.get(0).getUserName());
                                    break;
                                }
                            }
                        }
                        if (!done) {
                            comingNameText.setText(event.callWrapper.getCall().getRemoteDisplayName());
                        }
                    } else {
                        comingNameText.setText(event.callWrapper.getCall().getRemoteDisplayName());
                    }
                } else {
                    comingNameText.setText(event.callWrapper.getCall().getRemoteDisplayName());
                }
                comingNumberText.setText(event.callWrapper.getCall().getRemoteNumber());
                // The overlay is added only once per call. The banner is removed first, and
                // quality monitoring starts against the SIP address.
                if (!incomingCallView.isShown()) {
                    if (networkErrorView.isShown()) {
                        windowManager.removeView(networkErrorView);
                    }
                    windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    windowParams.y = 0;
                    windowManager.addView(incomingCallView, windowParams);
                    NetworkQualityMonitor.INSTANCE.startMonitoring(sipAddress);
                }
            } else {
                ToastUtil.showMessage(this, getString(R.string.need_window_permission));
            }
    }

    /**
     * Places an outgoing call only when the network is up, overlay permission is granted, the SDK
     * is logged in and no call is in progress; each failed check shows its own message. The dialed
     * string gets a "*" prefix for "pbx" numbers and "9" otherwise, after spaces are removed. For
     * example, title "10 01" dials "*1001" for pbx and "91001" otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeptInfo event) {
        if(PhoneUtils.isNetworkConnected(this)) {
            if (CallPermissionChecker.hasPermission(MainActivity.this)) {
                if (SDKManager.getInstance().isUserLoggedIn()) {
                    if (TextUtils.isEmpty(SDKManager.getInstance().getFirstCallId())) {
                        if (audioManager == null) {
                            initAudio();
                        } else {
                            audioManager.setSpeakerphoneOn(false);
                            audioManager.setMicrophoneMute(false);
                        }
                        resetOutCallView();
                        isCallBack = false;
                        calledName = event.getTitle();
                        if (!TextUtils.isEmpty(calledName)) {
                            calledName = calledName.trim().replace(" ", "");
                        }
                        numberType = event.getRemark();
                        int priority = event.getPriority();
                        // Priority -1 leaves the name untouched. Priority 5 uses the subtitle as
                        // the name; any other value looks the callee up through
                        // PersonInfoPresenter.
                        if (priority != -1) {
                            if (priority == 5) {
                                tvOutCallNumber.setText(calledName);
                                outCallName.setText(event.getSubtitle());
                            } else {
                                tvOutCallNumber.setText(calledName);
                                callDisplayHelper.loadPersonInfoById(calledName);
                            }
                        }
                        encryptedNumber = event.getContent();
                        // The displayed number is the encrypted one when given, otherwise the
                        // callee string.
                        if (!TextUtils.isEmpty(encryptedNumber)) {
                            tvOutCallNumber.setText(encryptedNumber);
                        } else {
                            tvOutCallNumber.setText(calledName);
                        }
                        if ("pbx".equals(numberType)) {
                            outCallNumber = "*" + calledName;
                        } else {
                            outCallNumber = "9" + calledName;
                        }
                        LogUtil.logInfo("ccc", "outCallNumber: " + outCallNumber);
                        // Stops before dialing without microphone permission, after the overlay
                        // fields were already filled.
                        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.showMessage(this, "未获取麦克风权限");
                            return;
                        }
                        JaltatiaClient.makeCall(outCallNumber, false, MainActivity.this, new OutgoingCallListener());
                        if(networkErrorView.isShown()) {
                            windowManager.removeView(networkErrorView);
                        }
                        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        windowParams.y = 0;
                        windowManager.addView(outCallView, windowParams);
                        NetworkQualityMonitor.INSTANCE.startMonitoring(sipAddress);
                    } else {
                        CommonUtils2.showToast(this, getResources().getString(R.string.cannot_be_answer));
                    }
                } else {
                    CommonUtils2.showToast(this, getResources().getString(R.string.sip_offline));
                }
            } else {
                ToastUtil.showMessage(this, getString(R.string.need_window_permission));
            }
        } else {
            // With no network, no call is made; VisibilityFlag(false) asks for the network banner
            // instead.
            VisibilityFlag visibilityFlag = new VisibilityFlag();
            visibilityFlag.setVisible(false);
            EventBus.getDefault().post(visibilityFlag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibilityFlag event) {
        // The banner appears only when no call overlay is attached and overlay permission is
        // granted; true removes it if shown.
        if(event.isVisible()) {
            if(networkErrorView.isShown()) {
                windowManager.removeView(networkErrorView);
            }
        }else if(!outCallView.isShown() && !incomingCallView.isShown() && !minimizedCallView.isShown()) {
            if (CallPermissionChecker.hasPermission(MainActivity.this)) {
                windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                windowParams.y = topOffset;
                windowManager.addView(networkErrorView,windowParams);
            } else {
                ToastUtil.showMessage(this, getString(R.string.need_window_permission));
            }

        }

    }

    /**
     * Shows the missed-call dot for each local "unread_call_message" broadcast, such as the one
     * sent by onCallEnded for an unanswered call.
     */
    public class UnReadCallMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("unread_call_message".equals(action)) {
                newMissCallIcon.setVisibility(View.VISIBLE);
            }

        }
    }
}
