/*
 * Gathers in one object everything a chat exchange can carry. That includes header strings such as
 * command, status, tip and msgId, optional lists of conversations, groups, online users,
 * histories, group members and unread entries, and one data message. Any list that is not filled
 * stays null.
 */
package com.talromex.entity.chatMessageInfo;

import java.util.List;

public class ChatMessageInfo {
    public String command;

    public String fk;
    public String status;

    public String tip;

    public String tls;

    public String msgId;              //消息ID

    public String groupId;

    public String groupHostId;

    public List<ChatAllTalkInfo> personList;

    public List<ChatAllGroupInfo> groupList;

    public List<ChatQureyOnlineUserInfo> userList;

    public List<ChatHistoryMessageInfo> personMesList;


    public List<ChatHistoryGroupMessageInfo> groupMesList;

    public List<ChatGroupUserInfo> groupUserList;

    public List<ChatUserUnReadInfo> noReadMesList;

    public ChatDataMessageInfo data;

}
