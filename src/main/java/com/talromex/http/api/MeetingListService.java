/*
 * One request under "MainServlet", with the reply read into MeetingList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.MeetingList;

import okhttp3.RequestBody;

public interface MeetingListService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<MeetingList> getMeetingList(@retrofit2.v.a_2 RequestBody body);
}
