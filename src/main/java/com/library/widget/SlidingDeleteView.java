/*
 * A row that slides sideways to uncover a delete button. It is a HorizontalScrollView around one
 * horizontal layout: the row content (as wide as the screen) followed by the delete button. A
 * released swipe snaps open when more than half the button shows, else closed. setEnable(false)
 * stops sliding so the row only takes clicks; close() slides it back.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class SlidingDeleteView extends HorizontalScrollView {
    private boolean enable = true;

    public SlidingDeleteView(Context context) {
        this(context, null);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            scrollTo(0, 0);
        }
    }

    /** Width of the part hidden to the right: the delete button. */
    private int menuWidth() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    public void close() {
        smoothScrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            int menu = menuWidth();
            smoothScrollTo(getScrollX() > menu / 2 ? menu : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
