/*
 * Loads the customer list: params are the session id, group id, search type, customer type, page
 * number, page size and keyword. The reply carries corpinhbList.
 */
package com.talromex.task;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampRequests;

public class ContactRequestTask extends BaseRequestTask {

    public ContactRequestTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
        super(listener, activity, isShowProgress);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        try {
            return super.doInBackground(PampRequests.searchCorpinhbList(params[0], params[1], params[2],
                    Integer.parseInt(params[3]), Integer.parseInt(params[4]), Integer.parseInt(params[5]), params[6]));
        } catch (Exception e) {
            // A body that cannot be built is reported like a failed request (onStart).
            e.printStackTrace();
            return new BaseResponse();
        }
    }
}
