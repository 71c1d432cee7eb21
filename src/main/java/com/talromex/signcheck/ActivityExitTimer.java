/*
 * Keeps one shared list of pending exit-check tasks, each scheduled on one shared Timer to fire
 * 2000 ms after scheduleExitCheck. When a task fires it posts to its activity's UI thread and
 * removes itself from the list, unless dismissLast has already cleared its flag and taken it out.
 */
package com.talromex.signcheck;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//定时器管理类
public class ActivityExitTimer {
    private static ActivityExitTimer instance;
    private List<ExitCheckTask> tasks;
    private Timer timer;

    private ActivityExitTimer() {
        this.tasks = new ArrayList<>();
        this.timer = new Timer();
    }

    public static ActivityExitTimer getInstance() {
        // Created on first call and reused afterwards, so every caller shares one list and one
        // Timer thread.
        if (instance == null) {
            instance = new ActivityExitTimer();
        }
        return instance;
    }

    //开启定时器
    public void scheduleExitCheck(Activity activity) {
        ExitCheckTask task = new ExitCheckTask(activity);
        tasks.add(task);
        // One-shot delay of 2000 ms, after which the Timer runs run() on its own background
        // thread.
        timer.schedule(task, 2000);
    }

    //到时后在主线程中将自身从任务列表中移除
    class ExitCheckTask extends TimerTask {
        private Activity activity;
        private boolean shouldRemove;
        public ExitCheckTask(Activity activity) {
            this.shouldRemove = true;
            this.activity = activity;
        }
        public void setShouldRemove(boolean shouldRemove) {
            this.shouldRemove = shouldRemove;
        }
        @Override public void run() {
            // The removal is posted to the activity's UI thread rather than done on the Timer
            // thread.
            activity.runOnUiThread(() -> {
                if (shouldRemove) {
                    tasks.remove(this);
                }
            });
        }
    }

    public void dismissLast() {
        if (tasks.size() > 0) {
            // Clearing the flag first means that when this task later fires, its run() skips the
            // removal, since the task is already gone from the list.
            tasks.get(tasks.size() - 1).setShouldRemove(false);
            tasks.remove(tasks.size() - 1);
        }
    }
}
