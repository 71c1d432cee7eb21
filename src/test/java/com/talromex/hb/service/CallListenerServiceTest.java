/*
 * Tests the caller-ID overlay that CallListenerService draws while a call rings. start logs in the
 * member, loads the units and the E3001 directory into the local tables, and registers the guard's
 * binder so the bind made on start succeeds. It then creates and starts the service. Each test
 * drives the call state through the shadow TelephonyManager and idles the main looper so the
 * listener runs. It then finds the overlay among the window manager's views. Known numbers show
 * name, number, enterprise and department path; the overlay goes on idle, follows a drag, closes
 * on its button, and never appears for unknown numbers.
 */
package com.talromex.hb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.service.guard.RemoteService;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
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
    private CallListenerService service;

    /** The member's units and E3001's directory in the local tables; the service started as RemoteService starts it. */
    private void start() {
        // The service is given leave to draw over other apps before it starts.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Ui.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        Directory.units(main);
        Directory.download("E3001", 1);
        // the guard it binds on start
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                Robolectric.buildService(RemoteService.class).create().get().onBind(new Intent(app, RemoteService.class)));
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, the way a system
        // start would.
        service = Robolectric.buildService(CallListenerService.class, new Intent(app, CallListenerService.class))
                .create().startCommand(0, 1).get();
    }

    /** The caller-ID overlay while it is on the screen. */
    private View overlay() {
        // Only views the service added through its own window manager are searched, and detached
        // ones are skipped, so the method returns null as soon as the overlay is removed.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.move_layout) != null && v.isAttachedToWindow()) {
                return v;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingShowsCallerIdOverlayFromLocalTables() {
        start();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13807330002");
        // Call-state changes reach the listener through the main looper, so it must be idled
        // before looking for the overlay.
        ShadowLooper.idleMainLooper();
        View overlay = overlay();
        assertEquals("何伟", text(overlay, R.id.name));
        assertEquals("13807330002", text(overlay, R.id.phone));
        assertEquals("星沙街道办事处", text(overlay, R.id.entName));
        assertEquals(Arrays.asList("社区服务中心"), Directory.deptPath(overlay.findViewById(R.id.dept_list)));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        ShadowLooper.idleMainLooper();
        // Returning to idle removes the overlay.
        assertNull(overlay());
    }

    @Test
    public void overlayDragsClosesAndSkipsUnknownNumbers() {
        start();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13807330003");
        ShadowLooper.idleMainLooper();
        View card = overlay().findViewById(R.id.move_layout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 20 to y 50 is a 30 px move downwards.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
        // The card's top margin should follow the finger by that 30 px; for example, a card at top
        // 100 ends with topMargin 130.
        assertEquals(card.getTop() + 30, ((LinearLayout.LayoutParams) card.getLayoutParams()).topMargin);

        overlay().findViewById(R.id.close).performClick();
        assertNull(overlay());
        // The call goes back to idle, so the next ring counts as a new call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");

        // This number is not in the local tables, so the ring shows no overlay.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "02000000000");
        ShadowLooper.idleMainLooper();
        assertNull(overlay());
    }
}
