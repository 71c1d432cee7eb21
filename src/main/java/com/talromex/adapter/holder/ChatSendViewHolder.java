/*
 * A sent chat message row: like a received one, but on the right in a light-blue bubble.
 */
package com.talromex.adapter.holder;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;

import com.talromex.adapter.ChatAdapter;

public class ChatSendViewHolder extends ChatAcceptViewHolder {

    public ChatSendViewHolder(ViewGroup parent, ChatAdapter.OnChatItemActionListener listener, Handler handler) {
        super(parent, listener, Gravity.END, Color.parseColor("#B8DDF9"));
    }
}
