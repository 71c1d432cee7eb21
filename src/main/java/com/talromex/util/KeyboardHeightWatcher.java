/*
 * Watches a root view's layout changes and reports the soft keyboard height, or that it closed.
 */
package com.talromex.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);

        void onKeyboardHidden();
    }

    private final View rootView;
    private KeyboardHeightListener listener;
    private int lastHeight = 0;

    public KeyboardHeightWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();
        int height = screenHeight - rect.bottom;
        // less than a seventh of the screen is the navigation bar, not a keyboard
        if (height < screenHeight / 7) {
            height = 0;
        }
        if (height == lastHeight || listener == null) {
            lastHeight = height;
            return;
        }
        lastHeight = height;
        if (height == 0) {
            listener.onKeyboardHidden();
        } else {
            listener.onKeyboardHeightChanged(height);
        }
    }
}
