/*
 * One request under "MainServlet", with the reply read into MeetingList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.MeetingList;

import okhttp3.RequestBody;

public interface MeetingListService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingList> getMeetingList(@retrofit2.http.Body RequestBody body);
}
