/*
 * A received chat message row: time above, then the text bubble (or the picture) on the left.
 * Taps on the bubble or the picture go to the adapter's OnChatItemActionListener.
 */
package com.talromex.adapter.holder;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talromex.adapter.ChatAdapter;
import com.talromex.entity.MessageInfo;
import com.talromex.util.PhoneUtils;

/**
 * The row is built in code, with no inflation. The text and the image view both exist in every
 * row, and setData picks which one is visible.
 */
public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {

    protected final TextView timeText;
    protected final TextView contentText;
    protected final ImageView imageView;

    /**
     * This is the received-message look: aligned to the start with a white bubble.
     */
    public ChatAcceptViewHolder(ViewGroup parent, ChatAdapter.OnChatItemActionListener listener, Handler handler) {
        this(parent, listener, Gravity.START, Color.WHITE);
    }

    /**
     * Subclasses pick the alignment and the bubble colour through this constructor, as
     * ChatSendViewHolder does.
     */
    protected ChatAcceptViewHolder(ViewGroup parent, final ChatAdapter.OnChatItemActionListener listener, int gravity, int bubbleColor) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout row = (LinearLayout) itemView;
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.VERTICAL);
        // The gravity lines up the time, the bubble and the image on one side.
        row.setGravity(gravity);
        // 8 dp in pixels, used for both the row padding and the bubble padding.
        int pad = PhoneUtils.dip2px(parent.getContext(), 8);
        row.setPadding(pad, pad, pad, pad);
        timeText = new TextView(parent.getContext());
        timeText.setTextSize(11);
        row.addView(timeText);
        contentText = new TextView(parent.getContext());
        contentText.setBackgroundColor(bubbleColor);
        contentText.setPadding(pad, pad, pad, pad);
        row.addView(contentText);
        imageView = new ImageView(parent.getContext());
        int size = PhoneUtils.dip2px(parent.getContext(), 120);
        row.addView(imageView, new LinearLayout.LayoutParams(size, size));
        // The listeners are set once per holder. getDataPosition is read at tap time, so a
        // recycled holder reports its current item. With a null listener, taps are ignored.
        contentText.setOnClickListener(v -> {
            if (listener != null) listener.onMessageClick(v, getDataPosition());
        });
        imageView.setOnClickListener(v -> {
            if (listener != null) listener.onImageClick(imageView, getDataPosition());
        });
    }

    @Override
    public void setData(MessageInfo data) {
        timeText.setText(data.getTime());
        // A non-empty image URL wins over the file path. When both are empty, the row shows text.
        String image = !TextUtils.isEmpty(data.getImageUrl()) ? data.getImageUrl() : data.getFilepath();
        if (TextUtils.isEmpty(image)) {
            // Both visibilities are set every time because holders are recycled, and a holder that
            // last showed a picture must show text again.
            imageView.setVisibility(android.view.View.GONE);
            contentText.setVisibility(android.view.View.VISIBLE);
            contentText.setText(data.getContent());
        } else {
            contentText.setVisibility(android.view.View.GONE);
            imageView.setVisibility(android.view.View.VISIBLE);
            Glide.with(getContext()).load(image).into(imageView);
        }
    }
}
