/*
 * Wires the activity's views and click handlers. The constructor looks up each view by id under
 * the given root and stores it in the matching activity field. Two of those views also get
 * debounced click listeners that forward to onViewClicked. unbind undoes all of this, clearing
 * every field and listener, and can succeed only once per binding.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.GridView;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.BaseRefreshFooter;
import com.talromex.widget.LetterBar;

public class ExtSettingBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private ExtSettingBindPhoneActivity target;

    /**
     * Kept apart from the activity fields so unbind can still remove the click listeners after
     * those fields are nulled.
     */
    private View vNoEditView;
    private View tvCancelView;

    @UiThread
    public ExtSettingBindPhoneActivity_ViewBinding(ExtSettingBindPhoneActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llExtBindPhoneBack = Utils.findRequiredViewAsType(source, R.id.ll_ext_bind_phone_back, "field 'llExtBindPhoneBack'", LinearLayout.class);
        target.tvExtBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_ext_bind_phone, "field 'tvExtBindPhone'", TextView.class);
        target.rlExtBindPhoneTitle = Utils.findRequiredViewAsType(source, R.id.rl_ext_bind_phone_title, "field 'rlExtBindPhoneTitle'", RelativeLayout.class);
        target.gvParticipants = Utils.findRequiredViewAsType(source, R.id.gv_participants, "field 'gvParticipants'", GridView.class);
        target.llChangeBindPhoneList = Utils.findRequiredViewAsType(source, R.id.ll_change_bind_phone_list, "field 'llChangeBindPhoneList'", LinearLayout.class);
        target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
        target.lvExtUser = Utils.findRequiredViewAsType(source, R.id.lv_ext_user, "field 'lvExtUser'", RecyclerView.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
        target.tvChooseSure = Utils.findRequiredViewAsType(source, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
        target.recuclerCount = Utils.findRequiredViewAsType(source, R.id.recucler_count, "field 'recuclerCount'", RecyclerView.class);
        target.rlExtUserAll = Utils.findRequiredViewAsType(source, R.id.rl_ext_user_all, "field 'rlExtUserAll'", RelativeLayout.class);
        View view;
        // v_no_edit is stored as a plain View, and its debounced listener routes clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view;
        vNoEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // The same view fetched just above is cast to TextView for the activity field, while
        // tvCancelView keeps the plain View for unbind.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.distributeMemberLayout = Utils.findRequiredViewAsType(source, R.id.distribute_member_layout, "field 'distributeMemberLayout'", RelativeLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtSettingBindPhoneActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.llExtBindPhoneBack = null;
        target.tvExtBindPhone = null;
        target.rlExtBindPhoneTitle = null;
        target.gvParticipants = null;
        target.llChangeBindPhoneList = null;
        target.rlBindPhone = null;
        target.lvExtUser = null;
        target.letterBar = null;
        target.tvChooseSure = null;
        target.recuclerCount = null;
        target.rlExtUserAll = null;
        target.vNoEdit = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.tvLetter = null;
        target.refreshLayout = null;
        target.distributeMemberLayout = null;
        target.footer = null;

        // Removing the listeners matters because the anonymous listeners capture the activity, and
        // the views would otherwise keep a reference to it.
        vNoEditView.setOnClickListener(null);
        vNoEditView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

    }
}
