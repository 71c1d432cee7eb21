/*
 * Approves a number waiting for the black list: params are the session id, the enterprise id and
 * the phone.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class HttpRequestTask extends BaseRequestTask {

    public HttpRequestTask(HttpCallback listener, Activity activity) {
        super(listener, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.confirmAduitBlacklist(params[0], params[1], params[2]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
