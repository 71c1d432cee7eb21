/*
 * Loads the details of a past meeting: params are the session id and the conference number.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class MeetingDetailTask extends BaseRequestTask {

    public MeetingDetailTask(HttpCallback listener, Activity activity) {
        super(listener, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.getConferenceHistoryDetail(params[0], params[1]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
