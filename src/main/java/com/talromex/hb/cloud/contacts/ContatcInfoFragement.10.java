/*
 * A contact-detail fragment that serves as the view for many presenters, but only two callbacks
 * act. A posted RefreshEvent makes refreshData re-save settings for the held contactInfo, and
 * stastic reports a failed statistics reply by code. Every other callback has an empty body, so
 * its presenter's result is dropped here. refreshData does nothing until contactInfo holds a
 * contact with a non-empty user id.
 */
package com.talromex.hb.cloud.contacts;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.annotation.base.BaseBean;
import com.talromex.event.RefreshEvent;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallOutView;
import com.talromex.iview.ICardBoxView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing all these view interfaces lets one fragment instance be handed to each presenter as
 * its callback target.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener, IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView, IAddressBookView, IWXAPIEventHandler {
    TextView collectView;
    CallOutPresenter callDurationPresenter;
    View contentView;
    private View rootView;

    /**
     * Contact whose userId and userType drive refreshData; while it is null, or its userId is
     * empty, a refresh event is ignored.
     */
    private CorphbInfo contactInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * EventBus calls this for each posted RefreshEvent, but only while this instance is registered
     * with the bus.
     */
    @Subscribe
    public void refreshData(RefreshEvent event) {
        // TextUtils.isEmpty covers both a null and an empty userId, so saveSetting is never
        // reached without a usable id.
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getUserId())) {
            // Passes the id and the type from the same contact, so the settings are saved under
            // the pair that identifies it.
            saveSetting(contactInfo.getUserId(), contactInfo.getUserType());
        }
    }

    @Override
    public void stastic(BaseBean baseBean) {
        // "000" means success and needs no action, so only other codes go on. For example, "006"
        // routes to onAbnormalResponse, and "123" shows a toast with the server's respDesc.
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                onAbnormalResponse();
            } else {
                ToastUtil.showMessage(getActivity(), baseBean.getRespDesc());
            }
        }
    }

    /**
     * The blacklist callbacks from here on discard their results, so blacklist replies change
     * nothing on this screen.
     */
    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    /**
     * The customer search result is dropped, as are the later custom add, delete and list replies.
     */
    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void getWaitNewWorkError(String error) {

    }

    /**
     * Contact lists from the local database and the network are ignored here, whatever their size
     * or type argument.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> orgContactBeans) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int type) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int type) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void getApplyList(ApplyList applyList) {

    }

    @Override
    public void getCardList(CardBoxList cardBoxList) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> list) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void applyExtendTime(BaseBean baseBean) {

    }

    @Override
    public void cancelExtendApply(BaseBean baseBean) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int type) {

    }

    /**
     * The call-out duration package reply is discarded, so a reply to a CallOutPresenter request
     * updates nothing.
     */
    @Override
    public void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage) {

    }

    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    /**
     * The avatar reply is dropped whatever its response code, so failures are not reported here as
     * they are in stastic.
     */
    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }
}
