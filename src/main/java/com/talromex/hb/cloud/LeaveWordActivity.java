/*
 * Lists voice messages and plays one on tap. onCreate requests the message list with the session
 * id and fixed arguments "1" and "10000", and on a "000" reply builds a new adapter over the
 * returned list. Tapping a row pauses the player if it is playing; otherwise playVoice builds a
 * signed playFile URL and streams it through a new MediaPlayer that starts once asynchronous
 * preparation finishes. The player is released before each new playback and in onDestroy.
 */
package com.talromex.hb.cloud;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talromex.adapter.LeaveWordAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.task.QueryMessageListTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MessageList;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.http.DesCipher;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LeaveWordActivity extends BasicActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    /**
     * Package-visible so LeaveWordActivity_ViewBinding can assign it.
     */
    @BindView(R.id.ll_leave_back)
    LinearLayout llLeaveBack;
    @BindView(R.id.tv_leaveword_title)
    TextView tvLeavewordTitle;
    @BindView(R.id.rl_leaveword_title)
    RelativeLayout rlLeavewordTitle;
    @BindView(R.id.lv_leaveword_list)
    ListView lvLeavewordList;

    private String voiceUrl;
    private String sessionId;
    /**
     * Null until the first playback; at most one instance is held, since each playVoice releases
     * the previous one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Replaced by the server list on load; the item click handler indexes it by row position,
     * matching the adapter built over the same list.
     */
    private List<MessageList> messageList = new ArrayList<>();
    private LeaveWordAdapter adapter;
    /**
     * Read once when the activity object is created, before onCreate runs.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Pausing at the end leaves isPlaying false, so the next row tap starts a fresh playback
        // instead of pausing.
        mediaPlayer.pause();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called once prepareAsync finishes buffering enough to begin.
        mp.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载留言列表
        loadMessages();
        // Registered right after the request is sent; until the reply arrives the list is empty
        // and there are no rows to tap.
        setItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only after the first tap, hence the null check.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_word;
    }

    public void loadMessages() {
        String sessionId = loginUser.getSessionId();
        new QueryMessageListTask(new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponse result) {
                // Any other response code keeps the current list and adapter.
                if ("000".equals(result.respCode)) {
                    messageList = result.messageList;
                    adapter = new LeaveWordAdapter(LeaveWordActivity.this, messageList);
                    lvLeavewordList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }, LeaveWordActivity.this, true).execute(sessionId, "1","10000");
    }

    /**
     * verifyData is the UTF-8 URL-encoded DES encryption of fixed sender strings, "playFile", the
     * timestamp and the serial id. If encryption throws, the exception is printed and verifyData
     * stays null.
     */
    public void playVoice(MessageList messageList) {
        sessionId = loginUser.getSessionId();
        String serialId = DateUtil.generateId();
        String timestamp = DateUtil.nowTimestamp();
        String verifyData = null;
        // The same timestamp and serialId are also sent in plain form in the query string below.
        String checkStr = "PAMP_APPPAMP_APP_PWDplayFile" + timestamp + serialId;
        try {
            verifyData = URLEncoder.encode(DesCipher.encrypt(checkStr, "PAMP_ENCODE_KEY_12345678"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceUrl = ApiUrls.hostUrl + "epcloudgw/VoiceEmailServlet?command=playFile"
                + "&sender=PAMP_APP"
                + "&serialId=" + serialId
                + "&sessionId=" + sessionId
                + "&timestamp=" + timestamp
                + "&verifyData=" + verifyData
                + "&filename=" + messageList.getVoiceFile();
        // Frees the previous player's native resources before its reference is overwritten.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        //设置声音的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.prepareAsync();//底层直接准备开始
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);//播放完毕 触发
            mediaPlayer.setOnBufferingUpdateListener(this);//缓存时 触发
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener() {
        lvLeavewordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes messageList, which is the list the adapter was built from.
                MessageList ml = messageList.get(position);
                // Acts as a toggle for all rows: tapping any row while audio plays pauses it, and
                // the next tap on row 3, for example, starts row 3's message from the beginning.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    adapter.setPlaying(false);
                } else {
                    playVoice(ml);
                    adapter.setPlaying(true);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.ll_leave_back:
                finish();
                break;
            default:
                break;
        }
    }
}
