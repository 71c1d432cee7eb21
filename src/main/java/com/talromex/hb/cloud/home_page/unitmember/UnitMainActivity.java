/*
 * Runs the contacts home screen: it shows frequent contacts, a list of units and a search panel,
 * and drives an AddressBookPresenter whose results come back through the IAddressBookView
 * callbacks implemented here. Unit lists come from the network when online, or from the greenDAO
 * cache when offline, and a unit's contacts can be downloaded into that cache, with progress
 * arriving as EventBus events. A search first queries the local database, then either the cached
 * units or the server, and appends every result to the shared localContacts list that the search
 * adapter displays. The fields pageIndex, searchText and pageHasMore carry paging state between
 * searchContacts, warn, the network callbacks and loadNextUnitContacts.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import overlay.permission.util.CallPermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.hjq.permissions.XXPermissions;
import com.library.utils.AutoStartUtils;
import com.talromex.event.StatusHolder;
import com.talromex.event.UnitListRefreshEvent;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.event.ItemInfo;
import com.talromex.event.RangeBounds;
import com.talromex.listener.SilentListener;
import com.talromex.listener.WarnListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hb.cloud.contacts.DeptContActivity;
import com.talromex.hb.cloud.contacts.LocalContactActivity;
import com.talromex.hb.cloud.contacts.PeopleContactActivity;
import com.talromex.hb.cloud.contacts.adapter.FrequentContactAdapter;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hb.cloud.contacts.adapter.UnitAdapter;
import com.talromex.hb.cloud.me.SettingHelpActivity;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.receiver.OnePixelReceiver;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.ContactUtils.CorpInfoHelper;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.LinkSpan;
import com.talromex.widget.WrapContentRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter callbacks left with empty bodies below have no effect on this screen; the used
 * ones all treat reply code "006" as a forced logout.
 */
public class UnitMainActivity extends BasicActivity implements IAddressBookView , SilentListener , WarnListener{
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_unit_me)
    ImageView unitMe;
    @BindView(R.id.frequent_contact)
    ConstraintLayout frequentContact;
    @BindView(R.id.frequent_contact_grid)
    RecyclerView frequentContactGrid;
    @BindView(R.id.app_contact)
    ConstraintLayout appContact;
    @BindView(R.id.app_contact_company)
    TextView appContactCompany;
    @BindView(R.id.unit_contact)
    ConstraintLayout unitContact;
    @BindView(R.id.unit_contact_list)
    WrapContentRecyclerView unitContactList;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Navigation bar height, read once in initViews and subtracted from the vertical drag limit of
     * the floating unitMe button.
     */
    private int navBarHeight;

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.sv_contact)
    ScrollView svContact;

    @BindView(R.id.search_list)
    RecyclerView searchList;

    @BindView(R.id.no_data)
    TextView noData;

    @BindView(R.id.search_list_layout)
    ConstraintLayout searchListLayout;


    /**
     * Created in initViews before any load call, and set to null in onDestroy.
     */
    AddressBookPresenter presenter;

    /**
     * The search adapter shows localContacts, the frequent adapter is rebuilt on every
     * loadFrequentContacts call, and the unit adapter is handed unitFrameworks again after each
     * change.
     */
    private SearchContactDbAdapter searchAdapter;
    private FrequentContactAdapter frequentAdapter;
    private UnitAdapter unitAdapter;
    /**
     * 常用联系人的数据
     */
    private List<CorphbInfo> frequentContacts = new ArrayList<>();
    /**
     * Units shown in the unit list; an index into this list is the position passed to the
     * presenter, the download service intent, the adapter and the progress events, and getUnitList
     * replaces the whole list.
     */
    private List<CorpFrameWork> unitFrameworks = new ArrayList<>();

    /**
     * Results gathered from every source for the current query; reset only when searchContacts
     * starts a new non-empty query.
     */
    List<CorphInfoBean> localContacts = new ArrayList<>();

    /**
     * Size of the floating button, captured 1500 ms after initViews; both stay zero until then.
     */
    private int unitMeHeight;
    private int unitMeWidth;
    /**
     * Touch-down point in the button's own coordinates; each move is measured against it.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Last submitted query, reused by warn and loadNextUnitContacts when they request further
     * pages.
     */
    private String searchText;
    /**
     * Posts the first-start delay; delayHandler below posts the button-size capture.
     */
    com.yunqu.modules_basic.handler.ActivityHandler handler = new com.yunqu.modules_basic.handler.ActivityHandler(this);
    com.yunqu.modules_basic.handler.ActivityHandler delayHandler;

    /**
     * Page size and 1-based page index shared by every paged request; a page with fewer than 30
     * rows counts as the last.
     */
    int pageSize = 30;
    int pageIndex = 1;
    /**
     * True when the database holds any cached contact for this user; it decides whether searches
     * go per unit or through the server-wide search. Set in initViews, and set again when a
     * download reaches 100.
     */
    boolean hasCachedUnits;
    /**
     * Intent of the started CallListenerService, kept so onDestroy can stop it.
     */
    private Intent serviceIntent;

    /**
     * Fed by postShowAutoStartDialog; only message code 5 opens the auto-start popup.
     */
    @SuppressLint("HandlerLeak")
    com.yunqu.modules_basic.handler.ActivityHandler autoStartHandler = new com.yunqu.modules_basic.handler.ActivityHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                showAutoStartDialog();
            }
        }
    };
    /**
     * Read once when the activity is constructed; every database query here filters by this user's
     * id.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * One flag per unit page answered in the current round of network unit searches, true when
     * that page was full; cleared at the start of each round.
     */
    List<Boolean> pageHasMore = new ArrayList<>();
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    OnePixelReceiver onePixelReceiver;
    /**
     * Keeps the overlay dialog, offered from the permission request result, to at most one showing
     * per activity instance.
     */
    private boolean permissionDialogShown = false;

    /**
     * Builds a centered, full-width two-button dialog about the overlay permission; confirm opens
     * the overlay settings, cancel only dismisses, and a touch outside does not close it.
     */
    private void showOverlayPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null);
        TextView title = inflate.findViewById(R.id.title);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView content = inflate.findViewById(R.id.content);
        TextView cancel = inflate.findViewById(R.id.cancel);
        sure.setText(getString(R.string.sure));
        title.setText(getString(R.string.allow_float_popup));
        content.setText(getString(R.string.call_need_permission));
        sure.setOnClickListener(v -> {
            openOverlaySettings();
            dialog.dismiss();
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        // Width is set on the window after setContentView so the dialog spans the screen instead
        // of wrapping its layout.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Rebuilds the frequent-contact grid from the database rows of the current user, turning each
     * FrequentContact into a CorphbInfo; the section is hidden when there are none.
     */
    private void loadFrequentContacts() {
        List<FrequentContact> frequentContacts = CorpInfoHelper.getFrequentContacts(loginUser.getCorphbInfo().getUserId());
        if (frequentContacts != null && frequentContacts.size() > 0) {
            frequentContact.setVisibility(View.VISIBLE);
            // Clears the field, not the local list of the same name, so repeated refreshes do not
            // duplicate items.
            this.frequentContacts.clear();
            for (FrequentContact item : frequentContacts) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(item.getUserId());
                corphbInfo.setUserName(item.getUserName());
                corphbInfo.setUserType(item.getUserType());
                // Phone numbers are copied only for entries without a user id, and the second and
                // third numbers only when non-empty; entries with a user id carry only id, name
                // and type.
                if(TextUtils.isEmpty(item.getUserId())){
                    corphbInfo.setMobilePhone(item.getMobilePhone());
                    String mobilePhone2 = item.getMobilePhone2();
                    if(!TextUtils.isEmpty(mobilePhone2)){
                        corphbInfo.setMobilePhone2(mobilePhone2);
                    }
                    String mobilePhone3 = item.getMobilePhone3();
                    if(!TextUtils.isEmpty(mobilePhone3)){
                        corphbInfo.setMobilePhone3(mobilePhone3);
                    }
                }
                this.frequentContacts.add(corphbInfo);
            }
            // A new adapter is made on each call, so the click listener below has to be attached
            // again every time.
            frequentAdapter = new FrequentContactAdapter(this.frequentContacts);
            frequentContactGrid.setAdapter(frequentAdapter);

            // Opens the contact page with the user id, type and the whole CorphbInfo of the tapped
            // cell, plus openContactInfoWay 8.
            frequentAdapter.setOnItemClickListener(position -> {
                startActivity(new Intent(UnitMainActivity.this, ContactInfoActivity.class)
                        .putExtra("userId", this.frequentContacts.get(position).getUserId())
                        .putExtra("openContactInfoWay", 8)
                        .putExtra("userType", this.frequentContacts.get(position).getUserType())
                        .putExtra("corphbInfo", (Serializable) this.frequentContacts.get(position)));
            });
        } else {
            frequentContact.setVisibility(View.GONE);
        }
    }

    /**
     * On API 23 and later, opens the overlay permission screen for this package, reading the
     * action name from Settings by reflection; any exception there falls back to a long toast
     * asking the user to enable it by hand. Older versions go to
     * CallPermissionChecker.applyPermission.
     */
    private void openOverlaySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                Intent intent = new Intent(field.get(null).toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + getPackageName()));

                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "请在悬浮窗管理中打开权限", Toast.LENGTH_LONG).show();
            }
        } else {
            CallPermissionChecker.applyPermission(this);

        }
    }

    /**
     * Online, asks the presenter for the top-level unit list under parent code "0", and the reply
     * arrives in getUnitList. Offline, rebuilds unitFrameworks from the cached frameworks of this
     * user whose parent code is "0".
     */
    private void loadUnitFrameworks() {
        if (PhoneUtils.isNetworkAvailable(this)) {
            presenter.loadUnitList("0", "", 1, 1000000, 1);
        } else {
            // Cleared before the refill and the adapter told at once; if the cache has no
            // top-level rows, no visibility change follows.
            unitFrameworks.clear();
            unitAdapter.notifyDataSetChanged();
            List<CorpFrameWorkBean> deptList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                    .where(CorpFrameWorkBeanDao.Properties.ParentCode.eq("0"))
                    .list();

            if (deptList != null && deptList.size() > 0) {
                for (CorpFrameWorkBean item : deptList) {
                    CorpFrameWork corpFrameWork = new CorpFrameWork();
                    corpFrameWork.setDeptCode(item.getDeptCode());
                    corpFrameWork.setEntId(item.getEntId());
                    corpFrameWork.setDeptName(item.getDeptName());
                    corpFrameWork.setCorpFrameWorkType(1);
                    // Counts cached child departments of this department within the same unit; any
                    // child makes a tap open DeptContActivity instead of PeopleContactActivity.
                    long subDepts =
                            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                    .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                                    .where(CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                                    .where(CorpFrameWorkBeanDao.Properties.ParentCode.eq(corpFrameWork.getDeptCode()))
                                    .count();

                    if (subDepts > 0) {
                        corpFrameWork.setHasSubDepartment(true);
                    }

                    unitFrameworks.add(corpFrameWork);
                }

                // The section may have been hidden by an earlier empty network result.
                if (unitContact.getVisibility() == View.GONE) {
                    unitContact.setVisibility(View.VISIBLE);
                }
                unitAdapter.setCorpFrameWorks(unitFrameworks);
                // The same list is also published on the application object, as getUnitList does.
                MyApplication.getApplicationInstance().setCorpList(unitFrameworks);
                unitAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the four call permissions in one batch. Both result callbacks, a and b, offer the
     * overlay dialog when that permission is still missing, guarded by permissionDialogShown.
     */
    private void requestCallPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
        };
        XXPermissions.with(this)
                .permission(permissions)
                .request(new com.hjq.permissions.OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        // In a, the all flag chooses between the two denial toasts.
                        if (all) {
                            ToastUtil.showMessage(UnitMainActivity.this, getString(R.string.permission_denied_never_show));
                        } else {
                            ToastUtil.showMessage(UnitMainActivity.this, getString(R.string.permission_denied));
                        }
                        // The flag is set even when the overlay permission is already held, so no
                        // later callback shows the dialog.
                        if(!permissionDialogShown){
                            if (!CallPermissionChecker.hasPermission(UnitMainActivity.this)) {
                                showOverlayPermissionDialog();
                            }
                            permissionDialogShown=true;
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!permissionDialogShown) {
                            if (!CallPermissionChecker.hasPermission(UnitMainActivity.this)) {
                                showOverlayPermissionDialog();
                            }
                            permissionDialogShown = true;
                        }
                    }
                });
    }

    /**
     * Empty text just returns to the contact view. Otherwise paging and results are reset and the
     * local-database matches added. With a cache, each unit with cached contacts is searched in
     * the database and the first unit without any starts a network chain; without a cache, the
     * server-wide search is used.
     */
    private void searchContacts(String searchText) {
        if ("".equals(searchText)) {
            svContact.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.GONE);
        }else{
            // Reset before any request so that every later callback appends to an empty list and
            // starts from page 1.
            pageIndex=1;
            noData.setVisibility(View.GONE);
            localContacts.clear();
            searchAdapter.setBottomVisible(false);
            svContact.setVisibility(View.GONE);
            searchListLayout.setVisibility(View.VISIBLE);
            this.searchText=searchText;
            // Cleared so that only this round's pages decide the footer in loadNextUnitContacts.
            pageHasMore.clear();

            List<CorphInfoBean> corphInfoBeans = ContactDbQuery.queryByKeyword(currentActivity, searchText);
            getLocalContactList(corphInfoBeans);
            // With no units loaded, only the local-database matches are shown and noData is left
            // as it was.
            if (unitFrameworks!=null&&unitFrameworks.size()>0){
                if (hasCachedUnits) {
                    // Holds the first unit index with no cached contacts, or -1 while none has
                    // been found.
                    int sIndex=-1;
                    for (int i=0;i<unitFrameworks.size();i++){
                        CorpFrameWork item = unitFrameworks.get(i);
                        if(CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(),item.getEntId())>0){
                            // LIKE match on name, mobile number or NameJianpin, limited to this
                            // user and unit; for example "13" matches every cached mobile number
                            // containing 13.
                            List<CorphInfoBean> corphInfoBeans1 = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()))
                                    .where(CorphInfoBeanDao.Properties.EntId.eq(item.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.UserName.like("%"+searchText+"%"),
                                            CorphInfoBeanDao.Properties.MobilePhone.like("%"+searchText+"%"),
                                            CorphInfoBeanDao.Properties.NameJianpin.like("%"+searchText+"%")).list();

                            List<CorphInfoBean> corphInfoBeans2 = new ArrayList<>();

                            for (CorphInfoBean corphInfoBean : corphInfoBeans1) {
                                // Finds the contact's department in the same unit to fill in its
                                // department name; contacts whose department is not cached keep
                                // the name they already had.
                                List<CorpFrameWorkBean> deptInfo =
                                        MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                                .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                                                .where(CorpFrameWorkBeanDao.Properties.EntId.eq(item.getEntId()))
                                                .where(CorpFrameWorkBeanDao.Properties.DeptCode.eq(corphInfoBean.getDeptCode())).list();

                                if (deptInfo.size() > 0) {
                                    corphInfoBean.setDeptName(deptInfo.get(0).getDeptName());
                                }
                                corphInfoBeans2.add(corphInfoBean);
                            }

                            // Reuses the database callback to append, sort and display this unit's
                            // matches, so matches from several units end up in one list.
                            getUnitContactListByDb(corphInfoBeans2);
                        }else {
                            // Only the first uncached index is kept; the later ones are reached
                            // through loadNextUnitContacts after each reply.
                            sIndex=(sIndex==-1)?i:sIndex;

                        }
                    }

                    // Example: for units A cached, B not, C cached, D not, A and C are searched
                    // above and B is requested with position 1. B's reply calls
                    // loadNextUnitContacts(1), which skips C and requests D with position 3, and
                    // D's reply ends the chain.
                    if(sIndex!=-1){
                        CorpFrameWork item = unitFrameworks.get(sIndex);
                        showLoading();
                        presenter.loadUnitContacts(item.getEntId(), searchText, pageIndex, pageSize,sIndex);
                    }
                }else {
                    // Page arguments are passed as strings, and the reply arrives in globalSearch.
                    presenter.searchGlobalContacts(searchText,""+pageIndex,""+pageSize);
                }
            }

            }



    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    /**
     * Hides the loading indicator and shows the server message, or a generic network error toast
     * when the message is null or empty.
     */
    @Override
    public void error(String errorMessage) {
        dismissLoading();
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, errorMessage);
        }
    }

    /**
     * Handles the download-URL reply for the unit at position. Code "000" stores the file URL on
     * the unit and starts DownloadUnitFileService with position, URL, unit id and user level; any
     * code other than "000" or "006" clears the downloading and auto-load flags, marks a failure,
     * refreshes that row and shows the reply's description.
     */
    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {
        if ("000".equals(downloadInfo.getRespCode())) {
            int userLevel = downloadInfo.userLevel;
            Intent intent = new Intent(this, DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork item = unitFrameworks.get(position);
            item.setDownloadUrl(downloadInfo.fileUrl);
            unitFrameworks.set(position, item);
            bundle.putInt("position", position);
            bundle.putString("url", downloadInfo.fileUrl);
            bundle.putString("entId", downloadInfo.entId);
            bundle.putInt("userLevel", userLevel);
            intent.putExtras(bundle);
            startService(intent);
        } else if ("006".equals(downloadInfo.getRespCode())) {
            forceLogout();
        } else {
            CorpFrameWork corpFrameWork = unitFrameworks.get(position);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);
            corpFrameWork.setDownloadFailure(true);
            unitFrameworks.set(position, corpFrameWork);
            unitAdapter.setCorpFrameWorks(unitFrameworks);
            unitAdapter.notifyItemChanged(position, corpFrameWork);
            // 标记下载失败
            ToastUtil.showMessage(this, downloadInfo.getRespDesc());
        }
    }

    /**
     * Appends database matches to localContacts, sorts them with ContactSorter and gives the
     * sorted list to the adapter; null or empty input changes nothing. The field is set to the
     * list the sort returns, so it is passed to the adapter again each time to keep both on the
     * same list.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeans) {
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            localContacts.addAll(corphInfoBeans);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setItems(localContacts);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same append, sort and display steps as getLocalContactList, used for the per-unit database
     * matches in searchContacts.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            localContacts.addAll(corphInfoBeans);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setItems(localContacts);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles one unit's page of network results, then always continues the chain with
     * loadNextUnitContacts(pos), whatever the reply code was.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int pos) {
        if ("000".equals(unitContact.getRespCode())) {
            List<CorphInfoBean> corphInfoBeans = unitContact.getUserList();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                // With pageSize 30, a page of 30 rows records true because more may exist, and a
                // page of 12 records false.
                if (corphInfoBeans.size() < pageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                // noData is only hidden here; whether to show it is decided once the chain ends.
                noData.setVisibility(View.GONE);
                localContacts.addAll(corphInfoBeans);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setItems(localContacts);
                searchAdapter.notifyDataSetChanged();
            }
        } else if ("006".equals(unitContact.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitContact.getRespDesc());
        }
        loadNextUnitContacts(pos);
    }

    /**
     * Replaces unitFrameworks with the server's unit list, gives it to the adapter and the
     * application object, and hides the unit section when the list is null or empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> addrFrameworkList = unitList.getAddrFrameworkList();
            if (addrFrameworkList == null || addrFrameworkList.size() == 0) {
                unitContact.setVisibility(View.GONE);
            } else {
                unitContact.setVisibility(View.VISIBLE);
            }
            unitFrameworks = addrFrameworkList == null ? new ArrayList<>() : addrFrameworkList;
            MyApplication.getApplicationInstance().setCorpList(unitFrameworks);
            unitAdapter.setCorpFrameWorks(unitFrameworks);
            // With auto-load on, each unit that has any cached framework or contact row is flagged
            // and its row refreshed on its own; units with neither are flagged false without a
            // refresh. With auto-load off, the whole list is redrawn once.
            if (CloudPrefs.isAutoLoadContact(this)) {
                for (int i = 0; i < unitFrameworks.size(); i++) {
                    CorpFrameWork item = unitFrameworks.get(i);
                    long count1 = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                            .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                            .where(CorpFrameWorkBeanDao.Properties.EntId.eq(item.getEntId())).count();

                    long count2 = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                            .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()))
                            .where(CorphInfoBeanDao.Properties.EntId.eq(item.getEntId())).count();

                    // Example: count1 0 and count2 250 means contacts for the unit are cached, so
                    // it is flagged for auto-load.
                    if (count1 == 0 && count2 == 0) {
                        item.setAutoLoadContact(false);
                    } else {
                        item.setAutoLoadContact(true);
                        unitFrameworks.set(i, item);
                        unitAdapter.setCorpFrameWorks(unitFrameworks);
                        unitAdapter.notifyItemChanged(i, item);
                    }

                }
            } else {
                unitAdapter.notifyDataSetChanged();
            }
        } else if (unitList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitList.getRespDesc());
        }

    }

    /**
     * Handles one page of the server-wide search. A non-empty page is appended, sorted and
     * displayed. An empty page shows noData only on page 1 with nothing found locally, and
     * otherwise shows the footer.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void globalSearch(GlobalContact globalContact) {
        if ("000".equals(globalContact.getRespCode())) {
            List<CorphInfoBean> corphInfoBeans = globalContact.getUserList();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                localContacts.addAll(corphInfoBeans);
                // With pageSize 30, a page of 30 rows keeps the footer hidden so another page can
                // follow, and a page of 7 shows it.
                searchAdapter.setBottomVisible(corphInfoBeans.size()<pageSize);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setItems(localContacts);
            } else {
                if(pageIndex==1){
                    if(localContacts.size()==0){
                        noData.setVisibility(View.VISIBLE);
                    }else {
                        noData.setVisibility(View.GONE);
                        searchAdapter.setBottomVisible(true);
                    }
                }else {
                    searchAdapter.setBottomVisible(true);
                }

            }
            searchAdapter.notifyDataSetChanged();
        } else if ("006".equals(globalContact.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, globalContact.getRespDesc());
        }
    }


    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    /**
     * Asks the presenter for the unit's download URL; the reply reaches getDownloadUrl with the
     * same position.
     */
    public void startUnitDownload(String userId, String entId, int position) {
        presenter.loadDownloadUrl(userId, entId, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_main;
    }

    /**
     * Sets up views, adapters and listeners, then loads data and checks permissions. The presenter
     * and unitAdapter must exist before loadUnitFrameworks, whose offline path updates the
     * adapter, and searchAdapter must exist before any search runs.
     */
    protected void initViews() {
        tvTitle.setText(getString(R.string.cloud_contact_title));
        tvBack.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy; the @Subscribe handlers below receive events
        // from here on.
        EventBus.getDefault().register(this);
        navBarHeight = PhoneUtils.getNavBarHeight(this);
        presenter = new AddressBookPresenter(this);

        // Frequent contacts are laid out three to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        frequentContactGrid.setLayoutManager(manager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        unitContactList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the unit list moves with the enclosing ScrollView.
        unitContactList.setNestedScrollingEnabled(false);
        unitAdapter = new UnitAdapter(unitFrameworks);
        unitAdapter.onEventReceived(this);
        unitContactList.setAdapter(unitAdapter);

        unitAdapter.setOnItemClickListener(new UnitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Units with sub-departments open DeptContActivity and the rest open the member
                // list; both get the unit and isUnit set to true.
                if (unitFrameworks.get(position).isHasSubDepartment()) {
                    startActivity(new Intent(UnitMainActivity.this, DeptContActivity.class)
                            .putExtra("corpFrameWork", (Serializable) unitFrameworks.get(position)).putExtra("isUnit", true));
                } else {
                    startActivity(new Intent(UnitMainActivity.this, PeopleContactActivity.class)
                            .putExtra("corpFrameWork", (Serializable) unitFrameworks.get(position)).putExtra("isUnit", true));

                }
            }
        });

        unitAdapter.setOnDownLoadClickListener(new UnitAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(String userId, String entId, int position) {

                // Before a download, deletes this user's cached frameworks and contacts for the
                // unit in transactions, emitting true on success and false on any exception, so
                // only a cleared cache goes on to request the download URL.
                CorpFrameWork corpFrameWork = unitFrameworks.get(position);
                corpFrameWork.setDownloading(true);
                unitFrameworks.set(position, corpFrameWork);
                unitAdapter.setCorpFrameWorks(unitFrameworks);
                Observable.<Boolean>create(emitter -> {
                    try {
                        List<CorpFrameWorkBean> cLists = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().
                                where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                                .where(CorpFrameWorkBeanDao.Properties.EntId.eq(entId)).list();

                        List<CorphInfoBean> uLists = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()))
                                .where(CorphInfoBeanDao.Properties.EntId.eq(entId)).list();

                        if (cLists != null && cLists.size() > 0) {
                            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(cLists);
                        }

                        if (uLists != null && uLists.size() > 0) {
                            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(uLists);
                        }

                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Runs on the main thread because of observeOn; true requests the
                                // download URL, and false or an error shows the database toast.
                                if (aBoolean) {
                                    startUnitDownload(userId, entId, position);
                                } else {
                                    ToastUtil.showMessage(UnitMainActivity.this, "数据库异常");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showMessage(UnitMainActivity.this, "数据库异常");
                            }
                        });

            }
        });


        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        searchAdapter.setItems(localContacts);
        // The activity itself is given to the adapter as its load-more listener.
        searchAdapter.setLoadMoreListener(this);
        searchList.setAdapter(searchAdapter);

        loadFrequentContacts();
        // hasCachedUnits is set here from the total of cached contacts; afterwards only a download
        // reaching 100 changes it.
        if (CorpInfoHelper.countAllContacts(loginUser.getCorphbInfo().getUserId()) > 0) {
            /**
             * 已缓存通讯录
             */
            hasCachedUnits = true;
        } else {
            hasCachedUnits = false;
        }
        loadUnitFrameworks();

        checkPermissions();
        delayHandler = new com.yunqu.modules_basic.handler.ActivityHandler(this);
        // Captured once layout has had time to run; a drag before then uses a zero size in the
        // limits.
        delayHandler.postDelayed(() -> {
            unitMeHeight = unitMe.getHeight();
            unitMeWidth = unitMe.getWidth();
        }, 1500);

        // Drags the floating button by moving its right and bottom margins against the finger. A
        // move is skipped when either new margin would leave the range from 0 to the screen size
        // minus the button size, and the navigation bar height is also taken off the vertical
        // range.
        unitMe.setOnTouchListener((v, event) -> {
            int y = (int) event.getY();
            int x = (int) event.getX();
            ConstraintLayout.LayoutParams lp;
            int margin;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - touchDownX;
                    int offsetY = y - touchDownY;
                    lp = (ConstraintLayout.LayoutParams) unitMe.getLayoutParams();
                    // 拖动后的边距须在屏幕范围内
                    margin = lp.rightMargin - offsetX;
                    if (margin < 0 || margin > PhoneUtils.getScreenWidth(this) - unitMeWidth) {
                        break;
                    }
                    margin = lp.bottomMargin - offsetY;
                    if (margin < 0 || margin > PhoneUtils.getScreenHeight(this) - unitMeHeight - navBarHeight) {
                        break;
                    }
                    // Example: rightMargin 40 and a 15 px move to the right give 25, so the button
                    // follows the finger; a 50 px move would give -10 and is skipped.
                    lp.rightMargin = lp.rightMargin - offsetX;
                    lp.bottomMargin = lp.bottomMargin - offsetY;
                    unitMe.setLayoutParams(lp);
                    break;
                default:
            }
            // Returning false leaves the event unconsumed, so the view's own handling still
            // delivers the iv_unit_me click.
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field returns to the contact view at once; a new search runs only
                // on Enter.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    svContact.setVisibility(View.VISIBLE);
                    searchListLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only Enter key events are handled here: the search runs on key up and both down and
            // up are consumed. Actions that come with a null event return false.
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchContacts(v.getText().toString());
                }
                return true;
            }
            return false;
        });

        String firstStart = CloudPrefs.getFirstStart(currentActivity);
        // On first start, an empty or "false" value is set to "true" and the auto-start popup is
        // posted one second later through autoStartHandler.
        if ("".equals(firstStart.trim()) || "false".equals(firstStart)) {
            CloudPrefs.setFirstStart(currentActivity, "true");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postShowAutoStartDialog();
                }
            }, 1000);

        }
        //锁屏广播接收者
        onePixelReceiver = new OnePixelReceiver();
        // 注册广播
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // The system sends the screen broadcasts to registered receivers only; unregistered in onDestroy.
        registerReceiver(onePixelReceiver, filter);

        findViewById(R.id.tv).setVisibility(View.INVISIBLE);
    }

    /**
     * Request code 1 matches the UnitMeActivity launch; RESULT_OK stops the call listener service,
     * opens LoginActivity and finishes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            stopService(new Intent(this, CallListenerService.class));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Undoes initViews and onStart: it unregisters EventBus and the receiver, drops the presenter
     * and stops the service if one was started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter = null;

        unregisterReceiver(onePixelReceiver);
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * Handles download status for the unit at selectedIndex. A non-empty itemName is a failure
     * message: it is shown and the unit is marked failed and not downloading. Otherwise itemIndex
     * is a progress value; values up to 100 update the rate, exactly 100 ends the download and
     * sets hasCachedUnits so later searches read the database, and larger values are ignored.
     */
    @Subscribe
    public void onEventMainThread(ItemInfo info) {
        if (!TextUtils.isEmpty(info.itemName)) {
            ToastUtil.showMessage(this, info.itemName);

            CorpFrameWork corpFrameWork = unitFrameworks.get(info.selectedIndex);
            corpFrameWork.setDownloadFailure(true);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);

            unitFrameworks.set(info.selectedIndex, corpFrameWork);
            unitAdapter.setCorpFrameWorks(unitFrameworks);
            // The notify goes through runOnUiThread, so the adapter is updated on the UI thread
            // whatever thread posted the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unitAdapter.notifyItemChanged(info.selectedIndex, corpFrameWork);
                }
            });
        } else {
            LogUtil.logDebug("progress", "收到进度   " + info.itemIndex);
            CorpFrameWork corpFrameWork = unitFrameworks.get(info.selectedIndex);
            corpFrameWork.setDownloadFailure(false);
            corpFrameWork.setAutoLoadContact(false);
            if (info.itemIndex <= 100) {
                if (info.itemIndex == 100) {
                    corpFrameWork.setDownloading(false);
                    hasCachedUnits = true;
                }
                corpFrameWork.setRate(info.itemIndex);
                unitFrameworks.set(info.selectedIndex, corpFrameWork);
                unitAdapter.setCorpFrameWorks(unitFrameworks);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unitAdapter.notifyItemChanged(info.selectedIndex, corpFrameWork);
                    }
                });

            }
        }

    }

    /**
     * The first Back press shows a toast and records the time; a second press within 2000 ms sends
     * the user to the home screen instead of closing the activity. Presses at t and t+1500 ms go
     * home, while presses at t and t+2500 ms show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //再次按下时回到桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starting at 0 makes the first press always fall outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    /**
     * Runs the auto-load flag pass of getUnitList again on every return to the screen, so rows
     * pick up units cached in the meantime; with auto-load off, the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onResume() {
        super.onResume();
        if (CloudPrefs.isAutoLoadContact(this)) {
            for (int i = 0; i < unitFrameworks.size(); i++) {
                CorpFrameWork item = unitFrameworks.get(i);
                long count1 = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorpFrameWorkBeanDao.Properties.EntId.eq(item.getEntId())).count();

                long count2 = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorphInfoBeanDao.Properties.EntId.eq(item.getEntId())).count();

                if (count1 == 0 && count2 == 0) {
                    item.setAutoLoadContact(false);
                } else {
                    item.setAutoLoadContact(true);
                    unitFrameworks.set(i, item);
                    unitAdapter.setCorpFrameWorks(unitFrameworks);
                    unitAdapter.notifyItemChanged(i, item);
                }

            }
        } else {
            unitAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Starts CallListenerService the first time, and again whenever its isRunning flag reports it
     * stopped; the intent is kept for onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (serviceIntent == null || !CallListenerService.isRunning) {
            serviceIntent = new Intent(this, CallListenerService.class);
            startService(serviceIntent);
        }

    }

    /**
     * tv_cancel leaves search mode and clears the text, which restores the contact view through
     * the text watcher; v_no_edit enters search mode; iv_unit_me opens UnitMeActivity with request
     * code 1, handled in onActivityResult.
     */
    @OnClick({R.id.tv_cancel, R.id.v_no_edit, R.id.iv_unit_me,R.id.local_contact})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.local_contact:
                intent = new Intent(this, LocalContactActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            case R.id.v_no_edit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_unit_me:
                intent = new Intent(this, UnitMeActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends message code 5 to autoStartHandler, which opens the popup when the message is handled.
     */
    public void postShowAutoStartDialog() {
        Message msg = Message.obtain();
        msg.what = 5;
        autoStartHandler.sendMessage(msg);
    }

    /**
     * Shows a centered popup about the auto-start permission, with part of its text linked to
     * SettingHelpActivity. Confirm opens the auto-start settings through AutoStartUtils, close
     * only dismisses, and the screen is dimmed to alpha 0.4 until the popup is dismissed.
     */
    public void showAutoStartDialog() {
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.pop_up_autostart_confirm, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        TextView content = view.findViewById(R.id.content);
        SpannableString spansableInfo = new SpannableString(getString(R.string.self_start_permission));
        // The link range assumes self_start_permission starts with the text of
        // self_start_permission_ex followed by self_start_permission_tx; a 10-character prefix and
        // 4-character link text cover indices 10 to 13.
        int h_start = getString(R.string.self_start_permission_ex).length();
        int h_end = h_start + getString(R.string.self_start_permission_tx).length();
        spansableInfo.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent(currentActivity, SettingHelpActivity.class);
                startActivity(intent);
            }
        }, h_start, h_end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spansableInfo);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                AutoStartUtils.openAutoStartSettings(currentActivity);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, currentActivity);
            }
        });
        OptionPopup.setBackgroundAlpha(0.4f, UnitMainActivity.this);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);
    }

    /**
     * If any of the four call permissions is missing, shows the explanation dialog; otherwise,
     * when the overlay permission is missing, offers the overlay dialog after 500 ms.
     */
    public void checkPermissions() {
        // 检查通话相关权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) !=
                        PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) !=
                        PackageManager.PERMISSION_GRANTED  ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) !=
                        PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionDialog();
        } else {
            if(!CallPermissionChecker.hasPermission(this)) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showOverlayPermissionDialog();
                    }
                }, 500);}
        }
    }

    /**
     * Moves to the next page for the current query. With a cache, the first unit is checked; if it
     * has no cached contacts its next page is requested at position 0, otherwise
     * loadNextUnitContacts starts after it, and either way it walks the rest. Without a cache, the
     * next server-wide page is requested.
     */
    @Override
    public void warn() {
        pageIndex++;
        // Cleared so the footer decision at the end of the chain reflects only this page round.
        pageHasMore.clear();
        if (unitFrameworks!=null&&unitFrameworks.size()>0){
            if (hasCachedUnits) {
                    CorpFrameWork item = unitFrameworks.get(0);
                    if(CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(),item.getEntId())<=0){
                        showLoading();
                        presenter.loadUnitContacts(item.getEntId(), searchText, pageIndex, pageSize,0);
                    }else {
                        showLoading();
                        loadNextUnitContacts(0);
                    }
            }else {
                presenter.searchGlobalContacts(searchText,""+pageIndex,""+pageSize);
            }
        }


    }

    /**
     * Continues a network search after the unit at pos. Units with cached contacts are skipped
     * through recursion, and the next uncached unit is requested with its own position. After the
     * last unit the loading view is dismissed, the footer is shown unless some page was full, and
     * noData appears when nothing was found.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void loadNextUnitContacts(int pos){
        if (pos<unitFrameworks.size()-1){
            CorpFrameWork item = unitFrameworks.get(pos+1);
            if(CorpInfoHelper.countUnitContacts(loginUser.getCorphbInfo().getUserId(),item.getEntId())>0){
                loadNextUnitContacts(pos+1);
            }else {
                presenter.loadUnitContacts(item.getEntId(), searchText, pageIndex, pageSize,pos+1);
            }
        }else {
            dismissLoading();
            // Example: flags false and true keep the footer hidden because one unit may have more
            // pages; false and false show it.
            searchAdapter.setBottomVisible(!pageHasMore.contains(true));
            if (localContacts.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Explains why the call permissions are needed, with the app name in title and text. Confirm
     * starts the runtime request, while cancel skips it and offers the overlay dialog when that
     * permission is missing.
     */
    public void showPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null);
        TextView title = inflate.findViewById(R.id.title);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView content = inflate.findViewById(R.id.content);
        TextView cancel = inflate.findViewById(R.id.cancel);
        sure.setText(getString(R.string.sure));
        title.setText(getString(R.string.allow_permission,PhoneUtils.getAppName(this)));
        content.setText(getString(R.string.allow_permission_content,PhoneUtils.getAppName(this)));
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if(!CallPermissionChecker.hasPermission(this)) {
                showOverlayPermissionDialog();
            }
        });
        sure.setOnClickListener(v -> {
            requestCallPermissions();
            dialog.dismiss();
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Rebuilds the frequent-contact grid whenever this event is posted.
     */
    @Subscribe
    public void onEventMainThread(FrequentContactRefreshEvent status) {
        loadFrequentContacts();
    }

    /**
     * Reloads the unit list from the network or the cache, as at startup.
     */
    @Subscribe
    public void onEventMainThread(UnitListRefreshEvent status) {
        loadUnitFrameworks();
    }

    /**
     * Runs the current trimmed query again from page 1.
     */
    @Subscribe
    public void onEventMainThread(StatusHolder status) {
        pageIndex=1;
        searchContacts(etSearch.getText().toString().trim());
    }


    /**
     * maxValue serves as the unit index and minValue as its rate; the adapter is not notified
     * here, so the row shows the new rate on its next refresh.
     */
    @Subscribe
    public void onEventMainThread(RangeBounds status) {
        CorpFrameWork item = unitFrameworks.get(status.maxValue);
        item.setRate(status.minValue);
        unitFrameworks.set(status.maxValue,item);
    }

}
