/*
 * Shows a contact-info screen. It inflates a layout holding two vertical lists and creates
 * presenters that call back into this fragment through the view interfaces it implements. It also
 * works out whether phone numbers should be shown encrypted for the logged-in user. A unit-list
 * response either opens a department or people screen, forces a logout, or shows a toast. Share
 * callbacks toast a fixed message for each result code, and on each resume the argument bundle can
 * trigger loading custom contacts.
 */
package com.talromex.hb.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.talromex.adapter.AllDeptAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.presenter.ManagerDeptPresenter;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.PersonInfoPresenter;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.presenter.StasticPresenter;
import com.talromex.presenter.CallOutPresenter;
import com.talromex.presenter.CardBoxPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.presenter.DeleteMemberPresenter;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.UnitList;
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
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as the view for every presenter created in onCreateView, so all their
 * callbacks land on this same fragment and its fields.
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu
        .OnMenuItemClickListener, IPersonInfoView,
        IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView,
        IManagerDeptView, ICallOutView, IAddressBookView,
        IWXAPIEventHandler {

    AddressBookPresenter deptPresenter;
    Intent intent;
    /**
     * Set once in onCreateView to 130 dp converted to pixels by PhoneUtils.dip2px, so the offset
     * scales with screen density.
     */
    int popupYOffset;
    PersonInfoPresenter contactPresenter;
    StasticPresenter callPresenter;
    DeleteMemberPresenter deleteMemberPresenter;
    CardBoxPresenter cardBoxPresenter;
    CustomPresenter cardBoxPresenter2;
    ManagerDeptPresenter blackListPresenter;
    CallOutPresenter callDurationPresenter;
    AllDeptAdapter allDeptAdapter;
    TextView textView;
    View headerView;
    View footerView;
    private View rootView;
    String selectedValue;
    private String callName;
    private LoginUser loginUser;
    boolean needRefresh;
    private String deptName;

    /**
     * Passed unchanged as the "corpFrameWork" extra to whichever activity getUnitList opens, so it
     * should hold the selected unit before that response arrives.
     */
    CorpFrameWork corpFrameWork;

    @Override
    public void getUnitList(UnitList unitList) {
        // "000" is the success code; equals is called on getRespCode(), so the response must carry
        // a non-null code.
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> addrFrameworkList = unitList.getAddrFrameworkList();

            // A null or empty framework list opens PeopleContactActivity, and one or more entries
            // open DeptContActivity; for example, a list of size 3 goes to the department screen.
            if (addrFrameworkList != null && addrFrameworkList.size() > 0) {
                intent = new Intent(getContext(), DeptContActivity.class);
            } else {
                intent = new Intent(getContext(), PeopleContactActivity.class);
            }
            // Both target activities get the same two extras, so the receiving side can read them
            // without knowing which branch was taken.
            intent.putExtra("isUnit", true);
            intent.putExtra("corpFrameWork", corpFrameWork);
            startActivity(intent);
        } else if (unitList.getRespCode().equals("006")) {
            logoutWithError();
        }
        else {
            // TextUtils.isEmpty is true for null as well as "", so a missing description falls
            // back to the generic network-error string.
            if(TextUtils.isEmpty(unitList.getRespDesc())) {
                ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
            }else {
                ToastUtil.showMessage(getContext(), unitList.getRespDesc());
            }
        }

    }

    @BindView(R.id.cardDeptList)
    WrapContentRecyclerView cardDeptList;

    @BindView(R.id.noCardDeptList)
    WrapContentRecyclerView noCardDeptList;

    private Bundle arguments;

    private CorphbInfo corphbInfo;

    // true when phone numbers are shown encrypted to this user
    boolean encryptEnabled;

    private int addStatus;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle
            savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragement_contac_info_layout, container, false);
        // Binding must run before the list fields are used below; until then cardDeptList and
        // noCardDeptList are not populated.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardDeptList.setLayoutManager(linearLayoutManager);


        // Each RecyclerView gets its own LinearLayoutManager, since one manager instance cannot be
        // attached to two lists.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        noCardDeptList.setLayoutManager(linearLayoutManager2);

        popupYOffset = PhoneUtils.dip2px(getContext(), 130.0F);

        // Every presenter receives this fragment as its view, so results come back through the
        // interface methods above.
        contactPresenter = new PersonInfoPresenter(this);
        callPresenter = new StasticPresenter(this);
        new BlackListPresenter2(this);
        deleteMemberPresenter = new DeleteMemberPresenter(this);
        cardBoxPresenter = new CardBoxPresenter(this);
        cardBoxPresenter2 = new CustomPresenter(this);
        blackListPresenter = new ManagerDeptPresenter(this);
        callDurationPresenter = new CallOutPresenter(this);
        deptPresenter = new AddressBookPresenter(this);
        // No corp info gives false; userType 0 gives false whatever the flag says; any other
        // userType follows isEncryptionPhoneInfo(). For example, userType 1 with the flag set
        // gives true.
        if (loginUser.getCorphbInfo() != null) {
            if(loginUser.getCorphbInfo().getUserType()==0){
                encryptEnabled = false;
            }else {
                if (loginUser.isEncryptionPhoneInfo()) {
                    encryptEnabled = true;
                } else {
                    encryptEnabled = false;
                }
            }
        } else {
            encryptEnabled = false;
        }

        // Runs only after every presenter exists and encryptEnabled has been decided.
        initContactInfo();

        // Registered here and unregistered in onDestroy, so event delivery spans the fragment from
        // view creation to destruction.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

        }
        return false;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.logDebug("wechat", baseReq.toString());
    }

    /**
     * Each result code maps to one fixed message, and any code other than OK, user-cancel or
     * auth-denied falls to the default message; the result is always shown as a short toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.logDebug("wechat2", baseResp.toString());
        //分享结果
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "\u5206\u4eab\u6210\u529f";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "\u53d6\u6d88\u5206\u4eab";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "\u5206\u4eab\u88ab\u62d2\u7edd";
                break;
            default:
                result = "\u53d1\u9001\u8fd4\u56de";
                break;
        }
        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume; Bundle.getInt returns 0 when "addStatus" is absent, and only
        // the value 2 loads custom contacts.
        addStatus = arguments.getInt("addStatus");
        if (addStatus == 2) {
            loadCustomContacts();
            // callName is taken from the same bundle only in the addStatus 2 case, so in every
            // other case it keeps its earlier value.
            callName = arguments.getString("callName");


        }

    }

}
