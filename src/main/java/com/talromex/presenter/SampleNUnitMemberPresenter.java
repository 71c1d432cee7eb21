/*
 * Searches the address book by keyword within an organisation id and parent id, and passes the
 * GlobalContact result back to an ISampleNUnitMemberView together with the original keyword and
 * isSample flag. The view must be an RxFragment, because the call is bound to its lifecycle before
 * the IO and error transformers run.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ContactService;
import com.talromex.iview.ISampleNUnitMemberView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class SampleNUnitMemberPresenter{

    private ISampleNUnitMemberView view;

    public SampleNUnitMemberPresenter(ISampleNUnitMemberView view) {
        this.view = view;
    }

    /**
     * keyword and isSample are final because the anonymous consumers capture them. They are handed
     * back unchanged on both success and failure, so the view receives the same pair either way.
     */
    public void loadSampleNUnitMembers(final String keyword, String orgId, String parentId, final boolean isSample) {
        ContactService service = RetrofitClient.getInstance().

                createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), keyword, orgId, parentId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.searchAllAddrBook(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<GlobalContact>() {
                    @Override
                    public void accept(GlobalContact groups) throws Exception {
                        view.getSampleNUnitMembers(groups, keyword, isSample);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                        // A failure produces two view calls in order: error with the message, then
                        // getSampleNUnitMembersError with the original keyword and flag.
                        view.getSampleNUnitMembersError(keyword, isSample);
                    }
                });


    }

}
