/*
 * Drives a settings screen for the logged-in user. Once the fragment is both visible and resumed,
 * it binds its views and asks the server for the enterprises the account can switch to. It then
 * loads the user's own profile and unit list through presenters and rewrites rows and dividers as
 * each response arrives. The profile response fills the fields used for sharing and starts a chain
 * of phone-number lookups that collects type-4 contacts; these feed two sharing paths, a WeChat
 * mini-program card and an SMS text built from a chosen contact's details. A status row logs the
 * SIP client in or out through JaltatiaClient and SDKManager, and is re-enabled by a local
 * broadcast or a SipOfflineEvent. Setup runs once per view through initIfReady, and onDestroyView
 * undoes the registrations so the next view can run it again.
 */
package com.talromex.hb.cloud.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.library.utils.AppVersionUtil;
import com.talromex.event.PersonInfoReloadEvent;
import com.talromex.event.PersonInfoChangeEvent;
import com.talromex.event.PersonInfoRefreshEvent;
import com.talromex.event.SipOfflineEvent;
import com.talromex.event.StringHolder;
import com.talromex.adapter.ShareMessageAdapter;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.OnLoginListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BaseFragment;
import com.talromex.bean.CompanyInfo;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.SampleNUnitMemberPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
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
import com.talromex.haobai.cloud.all.databinding.FragmentPersonalSettingBinding;
import com.talromex.haobai.cloud.all.wxapi.WXEntryActivity;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.WebActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.http.ApiUrls;
import com.talromex.http.DesCipher;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.ISampleNUnitMemberView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.widget.RoundedImageView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the WeChat response handler and three presenter view interfaces, so the presenters
 * created in initIfReady call back into this fragment with their results; callbacks for data this
 * screen does not show are left empty.
 */
public class PersonalSettingFragment extends BaseFragment implements IWXAPIEventHandler, IAddressBookView,
        IPersonInfoView, ISampleNUnitMemberView {


    public static String tag = "PersonalFragment";

    /**
     * Static, so every instance and onActivityResult compare against the same value, 101; both
     * PersonalMsgActivity launches use it, and a RESULT_OK coming back with it is treated as a
     * logout.
     */
    public static int requestCode = 101;
    /**
     * Action string the local receiver filters on; a broadcast with this action and a loginStatus
     * extra updates the SIP status row.
     */
    public String loginAction = "loginReceiver";
    private Activity hostActivity;
    private Unbinder unbinder;

    /**
     * Presenters stay null until initIfReady creates them, which is why loadPersonInfo and
     * loadUnitList check for null before using them.
     */
    AddressBookPresenter unitPresenter;
    PersonInfoPresenter personInfoPresenter;
    private SampleNUnitMemberPresenter phonePresenter;
    /**
     * Up to three numbers from the profile; the lookup chain starts from the first non-empty one
     * and moves through the later ones in this order.
     */
    String mobilePhone, mobilePhone2, mobilePhone3;

    String userName;
    String email;
    String deptName;
    String officePhone;
    String position;
    /**
     * JSON form of the last loaded profile; shareMiniProgram embeds it URL-encoded in the
     * mini-program path and does nothing while it is empty or null.
     */
    String userJson;

    /**
     * Written by the background thread in getPersonInfo once Glide has fetched shareImage; until
     * then shareMiniProgram falls back to the app icon as its thumbnail.
     */
    Bitmap shareThumb;
    String shareImage, cardUrl;

    private String sipPhone;
    private IWXAPI wxApi;
    /**
     * App id passed to WXAPIFactory in initWeChatAndLoad; every request sent through wxApi goes
     * out under it.
     */
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    List<CorpFrameWork> addrFrameworks;

    /**
     * userType comes from the profile response and is passed to PersonalMsgActivity, while
     * userTypeText is copied from the login user in initViews and is the value every type-4 check
     * in this class compares against "4".
     */
    private int userType = 0;
    private String userTypeText = "";

    /**
     * Target of the SMS share: click handlers replace it with a new object holding only id and
     * type, and getMessagePersonInfo fills in the rest; getSampleNUnitMembers may set it to null
     * when a lookup finds no users.
     */
    CorphbInfo selectedUser = new CorphbInfo();

    /**
     * Read once when the fragment object is constructed, so a different object stored later
     * through Global.setLoginUser is not seen here; getPersonInfo updates the avatar on this same
     * object and stores it back.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /*是否开启了sip  */
    private boolean sipOnline = false;

    /*保存通过手机号获取的类型为4的联系人  */
    Set<CorphInfoBean> type4Users = new HashSet<>();
    /**
     * Rebuilt from type4Users after each successful lookup, so it holds the type-4 contacts from
     * all numbers looked up so far in the current chain, in the set's iteration order. Its size
     * decides whether the share-message click shares directly, opens a picker, or does nothing.
     */
    List<CorphInfoBean> shareUsers = new ArrayList<>();

    /**
     * Shared Glide options for the avatar: crop to fill the view, show the default photo while
     * loading and on failure, and cache both original and transformed images on disk.
     */
    RequestOptions avatarOptions = new RequestOptions().centerCrop()
            .placeholder(R.drawable.me_pohto)
            .error(R.drawable.me_pohto)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private PersonalSettingFragment.PersonalSettingFragmentReceiver receiver;
    private FragmentPersonalSettingBinding binding;
    /**
     * Created once in initViews and reused; showShareUserDialog replaces its content view on every
     * call.
     */
    private Dialog shareDialog;

    /**
     * 是否第一次收到刷新事件。
     */
    private boolean firstLoad = true;
    /**
     * Starts at the locally stored privacy version; initViews raises it to the server's value when
     * that is newer, and the policy click saves the raised value back to Global.
     */
    private int privacyVersion = Global.getGlobal().getPrivacyVersion();
    /**
     * Filled from the profile's binding phone in getPersonInfo; the call-card click concatenates
     * it twice into the URL, and before any profile has loaded it is null and is written as the
     * text null.
     */
    String bindingPhone;
    String language;
    /**
     * Three gates for initIfReady: initialized stops a second run, visibleToUser follows the
     * visibility hint or the hidden state, and resumed is set in onResume; onDestroyView clears
     * initialized and resumed. userVisibleHintSet records whether a hint ever arrived, so onResume
     * knows whether to derive visibility from isHidden instead.
     */
    private boolean initialized = false;
    private boolean visibleToUser = false;
    private boolean resumed = false;
    private boolean userVisibleHintSet = false;

    /**
     * Builds the transaction id for a WeChat request by appending the current epoch milliseconds;
     * for example, prefix miniProgram at 1234 ms gives miniProgram1234, and a null prefix gives
     * only 1234.
     */
    private String appendTimestamp(String prefix) {
        if (prefix == null)
            return String.valueOf(System.currentTimeMillis());
        return prefix + System.currentTimeMillis();
    }

    /**
     * 登录avaya
     */
    private String sipAddress;
    /**
     * Filled by loginSip from the decrypted SIP URL and passed to JaltatiaClient.loginJaltatia; if
     * decryption throws or the text has no "&", they keep their previous values, null on the first
     * attempt.
     */
    private String sipPort;
    private String sipDomain;
    /**
     * Only assigned here, so every login call in this class asks for a connection without TLS.
     */
    private boolean useTls = false;
    private String sipExtension;
    private String sipPassword;

    /**
     * Runs when the user picks online in the status popup and the SDK reports no logged-in user.
     * It decrypts the stored SIP URL into extension, password, domain, address and port, reads the
     * SIP phone, logs the values and starts the login through JaltatiaClient.
     */
    private void loginSip() {
        String sipUrl = loginUser.getCorphbInfo().getSipUrl();

        if (!TextUtils.isEmpty(sipUrl)) {
            try {
                String decodeUrl = DesCipher.decrypt(sipUrl, "DES_KEY_PLACEHOLDER");
                if(decodeUrl.contains("&")){
                    String[] sipArray = decodeUrl.split("&");
                    sipAddress = sipArray[3].split(":")[0];
                    sipPort = sipArray[3].split(":")[1];
                    sipDomain = sipArray[2];
                    sipExtension = sipArray[0];
                    sipPassword = sipArray[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read whether or not decryption succeeded; it is used only in the log line below.
        sipPhone = loginUser.getCorphbInfo().getSipPhone();
        String rtcCalled = sipPhone;
        LogUtil.logInfo("ccc", "address:" + sipAddress + "  port:" + sipPort + "  domain:" + sipDomain
                + "  exitsion:" + sipExtension + "  password:***" + "  rtcCalled:" + rtcCalled +
                "  isUseTLS:" + useTls);

        // The host is cast to MainActivity, so this path needs a MainActivity host and throws
        // ClassCastException under any other activity.
        JaltatiaClient.loginJaltatia(sipAddress, sipPort, sipDomain, useTls,
                sipExtension, sipPassword, (MainActivity) hostActivity,
                new JaltatiaLoginListener());
    }

    /**
     * Builds the signed enterprise-list request and posts it; a JSONException while building is
     * printed and no request is sent.
     */
    private void sendEnterListRequest() {

        try {
            String postJson = buildEnterListJson();
            postJson(postJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Visibility path for containers that report a user-visible hint: records the value, marks
     * that a hint arrived so onResume stops deriving visibility from isHidden, and tries to
     * initialize.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtil.logInfo(tag, "setUserVisibleHint: " + isVisibleToUser + " " + this);

        this.visibleToUser = isVisibleToUser;
        userVisibleHintSet = true;
        initIfReady();
    }

    /**
     * Visibility path for fragments shown and hidden by a transaction: visible means not hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtil.logInfo(tag, "onHiddenChanged: " + hidden  + " " + this);

        visibleToUser = !hidden;
        initIfReady();
    }

    /**
     * Marks the fragment resumed, the last of the three conditions initIfReady needs, so when the
     * fragment is already visible the first resume after view creation runs initialization.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // If we didn't receive a call to setUserVisibleHint, then base
        // visibility on whether we are hidden or not.
        if (!userVisibleHintSet)
            visibleToUser = !isHidden();

        initIfReady();
    }

    /**
     * One-time setup for the current view. Callers may reach it many times; it proceeds only when
     * visible and resumed, and the initialized flag turns later calls into no-ops until
     * onDestroyView clears it.
     */
    private void initIfReady() {

        if (initialized || !visibleToUser || !resumed)
            return;

        initialized = true;

        // Order matters: initViews binds the views, sets userTypeText and registers for EventBus,
        // the presenters come next, and initWeChatAndLoad runs last because it reads userTypeText
        // and calls the presenters; with the presenters created later, loadPersonInfo and
        // loadUnitList would skip without sending anything.
        registerLoginReceiver();
        initViews();
        unitPresenter = new AddressBookPresenter(this);
        personInfoPresenter = new PersonInfoPresenter(this);
        phonePresenter = new SampleNUnitMemberPresenter(this);
        initWeChatAndLoad();
    }

    public static PersonalSettingFragment newInstance() {
        PersonalSettingFragment fragmentMe = new PersonalSettingFragment();
        return fragmentMe;
    }

    /**
     * Inflates the layout through view binding; the root is kept in rootView because ButterKnife
     * binds its fields to it only later, in initViews.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPersonalSettingBinding.inflate(inflater,container,false);
        rootView = binding.getRoot();
        if(loginUser.isShowInvestigationTask()){
            binding.investigationTaskLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends the enter-list request asynchronously on a new OkHttpClient and, for a successful
     * (2xx) response, shows the enterprise-switch row only when more than one enterprise comes
     * back. A failed call or a non-2xx response leaves the row as it was, with only a debug log.
     */
    private void postJson(String postJson) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson);
        Request.Builder builder = new Request.Builder();
        builder.url(ApiUrls.mainServletUrl).post(body);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logDebug("times", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LogUtil.logDebug("times", "");
                    Gson gson = new Gson();
                    // Runs on OkHttp's callback thread, so the body is parsed here and the view
                    // changes are posted to the UI thread through the host activity.
                    final List<?> enterList = gson.fromJson(response.body().string(), CompanyInfo.class).getEnterList();
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: an enterList of two entries shows the switch row and hides
                            // its divider; one entry, an empty list or no list hides the row. The
                            // null checks cover a response handled after onDestroyView, when
                            // ButterKnife's unbind has cleared the bound fields.
                            if (enterList != null && enterList.size() > 1) {
                                if (rlEnterChange != null) {
                                    rlEnterChange.setVisibility(View.VISIBLE);
                                    binding.enterChangeDivider.setVisibility(View.GONE);
                                }
                            } else {
                                if (rlEnterChange != null) {
                                    rlEnterChange.setVisibility(View.GONE);
                                }
                            }

                        }
                    });
                } else {
                    LogUtil.logDebug("times", "");
                    // The error body is consumed and its text dropped; nothing else reacts to the
                    // failed status.
                    response.body().string();
                    response.body().toString();
                }
            }
        });
    }

    /**
     * Tears down what initIfReady set up so the next view creation can run it again: clears the
     * gates, unbinds the ButterKnife fields, and removes the EventBus subscription and the local
     * receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
        resumed = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(receiver);
        }
    }

    /**
     * Reloads the profile unless userTypeText is "4", matching the type-4 skip in
     * initWeChatAndLoad. With the default EventBus thread mode it runs on the thread that posts
     * the event.
     */
    @Subscribe
    public void onEventMainThread(PersonInfoReloadEvent model) {
        if (!userTypeText.equals("4")) {
            loadPersonInfo();
        }

    }

    /**
     * Keeps the host for later use as context, dialog owner, broadcast manager key and UI-thread
     * runner.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * Dims or restores the whole host window by changing its alpha: 0.5 while the status popup
     * shows and 1 when it closes.
     */
    private void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Built on the first showStatusPopup call and reused afterwards; its click handlers read
     * sipOnline at click time, not at creation.
     */
    PopupWindow statusPopup;

    /**
     * Shares the user's card as a mini-program message: the profile JSON is URL-encoded into the
     * page path, the thumbnail comes from the preloaded share image or the app icon, and the
     * request goes through wxApi, which initWeChatAndLoad creates during setup before the rows are
     * clickable.
     */
    private void shareMiniProgram(ShareScene shareScene) {

        // userJson is set only by a successful getPersonInfo, so sharing before the profile loads
        // does nothing.
        if (TextUtils.isEmpty(userJson)) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "/pages/welcome/index"; // 低版本网页链接
        miniProgramObj.miniprogramType = 0;// 可使用正式版和发布版小程序，但不能使用体验版和开发版
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgramObj.withShareTicket = true;  //是否使用带 shareTicket 的分享
        try {
            // URL encoding makes the JSON safe as a query value; for example, {"a":1} becomes
            // %7B%22a%22%3A1%7D. UTF-8 is always available in Java, so the catch below is not
            // reached.
            miniProgramObj.path = "/pages/welcome/index?from=share&info=" + URLEncoder.encode(userJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "示例电话";
        msg.description = "名片分享";
        if (shareThumb != null) {
            msg.thumbData = WXEntryActivity.bitmapToPngBytes(shareThumb, false);
        } else {
            msg.thumbData = WXEntryActivity.bitmapToPngBytes(BitmapFactory.decodeResource(getResources(), R.drawable.icon_hunan), true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        req.message = msg;
        req.scene = 0; // WXSceneSession:0,WXSceneTimeline:1,WXSceneFavorite:2
        wxApi.sendReq(req);
    }

    enum ShareScene {
        Type_WXSceneSession,
        Type_WXSceneTimeline
    }

    /**
     * Opens a bottom sheet listing the type-4 contacts in shareUsers; picking one copies its id
     * and type into a fresh selectedUser, asks for that contact's details and closes the sheet.
     * The only caller in this class invokes it with two or more entries.
     */
    private void showShareUserDialog() {
        if (shareUsers.size() > 0) {
            View inflate = LayoutInflater.from(hostActivity).inflate(R.layout.share_dialog, null);
            RecyclerView recyclerView = inflate.findViewById(R.id.ent_list);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            // List height is counted in rows of dp_35: two to four entries get exactly that many
            // rows, and more than four get four and a half. For example, six entries give dp_35 *
            // 9 / 2, so part of the fifth row shows and the rest scrolls. A single entry keeps the
            // height from the layout.
            if (shareUsers.size() == 2) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 2);
            } else if (shareUsers.size() == 3) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 3);
            } else if (shareUsers.size() == 4) {
                layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_35) * 4);
            } else if (shareUsers.size() > 4) {
                layoutParams.height = (int) ((getResources().getDimension(R.dimen.dp_35) * 9) / 2);
            }
            recyclerView.setLayoutParams(layoutParams);

            recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
            ShareMessageAdapter adapter = new ShareMessageAdapter(shareUsers);
            recyclerView.setAdapter(adapter);

            // position indexes shareUsers directly, so the list must still match what the adapter
            // shows when the item is tapped.
            adapter.setOnItemClickListener(position -> {
                selectedUser = new CorphbInfo();
                CorphInfoBean shareUser = shareUsers.get(position);
                selectedUser.setUserId(shareUser.getUserId());
                selectedUser.setUserType(shareUser.getUserType());
                shareToSelectedUser();
                shareDialog.dismiss();
            });

            TextView title = inflate.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.select_ent));
            TextView cancelView = inflate.findViewById(R.id.cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });


            // The content is set each time the sheet opens; the window is then pinned to the
            // bottom at full width, offset 20 pixels up from the bottom edge.
            shareDialog.setContentView(inflate);
            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = 20;
            dialogWindow.setAttributes(lp);
            shareDialog.show();
        }
    }

    /**
     * Shows the online/offline chooser at the bottom of the window that contains v. Choosing
     * online starts a SIP login only when neither sipOnline nor the SDK reports a logged-in user;
     * choosing offline tears the session down only when both do. Either path disables the status
     * row until the login broadcast or SipOfflineEvent enables it again.
     */
    private void showStatusPopup(final View v) {
        if (statusPopup == null) {
            View inflate = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_three_choice, null);
            TextView tvFirstChoice = inflate.findViewById(R.id.tv_first_choose);
            TextView tvSecondChoice = inflate.findViewById(R.id.tv_second_choice);
            TextView tvCancel = inflate.findViewById(R.id.tv_dialog_cancle);


            tvFirstChoice.setText(getString(R.string.online));
            tvSecondChoice.setText(getString(R.string.offline));

            tvFirstChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*在此处检查用户是否开启sip*/
                    if (sipOnline) {
                        Toast.makeText(hostActivity, getString(R.string.sip_online), Toast.LENGTH_SHORT).show();
                    } else {
                        boolean userLoggedIn = SDKManager.getInstance().isUserLoggedIn();
                        if (!userLoggedIn) {
                            SDKManager.getInstance().setupUserConfiguration();
                            loginSip();
                            // The row shows a logging-in text and is disabled, so further taps
                            // cannot open another login while this one is pending.
                            jaltatiaStatus.setText(getString(R.string.sip_login));
                            iv_sip_state_connection.setVisibility(View.INVISIBLE);
                            rlJaltatiaStatus.setEnabled(false);

                            sipLoginPending = true;
                        }
                    }

                    statusPopup.dismiss();
                }
            });
            tvSecondChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!sipOnline) {
                        Toast.makeText(hostActivity, getString(R.string.sip_offline), Toast.LENGTH_SHORT).show();
                    } else {
                        SDKManager _sdkManager = SDKManager.getInstance();
                        boolean userLoggedIn = _sdkManager.isUserLoggedIn();
                        if (userLoggedIn) {
                            // The session is torn down in this order: setSipOffline(true), then
                            // setExit(false), then delete with the current login state, which is
                            // true here because of the check above.
                            _sdkManager.setSipOffline(true);
                            _sdkManager.setExit(false);
                            _sdkManager.delete(_sdkManager.isUserLoggedIn());

                            // The row stays disabled until SipOfflineEvent or a login broadcast
                            // re-enables it and resets its text.
                            jaltatiaStatus.setText(getString(R.string.sip_offline_ing));
                            iv_sip_state_connection.setVisibility(View.INVISIBLE);
                            rlJaltatiaStatus.setEnabled(false);
                        }
                    }

                    statusPopup.dismiss();
                }
            });


            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusPopup.dismiss();
                }
            });

            statusPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 需要设置一下此参数，点击外边可消失
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.setAnimationStyle(R.style.AnimBottom);
            // Focusable together with the background drawable above, so a back press or an outside
            // touch closes the popup.
            statusPopup.setFocusable(true);

            // Restores full window alpha however the popup closes: a choice, cancel, back or an
            // outside touch.
            statusPopup.setOnDismissListener(() -> {
                setWindowAlpha(1f, hostActivity);
            });

        }

        // A second tap while the popup is open does nothing.
        if (statusPopup != null && !statusPopup.isShowing()) {
            setWindowAlpha(0.5f, hostActivity);
            statusPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    /**
     * Builds the phoneEnterList request body from the sender and command names, a timestamp, a
     * fresh serial id, the session id and the stored account as bindingPhone. It adds verifyData,
     * which is the DES-encrypted concatenation of sender, app password, command, timestamp and
     * serial id in that order, so the same timestamp and serial id appear both in plain text and
     * inside verifyData.
     */
    public String buildEnterListJson() throws JSONException {
        JSONObject json = new JSONObject();
        String sessionId = loginUser.getSessionId();
        // The pattern yyyyMMddHHmmss yields a 14-digit string: four digits for the year, then two
        // each for month, day, hour, minute and second.
        String timestamp = com.talromex.util.CommonUtils2.formatToShanghai(com.talromex.util.CommonUtils2.getCurrentTimeString(), "yyyyMMddHHmmss");
        // This local bindingPhone hides the field of the same name; it is the account saved in
        // CloudPrefs, not the profile's binding phone.
        String bindingPhone = CloudPrefs.getUserAccount(hostActivity);
        String serialId = com.talromex.util.CommonUtils2.generateUuid();
        String verifyData = "PAMP_APP" + "YOUR_APP_PASSWORD" + "phoneEnterList" + timestamp + serialId;
        String encryptVerifyData = null;
        try {
            // If encryption throws, encryptVerifyData stays null, and JSONObject.put with a null
            // value removes the verifyData key, so the request goes out without it.
            encryptVerifyData = DesCipher.encrypt(verifyData, "YOUR_ENCODE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        json.put("sender", "PAMP_APP");
        json.put("command", "phoneEnterList");
        json.put("timestamp", timestamp);
        json.put("serialId", serialId);
        json.put("sessionId", sessionId);
        json.put("bindingPhone", bindingPhone);
        json.put("bindingPhone", bindingPhone);
        json.put("verifyData", encryptVerifyData);

        return json.toString();
    }

    /**
     * Opens the SMS composer through ACTION_SENDTO with the text prefilled; with an empty phone,
     * as getMessagePersonInfo passes, the user picks the recipient in the messaging app.
     */
    public void sendSms(String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        startActivity(intent);
    }

    /**
     * Asks for the logged-in user's own profile, which arrives in getPersonInfo. Nothing is sent
     * before initIfReady has created the presenter, or when the login user has no CorphbInfo.
     */
    public void loadPersonInfo() {
        if (loginUser != null && loginUser.getCorphbInfo() != null && personInfoPresenter != null) {
            personInfoPresenter.loadPersonInfoFromFragment(loginUser.getCorphbInfo().getUserId(),
                    String.valueOf(loginUser.getCorphbInfo().getUserType()));
        }
    }

    /**
     * Asks for the details of selectedUser, which arrive in getMessagePersonInfo and become the
     * SMS text. Both callers in this class replace selectedUser first, so it is not the null that
     * getSampleNUnitMembers may leave.
     */
    public void shareToSelectedUser() {
        personInfoPresenter.loadMessagePersonInfoFromFragment(selectedUser.getUserId(),
                String.valueOf(selectedUser.getUserType()));
    }

    /**
     * Requests the unit list with fixed arguments; the answer arrives in getUnitList, which
     * decides whether the share-message, contact-update and call-setting rows show.
     */
    public void loadUnitList() {
                if (unitPresenter != null) {
            unitPresenter.loadUnitListFromFragment("0", "", 1, 1000000, 1);
        }
    }

    /**
     * Creates the WeChat API object for the host and app id, then sends the enterprise-list
     * request and, for users whose type is not 4, the profile and unit-list requests. getUnitList
     * reads the share-card row visibility that getPersonInfo sets, so the divider layout depends
     * on which of those responses is handled first.
     */
    public void initWeChatAndLoad() {
        wxApi = WXAPIFactory.createWXAPI(hostActivity, wxAppId, true);
        sendEnterListRequest();
        if (!userTypeText.equals("4")) {
            loadPersonInfo();
            loadUnitList();
        }
    }

    /**
     * The first PersonInfoChangeEvent this object receives only clears firstLoad, and every later
     * one reloads the profile; firstLoad is never reset in this class, so a recreated view does
     * not skip another event.
     */
    @Subscribe
    public void onEventMainThread(PersonInfoChangeEvent event) {
        if (!firstLoad) {
            loadPersonInfo();
        } else {
            firstLoad = false;
        }
    }


    /**
     * Binds the ButterKnife fields to rootView, which must happen before any bound view below is
     * touched. It then sets the SIP status row from the SDK's login state, shows the
     * limited-function layout with the stored name and phone for type-4 users, fills the version
     * text and the new-privacy marker, and finally registers for EventBus.
     */
    public void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        shareDialog = new Dialog(hostActivity, R.style.ActionSheetDialogStyle);

        rlJaltatiaStatus.setVisibility(View.VISIBLE);
        // sipOnline is seeded from the SDK here; afterwards the login receiver and SipOfflineEvent
        // keep it current, and the popup only reads it.
        sipOnline = SDKManager.getInstance().isUserLoggedIn();
        if (sipOnline) {
            jaltatiaStatus.setText(getString(R.string.online));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_me_online);
            jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            iv_sip_state_connection.setVisibility(View.VISIBLE);
        } else {
            jaltatiaStatus.setText(getString(R.string.offline));

            iv_sip_state_connection.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_me_offline);
            jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        ivCardPerson.setCornerRadius(10);


        // Taken from the login user, not from the profile response, so it is known before any
        // network reply arrives.
        userTypeText = String.valueOf(loginUser.getCorphbInfo().getUserType());
        if (userTypeText.equals("4")) {
            if (funLimitLayout.getVisibility() == View.GONE) {
                funLimitLayout.setVisibility(View.VISIBLE);
            }
        }
        if (userTypeText.equals("4")) {
            tvPersonalNameNocard.setText(loginUser.getCorphbInfo().getUserName());
            tvPersonalPhoneNocard.setText(CloudPrefs.getU4MobilePhone(hostActivity));
        }
        tvCurrentVersion.setText(getString(R.string.version) + AppVersionUtil.getVersionName(hostActivity));
        // Example: a stored version of 2 and a server value of 3 raise privacyVersion to 3 and
        // show the marker; the marker is cleared and 3 saved only when the policy row is tapped. A
        // missing server value leaves both unchanged.
        Integer serverPrivacyVersion = Global.getGlobal().getGlobalData("privacy_version");
        if (serverPrivacyVersion != null && serverPrivacyVersion > privacyVersion) {
            privacyVersion = serverPrivacyVersion;
            binding.ivNewPrivacyVersion.setVisibility(View.VISIBLE);
        }

        // Registered last, after the views are bound, because the subscribers touch bound views;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads the profile even for type-4 users, unlike the reload event; loadPersonInfo still
     * does nothing before initialization.
     */
    @Subscribe
    public void onEventMainThread(PersonInfoRefreshEvent event) {
        loadPersonInfo();
    }

    /**
     * Resets the status row to offline and enables it again, ending the disabled state set by the
     * offline choice; it also calls the base class's dismissLoading.
     */
    @Subscribe
    public void onEventMainThread(SipOfflineEvent event) {
        dismissLoading();
        sipOnline = false;
        jaltatiaStatus.setText(getString(R.string.offline));
        iv_sip_state_connection.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_me_offline);
        jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        rlJaltatiaStatus.setEnabled(true);
    }

    /**
     * ButterKnife routes every listed row id here once initViews has bound the fragment. The four
     * rows that open a web page pick the Chinese or English version by one rule: a stored language
     * of "chinese" gives Chinese, any other stored value gives English, and with nothing stored
     * the device locale decides. Three rows show the limited-function layout instead of navigating
     * when userTypeText is "4".
     */
    @OnClick({R.id.ll_card_detil,
            R.id.rl_contract,
            R.id.rl_update_apk,
            R.id.cl_dismiss,
            R.id.rl_language,
            R.id.rl_jaltatia_status,
            R.id.rl_enter_change,
            R.id.rl_personal_msg_me,
            R.id.rl_personal_share_card,
            R.id.rl_personal_share_mess,
            R.id.rl_conversation_setting,
            R.id.rl_contact_update,
            R.id.rl_modify_pwd,
            R.id.rl_call_setting,
            R.id.rl_call_card_setting,
            R.id.rl_personal_help,
            R.id.rl_list_share,
            R.id.rl_info_list,
            R.id.rl_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_language:
                startActivity(new Intent(hostActivity, ChangeLanguageActivity.class));
                break;
            case R.id.rl_list_share:
                language = CloudPrefs.getLanguage(hostActivity);
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/share_person_info_list_CN.html")
                                .putExtra("isPersonInfoShare", "isPersonInfoShare"));
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/share_person_info_list_EN.html")
                                .putExtra("isPersonInfoShare", "isPersonInfoShare"));
                    }
                } else {
                    // Example: an en_US locale gives language code en and the English page, while
                    // zh_CN gives zh and the Chinese page.
                    Locale locale = Locale.getDefault();
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                        if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                            startActivity(new Intent(hostActivity, WebActivity.class)
                                    .putExtra("url", "file:///android_asset/share_person_info_list_EN.html")
                                    .putExtra("isPersonInfoShare", "isPersonInfoShare"));
                        }
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/share_person_info_list_CN.html")
                                .putExtra("isPersonInfoShare", "isPersonInfoShare"));
                    }
                }

                break;
            case R.id.rl_info_list:
                language = CloudPrefs.getLanguage(hostActivity);
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/collect_person_info_list.html")
                                .putExtra("isPersonInfo", "isPersonInfo"));
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/collect_person_info_list_EN.html")
                                .putExtra("isPersonInfo", "isPersonInfo"));
                    }
                } else {
                    Locale locale = Locale.getDefault();
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                        if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                            startActivity(new Intent(hostActivity, WebActivity.class)
                                    .putExtra("url", "file:///android_asset/collect_person_info_list_EN.html")
                                    .putExtra("isPersonInfo", "isPersonInfo"));
                        }
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", "file:///android_asset/collect_person_info_list.html")
                                .putExtra("isPersonInfo", "isPersonInfo"));
                    }
                }

                break;
            case R.id.rl_personal_help:
                // Type-4 users get the limited-function layout instead of the help screen; this
                // check only makes it visible and does not hide it.
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE) {
                        funLimitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    startActivity(new Intent(hostActivity, HelpActivity.class));
                }

                break;
            case R.id.rl_call_setting:
                startActivity(new Intent(hostActivity, CallSettingActivity.class));
                break;
            case R.id.rl_call_card_setting:
                // The call-card page URL carries bindingPhone as both openid and phone, leaves the
                // other query values empty, and adds the number without URL encoding.
                Intent intent = new Intent(hostActivity, WebActivity.class);
                intent.putExtra("isCallCardSetting", "isCallCardSetting");
                intent.putExtra("url", "https://www.callcard.example/ldmpsmmb/#/user?openid=" + bindingPhone
                        + "&verifycode=YOUR_VERIFY_CODE&custName=&phone=" + bindingPhone
                        + "&deptName=&userName=&contactPhone=&position=&childNumber=");
                startActivity(intent);
                break;
            case R.id.ll_card_detil:
                // Same path as the StringHolder EventBus event, but without an origin extra.
                jumpSelfCardEvent(null);
                break;
            case R.id.rl_modify_pwd:

                startActivity(new Intent(hostActivity, ModifyPwdActivity.class));
                break;
            case R.id.rl_jaltatia_status:
                showStatusPopup(view);
                break;
            case R.id.rl_enter_change:
                Intent intent2 = new Intent(hostActivity, EnterChooseActivity.class);
                intent2.putExtra("type", "msg");
                startActivity(intent2);
                break;
            case R.id.rl_contract:


                language = CloudPrefs.getLanguage(hostActivity);

                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", ApiUrls.licenseUrl)
                                .putExtra("isServiceContract", "isServiceContract"));
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", ApiUrls.licenseEnUrl)
                                .putExtra("isServiceContract", "isServiceContract"));
                    }
                } else {
                    Locale locale = Locale.getDefault();
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                        if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                            startActivity(new Intent(hostActivity, WebActivity.class)
                                    .putExtra("url", ApiUrls.licenseEnUrl)
                                    .putExtra("isServiceContract", "isServiceContract"));
                        }
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class)
                                .putExtra("url", ApiUrls.licenseUrl)
                                .putExtra("isServiceContract", "isServiceContract"));
                    }
                }


                break;
            case R.id.rl_update_apk://关于页面
                startActivity(new Intent(hostActivity, AboutCloudActivity.class));
                break;
            case R.id.rl_personal_msg_me:
                // Type-4 users stop here; other users open the no-card profile screen for a
                // result, which onActivityResult treats as a logout when it returns RESULT_OK.
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE) {
                        funLimitLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                Intent intent1 = new Intent(hostActivity, PersonalMsgActivity.class);
                intent1.putExtra("userType", userType);
                intent1.putExtra("msgType", "noCard");
                startActivityForResult(intent1, requestCode);
                break;
            case R.id.rl_conversation_setting:
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE) {
                        funLimitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    startActivity(new Intent(hostActivity, ConversationActivity.class));
                }

                break;
            case R.id.rl_contact_update:
                startActivity(new Intent(hostActivity, ContactUpdateActivity.class));
                break;
            // Sends the card as a mini-program share; nothing happens until a profile has loaded.
            case R.id.rl_personal_share_card:
                shareMiniProgram(ShareScene.Type_WXSceneSession);
                break;
            case R.id.rl_policy:
                language = CloudPrefs.getLanguage(hostActivity);
                if (language != null) {
                    if (language.equals("chinese")) {
                        startActivity(new Intent(hostActivity, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                    }
                } else {
                    Locale locale = Locale.getDefault();
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                        if (currentLanguage.equals(Locale.ENGLISH.getLanguage())) {
                            startActivity(new Intent(hostActivity, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyEnUrl));
                        }
                    } else {
                        startActivity(new Intent(hostActivity, WebActivity.class).putExtra("url", ApiUrls.privacyPolicyUrl));
                    }
                }
                // The privacy marker is cleared only after the page has been opened; the newer
                // version is then saved to Global, and a MainActivity host is asked to hide its
                // own tip as well.
                if (binding.ivNewPrivacyVersion.getVisibility() == View.VISIBLE) {
                    binding.ivNewPrivacyVersion.setVisibility(View.GONE);
                    Global.getGlobal().setPrivacyVersion(privacyVersion);
                    if (hostActivity instanceof MainActivity) {
                        ((MainActivity) hostActivity).hideNewPrivacyTip();
                    }
                }
                break;
            // One type-4 contact is shared straight away, several open the picker, and none does
            // nothing.
            case R.id.rl_personal_share_mess:
                if (shareUsers.size() == 1) {
                    selectedUser = new CorphbInfo();
                    CorphInfoBean shareUser = shareUsers.get(0);
                    selectedUser.setUserId(shareUser.getUserId());
                    selectedUser.setUserType(shareUser.getUserType());
                    shareToSelectedUser();
                } else if (shareUsers.size() > 1) {
                    showShareUserDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Listens on the local broadcast manager for loginAction. A loginStatus of true shows online;
     * false or a missing extra shows offline. Both outcomes re-enable the status row that the
     * popup disabled, and the receiver updates this fragment's bound views and sipOnline directly.
     */
    public class PersonalSettingFragmentReceiver extends BroadcastReceiver {

        public PersonalSettingFragmentReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginAction.equals(intent.getAction())) {
                if (intent.getBooleanExtra("loginStatus", false)) {

                    sipOnline = true;
                    jaltatiaStatus.setText(getString(R.string.online));
                    iv_sip_state_connection.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_me_online);
                    jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    rlJaltatiaStatus.setEnabled(true);

                } else {
                    sipOnline = false;
                    jaltatiaStatus.setText(getString(R.string.offline));
                    iv_sip_state_connection.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_me_offline);
                    jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    rlJaltatiaStatus.setEnabled(true);
                }
            }
        }
    }

    /**
     * Creates a fresh receiver each time initIfReady runs; onDestroyView unregisters the previous
     * one, so one receiver is registered per initialized view.
     */
    private void registerLoginReceiver() {
        receiver = new PersonalSettingFragment.PersonalSettingFragmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(loginAction);
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(receiver, intentFilter);
    }

    /**
     * Opens the card screen for a result. It is both an EventBus subscriber for StringHolder and
     * the handler for the card row, which passes null; only a non-null holder adds the from extra.
     * onActivityResult handles the result the same way as for the no-card screen.
     */
    @Subscribe
    public void jumpSelfCardEvent(StringHolder s) {
        Intent cardEventIntent = new Intent(hostActivity, PersonalMsgActivity.class);
        cardEventIntent.putExtra("msgType", "Card");
        cardEventIntent.putExtra("userType", userType);
        if (s != null) {
            cardEventIntent.putExtra("from", s.getFrom());
        }
        startActivityForResult(cardEventIntent, requestCode);
    }

    /**
     * Receives the outcome of loginJaltatia; both callbacks are empty, and the status row is
     * instead updated by the receiver and by SipOfflineEvent.
     */
    class JaltatiaLoginListener implements OnLoginListener {


        @Override
        public void loginSuccess(User user, SignalingServer signalingServer) {

        }

        @Override
        public void loginFailed(User user, SignalingServer signalingServer) {

        }
    }

    /**
     * A RESULT_OK from either PersonalMsgActivity launch is treated as a logout: the login screen
     * is started, the global session is cleared through loginOut, and the host is finished.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PersonalSettingFragment.requestCode) {
                startActivity(new Intent(hostActivity, LoginActivity.class));
                Global.getGlobal().loginOut();

                Objects.requireNonNull(hostActivity).finish();
            }
        }
    }


    /**
     * Presenter failures show a generic network-error toast when no message comes back, and the
     * server's message otherwise.
     */
    @Override
    public void error(String responseMessage) {
        if (TextUtils.isEmpty(responseMessage)) {
            ToastUtil.showToast(hostActivity, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(hostActivity, responseMessage);
        }
    }

    /**
     * Contact, search, download and avatar callbacks of the presenter views are not used by this
     * screen and do nothing.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> usersInfo) {

    }

    /**
     * WeChat result callback: maps the error code to a Chinese toast and then finishes the host
     * activity, so the host closes after any WeChat response routed here.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        Toast.makeText(hostActivity, result, Toast.LENGTH_SHORT).show();
        hostActivity.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int tag) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalSearchContact) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void globalSearch(GlobalContact globalSearchContact) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int i) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }

    /**
     * Handles the own-profile response: "000" fills the fields used for sharing and the card rows,
     * "006" logs out through logoutWithError, and any other code shows the server's description.
     * On success it also starts the phone lookup chain and the background thumbnail load, and
     * switches between the card and no-card layouts depending on whether cardUrl is present.
     */
    @Override

    public void getPersonInfo(PersonInfo personInfo) {
        String respCode = personInfo.getRespCode();
        if ("000".equals(respCode)) {
            CorphbInfo corphbInfo = personInfo.getUser();
            if (corphbInfo != null) {

                // The whole profile object is serialized with Gson for the mini-program share, so
                // every field Gson can read from CorphbInfo ends up in the shared path.
                userJson = new Gson().toJson(corphbInfo);
                userName = corphbInfo.getUserName();
                mobilePhone = corphbInfo.getMobilePhone();
                mobilePhone2 = corphbInfo.getMobilePhone2();
                mobilePhone3 = corphbInfo.getMobilePhone3();

                // Starts the lookup chain with the first non-empty number and first=true, which
                // clears the sets from any earlier chain; getSampleNUnitMembers then continues
                // with the later numbers.
                if (!TextUtils.isEmpty(mobilePhone)) {
                    phonePresenter.loadSampleNUnitMembers(mobilePhone, "1", "30", true);
                } else if (!TextUtils.isEmpty(mobilePhone2)) {
                    phonePresenter.loadSampleNUnitMembers(mobilePhone2, "1", "30", true);
                } else if (!TextUtils.isEmpty(mobilePhone3)) {
                    phonePresenter.loadSampleNUnitMembers(mobilePhone3, "1", "30", true);
                }

                email = corphbInfo.getEmail();
                officePhone = corphbInfo.getOfficePhone();
                if (corphbInfo.getCorpFrameWork() != null) {
                    deptName = corphbInfo.getCorpFrameWork().getDeptName();
                }

                tvPersonalNameNocard.setText(userName);
                tvPersonalPhoneNocard.setText(corphbInfo.getBindingPhone());
                if (corphbInfo.getCorpglInfo() != null) {
                    tvCompany.setText(corphbInfo.getCorpglInfo().getEntName());
                    companyName = corphbInfo.getCorpglInfo().getEntName();
                }
                if (!TextUtils.isEmpty(corphbInfo.getUserPic())) {
                    // The new avatar is written into the shared login user and stored back in
                    // Global before loading; the image URL is the API base followed by static/ and
                    // the file name.
                    loginUser.getCorphbInfo().setUserPic(corphbInfo.getUserPic());
                    Global.getGlobal().setLoginUser(loginUser);
                    Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + corphbInfo.getUserPic());
                    Glide.with(hostActivity).load(uri).apply(avatarOptions).into(ivElectrificationMsgMe);
                }
                position = corphbInfo.getPosition();
                userType = corphbInfo.getUserType();
                bindingPhone = corphbInfo.getBindingPhone();
                cardUrl = corphbInfo.cardUrl;
                shareImage = corphbInfo.shareImage;
                if (!TextUtils.isEmpty(shareImage)) {
                    // clearMemory is called here, before the new thread starts; the blocking
                    // submit().get() runs on that new thread because Glide does not allow waiting
                    // for a result on the main thread.
                    Glide.get(hostActivity).clearMemory();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A failed or interrupted load is printed and leaves the previous
                                // thumbnail in place.
                                shareThumb = Glide.with(hostActivity).asBitmap().load(shareImage).submit().get();
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // A non-null cardUrl, even an empty one, counts as having a card: it is saved as
                // the thumbnail URL and loaded into the card image, and the card and share-card
                // rows replace the no-card row.
                if (cardUrl != null) {
                    CloudPrefs.setThumbnailUrl(hostActivity, cardUrl);
                    Glide.with(hostActivity).load(cardUrl).into(ivCardPerson);
                    rlPersonMsg.setVisibility(View.VISIBLE);
                    rlPersonalShareCard.setVisibility(View.VISIBLE);
                    rlPersonalMsgMe.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    rlPersonMsg.setVisibility(View.GONE);
                    rlPersonalShareCard.setVisibility(View.GONE);
                    shareMessTopLine.setVisibility(View.VISIBLE);
                    rlPersonalMsgMe.setVisibility(View.VISIBLE);
                }

            }
        } else if ("006".equals(respCode)) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(hostActivity, personInfo.getRespDesc());
        }
    }

    /**
     * Handles the details of the contact picked for SMS sharing. Each non-empty field is copied
     * into selectedUser, the first department name becomes its company, and the filled fields are
     * joined with their label strings into one text for the SMS composer. Error codes are handled
     * as in getPersonInfo.
     */
    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

        String respCode = personInfo.getRespCode();
        if ("000".equals(respCode)) {
            CorphbInfo corphbInfo = personInfo.getUser();
            if (corphbInfo != null) {
                String tempName = corphbInfo.getUserName();
                if (!TextUtils.isEmpty(tempName)) {
                    selectedUser.setUserName(tempName);
                }
                String tempPhone = corphbInfo.getMobilePhone();
                if (!TextUtils.isEmpty(tempPhone)) {
                    selectedUser.setMobilePhone(tempPhone);
                }
                String tempPhone2 = corphbInfo.getMobilePhone2();
                if (!TextUtils.isEmpty(tempPhone2)) {
                    selectedUser.setMobilePhone2(tempPhone2);
                }
                String tempEmail = corphbInfo.getEmail();
                if (!TextUtils.isEmpty(tempEmail)) {
                    selectedUser.setEmail(tempEmail);
                }

                String tempOfficePhone = corphbInfo.getOfficePhone();
                if (!TextUtils.isEmpty(tempOfficePhone)) {
                    selectedUser.setOfficePhone(tempOfficePhone);
                }
                if (corphbInfo.getCorpFrameWork() != null) {
                    String tempDeptName = corphbInfo.getCorpFrameWork().getDeptName();
                    if (!TextUtils.isEmpty(tempDeptName)) {
                        selectedUser.setDeptName(tempDeptName);
                    }
                }

                String tempPosition = corphbInfo.getPosition();
                if (!TextUtils.isEmpty(tempPosition)) {
                    selectedUser.setPosition(tempPosition);
                }
                // Only the first entry of departmentNameList is used as the company.
                if (corphbInfo.getDepartmentNameList() != null && corphbInfo.getDepartmentNameList().size() > 0) {
                    selectedUser.setCompany(corphbInfo.getDepartmentNameList().get(0));
                }

                // Fields are appended in a fixed order, with no separator beyond what each label
                // string contains, and empty fields are left out with their labels. For example, a
                // contact with only the name Ann and mobile 5550100 gives the name label, then
                // Ann, then directly the phone label and 5550100.
                StringBuilder stringBuilder = new StringBuilder("");
                if (!TextUtils.isEmpty(selectedUser.getUserName())) {
                    stringBuilder.append(getString(R.string.share_name) + selectedUser.getUserName());
                }
                if (!TextUtils.isEmpty(selectedUser.getMobilePhone())) {
                    stringBuilder.append(getString(R.string.share_phone_1) + selectedUser.getMobilePhone());
                }
                if (!TextUtils.isEmpty(selectedUser.getMobilePhone2())) {
                    stringBuilder.append(getString(R.string.share_phone_2) + selectedUser.getMobilePhone2());
                }
                if (!TextUtils.isEmpty(selectedUser.getOfficePhone())) {
                    stringBuilder.append(getString(R.string.share_office_phone) + selectedUser.getOfficePhone());
                }
                if (!TextUtils.isEmpty(selectedUser.getEmail())) {
                    stringBuilder.append(getString(R.string.share_email) + selectedUser.getEmail());
                }
                if (!TextUtils.isEmpty(selectedUser.getCompany())) {
                    stringBuilder.append(getString(R.string.share_company) + selectedUser.getCompany());
                }
                if (!TextUtils.isEmpty(selectedUser.getDeptName())) {
                    stringBuilder.append(getString(R.string.share_dept) + selectedUser.getDeptName());
                }
                if (!TextUtils.isEmpty(selectedUser.getPosition())) {
                    stringBuilder.append(getString(R.string.share_position) + selectedUser.getPosition());
                }
                // An empty number leaves the recipient for the user to choose; trim removes
                // whitespace at both ends of the whole text.
                sendSms("", stringBuilder.toString().trim());
            }
        } else if ("006".equals(respCode)) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(hostActivity, personInfo.getRespDesc());
        }
    }

    String companyName;

    /**
     * Handles the unit list: a non-empty framework list shows the share-message, contact-update
     * and call-setting rows and hides the language divider, while an empty or missing list hides
     * those rows and shows the divider. "006" and other codes are handled as in getPersonInfo.
     */
    @Override
    public void getUnitList(UnitList unitList) {
        String respCode = unitList.getRespCode();
        if ("000".equals(respCode)) {

            addrFrameworks = unitList.getAddrFrameworkList();
            if (addrFrameworks != null && addrFrameworks.size() > 0) {
                rlPersonalShareMess.setVisibility(View.VISIBLE);

                // The divider under the share-card row is indented 15dp, converted to pixels, when
                // that row is visible and is flush otherwise. That row's visibility is set by
                // getPersonInfo, so the result depends on which response was handled first.
                if (rlPersonalShareCard.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareCardLine.getLayoutParams();
                    layoutParams.leftMargin = PhoneUtils.dp2px(hostActivity, 15);
                    shareCardLine.setLayoutParams(layoutParams);
                    shareMessTopLine.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareCardLine.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    shareCardLine.setLayoutParams(layoutParams);
                }
                rlContactUpdate.setVisibility(View.VISIBLE);
                rlCallSetting.setVisibility(View.VISIBLE);
                languageLine.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            } else {
                rlPersonalShareMess.setVisibility(View.GONE);
                shareMessTopLine.setVisibility(View.VISIBLE);

                rlContactUpdate.setVisibility(View.GONE);
                rlCallSetting.setVisibility(View.GONE);
                languageLine.setVisibility(View.VISIBLE);
                // With no units, the spacer view follows the share-card row: it is gone when that
                // row is gone and visible otherwise.
                if (rlPersonalShareCard.getVisibility() == View.GONE) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if ("006".equals(respCode)) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(hostActivity, unitList.getRespDesc());
        }
    }

    /**
     * Callback for one step of the lookup chain. On "000" it adds every returned contact with user
     * type 4 to type4Users, which gathers results across numbers, and rebuilds shareUsers from
     * that set; first=true discards the sets from an earlier chain. Whatever the response code, it
     * then requests the next non-empty number after the one just answered.
     */
    @Override
    public void getSampleNUnitMembers(GlobalContact globalContact, String mobile, boolean first) {
        String respCode = globalContact.getRespCode();
        if (respCode.equals("000")) {
            List<CorphInfoBean> corphInfoBean = globalContact.getUserList();
            if (first) {
                type4Users.clear();
                shareUsers.clear();
            }
            if (corphInfoBean != null && corphInfoBean.size() > 0) {
                for (CorphInfoBean corphInfoBean1 : corphInfoBean) {
                    // Only type-4 contacts are kept; duplicates across numbers are merged
                    // according to CorphInfoBean's equals and hashCode.
                    if (corphInfoBean1.getUserType() == 4) {
                        type4Users.add(corphInfoBean1);
                    }
                }
                // Rebuilt from the whole set, so the list keeps contacts found for earlier numbers
                // in the same chain.
                shareUsers.clear();
                for (CorphInfoBean corphInfoBean1 : type4Users) {
                    shareUsers.add(corphInfoBean1);
                }
            } else {
                // A lookup that returns no users clears the SMS target but leaves the collected
                // sets untouched.
                selectedUser = null;
            }
        } else if (respCode.equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(hostActivity, globalContact.getRespDesc());
        }

        // Example: the numbers are A, empty and C. The response for A finds mobilePhone2 empty and
        // asks for C; the response for C matches neither mobilePhone nor mobilePhone2, so the
        // chain ends after two lookups. With all three numbers set, it takes three.
        if (mobile.equals(mobilePhone)) {
            if (!TextUtils.isEmpty(mobilePhone2)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone2, "1", "30", false);
            } else if (!TextUtils.isEmpty(mobilePhone3)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone3, "1", "30", false);
            }
        } else if (mobile.equals(mobilePhone2)) {
            if (!TextUtils.isEmpty(mobilePhone3)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone3, "1", "30", false);
            }
        }
    }

    /**
     * Failure counterpart of the callback above: it clears the sets when the first lookup fails
     * and still moves on to the next number, so one failed number does not stop the rest of the
     * chain.
     */
    @Override
    public void getSampleNUnitMembersError(String mobile, boolean isFirst) {
        if (isFirst) {
            type4Users.clear();
            shareUsers.clear();
        }
        if (mobile.equals(mobilePhone)) {
            if (!TextUtils.isEmpty(mobilePhone2)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone2, "1", "30", false);
            } else if (!TextUtils.isEmpty(mobilePhone3)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone3, "1", "30", false);
            }
        } else if (mobile.equals(mobilePhone2)) {
            if (!TextUtils.isEmpty(mobilePhone3)) {
                phonePresenter.loadSampleNUnitMembers(mobilePhone3, "1", "30", false);
            }
        }
    }

    private boolean sipLoginPending;
    /**
     * Bound by ButterKnife in initViews from rootView and cleared again by unbind in
     * onDestroyView, so these fields hold views only between those two calls.
     */
    @BindView(R.id.line30)
    View callCardLine;
    @BindView(R.id.line5)
    View conversationLine;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cl_dismiss)
    ConstraintLayout funLimitLayout;
    @BindView(R.id.rl_personal_chat_move)
    RelativeLayout rlPersonalChatMove;
    @BindView(R.id.iv_electrification_chat_move)
    ImageView ivElectrificationChatMove;
    @BindView(R.id.iv_arr_chat_move)
    ImageView ivArrChatMove;
    @BindView(R.id.iv_electrification_msg_me)
    ImageView ivElectrificationMsgMe;
    @BindView(R.id.iv_electrification)
    ImageView ivElectrification;
    @BindView(R.id.rl_person_msg)
    RelativeLayout rlPersonMsg;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_card_person)
    RoundedImageView ivCardPerson;
    @BindView(R.id.share_card_line)
    View shareCardLine;
    @BindView(R.id.rl_personal_share_card)
    RelativeLayout rlPersonalShareCard;
    @BindView(R.id.rl_personal_edit_card)
    RelativeLayout rlPersonalEditCard;
    @BindView(R.id.rl_personal_help)
    RelativeLayout rlPersonalHelp;
    @BindView(R.id.rl_contact_update)
    RelativeLayout rlContactUpdate;
    @BindView(R.id.rl_call_setting)
    RelativeLayout rlCallSetting;
    @BindView(R.id.rl_conversation_setting)
    RelativeLayout rlConversationSetting;
    @BindView(R.id.iv_sip_state_connection)
    ImageView iv_sip_state_connection;
    @BindView(R.id.ll_card_detil)
    LinearLayout llCardDetil;
    @BindView(R.id.tv_personal_customer_service)
    TextView tvPersonalCustomerService;
    @BindView(R.id.line12)
    View languageLine;
    @BindView(R.id.line7)
    View shareMessTopLine;
    @BindView(R.id.iv_voice_input_connection)
    ImageView ivVoiceInputConnection;
    @BindView(R.id.iv_scavenging_connection)
    ImageView ivScavengingConnection;
    @BindView(R.id.iv_version_connection)
    ImageView ivVersionConnection;
    @BindView(R.id.iv_arr_msg_me)
    ImageView ivArrMsgMe;
    @BindView(R.id.tv_enter_change)
    TextView tvEnterChange;
    @BindView(R.id.tv_scavenging)
    TextView tvScavenging;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_voice_input)
    TextView tvVoiceInput;
    @BindView(R.id.iv_through_connection)
    ImageView ivThroughConnection;
    @BindView(R.id.iv_arr_electrification)
    ImageView ivArrElectrification;
    @BindView(R.id.iv_enter_change)
    ImageView ivEnterChange;
    @BindView(R.id.iv_enter_change_tip)
    ImageView ivEnterChangeTip;
    @BindView(R.id.iv_voice_input)
    ImageView ivVoiceInput;
    @BindView(R.id.iv_scavenging)
    ImageView ivScavenging;
    @BindView(R.id.iv_version)
    ImageView ivVersion;
    @BindView(R.id.rl_jaltatia_status)
    RelativeLayout rlJaltatiaStatus;
    @BindView(R.id.tv_jaltatia_status)
    TextView jaltatiaStatus;

    @BindView(R.id.tv_personal_phone_nocard)
    TextView tvPersonalPhoneNocard;
    @BindView(R.id.tv_personal_name_nocard)
    TextView tvPersonalNameNocard;
    @BindView(R.id.iv_arr_extension)
    ImageView ivArrExtension;
    @BindView(R.id.rl_call_card_setting)
    RelativeLayout rlCallCardSetting;
    @BindView(R.id.rl_contract)
    RelativeLayout rlContract;
    @BindView(R.id.rl_personal_customer_service)
    RelativeLayout rlPersonalCustomerService;
    @BindView(R.id.rl_enter_change)
    RelativeLayout rlEnterChange;
    @BindView(R.id.rl_personal_msg_me)
    RelativeLayout rlPersonalMsgMe;
    @BindView(R.id.rl_personal_share_mess)
    RelativeLayout rlPersonalShareMess;
    @BindView(R.id.rl_scavenging)
    RelativeLayout rlScavenging;
    @BindView(R.id.rl_update_apk)
    RelativeLayout rlUpdateApk;
    @BindView(R.id.tv_transfer_status)
    TextView tvTransferStatus;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.iv_extension_status)
    ImageView ivExtensionStatus;
    @BindView(R.id.tv_call_main)
    TextView tvCallMain;
    /**
     * Root of the layout inflated through view binding; ButterKnife binds against it, so
     * onCreateView must set it before initIfReady can run.
     */
    private View rootView;

}
