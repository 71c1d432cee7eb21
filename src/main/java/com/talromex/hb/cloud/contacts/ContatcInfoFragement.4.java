/*
 * Shows a contact's details and places calls to it. The user picks a pbx or ext line in a dialog,
 * and the call then either opens the call screen or posts an online-call event. A call goes from
 * dialNumber or callViaPbx into startCall either at once, while isEditing is set, or after a
 * call-duration check. That check's reply arrives in callOutDuration and resumes in continueCall,
 * with the line type and number parked in callNumber and callNumber2 between the two steps.
 * startCall reads the saved call way from CloudPrefs, plus the shared fields contactMode,
 * callerType, contactInfo, callLogInfo, customerInfo and encryptedNumber. The view callbacks
 * handle server replies for collecting, uncollecting and deleting, where "000" is success and
 * "006" logs the user out.
 */
package com.talromex.hb.cloud.contacts;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.DaoSession;
import com.greendao.gen.FrequentContactDao;
import com.hjq.permissions.XXPermissions;
import com.talromex.event.DeptInfo;
import com.talromex.base.BaseFragment;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.DeleteMemberPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.call.CallShowActivity;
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
import com.talromex.event.CardBoxChangedEvent;
import com.talromex.event.FrequentContactChangedEvent;
import com.talromex.event.StatusHolder;
import com.talromex.util.OptionPopup;
import com.talromex.util.CloudPrefs;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for several presenters at once: duration, delete and statistics replies all
 * come back through the interface methods below, so each must check its own respCode before
 * acting.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener, IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView, ICallOutView, IAddressBookView,IWXAPIEventHandler{


    /**
     * Selects which record names the call and how it is reported: 5 adds the customer name to the
     * online event, 6 closes the screen after uncollecting, 7 and 9 override the call screen's
     * callName.
     */
    private int contactMode;
    /**
     * 0 passes callName to the call screen and skips frequent-contact saving; 5 adds the customer
     * name and calls updateFrequentContact; any other value calls saveFrequentContact before
     * dialling.
     */
    int callerType;
    private LoginUser loginUser;
    List<CorpFrameWorkBean> deptList;
    /**
     * When true, calls skip the call-duration check and start at once.
     */
    boolean isEditing;

    private CardBoxInfo cardBoxInfo;
    private CorphbInfo contactInfo;
    private CallLogInfo callLogInfo;

    /**
     * Second source of contact data for the call when contactInfo is null.
     */
    private CorphbInfo corpInfoBackup;

    private Dialog loadingDialog4;
    private String callName;
    private List<CustomerExtra> customerExtras;
    private Corpinhb customerInfo;

    String contactType;
    private View rootView;
    /**
     * Together with PhoneUtils.canEncrypt, decides whether dialNumber shows the number encrypted.
     */
    boolean encryptEnabled;

    //加密号码
    String encryptedNumber;
    /**
     * Opens the call-type dialog. The first lambda styles its views, the next two handle the pbx
     * and ext choices, and the last asks again for CALL_PHONE permission. Returns early when the
     * fragment has no activity, since getString and the dialog need one.
     */
    public void dialNumber(final  String number){
        if (getActivity() == null) {
            return;
        }
        String showNum = null;
        CharSequence mTitle;
        // The encrypted form goes into the title and into encryptedNumber, which startCall later
        // sends as the "encrptyNumber" extra and as the DeptInfo content.
        if(encryptEnabled && PhoneUtils.canEncrypt(number) ){
            showNum = PhoneUtils.encrypt(number);
            encryptedNumber = showNum;
            mTitle = getString(R.string.call) + " " + showNum;
        }else{

            mTitle = getString(R.string.call) + " " + number;
        }
        // Copied into a final local because showNum is reassigned and the lambdas below can
        // capture only effectively final variables.
        String finalShowNum = showNum;
        CallTypeDialog.Companion.getLazyInstance().
            showDialog(getActivity(), mTitle.toString(), (pbxTitle, extTitle, promptTittle) -> {
                // Contact type "4" greys out both line options and swaps in the grey icons;
                // picking either then goes to handleRestrictedContactCall instead of dialling.
                if (contactType.equals(String.valueOf(4))) {
                    extTitle.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                    pbxTitle.setTextColor(getResources().getColor(R.color.col_9b9b9b));
                    extTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fenji_gray), null, null, null);
                    pbxTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zongji_grey), null, null, null);
                }
                // The prompt view is hidden whenever an encrypted number is being shown.
                if(!TextUtils.isEmpty(finalShowNum)){
                    promptTittle.setVisibility(View.GONE);
                }
                return true;
            }, () ->{
                // Same flow as the pbx lambda above with the line type "ext"; a change to one
                // branch usually needs the same change here.
                if (contactType.equals(String.valueOf(4))) {
                    handleRestrictedContactCall();
                } else {
                    // With isEditing set, the call starts without a duration check. The contact
                    // record passed is contactInfo, else corpInfoBackup, else none.
                    if (isEditing) {
                        if (callerType == 0) {
                            startCall(number, "pbx", null);
                        } else if (callerType == 5) {
                            startCall(number, "pbx", null);
                            updateFrequentContact();
                        } else {
                            saveFrequentContact();
                            if (null != contactInfo) {
                                startCall(number, "pbx", contactInfo);
                            } else {
                                if (corpInfoBackup != null) {
                                    startCall(number, "pbx", corpInfoBackup);
                                }else {
                                    if(null != cardBoxInfo){
                                        startCall(number, "pbx", null);
                                    }else{
                                        startCall(number, "pbx", null);
                                    }
                                }
                            }
                        }

                    } else {
                        // callNumber holds the line type and callNumber2 the dialled number, so
                        // continueCall can resume once the duration reply arrives.
                        callNumber = "pbx";
                        callNumber2 = number;
                        // Only users whose permission enables call-out duration wait for the
                        // server; everyone else continues straight to the call.
                        if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                            callDurationPresenter.getCallOutDurationFromFragment();
                        } else {
                            continueCall();
                        }
                    }
                }
            }, () ->{
                if (contactType.equals(String.valueOf(4))) {
                    handleRestrictedContactCall();
                } else {
                    if (isEditing) {
                        if (callerType == 0) {
                            startCall(number, "ext", null);
                        } else if (callerType == 5) {
                            startCall(number, "ext", null);
                            updateFrequentContact();
                        } else {
                            saveFrequentContact();
                            if (null != contactInfo) {
                                startCall(number, "ext", contactInfo);
                            } else {
                                if(corpInfoBackup != null){
                                    startCall(number, "ext", corpInfoBackup);
                                } else {
                                    if(null != cardBoxInfo){
                                        startCall(number, "ext", null);
                                    }else{
                                        startCall(number, "ext", null);
                                    }
                                }
                            }
                        }
                    } else {
                        callNumber = "ext";
                        callNumber2 = number;
                        if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                            callDurationPresenter.getCallOutDurationFromFragment();
                        } else {
                            continueCall();
                        }
                    }

                }
            },()->{
                //没有电话权限时重新申请
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // CallPermissionCallback gets this fragment and the number, so it has what it
                // needs to retry the dial after the grant.
                XXPermissions xxPermissions = XXPermissions.with(getContext());
                xxPermissions.permission(permissions);
                xxPermissions.request(new CallPermissionCallback(this, number));
            });



    }



    boolean dataValid;
    /**
     * Walks up the department tree from deptCode, following each parentCode until it reaches "0"
     * or a code that has no row. Names go into deptPath and beans into deptList, which must
     * already be non-null. Example: "12" with parent "3", whose parent is "0", gives deptPath
     * [name of 12, name of 3], nearest department first.
     */
    public void buildDeptPath(List<String> deptPath, String deptCode, CorphInfoBean corpHbInfo) {
        // "0" marks the top of the tree and ends the recursion.
        if (!deptCode.equals("0")) {
            // Rows are matched on enterprise id and on the logged-in user's id as well as the
            // code, so departments cached for other users or enterprises are ignored.
            List<CorpFrameWorkBean> corpFrameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().
                    queryBuilder().where(CorpFrameWorkBeanDao.Properties.DeptCode.eq(deptCode), CorpFrameWorkBeanDao.Properties.EntId.eq(corpHbInfo.getEntId()),
                    CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId())).list();
            if (corpFrameWorkBeans != null && corpFrameWorkBeans.size() > 0) {
                String deptName = corpFrameWorkBeans.get(0).getDeptName();
                deptPath.add(deptName);
                deptList.add(corpFrameWorkBeans.get(0));
                // Recurses on the parent code, so the depth equals the number of levels above
                // deptCode.
                buildDeptPath(deptPath, corpFrameWorkBeans.get(0).getParentCode(), corpHbInfo);
            }
        }
    }
    /**
     * Line type ("pbx" or "ext") waiting for the duration check; callNumber2 holds the number
     * itself.
     */
    private String callNumber;
    private String callNumber2;
    /**
     * Passes the call way string to the statistics presenter; startCall uses it for the "online"
     * path.
     */
    public void directCall(String type) {
        callPresenter.getStasticFromActivity(type);
    }

    /**
     * Resumes a call parked by dialNumber or callViaPbx. It uses the callNumber and callNumber2
     * set there, so it must not run before them. The callerType branches match the immediate-call
     * path.
     */
    public void continueCall() {
        if (callerType == 0) {
            startCall(callNumber2, callNumber, null);
        } else if (callerType == 5) {
            startCall(callNumber2, callNumber, null);
            updateFrequentContact();
        } else {
            // The frequent-contact save happens before the call starts, whichever contact record
            // is passed.
            saveFrequentContact();
            if (null != contactInfo) {
                startCall(callNumber2, callNumber, contactInfo);
            } else if (null != corpInfoBackup) {
                startCall(callNumber2, callNumber, corpInfoBackup);
            } else {
                if (null != cardBoxInfo) {
                    startCall(callNumber2, callNumber, null);
                } else {
                    startCall(callNumber2, callNumber, null);
                }
            }
        }
    }

    /**
     * Starts a call to called on the line type in callNumber. The saved call way chooses the
     * route: "callBack" opens CallShowActivity, "online" reports statistics and posts a DeptInfo
     * event. Any other non-empty value does nothing.
     */
    public void startCall(String called, String callNumber, CorphbInfo infoBean){
        String type = CloudPrefs.getCallbackStatus(getActivity());
        // With no call way saved, the user only sees a toast and no call is placed.
        if (type == null || type.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.call_way_no_set), Toast.LENGTH_SHORT).show();
            return;
        }
        //名字为空时取联系人名称
        if(infoBean!=null && StringUtils.isEmpty(callName)){
            callName = infoBean.getUserName();
        }
        if ("callBack".equals(type)) {//显示接受号码界面
            LogUtil.logDebug("callphone", "callBack");
            Intent intent = new Intent(getActivity(), CallShowActivity.class);
            intent.putExtra("called", called);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "contatcInfo");
            intent.putExtra("corphbList", infoBean);
            intent.putExtra("showNumberType", callNumber);
            intent.putExtra("encrptyNumber", encryptedNumber);
            // Needs customerInfo to be set whenever callerType is 5.
            if (callerType == 5) {
                intent.putExtra("customer", customerInfo.getUserName());
            }
            // The later putExtra calls replace this value, so contactMode 9 takes the call log's
            // name and contactMode 7 takes contactInfo's, whatever callerType gave.
            if (callerType == 0) {
                intent.putExtra("callName", callName);
            } else {
                intent.putExtra("callName", "");
            }
            if (contactMode == 9) {
                intent.putExtra("callName", callLogInfo.getName());
            }

            if(contactMode == 7){
                intent.putExtra("callName", contactInfo.getUserName());
            }
            startActivity(intent);
        } else if ("online".equals(type)) {
            directCall("directCall");
            DeptInfo deptInfo = new DeptInfo();
            deptInfo.setRemark(callNumber);
            deptInfo.setTitle(called);
            deptInfo.setContent(encryptedNumber);
            // Customer calls get priority 5 and the customer's name as subtitle, which needs
            // customerInfo.
            if (contactMode == 5) {//客户名称
                deptInfo.setPriority(5);
                deptInfo.setTitle(called);
                deptInfo.setSubtitle(customerInfo.getUserName());
            }
            EventBus.getDefault().post(deptInfo);
        }
    }

    @Override
    public void callOutDuration(CallOutDuration callOutDuration) {
        // On success the remaining time is total minus used. For example, 100 total and 40 used
        // leaves 60, so the call continues; 100 total and 100 used leaves 0, so the no-time popup
        // shows and no call is made.
        if ("000".equals(callOutDuration.getRespCode())) {
            if (callOutDuration.getTotal() - callOutDuration.getUsed() <= 0) {
                showNoCallUseTimePopup();
            } else {
                continueCall();
            }
        } else if ("006".equals(callOutDuration.getRespCode())) {
            logoutWithError();
        } else if ("124".equals(callOutDuration.getRespCode())) {
            showDurationPermissionPopup();
        } else {
            Toast.makeText(getActivity(), callOutDuration.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    public void cancleCollection(BaseBean baseBean) {
        // On success in contactMode 6 the activity closes and a CardBoxChangedEvent is posted so
        // other screens can refresh the card box.
        if (baseBean.getRespCode().equals("000")) {
            Toast.makeText(getActivity(), getString(R.string.cancel_collect_suc), Toast.LENGTH_SHORT).show();
            if(contactMode==6){
                getActivity().finish();
                EventBus.getDefault().post(new CardBoxChangedEvent());
            }
        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            // A null respDesc falls back to the local failure text, so the toast is never empty.
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.cancel_collect_fail) : respDesc);
        }
    }

    @Override
    public void collectCard(BaseBean baseBean) {
        // Success just shows a toast; unlike uncollecting, no event is posted and the screen stays
        // open.
        if (baseBean.getRespCode().equals("000")) {
            ToastUtil.showMessage(getActivity(), getString(R.string.collect_suc));

        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.collect_fail) : respDesc);
        }
    }


    @Override
    public void deleteMember(BaseBean baseBean) {
        // After a successful delete, StatusHolder is posted and every frequent contact with this
        // contact's user id is removed from the local database before the activity closes.
        if (baseBean.getRespCode().equals("000")) {

            ToastUtil.showMessage(getActivity(), getString(R.string.delete_suc));

            DaoSession daoSession = MyApplication.getApplicationInstance().getDaoSession();
            FrequentContactDao frequentContactDao = daoSession.getFrequentContactDao();
            EventBus.getDefault().post(new StatusHolder());
            List<FrequentContact> frequentContacts = frequentContactDao.loadAll();
            if (frequentContacts != null && frequentContacts.size() > 0) {
                for (FrequentContact frequentContact : frequentContacts) {
                    // Entries with an empty user id are skipped. A matching entry needs
                    // contactInfo to be non-null, and one FrequentContactChangedEvent is posted
                    // per deleted entry.
                    if (!TextUtils.isEmpty(frequentContact.getUserId()) && frequentContact.getUserId().equals(contactInfo.getUserId())) {//删除常用联系人
                        frequentContactDao.delete(frequentContact);
                        EventBus.getDefault().post(new FrequentContactChangedEvent());
                    }
                }
            }
            getActivity().finish();
        } else if (baseBean.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            String respDesc = baseBean.getRespDesc();
            ToastUtil.showMessage(getActivity(), respDesc == null ? getString(R.string.delete_fail) : respDesc);
        }
    }

    @Override
    public void error(String err) {
        // An empty or null message falls back to the generic network error string.
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showMessage(getContext(), err);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }

    }

    /**
     * Dials on the pbx line without showing the dialog, using the same restricted, immediate and
     * duration-checked branches as the dialog's pbx choice.
     */
    public void callViaPbx(String number) {
        if (contactType.equals(String.valueOf(4))) {
            handleRestrictedContactCall();
        } else {
            if (isEditing) {
                if (callerType == 0) {
                    startCall(number, "pbx", null);
                } else if (callerType == 5) {
                    startCall(number, "pbx", null);
                    updateFrequentContact();
                } else {
                    saveFrequentContact();
                    if (null != contactInfo) {
                        startCall(number, "pbx", contactInfo);
                    } else {
                        if (corpInfoBackup != null) {
                            startCall(number, "pbx", corpInfoBackup);
                        }else {
                            if(null != cardBoxInfo){
                                startCall(number, "pbx", null);
                            }else{
                                startCall(number, "pbx", null);
                            }
                        }
                    }
                }

            } else {
                callNumber = "pbx";
                callNumber2 = number;
                if (loginUser.getPermission() != null && loginUser.getPermission().isCallOutDuration()) {//判断权限
                    callDurationPresenter.getCallOutDurationFromFragment();
                } else {
                    continueCall();
                }
            }
        }
    }

    /**
     * Presenters whose replies come back through the view methods in this class.
     */
    StasticPresenter callPresenter;
    DeleteMemberPresenter deleteMemberPresenter;
    CallOutPresenter callDurationPresenter;
    CorpFrameWork corpFrameWork;

    /**
     * Shows a confirm popup saying the duration permission changed. Pressing confirm and any other
     * dismissal both restore the background and call exitToLogin.
     */
    public void showDurationPermissionPopup() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        int width = (int) getResources().getDimension(R.dimen.dp_230);
        float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup is focusable, and outside touches are turned off, so only the confirm button
        // or a back press closes it.
        final PopupWindow unSupportPopWindow = new PopupWindow(popView, width, (int) height, true);
        unSupportPopWindow.setOutsideTouchable(false);
        unSupportPopWindow.setTouchable(true);

        TextView content = (TextView) popView.findViewById(R.id.tv_confirm_content);
        String contentStr = getString(R.string.duration_permission_change);
        content.setText(contentStr);
        TextView title = popView.findViewById(butterknife.R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView confirm = popView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores full opacity set dimmed before showing; requireNonNull throws if the
                // fragment has already lost its activity.
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                unSupportPopWindow.dismiss();
                exitToLogin();
            }
        });
        unSupportPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                exitToLogin();
            }
        });
        // Dims the activity to 0.4 alpha while the popup is up; both close paths put it back to 1.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        unSupportPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a confirm popup saying no call time is left; closing it only restores the background,
     * and the call is dropped.
     */
    public void showNoCallUseTimePopup() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_up_confirm, null);
        int width = (int) getResources().getDimension(R.dimen.dp_230);
        float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final PopupWindow unSupportPopWindow = new PopupWindow(popView, width, (int) height, true);
        unSupportPopWindow.setTouchable(true);

        TextView content = (TextView) popView.findViewById(R.id.tv_confirm_content);
        String contentStr =  getString(R.string.no_call_use_time);
        content.setText(contentStr);
        TextView title = popView.findViewById(butterknife.R.id.title);
        title.setText(getString(R.string.warm_notification));

        TextView confirm = popView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
                unSupportPopWindow.dismiss();
            }
        });
        // The background is restored in the dismiss listener too, so a back press does not leave
        // the screen dimmed.
        unSupportPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1f, Objects.requireNonNull(getActivity()));
            }
        });
        // rootView must already be set, as the popup is centred over it.
        OptionPopup.setBackgroundAlpha(0.4f, Objects.requireNonNull(getActivity()));
        unSupportPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    String shareJson;
    Bitmap shareBitmap;
    boolean isDeptManager;
    boolean dialing;

}
