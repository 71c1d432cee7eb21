/*
 * Lists voice messages with the caller, the date, and a play or stop icon. One adapter-wide
 * playing flag decides the icon for every row together, not for a single message. Rows are reused
 * through a holder, and all fields are rebound on each call.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.MessageList;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class LeaveWordAdapter extends BaseAdapter {
    private Context context;
    private List<MessageList> messages;
    private boolean playing;

    /**
     * Only stores the flag. The caller must call notifyDataSetChanged for the icons to switch.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public LeaveWordAdapter(Context context, List<MessageList> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveWordViewHolder holder = null;
        MessageList messageList = messages.get(position);
        if(convertView == null) {
            holder = new LeaveWordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_leaveword_layout, null);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_leaveword_phone);
            holder.callerText = (TextView) convertView.findViewById(R.id.tv_leaveword_caller);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_leaveword_time);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_leaceword_play);
            convertView.setTag(holder);
        } else {
            holder = (LeaveWordViewHolder) convertView.getTag();
        }
        holder.phoneText.setText(messageList.getCaller());
        holder.callerText.setText(messageList.getCaller());
        // The first 10 characters are the date part of a yyyy-MM-dd... timestamp. A shorter string
        // throws StringIndexOutOfBoundsException.
        String time = messageList.getAddTime().substring(0, 10);
        holder.timeText.setText(time);
        // When playing is true, every visible row shows the stop icon at once.
        if(playing) {
            holder.playIcon.setImageResource(R.drawable.me_convesation_voice_stop);
        } else {
            holder.playIcon.setImageResource(R.drawable.me_convesation_voice_star);
        }
        return convertView;
    }

    /**
     * Caches a row's text and icon views.
     */
    class LeaveWordViewHolder {
        TextView callerText;
        TextView phoneText;
        TextView timeText;
        ImageView playIcon;
    }
}
