/*
 * Opens a video meeting: params are the session id, title, password, host (memo), type, caller and
 * called user ids. The reply carries the conferenceNo.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class CreateMeetingTask extends BaseRequestTask {

    public CreateMeetingTask(HttpCallback listener, Activity activity) {
        super(listener, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.holdVideoConference(params[0], params[1], params[2], params[3], params[4], params[5], params[6]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
