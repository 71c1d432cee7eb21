/*
 * An online user returned by the chat server.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatQureyOnlineUserInfo {
}
