/*
 * Fills the four @BindView fields of ChatListedActivity from a view hierarchy and nulls them on
 * unbind. The activity's init dereferences tvChatListAdd, ivChatlistBack and lvChatlist, so this
 * binding must be done before init runs.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ChatListedActivity_ViewBinding implements Unbinder {
    private ChatListedActivity target;

    @UiThread
    public ChatListedActivity_ViewBinding(ChatListedActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or holds a view of another type, and names the
        // field in the message.
        target.ivChatlistBack = Utils.findRequiredViewAsType(source, R.id.iv_chatlist_back, "field 'ivChatlistBack'", ImageView.class);
        target.tvChatListAdd = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_add, "field 'tvChatListAdd'", TextView.class);
        target.rlChatlistTitle = Utils.findRequiredViewAsType(source, R.id.rl_chatlist_title, "field 'rlChatlistTitle'", RelativeLayout.class);
        target.lvChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatlist, "field 'lvChatlist'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of clearing the fields again.
        this.target = null;

        target.ivChatlistBack = null;
        target.tvChatListAdd = null;
        target.rlChatlistTitle = null;
        target.lvChatlist = null;
    }
}
