/*
 * Builds a video-meeting form: the user types a theme, the host name comes from the logged-in
 * user, and a grid shows the participants. The participants list is shared by reference with the
 * grid adapter, so every change to it only needs notifyDataSetChanged or a re-set adapter to show.
 * Most paths that rebuild the list (initData, the history broadcast, the picker result, onResume)
 * append a ContactsInfo(true) creator entry last. onCreateView must run initData before bindViews
 * and initListeners, because both use the adapter initData creates. The create button sends theme,
 * fetched password and host to CreateMeetingTask; on success the call screen opens and needsReset
 * clears the form on the next onResume.
 */
package com.talromex.hb.cloud.attend;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talromex.adapter.ContactsGridAdapter;
import com.talromex.task.CreateMeetingTask;
import com.talromex.task.FetchPasswordTask;
import com.talromex.entity.Attendee;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.webrtc.WebRTCVideoActivity;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.LogUtil;
import com.talromex.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingVideoFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.et_input_video_theme)
    EditText etInputVideoTheme;
    @BindView(R.id.bt_create_and_screenshot)
    Button btCreateAndScreenshot;
    @BindView(R.id.et_input_video_host)
    TextView etInputVideoHost;
    @BindView(R.id.ib_history)
    ImageView ibHistory;

    @BindView(R.id.tv_canhuizhe)
    TextView tvCanhuizhe;
    @BindView(R.id.gv_participants)
    MyGridView gvParticipants;

    /**
     * Filled asynchronously by fetchPassword; it stays null until a matching response arrives, and
     * createMeeting sends whatever value it holds when the button is pressed.
     */
    private String password = null;
    private List<ContactsInfo> invitedContacts = new ArrayList<>();
    /**
     * Replaced on every addAttendee call by the directory parsed from CloudPrefs.
     */
    private List<CorphbInfo> corphbInfos = new ArrayList<>();
    /**
     * Taken from Global when the fragment object is constructed; its session id is read again on
     * every request.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private String sessionId;
    private String host;
    /**
     * The same list object is held by participantAdapter and is put into intents as a
     * Serializable, so it must stay an ArrayList.
     */
    private List<ContactsInfo> participants;
    private ContactsGridAdapter participantAdapter;
    /**
     * 已经选择到联系人
     */
    private List<ContactsInfo> selectedPeople;
    private String conferenceNo;
    private View rootView;
    private String theme;
    private TextWatcher themeWatcher;

    /**
     * Set just before the call screen starts; onResume then clears the form and sets it back to
     * false.
     */
    private boolean needsReset = false;


    /**
     * Creates a new list holding only the creator entry and a new adapter over it. Because
     * onCreateView calls this every time the view is created, any participants chosen earlier are
     * dropped.
     */
    private void initData() {
        sessionId = loginUser.getSessionId();
        participants = new ArrayList<>();
        ContactsInfo creatorInfo = new ContactsInfo(true);
        participants.add(creatorInfo);
        /*更新数据*/
        participantAdapter = new ContactsGridAdapter(getActivity(), participants, "video");

    }

    /**
     * Asks for a password with the current session id; the field changes only when respCode equals
     * "000", and otherwise keeps its previous value. It runs from initListeners and again on every
     * onResume.
     */
    private void fetchPassword() {
        FetchPasswordTask task = new FetchPasswordTask(new HttpCallback() {

            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getRespCode().equals("000")) {
                    password = response.getPassword();
                }
            }
        }, getActivity(), true);

        task.execute(loginUser.getSessionId());

    }
    private RecreateReceiver receiver;
    /**
     * One receiver covers both actions; onDestroyView unregisters it, so each view creation pairs
     * with exactly one registration.
     */
    private void registerReceiver3() {
        receiver = new RecreateReceiver();
        IntentFilter filter = new IntentFilter("addparticipants_action");

        filter.addAction("recreate_in_history_list_action");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }
    /**
     * Only the history action is handled; a broadcast with any other action, including the
     * add-participants one, does nothing here.
     */
    class RecreateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("recreate_in_history_list_action".equals(action)){
                String type = intent.getStringExtra("histroy_type");
                // The same action may carry other meeting types, so only video history items
                // rebuild this form.
                if ("video".equals(type)){
                    HistoryItem historyItem = (HistoryItem) intent.getSerializableExtra("historyItem");

                    // Attendees with no match in the directory are skipped by addAttendee. The
                    // creator entry is added after the loop so that it stays last in the grid.
                    participants.clear();
                    List<Attendee> attendees = historyItem.getAttendeesInfo();
                    for (Attendee attendee : attendees) {
                        addAttendee(attendee);
                    }
                    ContactsInfo creatorInfo = new ContactsInfo(true);
                    participants.add(creatorInfo);
                    participantAdapter.notifyDataSetChanged();

                    // setText also fires the TextWatcher, which updates the theme field before the
                    // button state is checked again.
                    etInputVideoTheme.setText(historyItem.getTitle());
                    updateCreateButton();
                }
            }
        }
    }
    /**
     * Asks for confirmation before removing the grid item at position. On confirm, invited
     * contacts with the same phone as that item are removed first, then the item itself, and the
     * create button is hidden when nothing is left.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.meeting_dialog_tip);
        builder.setMessage(R.string.pstyivipsnyd_dialog_meesage);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();

            }
        });

        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                //更新数据
                if (invitedContacts != null && participants != null){
                    // The loop runs over a copy so that removing from invitedContacts during
                    // iteration does not throw ConcurrentModificationException.
                    List<ContactsInfo> infoList = new ArrayList<>();
                    infoList.addAll(invitedContacts);

                    for (ContactsInfo contactsInfo : infoList){
                        if (contactsInfo.getContactsPhone().equals(participants.get(position).getContactsPhone())){
                            invitedContacts.remove(contactsInfo);
                        }
                    }
                }
                participants.remove(position);

                if (invitedContacts.size() != 0){
                    participants.size();
                    invitedContacts.size();
                }

                participantAdapter.notifyDataSetChanged();

                // Hides the button only when the list becomes empty; onResume puts the creator
                // entry back later.
                if (participants.size() == 0){
                    btCreateAndScreenshot.setVisibility(View.GONE);
                }

                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Parses the cached directory JSON on every call and adds a ContactsInfo for the first entry
     * whose user id equals the attendee's. For example, with three attendees of whom two are in
     * the directory, only two entries are added.
     */
    public void addAttendee(Attendee atd) {
        String contactsList = CloudPrefs.getCorphbList(getActivity());

        Gson gson = new Gson();
        corphbInfos = gson.fromJson(contactsList, new TypeToken<List<CorphbInfo>>() {
        }.getType());
        for (CorphbInfo c : corphbInfos) {
            if (atd.getUserId().equals(c.getUserId())) {// 在通讯录中
                LogUtil.logInfo("bbb", "name:" + atd.getUserId() + "   picture:" + c.getUserId());
                ContactsInfo info = new ContactsInfo(c.getUserId(), c.getUserName(), c.getBindingPhone(), c.getMobilePhone(), c.getUserPic(), c.getUserType());
                participants.add(info);
                break;
            }
        }
    }
    /**
     * Sends session id, theme, password and host with the fixed values "0", "", "". A "000"
     * response with a non-null conference number opens WebRTCVideoActivity as the host of a group
     * call.
     */
    public void createMeeting(String theme, String password, final String host) {

        CreateMeetingTask task =
                new CreateMeetingTask(new HttpCallback() {

                    @Override
                    public void onStart() {

                        LogUtil.logDebug(getClass().getSimpleName(), "发起会议失败");
                    }


                    @Override
                    public void onSuccess(BaseResponse response) {
                        if ("000".equals(
                                response.getRespCode())) {
                            conferenceNo = response.getConferenceNo();

                                if (conferenceNo != null) {

                                    Intent intent = new Intent(getActivity(), WebRTCVideoActivity.class);
                                    intent.putExtra("videoConferenceNo", conferenceNo);
                                    intent.putExtra("videoPassword", password);
                                    intent.putExtra("isHoldVideoConference", true);
                                    intent.putExtra("videoTitle", theme);

                                    // The list is sent as it stands, including the creator entry
                                    // at the end.
                                    intent.putExtra("contactsInfos",(Serializable) participants);
                                    intent.putExtra("isOne2One",false);

                                    //群呼完成后重置页面
                                    needsReset = true;
                                    startActivity(intent);
                                }
                        }
                    }
                }, getActivity());
        task.execute(loginUser.getSessionId(), theme, password, host, "0", "", "");
    }

    /**
     * The watcher keeps the theme field in step with the input and re-checks the button. host is
     * read once here from the login user's directory name. Grid delete clicks open the confirm
     * dialog, and photo clicks open the picker with request code 104.
     */
    public void initListeners() {
        fetchPassword();

        if (themeWatcher != null) {
            etInputVideoTheme.removeTextChangedListener(themeWatcher);
        }
        etInputVideoTheme.addTextChangedListener(themeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                theme = etInputVideoTheme.getText().toString();
                updateCreateButton();
                // The text is not cut. Typing the 11th character gives length 11 and a toast, and
                // every further change while the length is over 10 shows it again.
                if (s.length()>10){
                    Toast.makeText(getActivity(), "会议主题请勿超过10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置主持人账号
        etInputVideoHost.setText(loginUser.getCorphbInfo().getUserName());
        host = etInputVideoHost.getText().toString();

        participantAdapter.setOnDeleteListener(new ContactsGridAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        });
        participantAdapter.setOnPhotoClickListener(new ContactsGridAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // 跳转到MeetingAttendActivity
                Intent intent = new Intent(getActivity(), MeetingAttendActivity.class);
                intent.putExtra("meetType","video");
                intent.putExtra("contactparticipantsCount",(Serializable) participants);
                // The request code must match the 104 checked in onActivityResult.
                startActivityForResult(intent, 104);
            }
        });
    }

    /**
     * 初始化界面组件
     */
    public void bindViews() {
        // Finds the views under rootView, so rootView must be inflated and initData must already
        // have created the adapter.
        etInputVideoTheme = ((EditText) rootView.findViewById(R.id.et_input_video_theme));

        btCreateAndScreenshot = ((Button) rootView.findViewById(R.id.bt_create_and_screenshot));

        etInputVideoHost = ((TextView) rootView.findViewById(R.id.et_input_video_host));

        ibHistory = ((ImageView) rootView.findViewById(R.id.ib_history));

        gvParticipants = ((MyGridView) rootView.findViewById(R.id.gv_participants));
        gvParticipants.setAdapter(participantAdapter);
        ibHistory.setOnClickListener(this);
        btCreateAndScreenshot.setOnClickListener(this);

    }

    /**
     * The button can be clicked only when the trimmed theme and host are non-empty and the list
     * has at least one entry; the creator entry counts. For example, a theme of "  " trims to
     * empty and leaves the button disabled.
     */
    public void updateCreateButton() {

        if (TextUtils.isEmpty(etInputVideoTheme.getText().toString().trim())
                || TextUtils.isEmpty(etInputVideoHost.getText().toString().trim())
                ||  participants.size() < 1) {
            btCreateAndScreenshot.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
            btCreateAndScreenshot.setClickable(false);
        } else {
            btCreateAndScreenshot.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_blue));
            btCreateAndScreenshot.setClickable(true);
        }
    }
    /**
     * For request 104 with a non-null selection, the list is rebuilt as invited contacts plus the
     * selection, followed by the creator entry. Re-setting the adapter redraws the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收与会人员

        if (requestCode == 104){
            if (data != null) {
                selectedPeople = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
                if (selectedPeople != null) {
                    participants.clear();
                    if (invitedContacts != null){
                        participants.addAll(invitedContacts);
                    }
                    participants.addAll(selectedPeople);
                } else {

                    return;
                }
                ContactsInfo creatorInfo = new ContactsInfo(true);
                participants.add(creatorInfo);
                updateCreateButton();

                gvParticipants.setAdapter(participantAdapter);


            }
        }
    }
    /**
     * The create branch uses the cached theme, password and host fields, not the current view
     * text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_history:
                Intent i = new Intent(getActivity(),MeetingHistoryActivity.class);
                i.putExtra("meetingType","video");
                startActivity(i);
                break;

            case R.id.bt_create_and_screenshot:
                createMeeting(theme, password, host);
                break;
            default:
                break;
        }

    }

    /**
     * rootView is inflated only on the first call and reused afterwards, while the data, listeners
     * and receiver are set up again on every call. ButterKnife.bind then binds the annotated
     * fields to the same views that bindViews found.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_meeting, container, false);
        }
        initData();
        bindViews();
        initListeners();
        registerReceiver3();

        ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Unregistering here stops history broadcasts from reaching a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        ButterKnife.bind(this, rootView).unbind();
    }

    /**
     * The password is refreshed every time the fragment resumes. The creator entry is put back if
     * deletions emptied the list, and after a started call the theme and participants are cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchPassword();
        if(participants.size()<=0){
            ContactsInfo creatorInfo = new ContactsInfo(true);
            participants.add(creatorInfo);
            btCreateAndScreenshot.setVisibility(View.VISIBLE);
        }
        //群呼成功后再次回到本项目需要页面清空
        if (needsReset){
            participants.clear();
            etInputVideoTheme.setText("");
            ContactsInfo creatorInfo = new ContactsInfo(true);
            participants.add(creatorInfo);
            gvParticipants.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
            needsReset = false;
        }

    }
}
