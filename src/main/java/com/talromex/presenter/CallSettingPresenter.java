/*
 * Sends the logged-in user's call-back and call-transfer settings requests and passes each parsed
 * reply to an ICallSettingView. Every public method follows the same path. It gets a
 * CallBackService from the RetrofitClient singleton and serializes a PampRequests payload, built
 * with the current session id, into a UTF-8 JSON request body. It then runs the returned
 * observable through the view's RxLifecycle binding and two RxTransformers stages before
 * subscribing. A success goes to the one view callback that matches the request, and any failure
 * goes to view.error. The view's host class decides which methods may be called: most cast it to
 * RxAppCompatActivity, one casts it to RxFragment, and loadCorphbTransInfo checks for both.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.CallBackService;
import com.talromex.iview.ICallSettingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * Keeps no state apart from the view, so one instance can send any number of these requests, each
 * under its own subscription.
 */
public class CallSettingPresenter {

    /**
     * Receives every result and error callback and also provides the lifecycle that each request
     * is bound to, so it must be the activity or fragment type that each method's cast expects.
     */
    ICallSettingView view;

    public CallSettingPresenter(ICallSettingView view) {
        this.view = view;
    }

    /**
     * Adds a call-back number: number and telTypeId follow the session id in the payload, and the
     * server reply goes unchanged to view.addCallBackNumberList.
     */
    public void addCallBackNumber(String number, String telTypeId) {
        // A service proxy is created on every call rather than kept in a field, so the presenter
        // holds no network object between requests.
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            // The session id is read from the global login user on each call, so getLoginUser()
            // must return a user whenever any request method runs.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.addCallBackNumberList(Global.getGlobal().getLoginUser().getSessionId(),number,telTypeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bindToLifecycle ties the subscription to the activity, so RxLifecycle disposes it at the
        // matching lifecycle end event and no callback reaches a view that has gone. The cast
        // throws ClassCastException if the view is not an RxAppCompatActivity.
        service.addCallBackNumber(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.addCallBackNumberList(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable carries its own message field, which is shown in
                        // preference to getMessage(). Any other Throwable falls back to
                        // getMessage(), which can be null, and that null is passed to view.error
                        // as it is.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends five status fields as strings, in this order after the session id: id, registered,
     * callBackNumberID, callTransType and callTransNumberID. The reply goes to
     * view.changeUserStatus.
     */
    public void updateUserStatus(String id, String registered, String callBackNumberID, String callTransType, String callTransNumberID) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.changeUserStatus(Global.getGlobal().getLoginUser().getSessionId(),id, registered, callBackNumberID, callTransType,callTransNumberID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.changeUserStatus(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(baseBean -> view.changeUserStatus(baseBean), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes the call-back number with the given id; only the session id and that id are sent,
     * and the reply goes to view.deleteCallBackNumberList.
     */
    public void deleteCallBackNumber(String id) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.deleteCallBackNumberList(Global.getGlobal().getLoginUser().getSessionId(),id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.deleteCallBackNumber(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.deleteCallBackNumberList(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Changes the stored value and type of the number identified by id; the payload carries
     * session id, id, value and telTypeId in that order, and the reply goes to
     * view.editCallBackNumberList.
     */
    public void editCallBackNumber(String id ,String value,String telTypeId) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.editCallBackNumberList(Global.getGlobal().getLoginUser().getSessionId(),id,value,telTypeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.editCallBackNumber(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.editCallBackNumberList(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the current call-back number as a single CallBackNum, while loadCallBackNumberList
     * fetches the whole list; both send only the session id.
     */
    public void loadCallBackNum() {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getCallBackNumber(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply type CallBackNum comes from the service method's declared observable type, and
        // it is delivered to view.getCallBackNum unchanged.
        service.getCallBackNum(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallBackNum>() {
                    @Override
                    public void accept(CallBackNum callBackNum) {
                        view.getCallBackNum(callBackNum);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads every saved call-back number as a CallBackNumList for view.getCallBackNumberList;
     * nothing is filtered or sorted here.
     */
    public void loadCallBackNumberList() {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getCallBackNumberList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getCallBackNumList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallBackNumList>() {
                    @Override
                    public void accept(CallBackNumList callBackNumberList) {
                        view.getCallBackNumberList(callBackNumberList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request and callback as loadCallBackStatus, differing only in lifecycle binding. Use it
     * when the view is hosted by an RxFragment, because the other method's activity cast would
     * fail for a fragment.
     */
    public void loadCallBackStatusFromFragment() {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getUserStatus(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getCallBackStatus(body)
            .compose(((RxFragment)view).bindToLifecycle())
            .compose(RxTransformers.ioMainTransformer())
            .compose(RxTransformers.errorResumeTransformer())
            .subscribe(new Consumer<CallBackStatus>() {
                @Override
                public void accept(CallBackStatus callBackStatus) {
                    view.getCallBackStatus(callBackStatus);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (throwable instanceof ResponseThrowable) {
                        view.error(((ResponseThrowable) throwable).message);
                    } else {
                        view.error(throwable.getMessage());
                    }
                }
            });
    }

    /**
     * Activity-hosted counterpart of loadCallBackStatusFromFragment; both build the getUserStatus
     * payload and deliver a CallBackStatus to view.getCallBackStatus.
     */
    public void loadCallBackStatus() {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getUserStatus(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getCallBackStatus(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallBackStatus>() {
                    @Override
                    public void accept(CallBackStatus callBackStatus) {
                        view.getCallBackStatus(callBackStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads transfer information into view.getCorphbTransinfo. The body is built once, before the
     * host check, and is used by whichever branch runs.
     */
    public void loadCorphbTransInfo() {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getCorphbTransinfo(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view may be hosted by an activity or a fragment; bind to whichever lifecycle applies
        if (view instanceof RxAppCompatActivity) {
            service.getGetCorphbTransInfo(body)
                    .compose(((RxAppCompatActivity) view).bindToLifecycle())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new Consumer<GetCorphbTransInfo>() {
                        @Override
                        public void accept(GetCorphbTransInfo getCorphbTransInfo) {
                            view.getCorphbTransinfo(getCorphbTransInfo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (throwable instanceof ResponseThrowable) {
                                view.error(((ResponseThrowable) throwable).message);
                            } else {
                                view.error(throwable.getMessage());
                            }
                        }
                    });
        } else if (view instanceof RxFragment) {
            service.getGetCorphbTransInfo(body)
                    .compose(((RxFragment)view).bindToLifecycle())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new Consumer<GetCorphbTransInfo>() {
                        @Override
                        public void accept(GetCorphbTransInfo getCorphbTransInfo) {
                            view.getCorphbTransinfo(getCorphbTransInfo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (throwable instanceof ResponseThrowable) {
                                view.error(((ResponseThrowable) throwable).message);
                            } else {
                                view.error(throwable.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Sends only the chosen number with the session id; unlike addCallBackNumber, no type id is
     * included, and the reply goes to view.setCallBackNum.
     */
    public void setCallBackNumber(String number) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.setCallBackNumber(Global.getGlobal().getLoginUser().getSessionId(),number));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.setCallBackNumber(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.setCallBackNum(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Passes the JSONArray as given to PampRequests.setTransferNumber; this method does not
     * inspect its contents, and the reply goes to view.setTransferNumber.
     */
    public void setTransferNumber(JSONArray json) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.setTransferNumber(Global.getGlobal().getLoginUser().getSessionId(),json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.setTransferNumber(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.setTransferNumber(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the transfer type as the int which. No range check is done here, so whatever value the
     * caller passes reaches the request builder.
     */
    public void setTransferType(int which) {
        CallBackService service = RetrofitClient.getInstance().createService(CallBackService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.setTransferType(Global.getGlobal().getLoginUser().getSessionId(),which));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same activity binding and error routing as every other setter in this class; the reply
        // goes to view.setTransferType.
        service.setTransferType(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.setTransferType(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
