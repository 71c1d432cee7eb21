/*
 * Asks the server for a fresh meeting password: params are the session id.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class FetchPasswordTask extends BaseRequestTask {

    public FetchPasswordTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.getMeetingPassword(params[0]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
