/*
 * Shows the members of a chat group and lets the user remove one. onCreate calls initData, which
 * reads the group id, host id and optional query user from the launching intent, registers this
 * activity with WebSocketMessenger and requests all members. The member reply reaches handler hd
 * as a what 0 message, which fills memberList with the host first and installs a new adapter.
 * Tapping any row but the first opens a confirm dialog that sends a kick command. A what 1 reply
 * matching the success text empties the list and requests the members again.
 */
package com.talromex.hb.cloud.attend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talromex.adapter.ChatUserListAdapter;
import com.talromex.listener.SilentListenerD;
import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.talromex.entity.chatMessageInfo.ChatGroupUserInfo;
import com.talromex.entity.chatMessageInfo.ChatMessageInfo;
import com.talromex.global.Global;
import com.talromex.http.WebSocketMessenger;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatAddSettingActivity extends BasicActivity implements  SilentListenerD, View.OnClickListener{


    @BindView(R.id.iv_chatadd_back)
    ImageView ivChataddBack;
    @BindView(R.id.rl_chatadd_title)
    RelativeLayout rlChataddTitle;
    @BindView(R.id.lv_chatadd)
    ListView lvChatadd;
    /**
     * Member from the last tapped row; the kick dialog's confirm button reads it, so it is always
     * set before showKickDialog runs.
     */
    private ChatGroupUserInfo selectedUser;
    /**
     * Taken from the "queryUser" extra; when it is non-null, taps only record selectedUser and
     * never open the kick dialog.
     */
    private String queryUser;
    private String groupId;
    private String groupHostId;
    private ChatUserListAdapter adapter;
    private List<ChatGroupUserInfo> allUsers = new ArrayList<>();
    private List<ChatGroupUserInfo> memberList = new ArrayList<>();
    private String hostUserId;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_add_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chatadd_back:
                finish();
                break;
        }
    }

    public void initData(){
        groupId = getIntent().getStringExtra("GroupId");
        groupHostId = getIntent().getStringExtra("GroupHostId");
        queryUser = getIntent().getStringExtra("queryUser");
        WebSocketMessenger.setListener(this);
        WebSocketMessenger.sendGroupCommand("getAllMember", loginUser.getCorphbInfo().getUserId(), groupId);
        lvChatadd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes memberList directly, because that list backs the adapter row
                // for row.
                selectedUser = memberList.get(i);
                if(queryUser==null){
                    // The host is always placed at index 0, so when a host is present the first
                    // row can never be kicked.
                    if(i > 0) {
                        showKickDialog();
                    }
                }
            }
        });

    }

    private void showKickDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.meeting_dialog_tip);
        alertDialog.setMessage(R.string.delete_chat_user);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the kick for selectedUser in this group on the logged-in user's behalf;
                // memberList is not touched here, only after the reply in hd case 1.
                WebSocketMessenger.sendMemberCommand("kickUser", loginUser.getCorphbInfo().getUserId(), groupId, selectedUser.getUserId());
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A what 0 message carries the group's member JSON as a String, parsed into
                // ChatMessageInfo and read from groupUserList; a null list leaves the screen
                // unchanged.
                case 0:
                    String data = (String) msg.obj;
                    ChatMessageInfo tmpMsg = new Gson().fromJson(data, ChatMessageInfo.class);
                    allUsers = tmpMsg.groupUserList;
                    if (allUsers != null) {
                        for (ChatGroupUserInfo tmp : allUsers) {
                            // The host goes to index 0 wherever it sits in the reply, and the
                            // others are appended in reply order: for a reply [A, H, B] with host
                            // H, memberList becomes [H, A, B]. When the list is still empty, the
                            // plain add also lands the host at index 0.
                            if (groupHostId.equals(tmp.getUserId())) {
                                tmp.setHost(true);
                                hostUserId = tmp.getUserId();
                                if (memberList.size() > 0) {
                                    memberList.add(0, tmp);
                                } else {
                                    memberList.add(tmp);
                                }
                            }else {
                                memberList.add(tmp);
                            }
                        }
                        adapter = new ChatUserListAdapter(ChatAddSettingActivity.this, memberList,hostUserId);
                        lvChatadd.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    String deletedData = (String) msg.obj;
                    // Only a reply equal to this fixed success text is acted on; any other what 1
                    // reply is dropped without feedback.
                    if ("踢人成功".equals(deletedData)) {
                        // Cleared before re-requesting because case 0 appends to memberList rather
                        // than replacing it, so old rows would otherwise stay beside the refreshed
                        // ones.
                        memberList.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ChatAddSettingActivity.this, deletedData, Toast.LENGTH_SHORT).show();
                        WebSocketMessenger.sendGroupCommand("getAllMember", loginUser.getCorphbInfo().getUserId(), groupId);
                    }
                   break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        WebSocketMessenger.setListener(null);
        super.onDestroy();
    }
}
