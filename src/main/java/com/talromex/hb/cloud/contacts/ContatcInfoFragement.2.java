/*
 * Shows one contact's details and the actions on them: sharing a card as a WeChat mini program,
 * confirming member deletion, dialing, placing the call icon on a number row, drawing the
 * department path from the local greenDAO database, and recording the contact among frequent
 * contacts. The methods share state held in fields. contactInfo and loginUser are read by nearly
 * every method. userId and deptList feed showContactInfo. shareJson, shareBitmap and wxApi feed
 * shareMiniProgram. Presenters carry out the server requests, and their results come back through
 * the many view interfaces the class implements.
 */
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.listener.PageListener;
import com.talromex.base.BaseFragment;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.CardBoxPresenter;
import com.talromex.presenter.DeleteMemberPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.event.FrequentContactEvent;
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
import com.talromex.util.LogUtil;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Acts as the view for each of the presenters held below, so every presenter reports back to this
 * one object.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener, IPersonInfoView,
        IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView,
        IAddressBookView,IWXAPIEventHandler {

    @BindView(R.id.iv_personal_msg_phone2)
    ImageView ivPersonalMsgPhone2;
    @BindView(R.id.iv_personal_msg_phone3)
    ImageView ivPersonalMsgPhone3;

    @BindView(R.id.rl_personal_phone1)
    RelativeLayout rlPersonalPhone1;
    @BindView(R.id.iv_personal_phone1)
    ImageView ivPersonalPhone1;
    @BindView(R.id.rl_personal_phone2)
    RelativeLayout rlPersonalPhone2;
    @BindView(R.id.iv_personal_phone2)
    ImageView ivPersonalPhone2;

    @BindView(R.id.rl_personal_msg_online_number)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.iv_personal_msg_onlineNumber)
    ImageView ivPersonalMsgOnlineNumber;

    @BindView(R.id.rl_personal_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.rl_personal_msg_phone2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.rl_personal_msg_phone3)
    RelativeLayout rlPersonalMsgPhone3;
    @BindView(R.id.rl_personal_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    @BindView(R.id.rl_personal_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;

    @BindView(R.id.iv_personal_msg_phone_number)
    ImageView ivPersonalMsgPhoneNumber;
    @BindView(R.id.iv_personal_msg_extension_number)
    ImageView ivPersonalMsgExtensionNumber;
    @BindView(R.id.rl_fromen)
    RelativeLayout rlFromen;

    @BindView(R.id.no_card_dept_list)
    WrapContentRecyclerView noCardDeptList;

    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    TextView textView;
    /**
     * Id of the contact whose local record showContactInfo looks up.
     */
    private String userId;
    private CorphbInfo contactInfo;
    private CardBoxInfo cardBoxInfo;
    /**
     * Customer record read by updateFrequentContact; while it is null that method never matches an
     * existing row.
     */
    private Corpinhb customerInfo;
    private LoginUser loginUser;
    boolean dataValid;

    PersonInfoPresenter contactPresenter;
    CardBoxPresenter cardBoxPresenter;
    StasticPresenter callPresenter;
    CallOutPresenter callDurationPresenter;
    DeleteMemberPresenter deleteMemberPresenter;
    AddressBookPresenter deptPresenter;
    ManagerDeptPresenter managerDeptPresenter;
    private List<CustomerExtra> customerExtras;
    AllDeptAdapter deptAdapter;
    /**
     * Must already be built before showFunLimitDialog runs, because that method only gives it
     * content and shows it.
     */
    private Dialog loadingDialog4;
    private String callNumber;
    Intent intent;
    int popupYOffset;
    /**
     * Must be non-null before showContactInfo runs, which calls size() and clear() on it; its
     * order must match the department path shown in the adapter.
     */
    List<CorpFrameWorkBean> deptList;
    private List<CorpFrameWorkBean> subDeptList;
    /**
     * Optional thumbnail for the share; when null the app icon is decoded instead.
     */
    Bitmap shareBitmap;
    /**
     * Must be set up before shareMiniProgram runs, which calls sendReq on it without a null check.
     */
    IWXAPI wxApi;
    /**
     * Payload for the share; while it is null or empty, shareMiniProgram sends nothing.
     */
    String shareJson;
    /**
     * Builds a mini-program message whose page path carries the URL-encoded shareJson as the info
     * parameter, attaches a thumbnail, and sends it to a WeChat chat session.
     */
    private void shareMiniProgram() {
        if (!TextUtils.isEmpty(shareJson)) {
            LogUtil.logDebug("分享的数据",shareJson);

            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "/pages/welcome/index";
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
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
        TextView title = (TextView) view.findViewById(butterknife.R.id.title);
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
        contactPresenter.updateSetting(key, needElen + "");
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

        if (flag) {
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

        // Subscribers get a FrequentContactEvent whether a row was updated or inserted.
        EventBus.getDefault().post(new FrequentContactEvent());
    }
}
