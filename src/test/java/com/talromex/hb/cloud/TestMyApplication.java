/*
 * The application under Robolectric: Robolectric runs a class named Test<Application> in place of the
 * manifest's application. Before MyApplication starts, it starts the server stand-in (whose address and
 * certificate reach the app through the settings that ApiUrls and HttpConfigurator read) and gives the
 * package a made-up signing certificate, so that MyApplication's signature check runs and refuses, as on
 * a device with a foreign build (Robolectric records the killProcess and goes on). Each test is a new
 * process: what Robolectric would keep in static fields from the test before is dropped (the Global,
 * the default EventBus with the screens still registered on it, ButterKnife's click debounce flag,
 * whose re-enabling task Robolectric drops at the end of a test, FileProvider's roots, which hold the
 * earlier test's app directories, the notification helper's manager of the earlier app, the app's
 * list of open activities). When Robolectric ends the test's application (onTerminate), the screens
 * still open are closed, as they go when the process ends: their timers, pollers and pending replies
 * (which the app stops on destroy) would otherwise act on the main looper of the tests after.
 */
package com.talromex.hb.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.library.utils.AppManager;
import com.talromex.global.GlobalBase;
import com.talromex.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.tls.HeldCertificate;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;
import testing.Debounce;

public class TestMyApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        ReflectionHelpers.setStaticField(GlobalBase.class, "sGlobal", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Debounce.reset();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setField(NotificationHelper.getInstance(), "manager", null);
        ((List<?>) ReflectionHelpers.getField(AppManager.getInstance(), "activities")).clear();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        StandInServer.start();
        StandInServer.reset();
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        try {
            info.signatures = new Signature[]{new Signature(
                    new HeldCertificate.Builder().commonName("made-up").build().certificate().getEncoded())};
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
        Thread.UncaughtExceptionHandler junit = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        // Bugly's crash handler would end the test JVM on an uncaught error: a failure is the test's to report.
        Thread.setDefaultUncaughtExceptionHandler(junit);
    }

    @Override
    public void onTerminate() {
        List<Activity> screens = new ArrayList<>(getActivityStack());
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            if (!screen.isDestroyed()) {
                Instrumentation system = InstrumentationRegistry.getInstrumentation();
                Lifecycle.State state = screen instanceof LifecycleOwner
                        ? ((LifecycleOwner) screen).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    system.callActivityOnPause(screen);
                }
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    system.callActivityOnStop(screen);
                }
                system.callActivityOnDestroy(screen);
            }
        }
        super.onTerminate();
    }
}
