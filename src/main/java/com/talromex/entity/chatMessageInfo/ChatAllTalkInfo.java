/*
 * Describes one conversation entry: the other user's id and name, the last message and its sender,
 * a time string and an unread value. The fields are public, so code can bypass the setters; both
 * routes touch the same values.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatAllTalkInfo {
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String userId;           			// 用户id


    public String getLastMsgName() {
        return lastMsgName;
    }

    public void setLastMsgName(String lastMsgName) {
        this.lastMsgName = lastMsgName;
    }

    public String lastMsgName;    // 最后一条消息发布者名称


    public String userName;


    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String lastMsg;    // 最后一条消息内容

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Kept as a plain string; nothing here parses it or checks its format.
     */
    public String time;

    public String getNoread() {
        return noread;
    }

    public void setNoread(String noread) {
        this.noread = noread;
    }

    /**
     * The unread value is held as a String, not a number, so a caller that needs a count has to
     * parse it first.
     */
    public String noread;

    public ChatAllTalkInfo(String userId, String lastMsgName, String userName, String lastMsg, String time,String noread) {
        this.userId = userId;
        this.lastMsgName = lastMsgName;
        this.userName = userName;
        this.lastMsg = lastMsg;
        this.time = time;
        this.noread = noread;
    }
    /**
     * This shorter constructor leaves time and noread null, so code that reads those fields must
     * allow for null.
     */
    public ChatAllTalkInfo(String userId, String lastMsgName, String userName, String lastMsg) {
        this.userId = userId;
        this.lastMsgName = lastMsgName;
        this.userName = userName;
        this.lastMsg = lastMsg;
    }

}
