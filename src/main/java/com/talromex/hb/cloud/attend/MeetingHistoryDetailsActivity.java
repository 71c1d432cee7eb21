/*
 * Shows the details of one finished meeting, looked up by the "conferenceNo" Intent extra, and
 * lets the user restart it. onCreate binds the views and sets the restart button's visibility from
 * Intent extras. It then runs MeetingDetailTask with the session id and conference number, and a
 * success response fills the text fields and the attendee list. The restart button rebuilds a
 * HistoryItem from the shown texts and the attendee history. It broadcasts that item locally with
 * the action "recreate_inhistory_detial_action", which MeetingHistoryActivity also listens for to
 * close itself, and then finishes.
 */
package com.talromex.hb.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talromex.adapter.MeetingHistoryAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.task.MeetingDetailTask;
import com.talromex.entity.Attendee;
import com.talromex.entity.AttendeeHistoryInfo;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.HistoryItem;
import com.talromex.global.Global;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MeetingHistoryDetailsActivity extends BasicActivity implements
        View.OnClickListener {

    private ImageView backImage;
    private TextView conferenceNoText;
    private TextView convokePhoneText;
    private TextView attendCountText;
    private TextView meetTimeText;
    private TextView meetWayText;
    private ListView attendeeList;
    private TextView startDateText;
    private TextView endDateText;
    private TextView convokeNameText;
    private TextView titleText;
    private TextView rejoinButton;

    private String conferenceNo;

    private MeetingHistoryAdapter attendeeAdapter;

    /**
     * Set only by a successful detail response; the restart button reads it to build the attendee
     * list.
     */
    private List<AttendeeHistoryInfo> attendeesHistory;

    private HistoryItem historyItem;

    /**
     * These four values are compared with the response's direction in loadDetail, each choosing
     * one meeting-way string.
     */
    private int directionNormal = 0;
    private int normalType = 1;
    private int videoCallType = 2;
    private int mixedType = 3;

    private boolean isOnMeeting = false;
    private String meetingType;

    private String logTag = "MeetingHistoryDetail";

    @Override
    protected int getLayoutId() {
        return R.layout.meetinghistory_details;
    }

    private void configureButtons() {
        // The meeting type check runs last and overrides the isOnMeeting result: "audio" always
        // shows the button, "video" always hides it, and only other types keep the isOnMeeting
        // choice.
        isOnMeeting = getIntent().getBooleanExtra("isOnMeeting", false);
        meetingType = getIntent().getStringExtra("meetingType");
        LogUtil.logInfo(logTag, "isOnMeeting" + isOnMeeting);
        if (isOnMeeting) {
            rejoinButton.setVisibility(View.GONE);
        } else {
            rejoinButton.setVisibility(View.VISIBLE);
        }
        if (meetingType.equals("audio")) {
            rejoinButton.setVisibility(View.VISIBLE);
        } else if (meetingType.equals("video")) {
            rejoinButton.setVisibility(View.GONE);
        }

    }

    private void loadDetail(String conferenceNo) {
        // The task receives the session id and then the conference number through execute below.
        MeetingDetailTask task = new MeetingDetailTask(
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        Toast.makeText(MeetingHistoryDetailsActivity.this,
                                "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseResponse resp) {
                        LogUtil.logInfo(logTag, "网络请求+请求码" + resp.getRespCode());
                        // The views are filled only for response code "000"; any other code is
                        // just logged and the layout stays as it was.
                        if ("000".equals(resp.getRespCode())) {
                            titleText.setText(resp.getTitle());
                            conferenceNoText.setText(conferenceNo);
                            convokeNameText.setText(resp.getCallerName());
                            convokePhoneText.setText(resp.getCallerPhone());
                            attendCountText.setText(resp.getUserCount() + "人");
                            meetTimeText.setText(resp.getTime() + "min");
                            startDateText.setText(resp.getStartTime());
                            endDateText.setText(resp.getEndTime());
                            // The four values differ, so at most one branch sets the text; an
                            // unknown direction leaves the layout's default text.
                            if (directionNormal == resp.getDirection())
                                meetWayText.setText(R.string.meet_way_huruhuchu);
                            if (normalType == resp.getDirection())
                                meetWayText.setText(R.string.meet_way_huru);
                            if (videoCallType == resp.getDirection())
                                meetWayText.setText(R.string.meet_way_waihu);
                            if (mixedType == resp.getDirection())
                                meetWayText.setText(R.string.meet_way_video);

                            attendeesHistory = resp.getAttendeesHistoryList();
                            // A null history still gives the ListView an adapter, backed by an
                            // empty list.
                            if (attendeesHistory == null) {
                                attendeeAdapter = new MeetingHistoryAdapter(
                                        MeetingHistoryDetailsActivity.this,
                                        new ArrayList<AttendeeHistoryInfo>());
                            } else {
                                attendeeAdapter = new MeetingHistoryAdapter(
                                        MeetingHistoryDetailsActivity.this,
                                        attendeesHistory);
                            }
                            attendeeList.setAdapter(attendeeAdapter);
                        }
                    }
                }, this);
        task.execute(Global.getGlobal().getLoginUser().getSessionId(),
                conferenceNo);
    }

    public void init() {
        // Must run before configureButtons, which changes rejoinButton's visibility.
        titleText = (TextView) findViewById(R.id.meet_title);
        conferenceNoText = (TextView) findViewById(R.id.conferenceNo);
        convokeNameText = (TextView) findViewById(R.id.convokeName);
        convokePhoneText = (TextView) findViewById(R.id.convokePhone);
        attendCountText = (TextView) findViewById(R.id.attendCount);
        meetTimeText = (TextView) findViewById(R.id.meet_time);
        meetWayText = (TextView) findViewById(R.id.meet_way);
        startDateText = (TextView) findViewById(R.id.startData);
        endDateText = (TextView) findViewById(R.id.endData);
        rejoinButton = (TextView) findViewById(R.id.button1);

        backImage = (ImageView) findViewById(R.id.image_back);

        attendeeList = (ListView) findViewById(R.id.lv_joinmeet);

        rejoinButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button1:
                // The restart data comes from the text views, so it matches what loadDetail
                // displayed.
                historyItem = new HistoryItem();
                historyItem.setConvokeName(convokeNameText.getText().toString()
                        .trim());
                historyItem.setConvokePhone(convokePhoneText.getText()
                        .toString().trim());
                historyItem.setTitle(titleText.getText().toString().trim());

                List<Attendee> attendees = new ArrayList<Attendee>();
                if (attendeesHistory != null) {
                    for (AttendeeHistoryInfo item : attendeesHistory) {
                        Attendee attendee = new Attendee(item.getName(),
                                item.getPhone());
                        attendees.add(attendee);
                    }
                }
                historyItem.setAttendeesInfo(attendees);

                // MeetingHistoryActivity's HistoryReceiver finishes on this same action, so the
                // list screen closes along with this one.
                Intent intent = new Intent(this, MeetingFragment.MeetingActionReceiver.class);
                intent.setAction("recreate_inhistory_detial_action");
                Bundle bundle = new Bundle();
                bundle.putSerializable("historyItem", historyItem);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        configureButtons();

        // Read after the buttons are set up, logged, then used for the detail request.
        conferenceNo = getIntent().getStringExtra("conferenceNo");
        LogUtil.logDebug(logTag, conferenceNo);
        loadDetail(conferenceNo);
    }

}
