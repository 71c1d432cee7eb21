/*
 * Binds the six annotated view fields of MeetingVideoFragment to views found by id under a source
 * view, and sets them back to null on unbind.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.MyGridView;

public class MeetingVideoFragment_ViewBinding implements Unbinder {
    private MeetingVideoFragment target;

    /**
     * Each lookup goes through findRequiredViewAsType, which throws when the id is missing or the
     * view has a different type.
     */
    @UiThread
    public MeetingVideoFragment_ViewBinding(MeetingVideoFragment target, View source) {
        this.target = target;

        target.etInputVideoTheme = Utils.findRequiredViewAsType(
                source, R.id.et_input_video_theme, "field 'etInputVideoTheme'", EditText.class);
        target.etInputVideoHost = Utils.findRequiredViewAsType(
                source, R.id.et_input_video_host, "field 'etInputVideoHost'", TextView.class);
        target.tvCanhuizhe = Utils.findRequiredViewAsType(
                source, R.id.tv_canhuizhe, "field 'tvCanhuizhe'", TextView.class);
        target.gvParticipants = Utils.findRequiredViewAsType(
                source, R.id.gv_participants, "field 'gvParticipants'", MyGridView.class);
        target.btCreateAndScreenshot = Utils.findRequiredViewAsType(
                source, R.id.bt_create_and_screenshot, "field 'btCreateAndScreenshot'", Button.class);
        target.ibHistory = Utils.findRequiredViewAsType(
                source, R.id.ib_history, "field 'ibHistory'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingVideoFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws and each
        // instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputVideoTheme = null;
        target.etInputVideoHost = null;
        target.tvCanhuizhe = null;
        target.gvParticipants = null;
        target.btCreateAndScreenshot = null;
        target.ibHistory = null;
    }
}
