package com.talromex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    private List<ChatListUserInfo> chats;
    private Context context;
    private BadgeView badgeView;

    public ChatListAdapter(Context context, List<ChatListUserInfo> chats) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatListUserInfo user = chats.get(position);
        ChatListHolder holder;
        if (convertView == null) {
            holder = new ChatListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_list_layout, null);
            holder.picture = (TextView) convertView.findViewById(R.id.tv_chat_picture);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_chat_uername);
            holder.lastTime = (TextView) convertView.findViewById(R.id.tv_chat_lasttime);
            holder.lastWord = (TextView) convertView.findViewById(R.id.tv_chat_lastword);
            holder.badge = (TextView) convertView.findViewById(R.id.tv_chat_badgeview);
            convertView.setTag(holder);
        } else {
            holder = (ChatListHolder) convertView.getTag();
        }

        badgeView = new BadgeView(context);
        badgeView.setTargetView(holder.badge);
        badgeView.setBadgeGravity(Gravity.CENTER);

        if (!"".equals(user.getNoread())) {
            int noread = Integer.parseInt(user.getNoread());
            badgeView.setBadgeCount(noread);
        }


        if (!"".equals(user.getUserName())) {
            holder.picture.setText(user.getUserName().substring(0, 1));
            holder.userName.setText(user.getUserName());
        }

        if (!"".equals(user.getLastTime())) {
            holder.lastTime.setText(user.getLastTime());
        }
        if (!"".equals(user.lastWord)) {
            holder.lastWord.setText(user.getLastWord());
        }
        return convertView;
    }

    private class ChatListHolder {
        private TextView picture;
        private TextView userName;
        private TextView lastTime;
        private TextView lastWord;
        private TextView badge;
    }
}
