/*
 * A message of a group chat history: sender id and name, message and time. Sorting turns the
 * server order round, as for the messages of a person chat (ChatHistoryMessageInfo).
 */
package com.talromex.entity.chatMessageInfo;

public class ChatHistoryGroupMessageInfo implements Comparable<ChatHistoryGroupMessageInfo> {
    private String userId;
    private String userName;
    private String message;
    private String time;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int compareTo(ChatHistoryGroupMessageInfo o) {
        return -1;
    }
}
