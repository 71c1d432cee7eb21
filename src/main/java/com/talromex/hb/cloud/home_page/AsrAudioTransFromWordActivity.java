/*
 * Voice command screen: records microphone audio for a speech engine, shows the recognized
 * sentence, has a presenter turn it into a command, and after a two-second countdown carries that
 * command out. onCreate reads the token, app key and expiry from the Intent and requests
 * permissions. On grant, initEngine prepares the recorder and starts the engine, or first
 * refreshes an expired token through AsrParamsPresenter, whose getAsrParams callback repeats the
 * start. The engine pulls audio through onNuiNeedAudioData and reports sentences and errors
 * through onNuiEventCallback. getIntent or getIntentError then start the countdown, whose finish
 * acts on pendingCommand or restarts listening.
 */
package com.talromex.hb.cloud.home_page;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talromex.event.CloseAsrEvent;
import com.talromex.event.LabelHolder;
import com.talromex.event.NameHolder;
import com.talromex.event.NetMeetingEvent;
import com.talromex.event.Placeholder;
import com.talromex.event.TitleHolder;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.presenter.AsrParamsPresenter;
import com.talromex.presenter.DistinguishPresenter;
import com.talromex.entity.mvpResponse.AsrIntent;
import com.talromex.entity.mvpResponse.AsrParams;
import com.talromex.hb.cloud.me.ModifyPwdActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IDistinguishView;
import com.talromex.iview.IGetAsrParamsView;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AsrAudioTransFromWordActivity extends BaseFragmentActivity implements INativeNuiCallback, IDistinguishView, IGetAsrParamsView {
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.c_loading)
    ConstraintLayout cLoading;
    @BindView(R.id.ripple)
    ImageView ripple;
    @BindView(R.id.speak)
    ImageView speak;
    @BindView(R.id.speak_status)
    TextView speakStatus;
    @BindView(R.id.c_fail)
    ConstraintLayout cFail;
    @BindView(R.id.c_ing)
    ConstraintLayout cIng;
    @BindView(R.id.c_asr)
    ConstraintLayout cAsr;
    @BindView(R.id.c_content)
    ConstraintLayout cContent;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.time_count)
    TextView timeCount;

    private AnimationDrawable rippleAnim, voiceAnim;

    private String TAG = AsrAudioTransFromWordActivity.class.getSimpleName();
    /**
     * Both start paths call initialize, then setParams, then startDialog on this instance; later
     * restarts call startDialog again. It is released in onDestroy.
     */
    NativeNui nativeNui = new NativeNui();
    private String modelPath;
    private String accessToken, appKey;
    /**
     * Token expiry in seconds, checked in initEngine; it is 0 when the Intent has no such extra,
     * which always sends initEngine down the refresh path.
     */
    private long expireTime;
    private String debugPath;
    /**
     * Created in initEngine and driven by the engine's audio-state callbacks: started on open,
     * stopped on pause, released on close.
     */
    AudioRecord audioRecord;
    /**
     * Set only when initialize returns 0 and never reset.
     */
    private boolean engineReady = false;
    /**
     * Guards the speak button. It is cleared after a non-empty final sentence or an engine error,
     * and a tap restarts a dialog only while it is false, so tapping during active listening does
     * not start a second dialog.
     */
    private boolean canSpeak = true;
    /**
     * Holds the last final sentence; it is read later inside the runOnUiThread runnable, after the
     * callback has returned.
     */
    private String resultText = "";
    private AnimationDrawable loadingAnim;
    private DistinguishPresenter resultRecorder;
    /**
     * Command and argument from a response with code "000", consumed when the countdown finishes;
     * pendingCommand is then reset to an empty string, and pendingParam keeps its value.
     */
    private String pendingCommand;
    private String pendingParam;
    /**
     * Fetches fresh token parameters when the stored expiry has passed; the result arrives in
     * getAsrParams.
     */
    private AsrParamsPresenter timeoutHelper;
    /**
     * Two-second countdown started after each intent response; it is cancelled by the cancel
     * button and in onDestroy.
     */
    CountDownTimer countDownTimer;

    //引擎初始化参数设置。
    private String buildInitParams(String workspace, String debugPath, String tokenStr, String appKey) {
        // If the JSON cannot be built, an empty string is returned. workspace is the model path
        // and debug_path is the per-call directory that initEngine creates.
        String initStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put("app_key", appKey);
            json.put("token", tokenStr);
            json.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            json.put("device_id", PhoneUtils.getDeviceId());
            json.put("workspace", workspace);
            json.put("debug_path", debugPath);
            initStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logInfo(TAG, "InsideUserContext: workspace=" + workspace + ", debug_path=" + debugPath);
        return initStr;
    }

    //开始对话时，相关配置参数设置。
    private String buildNlsParams() {
        String parms = "";
        try {
            JSONObject outside = new JSONObject();
            //开启Nls返回中间结果。
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_intermediate_result", true);
            //Nls服务，文本规则化逆处理。
            nls_config.put("enable_inverse_text_normalization", true);
            outside.put("nls_config", nls_config);
            outside.put("service_type", 4);
            parms = outside.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    private String buildDialogParams() {
        // The dialog parameters are an empty JSON object, so every startDialog call in this class
        // passes "{}".
        JSONObject parms = new JSONObject();
        LogUtil.logInfo(TAG, "dialog params: " + parms.toString());
        return parms.toString();
    }

    private void startAnimations() {
        // Each cast assumes the view's background is an AnimationDrawable. The three animations
        // are never stopped here; onDestroy only drops the references.
        loadingAnim = (AnimationDrawable) ivLoading.getBackground();
        loadingAnim.start();

        voiceAnim = (AnimationDrawable) ivVoice.getBackground();
        voiceAnim.start();

        rippleAnim = (AnimationDrawable) ripple.getBackground();
        rippleAnim.start();
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO};

        //申请电话、录音权限
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(permissions);
        // Only the grant branch starts the engine, and initEngine runs from onGranted only when the
        // microphone permission is among those granted. On denial the user gets a toast and no
        // listening begins.
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    initEngine(accessToken, appKey);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ToastUtil.showMessage(AsrAudioTransFromWordActivity.this, getString(R.string.permission_denied_never_show));
                } else {
                    ToastUtil.showMessage(AsrAudioTransFromWordActivity.this, getString(R.string.permission_denied));
                }

            }
        });
    }

    public void initEngine(String tokenStr, String appKey) {
        // modelPath and debugPath are set before the expiry check, so getAsrParams can reuse them
        // when it initializes after a token refresh.
        modelPath = CommonUtils.getModelPath(this);
        LogUtil.logInfo(TAG, "use workspace " + modelPath);

        // Each call makes a new timestamped debug directory under the external cache directory.
        debugPath = this.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        PhoneUtils.createDirs(debugPath);

        // 16 kHz mono 16-bit PCM is 32000 bytes per second, so the 2560-byte buffer holds 80 ms of
        // audio.
        int sample_rate = 16000;
        int buffer_size = 2560;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sample_rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffer_size);
        // Assets are copied before initialize. If copying fails the method returns before the
        // expiry check, and no engine start or refresh happens.
        if (CommonUtils.copyAssetsData(this)) {
            LogUtil.logInfo(TAG, "copy assets data done");
        } else {
            LogUtil.logInfo(TAG, "copy assets failed");
            return;
        }

        long time1 = System.currentTimeMillis();
        LogUtil.logWarn(TAG, time1 + "");
        // time1 is in milliseconds and is divided by 1000 to compare with expireTime in seconds:
        // time1 = 5000999 gives 5000, so an expireTime of 4999 triggers a refresh while 5000 does
        // not.
        if (time1 / 1000 > expireTime) {  //超时
            LogUtil.logWarn(TAG, "超时");
            // The refresh is asynchronous, and getAsrParams completes the start with the new
            // token.
            timeoutHelper.loadAsrParams();
        } else {
            int ret = nativeNui.initialize(this, buildInitParams(modelPath, debugPath, tokenStr, appKey), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
            LogUtil.logInfo(TAG, "result = " + ret);
            // setParams runs even when initialize did not return 0; only startDialog is skipped,
            // and a toast is shown in its place.
            if (ret == 0) {
                engineReady = true;
            }
            nativeNui.setParams(buildNlsParams());

            if (!engineReady) {
                ToastUtil.showMessage(this, getString(R.string.no_init_yet));
            } else {
                // TYPE_P2T is the mode used for every dialog started in this class.
                nativeNui.startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_word);
        ButterKnife.bind(this);
        accessToken = getIntent().getStringExtra("token");
        appKey = getIntent().getStringExtra("appkey");
        expireTime = getIntent().getLongExtra("expireTime", 0);

        // Both presenters are created before requestPermissions, so timeoutHelper exists by the
        // time a grant leads initEngine to use it.
        resultRecorder = new DistinguishPresenter(this);
        timeoutHelper = new AsrParamsPresenter(this);
        requestPermissions();
        startAnimations();
        // Subscribes this screen to CloseAsrEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rippleAnim = null;
        voiceAnim = null;
        loadingAnim = null;
        if (nativeNui != null) {
            nativeNui.release();
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        // Cancelling the timer keeps onFinish from restarting a dialog or opening another screen
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }


        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CloseAsrEvent closeAsrEvent) {
        finish();
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {

        LogUtil.logInfo(TAG, "event=" + event);
        // Only the end of a sentence and errors change the screen; all other events, including
        // intermediate results enabled in buildNlsParams, are only logged.
        if (event == Constants.NuiEvent.EVENT_SENTENCE_END) {
            if (!TextUtils.isEmpty(asrResult.asrResult)) {
                // canSpeak is cleared before parsing, so after any non-empty sentence the speak
                // button can start a new dialog.
                canSpeak = false;
                try {
                    LogUtil.logWarn(TAG, asrResult.asrResult);
                    JSONObject result = new JSONObject(asrResult.asrResult);
                    // The recognized text is read from payload.result; a result missing those keys
                    // throws JSONException, which is only logged.
                    resultText = result.getJSONObject("payload").getString("result");
                    if (!TextUtils.isEmpty(resultText)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Listening stops and the text is shown, then requestIntent asks
                                // for its command; the answer comes back in getIntent or
                                // getIntentError.
                                nativeNui.stopDialog();
                                cAsr.setVisibility(View.INVISIBLE);
                                cContent.setVisibility(View.VISIBLE);
                                tvContent.setText(resultText);
                                resultRecorder.requestIntent(resultText);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                speakStatus.setText(getString(R.string.click_speak));
                                ripple.setVisibility(View.GONE);
                                cIng.setVisibility(View.INVISIBLE);
                                cFail.setVisibility(View.VISIBLE);
                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speakStatus.setText(getString(R.string.click_speak));
                    canSpeak = false;
                    ripple.setVisibility(View.GONE);
                    cIng.setVisibility(View.INVISIBLE);
                    cFail.setVisibility(View.VISIBLE);
                    // A resultCode of -1 only switches to the failure panel; any other code also
                    // shows a toast with the code.
                    if (resultCode != -1) {
                        Toast.makeText(AsrAudioTransFromWordActivity.this, "ERROR with " + resultCode, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {

        // Returns -1 when the recorder could not be set up; otherwise it returns what
        // AudioRecord.read gives for up to len bytes into buffer.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.logDebug(TAG, "audio recorder not init");
            return -1;
        }
        return audioRecord.read(buffer, 0, len);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        LogUtil.logInfo(TAG, "onNuiAudioStateChanged");
        // Engine audio states map onto the recorder: open starts recording, pause stops it, close
        // releases it, and other states are ignored.
        if (state == Constants.AudioState.STATE_OPEN) {
            LogUtil.logInfo(TAG, "audio recorder start");
            audioRecord.startRecording();
            LogUtil.logInfo(TAG, "audio recorder start done");

        } else if (state == Constants.AudioState.STATE_CLOSE) {
            LogUtil.logInfo(TAG, "audio recorder close");
            audioRecord.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            LogUtil.logInfo(TAG, "audio recorder pause");
            audioRecord.stop();
        }
    }

    @Override
    public void onNuiAudioRMSChanged(float v) {

    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {

    }


    @OnClick({R.id.speak, R.id.ll_close, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.speak:
                // While listening, canSpeak is true and taps are ignored; after a result or error,
                // one tap starts a new dialog and switches back to the listening panel.
                if (!canSpeak) {
                    canSpeak = true;
                    nativeNui.startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
                    this.cFail.setVisibility(View.GONE);
                    cIng.setVisibility(View.VISIBLE);
                    speakStatus.setText(getString(R.string.please_speak));
                    ripple.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.cancel:
                // Cancel discards the shown result: it restores the listening panels, stops any
                // running countdown and the pending intent request, and starts a new dialog.
                cIng.setVisibility(View.VISIBLE);
                cAsr.setVisibility(View.VISIBLE);
                cFail.setVisibility(View.GONE);
                cContent.setVisibility(View.GONE);
                ripple.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resultRecorder.cancelIntentRequest();
                pendingCommand = "";
                canSpeak = true;
                nativeNui.startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
                break;

            default:
                break;
        }
    }

    @Override
    public void getIntentError() {
        // A failed intent lookup still runs the countdown; when pendingCommand is null or empty,
        // its finish restarts listening.
        startCountDown();
    }

    public void startCountDown() {
        // Shows 2 at once. Each tick then writes the whole seconds left by integer division, so
        // 1999 ms shows 1.
        timeCount.setText("2");
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCount.setText(String.valueOf((millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // An unrecognized command string matches no branch, but pendingCommand is still
                // cleared below, so the next countdown does not repeat it.
                if (!TextUtils.isEmpty(pendingCommand)) {
                    if (pendingCommand.equals("callOut")) {
                        // A phone number is posted as a TitleHolder and the screen closes. A name
                        // goes out as a sticky NameHolder and the screen stays open, as it does
                        // for searchPerson with its sticky LabelHolder.
                        if (PhoneUtils.isPhoneNumber(pendingParam)) {
                            TitleHolder titleHolder = new TitleHolder();
                            titleHolder.setTitle(pendingParam);
                            EventBus.getDefault().post(titleHolder);
                            finish();
                        } else {
                            NameHolder nameHolder = new NameHolder();
                            nameHolder.setName(pendingParam);
                            EventBus.getDefault().postSticky(nameHolder);
                        }
                    } else if (pendingCommand.equals("netMeeting")) {
                        // netMeeting posts two plain events and closes the screen; modifyPwd opens
                        // the password screen and closes this one.
                        EventBus.getDefault().post(new NetMeetingEvent());
                        EventBus.getDefault().post(new Placeholder());
                        finish();
                    } else if (pendingCommand.equals("modifyPwd")) {
                        startActivity(new Intent(AsrAudioTransFromWordActivity.this, ModifyPwdActivity.class));
                        finish();
                    }else if (pendingCommand.equals("searchPerson")) {
                        LabelHolder labelHolder = new LabelHolder();
                        labelHolder.setLabel(pendingParam);
                        EventBus.getDefault().postSticky(labelHolder);
                    }
                    pendingCommand = "";
                } else {
                    // With no command, every panel returns to the listening state and a new dialog
                    // starts.
                    cContent.setVisibility(View.GONE);
                    cIng.setVisibility(View.VISIBLE);
                    cFail.setVisibility(View.GONE);
                    ripple.setVisibility(View.VISIBLE);
                    cAsr.setVisibility(View.VISIBLE);
                    canSpeak = true;
                    nativeNui.startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
                }
            }
        }.start();
    }

    @Override
    public void getIntent(AsrIntent intent) {
        // Only code "000" stores a command; "006" calls logoutUser, and any other code shows the
        // response description. The countdown runs in every case, so without a stored command its
        // finish restarts listening.
        if (intent.getRespCode().equals("000")) {
            pendingCommand = intent.getCmd();
            pendingParam = intent.getParam();
        } else if (intent.getRespCode().equals("006")) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, intent.getRespDesc());
        }
        startCountDown();
    }

    @Override
    public void error(String msg) {
        // An empty or null message falls back to a generic network error string.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void getAsrParams(AsrParams params) {
        // Repeats the start sequence from initEngine, using the refreshed token and app key plus
        // the modelPath and debugPath that initEngine already set.
        if (params.getRespCode().equals("000")) {
            accessToken = params.getAccessToken();
            appKey = params.getAppKey();
            expireTime = params.getExpireTime();
            int ret = nativeNui.initialize(this, buildInitParams(modelPath, debugPath, accessToken, appKey), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
            LogUtil.logInfo(TAG, "result = " + ret);
            if (ret == 0) {
                engineReady = true;
            }
            nativeNui.setParams(buildNlsParams());

            if (!engineReady) {
                ToastUtil.showMessage(this, getString(R.string.no_init_yet));
            } else {
                nativeNui.startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
            }
        } else if (params.getRespCode().equals("006")) {
            logoutUser();
        } else {
            ToastUtil.showMessage(this, params.getRespDesc());
        }
    }
}
