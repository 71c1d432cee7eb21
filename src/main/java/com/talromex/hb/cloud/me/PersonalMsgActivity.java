/*
 * Shows and edits the signed-in user's own profile in one of two layouts, chosen by the intent's
 * "msgType" extra: a card layout when it equals "Card", otherwise a plain unit layout. onCreate
 * builds three presenters and fills views from the cached login user, then fetchPersonInfo asks
 * PersonInfoPresenter for fresh data, which arrives in getPersonInfo. Single fields are edited in
 * CardDetalEditInfoActivity or ModifyPhoneActivity and come back by request code in
 * onActivityResult. Sex and birthday are sent through submitPersonInfo and only appear once
 * editMember reports success. Avatar changes go through a camera or gallery pick, a system crop
 * and a Base64 upload, and logout stops the call service and SDK before finishing with RESULT_OK.
 */
package com.talromex.hb.cloud.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.talromex.event.LogoutCompleteEvent;
import com.talromex.event.PersonInfoRefreshEvent;
import com.talromex.adapter.PhotoListAdapter;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.LogoutPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.EditMemberPresenter;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.haobai.cloud.all.wxapi.WXEntryActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEditMemberView;
import com.talromex.iview.ILogoutView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.CommonUtils2;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.BitmapUtil;
import com.talromex.view.CustomDateALLPicker;
import com.talromex.widget.RoundedImageView;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息-主界面
 */

public class PersonalMsgActivity extends BasicActivity implements View.OnClickListener, ILogoutView, IPersonInfoView, IEditMemberView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.iv_name_arr)
    ImageView ivNameArr;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.iv_department)
    ImageView ivDepartment;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.line)
    View vLine;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_personal_msg_back)
    LinearLayout llPersonalMsgBack;
    @BindView(R.id.ll_card_detil)
    LinearLayout llCardDetil;
    @BindView(R.id.ll_personal_msg_nocard)
    ScrollView llPersonalMsgNocard;
    @BindView(R.id.rl_person_msg_card)
    RelativeLayout rlPersonMsgCard;
    @BindView(R.id.rl_personal_msg_title)
    RelativeLayout rlPersonalMsgTitle;
    @BindView(R.id.iv_avatar_card)
    RoundedImageView ivAvatarCard;
    @BindView(R.id.tv_name_card)
    TextView tvNameCard;
    @BindView(R.id.tv_department_card)
    TextView tvDepartmentCard;
    @BindView(R.id.tv_position_card)
    TextView tvPositionCard;
    @BindView(R.id.rl_personal_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.tv_personal_msg_phone)
    TextView tvPersonalMsgPhone;
    @BindView(R.id.tv_personal_msg_phone_2)
    TextView tvPersonalMsgPhone2;
    @BindView(R.id.tv_personal_msg_phone_3)
    TextView tvPersonalMsgPhone3;
    @BindView(R.id.tv_personal_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_phone_number)
    TextView tvPersonalMsgPhoneNumber;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_personal_msg_sex)
    TextView tvPersonalMsgSex;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.rl_personal_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.tv_personal_msg_zip_cope)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_sex)
    RelativeLayout rlPersonalMsgSex;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.rl_portrait)
    RelativeLayout rlPortrait;
    @BindView(R.id.iv_personal_msg_phone)
    ImageView ivPersonalMsgPhone;
    @BindView(R.id.iv_personal_msg_phone_2)
    ImageView ivPersonalMsgPhone2;
    @BindView(R.id.iv_personal_msg_phone_3)
    ImageView ivPersonalMsgPhone3;
    @BindView(R.id.iv_personal_msg_online_number)
    ImageView ivPersonalMsgOnlineNumber;
    @BindView(R.id.iv_personal_msg_extension_number)
    ImageView ivPersonalMsgExtensionNumber;
    @BindView(R.id.iv_personal_msg_phone_number)
    ImageView ivPersonalMsgPhoneNumber;
    @BindView(R.id.iv_personal_msg_sex)
    ImageView ivPersonalMsgSex;
    @BindView(R.id.iv_personal_msg_weixin)
    ImageView ivPersonalMsgWeixin;
    @BindView(R.id.iv_personal_msg_mailbox)
    ImageView ivPersonalMsgMailbox;
    @BindView(R.id.iv_personal_msg_fax)
    ImageView ivPersonalMsgFax;
    @BindView(R.id.iv_personal_msg_web)
    ImageView ivPersonalMsgWeb;
    @BindView(R.id.iv_personal_msg_zip_cope)
    ImageView ivPersonalMsgZipCope;
    @BindView(R.id.iv_personal_msg_address)
    ImageView ivPersonalMsgAddress;
    @BindView(R.id.sv_personal_msg_info)
    ScrollView svPersonalMsgInfo;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.rl_name_card)
    RelativeLayout rlNameCard;
    @BindView(R.id.rl_department_card)
    RelativeLayout rlDepartmentCard;
    @BindView(R.id.rl_position_card)
    RelativeLayout rlPositionCard;
    @BindView(R.id.rl_binding_phone)
    RelativeLayout rlBindingPhone;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.rl_extension)
    RelativeLayout rlExtension;
    @BindView(R.id.tv_extension)
    TextView tvExtension;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_posi_arr)
    ImageView ivPosiArr;
    /**
     * Each ivArrNumN is bound to iv_arr_numN. initViews only toggles ivArrNum2, ivArrNum9 and
     * ivArrNum10.
     */
    @BindView(R.id.iv_arr_num1)
    ImageView ivArrNum1;
    @BindView(R.id.iv_arr_num2)
    ImageView ivArrNum2;
    @BindView(R.id.iv_arr_num3)
    ImageView ivArrNum3;
    @BindView(R.id.iv_arr_num4)
    ImageView ivArrNum4;
    @BindView(R.id.iv_arr_num5)
    ImageView ivArrNum5;
    @BindView(R.id.iv_arr_num6)
    ImageView ivArrNum6;
    @BindView(R.id.iv_arr_num7)
    ImageView ivArrNum7;
    @BindView(R.id.iv_arr_num9)
    ImageView ivArrNum9;
    @BindView(R.id.iv_arr_num10)
    ImageView ivArrNum10;
    @BindView(R.id.iv_arr_num11)
    ImageView ivArrNum11;
    @BindView(R.id.iv_arr_depar)
    ImageView ivArrDepar;
    @BindView(R.id.iv_post_arr)
    ImageView ivPostArr;
    @BindView(R.id.iv_web_arr)
    ImageView ivWebArr;
    @BindView(R.id.iv_fax_arr)
    ImageView ivFaxArr;
    @BindView(R.id.iv_add_arr)
    ImageView ivAddArr;
    @BindView(R.id.rl_personal_msg_phone_2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.rl_personal_msg_phone_3)
    RelativeLayout rlPersonalMsgPhone3;
    @BindView(R.id.rl_personal_msg_online_number)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.rl_personal_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.rl_personal_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.rl_personal_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.rl_personal_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.rl_personal_msg_zip_cope)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.rl_personal_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.iv_personal_msg_birthday)
    ImageView ivPersonalMsgBirthday;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Read once from Global when the activity is constructed. getPersonInfo writes the fresh
     * picture path into this object's CorphbInfo, and fetchPersonInfo and submitPersonInfo take
     * the user id from it, so every request targets whoever was logged in at construction time.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Snapshot of the cached profile taken in onCreate before initViews runs; initViews reads the
     * starting deptCode, card name and binding phone from it, so it must be assigned first.
     */
    private CorphbInfo corphbInfo;
    /**
     * Created in initMsgType and reused by every showSexDialog call, which replaces its content
     * view each time; opening the sex dialog before initMsgType has run would find it null.
     */
    private Dialog actionSheetDialog;
    /**
     * The presenters are created in onCreate with this activity as their view, and their answers
     * come back through the IPersonInfoView, ILogoutView and IEditMemberView callbacks implemented
     * below.
     */
    PersonInfoPresenter personInfoPresenter;
    LogoutPresenter logoutPresenter;
    EditMemberPresenter editPresenter;
    /**
     * Set in uploadAvatar and read only in error(), where it decides whether the upload progress
     * dialog has to be dismissed on a failed request.
     */
    boolean uploadingAvatar;
    // 待提交成功后更新本地的字段
    String pendingBirthday;
    /**
     * Holds the display text of the chosen sex (the man or woman string resource), not the numeric
     * code sent to the server; editMember copies it into the sex view of the current layout.
     */
    String pendingSex;

    /**
     * Static, so one instance is shared across activity instances; handleCropResult creates it
     * right before the upload, and setUserSelfAvatar or error() dismisses it.
     */
    private static ProgressDialog progressDialog;
    @BindView(R.id.phoneList)
    WrapContentRecyclerView phoneList;
    /**
     * Up to three non-empty mobile numbers in server order, with empty slots dropped.
     * getPersonInfo rebuilds it, request codes 15 and 19 replace it, and buildCardInfo, the sex
     * and birthday submissions and the phone editors all read positions 0 to 2 from it.
     */
    List<String> phoneNumbers = new ArrayList<>();
    /**
     * The "from" extra; the value "cardBox" hides the logout button and its divider in
     * initMsgType.
     */
    private String fromSource;
    /**
     * Written from the background thread started in getPersonInfo and read by shareMiniProgram; it
     * stays null until that download finishes or if it fails, and the share then uses the bundled
     * icon instead.
     */
    Bitmap shareThumbnail;
    /**
     * Gson JSON of the fetched user, set only when the server reports cardStatus 1;
     * shareMiniProgram does nothing while it is empty.
     */
    String cardJson;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * The "userType" extra, defaulting to 0. Zero makes the name, department, position, fax, web,
     * zip and address rows editable; any other value hides their arrows and onClick ignores taps
     * on them.
     */
    private int userType;
    /**
     * Built on the first showAvatarPopup call and reused afterwards.
     */
    PopupWindow popupWindow;
    /**
     * One picker shared by the card and unit birthday rows; its selection is always routed through
     * the listener set up in initBirthdayPicker.
     */
    private CustomDateALLPicker birthdayPicker;
    /**
     * Starts from the cached profile in initViews, is overwritten by the server's department in
     * getPersonInfo and by department picks (request codes 16 and 17), and is passed to the
     * position and phone editors and to submitPersonInfo.
     */
    String deptCode;
    /**
     * Only created in getPersonInfo when the server returns a user, so request code 15 depends on
     * a successful fetch having happened first.
     */
    PhotoListAdapter phoneAdapter;
    @BindView(R.id.iv_card_person)
    RoundedImageView ivCardPerson;
    /**
     * Created in initViews from wxAppId and used by shareMiniProgram to send the share request
     * through the WeChat SDK.
     */
    IWXAPI wxApi;
    private String wxAppId = "YOUR_WECHAT_APP_ID";

    /**
     * 获取个人信息接口返回的数据
     *
     * @param personInfo
     */
    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        // "000" means success and fills the views, "006" ends the session through forceLogout, and
        // any other code only shows the server's respDesc as a toast.
        if ("000".equals(personInfo.getRespCode())) {
            // A fresh list is built so numbers from an earlier fetch never survive. Empty slots
            // are skipped, so positions shift: with mobilePhone empty, mobilePhone2 "B" and
            // mobilePhone3 empty, the list is just ["B"] and "B" becomes the first number.
            phoneNumbers = new ArrayList<>();
            if (personInfo.getUser() != null) {
                String mobilePhone = personInfo.getUser().getMobilePhone();
                String mobilePhone2 = personInfo.getUser().getMobilePhone2();
                String mobilePhone3 = personInfo.getUser().getMobilePhone3();

                if (!TextUtils.isEmpty(mobilePhone)) {
                    phoneNumbers.add(mobilePhone);
                }
                if (!TextUtils.isEmpty(mobilePhone2)) {
                    phoneNumbers.add(mobilePhone2);
                }
                if (!TextUtils.isEmpty(mobilePhone3)) {
                    phoneNumbers.add(mobilePhone3);
                }

                // A new adapter is made on every successful fetch; request code 15 later updates
                // this same instance instead of creating one.
                phoneAdapter = new PhotoListAdapter(phoneNumbers);
                phoneList.setAdapter(phoneAdapter);

                String userName = personInfo.getUser().getUserName();// 联系人名称
                String extNo = personInfo.getUser().getExtNo();// 分机号
                String birthday = personInfo.getUser().getBirthday();// 生日

                // 部门信息
                String deptName = "";
                // Without a CorpFrameWork, deptCode keeps its previous value and deptName stays
                // empty, which leaves the department views untouched below.
                CorpFrameWork corpFrameWork = personInfo.getUser().getCorpFrameWork();
                if (corpFrameWork != null) {
                    deptCode = corpFrameWork.getDeptCode();
                    deptName = corpFrameWork.getDeptName();
                }
                String position = personInfo.getUser().getPosition();// 职位信息
                String email = personInfo.getUser().getEmail();// 邮箱

                // The card branch fills card-only views. Each one is written only when the server
                // value is non-empty, so an empty field keeps whatever text or hint the view
                // already had.
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    String cardUrl = personInfo.getUser().cardUrl;
                    if (!TextUtils.isEmpty(cardUrl)) {
                        Glide.with(this).load(cardUrl).into(ivCardPerson);
                    }
                    // 姓名
                    if (!TextUtils.isEmpty(userName)) {
                        tvNameCard.setText(userName);
                    }

                    // 设置电话
                    if (!TextUtils.isEmpty(mobilePhone)) {
                        tvPersonalMsgPhone.setText(mobilePhone);
                    }
                    if (!TextUtils.isEmpty(mobilePhone2)) {
                        tvPersonalMsgPhone2.setText(mobilePhone2);
                    }
                    if (!TextUtils.isEmpty(mobilePhone3)) {
                        tvPersonalMsgPhone3.setText(mobilePhone3);
                    }
                    // 在线号码

                    if (!TextUtils.isEmpty(personInfo.getUser().getBindingPhone())) {
                        tvPersonalMsgOnlineNumber.setText(personInfo.getUser().getBindingPhone());
                    }
                    // 分机号
                    if (!TextUtils.isEmpty(extNo)) {
                        tvPersonalMsgExtensionNumber.setText(extNo);
                    }
                    // 企业总机号码
                    if ((personInfo.getUser().getCorpglInfo() != null) && !TextUtils.isEmpty(personInfo.getUser().getCorpglInfo().getPbxPhone())) {
                        tvPersonalMsgPhoneNumber.setText(personInfo.getUser().getCorpglInfo().getPbxPhone());
                    }
                    // 设置性别
                    if (personInfo.getUser().getSex() == 1) {//男
                        tvPersonalMsgSex.setText(getString(R.string.man));
                    } else if (personInfo.getUser().getSex() == 0) {//女
                        tvPersonalMsgSex.setText(getString(R.string.woman));
                    } else {
                        tvPersonalMsgSex.setText(getString(R.string.unknown));
                    }
                    // 生日
                    if (!TextUtils.isEmpty(birthday)) {
                        tvPersonalMsgBirthday.setText(birthday);
                    }
                    // 微信
                    if (!TextUtils.isEmpty(personInfo.getUser().weixin)) {
                        tvPersonalMsgWeixin.setText(personInfo.getUser().weixin);
                    }
                    // 邮箱
                    if (!TextUtils.isEmpty(email)) {
                        tvPersonalMsgMailbox.setText(email);
                    }
                    // 传真
                    if (!TextUtils.isEmpty(personInfo.getUser().getFax())) {
                        tvPersonalMsgFax.setText(personInfo.getUser().getFax());
                    }
                    // 网址
                    if (!TextUtils.isEmpty(personInfo.getUser().getWebSite())) {
                        tvPersonalMsgWeb.setText(personInfo.getUser().getWebSite());
                    }
                    // 邮编
                    if (!TextUtils.isEmpty(personInfo.getUser().getPostCode())) {
                        tvPersonalMsgZipCope.setText(personInfo.getUser().getPostCode());
                    }
                    // 地址
                    if (!TextUtils.isEmpty(personInfo.getUser().addr)) {
                        tvPersonalMsgAddress.setText(personInfo.getUser().addr);
                    }
                    // 部门
                    if (!TextUtils.isEmpty(deptName)) {
                        tvDepartmentCard.setText(deptName);
                    }
                    // 职位
                    if (!TextUtils.isEmpty(position)) {
                        tvPositionCard.setText(position);
                    }


                } else {
                    // In the unit layout the extension is written even when null or empty, unlike
                    // the card fields above.
                    tvExtension.setText(personInfo.getUser().getExtNo());
                    if (!TextUtils.isEmpty(personInfo.getUser().getUserPic())) {
                        // The new picture path is stored in the cached login user so loadAvatar
                        // uses it the next time this screen opens; the image URL is
                        // ApiUrls.baseApiUrl followed by "static/" and that path.
                        loginUser.getCorphbInfo().setUserPic(personInfo.getUser().getUserPic());
                        Glide.with(this)
                                .load(ApiUrls.baseApiUrl + "static/" + personInfo.getUser().getUserPic())
                                .apply(requestOptions)
                                .into(ivAvatar);
                    }
                    if (personInfo.getUser().getSex() == 1) {//男
                        tvSex.setText(getString(R.string.man));
                    } else if (personInfo.getUser().getSex() == 0) {//女
                        tvSex.setText(getString(R.string.woman));
                    } else {
                        tvSex.setText(getString(R.string.unknown));
                    }

                }

                // Name, birthday, department, position and email are filled in both layouts,
                // because the unit views exist even when the card layout is showing.
                if (!TextUtils.isEmpty(userName)) {
                    tvName.setText(userName);
                }

                // 生日
                if (!TextUtils.isEmpty(birthday)) {
                    tvBirthday.setText(birthday);
                }
                // 部门
                if (!TextUtils.isEmpty(deptName)) {
                    tvDepartment.setText(deptName);
                }
                // 职位
                if (!TextUtils.isEmpty(position)) {
                    // The position row is shown only when the server sends a position; an empty
                    // position hides the whole row rather than leaving a blank line.
                    tvPosition.setText(position);
                    rlPosition.setVisibility(View.VISIBLE);
                } else {
                    rlPosition.setVisibility(View.GONE);
                }
                // 邮箱
                tvEmail.setText(email);

                // Only a card with status 1 gets share data: its JSON for the mini-program path
                // and, when shareImage is set, a bitmap for the share thumbnail.
                if (personInfo.getUser().getCardStatus() == 1) {
                    cardJson = new Gson().toJson(personInfo.getUser());
                    String shareImage = personInfo.getUser().shareImage;
                    if (!TextUtils.isEmpty(shareImage)) {
                        // FutureTarget.get blocks until Glide finishes loading, so the download
                        // runs on its own thread rather than the main thread; the result is only
                        // stored, and no view is touched from here.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //访问地址
                                    FutureTarget<Bitmap> futureTarget = Glide.with(PersonalMsgActivity.this)
                                            .asBitmap()//强制Glide返回一个Bitmap对象
                                            .load(shareImage)//地址
                                            .submit();
                                    //获取图片
                                    Bitmap loaded = futureTarget.get();
                                    shareThumbnail = loaded.copy(Bitmap.Config.ARGB_8888, false);
                                    // The request is cleared once a copy of the Bitmap has been
                                    // assigned to shareThumbnail.
                                    Glide.with(PersonalMsgActivity.this).clear(futureTarget);
                                } catch (InterruptedException e) {
                                    // Failures are only printed; shareThumbnail stays null and
                                    // shareMiniProgram falls back to the bundled icon.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            }


        } else if (personInfo.getRespCode().equals("006")) {
            // Code "006" on the profile fetch is handled by forceLogout, the same as on logout and
            // avatar upload.
            forceLogout();

        } else {
            // Any other code keeps whatever the views already show and reports the server's
            // description.
            ToastUtil.showMessage(PersonalMsgActivity.this, personInfo.getRespDesc());
        }

    }

    public void initMsgType() {
        // Read before the logout button is configured, because the "cardBox" value decides whether
        // the button appears at all.
        fromSource = getIntent().getStringExtra("from");
        // 从卡片包查看个人信息不需要退出按钮
        if (fromSource != null && fromSource.equals("cardBox")) {
            vLine.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            tvLogout.setOnClickListener(this);

            // The button's height is only known after layout, so it is read in a global layout
            // listener that removes itself on the first call. Both scrolling containers then get
            // that height as their bottom margin, for example a 48px button gives both a 48px
            // margin, so their last rows stay clear of the button.
            tvLogout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 注销此监听器
                            tvLogout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // 获取退出按钮的高度
                            int height = tvLogout.getHeight();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svPersonalMsgInfo.getLayoutParams();
                            layoutParams.bottomMargin = height;

                            svPersonalMsgInfo.setLayoutParams(layoutParams);

                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) llPersonalMsgNocard.getLayoutParams();
                            layoutParams2.bottomMargin = height;
                            llPersonalMsgNocard.setLayoutParams(layoutParams2);

                        }
                    });
        }
        // The card layout shows both the card header and the info scroll view and hides the unit
        // view; the unit layout does the reverse, and the title string changes to match.
        if (getIntent().getStringExtra("msgType").equals("Card")) {
            rlPersonMsgCard.setVisibility(View.VISIBLE);
            svPersonalMsgInfo.setVisibility(View.VISIBLE);
            llPersonalMsgNocard.setVisibility(View.GONE);
            title.setText(getString(R.string.card_detail));
        } else {
            llPersonalMsgNocard.setVisibility(View.VISIBLE);
            rlPersonMsgCard.setVisibility(View.GONE);
            svPersonalMsgInfo.setVisibility(View.GONE);
            title.setText(getString(R.string.unit_detail));
        }
        // The fetch is started only after the layout has been chosen, so getPersonInfo writes into
        // views that already have their final visibility.
        fetchPersonInfo();
        // The sex dialog shell is created here, after the fetch request has been issued.
        actionSheetDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    }

    /**
     * 退出登录接口返回的数据
     *
     * @param logout
     */
    @Override
    public void logout(BaseBean logout) {
        // On success the global login, re-login flag, binding phone and saved login are cleared before
        // anything else, so a later start sees the user as logged out even if the SDK teardown
        // below does not finish.
        if (logout.getRespCode().equals("000")) {
            // 清除登录信息
            Global.getGlobal().loginOut();
            CloudPrefs.setReLogin(this, true);
            CloudPrefs.setBindingPhone(this, "");
            CloudPrefs.saveLoginInfo(this, "", "", "");

            // 退出时关闭后台service
            Intent intent = new Intent(this, CallListenerService.class);
            // The call listener service is stopped explicitly because it would otherwise keep
            // running after the session ends.
            stopService(intent);

            // With both phone-state and audio permissions granted, the SDK is torn down and the
            // screen waits: onEventMainThread receives LogoutCompleteEvent, hides the loading view
            // and finishes. Without them it finishes at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                // 显示加载框，等待SDK退出
                showLoading();
                // The order matches the teardown in request codes 15 and 19: the SIP offline flag
                // is set to false, the exit flag to true, and delete is called with the current
                // logged-in state.
                SDKManager.getInstance().setSipOffline(false);
                SDKManager.getInstance().setExit(true);
                SDKManager.getInstance().delete(SDKManager.getInstance().isUserLoggedIn());// 退出登录
            } else {
                finishWithResult();
            }

        } else if ("006".equals(logout.getRespCode())) {
            // On "006" the global login is cleared here before forceLogout, unlike the profile
            // fetch path, which calls forceLogout alone.
            Global.getGlobal().loginOut();
            forceLogout();
        } else {
            ToastUtil.showMessage(PersonalMsgActivity.this, "退出失败");
        }
    }

    /**
     * Required by IPersonInfoView; this screen gets no data from it.
     */
    @Override
    public void getMessagePersonInfo(PersonInfo msgPersonInfo) {
    }

    /**
     * Required by IPersonInfoView; random passwords play no part on this screen.
     */
    @Override
    public void getRandomPwd(RandomPassword password) {
    }

    /**
     * 完成退出
     */
    public void finishWithResult() {
        // RESULT_OK tells the caller that logout finished, which separates it from the back row,
        // which calls finish() without setting a result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Builds a CorphbInfo from what the views show right now, not from server data, and every
     * editor launched from onClick or onViewClicked receives it as the "data" extra. The card
     * layout reads every card text view; the unit layout takes phones from phoneNumbers and sends
     * empty strings for the fields it has no views for.
     */
    public CorphbInfo buildCardInfo() {
        CorphbInfo corpInfo = new CorphbInfo();
        if (getIntent().getStringExtra("msgType").equals("Card")) {
            corpInfo.setUserName(tvNameCard.getText().toString());
            corpInfo.setPosition(tvPositionCard.getText().toString());

            String phone = tvPersonalMsgPhone.getText().toString();
            String phone2 = tvPersonalMsgPhone2.getText().toString();
            String phone3 = tvPersonalMsgPhone3.getText().toString();
            corpInfo.setMobilePhone(phone);
            corpInfo.setMobilePhone2(phone2);
            corpInfo.setMobilePhone3(phone3);
            // 性别
            if (tvPersonalMsgSex.getText().equals(getString(R.string.man))) {
                corpInfo.setSex(1);
            } else {
                corpInfo.setSex(0);
            }

            corpInfo.setBirthday(tvPersonalMsgBirthday.getText().toString());
            corpInfo.setFax(tvPersonalMsgFax.getText().toString());
            corpInfo.setEmail(tvPersonalMsgMailbox.getText().toString());
            corpInfo.setPostCode(tvPersonalMsgZipCope.getText().toString());
            corpInfo.setWebSite(tvPersonalMsgWeb.getText().toString());
            corpInfo.setAddress(tvPersonalMsgAddress.getText().toString());
            corpInfo.setDeptName(tvDepartmentCard.getText().toString());
        } else {
            corpInfo.setUserName(tvName.getText().toString());
            corpInfo.setPosition(tvPosition.getText().toString());
            // The phone slots depend on the list size. With one number, mobilePhone is set and
            // mobilePhone2 becomes "", while mobilePhone3 is left unset. With two, mobilePhone3
            // becomes "". With none, mobilePhone stays unset and mobilePhone2 becomes "".
            if (phoneNumbers.size() >= 1) {
                String phone = phoneNumbers.get(0);
                corpInfo.setMobilePhone(phone);
            }
            if (phoneNumbers.size() > 1) {
                String phone2 = phoneNumbers.get(1);
                corpInfo.setMobilePhone2(phone2);
                if (phoneNumbers.size() > 2) {
                    String phone3 = phoneNumbers.get(2);
                    corpInfo.setMobilePhone3(phone3);
                } else {
                    corpInfo.setMobilePhone3("");
                }

            } else {
                corpInfo.setMobilePhone2("");

            }

            // 性别
            if (tvSex.getText().equals(getString(R.string.man))) {
                corpInfo.setSex(1);
            } else {
                corpInfo.setSex(0);
            }

            // The unit layout shows no fax, email, zip, web or address, so these are sent empty,
            // even though tvEmail holds a value.
            corpInfo.setFax("");
            corpInfo.setEmail("");
            corpInfo.setPostCode("");
            corpInfo.setWebSite("");
            corpInfo.setAddress("");
            corpInfo.setBirthday(tvBirthday.getText().toString());
            corpInfo.setDeptName(tvDepartment.getText().toString());

        }
        return corpInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenters must exist before initMsgType calls fetchPersonInfo, and
        // corphbInfo must be set before initViews reads deptCode and the name from it.
        super.onCreate(savedInstanceState);
        personInfoPresenter = new PersonInfoPresenter(this);
        logoutPresenter = new LogoutPresenter(this);
        editPresenter = new EditMemberPresenter(this);
        corphbInfo = loginUser.getCorphbInfo();
        initViews();
        // 显示头像
        loadAvatar();
        // 初始化界面
        initMsgType();
        // 请求检查相机权限
        requestCameraPermission();
        // Paired with the matching call in onDestroy, which runs before super.onDestroy;
        // onEventMainThread below depends on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Only the profile and logout presenters are cleared here; editPresenter keeps its
        // reference.
        personInfoPresenter = null;
        logoutPresenter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(LogoutCompleteEvent result) {
        // LogoutCompleteEvent arrives after the SDK teardown started in logout or in request codes
        // 15 and 19; it hides the loading view those paths opened and finishes with RESULT_OK.
        dismissLoading();
        finishWithResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are left entirely to BasicActivity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initViews() {
        // 圆角矩形
        ivAvatarCard.setCornerRadius(8);
        ivAvatar.setCornerRadius(8);
        ivCardPerson.setCornerRadius(20);
        // The inherited loading dialog cannot be dismissed by an outside tap, so the user cannot
        // leave while the SDK is being torn down.
        loadingDialog.setCanceledOnTouchOutside(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        phoneList.setLayoutManager(linearLayoutManager);
        // The WeChat API object is created without signature checking, since the last argument is
        // false.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        initBirthdayPicker();

        // userType 为 0 时可编辑，显示编辑箭头
        userType = getIntent().getIntExtra("userType", 0);
        if (userType == 0) {
            tvNameCard.setHint(getString(R.string.please_input));
            tvDepartmentCard.setHint(getString(R.string.choose_1));
            tvPositionCard.setHint(getString(R.string.please_input));
            tvPersonalMsgFax.setHint(getString(R.string.please_input));
            tvPersonalMsgWeb.setHint(getString(R.string.please_input));
            tvPersonalMsgZipCope.setHint(getString(R.string.please_input));
            tvPersonalMsgAddress.setHint(getString(R.string.please_input));
            ivNameArr.setVisibility(View.VISIBLE);
            ivArrDepar.setVisibility(View.VISIBLE);
            ivFaxArr.setVisibility(View.VISIBLE);
            ivWebArr.setVisibility(View.VISIBLE);
            ivPostArr.setVisibility(View.VISIBLE);
            ivPosiArr.setVisibility(View.VISIBLE);
            ivAddArr.setVisibility(View.VISIBLE);

            tvName.setHint(getString(R.string.please_input));
            tvPosition.setHint(getString(R.string.please_input));
            tvDepartment.setHint(getString(R.string.choose_1));
            ivArrNum2.setVisibility(View.VISIBLE);
            ivArrNum10.setVisibility(View.VISIBLE);
            ivArrNum9.setVisibility(View.VISIBLE);

        } else {
            ivNameArr.setVisibility(View.GONE);
            ivArrDepar.setVisibility(View.GONE);
            ivPostArr.setVisibility(View.GONE);
            ivFaxArr.setVisibility(View.GONE);
            ivWebArr.setVisibility(View.GONE);
            ivAddArr.setVisibility(View.GONE);
            ivPosiArr.setVisibility(View.GONE);
            ivArrNum2.setVisibility(View.GONE);
            ivArrNum10.setVisibility(View.GONE);
            ivArrNum9.setVisibility(View.GONE);

        }
        // The cached values fill the screen at once; getPersonInfo overwrites them when the fetch
        // succeeds.
        deptCode = corphbInfo.getDeptCode();
        tvNameCard.setText(corphbInfo.getUserName());
        tvBindingPhone.setText(corphbInfo.getBindingPhone());
    }

    @Override
    public void setUserSelfAvatar(BaseBean bizRes) {
        // Every outcome ends by dismissing the static progressDialog opened in handleCropResult;
        // success and failure both show the server's description; on success the Me tab reloads.
        if ("006".equals(bizRes.getRespCode())) {
            forceLogout();
        } else if ("000".equals(bizRes.getRespCode())) {
            ToastUtil.showMessage(PersonalMsgActivity.this, bizRes.getRespDesc());
            EventBus.getDefault().post(new PersonInfoRefreshEvent());
        } else {
            ToastUtil.showMessage(PersonalMsgActivity.this, bizRes.getRespDesc());
        }
        progressDialog.dismiss();
    }


    private void requestCameraPermission() {
        // 申请拍照权限和文件读取权限
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new
                OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showMessage(PersonalMsgActivity.this, getString(R.string
                                    .permission_denied_never_show));
                        } else {
                            ToastUtil.showMessage(PersonalMsgActivity.this, getString(R.string
                                    .permission_denied));
                        }
                    }

                });
    }

    /**
     * 改变屏幕的透明度
     */
    private void setWindowAlpha(float alpha, Activity context) {
        // The alpha applies to the whole activity window: showAvatarPopup sets 0.5 before showing
        // the popup, and the popup's dismiss listener restores 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Set by startCrop only on the brand branch as the crop's output location; handleCropResult
     * decodes the cropped image from it on that same branch.
     */
    Uri cameraUri;

    private void handleCropResult(Intent data) {
        Bitmap photo = null;
        // The brand check must match the one in startCrop. On that brand the crop wrote its output
        // to cameraUri; elsewhere the crop returned a bitmap in the "data" extra, which
        // BitmapUtil.scaleBitmap processes with a factor of 4.
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {
            if (cameraUri != null) {
                try (InputStream in = getContentResolver().openInputStream(cameraUri)) {
                    photo = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Bundle extras = data.getExtras();
            photo = extras != null ? BitmapUtil.scaleBitmap((Bitmap) extras
                    .getParcelable("data"), 4f) : photo;
        }
        // The same bytes feed the preview, sampled to an 80dp square in whichever avatar view the
        // layout uses, and the upload, which is Base64 with NO_WRAP so the string has no line
        // breaks.
        byte[] bytes = BitmapUtil.toPngBytes(photo);
        if (getIntent().getStringExtra("msgType").equals("Card")) {
            ivAvatarCard.setImageBitmap(BitmapUtil.decodeSampledBitmap(bytes,
                    CommonUtils2.dp2px(this, 80), CommonUtils2.dp2px(this, 80)));
        } else {
            ivAvatar.setImageBitmap(BitmapUtil.decodeSampledBitmap(bytes,
                    CommonUtils2.dp2px(this, 80), CommonUtils2.dp2px(this, 80)));
        }
        // Shown before the upload starts; setUserSelfAvatar or error() dismisses it when the
        // presenter answers.
        progressDialog = ProgressDialog.show(this,
                null, getString(R.string.uploading));
        uploadAvatar(new String(Base64.encode(bytes, Base64.NO_WRAP)));
    }

    private void shareMiniProgram() {
        // Nothing happens until getPersonInfo has stored a card JSON, which needs a fetched user
        // with cardStatus 1.
        if (!TextUtils.isEmpty(cardJson)) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "/pages/welcome/index"; // 低版本兼容
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";// 小程序原始id
            miniProgramObj.withShareTicket = true;
            try {
                // The whole card JSON rides in the info query parameter, URL-encoded as UTF-8, so
                // {"a":1} is sent as %7B%22a%22%3A1%7D; if encoding throws, path stays unset.
                miniProgramObj.path = "/pages/welcome/index?from=share&info=" + URLEncoder.encode(cardJson, "utf-8");//小程序页面路径
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "\u793a\u4f8b\u5e94\u7528";                    // 小程序消息title
            msg.description = "\u540d\u7247\u5206\u4eab";               // 小程序消息desc
            // The downloaded share image is preferred; while it is still loading or has failed,
            // the bundled icon is encoded instead, both through WXEntryActivity.bitmapToPngBytes.
            if (shareThumbnail != null) {
                msg.thumbData = WXEntryActivity.bitmapToPngBytes(shareThumbnail, false);                  // 小程序消息封面图片，小于128k
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_hunan);
                msg.thumbData = WXEntryActivity.bitmapToPngBytes(bmp, false);  // 设置缩略图
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "miniProgram" followed by the current milliseconds, so a
            // clock reading of 12345 gives "miniProgram12345" and each request gets its own tag.
            req.transaction = appendTimestamp("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  //目前支持会话
            wxApi.sendReq(req);
        }


    }

    private String appendTimestamp(String modeLine) {
        // A null prefix yields just the digits of System.currentTimeMillis().
        return modeLine == null ? String.valueOf(System.currentTimeMillis()) : modeLine + System.currentTimeMillis();
    }

    /**
     * 显示头像选择
     */
    private void showAvatarPopup() {
        // The popup and its listeners are built only once; later calls only dim the window and
        // show it again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            View view = getLayoutInflater()
                    .inflate(R.layout.dialog_three_choice, null);
            TextView take_photo = (TextView) view.findViewById(R.id.tv_first_choose);
            TextView open_photo = (TextView) view.findViewById(R.id.tv_second_choice);
            TextView cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
            take_photo.setText(getString(R.string.take_picture_to_upload));
            open_photo.setText(getString(R.string.local_photo_album));
            // Taking a photo first asks for camera permission and hands the answer to a
            // CameraPermissionCallback bound to this activity.
            take_photo.setOnClickListener(v -> {
                CameraPermissionCallback callback = new CameraPermissionCallback(this);
                requestPermissions(new String[]{Manifest.permission.CAMERA}, callback);
            });
            // Choosing from the album first asks for storage read permission and hands the answer
            // to a GalleryPermissionCallback.
            open_photo.setOnClickListener(v -> {
                GalleryPermissionCallback callback = new GalleryPermissionCallback(this);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            //新建一个PopupWindow对象，注意一定要到setFocusable(true),否则点击BACK遮挡层会先消失
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置PopupWindow弹出和关闭的动画
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            //设置PopupWindow是否可获得焦点，获得焦点的PopupWindow才能响应键盘和按钮事件
            popupWindow.setFocusable(true);
            //设置pop窗口消失监听事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup in any way restores full window brightness, undoing the
                    // 0.5 alpha set just before it is shown.
                    setWindowAlpha(1f, PersonalMsgActivity.this);
                }
            });
        }
        //设置PopupWindow透明度
        setWindowAlpha(0.5f, PersonalMsgActivity.this);
        // The popup is anchored to the root layout at its bottom-left with no offset, so together
        // with the full-width size it spans the bottom of the screen.
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.LEFT, 0, 0);


    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 调用相机返回
        if (data == null && requestCode != 1) {
            return;
        }
        // A result code of 0 is RESULT_CANCELED, so cancelled editors, pickers and crops change
        // nothing.
        if (resultCode == 0)
            return;
        // Codes 0 and 14 crop the picked URI, 1 crops the camera file, 2 handles the crop result,
        // 3 to 12, 18, 20 and 22 copy a single "data" string into a view, 15 and 19 replace the
        // phone list, and 16 and 17 take a department.
        switch (requestCode) {
            case 0:
                startCrop(data.getData());
                break;
            case 1:
                // The camera result is read from avatarImage.jpg at the root of external storage.
                startCrop(FileProvider.getUriForFile(this, getPackageName() + ".publicFileProvider", new File(Environment
                        .getExternalStorageDirectory() + "/avatarImage.jpg")));
                break;
            case 2:
                handleCropResult(data);
                break;
            case 3:
                // 邮箱
                String emailStr = data.getStringExtra("data");
                tvPersonalMsgMailbox.setText(emailStr);
                break;
            case 4:
                // 传真
                String faxStr = data.getStringExtra("data");
                tvPersonalMsgFax.setText(faxStr);
                break;
            case 5:
                // web
                String webStr = data.getStringExtra("data");
                tvPersonalMsgWeb.setText(webStr);
                break;
            case 6:
                // 邮编
                String copeStr = data.getStringExtra("data");
                tvPersonalMsgZipCope.setText(copeStr);
                break;
            case 7:
                // 地址
                String addressStr = data.getStringExtra("data");
                tvPersonalMsgAddress.setText(addressStr);
                break;
            case 8:
                // 职位
                String positionStr = data.getStringExtra("data");
                tvPosition.setText(positionStr);
                break;
            case 9:
                // 职位
                String position_cardStr = data.getStringExtra("data");
                tvPositionCard.setText(position_cardStr);
                break;
            case 10:
                // 手机号码
                String phoneStr = data.getStringExtra("data");
                tvPersonalMsgPhone.setText(phoneStr);
                break;
            case 11:
                // 手机号码
                String phoneStr2 = data.getStringExtra("data");
                tvPersonalMsgPhone2.setText(phoneStr2);
                break;
            case 12:
                // 手机号码
                String phoneStr3 = data.getStringExtra("data");
                tvPersonalMsgPhone3.setText(phoneStr3);
                break;
            case 14:
                startCrop(data.getData());
                break;
            case 15:
                // 更换绑定手机时 或卡片修改手机号码
                if (data.hasExtra("logout")) {
                    showLoading();
                    // 退出登录，与退出登录处重复，处理方式
                    SDKManager.getInstance().setSipOffline(false);
                    SDKManager.getInstance().setExit(true);
                    SDKManager.getInstance().delete(SDKManager.getInstance().isUserLoggedIn());//用户注销,重新登录
                } else {
                    // The returned list replaces phoneNumbers and is pushed into the existing
                    // adapter. It needs phoneAdapter from an earlier successful fetch.
                    phoneNumbers = data.getStringArrayListExtra("data");
                    if (phoneAdapter != null) {
                        phoneAdapter.setPhones((ArrayList<String>) phoneNumbers);
                        phoneAdapter.notifyDataSetChanged();
                    }
                    if (phoneNumbers.size() >= 1) {
                        tvPersonalMsgPhone.setText(phoneNumbers.get(0));
                        // The cached numbers are written only for sizes 1, 2 and 3. For example,
                        // size 2 sets the second card phone, clears the third and caches [0], [1]
                        // and "". An empty list changes no view or cache.
                        LoginUser loginUser = Global.getGlobal().getLoginUser();
                        if (phoneNumbers.size() == 1) {
                            loginUser.getCorphbInfo().setMobilePhone(phoneNumbers.get(0));
                            loginUser.getCorphbInfo().setMobilePhone2("");
                            loginUser.getCorphbInfo().setMobilePhone3("");
                            tvPersonalMsgPhone2.setText("");
                            tvPersonalMsgPhone3.setText("");
                        }
                        if (phoneNumbers.size() >= 2) {
                            tvPersonalMsgPhone2.setText(phoneNumbers.get(1));
                            if (phoneNumbers.size() == 2) {
                                tvPersonalMsgPhone3.setText("");
                                loginUser.getCorphbInfo().setMobilePhone(phoneNumbers.get(0));
                                loginUser.getCorphbInfo().setMobilePhone2(phoneNumbers.get(1));
                                loginUser.getCorphbInfo().setMobilePhone3("");
                            }
                            if (phoneNumbers.size() == 3) {
                                tvPersonalMsgPhone3.setText(phoneNumbers.get(2));
                                loginUser.getCorphbInfo().setMobilePhone(phoneNumbers.get(0));
                                loginUser.getCorphbInfo().setMobilePhone2(phoneNumbers.get(1));
                                loginUser.getCorphbInfo().setMobilePhone3(phoneNumbers.get(2));
                            }

                        }
                    }
                }
                break;
            case 16:
                // 部门
                CorpFrameWork corpFrameWork = (CorpFrameWork) data.getSerializableExtra("data");
                tvDepartment.setText(corpFrameWork.getDeptName());
                deptCode = corpFrameWork.getDeptCode();
                break;
            case 17:
                // 部门
                CorpFrameWork corpFrameWork2 = (CorpFrameWork) data.getSerializableExtra("data");
                tvDepartmentCard.setText(corpFrameWork2.getDeptName());
                deptCode = corpFrameWork2.getDeptCode();
                break;
            case 18:
                // 名字
                String nameCardStr = data.getStringExtra("data");
                tvNameCard.setText(nameCardStr);
                break;
            case 19:
                // 更换绑定手机时 或卡片修改手机号码
                if (data.hasExtra("logout")) {
                    showLoading();
                    // 退出登录，与退出登录处重复，处理方式
                    SDKManager.getInstance().setSipOffline(false);
                    SDKManager.getInstance().setExit(true);
                    SDKManager.getInstance().delete(SDKManager.getInstance().isUserLoggedIn());//用户注销,重新登录
                } else {
                    phoneNumbers = data.getStringArrayListExtra("data");
                    String[] split = phoneNumbers.toArray(new String[phoneNumbers.size()]);
                    if (split.length >= 1) {
                        tvPersonalMsgPhone.setText(split[0]);
                        LoginUser loginUser = Global.getGlobal().getLoginUser();
                        if (split.length == 1) {
                            loginUser.getCorphbInfo().setMobilePhone(split[0]);
                            loginUser.getCorphbInfo().setMobilePhone2("");
                            loginUser.getCorphbInfo().setMobilePhone3("");
                            tvPersonalMsgPhone2.setText("");
                            tvPersonalMsgPhone3.setText("");
                        }
                        if (split.length >= 2) {
                            tvPersonalMsgPhone2.setText(split[1]);
                            if (split.length == 2) {
                                tvPersonalMsgPhone3.setText("");
                                loginUser.getCorphbInfo().setMobilePhone(split[0]);
                                loginUser.getCorphbInfo().setMobilePhone2(split[1]);
                                loginUser.getCorphbInfo().setMobilePhone3("");
                            }
                            if (split.length == 3) {
                                tvPersonalMsgPhone3.setText(split[2]);
                                loginUser.getCorphbInfo().setMobilePhone(split[0]);
                                loginUser.getCorphbInfo().setMobilePhone2(split[1]);
                                loginUser.getCorphbInfo().setMobilePhone3(split[2]);
                            }

                        }

                    }
                }
                break;
            case 20:
                // 名字
                String nameStr = data.getStringExtra("data");
                tvName.setText(nameStr);
                break;
            case 22:
                // 邮箱
                String emailStr2 = data.getStringExtra("data");
                tvEmail.setText(emailStr2);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadAvatar(String image) {
        // The flag lets error() know a progress dialog is open; the presenter gets the fixed first
        // argument "1" and the Base64 image string.
        uploadingAvatar = true;
        personInfoPresenter.loadUserAvatar("1", image);
    }

    /**
     * 选择性别
     */
    public void showSexDialog() {
        // A fresh view is inflated on every call and set as the content of the shared
        // actionSheetDialog, so listeners from earlier opens do not carry over.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_three_choice, null);
        TextView man_sex = (TextView) view.findViewById(R.id.tv_first_choose);
        TextView woman_sex = (TextView) view.findViewById(R.id.tv_second_choice);
        TextView cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        man_sex.setText(getString(R.string.man));
        woman_sex.setText(getString(R.string.woman));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetDialog.dismiss();
            }
        });
        man_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "";
                String phone2 = "";
                String phone3 = "";
                // Missing phone slots stay "", so a user with one number submits that number and
                // two empty strings.
                if (phoneNumbers.size() >= 1) {
                    phone = phoneNumbers.get(0);
                    if (phoneNumbers.size() >= 2) {
                        phone2 = phoneNumbers.get(1);
                    }
                    if (phoneNumbers.size() >= 3) {
                        phone3 = phoneNumbers.get(2);
                    }
                }
                // Only the display text is kept for later; the shown sex changes in editMember
                // after the server accepts code 1, not here.
                pendingSex = getString(R.string.man);
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    submitPersonInfo(tvNameCard.getText().toString().trim(), deptCode, tvPositionCard.getText().toString().trim(),
                            phone, phone2, phone3, 1,
                            tvPersonalMsgBirthday.getText().toString(),
                            tvPersonalMsgFax.getText().toString().trim(),
                            tvPersonalMsgMailbox.getText().toString().trim(),
                            tvPersonalMsgZipCope.getText().toString().trim(),
                            tvPersonalMsgWeb.getText().toString().trim(),
                            tvPersonalMsgAddress.getText().toString());

                } else {
                    submitPersonInfo(tvName.getText().toString().trim(), deptCode, tvPosition.getText().toString().trim(),
                            phone, phone2, phone3,
                            1, tvBirthday.getText().toString(),
                            "",
                            "",
                            "",
                            "",
                            "");
                }

                // The dialog closes at once without waiting for the request; a failure only shows
                // a toast and leaves the old sex on screen.
                actionSheetDialog.dismiss();
            }
        });
        woman_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "";
                String phone2 = "";
                String phone3 = "";
                if (phoneNumbers.size() >= 1) {
                    phone = phoneNumbers.get(0);
                    if (phoneNumbers.size() >= 2) {
                        phone2 = phoneNumbers.get(1);
                    }
                    if (phoneNumbers.size() >= 3) {
                        phone3 = phoneNumbers.get(2);
                    }
                }
                // Same flow as the man option, but code 0 is sent and the woman string is held
                // until editMember confirms.
                pendingSex = getString(R.string.woman);
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    submitPersonInfo(tvNameCard.getText().toString().trim(), deptCode, tvPositionCard.getText().toString().trim(),
                            phone, phone2, phone3, 0,
                            tvPersonalMsgBirthday.getText().toString(),
                            tvPersonalMsgFax.getText().toString().trim(),
                            tvPersonalMsgMailbox.getText().toString().trim(),
                            tvPersonalMsgZipCope.getText().toString().trim(),
                            tvPersonalMsgWeb.getText().toString().trim(),
                            tvPersonalMsgAddress.getText().toString());
                } else {
                    submitPersonInfo(tvName.getText().toString().trim(), deptCode, tvPosition.getText().toString().trim(), phone, phone2, phone3, 0,
                            tvBirthday.getText().toString(),
                            "",
                            "",
                            "",
                            "",
                            "");
                }
                actionSheetDialog.dismiss();
            }
        });


        actionSheetDialog.setContentView(view);
        Window dialogWindow = actionSheetDialog.getWindow();
        // The sheet sits at the bottom of the screen, full width and as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        actionSheetDialog.show();
    }

    // 提交修改后的联系人信息
    private void submitPersonInfo(String userName, String deptCode, String position, String mobilePhone, String secondPhone, String thirdPhone,
                                  int sex, String birthday, String fax, String email, String postCode, String webSite, String address) {
        // Only the logged-in user's id, userName, the sex turned into a string (1 gives "1") and
        // birthday reach editMember; every other position in that call is null, so the department,
        // phones and contact arguments given here are not sent.
        editPresenter.editMember(loginUser.getCorphbInfo().getUserId(), userName, null, null, null, null, null,
                null, String.valueOf(sex), birthday, null, null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Each editor is started with a request code that onActivityResult matches: email 3, fax
        // 4, web 5, zip 6, address 7, position 8, card position 9, name 20, phone rows 19, mobile
        // row 15.
        switch (v.getId()) {
            case R.id.ll_personal_msg_back:
                finish();
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_personal_msg_sex:
                showSexDialog();
                break;
            case R.id.rl_photo:
                showAvatarPopup();
                break;
            case R.id.rl_portrait:
                showAvatarPopup();
                break;
            case R.id.rl_personal_msg_mailbox:
                // Editors get the current profile as "data", a "type" key naming the field and the
                // current text as "content"; the email row is not limited by userType.
                Intent intent22 = new Intent(this, CardDetalEditInfoActivity.class);
                intent22.putExtra("data", buildCardInfo());
                intent22.putExtra("type", "email");
                intent22.putExtra("content", tvPersonalMsgMailbox.getText().toString());
                startActivityForResult(intent22, 3);
                break;
            case R.id.rl_personal_msg_fax:
                if (userType == 0) {
                    Intent intent_fax = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_fax.putExtra("data", buildCardInfo());
                    intent_fax.putExtra("type", "fax");
                    intent_fax.putExtra("content", tvPersonalMsgFax.getText().toString());
                    startActivityForResult(intent_fax, 4);
                }
                break;
            case R.id.rl_personal_msg_web:
                if (userType == 0) {
                    Intent intent_web = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_web.putExtra("data", buildCardInfo());
                    intent_web.putExtra("type", "web");
                    intent_web.putExtra("content", tvPersonalMsgWeb.getText().toString());
                    startActivityForResult(intent_web, 5);
                }
                break;
            case R.id.rl_personal_msg_zip_cope:
                if (userType == 0) {
                    Intent intent_zip = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_zip.putExtra("data", buildCardInfo());
                    intent_zip.putExtra("type", "cope");
                    intent_zip.putExtra("content", tvPersonalMsgZipCope.getText().toString());
                    startActivityForResult(intent_zip, 6);
                }
                break;
            case R.id.rl_personal_msg_address:
                if (userType == 0) {
                    Intent intent_address = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_address.putExtra("data", buildCardInfo());
                    intent_address.putExtra("type", "address");
                    intent_address.putExtra("content", tvPersonalMsgAddress.getText().toString());
                    startActivityForResult(intent_address, 7);
                }
                break;
            case R.id.rl_position:
                if (userType == 0) {
                    Intent intent_position = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_position.putExtra("type", "position");
                    intent_position.putExtra("deptCode", deptCode);
                    intent_position.putExtra("content", tvPosition.getText().toString());
                    intent_position.putExtra("data", buildCardInfo());
                    startActivityForResult(intent_position, 8);
                }
                break;
            case R.id.rl_position_card:
                if (userType == 0) {
                    Intent intent_position_card = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_position_card.putExtra("type", "position_card");
                    intent_position_card.putExtra("deptCode", deptCode);
                    intent_position_card.putExtra("content", tvPositionCard.getText().toString());
                    intent_position_card.putExtra("data", buildCardInfo());
                    startActivityForResult(intent_position_card, 9);
                }
                break;
            case R.id.rl_department:
            case R.id.rl_department_card:
                if (userType == 0) {
                    Intent department = new Intent(this, SelectDepartmentActivity.class);
                    department.putExtra("deptCode", deptCode);
                    department.putExtra("data", buildCardInfo());
                    startActivityForResult(department, v.getId() == R.id.rl_department ? 16 : 17);
                }
                break;
            case R.id.rl_name:
                if (userType == 0) {
                    Intent intent_name = new Intent(this, CardDetalEditInfoActivity.class);
                    intent_name.putExtra("data", buildCardInfo());
                    intent_name.putExtra("type", "name");
                    intent_name.putExtra("content", tvName.getText().toString());
                    startActivityForResult(intent_name, 20);
                }
                break;
            case R.id.rl_personal_msg_phone:
                // All three card phone rows open the same editor with the whole phone list and
                // request code 19, so any of them can change every number.
                Intent ModifyPhone = new Intent(this, ModifyPhoneActivity.class);
                ModifyPhone.putExtra("deptCode", deptCode);
                ModifyPhone.putExtra("EditSelf", "EditSelf");
                ModifyPhone.putStringArrayListExtra("phones", (ArrayList<String>) phoneNumbers);
                ModifyPhone.putExtra("data", buildCardInfo());
                startActivityForResult(ModifyPhone, 19);
                break;
            case R.id.rl_personal_msg_phone_2:
                Intent ModifyPhone2 = new Intent(this, ModifyPhoneActivity.class);
                ModifyPhone2.putStringArrayListExtra("phones", (ArrayList<String>) phoneNumbers);
                ModifyPhone2.putExtra("EditSelf", "EditSelf");
                ModifyPhone2.putExtra("deptCode", deptCode);
                ModifyPhone2.putExtra("data", buildCardInfo());
                startActivityForResult(ModifyPhone2, 19);
                break;
            case R.id.rl_personal_msg_phone_3:
                Intent ModifyPhone3 = new Intent(this, ModifyPhoneActivity.class);
                ModifyPhone3.putStringArrayListExtra("phones", (ArrayList<String>) phoneNumbers);
                ModifyPhone3.putExtra("EditSelf", "EditSelf");
                ModifyPhone3.putExtra("deptCode", deptCode);
                ModifyPhone3.putExtra("data", buildCardInfo());
                startActivityForResult(ModifyPhone3, 19);
                break;
            case R.id.tv_logout:
                //退出
                showExitDialog();
                break;
            case R.id.ll_card_detil:
                shareMiniProgram();
                break;
            case R.id.rl_mobile:
                // The unit layout's mobile row uses code 15, which also updates the phone adapter
                // when the result comes back.
                Intent ModifyPhone_ = new Intent(this, ModifyPhoneActivity.class);
                ModifyPhone_.putStringArrayListExtra("phones", (ArrayList<String>) phoneNumbers);
                ModifyPhone_.putExtra("EditSelf", "EditSelf");
                ModifyPhone_.putExtra("data", buildCardInfo());
                ModifyPhone_.putExtra("deptCode", deptCode);
                startActivityForResult(ModifyPhone_, 15);
                break;
            case R.id.rl_personal_msg_birthday: {
                // An empty birthday opens the picker on today's date from DateUtil; the choice is
                // only applied after the server accepts it.
                String curDate = tvPersonalMsgBirthday.getText().toString().trim();
                if ("".equals(curDate)) {
                    curDate = DateUtil.todayDate();
                }
                birthdayPicker.show(curDate);
                break;
            }
            case R.id.rl_birthday: {
                String curDate = tvBirthday.getText().toString().trim();
                if ("".equals(curDate)) {
                    curDate = DateUtil.todayDate();
                }
                birthdayPicker.show(curDate);
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.rl_email, R.id.rl_name_card})
    public void onViewClicked(View view) {
        // These two rows are bound by annotation rather than through onClick: the unit email opens
        // the editor with type "email_no_card" and code 22, and the card name uses type "name"
        // with code 18.
        switch (view.getId()) {
            case R.id.rl_email:
                Intent intent22 = new Intent(this, CardDetalEditInfoActivity.class);
                intent22.putExtra("type", "email_no_card");
                intent22.putExtra("content", tvEmail.getText().toString());
                intent22.putExtra("data", buildCardInfo());
                startActivityForResult(intent22, 22);
                break;
            case R.id.rl_name_card:
                Intent intent_name_card = new Intent(this, CardDetalEditInfoActivity.class);
                intent_name_card.putExtra("type", "name");
                intent_name_card.putExtra("content", tvNameCard.getText().toString());
                intent_name_card.putExtra("data", buildCardInfo());
                startActivityForResult(intent_name_card, 18);
                break;
            default:
                break;
        }
    }

    // 加载头像
    RequestOptions requestOptions = new RequestOptions().
            centerCrop().
            placeholder(R.drawable.me_pohto).
            error(R.drawable.me_pohto).
            diskCacheStrategy(DiskCacheStrategy.ALL);

    private void loadAvatar() {
        // No avatar is loaded while the cached picture path is empty, so the views keep whatever
        // image the layout gives them until getPersonInfo supplies one.
        if (!TextUtils.isEmpty(loginUser.getCorphbInfo().getUserPic())) {
            Uri parse = Uri.parse(ApiUrls.baseApiUrl + "static/" + loginUser.getCorphbInfo().getUserPic());
            // The card avatar is loaded from the bare URL, while the unit avatar also applies
            // requestOptions.
            if (getIntent().getStringExtra("msgType").equals("Card")) {
                Glide.with(this)
                        .load(parse).into(ivAvatarCard);
            } else {

                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(this)
                        .load(ApiUrls.baseApiUrl + "static/" + loginUser.getCorphbInfo().getUserPic())
                        .apply(requestOptions);
                // Both listener methods return false, which under Glide's RequestListener contract
                // leaves the result to Glide's normal handling, so the image still reaches
                // ivAvatar.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                requestBuilder.into(ivAvatar);
            }
        }
    }


    // 查询图片路径在媒体库中的Uri，未收录时插入
    public static Uri getMediaUri(Context context, String path) {
        // Looks the file up in the external images table by its DATA path. A match returns the
        // content URI with the row id appended, so id 42 gives EXTERNAL_CONTENT_URI plus "/42";
        // otherwise an existing file is inserted as a new row, and a missing file yields null.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Images.Media.DATA + "=? ";
        String[] select_args = {path};
        Cursor cursor = context
                .getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns._ID}, where, select_args, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                Uri uri1 = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return uri1;
            } else {
                return null;
            }

        }
    }

    /**
     * 显示二次确定退出
     */
    private void showExitDialog() {
        // Cancel only closes the dialog; confirm calls logoutPresenter.logout, and the answer
        // comes back in logout(BaseBean).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warm_notification);
        builder.setMessage(R.string.confirm_exit);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutPresenter.requestLogout();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void fetchPersonInfo() {
        // The user type is sent as text, so type 2 is passed as "2".
        personInfoPresenter.loadPersonInfoFromActivity(loginUser.getCorphbInfo().getUserId(), loginUser.getCorphbInfo().getUserType() + "");
    }

    /**
     * 初始化时间控件
     */
    private void initBirthdayPicker() {
        // The current time is formatted as yyyy-MM-dd HH:mm and passed as the picker's last
        // argument.
        String now = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm", Calendar.getInstance().getTime());
        birthdayPicker = new CustomDateALLPicker(this, new CustomDateALLPicker.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                String phone = "";
                String phone2 = "";
                String phone3 = "";
                if (phoneNumbers.size() >= 1) {
                    phone = phoneNumbers.get(0);
                    if (phoneNumbers.size() >= 2) {
                        phone2 = phoneNumbers.get(1);
                    }
                    if (phoneNumbers.size() >= 3) {
                        phone3 = phoneNumbers.get(2);
                    }
                }
                // The sex is read from the sex view of the layout shown, and anything other than the
                // man text is sent as 0.
                int sex = (getIntent().getStringExtra("msgType").equals("Card") ? tvPersonalMsgSex : tvSex)
                        .getText().toString().equals(getString(R.string.man)) ? 1 : 0;
                // The picker returns date and time separated by a space; splitting on the space
                // keeps only the yyyy-MM-dd part, both for the pending value and for the request.
                pendingBirthday = date.split(" ")[0];
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    submitPersonInfo(tvNameCard.getText().toString().trim(), deptCode, tvPositionCard.getText().toString().trim(),
                            phone, phone2, phone3, sex, date.split(" ")[0],
                            tvPersonalMsgFax.getText().toString().trim(),
                            tvPersonalMsgMailbox.getText().toString().trim(),
                            tvPersonalMsgZipCope.getText().toString().trim(),
                            tvPersonalMsgWeb.getText().toString().trim(),
                            tvPersonalMsgAddress.getText().toString());

                } else {
                    submitPersonInfo(tvName.getText().toString().trim(), deptCode, tvPosition.getText().toString().trim(),
                            phone, phone2, phone3, sex, date.split(" ")[0],
                            "",
                            "",
                            "",
                            "",
                            "");
                }

            }

            @Override
            public void cancel() {

            }
        }, "1900-01-01 00:00   13800000000", now);
        birthdayPicker.showSpecificTime(false);//不显示时和分
        birthdayPicker.setIsLoop(false);//不允许循环滚动
        // The picker is titled with the birthday string resource.
        birthdayPicker.setTitle(getString(R.string.birthday));

    }

    @Override
    public void editMember(BaseBean respBean) {
        // On success the held birthday and sex are applied to the views of the current layout, and
        // a PersonInfoRefreshEvent is handed to the event bus (the Me tab reloads); on failure the views keep their old
        // values and the server's description is shown.
        if ("000".equals(respBean.getRespCode())) {
            if (!TextUtils.isEmpty(pendingBirthday)) {
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    tvPersonalMsgBirthday.setText(pendingBirthday);
                } else {
                    tvBirthday.setText(pendingBirthday);
                }
            }
            if (!TextUtils.isEmpty(pendingSex)) {
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    tvPersonalMsgSex.setText(pendingSex);
                } else {
                    tvSex.setText(pendingSex);
                }
            }
            EventBus.getDefault().post(new PersonInfoRefreshEvent());
        } else {
            ToastUtil.showMessage(this, respBean.getRespDesc());
        }
        // Both held values are cleared after every answer, so a later edit of the other field does
        // not apply a stale value. For example, a sex change made after a birthday change does not
        // set the birthday again.
        pendingBirthday = null;
        pendingSex = null;
    }

    @Override
    public void error(String msg) {
        // Request failures clear the held edits the same way, so nothing from a failed request is
        // shown later.
        pendingBirthday = null;
        pendingSex = null;
        // The progress dialog is only dismissed when the failure belongs to an avatar upload,
        // since no other request opens it.
        if (uploadingAvatar) {
            uploadingAvatar = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // An empty message falls back to the network_error_1 string resource.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    public void startCrop(Uri uri) {
        // Asks the system crop activity for a square 1:1 crop scaled to 300 by 300 pixels, with
        // the result coming back under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // On the checked brand, the file path is taken from the content URI's DATA column or from
        // a file URI, turned into a media URI through getMediaUri, and given to the crop as its
        // JPEG output. Other devices ask for the bitmap in the result through "return-data", which
        // handleCropResult reads from the "data" extra.
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {
            String[] mProjection = null;
            mProjection = new String[1];
            mProjection[0] = MediaStore.Images.ImageColumns.DATA;
            String scheme = uri.getScheme();
            String path = "";
            if ("content".equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, mProjection, null,
                        null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(mProjection[0]);
                    if (cursor.moveToFirst() && columnIndex != -1) {
                        path = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            } else if ("file".equals(scheme)) {
                //如果图片uri是file类型则可以直接取路径
                path = uri.getPath();
            }
            cameraUri = getMediaUri(this, path);
            //裁剪后图片保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // 输出格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else {
            intent.putExtra("return-data", true);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_msg;
    }
}
