/*
 * Runs an outgoing call-back screen. onCreate reads the called number and options from the Intent,
 * and startCallBack asks the server to place the call. On a "000" answer, CallStatusPollTask and
 * queryCallStatus poll the returned call id every three seconds. The screen closes on a poll that
 * returns event data, a successful hang-up or a "finish_callshow_action" local broadcast. While it
 * is open, a one-second Timer updates the elapsed-time label, and the speaker and mute buttons
 * toggle AudioManager state. callEnded and pollTask are shared between the Timer thread and
 * UI-thread callbacks, and onDestroy stops both timers and posts a FlagHolder so listeners can
 * reload.
 */
package com.talromex.hb.cloud.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.CircleImageView;
import com.talromex.base.BasicActivity;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CallBackEventData;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.event.FlagHolder;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.task.CallBackTask;
import com.talromex.task.CallStatusTask;
import com.talromex.task.HangUpTask;
import com.talromex.util.CloudPrefs;
import com.talromex.util.CommonUtils2;
import com.talromex.util.LogUtil;
import com.talromex.util.LoginHelper;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class CallShowActivity extends BasicActivity implements View.OnClickListener, IPersonInfoView, ICallSettingView {
    /**
     * Shown in place of calledNumber whenever the Intent supplies a non-empty value under the
     * "encrptyNumber" key.
     */
    String encryptedNumber;
    @BindView(R.id.rl_text_0)
    RelativeLayout  rlText0;
    @BindView(R.id.rl_text_1)
    RelativeLayout  rlText1;
    @BindView(R.id.rl_text_2)
    RelativeLayout  rlText2;
    @BindView(R.id.rl_text_3)
    RelativeLayout  rlText3;
    @BindView(R.id.rl_text_4)
    RelativeLayout  rlText4;
    @BindView(R.id.rl_text_5)
    RelativeLayout  rlText5;
    @BindView(R.id.rl_text_6)
    RelativeLayout  rlText6;
    @BindView(R.id.rl_text_7)
    RelativeLayout  rlText7;
    @BindView(R.id.rl_text_8)
    RelativeLayout  rlText8;
    @BindView(R.id.rl_text_9)
    RelativeLayout  rlText9;
    @BindView(R.id.rl_text_sure)
    RelativeLayout  rlTextSure;
    @BindView(R.id.rl_text_xin)
    RelativeLayout  rlTextXin;
    @BindView(R.id.call_phone)
    TextView        callBackNum;
    @BindView(R.id.tl_keyborad)
    TableLayout     tlKeyborad;
    @BindView(R.id.tv_Comingname)
    TextView        tvComingname;
    @BindView(R.id.tv_Comingnumber)
    TextView        tvComingnumber;
    @BindView(R.id.img_silence)
    ImageView       imgSilence;
    @BindView(R.id.tv_silence)
    TextView        tvSilence;
    @BindView(R.id.tv_call_tip)
    TextView        tvCallTip;
    @BindView(R.id.tv_call_tinme)
    TextView        tvCallTinme;
    @BindView(R.id.ip_call_dial)
    LinearLayout    ipCallDial;
    @BindView(R.id.rl_hand_free)
    RelativeLayout  rlHandFree;
    @BindView(R.id.tv_hand_free)
    TextView        tvHandFree;
    @BindView(R.id.ll_iv_hand_on)
    LinearLayout    llHandOn;
    @BindView(R.id.accept_call)
    RelativeLayout  accetpCall;
    @BindView(R.id.ll_ignore)
    LinearLayout    llIgnore;
    @BindView(R.id.rl_silence)
    RelativeLayout  rlSilence;
    @BindView(R.id.tv_avatar)
    CircleImageView tvAvatar;
    @BindView(R.id.call_tip1)
    TextView        callTip1;
    @BindView(R.id.call_tip2)
    TextView        callTip2;
    @BindView(R.id.iv_hand_free)
    ImageView       ivHandFree;
    @BindView(R.id.iv_hand_up)
    ImageView       ivHandUp;
    PersonInfoPresenter personInfoPresenter;
    /**
     * Spaces are stripped in onCreate; startCallBack sends it with its dial prefix and leaves the
     * field as it is, so a repeated request is prefixed once.
     */
    private String calledNumber;
    private String calledId;
    private String callFlag;
    private String callType;
    private AsyncTask requestTask;
    private CallBackEventData callBackEventData;
    private String showNumberType;
    /**
     * Set only when the call-back request succeeds; hang-up sends this value, so it is null before
     * then.
     */
    private String callId;
    private FinishReceiver finishReceiver;
    String callBackNumber;
    /**
     * Read once when the activity object is constructed; the session id and user id for every
     * request come from here.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private AudioManager audioManager;

    /**
     * Registered only with LocalBroadcastManager, so it reacts to in-process broadcasts. The
     * finish action closes the screen, and the other registered action is accepted but does
     * nothing.
     */
    public class FinishReceiver extends BroadcastReceiver {
        public FinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.logInfo("action", intent.getAction());
            if ("finish_callshow_action".equals(intent.getAction())) {
                finish();
            } else if ("show_finish_button_action".equals(intent.getAction())) {

            }
        }
    }


    private Timer pollTimer;
    private CallStatusPollTask pollTask;
    private Timer durationTimer;
    private TimerTask durationTask;
    /**
     * Read by CallStatusPollTask on the Timer thread and set on the UI thread; once true, later
     * ticks skip the status query.
     */
    private boolean callEnded = false;

    /**
     * The AudioManager is created on first use, so the toggles work even if initAudio has not run
     * yet.
     */
    private boolean isMicrophoneMuted() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isMicrophoneMute();
    }

    private boolean isSpeakerOn() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isSpeakerphoneOn();
    }

    private void initCallBack() {
        CloudPrefs.getMobilePhone1(this);
        // The login user's mobile number is the call-back number: shown, and rung first by the
        // server.
        callBackNumber = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone();
        callBackNum.setText(callBackNumber);
        startCallBack();
    }

    /**
     * Switches the audio mode to in-call and writes the current voice-call volume back with no
     * flags, which leaves the level unchanged.
     */
    private void initAudio() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int current = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, current, 0);
        }
    }

    private void showCallerInfo() {
        if (!TextUtils.isEmpty(encryptedNumber)) {
            tvComingnumber.setText(encryptedNumber);
        } else {
            tvComingnumber.setText(calledNumber);
        }

        // A "customer" extra gives the name directly. Otherwise getPersonInfo receives the name
        // and avatar fetched by calledNumber, without the dial prefix.
        if (getIntent().hasExtra("customer")) {
            tvComingname.setText(getIntent().getStringExtra("customer"));
        } else {
            personInfoPresenter.loadPersonInfoById(calledNumber);
        }
        tvCallTinme.setVisibility(View.VISIBLE);
        // The elapsed-time counter starts as soon as the caller info is shown, not when the call
        // is answered.
        startDurationTimer();
    }

    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter("finish_callshow_action");
        intentFilter.addAction("show_finish_button_action");
        this.finishReceiver = new FinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, intentFilter);
    }

    public void toggleHandsFree() {
        try {
            // Each press flips the speakerphone and updates the icon to match; any exception is
            // only printed.
            if (!isSpeakerOn()) {
                audioManager.setSpeakerphoneOn(true);
                Toast.makeText(this, getResources().getString(R.string.hands_free_open), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_handsfree_select);
            } else {
                audioManager.setSpeakerphoneOn(false);
                Toast.makeText(this, getResources().getString(R.string.hands_free_close), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_handsfree_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCallBack() {
        // The dial prefix depends on how the number is shown to the called party
        String dialNumber;
        if (showNumberType.equals("pbx")) {
            dialNumber = "*" + calledNumber;
        } else {
            dialNumber = "9" + calledNumber;
        }
        requestTask = new CallBackTask(new HttpCallback() {
            @Override
            public void onStart() {
                Toast.makeText(CallShowActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // "000" stores the call id and starts polling with it; "006" logs in again and
                // repeats the whole request; any other code shows the description and closes the
                // screen.
                if ("000".equals(response.respCode)) {
                    callId = response.callId;
                    startPolling(response.callId);
                } else if ("006".equals(response.respCode)) {
                    LoginHelper.login(CallShowActivity.this, new LoginHelper.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            startCallBack();
                        }
                    });
                } else {
                    ToastUtil.showMessage(CallShowActivity.this, response.respDesc);
                    finish();
                }
            }
        }, this, true).execute(new String[]{loginUser.getSessionId(), callBackNumber, dialNumber,
                loginUser.getCorphbInfo().getUserId(), calledId, callFlag, showNumberType});
    }

    public void queryCallStatus(String callId) {
        new CallStatusTask(new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only a "000" answer is acted on; other codes leave callEnded as it was, so the
                // next tick asks again. A "000" answer without data also keeps polling.
                if ("000".equals(response.respCode)) {
                    callBackEventData = response.data;
                    if (callBackEventData == null) {
                        callEnded = false;
                        return;
                    }
                    // Both branches behave the same. The reason picks the toast ("4" shows
                    // already_accept, "3" shows called_already_hang_up, anything else shows
                    // called_not_accept), then polling stops and the screen closes.
                    if ("Success".equals(callBackEventData.getResponse())) {
                        if("4".equals(callBackEventData.getReason())){
                            Toast.makeText(CallShowActivity.this, getString(R.string.already_accept), Toast.LENGTH_SHORT).show();
                        }else if("3".equals(callBackEventData.getReason())){
                            Toast.makeText(CallShowActivity.this, getString(R.string.called_already_hang_up), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(CallShowActivity.this, getString(R.string.called_not_accept), Toast.LENGTH_SHORT).show();
                        }
                        callEnded = true;
                        System.gc();
                        pollTask.cancel();
                        finish();
                    } else {
                        if("4".equals(callBackEventData.getReason())){
                            Toast.makeText(CallShowActivity.this, getString(R.string.already_accept), Toast.LENGTH_SHORT).show();
                        }else if("3".equals(callBackEventData.getReason())){
                            Toast.makeText(CallShowActivity.this, getString(R.string.called_already_hang_up), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(CallShowActivity.this,getString(R.string.called_not_accept), Toast.LENGTH_SHORT).show();
                        }
                        callEnded = true;
                        System.gc();
                        pollTask.cancel();
                        finish();
                    }
                }
            }
        }, this, true).execute(new String[]{loginUser.getSessionId(), callId});
    }

    @Override
    public void getCallBackNum(CallBackNum callBackNum) {
        if ("000".equals(callBackNum.getRespCode())) {
            // phone must be non-null. An empty value falls back to the login user's mobile number,
            // and either choice becomes callBackNumber before the call-back starts.
            if (!callBackNum.phone.isEmpty()) {
                this.callBackNum.setText(callBackNum.phone);
                this.callBackNumber = callBackNum.phone;
            } else {
                this.callBackNum.setText(Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone());
                this.callBackNumber = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone();
            }
            startCallBack();
        } else if ("006".equals(callBackNum.getRespCode())) {
            forceLogout();
        } else {
            showToast(callBackNum.getRespDesc());
        }
    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }

    @Override
    public void setCallBackNum(BaseBean baseBean) {

    }

    @Override
    public void getCallBackNumberList(CallBackNumList callBackNumList) {

    }

    @Override
    public void addCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void deleteCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void editCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void getCallBackStatus(CallBackStatus callBackStatus) {

    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {

    }

    @Override
    public void setTransferType(BaseBean baseBean) {

    }

    @Override
    public void changeUserStatus(BaseBean baseBean) {

    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {

    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo getCorphbTransInfo) {

    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if (personInfo.getRespCode().equals("000")) {
            CorphbInfo corphbInfo = personInfo.getUser();
            String avatars = corphbInfo.getUserPic();
            // The avatar URL is the API base URL plus "static/" plus the stored picture name, and
            // Glide loads it only when that name is non-empty.
            String imageurl = ApiUrls.baseApiUrl + "static/" + avatars;
            if (!TextUtils.isEmpty(avatars)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_circle_avatar);
                Glide.with(currentActivity)
                        .load(imageurl)
                        .apply(options)
                        .into(tvAvatar);
            }
            String name = corphbInfo.getUserName();
            if (!TextUtils.isEmpty(name)) {
                tvComingname.setText(name);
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

    public void hangUpCall(String callId) {
        new HangUpTask(new HttpCallback() {
            @Override
            public void onStart() {
                ToastUtil.showMessage(CallShowActivity.this, getResources().getString(R.string.net_error));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only a "000" answer ends the call here; on any other code the screen stays open
                // and polling continues.
                if ("000".equals(response.respCode)) {
                    callEnded = true;
                    System.gc();
                    pollTask.cancel();
                    finish();
                }
            }
        }, this, true).execute(new String[]{loginUser.getSessionId(), callId});
    }

    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, error);
        }
    }

    public void startPolling(String number) {
        // pollTimer is null only after onDestroy. The argument is the call id from startCallBack,
        // which replaces the number pollTask was built with. The first query runs after one second
        // and then every three. A TimerTask can be scheduled only once, so a second call with the
        // same pollTask throws IllegalStateException.
        if (pollTimer != null) {
            pollTask.setNumber(number);
            callEnded = false;
            pollTimer.schedule(pollTask, 1 * 1000, 3 * 1000);
        }
    }

    public void startDurationTimer() {
        // A one-element array lets the TimerTask increment a counter it captures.
        final int[] callingTime = {0};
        // Any earlier timer and task are cancelled so that only one counter ticks at a time.
        if (durationTimer == null) {
            durationTimer = new Timer();
        } else {
            durationTimer.cancel();
            durationTimer = new Timer();
        }
        if (durationTask != null) {
            durationTask.cancel();
        }
        durationTask = new TimerTask() {
            @Override
            public void run() {
                callingTime[0]++;
                // Seconds are split into zero-padded minutes and seconds: 75 ticks give 1 and 15,
                // shown as "01:15", and 600 ticks give "10:00".
                int minute = callingTime[0] / 60;
                int second = callingTime[0] % 60;
                StringBuffer buffer = new StringBuffer();
                if (minute < 10) {
                    buffer.append("0" + minute + ":");
                } else {
                    buffer.append(minute + ":");
                }
                if (second < 10) {
                    buffer.append("0" + second);
                } else {
                    buffer.append("" + second);
                }
                // The task runs on the Timer thread, so the label is set on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCallTinme.setText(String.valueOf(buffer));
                    }
                });
            }
        };
        // With no initial delay the counter is incremented before the first display, so the first
        // update shows "00:01".
        durationTimer.schedule(durationTask, 0, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hand_free:
                toggleHandsFree();
                break;
            case R.id.rl_silence:
                // Mute follows the same pattern as hands-free: read the current state, flip it and
                // update the icon.
                if (!isMicrophoneMuted()) {
                    audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(R.drawable.ic_silence_select);
                    CommonUtils2.showToast(this, getString(R.string.mute_meeting));
                } else {
                    audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(R.drawable.ic_silence_normal);
                    CommonUtils2.showToast(this, getString(R.string.unmute_meeting));
                }
                break;
            case R.id.iv_hand_up:
                // Uses the id stored by the successful call-back request.
                hangUpCall(callId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personInfoPresenter = new PersonInfoPresenter(this);
        // The "called" extra is required, since replace is called on it directly.
        calledNumber = getIntent().getStringExtra("called").replace(" ", "");
        calledId = getIntent().getStringExtra("calledId");
        callFlag = getIntent().getStringExtra("callFlag");
        showNumberType = getIntent().getStringExtra("showNumberType");
        callType = getIntent().getStringExtra("callType");
        encryptedNumber = getIntent().getStringExtra("encrptyNumber");
        // The poll timer and task are created before initCallBack because a successful call-back
        // response goes to startPolling, which does nothing while pollTimer is null.
        pollTimer = new Timer();
        pollTask = new CallStatusPollTask(calledNumber);

        showCallerInfo();
        initCallBack();
        registerFinishReceiver();
        checkLoginState(this);
    }

    // Periodically queries the status of the call-back until it has ended.
    class CallStatusPollTask extends TimerTask {
        String number;

        public CallStatusPollTask(String number) {
            this.number = number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public void run() {
            // The query is posted to the UI thread, where the HTTP task and its callbacks run.
            if (!callEnded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryCallStatus(number);
                    }
                });

            }

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending call-back request, both timers and the receiver before posting the
        // event.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer.purge();
            // durationTask is non-null whenever durationTimer is, since startDurationTimer sets
            // them together.
            durationTask.cancel();
            durationTimer = null;
        }
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        // Puts back the audio that initAudio and the mute and hands-free toggles changed.
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // A FlagHolder with flag true is what CallHistoryMissedFragment.onEventMainThread listens
        // for to reload its first page.
        FlagHolder flagHolder = new FlagHolder();
        flagHolder.setFlag(true);
        EventBus.getDefault().post(flagHolder);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_back;
    }
}
