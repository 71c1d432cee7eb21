/*
 * Opens the recording screen from the record icon of a call-tab row, then checks playback and each
 * way of calling back. openRecording registers the recording's duration with ShadowMediaPlayer
 * before launching, because the shadow player knows only the media info registered for a data
 * source; the duration is taken from the bytes the server actually serves. The tests then read the
 * player's shadow state through reflection and inspect the intents and EventBus events that the
 * call-way chooser produces.
 */
package com.talromex.hb.cloud.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import java.io.InputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /** Opens the recording of the call with 赵磊 from its row's record icon on the call tab. */
    private static RecordActivity openRecording(String way) throws Exception {
        // The way argument goes straight to CallTab.open; both tests use "callBack".
        ZJCallHistroyFragment tab = CallTab.open(way);
        CallTabTest.row(tab, "13807310004").findViewById(R.id.iv_voice).performClick();
        Intent intent = Ui.waitForStart(tab.getActivity(), RecordActivity.class);
        // MediaPlayer is Robolectric's shadow: it plays what it is told the stream at this URL holds,
        // so the test fetches the recording from the server as the player would (8 kHz 16-bit WAV)
        String url = ApiUrls.hostUrl + ApiUrls.apiPathName + "record/R103.wav&sessionId=" + Global.getGlobal().getLoginUser().getSessionId();
        try (InputStream in = new URL(url).openStream()) {
            // The 44-byte WAV header is dropped, and at 8 kHz 16-bit one millisecond is 16 bytes.
            // For example, a 16,044-byte file gives (16044-44)/16 = 1000 ms, which shows as
            // "00:00:01"; the second argument sets no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo((in.readAllBytes().length - 44) / 16, 0));
        }
        // Launched with the intent the row tap produced, so the screen gets the call's extras.
        return Ui.launch(RecordActivity.class, intent);
    }

    @Test
    public void recordingPlaysAndPausesFromTheServer() throws Exception {
        RecordActivity record = openRecording("callBack");
        assertEquals("赵磊", text(record, R.id.tv_name));
        assertEquals("13807310004", text(record, R.id.tv_phone));
        // The total time appears once the player reports the duration registered in openRecording.
        Ui.waitFor("the recording to load", () -> "00:00:01".equals(text(record, R.id.tv_all_time)));

        record.findViewById(R.id.iv_play).performClick();
        assertEquals(record.getString(R.string.pause), text(record, R.id.tv_play));
        // The label flip alone does not prove playback, so the player's own shadow state is
        // checked as well.
        assertEquals(ShadowMediaPlayer.State.STARTED, state(record));
        record.findViewById(R.id.iv_play).performClick();
        assertEquals(record.getString(R.string.play), text(record, R.id.tv_play));
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(record));
    }

    @Test
    public void callingBackFromTheRecordingByEachRoute() throws Exception {
        RecordActivity record = openRecording("callBack");
        // The pbx route below passes this field as the corphbList extra, so the test waits until
        // the person lookup has filled it.
        Ui.waitFor("the person behind the number", () -> ReflectionHelpers.getField(record, "corphbInfo") != null);

        record.findViewById(R.id.iv_call).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser heads its number with the call_space string.
        assertEquals(record.getString(R.string.call_space) + "13807310004", ((TextView) chooser.findViewById(R.id.call_phone)).getText().toString());
        chooser.findViewById(R.id.call_pbx).performClick();
        // The pbx choice starts an activity whose extras carry the number, the "pbx" display type
        // and the looked-up person.
        Intent call = shadowOf(record).getNextStartedActivity();
        assertEquals("13807310004", call.getStringExtra("called"));
        assertEquals("pbx", call.getStringExtra("showNumberType"));
        assertEquals("赵磊", ((CorphbInfo) call.getSerializableExtra("corphbList")).getUserName());

        // With callback status "online", the call_binding choice posts an event instead of
        // starting a screen; the subscriber is registered only around that tap.
        CloudPrefs.setCallbackStatus(record, "online");
        CallTabTest.Calls calls = new CallTabTest.Calls();
        EventBus.getDefault().register(calls);
        record.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_binding).performClick();
        EventBus.getDefault().unregister(calls);
        // calls.last holds the most recent event the subscriber received.
        assertEquals("ext", calls.last.getRemark());
        assertEquals("13807310004", calls.last.getTitle());

        // CALL_PHONE is granted so the local choice can start an ACTION_CALL intent with a tel:
        // URI.
        shadowOf(record.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        record.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_local).performClick();
        Intent dial = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13807310004", dial.getDataString());
    }

    private static ShadowMediaPlayer.State state(RecordActivity record) {
        // Takes the activity's private mediaPlayer field and reads its Robolectric shadow for the
        // playback state.
        return ((ShadowMediaPlayer) Shadow.extract(ReflectionHelpers.getField(record, "mediaPlayer"))).getState();
    }

    private static String text(RecordActivity record, int id) {
        return ((TextView) record.findViewById(id)).getText().toString();
    }
}
