/*
 * Shows the units available to the signed-in user in a list, with a switch for automatic contact
 * loading, and lets each unit's contact data be downloaded again. The presenter fetches the unit
 * list and the download address and reports back through getUnitList and getDownloadUrl. A
 * download click first deletes that unit's cached rows for this user on a background task, then
 * asks for the address and starts DownloadUnitFileService. Progress and failure come back as
 * ItemInfo events over EventBus, which update the matching row. Every position used here indexes
 * corpFrameworks, which must stay the same list the adapter shows.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.event.ItemInfo;
import com.talromex.listener.SilentListenerN;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.UnitAdapter;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactUpdateActivity extends BasicActivity implements SilentListenerN, IAddressBookView {
    AddressBookPresenter presenter;
    UnitAdapter unitAdapter;
    /**
     * Starts empty and is given to the adapter, and getUnitList swaps in the fetched list. Row
     * positions from the adapter, the task and the events all index this field.
     */
    List<CorpFrameWork> corpFrameworks = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_auto)
    Switch swAuto;
    @BindView(R.id.unit_list)
    RecyclerView unitList;
    /**
     * Read once when the activity is created; its user id limits which cached rows
     * ClearUnitDataTask deletes.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        // The saved flag is applied before the listener is attached, so setting the initial state
        // does not write the preference back.
        boolean tag = CloudPrefs.isAutoLoadContact(this);
        swAuto.setChecked(tag);
        tvTitle.setText(getString(R.string.contact_update));
        swAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is stored at once, with no confirm step.
                CloudPrefs.setAutoLoadContact(ContactUpdateActivity.this, b);
            }
        });
        presenter = new AddressBookPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unitList.setLayoutManager(linearLayoutManager);
        // The adapter starts with the current empty list; later replacements are pushed with
        // setCorpFrameWorks.
        unitAdapter = new UnitAdapter(corpFrameworks);
        unitAdapter.onEventReceived(this);
        unitList.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new UnitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // A download click clears the unit's cached rows before any download starts. AsyncTask
        // takes a single parameter type, so the position travels as text: row 3 becomes "3" and is
        // parsed back to 3 in doInBackground.
        unitAdapter.setOnDownLoadClickListener(new UnitAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(String unitId, String entId, int position) {
                //先清空缓存数据库，然后继续下载
                new ClearUnitDataTask().execute(unitId, entId, position + "");
            }
        });
        loadUnitList();
        // Registration comes after the list request is sent, and onDestroy unregisters, so
        // ItemInfo events reach this activity only while it exists.
        EventBus.getDefault().register(this);
    }

    private void loadUnitList() {
        // The reply comes back through getUnitList.
        presenter.loadUnitList("0", "", 1, 1000000, 1);
    }

    /**
     * Called from ClearUnitDataTask once the cache is cleared; the reply arrives in
     * getDownloadUrl, which also receives a position.
     */
    public void startUnitDownload(String unitId, String entId, int position) {
        presenter.loadDownloadUrl(unitId, entId, position);
    }

    /**
     * This screen only uses the unit list, download address and error callbacks, so the other view
     * callbacks do nothing.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int position) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corpFrameWorks) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorks) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeanList) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {
        // With code "000" the file address is stored on the row. The url, position, entId and
        // userLevel then go to DownloadUnitFileService, and the position lets later ItemInfo
        // events, whose selectedIndex is used as a row index, find the same row.
        if (downloadInfo.getRespCode().equals("000")) {
            int userLevel = downloadInfo.userLevel;
            Intent service = new Intent(this, DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork corpFrameWork = corpFrameworks.get(position);
            corpFrameWork.setDownloadUrl(downloadInfo.fileUrl);
            corpFrameworks.set(position, corpFrameWork);
            bundle.putString("url", downloadInfo.fileUrl);
            bundle.putInt("position", position);
            bundle.putString("entId", downloadInfo.entId);
            bundle.putInt("userLevel", userLevel);
            service.putExtras(bundle);

            startService(service);
        } else if (downloadInfo.getRespCode().equals("006")) {
            // Code "006" calls forceLogout, here and in getUnitList.
            forceLogout();
        } else {
            // Any other code marks the row failed and not downloading, turns off its auto-load
            // flag, redraws only that row and shows the response description.
            CorpFrameWork corpFrameWork = corpFrameworks.get(position);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);
            corpFrameWork.setDownloadFailure(true);
            corpFrameworks.set(position, corpFrameWork);
            unitAdapter.setCorpFrameWorks(corpFrameworks);
            unitAdapter.notifyItemChanged(position, corpFrameWork);
            ToastUtil.showMessage(this, downloadInfo.getRespDesc());
        }

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getUnitList(UnitList unitList) {
        // Comparing from the literal side means a null code falls through to the last branch and
        // shows the description instead of throwing.
        if ("000".equals(unitList.getRespCode())) {
            List<CorpFrameWork> corpFrameWorks = unitList.getAddrFrameworkList();
            // A null or empty list leaves the rows already shown in place.
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                // The field is replaced rather than filled, so the adapter must be pointed at the
                // new list as well.
                this.corpFrameworks = corpFrameWorks;
                unitAdapter.setCorpFrameWorks(corpFrameWorks);
                unitAdapter.notifyDataSetChanged();

            }
        } else if ("006".equals(unitList.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitList.getRespDesc());
        }
    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to the generic network error string.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(this, error);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    //更新数据库，开始下载...
    public class ClearUnitDataTask extends AsyncTask<String, String, Void> {
        /**
         * These fields are kept from the arguments so onPostExecute can pass them on to
         * startUnitDownload.
         */
        String unitId;
        String entId;
        int position;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {

            unitId = strings[0];
            entId = strings[1];
            position = Integer.valueOf(strings[2]);

            // The row is flagged as downloading before the delete runs, so the adapter's list
            // carries that state the next time the row is drawn.
            CorpFrameWork corpFrameWork = corpFrameworks.get(position);
            corpFrameWork.setDownloading(true);
            corpFrameworks.set(position, corpFrameWork);
            unitAdapter.setCorpFrameWorks(corpFrameworks);

            //取出要清空缓存的EntId，然后获取CorpFrameWorkBean，和CorphfoBean，并删除。
            List<CorpFrameWorkBean> corpFrameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                    CorpFrameWorkBeanDao.Properties.EntId.eq(entId)).list();
            // Both tables are filtered by the signed-in user's id and the unit's entId, so cached
            // rows of other users and other units stay. The first table matches on UserId, this
            // one on LocalUserId.
            List<CorphInfoBean> corphInfoBeans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where
                    (CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.EntId.eq(entId)).list();
            // Each delete is skipped when nothing matched, and each deleteInTx runs in its own
            // transaction, so the two tables are cleared separately.
            if (corpFrameWorkBeans != null && corpFrameWorkBeans.size() > 0)
                MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(corpFrameWorkBeans);
            if (corphInfoBeans != null && corphInfoBeans.size() > 0)
                MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(corphInfoBeans);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // This runs on the main thread only after the delete has finished, so the download
            // request always follows the clearing of the cache.
            startUnitDownload(unitId, entId, position);
            super.onPostExecute(aVoid);
        }
    }


    @Subscribe
    public void onEventMainThread(final ItemInfo info) {
        // A non-empty itemName is treated as a message to show, and the row is marked failed, not
        // downloading, and not auto-loading.
        if (!TextUtils.isEmpty(info.itemName)) {
            ToastUtil.showMessage(this, info.itemName);
            CorpFrameWork corpFrameworks1 = corpFrameworks.get(info.selectedIndex);
            corpFrameworks1.setDownloadFailure(true);
            corpFrameworks1.setAutoLoadContact(false);
            corpFrameworks1.setDownloading(false);
            corpFrameworks.set(info.selectedIndex, corpFrameworks1);
            unitAdapter.setCorpFrameWorks(corpFrameworks);
            final CorpFrameWork finalCorpFrameworks = corpFrameworks1;
            // With the default posting mode the handler runs on whichever thread posted the event,
            // so the redraw is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unitAdapter.notifyItemChanged(info.selectedIndex, finalCorpFrameworks);

                }
            });
        } else {
            // Otherwise itemIndex is taken as the row's rate.
            LogUtil.logDebug("progress", "收到进度   " + info.itemIndex);
            CorpFrameWork corpFrameworks1 = corpFrameworks.get(info.selectedIndex);
            corpFrameworks1.setDownloadFailure(false);
            corpFrameworks1.setAutoLoadContact(false);
            // Values above 100 still clear the failure and auto-load flags on the row object but
            // set no rate and cause no redraw. Exactly 100 also ends the downloading state: 100
            // gives rate 100 with downloading false, while 57 gives rate 57 and leaves downloading
            // as it was.
            if (info.itemIndex <= 100) {
                if (info.itemIndex == 100) {
                    corpFrameworks1.setDownloading(false);
                }
                corpFrameworks1.setRate(info.itemIndex);
                corpFrameworks.set(info.selectedIndex, corpFrameworks1);
                unitAdapter.setCorpFrameWorks(corpFrameworks);
                final CorpFrameWork finalCorpFrameworks = corpFrameworks1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        unitAdapter.notifyItemChanged(info.selectedIndex, finalCorpFrameworks);
                    }
                });
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The binding class routes tv_back clicks here, which closes the screen.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }
}
