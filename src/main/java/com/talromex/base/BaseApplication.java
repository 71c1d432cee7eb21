/*
 * Base application that initializes a global object of the subclass-chosen class in two phases and
 * keeps a stack of live activities. GlobalBase.initGlobal runs with getGlobalClass() in
 * attachBaseContext to call onAttach, and again in onCreate to call onInitialize. Lifecycle
 * callbacks registered in onCreate fill the activity stack.
 */
package com.talromex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.talromex.global.GlobalBase;

import java.util.Stack;

public abstract class BaseApplication extends Application {

    /**
     * Live activities in creation order. It is null until onCreate runs, so getActivityStack
     * returns null before then.
     */
    private Stack<Activity> activityStack;

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GlobalBase.initGlobal(getGlobalClass(), this).onAttach();

    }

    public abstract Class<?> getGlobalClass();

    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();
        GlobalBase.initGlobal(getGlobalClass(), this).onInitialize();
        activityStack = new Stack<Activity>();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity is pushed when created and removed when destroyed, so the stack
                // holds only activities not yet destroyed.
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
    }


}
