/*
 * Sends a one-key phone binding request for an IOneKeyDistributeView through SettingsService. The
 * JSONArray value and five flag strings go, with the session id, into a UTF-8 JSON body. The call is
 * bound to the view's fragment lifecycle and passed through the shared RxUtils transformers. The
 * BaseBean reply or an error message is then handed back to the view.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.JsonParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxUtils;
import com.talromex.http.api.SettingsService;
import com.talromex.iview.IOneKeyDistributeView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * 一键绑定号码
 */

public class OneKeyDistributePresenter {

    /**
     * Callback target and lifecycle owner; it must be an RxFragment for the cast in
     * oneKeyBindPhone to succeed.
     */
    IOneKeyDistributeView view;
    public OneKeyDistributePresenter(IOneKeyDistributeView view) {
        this.view = view;
    }

    /**
     * The five strings are passed positionally to JsonParams.oneKeyBindPhoneParams after the
     * session id and json. Because they share the String type, swapping two at a call site
     * compiles without warning.
     */
    public void oneKeyBindPhone(JSONArray json,String a_dis_all,String a_dial_out,String a_app_push,
                                String a_sip_push,String a_pbx_push){

        SettingsService settingsService = RetrofitClient.getInstance().create(SettingsService.class);
        RequestBody oneKeyBindPhone = null;
        try {
            oneKeyBindPhone = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.oneKeyBindPhoneParams(
                            Global.getGlobal().getLoginUser().getSessionId(),
                            json,
                            a_dis_all,
                            a_dial_out,
                            a_app_push,
                            a_sip_push,
                            a_pbx_push));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settingsService.oneKeyBindPhone(oneKeyBindPhone)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The reply is forwarded as is; the view decides what the BaseBean means.
                        view.oneKeyBindPhone(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable supplies its own message; any other error falls back
                        // to getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
