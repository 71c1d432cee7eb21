/*
 * Holds typed references to every view of the fragment_personal_setting layout that has an id, so
 * callers reach them as fields instead of searching the view tree each time. A caller either calls
 * inflate, which builds the layout and passes its root to bind, or calls bind directly on a root
 * view it already has. bind looks up each id once, in field order, and constructs the object only
 * when all of them resolve. The first id that does not resolve ends the lookups with a
 * NullPointerException naming that id. After construction the object keeps no state besides these
 * final references, and getRoot hands back the outer RelativeLayout.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

/**
 * Instances come only from bind, since the constructor is private and bind is the only caller.
 * Each instance holds the views of one inflated tree, so two calls to inflate give two separate
 * objects whose fields point at different views. Nothing here is reassigned after construction, so
 * a binding stays tied to the tree it was made from even after that tree leaves the screen.
 */
public final class FragmentPersonalSettingBinding implements ViewBinding {
    /**
     * The view passed to bind, narrowed to RelativeLayout by the cast there. It is the same object
     * that every other field was searched under, and getRoot returns it unchanged. It is private,
     * so getRoot is the only way out, while the child views are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields typed only as View, such as this one, give callers the View methods (visibility,
     * layout parameters, click listeners). Anything more specific needs a cast. bind fills this
     * one from R.id.call_card_line.
     */
    @NonNull
    public final View callCardLine;

    /**
     * Each ImageView field is filled from the id whose snake_case spelling matches the field name,
     * for example ivArrChatMove from R.id.iv_arr_chat_move. The field, the constant read in bind
     * and the id in the layout must stay in step, or bind fails at that lookup.
     */
    @NonNull
    public final ImageView ivArrChatMove;

    @NonNull
    public final ImageView ivArrElectrification;

    @NonNull
    public final ImageView ivArrExtension;

    @NonNull
    public final ImageView ivArrMsgMe;

    @NonNull
    public final ImageView ivArrUpdate;

    @NonNull
    public final ImageView ivJaltatiaStatus;

    @NonNull
    public final ImageView ivCallCard;

    @NonNull
    public final ImageView ivCallSettting;

    /**
     * Unlike the other image fields, this one is typed as RoundedImageView, and bind assigns the
     * found view to that type. If the layout puts a different view class at R.id.iv_card_person,
     * bind throws ClassCastException rather than the NullPointerException it uses for a missing
     * id.
     */
    @NonNull
    public final RoundedImageView ivCardPerson;

    @NonNull
    public final ImageView ivContract;

    @NonNull
    public final ImageView ivElectrification;

    @NonNull
    public final ImageView ivElectrificationChatMove;

    @NonNull
    public final ImageView ivElectrificationMsgMe;

    @NonNull
    public final ImageView ivEnterChange;

    @NonNull
    public final ImageView ivEnterChangeTip;

    @NonNull
    public final ImageView ivExtensionStatus;

    @NonNull
    public final ImageView ivInfoList;

    /**
     * Differs from ivInfoList above only by the final s. The two are separate views read from
     * R.id.iv_info_lists and R.id.iv_info_list, so a caller must check which id the layout gives
     * the view it wants.
     */
    @NonNull
    public final ImageView ivInfoLists;

    @NonNull
    public final ImageView ivLanguage;

    @NonNull
    public final ImageView ivLanguageArrow;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ImageView ivListShare;

    @NonNull
    public final ImageView ivModifyPwd;

    @NonNull
    public final ImageView ivModifyPwdTip;

    @NonNull
    public final ImageView ivNewPrivacyVersion;

    /**
     * The investigation-task row and the divider of the enterprise-change row; looked up in the
     * constructor under investigation_task_layout and enter_change_divider.
     */
    public final View investigationTaskLayout;

    public final View enterChangeDivider;

    @NonNull
    public final ImageView ivPolicy;

    @NonNull
    public final ImageView ivPrivacyArrow;

    @NonNull
    public final ImageView ivScavenging;

    @NonNull
    public final ImageView ivScavengingConnection;

    @NonNull
    public final ImageView ivShareMess;

    @NonNull
    public final ImageView ivSipStateConnection;

    @NonNull
    public final ImageView ivThroughConnection;

    @NonNull
    public final ImageView ivUpdate;

    @NonNull
    public final ImageView ivUpdateApk;

    @NonNull
    public final ImageView ivVersion;

    @NonNull
    public final ImageView ivVersionConnection;

    @NonNull
    public final ImageView ivVoiceInput;

    @NonNull
    public final ImageView ivVoiceInputConnection;

    /**
     * The View fields named lineN and lineth are read one by one from the layout, and their
     * numbers have gaps. line1 and line3 take their ids from butterknife.R rather than the app's
     * R, as the lookups in bind show.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line12;

    @NonNull
    public final View line13;

    @NonNull
    public final View line17;

    @NonNull
    public final View line18;

    @NonNull
    public final View line2;

    @NonNull
    public final View line29;

    @NonNull
    public final View line3;

    @NonNull
    public final View line30;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View line7;

    @NonNull
    public final View line8;

    @NonNull
    public final View line9;

    @NonNull
    public final View lineth;

    /**
     * The only LinearLayout field. bind assigns the view at R.id.ll_card_detil to this type, so a
     * different container class at that id makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout llCardDetil;

    /**
     * The rl fields are typed RelativeLayout, so callers can use that class's methods and manage
     * its children without casting. If the layout changes one of these ids to another container
     * class, bind fails with ClassCastException at that lookup.
     */
    @NonNull
    public final RelativeLayout rlJaltatiaStatus;

    @NonNull
    public final RelativeLayout rlCallCardSetting;

    @NonNull
    public final RelativeLayout rlCallSetting;

    @NonNull
    public final RelativeLayout rlContactUpdate;

    @NonNull
    public final RelativeLayout rlContract;

    @NonNull
    public final RelativeLayout rlConversationSetting;

    @NonNull
    public final RelativeLayout rlEnterChange;

    @NonNull
    public final RelativeLayout rlInfoList;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlListShare;

    @NonNull
    public final RelativeLayout rlModifyPwd;

    @NonNull
    public final RelativeLayout rlPersonMsg;

    @NonNull
    public final RelativeLayout rlPersonalChatMove;

    @NonNull
    public final RelativeLayout rlPersonalCustomerService;

    @NonNull
    public final RelativeLayout rlPersonalEditCard;

    @NonNull
    public final RelativeLayout rlPersonalHelp;

    @NonNull
    public final RelativeLayout rlPersonalMsgMe;

    @NonNull
    public final RelativeLayout rlPersonalShareCard;

    @NonNull
    public final RelativeLayout rlPersonalShareMess;

    @NonNull
    public final RelativeLayout rlPolicy;

    @NonNull
    public final RelativeLayout rlScavenging;

    @NonNull
    public final RelativeLayout rlUpdateApk;

    @NonNull
    public final View shareCardLine;

    /**
     * TextView fields take their ids from the matching tv_ names, for example tvAbout from
     * R.id.tv_about. Because they are typed TextView, callers can call setText and the other text
     * methods directly.
     */
    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvJaltatiaStatus;

    @NonNull
    public final TextView tvCallCard;

    @NonNull
    public final TextView tvCallMain;

    @NonNull
    public final TextView tvCallSetting;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvContract;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvEnterChange;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvListShare;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvModifyPwd;

    @NonNull
    public final TextView tvPersonalCustomerService;

    @NonNull
    public final TextView tvPersonalNameNocard;

    @NonNull
    public final TextView tvPersonalPhoneNocard;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvScavenging;

    @NonNull
    public final TextView tvSipJaltatiaStatus;

    @NonNull
    public final TextView tvTransferStatus;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVoiceInput;

    /**
     * Looked up last in bind, from R.id.view. The constructor parameter has the same name, so the
     * assignment needs this. to reach the field rather than the parameter.
     */
    @NonNull
    public final View view;

    private FragmentPersonalSettingBinding(@NonNull RelativeLayout rootView, @NonNull View callCardLine,
            @NonNull ImageView ivArrChatMove, @NonNull ImageView ivArrElectrification,
            @NonNull ImageView ivArrExtension, @NonNull ImageView ivArrMsgMe, @NonNull ImageView ivArrUpdate,
            @NonNull ImageView ivJaltatiaStatus, @NonNull ImageView ivCallCard, @NonNull ImageView ivCallSettting,
            @NonNull RoundedImageView ivCardPerson, @NonNull ImageView ivContract,
            @NonNull ImageView ivElectrification, @NonNull ImageView ivElectrificationChatMove,
            @NonNull ImageView ivElectrificationMsgMe, @NonNull ImageView ivEnterChange,
            @NonNull ImageView ivEnterChangeTip, @NonNull ImageView ivExtensionStatus,
            @NonNull ImageView ivInfoList, @NonNull ImageView ivInfoLists, @NonNull ImageView ivLanguage,
            @NonNull ImageView ivLanguageArrow, @NonNull ImageView ivList, @NonNull ImageView ivListShare,
            @NonNull ImageView ivModifyPwd, @NonNull ImageView ivModifyPwdTip,
            @NonNull ImageView ivNewPrivacyVersion, @NonNull ImageView ivPolicy,
            @NonNull ImageView ivPrivacyArrow, @NonNull ImageView ivScavenging,
            @NonNull ImageView ivScavengingConnection, @NonNull ImageView ivShareMess,
            @NonNull ImageView ivSipStateConnection, @NonNull ImageView ivThroughConnection,
            @NonNull ImageView ivUpdate, @NonNull ImageView ivUpdateApk, @NonNull ImageView ivVersion,
            @NonNull ImageView ivVersionConnection, @NonNull ImageView ivVoiceInput,
            @NonNull ImageView ivVoiceInputConnection, @NonNull View line1, @NonNull View line12,
            @NonNull View line13, @NonNull View line17, @NonNull View line18, @NonNull View line2,
            @NonNull View line29, @NonNull View line3, @NonNull View line30, @NonNull View line5,
            @NonNull View line6, @NonNull View line7, @NonNull View line8, @NonNull View line9,
            @NonNull View lineth, @NonNull LinearLayout llCardDetil, @NonNull RelativeLayout rlJaltatiaStatus,
            @NonNull RelativeLayout rlCallCardSetting, @NonNull RelativeLayout rlCallSetting,
            @NonNull RelativeLayout rlContactUpdate, @NonNull RelativeLayout rlContract,
            @NonNull RelativeLayout rlConversationSetting, @NonNull RelativeLayout rlEnterChange,
            @NonNull RelativeLayout rlInfoList, @NonNull RelativeLayout rlLanguage,
            @NonNull RelativeLayout rlListShare, @NonNull RelativeLayout rlModifyPwd,
            @NonNull RelativeLayout rlPersonMsg, @NonNull RelativeLayout rlPersonalChatMove,
            @NonNull RelativeLayout rlPersonalCustomerService, @NonNull RelativeLayout rlPersonalEditCard,
            @NonNull RelativeLayout rlPersonalHelp, @NonNull RelativeLayout rlPersonalMsgMe,
            @NonNull RelativeLayout rlPersonalShareCard, @NonNull RelativeLayout rlPersonalShareMess,
            @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlScavenging,
            @NonNull RelativeLayout rlUpdateApk, @NonNull View shareCardLine,
            @NonNull TextView tvAbout, @NonNull TextView tvJaltatiaStatus, @NonNull TextView tvCallCard,
            @NonNull TextView tvCallMain, @NonNull TextView tvCallSetting, @NonNull TextView tvCompany,
            @NonNull TextView tvContract, @NonNull TextView tvCurrentVersion, @NonNull TextView tvEnterChange,
            @NonNull TextView tvInfo, @NonNull TextView tvLanguage, @NonNull TextView tvListShare,
            @NonNull TextView tvMe, @NonNull TextView tvModifyPwd, @NonNull TextView tvPersonalCustomerService,
            @NonNull TextView tvPersonalNameNocard, @NonNull TextView tvPersonalPhoneNocard,
            @NonNull TextView tvPolicy, @NonNull TextView tvScavenging, @NonNull TextView tvSipJaltatiaStatus,
            @NonNull TextView tvTransferStatus, @NonNull TextView tvUpdate, @NonNull TextView tvVersion,
            @NonNull TextView tvVoiceInput, @NonNull View view) {
        // rootView is the same object bind received, so getRoot returns the top of the tree the
        // other fields live under. Each assignment below copies one parameter into its field and
        // depends on no other, so their order has no effect.
        this.rootView = rootView;
        this.investigationTaskLayout = rootView.findViewById(R.id.investigation_task_layout);
        this.enterChangeDivider = rootView.findViewById(R.id.enter_change_divider);
        this.callCardLine = callCardLine;
        this.ivArrChatMove = ivArrChatMove;
        this.ivArrElectrification = ivArrElectrification;
        this.ivArrExtension = ivArrExtension;
        this.ivArrMsgMe = ivArrMsgMe;
        this.ivArrUpdate = ivArrUpdate;
        this.ivJaltatiaStatus = ivJaltatiaStatus;
        this.ivCallCard = ivCallCard;
        this.ivCallSettting = ivCallSettting;
        this.ivCardPerson = ivCardPerson;
        this.ivContract = ivContract;
        this.ivElectrification = ivElectrification;
        this.ivElectrificationChatMove = ivElectrificationChatMove;
        this.ivElectrificationMsgMe = ivElectrificationMsgMe;
        this.ivEnterChange = ivEnterChange;
        this.ivEnterChangeTip = ivEnterChangeTip;
        this.ivExtensionStatus = ivExtensionStatus;
        this.ivInfoList = ivInfoList;
        this.ivInfoLists = ivInfoLists;
        this.ivLanguage = ivLanguage;
        this.ivLanguageArrow = ivLanguageArrow;
        this.ivList = ivList;
        this.ivListShare = ivListShare;
        this.ivModifyPwd = ivModifyPwd;
        this.ivModifyPwdTip = ivModifyPwdTip;
        this.ivNewPrivacyVersion = ivNewPrivacyVersion;
        this.ivPolicy = ivPolicy;
        this.ivPrivacyArrow = ivPrivacyArrow;
        this.ivScavenging = ivScavenging;
        this.ivScavengingConnection = ivScavengingConnection;
        this.ivShareMess = ivShareMess;
        this.ivSipStateConnection = ivSipStateConnection;
        this.ivThroughConnection = ivThroughConnection;
        this.ivUpdate = ivUpdate;
        this.ivUpdateApk = ivUpdateApk;
        this.ivVersion = ivVersion;
        this.ivVersionConnection = ivVersionConnection;
        this.ivVoiceInput = ivVoiceInput;
        this.ivVoiceInputConnection = ivVoiceInputConnection;
        // The lineN assignments follow the parameter order, which matches neither numeric order
        // nor the order of the views on screen. A new line field must be added at the same
        // position in the fields, the parameters, these assignments and the call in bind.
        this.line1 = line1;
        this.line12 = line12;
        this.line13 = line13;
        this.line17 = line17;
        this.line18 = line18;
        this.line2 = line2;
        this.line29 = line29;
        this.line3 = line3;
        this.line30 = line30;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.line9 = line9;
        this.lineth = lineth;
        this.llCardDetil = llCardDetil;
        this.rlJaltatiaStatus = rlJaltatiaStatus;
        this.rlCallCardSetting = rlCallCardSetting;
        this.rlCallSetting = rlCallSetting;
        this.rlContactUpdate = rlContactUpdate;
        this.rlContract = rlContract;
        this.rlConversationSetting = rlConversationSetting;
        this.rlEnterChange = rlEnterChange;
        this.rlInfoList = rlInfoList;
        this.rlLanguage = rlLanguage;
        this.rlListShare = rlListShare;
        this.rlModifyPwd = rlModifyPwd;
        this.rlPersonMsg = rlPersonMsg;
        this.rlPersonalChatMove = rlPersonalChatMove;
        this.rlPersonalCustomerService = rlPersonalCustomerService;
        this.rlPersonalEditCard = rlPersonalEditCard;
        this.rlPersonalHelp = rlPersonalHelp;
        this.rlPersonalMsgMe = rlPersonalMsgMe;
        this.rlPersonalShareCard = rlPersonalShareCard;
        this.rlPersonalShareMess = rlPersonalShareMess;
        this.rlPolicy = rlPolicy;
        this.rlScavenging = rlScavenging;
        this.rlUpdateApk = rlUpdateApk;
        this.shareCardLine = shareCardLine;
        this.tvAbout = tvAbout;
        this.tvJaltatiaStatus = tvJaltatiaStatus;
        this.tvCallCard = tvCallCard;
        this.tvCallMain = tvCallMain;
        this.tvCallSetting = tvCallSetting;
        this.tvCompany = tvCompany;
        this.tvContract = tvContract;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvEnterChange = tvEnterChange;
        this.tvInfo = tvInfo;
        this.tvLanguage = tvLanguage;
        this.tvListShare = tvListShare;
        this.tvMe = tvMe;
        this.tvModifyPwd = tvModifyPwd;
        this.tvPersonalCustomerService = tvPersonalCustomerService;
        this.tvPersonalNameNocard = tvPersonalNameNocard;
        this.tvPersonalPhoneNocard = tvPersonalPhoneNocard;
        this.tvPolicy = tvPolicy;
        this.tvScavenging = tvScavenging;
        this.tvSipJaltatiaStatus = tvSipJaltatiaStatus;
        this.tvTransferStatus = tvTransferStatus;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
        this.tvVoiceInput = tvVoiceInput;
        this.view = view;
    }

    /**
     * Overrides ViewBinding's getRoot with the narrower RelativeLayout return type. It does no
     * lookup and always returns the view stored at construction, so repeated calls give the same
     * object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds its root. When attachToParent is true, parent must be
     * non-null, because addView is then called on it without a check.
     */
    @NonNull
    public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller wants the view attached. This way
        // inflate returns the layout's own root instead of the parent. The parent is still passed
        // so the root's layout parameters are built for that parent's type. The attach itself,
        // when requested, happens next through addView.
        View root = inflater.inflate(R.layout.fragment_personal_setting, parent, false);
        // With attachToParent false, the root is returned unattached and the caller must add it to
        // a container itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same id checks run as for a root supplied by the caller, so a layout missing any id
        // fails here too. When attachToParent was true, the root has already been added to parent
        // by the time bind throws.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each required id and wraps the results. rootView
     * must be the RelativeLayout at the top of fragment_personal_setting, or the cast at the end
     * throws ClassCastException. When two views share an id, findViewById returns the first one it
     * meets, so the field holds only that one.
     */
    @NonNull
    public static FragmentPersonalSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labeled block. That skips the constructor call
        // and lands on the exception below, with id still set to the value that failed. For
        // example, if call_card_line resolves but iv_arr_chat_move does not, id holds
        // R.id.iv_arr_chat_move when control leaves the block, and no later lookup is made.
        missingId: {
            // Lookups run in the same order as the fields. When several ids are absent, only the
            // first of them in this order is reported, and fixing it can reveal the next one on
            // the following run.
            id = R.id.call_card_line;
            View callCardLine = rootView.findViewById(id);
            if (callCardLine == null) {
                break missingId;
            }

            // Each step has the same shape: set id, search, then break on null. id must be
            // assigned before the search so that a failure reports the right name.
            id = R.id.iv_arr_chat_move;
            ImageView ivArrChatMove = rootView.findViewById(id);
            if (ivArrChatMove == null) {
                break missingId;
            }

            id = R.id.iv_arr_electrification;
            ImageView ivArrElectrification = rootView.findViewById(id);
            if (ivArrElectrification == null) {
                break missingId;
            }

            id = R.id.iv_arr_extension;
            ImageView ivArrExtension = rootView.findViewById(id);
            if (ivArrExtension == null) {
                break missingId;
            }

            id = R.id.iv_arr_msg_me;
            ImageView ivArrMsgMe = rootView.findViewById(id);
            if (ivArrMsgMe == null) {
                break missingId;
            }

            id = R.id.iv_arr_update;
            ImageView ivArrUpdate = rootView.findViewById(id);
            if (ivArrUpdate == null) {
                break missingId;
            }

            id = R.id.iv_jaltatia_status;
            ImageView ivJaltatiaStatus = rootView.findViewById(id);
            if (ivJaltatiaStatus == null) {
                break missingId;
            }

            id = R.id.iv_call_card;
            ImageView ivCallCard = rootView.findViewById(id);
            if (ivCallCard == null) {
                break missingId;
            }

            id = R.id.iv_call_settting;
            ImageView ivCallSettting = rootView.findViewById(id);
            if (ivCallSettting == null) {
                break missingId;
            }

            // The result is assigned to a RoundedImageView local. A view of another class at this
            // id therefore throws ClassCastException at this assignment, before the null check
            // runs.
            id = R.id.iv_card_person;
            RoundedImageView ivCardPerson = rootView.findViewById(id);
            if (ivCardPerson == null) {
                break missingId;
            }

            id = R.id.iv_contract;
            ImageView ivContract = rootView.findViewById(id);
            if (ivContract == null) {
                break missingId;
            }

            id = R.id.iv_electrification;
            ImageView ivElectrification = rootView.findViewById(id);
            if (ivElectrification == null) {
                break missingId;
            }

            id = R.id.iv_electrification_chat_move;
            ImageView ivElectrificationChatMove = rootView.findViewById(id);
            if (ivElectrificationChatMove == null) {
                break missingId;
            }

            id = R.id.iv_electrification_msg_me;
            ImageView ivElectrificationMsgMe = rootView.findViewById(id);
            if (ivElectrificationMsgMe == null) {
                break missingId;
            }

            id = R.id.iv_enter_change;
            ImageView ivEnterChange = rootView.findViewById(id);
            if (ivEnterChange == null) {
                break missingId;
            }

            id = R.id.iv_enter_change_tip;
            ImageView ivEnterChangeTip = rootView.findViewById(id);
            if (ivEnterChangeTip == null) {
                break missingId;
            }

            id = R.id.iv_extension_status;
            ImageView ivExtensionStatus = rootView.findViewById(id);
            if (ivExtensionStatus == null) {
                break missingId;
            }

            id = R.id.iv_info_list;
            ImageView ivInfoList = rootView.findViewById(id);
            if (ivInfoList == null) {
                break missingId;
            }

            id = R.id.iv_info_lists;
            ImageView ivInfoLists = rootView.findViewById(id);
            if (ivInfoLists == null) {
                break missingId;
            }

            id = R.id.iv_language;
            ImageView ivLanguage = rootView.findViewById(id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.iv_language_arrow;
            ImageView ivLanguageArrow = rootView.findViewById(id);
            if (ivLanguageArrow == null) {
                break missingId;
            }

            id = R.id.iv_list;
            ImageView ivList = rootView.findViewById(id);
            if (ivList == null) {
                break missingId;
            }

            id = R.id.iv_list_share;
            ImageView ivListShare = rootView.findViewById(id);
            if (ivListShare == null) {
                break missingId;
            }

            id = R.id.iv_modify_pwd;
            ImageView ivModifyPwd = rootView.findViewById(id);
            if (ivModifyPwd == null) {
                break missingId;
            }

            id = R.id.iv_modify_pwd_tip;
            ImageView ivModifyPwdTip = rootView.findViewById(id);
            if (ivModifyPwdTip == null) {
                break missingId;
            }

            id = R.id.iv_new_privacy_version;
            ImageView ivNewPrivacyVersion = rootView.findViewById(id);
            if (ivNewPrivacyVersion == null) {
                break missingId;
            }

            id = R.id.iv_policy;
            ImageView ivPolicy = rootView.findViewById(id);
            if (ivPolicy == null) {
                break missingId;
            }

            id = R.id.iv_privacy_arrow;
            ImageView ivPrivacyArrow = rootView.findViewById(id);
            if (ivPrivacyArrow == null) {
                break missingId;
            }

            id = R.id.iv_scavenging;
            ImageView ivScavenging = rootView.findViewById(id);
            if (ivScavenging == null) {
                break missingId;
            }

            id = R.id.iv_scavenging_connection;
            ImageView ivScavengingConnection = rootView.findViewById(id);
            if (ivScavengingConnection == null) {
                break missingId;
            }

            id = R.id.iv_share_mess;
            ImageView ivShareMess = rootView.findViewById(id);
            if (ivShareMess == null) {
                break missingId;
            }

            id = R.id.iv_sip_state_connection;
            ImageView ivSipStateConnection = rootView.findViewById(id);
            if (ivSipStateConnection == null) {
                break missingId;
            }

            id = R.id.iv_through_connection;
            ImageView ivThroughConnection = rootView.findViewById(id);
            if (ivThroughConnection == null) {
                break missingId;
            }

            id = R.id.iv_update;
            ImageView ivUpdate = rootView.findViewById(id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.iv_update_apk;
            ImageView ivUpdateApk = rootView.findViewById(id);
            if (ivUpdateApk == null) {
                break missingId;
            }

            id = R.id.iv_version;
            ImageView ivVersion = rootView.findViewById(id);
            if (ivVersion == null) {
                break missingId;
            }

            id = R.id.iv_version_connection;
            ImageView ivVersionConnection = rootView.findViewById(id);
            if (ivVersionConnection == null) {
                break missingId;
            }

            id = R.id.iv_voice_input;
            ImageView ivVoiceInput = rootView.findViewById(id);
            if (ivVoiceInput == null) {
                break missingId;
            }

            id = R.id.iv_voice_input_connection;
            ImageView ivVoiceInputConnection = rootView.findViewById(id);
            if (ivVoiceInputConnection == null) {
                break missingId;
            }

            // This constant and the one for line3 come from butterknife.R, not the app's R. The
            // lookup succeeds only if a view in the tree carries the value that constant holds. A
            // failure reports whatever name getResourceName resolves for that value.
            id = butterknife.R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            // From here the lineN ids come from the app's R, the same class as the other lookups.
            id = R.id.line12;
            View line12 = rootView.findViewById(id);
            if (line12 == null) {
                break missingId;
            }

            id = R.id.line13;
            View line13 = rootView.findViewById(id);
            if (line13 == null) {
                break missingId;
            }

            id = R.id.line17;
            View line17 = rootView.findViewById(id);
            if (line17 == null) {
                break missingId;
            }

            id = R.id.line18;
            View line18 = rootView.findViewById(id);
            if (line18 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line29;
            View line29 = rootView.findViewById(id);
            if (line29 == null) {
                break missingId;
            }

            // Like line1, this constant is read from butterknife.R. The neighbouring line ids use
            // the app's R.
            id = butterknife.R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line30;
            View line30 = rootView.findViewById(id);
            if (line30 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            View line6 = rootView.findViewById(id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.line7;
            View line7 = rootView.findViewById(id);
            if (line7 == null) {
                break missingId;
            }

            id = R.id.line8;
            View line8 = rootView.findViewById(id);
            if (line8 == null) {
                break missingId;
            }

            id = R.id.line9;
            View line9 = rootView.findViewById(id);
            if (line9 == null) {
                break missingId;
            }

            id = R.id.lineth;
            View lineth = rootView.findViewById(id);
            if (lineth == null) {
                break missingId;
            }

            // A LinearLayout is expected at this id, while every other container looked up below
            // is a RelativeLayout.
            id = R.id.ll_card_detil;
            LinearLayout llCardDetil = rootView.findViewById(id);
            if (llCardDetil == null) {
                break missingId;
            }

            // The container lookups follow the same order as the RelativeLayout fields and
            // constructor parameters. A new container id must be inserted here at the matching
            // position.
            id = R.id.rl_jaltatia_status;
            RelativeLayout rlJaltatiaStatus = rootView.findViewById(id);
            if (rlJaltatiaStatus == null) {
                break missingId;
            }

            id = R.id.rl_call_card_setting;
            RelativeLayout rlCallCardSetting = rootView.findViewById(id);
            if (rlCallCardSetting == null) {
                break missingId;
            }

            id = R.id.rl_call_setting;
            RelativeLayout rlCallSetting = rootView.findViewById(id);
            if (rlCallSetting == null) {
                break missingId;
            }

            id = R.id.rl_contact_update;
            RelativeLayout rlContactUpdate = rootView.findViewById(id);
            if (rlContactUpdate == null) {
                break missingId;
            }

            id = R.id.rl_contract;
            RelativeLayout rlContract = rootView.findViewById(id);
            if (rlContract == null) {
                break missingId;
            }

            id = R.id.rl_conversation_setting;
            RelativeLayout rlConversationSetting = rootView.findViewById(id);
            if (rlConversationSetting == null) {
                break missingId;
            }

            id = R.id.rl_enter_change;
            RelativeLayout rlEnterChange = rootView.findViewById(id);
            if (rlEnterChange == null) {
                break missingId;
            }

            id = R.id.rl_info_list;
            RelativeLayout rlInfoList = rootView.findViewById(id);
            if (rlInfoList == null) {
                break missingId;
            }

            id = R.id.rl_language;
            RelativeLayout rlLanguage = rootView.findViewById(id);
            if (rlLanguage == null) {
                break missingId;
            }

            id = R.id.rl_list_share;
            RelativeLayout rlListShare = rootView.findViewById(id);
            if (rlListShare == null) {
                break missingId;
            }

            id = R.id.rl_modify_pwd;
            RelativeLayout rlModifyPwd = rootView.findViewById(id);
            if (rlModifyPwd == null) {
                break missingId;
            }

            id = R.id.rl_person_msg;
            RelativeLayout rlPersonMsg = rootView.findViewById(id);
            if (rlPersonMsg == null) {
                break missingId;
            }

            id = R.id.rl_personal_chat_move;
            RelativeLayout rlPersonalChatMove = rootView.findViewById(id);
            if (rlPersonalChatMove == null) {
                break missingId;
            }

            id = R.id.rl_personal_customer_service;
            RelativeLayout rlPersonalCustomerService = rootView.findViewById(id);
            if (rlPersonalCustomerService == null) {
                break missingId;
            }

            id = R.id.rl_personal_edit_card;
            RelativeLayout rlPersonalEditCard = rootView.findViewById(id);
            if (rlPersonalEditCard == null) {
                break missingId;
            }

            id = R.id.rl_personal_help;
            RelativeLayout rlPersonalHelp = rootView.findViewById(id);
            if (rlPersonalHelp == null) {
                break missingId;
            }

            id = R.id.rl_personal_msg_me;
            RelativeLayout rlPersonalMsgMe = rootView.findViewById(id);
            if (rlPersonalMsgMe == null) {
                break missingId;
            }

            id = R.id.rl_personal_share_card;
            RelativeLayout rlPersonalShareCard = rootView.findViewById(id);
            if (rlPersonalShareCard == null) {
                break missingId;
            }

            id = R.id.rl_personal_share_mess;
            RelativeLayout rlPersonalShareMess = rootView.findViewById(id);
            if (rlPersonalShareMess == null) {
                break missingId;
            }

            id = R.id.rl_policy;
            RelativeLayout rlPolicy = rootView.findViewById(id);
            if (rlPolicy == null) {
                break missingId;
            }

            id = R.id.rl_scavenging;
            RelativeLayout rlScavenging = rootView.findViewById(id);
            if (rlScavenging == null) {
                break missingId;
            }

            id = R.id.rl_update_apk;
            RelativeLayout rlUpdateApk = rootView.findViewById(id);
            if (rlUpdateApk == null) {
                break missingId;
            }

            // This plain View sits between the RelativeLayout and TextView runs because lookups
            // follow the field order, not the view types.
            id = R.id.share_card_line;
            View shareCardLine = rootView.findViewById(id);
            if (shareCardLine == null) {
                break missingId;
            }

            // From here every lookup expects a TextView. A view of an unrelated class at one of
            // these ids would throw ClassCastException at the assignment, since findViewById's
            // result is cast to the declared local type.
            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_jaltatia_status;
            TextView tvJaltatiaStatus = rootView.findViewById(id);
            if (tvJaltatiaStatus == null) {
                break missingId;
            }

            id = R.id.tv_call_card;
            TextView tvCallCard = rootView.findViewById(id);
            if (tvCallCard == null) {
                break missingId;
            }

            id = R.id.tv_call_main;
            TextView tvCallMain = rootView.findViewById(id);
            if (tvCallMain == null) {
                break missingId;
            }

            id = R.id.tv_call_setting;
            TextView tvCallSetting = rootView.findViewById(id);
            if (tvCallSetting == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_contract;
            TextView tvContract = rootView.findViewById(id);
            if (tvContract == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = rootView.findViewById(id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_enter_change;
            TextView tvEnterChange = rootView.findViewById(id);
            if (tvEnterChange == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_list_share;
            TextView tvListShare = rootView.findViewById(id);
            if (tvListShare == null) {
                break missingId;
            }

            id = R.id.tv_me;
            TextView tvMe = rootView.findViewById(id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tv_modify_pwd;
            TextView tvModifyPwd = rootView.findViewById(id);
            if (tvModifyPwd == null) {
                break missingId;
            }

            id = R.id.tv_personal_customer_service;
            TextView tvPersonalCustomerService = rootView.findViewById(id);
            if (tvPersonalCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_personal_name_nocard;
            TextView tvPersonalNameNocard = rootView.findViewById(id);
            if (tvPersonalNameNocard == null) {
                break missingId;
            }

            id = R.id.tv_personal_phone_nocard;
            TextView tvPersonalPhoneNocard = rootView.findViewById(id);
            if (tvPersonalPhoneNocard == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = rootView.findViewById(id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_scavenging;
            TextView tvScavenging = rootView.findViewById(id);
            if (tvScavenging == null) {
                break missingId;
            }

            id = R.id.tv_sip_jaltatia_status;
            TextView tvSipJaltatiaStatus = rootView.findViewById(id);
            if (tvSipJaltatiaStatus == null) {
                break missingId;
            }

            id = R.id.tv_transfer_status;
            TextView tvTransferStatus = rootView.findViewById(id);
            if (tvTransferStatus == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = rootView.findViewById(id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_voice_input;
            TextView tvVoiceInput = rootView.findViewById(id);
            if (tvVoiceInput == null) {
                break missingId;
            }

            // R.id.view is the last required id. Once it resolves, every local is non-null and the
            // constructor can run.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast narrows rootView for the root field. The remaining arguments follow the
            // constructor's parameter order, which is why this list and the parameter list must
            // change together.
            return new FragmentPersonalSettingBinding((RelativeLayout) rootView, callCardLine,
                    ivArrChatMove, ivArrElectrification, ivArrExtension, ivArrMsgMe, ivArrUpdate,
                    ivJaltatiaStatus, ivCallCard, ivCallSettting, ivCardPerson, ivContract,
                    ivElectrification, ivElectrificationChatMove, ivElectrificationMsgMe,
                    ivEnterChange, ivEnterChangeTip, ivExtensionStatus, ivInfoList, ivInfoLists,
                    ivLanguage, ivLanguageArrow, ivList, ivListShare, ivModifyPwd, ivModifyPwdTip,
                    ivNewPrivacyVersion, ivPolicy, ivPrivacyArrow, ivScavenging,
                    ivScavengingConnection, ivShareMess, ivSipStateConnection, ivThroughConnection,
                    ivUpdate, ivUpdateApk, ivVersion, ivVersionConnection, ivVoiceInput,
                    ivVoiceInputConnection, line1, line12, line13, line17, line18, line2, line29,
                    line3, line30, line5, line6, line7, line8, line9, lineth, llCardDetil,
                    rlJaltatiaStatus, rlCallCardSetting, rlCallSetting, rlContactUpdate, rlContract,
                    rlConversationSetting, rlEnterChange, rlInfoList, rlLanguage, rlListShare,
                    rlModifyPwd, rlPersonMsg, rlPersonalChatMove, rlPersonalCustomerService,
                    rlPersonalEditCard, rlPersonalHelp, rlPersonalMsgMe, rlPersonalShareCard,
                    rlPersonalShareMess, rlPolicy, rlScavenging, rlUpdateApk, shareCardLine, tvAbout,
                    tvJaltatiaStatus, tvCallCard, tvCallMain, tvCallSetting, tvCompany, tvContract,
                    tvCurrentVersion, tvEnterChange, tvInfo, tvLanguage, tvListShare, tvMe,
                    tvModifyPwd, tvPersonalCustomerService, tvPersonalNameNocard,
                    tvPersonalPhoneNocard, tvPolicy, tvScavenging, tvSipJaltatiaStatus,
                    tvTransferStatus, tvUpdate, tvVersion, tvVoiceInput, view);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns that id into the package:type/entry form, for example an entry of
        // id/iv_arr_chat_move when that view was missing. The message therefore names the id as
        // written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly bound
        // object. concat joins the fixed prefix and the resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
