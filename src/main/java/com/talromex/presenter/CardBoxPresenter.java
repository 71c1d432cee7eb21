/*
 * Runs the card-holder requests for an ICardBoxView: loading the saved card list, collecting a
 * card and removing one. Each method builds a UTF-8 JSON body, sends it through a CardBoxService,
 * binds the observable to the view's lifecycle and passes the reply or error message back to the
 * view. The removal body is assembled here by buildRemoveCardJson, including a verifyData value
 * from DesCipher.encrypt; the other two bodies come from PampRequests. cancelCollection and
 * collectCard cast the view to RxFragment, while loadCardList casts it to RxAppCompatActivity, so
 * no single view class can use all three.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.global.Global;
import com.talromex.http.DesCipher;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.CardBoxService;
import com.talromex.iview.ICardBoxView;
import com.talromex.util.CommonUtils2;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CardBoxPresenter {

    /**
     * Receives all callbacks; its concrete host type must match the cast used by the method being
     * called.
     */
    ICardBoxView view;

    public CardBoxPresenter(ICardBoxView view) {
        this.view = view;
    }

    /**
     * Removes the card entry for id from the holder; the reply goes to view.cancleCollection.
     */
    public void cancelCollection(String id) {
        CardBoxService service = RetrofitClient.getInstance().createService(CardBoxService.class);
        // No try block is needed here because buildRemoveCardJson catches its own encryption
        // errors and declares no checked exception.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildRemoveCardJson(id));
        service.getBaseBean(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.cancleCollection(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable ) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error((throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * Collects a card. Both the login user's session id and the sessionId argument are passed to
     * PampRequests.shareCard together with the card id.
     */
    public void collectCard(String id,String sessionId) {
        CardBoxService service = RetrofitClient.getInstance().createService(CardBoxService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.shareCard(Global.getGlobal().getLoginUser().getSessionId(), id,sessionId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.collectCard(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.collectCard(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable ) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns the remove-card request as a JSON string. userId becomes the single element of
     * fromUserIdList, and the session id comes from the current login user.
     */
    public String buildRemoveCardJson(String userId){

        String ss = Global.getGlobal().getLoginUser().getSessionId();
        // Formatted with pattern yyyyMMddHHmmss into 14 digits; for example, a time of 14:05:09
        // ends the string in 140509. It is computed once, so the timestamp field and the verified
        // string always match.
        String timestamp = CommonUtils2.
                formatToShanghai(CommonUtils2.getCurrentTimeString(), "yyyyMMddHHmmss");
        // Generated once so that serialId and the encrypted string contain the same id.
        String uuid = CommonUtils2.generateUuid();
        // verifyData is the encrypted concatenation of sender, password, command, timestamp and serial id
        String f = "PAMP_APP" + "PAMP_APP_PWD" + "removeCardHolderItem" + timestamp + uuid;
        String ff = null;
        try {
            // If encryption throws, the stack trace is printed and ff keeps its null when it is
            // put under verifyData.
            ff= DesCipher.encrypt(f, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // HashMap keeps no insertion order, so Gson writes these keys in no fixed order.
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("sender","PAMP_APP");
        m.put("command","removeCardHolderItem");
        m.put("timestamp",timestamp);
        m.put("serialId",uuid);
        m.put("sessionId",ss);
        // Arrays.asList wraps the single id, so Gson writes fromUserIdList as a one-element JSON
        // array.
        m.put("fromUserIdList", Arrays.asList(userId));
        m.put("verifyData",ff);
        Gson gson = new Gson();
        String s1 =gson.toJson(m);
        return s1;
    }

    /**
     * Loads the user's saved cards as a CardBoxList and hands it to view.getCardList; it needs an
     * activity-hosted view.
     */
    public void loadCardList() {
        CardBoxService service = RetrofitClient.getInstance().createService(CardBoxService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getCardHolderList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getCardBoxList(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CardBoxList>() {
                    @Override
                    public void accept(CardBoxList data) {
                        view.getCardList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error((throwable.getMessage()));
                        }
                    }
                });
    }
}
