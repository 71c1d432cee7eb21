/*
 * Shows the device call log in a list and drives a dial pad that places calls by one of three
 * routes: switchboard ("pbx"), extension ("ext") or the phone's own dialer. Setup waits until the
 * fragment is both resumed and visible; initIfReady then runs initView, which binds views, builds
 * the button animators and loads the call log after a READ_CALL_LOG request, and afterwards
 * creates the two presenters and asks for the callback status. The typed number lives in the
 * shared phoneNumber field, which mirrors the phoneNum TextView, while encryptedNumber holds the
 * PhoneUtils.encryptNumber form of a number picked from the list. The chosen route is saved
 * through CloudPrefs and decides which of the three call buttons is shown. Presenter callbacks
 * store the call way and react to response codes such as "000" and "006".
 */
package com.talromex.hb.cloud.call;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.talromex.event.CallLogChangeEvent;
import com.talromex.event.DeptInfo;
import com.talromex.adapter.CallHistoryAdapter2;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IStasticView;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.CallLogReader;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ContactSorter;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements three presenter view interfaces, but only getCallBackStatus and callOutDuration act
 * on their results; the other callbacks have empty bodies.
 */
public class LocalCallHistoryFragment extends BaseFragment implements IStasticView, ICallSettingView, ICallOutView {

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_call_benji)
    LinearLayout llCallBenji;
    @BindView(R.id.ll_call_fenji)
    LinearLayout llCallFenji;
    @BindView(R.id.local_call_list)
    ListView localCallList;
    @BindView(R.id.rl_choose_call)
    RelativeLayout rlChooseCall;
    @BindView(R.id.iv_change_call)
    ImageView changeCall;
    @BindView(R.id.ll_call_zongji)
    LinearLayout llCallZongji;
    @BindView(R.id.ll_bohao)
    LinearLayout llBohao;
    @BindView(R.id.et_phone_num)
    TextView phoneNum;
    /**
     * While non-empty, marks the displayed text as the encrypted form, so delete and appendDigit
     * wipe the whole entry instead of editing it, and callPbx and the extension button keep
     * phoneNumber instead of rereading the TextView.
     */
    private String encryptedNumber;
    /**
     * Decided once in initIfReady from the login user's corphb info; when false, tapping a list
     * row shows the raw number.
     */
    boolean encryptedPhoneEnabled;
    /**
     * Compared with "pbx" and "ext" in callOutDuration to choose the call path, and sent as the
     * DeptInfo remark by callPbx and callWithChannel.
     */
    String callerNumber;
    /**
     * Holds "online" or "callBack" after getCallBackStatus succeeds; dial, callPbx and
     * callWithChannel reread it from CloudPrefs before use, so the stored value decides.
     */
    String callWay;
    Unbinder unbinder;
    CallHistoryAdapter2 callLogAdapter;
    /**
     * Rows shown by callLogAdapter, title rows included; the item click handler indexes this field
     * by position, so it must be the same list the adapter was built from.
     */
    List<CallLogInfo> callLogs = new ArrayList<>();
    /**
     * Read when the fragment object is constructed, not when its view is created.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Created in initIfReady, so reportCallType depends on that having run first.
     */
    StasticPresenter callOutPresenter;
    @BindView(R.id.zj)
    TextView zj;
    @BindView(R.id.fenji)
    TextView fenji;
    /**
     * The four sets form two chained swaps, zongjiHideSet followed by fenjiShowSet and
     * fenjiHideSet followed by zongjiShowSet; each hide set starts its show set from its end
     * listener.
     */
    AnimatorSet zongjiHideSet, fenjiHideSet, zongjiShowSet, fenjiShowSet;
    ValueAnimator zongjiScaleXOut, zongjiScaleYOut, fenjiScaleXIn, fenjiScaleYIn, zongjiScaleXIn, zongjiScaleYIn, fenjiScaleXOut, fenjiScaleYOut;
    /**
     * Becomes true when either hide set starts and false only when the following show set ends, so
     * it covers the whole two-step swap.
     */
    boolean isAnimating;

    /**
     * Requests READ_CALL_LOG through XXPermissions; on a full grant it reads and sorts the device
     * call log into a new adapter, on denial it empties the list and shows a toast. Runs from
     * initView and again for every CallLogChangeEvent after the first.
     */
    private void loadCallLogs() {

        String[] permissions = new String[]{android.Manifest.permission.READ_CALL_LOG};
        // 申请权限请求
        XXPermissions xxPermissions = XXPermissions.with(this);
        xxPermissions.permission(permissions);
        xxPermissions.request(new OnPermissionCallback() {

            // Denial callback: the list is cleared and an empty adapter rebound only when an
            // adapter already exists; isPermanent picks the never-show-again message over the
            // plain denial message.
            @Override
            public void onDenied(List<String> deniedList, boolean isPermanent) {
                if (callLogAdapter != null) {
                    if (callLogs != null) {
                        callLogs.clear();
                        callLogAdapter = new CallHistoryAdapter2(getContext(), callLogs);
                        localCallList.setAdapter(callLogAdapter);
                    }
                    callLogAdapter = new CallHistoryAdapter2(getContext(), callLogs);
                    localCallList.setAdapter(callLogAdapter);
                }
                if (isPermanent) {
                    ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                } else {
                    ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                }
            }

            @Override
            public void onGranted(List<String> grantedList, boolean allGranted) {
                if (allGranted) {
                    // Assigns a new list to the field, so the click handler, which reads callLogs,
                    // stays in step with the adapter built just below.
                    callLogs = new CallLogReader().readCallLogs(getContext());
                    // Sorting is skipped for a null or empty result, but the adapter is still
                    // rebuilt with whatever the reader returned.
                    if (callLogs != null && callLogs.size() > 0) {
                        callLogs = ContactSorter.sort(callLogs);
                    }
                    callLogAdapter = new CallHistoryAdapter2(getContext(), callLogs);
                    localCallList.setAdapter(callLogAdapter);
                }
            }

        });
    }

    View rootView;

    /**
     * One-time view setup called from initIfReady; it needs rootView from onCreateView and must
     * run before any method that touches the bound views.
     */
    private void initView() {
        // 注册
        unbinder = ButterKnife.bind(this, rootView);
        // A stored language of "english" applies the fixed-width label layout; with no stored
        // language the device locale decides, and "en" gives the same result.
        String type = CloudPrefs.getLanguage(getContext());
        // Width dp_90 with left margin px10dp and right margin px30dp, shared by the zj and fenji
        // labels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_90), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.px10dp);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.px30dp);
        if (type != null) {
            if (type.equals("english")) {
                zj.setLayoutParams(layoutParams);
                fenji.setLayoutParams(layoutParams);
            }
        } else {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("en")) {
                zj.setLayoutParams(layoutParams);
                fenji.setLayoutParams(layoutParams);
            }
        }
        loadCallLogs();
        // While the dial pad is open, the first touch on the list only closes it and is consumed,
        // so that touch cannot also select a row.
        localCallList.setOnTouchListener((view, event) -> {
            if (isKeypadShowing()) {
                showKeypad(false);
                return true;  // 拦截触摸事件（消费事件，ListView不会收到）
            }
            return false;     // 不拦截（继续传递给ListView）
        });

        // Title rows do nothing; a contact row puts its number on the pad, in encrypted form only
        // when encryption is on and PhoneUtils.isValidNumber accepts the number, and then opens
        // the pad.
        localCallList.setOnItemClickListener((adapterView, view, position1, l) -> {
            if (callLogs.get(position1).isTitle()) {
                //标题
            } else {
                //联系人
                phoneNumber = callLogs.get(position1).getNumber();
                if (phoneNumber != null) {
                    String number;
                    if (encryptedPhoneEnabled && PhoneUtils.isValidNumber(phoneNumber)) {
                        encryptedNumber = PhoneUtils.encryptNumber(phoneNumber);
                        number = formatPhone(encryptedNumber);
                    } else {
                        number = formatPhone(phoneNumber);
                    }
                    phoneNum.setText(number);
                }
                showKeypad(true);
            }
        });

        llBohao.setVisibility(View.GONE);
        // Pad height is half of the screen height minus the status bar, plus 70 pixels; with a
        // 2400 px screen and an 80 px status bar that is (2400 - 80) / 2 + 70 = 1230.
        llBohao.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((PhoneUtils.getScreenHeight(getActivity()) - PhoneUtils.getStatusBarHeight(getActivity())) / 2) + 70));
        // Built once here; all eight animators below last 500 ms, so a hide followed by its show
        // takes about one second.
        zongjiHideSet = new AnimatorSet();
        fenjiHideSet = new AnimatorSet();
        zongjiShowSet = new AnimatorSet();
        fenjiShowSet = new AnimatorSet();

        // Each animator scales one call button on one axis between 1 and 0; the X and Y pairs are
        // played together in a set so the button shrinks or grows evenly.
        zongjiScaleXOut = ObjectAnimator.ofFloat(llCallZongji, "scaleX", 1.0f, 0.0f);
        zongjiScaleYOut = ObjectAnimator.ofFloat(llCallZongji, "scaleY", 1.0f, 0.0f);

        zongjiScaleXIn = ObjectAnimator.ofFloat(llCallZongji, "scaleX", 0.0f, 1.0f);
        zongjiScaleYIn = ObjectAnimator.ofFloat(llCallZongji, "scaleY", 0.0f, 1.0f);

        fenjiScaleXIn = ObjectAnimator.ofFloat(llCallFenji, "scaleX", 0.0f, 1.0f);
        fenjiScaleYIn = ObjectAnimator.ofFloat(llCallFenji, "scaleY", 0.0f, 1.0f);

        fenjiScaleXOut = ObjectAnimator.ofFloat(llCallFenji, "scaleX", 1.0f, 0.0f);
        fenjiScaleYOut = ObjectAnimator.ofFloat(llCallFenji, "scaleY", 1.0f, 0.0f);

        // 设置持续时间
        zongjiScaleXOut.setDuration(500);
        zongjiScaleYOut.setDuration(500);
        zongjiScaleXIn.setDuration(500);
        zongjiScaleYIn.setDuration(500);
        fenjiScaleXOut.setDuration(500);
        fenjiScaleYOut.setDuration(500);
        fenjiScaleXIn.setDuration(500);
        fenjiScaleYIn.setDuration(500);
        // 同步缩放X和Y
        // 播放
        zongjiHideSet.play(zongjiScaleXOut).with(zongjiScaleYOut);
        fenjiShowSet.play(fenjiScaleXIn).with(fenjiScaleYIn);
        // When the switchboard button finishes shrinking it is set INVISIBLE, keeping its layout
        // space, and only then does the extension button grow in.
        zongjiHideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llCallZongji.setVisibility(View.INVISIBLE);
                fenjiShowSet.start();
            }
        });
        fenjiShowSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        fenjiHideSet.play(fenjiScaleXOut).with(fenjiScaleYOut);
        zongjiShowSet.play(zongjiScaleXIn).with(zongjiScaleYIn);
        // The reverse swap sets the extension button GONE, freeing its space, before the
        // switchboard button grows back.
        fenjiHideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llCallFenji.setVisibility(View.GONE);
                zongjiShowSet.start();
            }
        });
        zongjiShowSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });

        // Restores the saved route; any value other than "分机" or "本地", including none, shows the
        // switchboard button. In the other two cases the switchboard button is INVISIBLE rather
        // than GONE, so it keeps its place in the layout.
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

        // Keeps phoneNumber equal to the displayed text on every change, including setText calls
        // made by this class, and swaps the delete icon between its filled and empty forms.
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumber = s.toString();
                if (s != null && !s.toString().trim().equals("")) {
                    //有输入时的删除图标
                    ivDelete.setImageResource(R.drawable.ic_delete_keyboard);
                } else {
                    //无输入时的删除图标
                    ivDelete.setImageResource(R.drawable.ic_delect);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Seeds phoneNumber from the current text, so it is a non-null string before any key press
        // or length check.
        phoneNumber = phoneNum.getText().toString().trim();
        // A tap is handled by DeleteTouchListener and onViewClicked; a long press starts
        // DeleteRepeatThread, which keeps deleting until the finger lifts.
        ivDelete.setOnTouchListener(new DeleteTouchListener());
        ivDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isDeleting = true;
                deleteThread = new DeleteRepeatThread();
                deleteThread.start();
                return false;
            }
        });

    }

    /**
     * 删除线程
     */
    private Thread deleteThread;

    /**
     * Stops the repeat-delete loop on ACTION_UP or ACTION_CANCEL by clearing isDeleting and interrupting the
     * thread, and keeps isDeleting true on moves while a thread exists. Always returns false, so
     * the view still receives its click and long-click handling.
     */
    class DeleteTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 弹起
                if (deleteThread != null) {
                    isDeleting = false;
                    deleteThread.interrupt();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {// 触摸移动

                if (deleteThread != null) {
                    isDeleting = true;
                }
            }

            return false;
        }

    }

    /**
     * 记录是否正在删除状态
     */
    public boolean isDeleting = false;
    /**
     * Handles one repeat-delete tick: a pending encrypted number is wiped in one step, otherwise
     * the last character of phoneNumber is dropped without regrouping, so "12 3456 7890" becomes
     * "12 3456 789". The TextWatcher then copies the new text back into phoneNumber.
     */
    Handler deleteHandler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            if (!TextUtils.isEmpty(encryptedNumber)) {
                encryptedNumber = "";
                phoneNumber = "";
                phoneNum.setText(phoneNumber);
            } else if (phoneNumber.length() > 0) {
                phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                phoneNum.setText(phoneNumber);
            }
        }
    };

    /**
     * Loops while isDeleting, sleeping 200 ms and then posting one message to deleteHandler; an
     * interrupt during the sleep skips that tick's message, and the loop ends at the next
     * isDeleting check.
     */
    class DeleteRepeatThread extends Thread {
        @Override
        public void run() {
            while (isDeleting) {
                try {
                    sleep(200);
                    // 利用handler 更新UI
                    deleteHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Takes no arguments; all state is set up later by initIfReady.
     */
    public static LocalCallHistoryFragment newInstance() {
        return new LocalCallHistoryFragment();
    }

    /**
     * Reports true only when the pad is bound and VISIBLE, so before initView it is always false.
     */
    public boolean isKeypadShowing() {
        return llBohao != null && llBohao.getVisibility() == View.VISIBLE;
    }

    /**
     * Opening swaps the route chooser for the pad; closing swaps back and clears the typed and
     * encrypted numbers, so a reopened pad starts empty. Both branches do nothing before llBohao
     * is bound.
     */
    public void showKeypad(boolean show) {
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

    /**
     * 格式化电话号码
     */
    public String formatPhone(String str) {
        // Groups characters from the right in fours: above 8 it splits off the last 4 and the 4
        // before them, so "12345678901" becomes "123 4567 8901"; 6 to 8 characters split once, so
        // "1234567" becomes "123 4567"; 5 or fewer come back unchanged. The input must have no
        // spaces, or the groups shift.
        int length = str.length();
        if (length > 8) {
            //大于8位
            String substring3 = str.substring(length - 4, length);
            String substring2 = str.substring(length - 8, length - 4);
            String substring1 = str.substring(0, length - 8);
            str = substring1 + " " + substring2 + " " + substring3;
        } else if (length > 5 && length <= 8) {
            String substring3 = str.substring(length - 4, length);
            String substring1 = str.substring(0, length - 4);
            str = substring1 + " " + substring3;
        }
        return str;
    }

    /**
     * Created in initIfReady; requestCallSetting depends on it.
     */
    CallSettingPresenter callSettingPresenter;
    /**
     * The number as displayed, spaces included; the TextWatcher rewrites it on every text change,
     * and callers strip spaces with replaceAll before dialing.
     */
    String phoneNumber;

    /**
     * The reply arrives in getCallBackStatus, which stores the call way.
     */
    public void requestCallSetting() {
        callSettingPresenter.loadCallBackStatusFromFragment();
    }

    /**
     * Appends key, removes all spaces and regroups the whole number with formatPhone, so typing 9
     * after "1234 5678" gives "1 2345 6789". A pending encrypted number is dropped first, so the
     * key starts a new number; otherwise input stops once phoneNumber, spaces included, reaches 18
     * characters.
     */
    public void appendDigit(String key) {
        String formattedNumber;
        if (!TextUtils.isEmpty(encryptedNumber)) {
            encryptedNumber = "";
            phoneNumber = "";
            phoneNumber = phoneNumber + key;
            formattedNumber = phoneNumber.replaceAll(" ", "");
            formattedNumber = formatPhone(formattedNumber);
            phoneNumber = formattedNumber;
            phoneNum.setText(formattedNumber);
        } else if (phoneNumber.length() < 18) {
            phoneNumber = phoneNumber + key;
            formattedNumber = phoneNumber.replaceAll(" ", "");
            formattedNumber = formatPhone(formattedNumber);
            phoneNumber = formattedNumber;
            phoneNum.setText(formattedNumber);
        }
    }

    /**
     * "callBack" opens CallShowActivity with the number and type as extras; "online" reports a
     * direct call and posts a DeptInfo titled with the number and remarked with the type. Both
     * clear the typed and encrypted numbers. An empty or missing call way only shows the not-set
     * toast, because neither branch matches it.
     */
    public void dial(String number, String type) {
        callWay = CloudPrefs.getCallbackStatus(getActivity());
        if (callWay == null || callWay.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.call_way_no_set), Toast.LENGTH_SHORT).show();
        }
        if ("callBack".equals(callWay)) {
            Intent intent = new Intent(getActivity(), CallShowActivity.class);
            intent.putExtra("called", number);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "callList");
            intent.putExtra("showNumberType", type);
            intent.putExtra("callName", "");
            phoneNumber = "";
            encryptedNumber = "";
            phoneNum.setText("");
            startActivity(intent);
        } else if ("online".equals(callWay)) {
            // 走拨打电话
            reportCallType("directCall");
            DeptInfo deptInfo = new DeptInfo();
            deptInfo.setRemark(type);
            deptInfo.setTitle(number);
            EventBus.getDefault().post(deptInfo);
            phoneNumber = "";
            encryptedNumber = "";
            phoneNum.setText("");
        }
    }

    /**
     * Uploads the label through StasticPresenter.getStasticFromFragment; this class sends "directCall" and
     * "localCall".
     */
    public void reportCallType(String calltype) {
        callOutPresenter.getStasticFromFragment(calltype);
    }

    /**
     * Switchboard call: unless an encrypted number is pending, the number is reread from the
     * TextView. A logged-out SDK user with call way "online" gets a DeptInfo event carrying the
     * space-free number, callerNumber and the encrypted number; every other case goes to dial with
     * type "pbx".
     */
    public void callPbx() {
        if (TextUtils.isEmpty(encryptedNumber)) {
            phoneNumber = phoneNum.getText().toString().trim();
        }
        callWay = CloudPrefs.getCallbackStatus(getActivity());
        if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) {
            // This branch strips spaces before the emptiness check, while the other branch checks
            // phoneNumber as it is.
            if (TextUtils.isEmpty(phoneNumber.replace(" ", ""))) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                LogUtil.logDebug("未注册", "未注册");
                DeptInfo deptInfo = new DeptInfo();
                deptInfo.setRemark(callerNumber);
                deptInfo.setTitle(phoneNumber.replace(" ", ""));
                deptInfo.setContent(encryptedNumber);
                EventBus.getDefault().post(deptInfo);
                phoneNumber = "";
                encryptedNumber = "";
                phoneNum.setText("");
            }
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                dial(phoneNumber.replaceAll(" ", ""), "pbx");
            }
        }
    }

    /**
     * Dims the activity to 0.4 while shown and restores it to 1 on close. Closing by the button or
     * by dismissal both lead to exitToLogin; the button removes the dismiss listener and calls it
     * directly, so it runs once.
     */
    public void showDurationPermissionDialog() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        PopupWindow popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        TextView tvConfirmContent = view.findViewById(R.id.tv_confirm_content);
        tvConfirmContent.setText(getString(R.string.duration_permission_change));
        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1f, LocalCallHistoryFragment.this.requireActivity());
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                exitToLogin();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, LocalCallHistoryFragment.this.requireActivity());
                exitToLogin();
            }
        });
        OptionPopup.setBackgroundAlpha(0.4f, LocalCallHistoryFragment.this.requireActivity());
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 无通话时长弹窗
     */
    public void showNoCallTimeDialog() {

        // Uses the same confirm layout as the duration dialog, but closing it only restores the
        // background alpha to 1. It is shown from callOutDuration when no call time remains.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        PopupWindow popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        TextView tvConfirmContent = view.findViewById(R.id.tv_confirm_content);
        tvConfirmContent.setText(getString(R.string.no_call_use_time));
        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            OptionPopup.setBackgroundAlpha(1f, LocalCallHistoryFragment.this.requireActivity());
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            OptionPopup.setBackgroundAlpha(1f, LocalCallHistoryFragment.this.requireActivity());
        });
        OptionPopup.setBackgroundAlpha(0.4f, LocalCallHistoryFragment.this.requireActivity());
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows CallTypeDialog with three handlers, for switchboard, extension and local calls; each
     * rereads the typed number, shows the matching call button, saves the route to CloudPrefs and
     * places the call. Returns early when the fragment is detached, since the dialog needs the
     * activity.
     */
    public void callWithChannel(String number) {
        if (getActivity() == null) {
            return;
        }
        CallTypeDialog.getLazyInstance().showDialog(getActivity(), getString(R.string.call_space) + number, null, () -> {
            //总机
            phoneNumber = phoneNum.getText().toString().trim();
            // Follows the same logic as callPbx, but also shows the switchboard button and saves
            // "总机" as the route before the event or dial.
            callWay = CloudPrefs.getCallbackStatus(getActivity());
            if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) {
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim().replace(" ", ""))) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    llCallFenji.setVisibility(View.GONE);
                    llCallBenji.setVisibility(View.GONE);
                    llCallZongji.setVisibility(View.VISIBLE);
                    CloudPrefs.setChangeCallType(getContext(), "总机");
                    LogUtil.logDebug("未注册", "未注册");
                    DeptInfo deptInfo = new DeptInfo();
                    deptInfo.setRemark(callerNumber);
                    deptInfo.setTitle(phoneNumber.replace(" ", ""));
                    deptInfo.setContent(encryptedNumber);
                    EventBus.getDefault().post(deptInfo);
                    phoneNumber = "";
                    encryptedNumber = "";
                    phoneNum.setText("");
                }
            } else {
                //已注册或非在线方式，走总机
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    llCallFenji.setVisibility(View.GONE);
                    llCallBenji.setVisibility(View.GONE);
                    llCallZongji.setVisibility(View.VISIBLE);
                    CloudPrefs.setChangeCallType(getContext(), "总机");
                    dial(phoneNumber.replaceAll(" ", ""), "pbx");
                }
            }

        }, () -> {
            //分机
            phoneNumber = phoneNum.getText().toString().trim();
            // Unlike the ll_call_fenji click, this handler always replaces phoneNumber with the
            // displayed text, even when an encrypted number is pending.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {
                llCallFenji.setVisibility(View.VISIBLE);
                llCallBenji.setVisibility(View.GONE);
                llCallZongji.setVisibility(View.INVISIBLE);
                CloudPrefs.setChangeCallType(getContext(), "分机");
                dial(phoneNumber.replaceAll(" ", ""), "ext");
            }
        }, () -> {
            //本地
            phoneNumber = phoneNum.getText().toString().trim();
            // The CALL_PHONE permission is checked before the empty-number check; the dial uses
            // the number passed into callWithChannel, not phoneNumber.
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showMessage(getContext(), getString(R.string.no_give_call_permission));
            } else {
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    llCallFenji.setVisibility(View.GONE);
                    llCallBenji.setVisibility(View.VISIBLE);
                    llCallZongji.setVisibility(View.INVISIBLE);
                    CloudPrefs.setChangeCallType(getContext(), "本地");
                    reportCallType("localCall");
                    CallTypeDialog.getLazyInstance().dial(getActivity(), number);
                }
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and subscribes to EventBus; binding and setup wait for initIfReady. The
        // matching unregister is in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_local_call, container, false);
        EventBus.getDefault().register(this); // 订阅EventBus
        return rootView;
    }

    @Override
    public void error(String errorMsg) {

    }

    /**
     * Code "000" stores the call way in both the field and CloudPrefs: callbackstatus 0 gives
     * "online" and any other value "callBack". Code "006" logs out, and any other code shows the
     * response description.
     */
    @Override
    public void getCallBackStatus(CallBackStatus callBackStatus) {
        if ("000".equals(callBackStatus.getRespCode())) {
            if (callBackStatus.callbackstatus == 0) {
                //呼叫方式为在线
                callWay = "online";
                CloudPrefs.setCallbackStatus(getActivity(), "online");
            } else {
                callWay = "callBack";
                CloudPrefs.setCallbackStatus(getActivity(), "callBack");
            }
        } else if (callBackStatus.getRespCode().equals(("006"))) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getActivity(), callBackStatus.getRespDesc());
        }
    }

    @Override
    public void stastic(BaseBean baseBean) {

    }

    /**
     * On "000" the remaining time is total minus used; 0 or less, for example total 100 and used
     * 100, shows the no-time dialog, otherwise callerNumber "pbx" runs callPbx and "ext" dials an
     * extension. "006" logs out, "124" shows the duration-permission dialog, and other codes toast
     * the description.
     */
    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        if (("000").equals(callOutDuration.getRespCode())) {
            //通话权限充足
            double total = callOutDuration.getTotal();
            double used = callOutDuration.getUsed();
            if (total - used <= 0) {
                //提示通话时长不足
                showNoCallTimeDialog();
            } else {
                if (callerNumber.equals("pbx")) {
                    callPbx();
                } else if (callerNumber.equals("ext")) {
                    dial(phoneNumber.replaceAll(" ", ""), "ext");
                }
            }
        } else if ("006".equals(callOutDuration.getRespCode())) {
            logoutWithError();
        } else if ("124".equals(callOutDuration.getRespCode())) {
            showDurationPermissionDialog();
        } else {
            Toast.makeText(getActivity(), callOutDuration.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void cancelExtendApply(BaseBean baseBean) {

    }

    @Override
    public void applyExtendTime(BaseBean baseBean) {

    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {

    }

    @Override
    public void getCallBackNumberList(CallBackNumList callBackNumList) {

    }

    @Override
    public void editCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void deleteCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void addCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void setCallBackNum(BaseBean baseBean) {

    }

    @Override
    public void getCallBackNum(CallBackNum callBackNum) {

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
    public void setTransferType(BaseBean baseBean) {

    }

    /**
     * Unregisters from EventBus, matching the register in onCreateView, and unbinds the
     * ButterKnife views only if initView bound them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this); // 取消订阅EventBus
        if (unbinder != null) {
            unbinder.unbind();
        }
        isDeleting = false;
        if (deleteThread != null) {
            deleteThread.interrupt();
        }
        hasInitialized = false;
        isResumed = false;
    }

    /**
     * The first CallLogChangeEvent only clears this flag; every later event reloads the call log
     * once the views are bound.
     */
    boolean firstResume = true;

    @Subscribe
    public void onEventMainThread(CallLogChangeEvent JPushEvent) {
        if (!firstResume && hasInitialized) {
            loadCallLogs();
        } else {
            firstResume = false;
        }
    }

    /**
     * Gate flags for initIfReady. Visibility comes from onHiddenChanged, onResume or
     * setUserVisibleHint; hintSetByUser stops onResume from overriding a value that
     * setUserVisibleHint set.
     */
    private boolean hasInitialized = false;
    private boolean isVisibleToUser = false;
    private boolean isResumed = false;
    private boolean hintSetByUser = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo("LocalCallHistoryFragment", "onHiddenChanged: " + hidden + " " + this);
        isVisibleToUser = !hidden;
        initIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (!hintSetByUser) {
            isVisibleToUser = !isHidden();
        }
        initIfReady();
    }

    /**
     * Runs setup once per view, the first time the fragment is both resumed and visible; hasInitialized
     * blocks later runs until onDestroyView. The order matters: views are bound first, then the presenters are
     * created, encryption is decided, and only then is the callback status requested, which needs
     * callSettingPresenter.
     */
    private void initIfReady() {
        if (!hasInitialized && isVisibleToUser && isResumed) {
            hasInitialized = true;
            initView();
            callOutPresenter = new StasticPresenter(this);
            callSettingPresenter = new CallSettingPresenter(this);

            // 根据登录用户信息决定是否加密号码
            if (loginUser.getCorphbInfo() != null) {
                // Encryption is on only when the user type is non-zero and isEncryptionPhoneInfo
                // is true; missing corphb info turns it off.
                if (loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo()) {
                    encryptedPhoneEnabled = true;
                } else {
                    encryptedPhoneEnabled = false;
                }
            } else {
                encryptedPhoneEnabled = false;
            }
            requestCallSetting();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * One click handler for the pad and call buttons: rl_choose_call and iv_call_close open and
     * close the pad, digit keys go through appendDigit, and each call button places a call by its
     * own route.
     */
    @OnClick({R.id.rl_choose_call, R.id.iv_change_call, R.id.ll_call_fenji, R.id.ll_call_benji, R.id.ll_call_zongji, R.id.ll_text_0, R.id.ll_text_star, R.id.ll_text_well, R.id.ll_text_1, R.id.ll_text_2, R.id.ll_text_3, R.id.ll_text_4, R.id.ll_text_5, R.id.ll_text_6, R.id.ll_text_7, R.id.ll_text_8, R.id.ll_text_9, R.id.iv_call_close, R.id.iv_delete, R.id.ll_bohao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_call:
                showKeypad(true);
                break;
            case R.id.iv_call_close:
                showKeypad(false);
                break;
            // With no number typed, this cycles the saved route "分机" to "本地" to "总机" and back to
            // "分机", and any other value goes to "分机"; with a number typed it opens the route
            // chooser instead.
            case R.id.iv_change_call:
                if (TextUtils.isEmpty(phoneNumber)) {
                    String type = CloudPrefs.getChangeCallType(getContext());
                    if ("分机".equals(type)) {
                        llCallFenji.setVisibility(View.GONE);
                        llCallZongji.setVisibility(View.INVISIBLE);
                        llCallBenji.setVisibility(View.VISIBLE);
                        CloudPrefs.setChangeCallType(getActivity(), "本地");
                    } else if ("本地".equals(type)) {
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
                    // 弹出呼叫选择框
                    callWithChannel(phoneNum.getText().toString().trim());
                }
                break;
            // Rereads the display only when no encrypted number is pending, so a pending encrypted
            // entry is dialed as it stands.
            case R.id.ll_call_fenji:
                //分机
                if (TextUtils.isEmpty(encryptedNumber)) {
                    phoneNumber = phoneNum.getText().toString().trim();
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    dial(phoneNumber.replaceAll(" ", ""), "ext");
                }
                break;
            // Checks CALL_PHONE first and then the number; before dialing through CallTypeDialog
            // with spaces removed, it shows the local button, saves "本地" and reports "localCall".
            case R.id.ll_call_benji:
                //本地
                phoneNumber = phoneNum.getText().toString().trim();
                if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage(getContext(), getString(R.string.no_give_call_permission));
                } else {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                    } else {
                        llCallFenji.setVisibility(View.GONE);
                        llCallBenji.setVisibility(View.VISIBLE);
                        llCallZongji.setVisibility(View.INVISIBLE);
                        CloudPrefs.setChangeCallType(getContext(), "本地");
                        reportCallType("localCall");
                        CallTypeDialog.getLazyInstance().dial(getActivity(), phoneNumber.replaceAll(" ", ""));
                    }
                }
                break;
            case R.id.ll_call_zongji:
                // 总机
                callPbx();
                break;
            case R.id.ll_text_0:
                appendDigit("0");
                break;
            case R.id.ll_text_star:
                appendDigit("*");
                break;
            case R.id.ll_text_well:
                appendDigit("#");
                break;
            case R.id.ll_text_1:
                appendDigit("1");
                break;
            case R.id.ll_text_2:
                appendDigit("2");
                break;
            case R.id.ll_text_3:
                appendDigit("3");
                break;
            case R.id.ll_text_4:
                appendDigit("4");
                break;
            case R.id.ll_text_5:
                appendDigit("5");
                break;
            case R.id.ll_text_6:
                appendDigit("6");
                break;
            case R.id.ll_text_7:
                appendDigit("7");
                break;
            case R.id.ll_text_8:
                appendDigit("8");
                break;
            case R.id.ll_text_9:
                appendDigit("9");
                break;
            // A single tap does the same as one deleteHandler tick: an encrypted number is wiped
            // whole, otherwise one character goes. When the display is blank it only resets
            // phoneNumber to empty.
            case R.id.iv_delete:
                if (!TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(encryptedNumber)) {
                        encryptedNumber = "";
                        phoneNumber = "";
                        phoneNum.setText("");
                    } else if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                        phoneNum.setText(phoneNumber);
                    }
                } else {
                    phoneNumber = "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks visibility as set by the host, so later onResume calls no longer derive it from
     * isHidden, and then tries setup again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logInfo("LocalCallHistoryFragment", "setUserVisibleHint: " + isVisibleToUser + " " + this);
        this.isVisibleToUser = isVisibleToUser;
        this.hintSetByUser = true;
        initIfReady();
    }

}
