/*
 * Loads the user's menu list and swaps the order of two menu entries, reporting each result to an
 * IChangeMenuStatusView. Both methods build a UTF-8 JSON body from PampRequests with the current
 * session id, send it through MenuService and bind the subscription to the hosting activity's
 * lifecycle. Unlike the other presenters, each request reports failures through its own error
 * callback, getMenuListError or exchangeMenuOrderError, so the view can tell which operation
 * failed.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.MenuService;
import com.talromex.iview.IChangeMenuStatusView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MenuStatusPresenter {

    /**
     * Must be an RxAppCompatActivity, because both methods cast it to that type when binding.
     */
    IChangeMenuStatusView view;

    public MenuStatusPresenter(IChangeMenuStatusView view) {
        this.view = view;
    }

    /**
     * Fetches the menu as a MenuList and passes it unchanged to view.getMenuList.
     */
    public void loadMenuList() {
        MenuService menuService = RetrofitClient.getInstance().createService(MenuService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getMenuList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        menuService.getMenuList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<MenuList>() {
                    @Override
                    public void accept(MenuList menuList) {

                        view.getMenuList(menuList);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from this request go only to getMenuListError, preferring a
                        // ResponseThrowable's message field over getMessage().
                        if (throwable instanceof ResponseThrowable) {
                            view.getMenuListError(((ResponseThrowable) throwable).message);
                        } else {
                            view.getMenuListError(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server to swap the positions of the menus id1 and id2. Both ids follow the session
     * id in the payload, and the reply arrives as a BaseBean.
     */
    public void exchangeMenuOrder(String id1, String id2) {
        MenuService menuService = RetrofitClient.getInstance().createService(MenuService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.exchangeMenuOrder(Global.getGlobal().getLoginUser().getSessionId(), id1, id2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to view.exchangeMenuOrder; the view must reorder its own list, because
        // this method keeps no copy of the menus.
        menuService.getBaseBean(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {

                        view.exchangeMenuOrder(baseBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            // Swap failures go to exchangeMenuOrderError, so a failed load and a
                            // failed swap reach separate handlers.
                            view.exchangeMenuOrderError(((ResponseThrowable) throwable).message);
                        } else {
                            view.exchangeMenuOrderError(throwable.getMessage());
                        }
                    }
                });
    }
}
