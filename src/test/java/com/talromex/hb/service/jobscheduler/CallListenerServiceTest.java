/*
 * Tests the job-scheduler CallListenerService and its caller card. startAsApp logs the member in
 * and launches MainActivity. It takes the intent that the home screen used to start the listener,
 * loads the units and the E3001 directory, and then builds and starts the service with that
 * intent. The first test checks the foreground notification channel and the persisted pending job
 * 1. It also checks that a PhoneCallFloatView card with the caller's details appears on ringing
 * and goes on idle. The second test checks that the card follows the in-call settings, skips
 * unknown and withheld numbers, and stops appearing once the service is destroyed.
 */
package com.talromex.hb.service.jobscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.haobai.cloud.all.wxapi.WXEntryActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.view.floatviews.PhoneCallFloatView;
import com.yunqu.modules_basic.floatUtils.FloatViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import testing.Directory;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallListenerServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final TelephonyManager phone = app.getSystemService(TelephonyManager.class);

    @Before
    public void noCardLeft() {
        // the float registry is static and outlives a test's application
        FloatViewManager.removeView("TAG_PHONE_CALL");
    }

    /** The member's home screen (which starts the listener), its units and E3001's directory; the listener as started. */
    private ServiceController<CallListenerService> startAsApp() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Ui.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        // The exact intent the home screen sent is reused; findFirst().get() throws if no listener
        // was started, which fails the test there.
        Intent started = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> CallListenerService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        Directory.units(main);
        Directory.download("E3001", 1);
        return Robolectric.buildService(CallListenerService.class, started).create().startCommand(0, 1);
    }

    private PhoneCallFloatView card() {
        // The application's window manager is searched for an attached PhoneCallFloatView; null
        // means no card is on screen.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof PhoneCallFloatView && v.isAttachedToWindow()) {
                return (PhoneCallFloatView) v;
            }
        }
        return null;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingShowsCallerCardUntilIdle() {
        CallListenerService service = startAsApp().get();
        // The service runs in the foreground on the channel with id "foreground".
        assertEquals("foreground", shadowOf(service).getLastForegroundNotification().getChannelId());
        // Job 1 is pending and persisted, so JobScheduler keeps it across reboots.
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1);
        assertTrue(job.isPersisted());
        // onStartJob returns false, so the job reports no ongoing work, yet job 1 stays scheduled.
        assertFalse(service.onStartJob(null));
        assertNotNull(shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13807330002");
        // The card is added asynchronously, so the test polls for it.
        Ui.waitFor("the caller card", () -> card() != null);
        PhoneCallFloatView card = card();
        assertEquals("何伟", text(card, R.id.name));
        assertEquals("13807330002", text(card, R.id.phone));
        assertEquals("星沙街道办事处", text(card, R.id.entName));
        assertEquals(Arrays.asList("社区服务中心"), Directory.deptPath(card.findViewById(R.id.dept_list)));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        Ui.waitFor("the card to go", () -> card() == null);
    }

    @Test
    public void cardFollowsSettingsNumbersAndServiceLife() {
        ServiceController<CallListenerService> controller = startAsApp();
        // a number not in the directory, or one the system withholds, shows no card
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "02000000000");
        // An off-hook state with a null number stands for a number the system withholds.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        ShadowLooper.idleMainLooper();
        assertNull(card());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");

        // incoming card switched off, off-hook card on: the card comes when the call is answered
        CloudPrefs.setCallInShowCard(app, false);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13807330003");
        ShadowLooper.idleMainLooper();
        assertNull(card());
        // The registered listener is called directly with the number for the off-hook state.
        shadowOf(phone).getListener().onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "13807330003");
        Ui.waitFor("the card of the answered call", () -> card() != null);
        // The name shown is the directory entry for 13807330003.
        assertEquals("曾琳", text(card(), R.id.name));
        card().findViewById(R.id.close).performClick();
        Ui.waitFor("the closed card to go", () -> card() == null);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");

        // closing another screen leaves the listener running; once it is stopped, calls show nothing
        Robolectric.buildActivity(WXEntryActivity.class).setup().destroy();
        assertNull(shadowOf(app).getNextStoppedService());
        // destroy runs onDestroy, which clears the static isRunning flag.
        controller.destroy();
        assertFalse(CallListenerService.isRunning);
        // The card setting is turned back on, so the missing card below is caused only by the
        // stopped service.
        CloudPrefs.setCallInShowCard(app, true);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13807330003");
        ShadowLooper.idleMainLooper();
        assertNull(card());
    }
}
