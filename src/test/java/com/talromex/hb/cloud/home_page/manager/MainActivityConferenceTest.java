/*
 * Checks that posting StartChatAudioEvent while a member's main screen is up opens
 * ChatAudioActivity for the conference number held in Global.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;

import com.talromex.event.StartChatAudioEvent;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.ChatAudioActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityConferenceTest {

    @Test
    public void runningConferenceOpensFromTheMainScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                Session.login(Session.MEMBER, Session.MEMBER_PASSWORD)).setup();
        Global.getGlobal().setConferenceNo("M20004"); // I am in the running conference 项目周例会
        // The number is set before the event is posted, and the started intent must carry it under
        // "conferenceNo".
        EventBus.getDefault().post(new StartChatAudioEvent());
        assertEquals("M20004", Ui.waitForStart(home.get(), ChatAudioActivity.class).getStringExtra("conferenceNo"));
        // Runs the rest of the lifecycle so that the activity is destroyed before the next test.
        home.pause().stop().destroy();
    }
}
