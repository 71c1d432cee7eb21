/*
 * Connects a ZJCallHistroyFragment to the views of an inflated layout. The constructor looks up
 * each required view by resource id and stores the typed result in the fragment's fields. For
 * every clickable view it installs a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) handler. It keeps its own references to the clickable views so that unbind()
 * can later detach those listeners, null out the fragment's view fields and drop the fragment
 * reference. The constructor runs once, after the layout is inflated, and unbind() runs once
 * afterwards; a second unbind() throws.
 */
package com.talromex.hb.cloud.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

/**
 * One instance serves one fragment and view pair and holds that state from construction until
 * unbind().
 */
public class ZJCallHistroyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() treats a null here as the sign that
     * bindings were already cleared.
     */
    private ZJCallHistroyFragment target;

    /**
     * These clickable views are kept only so unbind() can remove their click listeners. The keypad
     * and close views, viewText1 through viewCallClose, are not fragment fields, so these fields
     * are the only references to them in this class.
     */
    private View viewOpenPan;
    private View viewDelete;
    private View viewCallZongji;
    private View viewCallFenji;
    private View viewCallBenji;
    private View viewBohao;
    private View viewChangeCall;
    private View viewDeleteNumber;
    private View viewText1;
    private View viewText2;
    private View viewText3;
    private View viewText4;
    private View viewText5;
    private View viewText6;
    private View viewText7;
    private View viewText8;
    private View viewText9;
    private View viewTextStar;
    private View viewText0;
    private View viewTextWell;
    private View viewCallClose;

    /**
     * View lookups and listener registration must happen on the main thread. Each lookup throws if
     * the id is missing from source or the view has the wrong type, and the quoted description
     * names the field or method in the message. A layout without one of these ids therefore fails
     * here, not later with a null field.
     */
    @UiThread
    public ZJCallHistroyFragment_ViewBinding(final ZJCallHistroyFragment target, View source) {
        // Kept for unbind(), which clears the same fields that are set below.
        this.target = target;

        // Plain fields are looked up and cast in one step with no listener, so unbind() only has
        // to null them.
        target.allAppCall = Utils.findRequiredViewAsType(source, R.id.all_app_call, "field 'allAppCall'", RadioButton.class);
        target.missCall = Utils.findRequiredViewAsType(source, R.id.miss_call, "field 'missCall'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Views that are both a field and a click target are found untyped first and then cast.
        // The untyped reference is what viewOpenPan keeps for listener removal.
        View openPanView = Utils.findRequiredView(source, R.id.ll_open_pan, "field 'llOpenPan' and method 'onViewClicked'");
        target.llOpenPan = Utils.castView(openPanView, R.id.ll_open_pan, "field 'llOpenPan'", LinearLayout.class);
        viewOpenPan = openPanView;
        // Every listener passes the clicked view itself, so onViewClicked must tell the sources
        // apart by v.getId(). The debouncing base class drops a repeat click that arrives before
        // the previous one has been handled.
        openPanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlChooseCall = Utils.findRequiredViewAsType(source, R.id.rl_choose_call, "field 'rlChooseCall'", RelativeLayout.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'phoneNum'", TextView.class);
        View deleteView = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(deleteView, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewDelete = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View callZongjiView = Utils.findRequiredView(source, R.id.ll_call_zongji, "field 'llCallZongji' and method 'onViewClicked'");
        target.llCallZongji = Utils.castView(callZongjiView, R.id.ll_call_zongji, "field 'llCallZongji'", LinearLayout.class);
        viewCallZongji = callZongjiView;
        callZongjiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View callFenjiView = Utils.findRequiredView(source, R.id.ll_call_fenji, "field 'llCallFenji' and method 'onViewClicked'");
        target.llCallFenji = Utils.castView(callFenjiView, R.id.ll_call_fenji, "field 'llCallFenji'", LinearLayout.class);
        viewCallFenji = callFenjiView;
        callFenjiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View callBenjiView = Utils.findRequiredView(source, R.id.ll_call_benji, "field 'llCallBenji' and method 'onViewClicked'");
        target.llCallBenji = Utils.castView(callBenjiView, R.id.ll_call_benji, "field 'llCallBenji'", LinearLayout.class);
        viewCallBenji = callBenjiView;
        callBenjiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bohaoView = Utils.findRequiredView(source, R.id.ll_bohao, "field 'llBohao' and method 'onViewClicked'");
        target.llBohao = Utils.castView(bohaoView, R.id.ll_bohao, "field 'llBohao'", LinearLayout.class);
        viewBohao = bohaoView;
        bohaoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newMissCall = Utils.findRequiredViewAsType(source, R.id.new_miss_call, "field 'newMissCall'", ImageView.class);
        target.zj = Utils.findRequiredViewAsType(source, R.id.zj, "field 'zj'", TextView.class);
        target.fenji = Utils.findRequiredViewAsType(source, R.id.fenji, "field 'fenji'", TextView.class);
        View changeCallView = Utils.findRequiredView(source, R.id.iv_change_call, "field 'changeCall' and method 'onViewClicked'");
        target.changeCall = Utils.castView(changeCallView, R.id.iv_change_call, "field 'changeCall'", ImageView.class);
        viewChangeCall = changeCallView;
        changeCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lineChoose is declared as a plain View, so no cast is applied.
        target.lineChoose = Utils.findRequiredView(source, R.id.view_line_choose, "field 'lineChoose'");
        View deleteNumberView = Utils.findRequiredView(source, R.id.ll_delect_number, "field 'deleteLayout' and method 'onViewClicked'");
        target.deleteLayout = Utils.castView(deleteNumberView, R.id.ll_delect_number, "field 'deleteLayout'", LinearLayout.class);
        viewDeleteNumber = deleteNumberView;
        deleteNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are click targets only. The description names just the method,
        // and the fragment sees these views only through the v argument of onViewClicked.
        viewText1 = Utils.findRequiredView(source, R.id.ll_text_1, "method 'onViewClicked'");
        viewText1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText2 = Utils.findRequiredView(source, R.id.ll_text_2, "method 'onViewClicked'");
        viewText2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText3 = Utils.findRequiredView(source, R.id.ll_text_3, "method 'onViewClicked'");
        viewText3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText4 = Utils.findRequiredView(source, R.id.ll_text_4, "method 'onViewClicked'");
        viewText4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText5 = Utils.findRequiredView(source, R.id.ll_text_5, "method 'onViewClicked'");
        viewText5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText6 = Utils.findRequiredView(source, R.id.ll_text_6, "method 'onViewClicked'");
        viewText6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText7 = Utils.findRequiredView(source, R.id.ll_text_7, "method 'onViewClicked'");
        viewText7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText8 = Utils.findRequiredView(source, R.id.ll_text_8, "method 'onViewClicked'");
        viewText8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText9 = Utils.findRequiredView(source, R.id.ll_text_9, "method 'onViewClicked'");
        viewText9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTextStar = Utils.findRequiredView(source, R.id.ll_text_star, "method 'onViewClicked'");
        viewTextStar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewText0 = Utils.findRequiredView(source, R.id.ll_text_0, "method 'onViewClicked'");
        viewText0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTextWell = Utils.findRequiredView(source, R.id.ll_text_well, "method 'onViewClicked'");
        viewTextWell.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close view is the last listener registered. unbind() detaches listeners in the same
        // order they were added here.
        viewCallClose = Utils.findRequiredView(source, R.id.iv_call_close, "method 'onViewClicked'");
        viewCallClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Any subclass that overrides this must call it, so that the fragment's fields and the
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are reset.
        ZJCallHistroyFragment target = this.target;
        // Guards against a second call. After the first unbind the target is null, so repeated
        // unbinding fails with this message instead of dereferencing the already-nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field set in the constructor, so the fragment no longer holds the
        // views once it outlives them.
        target.allAppCall = null;
        target.missCall = null;
        target.radioGroup = null;
        target.viewPager = null;
        target.llOpenPan = null;
        target.rlChooseCall = null;
        target.phoneNum = null;
        target.ivDelete = null;
        target.llCallZongji = null;
        target.llCallFenji = null;
        target.llCallBenji = null;
        target.llBohao = null;
        target.newMissCall = null;
        target.zj = null;
        target.fenji = null;
        target.changeCall = null;
        target.lineChoose = null;
        target.deleteLayout = null;

        // Removing each listener drops the anonymous listener, which captures target, so the view
        // no longer references the fragment. Nulling the field then releases the view from this
        // binding.
        viewOpenPan.setOnClickListener(null);
        viewOpenPan = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCallZongji.setOnClickListener(null);
        viewCallZongji = null;
        viewCallFenji.setOnClickListener(null);
        viewCallFenji = null;
        viewCallBenji.setOnClickListener(null);
        viewCallBenji = null;
        viewBohao.setOnClickListener(null);
        viewBohao = null;
        viewChangeCall.setOnClickListener(null);
        viewChangeCall = null;
        viewDeleteNumber.setOnClickListener(null);
        viewDeleteNumber = null;
        viewText1.setOnClickListener(null);
        viewText1 = null;
        viewText2.setOnClickListener(null);
        viewText2 = null;
        viewText3.setOnClickListener(null);
        viewText3 = null;
        viewText4.setOnClickListener(null);
        viewText4 = null;
        viewText5.setOnClickListener(null);
        viewText5 = null;
        viewText6.setOnClickListener(null);
        viewText6 = null;
        viewText7.setOnClickListener(null);
        viewText7 = null;
        viewText8.setOnClickListener(null);
        viewText8 = null;
        viewText9.setOnClickListener(null);
        viewText9 = null;
        viewTextStar.setOnClickListener(null);
        viewTextStar = null;
        viewText0.setOnClickListener(null);
        viewText0 = null;
        viewTextWell.setOnClickListener(null);
        viewTextWell = null;
        viewCallClose.setOnClickListener(null);
        viewCallClose = null;
    }
}
