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
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.talromex.listener.PageListener;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.dbbean.FrequentContact;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import android.net.Uri;
import com.google.gson.Gson;
import com.talromex.task.ContactRequestTask;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.StringUtils;
import android.Manifest;
import android.view.ViewGroup;
import android.widget.Toast;
import com.annotation.base.BaseBean;
import com.greendao.gen.DaoSession;
import com.greendao.gen.FrequentContactDao;
import com.hjq.permissions.XXPermissions;
import com.talromex.event.DeptInfo;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.event.CardBoxChangedEvent;
import com.talromex.event.StatusHolder;
import com.talromex.util.OptionPopup;
import com.talromex.util.ToastUtil;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.talromex.bean.CorphbBean;
import com.talromex.convert.CardInfoConverter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.concurrent.ExecutionException;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talromex.bean.LinkmanInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.hb.cloud.contacts.adapter.CustomerExtraAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.talromex.entity.CorpglInfo;
import com.talromex.entity.Department;
import com.talromex.entity.mvpResponse.PersonInfo;
import android.view.MenuItem;
import butterknife.ButterKnife;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.entity.mvpResponse.UnitList;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import android.app.ActionBar;
import butterknife.OnClick;
import com.hjq.permissions.OnPermissionCallback;
import androidx.annotation.Nullable;
import com.talromex.event.MemberEditedEvent;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.ZongjiContact;

/**
 * Implements the presenter view interfaces so the presenters held in the fields below can call
 * back into this fragment with results; it is also the item-click listener for a PopupMenu and an
 * event handler for the WeChat open SDK.
 */
/**
 * Acts as the view for each of the presenters held below, so every presenter reports back to this
 * one object.
 */
/**
 * Implements many view and listener interfaces, so callbacks of different kinds all write into the
 * same bound widgets and shared fields below.
 */
/**
 * Acts as the view for several presenters at once: duration, delete and statistics replies all
 * come back through the interface methods below, so each must check its own respCode before
 * acting.
 */
/**
 * Implements many view interfaces so that presenters can report results back to this one fragment,
 * plus the popup menu and WeChat event callbacks; the field set here holds both the parsed
 * arguments and the ButterKnife-bound rows of the card, customer and personal-message layouts.
 */
/**
 * 联系人详情
 **/
/**
 * One instance serves as the view for every presenter created in onCreateView, so all their
 * callbacks land on this same fragment and its fields.
 */
/**
 * Implements the PopupMenu listener, the WeChat event handler and nine view interfaces, so one
 * instance can be passed wherever any of those types is expected; the click handler below reads
 * and writes the fields declared here rather than passing state between calls.
 */
/**
 * Implementing all these view interfaces lets one fragment instance be handed to each presenter as
 * its callback target.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView,
        ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {

    /**
     * Only the exact string "4" selects the permission-first local route in every dial case;
     * equals is called on this field, so it must not be null when a number row is tapped.
     */
    private String contactType;
    /**
     * Line type ("pbx" or "ext") waiting for the duration check; callNumber2 holds the number
     * itself.
     */
    private String callNumber;
    private String callNumber2;
    Intent intent;
    /**
     * Read from the "cardStatus" argument; the value 1 fills the personal-message fields in the
     * default path and swaps rlNoCard for svPersonalMsgInfo near the end of initContactInfo.
     */
    /**
     * Value 1 puts the department adapter on cardDeptList as well as on noCardDeptList.
     */
    /**
     * A value of 1 selects the first set of visibility rules in each member popup; every other
     * value takes the alternative set.
     */
    private int cardStatus; //是否有名片
    /**
     * Bundle returned by getArguments, kept so every branch reads its own keys from it.
     */
    /**
     * Must contain addStatus when the more button takes the popup route; Bundle.getInt returns 0
     * for a missing key.
     */
    private Bundle arguments;
    /**
     * Payload for the share; while it is null or empty, shareMiniProgram sends nothing.
     */
    /**
     * Gson JSON of the card-box entry converted to a CorphbListBean, kept for sharing.
     */
    /**
     * Gson JSON of the last user received with code "000"; a later failed response leaves the
     * previous value in place.
     */
    String shareJson;
    /**
     * 0 passes callName to the call screen and skips frequent-contact saving; 5 adds the customer
     * name and calls updateFrequentContact; any other value calls saveFrequentContact before
     * dialling.
     */
    /**
     * Read from "userType": 4 relabels the phone, department, email and position captions, 5
     * triggers the customer lookup in mode 4, and 7 hides the more button in mode 8.
     */
    /**
     * 4 turns the more button into a plain text share; 1 and 3 enable the manager rules in modes 3
     * and 8, while only 1 does so in mode 1.
     */
    int callerType; //联系人类型
    /**
     * Optional thumbnail for the share; when null the app icon is decoded instead.
     */
    /**
     * Share image for a card-box entry, written by a background thread once the download
     * completes, so it can still be null right after initContactInfo returns.
     */
    /**
     * Written from a background thread once Glide finishes decoding shareImage; it keeps its old
     * value, or null, until then and whenever the load fails.
     */
    Bitmap shareBitmap;
    /**
     * Passed to queryCustomer when the card box popup's cancel-collect row is tapped.
     */
    private String shareTargetId;
    /**
     * Must be set up before shareMiniProgram runs, which calls sendReq on it without a null check.
     */
    /**
     * WeChat API handle, rebuilt on every initContactInfo call.
     */
    IWXAPI wxApi;
    /**
     * The list from the last successful customer request; the same list is also written to
     * CloudPrefs as JSON.
     */
    /**
     * Customer list searched in mode 4 when callerType is 5, matching bindPhone against each
     * entry's mobile, PBX and extension numbers.
     */
    private List<Corpinhb> corpinhbs;
    /**
     * Re-read from arguments on every more-button press, so the latest value in the bundle is used
     * at tap time.
     */
    private int addStatus;
    private String customName;
    /**
     * User id of the logged-in account, copied from loginUser.
     */
    /**
     * Compared with contactInfo.getUserId() to tell whether the viewed contact is the logged-in
     * user; it is the receiver of equals, so it must not be null when a member popup is built.
     */
    String currentUserId;
    /**
     * Card-box entry from the "cardboxinfo" parcel, used when the default path gets no
     * "corphbInfo".
     */
    /**
     * In the three rl_personal_msg_phone cases on the permission route, a non-null cardBoxInfo
     * makes the card number (cardPhoneNumber1 to 3) win over every other source.
     */
    private CardBoxInfo cardBoxInfo;
    /**
     * A new PopupWindow is stored here each time a more-button press reaches a show step. Every
     * menu-row listener dismisses whatever instance this field holds at tap time, so it must be
     * assigned before the menu can be tapped.
     */
    PopupWindow popupWindow;
    /**
     * When true, any number that PhoneUtils.isMobileNumber accepts is shown through
     * PhoneUtils.maskNumber, and the matching message row is hidden; numbers it does not accept
     * are shown in full even with this flag set.
     */
    /**
     * When true, showCardField masks mobile numbers that PhoneUtils.isEncryptable accepts and
     * hides their message rows.
     */
    /**
     * Together with PhoneUtils.canEncrypt, decides whether dialNumber shows the number encrypted.
     */
    /**
     * When true, numbers that PhoneUtils.isMobileNumber accepts are shown through
     * PhoneUtils.maskNumber, the matching message rows are hidden in modes 7 and 9, and the more
     * button is hidden for type-4 contacts and mode 6.
     */
    /**
     * When true, numbers that pass PhoneUtils.isMobilePhone are shown through
     * PhoneUtils.hidePhoneNumber instead of in full.
     */
    /**
     * When true, numbers that PhoneUtils.isSecret reports are replaced by PhoneUtils.encrypt
     * output and their message rows are hidden. It also decides whether the host shows the card
     * image or the name and avatar.
     */
    // true when phone numbers are shown encrypted to this user
    boolean encryptEnabled;
    /**
     * Vertical offset passed to showAtLocation for the bottom-right anchored popup.
     */
    /**
     * Set once in onCreateView to 130 dp converted to pixels by PhoneUtils.dip2px, so the offset
     * scales with screen density.
     */
    /**
     * Vertical offset passed straight to showAtLocation as pixels, unlike the horizontal 15, which
     * PhoneUtils.dip2px converts from dp first.
     */
    int popupYOffset;
    DeleteMemberPresenter deleteMemberPresenter;
    CardBoxPresenter cardBoxPresenter;
    /**
     * Hidden by showCardField when the card supplies the department as plain text, so only
     * tvDepartment shows it.
     */
    /**
     * getPersonInfo always gives noCardDeptList the department adapter, and also gives it to
     * cardDeptList when cardStatus is 1.
     */
    @BindView(R.id.card_dept_list)
    WrapContentRecyclerView cardDeptList; //获取到的名片部门列表
    @BindView(R.id.extra_list)
    WrapContentRecyclerView extraList;
    AllDeptAdapter deptAdapter; //部门列表适配器
    TextView collectView;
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
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.iv_other_phone)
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
    @BindView(R.id.iv_position_card)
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
    boolean collectPermissionPending;
    boolean deletePending;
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
    boolean pendingHideDelete;
    TextView shareView;
    boolean editPending;
    /**
     * Given the very same adapter instance as cardDeptList in mode 3, so both lists show one
     * department list.
     */
    @BindView(R.id.no_card_dept_list)
    WrapContentRecyclerView noCardDeptList;
    /**
     * Rows of the card box popup used when contactMode is 6; reassigned on every inflation.
     */
    TextView shareCardBoxView;
    TextView cancelCollectCardBoxView;
    View footerView;
    @BindView(R.id.tv_phone_number_1)
    TextView phoneNumber1;
    @BindView(R.id.tv_phone_number_2)
    TextView phoneNumber2;
    private View rootView;
    View headerView;
    /**
     * The contact being shown. refreshPhoneInfo reads its entId for the database query and
     * overwrites or blanks its office, extension and mobile fields, so it must be non-null before
     * that method runs.
     */
    /**
     * Preferred source for saveFrequentContact; corpInfoBackup is consulted only when this is
     * null.
     */
    /**
     * The CorphbInfo being shown; set in modes 3 and 7 and in the default path, and when non-null
     * it decides which saveSetting or local-store path runs at the end.
     */
    /**
     * Created lazily on the first successful response and then updated field by field. Most
     * optional setters run only when a value is present, so a field missing from a later response
     * keeps its earlier value.
     */
    /**
     * Source of the share text and of the user id compared with currentUserId. The share branch
     * and the member popups read it directly, so it must be loaded before those taps.
     */
    /**
     * Contact whose userId and userType drive refreshData; while it is null, or its userId is
     * empty, a refresh event is ignored.
     */
    private CorphbInfo contactInfo;
    /**
     * Set when a pending delete or edit claims a getManagerList reply; while true at the end of
     * that method the popup is not shown, and the method always resets it to false.
     */
    /**
     * Set to true right before blackListPresenter's manager list request is issued.
     */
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
    @BindView(R.id.rl_custom_phone_2)
    RelativeLayout rlCustomPhone2;
    @BindView(R.id.rl_custom_phone_3)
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
    /**
     * Per-number message rows for mobiles one to three; showCardField hides each one whose number
     * it masks.
     */
    @BindView(R.id.rl_message_one)
    RelativeLayout rlMessageOne;
    @BindView(R.id.rl_message_three)
    RelativeLayout rlMessageThree;
    @BindView(R.id.rl_message_two)
    RelativeLayout rlMessageTwo;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    /**
     * Layout shown when there is no card; hidden for customers (mode 5), for card-box entries and
     * whenever cardStatus is 1.
     */
    @BindView(R.id.rl_noCard)
    ScrollView rlNoCard;
    @BindView(R.id.rl_office_phone)
    RelativeLayout rlOfficePhone; //公司座机
    @BindView(R.id.rl_other_phone)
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
    @BindView(R.id.rl_position_card)
    RelativeLayout rlPositionCard;
    @BindView(R.id.rl_postcode)
    RelativeLayout rlPostcode;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_slinephone)
    RelativeLayout rlSlinephone;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.rl_wx_no_card)
    RelativeLayout rlWx;
    @BindView(R.id.rl_binding_phone)
    RelativeLayout rlbindingPhone; //绑定手机
    /**
     * Set only in mode 9, from the "callLogInfo" argument.
     */
    private CallLogInfo callLogInfo;
    /**
     * Holds the first mobile number whenever refreshPhoneInfo shows that row. It is never cleared
     * when the row is hidden, so it can keep a value from an earlier call.
     */
    /**
     * Phone number of the record being viewed in modes 7 and 9; mode 7 stores the raw mobile
     * number, mode 9 the formatted one.
     */
    /**
     * Set to mobilePhone1 on every successful getCustomer, so it always starts as the first mobile
     * number of the last loaded customer.
     */
    /**
     * Raw numbers from the last successful response, stored before formatting or masking, so they
     * keep the original digits even when the rows show an encrypted form.
     */
    /**
     * Cached number and card number for slot 1. Which one wins differs between rows and between
     * the two call routes, so check each dial case before changing either field.
     */
    String currentPhoneNumber;
    /**
     * Made visible by loadCustomContacts at the same moment rlPhone is hidden; the two layouts are
     * shown one at a time.
     */
    /**
     * Customer layout, made visible in mode 5 and in the mode 4 customer case.
     */
    @BindView(R.id.sv_custom)
    ScrollView svCustom;
    /**
     * Personal-message layout, shown for card-box entries and when cardStatus is 1.
     */
    @BindView(R.id.sv_personal_msg_info)
    ScrollView svPersonalMsgInfo;
    /**
     * Holds the second mobile number when refreshPhoneInfo shows its row; like currentPhoneNumber
     * it is set only on the visible path and never reset here.
     */
    /**
     * Updated only when the response has a non-empty second number, so an older value survives a
     * response without one.
     */
    /**
     * Cached number and card number for slot 2, consulted the same way as slot 1.
     */
    String mobilePhone2;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    /**
     * Dialled by rl_binding_phone, recorded through saveFrequentContact on the permission route.
     */
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.tv_campeny)
    TextView tvCampeny;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * Dialled by rl_custom_allphone, which records the contact through updateFrequentContact
     * rather than saveFrequentContact on the permission route.
     */
    @BindView(R.id.tv_custom_all_phone_number)
    TextView tvCustomAllPhoneNumber;
    @BindView(R.id.tv_custom_department)
    TextView tvCustomDepartment;
    @BindView(R.id.tv_custom_email)
    TextView tvCustomEmail;
    @BindView(R.id.tv_custom_other_phone_number)
    TextView tvCustomOtherPhoneNumber;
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
    @BindView(R.id.tv_froment)
    TextView tvFroment;
    @BindView(R.id.tv_froment_tip)
    TextView tvFromentTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Dialled by rl_office_phone, whose text is the only candidate for that row.
     */
    @BindView(R.id.tv_office_phone)
    TextView tvOfficePhone;
    /**
     * Read, trimmed, only by rl_other_phone; no cached field takes priority over it.
     */
    @BindView(R.id.tv_other_phone_number)
    TextView tvOtherPhoneNumber;
    @BindView(R.id.tv_other_phone_number_tip)
    TextView tvOtherPhoneNumberTip;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.tv_personal_msg_address2)
    TextView tvPersonalMsgAddress2;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    /**
     * Dialled by rl_personal_msg_extension_number.
     */
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    /**
     * Dialled by rl_personal_msg_office_phone.
     */
    @BindView(R.id.tv_personal_msg_office_phone)
    TextView tvPersonalMsgOfficePhone;
    /**
     * Dialled by rl_personal_msg_online_number.
     */
    @BindView(R.id.tv_personal_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;
    /**
     * Last fallback for rl_personal_msg_phone and the SMS target of rl_message_one.
     */
    @BindView(R.id.tv_personal_msg_phone)
    TextView tvPersonalMsgPhone;
    /**
     * Last fallback for rl_personal_msg_phone2 and the SMS target of rl_message_two.
     */
    @BindView(R.id.tv_personal_msg_phone2)
    TextView tvPersonalMsgPhone2;
    /**
     * Last fallback for rl_personal_msg_phone3 and the SMS target of rl_message_three.
     */
    @BindView(R.id.tv_personal_msg_phone3)
    TextView tvPersonalMsgPhone3;
    /**
     * Both tvPersonalMsgPhoneNumber and tvBindingPhone show the enterprise pbxPhone from
     * CorpglInfo; the user's own binding phone goes to the sline and online rows instead.
     */
    /**
     * Dialled by rl_personal_msg_phone_number; it is separate from tvPersonalMsgPhone, which
     * belongs to rl_personal_msg_phone.
     */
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
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    /**
     * SMS target of rl_message2 and the number rl_phone2 dials whenever mobilePhone2 is empty.
     */
    @BindView(R.id.tv_phone_number2)
    TextView tvPhoneNumber2;
    /**
     * SMS target of rl_message3 and the number rl_phone3 dials whenever cachedPhone3 is empty.
     */
    @BindView(R.id.tv_phone_number3)
    TextView tvPhoneNumber3;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_position_card)
    TextView tvPositionCard;
    @BindView(R.id.tv_position_tip)
    TextView tvPositionTip;
    @BindView(R.id.tv_postcode)
    TextView tvPostcode;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Dialled by rl_slinephone; its trimmed text is the only number candidate for that row.
     */
    @BindView(R.id.tv_sline_phone_number)
    TextView tvSlinePhoneNumber;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    /**
     * Only the values 3 and 7 make saveFrequentContact touch the database or post its event.
     */
    /**
     * Selects which record names the call and how it is reported: 5 adds the customer name to the
     * online event, 6 closes the screen after uncollecting, 7 and 9 override the call screen's
     * callName.
     */
    /**
     * Chooses the more-button popup: 3 and 8 share one rule set on the member layout, 1 uses the
     * same layout with other rules, 6 uses the card box layout, and any other value shows nothing.
     */
    private int contactMode;
    /**
     * Raw numbers from the card's mobile fields, stored before any masking, so the real number
     * stays available while the screen shows a masked one.
     */
    String cardPhoneNumber1;
    /**
     * Customer record read by updateFrequentContact; while it is null that method never matches an
     * existing row.
     */
    /**
     * Entry of corpinhbs whose mobile, PBX or extension number equals bindPhone; its fields fill
     * the customer view.
     */
    private Corpinhb customerInfo;
    String cardPhoneNumber2;
    /**
     * Second source of contact data for the call when contactInfo is null.
     */
    private CorphbInfo corpInfoBackup;
    String cardPhoneNumber3;
    private CallInfo callInfo;
    //加密号码
    String encryptedNumber;
    private String custId;
    /**
     * Raw third number, kept apart from the text view, which may show a masked form; like
     * mobilePhone2 it is left unchanged when the response has none.
     */
    /**
     * Cached number and card number for slot 3, consulted the same way as slot 1.
     */
    String cachedPhone3;
    private String callName;
    private List<ContactsInfo> contactsInfos;
    /**
     * Holds the contact's user picture value, or "" for a customer, and is passed as the fifth
     * ContactsInfo constructor argument.
     */
    private String customNote;
    String cardId;
    /**
     * Cleared when a response code is neither "000" nor "006"; getPersonInfo never sets it back on
     * success.
     */
    /**
     * Gates every popup action: when false, tapping a row only dismisses the popup and toasts
     * this_user_is_not_exist.
     */
    boolean dataValid;
    /**
     * Compared with each entry's mobilePhone1, PBX phone and extension phone in
     * loadCustomContacts, so it must be non-null before the success callback runs.
     */
    /**
     * Number from the "bindPhone" argument; mode 4 compares it with customer numbers and, outside
     * the customer case, shows the raw argument value.
     */
    String bindPhone;
    /**
     * Read once from Global in the constructor; refreshPhoneInfo dereferences
     * getCorphbInfo().getUserId() on it, so a logged-in user must exist when the fragment is
     * created.
     */
    /**
     * Its getForceAdmin() value picks the call route when contactType is not "4": 0 goes to
     * dialNumber, 1 to callViaPbx, and any other value makes the tap do nothing.
     */
    private LoginUser loginUser;
    /**
     * Gates whether a pending delete or edit is actually carried out when the manager list
     * arrives; otherwise the flag is only cleared.
     */
    boolean canAutoLoad;
    /**
     * When true, calls skip the call-duration check and start at once.
     */
    /**
     * Together with canAutoLoad this gates the manager list request, which runs only when
     * isEditing is false and canAutoLoad is true.
     */
    /**
     * While true, the mode 3 and 8 popup hides the collect row and line2, and every manager case
     * builds the popup directly instead of first setting a pending flag and calling
     * blackListPresenter.requestManagerListFromFragment().
     */
    boolean isEditing;
    boolean firstLoad;
    private String userIds;
    private String userAccounts;
    List<CorpFrameWorkBean> subDeptList;
    /**
     * Must be non-null before showContactInfo runs, which calls size() and clear() on it; its
     * order must match the department path shown in the adapter.
     */
    private List<CorpFrameWorkBean> deptList;
    /**
     * Passed unchanged as the "corpFrameWork" extra to whichever activity getUnitList opens, so it
     * should hold the selected unit before that response arrives.
     */
    CorpFrameWork corpFrameWork;
    /**
     * Extra fields of the last customer with empty-valued entries removed; this list backs the
     * CustomerExtraAdapter.
     */
    private List<CustomerExtra> customerExtras;
    /**
     * Id of the contact whose local record showContactInfo looks up.
     */
    /**
     * Starts as the "userId" argument and is replaced by the stored contact's user id in the
     * default path.
     */
    private String userId;

    PersonInfoPresenter contactPresenter;
    /**
     * Presenters whose replies come back through the view methods in this class.
     */
    StasticPresenter callPresenter;
    CallOutPresenter callDurationPresenter;
    /**
     * Used by the department click handler to load the members of the last department entry
     * without leaving this screen.
     */
    AddressBookPresenter deptPresenter;
    /**
     * Must already be built before showFunLimitDialog runs, because that method only gives it
     * content and shows it.
     */
    /**
     * Dialog built with the action-sheet style at the end of initContactInfo.
     */
    private Dialog loadingDialog4;
    /**
     * Raw (unformatted, unmasked) first mobile number passed into ContactsInfo.
     */
    private String mobilePhone1;

    /**
     * Binding phone of a contact, or PBX phone of a customer, passed into ContactsInfo.
     */
    private String pbxPhone;
    /**
     * True when contactInfo's dept code starts with one of the user's managed department codes;
     * only recomputed when the manager list is non-empty.
     */
    /**
     * Sends the member popups into the manager branch, which always ends in a break, so the
     * non-manager rules after it never run for a manager.
     */
    boolean isDeptManager;
    /**
     * While set, a non-manager loses the edit and content views on each manager-list reply; unlike
     * the other flags it is never cleared here.
     */
    boolean dialing;
    /**
     * Copied from the "from" argument.
     */
    private String fromSource;
    /**
     * Its loadCustomer is called with the customer id in mode 5, so it must be created before
     * initContactInfo.
     */
    /**
     * Presenter used by getEventBus to reload the customer after an edit event.
     */
    CustomPresenter cardBoxPresenter2;
    /**
     * Asked for the manager list from getPersonInfo, but only when the screen is not editing and
     * auto loading is allowed.
     */
    /**
     * Its b() is called right after one of the pending flags below is set, either in place of
     * showing the member popup or in place of acting on an edit or delete tap.
     */
    ManagerDeptPresenter blackListPresenter;
    /**
     * Rows looked up from the inflated popu_member_fun layout. They are overwritten on every
     * inflation, so they always refer to the latest member popup.
     */
    TextView editMemberView;
    /**
     * contentView, headerView and footerView hold the views with ids line1, line2 and line3 of the
     * member popup and are hidden alongside the menu rows in each permission case; anchorView
     * records the more button that opened the latest popup.
     */
    View contentView;
    TextView deleteMemberView;
    View popupContentView;
    View anchorView;
    private Corpinhb corpinhb;
    private String deptName;

    private CorphbInfo corphbInfo;
    /**
     * Each flag is set to true at exactly one place, just before blackListPresenter.requestManagerListFromFragment(): the five
     * pending checks belong to the manager branches that skip the popup, and deletePending and
     * editPending come from the mode 3 and 8 delete and edit rows.
     */
    boolean pendingSelfCheck, pendingMemberCheck, pendingPrivateCheck;

    /**
     * Sets every String field that is given a value here to an empty string rather than null, and
     * every list to an empty list. Code comparing or appending to them therefore needs no null
     * check. Among the booleans, canAutoLoad and firstLoad start true and the others start false.
     */
    public ContatcInfoFragement() {
        super();
        new ArrayList<>();
        new JSONArray();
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

    /*
     * Shows one contact's details and the actions on them: sharing a card as a WeChat mini program,
     * confirming member deletion, dialing, placing the call icon on a number row, drawing the
     * department path from the local greenDAO database, and recording the contact among frequent
     * contacts. The methods share state held in fields. contactInfo and loginUser are read by nearly
     * every method. userId and deptList feed showContactInfo. shareJson, shareBitmap and wxApi feed
     * shareMiniProgram. Presenters carry out the server requests, and their results come back through
     * the many view interfaces the class implements.
     */
    /**
     * Builds a mini-program message whose page path carries the URL-encoded shareJson as the info
     * parameter, attaches a thumbnail, and sends it to a WeChat chat session.
     */
    private void shareMiniProgram() {
        if (!TextUtils.isEmpty(shareJson)) {
            LogUtil.logDebug("分享的数据",shareJson);

            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "/pages/welcome/index";
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObj.withShareTicket = true;
            try {
                // If encoding throws, the path stays unset and the request is still sent.
                miniProgramObj.path = "/pages/welcome/index?from=share&info="+ URLEncoder.encode(shareJson,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "示例应用";
            msg.description = "名片分享";

            // The shared bitmap is not recycled because the field keeps it for later shares; only
            // the icon decoded here is recycled, since it is used once.
            if(shareBitmap != null){
                msg.thumbData = bitmapToBytes(shareBitmap, false);
            }
            else {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_hunan);
                msg.thumbData = bitmapToBytes(bmp, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the type followed by the current millis, so a clock value of 1234
            // gives "miniProgram1234".
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            // WXSceneSession sends the message to a single chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    /**
     * 删除成员确认
     */
    private void showDeleteMemberDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView top_tv = (TextView) view.findViewById(R.id.sure);
        // This view shows the question text, while the "sure" view bound above is the confirm
        // button.
        TextView tv_ensure = (TextView) view.findViewById(R.id.content);
        TextView tv_cancle = (TextView) view.findViewById(R.id.cancel);
        top_tv.setText(getString(R.string.sure));
        title.setText(getString(R.string.meeting_dialog_tip));
        tv_ensure.setText(getString(R.string.sure_or_not_to_delete_member));
        tv_ensure.setGravity(Gravity.CENTER_HORIZONTAL);
        top_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away; the outcome of the delete arrives later through
                // the presenter's view callbacks.
                deleteMemberPresenter.deleteMember(contactInfo.getUserId());
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height let the two-button layout fill the screen width, centred
        // vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Reuses the one loadingDialog4 instance; setContentView replaces whatever content an earlier
     * call gave it.
     */
    private void showFunLimitDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fun_limit, null);
        TextView sureView = (TextView) view.findViewById(R.id.tv_sure);

        sureView.setOnClickListener(v -> {
            loadingDialog4.dismiss();
        });
        loadingDialog4.setContentView(view);
        Window window = loadingDialog4.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        loadingDialog4.show();
    }

    /**
     * Hands dialing to the shared CallTypeDialog instance, which decides how the number is called.
     */
    private void showTip(String phone_num) {
        CallTypeDialog.Companion.getLazyInstance().dial(getActivity(), phone_num);
    }

    /**
     * Acts only when the first number row is hidden. It then shows the icon on the first visible
     * row in a fixed order: phone2, phone3, personal phone1, personal phone2, online number,
     * extension, phone number. Only one icon is turned on. For example, if phone and phone2 are
     * gone and phone3 is visible, only phone3 gets the icon. When the first row is visible nothing
     * changes.
     */
    private void updatePhoneIcons() {
        // 第一个号码隐藏时，在第一个可见的号码上显示图标
        if (rlPersonalMsgPhone.getVisibility() == View.GONE) {
            // 显示第二个
            if (rlPersonalMsgPhone2.getVisibility() == View.VISIBLE)
                ivPersonalMsgPhone2.setVisibility(View.VISIBLE);
                // 显示第三个
            else if (rlPersonalMsgPhone3.getVisibility() == View.VISIBLE)
                ivPersonalMsgPhone3.setVisibility(View.VISIBLE);

            else if (rlPersonalPhone1.getVisibility() == View.VISIBLE) {
                ivPersonalPhone1.setVisibility(View.VISIBLE);
            } else if (rlPersonalPhone2.getVisibility() == View.VISIBLE) {
                ivPersonalPhone2.setVisibility(View.VISIBLE);
            } else if (rlPersonalMsgOnlineNumber.getVisibility() == View.VISIBLE) {
                ivPersonalMsgOnlineNumber.setVisibility(View.VISIBLE);
            } else if (rlPersonalMsgExtensionNumber.getVisibility() == View.VISIBLE) {
                ivPersonalMsgExtensionNumber.setVisibility(View.VISIBLE);
            } else if (rlPersonalMsgPhoneNumber.getVisibility() == View.VISIBLE) {
                ivPersonalMsgPhoneNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Encodes the bitmap as PNG, where the quality value of 100 is ignored because PNG is
     * lossless. When should is true the bitmap is recycled after encoding, so the caller must not
     * use it again.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap,boolean should) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        if(should)
           bitmap.recycle();
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out.
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millis, for example "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Passes the id straight to the card-box presenter's cancelCollection.
     */
    private void queryCustomer(String id) {
        cardBoxPresenter.cancelCollection(id);
    }

    private void addToBlack() {
        // Sends the contact's user id together with the logged-in user's id to the card-box
        // presenter's collectCard.
        cardBoxPresenter.collectCard(contactInfo.getUserId(),loginUser.getCorphbInfo().getUserId());
    }

    /**
     * Looks up the contact's local record for this logged-in user, user id and enterprise, and
     * uses only the first match. With no match, every view and contactInfo are left as they were.
     */
    private void showContactInfo() {
        List<CorphInfoBean> corphInfoBeans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.UserId.eq(userId),CorphInfoBeanDao.Properties.EntId.eq(contactInfo.getEntId())).list();
        if (corphInfoBeans.size() > 0) {
            CorphInfoBean corphInfoBean = corphInfoBeans.get(0);
            List<String> deptPath = new ArrayList<>();
            // deptList is cleared before each rebuild so that a repeat call does not append to old
            // entries.
            if (deptList.size() > 0) {
                deptList.clear();
            }
            buildDeptPath(deptPath, corphInfoBean.getDeptCode(), corphInfoBean);
            // Both lists are reversed together because the click handler below indexes deptList by
            // the adapter position of deptPath, so the two must stay aligned.
            Collections.reverse(deptPath);
            Collections.reverse(deptList);
            if (deptPath.size() > 0) {
                deptAdapter = new AllDeptAdapter(deptPath);
                deptAdapter.setOnItemClickListener(new PageListener() {
                    @Override
                    public void selectPage(int page) {
                        // page is the clicked row's position in deptPath and, after the joint
                        // reversal, the same position in deptList.
                        CorpFrameWorkBean header = deptList.get(page);
                        String deptCode = header.getDeptCode();
                        CorpFrameWork corpFrameWork = new CorpFrameWork();
                        corpFrameWork.setEntId(contactInfo.getEntId());
                        corpFrameWork.setDeptCode(deptCode);
                        corpFrameWork.setDeptName(header.getDeptName());
                        corpFrameWork.setCorpFrameWorkType(1);
                        // Child departments are those whose parent code is the clicked code,
                        // within the same enterprise and logged-in user. If any exist, the
                        // department screen opens flagged as a unit; otherwise the people list for
                        // that department opens.
                        subDeptList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.ParentCode.eq(deptCode), CorpFrameWorkBeanDao.Properties.EntId.eq(contactInfo.getEntId()), CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId())).list();
                        Intent i;
                        if (subDeptList.size() > 0) {
                            i = new Intent(getContext(), DeptContActivity.class);
                            i.putExtra("corpFrameWork", corpFrameWork);
                            i.putExtra("isUnit", true);
                        } else {
                            i = new Intent(getContext(), PeopleContactActivity.class);
                            i.putExtra("corpFrameWork", corpFrameWork);
                        }
                        startActivity(i);
                    }
                });
                noCardDeptList.setAdapter(deptAdapter);

                rlFromen.setVisibility(View.VISIBLE);

                // The first path entry is taken as the company and the last as the department. For
                // a path of [A, B, C], company is A and department is C; with a single entry both
                // get the same name.
                contactInfo.setCompany(deptPath.get(0));
                contactInfo.setDeptName(deptPath.get(deptPath.size() - 1));

            } else {
                rlFromen.setVisibility(View.GONE);
            }
            // Position and email are copied into contactInfo even when empty; only the rows below
            // are hidden for empty values.
            contactInfo.setPosition(corphInfoBean.getPosition());
            contactInfo.setEmail(corphInfoBean.getEmail());

            if (TextUtils.isEmpty(corphInfoBean.getPosition())) {
                rlPosition.setVisibility(View.GONE);
            } else {
                rlPosition.setVisibility(View.VISIBLE);
                tvPosition.setText(corphInfoBean.getPosition());
            }

            if (TextUtils.isEmpty(corphInfoBean.getEmail())) {
                rlEmail.setVisibility(View.GONE);
            } else {
                rlEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(corphInfoBean.getEmail());
            }

            // Sex 0 shows the woman label and 1 the man label; any other value hides the row.
            if (corphInfoBean.getSex() == 0) {
                tvSex.setText(getString(R.string.woman));
                rlSex.setVisibility(View.VISIBLE);
            } else if (corphInfoBean.getSex() == 1) {
                tvSex.setText(getString(R.string.man));
                rlSex.setVisibility(View.VISIBLE);
            } else {
                rlSex.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The int is sent as text, so 1 becomes "1".
     */
    private void saveSetting(String key, int needElen) {
        contactPresenter.loadPersonInfoFromFragment(key, needElen + "");
    }

    /**
     * 更新和插入常用联系人数据库
     */
    final void updateFrequentContact() {
        AbstractDao frequentContactDao = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
        List<FrequentContact> frequentContacts = frequentContactDao.loadAll();
        boolean flag = true;
        for (int i = 0; i < frequentContacts.size(); i++) {
            if(customerInfo != null){
                String custId = customerInfo.getCustId();
                if(!TextUtils.isEmpty(custId)){
                    if (frequentContacts.get(i).getUserId().equals(custId)) {
                        FrequentContact frequentContact2 = new FrequentContact();
                        frequentContact2.setUserName(customerInfo.getUserName());
                        frequentContact2.setId(frequentContacts.get(i).getId());
                        frequentContact2.setUserType(5);
                        frequentContact2.setUserId(custId);
                        frequentContact2.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                        // Rewriting the entity under the existing id refreshes the stored name
                        // without adding a duplicate row.
                        frequentContactDao.update(frequentContact2);
                        flag = false;
                        break;
                    }
                }
            }
        }

        if (flag && customerInfo != null) {
            // Eviction runs only at exactly six rows, so the list stays at six after the insert.
            if (frequentContacts.size() == 6) {
                frequentContactDao.delete(frequentContacts.get(0));
            }
            FrequentContact frequentContact = new FrequentContact();
            if(customerInfo != null){
                frequentContact.setUserName(customerInfo.getUserName());
                frequentContact.setUserType(5);
                frequentContact.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                frequentContact.setUserId(customerInfo.getCustId());
            }
            frequentContactDao.insert(frequentContact);
        }

        // Subscribers get a FrequentContactRefreshEvent whether a row was updated or inserted.
        EventBus.getDefault().post(new FrequentContactRefreshEvent());
    }

    /*
     * Fills a contact-detail screen from two sources and records viewed contacts as frequent contacts
     * in the local greenDAO table. showCardField is called once per card field. It writes the value
     * into the matching bound row and hides rows whose value has no text. When encryptEnabled is on,
     * it masks mobile numbers but keeps the raw ones in fields. loadCustomContacts fetches the
     * customer list asynchronously, caches it as JSON in preferences, picks the entry matching
     * bindPhone and swaps the customer scroll view in place of the phone layout. saveFrequentContact
     * updates or inserts a frequent-contact row and posts an EventBus event; it reads loginUser,
     * contactMode, contactInfo and corpInfoBackup, which must already be set.
     */

    /**
     * Upserts the shown contact into the frequent-contact table. It scans all stored rows and
     * updates the first match in place, matching by userId when the contact has one and by user
     * name otherwise. If nothing matches, it inserts a new row, first deleting the first loaded
     * row when the table holds exactly six. It then posts FrequentContactRefreshEvent so listeners
     * can reload.
     */
    final void saveFrequentContact() {

        // Any other mode returns without reading the table or posting the event.
        if(contactMode == 3 || contactMode ==7) {
            AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
            // The order of this list decides which row is deleted when the table is full, since
            // index 0 is removed.
            List<FrequentContact> frequentContacts = dao.loadAll();
            // Stays true until a matching row is updated; it alone decides whether the insert
            // branch runs after the loop.
            boolean isNoUpdate = true;

            // The null checks sit inside the loop, so contactInfo always wins over corpInfoBackup;
            // with both null the loop does nothing.
            for (int i = 0; i < frequentContacts.size(); i++) {
                //获取userId
                if (contactInfo != null) {
                    FrequentContact frequentContact;
                    String userId = contactInfo.getUserId();
                    // Example: a contact with userId "u1" matches only a stored row whose userId
                    // is "u1", even if the names differ; with an empty userId the name must match
                    // exactly instead.
                    if(!TextUtils.isEmpty(userId)){
                        if (frequentContacts.get(i).getUserId().equals(userId)) {
                            // The new entity keeps the stored id, so greenDAO's update rewrites
                            // that row by primary key; only the fields set here are written, and
                            // phones are not set on this userId path.
                            frequentContact = new FrequentContact();
                            frequentContact.setUserName(contactInfo.getUserName());
                            frequentContact.setId(frequentContacts.get(i).getId());
                            frequentContact.setEntId(frequentContacts.get(i).getEntId());
                            frequentContact.setUserType(contactInfo.getUserType());
                            frequentContact.setUserId(userId);
                            // Ties the row to the logged-in user; loginUser and its CorphbInfo
                            // must be non-null here.
                            frequentContact.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                            dao.update(frequentContact);
                            isNoUpdate = false;

                            // Only the first matching row is updated; later duplicates stay as
                            // they were.
                            break;
                        }
                    }else{
                        //获取名字
                        String userName = contactInfo.getUserName();

                        if (!TextUtils.isEmpty(userName)) {
                            //判断名字相同
                            if (frequentContacts.get(i).getUserName().equals(userName)) {
                                frequentContact = new FrequentContact();
                                frequentContact.setUserName(contactInfo.getUserName());
                                frequentContact.setId(frequentContacts.get(i).getId());
                                frequentContact.setUserType(contactInfo.getUserType());
                                frequentContact.setEntId(frequentContacts.get(i).getEntId());
                                // A contact matched by name has no userId, so it is stored with an
                                // empty one plus its phone numbers, which become its identifying
                                // data.
                                frequentContact.setUserId("");
                                frequentContact.setMobilePhone(contactInfo.getMobilePhone());
                                frequentContact.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                                String mobilePhone2 = contactInfo.getMobilePhone2();
                                // Second and third numbers are set only when non-empty, leaving
                                // the entity's default for missing ones.
                                if (!TextUtils.isEmpty(mobilePhone2)) {
                                    frequentContact.setMobilePhone2(mobilePhone2);
                                }
                                String mobilePhone3 = contactInfo.getMobilePhone3();
                                if (!TextUtils.isEmpty(mobilePhone3)) {
                                    frequentContact.setMobilePhone3(mobilePhone3);
                                }
                                dao.update(frequentContact);
                                isNoUpdate = false;
                                break;
                            }
                        }
                    }

                } else if (corpInfoBackup != null) {
                    // Same matching and update rules as above, applied to corpInfoBackup when
                    // contactInfo is absent.
                    String userId = corpInfoBackup.getUserId();

                    if(!TextUtils.isEmpty(userId)){
                        if (frequentContacts.get(i).getUserId().equals(userId)) {
                            FrequentContact frequentContact = new FrequentContact();
                            frequentContact.setUserName(corpInfoBackup.getUserName());
                            frequentContact.setId(frequentContacts.get(i).getId());
                            frequentContact.setUserType(corpInfoBackup.getUserType());
                            frequentContact.setEntId(frequentContacts.get(i).getEntId());
                            frequentContact.setUserId(userId);
                            frequentContact.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                            dao.update(frequentContact);
                            isNoUpdate = false;

                            break;
                        }
                    }else{
                        //获取名字
                        String userName = corpInfoBackup.getUserName();
                        if (!TextUtils.isEmpty(userName) ) {
                            //判断名字相同
                            if (frequentContacts.get(i).getUserName().equals(userName)) {
                                FrequentContact frequentContact = new FrequentContact();
                                frequentContact.setUserName(corpInfoBackup.getUserName());
                                frequentContact.setId(frequentContacts.get(i).getId());
                                frequentContact.setUserType(corpInfoBackup.getUserType());
                                frequentContact.setEntId(frequentContacts.get(i).getEntId());
                                frequentContact.setUserId("");
                                frequentContact.setMobilePhone(corpInfoBackup.getMobilePhone());
                                frequentContact.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                                String mobilePhone2 = corpInfoBackup.getMobilePhone2();
                                if (!TextUtils.isEmpty(mobilePhone2)) {
                                    frequentContact.setMobilePhone2(mobilePhone2);
                                }
                                String mobilePhone3 = corpInfoBackup.getMobilePhone3();
                                if (!TextUtils.isEmpty(mobilePhone3)) {
                                    frequentContact.setMobilePhone3(mobilePhone3);
                                }
                                dao.update(frequentContact);
                                isNoUpdate = false;
                                break;
                            }
                        }
                    }
                }
            }
            // Example: six stored rows and no match gives one delete and one insert, so six
            // remain; with five rows nothing is deleted and the table grows to six. Only the exact
            // size of six triggers the delete.
            if (isNoUpdate) {
                // at most six frequent contacts are kept: drop the oldest one
                if(frequentContacts.size() == 6) {
                    dao.delete(frequentContacts.get(0));
                }
                FrequentContact frequentContact2 = new FrequentContact();
                if (contactInfo != null) {
                    //获取名字
                    frequentContact2.setUserName(contactInfo.getUserName());
                    frequentContact2.setUserType(contactInfo.getUserType());
                    String userId = contactInfo.getUserId();
                    // With a userId only the id, name and type are stored; entId and phone numbers
                    // are filled only for contacts without a userId.
                    if(!TextUtils.isEmpty(userId)){
                        frequentContact2.setUserId(contactInfo.getUserId());
                    }else {
                        frequentContact2.setUserId("");
                        frequentContact2.setMobilePhone(contactInfo.getMobilePhone());
                        String mobilePhone2 = contactInfo.getMobilePhone2();
                        frequentContact2.setEntId(contactInfo.getEntId());
                        if (!TextUtils.isEmpty(mobilePhone2)) {
                            frequentContact2.setMobilePhone2(mobilePhone2);
                        }
                        String mobilePhone3 = contactInfo.getMobilePhone3();
                        if (!TextUtils.isEmpty(mobilePhone3)) {
                            frequentContact2.setMobilePhone3(mobilePhone3);
                        }
                    }

                } else if (corpInfoBackup != null) {
                    frequentContact2.setUserName(corpInfoBackup.getUserName());
                    frequentContact2.setUserType(corpInfoBackup.getUserType());
                    String userId = corpInfoBackup.getUserId();
                    if(!TextUtils.isEmpty(userId)){
                        frequentContact2.setUserId(corpInfoBackup.getUserId());
                    }else {
                        frequentContact2.setUserId("");
                        frequentContact2.setMobilePhone(corpInfoBackup.getMobilePhone());
                        String mobilePhone2 = corpInfoBackup.getMobilePhone2();
                        frequentContact2.setEntId(corpInfoBackup.getEntId());
                        if (!TextUtils.isEmpty(mobilePhone2)) {
                            frequentContact2.setMobilePhone2(mobilePhone2);
                        }
                        String mobilePhone3 = corpInfoBackup.getMobilePhone3();
                        if (!TextUtils.isEmpty(mobilePhone3)) {
                            frequentContact2.setMobilePhone3(mobilePhone3);
                        }
                    }

                }
                // Set on every inserted row; if both contact sources are null, this is the only
                // field set before the insert.
                frequentContact2.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                dao.insert(frequentContact2);
            }
            // Posted after either an update or an insert, so listeners refresh in both cases.
            EventBus.getDefault().post(new FrequentContactRefreshEvent());
        }
    }
    /**
     * Requests the customer list in the background; all UI work happens in the HttpCallback
     * success method, which must run while the fragment still has its activity and bound views.
     */
    private void loadCustomContacts() {
        ContactRequestTask contactRequestTask = new ContactRequestTask(new HttpCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Any response code other than "000" is ignored, leaving the screen and the cached
                // list unchanged.
                if ("000".equals(response.respCode)) {
                    corpinhbs = response.corpinhbList;
                    Gson gson = new Gson();
                    // Serialization runs before the null check, so a null list is cached too; Gson
                    // writes it as the text null.
                    String json = gson.toJson(corpinhbs);
                    CloudPrefs.setCorpinhbList(getActivity(), json);
                    if (corpinhbs != null) {
                        for (Corpinhb corpinhb : corpinhbs) {
                            // There is no break, so the last matching entry wins. Example: if two
                            // entries both list bindPhone as mobile number, the later one in the
                            // list is shown.
                            if (bindPhone.equals(corpinhb.getMobilePhone1()) || bindPhone.equals(corpinhb.getPbxPhone()) || bindPhone.equals(corpinhb.getExtPhone())) {
                                customerInfo = corpinhb;
                            }
                        }

                        if (customerInfo == null) {
                            return;
                        }
                        // Swaps the phone layout for the customer scroll view before filling it.
                        svCustom.setVisibility(View.VISIBLE);
                        rlPhone.setVisibility(View.GONE);

                        tvCustomPhoneNumber.setText(customerInfo.getMobilePhone1());
                        tvCustomAllPhoneNumber.setText(customerInfo.getPbxPhone());
                        tvCustomSlinePhoneNumber.setText(customerInfo.getExtPhone());

                        // Kept in fields so other code in the fragment can use the chosen customer
                        // after this callback returns.
                        customName = customerInfo.getUserName();
                        custId = customerInfo.getCustId();
                        pbxPhone = customerInfo.getPbxPhone();
                        mobilePhone1 = customerInfo.getMobilePhone1();
                        // Cleared for every newly chosen customer, so no note from an earlier one
                        // is carried over.
                        customNote="";
                        tvCampeny.setText(customerInfo.getCompanyName());
                        tvDuty.setText(customerInfo.getDuty());

                    }
                }
            }

            // Nothing is shown when the request starts.
            @Override
            public void onStart() {

            }
        }, getActivity(), false);
        // The session id comes from loginUser; the other arguments are fixed strings passed as
        // given, and the result arrives only through the callback above.
        contactRequestTask.execute(loginUser.getSessionId(), "", "1", "2", "1", "100", "");
    }

    /**
     * Opens the messaging app through an ACTION_SENDTO smsto URI with the recipient filled in and
     * no message body; the user still has to send it.
     */
    private void sendSms(String number) {
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        startActivity(intent);
    }

    /**
     * Maps one card field to its row by the field's display name. Each known name shows or hides
     * its row depending on whether the value has text, then sets the text. Names not listed, or
     * listed with an empty case, change nothing.
     */
    private void showCardField(CardBoxInfo.UserInfoBean.FieldsBean field) {
        String name = field.getName();
        String value = field.getValue();
        // Logs every field name and value at debug level, including the raw mobile numbers.
        LogUtil.logDebug("卡片信息", name + " " + value);

        // Computed from the raw value before any masking, so visibility depends on the real
        // content, not the masked form.
        boolean hasValue = StringUtils.hasText(value);

        // Several names share one row, such as the plain mobile label and mobile 1, or address and
        // address 1; a later field for the same row overwrites the earlier text.
        switch (name) {
            case "手机":
            case "手机1":
                StringUtils.setVisibleIf(rlPersonalMsgPhone, hasValue);
                // Stored raw before masking replaces value, so this field keeps the real number
                // while the label shows the masked one.
                cardPhoneNumber1 = value;
                // masked numbers cannot be messaged, so the message row is hidden
                if (encryptEnabled && PhoneUtils.isEncryptable(value)) {
                    value = PhoneUtils.encryptNumber(value);
                    rlMessageOne.setVisibility(View.GONE);
                } else {
                    rlMessageOne.setVisibility(View.VISIBLE);
                }
                tvPersonalMsgPhone.setText(value);
                break;

            case "手机2":
                // Same masking rule as mobile one; the order of the visibility call does not
                // change the result, because the rows are different views.
                cardPhoneNumber2 = value;
                if (encryptEnabled && PhoneUtils.isEncryptable(value)) {
                    value = PhoneUtils.encryptNumber(value);
                    rlMessageTwo.setVisibility(View.GONE);
                } else {
                    rlMessageTwo.setVisibility(View.VISIBLE);
                }
                StringUtils.setVisibleIf(rlPersonalMsgPhone2, hasValue);
                tvPersonalMsgPhone2.setText(value);
                break;

            case "手机3":
                cardPhoneNumber3 = value;
                if (encryptEnabled && PhoneUtils.isEncryptable(value)) {
                    value = PhoneUtils.encryptNumber(value);
                    rlMessageThree.setVisibility(View.GONE);
                } else {
                    rlMessageThree.setVisibility(View.VISIBLE);
                }
                StringUtils.setVisibleIf(rlPersonalMsgPhone3, hasValue);

                tvPersonalMsgPhone3.setText(value);
                break;
            case "职务":
                StringUtils.setVisibleIf(rlPositionCard, hasValue);
                tvPositionCard.setText(value);
                break;

            case "电话":
            case "电话1":
                // The explicit GONE after setVisibleIf means this row always ends hidden, whatever
                // the value; only the text is kept.
                StringUtils.setVisibleIf(rlPersonalPhone1, hasValue);
                tvPersonalPhone1.setText(value);
                rlPersonalPhone1.setVisibility(View.GONE);

                break;

            case "电话2":
                StringUtils.setVisibleIf(rlPersonalPhone2, hasValue);
                // As with phone one, this row ends hidden for every value.
                tvPersonalPhone2.setText(value);
                rlPersonalPhone2.setVisibility(View.GONE);

                break;

            case "网址":
                StringUtils.setVisibleIf(rlPersonalMsgWeb, hasValue);
                tvPersonalMsgWeb.setText(value);
                break;
            case "部门":
                StringUtils.setVisibleIf(rlDepartment, hasValue);
                // The department from a card is shown as text, so the recycler list of departments
                // is hidden for it.
                cardDeptList.setVisibility(View.GONE);
                tvDepartment.setVisibility(View.VISIBLE);
                tvDepartment.setText(value);
                break;
            case "传真":
                StringUtils.setVisibleIf(rlPersonalMsgFax, hasValue);
                tvPersonalMsgFax.setText(value);
                break;
            case "邮箱":
                StringUtils.setVisibleIf(rlPersonalMsgMailbox, hasValue);
                tvPersonalMsgMailbox.setText(value);

                break;
            case "公司":
                StringUtils.setVisibleIf(rlCompany, hasValue);
                tvCompany.setText(value);
                break;

            case "地址":
            case "地址1":
                StringUtils.setVisibleIf(rlPersonalMsgAddress, hasValue);
                tvPersonalMsgAddress.setText(value);
                break;
            case "地址2":
                StringUtils.setVisibleIf(rlPersonalMsgAddress2, hasValue);
                tvPersonalMsgAddress2.setText(value);
                break;

            case "邮编":
                StringUtils.setVisibleIf(rlPersonalMsgZipCope, hasValue);
                tvPersonalMsgZipCope.setText(value);
                break;
            case "微信":
                StringUtils.setVisibleIf(rlPersonalMsgWeixin, hasValue);
                tvPersonalMsgWeixin.setText(value);
                break;
            case "性别":
                StringUtils.setVisibleIf(rlPersonalMsgSex, hasValue);
                // A value of "1" shows the male label and any other value the female one; an empty
                // value also selects female, but its row visibility still comes from hasValue.
                if (value.equals("1")) {
                    tvPersonalMsgSex.setText("男");
                } else {
                    tvPersonalMsgSex.setText("女");
                }
                break;
            case "生日":
                StringUtils.setVisibleIf(rlPersonalMsgBirthday, hasValue);
                tvPersonalMsgBirthday.setText(value);
                break;
            // These names are recognized but display nothing, which keeps them apart from unknown
            // names only in intent; both leave the screen unchanged.
            case "QQ":
                break;
            case "单位分机":
                StringUtils.setVisibleIf(rlPersonalMsgOnlineNumber, hasValue);
                tvPersonalMsgOnlineNumber.setText(value);
                break;
            case "单位分机短号":
                StringUtils.setVisibleIf(rlPersonalMsgExtensionNumber, hasValue);
                tvPersonalMsgExtensionNumber.setText(value);
                break;

            case "单位总机电话":
                StringUtils.setVisibleIf(rlPersonalMsgPhoneNumber, hasValue);
                tvPersonalMsgPhoneNumber.setText(value);
                break;
            case "微博":
                break;
            case "公众号":
                break;
            case "处室":
                break;
            case "备注":
                break;
        }
    }

    /*
     * Shows a contact's details and places calls to it. The user picks a pbx or ext line in a dialog,
     * and the call then either opens the call screen or posts an online-call event. A call goes from
     * dialNumber or callViaPbx into startCall either at once, while isEditing is set, or after a
     * call-duration check. That check's reply arrives in callOutDuration and resumes in continueCall,
     * with the line type and number parked in callNumber and callNumber2 between the two steps.
     * startCall reads the saved call way from CloudPrefs, plus the shared fields contactMode,
     * callerType, contactInfo, callLogInfo, customerInfo and encryptedNumber. The view callbacks
     * handle server replies for collecting, uncollecting and deleting, where "000" is success and
     * "006" logs the user out.
     */
    /**
     * Opens the call-type dialog. The first lambda styles its views, the next two handle the pbx
     * and ext choices, and the last asks again for CALL_PHONE permission. Returns early when the
     * fragment has no activity, since getString and the dialog need one.
     */
    public void dialNumber(final  String number){
        if (getActivity() == null) {
            return;
        }
        String showNum = null;
        CharSequence mTitle;
        // The encrypted form goes into the title and into encryptedNumber, which startCall later
        // sends as the "encrptyNumber" extra and as the DeptInfo content.
        if(encryptEnabled && PhoneUtils.canEncrypt(number) ){
            showNum = PhoneUtils.encrypt(number);
            encryptedNumber = showNum;
            mTitle = getString(R.string.call) + " " + showNum;
        }else{
            encryptedNumber = null;
            mTitle = getString(R.string.call) + " " + number;
        }
        // Copied into a final local because showNum is reassigned and the lambdas below can
        // capture only effectively final variables.
        String finalShowNum = showNum;
        CallTypeDialog.Companion.getLazyInstance().
            showDialog(getActivity(), mTitle.toString(), (pbxTitle, extTitle, promptTittle) -> {
                // Contact type "4" greys out both line options and swaps in the grey icons;
                // picking either then goes to showFunLimitDialog instead of dialling.
                if (contactType.equals(String.valueOf(4))) {
                    extTitle.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                    pbxTitle.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                    extTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fenji_gray), null, null, null);
                    pbxTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zongji_grey), null, null, null);
                }
                // The prompt view is hidden whenever an encrypted number is being shown.
                if(!TextUtils.isEmpty(finalShowNum)){
                    promptTittle.setVisibility(View.GONE);
                }
                return true;
            }, () ->{
                // Same flow as the pbx lambda above with the line type "ext"; a change to one
                // branch usually needs the same change here.
                if (contactType.equals(String.valueOf(4))) {
                    showFunLimitDialog();
                } else {
                    // With isEditing set, the call starts without a duration check. The contact
                    // record passed is contactInfo, else corpInfoBackup, else none.
                    if (isEditing) {
                        if (callerType == 0) {
                            startCall(number, "pbx", null);
                        } else if (callerType == 5) {
                            startCall(number, "pbx", null);
                            updateFrequentContact();
                        } else {
                            saveFrequentContact();
                            if (null != contactInfo) {
                                startCall(number, "pbx", contactInfo);
                            } else {
                                if (corpInfoBackup != null) {
                                    startCall(number, "pbx", corpInfoBackup);
                                }else {
                                    if(null != cardBoxInfo){
                                        startCall(number, "pbx", null);
                                    }else{
                                        startCall(number, "pbx", null);
                                    }
                                }
                            }
                        }

                    } else {
                        // callNumber holds the line type and callNumber2 the dialled number, so
                        // continueCall can resume once the duration reply arrives.
                        callNumber = "pbx";
                        callNumber2 = number;
                        // Only users whose permission enables call-out duration wait for the
                        // server; everyone else continues straight to the call.
                        if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                            callDurationPresenter.getCallOutDurationFromFragment();
                        } else {
                            continueCall();
                        }
                    }
                }
            }, () ->{
                if (contactType.equals(String.valueOf(4))) {
                    showFunLimitDialog();
                } else {
                    if (isEditing) {
                        if (callerType == 0) {
                            startCall(number, "ext", null);
                        } else if (callerType == 5) {
                            startCall(number, "ext", null);
                            updateFrequentContact();
                        } else {
                            saveFrequentContact();
                            if (null != contactInfo) {
                                startCall(number, "ext", contactInfo);
                            } else {
                                if(corpInfoBackup != null){
                                    startCall(number, "ext", corpInfoBackup);
                                } else {
                                    if(null != cardBoxInfo){
                                        startCall(number, "ext", null);
                                    }else{
                                        startCall(number, "ext", null);
                                    }
                                }
                            }
                        }
                    } else {
                        callNumber = "ext";
                        callNumber2 = number;
                        if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                            callDurationPresenter.getCallOutDurationFromFragment();
                        } else {
                            continueCall();
                        }
                    }

                }
            },()->{
                //没有电话权限时重新申请
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // ContactPermissionCallback gets this fragment and the number, so it has what it
                // needs to retry the dial after the grant.
                XXPermissions xxPermissions = XXPermissions.with(getContext());
                xxPermissions.permission(permissions);
                xxPermissions.request(new ContactPermissionCallback(this, number));
            });

    }
    /**
     * Walks up the department tree from deptCode, following each parentCode until it reaches "0"
     * or a code that has no row. Names go into deptPath and beans into deptList, which must
     * already be non-null. Example: "12" with parent "3", whose parent is "0", gives deptPath
     * [name of 12, name of 3], nearest department first.
     */
    public void buildDeptPath(List<String> deptPath, String deptCode, CorphInfoBean corpHbInfo) {
        // "0" marks the top of the tree and ends the recursion.
        if (!deptCode.equals("0")) {
            // Rows are matched on enterprise id and on the logged-in user's id as well as the
            // code, so departments cached for other users or enterprises are ignored.
            List<CorpFrameWorkBean> corpFrameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().
                    queryBuilder().where(CorpFrameWorkBeanDao.Properties.DeptCode.eq(deptCode), CorpFrameWorkBeanDao.Properties.EntId.eq(corpHbInfo.getEntId()),
                    CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId())).list();
            if (corpFrameWorkBeans != null && corpFrameWorkBeans.size() > 0) {
                String deptName = corpFrameWorkBeans.get(0).getDeptName();
                deptPath.add(deptName);
                deptList.add(corpFrameWorkBeans.get(0));
                // Recurses on the parent code, so the depth equals the number of levels above
                // deptCode.
                buildDeptPath(deptPath, corpFrameWorkBeans.get(0).getParentCode(), corpHbInfo);
            }
        }
    }
    /**
     * Passes the call way string to the statistics presenter; startCall uses it for the "online"
     * path.
     */
    public void directCall(String type) {
        callPresenter.getStasticFromFragment(type);
    }

    /**
     * Resumes a call parked by dialNumber or callViaPbx. It uses the callNumber and callNumber2
     * set there, so it must not run before them. The callerType branches match the immediate-call
     * path.
     */
    public void continueCall() {
        if (callerType == 0) {
            startCall(callNumber2, callNumber, null);
        } else if (callerType == 5) {
            startCall(callNumber2, callNumber, null);
            updateFrequentContact();
        } else {
            // The frequent-contact save happens before the call starts, whichever contact record
            // is passed.
            saveFrequentContact();
            if (null != contactInfo) {
                startCall(callNumber2, callNumber, contactInfo);
            } else if (null != corpInfoBackup) {
                startCall(callNumber2, callNumber, corpInfoBackup);
            } else {
                if (null != cardBoxInfo) {
                    startCall(callNumber2, callNumber, null);
                } else {
                    startCall(callNumber2, callNumber, null);
                }
            }
        }
    }

    /**
     * Starts a call to called on the line type in callNumber. The saved call way chooses the
     * route: "callBack" opens CallShowActivity, "online" reports statistics and posts a DeptInfo
     * event. Any other non-empty value does nothing.
     */
    public void startCall(String called, String callNumber, CorphbInfo infoBean){
        String type = CloudPrefs.getCallbackStatus(getActivity());
        // With no call way saved, the user only sees a toast and no call is placed.
        if (type == null || type.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.call_way_no_set), Toast.LENGTH_SHORT).show();
            return;
        }
        //名字为空时取联系人名称
        if(infoBean!=null && StringUtils.isEmpty(callName)){
            callName = infoBean.getUserName();
        }
        if ("callBack".equals(type)) {//显示接受号码界面
            LogUtil.logDebug("callphone", "callBack");
            Intent intent = new Intent(getActivity(), CallShowActivity.class);
            intent.putExtra("called", called);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "contatcInfo");
            intent.putExtra("corphbList", infoBean);
            intent.putExtra("showNumberType", callNumber);
            intent.putExtra("encrptyNumber", encryptedNumber);
            // Needs customerInfo to be set whenever callerType is 5.
            if (callerType == 5) {
                intent.putExtra("customer", customerInfo.getUserName());
            }
            // The later putExtra calls replace this value, so contactMode 9 takes the call log's
            // name and contactMode 7 takes contactInfo's, whatever callerType gave.
            if (callerType == 0) {
                intent.putExtra("callName", callName);
            } else {
                intent.putExtra("callName", "");
            }
            if (contactMode == 9) {
                intent.putExtra("callName", callLogInfo.getName());
            }

            if(contactMode == 7){
                intent.putExtra("callName", contactInfo.getUserName());
            }
            startActivity(intent);
        } else if ("online".equals(type)) {
            directCall("directCall");
            DeptInfo deptInfo = new DeptInfo();
            deptInfo.setRemark(callNumber);
            deptInfo.setTitle(called);
            deptInfo.setContent(encryptedNumber);
            // Customer calls get priority 5 and the customer's name as subtitle, which needs
            // customerInfo.
            if (contactMode == 5) {//客户名称
                deptInfo.setPriority(5);
                deptInfo.setTitle(called);
                deptInfo.setSubtitle(customerInfo.getUserName());
            }
            EventBus.getDefault().post(deptInfo);
        }
    }

    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        // On success the remaining time is total minus used. For example, 100 total and 40 used
        // leaves 60, so the call continues; 100 total and 100 used leaves 0, so the no-time popup
        // shows and no call is made.
        if ("000".equals(callOutDuration.getRespCode())) {
            if (callOutDuration.getTotal() - callOutDuration.getUsed() <= 0) {
                showNoCallUseTimePopup();
            } else {
                continueCall();
            }
        } else if ("006".equals(callOutDuration.getRespCode())) {
            logoutWithError();
        } else if ("124".equals(callOutDuration.getRespCode())) {
            showDurationPermissionPopup();
        } else {
            Toast.makeText(getActivity(), callOutDuration.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancleCollection(BaseBean baseBean) {
        // On success in contactMode 6 the activity closes and a CardBoxChangedEvent is posted so
        // other screens can refresh the card box.
        if (baseBean.getRespCode().equals("000")) {
            Toast.makeText(getActivity(), getString(R.string.cancel_collect_suc), Toast.LENGTH_SHORT).show();
            if(contactMode==6){
                getActivity().finish();
                EventBus.getDefault().post(new CardBoxChangedEvent());
            }
        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            // A null respDesc falls back to the local failure text, so the toast is never empty.
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.cancel_collect_fail) : respDesc);
        }
    }

    @Override
    public void collectCard(BaseBean baseBean) {
        // Success just shows a toast; unlike uncollecting, no event is posted and the screen stays
        // open.
        if (baseBean.getRespCode().equals("000")) {
            ToastUtil.showMessage(getActivity(), getString(R.string.collect_suc));

        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.collect_fail) : respDesc);
        }
    }

    @Override
    public void deleteMember(BaseBean baseBean) {
        // After a successful delete, StatusHolder is posted and every frequent contact with this
        // contact's user id is removed from the local database before the activity closes.
        if (baseBean.getRespCode().equals("000")) {

            ToastUtil.showMessage(getActivity(), getString(R.string.delete_suc));

            DaoSession daoSession = MyApplication.getApplicationInstance().getDaoSession();
            FrequentContactDao frequentContactDao = daoSession.getFrequentContactDao();
            EventBus.getDefault().post(new StatusHolder());
            List<FrequentContact> frequentContacts = frequentContactDao.loadAll();
            if (frequentContacts != null && frequentContacts.size() > 0) {
                for (FrequentContact frequentContact : frequentContacts) {
                    // Entries with an empty user id are skipped. A matching entry needs
                    // contactInfo to be non-null, and one FrequentContactRefreshEvent is posted
                    // per deleted entry.
                    if (!TextUtils.isEmpty(frequentContact.getUserId()) && frequentContact.getUserId().equals(contactInfo.getUserId())) {//删除常用联系人
                        frequentContactDao.delete(frequentContact);
                        EventBus.getDefault().post(new FrequentContactRefreshEvent());
                    }
                }
            }
            getActivity().finish();
        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.delete_fail) : respDesc);
        }
    }

    @Override
    public void error(String err) {
        // An empty or null message falls back to the generic network error string.
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showMessage(getContext(), err);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }

    }

    /**
     * Dials on the pbx line without showing the dialog, using the same restricted, immediate and
     * duration-checked branches as the dialog's pbx choice.
     */
    public void callViaPbx(String number) {
        encryptedNumber = null;
        if (contactType.equals(String.valueOf(4))) {
            showFunLimitDialog();
        } else {
            if (isEditing) {
                if (callerType == 0) {
                    startCall(number, "pbx", null);
                } else if (callerType == 5) {
                    startCall(number, "pbx", null);
                    updateFrequentContact();
                } else {
                    saveFrequentContact();
                    if (null != contactInfo) {
                        startCall(number, "pbx", contactInfo);
                    } else {
                        if (corpInfoBackup != null) {
                            startCall(number, "pbx", corpInfoBackup);
                        }else {
                            if(null != cardBoxInfo){
                                startCall(number, "pbx", null);
                            }else{
                                startCall(number, "pbx", null);
                            }
                        }
                    }
                }

            } else {
                callNumber = "pbx";
                callNumber2 = number;
                if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                    callDurationPresenter.getCallOutDurationFromFragment();
                } else {
                    continueCall();
                }
            }
        }
    }

    /**
     * Shows a confirm popup saying the duration permission changed. Pressing confirm and any other
     * dismissal both restore the background and call exitToLogin.
     */
    public void showDurationPermissionPopup() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        int width = (int) getResources().getDimension(R.dimen.dp_230);
        float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup is focusable, and outside touches are turned off, so only the confirm button
        // or a back press closes it.
        final PopupWindow unSupportPopWindow = new PopupWindow(popView, width, (int) height, true);
        unSupportPopWindow.setOutsideTouchable(false);
        unSupportPopWindow.setTouchable(true);

        TextView content = (TextView) popView.findViewById(R.id.tv_confirm_content);
        String contentStr = getString(R.string.duration_permission_change);
        content.setText(contentStr);
        TextView title = popView.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView confirm = popView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores full opacity set dimmed before showing; requireNonNull throws if the
                // fragment has already lost its activity.
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                unSupportPopWindow.setOnDismissListener(null);
                unSupportPopWindow.dismiss();
                exitToLogin();
            }
        });
        unSupportPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                exitToLogin();
            }
        });
        // Dims the activity to 0.4 alpha while the popup is up; both close paths put it back to 1.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        unSupportPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a confirm popup saying no call time is left; closing it only restores the background,
     * and the call is dropped.
     */
    public void showNoCallUseTimePopup() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        int width = (int) getResources().getDimension(R.dimen.dp_230);
        float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final PopupWindow unSupportPopWindow = new PopupWindow(popView, width, (int) height, true);
        unSupportPopWindow.setTouchable(true);

        TextView content = (TextView) popView.findViewById(R.id.tv_confirm_content);
        String contentStr =  getString(R.string.no_call_use_time);
        content.setText(contentStr);
        TextView title = popView.findViewById(R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView confirm = popView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                unSupportPopWindow.dismiss();
            }
        });
        // The background is restored in the dismiss listener too, so a back press does not leave
        // the screen dimmed.
        unSupportPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
            }
        });
        // rootView must already be set, as the popup is centred over it.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        unSupportPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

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

                // Each user-info field is passed to showCardField in list order, and updatePhoneIcons
                // runs only after all fields are handled.
                for (int i = 0; i < userInfo.getFields().size(); i++) {
                    showCardField(userInfo.getFields().get(i));
                }
                updatePhoneIcons();
                dataValid = true;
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

    /*
     * Shows one contact's detail card and the more-actions popup whose edit and delete entries depend
     * on department-manager rights. getCustomer fills the phone, company, department, duty, email and
     * extra-field rows from a Customer response and caches the contact's ids and numbers. getEventBus
     * patches a few rows from a LinkmanInfo event and reloads through cardBoxPresenter2, so the reply
     * comes back through getCustomer. getManagerList decides whether the user manages contactInfo's
     * department, hides menu views, runs a pending delete or edit, and otherwise opens the popup. The
     * popup views, anchorView and the pending flags must be assigned before getManagerList is called.
     */

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // A code of "000" is treated as success, "006" logs out, and any other code shows the
        // response description or a generic network error if it is empty.
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorpFrameWork> corpFrameWorks = childDeptAndMember.corpFrameWorkList;
            // A department with child departments opens DeptContActivity, one without opens
            // PeopleContactActivity; both receive the corpFrameWork field under the key
            // "corpFrameWork".
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {  //有子部门跳转
                intent = new Intent(getContext(), DeptContActivity.class);

            } else {
                //无子部门跳转
                intent = new Intent(getContext(), PeopleContactActivity.class);
            }
            intent.putExtra("corpFrameWork", corpFrameWork);
            startActivity(intent);

        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else if (TextUtils.isEmpty(childDeptAndMember.getRespDesc())) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    @Override
    public void getCustomer(Customer customer) {
        // The constant is on the left, so a null response code falls through to the error toast
        // instead of throwing.
        if ("000".equals(customer.getRespCode())) {
            // A successful load swaps the card scroll view in and the no-card view out; failure
            // paths leave visibility as it was.
            svCustom.setVisibility(View.VISIBLE);
            rlNoCard.setVisibility(View.GONE);
            customerInfo = customer.getCustomer();
            String pbxPhone1 = customerInfo.getPbxPhone();
            String extPhone = customerInfo.getExtPhone();
            // Each optional row is hidden when its value is empty, so stale text from an earlier
            // customer stays in hidden rows only.
            if (!TextUtils.isEmpty(pbxPhone1)) {
                rlCustomAllphone.setVisibility(View.VISIBLE);
                tvCustomAllPhoneNumber.setText(customerInfo.getPbxPhone());
            } else {
                rlCustomAllphone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(extPhone)) {
                rlCustomSlinephone.setVisibility(View.VISIBLE);
                tvCustomSlinePhoneNumber.setText(customerInfo.getExtPhone());
            } else {
                rlCustomSlinephone.setVisibility(View.GONE);
            }

            //外呼号码脱敏显示判断
            if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone1()) && encryptEnabled) {
                tvCustomPhoneNumber.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone1()));
            }else {
                tvCustomPhoneNumber.setText(customerInfo.getMobilePhone1());
            }

            // These cached values are what later actions use, not the possibly masked text views;
            // customNote is reset to empty on every load.
            customName = customerInfo.getUserName();
            custId = customerInfo.getCustId();
            pbxPhone = customerInfo.getPbxPhone();
            mobilePhone1 = customerInfo.getMobilePhone1();
            currentPhoneNumber = mobilePhone1;
            customNote = "";
            if (!TextUtils.isEmpty(customerInfo.getMobilePhone2())) {
                rlCustomPhone2.setVisibility(View.VISIBLE);
                mobilePhone2 = customerInfo.getMobilePhone2();
                if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone2()) && encryptEnabled) {
                    tvCustomPhoneNumber2.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone2()));
                }else {
                    tvCustomPhoneNumber2.setText(customerInfo.getMobilePhone2());
                }
            } else {
                rlCustomPhone2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerInfo.getMobilePhone3())) {
                rlCustomPhone3.setVisibility(View.VISIBLE);
                cachedPhone3 = customerInfo.getMobilePhone3();
                if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone3()) && encryptEnabled) {
                    tvCustomPhoneNumber3.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone3()));
                }else {
                    tvCustomPhoneNumber3.setText(customerInfo.getMobilePhone3());
                }
            } else {
                rlCustomPhone3.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getCompanyName())) {
                rlCampeny.setVisibility(View.VISIBLE);
                tvCampeny.setText(customerInfo.getCompanyName());
            } else {
                rlCampeny.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getDept())) {
                rlCustomDepartment.setVisibility(View.VISIBLE);
                tvCustomDepartment.setText(customerInfo.getDept());
            } else {
                rlCustomDepartment.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getDuty())) {
                tvDuty.setText(customerInfo.getDuty());
                rlDuty.setVisibility(View.VISIBLE);
            } else {
                rlDuty.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getEmail())) {
                rlCustomEmail.setVisibility(View.VISIBLE);
                tvCustomEmail.setText(customerInfo.getEmail());
            } else {
                rlCustomEmail.setVisibility(View.GONE);
            }

            // Entries whose value is empty are collected first and removed afterwards, since
            // removing during the for-each would fail; with three extras of which one is empty,
            // the adapter gets two. A null extra list leaves the previous adapter in place.
            if (customerInfo.getExtra() != null) {
                customerExtras = customerInfo.getExtra();
                List<CustomerExtra> customerExtraList = new ArrayList<>();
                for (CustomerExtra customerExtra : customerExtras) {
                    if (TextUtils.isEmpty(customerExtra.getValue())) {
                        customerExtraList.add(customerExtra);
                    }
                }
                if (customerExtraList.size() > 0) {
                    customerExtras.removeAll(customerExtraList);
                }
                // A new vertical layout manager and adapter are attached on every successful load,
                // replacing any earlier list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                extraList.setLayoutManager(linearLayoutManager);
                CustomerExtraAdapter adapter = new CustomerExtraAdapter(customerExtras);
                extraList.setAdapter(adapter);
            }
        } else if ("006".equals(customer.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), customer.getRespDesc());
        }

    }

    /**
     * The four rows are written from the event without masking or visibility changes; the reload
     * then refills them through getCustomer, where masking applies again.
     */
    @Subscribe
    public void getEventBus(LinkmanInfo linkmanInfo) {
        tvCustomPhoneNumber.setText(linkmanInfo.getMobilePhone());
        tvCustomSlinePhoneNumber.setText(linkmanInfo.getPbxPhon());
        tvCampeny.setText(linkmanInfo.getCompanyName());
        tvDuty.setText(linkmanInfo.getDuty());

        // Uses customerInfo's id, so a successful getCustomer must have run before this event
        // arrives.
        cardBoxPresenter2.loadCustomer(customerInfo.getCustId());

    }

    @Override
    public void getManagerList(ManagerDeptList managerDeptList) {

        // Success handling splits on whether the user manages any department; the popup decision
        // after the branches runs for every response code.
        if (managerDeptList.getRespCode().equals("000")) {
            List<String> departmentList = managerDeptList.getManagerDepartmentList();
            // With a null or empty manager list no permission check is made: pending delete or
            // edit runs directly when canAutoLoad is set, and pendingLoad keeps the popup closed.
            if (departmentList == null || departmentList.size() <= 0) {
                if (deletePending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        showDeleteMemberDialog();
                    }
                    deletePending = false;
                }
                if (editPending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", contactInfo));
                    }
                    editPending = false;
                }

            } else {
                // Prefix match on department codes: with managed codes "001" and "00102" and a
                // contact dept code "0010203", "001" matches and the loop stops with isDeptManager
                // true.
                isDeptManager = false;

                for (String department : managerDeptList.getManagerDepartmentList()) {
                    if (contactInfo.getDeptCode().startsWith(department)) {
                        isDeptManager = true;
                        break;
                    }

                }
                if(dialing){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                    }
                    dialing = false;
                }
                // These four checks are separate if statements, so several flags can act on one
                // reply; collectPermissionPending and pendingHideAll hide all four views, while
                // pendingHideDelete and collectPending keep contentView. Each is cleared after
                // use.
                if (collectPermissionPending) {
                    if (!isDeptManager) {
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    collectPermissionPending = false;
                } if (pendingHideDelete) {
                    if (!isDeptManager) {
                        editMemberView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    pendingHideDelete = false;
                } if(pendingHideAll){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    pendingHideAll = false;
                }if(collectPending){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    collectPending = false;
                }
                // Runs before the delete and edit blocks set pendingLoad, so it only sees a
                // pendingLoad value carried in from before this call; card status 0 with no rights
                // leaves nothing behind the more button.
                if (pendingLoad && !isDeptManager && contactInfo.getCardStatus() == 0) {
                    ivMoreButton.setVisibility(View.GONE);
                }
                // A non-manager gets a no-permission toast and, for card status 0, loses the more
                // button; a manager proceeds to deleteMember. The flag is cleared even when
                // canAutoLoad is false.
                if (deletePending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        if (!isDeptManager) {
                            ToastUtil.showMessage(getContext(), getString(R.string.no_permission));
                            if (contactInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(View.GONE);
                            }
                        } else {
                            showDeleteMemberDialog();
                        }
                    }
                    deletePending = false;
                }
                // Same rule as the delete case, but a manager opens EditMemberActivity with
                // contactInfo under "data".
                if (editPending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        if (!isDeptManager) {
                            ToastUtil.showMessage(getContext(), getString(R.string.no_permission));
                            if (contactInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(View.GONE);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", contactInfo));
                        }
                    }
                    editPending = false;
                }
            }
        } else if (managerDeptList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), managerDeptList.getRespDesc());
        }
        // Shown whenever no pending action claimed this reply, including after a logout or error
        // toast; a new 150dp-wide window is built each time, anchored bottom-right with a 15dp x
        // offset.
        if (!pendingLoad) {
            popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15.0f), popupYOffset);
        }
        // Reset so the next reply opens the popup unless a pending action claims it again.
        pendingLoad = false;
    }

    /*
     * Turns a person detail response into the contact screen by filling this fragment's bound rows and
     * the host ContactInfoActivity's header and card views. getPersonInfo is the single path. On
     * success it serializes the user for sharing and starts a background load of the share image. It
     * then mirrors fields into contactInfo and shows or hides each row depending on whether its value
     * is present. When encryptEnabled is set, phone numbers that PhoneUtils flags are masked and their
     * message rows hidden. A department list adapter either opens DeptContActivity or asks
     * deptPresenter to load members in place. Views come from ButterKnife @BindView, so getPersonInfo
     * must run only after binding.
     */

    /**
     * Branches on respCode. "000" with a non-null user renders everything. "000" with a null user
     * does nothing: no toast, and dataValid is untouched. "006" logs out. Any other code,
     * including null, clears dataValid and toasts the description. It touches views directly, so
     * it must be called on the main thread.
     */
    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if ("000".equals(personInfo.getRespCode())) {
            CorphbInfo user = personInfo.getUser();
            if (user != null) {
                // Gson serializes the whole user object, not just the fields shown, so any field
                // added to CorphbInfo also ends up in the shared JSON.
                String stringBuilder = new Gson().toJson(user);
                com.talromex.util.LogUtil.logDebug("分享的数据", stringBuilder);
                shareJson = stringBuilder;
                String shareImage = user.shareImage;
                if (!TextUtils.isEmpty(shareImage)) {

                    // Clearing Glide's memory cache stays on the calling thread because Glide
                    // requires clearMemory on the main thread, unlike the blocking load started
                    // below.
                    Glide.get(getActivity()).clearMemory();
                    // the share image is fetched synchronously, so it is loaded off the main thread
                    new Thread(() -> {
                        try {
                            RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap();
                            builder.load(shareImage);
                            // get() blocks the worker thread until the bitmap is decoded. On
                            // interruption or a load failure the exception is printed and
                            // shareBitmap is left as it was.
                            shareBitmap = builder.submit().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }

                // userType 4 changes several rows. The home phone replaces the extension number,
                // the sline row is not shown, and department clicks use framework type 1 and the
                // unit list loader.
                int userType = user.getUserType();

                String mobilePhone = user.getMobilePhone();
                // The field copies keep the raw numbers while the locals are reformatted below.
                // The local mobilePhone2 shadows the field of the same name, so later assignments
                // to mobilePhone2 in this method change only the local.
                currentPhoneNumber = user.getMobilePhone();
                String mobilePhone2 = user.getMobilePhone2();
                this.mobilePhone2 = user.getMobilePhone2();
                String mobilePhone3 = user.getMobilePhone3();
                cachedPhone3 =  user.getMobilePhone3();
                String officePhone = user.getOfficePhone();
                // The manager list request goes out before any view is filled, so it does not
                // depend on what the rest of this method shows.
                if(!isEditing && canAutoLoad) {
                    pendingLoad = true;
                    blackListPresenter.requestManagerListFromFragment();
                }
                // The name goes to this fragment's tvName and to the host ContactInfoActivity's
                // tvName. The cast throws ClassCastException if the fragment sits in any other
                // activity.
                tvName.setText(user.getUserName());
                if (contactInfo == null) {
                    contactInfo = new CorphbInfo();
                }
                ((ContactInfoActivity)getActivity()).tvName.setText(user.getUserName());
                dataValid = true;
                contactInfo.setUserName(user.getUserName());
                contactInfo.setBindingPhone(user.getBindingPhone());
                contactInfo.setUserId(user.getUserId());
                // At this point the mobilePhone locals are still unformatted, so contactInfo keeps
                // the original digits rather than the masked display text.
                contactInfo.setMobilePhone(mobilePhone);
                contactInfo.setMobilePhone2(mobilePhone2);
                contactInfo.setMobilePhone3(mobilePhone3);
                contactInfo.setExtNo(user.getExtNo());
                contactInfo.setOfficePhone(user.getOfficePhone());

                // deptCode is copied only when a CorpFrameWork is present; otherwise contactInfo
                // keeps its previous code.
                if(user.getCorpFrameWork()!=null){
                    contactInfo.setDeptCode(user.getCorpFrameWork().getDeptCode());
                }

                // Only for userType 4. If the first mobile number is empty and the second is not,
                // ivPhone2 marks the second row. With both numbers present the icon is left as it
                // was.
                if(userType == 4 && TextUtils.isEmpty(mobilePhone) && !TextUtils.isEmpty(mobilePhone2)){
                    ivPhone2.setVisibility(View.VISIBLE);
                }
                // First number: a formatted value that trims to empty hides both its rows.
                // Otherwise it is masked when encryption applies and then written to both rows.
                String phone1 = PhoneUtils.formatNumber(user.getMobilePhone());
                if ("".equals(phone1.trim())) {
                    rlPhone.setVisibility(View.GONE);
                    rlPersonalMsgPhone.setVisibility(View.GONE);
                }
                else {
                    // Masking also hides both message rows for that number, so a masked number
                    // never offers messaging. An unmasked number shows them again, which matters
                    // because the views keep their state between responses.
                    if (encryptEnabled && PhoneUtils.isSecret(phone1)) {
                        phone1 = PhoneUtils.encrypt(phone1);
                        rlMessage.setVisibility(View.GONE);
                        rlMessageOne.setVisibility(View.GONE);
                    } else {
                        rlMessage.setVisibility(View.VISIBLE);
                        rlMessageOne.setVisibility(View.VISIBLE);
                    }

                tvPhoneNumber.setText(phone1);
                rlPhone.setVisibility(View.VISIBLE);
                tvPersonalMsgPhone.setText(phone1);
                rlPersonalMsgPhone.setVisibility(View.VISIBLE);
                }

                // Second number: null and blank are both treated as absent. Otherwise formatting
                // and masking happen on the local copy only, so the field and contactInfo keep the
                // raw value.
                if (mobilePhone2 == null) {
                    rlPhone2.setVisibility(View.GONE);
                    rlPersonalMsgPhone2.setVisibility(View.GONE);
                } else {
                    if ("".equals(mobilePhone2.trim())) {
                        rlPhone2.setVisibility(View.GONE);
                        rlPersonalMsgPhone2.setVisibility(View.GONE);
                    }
                    else {
                        rlPhone2.setVisibility(View.VISIBLE);
                        rlPersonalMsgPhone2.setVisibility(View.VISIBLE);
                        mobilePhone2 = PhoneUtils.formatNumber(mobilePhone2);

                        if (encryptEnabled && PhoneUtils.isSecret(mobilePhone2)) {
                            mobilePhone2 = PhoneUtils.encrypt(mobilePhone2);
                            rlMessageTwo.setVisibility(View.GONE);
                            rlMessage2.setVisibility(View.GONE);
                        } else {
                            rlMessageTwo.setVisibility(View.VISIBLE);
                            rlMessage2.setVisibility(View.VISIBLE);
                        }

                        tvPhoneNumber2.setText(mobilePhone2);

                        tvPersonalMsgPhone2.setText(mobilePhone2);
                    }
                }
                // The third number follows the same rules as the second, but is formatted into a
                // separate phone3 local.
                if (mobilePhone3 == null) {
                    rlPhone3.setVisibility(View.GONE);
                    rlPersonalMsgPhone3.setVisibility(View.GONE);
                } else {
                    if ("".equals(mobilePhone3.trim())) {
                        rlPhone3.setVisibility(View.GONE);
                        rlPersonalMsgPhone3.setVisibility(View.GONE);
                    }
                    else {
                        rlPhone3.setVisibility(View.VISIBLE);

                        rlPersonalMsgPhone3.setVisibility(View.VISIBLE);
                        String phone3 = PhoneUtils.formatNumber(mobilePhone3);

                        if (encryptEnabled && PhoneUtils.isSecret(phone3)) {
                            phone3 = PhoneUtils.encrypt(phone3);
                            rlMessageThree.setVisibility(View.GONE);
                            rlMessage3.setVisibility(View.GONE);
                        } else {
                            rlMessageThree.setVisibility(View.VISIBLE);
                            rlMessage3.setVisibility(View.VISIBLE);
                        }

                    tvPhoneNumber3.setText(phone3);

                    tvPersonalMsgPhone3.setText(phone3);
                }
                }
                // Binding phone: null or blank hides the sline and online rows. For userType 4
                // only the personal online row is filled, and rlSlinephone is neither shown nor
                // hidden, so it keeps its earlier visibility.
                if (user.getBindingPhone() == null || user.getBindingPhone().trim().equals("")) {
                    rlSlinephone.setVisibility(View.GONE);

                    rlPersonalMsgOnlineNumber.setVisibility(View.GONE);
                } else {
                    if(userType!=4) {
                        tvSlinePhoneNumber.setText(PhoneUtils.formatNumber(user.getBindingPhone()));
                        rlSlinephone.setVisibility(View.VISIBLE);
                        // ivSlinephone marks the binding phone only when both mobile numbers are
                        // empty, that is, when it is the first available number.
                        if (TextUtils.isEmpty(mobilePhone) && TextUtils.isEmpty(mobilePhone2)) {
                            ivSlinephone.setVisibility(View.VISIBLE);
                        }
                    }
                    tvPersonalMsgOnlineNumber.setText(PhoneUtils.formatNumber(user.getBindingPhone()));
                    rlPersonalMsgOnlineNumber.setVisibility(View.VISIBLE);

                }
                // extNo is formatted once here and reused by the office phone check below, for
                // every userType.
                String extNo = PhoneUtils.formatNumber(user.getExtNo());
                if(userType!=4) {
                    if (extNo == null || extNo.equals("")) {
                        rlOtherPhone.setVisibility(View.GONE);
                        rlPersonalMsgExtensionNumber.setVisibility(View.GONE);

                    } else {
                        tvOtherPhoneNumber.setText(PhoneUtils.formatNumber(user.getExtNo()));
                        rlOtherPhone.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(mobilePhone) && TextUtils.isEmpty(mobilePhone2) && TextUtils.isEmpty(user.getBindingPhone())) {
                            ivOtherPhone.setVisibility(View.VISIBLE);
                        }
                        rlPersonalMsgExtensionNumber.setVisibility(View.VISIBLE);
                        tvPersonalMsgExtensionNumber.setText(PhoneUtils.formatNumber(user.getExtNo()));
                    }
                }else {
                    // For userType 4 the other-phone row shows the formatted home phone, and
                    // contactInfo's extNo is overwritten with it. The personal extension row is
                    // not touched in this branch.
                    String phone = PhoneUtils.formatNumber(user.getHomePhone());
                    if (!phone.equals("")) {
                        tvOtherPhoneNumber.setText(phone);
                        rlOtherPhone.setVisibility(View.VISIBLE);
                        contactInfo.setExtNo(phone);

                        if(TextUtils.isEmpty(mobilePhone) && TextUtils.isEmpty(mobilePhone2) && TextUtils.isEmpty(user.getBindingPhone())) {
                            ivOtherPhone.setVisibility(View.VISIBLE);
                        }
                    }else {
                        rlOtherPhone.setVisibility(View.GONE);
                    }
                }

                // The office phone is shown when formatting leaves it non-empty. It sets the same
                // ivOtherPhone icon only when no mobile, binding or extension number comes before
                // it. For example, with an extension present and no mobiles, the extension branch
                // sets the icon and this condition is false.
                officePhone = PhoneUtils.formatNumber(officePhone);
                if (!TextUtils.isEmpty(officePhone)) {
                    tvOfficePhone.setText(officePhone);
                    rlOfficePhone.setVisibility(View.VISIBLE);

                    if(TextUtils.isEmpty(mobilePhone) && TextUtils.isEmpty(mobilePhone2) && TextUtils.isEmpty(user.getBindingPhone()) && TextUtils.isEmpty(extNo)){
                        ivOtherPhone.setVisibility(View.VISIBLE);
                    }
                } else
                    rlOfficePhone.setVisibility(View.GONE);

                // When CorpglInfo is null, neither the pbx rows nor the company row are touched,
                // so they keep whatever they showed before.
                CorpglInfo corphbInfo = user.getCorpglInfo();
                if (corphbInfo != null) {
                    String pbxPhone = corphbInfo.getPbxPhone();
                    String entName = corphbInfo.getEntName();
                    if (!TextUtils.isEmpty(pbxPhone)) {
                        rlPersonalMsgPhoneNumber.setVisibility(View.VISIBLE);
                        tvPersonalMsgPhoneNumber.setText(pbxPhone);
                        contactInfo.setPbxPhone(pbxPhone);

                        rlbindingPhone.setVisibility(View.VISIBLE);
                        tvBindingPhone.setText(pbxPhone);
                    }else {
                        rlPersonalMsgPhoneNumber.setVisibility(View.GONE);
                        rlbindingPhone.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(entName)) {
                        rlCompany.setVisibility(View.VISIBLE);
                        tvCompany.setText(entName);
                    } else {
                        rlCompany.setVisibility(View.GONE);
                    }
                }
                // Sex 1 shows R.string.man and 0 shows R.string.woman in both rows; any other
                // value hides both rows.
                int sex = user.getSex();
                if (sex == 1) {
                    rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    tvPersonalMsgSex.setText(getString(R.string.man));

                    rlSex.setVisibility(View.VISIBLE);
                    tvSex.setText(getString(R.string.man));
                } else if(sex==0){
                    rlPersonalMsgSex.setVisibility(View.VISIBLE);
                    tvPersonalMsgSex.setText(getString(R.string.woman));

                    rlSex.setVisibility(View.VISIBLE);
                    tvSex.setText(getString(R.string.woman));
                }else{
                    rlPersonalMsgSex.setVisibility(View.GONE);
                    rlSex.setVisibility(View.GONE);
                }
                // Each optional text field below follows one pattern. A non-empty value is stored
                // in contactInfo and shown in both rows; an empty or null value hides both rows
                // but does not clear contactInfo.
                String birthday = user.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    contactInfo.setBirthday(birthday);
                    tvPersonalMsgBirthday.setText(birthday);
                    rlPersonalMsgBirthday.setVisibility(View.VISIBLE);
                }else{
                    rlPersonalMsgBirthday.setVisibility(View.GONE);
                }
                String weixin = user.weixin;
                if (!TextUtils.isEmpty(weixin)) {
                    contactInfo.setWx(weixin);
                    tvPersonalMsgWeixin.setText(weixin);
                    rlPersonalMsgWeixin.setVisibility(View.VISIBLE);

                    rlWx.setVisibility(View.VISIBLE);
                    tvWx.setText(weixin);
                }else{
                    rlPersonalMsgWeixin.setVisibility(View.GONE);
                    rlWx.setVisibility(View.GONE);
                }
                String email = user.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    contactInfo.setEmail(email);
                    tvPersonalMsgMailbox.setText(email);

                    rlPersonalMsgMailbox.setVisibility(View.VISIBLE);
                    rlEmail.setVisibility(View.VISIBLE);
                    tvEmail.setText(email);
                }else{
                    rlPersonalMsgMailbox.setVisibility(View.GONE);
                    rlEmail.setVisibility(View.GONE);
                }
                String fax = user.getFax();
                if (!TextUtils.isEmpty(fax)) {
                    contactInfo.setFax(fax);
                    tvPersonalMsgFax.setText(fax);
                    rlPersonalMsgFax.setVisibility(View.VISIBLE);
                    tvFax.setText(fax);
                    rlFax.setVisibility(View.VISIBLE);
                }else{
                    rlPersonalMsgFax.setVisibility(View.GONE);
                    rlFax.setVisibility(View.GONE);
                }
                String webSite = user.getWebSite();
                if (!TextUtils.isEmpty(webSite)) {
                    contactInfo.setWebSite(webSite);
                    rlPersonalMsgWeb.setVisibility(View.VISIBLE);
                    tvPersonalMsgWeb.setText(webSite);
                    rlWeb.setVisibility(View.VISIBLE);
                    tvWeb.setText(webSite);
                } else {
                    rlPersonalMsgWeb.setVisibility(View.GONE);
                    rlWeb.setVisibility(View.GONE);
                }
                String postCode = user.getPostCode();
                if(!TextUtils.isEmpty(postCode)){
                    contactInfo.setPostCode(postCode);
                    rlPersonalMsgZipCope.setVisibility(View.VISIBLE);
                    tvPersonalMsgZipCope.setText(postCode);
                    rlPostcode.setVisibility(View.VISIBLE);
                    tvPostcode.setText(postCode);
                } else {
                    rlPersonalMsgZipCope.setVisibility(View.GONE);
                    rlPostcode.setVisibility(View.GONE);
                }
                String addr = user.addr;
                if(!TextUtils.isEmpty(addr)){
                    contactInfo.setAddress(addr);
                    tvPersonalMsgAddress.setText(addr);
                    rlPersonalMsgAddress.setVisibility(View.VISIBLE);
                    tvAddr.setText(addr);
                    rlAddr.setVisibility(View.VISIBLE);
                }else{
                    rlPersonalMsgAddress.setVisibility(View.GONE);
                    rlAddr.setVisibility(View.GONE);
                }

                // deptName defaults to "", so a missing CorpFrameWork or a null or blank name
                // hides both department rows. A non-empty department name list further down
                // overwrites the deptName stored in contactInfo here.
                String deptName = "";
                CorpFrameWork corpFrameWork1 = user.getCorpFrameWork();
                if (corpFrameWork1 != null) {
                  deptName = corpFrameWork1.getDeptName();
                }
                if (corpFrameWork1 != null && (deptName != null && !"".equals(deptName.trim()))) {
                    tvFroment.setText(deptName);
                    rlFromen.setVisibility(View.VISIBLE);
                    contactInfo.setDeptName(deptName);
                    rlDepartment.setVisibility(View.VISIBLE);
                    tvDepartment.setText(deptName);
                } else {
                    rlFromen.setVisibility(View.GONE);
                    rlDepartment.setVisibility(View.GONE);
                }
                // Clicks resolve the tapped index against departments (getDepartmentNameList1),
                // while the adapter itself is built from getDepartmentNameList.
                List<Department> departments = user.getDepartmentNameList1();

                if (user.getDepartmentNameList() != null && user.getDepartmentNameList().size() > 0) {
                    deptAdapter = new AllDeptAdapter(user.getDepartmentNameList());
                    List<Department> finalDepartments = departments;
                    deptAdapter.setOnItemClickListener(new PageListener() {

                        @Override
                        public void selectPage(int index) {
                            // For example, with three entries, indexes 0 and 1 open
                            // DeptContActivity and index 2 loads in place. That in-place load is a
                            // unit list for userType 4 and department members otherwise, each with
                            // the fixed arguments shown.
                            if (finalDepartments != null && departments.size() > 0) {
                                // A fresh CorpFrameWork carries the department name, code,
                                // enterprise id and a type of 1 for userType 4 or 0 otherwise; it
                                // travels as the "corpFrameWork" extra.
                                corpFrameWork = new CorpFrameWork();
                                corpFrameWork.setDeptName(departments.get(index).getName());
                                corpFrameWork.setDeptCode(departments.get(index).getDeptCode());
                                corpFrameWork.setEntId(user.getEntId());
                                intent = null;
                                if(user.getUserType()==4){
                                    corpFrameWork.setCorpFrameWorkType(1);
                                } else {
                                    corpFrameWork.setCorpFrameWorkType(0);
                                }
                                // every entry but the last opens the department screen; the last one loads its members here
                                if (index < departments.size() - 1) {
                                    intent = new Intent(getContext(), DeptContActivity.class);
                                    intent.putExtra("corpFrameWork", corpFrameWork);
                                    startActivity(intent);

                                } else {
                                    if(user.getUserType()==4){
                                        deptPresenter.loadUnitListFromFragment(departments.get(index).getDeptCode(),user.getEntId(),1,30,1);

                                    }else {
                                        deptPresenter.loadDeptMembersFromFragment(departments.get(index).getDeptCode(),
                                                "1", 1, 20, "", 1, 1);
                                    }
                                }

                            }
                        }
                    });
                    // Company is the first entry of the department name list and deptName its
                    // last. For example, entries [A, B, C] give company A and deptName C,
                    // replacing the CorpFrameWork name set above.
                    contactInfo.setCompany(user.getDepartmentNameList().get(0));
                    contactInfo.setDeptName(user.getDepartmentNameList().get(user.getDepartmentNameList().size() - 1));
                    // noCardDeptList always gets the adapter, and cardStatus 1 also sets it on
                    // cardDeptList, so both lists then share one adapter instance.
                    noCardDeptList.setAdapter(deptAdapter);
                    if (cardStatus == 1) {
                        cardDeptList.setAdapter(deptAdapter);
                    } else {
                        noCardDeptList.setAdapter(deptAdapter);
                    }
                }

                // Position passes through formatNumber and is trimmed at each use. A blank result
                // hides both position rows and leaves contactInfo's position unchanged.
                String position = PhoneUtils.formatNumber(user.getPosition());
                if (!TextUtils.isEmpty(position.trim())) {
                    contactInfo.setPosition(position.trim());
                    tvPosition.setText(position.trim());
                    rlPosition.setVisibility(View.VISIBLE);

                    rlPositionCard.setVisibility(View.VISIBLE);
                    tvPositionCard.setText(position.trim());
                } else {
                    rlPosition.setVisibility(View.GONE);
                    rlPositionCard.setVisibility(View.GONE);
                }

                // Applies only when cardUrl is non-empty. With encryption on, the host shows the
                // name and avatar and hides ivCard. Otherwise it hides them and Glide loads
                // cardUrl into ivCard. With no cardUrl the host views keep their state.
                if(!TextUtils.isEmpty(user.cardUrl)){
                    if(encryptEnabled){
                        ((ContactInfoActivity)getActivity()).tvName.setVisibility(View.VISIBLE);
                        ((ContactInfoActivity)getActivity()).avatar.setVisibility(View.VISIBLE);
                        ((ContactInfoActivity)getActivity()).tvAvatarBg.setVisibility(View.VISIBLE);
                        ((ContactInfoActivity)getActivity()).ivCard.setVisibility(View.GONE);
                    }else {
                        ((ContactInfoActivity) getActivity()).tvName.setVisibility(View.GONE);
                        ((ContactInfoActivity) getActivity()).avatar.setVisibility(View.GONE);
                        ((ContactInfoActivity) getActivity()).tvAvatarBg.setVisibility(View.GONE);
                        ((ContactInfoActivity) getActivity()).ivCard.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(user.cardUrl)
                                .into(((ContactInfoActivity) getActivity()).ivCard);
                    }
                }

                return;
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            // Code "006" ends in logoutWithError with no toast, and dataValid is left unchanged.
            logoutWithError();
            return;
        } else {
            // Any other code clears dataValid and toasts getRespDesc, while the views keep showing
            // the previous contact.
            dataValid = false;
            ToastUtil.showMessage(getActivity(), personInfo.getRespDesc());
        }

    }

    /*
     * Shows a contact-info screen. It inflates a layout holding two vertical lists and creates
     * presenters that call back into this fragment through the view interfaces it implements. It also
     * works out whether phone numbers should be shown encrypted for the logged-in user. A unit-list
     * response either opens a department or people screen, forces a logout, or shows a toast. Share
     * callbacks toast a fixed message for each result code, and on each resume the argument bundle can
     * trigger loading custom contacts.
     */

    @Override
    public void getUnitList(UnitList unitList) {
        // "000" is the success code; equals is called on getRespCode(), so the response must carry
        // a non-null code.
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> addrFrameworkList = unitList.getAddrFrameworkList();

            // A null or empty framework list opens PeopleContactActivity, and one or more entries
            // open DeptContActivity; for example, a list of size 3 goes to the department screen.
            if (addrFrameworkList != null && addrFrameworkList.size() > 0) {
                intent = new Intent(getContext(), DeptContActivity.class);
            } else {
                intent = new Intent(getContext(), PeopleContactActivity.class);
            }
            // Both target activities get the same two extras, so the receiving side can read them
            // without knowing which branch was taken.
            intent.putExtra("isUnit", true);
            intent.putExtra("corpFrameWork", corpFrameWork);
            startActivity(intent);
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        }
        else {
            // TextUtils.isEmpty is true for null as well as "", so a missing description falls
            // back to the generic network-error string.
            if(TextUtils.isEmpty(unitList.getRespDesc())) {
                ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
            }else {
                ToastUtil.showMessage(getContext(), unitList.getRespDesc());
            }
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle
            savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragement_contac_info_layout, container, false);
        // Binding must run before the list fields are used below; until then cardDeptList and
        // noCardDeptList are not populated.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardDeptList.setLayoutManager(linearLayoutManager);

        // Each RecyclerView gets its own LinearLayoutManager, since one manager instance cannot be
        // attached to two lists.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        noCardDeptList.setLayoutManager(linearLayoutManager2);

        popupYOffset = PhoneUtils.dip2px(getContext(), 130.0F);

        // Every presenter receives this fragment as its view, so results come back through the
        // interface methods above.
        contactPresenter = new PersonInfoPresenter(this);
        callPresenter = new StasticPresenter(this);
        new BlackListPresenter2(this);
        deleteMemberPresenter = new DeleteMemberPresenter(this);
        cardBoxPresenter = new CardBoxPresenter(this);
        cardBoxPresenter2 = new CustomPresenter(this);
        blackListPresenter = new ManagerDeptPresenter(this);
        callDurationPresenter = new CallOutPresenter(this);
        deptPresenter = new AddressBookPresenter(this);
        // No corp info gives false; userType 0 gives false whatever the flag says; any other
        // userType follows isEncryptionPhoneInfo(). For example, userType 1 with the flag set
        // gives true.
        if (loginUser.getCorphbInfo() != null) {
            if(loginUser.getCorphbInfo().getUserType()==0){
                encryptEnabled = false;
            }else {
                if (loginUser.isEncryptionPhoneInfo()) {
                    encryptEnabled = true;
                } else {
                    encryptEnabled = false;
                }
            }
        } else {
            encryptEnabled = false;
        }

        // Runs only after every presenter exists and encryptEnabled has been decided.
        initContactInfo();

        // Registered here and unregistered in onDestroy, so event delivery spans the fragment from
        // view creation to destruction.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

        }
        return false;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.logDebug("wechat", baseReq.toString());
    }

    /**
     * Each result code maps to one fixed message, and any code other than OK, user-cancel or
     * auth-denied falls to the default message; the result is always shown as a short toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.logDebug("wechat2", baseResp.toString());
        //分享结果
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "\u5206\u4eab\u6210\u529f";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "\u53d6\u6d88\u5206\u4eab";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "\u5206\u4eab\u88ab\u62d2\u7edd";
                break;
            default:
                result = "\u53d1\u9001\u8fd4\u56de";
                break;
        }
        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume; Bundle.getInt returns 0 when "addStatus" is absent, and only
        // the value 2 loads custom contacts.
        addStatus = arguments.getInt("addStatus");
        if (addStatus == 2) {
            loadCustomContacts();
            // callName is taken from the same bundle only in the addStatus 2 case, so in every
            // other case it keeps its earlier value.
            callName = arguments.getString("callName");

        }

    }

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
            R.id.rl_slinephone, R.id.rl_fromen})
    public void onViewClicked(View view) {
        // Every dial case has one shape. If contactType is "4", CALL_PHONE is requested and, once
        // the callback b receives true, the contact is recorded, directCall("localCall") runs and
        // the chosen number goes to showTip. Otherwise getForceAdmin() picks dialNumber or
        // callViaPbx. Cases differ only in their number sources and in recording through
        // saveFrequentContact or updateFrequentContact.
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
                    // through blackListPresenter.requestManagerListFromFragment() rather than acting directly, unlike mode 1.
                    if (contactMode == 3 || contactMode == 8) {
                        // Inflated with a null root, so the root's layout attributes are ignored;
                        // the PopupWindow constructor supplies width and height instead.
                        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_member_fun, null);
                        editMemberView = popupContentView.findViewById(R.id.edit_member);
                        // line1 and line3 are looked up by id, and the results
                        // are used without a null check later, so this layout must contain views
                        // with those ids.
                        contentView = popupContentView.findViewById(R.id.line1);
                        collectView = popupContentView.findViewById(R.id.collect);
                        headerView = popupContentView.findViewById(R.id.line2);
                        shareView = popupContentView.findViewById(R.id.share);
                        footerView = popupContentView.findViewById(R.id.line3);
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
                        // blackListPresenter.requestManagerListFromFragment() instead of opening an editor here.
                        editMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid) {
                                editPending = true;
                                blackListPresenter.requestManagerListFromFragment();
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
                        // Share calls shareMiniProgram directly once dataValid holds.
                        shareView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                shareMiniProgram();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Delete mirrors edit: deletePending is set before blackListPresenter.requestManagerListFromFragment()
                        // is called.
                        deleteMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid) {
                                deletePending = true;
                                blackListPresenter.requestManagerListFromFragment();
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
                                            dialing = true;
                                            blackListPresenter.requestManagerListFromFragment();
                                            break;
                                        }
                                    } else {
                                        // Another member with cardStatus 1: nothing is hidden yet.
                                        // Outside edit mode collectPermissionPending and the manager check replace the
                                        // popup; in edit mode it shows every row except collect
                                        // and line2.
                                        if (!isEditing) {
                                            collectPermissionPending = true;
                                            blackListPresenter.requestManagerListFromFragment();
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
                                        // edit, line3 and delete; otherwise collectPending
                                        // and the manager check take over.
                                        contentView.setVisibility(View.GONE);
                                        collectView.setVisibility(View.GONE);
                                        headerView.setVisibility(View.GONE);
                                        shareView.setVisibility(View.GONE);
                                        if (!isEditing) {
                                            collectPending = true;
                                            blackListPresenter.requestManagerListFromFragment();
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

                        // Card box share behaves like the member share: dismiss, then shareMiniProgram
                        // only when dataValid.
                        shareCardBoxView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                if (dataValid)
                                    shareMiniProgram();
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
                        contentView = popupContentView.findViewById(R.id.line1);
                        collectView = popupContentView.findViewById(R.id.collect);
                        headerView = popupContentView.findViewById(R.id.line2);
                        shareView = popupContentView.findViewById(R.id.share);
                        footerView = popupContentView.findViewById(R.id.line3);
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
                                shareMiniProgram();
                            else
                                ToastUtil.showMessage(getContext(), getResources().getString(R.string.this_user_is_not_exist));
                        });
                        // Delete calls showDeleteMemberDialog directly instead of setting deletePending.
                        deleteMemberView.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            if (dataValid)
                                showDeleteMemberDialog();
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
                                            blackListPresenter.requestManagerListFromFragment();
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
                                            blackListPresenter.requestManagerListFromFragment();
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
                    permissionRequest.request(new OnPermissionCallback() {
                        // Callback a only informs the user: its flag chooses the
                        // permission_denied_never_show toast when true and permission_denied
                        // otherwise, and no call is made.
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        // Nothing happens unless the flag passed to b is true. Then the contact is
                        // recorded with saveFrequentContact, and directCall("localCall") is
                        // called before showTip receives the trimmed number.
                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                directCall("localCall");
                                // currentPhoneNumber when non-empty; with currentPhoneNumber
                                // empty it gets the trimmed tvCustomPhoneNumber text.
                                String currentDialingNumber = !TextUtils.isEmpty(currentPhoneNumber) ?
                                        currentPhoneNumber : tvCustomPhoneNumber.getText().toString().trim();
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                directCall("localCall");
                                // Same rule as slot 1: mobilePhone2 when non-empty, falling back
                                // to tvCustomPhoneNumber2.
                                String currentDialingNumber = !TextUtils.isEmpty(mobilePhone2) ?
                                        mobilePhone2 : tvCustomPhoneNumber2.getText().toString().trim();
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                updateFrequentContact();
                                directCall("localCall");
                                // cachedPhone3 when non-empty, falling back to
                                // tvCustomPhoneNumber3.
                                String currentDialingNumber = !TextUtils.isEmpty(cachedPhone3) ?
                                        cachedPhone3 : tvCustomPhoneNumber3.getText().toString().trim();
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // Single-source row recorded through updateFrequentContact.
                                updateFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // Office number recorded through saveFrequentContact; from here on
                                // every dial case records that way.
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // The other number comes only from tvOtherPhoneNumber.
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // The extension comes only from tvPersonalMsgExtensionNumber.
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // Personal office number comes only from tvPersonalMsgOfficePhone.
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                // Online number comes only from tvPersonalMsgOnlineNumber.
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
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
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            if (b)
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied_never_show));
                            else
                                ToastUtil.showMessage(getContext(), getString(R.string.permission_denied));
                        }

                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                saveFrequentContact();
                                directCall("localCall");
                                // Only the tvSlinePhoneNumber text is used, and the contact is
                                // recorded through saveFrequentContact.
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

    /*
     * A contact-detail fragment that serves as the view for many presenters, but only two callbacks
     * act. A posted MemberEditedEvent makes refreshData re-save settings for the held contactInfo, and
     * stastic reports a failed statistics reply by code. Every other callback has an empty body, so
     * its presenter's result is dropped here. refreshData does nothing until contactInfo holds a
     * contact with a non-empty user id.
     */

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * EventBus calls this for each posted MemberEditedEvent, but only while this instance is registered
     * with the bus.
     */
    @Subscribe
    public void refreshData(MemberEditedEvent event) {
        // TextUtils.isEmpty covers both a null and an empty userId, so saveSetting is never
        // reached without a usable id.
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getUserId())) {
            // Passes the id and the type from the same contact, so the settings are saved under
            // the pair that identifies it.
            saveSetting(contactInfo.getUserId(), contactInfo.getUserType());
        }
    }

    @Override
    public void stastic(BaseBean baseBean) {
        // "000" means success and needs no action, so only other codes go on. For example, "006"
        // routes to logoutWithError, and "123" shows a toast with the server's respDesc.
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                logoutWithError();
            } else {
                ToastUtil.showMessage(getActivity(), baseBean.getRespDesc());
            }
        }
    }

    /**
     * The blacklist callbacks from here on discard their results, so blacklist replies change
     * nothing on this screen.
     */
    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    /**
     * The customer search result is dropped, as are the later custom add, delete and list replies.
     */
    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void getWaitNewWorkError(String error) {

    }

    /**
     * Contact lists from the local database and the network are ignored here, whatever their size
     * or type argument.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> orgContactBeans) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int type) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int type) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void getCardList(CardBoxList cardBoxList) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void applyExtendTime(BaseBean baseBean) {

    }

    @Override
    public void cancelExtendApply(BaseBean baseBean) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int type) {

    }

    /**
     * The call-out duration package reply is discarded, so a reply to a CallOutPresenter request
     * updates nothing.
     */
    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {

    }

    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    /**
     * The avatar reply is dropped whatever its response code, so failures are not reported here as
     * they are in stastic.
     */
    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }
}
