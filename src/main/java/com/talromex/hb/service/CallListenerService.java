/*
 * Runs as a sticky foreground service that watches the phone's call state and, when a call rings
 * or is answered, looks the number up in the local contact tables for the logged-in user and shows
 * a draggable caller card as a system overlay. The telephony listener drives everything: it
 * re-reads the two show-card preferences, calls updateCallInfo to fill the card and set
 * contactMatched, and only then calls showCallView, so the lookup must come before the show.
 * contactMatched and viewShown are shared by the listener, the close button and the lookup, and
 * guard every add or remove of the overlay window. A binder reports the service's class name to
 * bound clients; each start binds the guard RemoteService.
 */
package com.talromex.hb.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import overlay.permission.util.CallPermissionChecker;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.event.BooleanHolder;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.haobai.cloud.all.IRemoteService;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.service.guard.RemoteService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CallListenerService extends Service {
    private View callView;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView phoneView;
    private ImageView closeButton;
    TextView nameView;
    TextView positionView;
    TextView deptNameView;
    TextView entNameView;
    /**
     * Number from the most recent call-state callback; it is what updateCallInfo searches for and
     * displays.
     */
    private String callNumber;
    RecyclerView deptList;
    AllDeptAdapter deptAdapter;
    List<String> deptNames = new ArrayList<>();
    /**
     * Set by updateCallInfo and read by the listener to decide whether to show or hide the card.
     */
    boolean contactMatched = false;
    /**
     * Mirrors whether callView is currently attached to windowManager.
     */
    private boolean viewShown;
    private boolean pendingShow;
    private LoginUser loginUser;
    boolean ringingAllowed;
    boolean offhookAllowed;
    ConstraintLayout moveLayout;
    int touchStartY;
    int viewHeight = 0;
    CallServiceBinder serviceBinder;

    @Override
    public IBinder onBind(Intent arg0) {
        // Each bind creates a fresh binder and overwrites serviceBinder; the binder only answers
        // getServiceName.
        serviceBinder = new CallServiceBinder();
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logVerbose("TGA","CallListenerService onCreate");
        // Below API 26 a bare Notification is used, and CancelNoticeService is started, which
        // itself starts and then stops foreground with the same id 1, removing its notification.
        if(Build.VERSION.SDK_INT < 26){
            startForeground(1,new Notification());
            startService(new Intent(this, CancelNoticeService.class));
        }else{
            // From API 26 a foreground service needs a notification on a registered channel;
            // IMPORTANCE_NONE plus a null sound keeps it silent. If the manager is null,
            // startForeground is skipped here.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = new NotificationChannel("foreground", "其它通知", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this, "foreground").build();
                startForeground(1, notification);
            }
        }

        listenPhoneState();
        initCallView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logVerbose("TGA","CallListenerService onStartCommand");
        // Repeats the foreground setup on every start command, but with channel id "channel"
        // instead of onCreate's "foreground", so on API 26+ both channels get registered; here
        // startForeground runs even when the manager is null.
        if(Build.VERSION.SDK_INT < 26){
            startForeground(1,new Notification());
            startService(new Intent(this, CancelNoticeService.class));
        }else{
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if(notificationManager!=null){
                NotificationChannel notificationChannel = new NotificationChannel("channel", "其它通知", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(this, "channel").build();
            startForeground(1, notification);
        }
        // Binds the guard service; remoteConnection restarts and rebinds it when it goes away, as
        // RemoteService does for this service.
        bindService(new Intent(this, RemoteService.class), remoteConnection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the foreground state also removes its notification; unregistering with
        // LISTEN_NONE stops further call-state callbacks reaching this instance.
        stopForeground(true);
        super.onDestroy();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void initCallView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels / 2;
        int width = dm.widthPixels;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        // The card spans the full screen width and is pinned to the top centre, while its height
        // follows the inflated content.
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        // From API 26 an overlay window from an app must use TYPE_APPLICATION_OVERLAY; older
        // releases take TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above this replaces the flags set just above instead of adding to
            // them; FLAG_SHOW_WHEN_LOCKED lets the card appear over the lock screen, and
            // FLAG_NOT_TOUCH_MODAL sends touches outside the card to the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        FrameLayout frameLayout = new FrameLayout(this) {
            // 拦截悬浮界面 Back 操作
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only the ACTION_DOWN of Back is consumed; its ACTION_UP and every other key
                // still go through normal dispatch.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to frameLayout and returns that root,
        // so callView is the key-intercepting wrapper that is later added to the window manager.
        callView = inflater.inflate(R.layout.layout_call_show, frameLayout);
        phoneView = callView.findViewById(R.id.phone);
        closeButton = callView.findViewById(R.id.close);
        nameView = callView.findViewById(R.id.name);
        positionView = callView.findViewById(R.id.position);
        deptNameView = callView.findViewById(R.id.dept_name);
        entNameView = callView.findViewById(R.id.entName);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCallView();
            }
        });
        deptList = callView.findViewById(R.id.dept_list);

        deptList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts out holding the deptNames field list; updateCallInfo may later hand
        // it a different list.
        deptAdapter = new AllDeptAdapter(deptNames);
        deptAdapter.setHighlighted(false);
        deptList.setAdapter(deptAdapter);
        moveLayout = callView.findViewById(R.id.move_layout);
        moveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getY is relative to moveLayout, so the card follows the finger: with the top at
                // 100, a down at y 20 and a move at y 50 give an offset of 30 and a new topMargin
                // of 130.
                int currentY = (int) event.getY();
                viewHeight = moveLayout.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int yOffset = currentY - touchStartY; //移动偏移量
                        // This cast requires moveLayout's parent in layout_call_show to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) moveLayout.getLayoutParams();
                        // A move that would lift the top above 0, or push the bottom past the
                        // screen height, is dropped rather than clamped, so the card stays at its
                        // last valid position.
                        if (moveLayout.getTop() + yOffset < 0) { //上越界修正
                            break;
                        }
                        if (moveLayout.getTop() + yOffset > PhoneUtils.getScreenHeight(CallListenerService.this) - viewHeight) { //下越界修正
                            break;
                        }
                        lp.topMargin = yOffset + moveLayout.getTop(); //当前左上角Y轴坐标 = 移动偏移量 + 当前左上角Y轴坐标
                        lp.height  = viewHeight;
                        moveLayout.setLayoutParams(lp);
                        break;
                }
                return true; //返回true,当前事件被拦截，并不会向下传递
            }
        });
    }

    private void listenPhoneState() {
        phoneStateListener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Every callback stores its number and re-reads both preferences, so a changed
                // setting takes effect from the next state change.
                callNumber = incomingNumber;
                ringingAllowed = CloudPrefs.isCallInShowCard(CallListenerService.this);
                offhookAllowed = CloudPrefs.isCallOutShowCard(CallListenerService.this);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE: // 挂断电话
                        if (CallPermissionChecker.hasPermission(getApplicationContext())) {
                            // On hang-up the card is removed only when the last lookup matched;
                            // hideCallView also checks viewShown.
                            if (contactMatched) {
                                hideCallView();
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 接通电话
                        if (CallPermissionChecker.hasPermission(getApplicationContext())) {
                            if (offhookAllowed) {
                                // An answered incoming call passes through RINGING first, so the
                                // lookup can run twice; the second showCallView does nothing
                                // because viewShown is already true.
                                updateCallInfo();
                                if (contactMatched) {
                                    showCallView();
                                }
                            } else {
                                // When outgoing display is off, no lookup is made; a
                                // BooleanHolder(true) is posted on the default EventBus for any
                                // subscriber.
                                BooleanHolder holder = new BooleanHolder(true);
                                EventBus.getDefault().post(holder);
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING: // 来电
                        if (CallPermissionChecker.hasPermission(getApplicationContext())) {
                            if (ringingAllowed) {
                                pendingShow = true;
                                // updateCallInfo must run before the check, because it is what
                                // sets contactMatched for this number.
                                updateCallInfo();
                                if (contactMatched) {
                                    showCallView();
                                }
                            }
                        }
                        break;
                }
            }
        };

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // If no TelephonyManager is available, the listener is never registered and no call state
        // is reported.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void hideCallView() {
        // The viewShown flag keeps addView and removeView balanced, because WindowManager rejects
        // adding a view that is already attached or removing one that is not.
        if (viewShown) {
            windowManager.removeView(callView);
            viewShown = false;
        }
    }

    private void showCallView() {
        if (!viewShown) {
            windowManager.addView(callView, layoutParams);
            viewShown = true;
        }
    }

    private void updateCallInfo() {
        // The number is set even when no contact matches, though the card is then hidden.
        phoneView.setText(callNumber);
        List<CorpFrameWork> corpList = MyApplication.getApplicationInstance().getCorpList();
        Global global = Global.getGlobal();
        loginUser = global.getLoginUser();
        // Without a logged-in user with corporate info, or without a number (the system withholds
        // it), the loop is skipped and control falls through to the reset below.
        if (loginUser != null && loginUser.getCorphbInfo() != null && !TextUtils.isEmpty(callNumber)) {
            // Enterprises are tried in corpList order and the first one with any matching row
            // wins; within it only the first row is used.
            for (int i = 0; i < corpList.size(); i++) {
                // The where conditions are ANDed, and the whereOr group is ANDed with them, so a
                // row must belong to the logged-in user and this enterprise and carry the number
                // as mobile, second mobile, office phone or extension.
                List<CorphInfoBean> infoList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId())
                                , CorphInfoBeanDao.Properties.EntId.eq(corpList.get(i).getEntId())).whereOr(CorphInfoBeanDao.Properties.MobilePhone.eq(callNumber)
                                , CorphInfoBeanDao.Properties.MobilePhone2.eq(callNumber), CorphInfoBeanDao.Properties.OfficePhone.eq(callNumber)
                                , CorphInfoBeanDao.Properties.ExtNo.eq(callNumber)).list();
                if (infoList != null && infoList.size() > 0) {
                    contactMatched = true;
                    CorphInfoBean corp = infoList.get(0);
                    nameView.setText(corp.getUserName());
                    String deptCode = corp.getDeptCode();
                    List<String> pathNames = new ArrayList<>();
                    if(!TextUtils.isEmpty(deptCode)){
                        // The walk goes from the contact's department up through parent codes, so
                        // names come out leaf first and reversing puts the top level first: leaf
                        // Sales East under Sales under code 0 collects [Sales East, Sales] and
                        // shows [Sales, Sales East].
                        collectDeptPath(pathNames, corp.getDeptCode(), corp);
                        Collections.reverse(pathNames);
                        // The adapter now holds pathNames, a new list, instead of the deptNames
                        // field; the branches that clear deptNames hand that field back to it.
                        deptAdapter.setDepts(pathNames);
                        deptAdapter.notifyDataSetChanged();
                    }else{
                        deptNames.clear();
                        deptAdapter.setDepts(deptNames);
                        deptAdapter.notifyDataSetChanged();
                    }
                    // The enterprise line shows the matched corpList entry's getDeptName value.
                    entNameView.setText(corpList.get(i).getDeptName());
                    if (!TextUtils.isEmpty(corp.getPosition())) {
                        positionView.setText(corp.getPosition());
                    } else {
                        positionView.setText("");
                    }
                    // Returning here skips the reset below, so contactMatched stays true until a
                    // later lookup fails.
                    return;
                }
            }
        }
        // No match: remove any visible card and blank every field, so a contact from an earlier
        // call is never left on screen.
        hideCallView();
        contactMatched = false;
        nameView.setText("");
        deptNames.clear();
        deptAdapter.setDepts(deptNames);
        deptAdapter.notifyDataSetChanged();
        positionView.setText("");
        entNameView.setText("");
    }

    /**
     * Recursion ends when the code is "0" or no department row matches; deptCode must be non-null,
     * and loginUser must already be set by updateCallInfo. Names are appended to the list passed
     * in, which shadows the deptNames field.
     */
    public void collectDeptPath(List<String> deptNames, String deptCode, CorphInfoBean corpInfo){
        if(!deptCode.equals("0")){
            // Matches the department by code within the contact's enterprise and the logged-in
            // user's id; only the first row is used, and its parent code drives the next step.
            List<CorpFrameWorkBean> deptList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.DeptCode.eq(deptCode),
                            CorpFrameWorkBeanDao.Properties.EntId.eq(corpInfo.getEntId())
                            ,CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId())).list();
            if(deptList!=null && deptList.size()>0){
                deptNames.add(deptList.get(0).getDeptName());
                collectDeptPath(deptNames, deptList.get(0).getParentCode(), corpInfo);
            }
        }
    }

    /**
     * AIDL stub that lets a bound client learn which service it reached by returning this class's
     * fully qualified name.
     */
    private class CallServiceBinder extends IRemoteService.Stub {

        @Override
        public String getServiceName() throws RemoteException {
            return CallListenerService.class.getName();
        }
    }

    private ServiceConnection remoteConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder for calls; getServiceName can cross a process boundary
            // and throw RemoteException, which is only printed.
            IRemoteService remoteService = IRemoteService.Stub.asInterface(service);
            try {
                LogUtil.logInfo("CallListenerService", "connected with " + remoteService.getServiceName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 守护服务断开后重新启动并绑定
            startService(new Intent(CallListenerService.this, RemoteService.class));
            // Rebinding with this same connection object means every later disconnect triggers
            // another restart and rebind; BIND_IMPORTANT raises the bound service's priority
            // towards this one's.
            bindService(new Intent(CallListenerService.this, RemoteService.class), CallListenerService.this.remoteConnection, Context.BIND_IMPORTANT);
        }
    };


}
