/*
 * What the meeting tests do on the app's screens as a user would: find a list row by the text it
 * shows (laying the list out first, as the screen would when drawn), type Enter in a search box,
 * and take a person through the attendee picker by typing a name and number.
 */
package com.talromex.hb.cloud.attend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.Ui;

final class Screens {

    private Screens() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows the screen as Ui.launch does, and keeps it to be closed by closeAll. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Closes the screens the test opened, last first, so that none stays on the app's event bus. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).get().finish();
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** The text of a string resource, in the language the app runs in. */
    static String text(int id, Object... args) {
        return ApplicationProvider.getApplicationContext().getString(id, args);
    }

    /** The row of the screen's list (by id) that shows this text, once the list holds it. */
    static View row(Activity screen, int listId, String text) {
        View[] row = new View[1];
        try {
            Ui.waitFor("'" + text + "' in the list", () -> (row[0] = shown(screen, listId, text)) != null);
        } catch (AssertionError e) {
            ViewGroup list = screen.findViewById(listId);
            StringBuilder seen = new StringBuilder();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                seen.append(texts(list.getChildAt(i))).append(" | ");
            }
            throw new AssertionError(e.getMessage() + "; the list shows: " + (list == null ? "no list" : list.isShown() + " " + seen));
        }
        return row[0];
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The row of the list that shows this text now, or null; the screen is laid out first, as for a frame. */
    static View shown(Activity screen, int listId, String text) {
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        ViewGroup list = screen.findViewById(listId);
        if (list == null || !list.isShown()) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text == null || withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view in this tree that shows exactly this text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view and lets the screen handle it. ButterKnife's click listeners take one tap until
     * the main looper runs again, so every tap is followed by idling.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picker, adds a person by typing name and number (AddContactActivity). */
    static void typePerson(MeetingAttendActivity picker, String name, String phone) {
        click(picker.findViewById(R.id.add_contact));
        Intent typing = Ui.waitForStart(picker, AddContactActivity.class);
        AddContactActivity add = launch(AddContactActivity.class, typing);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone_num)).setText(phone);
        click(add.findViewById(R.id.btn_sure));
        shadowOf(picker).receiveResult(typing, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Opens the picker that the caller started, types one person in, confirms, and hands the result back. */
    static void pickByHand(Activity caller, String name, String phone) {
        Intent picking = Ui.waitForStart(caller, MeetingAttendActivity.class);
        MeetingAttendActivity picker = launch(MeetingAttendActivity.class, picking);
        typePerson(picker, name, phone);
        click(picker.findViewById(R.id.tv_choose_sure));
        shadowOf(caller).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
