/*
 * Runs a dial screen that builds a phone number from a twelve-key pad and places the call by one
 * of three routes, and it also sets up a two-page call-history pager. Key presses go through
 * onClick into appendDigit, which reformats the number with phoneNormal. The phoneNumber field and
 * the text view are kept in step by a TextWatcher. The chosen route is "pbx" via callViaPbx or
 * dialNumber, "ext" via dialNumber, or a local dial via CallTypeDialog, and it is saved to
 * CloudPrefs as "总机", "分机" or "本地" so initViews can restore it. onCreate builds four presenters
 * and starts the contact and callback-status queries, whose answers come back through the view
 * callbacks. getZongjiContactList or error then builds the pager, while onResume and EventBus
 * events reload the history.
 */
package com.talromex.hb.cloud.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.event.FlagHolder;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BaseFragment;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.hunan.cloud.all.R;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.presenter.CallListPresenter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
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
import com.talromex.util.LogUtil;
import com.talromex.util.CloudPrefs;
import com.talromex.util.OptionPopup;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.view.TabViewPager;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class CallHistoryFragment extends BaseFragment implements View.OnClickListener, BaseCallHistoryFragment.CallHistoryListener,
        IStasticView, ICallSettingView, ICallListView, ICallOutView {

    /**
     * Keypad container; initViews hides it and sizes it, and isDialPadShowing, toggleDialPad and
     * setDialPadVisible read or switch its visibility.
     */
    LinearLayout dialPadLayout;
    /**
     * Gets its tab titles, touch listener and adapter only when the contact query answers, in
     * getZongjiContactList or in error.
     */
    TabViewPager viewPager = null;
    TextView titleCallView;
    private ImageView deleteButton;
    private LinearLayout zongjiLayout;
    private LinearLayout fenjiLayout;
    private LinearLayout benjiLayout;

    private RelativeLayout rootLayout;

    /**
     * 开通后选择拨号方式布局
     */
    public RelativeLayout chooseCallLayout;


    /**
     * 首次进入没有开通欣赏拨号方式布局
     */
    public RelativeLayout firstViewLayout;

    private LinearLayout openPanLayout;
    private LinearLayout deleteNumberLayout;
    private TextView callNowView;
    /**
     * onDestroy dismisses this popup when it is non-null.
     */
    private PopupWindow popupWindow;
    private TextView phoneNumberView;


    public ConstraintLayout dismissLayout;

    /**
     * getZongjiContactList and error each append the two history pages here and hand this same
     * list object to CallPagerAdapter, whose page count follows its size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CallHistoryAllFragment allCallFragment;
    private CallHistoryMissedFragment missedCallFragment;

    public String TAG = "CallHistoryFragment";

    private View rootView;

    /**
     * Lets onResume load the call history only on the first resume; later reloads come from
     * FlagHolder events.
     */
    private boolean firstResume = true;

    /**
     * Mirrors the text view, spaces included, because the TextWatcher overwrites it on every
     * change; every dialing path strips spaces before passing it on.
     */
    private String phoneNumber = "";

    /**
     * Reports which call path was used (see recordCallWay); onDestroy sets it to null along with
     * the other presenters.
     */
    StasticPresenter callWayPresenter;

    /**
     * 以下是 MVP 模式需要用到的对象
     */
    CallSettingPresenter callBackPresenter;
    CallListPresenter callListPresenter;
    CallOutPresenter callOutPresenter;
    /**
     * Holds "online" or "callBack" as written by getCallBackStatus; the dialing paths re-read it
     * from CloudPrefs rather than trusting this copy.
     */
    private String callWay;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_call_contact, container, false);//关联布局文件
        // initViews must run before any click or presenter callback, since those all dereference
        // the views it looks up.
        initViews(rootView);
        return rootView;
    }

    /**
     * Filled from a successful contact query and shared with both history pages and with
     * DeleteCallListActivity; it starts empty so those consumers never receive null.
     */
    public List<CorphbInfo> corphbList = new ArrayList<>();
    /**
     * Used only when directCallMode is false, to flip the route button between the zongji and
     * fenji layouts.
     */
    private boolean isZongjiMode = true;
    /**
     * String form of the login user's type; the value "4" blocks most actions on this screen by
     * showing dismissLayout and returning early.
     */
    private String userType ="";

    /**
     * Read once when the fragment is constructed; the dialing paths change its CorphbInfo sip
     * phone and store it back into Global.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private void initViews(View rootView) {
        userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
        dismissLayout = rootView.findViewById(R.id.cl_dismiss);
        // For user type "4" the dismiss overlay is made visible straight away; onClick repeats
        // this check whenever a blocked control is tapped.
        if(userType.equals("4")){
            if(dismissLayout.getVisibility() == View.GONE){
                dismissLayout.setVisibility(View.VISIBLE);
            }
        }

        dialPadLayout = rootView.findViewById(R.id.ll_bohao);
        dialPadLayout.setVisibility(View.GONE);
        dialPadLayout.setOnClickListener(this);
        // Sets the pad to half of the space below the status bar and a 50dp bar, plus 70 px. For
        // example, with a screen height of 1920, dp2px returning 150 and a status bar of 72, the
        // height is (1920 - 150 - 72) / 2 + 70 = 919.
        dialPadLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (PhoneUtils.getScreenHeight(getActivity()) - PhoneUtils.dp2px(getActivity(), 50.0f) - PhoneUtils.getStatusBarHeight(getActivity())) / 2 + 70));

        LinearLayout number1Layout = rootView.findViewById(R.id.ll_text_1);
        LinearLayout number2Layout = rootView.findViewById(R.id.ll_text_2);
        LinearLayout number3Layout = rootView.findViewById(R.id.ll_text_3);
        LinearLayout number4Layout = rootView.findViewById(R.id.ll_text_4);
        LinearLayout number5Layout = rootView.findViewById(R.id.ll_text_5);
        LinearLayout number6Layout = rootView.findViewById(R.id.ll_text_6);
        LinearLayout number7Layout = rootView.findViewById(R.id.ll_text_7);
        LinearLayout number8Layout = rootView.findViewById(R.id.ll_text_8);
        LinearLayout number9Layout = rootView.findViewById(R.id.ll_text_9);
        LinearLayout number0Layout = rootView.findViewById(R.id.ll_text_0);
        LinearLayout starLayout = rootView.findViewById(R.id.ll_text_star);
        LinearLayout wellLayout = rootView.findViewById(R.id.ll_text_well);

        zongjiLayout = rootView.findViewById(R.id.ll_call_zongji);
        fenjiLayout = rootView.findViewById(R.id.ll_call_fenji);
        benjiLayout = rootView.findViewById(R.id.ll_call_benji);

        ImageView changeCallImageView = rootView.findViewById(R.id.iv_change_call);

        ImageView closeCall = rootView.findViewById(R.id.iv_call_close);

        deleteButton = rootView.findViewById(R.id.iv_delete);
        // The touch listener ends a repeat delete on finger-up, and it returns false so that the
        // click and long-click handlers still receive the gesture.
        deleteButton.setOnTouchListener(new DeleteTouchListener()
        );
        // A long press starts RepeatDeleteThread, which removes one character every 200 ms while
        // deleting stays true. Returning false leaves the press unconsumed, so on release the
        // ordinary click handler also deletes one character.
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleting = true;
                deleteThread = new RepeatDeleteThread();
                deleteThread.start();
                return false;
            }
        });

        // Every key, route button and control funnels into the single onClick switch below.
        number1Layout.setOnClickListener(this);
        number2Layout.setOnClickListener(this);
        number3Layout.setOnClickListener(this);
        number4Layout.setOnClickListener(this);
        number5Layout.setOnClickListener(this);
        number6Layout.setOnClickListener(this);
        number7Layout.setOnClickListener(this);
        number8Layout.setOnClickListener(this);
        number9Layout.setOnClickListener(this);
        number0Layout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        wellLayout.setOnClickListener(this);
        closeCall.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        zongjiLayout.setOnClickListener(this);
        fenjiLayout.setOnClickListener(this);
        benjiLayout.setOnClickListener(this);
        changeCallImageView.setOnClickListener(this);

        //设置初始状态
        String changeCallType = CloudPrefs.getChangeCallType(getActivity());
        if("分机".equals(changeCallType)){
            fenjiLayout.setVisibility(View.VISIBLE);
            zongjiLayout.setVisibility(View.INVISIBLE);
            benjiLayout.setVisibility(View.GONE);
        }else if("本地".equals(changeCallType)){
            fenjiLayout.setVisibility(View.GONE);
            zongjiLayout.setVisibility(View.INVISIBLE);
            benjiLayout.setVisibility(View.VISIBLE);
        }else {
            fenjiLayout.setVisibility(View.GONE);
            zongjiLayout.setVisibility(View.VISIBLE);
            benjiLayout.setVisibility(View.GONE);
        }


        phoneNumberView = rootView.findViewById(R.id.et_phone_num);
        // Keeps phoneNumber equal to the displayed text, including the spaces from phoneNormal. It
        // swaps the delete icon depending on whether the text is blank after trimming.
        phoneNumberView.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                LogUtil.logDebug(TAG,   "   " + s.toString());
                phoneNumber = s.toString();
                if (s != null && !s.toString().trim().equals("")) {
                    deleteButton.setImageResource(R.drawable.ic_delete_keyboard);
                } else {
                    LogUtil.logDebug(TAG,   "   ! ");
                    deleteButton.setImageResource(R.drawable.ic_delect);
                }
            }


            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            public void afterTextChanged(Editable s) {
            }

        });

        // Initial sync, made before any key is pressed; the watcher keeps the field in step from
        // here on.
        phoneNumber = phoneNumberView.getText().toString().trim();

        viewPager = rootView.findViewById(R.id.vp_view);
        callNowView = rootView.findViewById(R.id.tv_call_now);

        firstViewLayout = rootView.findViewById(R.id.rl_first_view);
        chooseCallLayout = rootView.findViewById(R.id.rl_choose_call);

        openPanLayout = rootView.findViewById(R.id.ll_open_pan);
        deleteNumberLayout = rootView.findViewById(R.id.ll_delect_number);
        titleCallView = rootView.findViewById(R.id.tv_title_call);
        rootLayout = rootView.findViewById(R.id.root);

        openPanLayout.setOnClickListener(this);
        deleteNumberLayout.setOnClickListener(this);
        titleCallView.setOnClickListener(this);


        List<String> list = new ArrayList<>();

        callNowView.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);

        new Dialog(Objects.requireNonNull(getActivity()), R.style.ActionSheetDialogStyle);

    }

    /**
     * Routes by the stored callback status. "callBack" opens CallShowActivity with the number and
     * showNumberType. "online" records "directCall" and opens IpCallActivity. Any other value
     * starts nothing. Callers pass the number with spaces already removed, and the field is
     * cleared once an activity is started.
     */
    public void dialNumber(String phoneNum, String showNumberType) {
        callWay = CloudPrefs.getCallbackStatus(getActivity());
        // An unset status only shows a toast; since neither branch below matches null or "", no
        // call is started.
        if (callWay == null || callWay.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.call_way_no_set), Toast.LENGTH_SHORT).show();
        }
        //回拨方式
        if ("callBack".equals(callWay)) {
            Intent intentCallBack = new Intent(getActivity(), CallShowActivity.class);
            intentCallBack.putExtra("called", phoneNum);
            intentCallBack.putExtra("calledId", "");
            intentCallBack.putExtra("callFlag", "0");
            intentCallBack.putExtra("callType", "callList");
            intentCallBack.putExtra("showNumberType", showNumberType);
            intentCallBack.putExtra("callName", "");
            startActivity(intentCallBack);
            phoneNumberView.setText("");
        } else if ("online".equals(callWay)) {
            recordCallWay("directCall");
            //直拨方式
            Intent intentCallOut = new Intent(getActivity(), IpCallActivity.class);
            intentCallOut.putExtra("type", "callOut");
            // "pbx" and "ext" are handled the same way here: both store the number as the sip
            // phone and pass it on, and the type travels in the extra. Any other type sends
            // neither extra.
            if (showNumberType.equals("pbx")) {
                loginUser.getCorphbInfo().setSipPhone(phoneNum);
                intentCallOut.putExtra("showNumberType", showNumberType);
                intentCallOut.putExtra("called", phoneNum);
            }else  if(showNumberType.equals("ext")){
                loginUser.getCorphbInfo().setSipPhone(phoneNum);
                intentCallOut.putExtra("showNumberType", showNumberType);
                intentCallOut.putExtra("called", phoneNum);
            }
            // Writes the changed user back so Global holds the new sip phone before the next
            // activity starts.
            Global.getGlobal().setLoginUser(loginUser);
            intentCallOut.putExtra("callName", "");
            startActivity(intentCallOut);

            phoneNumberView.setText("");
        }
    }

    /**
     * Splits the number into space-separated groups of four, counted from the right. For 11
     * characters, "13800138000" becomes "138 0013 8000". For 6–8 characters, "1234567" becomes
     * "123 4567". Five or fewer are returned as they are. The input must be free of spaces or the
     * grouping drifts.
     */
    public String phoneNormal(String phoneNo) {
        int length = phoneNo.length();
        if (length > 8) {
            String temp = phoneNo.substring(length - 4, length);
            String intentPhoneNumOne = phoneNo.substring(length - 8, length - 4);
            phoneNo = phoneNo.substring(0, length - 8);
            phoneNo = phoneNo + " " + intentPhoneNumOne + " " + temp;
        } else if (length > 5 && length <= 8) {
            String temp = phoneNo.substring(length - 4, length);
            phoneNo = phoneNo.substring(0, length - 4);
            phoneNo = phoneNo + " " + temp;
        }
        return phoneNo;
    }

    public void loadCallHistory() {
        // Asks for call history with fixed arguments "1" and "30" and empty filters; the answer
        // arrives in getCallList.
        callListPresenter.queryCallListFromFragment("", "1", "30", "", "", "");
    }

    public void loadCallSettings() {
        // The answer arrives in getCallBackStatus, which stores the call way used by every dialing
        // path.
        callBackPresenter.loadCallBackStatusFromFragment();
    }

    public boolean isDialPadShowing() {
        return dialPadLayout != null && dialPadLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Showing delegates to setDialPadVisible. Hiding acts only when the pad is visible: it
     * restores chooseCallLayout and clears the number. The pager touch listener relies on this to
     * close the pad.
     */
    public void toggleDialPad(boolean show) {
        if (show) setDialPadVisible(true);
        else if (dialPadLayout.getVisibility() == View.VISIBLE) {
            dialPadLayout.setVisibility(View.GONE);
            chooseCallLayout.setVisibility(View.VISIBLE);
            phoneNumberView.setText("");
            phoneNumber = "";
        }
    }

    /**
     * Only dialPadLayout is null-checked; chooseCallLayout and phoneNumberView are assumed to
     * exist, because initViews assigns all three together.
     */
    public void setDialPadVisible(boolean visible) {
        if (visible) {
            if (dialPadLayout != null) {
                dialPadLayout.setVisibility(View.VISIBLE);
                chooseCallLayout.setVisibility(View.GONE);
            }
        } else {
            if (dialPadLayout != null) {
                dialPadLayout.setVisibility(View.GONE);
                chooseCallLayout.setVisibility(View.VISIBLE);
                phoneNumberView.setText("");
                phoneNumber = "";
            }
        }
    }

    /**
     * The 18-character limit counts the spaces added by formatting. Fifteen digits display as
     * "1234567 8901 2345" (17 characters), so a sixteenth is still accepted and gives "12345678
     * 9012 3456" (18); after that, presses are ignored. Spaces are stripped first so phoneNormal
     * regroups from scratch each time.
     */
    public void appendDigit(String d) {
        if (phoneNumber.length() < 18) {
            phoneNumber += d;
            phoneNumber = phoneNumber.replaceAll(" ", "");
            phoneNumber = phoneNormal(phoneNumber);
            phoneNumberView.setText(phoneNumber);
        }
    }

    /**
     * Flags the query as pending so error() can still build the pager. It passes the fixed values
     * 1, 1000000 and 1 alongside the keyword, type and department id, and the answer arrives in
     * getZongjiContactList.
     */
    public void queryContactList(String keyWords, String type, String deptId) {
        waitingCallList = true;
        callListPresenter.loadZongjiContacts(deptId, type, 1, 1000000, keyWords, 1);
    }

    /**
     * Formats without stripping spaces first, so callers should pass a plain number; null is
     * ignored. The watcher then re-syncs phoneNumber to the same text.
     */
    public void setDialedNumber(String number) {
        if (number != null) {
            String formatted = phoneNormal(number);
            phoneNumberView.setText(formatted);
            phoneNumber = formatted;
        }
    }

    /**
     * Shown by callOutDuration when no call time remains. It dims the activity background to 0.4
     * while open, and both the confirm button and any other dismissal restore it to 1.0.
     */
    public void showNoCallTimeDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        final PopupWindow card_popupWindow = new PopupWindow(view,
                (int) getResources().getDimension(R.dimen.dp_230), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        card_popupWindow.setTouchable(true);

        final TextView contentTextView = view.findViewById(R.id.tv_confirm_content);
        contentTextView.setText(getString(R.string.no_call_use_time));

        final TextView titleView = view.findViewById(R.id.title);
        titleView.setText(getString(R.string.warm_notification));

        TextView textView = view.findViewById(R.id.tv_confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1.0f, Objects.requireNonNull(getActivity()));
                card_popupWindow.dismiss();
            }
        });
        card_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1.0f, Objects.requireNonNull(getActivity()));
            }
        });
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        card_popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0,0);

    }

    /**
     * Offers a choice of three routes in CallTypeDialog, one per callback: pbx, ext and local. The
     * first two re-read the text field, while the local callback dials the number argument passed
     * in. Each successful choice also saves the route and updates the route layouts.
     */
    public void makeCall(String number) {
        if (getActivity() == null) {
            return;
        }
        CallTypeDialog.Companion.getLazyInstance().showDialog(getActivity(),
                getString(R.string.call_space) + number, null, () -> {
                    phoneNumber = phoneNumberView.getText().toString().trim();

                    callWay = CloudPrefs.getCallbackStatus(getActivity());
                    // When SDKManager reports no logged-in user and the way is "online",
                    // dialNumber is skipped and IpCallActivity is opened directly as "pbx" with
                    // the spaces removed.
                    if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) { //当前不是登录状态

                        // Spaces are removed before the emptiness check here, unlike the plain
                        // trim check further down.
                        if (TextUtils.isEmpty(phoneNumberView.getText().toString().trim().replace(" ", ""))) {
                            ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                        } else {

                            fenjiLayout.setVisibility(View.GONE);
                            benjiLayout.setVisibility(View.GONE);
                            zongjiLayout.setVisibility(View.VISIBLE);
                            // Saving "总机" makes initViews restore the zongji button the next time
                            // the view is created.
                            CloudPrefs.setChangeCallType(getContext(), "总机");

                            LogUtil.logDebug("未注册", "未注册");
                            Intent intentCallOut = new Intent(getActivity(), IpCallActivity.class);
                            intentCallOut.putExtra("type", "callOut");
                            loginUser.getCorphbInfo().setSipPhone(phoneNumber.replace(" ", ""));
                            Global.getGlobal().setLoginUser(loginUser);
                            intentCallOut.putExtra("showNumberType", "pbx");
                            intentCallOut.putExtra("called", phoneNumber.replace(" ", ""));
                            intentCallOut.putExtra("callName", "");
                            startActivity(intentCallOut);

                            phoneNumberView.setText("");
                        }
                        return;
                    }

                    // Otherwise the usual path applies: dialNumber handles callback or online mode
                    // with type "pbx".
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                    } else {
                        fenjiLayout.setVisibility(View.GONE);
                        benjiLayout.setVisibility(View.GONE);
                        zongjiLayout.setVisibility(View.VISIBLE);
                        CloudPrefs.setChangeCallType(getContext(), "总机");
                        dialNumber(phoneNumber.replaceAll(" ", ""), "pbx");
                    }
                }, () -> {
                    // Extension route: the number goes through dialNumber as "ext" and "分机" is
                    // saved.
                    phoneNumber = phoneNumberView.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                    } else {
                        fenjiLayout.setVisibility(View.VISIBLE);
                        benjiLayout.setVisibility(View.GONE);
                        zongjiLayout.setVisibility(View.INVISIBLE);
                        CloudPrefs.setChangeCallType(getContext(), "分机");
                        dialNumber(phoneNumber.replaceAll(" ", ""), "ext");
                    }
                }, () -> {
                    // Local route: the CALL_PHONE permission is checked before the number.
                    // recordCallWay logs "localCall" before CallTypeDialog dials.
                    phoneNumber = phoneNumberView.getText().toString().trim();

                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showMessage(getContext(), getString(R.string.no_give_call_permission)); //没有权限
                    } else if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                    } else {
                        fenjiLayout.setVisibility(View.GONE);
                        benjiLayout.setVisibility(View.VISIBLE);
                        zongjiLayout.setVisibility(View.INVISIBLE);
                        CloudPrefs.setChangeCallType(getContext(), "本地");
                        recordCallWay("localCall");
                        //本地直接拨打
                        CallTypeDialog.Companion.getLazyInstance().dial(getActivity(), number);

                    }
                });
    }

    /**
     * 呼叫路径正确记录
     *
     * @param location localCall 本地直接呼叫
     *                 directCall   直拨
     */
    public void recordCallWay(String location) {
        // The presenter's answer comes back in stastic(), which only surfaces failures.
        callWayPresenter.getStasticFromFragment(location);
    }

    /**
     * MVP 有关代码
     */
    String pendingCallType = "";
    /**
     * Starts true. When true, route clicks dial at once; when false, they first query the
     * remaining call duration through callOutPresenter.
     */
    boolean directCallMode = true;

    /**
     * 拨打总机
     */
    public void callViaPbx() {
        // Same logic as the first makeCall callback, but it leaves the route layouts and the saved
        // route untouched. It is reached from the zongji button and from callOutDuration.
        phoneNumber = phoneNumberView.getText().toString().trim();

        callWay = CloudPrefs.getCallbackStatus(getActivity());
        if (!SDKManager.getInstance().isUserLoggedIn() && "online".equals(callWay)) { //当前不是登录状态

            if (TextUtils.isEmpty(phoneNumber.replace(" ", ""))) {
                ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
            } else {

                LogUtil.logDebug("未注册", "未注册");
                Intent intentCallOut = new Intent(getActivity(), IpCallActivity.class);
                intentCallOut.putExtra("type", "callOut");
                loginUser.getCorphbInfo().setSipPhone(phoneNumber.replace(" ", ""));
                Global.getGlobal().setLoginUser(loginUser);
                intentCallOut.putExtra("showNumberType", "pbx");
                intentCallOut.putExtra("called", phoneNumber.replace(" ", ""));
                intentCallOut.putExtra("callName", "");
                startActivity(intentCallOut);

                phoneNumberView.setText("");
            }
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
        } else {
            dialNumber(phoneNumber.replaceAll(" ", ""), "pbx");
        }
    }

    /**
     * Remaining time is total minus used. For example, total 100 and used 100 leaves 0, which
     * opens the no-time dialog, while used 40 leaves 60 and resumes the pending call. "006"
     * triggers logoutWithError, and other codes toast the description.
     */
    @Override
    public void callOutDuration(CallOutDuration bean) {
        if ("000".equals(bean.getRespCode())) {
            if ((bean.getTotal() - bean.getUsed()) <= 0) {
                showNoCallTimeDialog();
            } else {
                if (pendingCallType.equals("pbx")) callViaPbx();
                else if (pendingCallType.equals("ext"))
                    dialNumber(phoneNumber.replaceAll(" ", ""), "ext");
            }
        } else {
            if ("006".equals(bean.getRespCode())) {
                logoutWithError();
            } else {
                Toast.makeText(getActivity(), bean.getRespDesc(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Toasts the error, falling back to a generic network message when the text is empty. If a
     * contact query was pending, it builds the same pager as getZongjiContactList with the current
     * corphbList, so the history tabs still appear after a failure.
     */
    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), error);
        }
        if (waitingCallList) {
            // Cleared first, so a later error does not build the pager a second time for the same
            // query.
            waitingCallList = false;
            if (userType.equals("4")) {
                chooseCallLayout.setVisibility(View.GONE);
            } else {
                String[] mTitles = new String[]{"所有通话", "未接来电"};
                int width = getResources().getDisplayMetrics().widthPixels / 2;
                viewPager.setTabTitles(mTitles, width);

                viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isDialPadShowing()) {
                            toggleDialPad(false);
                            return true;
                        }
                        return false;
                    }
                });
                allCallFragment = new CallHistoryAllFragment(new ArrayList<>(), this, corphbList);
                missedCallFragment = new CallHistoryMissedFragment(new ArrayList<>(), this, corphbList);
                allCallFragment.setListener(this);

                fragmentList.add(allCallFragment);
                fragmentList.add(missedCallFragment);
                viewPager.setAdapter(new CallPagerAdapter(getChildFragmentManager(), fragmentList));
            }
        }
    }

    private CallInfo callInfo;

    @Override
    public void setCallInfo(CallInfo callInfo) {
        // Keeps the most recent CallInfo passed in.
        this.callInfo = callInfo;
    }

    /**
     * A callbackstatus of 0 maps to "online" and any other value to "callBack". The mapping is
     * saved to CloudPrefs, where dialNumber and the not-logged-in checks read it.
     */
    @Override
    public void getCallBackStatus(CallBackStatus bean) {
        if ("000".equals(bean.getRespCode())) {
            if (bean.callbackstatus == 0) {
                callWay = "online";
                CloudPrefs.setCallbackStatus(getActivity(), "online");

            } else {
                callWay = "callBack";
                CloudPrefs.setCallbackStatus(getActivity(), "callBack");
            }
        } else {
            if (bean.getRespCode().equals("006")) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getActivity(), bean.getRespDesc());
            }
        }
    }

    /**
     * This callback and the empty ones after it are required by the implemented view interfaces
     * and do no work on this screen.
     */
    @Override
    public void addCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void applyExtendTime(BaseBean bean) {

    }

    @Override
    public void cancelExtendApply(BaseBean bean) {

    }

    @Override
    public void changeUserStatus(BaseBean bean) {

    }

    @Override
    public void deleteCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void deleteCallList(BaseBean bean) {

    }

    @Override
    public void editCallBackNumberList(BaseBean bean) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void getCallBackNum(CallBackNum callBackNumber) {

    }

    @Override
    public void getCallBackNumberList(CallBackNumList callBackNumList) {

    }

    /**
     * A non-empty history shows the route chooser and closes the pad, while an empty list hides
     * the chooser. A "006" code triggers logoutWithError, and other failures toast the
     * description.
     */
    @Override
    public void getCallList(CallList bean) {
        if ("000".equals(bean.getRespCode())) {
            if (bean.getCallList() != null && bean.getCallList().size() > 0) {
                chooseCallLayout.setVisibility(View.VISIBLE);
                dialPadLayout.setVisibility(View.GONE);
            } else {
                chooseCallLayout.setVisibility(View.GONE);
            }
        } else {
            if ("006".equals(bean.getRespCode())) {
                logoutWithError();

            } else {
                Toast.makeText(getActivity(), bean.getRespDesc(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage bean) {

    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo corphbTransInfo) {

    }

    @Override
    public void setTransferType(BaseBean baseBean) {

    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {

    }

    /**
     * Only failures are reported: "006" triggers logoutWithError and other codes toast the
     * description, while success is silent.
     */
    @Override
    public void stastic(BaseBean baseBean) {
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getActivity(), baseBean.getRespDesc());
            }
        }
    }

    /**
     * Set by queryContactList and cleared in error() and in getZongjiContactList, so the pager is
     * built only once per query.
     */
    boolean waitingCallList = false;

    /**
     * 无用
     */
    @Override
    public void setCallBackNum(BaseBean bean) {

    }

    @Override
    public void setCallbackNumberType(BaseBean bean) {

    }

    /**
     * The popup is dismissed before super.onDestroy. The EventBus unregistration pairs with the
     * registration in onCreate, so events stop reaching this instance.
     */
    @Override
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        callListPresenter = null;
        callWayPresenter = null;
        callBackPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches every registered view by id. For user type "4", most branches show dismissLayout
     * and return before doing anything else.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_call:
                setDialPadVisible(false);
                break;
            case R.id.iv_call_close:
                setDialPadVisible(false);
                break;
            case R.id.ll_call_zongji:

                if(userType.equals("4")){
                    if(dismissLayout.getVisibility() == View.GONE){
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // In direct mode it dials at once; otherwise it records "pbx" and waits for
                // callOutDuration to decide.
                if (directCallMode) {
                    callViaPbx();
                } else {
                    pendingCallType = "pbx";
                    callOutPresenter.getCallOutDurationFromFragment();
                }
                break;
            case R.id.ll_call_fenji:

                if(userType.equals("4")){
                    if(dismissLayout.getVisibility() == View.GONE){
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // Reads the trimmed text rather than phoneNumber, so the field is the source of
                // truth at click time.
                phoneNumber = phoneNumberView.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    if (directCallMode) {
                        dialNumber(phoneNumber.replaceAll(" ", ""), "ext");
                    }else {
                        pendingCallType = "ext";
                        callOutPresenter.getCallOutDurationFromFragment();
                    }
                }
                break;
            case R.id.ll_call_benji:

                // Checks permission first, then emptiness, and dials the text with spaces removed.
                // Unlike the benji option in makeCall, it uses the field's text.
                phoneNumber = phoneNumberView.getText().toString().trim();

                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage(getContext(), getString(R.string.no_give_call_permission)); //没有权限
                }
                else if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.please_input_call_phone));
                } else {
                    fenjiLayout.setVisibility(View.GONE);
                    benjiLayout.setVisibility(View.VISIBLE);
                    zongjiLayout.setVisibility(View.INVISIBLE);
                    CloudPrefs.setChangeCallType(getContext(), "本地");
                    recordCallWay("localCall");
                    //本地直接拨打
                    CallTypeDialog.Companion.getLazyInstance().dial(getActivity(), phoneNumber.replaceAll(" ", ""));
                }
                break;
            // Removes the last character of the formatted string, which may be a space. For
            // example, "123 4567" becomes "123 456" and the group spacing is not recalculated.
            // When the field is blank, phoneNumber is simply reset to "".
            case R.id.iv_delete:

                if(userType.equals("4")){
                    if(dismissLayout.getVisibility() == View.GONE){
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                if (!TextUtils.isEmpty(phoneNumberView.getText().toString().trim())) {
                    if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                        phoneNumberView.setText(phoneNumber);
                    }
                } else {
                    phoneNumber = "";
                }
                break;
            // In direct mode with an empty number, each tap cycles the saved route: zongji to
            // fenji, fenji to "本地", and "本地" back to "总机". The else branch also covers an unset
            // preference. With a number present, it opens the makeCall chooser instead.
            case R.id.iv_change_call:
                if (directCallMode) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        String type = CloudPrefs.getChangeCallType(getContext());
                        if("分机".equals(type)){
                                fenjiLayout.setVisibility(View.GONE);
                                zongjiLayout.setVisibility(View.INVISIBLE);
                                benjiLayout.setVisibility(View.VISIBLE);
                                CloudPrefs.setChangeCallType(getActivity(), "本地");
                        }else if("本地".equals(type)){
                                zongjiLayout.setVisibility(View.VISIBLE);
                                fenjiLayout.setVisibility(View.GONE);
                                benjiLayout.setVisibility(View.GONE);
                                CloudPrefs.setChangeCallType(getActivity(), "总机");
                        }else {
                                zongjiLayout.setVisibility(View.INVISIBLE);
                                fenjiLayout.setVisibility(View.VISIBLE);
                                benjiLayout.setVisibility(View.GONE);
                                CloudPrefs.setChangeCallType(getActivity(), "分机");
                        }
                    } else {
                        makeCall(phoneNumberView.getText().toString().trim());
                    }
                } else {
                    // Outside direct mode, only zongji and fenji alternate, tracked by
                    // isZongjiMode, and benji's visibility is left as it was.
                    if(isZongjiMode){
                        fenjiLayout.setVisibility(View.VISIBLE);
                        zongjiLayout.setVisibility(View.INVISIBLE);
                        CloudPrefs.setChangeCallType(getActivity(), "分机");
                        isZongjiMode = false;
                    }else {
                        zongjiLayout.setVisibility(View.VISIBLE);
                        fenjiLayout.setVisibility(View.GONE);
                        CloudPrefs.setChangeCallType(getActivity(), "总机");
                        isZongjiMode = true;
                    }
                }

                break;
            case R.id.ll_open_pan:
                // Unlike the other blocked actions, user type "4" returns here without showing the
                // overlay.
                if(userType.equals("4")){
                    return;
                }
                setDialPadVisible(true);
                break;
            case R.id.ll_delect_number:

                if(userType.equals("4")){
                    if(dismissLayout.getVisibility() == View.GONE){
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // Hands the current contact list to DeleteCallListActivity as a Serializable
                // extra.
                Intent intent = new Intent(getActivity(), DeleteCallListActivity.class);
                intent.putExtra("corphbList", (Serializable) corphbList);
                startActivity(intent);
                break;
            case R.id.tv_call_now:
                if(userType.equals("4")){
                    if(dismissLayout.getVisibility() == View.GONE){
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                setDialPadVisible(true);
                break;
            // Each key adds one character; * and # count towards the same 18-character limit as
            // digits.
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
            case R.id.ll_text_star:
                appendDigit("*");
                break;
            case R.id.ll_text_0:
                appendDigit("0");
                break;
            case R.id.ll_text_well:
                appendDigit("#");
                break;
            default:
                break;
        }
    }

    /**
     * On "000" the list is stored (null becomes empty) and saved to CloudPrefs as Gson JSON. The
     * pager is built whatever the response code, unless the user type is "4", in which case the
     * route chooser is hidden instead.
     */
    @Override
    public void getZongjiContactList(ChildDeptAndMember bean) {
        waitingCallList = false;
        if ("000".equals(bean.getRespCode())) {
            corphbList = bean.corphbList;
            if (corphbList == null) corphbList = new ArrayList<>();
            Gson mGson = new Gson();
            String corphbInfoListStr = mGson.toJson(corphbList);
            CloudPrefs.setCorphbList(getActivity(), corphbInfoListStr);
        } else {
            if ("006".equals(bean.getRespCode())) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getContext(), bean.getRespDesc());
            }
        }

        if(userType.equals("4")){
            chooseCallLayout.setVisibility(View.GONE);
        }else {
            String[] mTitles = new String[]{"所有通话", "未接来电"};
            // Each tab takes half the screen width; for example, a 1080-pixel-wide display gives
            // 540 per tab.
            int width = getResources().getDisplayMetrics().widthPixels / 2;
            viewPager.setTabTitles(mTitles, width);

            // While the pad is open, any touch on the pager closes it and is consumed, so the
            // pages do not react to that touch.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isDialPadShowing()) {
                        toggleDialPad(false);
                        return true;
                    }
                    return false;
                }
            });
            // Both pages start with empty lists and share corphbList. Only the all-calls page gets
            // this fragment as its listener.
            allCallFragment = new CallHistoryAllFragment(new ArrayList<>(), this, corphbList);
            missedCallFragment = new CallHistoryMissedFragment(new ArrayList<>(), this, corphbList);
            allCallFragment.setListener(this);

            fragmentList.add(allCallFragment);
            fragmentList.add(missedCallFragment);
            viewPager.setAdapter(new CallPagerAdapter(getChildFragmentManager(), fragmentList));
        }

    }

    /**
     * Controls RepeatDeleteThread. The long click and ACTION_MOVE set it, and ACTION_UP or
     * ACTION_CANCEL clears it.
     */
    public boolean deleting = false;

    /**
     * Each message deletes one trailing character, as the delete button does, but without the
     * user-type check; the message contents are ignored.
     */
    Handler deleteHandler = new ActivityHandler(getActivity()) {

        @Override
        public void handleMessage(Message m) {
            if (!TextUtils.isEmpty(phoneNumberView.getText().toString().trim())) {
                if (phoneNumber.length() > 0) {
                    phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                    phoneNumberView.setText(phoneNumber);
                }
            }
        }
    };

    private Thread deleteThread;

    /**
     * Loops while deleting is true, sleeping 200 ms and then posting a delete message, so holding
     * for about one second removes about five characters. Interrupting it from ACTION_UP breaks
     * the sleep, and the loop then sees deleting false and ends.
     */
    class RepeatDeleteThread extends Thread {

        @Override
        public void run() {
            while (deleting) {
                try {
                    sleep(200);
                    deleteHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Shows a page when it is instantiated and hides it when it is destroyed. destroyItem does not
     * call super, so pages stay attached instead of being removed. The page list is the fragment's
     * own fragmentList object, not a copy.
     */
    static class CallPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fragmentManager;
        List<Fragment> fragments;

        public CallPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Commits its own transaction to show the page, separate from the one the base adapter
            // opens.
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = (Fragment) object;
            fragmentManager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * ACTION_DOWN does nothing, ACTION_UP stops the repeat delete, and ACTION_MOVE keeps it
     * running once a thread exists. It always returns false so the view's click and long-click
     * handling proceed.
     */
    class DeleteTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (deleteThread != null) {
                    deleting = false;
                    deleteThread.interrupt();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (deleteThread != null) {
                    deleting = true;
                }
            }
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is loaded only on the first resume, and never for user type "4".
        if (firstResume) {
            if(!userType.equals("4")){
                loadCallHistory();
            }
            firstResume = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters are created before the queries below, since those queries and later
        // clicks call into them.
        callWayPresenter = new StasticPresenter(this);
        callBackPresenter = new CallSettingPresenter(this);
        callListPresenter = new CallListPresenter(this);
        callOutPresenter = new CallOutPresenter(this);
        // Starts the contact query with an empty keyword, type "3" and department "0". Its answer
        // builds the history pager.
        queryContactList("", "3", "0");
        loadCallSettings();
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(FlagHolder holder) {
        // Every FlagHolder post triggers a history reload; the event contents are ignored.
        loadCallHistory();//刷新通话记录列表
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getZongjiContactListError() {

    }
}
