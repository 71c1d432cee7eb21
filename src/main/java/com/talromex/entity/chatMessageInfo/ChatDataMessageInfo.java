/*
 * Carries one chat message: its type, the sender and receiver names and ids, the group id and
 * name, the body text and a timestamp, all as strings. The nine-argument constructor is the only
 * one, so every field is assigned at creation, though any argument may be null. The fields are
 * public alongside their accessors.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatDataMessageInfo {
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String groupName;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Free-form string; this class defines no allowed values.
     */
    public String msgType;            //  消息类型




    /**
     * This accessor pair is named FormNickName but reads and writes the fromNickName field.
     * Bean-style property lookups therefore see a property called formNickName.
     */
    public String getFormNickName() {
        return fromNickName;
    }

    public void setFormNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String fromNickName;       //   消息发送者


    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String fromUserId;         //   消息发送者ID


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String groupId;            //   群组ID



    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String context;            //   聊天消息正文


    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String toNickName;         //   消息接收者


    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String toUserId;           //   消息接收者ID


    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stored as a string with no format enforced. Sorting on it gives string order unless callers
     * parse it first.
     */
    public String timestamp;


    /**
     * Argument order matters here. All nine parameters are strings, so swapping two still compiles
     * without warning, for example passing fromUserId where fromNickName is expected.
     */
    public ChatDataMessageInfo(String groupName,String msgType,String fromNickName,String fromUserId,String groupId,String context,String toNickName,String toUserId,String timestamp){
        this.groupName = groupName;
        this.msgType = msgType;
        this.fromNickName = fromNickName;
        this.fromUserId = fromUserId;
        this.groupId = groupId;

        this.context = context;
        this.toNickName = toNickName;
        this.toUserId = toUserId;
        this.timestamp = timestamp;
    }

}
