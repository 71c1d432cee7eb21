/*
 * Meeting requests, all on the "MainServlet" annotation value, each taking one caller-built
 * RequestBody. Typed replies come back as AttendeeList, HoldConference, MeetingPassword or
 * MeetingStatus. Four methods return only a BaseBean and have the same signature.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;

import okhttp3.RequestBody;

public interface MeetingService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AttendeeList> getAttendeeList(@retrofit2.http.Body RequestBody body);

    /**
     * This method, endConference and addAttendee all repeat getBaseBean's signature exactly. Which
     * one a caller uses makes no difference to the declared request; the body it passes carries
     * the distinction.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> kickOut(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> endConference(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<HoldConference> holdConference(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingPassword> getMeetingPassword(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingStatus> getConferenceStatus(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addAttendee(@retrofit2.http.Body RequestBody body);
}
