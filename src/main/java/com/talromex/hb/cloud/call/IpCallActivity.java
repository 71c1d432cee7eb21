/*
 * Drives a single Jaltatia voice call on one screen. onCreate builds the contact presenter and calls
 * resetAudioState, which runs initCallParams to read the intent extras, show the peer's name and
 * number, and place the call through JaltatiaClient with an JaltatiaCallListener. The listener callbacks
 * record the call id, start a once-per-second clock whose ticks reach the views through
 * timeHandler, and close the screen when the call ends, is denied or fails. finish and onDestroy
 * both hang up using the stored call id and switch speaker and mute off. A local broadcast can
 * also close the screen, and keypad presses are echoed in a text field and sent as DTMF on the
 * same call.
 */
package com.talromex.hb.cloud.call;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.CircleImageView;
import com.talromex.event.FlagHolder;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IPersonInfoView;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.util.CommonUtils2;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ZQRoundOvalImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for one call; the BindView fields are layout views, while callId, keypadVisible and
 * inputBuffer are per-call state shared between the click handlers and the call listener.
 */
@Deprecated
/**
 * 网电通话界面
 * 已废弃
 */
public class IpCallActivity extends BasicActivity implements View.OnClickListener, IPersonInfoView {

    /**
     * Holds the most recently created activity; assigned in onCreate.
     */
    public static IpCallActivity instance;
    private final String logTag = IpCallActivity.class.getSimpleName();

    /**
     * Set in onDestroy and checked inside startCall's UI runnable, so no call is placed once the
     * activity is being torn down.
     */
    public boolean destroyed = false;

    @BindView(R.id.iv_icon_call_coming)
    ImageView ivIconCallComing;
    // 对方的姓名
    @BindView(R.id.tv_Comingname)
    TextView tvComingname;
    // 对方的手机号
    @BindView(R.id.tv_Comingnumber)
    TextView tvComingnumber;
    // 对方的头像
    @BindView(R.id.tv_avatar)
    CircleImageView tvAvatar;
    @BindView(R.id.tv_avatar_bg)
    ZQRoundOvalImageView tvAvatarBg;
    @BindView(R.id.ip_call_dial)
    LinearLayout ipCallDial;
    @BindView(R.id.iv_hand_free)
    ImageView ivHandFree;
    @BindView(R.id.iv_hand_up)
    ImageView ivHandUp;
    // 拨号状态提示
    @BindView(R.id.tv_call_tip)
    TextView tvCallTip;

    // 计时器
    @BindView(R.id.tv_ip_call_time)
    TextView tvIpCallTime;

    @BindView(R.id.tv_ip_call_title)
    EditText tvIpCallTitle;
    @BindView(R.id.iv_call_open)
    ImageView ivCallOpen;
    // 键盘
    @BindView(R.id.tl_keyborad)
    TableLayout tlKeyborad;

    @BindView(R.id.rl_text_1)
    RelativeLayout rlText1;
    @BindView(R.id.rl_text_2)
    RelativeLayout rlText2;
    @BindView(R.id.rl_text_3)
    RelativeLayout rlText3;
    @BindView(R.id.rl_text_4)
    RelativeLayout rlText4;
    @BindView(R.id.rl_text_5)
    RelativeLayout rlText5;
    @BindView(R.id.rl_text_6)
    RelativeLayout rlText6;
    @BindView(R.id.rl_text_7)
    RelativeLayout rlText7;
    @BindView(R.id.rl_text_8)
    RelativeLayout rlText8;
    @BindView(R.id.rl_text_9)
    RelativeLayout rlText9;
    @BindView(R.id.rl_text_xin)
    RelativeLayout rlTextXin;
    @BindView(R.id.rl_text_0)
    RelativeLayout rlText0;
    @BindView(R.id.rl_text_sure)
    RelativeLayout rlTextSure;
    @BindView(R.id.img_silence)
    ImageView imgSilence;
    @BindView(R.id.tv_silence)
    TextView tvSilence;
    @BindView(R.id.rl_silence)
    RelativeLayout rlSilence;


    private String defaultPassword = "123456";
    /**
     * "type" extra of the intent, e.g. "coming"
     */
    private String callType;

    /**
     * Created lazily by initAudioManager; isMicMuted and isSpeakerOn make sure it exists before
     * their callers use it directly.
     */
    private AudioManager audioManager;
    /**
     * Shared by the iv_call_open and ll_bohao handlers, so toggling with one control flips the
     * state the other one sees.
     */
    private boolean keypadVisible = false;
    /**
     * Read from the "showNumberType" extra; "pbx" selects the star prefix in startCall, and any
     * other non-empty value selects 9.
     */
    String showNumberType;
    String encryptedNumber;
    /**
     * Number actually handed to JaltatiaClient.makeCall, built in startCall.
     */
    private String dialNumber;
    /**
     * Peer number from the "called" extra with outer and inner spaces removed; used for the
     * contact lookup and shown when no encrypted number is given.
     */
    private String calledNumber;
    PersonInfoPresenter contactLookup;
    @BindView(R.id.ll_mianti)
    LinearLayout llMianTi;
    @BindView(R.id.ll_bohao)
    LinearLayout llBohao;
    @BindView(R.id.ll_iv_hand_on)
    LinearLayout llIvHandOn;
    @BindView(R.id.ll_hand_up)
    LinearLayout llHandUp;
    @BindView(R.id.iv_bohao)
    ImageView ivBohao;
    @BindView(R.id.iv_mianti)
    ImageView ivMianTi;

    /**
     * Jaltatia call id of the current call
     */
    private int callId = 0;
    /**
     * Read once when the activity object is constructed; startCall takes the SIP phone from its
     * CorphbInfo.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Every DTMF key typed during the call, in order; shown in tvIpCallTitle.
     */
    private String inputBuffer = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_ip_call_comming;
    }


    /**
     * Returns the current mute state, creating the AudioManager first so the rl_silence handler
     * can call setMicrophoneMute right afterwards.
     */
    private boolean isMicMuted() {
        if (audioManager == null) {
            initAudioManager();
        }
        return audioManager.isMicrophoneMute();
    }

    /**
     * Returns the live speakerphone state, creating the AudioManager first so toggleHandsFree can
     * use it directly.
     */
    private boolean isSpeakerOn() {
        if (audioManager == null) {
            initAudioManager();
        }
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Only the first call does work: it switches audio to in-call mode and writes the current
     * voice-call volume back unchanged, with no UI flags.
     */
    private void initAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
        }
    }


    /**
     * Builds dialNumber from the logged-in user's SIP phone, not from calledNumber. With
     * showNumberType "pbx" and SIP phone 8001 it becomes "*8001"; with any other non-empty type it
     * becomes "98001". The login check and makeCall run on the UI thread and are skipped once
     * destroyed is set. If the SDK user is not logged in, a message is shown and the screen
     * closes.
     */
    private void startCall() {
        if (!TextUtils.isEmpty(showNumberType)) {
            if (showNumberType.equals("pbx")) {
                dialNumber = "*" + loginUser.getCorphbInfo().getSipPhone();
            } else {
                dialNumber = "9" + loginUser.getCorphbInfo().getSipPhone();
            }
        }
        LogUtil.logInfo("ccc", "rtcCalled: " + dialNumber);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    if (SDKManager.getInstance().isUserLoggedIn()) {
                        JaltatiaClient.makeCall(dialNumber, false, IpCallActivity.this, new JaltatiaCallListener());
                    } else {
                        showToast(getResources().getString(R.string.sip_offline));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Flips the speakerphone based on the live AudioManager state rather than a field, and keeps
     * the icons on ivHandFree and ivMianTi in step: ic_handsfree_normal means speaker on and
     * ic_handsfree_select means off. Exceptions are only printed.
     */
    public void toggleHandsFree() {
        try {
            if (!isSpeakerOn()) {
                audioManager.setSpeakerphoneOn(true);
                Toast.makeText(this, getResources().getString(R.string.hands_free_open), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_handsfree_normal);
                //同时设置面板中的图标
                ivMianTi.setImageResource(R.drawable.ic_handsfree_normal);
            } else {
                audioManager.setSpeakerphoneOn(false);
                Toast.makeText(this, getResources().getString(R.string.hands_free_close), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_handsfree_select);
                //同时设置面板中的图标
                ivMianTi.setImageResource(R.drawable.ic_handsfree_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置状态
    private void resetAudioState() {
        // initCallParams runs first, so the call is requested before audio is prepared. On the
        // first pass audioManager is null and only initAudioManager runs, leaving speaker and mute
        // as they were.
        initCallParams();
        if (audioManager == null) {
            initAudioManager();
        } else {
            // When the manager already exists, speaker and mute are switched off and their icons
            // are reset to match.
            audioManager.setSpeakerphoneOn(false);
            ivHandFree.setImageResource(R.drawable.ic_handsfree_select);
            audioManager.setMicrophoneMute(false);
            imgSilence.setImageResource(R.drawable.ic_silence_normal);
        }
    }

    /**
     * Back is handled on key release and consumed, and it goes through finish so the call is hung
     * up; the key-down event still reaches super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the call extras, fills the name and number views, then calls startCall. It must run
     * after contactLookup exists, because a missing "customer" extra starts a lookup by
     * calledNumber.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void initCallParams() {
        callType = getIntent().getStringExtra("type");
        showNumberType = getIntent().getStringExtra("showNumberType");
        // A missing "type" becomes empty, so the equals check in the hang-up handler always has a
        // string to work on.
        if (callType == null) {
            callType = "";
        }
        // The intent must carry "called"; for example, " 138 0000 " is trimmed to "138 0000" and
        // then becomes "1380000".
        calledNumber = getIntent().getStringExtra("called").trim().replace(" ", "");
        if (getIntent().hasExtra("customer")) {
            tvComingname.setText(getIntent().getStringExtra("customer"));
        } else {
            // The name is filled in later by getPersonInfo when the presenter answers.
            contactLookup.loadPersonInfoById(calledNumber);
        }
        //判断加密号码是否存在，如果存在则显示加密号码，否则显示真实号码
        encryptedNumber = getIntent().getStringExtra("encrptyNumber");
        // An encrypted number, when present, is displayed instead of the real one; the real number
        // is still used for the lookup.
        if (!TextUtils.isEmpty(encryptedNumber)) {
            tvComingnumber.setText(encryptedNumber);

        } else {
            tvComingnumber.setText(calledNumber);

        }
        startCall();
    }


    /**
     * Presenter error callback; an empty message falls back to the generic network error string.
     */
    @Override
    public void error(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, message);
        }
    }

    /**
     * Every exit path passes here: the back key, the hang-up button for non-incoming calls, the
     * end, deny and fail callbacks, and the broadcast receiver. The call with the stored callId is
     * hung up and speaker and mute are turned off before the screen closes.
     */
    @Override
    public void finish() {
        JaltatiaClient.handUp(this, callId);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
        }
        // Paired with onCreate, which sets this flag to true.
        MyApplication.isDebugMode = false;
        super.finish();
    }

    /**
     * Handles the presenter's answer for calledNumber by response code. "000" loads the avatar
     * from baseApiUrl + "static/" + userPic when userPic is non-empty, and shows the user name or
     * blanks it. "006" forces logout, "101" shows the unknown-user string, and any other code
     * shows respDesc as a toast.
     */
    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        String respCode = personInfo.getRespCode();
        if (respCode.equals("000")) {
            CorphbInfo corphbInfo = personInfo.getUser();
            String avatarImage = corphbInfo.getUserPic();
            // Built before the emptiness check, but only used when avatarImage is non-empty.
            String url = ApiUrls.baseApiUrl + "static/" + avatarImage;
            if (!TextUtils.isEmpty(avatarImage)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_circle_avatar);
                Glide.with(currentActivity).load(url).apply(options).into(tvAvatar);
            }
            final String userName = corphbInfo.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                tvComingname.setText(userName);

            } else {
                tvComingname.setText("");
            }
        } else if (personInfo.getRespCode().equals("006")) {
            forceLogout();
        } else if (personInfo.getRespCode().equals("101")) {
            tvComingname.setText(getString(R.string.unknown_user));
        } else {
            ToastUtil.showMessage(this, personInfo.getRespDesc());
        }
    }

    /**
     * Left empty; this screen only reacts to getPersonInfo.
     */
    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }

    /**
     * Closes the screen when the "ipcall_comming_end" local broadcast arrives, which also hangs up
     * through finish.
     */
    public class IpCallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ipcall_comming_end")) {
                LogUtil.logDebug("注册广播", "挂断了");
                finish();
            }
        }
    }

    private IpCallReceiver callReceiver;

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this app reach it;
     * onDestroy unregisters the same instance.
     */
    public void registerCallReceiver() {
        callReceiver = new IpCallReceiver();
        IntentFilter ipCallFilter = new IntentFilter();
        ipCallFilter.addAction("ipcall_comming_end");
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, ipCallFilter);
    }

    /**
     * Timer and task behind the call clock; replaced by startCallTimer and cancelled in onDestroy.
     */
    Timer timer;
    private TimerTask timerTask;

    /**
     * Restarts the call clock from zero on the UI thread, cancelling any previous timer and task
     * before scheduling new ones. The task runs on the Timer's own thread every 1000 ms with no
     * initial delay, so the first tick shows 00:01 at once. count is a one-element array because
     * the anonymous task can only capture effectively final locals.
     */
    public void startCallTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int[] count = {0};
                if (timer == null) {
                    timer = new Timer();
                } else {
                    timer.cancel();
                    timer = new Timer();
                }
                if (timerTask != null) {
                    timerTask.cancel();
                }
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // Formats elapsed seconds as mm:ss. For example, count 75 gives minute 1
                        // and second 15, so "01:15"; 6000 gives "100:00" because minutes are not
                        // capped.
                        count[0]++;
                        int minute = count[0] / 60;
                        int second = count[0] % 60;
                        StringBuffer time = new StringBuffer();
                        if (minute < 10) {
                            time.append("0" + minute + ":");
                        } else {
                            time.append(minute + ":");
                        }
                        if (second < 10) {
                            time.append("0" + second);
                        } else {
                            time.append("" + second);
                        }
                        // Views are not touched from the timer thread; the text is handed to
                        // timeHandler as a message with what = 1.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = time.toString();
                        timeHandler.sendMessage(msg);
                    }
                };
                timer.schedule(timerTask, 0, 1000);
            }
        });
    }

    /**
     * Writes the mm:ss text from tick messages with what = 1 into tvCallTinme, which onCallStarted
     * makes visible.
     */
    com.yunqu.modules_basic.handler.ActivityHandler timeHandler = new com.yunqu.modules_basic.handler.ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvCallTinme.setText(msg.obj.toString());
            }
        }
    };
    @BindView(R.id.tv_call_tinme)
    TextView tvCallTinme;

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Order matters: contactLookup must exist before resetAudioState, because resetAudioState runs
     * initCallParams, which may start a contact lookup and then places the call. The receiver is
     * registered only once per instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contactLookup = new PersonInfoPresenter(this);

        resetAudioState();

        MyApplication.isDebugMode = true;
        MyApplication.isReleaseFlag = true;
        instance = this;
        if (callReceiver == null) {
            LogUtil.logDebug("注册广播", "aaaaa");
            registerCallReceiver();
        }
    }

    /**
     * Sets destroyed first so a pending startCall runnable places no call. It then hangs up again,
     * restores audio, unregisters the receiver, stops the clock, and hands a new FlagHolder to the
     * default EventBus through j.
     */
    @Override
    protected void onDestroy() {
        MyApplication.isDebugMode = false;
        destroyed = true;
        JaltatiaClient.handUp(this, callId);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        if (callReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
        }
        if (timer != null) {
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        EventBus.getDefault().post(new FlagHolder());
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 根据传入的字符串（inputBuffer的追加）来发送相应的DTMF信号（呼叫过程中输入数字）
    private void appendDigit(String digits) {
        inputBuffer += digits;
        tvIpCallTitle.setText(inputBuffer);
        tvIpCallTitle.setSelection(inputBuffer.length());
        JaltatiaClient.sendDTMF(digits, callId, this);
    }

    @Override
    public void onClick(View v) {
        // The digit tiles map to their DTMF keys; rl_text_xin sends "*" and rl_text_sure sends
        // "#".
        switch (v.getId()) {
            case R.id.rl_text_1:
                appendDigit("1");
                break;
            case R.id.rl_text_2:
                appendDigit("2");
                break;
            case R.id.rl_text_3:
                appendDigit("3");
                break;
            case R.id.rl_text_4:
                appendDigit("4");
                break;
            case R.id.rl_text_5:
                appendDigit("5");
                break;
            case R.id.rl_text_6:
                appendDigit("6");
                break;
            case R.id.rl_text_7:
                appendDigit("7");
                break;
            case R.id.rl_text_8:
                appendDigit("8");
                break;
            case R.id.rl_text_9:
                appendDigit("9");
                break;
            case R.id.rl_text_xin:
                appendDigit("*");
                break;
            case R.id.rl_text_0:
                appendDigit("0");
                break;
            case R.id.rl_text_sure:
                appendDigit("#");
                break;
            case R.id.iv_call_open:
                LogUtil.logInfo("ccc", "onClick");
                // Opening the keypad hides the avatar, name, number, status tip and hands-free
                // icon. Closing it restores all of them except the tip, which stays hidden in both
                // states.
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tvComingnumber.setVisibility(View.GONE);
                    tvCallTip.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvIpCallTitle.setVisibility(View.VISIBLE);
                    ivHandFree.setVisibility(View.GONE);

                    ivCallOpen.setImageResource(R.drawable.icon_bohao_close);
                    keypadVisible = true;

                } else {
                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tvComingnumber.setVisibility(View.VISIBLE);
                    tvCallTip.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.INVISIBLE);
                    tvIpCallTitle.setVisibility(View.INVISIBLE);
                    ivHandFree.setVisibility(View.VISIBLE);

                    ivCallOpen.setImageResource(R.drawable.icon_bohao_open);
                    keypadVisible = false;
                }

                break;
            case R.id.iv_hand_free:
                toggleHandsFree();
                break;
            case R.id.iv_hand_up:
                // For an incoming call only the call is hung up, and the screen stays open until
                // onCallEnded closes it. For any other type, finish both hangs up and closes the
                // screen.
                if (callType.equals("coming")) {
                    JaltatiaClient.handUp(this, callId);
                } else {
                    finish();
                }
                break;
            case R.id.ll_mianti:
                toggleHandsFree();
                break;
            case R.id.ll_bohao:
                // Panel variant of the keypad toggle: it swaps only the avatar and name for the
                // keypad, and hides the hands-free panel instead of ivHandFree.
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvIpCallTitle.setVisibility(View.VISIBLE);
                    llMianTi.setVisibility(View.GONE);
                    ivBohao.setImageResource(R.drawable.icon_bohao_close);

                    keypadVisible = true;
                } else {
                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tlKeyborad.setVisibility(View.INVISIBLE);
                    tvIpCallTitle.setVisibility(View.INVISIBLE);
                    llMianTi.setVisibility(View.VISIBLE);
                    ivBohao.setImageResource(R.drawable.icon_bohao_open);
                    keypadVisible = false;
                }
                break;
            case R.id.rl_silence:
                // isMicMuted creates audioManager if needed, so the calls below always have it.
                if (!isMicMuted()) {
                    audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(R.drawable.ic_silence_select);
                    CommonUtils2.showToast(this, getString(R.string.mute_meeting));
                } else {
                    audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(R.drawable.ic_silence_normal);
                    CommonUtils2.showToast(this, getString(R.string.unmute_meeting));
                }
                break;
        }
    }

    //监听电话状态
    class JaltatiaCallListener implements OnCallListener {

        /**
         * Creation and removal are only logged; callId is taken later from the established and
         * started callbacks.
         */
        @Override
        public void onCallCreated(CallService callService, Call call) {
            LogUtil.logInfo("ccc", "onCallCreated");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            LogUtil.logInfo("ccc", "onCallCreated");
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.logInfo("ccc", "onCallEstablished 会话建立");
            // Stores the id so that finish, onDestroy and DTMF sending target this call.
            callId = call.getCallId();
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.logInfo("ccc", "onCallStarted 会话开始");
            // Each run also shows the clock and restarts it from 00:00 through startCallTimer.
            callId = call.getCallId();
            tvCallTinme.setVisibility(View.VISIBLE);
            startCallTimer();
        }

        @Override
        public void onCallEnded(Call call, CallEndReason callEndReason) {
            LogUtil.logInfo("ccc", "onCallEnded + " + (callId == call.getCallId()) + "," + callEndReason);
            // Only the end of the call this screen tracks closes it; an ended call with a
            // different id is just logged.
            if (callId == call.getCallId()) {
                CommonUtils2.showToast(IpCallActivity.this, getResources().getString(R.string.call_end_romve));
                finish();
            }
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.logInfo("ccc", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheld 呼叫不保持");
        }

        // 远端发起保持
        @Override
        public void onCallHeldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallHeldRemotely 远端呼叫保持");
        }

        // 远端取消保持
        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.logInfo("ccc", "onCallUnheldRemotely 远端呼叫不保持");
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {
            LogUtil.logInfo("ccc", "onCallCapabilitiesChanged 呼叫状态转变");
            // Logs the unhold denial reason and whether it equals "CELLULAR_CALL_IN_PROGRESS";
            // nothing else reacts to capability changes.
            LogUtil.logInfo("ccc", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString() + "," + call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }

        // 远端拒绝
        @Override
        public void onCallDenied(Call call) {
            LogUtil.logInfo("ccc", "onCallDenied 远端挂断");
            // A denied call closes the screen through finish, which also hangs up.
            finish();
        }

        //呼叫无人接听
        @Override
        public void onCallIgnored(Call call) {
            LogUtil.logInfo("ccc", "onCallIgnored 呼叫无人接听");
        }

        //呼叫排队
        @Override
        public void onCallQueued(Call call) {
            LogUtil.logInfo("ccc", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean b) {
            LogUtil.logInfo("ccc", "onCallRemoteAlerting + 远端响铃");
        }

        // 加入
        @Override
        public void onCallJoined(Call call) {
            LogUtil.logInfo("ccc", "onCallJoined 加入");
        }

        @Override
        public void onCallFailed(Call call, CallException reason) {
            // Any failure shows the generic call error toast and closes the screen; the exception
            // text only goes to the logs.
            LogUtil.logVerbose(logTag, "onCallFailed: " + (reason.toString()));
            LogUtil.logInfo("ccc", "onCallFailed 呼叫失败  reson:" + (reason.toString()));
            CommonUtils2.showToast(currentActivity, getResources().getString(R.string.rtc_exception));
            finish();
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            // Service availability changes are only logged and do not affect the screen.
            LogUtil.logInfo("ccc", "onCallServiceAvailable 呼叫服务可用");
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.logInfo("ccc", "onCallServiceUnavailable 呼叫服务不可用");
        }
    }
}
