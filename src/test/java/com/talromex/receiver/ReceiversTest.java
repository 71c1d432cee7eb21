/*
 * Robolectric tests that send system broadcasts to the logged-in app and check what its receivers
 * do on screen: the home screen's no-network banner, a one-pixel activity while the screen is off,
 * and the call screen and list reloads on phone-state changes. Every step goes through the one
 * application context. A broadcast is followed by idling the main looper. Assertions then read
 * window-manager views, started activities or EventBus events. For connectivity, setNetwork must
 * come before the broadcast, since the intent carries no extras that tell the two cases apart.
 */
package com.talromex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.event.DeptInfo;
import com.talromex.event.FlagHolder;
import com.talromex.hb.cloud.OnePiexlActivity;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private void broadcast(Intent intent) {
        // sendBroadcast only queues delivery on the paused main looper; idling runs the receivers
        // so the next assertion sees their effect.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The home screen's no-network banner while it is on the screen. */
    private View banner(MainActivity main) {
        // Idles first so that a show or remove posted by an earlier step has already run.
        ShadowLooper.idleMainLooper();
        String text = app.getString(R.string.net_error);
        // The window manager shadow can list views that were added and later removed, so only
        // attached ones count as showing.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Matches by the net_error text of the first child; contentEquals compares characters,
            // so a styled CharSequence still matches.
            if (v.isAttachedToWindow() && v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof TextView
                    && text.contentEquals(((TextView) ((ViewGroup) v).getChildAt(0)).getText())) {
                return v;
            }
        }
        // Null is read by the test as the banner being gone.
        return null;
    }

    private void setNetwork(boolean up) {
        // A null active network makes ConnectivityManager report no connection; the other case is
        // a connected Wi-Fi network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    @Test
    public void networkBackOrHomeKeyRemovesNoNetworkBanner() {
        // Overlay drawing is allowed before launch, since the banner is looked for among
        // window-manager windows.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Ui.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        // a call placed without network puts up the banner
        setNetwork(false);
        EventBus.getDefault().post(new DeptInfo());
        assertNotNull(banner(main));
        // A connectivity change while still offline must leave the banner in place.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(banner(main));

        setNetwork(true);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(banner(main));

        setNetwork(false);
        EventBus.getDefault().post(new DeptInfo());
        assertNotNull(banner(main));
        // The system sends this action with reason "homekey" when Home is pressed; the banner must
        // go even though the network is still down.
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertNull(banner(main));
    }

    @Test
    public void screenOffShowsOnePixelWindowUntilScreenOn() {
        Ui.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        // Clears activities started during login and launch so the next read returns only the one
        // the screen-off receiver starts.
        shadowOf(app).clearNextStartedActivities();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePiexlActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start without running it, so the activity is built by hand to
        // check its window.
        OnePiexlActivity pixel = Ui.launch(OnePiexlActivity.class, started);
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertEquals(1, pixel.getWindow().getAttributes().height);
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(pixel.isFinishing());
    }

    /** What the call lists hear: a FlagHolder tells them to reload. */
    public static class Reloads {
        /**
         * Number of FlagHolder events received while registered.
         */
        int count;

        /**
         * EventBus finds this public method by its annotation and its parameter type.
         */
        @Subscribe
        public void onEvent(FlagHolder flag) {
            count++;
        }
    }

    @Test
    public void answeredCallBackClosesItsScreenAndHangUpReloadsLists() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CallShowActivity screen = Ui.launch(CallShowActivity.class, new Intent(app, CallShowActivity.class)
                .putExtra("called", "13807310004").putExtra("calledId", "").putExtra("callFlag", "0")
                .putExtra("callType", "callList").putExtra("showNumberType", "pbx").putExtra("callName", ""));
        Reloads reloads = new Reloads();
        // Registered after launch so that only events caused by the phone-state broadcasts are
        // counted.
        EventBus.getDefault().register(reloads);
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertFalse(screen.isFinishing());
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        // Off-hook finishes the screen but must post no reload yet.
        assertTrue(screen.isFinishing());
        assertEquals(0, reloads.count);
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        // Returning to idle posts exactly one FlagHolder.
        assertEquals(1, reloads.count);
        // The default EventBus is process-wide and would keep this subscriber into later tests.
        EventBus.getDefault().unregister(reloads);
    }
}
