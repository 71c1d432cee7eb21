/*
 * Feeds MessageInfo items into a chat list with two row kinds chosen by each message's type: 1
 * builds a ChatAcceptViewHolder and 2 a ChatSendViewHolder. Both kinds receive the adapter's
 * listener and shared Handler when created.
 */
package com.talromex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talromex.adapter.holder.ChatAcceptViewHolder;
import com.talromex.adapter.holder.ChatSendViewHolder;
import com.talromex.entity.MessageInfo;

public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {
    private OnChatItemActionListener listener;
    /**
     * Created with no looper argument, so it is bound to the thread that builds the adapter, and
     * one instance is shared by every holder.
     */
    public Handler handler = new Handler();

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 2 returns null.
        switch (viewType) {
            case 1:
                return new ChatAcceptViewHolder(parent, listener,handler);
            case 2:
                return new ChatSendViewHolder(parent, listener,handler);
            default:
                return null;
        }
    }

    /**
     * Holders receive the listener when created, so it must be set before rows are built; later
     * calls do not reach existing holders.
     */
    public void setOnChatItemActionListener(OnChatItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        return getAllData().get(position).getType();
    }

    public interface OnChatItemActionListener {
        void onMessageClick(View v, int position);

        void onImageClick(ImageView imageView, int position);

    }
}
