/*
 * Result of a BaseRequestTask: onStart is called when no reply came back (network error or a reply
 * without respCode), onSuccess with the parsed reply otherwise ("006" is handled by the task).
 */
package com.talromex.http;

import com.talromex.entity.BaseResponse;

public interface HttpCallback {

    void onStart();

    void onSuccess(BaseResponse response);
}
