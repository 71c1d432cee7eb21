/*
 * Binds a list of HistoryItem records to meeting-history rows, inflating each row once and reusing
 * it through a MeetingHistoryHolder kept in the view tag. Rows after the first get their download
 * button visibility from mediaType and the conference type alone. The first row asks the server
 * for the conference status and sets its enter and download buttons when the answer arrives. Taps
 * go outward: enter opens ChatAudioActivity with the conference number, and download reports the
 * row position to the RecreateListener. Binding the last row of a full page of 30 asks the
 * OnLoadMoreListener for more, unless setNoMore(true) was called.
 */
package com.talromex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.HistoryItem;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.ChatAudioActivity;
import com.talromex.hb.cloud.attend.MeetingHistoryActivity;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.MeetingService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * @Description: 会议历史列表
 */
public class MeetingHistoryAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Sets the download button's starting visibility on every bind; the mediaType and status
     * checks further down may then override it.
     */
    private boolean hideButton;
    private List<HistoryItem> items;
    /**
     * Called from getView when the last row of a full page is bound; when it is null, no further
     * pages are requested.
     */
    OnLoadMoreListener loadMoreListener;
    private RecreateListener recreateListener;
    private String userType;
    /**
     * Compared with "video" and "audio" while binding, so it must not be null; any other value
     * leaves the visibility chosen from hideButton.
     */
    private String mediaType;
    /**
     * Read when row 0 is bound to build the status request, so it has to be set before the list is
     * first shown.
     */
    private MeetingHistoryActivity meetingHistoryActivity;
    /**
     * When true, the load-more check at the end of getView is skipped entirely.
     */
    boolean noMore;

    class MeetingHistoryHolder {
        TextView conferenceNoText;
        TextView downloadButton;
        TextView startDateText;
        TextView endDateText;
        TextView convokeNameText;
        TextView convokePhoneText;
        TextView attendCountText;
        TextView enterMeetingButton;
    }

    public MeetingHistoryAdapter2(Context context, List<HistoryItem> items, boolean hideButton, String userType, String mediaType) {
        this.context = context;
        this.hideButton = hideButton;
        this.items = items;
        this.userType = userType;
        this.mediaType = mediaType;
    }

    public void setMeetingHistoryActivity(MeetingHistoryActivity meetingHistoryActivity) {
        this.meetingHistoryActivity = meetingHistoryActivity;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Only swaps the list reference; the view shows the new rows only after the caller invokes
     * notifyDataSetChanged.
     */
    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingHistoryHolder holder;
        // Read before the view branch so the click listeners below can capture this row's item as
        // a final local.
        final HistoryItem item = this.items.get(position);
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached in the tag; otherwise the cached holder is reused, and every field
        // below must be rewritten.
        if (convertView == null) {
            holder = new MeetingHistoryHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.meetinghistory_item, null);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.button1);
            holder.conferenceNoText = (TextView) convertView.findViewById(R.id.conferenceNo);
            holder.startDateText = (TextView) convertView.findViewById(R.id.startData);
            holder.endDateText = (TextView) convertView.findViewById(R.id.endData);
            holder.convokeNameText = (TextView) convertView.findViewById(R.id.convokeName);
            holder.convokePhoneText = (TextView) convertView.findViewById(R.id.convokePhone);
            holder.attendCountText = (TextView) convertView.findViewById(R.id.attendCount);
            holder.enterMeetingButton = (TextView) convertView.findViewById(R.id.enter_meeting);
            convertView.setTag(holder);
        } else {
            holder = (MeetingHistoryHolder) convertView.getTag();
        }
        if (hideButton) {
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
        }
        holder.conferenceNoText.setText(item.getTitle());
        holder.startDateText.setText(item.getStartDate());
        holder.enterMeetingButton.setTag(item);
        // A new listener is set on each bind, so a recycled row never opens the conference of the
        // item it showed before.
        holder.enterMeetingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatAudioActivity.class);
                intent.putExtra("conferenceNo", item.getConferenceNo());
                context.startActivity(intent);
            }
        });
        holder.endDateText.setText(item.getEndDate());
        holder.convokeNameText.setText(item.getConvokeName());
        holder.convokePhoneText.setText(item.getConvokePhone());
        // The count is shown with the suffix 人 appended.
        holder.attendCountText.setText(item.getAttendeeCount() + "人");
        final int conferenceType = item.getConferenceType();
        // Only the first row asks the server for the live conference status; the callbacks run
        // later and write to the holder captured as finalHolder.
        if (position == 0) {
            final MeetingHistoryHolder finalHolder = holder;
            RequestBody body = null;
            MeetingService taskService = RetrofitClient.getInstance().createService(MeetingService.class);
            // If the request JSON cannot be built, the stack trace is printed and body stays null,
            // yet it is still passed to getConferenceStatus.
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        PampRequests.getConferenceStatus(Global.getGlobal().getLoginUser().getSessionId(), item.getConferenceNo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            taskService.getConferenceStatus(body).compose(meetingHistoryActivity.bindToLifecycle())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new Consumer<MeetingStatus>() {
                        @Override
                        public void accept(MeetingStatus meetingStatus) {
                            // Only respCode "000" counts as success; any other code shows respDesc
                            // as a toast and leaves the buttons as set above.
                            if (meetingStatus.getRespCode().equals("000")) {
                                String conferenceStatus = meetingStatus.getConferenceStatus();
                                // Status "1" shows the enter button, hides download and records
                                // this conference number in Global. Status "2" hides enter and
                                // applies the same mediaType and conference type rules as the
                                // other rows. Any other status changes nothing.
                                if (conferenceStatus.equals("1")) {
                                    if (finalHolder.enterMeetingButton.getTag() == item) {
                                        finalHolder.enterMeetingButton.setVisibility(View.VISIBLE);
                                        finalHolder.downloadButton.setVisibility(View.GONE);
                                    }
                                    Global.getGlobal().setConferenceNo(item.getConferenceNo());
                                } else if (conferenceStatus.equals("2") && finalHolder.enterMeetingButton.getTag() == item) {
                                    finalHolder.enterMeetingButton.setVisibility(View.GONE);
                                    if (mediaType.equals("video")) {
                                        finalHolder.downloadButton.setVisibility(View.GONE);
                                    } else if (mediaType.equals("audio")) {
                                        if (conferenceType == 4) {
                                            finalHolder.downloadButton.setVisibility(View.GONE);
                                        } else {
                                            finalHolder.downloadButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showMessage(context, meetingStatus.getRespDesc());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A ResponseThrowable carries its own message field, which is shown in
                            // place of getMessage.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtil.showMessage(context, ((ResponseThrowable) throwable).message);
                            } else {
                                ToastUtil.showMessage(context, throwable.getMessage());
                            }
                        }
                    });

        } else {
            // Video rows never show download; audio rows show it unless conferenceType is 4.
            if (mediaType.equals("video")) {
                holder.downloadButton.setVisibility(View.GONE);
            } else if (mediaType.equals("audio")) {
                if (conferenceType == 4) {
                    holder.downloadButton.setVisibility(View.GONE);
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                }
            }
            // Rows other than the first never offer entering a meeting.
            holder.enterMeetingButton.setVisibility(View.GONE);
        }
        // Reports the bound position, not the item, so the listener must look the item up in the
        // same list.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MeetingHistoryAdapter2.this.recreateListener != null) {
                    MeetingHistoryAdapter2.this.recreateListener.onRecreateMeeting(position);
                }
            }
        });

        // 加载更多监听调用
        if (!noMore && position == this.getCount() - 1) {
            // 只有位于需要加载的那一屏时才去调用加载更多
            if (loadMoreListener != null && (position + 1) % 30 == 0) {
                // With 30 items the last position is 29, and (29 + 1) % 30 is 0, so the next page
                // is requested. With 45 items the last position is 44, giving 45 % 30 = 15, so a
                // short final page stops further requests.
                loadMoreListener.onLoadMore();
            }
        }
        return convertView;
    }

    public void setOnRecreateMeetingListener(RecreateListener recreateListener) {
        this.recreateListener = recreateListener;
    }

    public void setOnRefreshLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Receives the position of the row whose download button was tapped.
     */
    public interface RecreateListener {
        void onRecreateMeeting(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
