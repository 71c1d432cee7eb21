/*
 * Ends a call-back call: params are the session id and the callId.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class HangUpTask extends BaseRequestTask {

    public HangUpTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.hangUpCallback(params[0], params[1]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
