/*
 * Main-thread Handler tied to an activity: it holds the activity weakly and drops messages and
 * posted tasks that come due after the activity was destroyed, so delayed work never touches a
 * dead screen. Made without an activity (a fragment's field set up before it is attached), it
 * delivers everything like a plain main-thread Handler.
 */
package com.yunqu.modules_basic.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    private final boolean bound;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
        bound = activity != null;
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity activity = activityRef.get();
        if (bound && (activity == null || activity.isDestroyed())) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
