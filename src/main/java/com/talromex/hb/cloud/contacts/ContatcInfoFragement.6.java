/*
 * Shows one contact's detail card and the more-actions popup whose edit and delete entries depend
 * on department-manager rights. getCustomer fills the phone, company, department, duty, email and
 * extra-field rows from a Customer response and caches the contact's ids and numbers. getEventBus
 * patches a few rows from a LinkmanInfo event and reloads through cardBoxPresenter2, so the reply
 * comes back through getCustomer. getManagerList decides whether the user manages contactInfo's
 * department, hides menu views, runs a pending delete or edit, and otherwise opens the popup. The
 * popup views, anchorView and the pending flags must be assigned before getManagerList is called.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.talromex.base.BaseFragment;
import com.talromex.bean.LinkmanInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.hb.cloud.contacts.adapter.CustomerExtraAdapter;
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
import com.talromex.presenter.CustomPresenter;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * 联系人详情
 **/
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView,
        ICallOutView, IAddressBookView,IWXAPIEventHandler {
    private View rootView;
    private CorphbInfo contactInfo;

    /**
     * Set to mobilePhone1 on every successful getCustomer, so it always starts as the first mobile
     * number of the last loaded customer.
     */
    String currentPhoneNumber;
    private String custId;
    private String pbxPhone;
    private String mobilePhone1;
    /**
     * Updated only when the response has a non-empty second number, so an older value survives a
     * response without one.
     */
    String mobilePhone2;
    private String customName;
    private String customNote;
    Intent intent;
    @BindView(R.id.tv_custom_all_phone_number)
    TextView tvCustomAllPhoneNumber;

    @BindView(R.id.rl_custom_allphone)
    RelativeLayout rlCustomAllphone;

    @BindView(R.id.tv_custom_slinephone)
    TextView tvCustomSlinePhoneNumber;

    @BindView(R.id.rl_custom_slinephone)
    RelativeLayout rlCustomSlinephone;

    @BindView(R.id.tv_campeny)
    TextView tvCampeny;

    @BindView(R.id.rl_campeny)
    RelativeLayout rlCampeny;

    @BindView(R.id.tv_duty)
    TextView tvDuty;

    @BindView(R.id.tv_custom_department)
    TextView tvCustomDepartment;

    @BindView(R.id.rl_custom_department)
    RelativeLayout rlCustomDepartment;

    @BindView(R.id.tv_custom_phoneNumber)
    TextView tvCustomPhoneNumber;

    @BindView(R.id.tv_custom_phoneNumber2)
    TextView tvCustomPhoneNumber2;

    @BindView(R.id.rl_custom_phone2)
    RelativeLayout rlCustomPhone2;

    @BindView(R.id.tv_custom_phoneNumber3)
    TextView tvCustomPhoneNumber3;

    @BindView(R.id.tv_custom_email)
    TextView tvCustomEmail;

    @BindView(R.id.rl_custom_email)
    RelativeLayout rlCustomEmail;

    @BindView(R.id.extra_list)
    WrapContentRecyclerView extraList;

    @BindView(R.id.rlDuty)
    RelativeLayout rlDuty;

    @BindView(R.id.rlv_custom_phone3)
    RelativeLayout rlCustomPhone3;

    @BindView(R.id.rl_no_card)
    ScrollView rlNoCard;

    @BindView(R.id.sv_custom)
    ScrollView svCustom;

    @BindView(R.id.iv_more_button)
    ImageView ivMoreButton;
    /**
     * Raw third number, kept apart from the text view, which may show a masked form; like
     * mobilePhone2 it is left unchanged when the response has none.
     */
    String cachedPhone3;
    /**
     * Extra fields of the last customer with empty-valued entries removed; this list backs the
     * CustomerExtraAdapter.
     */
    private List<CustomerExtra> customerExtras;
    private Corpinhb customerInfo;
    /**
     * Set when a pending delete or edit claims a getManagerList reply; while true at the end of
     * that method the popup is not shown, and the method always resets it to false.
     */
    private boolean pendingLoad;
    CorpFrameWork corpFrameWork;
    /**
     * True when contactInfo's dept code starts with one of the user's managed department codes;
     * only recomputed when the manager list is non-empty.
     */
    boolean isDeptManager;
    /**
     * Gates whether a pending delete or edit is actually carried out when the manager list
     * arrives; otherwise the flag is only cleared.
     */
    boolean canAutoLoad;
    boolean deletePending;
    boolean editPending;
    boolean collectPending;
    boolean pendingHideAll;
    boolean pendingHideDelete;
    boolean collectPermissionPending;
    /**
     * While set, a non-manager loses the edit and content views on each manager-list reply; unlike
     * the other flags it is never cleared here.
     */
    boolean dialing;
    TextView editMemberView;
    View contentView;
    TextView deleteMemberView;
    View footerView;
    View popupContentView;
    View anchorView;
    PopupWindow popupWindow;
    /**
     * When true, numbers that pass PhoneUtils.isMobilePhone are shown through
     * PhoneUtils.hidePhoneNumber instead of in full.
     */
    boolean encryptEnabled;
    /**
     * Vertical offset passed to showAtLocation for the bottom-right anchored popup.
     */
    int popupYOffset;
    /**
     * Presenter used by getEventBus to reload the customer after an edit event.
     */
    CustomPresenter cardBoxPresenter2;

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // A code of "000" is treated as success, "006" logs out, and any other code shows the
        // response description or a generic network error if it is empty.
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorpFrameWork> corpFrameWorks = childDeptAndMember.corpFrameWorkList;
            // A department with child departments opens DeptContActivity, one without opens
            // PeopleContactActivity; both receive the corpFrameWork field under the key
            // "corpFrameWork".
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {  //有子部门跳转
                intent = new Intent(getContext(), DeptContActivity.class);

            } else {
                //无子部门跳转
                intent = new Intent(getContext(), PeopleContactActivity.class);
            }
            intent.putExtra("corpFrameWork", corpFrameWork);
            startActivity(intent);

        } else if (childDeptAndMember.getRespCode().equals("006")) {
            logoutWithError();
        } else if (TextUtils.isEmpty(childDeptAndMember.getRespDesc())) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), childDeptAndMember.getRespDesc());
        }
    }


    @Override
    public void getCustomer(Customer customer) {
        // The constant is on the left, so a null response code falls through to the error toast
        // instead of throwing.
        if ("000".equals(customer.getRespCode())) {
            // A successful load swaps the card scroll view in and the no-card view out; failure
            // paths leave visibility as it was.
            svCustom.setVisibility(View.VISIBLE);
            rlNoCard.setVisibility(View.GONE);
            customerInfo = customer.getCustomer();
            String pbxPhone1 = customerInfo.getPbxPhone();
            String extPhone = customerInfo.getExtPhone();
            // Each optional row is hidden when its value is empty, so stale text from an earlier
            // customer stays in hidden rows only.
            if (!TextUtils.isEmpty(pbxPhone1)) {
                rlCustomAllphone.setVisibility(View.VISIBLE);
                tvCustomAllPhoneNumber.setText(customerInfo.getPbxPhone());
            } else {
                rlCustomAllphone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(extPhone)) {
                rlCustomSlinephone.setVisibility(View.VISIBLE);
                tvCustomSlinePhoneNumber.setText(customerInfo.getExtPhone());
            } else {
                rlCustomSlinephone.setVisibility(View.GONE);
            }

            //外呼号码脱敏显示判断
            if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone1()) && encryptEnabled) {
                tvCustomPhoneNumber.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone1()));
            }else {
                tvCustomPhoneNumber.setText(customerInfo.getMobilePhone1());
            }

            // These cached values are what later actions use, not the possibly masked text views;
            // customNote is reset to empty on every load.
            customName = customerInfo.getUserName();
            custId = customerInfo.getCustId();
            pbxPhone = customerInfo.getPbxPhone();
            mobilePhone1 = customerInfo.getMobilePhone1();
            currentPhoneNumber = mobilePhone1;
            customNote = "";
            if (!TextUtils.isEmpty(customerInfo.getMobilePhone2())) {
                rlCustomPhone2.setVisibility(View.VISIBLE);
                mobilePhone2 = customerInfo.getMobilePhone2();
                if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone2()) && encryptEnabled) {
                    tvCustomPhoneNumber2.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone2()));
                }else {
                    tvCustomPhoneNumber2.setText(customerInfo.getMobilePhone2());
                }
            } else {
                rlCustomPhone2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerInfo.getMobilePhone3())) {
                rlCustomPhone3.setVisibility(View.VISIBLE);
                cachedPhone3 = customerInfo.getMobilePhone3();
                if (PhoneUtils.isMobilePhone(customerInfo.getMobilePhone3()) && encryptEnabled) {
                    tvCustomPhoneNumber3.setText(PhoneUtils.hidePhoneNumber(customerInfo.getMobilePhone3()));
                }else {
                    tvCustomPhoneNumber3.setText(customerInfo.getMobilePhone3());
                }
            } else {
                rlCustomPhone3.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getCompanyName())) {
                rlCampeny.setVisibility(View.VISIBLE);
                tvCampeny.setText(customerInfo.getCompanyName());
            } else {
                rlCampeny.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getDept())) {
                rlCustomDepartment.setVisibility(View.VISIBLE);
                tvCustomDepartment.setText(customerInfo.getDept());
            } else {
                rlCustomDepartment.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getDuty())) {
                tvDuty.setText(customerInfo.getDuty());
                rlDuty.setVisibility(View.VISIBLE);
            } else {
                rlDuty.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerInfo.getEmail())) {
                rlCustomEmail.setVisibility(View.VISIBLE);
                tvCustomEmail.setText(customerInfo.getEmail());
            } else {
                rlCustomEmail.setVisibility(View.GONE);
            }

            // Entries whose value is empty are collected first and removed afterwards, since
            // removing during the for-each would fail; with three extras of which one is empty,
            // the adapter gets two. A null extra list leaves the previous adapter in place.
            if (customerInfo.getExtra() != null) {
                customerExtras = customerInfo.getExtra();
                List<CustomerExtra> customerExtraList = new ArrayList<>();
                for (CustomerExtra customerExtra : customerExtras) {
                    if (TextUtils.isEmpty(customerExtra.getValue())) {
                        customerExtraList.add(customerExtra);
                    }
                }
                if (customerExtraList.size() > 0) {
                    customerExtras.removeAll(customerExtraList);
                }
                // A new vertical layout manager and adapter are attached on every successful load,
                // replacing any earlier list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                extraList.setLayoutManager(linearLayoutManager);
                CustomerExtraAdapter adapter = new CustomerExtraAdapter(customerExtras);
                extraList.setAdapter(adapter);
            }
        } else if ("006".equals(customer.getRespCode())) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), customer.getRespDesc());
        }

    }

    /**
     * The four rows are written from the event without masking or visibility changes; the reload
     * then refills them through getCustomer, where masking applies again.
     */
    @Subscribe
    public void getEventBus(LinkmanInfo linkmanInfo) {
        tvCustomPhoneNumber.setText(linkmanInfo.getMobilePhone());
        tvCustomSlinePhoneNumber.setText(linkmanInfo.getPbxPhon());
        tvCampeny.setText(linkmanInfo.getCompanyName());
        tvDuty.setText(linkmanInfo.getDuty());

        // Uses customerInfo's id, so a successful getCustomer must have run before this event
        // arrives.
        cardBoxPresenter2.loadCustomer(customerInfo.getCustId());

    }

    @Override
    public void getManagerList(ManagerDeptList managerDeptList) {

        // Success handling splits on whether the user manages any department; the popup decision
        // after the branches runs for every response code.
        if (managerDeptList.getRespCode().equals("000")) {
            List<String> departmentList = managerDeptList.getManagerDepartmentList();
            // With a null or empty manager list no permission check is made: pending delete or
            // edit runs directly when canAutoLoad is set, and pendingLoad keeps the popup closed.
            if (departmentList == null || departmentList.size() <= 0) {
                if (deletePending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        deleteMember();
                    }
                    deletePending = false;
                }
                if (editPending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", contactInfo));
                    }
                    editPending = false;
                }

            } else {
                // Prefix match on department codes: with managed codes "001" and "00102" and a
                // contact dept code "0010203", "001" matches and the loop stops with isDeptManager
                // true.
                isDeptManager = false;

                for (String department : managerDeptList.getManagerDepartmentList()) {
                    if (contactInfo.getDeptCode().startsWith(department)) {
                        isDeptManager = true;
                        break;
                    }

                }
                if(dialing){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                    }
                }
                // These four checks are separate if statements, so several flags can act on one
                // reply; collectPermissionPending and pendingHideAll hide all four views, while
                // pendingHideDelete and collectPending keep contentView. Each is cleared after
                // use.
                if (collectPermissionPending) {
                    if (!isDeptManager) {
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    collectPermissionPending = false;
                } if (pendingHideDelete) {
                    if (!isDeptManager) {
                        editMemberView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    pendingHideDelete = false;
                } if(pendingHideAll){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    pendingHideAll = false;
                }if(collectPending){
                    if(!isDeptManager){
                        editMemberView.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                        deleteMemberView.setVisibility(View.GONE);
                    }
                    collectPending = false;
                }
                // Runs before the delete and edit blocks set pendingLoad, so it only sees a
                // pendingLoad value carried in from before this call; card status 0 with no rights
                // leaves nothing behind the more button.
                if (pendingLoad && !isDeptManager && contactInfo.getCardStatus() == 0) {
                    ivMoreButton.setVisibility(View.GONE);
                }
                // A non-manager gets a no-permission toast and, for card status 0, loses the more
                // button; a manager proceeds to deleteMember. The flag is cleared even when
                // canAutoLoad is false.
                if (deletePending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        if (!isDeptManager) {
                            ToastUtil.showMessage(getContext(), getString(R.string.no_permission));
                            if (contactInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(View.GONE);
                            }
                        } else {
                            deleteMember();
                        }
                    }
                    deletePending = false;
                }
                // Same rule as the delete case, but a manager opens EditMemberActivity with
                // contactInfo under "data".
                if (editPending) {
                    pendingLoad = true;
                    if (canAutoLoad) {
                        if (!isDeptManager) {
                            ToastUtil.showMessage(getContext(), getString(R.string.no_permission));
                            if (contactInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(View.GONE);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", contactInfo));
                        }
                    }
                    editPending = false;
                }
            }
        } else if (managerDeptList.getRespCode().equals("006")) {
            logoutWithError();
        } else {
            ToastUtil.showMessage(getContext(), managerDeptList.getRespDesc());
        }
        // Shown whenever no pending action claimed this reply, including after a logout or error
        // toast; a new 150dp-wide window is built each time, anchored bottom-right with a 15dp x
        // offset.
        if (!pendingLoad) {
            popupWindow = new PopupWindow(popupContentView, PhoneUtils.dip2px(getActivity(), 150.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, PhoneUtils.dip2px(getActivity(), 15.0f), popupYOffset);
        }
        // Reset so the next reply opens the popup unless a pending action claims it again.
        pendingLoad = false;
    }

}
