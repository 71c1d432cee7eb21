/*
 * Lists the members of a chat group, one row each, showing the name, its first character as a text
 * avatar and a host marker. Rows are built fresh on every getView call rather than taken from
 * recycled views.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.chatMessageInfo.ChatGroupUserInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ChatUserListAdapter extends BaseAdapter {
    private List<ChatGroupUserInfo> users;
    private Context context;
    private String groupId;
    /**
     * The group id is stored with the member list; the list is used by reference and must not be
     * null.
     */
    public ChatUserListAdapter(Context context, List<ChatGroupUserInfo> users,String groupId) {
        this.context = context;
        this.users = users;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so no state from a recycled view is involved.
        ChatGroupUserInfo user = users.get(position);
        ChatUserHolder holder;
        holder = new ChatUserHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_userlist_layout, null);
        holder.userName = (TextView) convertView.findViewById(R.id.tv_chat_user_uername);
        holder.picture = (TextView) convertView.findViewById(R.id.tv_chat_user_picture);
        holder.host = (TextView) convertView.findViewById(R.id.tv_chat_user_host);

        holder.userName.setText((user.getUserName()));
        // The avatar text is the first character of the name, so the name must be non-null and
        // non-empty.
        holder.picture.setText(user.getUserName().substring(0, 1));

        // Host members get the visible host label and red name text; other members keep the layout
        // defaults.
        if(user.isHost()==true){
            holder.host.setVisibility(View.VISIBLE);
            holder.userName.setTextColor(context.getResources().getColor(R.color.red));
        }
        return convertView;
    }
    class ChatUserHolder{
        TextView userName;
        TextView picture;
        TextView host;
    }

}
