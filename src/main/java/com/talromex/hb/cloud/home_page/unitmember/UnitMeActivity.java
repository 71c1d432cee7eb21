/*
 * Shows the signed-in user's profile screen. From there the user can share a contact card by SMS,
 * open the settings screens and log out. initViews fills what it can from the global login user,
 * creates the presenters and calls loadData. loadData asks for the user's own details and posts a
 * JSON request for the enterprise list, which carries an encrypted verifyData field. getPersonInfo
 * fills the profile and starts a global contact search by mobile phone, and globalSearch keeps the
 * userType 4 hits in entList for the share button to read.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.library.utils.AppVersionUtil;
import com.talromex.adapter.ShareMessageAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.bean.CompanyInfo;
import com.talromex.presenter.LogoutPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.WebActivity;
import com.talromex.hb.cloud.me.AboutCloudActivity;
import com.talromex.hb.cloud.me.CallSettingActivity;
import com.talromex.hb.cloud.me.ChangeLanguageActivity;
import com.talromex.hb.cloud.me.ContactUpdateActivity;
import com.talromex.hb.cloud.me.EnterChooseActivity;
import com.talromex.hb.cloud.me.ModifyPwdActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.http.DesCipher;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ILogoutView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.LogUtil;
import com.talromex.util.CommonUtils2;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.widget.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three view interfaces, but only the person-info, global-search, share-info, logout
 * and error callbacks do any work here.
 */
public class UnitMeActivity extends BasicActivity implements IPersonInfoView, ILogoutView, IAddressBookView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.login_account)
    TextView loginAccount;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.c_change_ent)
    ConstraintLayout cChangetEnt;
    @BindView(R.id.line14)
    View line14;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created once in initViews and reused by showEntDialog, which replaces its content on every
     * show; the item and cancel listeners both dismiss it.
     */
    private Dialog enterDialog;

    /**
     * Second PersonInfoPresenter used for share lookups through loadMessagePersonInfo, while
     * personInfoPresenter loads the signed-in user's own profile.
     */
    PersonInfoPresenter messagePresenter;
    PersonInfoPresenter personInfoPresenter;
    LogoutPresenter logoutPresenter;
    AddressBookPresenter addressBookPresenter;
    /**
     * Own-profile values set by getPersonInfo; getMessagePersonInfo declares locals of the same
     * names, so sharing never changes these fields.
     */
    String mobilePhone = "";
    String officePhone = "";
    String userName = "";
    String entName = "";
    String deptName = "";
    String mobilePhone2 = "";
    String userPic = "";
    String positionName = "";
    /**
     * Read once when the activity is constructed; initViews and loadData dereference its
     * CorphbInfo, so Global must already hold a login user.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Rebuilt by globalSearch with only userType 4 entries. Its size decides the share flow: 1
     * goes straight to the lookup, more than 1 opens the chooser, 0 does nothing.
     */
    List<CorphInfoBean> entList = new ArrayList<>();
    /**
     * Contact being shared. It is replaced with a fresh object on each share so no field from an
     * earlier share carries over, and globalSearch sets it to null when the search finds no users.
     */
    CorphbInfo shareInfo = new CorphbInfo();
    /**
     * Only used to pick the privacy policy URL.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews has already started the network loads; the preference is read afterwards
        // because it is only needed once the policy item is clicked.
        language = CloudPrefs.getLanguage(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_me;
    }

    @OnClick({R.id.c_change_ent, R.id.tv_back, R.id.c_share_mess, R.id.c_contact_update, R.id.c_help,
            R.id.c_policy, R.id.c_logout, R.id.c_call_setting, R.id.c_modify_pwd, R.id.c_version,
            R.id.c_language})
    public void onViewClicked(View view) {
        // Every id listed in the OnClick annotation has a case here, and
        // UnitMeActivity_ViewBinding routes each of them to this method.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.c_share_mess:
                // With exactly one entry the chooser is skipped. With none nothing happens, since
                // entList is only filled after globalSearch has run.
                if (entList.size() == 1) {
                    shareInfo = new CorphbInfo();
                    CorphInfoBean entInfo = entList.get(0);
                    shareInfo.setUserId(entInfo.getUserId());
                    shareInfo.setUserType(entInfo.getUserType());
                    loadShareUserInfo();
                } else if (entList.size() > 1) {
                    showEntDialog();
                }
                break;
            case R.id.c_contact_update:
                startActivity(new Intent(this, ContactUpdateActivity.class));
                break;
            case R.id.c_help:
                startActivity(new Intent(this, UnitHelpActivity.class));
                break;
            case R.id.c_logout:
                // Only sends the request; clearing local state and finishing happen in logout once
                // the reply arrives.
                logoutPresenter.requestLogout();
                break;
            case R.id.c_call_setting:
                startActivity(new Intent(this, CallSettingActivity.class));
                break;
            case R.id.c_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.c_version:
                startActivity(new Intent(this, AboutCloudActivity.class));
                break;
            case R.id.c_language:
                startActivity(new Intent(this, ChangeLanguageActivity.class));
                break;
            case R.id.c_change_ent:
                Intent intent = new Intent(this, EnterChooseActivity.class);
                intent.putExtra("type", "msg");
                startActivity(intent);
                break;
            case R.id.c_policy:
                // A stored preference of exactly "chinese" opens the Chinese policy page, and any
                // other stored value opens the English one. With no preference the device locale
                // decides, e.g. a zh-CN locale has language "zh" and gets the Chinese page.
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                    }
                } else {
                    Locale locale = Locale.getDefault();
                    if (locale.getLanguage().equals(Locale.CHINESE.getLanguage()))
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                    }
                }
                break;
        }
    }

    /**
     * Shows entList in a bottom dialog; tapping an entry copies its userId and userType into a
     * fresh shareInfo, starts the lookup and closes the dialog.
     */
    private void showEntDialog() {
        if (entList.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
            RecyclerView list = view.findViewById(R.id.ent_list);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) list.getLayoutParams();
            // Sizes the list in dp_35 steps: 2, 3 or 4 entries get exactly that many rows, and
            // more than 4 get 4.5 rows so the next row is half visible and the rest scroll. For
            // example, 7 entries still give dp_35 × 4.5, and one entry keeps the inflated height.
            if (entList.size() == 2) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 2);
            } else if (entList.size() == 3) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 3);
            } else if (entList.size() == 4) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 4);
            } else if (entList.size() > 4) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 9.0F / 2.0F);
            }
            list.setLayoutParams(layoutParams);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            list.setLayoutManager(manager);
            ShareMessageAdapter adapter = new ShareMessageAdapter(entList);
            list.setAdapter(adapter);
            adapter.setOnItemClickListener(new ShareMessageAdapter.OnEntClickListener() {
                @Override
                public void onEntClick(int position) {
                    shareInfo = new CorphbInfo();
                    CorphInfoBean entInfo = entList.get(position);
                    shareInfo.setUserId(entInfo.getUserId());
                    shareInfo.setUserType(entInfo.getUserType());
                    loadShareUserInfo();
                    enterDialog.dismiss();
                }
            });
            TextView title = view.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.select_ent));
            TextView cancel = view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterDialog.dismiss();
                }
            });
            // setContentView replaces the previous content, so reopening the same Dialog shows a
            // fresh list and adapter.
            enterDialog.setContentView(view);
            Window window = enterDialog.getWindow();
            // Anchors the dialog at the bottom at full width; with BOTTOM gravity, y = 20 lifts it
            // 20 pixels above the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = 20;
            window.setAttributes(lp);
            enterDialog.show();
        }
    }

    //发送短信
    public void sendSms(String number, String smsBody) {
        // An empty number gives a bare smsto: URI, so the SMS app opens with only the body filled
        // in and the user picks the recipient.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    public void loadShareUserInfo() {
        // Precondition: shareInfo already holds the chosen entry's userId and userType; userType
        // is sent as its decimal string.
        messagePresenter.loadMessagePersonInfo(shareInfo.getUserId(), String.valueOf(shareInfo.getUserType()));
    }

    private void loadData() {
        // The own-profile load and the enterprise-list request run independently; neither waits
        // for the other.
        personInfoPresenter.loadPersonInfoFromActivity(loginUser.getCorphbInfo().getUserId(), String.valueOf(loginUser.getCorphbInfo().getUserType()));
        try {
            String s = buildEnterListBody();
            checkEnterList(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkEnterList(String string) {
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, string);
        Request request = new Request.Builder()
                .url(ApiUrls.mainServletUrl)
                .post(body)
                .build();

        Call call = client.newCall(request);
        // enqueue runs the request off the main thread, and both callbacks arrive on an OkHttp
        // worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only a log line is written, so the row visibility stays as
                // it was.
                LogUtil.logDebug("times", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LogUtil.logDebug("times", "");
                    String body5 = response.body().string();
                    CompanyInfo companyInfo = new Gson().fromJson(body5, CompanyInfo.class);
                    // Raw List: only its size is read, so the element type does not matter here.
                    final List enterList = companyInfo.getEnterList();
                    // The callback runs on a worker thread, so the views are changed through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // More than one enterprise shows the change-enterprise row and hides
                            // line14; 0, 1 or a missing list hides the row and shows line14
                            // instead. For example, a list of 2 shows the row.
                            if (enterList != null && enterList.size() > 1) {
                                cChangetEnt.setVisibility(View.VISIBLE);
                                line14.setVisibility(View.GONE);
                            } else {
                                cChangetEnt.setVisibility(View.GONE);
                                line14.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    // An unsuccessful status leaves both views untouched.
                    LogUtil.logDebug("times", "");
                    String string1 = response.body().string();
                    String toString1 = response.body().toString();
                }
            }
        });
    }

    /**
     * Builds the phoneEnterList body. The timestamp and serialId are computed once and used both
     * in the plain fields and inside verifyData, so the two always carry identical values.
     */
    public String buildEnterListBody() throws JSONException {
        JSONObject body = new JSONObject();
        String sessionId = loginUser.getSessionId();
        String currentTimeString = CommonUtils2.getCurrentTimeString();
        String format = "yyyyMMddHHmmss";
        // Current time reformatted as yyyyMMddHHmmss in Shanghai time, a 14-digit string with no
        // separators.
        String shanghai = CommonUtils2.formatToShanghai(currentTimeString, format);
        String v4m = CloudPrefs.getU4MobilePhone(this);
        String s = CommonUtils2.generateUuid();
        // verifyData is the encrypted concatenation of sender, password, command, timestamp and serial id
        String string = "PAMP_APPPAMP_APP_PWD" + "phoneEnterList" + shanghai + s;
        // If encryption throws, verifyData stays null; JSONObject.put with a null value removes
        // the key, so the body is sent without verifyData.
        String verifyData = null;
        try {
            verifyData = DesCipher.encrypt(string, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }

        body.put("sender", "PAMP_APP");
        body.put("command", "phoneEnterList");
        body.put("timestamp", shanghai);
        body.put("serialId", s);
        body.put("sessionId", sessionId);
        body.put("bindingPhone", v4m);

        body.put("bindingPhone", v4m);
        body.put("verifyData", verifyData);
        return body.toString();
    }

    /**
     * Writes to the bound views, so it must run after binding. It must also run before any click,
     * because it creates the presenters and enterDialog that the handlers use.
     */
    protected void initViews() {
        tvTitle.setText(getString(R.string.unit_detail));
        ivAvatar.setCornerRadius(10.0F);
        enterDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        loginAccount.setText(CloudPrefs.getLogeNumber(this));
        // Company comes from the stored login user at once; getPersonInfo never overwrites it.
        entName = loginUser.getCorphbInfo().getCorpglInfo().getEntName();
        company.setText(entName);
        tvVersion.setText(getString(R.string.version) + AppVersionUtil.getVersionName(this));
        //获取联系人信息
        personInfoPresenter = new PersonInfoPresenter(this);
        logoutPresenter = new LogoutPresenter(this);
        messagePresenter = new PersonInfoPresenter(this);
        addressBookPresenter = new AddressBookPresenter(this);
        // Called last, so every presenter exists before any reply can arrive.
        loadData();
    }


    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if (personInfo.getRespCode().equals("000")) {
            if (personInfo.getUser() != null) {
                userName = personInfo.getUser().getUserName();
                name.setText(userName);
                mobilePhone = personInfo.getUser().getMobilePhone();
                // This search by the user's own mobile phone is what fills entList through
                // globalSearch; if this branch is not reached, the share click does nothing.
                addressBookPresenter.searchGlobalContacts(mobilePhone, "1", "30");
                officePhone = personInfo.getUser().getOfficePhone();
                // Department keeps its layout text when the user has no CorpFrameWork; the avatar
                // and email are likewise only set when non-empty.
                if (personInfo.getUser().getCorpFrameWork() != null) {
                    deptName = personInfo.getUser().getCorpFrameWork().getDeptName();
                    department.setText(deptName);
                }
                position.setText(personInfo.getUser().getPosition());
                positionName = personInfo.getUser().getPosition();
                if (!TextUtils.isEmpty(personInfo.getUser().getUserPic())) {
                    Uri uri = Uri.parse(personInfo.getUser().getUserPic());
                    Glide.with(this).load(uri).into(ivAvatar);
                }
                if (!TextUtils.isEmpty(personInfo.getUser().getEmail())) {
                    email.setText(personInfo.getUser().getEmail());
                }
            }
        } else if (personInfo.getRespCode().equals("006")) {
            forceLogout();
        } else {
            showToast(personInfo.getRespDesc());
        }
    }

    /**
     * Callbacks this screen does not react to are left empty.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeanList) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean friendsInfo) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContact.getUserList();
            // Cleared before refilling so repeated searches never duplicate entries; an error code
            // leaves the previous list as it was.
            entList.clear();
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    CorphInfoBean corphInfoBean = userList.get(i);
                    if (corphInfoBean.getUserType() == 4) {
                        entList.add(corphInfoBean);
                    }
                }
            } else {
                // No users: shareInfo becomes null and entList stays empty, so the share click
                // does nothing.
                shareInfo = null;
            }
        } else if (globalContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, globalContact.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int pageSum) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {
        if ("000".equals(personInfo.getRespCode())) {
            CorphbInfo user = personInfo.getUser();
            if (user != null) {
                // These locals shadow the activity fields of the same names, so the own-profile
                // values stay unchanged.
                String userName = user.getUserName();
                // Each field is copied only when non-empty, so empty values never replace
                // anything, and the userId and userType set before the lookup remain.
                if (!TextUtils.isEmpty(userName))
                    shareInfo.setUserName(userName);
                String mobilePhone = user.getMobilePhone();
                if (!TextUtils.isEmpty(mobilePhone))
                    shareInfo.setMobilePhone(mobilePhone);
                String mobilePhone2 = user.getMobilePhone2();
                if (!TextUtils.isEmpty(mobilePhone2))
                    shareInfo.setMobilePhone2(mobilePhone2);
                String email = user.getEmail();
                if (!TextUtils.isEmpty(email))
                    shareInfo.setEmail(email);
                String officePhone = user.getOfficePhone();
                if (!TextUtils.isEmpty(officePhone))
                    shareInfo.setOfficePhone(officePhone);
                if (user.getCorpFrameWork() != null) {
                    String deptName = user.getCorpFrameWork().getDeptName();
                    if (!TextUtils.isEmpty(deptName))
                        shareInfo.setDeptName(deptName);
                }
                String position = user.getPosition();
                if (!TextUtils.isEmpty(position))
                    shareInfo.setPosition(position);
                // Company is taken from the first department name only; later entries are ignored.
                if (user.getDepartmentNameList() != null && user.getDepartmentNameList().size() > 0) {
                    String s = (String) user.getDepartmentNameList().get(0);
                    shareInfo.setCompany(s);
                }
                // Appends label plus value in a fixed order (name, phone 1, phone 2, office phone,
                // email, company, department, position) and skips empty values. For example, with
                // only a name and a mobile phone, the text is the share_name label and the name,
                // then the share_phone_1 label and the number. trim removes whitespace at either
                // end.
                StringBuilder mess = new StringBuilder("");
                if (!TextUtils.isEmpty(shareInfo.getUserName()))
                    mess.append(getString(R.string.share_name) + shareInfo.getUserName());
                if (!TextUtils.isEmpty(shareInfo.getMobilePhone()))
                    mess.append(getString(R.string.share_phone_1) + shareInfo.getMobilePhone());
                if (!TextUtils.isEmpty(shareInfo.getMobilePhone2()))
                    mess.append(getString(R.string.share_phone_2) + shareInfo.getMobilePhone2());
                if (!TextUtils.isEmpty(shareInfo.getOfficePhone()))
                    mess.append(getString(R.string.share_office_phone) + shareInfo.getOfficePhone());
                if (!TextUtils.isEmpty(shareInfo.getEmail()))
                    mess.append(getString(R.string.share_email) + shareInfo.getEmail());
                if (!TextUtils.isEmpty(shareInfo.getCompany()))
                    mess.append(getString(R.string.share_company) + shareInfo.getCompany());
                if (!TextUtils.isEmpty(shareInfo.getDeptName()))
                    mess.append(getString(R.string.share_dept) + shareInfo.getDeptName());
                if (!TextUtils.isEmpty(shareInfo.getPosition()))
                    mess.append(getString(R.string.share_position) + shareInfo.getPosition());
                sendSms("", mess.toString().trim());
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, personInfo.getRespDesc());
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo info, int downloadCode) {

    }

    @Override
    public void logout(BaseBean baseBean) {
        // Success clears the session: relogin flag set, binding phone emptied, call listener
        // service stopped, global login state cleared and saved login info blanked. RESULT_OK is
        // then returned to the caller before finishing. Code 006 forces logout, and other codes
        // show a fixed failure message.
        if (baseBean.getRespCode().equals("000")) {
            CloudPrefs.setReLogin(this, true);
            CloudPrefs.setBindingPhone(this, "");
            stopService(new Intent(this, CallListenerService.class));
            Global.getGlobal().loginOut();
            CloudPrefs.saveLoginInfo(this, "", "", "");
            setResult(RESULT_OK);
            finish();

        } else if (baseBean.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, "退出失败");
        }
    }

    @Override
    public void getUnitList(UnitList unitList) {

    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(error))
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        else
            ToastUtil.showMessage(this, error);
    }

}
