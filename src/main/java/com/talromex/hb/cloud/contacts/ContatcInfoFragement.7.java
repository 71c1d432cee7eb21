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
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.listener.PageListener;
import com.talromex.base.BaseFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorpglInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.Department;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICardBoxView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener, IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_message_one)
    RelativeLayout rlMessageOne;
    @BindView(R.id.rl_messageTwo)
    RelativeLayout rlMessageTwo;
    @BindView(R.id.rl_message2)
    RelativeLayout rlMessage2;
    @BindView(R.id.rl_messageThree)
    RelativeLayout rlMessageThree;
    @BindView(R.id.rl_message3)
    RelativeLayout rlMessage3;
    @BindView(R.id.rl_personal_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.rl_personal_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.rl_personal_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.rl_personal_msg_sex)
    RelativeLayout rlPersonalMsgSex;
    @BindView(R.id.tv_personal_msg_sex)
    TextView tvPersonalMsgSex;
    @BindView(R.id.rl_personal_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.tv_personal_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.tv_phoneNumber2)
    TextView tvPhoneNumber2;
    @BindView(R.id.tv_phoneNumber3)
    TextView tvPhoneNumber3;
    @BindView(R.id.iv_phone2)
    ImageView ivPhone2;
    @BindView(R.id.rl_phone2)
    RelativeLayout rlPhone2;
    @BindView(R.id.rl_phone3)
    RelativeLayout rlPhone3;
    @BindView(R.id.tv_slinePhoneNumber)
    TextView tvSlinePhoneNumber;
    @BindView(R.id.rl_slinephone)
    RelativeLayout rlSlinephone;
    @BindView(R.id.iv_slinephone)
    ImageView ivSlinephone;
    /**
     * Raw numbers from the last successful response, stored before formatting or masking, so they
     * keep the original digits even when the rows show an encrypted form.
     */
    String currentPhoneNumber;
    String mobilePhone2;
    String cachedPhone3;
    @BindView(R.id.tv_otherPhoneNumber)
    TextView tvOtherPhoneNumber;
    @BindView(R.id.rl_otherPhone)
    RelativeLayout rlOtherPhone;
    @BindView(R.id.iv_otherPhone)
    ImageView ivOtherPhone;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_fromen)
    RelativeLayout rlFromen;
    @BindView(R.id.tvFromen)
    TextView tvFroment;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_postcode)
    RelativeLayout rlPostcode;
    @BindView(R.id.tv_postcode)
    TextView tvPostcode;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_fax)
    RelativeLayout rlFax;
    @BindView(R.id.tv_fax)
    TextView tvFax;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.rl_officePhone)
    RelativeLayout rlOfficePhone;
    @BindView(R.id.tv_officePhone)
    TextView tvOfficePhone;
    /**
     * Both tvPersonalMsgPhoneNumber and tvBindingPhone show the enterprise pbxPhone from
     * CorpglInfo; the user's own binding phone goes to the sline and online rows instead.
     */
    @BindView(R.id.tv_personal_msg_phoneNumber)
    TextView tvPersonalMsgPhoneNumber;
    @BindView(R.id.tv_bindingPhone)
    TextView tvBindingPhone;
    @BindView(R.id.rl_bindingPhone)
    RelativeLayout rlbindingPhone;
    @BindView(R.id.tv_personal_msg_onLineNumber)
    TextView tvPersonalMsgOnlineNumber;
    @BindView(R.id.tv_personal_msg_phone)
    TextView tvPersonalMsgPhone;
    @BindView(R.id.tv_personal_msg_phone2)
    TextView tvPersonalMsgPhone2;
    @BindView(R.id.tv_personal_msg_phone3)
    TextView tvPersonalMsgPhone3;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * getPersonInfo always gives noCardDeptList the department adapter, and also gives it to
     * cardDeptList when cardStatus is 1.
     */
    @BindView(R.id.card_dept_list)
    WrapContentRecyclerView cardDeptList;
    @BindView(R.id.no_card_dept_list)
    WrapContentRecyclerView noCardDeptList;
    @BindView(R.id.tv_postion_card)
    TextView tvPositionCard;
    @BindView(R.id.rl_position_card)
    RelativeLayout rlPositionCard;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.tv_personal_msg_zipCode)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.rl_personal_msg_zipCode)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.rl_personal_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    @BindView(R.id.rl_personal_msg_onLineNumber)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.rl_personal_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.rl_personal_msg_phone2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.rl_personal_msg_phone3)
    RelativeLayout rlPersonalMsgPhone3;
    private Dialog loadingDialog4;


    /**
     * Gson JSON of the last user received with code "000"; a later failed response leaves the
     * previous value in place.
     */
    String shareJson;
    /**
     * Written from a background thread once Glide finishes decoding shareImage; it keeps its old
     * value, or null, until then and whenever the load fails.
     */
    Bitmap shareBitmap;
    /**
     * Created lazily on the first successful response and then updated field by field. Most
     * optional setters run only when a value is present, so a field missing from a later response
     * keeps its earlier value.
     */
    private CorphbInfo contactInfo;
    /**
     * Used by the department click handler to load the members of the last department entry
     * without leaving this screen.
     */
    AddressBookPresenter deptPresenter;
    AllDeptAdapter deptAdapter;
    Intent intent;
    private Corpinhb corpinhb;
    /**
     * Asked for the manager list from getPersonInfo, but only when the screen is not editing and
     * auto loading is allowed.
     */
    ManagerDeptPresenter blackListPresenter;
    /**
     * Set to true right before blackListPresenter's manager list request is issued.
     */
    private boolean pendingLoad;
    /**
     * Value 1 puts the department adapter on cardDeptList as well as on noCardDeptList.
     */
    private int cardStatus;
    TextView shareView;
    private CardBoxInfo cardBoxInfo;
    TextView cancelCollectCardBoxView;
    /**
     * When true, numbers that PhoneUtils.isSecret reports are replaced by PhoneUtils.encrypt
     * output and their message rows are hidden. It also decides whether the host shows the card
     * image or the name and avatar.
     */
    boolean encryptEnabled;
    private View rootView;
    String extraText;
    /**
     * Cleared when a response code is neither "000" nor "006"; getPersonInfo never sets it back on
     * success.
     */
    boolean dataValid;
    /**
     * Together with canAutoLoad this gates the manager list request, which runs only when
     * isEditing is false and canAutoLoad is true.
     */
    boolean isEditing;
    boolean canAutoLoad;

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

}
