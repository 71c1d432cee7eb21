/*
 * Connects ChatMessageActivity's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in the given root view, checks the view's class and
 * stores it on the activity. unbind nulls the same fields and drops the target, so the activity no
 * longer holds those views after teardown. The fields are usable only after the constructor has
 * run, and unbind succeeds only once per binding.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.NoScrollViewPager;
import com.talromex.widget.StateButton;

public class ChatMessageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, and that null is
     * how a second unbind is detected.
     */
    private ChatMessageActivity target;

    @UiThread
    public ChatMessageActivity_ViewBinding(ChatMessageActivity chatMessageActivity, View view) {
        this.target = chatMessageActivity;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another class, so every view listed here must exist in the layout with that type.
        chatMessageActivity.ivChatBack = Utils.findRequiredViewAsType(view, R.id.iv_chat_back, "field 'ivChatBack'", ImageView.class);
        chatMessageActivity.tvChatName = Utils.findRequiredViewAsType(view, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
        chatMessageActivity.rlChatName = Utils.findRequiredViewAsType(view, R.id.rl_chat_name, "field 'rlChatName'", RelativeLayout.class);
        chatMessageActivity.chatList = Utils.findRequiredViewAsType(view, R.id.chat_list, "field 'chatList'", EasyRecyclerView.class);
        chatMessageActivity.emotionVoice = Utils.findRequiredViewAsType(view, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        chatMessageActivity.editText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'editText'", EditText.class);
        chatMessageActivity.voiceText = Utils.findRequiredViewAsType(view, R.id.voice_text, "field 'voiceText'", TextView.class);
        chatMessageActivity.emotionButton = Utils.findRequiredViewAsType(view, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        chatMessageActivity.emotionAdd = Utils.findRequiredViewAsType(view, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        // emotionSend and viewpager are checked against the project's own widget classes, so the
        // layout must declare those exact widgets.
        chatMessageActivity.emotionSend = Utils.findRequiredViewAsType(view, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        chatMessageActivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        chatMessageActivity.emotionLayout = Utils.findRequiredViewAsType(view, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        chatMessageActivity.tvChatAdd = Utils.findRequiredViewAsType(view, R.id.tv_chat_add, "field 'tvChatAdd'", TextView.class);
        chatMessageActivity.srfLayout = Utils.findRequiredViewAsType(view, R.id.srf_layout, "field 'srfLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after the target
        // itself is cleared.
        ChatMessageActivity chatMessageActivity = this.target;
        if (chatMessageActivity != null) {
            // Clearing the target before the fields means any later unbind call takes the
            // exception path below.
            this.target = null;
            chatMessageActivity.ivChatBack = null;
            chatMessageActivity.tvChatName = null;
            chatMessageActivity.rlChatName = null;
            chatMessageActivity.chatList = null;
            chatMessageActivity.emotionVoice = null;
            chatMessageActivity.editText = null;
            chatMessageActivity.voiceText = null;
            chatMessageActivity.emotionButton = null;
            chatMessageActivity.emotionAdd = null;
            chatMessageActivity.emotionSend = null;
            chatMessageActivity.viewpager = null;
            chatMessageActivity.emotionLayout = null;
            chatMessageActivity.tvChatAdd = null;
            chatMessageActivity.srfLayout = null;
            return;
        }
        // Reached when unbind is called again on a binding that was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
