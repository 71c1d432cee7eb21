/*
 * Loads the user's call-transfer settings: params are the session id. The reply carries
 * corphbTransInfo.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class QueryTransferInfoTask extends BaseRequestTask {

    public QueryTransferInfoTask(HttpCallback listener, Activity activity) {
        super(listener, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.getCorphbTransinfo(params[0]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
