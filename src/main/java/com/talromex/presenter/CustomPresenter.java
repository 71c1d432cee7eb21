/*
 * Drives customer requests for a view: adding, deleting, loading one customer, paging through the
 * list and keyword search. Every method follows the same path: build a JSON body with the current
 * session id, create a CustomerService, bind the Observable to the view's lifecycle, subscribe,
 * then pass the parsed reply to one ICustomView callback or the error text to view.error. List and
 * search each come in an activity and a fragment variant that differ only in whether the view is
 * cast to RxAppCompatActivity or RxFragment. Calling a variant with the other kind of view throws
 * ClassCastException. Plain listing and search share one endpoint and differ only in the keyword
 * and in which callback receives the reply.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.CustomerService;
import com.talromex.iview.ICustomView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CustomPresenter {
    /**
     * Callback target and lifecycle owner for every request, fixed by the constructor.
     */
    ICustomView view;

    private Disposable searchDisposable;

    public CustomPresenter(ICustomView view) {
        this.view = view;
    }

    /**
     * All eleven arguments go positionally into RequestParams.addCustomer after the session id, so
     * their order here must match that method's parameter order. They are all Strings, so a swap
     * would compile without complaint. Needs an RxAppCompatActivity view; the reply reaches
     * view.addCustom.
     */
    public void addCustom(String corpName, String applyPeriod, String invoiceInfo, String name,
                          String cellPhone, String email, String address, String startTime,
                          String endTime , String promiseFee, String dealer ) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        // On JSONException the stack trace is printed and body stays null, and the request below
        // is still sent with it.
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.addCustomer(Global.getGlobal().getLoginUser().getSessionId(), corpName, applyPeriod,
                            invoiceInfo, name, cellPhone, email, address, startTime, endTime , promiseFee, dealer));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getAddCustomResult(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<AddCustomResult>() {
                    @Override
                    public void accept(AddCustomResult addCustomResult) {
                        view.addCustom(addCustomResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Error text comes from the ResponseThrowable message field when the
                        // throwable is one, otherwise from getMessage, which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * position is not sent to the server. The success callback captures it and hands it back with
     * the reply, so the view can tell which row deleteId belonged to; for example, deleting the
     * item at index 3 ends in view.deleteCustom(reply, 3). Needs an RxAppCompatActivity view.
     */
    public void deleteCustom(String deleteId, int position) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.deleteCustomer(Global.getGlobal().getLoginUser().getSessionId(), deleteId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is read as a generic BaseBean, and any outcome carried in it is left to
        // view.deleteCustom to inspect.
        service.getBaseBean(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.deleteCustom(baseBean, position);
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
     * Loads one page of customers with an empty keyword, the same request searchCustomers makes
     * with a keyword. rows and page are strings passed through unchanged. Needs an
     * RxAppCompatActivity view.
     */
    public void loadCustomList(String rows, String page) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCustomerList(Global.getGlobal().getLoginUser().getSessionId(), rows, page , ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the search methods, a list reply goes to view.getCustomList, so the view can tell
        // a plain page from a search result even though both use the same endpoint.
        service.getCustomList(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CustomList>() {
                    @Override
                    public void accept(CustomList customList) {
                        view.getCustomList(customList);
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
     * Identical to loadCustomList except that the view is cast to RxFragment.
     */
    public void loadCustomListFromFragment(String rows, String page) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCustomerList(Global.getGlobal().getLoginUser().getSessionId(), rows, page , ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getCustomList(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CustomList>() {
                    @Override
                    public void accept(CustomList customList) {
                        view.getCustomList(customList);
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
     * Fetches a single customer by customId and passes it to view.getCustomer. It works only with
     * an RxFragment view; there is no activity variant.
     */
    public void loadCustomer(String customId) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCustomer(Global.getGlobal().getLoginUser().getSessionId(), customId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getCustomer(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<Customer>() {
                    @Override
                    public void accept(Customer customer) {
                        view.getCustomer(customer);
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
     * Same request as loadCustomList but with keyword filled in; for example, rows "20", page "1"
     * and keyword "abc" send those three values with the session id. The reply goes to
     * view.searchCustomerList rather than getCustomList. Needs an RxAppCompatActivity view.
     */
    public void searchCustomers(String rows, String page, String keyword) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCustomerList(Global.getGlobal().getLoginUser().getSessionId(),
                            rows, page , keyword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Disposable is kept, so a later search cancels an earlier one still in flight and
        // only the latest reply reaches searchCustomerList.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = service.getCustomList(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CustomList>() {
                    @Override
                    public void accept(CustomList customList) {
                        view.searchCustomerList(customList);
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
     * Fragment counterpart of searchCustomers, with the same request and callback, but the view
     * must be an RxFragment.
     */
    public void searchCustomersFromFragment(String rows, String page, String keyword) {
        CustomerService service = RetrofitClient.getInstance().createService(CustomerService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCustomerList(Global.getGlobal().getLoginUser().getSessionId(),
                            rows, page , keyword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = service.getCustomList(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CustomList>() {
                    @Override
                    public void accept(CustomList customList) {
                        view.searchCustomerList(customList);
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
