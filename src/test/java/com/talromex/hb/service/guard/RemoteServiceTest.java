/*
 * Tests that CallListenerService and RemoteService keep each other alive. Each binds the other
 * when started, and when its connection reports the other gone it starts and binds it again. The
 * test builds both services, gives Robolectric their binders so that bindService succeeds, and
 * checks that each binder reports its own class. It then calls onServiceDisconnected on each side
 * and counts started intents and bound connections. Last, it checks that CancelNoticeService
 * leaves the foreground and stops itself.
 */
package com.talromex.hb.service.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.haobai.cloud.all.IRemoteService;
import com.talromex.hb.service.CallListenerService;
import com.talromex.hb.service.CancelNoticeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Since the count "before", the service was started and bound again (Robolectric lists both). */
    private void assertRestarted(int before, ComponentName service) {
        // One restart adds exactly two entries: if before is 3, the list must hold 5, and entries
        // 3 and 4 must both name the service.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        assertEquals(before + 2, started.size());
        for (Intent i : started.subList(before, started.size())) {
            assertEquals(service, i.getComponent());
        }
    }

    @Test
    public void listenerAndGuardRestartEachOther() throws Exception {
        ComponentName guardName = new ComponentName(app, RemoteService.class);
        ComponentName listenerName = new ComponentName(app, CallListenerService.class);
        ServiceController<RemoteService> guard = Robolectric.buildService(RemoteService.class).create();
        IBinder guardBinder = guard.get().onBind(new Intent(app, RemoteService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(guardName, guardBinder);
        ServiceController<CallListenerService> listener = Robolectric.buildService(CallListenerService.class).create();
        IBinder listenerBinder = listener.get().onBind(new Intent(app, CallListenerService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(listenerName, listenerBinder);
        // Each binder, read through IRemoteService, returns its own service's class name, which
        // proves the two binders were not swapped.
        assertEquals(RemoteService.class.getName(), IRemoteService.Stub.asInterface(guardBinder).getServiceName());
        assertEquals(CallListenerService.class.getName(), IRemoteService.Stub.asInterface(listenerBinder).getServiceName());

        // the caller-ID listener binds the guard when it starts; when the guard goes, it starts and binds it again
        listener.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // After the listener starts there is exactly one connection: its bind to the guard.
        assertEquals(1, bound.size());
        ServiceConnection listenerSide = bound.get(0);
        int before = shadowOf(app).getAllStartedServices().size();
        // Calling the callback directly acts as the guard going away.
        listenerSide.onServiceDisconnected(guardName);
        assertRestarted(before, guardName);
        // The original connection plus the new bind make two.
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());

        // the guard binds the listener when it starts; when the listener goes, it starts and binds it again
        guard.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // The guard's connection is taken as the first bound connection that is not the
        // listener's.
        ServiceConnection guardSide = shadowOf(app).getBoundServiceConnections().stream()
                .filter(c -> c != listenerSide).findFirst().get();
        before = shadowOf(app).getAllStartedServices().size();
        guardSide.onServiceDisconnected(listenerName);
        assertRestarted(before, listenerName);
        // Two connections from each side make four.
        assertEquals(4, shadowOf(app).getBoundServiceConnections().size());

        // below Android 8 both listeners start CancelNoticeService, which drops its notification and stops
        CancelNoticeService notice = Robolectric.buildService(CancelNoticeService.class).create().startCommand(0, 1).get();
        // Both shadow flags must hold: the notification was taken off the foreground and the
        // service stopped itself.
        assertTrue(shadowOf(notice).isForegroundStopped());
        assertTrue(shadowOf(notice).isStoppedBySelf());
    }
}
