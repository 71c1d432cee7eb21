/*
 * Keeps a foreground service running that watches the phone's call state and shows or removes a
 * call card float window. onCreate and onStartCommand both post a foreground notification;
 * onCreate registers a PhoneStateListener. On each state change two preference flags are reread:
 * idle removes the "TAG_PHONE_CALL" float, ringing shows it for incoming calls, and off-hook shows
 * it for outgoing ones, or, with that card switched off, posts BooleanHolder(true). onStartCommand
 * schedules job id 1 with loose constraints, persisted across reboots, and as a JobService every
 * onStartJob schedules it again. onDestroy clears isRunning and unregisters the listener.
 */
package com.talromex.hb.service.jobscheduler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.animation.BounceInterpolator;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import overlay.permission.util.CallPermissionChecker;

import com.talromex.dialog.CallTypeDialog;
import com.talromex.event.BooleanHolder;
import com.talromex.global.Global;
import com.talromex.hb.service.CancelNoticeService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.LogUtil;
import com.talromex.view.floatviews.PhoneCallFloatView;
import com.yunqu.modules_basic.floatUtils.FloatViewManager;

import org.greenrobot.eventbus.EventBus;

public class CallListenerService extends JobService {
    /**
     * Set true only in onStartCommand and false in onDestroy, so a run started only as a scheduled
     * job never sets it.
     */
    public static boolean isRunning = false;

    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Reloaded from CloudPrefs.isCallInShowCard on every call state change; it gates the float in
     * the ringing branch.
     */
    boolean canCallFloat; //接打浮窗 标签
    /**
     * Reloaded from CloudPrefs.isCallOutShowCard on every call state change; it gates the float in
     * the off-hook branch.
     */
    boolean canShowFloat; //接打浮窗

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private JobInfo buildJobInfo(Context context) {
        // The job id is fixed at 1, so scheduling again replaces the pending job with that id
        // instead of adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, CallListenerService.class));
        //设置需要的网络条件，默认NETWORK_TYPE_NONE
        builder.setRequiresCharging(true).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // 设备充电状态
        builder.setRequiresCharging(false);
        // 在电池充足的时候才执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(false);
        }
        // 设备是否空闲
        builder.setRequiresDeviceIdle(false);
        // 存储设备未满
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresStorageNotLow(false);
        }
        // 设备重启后，是否重新执行任务
        builder.setPersisted(true);
        // Charging is set true and then overwritten with false, so the only remaining condition is
        // NETWORK_TYPE_ANY. Persisted jobs require the app to hold RECEIVE_BOOT_COMPLETED, or the
        // platform rejects the job.
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private JobScheduler getJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob(JobScheduler jobScheduler, JobInfo jobInfo) {
        jobScheduler.schedule(jobInfo);
    }

    private String phoneNumber;

    /**
     * Builds a new listener on every call and overwrites the phoneStateListener field before
     * registering it for LISTEN_CALL_STATE. onDestroy unregisters whichever listener the field
     * holds at that time.
     */
    private void listenPhoneState() {
        //初始化电话状态
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);

                // Kept in a field shared by all branches; a null number is replaced by "" before
                // it reaches showCall.
                phoneNumber = incomingNumber;
                if (phoneNumber != null) {
                    LogUtil.logInfo("来去电号码", phoneNumber);
                } else {
                    LogUtil.logInfo("来去电号码", "空的");
                }

                // Preferences are read on every event, so a changed setting takes effect at the
                // next call state change without restarting the service.
                canCallFloat = CloudPrefs.isCallInShowCard(CallListenerService.this);
                canShowFloat = CloudPrefs.isCallOutShowCard(CallListenerService.this);
                // Stays false unless showCall returns true; while false, showFloatView adds
                // nothing.
                boolean homeFloatShow = false;
                switch (state) {

                    case TelephonyManager.CALL_STATE_IDLE:   //无来去电
                        // Uses the same permission check that showFloatView requires before it
                        // adds the window.
                        if (CallPermissionChecker.hasPermission(getApplicationContext())) {
                            FloatViewManager.removeView("TAG_PHONE_CALL");
                        }

                        break;

                    case TelephonyManager.CALL_STATE_RINGING: //来电
                        if (CallPermissionChecker.hasPermission(getApplicationContext())) {
                            Global.getGlobal().getChakenLoginPhone();
                            if(canCallFloat ){
                                PhoneCallFloatView view = new PhoneCallFloatView(CallListenerService.this.getApplicationContext());

                                if (phoneNumber == null) {
                                    phoneNumber="";
                                }
                                // showCall gets the number and a callback that removes the float
                                // by its tag. Its boolean result decides whether showFloatView
                                // adds the window.
                                homeFloatShow = view.showCall(phoneNumber,()->{
                                    FloatViewManager.removeView("TAG_PHONE_CALL");
                                });

                                showFloatView(view, homeFloatShow);
                            }
                        }
                        break;

                    // Off-hook also follows answering a ringing call, so canShowFloat applies then
                    // too. The tag check in showFloatView stops a window left by the ringing
                    // branch from being added a second time.
                    case TelephonyManager.CALL_STATE_OFFHOOK:   //有去电
                        CallTypeDialog.Companion.getLazyInstance().getPhone();
                        if (Global.getGlobal().getChakenLoginPhone() != null) {
                            String callNumber = phoneNumber;
                        }

                        // The view is built even when canShowFloat is false, but homeFloatShow
                        // then stays false, so showFloatView adds nothing.
                        PhoneCallFloatView view = new PhoneCallFloatView(CallListenerService.this.getApplicationContext());

                        if(canShowFloat){

                            if (phoneNumber == null) {
                                phoneNumber="";
                            }
                            homeFloatShow = view.showCall(phoneNumber,()->{
                                FloatViewManager.removeView("TAG_PHONE_CALL");
                            });

                        } else {
                            // No card: the line is reported as answered instead, which lets
                            // MeetingFragment enter a conference whose call to me still shows
                            // 'waiting'.
                            EventBus.getDefault().post(new BooleanHolder(true));
                        }
                        showFloatView(view, homeFloatShow);
                        break;
                }
            }
        };
        // Registration happens only when the telephony service is available; otherwise no call
        // states are ever received.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 显示悬浮窗口
     *
     * @param view            悬浮窗口视图
     * @param homeFloatShow 是否显示窗口
     */
    private void showFloatView(PhoneCallFloatView view, boolean homeFloatShow) {

        // The window is added only when showCall succeeded, the overlay permission holds, and no
        // window with this tag exists yet. This way repeated events for one call never stack
        // windows.
        if (homeFloatShow && CallPermissionChecker.hasPermission(getApplicationContext())
                && FloatViewManager.getView("TAG_PHONE_CALL") == null) {
            try {
                // All animation and layout options are set on the builder before show, which adds
                // the window under the tag used by the removal calls and the duplicate check.
                FloatViewManager.FloatViewBuilder builder = FloatViewManager.getBuilder(getApplicationContext());
                builder.setTag("TAG_PHONE_CALL");
                builder.setView(view);
                builder.setEnterAlpha(0, 1.0f);
                builder.setExitAlpha(1, 0.0f);
                builder.setEnterScale(0, 1f);
                builder.setGravity(3);
                builder.setDraggable(false);
                builder.setAnimationDuration(500L, new BounceInterpolator());
                builder.show();
            } catch (Exception e) {
                // A failure while adding the window is only printed, so the call handling itself
                // continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 a plain Notification is enough for startForeground, and CancelNoticeService
        // is started alongside it. From 26 on, a channel must exist first, so "foreground" is
        // created with IMPORTANCE_NONE and no sound.
        if (Build.VERSION.SDK_INT < 26) {
            startForeground(R.id.test_notification_id, new Notification());
            Intent innerIntent = new Intent(this, CancelNoticeService.class);
            startService(innerIntent);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                //创建NotificationChannel
                NotificationChannel notificationChannel = new NotificationChannel("foreground", "其它通知", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setSound(null, null);
                // Creating a channel whose id already exists only updates it, so repeating this in
                // onStartCommand adds no second channel.
                manager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "foreground");
            notification.setChannelId("foreground");
            startForeground(R.id.test_notification_id, notification.build());
        }
        // Listening starts here so that a service brought up only by the job scheduler also reacts
        // to calls.
        listenPhoneState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        if (telephonyManager != null) {
            // LISTEN_NONE detaches the listener held in the field so it receives no callbacks
            // after destroy.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 26) {
            startForeground(1, new Notification());
            Intent innerIntent = new Intent(this, CancelNoticeService.class);
            startService(innerIntent);
        } else {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                //创建NotificationChannel
                NotificationChannel notificationChannel = new NotificationChannel("foreground", "其它通知", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setSound(null, null);
                manager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "foreground");
            notification.setChannelId("foreground");
            startForeground(1, notification.build());
        }
        isRunning = true;
        // onCreate already listens; the job is scheduled here so that onStartJob keeps it going.
        scheduleJob(getJobScheduler(this), buildJobInfo(this));

        // The restart behaviour after the process is killed is left to the superclass's
        // onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Each run schedules job id 1 again before returning, so the job keeps recurring.
        // Returning false tells the system no work continues after this method.
        JobScheduler jobScheduler = getJobScheduler(this);
        JobInfo jobInfo = buildJobInfo(this);
        scheduleJob(jobScheduler, jobInfo);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to reschedule a stopped job; the next run comes from
        // the schedule call in onStartJob.
        return false;
    }

}
