/*
 * Connects a PersonalSettingFragment to the views of its inflated layout. The constructor looks up
 * each view by id under source and stores it in the fragment's fields. It also attaches a
 * debounced click listener to every clickable row, and each of these forwards to the fragment's
 * single onViewClicked(View). The binding keeps its own reference to each row that got a listener,
 * including five rows the fragment has no field for, so that unbind() can detach them later.
 * unbind() may run only once; after it, the fragment's view fields are null and clicks no longer
 * reach the fragment.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

public class PersonalSettingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in and whose handler receives clicks; it stays set until
     * unbind(), which uses null here to mean the bindings are already cleared.
     */
    private PersonalSettingFragment target;

    /**
     * Each of these View fields holds a row that was given a click listener in the constructor.
     * They exist only so unbind() can remove those listeners, and every one set in the constructor
     * must be cleared there.
     */
    private View viewPersonalShareCard;
    private View viewPersonalHelp;
    private View viewConversationSetting;
    private View viewModifyPwd;
    private View viewPolicy;
    private View viewCardDetil;
    private View viewListShare;
    private View viewUpdateApk;
    private View viewEnterChange;
    private View viewInfoList;
    private View viewLanguage;
    private View viewPersonalMsgMe;
    private View viewContract;
    private View viewDismiss;
    private View viewJaltatiaStatus;
    private View viewPersonalShareMess;
    private View viewContactUpdate;
    private View viewCallSetting;
    private View viewCallCardSetting;

    /**
     * Runs on the UI thread with source as the root of the inflated layout. Every lookup is a
     * required one, so a missing id or a view of the wrong class stops binding partway, leaving
     * the fields bound before it already set on the fragment.
     */
    @UiThread
    public PersonalSettingFragment_ViewBinding(final PersonalSettingFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable row: it holds the looked-up view while it is
        // stored in the fragment, saved in a tracking field and given its listener.
        View view;
        // The quoted text names the fragment field and appears only in the error raised when the
        // id cannot be bound.
        target.rlPersonMsg = Utils.findRequiredViewAsType(source, R.id.rl_person_msg, "field 'rlPersonMsg'", RelativeLayout.class);
        target.ivExtensionStatus = Utils.findRequiredViewAsType(source, R.id.iv_extension_status, "field 'ivExtensionStatus'", ImageView.class);
        target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
        target.ivArrExtension = Utils.findRequiredViewAsType(source, R.id.iv_arr_extension, "field 'ivArrExtension'", ImageView.class);
        target.rlPersonalEditCard = Utils.findRequiredViewAsType(source, R.id.rl_personal_edit_card, "field 'rlPersonalEditCard'", RelativeLayout.class);
        target.ivElectrification = Utils.findRequiredViewAsType(source, R.id.iv_electrification, "field 'ivElectrification'", ImageView.class);
        target.tvCallMain = Utils.findRequiredViewAsType(source, R.id.tv_call_main, "field 'tvCallMain'", TextView.class);
        target.ivArrElectrification = Utils.findRequiredViewAsType(source, R.id.iv_arr_electrification, "field 'ivArrElectrification'", ImageView.class);
        // A clickable row is first looked up as a plain View so that the same object can be stored
        // in the typed fragment field and also kept in viewPersonalShareCard for unbind(); the
        // quoted text names both the field and the handler for error reporting.
        view = Utils.findRequiredView(source, R.id.rl_personal_share_card, "field 'rlPersonalShareCard' and method 'onViewClicked'");
        target.rlPersonalShareCard = Utils.castView(view, R.id.rl_personal_share_card, "field 'rlPersonalShareCard'", RelativeLayout.class);
        viewPersonalShareCard = view;
        // DebouncingOnClickListener lets the library coalesce taps that arrive in quick succession
        // before doClick runs, so a double tap on a row reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row routes to this same handler with the tapped view, so the fragment has
                // to tell rows apart by v's id; a row added here needs a matching case there.
                target.onViewClicked(v);
            }
        });
        target.ivThroughConnection = Utils.findRequiredViewAsType(source, R.id.iv_through_connection, "field 'ivThroughConnection'", ImageView.class);
        target.tvPersonalCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_personal_customer_service, "field 'tvPersonalCustomerService'", TextView.class);
        target.rlPersonalCustomerService = Utils.findRequiredViewAsType(source, R.id.rl_personal_customer_service, "field 'rlPersonalCustomerService'", RelativeLayout.class);
        target.ivScavenging = Utils.findRequiredViewAsType(source, R.id.iv_scavenging, "field 'ivScavenging'", ImageView.class);
        target.tvScavenging = Utils.findRequiredViewAsType(source, R.id.tv_scavenging, "field 'tvScavenging'", TextView.class);
        target.ivScavengingConnection = Utils.findRequiredViewAsType(source, R.id.iv_scavenging_connection, "field 'ivScavengingConnection'", ImageView.class);
        target.rlScavenging = Utils.findRequiredViewAsType(source, R.id.rl_scavenging, "field 'rlScavenging'", RelativeLayout.class);
        target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.ivVersionConnection = Utils.findRequiredViewAsType(source, R.id.iv_version_connection, "field 'ivVersionConnection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_personal_help, "field 'rlPersonalHelp' and method 'onViewClicked'");
        target.rlPersonalHelp = Utils.castView(view, R.id.rl_personal_help, "field 'rlPersonalHelp'", RelativeLayout.class);
        viewPersonalHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivVoiceInput = Utils.findRequiredViewAsType(source, R.id.iv_voice_input, "field 'ivVoiceInput'", ImageView.class);
        target.tvVoiceInput = Utils.findRequiredViewAsType(source, R.id.tv_voice_input, "field 'tvVoiceInput'", TextView.class);
        target.ivVoiceInputConnection = Utils.findRequiredViewAsType(source, R.id.iv_voice_input_connection, "field 'ivVoiceInputConnection'", ImageView.class);
        // Same pattern as the rows above: lookup, typed store into the fragment, tracking field,
        // then listener.
        view = Utils.findRequiredView(source, R.id.rl_conversation_setting, "field 'rlConversationSetting' and method 'onViewClicked'");
        target.rlConversationSetting = Utils.castView(view, R.id.rl_conversation_setting, "field 'rlConversationSetting'", RelativeLayout.class);
        viewConversationSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivElectrificationMsgMe = Utils.findRequiredViewAsType(source, R.id.iv_electrification_msg_me, "field 'ivElectrificationMsgMe'", ImageView.class);
        target.tvPersonalNameNocard = Utils.findRequiredViewAsType(source, R.id.tv_personal_name_nocard, "field 'tvPersonalNameNocard'", TextView.class);
        target.tvPersonalPhoneNocard = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone_nocard, "field 'tvPersonalPhoneNocard'", TextView.class);
        target.ivArrMsgMe = Utils.findRequiredViewAsType(source, R.id.iv_arr_msg_me, "field 'ivArrMsgMe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_personal_msg_me, "field 'rlPersonalMsgMe' and method 'onViewClicked'");
        target.rlPersonalMsgMe = Utils.castView(view, R.id.rl_personal_msg_me, "field 'rlPersonalMsgMe'", RelativeLayout.class);
        viewPersonalMsgMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivElectrificationChatMove = Utils.findRequiredViewAsType(source, R.id.iv_electrification_chat_move, "field 'ivElectrificationChatMove'", ImageView.class);
        target.ivArrChatMove = Utils.findRequiredViewAsType(source, R.id.iv_arr_chat_move, "field 'ivArrChatMove'", ImageView.class);
        target.rlPersonalChatMove = Utils.findRequiredViewAsType(source, R.id.rl_personal_chat_move, "field 'rlPersonalChatMove'", RelativeLayout.class);
        // The card photo is bound as the project's RoundedImageView, so the layout must declare
        // that class for this id or binding fails.
        target.ivCardPerson = Utils.findRequiredViewAsType(source, R.id.iv_card_person, "field 'ivCardPerson'", RoundedImageView.class);
        // This row is a LinearLayout, unlike the RelativeLayout rows, and the cast class has to
        // match the layout.
        view = Utils.findRequiredView(source, R.id.ll_card_detil, "field 'llCardDetil' and method 'onViewClicked'");
        target.llCardDetil = Utils.castView(view, R.id.ll_card_detil, "field 'llCardDetil'", LinearLayout.class);
        viewCardDetil = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEnterChange = Utils.findRequiredViewAsType(source, R.id.iv_enter_change, "field 'ivEnterChange'", ImageView.class);
        target.tvEnterChange = Utils.findRequiredViewAsType(source, R.id.tv_enter_change, "field 'tvEnterChange'", TextView.class);
        target.ivEnterChangeTip = Utils.findRequiredViewAsType(source, R.id.iv_enter_change_tip, "field 'ivEnterChangeTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_enter_change, "field 'rlEnterChange' and method 'onViewClicked'");
        target.rlEnterChange = Utils.castView(view, R.id.rl_enter_change, "field 'rlEnterChange'", RelativeLayout.class);
        viewEnterChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // The id cl_dismiss is stored in the fragment as funLimitLayout and tracked here as
        // viewDismiss. Only the id links the three names, so a renamed id must be changed in all
        // three places.
        view = Utils.findRequiredView(source, R.id.cl_dismiss, "field 'funLimitLayout' and method 'onViewClicked'");
        target.funLimitLayout = Utils.castView(view, R.id.cl_dismiss, "field 'funLimitLayout'", ConstraintLayout.class);
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_share_mess, "field 'rlPersonalShareMess' and method 'onViewClicked'");
        target.rlPersonalShareMess = Utils.castView(view, R.id.rl_personal_share_mess, "field 'rlPersonalShareMess'", RelativeLayout.class);
        viewPersonalShareMess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact_update, "field 'rlContactUpdate' and method 'onViewClicked'");
        target.rlContactUpdate = Utils.castView(view, R.id.rl_contact_update, "field 'rlContactUpdate'", RelativeLayout.class);
        viewContactUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_call_setting, "field 'rlCallSetting' and method 'onViewClicked'");
        target.rlCallSetting = Utils.castView(view, R.id.rl_call_setting, "field 'rlCallSetting'", RelativeLayout.class);
        viewCallSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_call_card_setting, "field 'rlCallCardSetting' and method 'onViewClicked'");
        target.rlCallCardSetting = Utils.castView(view, R.id.rl_call_card_setting, "field 'rlCallCardSetting'", RelativeLayout.class);
        viewCallCardSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contract, "field 'rlContract' and method 'onViewClicked'");
        target.rlContract = Utils.castView(view, R.id.rl_contract, "field 'rlContract'", RelativeLayout.class);
        viewContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Divider views are bound as plain View with no cast. Several layout ids do not match
        // their field names (line12 is languageLine, line7 is shareMessTopLine, line5 is
        // conversationLine, line30 is callCardLine), so renumbering lines in the layout means
        // updating these ids.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.shareCardLine = Utils.findRequiredView(source, R.id.share_card_line, "field 'shareCardLine'");
        target.languageLine = Utils.findRequiredView(source, R.id.line12, "field 'languageLine'");
        target.shareMessTopLine = Utils.findRequiredView(source, R.id.line7, "field 'shareMessTopLine'");
        target.conversationLine = Utils.findRequiredView(source, R.id.line5, "field 'conversationLine'");
        target.callCardLine = Utils.findRequiredView(source, R.id.line30, "field 'callCardLine'");
        target.jaltatiaStatus = Utils.findRequiredViewAsType(source, R.id.tv_jaltatia_status, "field 'jaltatiaStatus'", TextView.class);
        // Here the lookup goes straight into the tracking field instead of through view; the row
        // is still stored in the fragment and given the same forwarding listener.
        viewJaltatiaStatus = Utils.findRequiredView(source, R.id.rl_jaltatia_status, "field 'rlJaltatiaStatus' and method 'onViewClicked'");
        target.rlJaltatiaStatus = Utils.castView(viewJaltatiaStatus, R.id.rl_jaltatia_status, "field 'rlJaltatiaStatus'", RelativeLayout.class);
        viewJaltatiaStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fragment field keeps its underscore name, and the quoted text repeats it exactly for
        // the error message.
        target.iv_sip_state_connection = Utils.findRequiredViewAsType(source, R.id.iv_sip_state_connection, "field 'iv_sip_state_connection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_update_apk, "field 'rlUpdateApk' and method 'onViewClicked'");
        target.rlUpdateApk = Utils.castView(view, R.id.rl_update_apk, "field 'rlUpdateApk'", RelativeLayout.class);
        viewUpdateApk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        // From here on the rows have a handler but no fragment field, so the tracking field is the
        // only reference this class keeps to them. The fragment sees them only through the view
        // passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onViewClicked'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
        viewModifyPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_language, "method 'onViewClicked'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info_list, "method 'onViewClicked'");
        viewInfoList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_list_share, "method 'onViewClicked'");
        viewListShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalSettingFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below so that any later call hits the check above, even though
        // the local copy is still used for the rest of this method.
        this.target = null;

        // Nulls every fragment field the constructor assigned so the fragment no longer holds
        // views from its destroyed layout; a field added to the constructor must be added here
        // too.
        target.rlPersonMsg = null;
        target.ivExtensionStatus = null;
        target.tvTransferStatus = null;
        target.ivArrExtension = null;
        target.rlPersonalEditCard = null;
        target.ivElectrification = null;
        target.tvCallMain = null;
        target.ivArrElectrification = null;
        target.rlPersonalShareCard = null;
        target.ivThroughConnection = null;
        target.tvPersonalCustomerService = null;
        target.rlPersonalCustomerService = null;
        target.ivScavenging = null;
        target.tvScavenging = null;
        target.ivScavengingConnection = null;
        target.rlScavenging = null;
        target.ivVersion = null;
        target.tvVersion = null;
        target.ivVersionConnection = null;
        target.rlPersonalHelp = null;
        target.ivVoiceInput = null;
        target.tvVoiceInput = null;
        target.ivVoiceInputConnection = null;
        target.rlConversationSetting = null;
        target.ivElectrificationMsgMe = null;
        target.tvPersonalNameNocard = null;
        target.tvPersonalPhoneNocard = null;
        target.ivArrMsgMe = null;
        target.rlPersonalMsgMe = null;
        target.ivElectrificationChatMove = null;
        target.ivArrChatMove = null;
        target.rlPersonalChatMove = null;
        target.ivCardPerson = null;
        target.llCardDetil = null;
        target.ivEnterChange = null;
        target.tvEnterChange = null;
        target.ivEnterChangeTip = null;
        target.rlEnterChange = null;
        target.tvCompany = null;
        target.funLimitLayout = null;
        target.rlPersonalShareMess = null;
        target.rlContactUpdate = null;
        target.rlCallSetting = null;
        target.rlCallCardSetting = null;
        target.rlContract = null;
        // Divider and status fields are released along with the rows; the five handler-only rows
        // have no fragment field to clear.
        target.view = null;
        target.shareCardLine = null;
        target.languageLine = null;
        target.shareMessTopLine = null;
        target.conversationLine = null;
        target.callCardLine = null;
        target.jaltatiaStatus = null;
        target.rlJaltatiaStatus = null;
        target.iv_sip_state_connection = null;
        target.rlUpdateApk = null;
        target.tvCurrentVersion = null;

        // Removing each listener drops the anonymous class that captured the fragment, so the
        // views stop routing taps to it. Each tracked view is then nulled so this binding also
        // lets go of the layout.
        viewPersonalShareCard.setOnClickListener(null);
        viewPersonalShareCard = null;
        viewPersonalHelp.setOnClickListener(null);
        viewPersonalHelp = null;
        viewConversationSetting.setOnClickListener(null);
        viewConversationSetting = null;
        viewPersonalMsgMe.setOnClickListener(null);
        viewPersonalMsgMe = null;
        viewCardDetil.setOnClickListener(null);
        viewCardDetil = null;
        viewEnterChange.setOnClickListener(null);
        viewEnterChange = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewPersonalShareMess.setOnClickListener(null);
        viewPersonalShareMess = null;
        viewContactUpdate.setOnClickListener(null);
        viewContactUpdate = null;
        viewCallSetting.setOnClickListener(null);
        viewCallSetting = null;
        viewCallCardSetting.setOnClickListener(null);
        viewCallCardSetting = null;
        viewContract.setOnClickListener(null);
        viewContract = null;
        viewJaltatiaStatus.setOnClickListener(null);
        viewJaltatiaStatus = null;
        viewUpdateApk.setOnClickListener(null);
        viewUpdateApk = null;
        // The five handler-only rows are cleared only here, since the fragment never held them.
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
        viewModifyPwd.setOnClickListener(null);
        viewModifyPwd = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewInfoList.setOnClickListener(null);
        viewInfoList = null;
        viewListShare.setOnClickListener(null);
        viewListShare = null;
    }
}
