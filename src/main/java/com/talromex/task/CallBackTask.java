/*
 * Starts a call-back call: params are the session id, the caller's and the called number, their
 * user ids, the call flag and the number-display type. The reply carries the callId.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class CallBackTask extends BaseRequestTask {

    public CallBackTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.callOut(params[0], params[1], params[2], params[3], params[4], params[5], params[6]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
