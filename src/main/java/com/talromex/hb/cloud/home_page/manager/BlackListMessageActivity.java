/*
 * Shows the blacklist entries that are waiting for confirmation in a RecyclerView.
 * BlackListPresenter2 loads them, and the results come back through the IBlackView callbacks. The
 * list reloads on every onResume and whenever a RefreshBlackListEvent is posted on EventBus, so it
 * is fetched again each time the screen returns to view or other code signals a change. onCreate
 * binds the views and then runs init, which builds the adapter, creates the presenter and
 * registers for events; onDestroy unregisters. In getWaitBlack, response code "000" fills the
 * adapter, "006" opens LoginActivity and closes every activity, and any other code shows the
 * server's description.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.adapter.ConfirmBlackListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.event.RefreshBlackListEvent;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IBlackView;
import com.talromex.listener.SilentListener;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：拦截信息确认更多处理
 */
public class BlackListMessageActivity extends BasicActivity implements SilentListener, IBlackView {
    /**
     * ButterKnife fills this in onCreate, which happens before initRecyclerView reads it.
     */
    @BindView(R.id.list_black_list_confirm)
    RecyclerView listBlackListConfirm;

    /**
     * Set in init and cleared in onDestroy. loadBlackList assumes it is non-null, and that holds
     * only between those two calls.
     */
    BlackListPresenter2 presenter;

    /**
     * The adapter gets this activity as its SilentListener, so actions on list items report back
     * here.
     */
    private void initRecyclerView() {
        listBlackListConfirm.setLayoutManager(new LinearLayoutManager(currentActivity));
        confirmBlackListAdapter = new ConfirmBlackListAdapter(this);
        confirmBlackListAdapter.onEventReceived(this);
        listBlackListConfirm.setAdapter(confirmBlackListAdapter);
    }


    /**
     * The switch has a single case because only the back control is wired to this handler.
     */
    @OnClick(R.id.ll_black_list_info_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_black_list_info_back:
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * Only issues the request. The result arrives later in getWaitBlack or in one of the error
     * callbacks.
     */
    public void loadBlackList() {
        presenter.loadWaitBlackList();
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network-error string, so the user
        // always sees some text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    /**
     * Created in initRecyclerView. getWaitBlack replaces its data on every successful load.
     */
    private ConfirmBlackListAdapter confirmBlackListAdapter;

    @Override
    public void getWaitBlack(BlackList blackListResult) {
        // Putting the constant first means a null response code fails every check and reaches the
        // final branch.
        if ("000".equals(blackListResult.getRespCode())) {
            List<BlacklistInfo> list = blackListResult.blacklist;
            // A null list leaves the entries that are already shown unchanged.
            if (list != null) {
                confirmBlackListAdapter.setBlackList(list);
                confirmBlackListAdapter.notifyDataSetChanged();
            }
        } else if ("006".equals(blackListResult.getRespCode())) {
            // The login screen starts before this activity and all the others are finished, so the
            // app is not left without a screen.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(BlackListMessageActivity.this, blackListResult.getRespDesc());
        }
    }

    @Override
    public void getBlack(BlackList blackListResult) {

    }

    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    /**
     * Handles errors from the waiting-list request with the same fallback rule as error.
     */
    @Override
    public void getWaitNewWorkError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_message;
    }

    /**
     * The adapter must exist before any load result arrives. The first load happens in onResume,
     * which runs after init. Registering here pairs with the unregister in onDestroy.
     */
    protected void init() {
        initRecyclerView();
        presenter = new BlackListPresenter2(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, because initRecyclerView uses listBlackListConfirm.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display as well as on each return to the screen, so there is no
        // separate initial load.
        loadBlackList();
    }

    @Subscribe
    public void onEventMainThread(RefreshBlackListEvent event) {
        loadBlackList();
    }

}
