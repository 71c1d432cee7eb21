/*
 * Runs the chat input bar: the emoticon and "add" buttons open the panel below the bar on page 0
 * (emoticons) or page 1 (photo/camera) and hide the keyboard; the voice button switches between
 * the text field and the voice label; the send button, enabled while there is text and the IM
 * connection is up, posts the text as a sent MessageInfo on EventBus and clears the field. Back
 * first closes an open panel (interceptBackPress).
 */
package com.talromex.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talromex.entity.MessageInfo;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wires chat views, handed in one by one, into a working input bar. Call with(activity), then
 * every setter, then build(). build dereferences the buttons, the text field and the content
 * layout at once, and later calls read emotionLayout, viewPager and editText directly. The
 * imConnected flag is shared by setChatInfo and the text watcher, and both recompute the send
 * button from it and from the trimmed text. Which panel page is showing is read back from the
 * ViewPager rather than stored here.
 */
public class ChatInputPanel {

    private final InputMethodManager imm;
    private View emotionLayout;
    private ViewPager viewPager;
    private View contentLayout;
    private EditText editText;
    private ImageView emotionButton;
    private ImageView addButton;
    private StateButton sendButton;
    private ImageView voiceButton;
    private TextView voiceText;
    /**
     * Starts true, so until setChatInfo says otherwise only the text decides whether sending is
     * enabled.
     */
    private boolean imConnected = true;

    private ChatInputPanel(Activity activity) {
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatInputPanel with(Activity activity) {
        return new ChatInputPanel(activity);
    }

    public void setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionButton(ImageView emotionButton) {
        this.emotionButton = emotionButton;
    }

    public void setAddButton(ImageView addButton) {
        this.addButton = addButton;
    }

    public void setSendButton(StateButton sendButton) {
        this.sendButton = sendButton;
    }

    public void setVoiceButton(ImageView voiceButton) {
        this.voiceButton = voiceButton;
    }

    public void setVoiceText(TextView voiceText) {
        this.voiceText = voiceText;
    }

    /** Only the connection state matters here: without it nothing can be sent. */
    public void setChatInfo(String chatId, String chatName, String chatType, boolean imConnected) {
        this.imConnected = imConnected;
        // The text watcher reacts only to edits, so the button is recomputed here. The null check
        // lets this run before the views are set. Text of spaces only, such as "  ", trims to
        // empty and keeps the button disabled.
        if (sendButton != null && editText != null) {
            sendButton.setEnabled(imConnected && !TextUtils.isEmpty(editText.getText().toString().trim()));
        }
    }

    public ChatInputPanel build() {
        emotionButton.setOnClickListener(v -> togglePanel(0));
        addButton.setOnClickListener(v -> togglePanel(1));
        voiceButton.setOnClickListener(v -> {
            // Switches on the label's current visibility: from text mode the label shows and the
            // field hides, and a second tap reverses this. Either way the panel and the keyboard
            // close.
            boolean toVoice = voiceText.getVisibility() != View.VISIBLE;
            voiceText.setVisibility(toVoice ? View.VISIBLE : View.GONE);
            editText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
            hideEmotionLayout(false);
            hideSoftInput();
        });
        editText.setOnTouchListener((v, event) -> {
            // On finger lift the panel closes and the keyboard opens; returning false still lets
            // the EditText take focus and place the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hideEmotionLayout(true);
            }
            return false;
        });
        // Touching the message area closes both the panel and the keyboard without consuming the
        // touch.
        contentLayout.setOnTouchListener((v, event) -> {
            hideEmotionLayout(false);
            hideSoftInput();
            return false;
        });
        // Starts disabled because the field starts empty.
        sendButton.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(imConnected && !TextUtils.isEmpty(s.toString().trim()));
            }
        });
        sendButton.setOnClickListener(v -> {
            MessageInfo message = new MessageInfo();
            message.setType(2);
            message.setContent(editText.getText().toString());
            message.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            EventBus.getDefault().post(message);
            // Clearing the field runs the watcher, which disables the send button again.
            editText.setText("");
        });
        return this;
    }

    private void togglePanel(int page) {
        // Tapping the button of the page already showing closes the panel and brings the keyboard
        // back. With the panel open on page 0, tapping add only moves it to page 1.
        if (emotionLayout.getVisibility() == View.VISIBLE && viewPager.getCurrentItem() == page) {
            hideEmotionLayout(true);
        } else {
            viewPager.setCurrentItem(page);
            hideSoftInput();
            emotionLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the panel; with showSoftInput the keyboard opens on the text field instead. */
    public void hideEmotionLayout(boolean showSoftInput) {
        emotionLayout.setVisibility(View.GONE);
        // In voice mode the field is hidden, so only the panel closes and no keyboard opens.
        if (showSoftInput && editText.getVisibility() == View.VISIBLE) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideSoftInput() {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** True when Back only closed the open panel. */
    public boolean interceptBackPress() {
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }
}
