/*
 * Fills a contact-detail screen from the fragment's arguments, choosing one display path by the
 * integer passed as "openWay" (contactMode): a Corpinhb customer (5), a CorphbInfo (3 and 7), a
 * CallInfo (4), a CallLogInfo (9), or a default path that shows either a CorphbInfo or a parcelled
 * CardBoxInfo. Each path copies values into bound views and toggles row visibility, hiding rows
 * whose value is empty and masking mobile numbers when encryptEnabled is set. Most paths also fill
 * customName, custId, pbxPhone, mobilePhone1 and customNote, which are appended as one
 * ContactsInfo after the branch. The method ends by calling saveSetting, or, for a type-4 contact
 * already in the local greenDAO store, showContactInfo followed by refreshPhoneInfo. The bound
 * views and cardBoxPresenter2 must exist before initContactInfo runs.
 */
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.bean.CorphbBean;
import com.talromex.convert.CardInfoConverter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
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
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements many view interfaces so that presenters can report results back to this one fragment,
 * plus the popup menu and WeChat event callbacks; the field set here holds both the parsed
 * arguments and the ButterKnife-bound rows of the card, customer and personal-message layouts.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView,
        IStasticView,
        IBlackView,
        IDeleteMemberView,
        ICardBoxView,
        ICustomView,
        IManagerDeptView,
        ICallOutView,
        IAddressBookView,
        IWXAPIEventHandler {
    /**
     * Customer list searched in mode 4 when callerType is 5, matching bindPhone against each
     * entry's mobile, PBX and extension numbers.
     */
    private List<Corpinhb> corpinhbs;
    /**
     * Read from the "cardStatus" argument; the value 1 fills the personal-message fields in the
     * default path and swaps rlNoCard for svPersonalMsgInfo near the end of initContactInfo.
     */
    private int cardStatus; //是否有名片
    /**
     * Read from "userType": 4 relabels the phone, department, email and position captions, 5
     * triggers the customer lookup in mode 4, and 7 hides the more button in mode 8.
     */
    int callerType; //联系人类型
    /**
     * Number from the "bindPhone" argument; mode 4 compares it with customer numbers and, outside
     * the customer case, shows the raw argument value.
     */
    private String bindPhone;
    /**
     * Starts as the "userId" argument and is replaced by the stored contact's user id in the
     * default path.
     */
    private String userId;
    /**
     * Bundle returned by getArguments, kept so every branch reads its own keys from it.
     */
    private Bundle arguments;
    /**
     * The CorphbInfo being shown; set in modes 3 and 7 and in the default path, and when non-null
     * it decides which saveSetting or local-store path runs at the end.
     */
    private CorphbInfo contactInfo;
    /**
     * Set only in mode 9, from the "callLogInfo" argument.
     */
    private CallLogInfo callLogInfo;
    /**
     * Card-box entry from the "cardboxinfo" parcel, used when the default path gets no
     * "corphbInfo".
     */
    private CardBoxInfo cardBoxInfo;
    /**
     * Holds the contact's user picture value, or "" for a customer, and is passed as the fifth
     * ContactsInfo constructor argument.
     */
    private String customNote;
    /**
     * Binding phone of a contact, or PBX phone of a customer, passed into ContactsInfo.
     */
    private String pbxPhone;
    /**
     * Raw (unformatted, unmasked) first mobile number passed into ContactsInfo.
     */
    private String mobilePhone1;
    /**
     * Copied from the "from" argument.
     */
    private String fromSource;
    @BindView(R.id.tv_tipPhoneNumber)
    TextView phoneNumber1;
    @BindView(R.id.tv_tipPhoneNumber2)
    TextView phoneNumber2;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_phoneNumber_)
    TextView tvOfficePhone;
    @BindView(R.id.tv_otherPhoneNumber)
    TextView tvOtherPhoneNumber;
    @BindView(R.id.tv_tipOtherPhoneNumber)
    TextView tvOtherPhoneNumberTip;
    @BindView(R.id.tv_Fromen)
    TextView tvFroment;
    @BindView(R.id.tv_tipFromen)
    TextView tvFromentTip;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_compeny)
    TextView tvCampeny;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_custom_phoneNumber)
    TextView tvCustomPhoneNumber;
    @BindView(R.id.tv_custom_allPhoneNumber)
    TextView tvCustomAllPhoneNumber;
    @BindView(R.id.tv_custom_slinePhoneNumber)
    TextView tvCustomSlinePhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_tipEmail)
    TextView tvEmailTip;
    @BindView(R.id.tv_fax)
    TextView tvFax;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_postcode)
    RelativeLayout rlPostcode;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_fax)
    RelativeLayout rlFax;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_positioncard)
    RelativeLayout rlPositionCard;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rl_slinephone)
    RelativeLayout rlSlinephone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_phone2)
    RelativeLayout rlPhone2;
    @BindView(R.id.rl_phone3)
    RelativeLayout rlPhone3;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_message2)
    RelativeLayout rlMessage2;
    @BindView(R.id.rl_message3)
    RelativeLayout rlMessage3;
    @BindView(R.id.rl_other_phone)
    RelativeLayout rlOtherPhone;
    @BindView(R.id.rl_bangding_phone)
    RelativeLayout rlbindingPhone; //绑定手机
    @BindView(R.id.rl_fromen)
    RelativeLayout rlFromen;
    @BindView(R.id.rl_officePhone)
    RelativeLayout rlOfficePhone; //公司座机
    @BindView(R.id.iv_moreButton)
    ImageView ivMoreButton;
    @BindView(R.id.iv_phone2)
    ImageView ivPhone2;
    @BindView(R.id.tv_bindingPhone)
    TextView tvBindingPhone;

    /**
     * Layout shown when there is no card; hidden for customers (mode 5), for card-box entries and
     * whenever cardStatus is 1.
     */
    @BindView(R.id.rl_noCard)
    ScrollView rlNoCard;
    /**
     * Customer layout, made visible in mode 5 and in the mode 4 customer case.
     */
    @BindView(R.id.sv_custom)
    ScrollView svCustom;

    @BindView(R.id.card_dept_list)
    WrapContentRecyclerView cardDeptList; //获取到的名片部门列表
    AllDeptAdapter deptAdapter; //部门列表适配器
    /**
     * Given the very same adapter instance as cardDeptList in mode 3, so both lists show one
     * department list.
     */
    @BindView(R.id.no_card_dept_list)
    WrapContentRecyclerView noCardDeptList;
    /**
     * Its loadCustomer is called with the customer id in mode 5, so it must be created before
     * initContactInfo.
     */
    CustomPresenter cardBoxPresenter2;
    /**
     * WeChat API handle, rebuilt on every initContactInfo call.
     */
    IWXAPI wxApi;
    int popupYOffset;
    /**
     * Share image for a card-box entry, written by a background thread once the download
     * completes, so it can still be null right after initContactInfo returns.
     */
    Bitmap shareBitmap;
    /**
     * Gson JSON of the card-box entry converted to a CorphbListBean, kept for sharing.
     */
    String shareJson;
    ManagerDeptPresenter blackListPresenter;
    /**
     * User id of the logged-in account, copied from loginUser.
     */
    String currentUserId;
    CallOutPresenter callDurationPresenter;
    /**
     * Dialog built with the action-sheet style at the end of initContactInfo.
     */
    private Dialog loadingDialog4;
    /**
     * Personal-message layout, shown for card-box entries and when cardStatus is 1.
     */
    @BindView(R.id.sv_personal_msg_info)
    ScrollView svPersonalMsgInfo;
    @BindView(R.id.rl_personal_msg_OfficePhone)
    RelativeLayout rlPersonalMsgOfficePhone;
    @BindView(R.id.rl_personal_msg_onlineNumber)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.rl_personal_msg_ExtensionNumber)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.rl_personal_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.rl_personal_msg_phone2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.rl_personal_msg_phone3)
    RelativeLayout rlPersonalMsgPhone3;
    @BindView(R.id.rl_personal_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    @BindView(R.id.rl_personal_msg_sex)
    RelativeLayout rlPersonalMsgSex;
    @BindView(R.id.rl_personal_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.rl_personal_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.rl_personal_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.rl_personal_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.rl_personal_msg_zipCope)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.rl_personal_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.tv_personal_msg_officePhone)
    TextView tvPersonalMsgOfficePhone;
    @BindView(R.id.tv_personal_msg_onlineNumber)
    TextView tvPersonalMsgOnlineNumber;
    @BindView(R.id.tv_personal_msg_ExtensionNumber)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_phone)
    TextView tvPersonalMsgPhone;
    @BindView(R.id.tv_personal_msg_phone2)
    TextView tvPersonalMsgPhone2;
    @BindView(R.id.tv_personal_msg_phone3)
    TextView tvPersonalMsgPhone3;
    @BindView(R.id.tv_personal_msg_phone_number)
    TextView tvPersonalMsgPhoneNumber;
    @BindView(R.id.tv_personal_msg_sex)
    TextView tvPersonalMsgSex;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.tv_personal_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.tv_personal_msg_zipCope)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    /**
     * Phone number of the record being viewed in modes 7 and 9; mode 7 stores the raw mobile
     * number, mode 9 the formatted one.
     */
    String currentPhoneNumber;
    /**
     * When true, numbers that PhoneUtils.isMobileNumber accepts are shown through
     * PhoneUtils.maskNumber, the matching message rows are hidden in modes 7 and 9, and the more
     * button is hidden for type-4 contacts and mode 6.
     */
    boolean encryptEnabled;

    /**
     * Reads every argument first, then runs exactly one branch on contactMode, and only after that
     * builds the dialog, adds the ContactsInfo and decides between saveSetting and the local-store
     * lookup; a card-box entry with missing data returns early and skips all of those final steps.
     */
    public void initContactInfo() {
        // The third argument of WXAPIFactory.createWXAPI turns on signature checking for the app
        // id passed.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID",
                true);
        // The cast requires the host activity to be a ContactInfoActivity; any other host throws
        // ClassCastException.
        shareTargetId = ((ContactInfoActivity) getActivity()).cardId;
        arguments = getArguments();
        // canAutoLoad is true only when the logged-in user's type is 0; several branches below
        // hide the more button when it is false.
        contactType = String.valueOf(loginUser.getCorphbInfo().getUserType());
        if (contactType.equals("0")) {
            canAutoLoad = true;
        } else {
            canAutoLoad = false;
        }
        currentUserId = loginUser.getCorphbInfo().getUserId();
        arguments.getInt("status");
        // Bundle.getInt gives 0 for a missing key, so a missing "openWay" or "cardStatus" falls
        // through to the default path with cardStatus 0.
        contactMode = arguments.getInt("openWay");
        cardStatus = arguments.getInt("cardStatus");
        callerType = arguments.getInt("userType");
        bindPhone = arguments.getString("bindPhone");
        userId = arguments.getString("userId");
        fromSource = arguments.getString("from");

        // For modes 7, 8 and 9, or callerType 5, the more button is shown only in mode 8 with
        // callerType other than 7; for example mode 9 hides it, and mode 8 with callerType 3 shows
        // it. No later step sets it visible again, they only hide it.
        if ((contactMode == 8) ||
                callerType == 5 ||
                contactMode == 7 ||
                contactMode == 9) {
            if (contactMode == 8 && callerType != 7) {
                ivMoreButton.setVisibility(View.VISIBLE);
            } else {
                ivMoreButton.setVisibility(View.GONE);
            }
        }
        // A type-4 caller swaps the more button to the share-message icon and relabels the rows
        // with the captions for mobile 1 and 2, cornet, department, email and job.
        if (callerType == 4) {
            ivMoreButton.setImageResource(R.drawable.icon_unit_contact_info_share_mess);
            if (encryptEnabled) {
                ivMoreButton.setVisibility(View.GONE);
            }
            phoneNumber1.setText(getString(R.string.mobile_phone_1_zh));
            phoneNumber2.setText(getString(R.string.mobile_phone_2_zh));
            tvOtherPhoneNumberTip.setText(getString(R.string.family_phone_cornet));
            tvFromentTip.setText(getString(R.string.belong_dept));
            tvEmailTip.setText(getString(R.string.ele_email));
            tvPositionTip.setText(getString(R.string.job));
        }
        // Mode 6 otherwise takes the default path below; only the masking flag hides its more
        // button here.
        if (contactMode == 6) {
            if (encryptEnabled) {
                ivMoreButton.setVisibility(View.GONE);
            }
        }

        // Mode 5 only switches layouts and asks the presenter to load the customer; the customer
        // rows are filled later by the presenter callback, not here, and nothing happens when
        // "corpinhb" is absent.
        if (contactMode == 5) {
            // customer contact
            customerInfo = (Corpinhb) arguments.getSerializable("corpinhb");
            if (customerInfo != null) {
                svCustom.setVisibility(View.VISIBLE);
                rlNoCard.setVisibility(View.GONE);
                cardBoxPresenter2.loadCustomer(customerInfo.getCustId());
            }
        } else if (contactMode == 3) {
            contactInfo = (CorphbInfo) arguments.getSerializable("corphbInfo");
            if (contactInfo != null) {
                // A non-type-4 contact without a card is stripped of the more button unless the
                // logged-in user can auto-load.
                if (!canAutoLoad && contactInfo.getCardStatus() == 0) {
                    if (contactInfo.getUserType() != 4) {
                        ivMoreButton.setVisibility(View.GONE);
                    }
                }
                if (contactInfo.getUserType() == 4) {
                    ivMoreButton.setImageResource(R.drawable.icon_unit_contact_info_share_mess);
                    if (encryptEnabled) {
                        ivMoreButton.setVisibility(View.GONE);
                    }
                    // The second-phone icon is shown only when the first mobile number is empty
                    // and the second is not.
                    if (TextUtils.isEmpty(contactInfo.getMobilePhone()) &&
                            !TextUtils.isEmpty(contactInfo.getMobilePhone2())) {
                        ivPhone2.setVisibility(View.VISIBLE);
                    }
                    phoneNumber1.setText(getString(R.string.mobile_phone_1_zh));
                    phoneNumber2.setText(getString(R.string.mobile_phone_2_zh));
                    tvOtherPhoneNumberTip.setText(getString(R.string.family_phone_cornet));
                    tvFromentTip.setText(getString(R.string.belong_dept));
                    tvEmailTip.setText(getString(R.string.ele_email));
                    tvPositionTip.setText(getString(R.string.job));
                }
                // Blank-after-trim counts as empty, so "  " hides both rows; a type-4 contact
                // never gets the sline row, though its personal online-number row is still filled.
                if (contactInfo.getBindingPhone() != null && !contactInfo.getBindingPhone().trim().equals("")) {
                    if (contactInfo.getUserType() != 4) {
                        tvSlinePhoneNumber.setText(PhoneUtils.formatNumber(contactInfo.getBindingPhone()));
                        rlSlinephone.setVisibility(View.VISIBLE);
                    }
                    tvPersonalMsgOnlineNumber.setText(PhoneUtils.formatNumber(contactInfo.getBindingPhone()));
                    rlPersonalMsgOnlineNumber.setVisibility(View.VISIBLE);
                } else {
                    rlSlinephone.setVisibility(View.GONE);
                    rlPersonalMsgOnlineNumber.setVisibility(View.GONE);
                }

                // The formatted first mobile number feeds both the card row and the personal row,
                // so masking below applies to both at once.
                String mobilePhone12 = PhoneUtils.formatNumber(contactInfo.getMobilePhone());
                if ("".equals(mobilePhone12.trim())) {
                    rlPhone.setVisibility(View.GONE);
                    rlPersonalMsgPhone.setVisibility(View.GONE);
                } else {
                    // Masking happens only after the empty check, so an empty number hides the
                    // rows rather than showing a masked blank.
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhone12)) {
                        mobilePhone12 = PhoneUtils.maskNumber(mobilePhone12);
                    }
                    tvPhoneNumber.setText(mobilePhone12);
                    rlPhone.setVisibility(View.VISIBLE);
                    tvPersonalMsgPhone.setText(mobilePhone12);
                    rlPersonalMsgPhone.setVisibility(View.VISIBLE);
                }

                // Same rule as the first number, tested with TextUtils.isEmpty on the formatted
                // value, so the second and third rows feed both the card and personal sections.
                String mobilePhones2 = PhoneUtils.formatNumber(contactInfo.getMobilePhone2());
                if (TextUtils.isEmpty(mobilePhones2)) {
                    rlPhone2.setVisibility(View.GONE);
                    rlPersonalMsgPhone2.setVisibility(View.GONE);
                } else {
                    rlPhone2.setVisibility(View.VISIBLE);
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhones2)) {
                        mobilePhones2 = PhoneUtils.maskNumber(mobilePhones2);
                    }
                    tvPhoneNumber2.setText(mobilePhones2);
                    tvPersonalMsgPhone2.setText(mobilePhones2);
                    rlPersonalMsgPhone2.setVisibility(View.VISIBLE);
                }

                String mobilePhones3 = PhoneUtils.formatNumber(contactInfo.getMobilePhone3());
                if (TextUtils.isEmpty(mobilePhones3)) {
                    rlPhone3.setVisibility(View.GONE);
                    rlPersonalMsgPhone3.setVisibility(View.GONE);
                } else {
                    rlPhone3.setVisibility(View.VISIBLE);
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhones3)) {
                        mobilePhones3 = PhoneUtils.maskNumber(mobilePhones3);
                    }
                    tvPhoneNumber3.setText(mobilePhones3);
                    tvPersonalMsgPhone3.setText(mobilePhones3);
                    rlPersonalMsgPhone3.setVisibility(View.VISIBLE);
                }

                // The extension number fills both the card's other-phone row and the personal
                // extension row, with blank-after-trim treated as empty.
                if (contactInfo.getExtNo() != null && !contactInfo.getExtNo().trim().equals("")) {
                    tvOtherPhoneNumber.setText(PhoneUtils.formatNumber(contactInfo.getExtNo()));
                    rlOtherPhone.setVisibility(View.VISIBLE);
                    rlPersonalMsgExtensionNumber.setVisibility(View.VISIBLE);
                    tvPersonalMsgExtensionNumber.setText(PhoneUtils.formatNumber(contactInfo.getExtNo()));
                } else {
                    rlOtherPhone.setVisibility(View.GONE);
                    rlPersonalMsgExtensionNumber.setVisibility(View.GONE);
                }

                // The PBX phone value fills both the personal phone-number row and the card
                // binding-phone row.
                String bindingPhone = contactInfo.getPbxPhone();
                if (!TextUtils.isEmpty(bindingPhone)) {
                    rlPersonalMsgPhoneNumber.setVisibility(View.VISIBLE);
                    tvPersonalMsgPhoneNumber.setText(bindingPhone);
                    rlbindingPhone.setVisibility(View.VISIBLE);
                    tvBindingPhone.setText(bindingPhone);
                } else {
                    rlPersonalMsgPhoneNumber.setVisibility(View.GONE);
                    rlbindingPhone.setVisibility(View.GONE);
                }

                // Sex 1 shows the "man" text, 0 shows "woman", and any other value hides the row.
                int sex = contactInfo.getSex();
                if (sex == 1) {
                    rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    tvPersonalMsgSex.setText(getString(R.string.man));
                } else if (sex == 0) {
                    rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    tvPersonalMsgSex.setText(getString(R.string.woman));
                } else {
                    rlPersonalMsgSex.setVisibility(View.GONE);
                }

                // Each of birthday, WeChat, email, fax, website, postcode and address below
                // follows one pattern: non-empty values fill and show the row in every section
                // that has one, empty values hide them.
                String birthday = contactInfo.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    tvPersonalMsgBirthday.setText(birthday);
                    rlPersonalMsgBirthday.setVisibility(View.VISIBLE);
                } else {
                    rlPersonalMsgBirthday.setVisibility(View.GONE);
                }

                String wx = contactInfo.getWx();
                if (!TextUtils.isEmpty(wx)) {
                    tvPersonalMsgWeixin.setText(wx);
                    rlPersonalMsgWeixin.setVisibility(View.VISIBLE);
                } else {
                    rlPersonalMsgWeixin.setVisibility(View.GONE);
                }

                String email = contactInfo.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    tvPersonalMsgMailbox.setText(email);
                    rlPersonalMsgMailbox.setVisibility(View.VISIBLE);
                    rlEmail.setVisibility(View.VISIBLE);
                    tvEmail.setText(email);
                } else {
                    rlPersonalMsgMailbox.setVisibility(View.GONE);
                    rlEmail.setVisibility(View.GONE);
                }

                String fax = contactInfo.getFax();
                if (!TextUtils.isEmpty(fax)) {
                    tvPersonalMsgFax.setText(fax);
                    rlPersonalMsgFax.setVisibility(View.VISIBLE);
                    tvFax.setText(fax);
                    rlFax.setVisibility(View.VISIBLE);
                } else {
                    rlPersonalMsgFax.setVisibility(View.GONE);
                    rlFax.setVisibility(View.GONE);
                }

                String webSite = contactInfo.getWebSite();
                if (!TextUtils.isEmpty(webSite)) {
                    rlPersonalMsgWeb.setVisibility(View.VISIBLE);
                    tvPersonalMsgWeb.setText(webSite);
                    tvWeb.setText(webSite);
                    rlWeb.setVisibility(View.VISIBLE);
                } else {
                    rlPersonalMsgWeb.setVisibility(View.GONE);
                    rlWeb.setVisibility(View.GONE);
                }

                String postCode = contactInfo.getPostCode();
                if (!TextUtils.isEmpty(postCode)) {
                    rlPersonalMsgZipCope.setVisibility(View.VISIBLE);
                    tvPersonalMsgZipCope.setText(postCode);
                    rlPostcode.setVisibility(View.VISIBLE);
                    tvPostcode.setText(postCode);
                } else {
                    rlPersonalMsgZipCope.setVisibility(View.GONE);
                    rlPostcode.setVisibility(View.GONE);
                }

                String address = contactInfo.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    tvPersonalMsgAddress.setText(address);
                    rlPersonalMsgAddress.setVisibility(View.VISIBLE);
                    tvAddr.setText(address);
                    rlAddr.setVisibility(View.VISIBLE);
                } else {
                    rlPersonalMsgAddress.setVisibility(View.GONE);
                    rlAddr.setVisibility(View.GONE);
                }

                // An empty entId takes the department from CorpFrameWork; otherwise deptName and
                // the department name list are used.
                if (TextUtils.isEmpty(contactInfo.getEntId())) {
                    CorpFrameWork corpFrameWork = contactInfo.getCorpFrameWork();
                    String deptName = "";
                    if (corpFrameWork != null) {
                        deptName = corpFrameWork.getDeptName();
                    }

                    // The row is shown only when a CorpFrameWork exists and its department name is
                    // non-blank after trimming.
                    if (corpFrameWork != null && deptName != null
                            && !"".equals(deptName.trim())) {
                        tvFroment.setText(deptName);
                        rlFromen.setVisibility(View.VISIBLE);
                    } else {
                        rlFromen.setVisibility(View.GONE);
                    }
                } else {
                    // A non-empty deptName sets the text, but the department list below has the
                    // last word on rlFromen: with deptName "Sales" and an empty list the row still
                    // ends hidden.
                    String deptName = contactInfo.getDeptName();
                    if (!TextUtils.isEmpty(deptName)) {
                        tvFroment.setText(deptName);
                        rlFromen.setVisibility(View.VISIBLE);
                    }

                    List<String> departmentNameList = contactInfo.getDepartmentNameList();
                    if (departmentNameList != null && departmentNameList.size() > 0) {
                        // One adapter built from the contact's department names feeds both the
                        // card list and the no-card list.
                        deptAdapter = new AllDeptAdapter(departmentNameList);
                        cardDeptList.setAdapter(deptAdapter);

                        noCardDeptList.setAdapter(deptAdapter);
                        rlFromen.setVisibility(View.VISIBLE);
                        rlDepartment.setVisibility(View.VISIBLE);
                    } else {
                        rlFromen.setVisibility(View.GONE);
                        rlDepartment.setVisibility(View.GONE);
                    }
                }

                // A non-empty position shows the row; an empty one leaves the row at whatever
                // visibility it already had.
                String position = contactInfo.getPosition();
                if (!TextUtils.isEmpty(position)) {
                    rlPosition.setVisibility(View.VISIBLE);
                    tvPosition.setText(contactInfo.getPosition());
                }

                // The name row is also where customName is filled, which later becomes the
                // ContactsInfo name.
                customName = contactInfo.getUserName();
                if (!TextUtils.isEmpty(customName)) {
                    rlName.setVisibility(View.VISIBLE);
                    tvName.setText(customName);
                } else {
                    rlName.setVisibility(View.GONE);
                }

                // These values are stored raw, without the formatting or masking applied to the
                // displayed numbers.
                custId = contactInfo.getUserId();
                pbxPhone = contactInfo.getBindingPhone();
                mobilePhone1 = contactInfo.getMobilePhone();
                customNote = contactInfo.getUserPic();

                // The office phone is shown unformatted in both the personal and the card rows.
                String officePhone = contactInfo.getOfficePhone();
                if (!TextUtils.isEmpty(officePhone)) {
                    rlPersonalMsgOfficePhone.setVisibility(View.VISIBLE);
                    tvPersonalMsgOfficePhone.setText(officePhone);
                    rlOfficePhone.setVisibility(View.VISIBLE);
                    tvOfficePhone.setText(officePhone);
                } else {
                    rlPersonalMsgOfficePhone.setVisibility(View.GONE);
                    rlOfficePhone.setVisibility(View.GONE);
                }
            }
        } else if (contactMode == 4) {
            // CallInfo from "noCallInfo"; when present it is also used at the end to call
            // saveSetting.
            callInfo = (CallInfo) arguments.getSerializable("noCallInfo");
            if (callInfo != null) {
                // Without auto-load, the more button stays only for caller user types 1, 3 and 4;
                // type 2, for example, hides it.
                if (!canAutoLoad && callInfo.getUserType() != 4 && !(callInfo.getUserType() == 1 || callInfo.getUserType() == 3)) {
                    ivMoreButton.setVisibility(View.GONE);
                }
            }
            if (callerType == 5) {
                if (corpinhbs != null) {
                    // No early exit: if several customers share the number, the later entry in the
                    // list overwrites the earlier one.
                    for (Corpinhb corpinhb : corpinhbs) {
                        if (bindPhone.equals(corpinhb.getMobilePhone1()) || bindPhone.equals(corpinhb.getPbxPhone())
                                || bindPhone.equals(corpinhb.getExtPhone())) {
                            customerInfo = corpinhb;
                        }
                    }
                    // On a match the customer layout is shown with mobile, PBX and extension
                    // numbers, company and duty, and the ContactsInfo inputs are taken from the
                    // customer.
                    if (customerInfo != null) {
                        svCustom.setVisibility(View.VISIBLE);
                        rlPhone.setVisibility(View.GONE);
                        callName = customerInfo.getUserName();
                        tvCustomPhoneNumber.setText(customerInfo.getMobilePhone1());

                        tvCustomAllPhoneNumber.setText(customerInfo.getPbxPhone());

                        tvCustomSlinePhoneNumber.setText(customerInfo.getExtPhone());

                        customName = customerInfo.getUserName();
                        custId = customerInfo.getCustId();
                        pbxPhone = customerInfo.getPbxPhone();
                        mobilePhone1 = customerInfo.getMobilePhone1();
                        customNote = "";
                        tvCampeny.setText(customerInfo.getCompanyName());
                        tvDuty.setText(customerInfo.getDuty());
                    }
                }
            } else {
                // A non-customer call record shows the "bindPhone" and "deptName" arguments as
                // given, with no formatting or masking.
                rlSlinephone.setVisibility(View.GONE);
                rlOtherPhone.setVisibility(View.GONE);
                tvPhoneNumber.setText(arguments.getString("bindPhone"));
                tvFroment.setText(arguments.getString("deptName"));
            }
        } else if (contactMode == 7) {
            // Mode 7 shows only the three mobile rows and hides the sline and other-phone rows.
            contactInfo = (CorphbInfo) arguments.getSerializable("corphbInfo");

            // When the number is masked, the message row for that number is hidden as well;
            // rlPhone2 and rlPhone3 follow the same rule with rlMessage2 and rlMessage3.
            if (!TextUtils.isEmpty(contactInfo.getMobilePhone())) {
                currentPhoneNumber = contactInfo.getMobilePhone();
                if (encryptEnabled && PhoneUtils.isMobileNumber(PhoneUtils.formatNumber(contactInfo.getMobilePhone()))) {
                    tvPhoneNumber.setText(PhoneUtils.maskNumber(PhoneUtils.formatNumber(contactInfo.getMobilePhone())));
                    rlMessage.setVisibility(View.GONE);
                } else {
                    tvPhoneNumber.setText(PhoneUtils.formatNumber(contactInfo.getMobilePhone()));
                }
                rlPhone.setVisibility(View.VISIBLE);
            } else {
                rlPhone.setVisibility(View.GONE);
            }

            // The raw second and third numbers are kept in cardPhoneNumber2 and cardPhoneNumber3,
            // while the rows show the formatted, possibly masked, value.
            cardPhoneNumber2 = contactInfo.getMobilePhone2();
            if (TextUtils.isEmpty(cardPhoneNumber2)) {
                rlPhone2.setVisibility(View.GONE);
            } else {
                rlPhone2.setVisibility(View.VISIBLE);
                if (encryptEnabled && PhoneUtils.isMobileNumber(PhoneUtils.formatNumber(cardPhoneNumber2))) {
                    rlMessage2.setVisibility(View.GONE);
                    tvPhoneNumber2.setText(PhoneUtils.maskNumber(PhoneUtils.formatNumber(cardPhoneNumber2)));
                } else {
                    tvPhoneNumber2.setText(PhoneUtils.formatNumber(cardPhoneNumber2));
                }
            }

            cardPhoneNumber3 = contactInfo.getMobilePhone3();
            if (TextUtils.isEmpty(cardPhoneNumber3)) {
                rlPhone3.setVisibility(View.GONE);
            } else {
                rlPhone3.setVisibility(View.VISIBLE);
                if (encryptEnabled && PhoneUtils.isMobileNumber(PhoneUtils.formatNumber(cardPhoneNumber3))) {
                    rlMessage3.setVisibility(View.GONE);
                    tvPhoneNumber3.setText(PhoneUtils.maskNumber(PhoneUtils.formatNumber(cardPhoneNumber3)));
                } else {
                    tvPhoneNumber3.setText(PhoneUtils.formatNumber(cardPhoneNumber3));
                }
            }

            rlSlinephone.setVisibility(View.GONE);
            rlOtherPhone.setVisibility(View.GONE);
        } else if (contactMode == 9) {
            // Mode 9 shows a single number from the call log and hides the second, third, sline
            // and other-phone rows.
            callLogInfo = (CallLogInfo) arguments.getSerializable("callLogInfo");

            if (!TextUtils.isEmpty(callLogInfo.getNumber())) {
                currentPhoneNumber = PhoneUtils.formatNumber(callLogInfo.getNumber());
                if (encryptEnabled && PhoneUtils.isMobileNumber(PhoneUtils.formatNumber(callLogInfo.getNumber()))) {
                    tvPhoneNumber.setText(PhoneUtils.maskNumber(PhoneUtils.formatNumber(callLogInfo.getNumber())));
                    rlMessage.setVisibility(View.GONE);
                } else {
                    tvPhoneNumber.setText(currentPhoneNumber);
                }
            } else {
                // With an empty log number the row shows whatever currentPhoneNumber already held.
                tvPhoneNumber.setText(currentPhoneNumber);
            }
            rlPhone2.setVisibility(View.GONE);
            rlPhone3.setVisibility(View.GONE);
            rlSlinephone.setVisibility(View.GONE);
            rlOtherPhone.setVisibility(View.GONE);

        } else {
            // Default path: a CorphbInfo argument becomes contactInfo, so the end-of-method
            // saveSetting logic runs for it; without one, the card-box entry is shown instead.
            corpInfoBackup = (CorphbInfo) arguments.getSerializable("corphbInfo");
            if (corpInfoBackup != null) {
                contactInfo = corpInfoBackup;
                userId = corpInfoBackup.getUserId();
                // Here the more button is hidden whenever auto-load is off, regardless of user
                // type.
                if (!canAutoLoad) {
                    ivMoreButton.setVisibility(View.GONE);
                }
                // This local shadows the mobilePhone1 field, which is why the raw value is
                // assigned through this.mobilePhone1 further down.
                String mobilePhone1 = PhoneUtils.formatNumber(corpInfoBackup.getMobilePhone());
                if (TextUtils.isEmpty(mobilePhone1)) {
                    rlPhone.setVisibility(View.GONE);
                } else {
                    rlPhone.setVisibility(View.VISIBLE);
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhone1)) {
                        mobilePhone1 = PhoneUtils.maskNumber(mobilePhone1);
                    }
                    tvPhoneNumber.setText(mobilePhone1);
                }

                String mobilePhones2 = PhoneUtils.formatNumber(corpInfoBackup.getMobilePhone2());
                if (TextUtils.isEmpty(mobilePhones2)) {
                    rlPhone2.setVisibility(View.GONE);
                } else {
                    rlPhone2.setVisibility(View.VISIBLE);
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhones2)) {
                        mobilePhones2 = PhoneUtils.maskNumber(mobilePhones2);
                    }
                    tvPhoneNumber2.setText(mobilePhones2);
                }

                // The third number is tested and masked in its raw form and formatted only when
                // set, unlike the first two, which are formatted first.
                String mobilePhones3 = corpInfoBackup.getMobilePhone3();
                if (TextUtils.isEmpty(mobilePhones3)) {
                    rlPhone3.setVisibility(View.GONE);
                } else {
                    rlPhone3.setVisibility(View.VISIBLE);
                    if (encryptEnabled && PhoneUtils.isMobileNumber(mobilePhones3)) {
                        mobilePhones3 = PhoneUtils.maskNumber(mobilePhones3);
                    }
                    tvPhoneNumber3.setText(PhoneUtils.formatNumber(mobilePhones3));
                }

                // The sline row appears only for a non-empty binding phone on a contact whose user
                // type is not 4.
                if (TextUtils.isEmpty(corpInfoBackup.getBindingPhone())) {
                    rlSlinephone.setVisibility(View.GONE);
                } else if (corpInfoBackup.getUserType() == 4) {
                    rlSlinephone.setVisibility(View.GONE);
                } else {
                    tvSlinePhoneNumber.setText(corpInfoBackup.getBindingPhone());
                    rlSlinephone.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(corpInfoBackup.getExtNo())) {
                    rlOtherPhone.setVisibility(View.GONE);
                } else {
                    rlOtherPhone.setVisibility(View.VISIBLE);
                    tvOtherPhoneNumber.setText(corpInfoBackup.getExtNo());
                }

                // Mode 8 takes the department from deptName; every other mode here uses the
                // CorpFrameWork name and shows the row whenever a CorpFrameWork exists.
                if (contactMode == 8) {
                    if (!TextUtils.isEmpty(corpInfoBackup.getDeptName())) {
                        tvFroment.setText(corpInfoBackup.getDeptName());
                        rlFromen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (corpInfoBackup.getCorpFrameWork() != null) {
                        tvFroment.setText(corpInfoBackup.getCorpFrameWork().getDeptName());
                        rlFromen.setVisibility(View.VISIBLE);
                    }
                }

                customName = corpInfoBackup.getUserName();
                custId = corpInfoBackup.getUserId();
                pbxPhone = corpInfoBackup.getBindingPhone();
                this.mobilePhone1 = corpInfoBackup.getMobilePhone();
                customNote = corpInfoBackup.getUserPic();

                // Only contacts with a card get the name, personal-message, position-card and
                // contact-detail rows filled.
                if (cardStatus == 1) {
                    String userName = corpInfoBackup.getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        rlName.setVisibility(View.VISIBLE);
                        tvName.setText(userName);
                    } else {
                        rlName.setVisibility(View.GONE);
                    }

                    String mobilePhoneNumber = corpInfoBackup.getMobilePhone();
                    if (TextUtils.isEmpty(mobilePhoneNumber)) {
                        rlPersonalMsgPhone.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgPhone.setText(mobilePhoneNumber);
                        rlPersonalMsgPhone.setVisibility(View.VISIBLE);
                    }

                    // Whenever deptName is non-empty the row ends visible; the name list only
                    // decides whether cardDeptList gets an adapter.
                    if (TextUtils.isEmpty(corpInfoBackup.getDeptName())) {
                        rlDepartment.setVisibility(View.GONE);
                    } else {
                        List<String> departmentNameList = corpInfoBackup.getDepartmentNameList();
                        if (departmentNameList != null && departmentNameList.size() > 0) {
                            deptAdapter = new AllDeptAdapter(departmentNameList);
                            cardDeptList.setAdapter(deptAdapter);

                            rlDepartment.setVisibility(View.VISIBLE);
                        } else {
                            rlDepartment.setVisibility(View.GONE);
                        }
                        rlDepartment.setVisibility(View.VISIBLE);
                    }

                    String position = corpInfoBackup.getPosition();
                    if (position != null && !"".equals(position)) {
                        tvPositionCard.setText(position);
                        rlPositionCard.setVisibility(View.VISIBLE);
                    } else {
                        rlPositionCard.setVisibility(View.GONE);
                    }

                    String onlineNumber = corpInfoBackup.getBindingPhone();
                    if (TextUtils.isEmpty(onlineNumber)) {
                        rlPersonalMsgOnlineNumber.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgOnlineNumber.setText(onlineNumber);
                        rlPersonalMsgOnlineNumber.setVisibility(View.VISIBLE);
                    }

                    String extensionNumber = corpInfoBackup.getExtNo();
                    if (TextUtils.isEmpty(extensionNumber)) {
                        rlPersonalMsgExtensionNumber.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgExtensionNumber.setText(extensionNumber);
                        rlPersonalMsgExtensionNumber.setVisibility(View.VISIBLE);
                    }

                    // The int is turned into text, so "1" shows the "man" text, "0" shows "woman",
                    // and other values hide the row.
                    String sex = String.valueOf(corpInfoBackup.getSex());
                    if (TextUtils.isEmpty(sex)) {
                        rlPersonalMsgSex.setVisibility(View.GONE);
                    } else if (sex.equals("1")) {
                        tvPersonalMsgSex.setText(getString(R.string.man));
                        rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    } else if (sex.equals("0")) {
                        tvPersonalMsgSex.setText(getString(R.string.woman));
                        rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    } else {
                        rlPersonalMsgSex.setVisibility(View.GONE);
                    }

                    String birthday = corpInfoBackup.getBirthday();
                    if (TextUtils.isEmpty(birthday)) {
                        rlPersonalMsgBirthday.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgBirthday.setText(birthday);
                        rlPersonalMsgBirthday.setVisibility(View.VISIBLE);
                    }

                    String wx = corpInfoBackup.getWx();
                    if (TextUtils.isEmpty(wx)) {
                        rlPersonalMsgWeixin.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgWeixin.setText(wx);
                        rlPersonalMsgWeixin.setVisibility(View.VISIBLE);
                    }

                    String email = corpInfoBackup.getEmail();
                    if (TextUtils.isEmpty(email)) {
                        rlPersonalMsgMailbox.setVisibility(View.GONE);
                        rlEmail.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgMailbox.setText(email);
                        rlPersonalMsgMailbox.setVisibility(View.VISIBLE);
                        rlEmail.setVisibility(View.VISIBLE);
                        tvEmail.setText(email);
                    }

                    String fax = corpInfoBackup.getFax();
                    if (TextUtils.isEmpty(fax)) {
                        rlPersonalMsgFax.setVisibility(View.GONE);
                        rlFax.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgFax.setText(fax);
                        rlPersonalMsgFax.setVisibility(View.VISIBLE);
                        tvFax.setText(fax);
                        rlFax.setVisibility(View.VISIBLE);
                    }

                    String web = corpInfoBackup.getWebSite();
                    if (TextUtils.isEmpty(web)) {
                        rlPersonalMsgWeb.setVisibility(View.GONE);
                        rlWeb.setVisibility(View.GONE);
                    } else {
                        rlPersonalMsgWeb.setVisibility(View.VISIBLE);
                        tvPersonalMsgWeb.setText(web);
                        rlWeb.setVisibility(View.VISIBLE);
                        tvWeb.setText(web);
                    }

                    String postCode = corpInfoBackup.getPostCode();
                    if (TextUtils.isEmpty(postCode)) {
                        rlPersonalMsgZipCope.setVisibility(View.GONE);
                        rlPostcode.setVisibility(View.GONE);
                    } else {
                        rlPersonalMsgZipCope.setVisibility(View.VISIBLE);
                        tvPersonalMsgZipCope.setText(postCode);
                        rlPostcode.setVisibility(View.VISIBLE);
                        tvPostcode.setText(postCode);
                    }

                    String address = corpInfoBackup.getAddress();
                    if (TextUtils.isEmpty(address)) {
                        rlPersonalMsgAddress.setVisibility(View.GONE);
                        rlAddr.setVisibility(View.GONE);
                    } else {
                        tvPersonalMsgAddress.setText(address);
                        rlPersonalMsgAddress.setVisibility(View.VISIBLE);
                        tvAddr.setText(address);
                        rlAddr.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // card box entry: show the shared card data
                rlNoCard.setVisibility(View.GONE);
                // The card-box layout replaces the no-card layout before the parcel is checked, so
                // a missing parcel still leaves this layout switched.
                svPersonalMsgInfo.setVisibility(View.VISIBLE);

                // A missing parcel, or one lacking card or user info, returns at once and skips
                // the dialog, the ContactsInfo entry and saveSetting at the end.
                cardBoxInfo = arguments.getParcelable("cardboxinfo");
                if (cardBoxInfo == null) {
                    return;
                }
                CardBoxInfo.CardInfoBean cardInfo = cardBoxInfo.getCardInfo();
                CardBoxInfo.UserInfoBean userInfo = cardBoxInfo.getUserInfo();
                if (userInfo == null || cardInfo == null)
                    return;

                // The entry is converted to the directory list-bean shape and serialised to JSON
                // for sharing, and the JSON is logged at warning level.
                CorphbBean.CorphbListBean listBean = CardInfoConverter.INSTANCE.toCorphbListBean(cardBoxInfo);
                shareJson = new Gson().toJson(listBean);
                LogUtil.logWarn("名片盒分享数据", shareJson);

                // load the share image off the main thread
                new Thread(() -> {
                    // submit().get() blocks until Glide delivers the bitmap; on interruption or
                    // load failure the trace is printed and shareBitmap keeps its previous value.
                    try {
                        RequestBuilder<Bitmap> bitmapBuilder = Glide.with(getActivity()).asBitmap();
                        bitmapBuilder.load(cardInfo.getShareImage());

                        FutureTarget<Bitmap> submit = bitmapBuilder.submit();
                        shareBitmap = submit.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }).start();

                // Each user-info field is passed to showCardField in list order, and bindCardInfo
                // runs only after all fields are handled.
                for (int i = 0; i < userInfo.getFields().size(); i++) {
                    showCardField(userInfo.getFields().get(i));
                }
                bindCardInfo();
            }
        }
        new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        // The dialog is only created here; nothing in this method shows it.
        loadingDialog4 = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);

        // Takes whatever the chosen branch left in these fields; modes 7 and 9 assign none of
        // them, so their earlier values are used.
        contactsInfos.add(new ContactsInfo(custId, customName, pbxPhone, mobilePhone1,
                customNote, callerType));
        // Done after the branch so that cardStatus 1 always ends on the personal-message layout,
        // whatever the branch did to rlNoCard.
        if (cardStatus == 1) {
            rlNoCard.setVisibility(View.GONE);
            svPersonalMsgInfo.setVisibility(View.VISIBLE);
        }

        // contactInfo is set only in modes 3 and 7 and in the default path; callers from other
        // modes fall to the CallInfo check below.
        if (contactInfo != null) {
            String viewUserId = contactInfo.getUserId();
            // For non-type-4 contacts, settings are saved only when the viewed user id is
            // non-empty.
            if (contactInfo.getUserType() != 4) {
                if (!TextUtils.isEmpty(viewUserId)) {
                    saveSetting(contactInfo.getUserId(), contactInfo.getUserType());
                }
            } else {
                // contact already stored locally for the logged-in user
                long count = 0;
                // Counts local rows stored for the logged-in user that match the viewed user id
                // and entId; with a null entId the count stays 0.
                if (contactInfo.getEntId() != null) {
                    count = MyApplication.getApplicationInstance()
                            .getDaoSession()
                            .getCorphInfoBeanDao()
                            .queryBuilder()
                            .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                    CorphInfoBeanDao.Properties.UserId.eq(viewUserId),
                                    CorphInfoBeanDao.Properties.EntId.eq(contactInfo.getEntId()))
                            .count();
                }
                // A locally stored contact is shown from the local data and its phones refreshed,
                // in that order; otherwise saveSetting runs, even with an empty user id.
                if (count > 0) {
                    showContactInfo();
                    refreshPhoneInfo();
                } else {
                    saveSetting(contactInfo.getUserId(), contactInfo.getUserType());
                }
            }
        } else {
            // A call record with a non-empty user id saves settings using the call's own user
            // type.
            if (callInfo != null) {
                String viewUserId = callInfo.getUserId();
                if (!TextUtils.isEmpty(viewUserId)) {
                    saveSetting(viewUserId, callInfo.getUserType());
                }
            }
        }
    }
}
