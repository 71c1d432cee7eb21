/*
 * Runs an audio conference screen: it polls the attendee list, splits it into online and offline
 * lists, and lets the user add, re-call or remove attendees and leave. onCreate calls initViews,
 * which reads the conference number, starts a scheduler that posts to refreshHandler every two
 * seconds and builds both adapters, then calls bindClickListeners. Requests go through
 * MeetingPresenter and come back through the IMeetingView callbacks, where "000" means success,
 * "006" leads to forceLogout and other codes show respDesc. Leaving calls endConference and
 * finishes only on "000"; finish stops the scheduler.
 */
package com.talromex.hb.cloud.attend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.event.EnabledFlag;
import com.talromex.adapter.AttendeeAdapter;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.MeetingPresenter;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.global.GlobalBase;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IMeetingView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatAudioActivity extends BasicActivity implements View.OnClickListener, IMeetingView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_audio_back)
    LinearLayout llAudioBack;
    @BindView(R.id.ll_meet_edit)
    LinearLayout llMeetEdit;
    @BindView(R.id.rl_audio_title)
    RelativeLayout rlAudioTitle;
    @BindView(R.id.iv_meet_online_add)
    ImageView ivMeetOnlineAdd;
    @BindView(R.id.ll_meet_online_add)
    LinearLayout llMeetOnlineAdd;
    @BindView(R.id.iv_meet_edit)
    ImageView ivMeetEdit;
    @BindView(R.id.tv_meet_online)
    TextView tvMeetOnline;
    @BindView(R.id.lv_meet_online)
    RecyclerView lvMeetOnline;

    @BindView(R.id.tv_meet_offline)
    TextView tvMeetOffline;
    @BindView(R.id.lv_meet_offline)
    RecyclerView lvMeetOffline;

    @BindView(R.id.rl_meeting_list_title)
    LinearLayout rlMeetingListTitle;
    @BindView(R.id.rl_meeting_list_layout)
    RelativeLayout rlMeetingListLayout;
    @BindView(R.id.iv_meet_volume)
    ImageView ivMeetVolume;
    @BindView(R.id.tv_speak_status)
    TextView tvSpeakStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_audio;
    }

    private String sessionId;
    MeetingPresenter presenter;
    private String defaultKey = "yjj_1";

    /**
     * Number of the running conference, taken from the "conferenceNo" extra; it goes into every
     * presenter call and is set to null once the conference ends.
     */
    private String conferenceNo = "";
    Attendee selectedAttendee;
    private List<Attendee> onlineAttendees = new ArrayList<>();
    private List<Attendee> offlineAttendees = new ArrayList<>();

    private AttendeeAdapter onlineAdapter;
    private AttendeeAdapter offlineAdapter;
    /**
     * 提示对话框
     */
    private Dialog addMemberDialog;
    private List<ContactsInfo> contacts;
    /**
     * Phones of the online attendees, rebuilt from empty on every successful poll together with
     * the two attendee lists.
     */
    private List<String> phoneList = new ArrayList<>();
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_audio_back:
                showExitDialog();
                break;
            case R.id.ll_meet_edit:
                showAddMemberDialog();
                break;
            case R.id.ll_meet_online_add:
                // The check is greater than or equal, so with a limit of 10 and exactly 10 online
                // attendees the picker does not open. The online list is handed to the picker
                // through the "metting_online_data" global entry, and request code 102 makes
                // onActivityResult add the returned contacts.
                if (onlineAttendees.size() >= maxMemberCount) {
                    showToast(getString(R.string.audio_meeting_member_count_less_than, String.valueOf(maxMemberCount)));
                } else {
                    Intent intent2 = new Intent(this, MeetingAttendActivity.class);
                    intent2.putExtra("meetType", "audio");
                    Global.getGlobal().setGlobalData("metting_online_data", (Serializable) onlineAttendees);
                    this.startActivityForResult(intent2, 102);
                }
                break;
        }

    }


    @Override
    public void endConference(BaseBean baseBean) {
        // On "000" the conference number is cleared both globally and in this activity before the
        // screen closes.
        if ("000".equals(baseBean.getRespCode())) {
            Global.getGlobal().setConferenceNo(null);
            conferenceNo = null;
            releaseSession();
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.meeting_dialog_tip);
        alertDialog.setMessage(R.string.meeting_dialog_meesage);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the shared online list, hangs up any SIP call whose id is
                // stored under "sip_call_id" and removes that id, then asks the server to end the
                // conference. The screen itself closes only when endConference receives "000".
                GlobalBase global = Global.getGlobal();
                global.setGlobalData("metting_online_data", null);
                Object callId = global.getGlobalData("sip_call_id");
                if (callId != null) {
                    Integer sipCallId = (Integer) callId;
                    global.setGlobalData("sip_call_id", null);
                    JaltatiaClient.handUp(ChatAudioActivity.this, sipCallId.intValue());
                }
                dialog.dismiss();
                quitConference();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds one JSON object per contact. The phone falls back to the mobile number when the
     * contacts phone is null. A userType of 0 is sent as 1 and any other value is kept, so 0
     * becomes 1 and 2 stays 2. A JSONException leaves the object with the fields already put, and
     * that object is still added to the array.
     */
    private String buildAttendeeJson(List<ContactsInfo> ans) {
        JSONArray jsonArray = new JSONArray();
        for (ContactsInfo ansTmp : ans) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("attendeeName", ansTmp.getContactsName());
                obj.put("attendeePhone", ansTmp.getContactsPhone()==null?ansTmp.getContactMoblePhone() : ansTmp.getContactsPhone());
                obj.put("userId", ansTmp.getContactsId());
                obj.put("userType", ansTmp.getUserType() == 0 ? 1 : ansTmp.getUserType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(obj);
        }
        return jsonArray.toString();
    }

    private void addAttendees(List<ContactsInfo> ans) {
        //调用接口
        String jsonStr = buildAttendeeJson(ans);
        // The reply goes to addAttendee, which only reports the outcome; new attendees show up
        // once the next poll lists them.
        presenter.addAttendee(conferenceNo, jsonStr);
    }

    @Override
    public void addAttendee(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            ToastUtil.showMessage(ChatAudioActivity.this, getString(R.string.add_meeting_member_suc));
        } else if ("006".equals(baseBean.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(ChatAudioActivity.this, baseBean.getRespDesc());
        }
    }

    private void quitConference() {
        presenter.endConference(conferenceNo);
    }

    private void kickAttendee(Attendee attendee) {
        selectedAttendee = attendee;
        String attendeePhone = attendee.getAttendeePhone();
        String id = attendee.getConferenceUserId();
        // The presenter gets the conference user id when useConferenceUserId is set, otherwise the
        // account user id; the phone is always passed.
        if(!useConferenceUserId){
            id = attendee.getUserId();
        }
        presenter.kickOut(conferenceNo, attendeePhone,id );
    }

    @Override
    public void kickOut(BaseBean baseBean) {
        // Success shows nothing; the removed attendee drops out of the list on the next two-second
        // poll.
        if ("000".equals(baseBean.getRespCode())) {
        } else if ("006".equals(baseBean.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(ChatAudioActivity.this, baseBean.getRespDesc());
        }
    }

    private ScheduledExecutorService scheduler;

    /**
     * Chooses the id that kickAttendee sends and the member limit set in initViews, which is 10
     * when true and 20 when false. The online/offline count headers are written only when it is
     * false.
     */
    boolean useConferenceUserId = true;

    public void initViews() {
        if (useConferenceUserId) {
            maxMemberCount = 10;
        } else {
            maxMemberCount = 20;
        }
        sessionId = loginUser.getSessionId();
        presenter = new MeetingPresenter(this);
        conferenceNo = getIntent().getStringExtra("conferenceNo");
        // The scheduler is created only once. The task below first runs after one second and then
        // every two seconds, on the scheduler's own thread, so it only posts a message and the
        // request itself is made through refreshHandler.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                refreshHandler.obtainMessage().sendToTarget();
            }
        }, 1, 2, TimeUnit.SECONDS);
        initFlags();

        LinearLayoutManager onlineLayoutManager = new LinearLayoutManager(this);
        onlineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMeetOnline.setLayoutManager(onlineLayoutManager);
        LinearLayoutManager offlineLayoutManager = new LinearLayoutManager(this);
        offlineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMeetOffline.setLayoutManager(offlineLayoutManager);
        lvMeetOnline.setNestedScrollingEnabled(false);
        lvMeetOffline.setNestedScrollingEnabled(false);
        // The third argument is 1 for the online adapter and 2 for the offline one. Both adapters
        // hold the same list objects that getAttendeeList clears and refills in place, so
        // notifyDataSetChanged is enough to refresh them.
        onlineAdapter = new AttendeeAdapter(this, onlineAttendees, 1, conferenceNo);
        lvMeetOnline.setAdapter(onlineAdapter);
        offlineAdapter = new AttendeeAdapter(this, offlineAttendees, 2, conferenceNo);
        lvMeetOffline.setAdapter(offlineAdapter);


        onlineAdapter.setOnlineImageButtonListener(new AttendeeAdapter.OnAttendeeActionListener() {
            @Override
            public void onSpeakToggle(int position) {

            }

            @Override
            public void onKickOut(int position) {
                kickAttendee(onlineAttendees.get(position));
            }
        });
        offlineAdapter.setOnCallAgainListener(new AttendeeAdapter.OnCallAgainListener() {

            @Override
            public void onCallAgain(int position) {
                // Re-calling is refused once the online count reaches maxMemberCount; otherwise a
                // contact with the offline attendee's name and phone is added again.
                if (onlineAttendees.size() >= maxMemberCount) {
                    showToast(getString(R.string.audio_meeting_member_count_less_than, String.valueOf(maxMemberCount)));
                } else {
                    List<ContactsInfo> ans = new ArrayList<>();
                    ans.add(new ContactsInfo(offlineAttendees.get(position).getAttendeeName(), offlineAttendees.get(position).getAttendeePhone()));
                    addAttendees(ans);
                }
            }
        });


        // Created once and reused; showAddMemberDialog inflates fresh content into it on every
        // call.
        addMemberDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    }


    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            presenter.getAttendeeList(conferenceNo);
        }
    };

    // 添加成员弹出框
    public void showAddMemberDialog() {
        View inflater = LayoutInflater.from(this).inflate(R.layout.add_audio_dialog, null);
        TextView tvSuerDel = (TextView) inflater.findViewById(R.id.tv_suer_del);
        final TextView tvCancel = (TextView) inflater.findViewById(R.id.tv_cancel_del);
        final EditText etPhone = (EditText) inflater.findViewById(R.id.et_phone);
        final EditText etName = (EditText) inflater.findViewById(R.id.et_name);
        tvSuerDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inphone = etPhone.getText().toString();
                String name = etName.getText().toString();
                // Empty fields turn their hints red and keep the dialog open. A phone shorter than
                // 4 characters is rejected. A phone already in the online list is also rejected
                // and the phone field is cleared. Only a name with a new phone of at least 4
                // characters is sent, and then the dialog closes.
                if(StringUtils.isEmpty(inphone) ||  StringUtils.isEmpty(name)) {
                    if (inphone.isEmpty()) {
                        etPhone.setHint(getString(R.string.phone_can_not_null));
                        etPhone.setHintTextColor(getResources().getColor(R.color.red));
                    }
                    if (name.isEmpty()) {
                        etName.setHint(getString(R.string.name_can_not_null));
                        etName.setHintTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    if(inphone.length() < 4 ) {
                        showToast(getString(R.string.phone_fromat_error));
                    }else{
                        for(Attendee attendee: onlineAttendees){
                            if(attendee.getAttendeePhone().equals(inphone)){
                                showToast(getString(R.string.include_this_number));
                                etPhone.setText("");
                                return;
                            }
                        }
                        List<ContactsInfo> ans = new ArrayList<>();
                        ans.add(new ContactsInfo(etName.getText().toString(), etPhone.getText().toString()));
                        //调用接口
                        addAttendees(ans);
                        addMemberDialog.dismiss();
                    }

                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMemberDialog.dismiss();
            }
        });
        addMemberDialog.setContentView(inflater);
        Window dialogWindow = addMemberDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        addMemberDialog.show();
    }

    /**
     * Assigned only in initViews; it stays 0 until then.
     */
    int maxMemberCount = 0;

    @Override
    public void getAttendeeList(AttendeeList attendeeList) {
        if ("000".equals(attendeeList.getRespCode())) {
            onlineAttendees.clear();
            offlineAttendees.clear();
            phoneList.clear();
            for (Attendee attendees : attendeeList.attendees) {
                // Any status other than "offline", null included, counts as online.
                if (!"offline".equals(attendees.getStatus())) {
                    onlineAttendees.add(attendees);
                    phoneList.add(attendees.getAttendeePhone());
                } else {
                    offlineAttendees.add(attendees);
                }
            }
            // Headers are written only when useConferenceUserId is false. For example, 5 attendees
            // with 3 online give "(3/5)" after the online label and "(2/5)" after the offline
            // label.
            if(!useConferenceUserId) {
                int count = 0;
                if (attendeeList.attendees != null) {
                    count = attendeeList.attendees.size();
                }
                int onlineCount = onlineAttendees.size();
                int offlineCount = offlineAttendees.size();
                String ss = getString(R.string.offline);
                tvMeetOffline.setText(ss + "(" + offlineCount + "/" + count + ")");
                ss = getString(R.string.online);
                tvMeetOnline.setText(ss + "(" + onlineCount + "/" + count + ")");
            }
            onlineAdapter.notifyDataSetChanged();
            offlineAdapter.notifyDataSetChanged();
        } else if ("107".equals(attendeeList.getRespCode())) {
            ToastUtil.showMessage(this, getString(R.string.end_quit_conference));
            this.conferenceNo = null;
            Global.getGlobal().setConferenceNo(null);
            releaseSession();
            finish();
        } else if ("006".equals(attendeeList.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, attendeeList.getRespDesc());
        }
    }

    @Override
    public void conferenceStatus(MeetingStatus meetingStatus) {
    }

    @Override
    public void holdConference(HoldConference holdConference) {

    }

    @Override
    public void meetingPwdm(MeetingPassword meetingPassword) {

    }


    @Override
    public void changeAttendeeSpeakStatus(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            ToastUtil.showMessage(this, getString(R.string.meeting_audio_status_modify_suc));
        } else if ("006".equals(baseBean.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String msg) {
        // An empty message falls back to the generic network error text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void finish() {
        // Placed in finish so that leaving through the exit dialog and the "000" and "107" replies
        // all stop the periodic requests.
        scheduler.shutdown();
        super.finish();
    }

    private void releaseSession() {

    }


    private int micState = 1; //默认是静音状态，1静音，0播放

    private void initFlags() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, only request code 102 is handled. With any other result, contacts are
        // still added when the result code itself equals 102. Both paths read the picked contacts
        // as a serialized list under "select_people_list".
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) { //向会议添加成员
                contacts = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
                //调用接口
                addAttendees(contacts);
            }
        } else {
            if (resultCode == 102) {
                List<ContactsInfo> ans = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
                addAttendees(ans);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scheduler.shutdown();
        refreshHandler.removeCallbacksAndMessages(null);
        // Marks the meeting as no longer running and posts an EnabledFlag with enabled false on
        // the default EventBus.
        CloudPrefs.setMeeting(this, false);
        EnabledFlag flags = new EnabledFlag();
        flags.enabled = false;
        EventBus.getDefault().post(flags);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back opens the exit dialog, and it consumes the key so the screen
        // stays until the conference has ended.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void bindClickListeners() {
        // Runs after initViews in onCreate, and all three listeners lead back to onClick.
        llAudioBack.setOnClickListener(this);
        llMeetEdit.setOnClickListener(this);
        llMeetOnlineAdd.setOnClickListener(this);
    }

    @OnClick(R.id.ll_meet_volume)
    public void onViewClicked() {
        // Bound to R.id.ll_meet_volume through OnClick. It flips micState between 1 and 0, swaps the icon
        // and label, and passes the new state to the online adapter through setPendingTalkStatus.
        if (micState == 1) {
            micState = 0;
            ivMeetVolume.setImageResource(R.drawable.icon_meeting_close_audio);
            tvSpeakStatus.setText(getString(R.string.speak_status));
        } else {
            micState = 1;
            ivMeetVolume.setImageResource(R.drawable.icon_meeting_open_audio);
            tvSpeakStatus.setText(getString(R.string.can_not_speak));
        }
        onlineAdapter.setPendingTalkStatus(micState);
    }

}
