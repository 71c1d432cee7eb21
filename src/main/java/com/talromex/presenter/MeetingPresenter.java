/*
 * Issues conference requests for an IMeetingView and hands each result back to it. Every public
 * method follows the same path. It builds a UTF-8 JSON body that holds the logged-in user's
 * session id plus the method's arguments, and sends it through a MeetingService proxy. It binds
 * the stream to the view's lifecycle and applies the shared RxUtils scheduler and exception
 * transformers. Success then goes to one view callback and any failure to view.error. The view is
 * the only shared state and is also the lifecycle owner, so each method casts it to RxFragment or
 * RxAppCompatActivity. No call order between methods is required.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.http.JsonParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxUtils;
import com.talromex.http.api.MeetingService;
import com.talromex.iview.IMeetingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 会议
 */

public class MeetingPresenter {

    /**
     * Serves both as the target of every callback and, through a cast, as the lifecycle source of
     * every request; it is set once in the constructor and never replaced.
     */
    IMeetingView view;


    /**
     * The view given here must also extend the Rx lifecycle component that each method casts to.
     * Otherwise that method throws ClassCastException while building its chain, before any request
     * is sent.
     */
    public MeetingPresenter(IMeetingView view) {
        this.view = view;
    }

    //获取会议状态
    public void getConferenceStatus(String data){
        // Asks for the status of the conference described by data and passes the MeetingStatus
        // reply to view.conferenceStatus; requires a fragment-backed view.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody conferenceStutas = null;
        try {
            // The session id is read from Global at call time rather than cached, so a request
            // issued after the logged-in user changes carries the newer session.
            conferenceStutas = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.conferenceStatusParams(Global.getGlobal().getLoginUser().getSessionId(),data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bindToLifecycle comes first in the chain, so neither consumer below runs once the
        // fragment reaches the lifecycle event that ends the binding.
        meetingService.getConferenceStatus(conferenceStutas)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MeetingStatus>() {
                    @Override
                    public void accept(MeetingStatus meetingStatus) throws Exception {
                        // The whole MeetingStatus object is passed on without any check of its
                        // contents, so interpreting it is left to the view.
                        view.conferenceStatus(meetingStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable carries its own message field, which is preferred
                        // here. Any other Throwable falls back to getMessage(), which can be null,
                        // and that value reaches view.error unchanged.
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });

    }


    //获取会议密码
    public void getMeetingPassword() {
        // Sends only the session id, with no conference argument, and delivers the MeetingPassword
        // reply to view.meetingPwdm; requires a fragment-backed view.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.meetingPasswordParams(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.getMeetingPassword(attendeeList)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MeetingPassword>() {
                    @Override
                    public void accept(MeetingPassword password) throws Exception {
                        view.meetingPwdm(password);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });

    }

    //获取参会人员列表
    public void getAttendeeList(String data) {
        // Activity variant: it builds the same body and calls the same endpoint as
        // getAttendeeListInFragment, differing only in casting the view to RxAppCompatActivity.
        // Both report to view.getAttendeeList.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.attendeeListParams(Global.getGlobal().getLoginUser().getSessionId(), data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.getAttendeeList(attendeeList)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<AttendeeList>() {
                    @Override
                    public void accept(AttendeeList attendeeList) throws Exception {
                        view.getAttendeeList(attendeeList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //获取参会人员列表
    public void getAttendeeListInFragment(String data) {
        // Fragment variant of getAttendeeList. Pick whichever matches the concrete type of the
        // view, since the lifecycle cast is the only difference between the two.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.attendeeListParams(Global.getGlobal().getLoginUser().getSessionId(), data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.getAttendeeList(attendeeList)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<AttendeeList>() {
                    @Override
                    public void accept(AttendeeList attendeeList) throws Exception {
                        view.getAttendeeList(attendeeList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //正在进行的会审变更
    public void holdConference(String c_id, String a_state, String a_mute, String c_locked, String a_mic) {
        // Sends a change for conference c_id and passes the HoldConference reply to
        // view.holdConference. The five strings go to JsonParams.holdConferenceParams positionally
        // after the session id, so swapping two at a call site still compiles. Requires a
        // fragment-backed view.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.holdConferenceParams(
                            Global.getGlobal().getLoginUser().getSessionId(),
                            c_id,
                            a_state,
                            a_mute,
                            c_locked,
                            a_mic));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.holdConference(attendeeList)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<HoldConference>() {
                    @Override
                    public void accept(HoldConference attendeeList) throws Exception {
                        view.holdConference(attendeeList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //正在进行会审, 踢出成员
    public void kickOut(String c_id, String p_id, String a_remove) {
        // Sends c_id, p_id and a_remove together with the session id and passes the BaseBean reply
        // to view.kickOut. Unlike holdConference, this method requires an activity-backed view.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.kickOutParams(Global.getGlobal().getLoginUser().getSessionId(), c_id, p_id, a_remove));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.kickOut(attendeeList)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean hold) throws Exception {
                        view.kickOut(hold);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    // 结束会议
    public void endConference(String data) {
        // Activity variant of endConference. endConferenceInFragment sends the same body to the
        // same endpoint, and both report to view.endConference, so the view cannot tell which
        // variant ran.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.endConferenceParams(Global.getGlobal().getLoginUser().getSessionId(), data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.endConference(attendeeList)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        view.endConference(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fragment variant of endConference; it exists only because the lifecycle cast differs, so a
     * change to the request must be made in both methods.
     */
    public void endConferenceInFragment(String data) {
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody attendeeList = null;
        try {
            attendeeList = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.endConferenceParams(Global.getGlobal().getLoginUser().getSessionId(), data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.endConference(attendeeList)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        view.endConference(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //正在进行会审,添加成员
    public void addAttendee(String c_id, String attendee) {
        // Sends c_id and attendee with the session id through JsonParams.addAttendeeParams, so the
        // expected format of attendee is set there. The BaseBean reply goes to view.addAttendee;
        // requires an activity-backed view.
        MeetingService meetingService = RetrofitClient.getInstance().create(MeetingService.class);
        RequestBody addAttendee = null;
        try {
            addAttendee = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.addAttendeeParams(Global.getGlobal().getLoginUser().getSessionId(), c_id, attendee));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.addAttendee(addAttendee)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean attendeeList) throws Exception {
                        view.addAttendee(attendeeList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error routing as the other methods: a ResponseThrowable message
                        // when available, otherwise getMessage(), which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

}
