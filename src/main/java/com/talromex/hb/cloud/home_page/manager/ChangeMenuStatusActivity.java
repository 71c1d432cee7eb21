/*
 * Lists menu items and lets the user switch each one between open and closed. MenuListAdapter is
 * built over menuList. When the adapter reports a move through MenuMoveListener, a loading
 * indicator appears and the status change goes to MenuStatusPresenter.exchangeMenuOrder. On
 * success, exchangeMenuOrder requests the whole list again, and getMenuList puts the new list into
 * the adapter. onCreate creates the presenter before initAdapter, because initAdapter ends by
 * sending the first list request. Every response handler sends code "006" to login and closes
 * every activity.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.adapter.MenuListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IChangeMenuStatusView;
import com.talromex.presenter.MenuStatusPresenter;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：close or open the menu item
 */
public class ChangeMenuStatusActivity extends BasicActivity implements View.OnClickListener, IChangeMenuStatusView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_change_munu_back)
    LinearLayout llChangeMunuBack;
    @BindView(R.id.rl_change_munu_title)
    RelativeLayout rlChangeMunuTitle;
    @BindView(R.id.lv_change_munu)
    ListView lvChangeMunu;

    /**
     * Set in onCreate and cleared in onDestroy. initAdapter and the move callback rely on it being
     * set.
     */
    MenuStatusPresenter presenter;

    /**
     * Built once in initAdapter. Later responses only replace its data.
     */
    private MenuListAdapter adapter;
    /**
     * Replaced by each successful response's list. onDestroy empties it and sets it to null.
     */
    private List<MenuListInfo> menuList = new ArrayList<>();

    /**
     * Passes the menu id and status exactly as the adapter reported them.
     */
    public void requestStatusChange(String menuId, String status) {
        presenter.exchangeMenuOrder(menuId, status);
    }

    public void requestMenuList() {
        presenter.loadMenuList();
    }

    /**
     * The adapter is attached before the list is requested, so getMenuList always has an adapter
     * to update.
     */
    public void initAdapter() {
        adapter = new MenuListAdapter(this, menuList, true);
        lvChangeMunu.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setCallback(new MenuListAdapter.MenuMoveListener() {
            @Override
            public void onMenuMove(int wichList, String menuId, String status) {
                // The indicator is dismissed in exchangeMenuOrder or in exchangeMenuOrderError,
                // whichever one runs.
                showLoading();
                requestStatusChange(menuId, status);
            }
        });
        //get menu list
        requestMenuList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_menu_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MenuStatusPresenter(this);
        llChangeMunuBack.setOnClickListener(this);
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_munu_back:
                finish();
                break;
        }
    }

    @Override
    public void changeMenuStatus(BaseBean baseResult) {
        if ("000".equals(baseResult.getRespCode())) {
            Toast.makeText(this, getString(R.string.modify_suc), Toast.LENGTH_SHORT).show();
        } else if ("006".equals(baseResult.getRespCode())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(this, baseResult.getRespDesc());
        }
    }

    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void exchangeMenuOrder(BaseBean baseResult) {
        // Dismissed first so every outcome below hides the indicator.
        dismissLoading();
        if ("000".equals(baseResult.getRespCode())) {
            // Reloads the full list instead of changing the entry locally, so the screen matches
            // what the server returns.
            presenter.loadMenuList();
        } else if ("006".equals(baseResult.getRespCode())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(this, baseResult.getRespDesc());
        }
    }

    @Override
    public void exchangeMenuOrderError(String msg) {
        dismissLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void getMenuList(MenuList menuListResult) {
        if ("000".equals(menuListResult.getRespCode())) {
            // Empties the old list object before the new one replaces it. The adapter then gets
            // the new list through setMenuList.
            if (menuList != null) {
                menuList.clear();
            }
            menuList = menuListResult.getMenuList();
            adapter.setMenuList(menuList);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(menuListResult.getRespCode())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(this, menuListResult.getRespDesc());
        }
    }

    /**
     * Uses the same message fallback as error, but for failed list loads.
     */
    @Override
    public void getMenuListError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because a response may have set menuList to null through
        // getMenuList.
        if (menuList != null) {
            menuList.clear();
            menuList = null;
        }
        super.onDestroy();
        // The presenter is nulled only after super.onDestroy has run.
        presenter = null;
    }
}
