/*
 * Checks TestService's foreground notification: its title and text, and which screen its content
 * intent opens. It opens LoginActivity when nobody is logged in and MainActivity after a member
 * logs in. opens asserts the title and text on each call and returns the class of the saved
 * intent's target.
 */
package com.talromex.hb.service.jobscheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class TestServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private static String opens(ServiceController<TestService> service) {
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("总机", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("信息服务", shown.extras.getString(Notification.EXTRA_TEXT));
        // The class name of the activity the saved intent targets, which the test compares against
        // each screen.
        return shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void notificationOpensLoginOrHome() {
        // nothing in the app starts this service; started, it keeps a notification that opens the app
        ServiceController<TestService> service = Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        assertEquals(LoginActivity.class.getName(), opens(service));
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // A second start, with id 2, rebuilds the notification now that a session exists.
        service.startCommand(0, 2);
        assertEquals(MainActivity.class.getName(), opens(service));
    }
}
