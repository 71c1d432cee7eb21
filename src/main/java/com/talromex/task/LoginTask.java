/*
 * Logs in again in the background (LoginHelper): params are the switchboard (not sent), the
 * encrypted password, the binding phone, the enterprise id, the SMS code and its msgToken. The
 * reply carries the new sessionId.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class LoginTask extends BaseRequestTask {

    public LoginTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.login(params[1], params[2], params[3], params[4], params[5]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
