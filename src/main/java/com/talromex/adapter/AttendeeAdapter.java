/*
 * Binds a list of Attendee rows into a RecyclerView for a meeting screen and sends per-attendee
 * meeting requests from the row buttons. onBindViewHolder picks which buttons show from
 * displayMode, the attendee's status, hand-up flag and talk status. It then routes clicks either
 * out to the two listener interfaces or into the private changeTalkStatus and callAgain calls.
 * Both private calls build a JSON body from the logged-in session id and conferenceId, post it
 * through MeetingService.getBaseBean, and report the outcome by toast. The context must be an
 * RxAppCompatActivity, because both calls cast it to one. A talk status set through
 * setPendingTalkStatus is pushed to other attendees during the next bind pass and cleared when the
 * last row binds.
 */
package com.talromex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.talromex.entity.Attendee;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.MeetingService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder> {

    /** 上下文对象 */
    private Context context;
    /** 参会者列表数据 */
    private List<Attendee> attendees;
    /**
     * Private and never reassigned in this class, so every isModerator check takes the true
     * branch: silent attendees get the meeting_mute icon, and a raised hand shows the hand-up
     * button.
     */
    private boolean isModerator = true;
    /**
     * A value of 1 shows the in-meeting controls (speak, kick out, hand-up); any other value shows
     * only the call-again button.
     */
    private int displayMode;
    /**
     * -1 means nothing is pending; any other value is compared with each bound attendee's talk
     * status, and a mismatch triggers a changeTalkStatus request.
     */
    private int pendingTalkStatus = -1;
    /**
     * Receives speak and kick-out clicks; may be null, and every click checks before calling it.
     */
    private OnAttendeeActionListener actionListener;
    private OnCallAgainListener callAgainListener;
    /**
     * Sent in both the cancelHandUp and attendeeSpeak request bodies.
     */
    private String conferenceId;

    public AttendeeAdapter(Context context, List<Attendee> attendees, int displayMode,String conferenceId) {
        this.context = context;
        this.attendees = attendees;
        this.displayMode = displayMode;
        this.conferenceId = conferenceId;
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params to
        // the row without adding the row to the parent yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_attendee, parent, false);
        AttendeeViewHolder viewHolder = new AttendeeViewHolder(view);
        return viewHolder;
    }

    /**
     * The suppression covers the position parameter captured by the click handlers below, which
     * report the position from bind time.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(AttendeeViewHolder holder, final int position) {
        final Attendee attendee = attendees.get(position);
        // Every branch sets the visibility of each button it touches, because a recycled holder
        // keeps whatever the previous bind left.
        if (displayMode == 1) {
            holder.callAgainButton.setVisibility(View.GONE);
            holder.speakButton.setVisibility(View.VISIBLE);
            holder.kickOutButton.setVisibility(View.VISIBLE);
            // Talk status 1 gets the open-audio icon. Any other value gets meeting_mute for a
            // moderator and the closed-audio icon otherwise.
            if (attendee.getAttendeeTalkStatus() == 1) {//麦克风打开状态
                holder.speakButton.setImageResource(R.drawable.ic_meeting_open_audio);
            } else {
                if (isModerator) {
                    holder.speakButton.setImageResource(R.drawable.meeting_mute);
                } else {
                    holder.speakButton.setImageResource(R.drawable.ic_meeting_close_audio);
                }
            }
            if (attendee.getStatus() != null && attendee.getStatus().equals("waiting")) {//状态为等待
                holder.callingView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the speak and kick-out buttons' space in the row while hiding
                // them, whereas GONE removes the hand-up button from layout entirely.
                holder.speakButton.setVisibility(View.INVISIBLE);
                holder.kickOutButton.setVisibility(View.INVISIBLE);
                holder.hangUpButton.setVisibility(View.GONE);
            } else {
                if (isModerator) {
                    // A hand-up value of 1 shows the button that, when tapped, sends a
                    // cancelHandUp request through callAgain.
                    if (attendee.getHandUp()==1 ){//是否申请发言
                        holder.hangUpButton.setVisibility(View.VISIBLE);
                    }else{
                        holder.hangUpButton.setVisibility(View.GONE);
                    }
                }
                holder.callingView.setVisibility(View.GONE);
                holder.speakButton.setVisibility(View.VISIBLE);
                holder.kickOutButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside display mode 1 only call-again is usable; speak and kick-out stay INVISIBLE
            // so they still take up space.
            holder.callAgainButton.setVisibility(View.VISIBLE);
            holder.speakButton.setVisibility(View.INVISIBLE);
            holder.kickOutButton.setVisibility(View.INVISIBLE);
            holder.hangUpButton.setVisibility(View.GONE);
        }
        holder.nameView.setText(attendee.getAttendeeName());
        holder.phoneView.setText(attendee.getAttendeePhone());
        // A non-empty image path is loaded from ApiUrls.baseApiUrl + "static/" + path. For
        // example, a path of "u/7.png" loads baseApiUrl + "static/u/7.png".
        if (!TextUtils.isEmpty(attendee.getImgPath())) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .placeholder(R.drawable.me_pohto)
                    .error(R.drawable.me_pohto)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

            Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + attendee.getImgPath());
            Glide.with(context).load(uri).apply(options).into(holder.avatarView);
        } else {
            // Setting the drawable explicitly replaces any avatar left in a recycled holder.
            Drawable drawable = context.getResources().getDrawable(R.drawable.me_pohto);
            holder.avatarView.setImageDrawable(drawable);
        }
        // The listener is told first, then a request is sent with the attendee's opposite talk
        // status. The icon changes only after the server answers "000".
        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            //发言开关
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSpeakToggle(position);
                }
                changeTalkStatus(attendee,holder.speakButton);
            }
        });
        holder.kickOutButton.setOnClickListener(new View.OnClickListener() {
            // 将参会者踢出会议
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onKickOut(position);
                }

            }
        });
        // Call-again is handled only by the registered listener; nothing is sent from this
        // adapter.
        holder.callAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callAgainListener != null) {
                    callAgainListener.onCallAgain(position);
                }
            }
        });
        // Despite the method name, this sends the cancelHandUp request for this attendee's
        // conference user id.
        holder.hangUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAgain(attendee);
            }
        });
        // The last row drops the ALIGN_LEFT rule tying its divider to R.id.rl; the other rows set
        // the rule again, because holders are reused across positions.
        if (position == attendees.size() - 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_LEFT);
            holder.lineView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.rl);
            holder.lineView.setLayoutParams(params);
        }

        // Applies a pending talk status to every row except the logged-in user's own, matched by
        // comparing the attendee phone with the user's extension number. For example, with pending
        // 0, an attendee at status 1 gets a request carrying getOppAttendeeTalkStatus(), while one
        // already at 0 is skipped.
        if (pendingTalkStatus != -1) {
            //不等于自己
            if (!attendee.getAttendeePhone().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getExtNo())
            ) {
                if (attendee.getAttendeeTalkStatus() != pendingTalkStatus) {
                    changeTalkStatus(attendee, holder.speakButton);
                }
            }
        }
        // The reset happens only when the last position binds, so a bind pass that never reaches
        // the last row leaves the status pending for the next pass.
        if (position == attendees.size() - 1) {
            pendingTalkStatus = -1;
        }
    }

    /**
     * Sends the cancelHandUp request and toasts the result: do_suc on "000", the response
     * description for other codes if non-empty, or the error message on failure.
     */
    private void callAgain(final Attendee attendee) {
        MeetingService meetingService = RetrofitClient.getInstance().createService(MeetingService.class);
        RequestBody body = null;
        try {
            // On JSONException only the stack trace is printed, and body stays null.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.cancelHandUp(Global.getGlobal().getLoginUser().getSessionId(), conferenceId, attendee.getConferenceUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response goes to two callbacks: the first receives the BaseBean, the second any
        // Throwable.
        meetingService.getBaseBean(body)
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new io.reactivex.functions.Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getRespCode().equals("000")) {
                            ToastUtil.showMessage(context, context.getString(R.string.do_suc));
                        } else {
                            if (!TextUtils.isEmpty(bean.getRespDesc())) {
                                ToastUtil.showMessage(context, bean.getRespDesc());
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable carries its own message field; any other throwable
                        // falls back to getMessage().
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtil.showMessage(context, ((ResponseThrowable) throwable).message);
                        } else {
                            ToastUtil.showMessage(context, throwable.getMessage());
                        }
                    }
                });
    }

    /***
     * 改变参会人发言状态
     */
    private void changeTalkStatus(final Attendee attendee, final ImageButton button) {
        // Asks the server to flip one attendee's talk status and, on response "000", toasts
        // success and updates the given button's icon; other response codes are silent.
        MeetingService meetingService = RetrofitClient.getInstance().createService(MeetingService.class);
        RequestBody body = null;
        try {
            // The body carries session id, conferenceId, attendee phone, the opposite talk status
            // as a string, and the conference user id.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.attendeeSpeak(Global.getGlobal().getLoginUser().getSessionId(), conferenceId, attendee.getAttendeePhone(),attendee.getOppAttendeeTalkStatus()+"",attendee.getConferenceUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingService.getBaseBean(body)
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new io.reactivex.functions.Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getRespCode().equals("000")) {
                            ToastUtil.showMessage(context, context.getString(R.string.meeting_audio_status_modify_suc));
                            // The icon is chosen from getOppAttendeeTalkStatus() as read when the
                            // response arrives: 1 gets the open-audio icon, and anything else gets
                            // meeting_mute for a moderator or the closed-audio icon otherwise.
                            if (attendee.getOppAttendeeTalkStatus() == 1) {
                                button.setImageResource(R.drawable.icon_meeting_open_audio);
                            } else {
                                if (isModerator) {
                                    button.setImageResource(R.drawable.meeting_mute);
                                } else {
                                    button.setImageResource(R.drawable.icon_meeting_close_audio);
                                }
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtil.showMessage(context, ((ResponseThrowable) throwable).message);
                        } else {
                            ToastUtil.showMessage(context, throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, which must not be null.
        return attendees.size();
    }
    /**
     * Takes effect only inside onBindViewHolder, so rows change only once the list is rebound.
     */
    public void setPendingTalkStatus(int status) {
        pendingTalkStatus = status;
    }

    public void setOnCallAgainListener(OnCallAgainListener listener) {
        this.callAgainListener = listener;
    }

    /**
     * Registers the listener for both speak and kick-out clicks.
     */
    public void setOnlineImageButtonListener(OnAttendeeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Both methods receive the adapter position captured at bind time.
     */
    public interface OnAttendeeActionListener {
        void onKickOut(int i);

        void onSpeakToggle(int i);


    }

    public interface OnCallAgainListener {
        void onCallAgain(int pos);
    }

    class AttendeeViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView phoneView;
        ImageButton speakButton;
        ImageButton kickOutButton;

        ImageButton callAgainButton;
        TextView callingView;
        View lineView;
        ImageButton hangUpButton;
        RelativeLayout itemLayout;

        /**
         * Looks up all row views once, so binds reuse the references instead of searching the
         * layout again.
         */
        AttendeeViewHolder(View v) {
            super(v);
            avatarView = (ImageView) v.findViewById(R.id.iv_attendee);
            nameView = (TextView) v.findViewById(R.id.tv_attendee_name);
            phoneView = (TextView) v.findViewById(R.id.tv_attendee_phone);
            speakButton = (ImageButton) v.findViewById(R.id.ib_attendee_speak);
            kickOutButton = (ImageButton) v.findViewById(R.id.ib_attendee_kickout);
            callAgainButton = (ImageButton) v.findViewById(R.id.ib_attendee_call_again);
            callingView = (TextView) v.findViewById(R.id.tv_calling);
            lineView = v.findViewById(R.id.line);
            hangUpButton = (ImageButton) v.findViewById(R.id.ib_hang_up_status);
            itemLayout = (RelativeLayout) v.findViewById(R.id.rl);
        }
    }
}
