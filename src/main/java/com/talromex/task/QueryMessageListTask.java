/*
 * Loads the voice mail list: params are the session id, page number and page size. The reply
 * carries messageList.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class QueryMessageListTask extends BaseRequestTask {

    public QueryMessageListTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.getMessage(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2])));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
