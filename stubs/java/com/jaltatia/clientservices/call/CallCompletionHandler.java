/*
 * Stand-in for the VoIP SDK: result of a call request (deny, video mode).
 */
package com.jaltatia.clientservices.call;

public interface CallCompletionHandler {

    void onSuccess();

    void onError(CallException exception);
}
