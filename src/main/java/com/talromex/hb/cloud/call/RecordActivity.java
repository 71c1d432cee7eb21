/*
 * Plays back a call recording streamed from the server and shows who was on the call, with an
 * option to call that number back. onCreate reads the CallInfo extra, then starts async
 * preparation of a MediaPlayer, fills in the views, then attaches the listeners. A one-second
 * scheduled task advances the play counter and the SeekBar while audio plays. The SeekBar runs in
 * milliseconds and the counter in seconds. Call-back requests may first check remaining call time
 * through a presenter before startCall chooses between the callback screen and an EventBus post. A
 * person-info lookup fills corphbInfo, which startCall forwards.
 */
package com.talromex.hb.cloud.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.hjq.permissions.XXPermissions;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.StasticPresenter;
import com.talromex.event.DeptInfo;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.DialogFactory;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that acts as its own click, MediaPlayer and SeekBar listener, and as the view for three
 * presenters, so every callback below runs against the fields of this one instance.
 */
@SuppressLint("NewApi")
public class RecordActivity extends BasicActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, SeekBar.OnSeekBarChangeListener, IStasticView, ICallOutView, IPersonInfoView {

    /**
     * Set from the presence of the "isFromMain" extra; it only chooses which CallInfo name getter
     * supplies the displayed name.
     */
    boolean fromMain;
    // 整首歌曲 总时间
    private int mediaDuration;
    /**
     * Views are looked up in initViews, so none of these may be used before onCreate has called
     * it.
     */
    private LinearLayout backLayout;
    private CallInfo callInfo;
    private TextView nameText, phoneText, recordTimeText;
    private ImageView photoImage;
    private ImageView playIcon;
    private SeekBar progressBar;
    private TextView playText;
    private TextView playTimeText, allTimeText;
    private MediaPlayer mediaPlayer;
    private String callerPhone;
    /**
     * Elapsed playback in whole seconds. The timer task adds to it, the seek handler and
     * onCompletion reset it, and the SeekBar is driven from it times 1000.
     */
    private int playTime = 0;
    private ImageView callIcon, toOutIcon;
    private RelativeLayout rootLayout;
    StasticPresenter callTypePresenter;
    /**
     * Filled from callInfo.getUserType() in initViews; -1 means not yet known and makes
     * requestPersonInfo do nothing.
     */
    private int callType = -1;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    CallOutPresenter durationPresenter;
    /**
     * Holds "pbx" or "ext" from the moment a duration check is started until callOutDuration uses
     * it to place the call.
     */
    String showNumberType = "";
    PersonInfoPresenter personPresenter;
    boolean directCallAllowed = true;
    /**
     * True only when the login user has a CorphbInfo whose user type is not 0 and phone-info
     * encryption is switched on.
     */
    boolean encrypted = false;
    /**
     * Masked form of the other party's number, left empty when no masking applies; several
     * branches test for emptiness to decide whether a masked number exists.
     */
    String encryptedNumber = "";
    /**
     * Always the unmasked number of the other party, whatever is displayed, and the number
     * actually dialled by startCall.
     */
    String calledNumber = "";

    /**
     * Single-thread timer created on the first press of play and shut down at completion or
     * destroy; while paused it keeps running but skips its work.
     */
    private ScheduledExecutorService timerExecutor;
    private CorphbInfo corphbInfo;
    private String userId;
    /**
     * Loading sheet shown from the start of async preparation until onPrepared or the error
     * listener dismisses it.
     */
    private Dialog loadingDialog3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    /**
     * Runs only the superclass constructor; the two lists it creates are not kept.
     */
    public RecordActivity() {
        super();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Turns a whole number of seconds into "hh:mm:ss". Under 60 only the seconds are padded, so 7
     * gives "00:00:07". Otherwise, for 3725: minutes 62, hours 1, minutes 2, seconds 5, giving
     * "01:02:05". Hours are not capped, so 100 hours or more simply print with three digits.
     */
    private String formatDuration(int duration) {
        String time;
        if (duration < 60) {
            if (duration < 10)
                time = "00:00:0" + duration;
            else
                time = "00:00:" + duration;
        } else {
            String hour, minute, second;
            int h, min;
            // Total minutes first, then split into hours and leftover minutes on the next two
            // lines.
            min = (int) (duration / 60);
            h = (min / 60);
            min = min % 60;
            if (h < 10)
                hour = "0" + h;
            else
                hour = "" + h;

            if (min < 10)
                minute = "0" + min;
            else
                minute = "" + min;

            int sec;
            sec = duration % 60;
            if (sec < 10)
                second = "0" + sec;
            else
                second = "" + sec;
            time = hour + ":" + minute + ":" + second;
        }
        return time;
    }

    /**
     * Binds the views and works out the name and number to show, so callInfo must already be set.
     * requestPersonInfo is called here because it needs userId and callType taken from callInfo
     * just above.
     */
    private void initViews() {
        backLayout = findViewById(R.id.ll_back);
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        photoImage = findViewById(R.id.iv_record_photo);
        recordTimeText = findViewById(R.id.tv_record_time);
        progressBar = findViewById(R.id.progressBar1);
        playText = findViewById(R.id.tv_play);
        playIcon = findViewById(R.id.iv_play);
        callIcon = findViewById(R.id.iv_call);
        playTimeText = findViewById(R.id.tv_play_time);
        allTimeText = findViewById(R.id.tv_all_time);
        toOutIcon = findViewById(R.id.iv_to_out);
        rootLayout = findViewById(R.id.root);
        recordTimeText.setText(callInfo.getStartTime());
        userId = callInfo.getUserId();
        callType = callInfo.getUserType();
        // Starts the async person lookup whose result, via getPersonInfo, provides the corphbInfo
        // that later call paths forward.
        requestPersonInfo();

        // 是否加密显示号码
        if (loginUser.getCorphbInfo() == null) {
            encrypted = false;
        } else {
            if (loginUser.getCorphbInfo().getUserType() == 0) {
                encrypted = false;
            } else {
                if (loginUser.isEncryptionPhoneInfo()) {
                    encrypted = true;
                } else {
                    encrypted = false;
                }
            }
        }

        // Call flag 2 is an inbound call, so the other party is the caller; any other flag uses
        // the called number. When opened from the main screen the name always comes from
        // getCallUserName. Otherwise it comes from the caller or called name that matches the
        // direction.
        if (fromMain) {
            if (TextUtils.isEmpty(callInfo.getCallUserName())) {
                nameText.setText(getString(R.string.unknown_user));
            } else {
                nameText.setText(callInfo.getCallUserName());
            }

            if (2 == callInfo.getCallFlag()) { // 呼入
                // A number is masked only if encryption is on and PhoneUtils recognises it as a
                // mobile number; other numbers are shown in full even when encrypted is true.
                if (encrypted && PhoneUtils.isMobilePhone(callInfo.getCaller())) {
                    encryptedNumber = PhoneUtils.encryptPhone(callInfo.getCaller());
                    phoneText.setText(encryptedNumber);
                    calledNumber = callInfo.getCaller();
                } else {
                    calledNumber = callInfo.getCaller();
                    phoneText.setText(calledNumber);
                }
            } else { // 呼出
                if (encrypted && PhoneUtils.isMobilePhone(callInfo.getCalled())) {
                    encryptedNumber = PhoneUtils.encryptPhone(callInfo.getCalled());
                    phoneText.setText(encryptedNumber);
                    calledNumber = callInfo.getCalled();
                } else {
                    calledNumber = callInfo.getCalled();
                    phoneText.setText(calledNumber);
                }
            }
        } else {
            if (2 == callInfo.getCallFlag()) { // 呼入
                if (encrypted && PhoneUtils.isMobilePhone(callInfo.getCaller())) {
                    encryptedNumber = PhoneUtils.encryptPhone(callInfo.getCaller());
                    phoneText.setText(encryptedNumber);
                    calledNumber = callInfo.getCaller();
                } else {
                    calledNumber = callInfo.getCaller();
                    phoneText.setText(calledNumber);
                }

                if (TextUtils.isEmpty(callInfo.getCallerUserName())) {
                    nameText.setText(getString(R.string.unknown_user));
                } else {
                    nameText.setText(callInfo.getCallerUserName());
                }
            } else {
                if (TextUtils.isEmpty(callInfo.getCalledUserName())) {
                    nameText.setText(getString(R.string.unknown_user));
                } else {
                    nameText.setText(callInfo.getCalledUserName());
                }

                if (encrypted && PhoneUtils.isMobilePhone(callInfo.getCalled())) {
                    encryptedNumber = PhoneUtils.encryptPhone(callInfo.getCalled());
                    phoneText.setText(encryptedNumber);
                    calledNumber = callInfo.getCalled();
                } else {
                    calledNumber = callInfo.getCalled();
                    phoneText.setText(calledNumber);
                }
            }
        }

        // A call result of 1 selects the selected microphone image; every other result, including
        // failed calls, gets the normal one.
        if (1 == callInfo.getCallResult()) {
            photoImage.setImageResource(R.drawable.bg_microphone_select);// 呼叫成功
        } else {
            photoImage.setImageResource(R.drawable.bg_microphone_normal);
        }
    }

    /**
     * Builds the player and starts streaming preparation. The error listener returns false, and by
     * MediaPlayer's contract that means onCompletion also runs after an error, so the playback UI
     * is reset as well.
     */
    @SuppressLint("NewApi")
    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
            loadingDialog3.dismiss();
            ToastUtil.showMessage(RecordActivity.this, getString(R.string.play_audio_error));
            return false;
        });
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        try {
            // The stream URL is the API host, the path and the record file path, with the login
            // session id appended as a query parameter. The log line below prints the URL without
            // the session id.
            mediaPlayer.setDataSource(ApiUrls.hostUrl + ApiUrls.apiPathName + callInfo.getRecordFilePath() + "&sessionId=" + loginUser.getSessionId());
            LogUtil.logVerbose("record", ApiUrls.hostUrl + ApiUrls.apiPathName + callInfo.getRecordFilePath());
            // prepareAsync returns at once, and onPrepared later supplies the duration and
            // dismisses the dialog created next. If setDataSource throws, neither the preparation
            // nor the dialog is started.
            mediaPlayer.prepareAsync();
            loadingDialog3 = DialogFactory.createActionSheet(this);
            loadingDialog3.show();

        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            ToastUtil.showMessage(this, getString(R.string.play_audio_error));
        }
    }

    private void setListeners() {
        backLayout.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        toOutIcon.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Wraps isPlaying so that a released or invalid player reads as not playing instead of
     * throwing. The timer thread relies on this after the player is stopped.
     */
    private boolean isPlaying() {
        boolean isPlay = false;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                isPlay = true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return isPlay;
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
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {

    }

    /**
     * Result of the remaining call time check started from a call button. "000" with total minus
     * used at or below zero shows the no-time popup. Otherwise it dials with the number type saved
     * in showNumberType. "006" forces logout, and "124" shows the popup that sends the user back
     * to login.
     */
    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        if ("000".equals(callOutDuration.getRespCode())) { // 用户呼叫时长查询成功
            // For example total 100 and used 100 leave 0 and block the call; used 99 leaves 1 and
            // allows it.
            if (callOutDuration.getTotal() - callOutDuration.getUsed() <= 0) { // 通话时长已用完
                showNoCallTimeDialog();
            } else {
                startCall(calledNumber, showNumberType, corphbInfo);
            }
        } else if ("006".equals(callOutDuration.getRespCode())) {
            forceLogout();
        } else if ("124".equals(callOutDuration.getRespCode())) {
            showDurationChangeDialog();
        } else {
            Toast.makeText(this, callOutDuration.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The stored callback status picks the dialling route: "callBack" opens CallShowActivity with
     * the numbers and corphbInfo as extras, and "online" reports a "directCall" statistic and
     * broadcasts a DeptInfo. Any other stored value does nothing.
     */
    public void startCall(String calledNumber, String callingNumber, CorphbInfo corphbInfo) {
        String callInWay = CloudPrefs.getCallbackStatus(this);
        if ("callBack".equals(callInWay)) {
            Intent intent = new Intent(this, CallShowActivity.class);
            intent.putExtra("called", calledNumber);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "contatcInfo");
            intent.putExtra("corphbList", corphbInfo);
            intent.putExtra("showNumberType", callingNumber);
            intent.putExtra("callName", "");
            intent.putExtra("encrptyNumber", encryptedNumber);
            startActivity(intent);
        } else if ("online".equals(callInWay)) {
            reportCallType("directCall");
            DeptInfo deptInfo = new DeptInfo();
            // The number type ("pbx" or "ext"), the real number and the masked number travel in
            // the remark, title and content fields of the posted event.
            deptInfo.setRemark(callingNumber); // pbx ext
            deptInfo.setTitle(calledNumber); // 被叫号码
            deptInfo.setContent(encryptedNumber);
            EventBus.getDefault().post(deptInfo);
        }
    }

    /**
     * Shared presenter failure hook: shows the server message, or a generic network error string
     * when it is empty or null.
     */
    @Override
    public void error(String responseErr) {
        if (!TextUtils.isEmpty(responseErr)) {
            ToastUtil.showMessage(this, responseErr);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    /**
     * Only logs; the buffer percentage is not shown anywhere.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {
        LogUtil.logInfo("yjj", "onBufferingUpdate:" + bufferingProgress);
        // 若需要播放网络音乐,则会实时调用此方法.
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // forceAdmin 0 goes through the makeCall choice dialog, while 1 dials straight as
            // "pbx" when directCallAllowed is set. Otherwise it first checks remaining time if the
            // user has the duration permission. Any other forceAdmin value, or a null callInfo in
            // the second case, does nothing. The two outer branches differ only in the number
            // passed to makeCall.
            case R.id.iv_call: {
                if (isPlaying()) {
                    mediaPlayer.pause();
                }
                playIcon.setImageResource(R.drawable.bt_play);
                playText.setText(getString(R.string.play));

                if (!TextUtils.isEmpty(encryptedNumber)) {
                    if (loginUser.getForceAdmin() == 0) {
                        makeCall(calledNumber);
                    } else {
                        if (loginUser.getForceAdmin() == 1 && callInfo != null) {
                            // 是否允许拨号
                            if (directCallAllowed) {
                                startCall(calledNumber, "pbx", corphbInfo);
                            } else {
                                if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {// 判断用户时长权限
                                    showNumberType = "pbx";
                                    durationPresenter.getCallOutDurationFromActivity();
                                } else {
                                    startCall(calledNumber, "pbx", corphbInfo);
                                }
                            }
                        }
                    }
                } else {
                    if (loginUser.getForceAdmin() == 0) {
                        // With no masking the displayed text equals calledNumber, so this dials
                        // the same number.
                        makeCall(phoneText.getText().toString().trim());
                    } else {
                        if (loginUser.getForceAdmin() == 1 && callInfo != null) {
                            if (directCallAllowed) {
                                startCall(calledNumber, "pbx", corphbInfo);
                            } else {
                                if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {// 判断用户时长权限
                                    showNumberType = "pbx";
                                    durationPresenter.getCallOutDurationFromActivity();
                                } else {
                                    startCall(calledNumber, "pbx", corphbInfo);
                                }
                            }
                        }
                    }
                }
                break;
            }

            // Toggles play and pause. The timer is only created when none exists, so resuming
            // after a pause reuses the running one, which counted nothing while paused.
            case R.id.iv_play: {
                if (isPlaying()) {
                    mediaPlayer.pause();
                    playIcon.setImageResource(R.drawable.bt_play);
                    playText.setText(getString(R.string.play));
                } else {
                    if (timerExecutor == null) {
                        timerExecutor = new ScheduledThreadPoolExecutor(1);
                        // Runs every second from now on the executor thread. It hops to the UI
                        // thread, which advances playTime only while the player reports playing
                        // and then updates the label and the SeekBar.
                        timerExecutor.scheduleAtFixedRate(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (!isPlaying()) {
                                                return;
                                            }
                                            playTime++;
                                            playTimeText.setText(formatDuration(playTime));
                                            // The SeekBar max is in milliseconds, so 65 seconds
                                            // becomes progress 65000.
                                            progressBar.setProgress(playTime * 1000);
                                            LogUtil.logInfo("myTimerTask", "playTime:" + playTime + "   mediaDuration:" + mediaDuration);
                                        }
                                    });
                            }
                        }, 0, 1, TimeUnit.SECONDS);
                    }
                    playIcon.setImageResource(R.drawable.bt_pause);
                    playText.setText(getString(R.string.pause));
                    mediaPlayer.start();

                }
                break;
            }
            case R.id.ll_back:
                finish();
                break;
            // No action is attached to this icon here.
            case R.id.iv_to_out:

                break;
            default:
                break;
        }
    }

    /**
     * Resets the counter, SeekBar and labels to the start and shuts the timer down. The next play
     * press then builds a fresh timer counting from zero.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        progressBar.setProgress(0);
        LogUtil.logInfo("yjj", "onCompletion");
        playTime = 0;
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        playTimeText.setText(formatDuration(playTime));
        playText.setText(getString(R.string.play));
        playIcon.setImageResource(R.drawable.bt_play);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "callInfo" extra is required; a missing one stops onCreate with an exception before
        // anything else runs.
        callInfo = (CallInfo) this.getIntent().getExtras().getSerializable("callInfo");
        fromMain = getIntent().hasExtra("isFromMain");
        LogUtil.logInfo("呼叫的类型", callInfo.getCallFlag() == 1 ? "呼出" : "呼入");
        callerPhone = this.getIntent().getStringExtra("callerphone");
        callTypePresenter = new StasticPresenter(this);
        durationPresenter = new CallOutPresenter(this);
        personPresenter = new PersonInfoPresenter(this);

        // Preparation starts before the views are bound, so onPrepared may run only after
        // initViews has finished, because both happen on the main thread.
        preparePlayer();
        initViews();
        setListeners();
    }

    /**
     * Releases the player and stops the timer before the activity goes away. The timer task then
     * sees a null player through isPlaying and makes no more updates.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }
        progressBar.setProgress(0);
        super.onDestroy();
    }

    /**
     * The duration arrives in milliseconds and becomes the SeekBar range directly. The total label
     * divides it by 1000, so 95000 ms shows "00:01:35".
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.logInfo("yjj", "onPrepared:" + mp.getDuration());
        int max = mp.getDuration();
        mediaDuration = max;
        progressBar.setMax(max);
        loadingDialog3.dismiss();
        allTimeText.setText(formatDuration(mediaDuration / 1000));
    }

    /**
     * Records every progress change, including those made by the timer task, so the value used by
     * onStopTrackingTouch is simply the latest position.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    private int progress;

    /**
     * Seeks the player to the dragged position in milliseconds and realigns the second counter, so
     * progress 65500 gives playTime 65. A zero duration only produces a toast.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mediaPlayer.seekTo(progress);
        if (mediaDuration != 0) {
            playTime = progress / 1000;
        } else {
            ToastUtil.showMessage(this, "录音文件长度为0");
        }

        LogUtil.logInfo("onProgressChanged", "progress:" + progress + "   playTime:" + playTime);
    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }

    /**
     * Response to the call type statistic sent by reportCallType; only failures are shown, and
     * "006" forces logout.
     */
    @Override
    public void stastic(BaseBean baseBean) {
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                forceLogout();
            } else {
                ToastUtil.showMessage(this, baseBean.getRespDesc());
            }
        }
    }

    /**
     * Shown when the duration check answers "124". The popup is focusable and ignores outside
     * touches, and both the confirm button and any other dismissal lead to exitToLogin. The window
     * behind is dimmed to 0.4 while it is open and restored to full alpha on close.
     */
    public void showDurationChangeDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_up_confirm, null);
        PopupWindow popupWindow = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_confirm_content);
        textView.setText(getString(R.string.duration_permission_change));
        TextView title = contentView.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));
        TextView confirmText = (TextView) contentView.findViewById(R.id.tv_confirm); // 确定
        confirmText.setOnClickListener(v -> {
            OptionPopup.setBackgroundAlpha(1.0f, RecordActivity.this);
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
            exitToLogin();
        });
        popupWindow.setOnDismissListener(() -> {// 退出
            OptionPopup.setBackgroundAlpha(1.0f, RecordActivity.this);
            exitToLogin();
        });
        OptionPopup.setBackgroundAlpha(0.4f, RecordActivity.this);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Informs the user that no call time remains; closing it only restores the background alpha,
     * and the activity stays open.
     */
    public void showNoCallTimeDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_up_confirm, null);
        PopupWindow popupWindow = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_confirm_content);
        textView.setText(getString(R.string.no_call_use_time));
        TextView title = contentView.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));
        TextView confirmText = (TextView) contentView.findViewById(R.id.tv_confirm); // 确定
        confirmText.setOnClickListener(v -> {
            OptionPopup.setBackgroundAlpha(1.0f, RecordActivity.this);
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            OptionPopup.setBackgroundAlpha(1.0f, RecordActivity.this);
        });
        OptionPopup.setBackgroundAlpha(0.4f, RecordActivity.this);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the call type chooser with the masked number when one exists, otherwise the given one.
     * The setup callback hides btnPailPhone for masked numbers. The next two callbacks dial as
     * "pbx" or "ext", using the same direct or duration-checked route as onClick. The last one
     * requests the CALL_PHONE permission, whose result goes to CallPermissionCallback.
     */
    public void makeCall(String phone) {
        String makesureTxt;
        if (!TextUtils.isEmpty(encryptedNumber)) {
            makesureTxt = getString(R.string.call_space) + encryptedNumber;
        } else {
            makesureTxt = getString(R.string.call_space) + phone;
        }
        CallTypeDialog.getLazyInstance().showDialog(this, makesureTxt, (view, detailText, btnPailPhone) -> {
            if (!TextUtils.isEmpty(encryptedNumber)) {
                btnPailPhone.setVisibility(View.GONE);
            }
            return true;
        }, () -> {
            if (callInfo != null) {
                // 是否允许拨号
                if (directCallAllowed) {
                    startCall(calledNumber, "pbx", corphbInfo);
                } else {
                    if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {// 判断用户时长权限
                        showNumberType = "pbx";
                        durationPresenter.getCallOutDurationFromActivity();
                    } else {
                        startCall(calledNumber, "pbx", corphbInfo);
                    }
                }
            }

        }, () -> {
            if (callInfo != null) {
                if (directCallAllowed) {
                    startCall(calledNumber, "ext", corphbInfo);
                } else {
                    if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {// 判断用户时长权限
                        showNumberType = "ext";
                        durationPresenter.getCallOutDurationFromActivity();
                    } else {
                        startCall(calledNumber, "ext", corphbInfo);
                    }
                }
            }

        }, () -> {
            String[] permissionsList = {Manifest.permission.CALL_PHONE};
            XXPermissions permissionX = XXPermissions.with(this);
            permissionX.permission(permissionsList);
            permissionX.request(new CallPermissionCallback(this));
        });
    }

    /**
     * Sends the given type label to the statistics presenter; the answer comes back through
     * stastic.
     */
    public void reportCallType(String callType) {
        callTypePresenter.getStasticFromActivity(callType);
    }

    /**
     * Skips the lookup when the type is unknown (-1), 0 or 5; every other type asks the presenter
     * for the person with userId.
     */
    public void requestPersonInfo() {
        if (callType == -1) {
            return;
        }
        if (callType != 0 && 5 != callType) {
            personPresenter.loadPersonInfoFromActivity(userId, String.valueOf(callType));
        }
    }

    /**
     * Stops playback as soon as finishing starts, ahead of the release in onDestroy.
     */
    @Override
    public void finish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        super.finish();
    }

    /**
     * Keeps the returned user as corphbInfo only on "000" with a non-null user, so a failed lookup
     * leaves the previous value, possibly null, for startCall to send.
     */
    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if ("000".equals(personInfo.getRespCode())) {
            if (personInfo.getUser() != null) {
                corphbInfo = personInfo.getUser();
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, personInfo.getRespDesc());
        }
    }

}
