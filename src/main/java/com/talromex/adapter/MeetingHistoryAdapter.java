/*
 * Lists the attendees of a past meeting, showing name, phone, join time and minutes attended. Rows
 * are reused through a holder, and all four fields are rebound on every call.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.AttendeeHistoryInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class MeetingHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<AttendeeHistoryInfo> attendees;

    /**
     * The list is kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    public MeetingHistoryAdapter(Context context, List<AttendeeHistoryInfo> attendeeHistoryInfos) {
        this.context = context;
        this.attendees = attendeeHistoryInfos;
    }

    @Override
    public int getCount() {
        return attendees.size();
    }

    @Override
    public Object getItem(int position) {
        return attendees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingViewHolder holder;
        if (convertView == null) {
            holder = new MeetingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.meetinghistory_details_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.convokeName);
            holder.phoneText = (TextView) convertView.findViewById(R.id.convokePhone);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.startData);
            holder.durationText = (TextView) convertView.findViewById(R.id.meet_time);
            convertView.setTag(holder);
        } else {
            holder = (MeetingViewHolder) convertView.getTag();
        }
        AttendeeHistoryInfo info = attendees.get(position);
        holder.nameText.setText(info.getName());
        holder.phoneText.setText(info.getPhone());
        // Characters 11 through 18 are the HH:mm:ss part of an in-time shaped yyyy-MM-dd HH:mm:ss.
        // A string shorter than 19 characters throws StringIndexOutOfBoundsException.
        holder.startTimeText.setText(info.getInTime().subSequence(11, 19));
        // The value is concatenated with the literal "min" rather than a string resource, so 5
        // displays as "5min" in every locale.
        holder.durationText.setText(info.getTime() + "min");
        return convertView;
    }

    /**
     * Caches the four text views of an attendee row.
     */
    class MeetingViewHolder {
        TextView startTimeText;
        TextView phoneText;
        TextView nameText;
        TextView durationText;
    }
}
