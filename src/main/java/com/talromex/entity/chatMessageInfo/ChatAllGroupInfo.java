/*
 * A chat group in the list of all groups: id, name, last message, unread count and time.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatAllGroupInfo {
    private String groupId;
    private String groupName;
    private String lastMsg;
    private String noread;
    private String time;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getNoread() {
        return noread;
    }

    public String getTime() {
        return time;
    }
}
