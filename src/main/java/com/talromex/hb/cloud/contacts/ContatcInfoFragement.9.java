/*
 * Shows one contact's detail screen and turns taps on its rows into actions. A single ButterKnife
 * click handler switches on the tapped view. The more button either shares a pipe-joined text card
 * of the contact or builds a popup menu whose visible rows depend on contactMode, isDeptManager,
 * callerType, cardStatus, isEditing and whether the contact is the logged-in user. Number rows
 * start a call: when contactType is "4" the CALL_PHONE permission is requested first and the
 * number goes to showTip, otherwise loginUser.getForceAdmin() picks dialNumber or callViaPbx.
 * Message rows hand a number to sendSms, and every branch reads shared fields, so arguments,
 * loginUser, contactType, contactInfo and currentUserId must be set before the first tap reaches
 * code that dereferences them.
 */
package com.talromex.hb.cloud.contacts;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.b_2;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICardBoxView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.presenter.CardBoxPresenter;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;
import java.util.Objects;

/**
 * Implements the PopupMenu listener, the WeChat event handler and nine view interfaces, so one
 * instance can be passed wherever any of those types is expected; the click handler below reads
 * and writes the fields declared here rather than passing state between calls.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener, IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    /**
     * SMS target of rl_message2 and the number rl_phone2 dials whenever mobilePhone2 is empty.
     */
    @BindView(R.id.tv_phone_number_2)
    TextView tvPhoneNumber2;

    /**
     * SMS target of rl_message3 and the number rl_phone3 dials whenever cachedPhone3 is empty.
     */
    @BindView(R.id.tv_phone_number_3)
    TextView tvPhoneNumber3;

    /**
     * Read, trimmed, only by rl_other_phone; no cached field takes priority over it.
     */
    @BindView(R.id.tv_other_phone_number)
    TextView tvOtherPhoneNumber;

    /**
     * Dialled by rl_slinephone; its trimmed text is the only number candidate for that row.
     */
    @BindView(R.id.tv_slinebusinessnumber)
    TextView tvSlinePhoneNumber;

    /**
     * Dialled by rl_custom_allphone, which records the contact through updateFrequentContact
     * rather than updateRecentContact on the permission route.
     */
    @BindView(R.id.tv_custom_all_phone_number)
    TextView tvCustomAllPhoneNumber;

    /**
     * Dialled by rl_office_phone, whose text is the only candidate for that row.
     */
    @BindView(R.id.tv_office_phone_number)
    TextView tvOfficePhone;

    /**
     * Fallback for rl_custom_phone; off the permission route the cached currentPhoneNumber wins
     * whenever it is non-empty.
     */
    @BindView(R.id.tv_custom_phone_number)
    TextView tvCustomPhoneNumber;

    /**
     * Fallback for rl_custom_phone_2 when mobilePhone2 is empty.
     */
    @BindView(R.id.tv_custom_phone_number_2)
    TextView tvCustomPhoneNumber2;

    /**
     * Fallback for rl_custom_phone_3 when cachedPhone3 is empty.
     */
    @BindView(R.id.tv_custom_phone_number_3)
    TextView tvCustomPhoneNumber3;

    /**
     * Dialled by rl_custom_slinephone, recorded through updateFrequentContact on the permission
     * route.
     */
    @BindView(R.id.tv_custom_slinephone_number)
    TextView tvCustomSlinePhoneNumber;

    /**
     * Dialled by rl_binding_phone, recorded through updateRecentContact on the permission route.
     */
    @BindView(R.id.tv_binding_phone_number)
    TextView tvBindingPhone;

    /**
     * Dialled by rl_personal_msg_online_number.
     */
    @BindView(R.id.tv_personal_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;

    /**
     * Dialled by rl_personal_msg_extension_number.
     */
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;

    /**
     * Dialled by rl_personal_msg_phone_number; it is separate from tvPersonalMsgPhone, which
     * belongs to rl_personal_msg_phone.
     */
    @BindView(R.id.tv_personal_msg_phone_number)
    TextView tvPersonalMsgPhoneNumber;

    /**
     * Last fallback for rl_personal_msg_phone and the SMS target of rl_message_one.
     */
    @BindView(R.id.tv_personal_msg_phone_number_1)
    TextView tvPersonalMsgPhone;

    /**
     * Last fallback for rl_personal_msg_phone2 and the SMS target of rl_message_two.
     */
    @BindView(R.id.tv_personal_msg_phone_number_2)
    TextView tvPersonalMsgPhone2;

    /**
     * Last fallback for rl_personal_msg_phone3 and the SMS target of rl_message_three.
     */
    @BindView(R.id.tv_personal_msg_phone_number_3)
    TextView tvPersonalMsgPhone3;

    /**
     * Dialled by rl_personal_msg_office_phone.
     */
    @BindView(R.id.tv_personal_msg_office_phone_number)
    TextView tvPersonalMsgOfficePhone;

    /**
     * Fallback for rl_personal_phone1 when currentPhoneNumber is empty.
     */
    @BindView(R.id.tv_personal_phone1)
    TextView tvPersonalPhone1;

    /**
     * Fallback for rl_personal_phone2 when mobilePhone2 is empty.
     */
    @BindView(R.id.tv_personal_phone2)
    TextView tvPersonalPhone2;

    /**
     * A new PopupWindow is stored here each time a more-button press reaches a show step. Every
     * menu-row listener dismisses whatever instance this field holds at tap time, so it must be
     * assigned before the menu can be tapped.
     */
    PopupWindow popupWindow;
    /**
     * Rows looked up from the inflated popu_member_fun layout. They are overwritten on every
     * inflation, so they always refer to the latest member popup.
     */
    TextView editMemberView;
    TextView collectView;
    TextView shareView;
    TextView deleteMemberView;
    /**
     * contentView, headerView and footerView hold the views with ids line1, line2 and line3 of the
     * member popup and are hidden alongside the menu rows in each permission case; anchorView
     * records the more button that opened the latest popup.
     */
    View contentView, headerView, footerView, popupContentView, anchorView;
    /**
     * Vertical offset passed straight to showAtLocation as pixels, unlike the horizontal 15, which
     * PhoneUtils.dip2px converts from dp first.
     */
    int popupYOffset;

    /**
     * Its getForceAdmin() value picks the call route when contactType is not "4": 0 goes to
     * dialNumber, 1 to callViaPbx, and any other value makes the tap do nothing.
     */
    private LoginUser loginUser;

    CardBoxPresenter cardBoxPresenter;
    PersonInfoPresenter personInfoPresenter;
    /**
     * In the three rl_personal_msg_phone cases on the permission route, a non-null cardBoxInfo
     * makes the card number (cardPhoneNumber1 to 3) win over every other source.
     */
    private CardBoxInfo cardBoxInfo;
    /**
     * Source of the share text and of the user id compared with currentUserId. The share branch
     * and the member popups read it directly, so it must be loaded before those taps.
     */
    private CorphbInfo contactInfo;
    /**
     * Chooses the more-button popup: 3 and 8 share one rule set on the member layout, 1 uses the
     * same layout with other rules, 6 uses the card box layout, and any other value shows nothing.
     */
    private int contactMode;
    /**
     * A value of 1 selects the first set of visibility rules in each member popup; every other
     * value takes the alternative set.
     */
    private int cardStatus;
    /**
     * Re-read from arguments on every more-button press, so the latest value in the bundle is used
     * at tap time.
     */
    private int addStatus;
    /**
     * Compared with contactInfo.getUserId() to tell whether the viewed contact is the logged-in
     * user; it is the receiver of equals, so it must not be null when a member popup is built.
     */
    String currentUserId;
    /**
     * Passed to queryCustomer when the card box popup's cancel-collect row is tapped.
     */
    String shareTargetId;
    /**
     * 4 turns the more button into a plain text share; 1 and 3 enable the manager rules in modes 3
     * and 8, while only 1 does so in mode 1.
     */
    int callerType;
    /**
     * While true, the mode 3 and 8 popup hides the collect row and line2, and every manager case
     * builds the popup directly instead of first setting a pending flag and calling
     * blackListPresenter.b().
     */
    boolean isEditing;
    /**
     * Gates every popup action: when false, tapping a row only dismisses the popup and toasts
     * this_user_is_not_exist.
     */
    boolean dataValid;
    /**
     * Sends the member popups into the manager branch, which always ends in a break, so the
     * non-manager rules after it never run for a manager.
     */
    boolean isDeptManager;
    /**
     * Must contain addStatus when the more button takes the popup route; Bundle.getInt returns 0
     * for a missing key.
     */
    private Bundle arguments;
    AllDeptAdapter deptAdapter;
    String encryptedNumber;
    /**
     * Cached number and card number for slot 1. Which one wins differs between rows and between
     * the two call routes, so check each dial case before changing either field.
     */
    String currentPhoneNumber, cardPhoneNumber1;
    /**
     * Cached number and card number for slot 2, consulted the same way as slot 1.
     */
    String mobilePhone2, cardPhoneNumber2;
    /**
     * Cached number and card number for slot 3, consulted the same way as slot 1.
     */
    String cachedPhone3, cardPhoneNumber3;
    /**
     * Only the exact string "4" selects the permission-first local route in every dial case;
     * equals is called on this field, so it must not be null when a number row is tapped.
     */
    String contactType;
    private String callNumber;
    private String callNumber2;
    boolean canAutoLoad;
    private CorphbInfo corpInfoBackup;

    /**
     * Rows of the card box popup used when contactMode is 6; reassigned on every inflation.
     */
    TextView shareCardBoxView;
    TextView cancelCollectCardBoxView;

    /**
     * Its b() is called right after one of the pending flags below is set, either in place of
     * showing the member popup or in place of acting on an edit or delete tap.
     */
    ManagerDeptPresenter blackListPresenter;
    IWXAPI wxApi;
    /**
     * Each flag is set to true at exactly one place, just before blackListPresenter.b(): the five
     * pending checks belong to the manager branches that skip the popup, and deletePending and
     * editPending come from the mode 3 and 8 delete and edit rows.
     */
    boolean pendingHideDelete, pendingHideAll, pendingSelfCheck, pendingMemberCheck, pendingPrivateCheck, deletePending, editPending;
    Intent intent;
    Bitmap shareBitmap;

    /**
     * Single entry point for every listed row. ButterKnife routes a tap on any of these ids here,
     * and the switch decides the action from the view id alone; default leaves any other id
     * without effect.
     */
    @OnClick(value = {R.id.iv_more_button, R.id.rl_binding_phone, R.id.rl_custom_allphone, R.id.rl_custom_phone,
            R.id.rl_custom_phone_2, R.id.rl_custom_phone_3, R.id.rl_custom_slinephone, R.id.rl_message,
            R.id.rl_message2, R.id.rl_message3, R.id.rl_message_one, R.id.rl_message_three, R.id.rl_message_two,
            R.id.rl_office_phone, R.id.rl_other_phone, R.id.rl_personal_msg_extension_number,
            R.id.rl_personal_msg_office_phone, R.id.rl_personal_msg_online_number, R.id.rl_personal_msg_phone,
            R.id.rl_personal_msg_phone2, R.id.rl_personal_msg_phone3, R.id.rl_personal_msg_phone_number,
            R.id.rl_personal_phone1, R.id.rl_personal_phone2, R.id.rl_phone, R.id.rl_phone2, R.id.rl_phone3,
            R.id.rl_slinephone})
    public void onViewClicked(View view) {
        // Every dial case has one shape. If contactType is "4", CALL_PHONE is requested and, once
        // the callback b receives true, the contact is recorded, setCallType("localCall") runs and
        // the chosen number goes to showTip. Otherwise getForceAdmin() picks dialNumber or
        // callViaPbx. Cases differ only in their number sources and in recording through
        // updateRecentContact or updateFrequentContact.
        switch (view.getId()) {
            case R.id.iv_more_button://更多
                // && binds tighter than ||, so this reads callerType == 4 || (contactInfo != null
                // && userType == 4). With callerType 4 the branch is taken even when contactInfo
                // is null, so contactInfo must already be set whenever callerType is 4.
                if (callerType == 4 || contactInfo != null && contactInfo.getUserType() == 4) {
                    //跳转选择分享方式列表
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Fields are appended in a fixed order, each behind its label string resource,
                    // with "|" written before every field except the name. For name A and first
                    // mobile 1 only, the text is the name label plus A, then "|", then the mobile
                    // label plus 1; with an empty name the text starts with "|".
                    if (!TextUtils.isEmpty(contactInfo.getUserName())) {
                        stringBuilder.append(getString(R.string.name_unit) + contactInfo.getUserName());
                    }
                    // Only non-empty fields are added; TextUtils.isEmpty treats null as empty, so
                    // a getter returning null simply skips its field.
                    if (!TextUtils.isEmpty(contactInfo.getMobilePhone())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.mobilephone_1_unit) + contactInfo.getMobilePhone());
                    }
                    if (!TextUtils.isEmpty(contactInfo.getMobilePhone2())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.mobilephone_2_unit) + contactInfo.getMobilePhone2());
                    }
                    if (!TextUtils.isEmpty(contactInfo.getOfficePhone())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.office_phone_unit) + contactInfo.getOfficePhone());
                    }
                    if (!TextUtils.isEmpty(contactInfo.getEmail())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.email_unit) + contactInfo.getEmail());
                    }
                    // The company field is resolved one of two ways depending on entId; the
                    // corporate list comes from the application object and may be null or empty.
                    List<CorpFrameWork> corpFrameWorks = MyApplication.getApplicationInstance().getCorpList();
                    String entId = contactInfo.getEntId();
                    // With a non-empty entId the company name comes from the corporate list and
                    // getCompany() is ignored entirely; if no entry matches, no company field is
                    // written at all.
                    if (!TextUtils.isEmpty(entId)) {
                        String corpName = "";
                        // The loop has no early exit, so when several entries share the entId the
                        // last one's getDeptName() is used. Each entry's getEntId() is the
                        // receiver of equals and must be non-null.
                        if (corpFrameWorks != null && corpFrameWorks.size() > 0)
                            for (CorpFrameWork corpFrameWork : corpFrameWorks) {
                                if (corpFrameWork.getEntId().equals(entId))
                                    corpName = corpFrameWork.getDeptName();
                            }
                        // An empty resolved name, from a missing list or no match, leaves the
                        // company field out.
                        if (!TextUtils.isEmpty(corpName)) {
                            stringBuilder.append("|");
                            stringBuilder.append(getString(R.string.company_unit));
                            stringBuilder.append(corpName);
                        }
                    } else {
                        // Without an entId the free-text company stored on the contact is used
                        // instead.
                        if (!TextUtils.isEmpty(contactInfo.getCompany())) {
                            stringBuilder.append("|");
                            stringBuilder.append(getString(R.string.company_unit));
                            stringBuilder.append(contactInfo.getCompany());
                        }
                    }
                    // Department and position are appended last, after the company.
                    if (!TextUtils.isEmpty(contactInfo.getDeptName())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.dept_unit));
                        stringBuilder.append(contactInfo.getDeptName());
                    }
                    if (!TextUtils.isEmpty(contactInfo.getPosition())) {
                        stringBuilder.append("|");
                        stringBuilder.append(getString(R.string.position_unit));
                        stringBuilder.append(contactInfo.getPosition());
                    }
                    // requireNonNull makes a tap after the fragment is detached throw
                    // NullPointerException here rather than passing null to shareText; the second
                    // argument is the empty string and the third the assembled text.
                    PhoneUtils.shareText(Objects.requireNonNull(getActivity()), "", stringBuilder.toString());
                } else {
                    // Not a share, so a popup menu is built; addStatus is refreshed from the
                    // arguments first.
                    addStatus = arguments.getInt("addStatus");
                    // The host activity is cast to ContactInfoActivity to read blackStatus, so
                    // this fragment must be hosted by that activity or the cast throws
                    // ClassCastException.
                    int blackStatus = ((ContactInfoActivity) Objects.requireNonNull(getActivity())).blackStatus;
                    int currentAddStatus = addStatus;
                    // popupContentView is cleared and anchorView records this button before a
                    // layout is chosen; if contactMode matches no branch below, popupContentView
                    // stays null and no popup appears.
                    popupContentView = null;
                    anchorView = view;
                    // Modes 3 and 8 share the member popup; here the edit and delete rows go
                    // through blackListPresenter.b() rather than acting directly, unlike mode 1.
                    if (contactMode == 3 || contactMode == 8) {
                        // Inflated with a null root, so the root's layout attributes are ignored;
                        // the PopupWindow constructor supplies width and height instead.
                        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_member_fun, null);
                        editMemberView = popupContentView.findViewById(R.id.edit_member);
                        // line1 and line3 are looked up with butterknife.R ids, and the results
                        // are used without a null check later, so this layout must contain views
                        // with those ids.
                        contentView = popupContentView.findViewById(butterknife.R.id.line1);
                        collectView = popupContentView.findViewById(R.id.collect);
                        headerView = popupContentView.findViewById(R.id.line2);
                        shareView = popupContentView.findViewById(R.id.share);
                        footerView = popupContentView.findViewById(butterknife.R.id.line3);
                        deleteMemberView = popupContentView.findViewById(R.id.delete_member);

                        // Editing hides the collect row and line2 before the permission rules run;
                        // those rules only ever hide more rows and never show one again.
                        if (isEditing) {
                            collectView.setVisibility(View.GONE);
                            headerView.setVisibility(View.GONE);
                        } else {
                            collectView.setVisibility(View.VISIBLE);
                            headerView.setVisibility(View.VISIBLE);
                        }
                        // Each listener dismisses first so the menu closes whether or not the
                        // action goes ahead. For edit, a true dataValid sets editPending and calls
                        // blackListPresenter.b() instead of opening an editor here.
                        editMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid) {
                                editPending = true;
                                blackListPresenter.b();
                            } else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Collect calls addToBlack directly once dataValid holds.
                        collectView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                addToBlack();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Share calls shareContact directly once dataValid holds.
                        shareView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                shareContact();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Delete mirrors edit: deletePending is set before blackListPresenter.b()
                        // is called.
                        deleteMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid) {
                                deletePending = true;
                                blackListPresenter.b();
                            } else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });

                        //处理管理员管理权限
                        if (isDeptManager) {
                            // Managers are handled only for callerType 1 or 3; any other
                            // callerType falls to the break below and no popup is shown at all.
                            if (callerType == 1 || callerType == 3) {
                                // cardStatus 1 and any other value lead to different hiding rules,
                                // and whether the contact is the logged-in user is tested
                                // separately inside each.
                                if (cardStatus == 1) {
                                    // Viewing oneself with cardStatus 1 hides collect, line3 and
                                    // delete. Outside edit mode a pending check starts and break
                                    // skips the popup; in edit mode the popup shows edit, line1
                                    // and share, since isEditing already hid collect and line2.
                                    if (currentUserId.equals(contactInfo.getUserId())) {
                                        collectView.setVisibility(View.GONE);
                                        footerView.setVisibility(View.GONE);
                                        deleteMemberView.setVisibility(View.GONE);
                                        if (!isEditing) {
                                            pendingSelfCheck = true;
                                            blackListPresenter.b();
                                            break;
                                        }
                                    } else {
                                        // Another member with cardStatus 1: nothing is hidden yet.
                                        // Outside edit mode pendingMemberCheck and b() replace the
                                        // popup; in edit mode it shows every row except collect
                                        // and line2.
                                        if (!isEditing) {
                                            pendingMemberCheck = true;
                                            blackListPresenter.b();
                                            break;
                                        }
                                    }
                                } else {
                                    // Self with cardStatus other than 1: every row but edit is
                                    // hidden, and the popup is always shown because no pending
                                    // flag is set here.
                                    if (currentUserId.equals(contactInfo.getUserId())) {
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        footerView.setVisibility(View.GONE);
                                        deleteMemberView.setVisibility(View.GONE);
                                    } else {
                                        // Another member with cardStatus other than 1 loses line1,
                                        // collect, line2 and share. In edit mode the popup keeps
                                        // edit, line3 and delete; otherwise pendingPrivateCheck
                                        // and b() take over.
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        if (!isEditing) {
                                            pendingPrivateCheck = true;
                                            blackListPresenter.b();
                                            break;
                                        }
                                    }
                                }
                                // Reached only by manager cases that did not break: self with
                                // cardStatus not 1, or any case while editing. Width is 150 dp
                                // converted to pixels, and height wraps the content.
                                popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150), ActionBar.LayoutParams.WRAP_CONTENT);
                                // 设置点击窗口外边窗口消失
                                popupWindow.setOutsideTouchable(true);
                                // showAtLocation places the popup against the window that view
                                // belongs to, not against view itself: bottom-right gravity, 15 dp
                                // in from the right and popupYOffset up from the bottom.
                                popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15), popupYOffset);
                            }
                            // Ends every manager path for modes 3 and 8, so the non-manager rules
                            // below are never applied on top of them.
                            break;
                        }
                        //不是管理员
                        if (cardStatus == 1) {
                            // Non-manager with cardStatus 1: viewing oneself leaves only share;
                            // viewing another leaves collect and share, with collect present only
                            // when not editing. With any other cardStatus nothing further is
                            // hidden.
                            if (currentUserId.equals(contactInfo.getUserId())) {
                                editMemberView.setVisibility(View.GONE);
                                contentView.setVisibility(View.GONE);
                                collectView.setVisibility(View.GONE);
                                headerView.setVisibility(View.GONE);
                                footerView.setVisibility(View.GONE);
                                deleteMemberView.setVisibility(View.GONE);
                            } else {
                                editMemberView.setVisibility(View.GONE);
                                contentView.setVisibility(View.GONE);
                                headerView.setVisibility(View.GONE);
                                footerView.setVisibility(View.GONE);
                                deleteMemberView.setVisibility(View.GONE);
                            }
                        }
                        // Non-managers always get the popup in modes 3 and 8, whatever cardStatus
                        // is.
                        popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150), ActionBar.LayoutParams.WRAP_CONTENT);
                        // 设置点击窗口外边窗口消失
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15), popupYOffset);
                    } else if (contactMode == 6) {
                        // Mode 6 uses the card box layout with two rows and applies no manager or
                        // cardStatus rules.
                        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_fun_card_box, null);
                        shareCardBoxView = popupContentView.findViewById(R.id.share_card_box);
                        cancelCollectCardBoxView = popupContentView.findViewById(R.id.cancel_collect_card_box);

                        // Card box share behaves like the member share: dismiss, then shareContact
                        // only when dataValid.
                        shareCardBoxView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                if (dataValid)
                                    shareContact();
                                else
                                    ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                            }
                        });

                        //取消收藏
                        cancelCollectCardBoxView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel collect hands shareTargetId to queryCustomer rather than
                                // acting on contactInfo.
                                popupWindow.dismiss();
                                if (dataValid)
                                    queryCustomer(shareTargetId);
                                else
                                    ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                            }
                        });
                        // Always shown for mode 6, at the same size and position as the member
                        // popups.
                        popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150), ActionBar.LayoutParams.WRAP_CONTENT);
                        // 设置点击窗口外边窗口消失
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15), popupYOffset);
                    } else if (contactMode == 1) {
                        // Mode 1 inflates the same member layout but binds direct actions and does
                        // not hide the collect row for isEditing first.
                        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_member_fun, null);
                        editMemberView = popupContentView.findViewById(R.id.edit_member);
                        contentView = popupContentView.findViewById(butterknife.R.id.line1);
                        collectView = popupContentView.findViewById(R.id.collect);
                        headerView = popupContentView.findViewById(R.id.line2);
                        shareView = popupContentView.findViewById(R.id.share);
                        footerView = popupContentView.findViewById(butterknife.R.id.line3);
                        deleteMemberView = popupContentView.findViewById(R.id.delete_member);

                        // Edit opens EditMemberActivity directly with contactInfo under the extra
                        // key "data"; putExtra accepts it only because CorphbInfo is Serializable
                        // or Parcelable.
                        editMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", contactInfo));
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Collect and share behave as in modes 3 and 8.
                        collectView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                addToBlack();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        shareView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                shareContact();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Delete calls removeMember directly instead of setting deletePending.
                        deleteMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                removeMember();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });

                        //处理管理员管理权限
                        if (isDeptManager) {
                            // In mode 1 only callerType 1 gets the manager rules; callerType 3
                            // falls to the break below and no popup appears.
                            if (callerType == 1) {
                                if (cardStatus == 1) {
                                    // Self with cardStatus 1 hides all seven views of the layout,
                                    // and the popup is still shown below.
                                    if (currentUserId.equals(contactInfo.getUserId())) {
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        editMemberView.setVisibility(View.GONE);
                                        footerView.setVisibility(View.GONE);
                                        deleteMemberView.setVisibility(View.GONE);
                                    } else {
                                        // Another member with cardStatus 1: in edit mode the popup
                                        // shows every row, since mode 1 does not pre-hide collect;
                                        // otherwise pendingHideAll and b() replace it.
                                        if (!isEditing) {
                                            pendingHideAll = true;
                                            blackListPresenter.b();
                                            break;
                                        }
                                    }
                                } else {
                                    // Self with cardStatus other than 1 keeps only edit, and the
                                    // popup is always shown.
                                    if (currentUserId.equals(contactInfo.getUserId())) {
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        footerView.setVisibility(View.GONE);
                                        deleteMemberView.setVisibility(View.GONE);
                                    } else {
                                        // Another member with cardStatus other than 1 keeps edit,
                                        // line3 and delete; outside edit mode pendingHideDelete
                                        // and b() replace the popup.
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        if (!isEditing) {
                                            pendingHideDelete = true;
                                            blackListPresenter.b();
                                            break;
                                        }
                                    }
                                }
                                // Same size and placement as the other popups.
                                popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150), ActionBar.LayoutParams.WRAP_CONTENT);
                                // 设置点击窗口外边窗口消失
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15), popupYOffset);
                            }
                            // Ends every mode 1 manager path, skipping the non-manager rules.
                            break;
                        }
                        //不是管理员
                        if (cardStatus == 1) {
                            // Non-manager with cardStatus 1 gets the same result for self and
                            // others: only share remains. With any other cardStatus no popup
                            // appears in mode 1, because the show step sits inside this if.
                            if (currentUserId.equals(contactInfo.getUserId())) {
                                editMemberView.setVisibility(View.GONE);
                                contentView.setVisibility(View.GONE);
                                collectView.setVisibility(View.GONE);
                                headerView.setVisibility(View.GONE);
                                footerView.setVisibility(View.GONE);
                                deleteMemberView.setVisibility(View.GONE);
                            } else {
                                editMemberView.setVisibility(View.GONE);
                                contentView.setVisibility(View.GONE);
                                collectView.setVisibility(View.GONE);
                                headerView.setVisibility(View.GONE);
                                footerView.setVisibility(View.GONE);
                                deleteMemberView.setVisibility(View.GONE);
                            }
                            popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150), ActionBar.LayoutParams.WRAP_CONTENT);
                            // 设置点击窗口外边窗口消失
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15), popupYOffset);
                        }
                    }
                }
                break;
            // Binding number: text of tvBindingPhone, trimmed, on both routes.
            case R.id.rl_binding_phone:
                // 类型4为本机拨号，需先申请拨号权限
                if (contactType.equals(String.valueOf(4))) {
                    // CALL_PHONE is the only permission requested; XXPermissions.with ties the
                    // request to the host activity.
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        // Callback a only informs the user: its flag chooses the
                        // permission_denied_never_show toast when true and permission_denied
                        // otherwise, and no call is made.
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        // Nothing happens unless the flag passed to b is true. Then the contact is
                        // recorded with updateRecentContact, and setCallType("localCall") is
                        // called before showTip receives the trimmed number.
                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvBindingPhone.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // No permission is requested on this route; forceAdmin 0 dials through
                    // dialNumber, 1 through callViaPbx, and any other value does nothing.
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvBindingPhone.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvBindingPhone.getText().toString().trim());
                    }
                }
                break;
            // Same shape as the binding row, but the permission route records through
            // updateFrequentContact.
            case R.id.rl_custom_allphone:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvCustomAllPhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvCustomAllPhoneNumber.getText().toString().trim());
                    else if (1 == loginUser.getForceAdmin()) {
                        callViaPbx(tvCustomAllPhoneNumber.getText().toString().trim());
                    }
                }
                break;
            // Custom slot 1; the permission route records through updateFrequentContact.
            case R.id.rl_custom_phone:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                setCallType("localCall");
                                // The test is on currentPhoneNumber but the value shown is
                                // cardPhoneNumber1: with currentPhoneNumber "A" and
                                // cardPhoneNumber1 "B", showTip gets "B"; with currentPhoneNumber
                                // empty it gets the trimmed tvCustomPhoneNumber text.
                                String currentDialingNumber = !TextUtils.isEmpty(currentPhoneNumber) ?
                                        cardPhoneNumber1 : tvCustomPhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // Off the permission route the cached currentPhoneNumber is dialled when
                    // non-empty, else the view text; the callViaPbx branch chooses the same way.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            dialNumber(currentPhoneNumber);
                        else
                            dialNumber(tvCustomPhoneNumber.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            encryptedCallingNumber = currentPhoneNumber;
                        else
                            encryptedCallingNumber = tvCustomPhoneNumber.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_custom_phone_2://手机号2
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                setCallType("localCall");
                                // Same rule as slot 1: mobilePhone2 is tested but cardPhoneNumber2
                                // is shown, falling back to tvCustomPhoneNumber2.
                                String currentDialingNumber = !TextUtils.isEmpty(mobilePhone2) ?
                                        cardPhoneNumber2 : tvCustomPhoneNumber2.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // mobilePhone2 first, then the tvCustomPhoneNumber2 text, for both dialNumber
                    // and callViaPbx.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(mobilePhone2))
                            dialNumber(mobilePhone2);
                        else
                            dialNumber(tvCustomPhoneNumber2.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(mobilePhone2))
                            encryptedCallingNumber = mobilePhone2;
                        else
                            encryptedCallingNumber = tvCustomPhoneNumber2.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_custom_phone_3://手机号3
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                setCallType("localCall");
                                // cachedPhone3 is tested but cardPhoneNumber3 is shown, falling
                                // back to tvCustomPhoneNumber3.
                                String currentDialingNumber = !TextUtils.isEmpty(cachedPhone3) ?
                                        cardPhoneNumber3 : tvCustomPhoneNumber3.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // cachedPhone3 first, then the tvCustomPhoneNumber3 text, for both dialNumber
                    // and callViaPbx.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(cachedPhone3))
                            dialNumber(cachedPhone3);
                        else
                            dialNumber(tvCustomPhoneNumber3.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(cachedPhone3))
                            encryptedCallingNumber = cachedPhone3;
                        else
                            encryptedCallingNumber = tvCustomPhoneNumber3.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_custom_slinephone://专线号码
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // Single-source row recorded through updateFrequentContact.
                                updateFrequentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvCustomSlinePhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // The same trimmed text goes to whichever call method forceAdmin selects.
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvCustomSlinePhoneNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvCustomSlinePhoneNumber.getText().toString().trim());
                    }
                }
                break;
            // SMS rows pass the untrimmed view text to sendSms with no permission step; prefixing
            // "" only forces string concatenation.
            case R.id.rl_message:
                sendSms("" + tvPhoneNumber.getText().toString());
                break;
            case R.id.rl_message2:
                sendSms("" + tvPhoneNumber2.getText().toString());
                break;
            case R.id.rl_message3:
                sendSms("" + tvPhoneNumber3.getText().toString());
                break;
            // rl_message_one uses tvPersonalMsgPhone, rl_message_three tvPersonalMsgPhone3 and
            // rl_message_two tvPersonalMsgPhone2; the cases are not listed in slot order.
            case R.id.rl_message_one:
                sendSms("" + tvPersonalMsgPhone.getText().toString());
                break;
            case R.id.rl_message_three:
                sendSms("" + tvPersonalMsgPhone3.getText().toString());
                break;
            case R.id.rl_message_two:
                sendSms("" + tvPersonalMsgPhone2.getText().toString());
                break;
            case R.id.rl_office_phone://办公电话
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // Office number recorded through updateRecentContact; from here on
                                // every dial case records that way.
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvOfficePhone.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvOfficePhone.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvOfficePhone.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_other_phone://其它电话
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // The other number comes only from tvOtherPhoneNumber.
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvOtherPhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvOtherPhoneNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvOtherPhoneNumber.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_personal_msg_extension_number://分机号
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // The extension comes only from tvPersonalMsgExtensionNumber.
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvPersonalMsgExtensionNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvPersonalMsgExtensionNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvPersonalMsgExtensionNumber.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_personal_msg_office_phone://办公电话
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // Personal office number comes only from tvPersonalMsgOfficePhone.
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvPersonalMsgOfficePhone.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvPersonalMsgOfficePhone.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvPersonalMsgOfficePhone.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_personal_msg_online_number:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                // Online number comes only from tvPersonalMsgOnlineNumber.
                                updateRecentContact();
                                setCallType("localCall");
                                String currentDialingNumber = tvPersonalMsgOnlineNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvPersonalMsgOnlineNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvPersonalMsgOnlineNumber.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_personal_msg_phone:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // A non-null cardBoxInfo selects cardPhoneNumber1 even when
                                // currentPhoneNumber is set; with cardBoxInfo null,
                                // currentPhoneNumber wins when non-empty, else the trimmed
                                // tvPersonalMsgPhone text. Example: cardBoxInfo null,
                                // currentPhoneNumber "A" gives "A".
                                String currentDialingNumber = cardBoxInfo == null ?
                                        !TextUtils.isEmpty(currentPhoneNumber) ? currentPhoneNumber :
                                                tvPersonalMsgPhone.getText().toString().trim() : cardPhoneNumber1;
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // This route ignores cardBoxInfo and tries currentPhoneNumber, then
                    // cardPhoneNumber1, then the view text; with currentPhoneNumber empty and
                    // cardPhoneNumber1 "B", "B" is used on both call methods.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            dialNumber(currentPhoneNumber);
                        else if (!TextUtils.isEmpty(cardPhoneNumber1))
                            dialNumber(cardPhoneNumber1);
                        else
                            dialNumber(tvPersonalMsgPhone.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            encryptedCallingNumber = currentPhoneNumber;
                        else if (!TextUtils.isEmpty(cardPhoneNumber1))
                            encryptedCallingNumber = cardPhoneNumber1;
                        else
                            encryptedCallingNumber = tvPersonalMsgPhone.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_personal_msg_phone2:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // Slot 2 version of the rule above: cardBoxInfo decides between
                                // cardPhoneNumber2 and the mobilePhone2 then tvPersonalMsgPhone2
                                // order.
                                String currentDialingNumber = cardBoxInfo == null ?
                                        !TextUtils.isEmpty(mobilePhone2) ? mobilePhone2 :
                                                tvPersonalMsgPhone2.getText().toString().trim() : cardPhoneNumber2;
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // mobilePhone2, then cardPhoneNumber2, then the tvPersonalMsgPhone2 text,
                    // regardless of cardBoxInfo.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(mobilePhone2))
                            dialNumber(mobilePhone2);
                        else if (!TextUtils.isEmpty(cardPhoneNumber2))
                            dialNumber(cardPhoneNumber2);
                        else
                            dialNumber(tvPersonalMsgPhone2.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(mobilePhone2))
                            encryptedCallingNumber = mobilePhone2;
                        else if (!TextUtils.isEmpty(cardPhoneNumber2))
                            encryptedCallingNumber = cardPhoneNumber2;
                        else
                            encryptedCallingNumber = tvPersonalMsgPhone2.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }

                }
                break;
            case R.id.rl_personal_msg_phone3:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // Slot 3 version: cardBoxInfo decides between cardPhoneNumber3 and
                                // the cachedPhone3 then tvPersonalMsgPhone3 order.
                                String currentDialingNumber = cardBoxInfo == null ?
                                        !TextUtils.isEmpty(cachedPhone3) ? cachedPhone3 :
                                                tvPersonalMsgPhone3.getText().toString().trim() : cardPhoneNumber3;
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // cachedPhone3, then cardPhoneNumber3, then the tvPersonalMsgPhone3 text,
                    // regardless of cardBoxInfo.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(cachedPhone3))
                            dialNumber(cachedPhone3);
                        else if (!TextUtils.isEmpty(cardPhoneNumber3))
                            dialNumber(cardPhoneNumber3);
                        else
                            dialNumber(tvPersonalMsgPhone3.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(cachedPhone3))
                            encryptedCallingNumber = cachedPhone3;
                        else if (!TextUtils.isEmpty(cardPhoneNumber3))
                            encryptedCallingNumber = cardPhoneNumber3;
                        else
                            encryptedCallingNumber = tvPersonalMsgPhone3.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_personal_msg_phone_number:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // Only the tvPersonalMsgPhoneNumber text is used; no cached or
                                // card number is consulted here.
                                String currentDialingNumber = tvPersonalMsgPhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvPersonalMsgPhoneNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvPersonalMsgPhoneNumber.getText().toString().trim());
                    }
                }
                break;
            case R.id.rl_personal_phone1:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // Unlike rl_custom_phone, this shows currentPhoneNumber itself
                                // when it is non-empty, so both routes pick the same number.
                                String currentDialingNumber = !TextUtils.isEmpty(currentPhoneNumber) ?
                                        currentPhoneNumber : tvPersonalPhone1.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // currentPhoneNumber first, then the tvPersonalPhone1 text.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            dialNumber(currentPhoneNumber);
                        else
                            dialNumber(tvPersonalPhone1.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            encryptedCallingNumber = currentPhoneNumber;
                        else
                            encryptedCallingNumber = tvPersonalPhone1.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_personal_phone2:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // mobilePhone2 itself is shown when non-empty, matching the
                                // non-permission route below.
                                String currentDialingNumber = !TextUtils.isEmpty(mobilePhone2) ? mobilePhone2 :
                                        tvPersonalPhone2.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    // mobilePhone2 first, then the tvPersonalPhone2 text.
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(mobilePhone2))
                            dialNumber(mobilePhone2);
                        else
                            dialNumber(tvPersonalPhone2.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(mobilePhone2))
                            encryptedCallingNumber = mobilePhone2;
                        else
                            encryptedCallingNumber = tvPersonalPhone2.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_phone:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // currentPhoneNumber when non-empty, else tvPhoneNumber; both
                                // routes agree.
                                String currentDialingNumber = !TextUtils.isEmpty(currentPhoneNumber) ?
                                        currentPhoneNumber : tvPhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            dialNumber(currentPhoneNumber);
                        else
                            dialNumber(tvPhoneNumber.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(currentPhoneNumber))
                            encryptedCallingNumber = currentPhoneNumber;
                        else
                            encryptedCallingNumber = tvPhoneNumber.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_phone2://电话号码2
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // mobilePhone2 when non-empty, else tvPhoneNumber2; both routes
                                // agree.
                                String currentDialingNumber = !TextUtils.isEmpty(mobilePhone2) ? mobilePhone2 :
                                        tvPhoneNumber2.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(mobilePhone2))
                            dialNumber(mobilePhone2);
                        else
                            dialNumber(tvPhoneNumber2.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(mobilePhone2))
                            encryptedCallingNumber = mobilePhone2;
                        else
                            encryptedCallingNumber = tvPhoneNumber2.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_phone3:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // cachedPhone3 when non-empty, else tvPhoneNumber3; both routes
                                // agree.
                                String currentDialingNumber = !TextUtils.isEmpty(cachedPhone3) ? cachedPhone3 :
                                        tvPhoneNumber3.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0) {
                        if (!TextUtils.isEmpty(cachedPhone3))
                            dialNumber(cachedPhone3);
                        else
                            dialNumber(tvPhoneNumber3.getText().toString().trim());
                    } else if (loginUser.getForceAdmin() == 1) {
                        String encryptedCallingNumber;
                        if (!TextUtils.isEmpty(cachedPhone3))
                            encryptedCallingNumber = cachedPhone3;
                        else
                            encryptedCallingNumber = tvPhoneNumber3.getText().toString().trim();
                        callViaPbx(encryptedCallingNumber);
                    }
                }
                break;
            case R.id.rl_slinephone:
                if (contactType.equals(String.valueOf(4))) {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    XXPermissions permissionRequest = XXPermissions.with(getActivity());
                    permissionRequest.permission(permissions);
                    permissionRequest.request(new b_2() {
                        @Override
                        public void a(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void b(List<String> list, boolean b) {
                            if (b) {
                                updateRecentContact();
                                setCallType("localCall");
                                // Only the tvSlinePhoneNumber text is used, and the contact is
                                // recorded through updateRecentContact.
                                String currentDialingNumber = tvSlinePhoneNumber.getText().toString().trim();
                                showTip(currentDialingNumber);
                            }
                        }
                    });
                } else {
                    if (loginUser.getForceAdmin() == 0)
                        dialNumber(tvSlinePhoneNumber.getText().toString().trim());
                    else if (loginUser.getForceAdmin() == 1) {
                        callViaPbx(tvSlinePhoneNumber.getText().toString().trim());
                    }
                }
                break;
            // Any id not handled above is ignored.
            default:
                break;
        }
    }
}
