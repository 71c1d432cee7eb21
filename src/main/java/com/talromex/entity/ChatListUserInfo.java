/*
 * A row of the chat list: user or group name, last time (shown), last word, unread count, id, chat
 * type ("1" person, "2" group) and the full time, by which rows sort newest first.
 */
package com.talromex.entity;

public class ChatListUserInfo implements Comparable<ChatListUserInfo> {
    private String userName;
    private String lastTime;
    public String lastWord;
    private String noread;
    private String groupId;
    private String chatType;
    private String time;

    public String getUserName() {
        return userName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLastWord() {
        return lastWord;
    }

    public String getNoread() {
        return noread;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChatType() {
        return chatType;
    }

    public ChatListUserInfo(String userName, String lastTime, String lastWord, String noread, String groupId, String chatType, String time) {
        this.userName = userName;
        this.lastTime = lastTime;
        this.lastWord = lastWord;
        this.noread = noread;
        this.groupId = groupId;
        this.chatType = chatType;
        this.time = time;
    }

    /**
     * Newest first; the times are "yyyy-MM-dd HH:mm:ss" text, so text order is time order. Rows
     * without a time go last.
     */
    @Override
    public int compareTo(ChatListUserInfo o) {
        if (time == null) {
            return o.time == null ? 0 : 1;
        }
        if (o.time == null) {
            return -1;
        }
        return o.time.compareTo(time);
    }
}
