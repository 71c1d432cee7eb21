/*
 * Process-wide lazy singleton holding a weak reference to one activity, so holding it does not
 * keep that activity alive. finish ends the held activity and drops the reference.
 */
package com.talromex.receiver.holder;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    private static ActivityHolder instance;

    private WeakReference<Activity> activityRef;

    private ActivityHolder(){
    }

    public static synchronized ActivityHolder getInstance(){
        if (instance==null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public void finish(){
        // If the activity was never set or has been collected, nothing happens and the empty
        // reference stays until the next setActivity.
        if (activityRef!=null&&activityRef.get()!=null) {
            activityRef.get().finish();
            activityRef.clear();
            activityRef = null;
        }
    }

    public Activity getActivity(){
        if (activityRef==null) {
            return null;
        }

        if (activityRef.get() == null) {
            return null;
        }
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        activityRef=new WeakReference<Activity>(activity);
    }

}
