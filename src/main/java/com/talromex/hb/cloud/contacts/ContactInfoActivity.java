/*
 * Shows one contact's detail screen, chosen by the intent's "openContactInfoWay" mode and the
 * contact object passed with it. parseIntentExtras fills one shared Bundle of arguments and gives
 * it to a detail fragment and a call-history fragment, which sit in a tabbed pager. For unknown
 * numbers a third fragment is hosted alone in a frame instead. onCreate runs in a fixed order:
 * receiver registration, intent parsing, pager setup, title, listeners, then EventBus. Later
 * results from the person-info and blacklist presenters, and local broadcasts about blacklist or
 * customer changes, write into the same Bundle and assign it to the fragments again.
 */
package com.talromex.hb.cloud.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.greendao.gen.FrequentContactDao;
import com.library.utils.AppManager;
import com.talromex.bean.LinkmanInfo;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpglInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LocaleUtils;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IBlackView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ContactUtils;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.TabViewPager;
import com.talromex.view.ZQRoundOvalImageView;
import com.talromex.widget.RoundedImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements IBlackView and IPersonInfoView so the two presenters created in onCreate deliver
 * their answers to this activity's callbacks.
 */
public class ContactInfoActivity extends RxAppCompatActivity implements View.OnClickListener, IBlackView, IPersonInfoView {

  /**
   * Set by isInBlack to 1, 2 or 3 from the returned status, and stays 0 until a query answers.
   */
  public int blackStatus = 0;
  /**
   * The contact's binding phone for openWay 3 and 1; updateTitleName shows it when the openWay 1
   * contact has no user name.
   */
  String bindingPhone;
  /**
   * Contact passed under "callInfo" for openWay 1. When non-null, updateTitleName uses it before
   * the userType checks.
   */
  private CorphbInfo callCorphbInfo;
  String cardId;
  /**
   * Options for business-card thumbnails, built in onCreate around a rounded white drawable sized
   * to the card.
   */
  RequestOptions cardOptions;
  BlackListPresenter2 blackPresenter;
  /**
   * True only when the logged-in user's type is non-zero and phone-info encryption is on. It masks
   * numbers in the title and changes how cards are shown; onCreate sets it before
   * parseIntentExtras reads it.
   */
  boolean encryptionEnabled;
  RequestOptions avatarOptions;
  /**
   * bindPhone is the contact's numbers joined by commas with no trailing comma, e.g. numbers "A"
   * and "B" give "A,B". Some branches replace it with a single number.
   */
  private String bindPhone, deptName;
  /**
   * One Bundle object handed to every fragment, so each later put adds to or overwrites keys in
   * that same object.
   */
  private Bundle arguments;
  private String userTypeText;
  /**
   * Entry mode read from the intent, defaulting to 1. Modes 1, 3, 5, 6, 7, 8, 9 and 12 each have
   * their own branch in parseIntentExtras and updateTitleName.
   */
  private int openWay;
  /**
   * Starts from the intent (default 0); the branches set it to 1 or 5. A value of 0 makes
   * initViewPager show the unknown-user fragment instead of the pager.
   */
  private int userType;
  private int cardStatus;
  private AddBlackReceiver receiver;
  private CorphbInfo corphbInfo;
  private Corpinhb corpinhb;
  /**
   * Person-info loader; its answers arrive in getPersonInfo.
   */
  PersonInfoPresenter requester;
  @BindView(R.id.ll_conversation_back) LinearLayout llConversationBack;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.rl_back_info) RelativeLayout rlBackInfo;
  @BindView(R.id.tv_avatar_bg) View tvAvatarBg;
  String userId;
  /**
   * Call record used for openWay 1. Its call flag picks the caller (flag 2) or the called number
   * as the other party.
   */
  private CallInfo noCallInfo;
  List<String> phoneList = new ArrayList<>();
  /**
   * Collects numbers, each followed by a comma; the last comma is cut off when the text is copied
   * into bindPhone.
   */
  private StringBuffer phoneBuffer = new StringBuffer();
  @BindView(R.id.tv_is_addblack) TextView tvIsAddblack;
  @BindView(R.id.page_view) TabViewPager pageView;
  @BindView(R.id.fragment_unknew_user) FrameLayout fragmentUnknewUser;

  /**
   * Backing list for DetailPagerAdapter. Its order is the tab order: detail first, then history.
   */
  private List<Fragment> fragments = new ArrayList<>();
  CallLogInfo callLogInfo;
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.iv_card) public RoundedImageView ivCard;

  @BindView(R.id.tv_avatar) ZQRoundOvalImageView avatar;
  @BindView(R.id.rl_info_title) RelativeLayout rlInfoTitle;

  private ContatcInfoFragement detailFragment = new ContatcInfoFragement();
  private ContatcCallHistoryFragment callHistoryFragment = new ContatcCallHistoryFragment();
  /**
   * Same class as the history fragment, but added straight into the fragment_unknew_user frame
   * rather than the pager.
   */
  private ContatcCallHistoryFragment unknownUserFragment = new ContatcCallHistoryFragment();
  CardBoxInfo cardBoxInfo;

  /**
   * Limits the blacklist query in onResume to the first resume.
   */
  boolean firstResume = true;

  /**
   * Read once when the activity is constructed. parseIntentExtras and the receiver call
   * getCorphbInfo on it without a null check.
   */
  private LoginUser loginUser = Global.getGlobal().getLoginUser();

  /**
   * Wraps the base context with the chosen language, so resources resolve in that locale before
   * any view is inflated.
   */
  @Override
  protected void attachBaseContext(Context newBase) {
    String language = getLanguage2(newBase);
    super.attachBaseContext(LocaleUtils.wrapContext(newBase, language));
  }

  /**
   * Picks the title text by openWay first. For the remaining modes it checks whether
   * callCorphbInfo is set, then userType. Because the callCorphbInfo test comes first, an openWay
   * 1 call with a known contact never reaches the stranger branch.
   */
  private void updateTitleName() {

    // The customer branch needs corpinhb to be non-null, as parseIntentExtras reads it for openWay
    // 5.
    if (openWay == 5) {

      tvName.setText(corpinhb.getUserName());
    } else if (openWay == 3 || openWay == 6) {
      if (corphbInfo != null) {
        tvName.setText(corphbInfo.getUserName());
      }
      // Runs after the corphbInfo name, so a card-box name overrides it when both are present.
      if (cardBoxInfo != null) {
        if (cardBoxInfo.getCardInfo() != null) {
          tvName.setText(cardBoxInfo.getCardInfo().getName());
        }
      }
    } else if (openWay == 8) {
      // Shows the passed name at once; getPersonInfo may replace it when the server answers.
      tvName.setText(corphbInfo.getUserName());
    } else if (openWay == 7) {
      if (corphbInfo != null) {
        tvName.setText(corphbInfo.getUserName());
        if (!StringUtils.isEmpty(corphbInfo.getUserPic())) {
          // Avatar URL is the base API URL, then "static/", then the contact's relative picture
          // path.
          Uri uri =
            Uri.parse(ApiUrls.baseApiUrl + "static/" + corphbInfo.getUserPic());
          Glide.with(this)
            .load(uri)
            .apply(avatarOptions)
            .into(avatar);
        }
      }
    } else if (openWay == 9) {
      String name = callLogInfo.getName();
      // An empty call-log name falls back to the localized unknown-user text.
      if (TextUtils.isEmpty(name)) {
        tvName.setText(getString(R.string.unknown_user));
      } else {
        tvName.setText(name);
      }
    } else if (openWay == 12) {
      //流程任务数据
    } else if (callCorphbInfo != null) {

      // Uses the user name when present. Otherwise it uses the binding phone, masked when
      // encryption is on and the text looks like a phone number.
      String name;
      if (callCorphbInfo.getUserName() != null) {
        name = callCorphbInfo.getUserName();
      } else {
        name = bindingPhone;
        if (encryptionEnabled && PhoneUtils.isPhoneNumber(name)) {
          name = PhoneUtils.maskPhoneNumber(name);
        }
      }

      tvName.setText(name);

    } else if (userType == 0) {  //陌生号码
      // An empty bindPhone leaves the title unchanged.
      if (!TextUtils.isEmpty(bindPhone)) {
        if (encryptionEnabled && PhoneUtils.isPhoneNumber(bindPhone)) {
          tvName.setText(PhoneUtils.maskPhoneNumber(bindPhone));
        } else {
          tvName.setText(bindPhone);
        }
      }
    } else {
      // For openWay 1 this reads the noCallInfo set in parseIntentExtras. It falls back to
      // bindPhone when the call has no user name.
      if (noCallInfo.getCallUserName() != null) {
        tvName.setText(noCallInfo.getCallUserName());
      } else {
        tvName.setText(bindPhone);
      }
    }
  }

  /**
   * Returns the stored language preference, or the device default language when none is stored.
   */
  private String getLanguage2(Context newBase) {
    // 这里直接返回本地配置中设置的语言
    String language = CloudPrefs.getLanguage(newBase);
    if (language == null) language = Locale.getDefault().getLanguage();
    return language;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.contact_info);

    // Must bind before anything touches the @BindView fields.
    ButterKnife.bind(this);

    //关联主页面销毁
    AppManager.getInstance().addActivity(this);
    // Both presenters are created before parseIntentExtras, because openWay 1 and 8 may call
    // requestUserInfo during parsing.
    requester = new PersonInfoPresenter(this);
    blackPresenter = new BlackListPresenter2(this);

    // Computed before parseIntentExtras, which reads encryptionEnabled in the openWay 6 and 1
    // branches.
    if (loginUser.getCorphbInfo() != null) {
      if (loginUser.getCorphbInfo().getUserType() != 0 &&
        loginUser.isEncryptionPhoneInfo()) {
        encryptionEnabled = true;
      } else {
        encryptionEnabled = false;
      }
    } else {
      encryptionEnabled = false;
    }
    GradientDrawable ring = new GradientDrawable();
    ring.setCornerRadius(getResources().getDimension(R.dimen.dp_3));
    ring.setColor(getResources().getColor(R.color.white));
    // Card width is the screen width minus two px30dp margins, and its height is 3/5 of that. For
    // example, 1080 wide with a 90 margin gives 900 by 540.
    int width = PhoneUtils
            .getScreenWidth(this) - (int) getResources().getDimension(R.dimen.px30dp) * 2;
    ring.setSize(width, width * 3 / 5);
    // Card thumbnails load with options carrying the ring drawable, and avatars with options
    // carrying me_pohto.
    cardOptions = new RequestOptions()
            .centerCrop().placeholder(ring).error(ring).diskCacheStrategy(DiskCacheStrategy.ALL);

    avatarOptions = new RequestOptions()
            .centerCrop().placeholder(R.drawable.me_pohto).error(R.drawable.me_pohto).diskCacheStrategy(DiskCacheStrategy.ALL);

    // Order matters. Parsing needs the presenters and the encryption flag. initViewPager needs the
    // openWay, userType and fragment arguments set by parsing. The title needs the parsed contact
    // objects.
    registerBlackReceiver();
    parseIntentExtras();
    initViewPager();
    updateTitleName();
    setupClickListeners();
    EventBus.getDefault().register(this);
    Global.getGlobal().isLogin();
  }

  /**
   * Sends the id and the type as text; the result comes back through getPersonInfo.
   */
  private void requestUserInfo(String bindPhoneData, int finalerUserType) {
    requester.loadPersonInfoFromActivity(bindPhoneData, finalerUserType+"");
  }

  /**
   * Reads the mode, userType and initial bindPhone from the intent, then fills fields and
   * arguments per mode and assigns them to the fragments. The common tail adds cardStatus,
   * userType, userId and deptName for every mode. loginUser.getCorphbInfo must be non-null here.
   */
  private void parseIntentExtras() {
    userTypeText = String.valueOf(loginUser.getCorphbInfo().getUserType());
    Intent intent = getIntent();
    cardId = intent.getStringExtra("cardId");
    arguments = new Bundle();
    openWay = intent.getIntExtra("openContactInfoWay", 1);

    userType = intent.getIntExtra("userType", 0);
    arguments.putInt("openWay", openWay);
    // bindPhone starts as the intent's "bindPhoneCallList"; most branches replace it.
    bindPhone = intent.getStringExtra("bindPhoneCallList");
    LogUtil.logDebug("openWay", openWay + " " + bindPhone);
    if (5 == openWay) {//客户
      corpinhb = (Corpinhb) intent.getSerializableExtra("corpinhb");
      if (bindingPhone != null) {
        phoneBuffer.append(bindingPhone).append(",");
        phoneList.add(bindingPhone);
      }
      // Each non-null customer number goes into both phoneList and phoneBuffer, with a trailing
      // comma in the buffer.
      if (corpinhb.getExtPhone() != null) {
        phoneList.add(corpinhb.getExtPhone());
        phoneBuffer.append(corpinhb.getExtPhone()).append(",");
      }
      if (corpinhb.getMobilePhone1() != null) {
        phoneList.add(corpinhb.getMobilePhone1());
        phoneBuffer.append(corpinhb.getMobilePhone1()).append(",");
      }
      if (corpinhb.getPbxPhone() != null) {
        phoneList.add(corpinhb.getPbxPhone());
        phoneBuffer.append(corpinhb.getPbxPhone()).append(",");
      }
      // Cuts the last comma, e.g. "A,B," becomes "A,B". An empty buffer, when every number was
      // null, is kept as it is.
      if (!"".equals(phoneBuffer.toString())) {
        bindPhone = phoneBuffer
                .substring(0, phoneBuffer.length() - 1);
      } else {
        bindPhone = phoneBuffer.toString();
      }

      arguments.putSerializable("corpinhb", corpinhb);
      detailFragment.setArguments(arguments);
      arguments.putString("bindPhone", bindPhone);
      callHistoryFragment.setArguments(arguments);
      // 5 marks a customer and keeps the pager visible.
      userType = 5;

    } else if (3 == openWay) {
      corphbInfo =
              (CorphbInfo) intent.getSerializableExtra("corphbInfo");
      cardStatus = corphbInfo.getCardStatus();
      deptName = getIntent().getStringExtra("corpFrameWorkName");
      // A directory entry without a user id gets an empty bindPhone and no numbers.
      if (TextUtils.isEmpty(corphbInfo.getUserId())) {
        bindPhone = "";
      } else {
        // Numbers are collected in a fixed order: binding, extension, home, mobile, second mobile,
        // office.
        bindingPhone = corphbInfo.getBindingPhone();
        if (bindingPhone != null) {
          phoneBuffer.append(bindingPhone).append(",");
        }
        phoneList.add(bindingPhone);
        if (corphbInfo.getExtNo() != null) {
          phoneList.add(corphbInfo.getExtNo());
          phoneBuffer.append(corphbInfo.getExtNo()).append(",");
        }
        if (corphbInfo.getHomePhone() != null) {
          phoneList.add(corphbInfo.getHomePhone());
          phoneBuffer.append(corphbInfo.getHomePhone()).append(",");
        }
        if (corphbInfo.getMobilePhone() != null) {
          phoneList.add(corphbInfo.getMobilePhone());
          phoneBuffer.append(corphbInfo.getMobilePhone()).append(",");
        }
        if (corphbInfo.getMobilePhone2() != null) {
          phoneList.add(corphbInfo.getMobilePhone2());
          phoneBuffer.append(corphbInfo.getMobilePhone2()).append(",");
        }
        if (corphbInfo.getOfficePhone() != null) {
          phoneList.add(corphbInfo.getOfficePhone());
          phoneBuffer.append(corphbInfo.getOfficePhone()).append(",");
        }
        if (corphbInfo.getUserPic() != null) {
          Uri uri = Uri
                  .parse(ApiUrls.baseApiUrl + "static/" + corphbInfo
                          .getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
        // Guards against an empty buffer when every number was null; substring(0, -1) would throw.
        if (!"".equals(phoneBuffer.toString())) {
          bindPhone = phoneBuffer
                  .substring(0, phoneBuffer.length() - 1);
        } else {
          bindPhone = phoneBuffer.toString();
        }
      }
      arguments.putSerializable("corphbInfo", corphbInfo);
      arguments.putString("deptName", deptName);
      detailFragment.setArguments(arguments);
      arguments.putString("bindPhone", bindPhone);
      callHistoryFragment.setArguments(arguments);
      unknownUserFragment.setArguments(arguments);
      userType = 1;

    } else if (6 == openWay) {//卡包联系人
      cardId = intent.getStringExtra("cardId");
      cardStatus = 1;

      deptName = getIntent().getStringExtra("corpFrameWorkName");
      arguments.putString("userId", cardId);
      // The card-box record arrives as the Parcelable "cardboxinfo".
      if (getIntent().getExtras() != null) {
        cardBoxInfo = getIntent().getExtras().getParcelable("cardboxinfo");
        if (cardBoxInfo != null) {
          CardBoxInfo.CardInfoBean cardInfo = cardBoxInfo.getCardInfo();

          // An avatar URL shows the round avatar and hides the card image.
          if (cardInfo.getAvatarUrl() != null) {
            Glide.with(this).load(cardInfo.getAvatarUrl()).into(avatar);
            ivCard.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
          }

          // When a thumbnail exists and encryption is on, the card image stays hidden and the
          // avatar shows. Without encryption, the card image replaces the name, background and
          // avatar.
          if (cardInfo.getThumbnailUrl() != null) {
            if (encryptionEnabled) {
              ivCard.setVisibility(View.GONE);
              tvAvatarBg.setVisibility(View.VISIBLE);
              avatar.setVisibility(View.VISIBLE);
            } else {
              tvName.setVisibility(View.GONE);
              ivCard.setVisibility(View.VISIBLE);
              tvAvatarBg.setVisibility(View.GONE);
              avatar.setVisibility(View.GONE);
              if (Build.VERSION.SDK_INT > 28) {
                // Only the first time, post defers until ivCard is laid out so getWidth is real.
                // It then gives the card a 5:3 box with px30dp margins, centered; for example,
                // width 900 gets height 540.
                if (firstCardLayout) {
                  ivCard.post(() -> {
                        int height =
                                ivCard.getWidth() * 3 / 5;
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(
                                        ivCard.getWidth(),
                                        height);
                        int dimension =
                                (int) (getResources()
                                        .getDimension(
                                                R.dimen.px30dp));
                        params
                                .setMargins(dimension, dimension, dimension, dimension);
                        params.addRule(
                                RelativeLayout.CENTER_IN_PARENT);
                        ivCard.setLayoutParams(params);
                      }
                  );
                  firstCardLayout = false;
                }
                // On API levels above 28 the thumbnail uses cardOptions; older levels load it with
                // no options.
                Glide.with(this)
                        .load(cardInfo.getThumbnailUrl())
                        .apply(cardOptions)
                        .into(ivCard);
              } else {
                Glide.with(this).load(cardInfo.getThumbnailUrl()).into(ivCard);
              }
            }
          }

          arguments.putParcelable("cardboxinfo", cardBoxInfo);
          arguments.putString("deptName", deptName);
          detailFragment.setArguments(arguments);
        }
      }

      if (!"".equals(phoneBuffer.toString())) {
        bindPhone = phoneBuffer
                .substring(0, phoneBuffer.length() - 1);
      } else {
        bindPhone = phoneBuffer.toString();
      }
      arguments.putString("bindPhone", bindPhone);
      callHistoryFragment.setArguments(arguments);
      unknownUserFragment.setArguments(arguments);
      userType = 1;

    } else if (openWay == 8) {

      userId = getIntent().getStringExtra("userId");
      corphbInfo =
              (CorphbInfo) intent.getSerializableExtra("corphbInfo");

      // With a user id the details come from the server, and getPersonInfo builds the pager,
      // because initViewPager skips openWay 8. The request carries the intent's userType, since
      // userType becomes 1 only after the call.
      if (!TextUtils.isEmpty(userId)) {

        requestUserInfo(userId, userType);
        userType = 1;
      }
      else {
        //无userId 需要判断是在姓名库中是否存在
        boolean b =
                ContactUtils.ContactDbQuery.queryByName(ContactInfoActivity.this, corphbInfo.getUserName()).size() !=
                        0;
        // A contact missing from the local store is toasted as not existing. Its frequent-contact
        // rows for this login user are deleted, and FrequentContactRefreshEvent is posted so
        // subscribers can reload.
        if (!b) {
          ToastUtil.showMessage(ContactInfoActivity.this,
                  getResources().getString(R.string.this_user_is_not_exist));

          //删除缓存中的数据
          AbstractDao frequentContactDao =
                  MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
          List list = frequentContactDao
                  .queryBuilder().where(FrequentContactDao.Properties.LocalUserId
                    .eq(loginUser.getCorphbInfo().getUserId()),
                  FrequentContactDao.Properties.UserId.eq(userId))
                  .list();
          if (list != null && list.size() > 0) {
            frequentContactDao.deleteInTx(list);
          }
          EventBus.getDefault().post(new FrequentContactRefreshEvent());


        }
        else {
          // The contact exists locally, so the two-tab pager is built here from the passed record,
          // with the mobile phone as bindPhone.
          arguments.putSerializable("corphbInfo", corphbInfo);
          arguments.putString("bindPhone", corphbInfo.getMobilePhone());
          detailFragment.setArguments(arguments);
          callHistoryFragment.setArguments(arguments);
          fragments.add(detailFragment);
          fragments.add(callHistoryFragment);
          String[] titles =
            {getString(R.string.detail), getString(R.string.m_convasition)};
          // Two tabs, each half the screen width.
          int width = getResources().getDisplayMetrics().widthPixels / 2;
          pageView.setTabTitles(titles, width);
          pageView.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        }

      }

    } else if (openWay == 7) {

      // openWay 7 uses the passed record's mobile phone as bindPhone and an empty CallLogInfo.
      // Nothing is set when the record is null.
      CorphbInfo phbInfo =
              (CorphbInfo) intent.getSerializableExtra("corphbInfo");
      corphbInfo = phbInfo;
      if(phbInfo != null) {
        if (!StringUtils.isEmpty(phbInfo.getUserPic())) {
          Uri uri = Uri.parse(
                  ApiUrls.baseApiUrl + "static/" + phbInfo.getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
        bindPhone = phbInfo.getMobilePhone();
        userType = 1;
        callLogInfo = new CallLogInfo();
        arguments.putSerializable("corphbInfo", phbInfo);
        arguments.putString("deptName", deptName);
        arguments.putSerializable("callLogInfo", callLogInfo);
        detailFragment.setArguments(arguments);
        arguments.putString("bindPhone", bindPhone);
        callHistoryFragment.setArguments(arguments);
      }

    } else if (openWay == 9) {//通话记录
      // openWay 9 takes bindPhone from the log's number. userType keeps its intent value, so 0
      // leads to the unknown-user fragment.
      callLogInfo = (CallLogInfo) intent.getSerializableExtra("callLogInfo");
      arguments.putSerializable("callLogInfo", callLogInfo);
      detailFragment.setArguments(arguments);
      arguments.putString("bindPhone", callLogInfo.getNumber());
      unknownUserFragment.setArguments(arguments);
      callHistoryFragment.setArguments(arguments);
    } else if (openWay == 1) {
      callCorphbInfo =
              (CorphbInfo) intent.getSerializableExtra("callInfo");

      // CardStatus 1 switches the header to the card image and requests full details. With
      // encryption on, this happens only when the other party's number, caller for flag 2 or
      // called otherwise, does not look like a phone number.
      cardStatus = intent.getIntExtra("CardStatus", 0);
      if (cardStatus == 1) {

        if (encryptionEnabled) {
          noCallInfo =
                  (CallInfo) intent.getSerializableExtra("noCallInfo");

          if (noCallInfo != null) {
            if (noCallInfo.getCallFlag() == 2) {
              if (!PhoneUtils.isPhoneNumber(noCallInfo.getCaller())) {
                tvName.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
                tvAvatarBg.setVisibility(View.GONE);
                ivCard.setVisibility(View.VISIBLE);
                requestUserInfo(callCorphbInfo.getUserId(), userType);
              }
            } else {
              if (!PhoneUtils.isPhoneNumber(noCallInfo.getCalled())) {
                tvName.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
                tvAvatarBg.setVisibility(View.GONE);
                ivCard.setVisibility(View.VISIBLE);
                requestUserInfo(callCorphbInfo.getUserId(), userType);
              }
            }
          }

        } else {
          tvName.setVisibility(View.GONE);
          avatar.setVisibility(View.GONE);
          tvAvatarBg.setVisibility(View.GONE);
          ivCard.setVisibility(View.VISIBLE);
          requestUserInfo(callCorphbInfo.getUserId(), userType);
        }
      }

      // A known contact collects numbers in the same order as openWay 3. The binding phone is
      // appended only when present.
      if (callCorphbInfo != null) {
        bindingPhone = callCorphbInfo.getBindingPhone();
        if (bindingPhone != null) {
          phoneBuffer.append(bindingPhone).append(",");
        }
        phoneList.add(bindingPhone);
        if (callCorphbInfo.getExtNo() != null) {
          phoneList.add(callCorphbInfo.getExtNo());
          phoneBuffer.append(callCorphbInfo.getExtNo()).append(",");
        }
        if (callCorphbInfo.getHomePhone() != null) {
          phoneList.add(callCorphbInfo.getHomePhone());
          phoneBuffer.append(callCorphbInfo.getHomePhone()).append(",");
        }
        if (callCorphbInfo.getMobilePhone() != null) {
          phoneList.add(callCorphbInfo.getMobilePhone());
          phoneBuffer.append(callCorphbInfo.getMobilePhone()).append(",");
        }
        if (callCorphbInfo.getMobilePhone2() != null) {
          phoneList.add(callCorphbInfo.getMobilePhone2());
          phoneBuffer.append(callCorphbInfo.getMobilePhone2()).append(",");
        }
        if (callCorphbInfo.getOfficePhone() != null) {
          phoneList.add(callCorphbInfo.getOfficePhone());
          phoneBuffer.append(callCorphbInfo.getOfficePhone()).append(",");
        }
        if (callCorphbInfo.getUserPic() != null) {
          Uri uri = Uri
                  .parse(ApiUrls.baseApiUrl + "static/" + callCorphbInfo
                          .getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
        if (!"".equals(phoneBuffer.toString())) {
          bindPhone = phoneBuffer
                  .substring(0, phoneBuffer.length() - 1);
        } else {
          bindPhone = phoneBuffer.toString();
        }

        arguments.putSerializable("corphbInfo", callCorphbInfo);
        arguments.putString("deptName", deptName);
        detailFragment.setArguments(arguments);
        arguments.putString("bindPhone", bindPhone);
        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
        if (callCorphbInfo.getUserPic() != null) {
          Uri uri = Uri
                  .parse(ApiUrls.baseApiUrl + "static/" + callCorphbInfo
                          .getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
        arguments.putString("deptName", deptName);
        detailFragment.setArguments(arguments);
        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
      } else {
        noCallInfo =
                (CallInfo) intent.getSerializableExtra("noCallInfo");

        if (2 == noCallInfo.getCallFlag()) {
          bindingPhone = noCallInfo.getCaller();
          bindPhone = noCallInfo.getCaller();
        } else {
          bindingPhone = noCallInfo.getCalled();
          bindPhone = noCallInfo.getCalled();
        }
        arguments.putSerializable("noCallInfo", noCallInfo);
        arguments.putString("deptName", deptName);
        arguments.putString("bindPhone", bindPhone);
        detailFragment.setArguments(arguments);
        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
      }

    } else if (openWay == 12) {//流程任务数据

      // openWay 12 sets the title here, because updateTitleName leaves this mode empty. The name
      // falls back to the PBX phone, and only unknownUserFragment receives the arguments, flagged
      // with isflow_task.
      CorphbInfo phbInfo =
              (CorphbInfo) intent.getSerializableExtra("corphbInfo");
      corphbInfo = phbInfo;
      if(phbInfo != null) {
        String real_name;
        if(phbInfo.getUserName() != null && !TextUtils.isEmpty(phbInfo.getUserName())) {
          real_name = phbInfo.getUserName();
        }
        else {
          real_name = phbInfo.getPbxPhone();
        }
        tvName.setText(real_name);
        arguments.putBoolean("isflow_task", true);

        arguments.putString("bindPhone", bindPhone);
        arguments.putSerializable("corphbInfo", corphbInfo);
        unknownUserFragment.setArguments(arguments);
        if (!StringUtils.isEmpty(phbInfo.getUserPic())) {
          Uri uri = Uri.parse(
                  ApiUrls.baseApiUrl + "static/" + phbInfo.getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
      }
    }

    // Reads the "corphbInfo" extra again, whatever the branch, and puts userId only when it is
    // present.
    CorphbInfo info =
            (CorphbInfo) intent.getSerializableExtra("corphbInfo");

    // Stores the final cardStatus and userType after each branch has adjusted them.
    arguments.putInt("cardStatus", cardStatus);
    arguments.putInt("userType", userType);
    if (info != null) {
      arguments.putString("userId", info.getUserId());
    }
    arguments.putString("deptName", deptName);
    detailFragment.setArguments(arguments);

  }

  /**
   * Skips openWay 8, whose pager is built in parseIntentExtras or getPersonInfo. The detail tab is
   * always added. The history tab is added unless the mode is 6 or the logged-in user's type text
   * is "4", and those cases hide the tab strip.
   */
  private void initViewPager() {
    ivCard.setCornerRadius(10f);
    pageView.showLine();
    if (openWay != 8) {
      fragments.add(detailFragment);
      if (openWay != 6) {
        if (!userTypeText.equals("4")) {
          fragments.add(callHistoryFragment);
        } else {
          pageView.hideTabHost();
        }
        String[] titles =
          {getString(R.string.detail), getString(R.string.m_convasition)};
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        pageView.setTabTitles(titles, width);
      } else {
        pageView.hideTabHost();
      }
      pageView.setOffscreenPageLimit(0);
      pageView.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
    }
    if (openWay != 8) {
      // userType 0 hides the pager and adds unknownUserFragment into the frame instead.
      if (userType == 0) { //陌生号码
        pageView.setVisibility(View.GONE);
        fragmentUnknewUser.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_unknew_user, unknownUserFragment)
                .commit();
      } else {
        pageView.setVisibility(View.VISIBLE);
        fragmentUnknewUser.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Listens for three local actions: a blacklist add that failed, one that succeeded, and a
   * customer that was added. onDestroy unregisters the receiver.
   */
  private void registerBlackReceiver() {
    receiver = new AddBlackReceiver();
    IntentFilter filter = new IntentFilter("sing_add_black_faile");
    filter.addAction("sing_add_black_succse");
    filter.addAction("sing_add_custom_succse");
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
            filter);//注册receviver

  }

  /**
   * Does nothing for an empty number; a query's answer arrives in isInBlack.
   */
  public void queryBlackStatus(String bindingPhone) {
    if (!TextUtils.isEmpty(bindingPhone)) {//手机号不为空调接口

      blackPresenter.checkInBlack(bindingPhone);
    }
  }

  /**
   * Assigns the shared arguments unless the fragment's state is already saved; the Bundle is the
   * same object, so a fragment holding it still sees the new keys.
   */
  private void setArgumentsIfAllowed(Fragment fragment) {
    if (!fragment.isStateSaved()) {
      fragment.setArguments(arguments);
    }
  }

  /**
   * Blacklist success shows the label, with its text changed only when the login user's type is 0,
   * and sets addStatus 1. Failure hides it and sets addStatus 0. A customer add switches to the
   * pager, shows customName, and rewrites the arguments as a customer (openWay 5, userType 5)
   * whose Corpinhb holds only the customer id.
   */
  class AddBlackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if ("sing_add_black_succse".equals(intent.getAction())) {

        if (loginUser.getCorphbInfo().getUserType() == 0) {
          tvIsAddblack.setText(getString(R.string.it_is_already_in_black_name_list));
        }
        tvIsAddblack.setVisibility(View.VISIBLE);

        arguments.putInt("addStatus", 1);
        setArgumentsIfAllowed(detailFragment);
        setArgumentsIfAllowed(callHistoryFragment);
        setArgumentsIfAllowed(unknownUserFragment);
      } else if ("sing_add_black_faile".equals(intent.getAction())) {
        tvIsAddblack.setVisibility(View.GONE);
        arguments.putInt("addStatus", 0);
        setArgumentsIfAllowed(detailFragment);
        setArgumentsIfAllowed(callHistoryFragment);
        setArgumentsIfAllowed(unknownUserFragment);
      } else if ("sing_add_custom_succse".equals(intent.getAction())) {
        runOnUiThread(() -> {
          pageView.setVisibility(View.VISIBLE);
          fragmentUnknewUser.setVisibility(View.GONE);
          tvName.setText(intent.getStringExtra("customName"));
          tvIsAddblack.setVisibility(View.GONE);
          arguments.putString("callName", intent.getStringExtra("customName"));
          arguments.putInt("openWay", 5);
          arguments.putInt("userType", 5);
          Corpinhb corpinhbs = new Corpinhb();
          corpinhbs.setCustId(intent.getStringExtra("customerId"));
          arguments.putSerializable("corpinhb", corpinhbs);
          setArgumentsIfAllowed(detailFragment);
          setArgumentsIfAllowed(callHistoryFragment);

        });
      }
    }
  }

  /**
   * Only the back area has a listener; onClick finishes the activity for it.
   */
  private void setupClickListeners() {

    llConversationBack.setOnClickListener(this);

  }

  /**
   * Cleared after the first card resize in openWay 6 so the layout change is posted once.
   */
  boolean firstCardLayout = true;

  /**
   * Undoes the receiver and EventBus registrations made in onCreate, before the super call.
   */
  @Override
  protected void onDestroy() {

    if (receiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
    EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  /**
   * This IBlackView callback, like addBlack and deleteBlack, has no effect on this screen.
   */
  @Override
  public void getWaitNewWorkError(String message) {

  }

  @Override
  public void addBlack(BaseBean baseBean) {

  }

  @Override
  public void deleteBlack(BaseBean baseBean) {

  }

  /**
   * Reads the fragments list when asked, so the list must be filled before setAdapter is called.
   */
  class DetailPagerAdapter extends FragmentStatePagerAdapter {

    public DetailPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
      super.finishUpdate(container);
    }
  }

  /**
   * Shows the presenter's message, or a generic network error when the message is empty.
   */
  @Override
  public void error(String error) {
    if (!TextUtils.isEmpty(error)) {
      ToastUtil.showMessage(this, error);
    } else {
      ToastUtil.showToast(this, R.string.network_error_1);
    }
  }

  @Override
  public void getBlack(BlackList blacks) {

  }

  @Override
  public void getWaitBlack(BlackList blacks) {

  }

  /**
   * Receives posted LinkmanInfo events while registered and shows their user name as the title.
   */
  @Subscribe
  public void getEventBus(LinkmanInfo linkmanInfo) {
    tvName.setText(linkmanInfo.getUserName());
  }

  /**
   * On "000" it builds a fresh CorphbInfo from the returned user and sets the title. bindPhone
   * becomes the mobile number. It queries the blacklist unless the mode is 3 and shows the card or
   * avatar. The arguments are updated, and for openWay 8 the pager is built. "006" returns to
   * login, and other codes toast the description.
   */
  @Override
  public void getPersonInfo(PersonInfo personInfo) {
    if ("000".equals(personInfo.getRespCode())) {
      if (personInfo.getUser() != null) {
        String mobilePhone = personInfo.getUser().getMobilePhone();
        String mobilePhone2 = personInfo.getUser().getMobilePhone2();
        String mobilePhone3 = personInfo.getUser().getMobilePhone3();
        String officePhone = personInfo.getUser().getOfficePhone();
        String userId1 = personInfo.getUser().getUserId();
        String userType1 = String.valueOf(personInfo.getUser().getUserType());
        CorphbInfo corphbInfo1 = new CorphbInfo();
        corphbInfo1.setMobilePhone(mobilePhone);
        corphbInfo1.setMobilePhone2(mobilePhone2);
        corphbInfo1.setMobilePhone3(mobilePhone3);
        corphbInfo1.setOfficePhone(officePhone);
        corphbInfo1.setUserId(userId1);
        // The user type is turned into text and parsed back, so it keeps the same int value.
        corphbInfo1.setUserType(Integer.parseInt(userType1));
        corphbInfo1.setBindingPhone(personInfo.getUser().getBindingPhone());
        corphbInfo1.setExtNo(personInfo.getUser().getExtNo());
        CorpglInfo corpglInfo = personInfo.getUser().getCorpglInfo();
        corphbInfo1.setEntId(personInfo.getUser().getEntId());

        if (corpglInfo != null) {
          corphbInfo1.setPbxPhone(corpglInfo.getPbxPhone());
        }
        if (personInfo.getUser().getCorpFrameWork() != null) {
          corphbInfo1.setDeptName(personInfo.getUser().getCorpFrameWork()
                  .getDeptName());
        }
        corphbInfo1.setPosition(personInfo.getUser().getPosition());
        corphbInfo1.setUserName(personInfo.getUser().getUserName());
        tvName.setText(personInfo.getUser().getUserName());
        // Replaces the comma list with the single mobile number, which the blacklist query and the
        // fragments then use.
        bindPhone = personInfo.getUser().getMobilePhone();
        corphbInfo1.setCardStatus(personInfo.getUser().getCardStatus());
        corphbInfo1.setBirthday(personInfo.getUser().getBirthday());
        corphbInfo1.setSex(personInfo.getUser().getSex());
        corphbInfo1.setWx(personInfo.getUser().weixin);
        corphbInfo1.setEmail(personInfo.getUser().getEmail());
        corphbInfo1.setFax(personInfo.getUser().getFax());
        corphbInfo1.setPostCode(personInfo.getUser().getPostCode());
        corphbInfo1.setWebSite(personInfo.getUser().getWebSite());
        corphbInfo1.setAddress(personInfo.getUser().addr);

        if (personInfo.getUser().getDepartmentNameList() != null) {
          corphbInfo1.setDepartmentNameList(
                  personInfo.getUser().getDepartmentNameList());
        }


        if (openWay != 3) {//openWay 为 3 时不查询黑名单
          queryBlackStatus(bindPhone);
        }
        // A card URL wins over the profile picture: the card replaces name and avatar, and
        // rlBackInfo is placed below the title bar.
        if (!TextUtils.isEmpty(personInfo.getUser().cardUrl)) {
          tvName.setVisibility(View.GONE);
          avatar.setVisibility(View.GONE);
          tvAvatarBg.setVisibility(View.GONE);
          ivCard.setVisibility(View.VISIBLE);
          Glide.with(this).load(personInfo.getUser().cardUrl).into(
                  ivCard);
          RelativeLayout.LayoutParams params =
                  new RelativeLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT);
          params
                  .addRule(RelativeLayout.BELOW, R.id.rl_info_title);
          rlBackInfo.setLayoutParams(params);
        } else if (!TextUtils.isEmpty(personInfo.getUser().getUserPic())) {
          Uri uri = Uri
                  .parse(ApiUrls.baseApiUrl + "static/" + personInfo
                          .getUser().getUserPic());
          Glide.with(this)
                  .load(uri)
                  .apply(avatarOptions)
                  .into(avatar);
        }
        String cardUrl = personInfo.getUser().cardUrl;

        if (!TextUtils.isEmpty(cardUrl)) {
          Glide.with(this).load(cardUrl).into(ivCard);
        }
        arguments.putString("deptName", deptName);

        // 设置通讯录昵称
        if (openWay == 8) {
          if (!TextUtils.isEmpty(cardUrl)) {
            tvName.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            tvAvatarBg.setVisibility(View.GONE);
            ivCard.setVisibility(View.VISIBLE);
          }
          String userName = personInfo.getUser().getUserName();
          if (userName != null && !TextUtils.isEmpty(userName)) {

            tvName.setText(userName);
          }
        }

        arguments.putInt("cardStatus", corphbInfo1.getCardStatus());
        arguments.putSerializable("corphbInfo", corphbInfo1);
        arguments.putString("bindPhone", bindPhone);

        detailFragment.setArguments(arguments);
        // openWay 8 builds its pager here because initViewPager skipped that mode. Each tab is
        // screen width divided by the two titles.
        if (openWay == 8) {
          callHistoryFragment.setArguments(arguments);

          fragments.add(detailFragment);
          fragments.add(callHistoryFragment);
          String[] strings = new String[]{getString(R.string.detail), getString(R.string.m_convasition)};
          pageView.setTabTitles(strings, getResources().getDisplayMetrics().widthPixels / strings.length);
          pageView.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        }
        callHistoryFragment.setArguments(arguments);
      }
    } else if ("006".equals(personInfo.getRespCode())) {
      // Opens LoginActivity, then finishes this screen and every activity AppManager tracks.
      startActivity(new Intent(this, LoginActivity.class));
      finish();
      AppManager.getInstance().finishAllActivity();
    } else {
      ToastUtil.showMessage(this, personInfo.getRespDesc());
      // The not-exist cleanup runs only when the server text equals the localized not-exist string
      // exactly. It then removes this user id's frequent-contact rows and posts
      // FrequentContactRefreshEvent.
      if(personInfo.getRespDesc().equals(getResources()
              .getString(R.string.this_user_is_not_exist))) {
        //删除缓存中的数据
        AbstractDao frequentContactDao =
                MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
        List list = frequentContactDao
                .queryBuilder().where(FrequentContactDao.Properties.LocalUserId
                  .eq(loginUser.getCorphbInfo().getUserId()),
                FrequentContactDao.Properties.UserId.eq(userId))
                .list();
        if (list != null && list.size() > 0) {
          frequentContactDao.deleteInTx(list);
        }
        EventBus.getDefault().post(new FrequentContactRefreshEvent());
      }
    }
  }

  /**
   * Forces fontScale to 1.0 on every call, so sp-sized text does not follow the system font size.
   */
  @Override
  public Resources getResources() {//设置字体大小与系统字体大小无关
    Resources resources = super.getResources();
    Configuration configuration = new Configuration();
    configuration.fontScale = 1.0f;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }

  /**
   * Status "1" sets blackStatus 1 and shows the label with its current text. "2" sets blackStatus
   * 2, shows the in-blacklist text and sets addStatus 1. Any other status sets 3 and leaves the
   * label alone. Each case stores "status" and reassigns the arguments.
   */
  @Override
  public void isInBlack(BlackPhone blackPhone) {
    if ("000".equals(blackPhone.getRespCode())) {
      if (blackPhone.getStatus().equals("1")) {
        arguments.putInt("status", 1);
        blackStatus = 1;
        detailFragment.setArguments(arguments);

        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
        tvIsAddblack.setVisibility(View.VISIBLE);
      } else if (blackPhone.getStatus().equals("2")) {
        blackStatus = 2;
        tvIsAddblack.setVisibility(View.VISIBLE);
        tvIsAddblack.setText(getString(R.string.it_is_already_in_black_name_list));
        arguments.putInt("status", 2);
        arguments.putInt("addStatus", 1);

        detailFragment.setArguments(arguments);
        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
      } else {
        blackStatus = 3;
        arguments.putInt("status", 3);
        detailFragment.setArguments(arguments);

        callHistoryFragment.setArguments(arguments);
        unknownUserFragment.setArguments(arguments);
      }
    } else if ("006".equals(blackPhone.getRespCode())) {
      startActivity(new Intent(this, LoginActivity.class));
      finish();
      AppManager.getInstance().finishAllActivity();
    } else {
      ToastUtil.showMessage(this, blackPhone.getRespDesc());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs the blacklist query only on the first resume and only for openWay 1 and 5. For 5, it
    // passes the comma-joined number list as it is.
    if (firstResume) {
      firstResume = false;//只在首次进入时查询
      if (openWay != 8) {

        if (openWay == 1) {
          queryBlackStatus(bindPhone);
        } else if (openWay == 5) {
          queryBlackStatus(bindPhone);
        }
      }
    }


  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ll_conversation_back) {
      finish();
    }
  }

  /**
   * IPersonInfoView callbacks that this screen leaves empty.
   */
  @Override
  public void setUserSelfAvatar(BaseBean baseBean) {

  }

  @Override
  public void getMessagePersonInfo(PersonInfo personInfo) {

  }
}
