/*
 * Drives the form for setting up an audio conference: a theme, a host name and a grid of
 * participants whose last cell is always a placeholder that opens the contact picker. Participants
 * arrive from the picker's activity result, EventBus contact events, local broadcasts and meeting
 * history, and each of these paths rebuilds the list so the placeholder ends up last. Creating a
 * meeting sends the list, minus the placeholder, as JSON through MeetingPresenter, and the results
 * come back through the IMeetingView callbacks. Once a conference number comes back, a Timer polls
 * the attendee list every two seconds. Polling stops when the user's own line has joined, which
 * opens the call screen, or when a failure shows a message.
 */
package com.talromex.hb.cloud.attend;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.adapter.ContactsGridAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.CorphbTransInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.event.BooleanHolder;
import com.talromex.event.ConferenceRefreshEvent;
import com.talromex.event.EnabledFlag;
import com.talromex.event.Placeholder;
import com.talromex.event.UrlHolder;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IMeetingView;
import com.talromex.listener.ReloadListener;
import com.talromex.presenter.MeetingPresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DialogFactory;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onCreateView inflates the view and registers with EventBus,
 * onViewCreated builds the presenter and views, and onResume then uses the presenter.
 * onDestroyView undoes the receiver, EventBus and timer registrations.
 */
public class MeetingFragment extends BaseFragment implements View.OnClickListener, TextWatcher, ReloadListener, IMeetingView, ICallSettingView {

    private View rootView;

    private MyGridView participantsGrid;
    private ImageView historyButton;
    private EditText themeInput;
    private TextView hostNameView;
    private TextView createButton;
    /**
     * Grid data shared with participantAdapter. By convention the last entry is a
     * ContactsInfo(true) placeholder, so the real participants number size() - 1, and code that
     * sends or stores the list first drops the last element.
     */
    private List<ContactsInfo> participants;
    private CorphbInfo convener;
    /**
     * Last contact received through the addparticipants_action broadcast.
     */
    private ContactsInfo addedContact;
    /**
     * Set from a '000' holdConference reply. Used by polling, by the quit popup and to tell the
     * history screen whether a meeting is in progress.
     */
    private String conferenceNo;
    /**
     * When true, a 'waiting' status for the user's own line also counts as joined in
     * getAttendeeList. Set from BooleanHolder events, and cleared before each create and after
     * entering the call.
     */
    private boolean answerEnabled;
    /**
     * Stored as text so it can be compared with "4"; that value shows dismissLayout in place of
     * history and the picker.
     */
    private String userType;
    /**
     * Shown while a create request is pending and again when the quit popup is closed without
     * quitting; most error paths dismiss it.
     */
    private Dialog loadingDialog2;
    /**
     * Chooses between a cap of 10 and a cap of 20 in onViewCreated.
     */
    private boolean useTenLimit = true;
    /**
     * Cap on participants.size(), which includes the placeholder, so a cap of 10 allows 9 real
     * people.
     */
    private int maxParticipants;

    private MeetingActionReceiver receiver;
    /**
     * Last list returned by the picker activity for request code 102.
     */
    private List<ContactsInfo> selectedPeople = new ArrayList<>();
    private ConstraintLayout dismissLayout;
    private ContactsGridAdapter participantAdapter;
    /**
     * Null until meetingPwdm stores a '000' reply. onResume requests it only while it is null, and
     * it is then passed to every holdConference call.
     */
    private String meetingPassword = null;

    private String logTag = "yjj_1";
    /**
     * Set after a '000' create so that the next onResume, after the call screen, resets the theme
     * and participants.
     */
    private boolean needClearOnResume = false;
    /**
     * Read once when the fragment instance is created; later code changes this object, as
     * modifyUserName does.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    MeetingPresenter presenter;
    /**
     * pollTimer, pollTask and pollStopped are shared between the timer thread, which reads
     * pollStopped before each request, and the callbacks that stop polling.
     */
    Timer pollTimer;
    StatusPollTask pollTask;
    boolean pollStopped = false;

    /**
     * Depends on loginUser having a CorphbInfo. Must run before initViews, which compares userType
     * with "4".
     */
    private void loadUserType() {
        userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
    }

    private void initViews() {
        // Starts with only the placeholder, so size 1 keeps the create button disabled.
        participants = new ArrayList<>();
        participants.add(new ContactsInfo(true));
        participantAdapter = new ContactsGridAdapter(getActivity(), participants, "audio");
        // This fragment is passed to the dialog as its ReloadListener; the fragment's reload opens
        // the quit popup.
        loadingDialog2 = DialogFactory.createTitledDialog(getActivity(), "正在进入会议，请稍后", this);
        loadingDialog2.setCanceledOnTouchOutside(false);
        dismissLayout = rootView.findViewById(R.id.cl_dismiss);
        // For user type 4 the dismiss layout starts visible.
        if (userType.equals("4") && dismissLayout.getVisibility() == View.GONE) {
            dismissLayout.setVisibility(View.VISIBLE);
        }
        historyButton = rootView.findViewById(R.id.ib_history);
        themeInput = rootView.findViewById(R.id.et_input_theme);
        hostNameView = rootView.findViewById(R.id.et_input_name);
        createButton = rootView.findViewById(R.id.bt_create_and_screenshot);
        participantsGrid = rootView.findViewById(R.id.gv_participants);
        participantsGrid.setAdapter(participantAdapter);

        // With ASR recognition on, the history button is pinned to the bottom end of its parent,
        // with a fixed 250 pixel bottom margin and a 10 dp end margin.
        if (loginUser.isAsrRecognition()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.bottomMargin = 250;
            layoutParams.rightMargin = PhoneUtils.dip2px(getContext(), 10.0F);
            historyButton.setLayoutParams(layoutParams);
        }

        historyButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        themeInput.removeTextChangedListener(this);
        themeInput.addTextChangedListener(this);
        dismissLayout.setOnClickListener(this);
        // Host name defaults to the logged-in user's name. If that name is null the field stays
        // empty, which keeps the create button disabled.
        if (loginUser.getCorphbInfo().getUserName() != null)
            hostNameView.setText(loginUser.getCorphbInfo().getUserName());

        participantAdapter.setOnDeleteListener(new ContactsGridAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        });
        participantAdapter.setOnPhotoClickListener(new ContactsGridAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // A photo click is how the placeholder opens the picker; user type 4 sees the
                // dismiss layout instead.
                if (loginUser.getCorphbInfo().getUserType() == 4) {
                    if (dismissLayout.getVisibility() == View.GONE) {
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The count includes the placeholder. With a cap of 10, a list of 9 people
                    // plus the placeholder blocks adding, and the toast reports 9 as the limit.
                    if (participants.size() >= maxParticipants) {
                        ToastUtil.showMessage(getActivity(), "与会人数不超过" + (maxParticipants - 1) + "人");
                    }else{
                        Intent addPhoneIntent = new Intent(getActivity(), MeetingAttendActivity.class);
                        addPhoneIntent.putExtra("meetType", "audio");
                        // The whole list, placeholder included, goes to the picker. Its result
                        // replaces the list in onActivityResult under the same request code 102.
                        addPhoneIntent.putExtra("contactparticipantsCount", (Serializable) participants);
                        startActivityForResult(addPhoneIntent, 102);
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter only while no password is cached; the reply arrives in meetingPwdm.
     */
    private void requestMeetingPassword() {
        if (meetingPassword == null)
            presenter.getMeetingPassword();
    }

    public static MeetingFragment newInstance() {
        return new MeetingFragment();
    }

    /**
     * Builds a JSON array with one object per contact holding name, phone, id and user type. The
     * phone falls back to the mobile number when the contact phone is null. A JSONException leaves
     * that object partly filled, but it is still appended. Empty input gives "[]".
     */
    private String buildAttendeeJson(List<ContactsInfo> attendees) {
        JSONArray array = new JSONArray();
        for (ContactsInfo one : attendees) {
            JSONObject object = new JSONObject();
            try {
                object.put("attendeeName", one.getContactsName());
                object.put("attendeePhone", one.getContactsPhone() == null ? one.getContactMoblePhone() : one.getContactsPhone());
                object.put("userId", one.getContactsId());
                object.put("userType", one.getUserType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * One receiver handles six local actions in MeetingActionReceiver; it is unregistered in
     * onDestroyView.
     */
    private void registerReceiver2() {
        receiver = new MeetingActionReceiver();
        IntentFilter intentFilter = new IntentFilter("addparticipants_action");
        intentFilter.addAction("addparticipants_on_meeting_action");
        intentFilter.addAction("recreate_in_history_list_action");
        intentFilter.addAction("recreate_inhistory_detial_action");
        intentFilter.addAction("addconveners_action");
        intentFilter.addAction("addcontacts_action");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private void quitConference(String conferenceNo) {
        presenter.endConferenceInFragment(conferenceNo);
    }

    /**
     * Copies the list and drops its last element so the placeholder is not sent: [A, B,
     * placeholder] becomes the JSON for A and B. The loading dialog stays up until polling or an
     * error callback closes it.
     */
    private void createMeeting() {
        // Cleared on each attempt so an earlier BooleanHolder event cannot let a 'waiting' status
        // count as joined.
        answerEnabled = false;
        String title = themeInput.getText().toString().trim();
        String number = loginUser.getCorphbInfo().getExtNo();
        String name = hostNameView.getText().toString().trim();
        List<ContactsInfo> newList = new ArrayList<>(participants);
        newList.remove(newList.size() - 1);
        String attendees = buildAttendeeJson(newList);
        loadingDialog2.show();
        presenter.holdConference(title, meetingPassword, number, name, attendees);
    }

    /**
     * Both refreshes the button and reports whether the form is ready. Theme and host name must be
     * non-blank, and the list must hold more than the placeholder. For example, theme "Weekly",
     * host set and [A, placeholder] give size 2 and return true; a list with only the placeholder
     * returns false. onClick relies on the return value.
     */
    private boolean updateCreateButton() {
        if (!TextUtils.isEmpty(themeInput.getText().toString().trim()) && !TextUtils.isEmpty(hostNameView.getText().toString().trim()) &&
                participants.size() > 1) {
            createButton.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_blue));
            createButton.setClickable(true);
            return true;
        } else {
            createButton.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
            createButton.setClickable(false);
            return false;
        }
    }

    /**
     * Asks for confirmation, then removes the grid entry at position and refreshes the adapter.
     */
    private void showDeleteDialog(final int position) {
        LayoutInflater inflater;
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View views = inflater.inflate(R.layout.dialog_two_btn, null);
        TextView title = views.findViewById(R.id.title);
        TextView tv_sure = views.findViewById(R.id.sure);
        TextView tv_content = views.findViewById(R.id.content);
        TextView cancel = views.findViewById(R.id.cancel);

        tv_sure.setText(getString(R.string.sure));
        title.setText(getString(R.string.meeting_dialog_tip));
        title.setTextSize(17);
        tv_content.setText(getString(R.string.pstyivipsnyd_dialog_meesage));
        tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                participants.remove(position);
                // Deleting the only person from [A, placeholder] leaves [placeholder], size 1, so
                // the button is disabled. An empty list gets the placeholder back.
                if (participants.size() <= 1) {
                    createButton.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                    createButton.setClickable(false);
                    if (participants.size() == 0) {
                        participants.add(new ContactsInfo(true));
                    }
                }
                participantAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(views);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Creates a new Timer on each call, cancelling the previous one. The first poll runs after 1 s
     * and then every 2 s, until a callback cancels the task or onDestroyView cancels the timer.
     */
    public void startStatusPolling(String conferenceNo) {
        if (pollTimer != null)
            pollTimer.cancel();
        pollTimer = new Timer();
        pollTask = new StatusPollTask(conferenceNo);
        // Reset here because an earlier stop left it true.
        pollStopped = false;
        pollTimer.schedule(pollTask, 1000, 2000);
    }

    /**
     * Runs on the Timer's background thread; the reply to the presenter request comes back through
     * getAttendeeList.
     */
    class StatusPollTask extends TimerTask {

        String conferenceNo;

        public StatusPollTask(String conferenceNo) {
            this.conferenceNo = conferenceNo;
        }

        @Override
        public void run() {
            // Checked so that a run already queued after a stop sends nothing.
            if (!pollStopped)
                presenter.getAttendeeListInFragment(conferenceNo);
        }
    }

    /**
     * Shows a popup centered over rootView. The background is dimmed to 0.4 while it is open and
     * restored to 1 on dismiss.
     */
    public void showQuitPopup() {
        /**
         * 显示popwindow*/
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_quit_meeting, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup without quitting brings the loading dialog back.
                popupWindow.dismiss();
                loadingDialog2.show();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a disabled EnabledFlag to subscribers before asking the presenter to end
                // the conference; the reply lands in endConference.
                EnabledFlag enabledFlag = new EnabledFlag();
                enabledFlag.enabled = false;
                EventBus.getDefault().post(enabledFlag);
                quitConference(conferenceNo);
                popupWindow.dismiss();
            }
        });
        //popupWindow在弹窗的时候背景半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, getActivity());
            }
        });
        OptionPopup.setBackgroundAlpha(0.4f, getActivity());
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Converts a history Attendee to a ContactsInfo and appends it; the placeholder is left to the
     * caller. With no image path, only name and phone are set, plus the id when it is non-empty.
     * Otherwise the constructor taking id, image path and type is used.
     */
    public void addAttendeeToList(Attendee attendee) {
        if (attendee.getImgPath() == null || attendee.getImgPath().equals("")) {
            ContactsInfo info = new ContactsInfo(attendee.getAttendeeName(), attendee.getAttendeePhone());
            if (!TextUtils.isEmpty(attendee.getUserId())) {
                info.setContactsId(attendee.getUserId());
            }
            info.setUserType(attendee.getUserType());
            participants.add(info);
        } else {
            participants.add(new ContactsInfo(attendee.getUserId(), attendee.getAttendeeName(), attendee.getAttendeePhone(), "",
                    attendee.getImgPath(), attendee.getUserType()));
        }
    }

    /**
     * Runs only when Global holds a conference number; the reply lands in conferenceStatus.
     */
    public void queryConferenceStatus() {
        String conferenceNo = Global.getGlobal().getConferenceNo();
        if (!TextUtils.isEmpty(conferenceNo)) {
            presenter.getConferenceStatus(conferenceNo);
        }
    }

    /**
     * answerEnabled decides how getAttendeeList treats a 'waiting' own line.
     */
    @Subscribe
    public void changeAnswerEvent(BooleanHolder holder) {
        answerEnabled = holder.getValue();
    }

    /**
     * Resets the form only as far as needed. The theme is cleared if non-empty, and the list is
     * reset to the placeholder only if it holds real people, so an already empty form causes no
     * adapter refresh.
     */
    @Subscribe
    public void clearData(Placeholder placeholder) {
        if (!StringUtils.isEmpty(themeInput.getText().toString())) {
            themeInput.setText("");
        }
        if (participants.size() > 1) {
            participants.clear();
            participants.add(new ContactsInfo(true));
            participantAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addAttendee(BaseBean baseBean) {

    }

    @Override
    public void addCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void changeAttendeeSpeakStatus(BaseBean baseBean) {

    }

    @Override
    public void changeUserStatus(BaseBean baseBean) {

    }

    /**
     * In the '000' branch, conference status "1" offers to rejoin through showEnterMeetingDialog
     * and "2" clears the stored number. "006" logs out. Other codes show respDesc, and the
     * description "无此会议" also clears the stored number.
     */
    @Override
    public void conferenceStatus(MeetingStatus meetingStatus) {
        if ("000".equals(meetingStatus.getRespCode())) {
            if (meetingStatus.getConferenceStatus().equals("1")) {
                showEnterMeetingDialog();
            } else if (meetingStatus.getConferenceStatus().equals("2")) {
                Global.getGlobal().setConferenceNo(null);
            }
        } else if (meetingStatus.getRespCode().equals("006")) {
            logoutWithError();
        } else if (!TextUtils.isEmpty(meetingStatus.getRespDesc())) {
            if (meetingStatus.getRespDesc().equals("无此会议"))
                Global.getGlobal().setConferenceNo(null);
            ToastUtil.showMessage(getActivity(), meetingStatus.getRespDesc());
        }
    }

    @Override
    public void deleteCallBackNumberList(BaseBean baseBean) {

    }

    @Override
    public void editCallBackNumberList(BaseBean baseBean) {

    }

    /**
     * Only a '000' reply stops polling; the timer itself stays until onDestroyView cancels it.
     */
    @Override
    public void endConference(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            if (pollTimer != null) {
                pollTask.cancel();
                pollStopped = true;
            }
        } else if ("006".equals(baseBean.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), baseBean.getRespDesc());
        }
    }

    /**
     * Handles a failed request: closes the loading dialog and stops polling, then shows the
     * message, or a default network error string when the message is empty.
     */
    @Override
    public void error(String message) {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        if (pollTimer != null) {
            pollStopped = true;
            pollTask.cancel();
        }
        if (!TextUtils.isEmpty(message))
            ToastUtil.showMessage(getContext(), message);
        else
            ToastUtil.showToast(getContext(), R.string.network_error_1);
    }

    /**
     * Finds the user's own line by matching the attendee phone with the stored mobile phone or the
     * user's extension. Other attendees are ignored. A poll where the own line is neither joined
     * nor offline changes nothing, so polling continues.
     */
    @Override
    public void getAttendeeList(AttendeeList attendeeList) {
        if (pollStopped)
            return;
        if (attendeeList.getRespCode().equals("000")) {
            for (Attendee attendee : attendeeList.attendees) {
                if (attendee.getAttendeePhone().equals(CloudPrefs.getMobilePhone1(getActivity())) || attendee.getAttendeePhone().equals(loginUser.getCorphbInfo().getExtNo())) {
                    // Because && binds tighter than ||, this reads as online, or waiting with
                    // answerEnabled true; a waiting line with answerEnabled false keeps polling.
                    if ((attendee.getStatus().equals("online") || attendee.getStatus().equals("waiting") && answerEnabled)) {
                        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), ChatAudioActivity.class);
                        // Stored globally so queryConferenceStatus can later offer to rejoin this
                        // conference.
                        Global.getGlobal().setConferenceNo(conferenceNo);
                        intent.putExtra("conferenceNo", conferenceNo);
                        intent.putExtra("contactparticipantsCount", (Serializable) participants);
                        startActivity(intent);
                        pollTask.cancel();
                        pollStopped = true;
                        answerEnabled = false;
                    } else if (attendee.getStatus().equals("offline")) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.convoke_fail));
                        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        pollTask.cancel();
                        pollStopped = true;
                    }
                }
            }
        } else if ("107".equals(attendeeList.getRespCode())) {
            ToastUtil.showMessage(getActivity(), getString(R.string.convoke_fail));
            Global.getGlobal().setConferenceNo(null);
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            pollTask.cancel();
            pollStopped = true;
        } else if ("006".equals(attendeeList.getRespCode())) {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            pollTask.cancel();
            pollStopped = true;
            logoutWithError();
        } else {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            ToastUtil.showMessage(getContext(), attendeeList.getRespDesc());
            pollTask.cancel();
            pollStopped = true;
        }
    }

    @Override
    public void getCallBackNum(CallBackNum callBackNum) {

    }

    @Override
    public void getCallBackNumberList(CallBackNumList callBackNumList) {

    }

    @Override
    public void getCallBackStatus(CallBackStatus callBackStatus) {

    }

    /**
     * When the transfer info has a non-empty second transfer number, sends the same create request
     * as createMeeting, placeholder removed, without showing the dialog again or resetting
     * answerEnabled. Otherwise it shows a toast and cancels the loading dialog.
     */
    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo getCorphbTransInfo) {
        if (getCorphbTransInfo != null && getCorphbTransInfo.corphbTransInfo != null && getCorphbTransInfo.corphbTransInfo.getTransferNumber2() != null
                && !getCorphbTransInfo.corphbTransInfo.getTransferNumber2().isEmpty()) {
            String title = themeInput.getText().toString().trim();
            String number = loginUser.getCorphbInfo().getExtNo();
            String name = hostNameView.getText().toString().trim();
            List<ContactsInfo> newList = new ArrayList<>(participants);
            newList.remove(newList.size() - 1);
            String attendees = buildAttendeeJson(newList);
            presenter.holdConference(title, meetingPassword, number, name, attendees);
        } else {
            Toast.makeText(getContext(), getString(R.string.not_setting_bee_num), Toast.LENGTH_SHORT).show();
            if (loadingDialog2 != null)
                loadingDialog2.cancel();
        }
    }

    /**
     * On '000' the placeholder is removed before the list is saved to CloudPrefs as JSON, and then
     * polling starts with the returned number.
     */
    @Override
    public void holdConference(HoldConference holdConference) {
        if ("000".equals(holdConference.getRespCode())) {
            participants.remove(participants.size() - 1);
            conferenceNo = holdConference.conferenceNo;
            startStatusPolling(conferenceNo);
            needClearOnResume = true;
            String contactsInfo = new Gson().toJson(participants);
            CloudPrefs.setContactsInfo(getActivity(), contactsInfo);
            // Restores the placeholder removed above.
            participants.add(new ContactsInfo(true));
        } else {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            if (holdConference.getRespCode().equals("006")) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getActivity(), holdConference.getRespDesc());
            }
        }
    }

    @Override
    public void kickOut(BaseBean baseBean) {

    }

    /**
     * Storing the password also refreshes the create button state.
     */
    @Override
    public void meetingPwdm(MeetingPassword meetingPassword) {
        if (meetingPassword.getRespCode().equals("000")) {
            this.meetingPassword = meetingPassword.password;
            updateCreateButton();
        } else if (meetingPassword.getRespCode().equals("006"))
            logoutWithError();
        else
            ToastUtil.showMessage(getActivity(), meetingPassword.getRespDesc());
    }

    @Override
    public void setCallBackNum(BaseBean baseBean) {

    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {

    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {

    }

    @Override
    public void setTransferType(BaseBean baseBean) {

    }

    /**
     * Keeps the placeholder last: it is removed, the contact built from the Corpinhb event is
     * appended, and a fresh placeholder follows.
     */
    @Subscribe
    public void getEventBus(Corpinhb meetingAttend) {
        // 点击联系人时，将直接新增成员到与会人员中，并显示
        participants.remove(participants.size() - 1);
        participants.add(new ContactsInfo(meetingAttend.getCustId(), meetingAttend.getUserName(),
                meetingAttend.getExtPhone(), meetingAttend.getMobilePhone1(), null, meetingAttend.getType()));
        participants.add(new ContactsInfo(true));
        updateCreateButton();
        participantsGrid.setAdapter(participantAdapter);
        participantAdapter.notifyDataSetChanged();
    }

    /**
     * Updates both the shared login user and the host field.
     */
    @Subscribe
    public void modifyUserName(UrlHolder holder) {
        loginUser.getCorphbInfo().setUserName(holder.url);
        hostNameView.setText(holder.url);
    }

    @Override
    public void reload() {
        // Back on the waiting dialog puts it away for the quit popup, whose close brings it back.
        loadingDialog2.dismiss();
        showQuitPopup();
    }

    /**
     * Only request 102 is handled, and a null intent leaves the list as it was. Otherwise the
     * returned selection replaces the list and a new placeholder is appended.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (data == null) return;
            selectedPeople = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
            participants.clear();
            participants.addAll(selectedPeople);
            participants.add(new ContactsInfo(true));
            updateCreateButton();
            participantsGrid.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A create click uses updateCreateButton both to refresh the button and to check whether the
     * form is complete.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_history:
                if (userType.equals("4")) {
                    if (dismissLayout.getVisibility() == View.GONE) {
                        dismissLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), MeetingHistoryActivity.class);
                    intent.putExtra("meetingType", "audio");
                    intent.putExtra("histroy_type", true);
                    // isOnMeeting tells the history screen whether this fragment holds a
                    // conference number.
                    if (conferenceNo == null) {
                        intent.putExtra("isOnMeeting", false);
                    } else {
                        intent.putExtra("isOnMeeting", true);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.bt_create_and_screenshot:
                if (updateCreateButton())
                    createMeeting();
                else
                    Toast.makeText(getActivity(), "缺少与会者成员", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * rootView is kept across view recreation and inflated only once. The EventBus registration
     * made here is undone in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_meeting, container, false);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Unregisters what setup registered and cancels the whole Timer, which also stops any
     * scheduled task.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(ConferenceRefreshEvent event) {
        queryConferenceStatus();
    }

    /**
     * Runs after onViewCreated, so the presenter and views exist. Clears the global
     * "metting_online_data" entry and makes sure the placeholder exists. After a successful create
     * it resets the theme and list once.
     */
    @Override
    public void onResume() {
        requestMeetingPassword();
        LogUtil.logInfo(logTag, "onResume()");
        Global.getGlobal().setGlobalData("metting_online_data", null);
        if (participants.size() <= 0)
            participants.add(new ContactsInfo(true));
        if (needClearOnResume) {
            participants.clear();
            themeInput.setText("");
            participants.add(new ContactsInfo(true));
            participantsGrid.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
            needClearOnResume = false;
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        LogUtil.logInfo(logTag, "onStop()");
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCreateButton();
    }

    /**
     * Order matters here: the cap is set before the receiver can deliver history attendees, the
     * presenter before onResume uses it, and loadUserType before initViews reads userType.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (useTenLimit) {
            maxParticipants = 10;
        } else {
            maxParticipants = 20;
        }
        registerReceiver2();
        presenter = new MeetingPresenter(this);
        // 获取用户配置，加载不同界面。
        loadUserType();
        initViews();
    }

    /**
     * Handles the local broadcasts registered in registerReceiver2. LocalBroadcastManager delivers
     * them on the main thread, so the receiver can change participants and views directly.
     */
    class MeetingActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("addparticipants_action".equals(intent.getAction())) {//添加与会成员
                String participantsPhone = intent.getStringExtra("participantsPhone");
                String participantsName = intent.getStringExtra("participantsName");
                // Inserted just before the placeholder, after which the button state is refreshed.
                addedContact = new ContactsInfo(participantsName, participantsPhone);
                ContactsInfo contact = addedContact;
                participants.add(participants.size() - 1, addedContact);
                participantAdapter.notifyDataSetChanged();
                updateCreateButton();

            } else if ("addparticipants_on_meeting_action".equals(intent.getAction())) {//会中添加与会成员
                String participantsPhone = intent.getStringExtra("participantsPhone");
                String participantsName = intent.getStringExtra("participantsName");
                List<ContactsInfo> ContactsInfoList = new ArrayList<>();
                ContactsInfoList.add(new ContactsInfo(participantsName, participantsPhone));

            } else if ("recreate_in_history_list_action".equals(intent.getAction())) {//历史记录页面点击再次召开按钮
                // Only audio history items are applied; other types return early.
                String histroy_type = intent.getStringExtra("histroy_type");
                if (!"audio".equals(histroy_type)) {
                    return;
                }

                //在此方法中初始化页面，与会者列表和会议主题
                HistoryItem item = (HistoryItem) intent.getSerializableExtra("historyItem");

                participants.clear();
                List<Attendee> attendees = item.getAttendeesInfo();
                // Keeps the first maxParticipants - 1 attendees, leaving room for the placeholder:
                // with a cap of 10 and 12 attendees, indices 9 to 11 are removed. The trim changes
                // the list taken from the HistoryItem.
                if (attendees.size() > maxParticipants - 1) {
                    List<Attendee> removeAttendees = new ArrayList<>();
                    for (int i = maxParticipants - 1; i < attendees.size(); i++) {
                        removeAttendees.add(attendees.get(i));
                    }
                    attendees.removeAll(removeAttendees);
                }
                for (Attendee item2 : attendees) {
                    addAttendeeToList(item2);
                }
                // The theme from the history item is set after the list, so the button check sees
                // both.
                participants.add(new ContactsInfo(true));
                participantAdapter.notifyDataSetChanged();
                themeInput.setText(item.getTitle());
                updateCreateButton();
            }
            // A separate if chain, so the host actions are checked whatever the chain above did,
            // except after its early return.
            if ("addconveners_action".equals(intent.getAction())) {    //设置召集人
                // The host field shows the chosen CorphbInfo's name, and convener keeps the
                // object.
                convener = (CorphbInfo) intent.getSerializableExtra("convenersPhone");
                hostNameView.setText(convener.getUserName());

            } else if ("addcontacts_action".equals(intent.getAction())) {    //设置联系人
                // Only the contact name is shown as the host.
                String contactPhone = intent.getStringExtra("contactPhone");
                String contactName = intent.getStringExtra("contactName");
                hostNameView.setText(contactName);

            }


        }
    }

    /**
     * Offers to return to the conference whose number Global holds; confirming opens
     * ChatAudioActivity with that number.
     */
    public void showEnterMeetingDialog() {
        LayoutInflater inflater;
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View views = inflater.inflate(R.layout.dialog_two_btn, null);
        TextView title = views.findViewById(R.id.title);
        TextView tv_sure = views.findViewById(R.id.sure);
        TextView tv_content = views.findViewById(R.id.content);
        TextView cancel = views.findViewById(R.id.cancel);

        cancel.setTextColor(getResources().getColor(R.color.col_467db9));
        tv_sure.setText(getString(R.string.sure));
        title.setText(getString(R.string.meeting_dialog_tip));
        tv_content.setText(getString(R.string.enter_ing_meeting));
        tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChatAudioActivity.class);
                intent.putExtra("conferenceNo", Global.getGlobal().getConferenceNo());
                startActivity(intent);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(views);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
