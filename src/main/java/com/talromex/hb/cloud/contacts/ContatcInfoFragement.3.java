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
package com.talromex.hb.cloud.contacts;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.talromex.base.BaseFragment;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.FrequentContact;
import com.talromex.task.ContactRequestTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.event.FrequentContactUpdateEvent;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.R;
import com.talromex.http.HttpCallback;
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
import com.talromex.util.StringUtils;
import com.talromex.util.LogUtil;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements many view and listener interfaces, so callbacks of different kinds all write into the
 * same bound widgets and shared fields below.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView,
        IStasticView,
        IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {

    List<CorpFrameWorkBean> deptList;

    /**
     * Hidden by showCardField when the card supplies the department as plain text, so only
     * tvDepartment shows it.
     */
    @BindView(R.id.card_dept_list)
    WrapContentRecyclerView cardDeptList;

    /**
     * Raw numbers from the card's mobile fields, stored before any masking, so the real number
     * stays available while the screen shows a masked one.
     */
    String cardPhoneNumber1, cardPhoneNumber2, cardPhoneNumber3;
    String callNumber;

    /**
     * Made visible by loadCustomContacts at the same moment rlPhone is hidden; the two layouts are
     * shown one at a time.
     */
    @BindView(R.id.sv_custom)
    ScrollView svCustom;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_persoanl_msg_phone)
    TextView tvPersonalMsgPhone;
    @BindView(R.id.rl_persoanl_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.tv_persoanl_phone)
    TextView tvPersonalPhone1;
    @BindView(R.id.tv_persoanl_phone2)
    TextView tvPersonalPhone2;
    @BindView(R.id.tv_persoanl_msg_phone_2)
    TextView tvPersonalMsgPhone2;
    @BindView(R.id.tv_persoanl_msg_phone_3)
    TextView tvPersonalMsgPhone3;
    @BindView(R.id.tv_msg_position)
    TextView tvPositionCard;
    @BindView(R.id.rl_persoanl_phone2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.rl_persoanl_msg_phone3)
    RelativeLayout rlPersonalMsgPhone3;
    @BindView(R.id.rl_persoanl_phone1)
    RelativeLayout rlPersonalPhone1;
    @BindView(R.id.rl_persoanl_phone2)
    RelativeLayout rlPersonalPhone2;
    @BindView(R.id.tv_persoanl_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.rl_persoanl_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.tv_persoanl_department)
    TextView tvDepartment;
    @BindView(R.id.rl_persoanl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.tv_persoanl_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.rl_persoanl_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.tv_persoanl_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.rl_persoanl_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.tv_persoanl_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.rl_persoanl_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.tv_persoanl_msg_address2)
    TextView tvPersonalMsgAddress2;
    @BindView(R.id.rl_persoanl_msg_address2)
    RelativeLayout rlPersonalMsgAddress2;
    @BindView(R.id.tv_persoanl_msg_zip_cope)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.rl_persoanl_msg_zip_cope)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.tv_persoanl_duty)
    TextView tvDuty;
    @BindView(R.id.rl_persoanl_position)
    RelativeLayout rlPositionCard;
    @BindView(R.id.tv_persoanl_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.rl_persoanl_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.tv_persoanl_msg_sex)
    TextView tvPersonalMsgSex;
    @BindView(R.id.rl_persoanl_msg_sex)
    RelativeLayout rlPersonalMsgSex;
    @BindView(R.id.tv_persoanl_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.rl_persoanl_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.tv_persoanl_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.rl_persoanl_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.tv_persoanl_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;
    @BindView(R.id.rl_persoanl_msg_online_number)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.tv_persoanl_msg_phone_number)
    TextView tvPersonalMsgPhoneNumber;
    @BindView(R.id.rl_persoanl_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    /**
     * Per-number message rows for mobiles one to three; showCardField hides each one whose number
     * it masks.
     */
    @BindView(R.id.rl_msgA_long)
    RelativeLayout rlMessageOne;
    @BindView(R.id.rl_msg2_my)
    RelativeLayout rlMessageTwo;
    @BindView(R.id.rl_msg3_my)
    RelativeLayout rlMessageThree;
    @BindView(R.id.tv_persoanl_company)
    TextView tvCompany;
    @BindView(R.id.rl_persoanl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_custom_phone_number)
    TextView tvCustomPhoneNumber;
    @BindView(R.id.tv_custom_all_phone_number)
    TextView tvCustomAllPhoneNumber;
    @BindView(R.id.tv_custom_sline_phone_number)
    TextView tvCustomSlinePhoneNumber;
    @BindView(R.id.tv_campeny)
    TextView tvCampeny;


    /**
     * The list from the last successful customer request; the same list is also written to
     * CloudPrefs as JSON.
     */
    private List<Corpinhb> corpinhbs;
    /**
     * Entry of corpinhbs whose mobile, PBX or extension number equals bindPhone; its fields fill
     * the customer view.
     */
    private Corpinhb customerInfo;

    /**
     * Preferred source for saveFrequentContact; corpInfoBackup is consulted only when this is
     * null.
     */
    private CorphbInfo contactInfo;
    private CorphbInfo corpInfoBackup;
    private String customName;
    private String custId;
    private String mobilePhone1;
    /**
     * Compared with each entry's mobilePhone1, PBX phone and extension phone in
     * loadCustomContacts, so it must be non-null before the success callback runs.
     */
    private String bindPhone;


    private String pbxPhone;
    private LoginUser loginUser;
    private String callNumber2;

    /**
     * Only the values 3 and 7 make saveFrequentContact touch the database or post its event.
     */
    private int contactMode;
    TextView shareView;
    private String customNote;
    boolean collectPending;
    /**
     * When true, showCardField masks mobile numbers that PhoneUtils.isEncryptable accepts and
     * hides their message rows.
     */
    boolean encryptEnabled;




    /**
     * Upserts the shown contact into the frequent-contact table. It scans all stored rows and
     * updates the first match in place, matching by userId when the contact has one and by user
     * name otherwise. If nothing matches, it inserts a new row, first deleting the first loaded
     * row when the table holds exactly six. It then posts FrequentContactUpdateEvent so listeners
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
            EventBus.getDefault().post(new FrequentContactUpdateEvent());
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
}
