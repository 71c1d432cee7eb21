/*
 * Requests one page of conference history for the current session within a time range, and passes
 * the MeetingList, or an error message, to the IMeetingHistoryView. The request body is JSON from
 * PampRequests. It goes through the meeting list service, bound to the activity's lifecycle and
 * passed through the shared IO and error transformers.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.MeetingList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.MeetingListService;
import com.talromex.iview.IMeetingHistoryView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MeetingHistoryPresenter {

    IMeetingHistoryView view;

    public MeetingHistoryPresenter(IMeetingHistoryView meetingListView) {
        this.view = meetingListView;
    }

    /**
     * startTimeStr, endTimeStr, startIndex, pageSize and flag go into the request unchanged and in
     * this order. Nothing here checks their ranges or formats, so callers must supply valid paging
     * values.
     */
    public void requestMeetingList(String startTimeStr, String endTimeStr,
                                   int startIndex, int pageSize, int flag) {
        MeetingListService meetingListService = RetrofitClient.getInstance().createService(MeetingListService.class);
        RequestBody loginRequestBody = null;
        try {
            loginRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getConferenceHistory(Global.getGlobal().getLoginUser().getSessionId(),
                            startTimeStr,endTimeStr,startIndex,pageSize,flag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view must be an RxAppCompatActivity for this cast, and the binding stops the reply
        // once that activity ends.
        meetingListService.getMeetingList(loginRequestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<MeetingList>() {
                    @Override
                    public void accept(MeetingList meetingList) {
                        view.getMeetingList(meetingList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable gives its message field, and any other throwable
                        // gives getMessage.
                        if (throwable instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                            view.error(responseThrowable.message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
