/*
 * Shows the enterprise's details and lets the user edit and save the contact name and phone.
 * onCreateView inflates the layout, creates the presenter and looks up the views. It then calls
 * initListeners, which starts the load. The presenter replies through getEnterInfo,
 * modifyEnterpriseInfoResult or error. linkMan and linkPhone are the shared state: they start from
 * the cached login user, follow every edit in the two fields and are sent by the save button.
 * After a successful save they are written back into the cached user held by Global.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.EnterInfo;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEnterInfoView;
import com.talromex.presenter.EnterInfoPresenter;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;

public class EnterInfoFragment extends BaseFragment implements IEnterInfoView {

    @BindView(R.id.tv_enter_name)
    TextView tvEnterName;

    @BindView(R.id.rl_enter_name)
    RelativeLayout rlEnterName;

    @BindView(R.id.tv_enter_pbx_number)
    TextView tvEnterPbxNumber;

    @BindView(R.id.rl_enter_pbx_number)
    RelativeLayout rlEnterPbxNumber;

    @BindView(R.id.tv_enter_charg_number)
    TextView tvEnterChargNumber;

    @BindView(R.id.rl_enter_charg_number)
    RelativeLayout rlEnterChargNumber;

    @BindView(R.id.tv_enter_city)
    TextView tvEnterCity;

    @BindView(R.id.rl_enter_city)
    RelativeLayout rlEnterCity;

    @BindView(R.id.tv_enter_link_men_tip)
    TextView tvEnterLinkMenTip;

    @BindView(R.id.tv_enter_link_men)
    EditText tvEnterLinkMen;

    @BindView(R.id.rl_enter_link_men)
    RelativeLayout rlEnterLinkMen;

    @BindView(R.id.tv_enter_link_phone_tip)
    TextView tvEnterLinkPhoneTip;

    @BindView(R.id.tv_enter_link_phone)
    EditText tvEnterLinkPhone;

    @BindView(R.id.rl_enter_link_phone)
    RelativeLayout rlEnterLinkPhone;

    @BindView(R.id.tv_eex_save)
    TextView tvEexSave;

    private View rootView;
    private LoginUser loginUser;
    EnterInfoPresenter presenter;

    private String linkMan;
    private String linkPhone;

    /**
     * The login user is read once, at construction; this same object is updated and stored back
     * after a successful save.
     */
    public EnterInfoFragment() {
        loginUser = Global.getGlobal().getLoginUser();
    }

    /**
     * Needs presenter and the view fields set first, because it starts the load and attaches
     * watchers to the two edit fields.
     */
    public void initListeners() {
        presenter.loadEnterInfo();
        tvEexSave.setClickable(false);
        // Starting values, used if save is pressed before either field changes; the watchers below
        // replace them.
        linkMan = loginUser.getCorphbInfo().getCorpglInfo().getLinkman();
        linkPhone = loginUser.getCorphbInfo().getCorpglInfo().getLinkPhone();
        tvEnterLinkMen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs when getEnterInfo calls setText, so after a load linkMan holds the
                // server's value rather than the cached one.
                linkMan = tvEnterLinkMen.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEnterLinkPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the name watcher, this also fires on the setText in getEnterInfo, so
                // linkPhone follows the loaded phone.
                linkPhone = tvEnterLinkPhone.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvEexSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a contact name containing a space is rejected first, then
                // an empty phone; the save request is sent only when both checks pass.
                if (PhoneUtils.containsSpace(linkMan)){
                    ToastUtil.showMessage(getActivity(), getString(R.string.contact_can_not_have_space));
                }else if(TextUtils.isEmpty(linkPhone)){
                    ToastUtil.showMessage(getActivity(), getString(R.string.phone_can_not_null_1));
                }else {
                    presenter.modifyEnterpriseInfo(linkMan, linkPhone);
                }
            }
        });
    }


    /**
     * Fills the view fields directly so initListeners can use them before ButterKnife.bind runs
     * later in onCreateView.
     */
    public void initViews() {
        tvEnterName = rootView.findViewById(R.id.tv_enter_name);
        tvEnterPbxNumber = rootView.findViewById(R.id.tv_enter_pbx_number);
        tvEnterChargNumber = rootView.findViewById(R.id.tv_enter_charg_number);
        tvEnterCity = rootView.findViewById(R.id.tv_enter_city);
        tvEnterLinkMen = rootView.findViewById(R.id.tv_enter_link_men);
        tvEnterLinkPhone = rootView.findViewById(R.id.tv_enter_link_phone);
        tvEexSave = rootView.findViewById(R.id.tv_eex_save);
    }

    /**
     * Falls back to the generic network-error text when no description is given.
     */
    @Override
    public void error(String errordesc) {
        if(TextUtils.isEmpty(errordesc)){
            ToastUtil.showToast(getContext(),R.string.network_error_1);
        }else {
            ToastUtil.showMessage(getContext(),errordesc);
        }
    }

    /**
     * On "000" fills every field, on "006" logs out, and on any other code shows the response
     * description.
     */
    @Override
    public void getEnterInfo(EnterInfo enterInfo) {
        if(enterInfo.getRespCode().equals("000")){
            tvEnterName.setText(enterInfo.getEntName());
            tvEnterPbxNumber.setText(enterInfo.getPbxPhone());
            tvEnterChargNumber.setText(enterInfo.getBillPhone());
            tvEnterCity.setText(enterInfo.getAddr());
            tvEnterLinkMen.setText(enterInfo.getLinkMan());
            // Moves the cursor to the end of the loaded name; skipped for a null name so length is
            // never called on null.
            if (enterInfo.getLinkMan() != null){
                tvEnterLinkMen.setSelection(enterInfo.getLinkMan().length());
            }

            tvEnterLinkPhone.setText(enterInfo.getLinkPhone());
        }else if(enterInfo.getRespCode().equals("006")){
            logoutWithError();
        }else {
            ToastUtil.showMessage(getActivity(),enterInfo.getRespDesc());
        }
    }

    @Override
    public void modifyEnterpriseInfoResult(BaseBean baseBean) {
        // On success the sent values are copied into the cached login user and stored through
        // Global, so later reads of that user show the new contact.
        if (baseBean.getRespCode().equals("000")) {
            loginUser.getCorphbInfo().getCorpglInfo().setLinkman(linkMan);
            loginUser.getCorphbInfo().getCorpglInfo().setLinkPhone(linkPhone);
            Global.getGlobal().setLoginUser(loginUser);
            Toast.makeText(getActivity(),getString(R.string.save_suc),Toast.LENGTH_SHORT).show();
        } else if(baseBean.getRespCode().equals("006")){
            logoutWithError();
        }else {
            ToastUtil.showMessage(getActivity(),baseBean.getRespDesc());
        }
    }

    /**
     * Order matters: the presenter is created before initListeners, which calls loadEnterInfo, and
     * initViews runs before initListeners, which attaches watchers to the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enter_info_layout, group,false);
        presenter = new EnterInfoPresenter(this);
        initViews();
        initListeners();
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds again only to obtain an Unbinder and unbinds it at once, which sets every bound
        // view field to null; the presenter is dropped too.
        ButterKnife.bind(this,rootView).unbind();
        presenter = null;
    }
}
