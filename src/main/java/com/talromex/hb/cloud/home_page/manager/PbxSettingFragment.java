/*
 * Shows the logged-in corporation's PBX phone number and the menus whose status is "0", fetched
 * through PbxSettingPresenter, which reports back via getMenuList or error. The list is requested
 * when the view is created and again on every onResume. Tapping the voice-menu row opens
 * ChangeMenuStatusActivity. A response code "006" sends the user to LoginActivity and finishes all
 * activities.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.utils.AppManager;
import com.talromex.adapter.MenuListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.PbxSettingPresenter;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IPbxSettingView;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

/**
 *    PBX设置
 */
public class PbxSettingFragment extends BaseFragment implements View.OnClickListener, IPbxSettingView {
    @BindView(R.id.tv_pbx_number)
    TextView tvPbxNumber;
    @BindView(R.id.lv_menu_voice)
    WrapContentListView lvMenuVoice;
    @BindView(R.id.rl_voice_munu)
    RelativeLayout rlVoiceMunu;
    private View rootView;
    PbxSettingPresenter presenter;
    private MenuListAdapter adapter;
    private List<MenuListInfo> menuList = new ArrayList<>();
    /**
     * Read once when the fragment object is constructed; initViews() then follows its corporation
     * info without null checks.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    public void initViews() {
        tvPbxNumber = rootView.findViewById(R.id.tv_pbx_number);
        rlVoiceMunu = rootView.findViewById(R.id.rl_voice_munu);
        lvMenuVoice = rootView.findViewById(R.id.lv_menu_voice);
        rlVoiceMunu.setOnClickListener(this);
        tvPbxNumber.setText(loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: views are looked up before the presenter exists, and the presenter
        // must exist before loadData() calls it. ButterKnife.bind runs last and reassigns the same
        // three fields.
        rootView = inflater.inflate(R.layout.fragment_pbx_setting_layout, container, false);
        initViews();
        presenter = new PbxSettingPresenter(this);
        loadData();
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        if (menuList != null) {
            menuList.clear();
            menuList = null;
        }
        super.onDestroyView();
        // Binding again returns an Unbinder, which is used at once to null the three bound fields.
        ButterKnife.bind(this,rootView).unbind();
    }

    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), msg);
        }
    }
    @Override
    public void getMenuList(MenuList menuLists) {
        // "000" means success. The old list is cleared before it is replaced by the server's list.
        // Only entries with menuStatus "0" are shown, in a new adapter each time; for example,
        // statuses "0", "1", "0" show the first and third entries.
        if ("000".equals(menuLists.getRespCode())) {
            // menuList is null after onDestroyView, hence the check.
            if (menuList != null) {
                menuList.clear();
            }
            menuList = menuLists.getMenuList();

            List<MenuListInfo> dataList = new ArrayList<>();
            if (menuList != null && menuList.size() > 0) {
                for(MenuListInfo info: menuList){
                    if(info.getMenuStatus().equals("0")){
                        dataList.add(info);
                    }
                }
            }
            if (lvMenuVoice == null) {
                return;
            }
            adapter = new MenuListAdapter(getActivity(),dataList,false);
            lvMenuVoice.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(menuLists.getRespCode())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getContext(), menuLists.getRespDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the call in onCreateView, the first display requests the list twice.
        loadData();
    }

    public void loadData() {
        presenter.getMenuList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_voice_munu:
                startActivity(new Intent(getActivity(), ChangeMenuStatusActivity.class));
                break;
            default:
                break;
        }
    }
}
