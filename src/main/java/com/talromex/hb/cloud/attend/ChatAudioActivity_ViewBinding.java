/*
 * Connects ChatAudioActivity's view fields to views found in a source hierarchy through
 * ButterKnife's Utils lookups, and disconnects them again. The constructor does every lookup and
 * installs the one debounced click listener. unbind undoes exactly that work. It must run once,
 * after construction; a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ChatAudioActivity_ViewBinding implements Unbinder {
    private ChatAudioActivity target;

    /**
     * Kept so unbind can remove the click listener, because the activity has no field of its own
     * for this container.
     */
    private View llMeetVolumeView;

    @UiThread
    public ChatAudioActivity_ViewBinding(final ChatAudioActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or if the view has another type; the
        // quoted text names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llAudioBack = Utils.findRequiredViewAsType(source, R.id.ll_audio_back, "field 'llAudioBack'", LinearLayout.class);
        target.rlAudioTitle = Utils.findRequiredViewAsType(source, R.id.rl_audio_title, "field 'rlAudioTitle'", RelativeLayout.class);
        target.tvMeetOnline = Utils.findRequiredViewAsType(source, R.id.tv_meet_online, "field 'tvMeetOnline'", TextView.class);
        target.lvMeetOnline = Utils.findRequiredViewAsType(source, R.id.lv_meet_online, "field 'lvMeetOnline'", RecyclerView.class);
        target.tvMeetOffline = Utils.findRequiredViewAsType(source, R.id.tv_meet_offline, "field 'tvMeetOffline'", TextView.class);
        target.lvMeetOffline = Utils.findRequiredViewAsType(source, R.id.lv_meet_offline, "field 'lvMeetOffline'", RecyclerView.class);
        target.ivMeetEdit = Utils.findRequiredViewAsType(source, R.id.iv_meet_edit, "field 'ivMeetEdit'", ImageView.class);
        target.llMeetEdit = Utils.findRequiredViewAsType(source, R.id.ll_meet_edit, "field 'llMeetEdit'", LinearLayout.class);
        target.ivMeetOnlineAdd = Utils.findRequiredViewAsType(source, R.id.iv_meet_online_add, "field 'ivMeetOnlineAdd'", ImageView.class);
        target.llMeetOnlineAdd = Utils.findRequiredViewAsType(source, R.id.ll_meet_online_add, "field 'llMeetOnlineAdd'", LinearLayout.class);
        // rlMeetingListTitle is looked up as a LinearLayout despite its rl prefix, so the layout
        // must put that id on a LinearLayout or the type check fails.
        target.rlMeetingListTitle = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_title, "field 'rlMeetingListTitle'", LinearLayout.class);
        target.rlMeetingListLayout = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_layout, "field 'rlMeetingListLayout'", RelativeLayout.class);
        target.ivMeetVolume = Utils.findRequiredViewAsType(source, R.id.iv_meet_volume, "field 'ivMeetVolume'", ImageView.class);
        target.tvSpeakStatus = Utils.findRequiredViewAsType(source, R.id.tv_speak_status, "field 'tvSpeakStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_meet_volume, "method 'onViewClicked'");
        llMeetVolumeView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the view fields can still be cleared
        // through it.
        ChatAudioActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at once instead of touching the views
        // a second time.
        this.target = null;

        target.ivBack = null;
        target.llAudioBack = null;
        target.rlAudioTitle = null;
        target.tvMeetOnline = null;
        target.lvMeetOnline = null;
        target.tvMeetOffline = null;
        target.lvMeetOffline = null;
        target.ivMeetEdit = null;
        target.llMeetEdit = null;
        target.ivMeetOnlineAdd = null;
        target.llMeetOnlineAdd = null;
        target.rlMeetingListTitle = null;
        target.rlMeetingListLayout = null;
        target.ivMeetVolume = null;
        target.tvSpeakStatus = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        llMeetVolumeView.setOnClickListener(null);
        llMeetVolumeView = null;
    }
}
