/*
 * Binds ChatEmotionFragment's ViewPager and IndicatorView fields from its inflated view and nulls
 * them on unbind. There are no click handlers, so unbind only clears the two fields, and a repeat
 * call throws IllegalStateException.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.IndicatorView;

public class ChatEmotionFragment_ViewBinding implements Unbinder {
    private ChatEmotionFragment target;

    @UiThread
    public ChatEmotionFragment_ViewBinding(ChatEmotionFragment target, View source) {
        this.target = target;

        target.fragmentChatVp = Utils.findRequiredViewAsType(source, R.id.fragment_chat_vp, "field 'fragmentChatVp'", ViewPager.class);
        // The layout must declare this id on an IndicatorView, otherwise the typed lookup throws.
        target.fragmentChatGroup = Utils.findRequiredViewAsType(source, R.id.fragment_chat_group, "field 'fragmentChatGroup'", IndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatEmotionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragmentChatVp = null;
        target.fragmentChatGroup = null;
    }
}
