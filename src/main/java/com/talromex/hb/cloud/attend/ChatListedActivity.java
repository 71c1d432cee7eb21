/*
 * Shows the logged-in user's chat list, with one-to-one chats and groups together, by sending
 * getAllTalk and getAllGroup requests through WebSocketMessenger. mHandler handles messages by
 * code. Code 0 parses person entries and code 1 parses group entries, and each appends to the
 * shared chatList, re-sorts it and rebuilds the ListView adapter. Code 2 clears the list and
 * requests it again, codes 4 and 5 mark the connection as lost, and code 6 shows a dialog that the
 * user was removed from a group. The activity registers itself as WebSocketMessenger's event,
 * message and status listener in init.
 */
package com.talromex.hb.cloud.attend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talromex.adapter.ChatListAdapter;
import com.talromex.listener.ChatMessageListener;
import com.talromex.listener.ChatEventListener;
import com.talromex.listener.ChatStatusListener;
import com.talromex.base.BasicActivity;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.chatMessageInfo.ChatAllGroupInfo;
import com.talromex.entity.chatMessageInfo.ChatAllTalkInfo;
import com.talromex.entity.chatMessageInfo.ChatMessageInfo;
import com.talromex.global.Global;
import com.talromex.http.WebSocketMessenger;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天列表
 *
 */
@Deprecated
@SuppressWarnings({"unchecked", "unused"})
public class ChatListedActivity extends BasicActivity implements ChatEventListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener, ChatStatusListener, ChatMessageListener
{

    @BindView(R.id.iv_chatlist_back)
    ImageView ivChatlistBack;
    @BindView(R.id.rl_chatlist_title)
    RelativeLayout rlChatlistTitle;
    @BindView(R.id.lv_chatlist)
    ListView lvChatlist;
    @BindView(R.id.tv_chat_list_add)
    TextView tvChatListAdd;
    private PopupMenu popupMenu;
    // Collects person and group entries across both replies. Only code 2 clears it, so a repeated
    // reply without a reload appends the same entries again.
    private List<ChatListUserInfo> chatList = new ArrayList<>();
    private ChatListAdapter chatListAdapter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private List<ChatAllGroupInfo> groupList;
    private List<ChatAllTalkInfo> personList;
    // Starts true and is only ever set to false, by codes 4 and 5, so once the connection is lost
    // loadChatList just shows a toast for the rest of this activity's life.
    private boolean connected = true;
    private ChatListUserInfo chatItem;
    private String currentGroupName;


    public void init() {
        //控件初始化
        tvChatListAdd.setOnClickListener(this);
        ivChatlistBack.setOnClickListener(this);
        // The listeners are set before loadChatList sends its requests, so this activity is
        // already registered when the requests go out.
        WebSocketMessenger.setEventListener(this);
        WebSocketMessenger.setMessageListener(this);
        WebSocketMessenger.setStatusListener(this);
        loadChatList();
        lvChatlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatListedActivity.this, ChatMessageActivity.class);
                // position indexes chatList directly, which lines up because the adapter is built
                // on that same sorted list; person rows pass their user id in the same constructor
                // slot that groups use for the group id, so getGroupId returns the right id for
                // both.
                intent.putExtra("UserName", chatList.get(position).getUserName());
                intent.putExtra("UserId", chatList.get(position).getGroupId());
                intent.putExtra("UserType", chatList.get(position).getChatType());
                startActivity(intent);
                // Finishing after the start means Back from the message screen does not return to
                // this list.
                ChatListedActivity.this.finish();
            }
        });

    }

    public void loadChatList() {
        if (connected) {
            // Two separate requests go out, one per entry kind, and their replies fill chatList
            // independently through codes 0 and 1.
            WebSocketMessenger.sendUserEvent("getAllTalk", loginUser.getCorphbInfo().getUserId());
            WebSocketMessenger.sendUserAction("getAllGroup", loginUser.getCorphbInfo().getUserId());
        } else {
            Toast.makeText(this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //弹出菜单
            case R.id.tv_chat_list_add:
                //实例化PopupMenu
                popupMenu = new PopupMenu(this, v);
                //将Popup Menu的菜单项加载到view中
                popupMenu.getMenuInflater().inflate(R.menu.item_chat_popupmenu, popupMenu.getMenu());
                //绑定菜单项的点击事件
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;
            //返回键
            case R.id.iv_chatlist_back:
                ChatListedActivity.this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_listed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        WebSocketMessenger.setEventListener(null);
        WebSocketMessenger.setMessageListener(null);
        WebSocketMessenger.setStatusListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        }
        return false;
    }

    // A Handler built without a Looper uses the creating thread's looper, which is the main thread
    // here because the field is set up during activity construction, so handleMessage may update
    // views directly.
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    final String responsePeopleJson = (String) msg.obj;
                    Gson gsonPeople = new Gson();
                    ChatMessageInfo chatMessageInfo = gsonPeople.fromJson(responsePeopleJson, ChatMessageInfo.class);
                    personList = chatMessageInfo.personList;
                    for (final ChatAllTalkInfo chatAllTalkInfo : personList) {
                        String stringTime = null;
                        if (chatAllTalkInfo.getTime() != null) {
                            // Keeps the time from the first space to the end, with the space
                            // included; for example "x 12:30" becomes " 12:30", which is the short
                            // string shown in the list.
                            int index = chatAllTalkInfo.getTime().indexOf(" ");
                            stringTime = chatAllTalkInfo.getTime().substring(index, chatAllTalkInfo.getTime().length());
                        }

                        // Type "1" marks a person row, and the unshortened time is passed
                        // alongside the display string.
                        chatItem = new ChatListUserInfo(chatAllTalkInfo.getUserName(), stringTime, chatAllTalkInfo.getLastMsg(), chatAllTalkInfo.getNoread(), chatAllTalkInfo.getUserId(), "1", chatAllTalkInfo.getTime());
                        chatList.add(chatItem);
                    }
                    // The list is sorted by ChatListUserInfo's natural order and the adapter is
                    // rebuilt each time, so whichever reply arrives second shows both kinds
                    // merged.
                    Collections.sort(chatList);
                    chatListAdapter = new ChatListAdapter(ChatListedActivity.this, chatList);
                    lvChatlist.setAdapter(chatListAdapter);
                    chatListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    String responseGroupJson = (String) msg.obj;
                    Gson gsonGroup = new Gson();
                    ChatMessageInfo chatMessageInfoFroup = gsonGroup.fromJson(responseGroupJson, ChatMessageInfo.class);
                    groupList = chatMessageInfoFroup.groupList;
                    for (final ChatAllGroupInfo chatAllGroupInfo : groupList) {
                        String stringTime = null;
                        if (chatAllGroupInfo.getTime() != null) {
                            int index = chatAllGroupInfo.getTime().indexOf(" ");
                            stringTime = chatAllGroupInfo.getTime().substring(index, chatAllGroupInfo.getTime().length());
                        }
                        // Type "2" marks a group row; otherwise this is built the same way as the
                        // person branch.
                        chatItem = new ChatListUserInfo(chatAllGroupInfo.getGroupName(), stringTime, chatAllGroupInfo.getLastMsg(), chatAllGroupInfo.getNoread(), chatAllGroupInfo.getGroupId(), "2", chatAllGroupInfo.getTime());
                        chatList.add(chatItem);
                    }
                    Collections.sort(chatList);
                    chatListAdapter = new ChatListAdapter(ChatListedActivity.this, chatList);
                    lvChatlist.setAdapter(chatListAdapter);
                    chatListAdapter.notifyDataSetChanged();
                    break;
                // 重新加载聊天列表
                case 2:
                    // Clearing first keeps the reload's replies from being appended to the old
                    // entries.
                    chatList.clear();
                    loadChatList();
                    break;
                case 4:
                    connected = false;
                    break;
                case 5:
                    connected = false;
                    break;
                case 6:
                    String groupName = (String) msg.obj;
                    if (groupName != null) {
                        // Keeps the text after the first 群, so "x群y" gives "y"; with no 群, indexOf
                        // returns -1 and the whole string is kept. When msg.obj is null, the
                        // previous currentGroupName is shown.
                        currentGroupName = groupName.substring(groupName.indexOf("群") + 1, groupName.length());
                    }
                    showRemovedDialog(currentGroupName);
                    break;
            }
        }

    };

    //被移出群聊提示
    private void showRemovedDialog(String currentGroup) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ChatListedActivity.this);
        builder.setTitle(R.string.meeting_dialog_tip);
        builder.setMessage("您已被移出" + currentGroup + "群聊");
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts a fresh copy of this activity and finishes the current one, so
                // the list is reloaded from scratch with new state.
                Intent intent = new Intent(ChatListedActivity.this, ChatListedActivity.class);
                startActivity(intent);
                dialog.dismiss();
                ChatListedActivity.this.finish();
            }
        });
        builder.show();
    }
}
