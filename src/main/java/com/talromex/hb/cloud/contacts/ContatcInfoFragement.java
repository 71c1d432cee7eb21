/*
 * Shows one contact's details in a fragment that can call back many presenters; the shown code
 * covers its state and the routine that decides which phone rows appear. Most widget fields are
 * bound with ButterKnife from layout ids, and the constructor gives the plain fields their
 * starting values. refreshPhoneInfo reads the cached CorphInfoBean row for the logged-in user, the
 * contact's userId and the contact's enterprise. It then shows, masks or hides the mobile, second
 * mobile, office and extension rows. It also writes the office and extension numbers back into
 * contactInfo, or blanks numbers the viewer may not see, so contactInfo must be set and the views
 * bound before it runs.
 */
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.BlackPresenter;
import com.talromex.presenter.CardBoxPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.presenter.DeleteMemberPresenter;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.StasticPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICardBoxView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.a_2;

/**
 * Implements the presenter view interfaces so the presenters held in the fields below can call
 * back into this fragment with results; it is also the item-click listener for a PopupMenu and an
 * event handler for the WeChat open SDK.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView,
        ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {

    private String contactType;
    private String callNumber;
    AddressBookPresenter addressBookPresenter;
    private String callNumber2;
    Intent intent;
    private int cardStatus;
    private Bundle arguments;
    String shareJson;
    int callerType;
    Bitmap shareBitmap;
    private String shareTargetId;
    IWXAPI wxApi;
    private List<Corpinhb> corpinhbs;
    private int addStatus;
    private String customName;
    String currentUserId;
    private CardBoxInfo cardBoxInfo;
    PopupWindow popupWindow;
    /**
     * When true, any number that PhoneUtils.isMobileNumber accepts is shown through
     * PhoneUtils.maskNumber, and the matching message row is hidden; numbers it does not accept
     * are shown in full even with this flag set.
     */
    boolean encryptEnabled;
    int popupYOffset;
    PersonInfoPresenter personInfoPresenter;
    StasticPresenter stasticPresenter;
    BlackPresenter blackPresenter;
    DeleteMemberPresenter deleteMemberPresenter;
    CardBoxPresenter cardBoxPresenter;
    CustomPresenter customPresenter;
    @BindView(R.id.rv_depth_list)
    WrapContentRecyclerView cardDeptList;
    ManagerDeptPresenter managerDeptPresenter;
    @BindView(R.id.rv_habit_card_box_ex)
    WrapContentRecyclerView extraList;
    AllDeptAdapter deptAdapter;
    TextView collectView;
    View collectLine;
    boolean collectPending;
    @BindView(R.id.iv_custom_allphone)
    ImageView ivCustomAllphone;
    @BindView(R.id.iv_custom_other_phone)
    ImageView ivCustomOtherPhone;
    @BindView(R.id.iv_custom_phone)
    ImageView ivCustomPhone;
    @BindView(R.id.iv_custom_slinephone)
    ImageView ivCustomSlinephone;
    @BindView(R.id.iv_department)
    ImageView ivDepartment;
    @BindView(R.id.iv_more_button)
    ImageView ivMoreButton;
    @BindView(R.id.iv_ent_name)
    ImageView ivName;
    @BindView(R.id.iv_otherphone)
    ImageView ivOtherPhone;
    @BindView(R.id.iv_personal_msg_address)
    ImageView ivPersonalMsgAddress;
    @BindView(R.id.iv_personal_msg_birthday)
    ImageView ivPersonalMsgBirthday;
    @BindView(R.id.iv_personal_msg_extension_number)
    ImageView ivPersonalMsgExtensionNumber;
    @BindView(R.id.iv_personal_msg_fax)
    ImageView ivPersonalMsgFax;
    @BindView(R.id.iv_personal_msg_mailbox)
    ImageView ivPersonalMsgMailbox;
    @BindView(R.id.iv_personal_msg_online_number)
    ImageView ivPersonalMsgOnlineNumber;
    @BindView(R.id.iv_personal_msg_phone)
    ImageView ivPersonalMsgPhone;
    @BindView(R.id.iv_personal_msg_phone2)
    ImageView ivPersonalMsgPhone2;
    @BindView(R.id.iv_personal_msg_phone3)
    ImageView ivPersonalMsgPhone3;
    @BindView(R.id.iv_personal_msg_phone_number)
    ImageView ivPersonalMsgPhoneNumber;
    @BindView(R.id.iv_personal_msg_sex)
    ImageView ivPersonalMsgSex;
    @BindView(R.id.iv_personal_msg_web)
    ImageView ivPersonalMsgWeb;
    @BindView(R.id.iv_personal_msg_weixin)
    ImageView ivPersonalMsgWeixin;
    @BindView(R.id.iv_personal_msg_zip_cope)
    ImageView ivPersonalMsgZipCope;
    @BindView(R.id.iv_personal_phone1)
    ImageView ivPersonalPhone1;
    @BindView(R.id.iv_personal_phone2)
    ImageView ivPersonalPhone2;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_phone2)
    ImageView ivPhone2;
    @BindView(R.id.iv_positioncard)
    ImageView ivPositionCard;
    @BindView(R.id.iv_rl_campeny)
    ImageView ivRlCampeny;
    @BindView(R.id.iv_rl_duty)
    ImageView ivRlDuty;
    @BindView(R.id.iv_rl_fromen)
    ImageView ivRlFromen;
    @BindView(R.id.iv_rl_position)
    ImageView ivRlPosition;
    @BindView(R.id.iv_slinephone)
    ImageView ivSlinephone;
    TextView editView;
    boolean collectPermissionPending;
    View editLine;
    boolean deletePending;
    TextView deleteView;
    boolean pendingHideAll;
    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.l3)
    LinearLayout l3;
    @BindView(R.id.l4)
    LinearLayout l4;
    @BindView(R.id.l5)
    LinearLayout l5;
    @BindView(R.id.l6)
    LinearLayout l6;
    @BindView(R.id.ll_custom_all_phone_number)
    LinearLayout llCustomAllPhoneNumber;
    @BindView(R.id.ll_custom_other_phone_number)
    LinearLayout llCustomOtherPhoneNumber;
    @BindView(R.id.ll_custom_sline_phone_number)
    LinearLayout llCustomSlinePhoneNumber;
    @BindView(R.id.ll_personal_msg_mailbox)
    LinearLayout llPersonalMsgMailbox;
    View deleteLine;
    boolean pendingHideDelete;
    TextView shareView;
    boolean editPending;
    @BindView(R.id.rv_no_card_dept_list)
    WrapContentRecyclerView noCardDeptList;
    TextView shareCardBoxView;
    boolean dynamicHide;
    TextView cancelCollectCardBoxView;
    View footerView;
    @BindView(R.id.phone_number1)
    TextView phoneNumber1;
    @BindView(R.id.phone_number2)
    TextView phoneNumber2;
    private View rootView;
    View headerView;
    /**
     * The contact being shown. refreshPhoneInfo reads its entId for the database query and
     * overwrites or blanks its office, extension and mobile fields, so it must be non-null before
     * that method runs.
     */
    private CorphbInfo contactInfo;
    private boolean pendingLoad;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_campeny)
    RelativeLayout rlCampeny;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_custom_allphone)
    RelativeLayout rlCustomAllphone;
    @BindView(R.id.rl_custom_department)
    RelativeLayout rlCustomDepartment;
    @BindView(R.id.rl_custom_email)
    RelativeLayout rlCustomEmail;
    @BindView(R.id.rl_custom_other_phone)
    RelativeLayout rlCustomOtherPhone;
    @BindView(R.id.rl_custom_phone)
    RelativeLayout rlCustomPhone;
    @BindView(R.id.rl_custom_phone2)
    RelativeLayout rlCustomPhone2;
    @BindView(R.id.rl_custom_phone3)
    RelativeLayout rlCustomPhone3;
    @BindView(R.id.rl_custom_slinephone)
    RelativeLayout rlCustomSlinephone;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rl_duty)
    RelativeLayout rlDuty;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_fax)
    RelativeLayout rlFax;
    @BindView(R.id.rl_fromen)
    RelativeLayout rlFromen;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_message2)
    RelativeLayout rlMessage2;
    @BindView(R.id.rl_message3)
    RelativeLayout rlMessage3;
    @BindView(R.id.rl_message_one)
    RelativeLayout rlMessageOne;
    @BindView(R.id.rl_message_three)
    RelativeLayout rlMessageThree;
    @BindView(R.id.rl_message_two)
    RelativeLayout rlMessageTwo;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_no_card)
    ScrollView rlNoCard;
    @BindView(R.id.rl_officephone)
    RelativeLayout rlOfficePhone;
    @BindView(R.id.rl_otherphone)
    RelativeLayout rlOtherPhone;
    @BindView(R.id.rl_personal_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_address2)
    RelativeLayout rlPersonalMsgAddress2;
    @BindView(R.id.rl_personal_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.rl_personal_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.rl_personal_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.rl_personal_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_office_phone)
    RelativeLayout rlPersonalMsgOfficePhone;
    @BindView(R.id.rl_personal_msg_online_number)
    RelativeLayout rlPersonalMsgOnlineNumber;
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
    @BindView(R.id.rl_personal_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.rl_personal_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.rl_personal_msg_zip_cope)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.rl_personal_phone1)
    RelativeLayout rlPersonalPhone1;
    @BindView(R.id.rl_personal_phone2)
    RelativeLayout rlPersonalPhone2;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_phone2)
    RelativeLayout rlPhone2;
    @BindView(R.id.rl_phone3)
    RelativeLayout rlPhone3;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.rl_positioncard)
    RelativeLayout rlPositionCard;
    @BindView(R.id.rl_postcode)
    RelativeLayout rlPostcode;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_slinephone)
    RelativeLayout rlSlinephone;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_bindingphone)
    RelativeLayout rlbindingPhone;
    private CallLogInfo callLogInfo;
    /**
     * Holds the first mobile number whenever refreshPhoneInfo shows that row. It is never cleared
     * when the row is hidden, so it can keep a value from an earlier call.
     */
    String currentPhoneNumber;
    @BindView(R.id.sv_custom)
    ScrollView svCustom;
    @BindView(R.id.sv_personal_msg_info)
    ScrollView svPersonalMsgInfo;
    private Dialog loadingDialog;
    /**
     * Holds the second mobile number when refreshPhoneInfo shows its row; like currentPhoneNumber
     * it is set only on the visible path and never reset here.
     */
    String mobilePhone2;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.tv_campeny)
    TextView tvCampeny;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_custom_all_phone_number)
    TextView tvCustomAllPhoneNumber;
    @BindView(R.id.tv_custom_department)
    TextView tvCustomDepartment;
    @BindView(R.id.tv_custom_email)
    TextView tvCustomEmail;
    @BindView(R.id.tv_custom_other_phone_number)
    TextView tvCustomOtherPhoneNumber;
    @BindView(R.id.tv_custom_phone_number)
    TextView tvCustomPhoneNumber;
    @BindView(R.id.tv_custom_phone_number2)
    TextView tvCustomPhoneNumber2;
    @BindView(R.id.tv_custom_phone_number3)
    TextView tvCustomPhoneNumber3;
    @BindView(R.id.tv_custom_sline_phone_number)
    TextView tvCustomSlinePhoneNumber;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.tv_fax)
    TextView tvFax;
    @BindView(R.id.tv_fromen)
    TextView tvFroment;
    @BindView(R.id.tv_froment_tip)
    TextView tvFromentTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_officephone_number)
    TextView tvOfficePhone;
    @BindView(R.id.tv_otherphone_number)
    TextView tvOtherPhoneNumber;
    @BindView(R.id.tv_otherphone_number_tip)
    TextView tvOtherPhoneNumberTip;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.tv_personal_msg_address2)
    TextView tvPersonalMsgAddress2;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.tv_personal_msg_office_phone)
    TextView tvPersonalMsgOfficePhone;
    @BindView(R.id.tv_personal_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;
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
    @BindView(R.id.tv_personal_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.tv_personal_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_zip_cope)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.tv_personal_phone1)
    TextView tvPersonalPhone1;
    @BindView(R.id.tv_personal_phone2)
    TextView tvPersonalPhone2;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_number2)
    TextView tvPhoneNumber2;
    @BindView(R.id.tv_phone_number3)
    TextView tvPhoneNumber3;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_positioncard)
    TextView tvPositionCard;
    @BindView(R.id.tv_position_tip)
    TextView tvPositionTip;
    @BindView(R.id.tv_postcode)
    TextView tvPostcode;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_slinephone_number)
    TextView tvSlinePhoneNumber;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    private int contactMode;
    String cardPhoneNumber1;
    private Corpinhb customerInfo;
    String cardPhoneNumber2;
    private CorphbInfo corpInfoBackup;
    String cardPhoneNumber3;
    private CallInfo callInfo;
    String encryptedNumber;
    private String custId;
    String cachedPhone3;
    private String callName;
    private List<ContactsInfo> contactsInfos;
    private String customNote;
    String cardId;
    boolean dataValid;
    String bindPhone;
    /**
     * Read once from Global in the constructor; refreshPhoneInfo dereferences
     * getCorphbInfo().getUserId() on it, so a logged-in user must exist when the fragment is
     * created.
     */
    private LoginUser loginUser;
    boolean canAutoLoad;
    boolean isEditing;
    boolean firstLoad;
    private String userIds;
    private String userAccounts;
    List<CorpFrameWorkBean> subDeptList;
    private List<CorpFrameWorkBean> deptList;
    CorpFrameWork corpFrameWork;
    private List<CustomerExtra> customerExtras;

    /**
     * Sets every String field that is given a value here to an empty string rather than null, and
     * every list to an empty list. Code comparing or appending to them therefore needs no null
     * check. Among the booleans, canAutoLoad and firstLoad start true and the others start false.
     */
    public ContatcInfoFragement() {
        super();
        new ArrayList<>();
        new a_2();
        contactsInfos = new ArrayList<>();
        customNote = "";
        new Handler();
        cardId = "";
        dataValid = false;
        bindPhone = "";
        // Taken once at construction, so a login change made after the fragment is created is not
        // seen through this field.
        loginUser = Global.getGlobal().getLoginUser();
        canAutoLoad = true;
        isEditing = false;
        firstLoad = true;
        userIds = "";
        userAccounts = "";
        subDeptList = new ArrayList<>();
        deptList = new ArrayList<>();
        corpFrameWork = new CorpFrameWork();
        customerExtras = new ArrayList<>();
    }

    // Shows the contact's phone rows; the user's own numbers are shown in full, others depend on the user level
    private void refreshPhoneInfo() {
        // The three conditions passed to greenDAO's where are combined with AND: the row must
        // belong to the local user (the login user's id), match userId and match contactInfo's
        // enterprise id. This lookup reads only the local cache and makes no network call.
        List<CorphInfoBean> corphInfoBeans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                .queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.UserId.eq(userId),
                CorphInfoBeanDao.Properties.EntId.eq(contactInfo.getEntId())).list();
        // Only the first matching row is used. An empty result makes get(0) throw
        // IndexOutOfBoundsException, so a cached row for this contact must exist before this
        // method is called.
        CorphInfoBean corphInfoBean = corphInfoBeans.get(0);
        // equals is called on this value below, so CloudPrefs must return a non-null account here,
        // or a NullPointerException follows.
        String userAccount = CloudPrefs.getUserAccount(getContext());

        // If the logged-in account equals any of the contact's four numbers, the contact is the
        // viewer. Every present number is then shown with no class check. For example, account
        // 13800000000 equal to getMobilePhone() takes this branch even if the contact's classes
        // would hide other numbers from a lower level.
        if (userAccount.equals(corphInfoBean.getMobilePhone())
                || userAccount.equals(corphInfoBean.getMobilePhone2())
                || userAccount.equals(corphInfoBean.getOfficePhone()) || userAccount.equals(corphInfoBean.getExtNo())) {
            if (!TextUtils.isEmpty(corphInfoBean.getMobilePhone())) {
                currentPhoneNumber = corphInfoBean.getMobilePhone();
                // Masking happens even in this own-number branch when encryptEnabled is set. Only
                // the masked path hides rlMessage; the unmasked path leaves rlMessage in whatever
                // state it already had and does not make it visible again.
                if (encryptEnabled && PhoneUtils.isMobileNumber(corphInfoBean.getMobilePhone())) {
                    tvPhoneNumber.setText(PhoneUtils.maskNumber(corphInfoBean.getMobilePhone()));
                    rlMessage.setVisibility(View.GONE);
                } else {
                    tvPhoneNumber.setText(corphInfoBean.getMobilePhone());
                }
                rlPhone.setVisibility(View.VISIBLE);
            } else {
                rlPhone.setVisibility(View.GONE);
            }

            // The second mobile follows the same masking rule but uses rlMessage2. Because rlPhone
            // was set just above, the check against rlPhone's visibility below sees this call's
            // result.
            if (!TextUtils.isEmpty(corphInfoBean.getMobilePhone2())) {
                mobilePhone2 = corphInfoBean.getMobilePhone2();
                if (encryptEnabled && PhoneUtils.isMobileNumber(corphInfoBean.getMobilePhone2())) {
                    tvPhoneNumber2.setText(PhoneUtils.maskNumber(corphInfoBean.getMobilePhone2()));
                    rlMessage2.setVisibility(View.GONE);
                } else {
                    tvPhoneNumber2.setText(corphInfoBean.getMobilePhone2());
                }
                rlPhone2.setVisibility(View.VISIBLE);
                // ivPhone2 is made visible only when the first mobile row is GONE. It is never set
                // back to GONE in this method, so a later call that shows rlPhone leaves it
                // visible.
                if (rlPhone.getVisibility() == View.GONE) {
                    ivPhone2.setVisibility(View.VISIBLE);
                }
            } else {
                rlPhone2.setVisibility(View.GONE);
            }

            // Unlike the mobile numbers, the office number is copied into contactInfo here, so
            // contactInfo matches what the row displays.
            if (!TextUtils.isEmpty(corphInfoBean.getOfficePhone())) {
                rlOfficePhone.setVisibility(View.VISIBLE);
                tvOfficePhone.setText(corphInfoBean.getOfficePhone());
                contactInfo.setOfficePhone(corphInfoBean.getOfficePhone());
            } else {
                rlOfficePhone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(corphInfoBean.getExtNo())) {
                rlOtherPhone.setVisibility(View.VISIBLE);
                tvOtherPhoneNumber.setText(corphInfoBean.getExtNo());
                contactInfo.setExtNo(corphInfoBean.getExtNo());
                // ivOtherPhone is shown only when the two mobile rows and rlSlinephone are all
                // GONE. This method never sets rlSlinephone, so its state comes from whatever set
                // it earlier.
                if (rlPhone.getVisibility() == View.GONE && rlPhone2.getVisibility() == View.GONE && rlSlinephone.getVisibility() == View.GONE) {
                    ivOtherPhone.setVisibility(View.VISIBLE);
                }
            } else {
                rlOtherPhone.setVisibility(View.GONE);
            }
        }else{

            // For another person, each number has a class string, and it is shown only when the
            // viewer's userLevel is less than or equal to that class. With level 2 and class "3"
            // the row shows; with level 4 and class "3" it is hidden and blanked. An empty class
            // skips the whole block, leaving the row and contactInfo unchanged.
            if (!TextUtils.isEmpty(corphInfoBean.getMobileClass())){
                // Integer.valueOf returns an Integer that is unboxed for the comparison, which
                // works the same as the parseInt calls below. A class string that is not a decimal
                // integer throws NumberFormatException from either call.
                if (corphInfoBean.getUserLevel() <= Integer.valueOf(corphInfoBean.getMobileClass())){
                    if (!TextUtils.isEmpty(corphInfoBean.getMobilePhone())) {
                        rlPhone.setVisibility(View.VISIBLE);
                        // currentPhoneNumber is updated only on this visible path; when the level
                        // check fails it keeps any earlier value.
                        currentPhoneNumber = corphInfoBean.getMobilePhone();
                        if (encryptEnabled && PhoneUtils.isMobileNumber(corphInfoBean.getMobilePhone())) {
                            tvPhoneNumber.setText(PhoneUtils.maskNumber(corphInfoBean.getMobilePhone()));
                            rlMessage.setVisibility(View.GONE);
                        } else {
                            tvPhoneNumber.setText(corphInfoBean.getMobilePhone());
                        }
                    } else {
                        rlPhone.setVisibility(View.GONE);
                    }
                }else{
                    rlPhone.setVisibility(View.GONE);
                    // Besides hiding the row, the number is cleared in contactInfo, so contactInfo
                    // no longer carries a mobile number the viewer's level does not allow. When
                    // the row is shown, contactInfo's mobile is left as it was rather than copied
                    // from the cache.
                    contactInfo.setMobilePhone("");
                }
            }

            if (!TextUtils.isEmpty(corphInfoBean.getMobile2Class())){
                // Same level rule as the first mobile, applied to getMobile2Class. A failed check
                // hides rlPhone2 and blanks contactInfo's second mobile.
                if (corphInfoBean.getUserLevel() <= Integer.valueOf(corphInfoBean.getMobile2Class())){
                    if (!TextUtils.isEmpty(corphInfoBean.getMobilePhone2())) {
                        mobilePhone2 = corphInfoBean.getMobilePhone2();
                        if (encryptEnabled && PhoneUtils.isMobileNumber(corphInfoBean.getMobilePhone2())) {
                            tvPhoneNumber2.setText(PhoneUtils.maskNumber(corphInfoBean.getMobilePhone2()));
                            rlMessage2.setVisibility(View.GONE);
                        } else {
                            tvPhoneNumber2.setText(corphInfoBean.getMobilePhone2());
                        }
                        rlPhone2.setVisibility(View.VISIBLE);
                        // As in the own-number branch, ivPhone2 appears only when rlPhone ended up
                        // GONE. That includes the case where the level check above hid the first
                        // mobile, or where its class string was empty and rlPhone kept an earlier
                        // GONE state.
                        if (rlPhone.getVisibility() == View.GONE) {
                            ivPhone2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rlPhone2.setVisibility(View.GONE);
                    }
                }else{
                    rlPhone2.setVisibility(View.GONE);
                    contactInfo.setMobilePhone2("");
                }
            }

            // Office phone uses Integer.parseInt on getOfficePhoneClass. A pass shows the row and
            // copies the number into contactInfo; a fail hides it and blanks contactInfo's office
            // phone.
            if (!TextUtils.isEmpty(corphInfoBean.getOfficePhoneClass())){
                if (corphInfoBean.getUserLevel() <= Integer.parseInt(corphInfoBean.getOfficePhoneClass())){
                    if (!TextUtils.isEmpty(corphInfoBean.getOfficePhone())) {
                        rlOfficePhone.setVisibility(View.VISIBLE);
                        tvOfficePhone.setText(corphInfoBean.getOfficePhone());
                        contactInfo.setOfficePhone(corphInfoBean.getOfficePhone());
                    } else {
                        rlOfficePhone.setVisibility(View.GONE);
                    }
                }else{
                    rlOfficePhone.setVisibility(View.GONE);
                    contactInfo.setOfficePhone("");
                }
            }

            // The extension follows the same pattern with getExtClass. On a pass the number is
            // written into contactInfo before the row is shown; on a fail contactInfo's extension
            // is blanked.
            if (!TextUtils.isEmpty(corphInfoBean.getExtClass())){
                if (corphInfoBean.getUserLevel() <= Integer.parseInt(corphInfoBean.getExtClass())){
                    if (!TextUtils.isEmpty(corphInfoBean.getExtNo())) {
                        contactInfo.setExtNo(corphInfoBean.getExtNo());
                        rlOtherPhone.setVisibility(View.VISIBLE);
                        tvOtherPhoneNumber.setText(corphInfoBean.getExtNo());
                        // The rlPhone and rlPhone2 states checked here are the ones left by the
                        // class blocks above, so with level 5 and both mobile classes "3" both
                        // rows are GONE. ivOtherPhone then shows if rlSlinephone is also GONE.
                        if (rlPhone.getVisibility() == View.GONE && rlPhone2.getVisibility() == View.GONE && rlSlinephone.getVisibility() == View.GONE) {
                            ivOtherPhone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rlOtherPhone.setVisibility(View.GONE);
                    }
                }else{
                    rlOtherPhone.setVisibility(View.GONE);
                    contactInfo.setExtNo("");
                }
            }
        }

    }
}
