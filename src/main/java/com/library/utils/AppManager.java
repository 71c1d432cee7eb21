/*
 * Keeps the activities that register themselves on creation, so that a logout or a forced return
 * to login can finish all of them at once, and so the app can be restarted from its launcher.
 * Activities are held weakly, so a destroyed one is simply dropped.
 */
package com.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes every registered activity that is still alive and forgets them all. */
    public void finishAllActivity() {
        List<Activity> alive = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                Activity activity = it.next().get();
                if (activity != null && !activity.isFinishing()) {
                    alive.add(activity);
                }
                it.remove();
            }
        }
        for (Activity activity : alive) {
            activity.finish();
        }
    }

    /** Starts the launcher activity in a fresh task and finishes the registered activities. */
    public void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        finishAllActivity();
    }
}
