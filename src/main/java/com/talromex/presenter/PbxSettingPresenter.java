/*
 * Loads the menu list for an IPbxSettingView. A JSON body holding only the logged-in user's
 * session id goes to MenuService, and the call is tied to the view's fragment lifecycle. It passes
 * through the shared RxUtils transformers, and the MenuList result or an error message is handed
 * back to the view.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.global.Global;
import com.talromex.http.JsonParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxUtils;
import com.talromex.http.api.MenuService;
import com.talromex.iview.IPbxSettingView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * pbx 设置
 * */

public class PbxSettingPresenter {

    /**
     * Must also be an RxFragment, because getMenuList casts it to bind the request's lifecycle;
     * any other view type throws ClassCastException there.
     */
    IPbxSettingView view;

    public PbxSettingPresenter(IPbxSettingView view) {
        this.view = view;
    }
    //获取菜单列表
    public void getMenuList(){
        MenuService menuService = RetrofitClient.getInstance().create(MenuService.class);
        RequestBody menu = null;
        try {
            menu = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.menuListParams(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        menuService.getMenuList(menu)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MenuList>() {
                    @Override
                    public void accept(MenuList menuList) throws Exception {
                        view.getMenuList(menuList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable supplies its message field; any other error falls
                        // back to getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
