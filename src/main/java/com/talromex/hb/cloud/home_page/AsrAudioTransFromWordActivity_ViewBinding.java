/*
 * Connects AsrAudioTransFromWordActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id in the source view, casts it to the field's type and
 * assigns it, then hooks the speak, close and cancel views to onViewClicked through debouncing
 * click listeners. unbind reverses this by clearing the fields and the listeners, and it may be
 * called only once.
 */
package com.talromex.hb.cloud.home_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AsrAudioTransFromWordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target means the bindings are already gone.
     */
    private AsrAudioTransFromWordActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; closeView and
     * cancelView have no matching field on the activity.
     */
    private View speakView;
    private View closeView;
    private View cancelView;

    @UiThread
    public AsrAudioTransFromWordActivity_ViewBinding(AsrAudioTransFromWordActivity target, View source) {
        this.target = target;

        View view;
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.cLoading = Utils.findRequiredViewAsType(source, R.id.c_loading, "field 'cLoading'", ConstraintLayout.class);
        target.ripple = Utils.findRequiredViewAsType(source, R.id.ripple, "field 'ripple'", ImageView.class);
        // speak is first fetched as a plain View so the same reference can be cast into the field
        // and also given a listener; the description string names both uses for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'onViewClicked'");
        target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
        speakView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.speakStatus = Utils.findRequiredViewAsType(source, R.id.speak_status, "field 'speakStatus'", TextView.class);
        target.cFail = Utils.findRequiredViewAsType(source, R.id.c_fail, "field 'cFail'", ConstraintLayout.class);
        target.cIng = Utils.findRequiredViewAsType(source, R.id.c_ing, "field 'cIng'", ConstraintLayout.class);
        target.cAsr = Utils.findRequiredViewAsType(source, R.id.c_asr, "field 'cAsr'", ConstraintLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.cContent = Utils.findRequiredViewAsType(source, R.id.c_content, "field 'cContent'", ConstraintLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
        target.timeCount = Utils.findRequiredViewAsType(source, R.id.time_count, "field 'timeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AsrAudioTransFromWordActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLoading = null;
        target.cLoading = null;
        target.ripple = null;
        target.speak = null;
        target.speakStatus = null;
        target.cFail = null;
        target.cIng = null;
        target.cAsr = null;
        target.ivVoice = null;
        target.cContent = null;
        target.tvContent = null;
        target.timeCount = null;

        // Listeners are detached so the views no longer reach the activity through them.
        speakView.setOnClickListener(null);
        speakView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
