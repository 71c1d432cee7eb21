/*
 * Shows views in floating windows over other apps (needs the overlay permission), each under a
 * tag. A FloatViewBuilder sets the view, gravity, dragging and the enter/exit fade and scale;
 * show() adds the window and plays the enter animation. getView(tag) finds a shown window,
 * removeView(tag) or FloatView.close() plays the exit animation and removes it.
 */
package com.yunqu.modules_basic.floatUtils;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one static map from tag to shown FloatView, shared by every builder. A builder gathers the
 * window settings. show() closes any window under the same tag, adds the view through the window
 * manager, records the new FloatView and runs the enter animation. close() removes the map entry
 * at once and detaches the view only when the exit fade ends, so getView sees the window gone
 * while it is still fading on screen.
 */
public class FloatViewManager {
    private static final Map<String, FloatView> views = new HashMap<>();

    public static FloatViewBuilder getBuilder(Context context) {
        // The builder keeps the application context rather than the caller's, so it holds no
        // activity.
        return new FloatViewBuilder(context.getApplicationContext());
    }

    public static FloatView getView(String tag) {
        return views.get(tag);
    }

    public static void removeView(String tag) {
        FloatView view = views.get(tag);
        if (view != null) {
            view.close();
        }
    }

    public static class FloatViewBuilder {
        private final Context context;
        private String tag;
        private View view;
        /**
         * Every alpha and scale defaults to 1 to 1, so an animation left unset leaves the view as
         * it is.
         */
        private float enterAlphaFrom = 1f, enterAlphaTo = 1f, exitAlphaFrom = 1f, exitAlphaTo = 1f;
        private float enterScaleFrom = 1f, enterScaleTo = 1f;
        private int gravity;
        private boolean draggable = true;
        /**
         * Defaults to 0, so unless setAnimationDuration is called the view jumps straight to its
         * end values.
         */
        private long duration;
        private TimeInterpolator interpolator;

        FloatViewBuilder(Context context) {
            this.context = context;
        }

        public FloatViewBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public FloatViewBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public FloatViewBuilder setEnterAlpha(float from, float to) {
            enterAlphaFrom = from;
            enterAlphaTo = to;
            return this;
        }

        public FloatViewBuilder setExitAlpha(float from, float to) {
            exitAlphaFrom = from;
            exitAlphaTo = to;
            return this;
        }

        public FloatViewBuilder setEnterScale(float from, float to) {
            enterScaleFrom = from;
            enterScaleTo = to;
            return this;
        }

        public FloatViewBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public FloatViewBuilder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public FloatViewBuilder setAnimationDuration(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Adds the window; a window already shown under the same tag is closed first. */
        @SuppressLint("ClickableViewAccessibility")
        public void show() {
            removeView(tag);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // API 26 and later need the overlay window type; older releases use TYPE_PHONE.
            // FLAG_NOT_FOCUSABLE leaves key input and Back with the window beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            FloatView floatView = new FloatView(this, wm);
            if (draggable) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    float lastX, lastY;

                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        // Each move shifts the window by the change in raw screen position since
                        // the last event: from x 100 to 130, params.x grows by 30.
                        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            params.x += (int) (e.getRawX() - lastX);
                            params.y += (int) (e.getRawY() - lastY);
                            wm.updateViewLayout(view, params);
                        }
                        // Updating on every event, including the first down, sets the point the
                        // next move measures from.
                        lastX = e.getRawX();
                        lastY = e.getRawY();
                        return false;
                    }
                });
            }
            wm.addView(view, params);
            // Recorded only after addView returns, so getView finds a window only once it has been
            // added.
            views.put(tag, floatView);
            view.setAlpha(enterAlphaFrom);
            view.setScaleX(enterScaleFrom);
            view.setScaleY(enterScaleFrom);
            view.animate().alpha(enterAlphaTo).scaleX(enterScaleTo).scaleY(enterScaleTo)
                    .setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    /** One shown floating window. */
    public static class FloatView {
        private final FloatViewBuilder builder;
        private final WindowManager wm;

        FloatView(FloatViewBuilder builder, WindowManager wm) {
            this.builder = builder;
            this.wm = wm;
        }

        /** Fades the window out and removes it. */
        public void close() {
            // A FloatView no longer in the map, because it was closed or replaced under its tag,
            // returns at once.
            if (views.get(builder.tag) != this) {
                return;
            }
            // The entry goes before the fade starts, so a show() under the same tag during the
            // fade adds its window without touching this one.
            views.remove(builder.tag);
            final View view = builder.view;
            view.setAlpha(builder.exitAlphaFrom);
            // Only alpha animates on exit; scale stays where the enter animation left it.
            view.animate().alpha(builder.exitAlphaTo).setDuration(builder.duration)
                    .setInterpolator(builder.interpolator)
                    .withEndAction(() -> {
                        // The view may already have left its window when the fade ends; only a
                        // view that is still attached is removed.
                        if (view.isAttachedToWindow()) {
                            wm.removeView(view);
                        }
                    }).start();
        }
    }
}
