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
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<AttendeeList> getAttendeeList(@retrofit2.v.a_2 RequestBody body);

    /**
     * This method, getBaseBean3 and getBaseBean4 all repeat getBaseBean's signature exactly. Which
     * one a caller uses makes no difference to the declared request; the body it passes carries
     * the distinction.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean3(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<HoldConference> getHoldConference(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<MeetingPassword> getMeetingPassword(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<MeetingStatus> getMeetingStatus(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean4(@retrofit2.v.a_2 RequestBody body);
}
