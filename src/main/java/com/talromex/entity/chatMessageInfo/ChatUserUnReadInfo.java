/*
 * An unread message count returned by the chat server.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatUserUnReadInfo {
}
