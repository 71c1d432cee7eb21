/*
 * Lets the user pick an enterprise, in one of two modes chosen by the intent's type extra. With
 * "msg", the list is fetched from the server by a signed JSON POST and the current enterprise is
 * marked, and the switch dialog's confirm button calls the login presenter's changeEnt. With any
 * other value, the list already held by the global login user is shown and a tap logs into that
 * enterprise at once. The inner EnterPresenter receives the results, saves the account details and
 * routes by user type to UnitMainActivity or MainActivity, or back to LoginActivity on an
 * HttpResultError. Fields such as selectedEntId, userId, pwd and popupShowing are shared between
 * the list callbacks, the dialog and the presenter.
 */
package com.talromex.hb.cloud.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.LoginPresenterImpl;
import app.base.presenter.BasePresenter;

import com.annotation.mvp.presenter.LoginPresenter;
import com.google.gson.Gson;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.telbelix.base.MvpActivity;
import com.talromex.adapter.EnterChooserAdapter;
import com.talromex.base.BaseApplication;
import com.talromex.bean.CompanyInfo;
import com.talromex.entity.EnterListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.event.EntChangedEvent;
import com.talromex.event.EntInfoRefreshEvent;
import com.talromex.event.EnterChosenEvent;
import com.talromex.event.FinishMainEvent;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.http.ApiUrls;
import com.talromex.http.DesCipher;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.AppUtil;
import com.talromex.util.CloudPrefs;
import com.talromex.util.CommonUtils2;
import com.talromex.util.DialogFactory;
import com.talromex.util.EncryptUtil;
import com.talromex.util.HttpConfigurator;
import com.talromex.util.LogUtil;
import com.wellanex.mvpuse.http.HttpResultError;
import com.wellanex.mvpuse.result.Outcome;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换企业
 */
public class EnterChooseActivity extends MvpActivity<EnterChooseActivity.EnterPresenter> implements View.OnClickListener{

    @BindView(R.id.ll_enter_choose_back)
    LinearLayout llEnterChooseBack;

    @BindView(R.id.rl_enter_choose_title)
    RelativeLayout rlEnterChooseTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Rows shown in the list. In the msg mode, server results are appended to whatever it already
     * holds; in the login mode it is replaced by the global login user's list.
     */
    List<EnterListInfo> enterList = new ArrayList<>();

    /**
     * Read by the confirm dialog's changeEnt call and by onError when reopening LoginActivity; in
     * the login mode the item tap sets it.
     */
    String selectedEntId;

    private EnterChooserAdapter enterAdapter;
    /**
     * Intent type extra, never null after initData; "msg" selects the in-app switch mode.
     */
    private String type = "";
    private Dialog confirmDialog;

    @BindView(R.id.ll_choose_enter)
    LinearLayout llChooseEnter;

    @BindView(R.id.lv_enter_list)
    ListView lvEnterList;
    /**
     * Taken from prefs in the msg mode or from the pwdm extra in the login mode; the presenter
     * callbacks store it as held, and it is encrypted twice only when sent.
     */
    private String pwd;
    private Context context;
    /**
     * Set when the confirm dialog is shown and not reset anywhere in this class; changeEnt reads
     * it to choose the delayed navigation.
     */
    private boolean popupShowing;
    /**
     * Id of the enterprise the global login user is in, used to mark its row; it stays empty when
     * that user has no corpgl info.
     */
    String currentEntId = "";
    /**
     * True unless type is "msg". It decides whether the confirm button switches enterprise or asks
     * for a relogin, and whether navigateToHome posts EnterChosenEvent.
     */
    boolean isLoginFlow;
    /**
     * Set only from the bindingPhone extra in the login mode; onLoginSuccess and changeEnt save it
     * as the binding phone.
     */
    private String bindingPhone;
    Dialog loadingDialog5;
    /**
     * From CloudPrefs.isLoginWay; when true, login sends the saved message token and code instead
     * of a password.
     */
    private boolean hasMultiEnt;
    /**
     * Carries the delayed navigation that changeEnt schedules; onDestroy removes pendingRunnable
     * from it before setting it to null.
     */
    Handler handler = new Handler();
    Runnable pendingRunnable;
    /**
     * User id of the tapped row or of the last logged-in user, passed to both login and changeEnt.
     */
    String userId;

    /**
     * Posts the body to ApiUrls.SERVICE_URL without blocking. The logging interceptor is added but
     * disabled, and HttpConfigurator applies its settings to the builder before the client is
     * built. Both callbacks run off the UI thread, which is why every toast and adapter change is
     * posted through runOnUiThread.
     */
    private void requestEnterList(String body) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, body);
        final Request request = new Request.Builder()
                .url(ApiUrls.SERVICE_URL)
                .post(requestBody).build();



        LoggingInterceptor.Builder loggerInterceptor = new LoggingInterceptor.Builder();
        loggerInterceptor.setEnabled(false);
        loggerInterceptor.setLevel(Level.BODY);
        loggerInterceptor.setPriority(4);
        loggerInterceptor.setRequestTag("请求");
        loggerInterceptor.setResponseTag("响应");
        builder.addInterceptor(loggerInterceptor.build());
        HttpConfigurator.getInstance().configure(builder);
        OkHttpClient client = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logDebug("times", "");
                runOnUiThread(() -> showToast(getString(R.string.change_ent_net_error)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful reply reads the body without using it and only shows the
                // network-error toast; the list is left unchanged.
                if (!response.isSuccessful()) {
                    LogUtil.logDebug("times", "");
                    response.body().string();
                    response.body().toString();
                    runOnUiThread(() -> showToast(getString(R.string.change_ent_net_error)));
                    return;
                }
                LogUtil.logDebug("times", "");
                final String string = response.body().string();
                // Gson maps the reply onto CompanyInfo. A null or empty enterprise list adds
                // nothing, but the marking and adapter steps below still run on what enterList
                // already holds.
                final CompanyInfo newsCompanyInfo = new Gson().fromJson(string, CompanyInfo.class);
                final List<CompanyInfo.EnterListBean> enterListBeans = newsCompanyInfo.getEnterList();
                if (null != enterListBeans && enterListBeans.size() > 0) {
                    for (CompanyInfo.EnterListBean info : enterListBeans) {
                        //解析企业
                        if (enterList == null) {
                            enterList = new ArrayList<>();
                        }
                        // Each bean becomes an EnterListInfo with its click flag false; the next
                        // loop flags only the current enterprise.
                        enterList.add(new EnterListInfo(
                                info.getAddr(),
                                info.getAreaCode(),
                                info.getBillPhone(),
                                info.getCertify(),
                                info.getEmailActive(),
                                info.getEntCode(),
                                info.getEntId(),
                                info.getEntName(),
                                info.getLinkPhone(),
                                info.getLinkman(),
                                info.getPbxPhone(),
                                info.getPrefixCode(),
                                info.getScale(),
                                false,
                                info.getUserId(),
                                info.getUserName()));
                    }
                }
                if (enterList != null) {
                    // Example: with currentEntId "E2" and rows E1, E2, E3, only E2 gets its click
                    // flag set, through the index indexOf finds for it.
                    for (EnterListInfo info : enterList) {
                        //标记当前企业
                        if (currentEntId.equals(info.getEntId())) {
                            int index = enterList.indexOf(info);
                            enterList.get(index).setClick(true);
                        }
                    }
                    // This adapter is built with flag true, unlike the login mode's false, and
                    // taps go to EnterChooseItemClickListener rather than straight to login.
                    runOnUiThread(() -> {
                        //显示企业列表
                        enterAdapter = new EnterChooserAdapter(context, enterList, true);
                        lvEnterList.setAdapter(enterAdapter);
                        enterAdapter.notifyDataSetChanged();
                        lvEnterList.setOnItemClickListener(new EnterChooseItemClickListener(EnterChooseActivity.this));
                    });
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back container is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_enter_choose_back:
                finish();
                break;
        }

    }

    /**
     * Logs into entId through the presenter's LoginPresenter. A blank entMobile falls back to the
     * first saved mobile number. entMobile must not be null, and in the single-enterprise case
     * neither may pwd, since both are trimmed. In the multi-enterprise case the saved token and
     * code are sent and the password becomes empty; otherwise a blank password falls back to the
     * saved one. The local bindingPhone shadows the field, so the field is left unchanged.
     */
    public void login(String entMobile, String pwd, String entId) {
        String bindingPhone;
        String verificationCode = null;
        String clientTag = null;
        if ("".equals(entMobile.trim())) {
            bindingPhone = CloudPrefs.getMobilePhone1(currentActivity);
        } else {
            bindingPhone = entMobile;
        }
        //判断多企业还是单企业
        if (hasMultiEnt) {
            //多企业
            verificationCode = CloudPrefs.getMsgToken(this);
            clientTag = CloudPrefs.getMessageCode(this);
            pwd = "";
        } else {
            //单企业
            if ("".equals(pwd.trim())) {
                pwd = CloudPrefs.getUserPassword(currentActivity);
            }
        }
        // A saved english gives en, and chinese or simplified_chinese gives zh; any other saved
        // value keeps zh. With nothing saved, a device language of English gives en. Example: no
        // preference on an English locale gives en; a saved value of french gives zh.
        String language = "zh"; // 默认使用简体中文
        String languagePrefs = CloudPrefs.getLanguage(this);
        if (null == languagePrefs) {
            // 未保存语言设置时按系统语言判断
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                language = "en";
            }
        } else if (languagePrefs.equals("english")) {
            language = "en";
        } else if (languagePrefs.equals("chinese")) {
            language = "zh";
        } else if (languagePrefs.equals("simplified_chinese")) {
            language = "zh";
        }
        // The password is encrypted twice before sending, and userId is the field set by the last
        // tap or login, not a parameter.
        getPresenter().loginPresenter.login(bindingPhone, EncryptUtil.encrypt(EncryptUtil.encrypt(pwd)), entId,
                verificationCode, clientTag, String.valueOf(AppUtil.getVersionCode()), language,userId);
    }




    /**
     * Loads the list for the msg mode. currentEntId is read from the logged-in user first, so the
     * response can mark the current row; the global login user and its corphb info must already
     * exist. A JSONException while building the body is only printed, and no request is sent.
     */
    public void fetchEnterList() {
        if (Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo() != null) {
            currentEntId = Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getEntId();
        }
        try {
            requestEnterList(buildEnterListRequest());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the phoneEnterList body. verifyData is the DES encryption, under the key given, of
     * sender, sender password, command, timestamp and serial id joined in that order, so
     * reordering them changes it. The timestamp is the current time formatted by
     * CommonUtils2.formatToShanghai as yyyyMMddHHmmss, and the serial id is a fresh UUID on each
     * call.
     */
    public String buildEnterListRequest() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        String timeStamp = CommonUtils2.formatToShanghai(CommonUtils2.getCurrentTimeString(), "yyyyMMddHHmmss");
        String bindingPhone = CloudPrefs.getUserAccount(this);
        String serialId = CommonUtils2.generateUuid();

        String pamp_app = "PAMP_APP";
        String pamp_pwd = "PAMP_APP_PWD";
        String command = "phoneEnterList";
        //校验原文：发送方 + 密码 + 命令 + 时间戳 + 流水号
        StringBuilder sb = new StringBuilder();
        sb.append(pamp_app).append(pamp_pwd).append(command).append(timeStamp).append(serialId);
        // If encryption throws, verifyData stays null, and org.json's put with a null value leaves
        // the verifyData key out of the body.
        String verifyData = null;
        try {
            verifyData = DesCipher.encrypt(sb.toString(), "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObject.put("sender", pamp_app)
                .put("command", command)
                .put("timestamp", timeStamp)
                .put("serialId", serialId)
                .put("sessionId", sessionId)
                .put("bindingPhone", bindingPhone)
                .put("verifyData", verifyData);
        return jsonObject.toString();
    }

    /**
     * Picks the mode from the type extra, which defaults to empty, so a missing extra means the
     * login mode. It must run after initView, because the login branch uses lvEnterList at once.
     * confirmDialog is created in both modes and filled later by showConfirmSwitchDialog.
     */
    public void initData() {
        hasMultiEnt = CloudPrefs.isLoginWay(this);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        if ("msg".equals(type)) {
            isLoginFlow = false;
            pwd = CloudPrefs.getLogePwdm(this);
            fetchEnterList();
        } else {
            // Login mode: a tap records the row's enterprise id and user id for the presenter
            // callbacks, then logs straight in with the saved account and password.
            isLoginFlow = true;
            enterList = Global.getGlobal().getLoginUser().getEnterList();
            bindingPhone = getIntent().getStringExtra("bindingPhone");
            pwd = getIntent().getStringExtra("pwdm");
            enterAdapter = new EnterChooserAdapter(this, enterList, false);
            lvEnterList.setAdapter(enterAdapter);
            enterAdapter.notifyDataSetChanged();
            lvEnterList.setOnItemClickListener((parent, view, position, id) -> {
                selectedEntId = enterList.get(position).getEntId();
                userId = enterList.get(position).getUserId();
                String userAccount = CloudPrefs.getUserAccount(currentActivity);
                String userPassword = CloudPrefs.getUserPassword(currentActivity);
                login(userAccount, userPassword, enterList.get(position).getEntId());
            });
        }
        //初始化弹出框
        confirmDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

    }

    /**
     * initView assigns lvEnterList before initData uses it. context is set last, after initData
     * has already started the msg-mode request whose callback reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        initView();
        initData();
        context = this;


    }

    /**
     * Removes the delayed navigation that changeEnt posted and dismisses its loading dialog, so
     * neither acts on a destroyed screen; the handler is nulled only after its callback is
     * removed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(pendingRunnable);
        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
            loadingDialog5.dismiss();
        }

        handler = null;
        super.onDestroy();
    }

    public void initView() {
        lvEnterList = (ListView) findViewById(R.id.lv_enter_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_choose;
    }

    @Override
    protected EnterPresenter createPresenter() {
        return new EnterPresenter(this);
    }


    /**
     * Refills the single confirmDialog each time it is shown. In the msg mode, confirm calls
     * changeEnt with the saved account, the pwd field encrypted twice, and the selectedEntId and
     * userId recorded earlier; in the login mode it sets the relogin flag and closes the screen.
     * Either button dismisses the dialog. popupShowing is set first, so a later changeEnt result
     * takes the delayed path.
     */
    public void showConfirmSwitchDialog() {
        popupShowing = true;
        //确认切换弹出框
        View confirmSwitch = LayoutInflater.from(this).inflate(R.layout.pop_up_confirm_switch, null);
        //初始化控件
        TextView tv_main_screen_change_cancel = (TextView) confirmSwitch.findViewById(R.id.tv_warning);
        TextView tv_main_screen_yes = (TextView) confirmSwitch.findViewById(R.id.tv_main_screen_yes);
        TextView tv_main_screen_no = (TextView) confirmSwitch.findViewById(R.id.tv_main_screen_no);
        //设置内容
        tv_main_screen_change_cancel.setText(getString(R.string.relogin_dialog_content));
        tv_main_screen_no.setText(getString(R.string.cancel));
        tv_main_screen_yes.setText(getString(R.string.sure));
        //设置各个控件的点击响应
        tv_main_screen_yes.setOnClickListener(view -> {
            if (!isLoginFlow) {
                EnterPresenter presenter = getPresenter();
                presenter.loginPresenter.changeEnt(CloudPrefs.getUserAccount(currentActivity),
                        EncryptUtil.encrypt(EncryptUtil.encrypt(pwd)),
                        selectedEntId, userId);
            } else {
                CloudPrefs.setReLogin(EnterChooseActivity.this, true);
                finish();
            }
            confirmDialog.dismiss();
        });
        tv_main_screen_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setContentView(confirmSwitch);
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centred, then shifted by a y offset of 5.
        lp.y = 5;//设置Dialog的纵向偏移
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        confirmDialog.show();
    }


    /**
     * Links the activity to a LoginPresenterImpl built with this presenter as its second argument.
     * Its overrides handle a login success, an error and a finished enterprise switch, and all of
     * them write to the outer activity's fields.
     */
    class EnterPresenter extends BasePresenter<EnterPresenter> {
        private LoginPresenter loginPresenter;
        private EnterChooseActivity activity;

        EnterPresenter(EnterChooseActivity enterChooserActivity) {
            super(enterChooserActivity);
            activity = enterChooserActivity;
            loginPresenter = new LoginPresenterImpl(activity, this, null);
        }

        /**
         * User type 4 opens UnitMainActivity and any other value opens MainActivity, and either
         * way this screen finishes. Example: type 4 gives UnitMainActivity and type 2 gives
         * MainActivity. Only the login mode posts EnterChosenEvent.
         */
        private void navigateToHome(int type) {
            if (type == 4) {
                Intent intent = new Intent(EnterChooseActivity.this, UnitMainActivity.class);
                EnterChooseActivity.this.startActivity(intent);
                EnterChooseActivity.this.finish();
            } else {
                Intent intent = new Intent(EnterChooseActivity.this, MainActivity.class);
                EnterChooseActivity.this.startActivity(intent);
                EnterChooseActivity.this.finish();
            }
            if (isLoginFlow) {
                EventBus.getDefault().post(new EnterChosenEvent());
            }
        }

        /**
         * Saves account, password and binding phone from the activity fields, then replaces the
         * global login user so later screens read the new one. PBX login info is saved only when
         * corpgl info is present, and the call-list flag is stored as the string true or false.
         * userId is refreshed before routing by user type.
         */
        @Override
        public void onLoginSuccess(LoginUser loginUser) {
            CloudPrefs.setUserAccount(activity,bindingPhone);
            CloudPrefs.setUserPassword(activity,pwd);
            CloudPrefs.setBindingPhone(activity, bindingPhone);
            Global.getGlobal().setLoginUser(loginUser);
            if (loginUser.getCorphbInfo().getCorpglInfo() != null) {
                CloudPrefs.saveLoginInfo(activity,
                        loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone(),
                        loginUser.getCorphbInfo().getBindingPhone(),
                        pwd);
            }
            CloudPrefs.setCallListIsTrue(activity,
                    String.valueOf(loginUser.getCorphbInfo().isHasCallList()));

            userId = loginUser.getCorphbInfo().getUserId();
            navigateToHome(loginUser.getCorphbInfo().getUserType());

        }

        /**
         * Outcome values 1 and 2 show the network-error toast, and other Outcome values are
         * ignored. An HttpResultError logs out fully: other screens are told to finish, the
         * relogin flag is set, the call listener service is stopped, the global session is
         * cleared, and LoginActivity opens with the chosen enterprise id. Any other error type
         * does nothing.
         */
        @Override
        public void onError(Object e) {
            if (e instanceof Outcome) {
                if (Objects.equals(((Outcome) e).getValue(), 1) ||
                        Objects.equals(((Outcome) e).getValue(), 2)) {
                    EnterChooseActivity.this.showToast(EnterChooseActivity.this.getString(R.string.change_ent_net_error));
                }
            } else if (e instanceof HttpResultError) {
                EventBus.getDefault().post(new FinishMainEvent());
                CloudPrefs.setReLogin(activity, true);
                EnterChooseActivity.this.stopService(new Intent(activity, CallListenerService.class));
                EnterChooseActivity.this.showToast(EnterChooseActivity.this.getString(R.string.pwd_error_relogin));
                Global.getGlobal().loginOut();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("entId", selectedEntId);
                EnterChooseActivity.this.startActivity(intent);
                EnterChooseActivity.this.finish();
            }

        }

        /**
         * Finishes every activity on the application's stack except this one, then stores the new
         * user as onLoginSuccess does, minus account and password. If the confirm dialog was
         * shown, navigation waits 2000 ms behind a loading dialog and the two refresh events are
         * not posted. Otherwise EntChangedEvent and EntInfoRefreshEvent are posted and navigation
         * happens at once.
         */
        @Override
        public void changeEnt(LoginUser loginUser) {
            Stack acts = ((BaseApplication) Global.getGlobal().getApplication()).getActivityStack();
            for (int i = 0; i < acts.size(); i++) {
                if (acts.get(i) != activity) {
                    ((Activity) acts.get(i)).finish();
                }
            }
            CloudPrefs.setBindingPhone(activity, bindingPhone);
            Global.getGlobal().setLoginUser(loginUser);
            if (loginUser.getCorphbInfo().getCorpglInfo() != null) {
                CloudPrefs.saveLoginInfo(activity,
                        loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone(),
                        loginUser.getCorphbInfo().getBindingPhone(),
                        pwd);
            }
            CloudPrefs.setCallListIsTrue(activity,
                    String.valueOf(loginUser.getCorphbInfo().isHasCallList()));
            if (activity.popupShowing) {
                // The runnable reads loadingDialog5 when it runs, by which time the dialog created
                // just below has been assigned; onDestroy removes it if the screen closes first.
                pendingRunnable = () -> {
                    if (loadingDialog5 != null && loadingDialog5.isShowing())
                        loadingDialog5.dismiss();
                    userId = loginUser.getCorphbInfo().getUserId();
                    navigateToHome(loginUser.getCorphbInfo().getUserType());
                };
                handler.postDelayed(pendingRunnable, 2000);

                loadingDialog5 = DialogFactory.createActionSheet(EnterChooseActivity.this);
                loadingDialog5.show();
            } else {
                EventBus.getDefault().post(new EntChangedEvent());
                EventBus.getDefault().post(new EntInfoRefreshEvent());
                userId = loginUser.getCorphbInfo().getUserId();
                navigateToHome(loginUser.getCorphbInfo().getUserType());
            }
        }
    }
}
