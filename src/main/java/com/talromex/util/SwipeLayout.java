/*
 * Horizontal swipe-to-reveal row. A LinearLayout's first child is the content and its second child
 * a menu; a ViewDragHelper drags both. DragCallback clamps whichever child moves and shifts the
 * other by the same dx, so the two stay side by side. On release the content slides fully open, to
 * left -menuWidth, or closed, to left 0. computeScroll drives that slide frame by frame.
 */
package com.talromex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends LinearLayout {

    private ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    /**
     * Refreshed on every measure; it is 0 before the first one.
     */
    private int menuWidth;
    /**
     * Content child's left after the latest drag step; read on release to choose open or closed.
     */
    private int lastLeft;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //创建ViewDragHelper
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // continueSettling returns true while the smoothSlideViewTo slide has steps left. The
        // posted invalidate brings the next computeScroll, which keeps the slide moving.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children: index 0 is the content and index 1 the menu.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        // The menu becomes visible on the first drag movement.
        menuView.setVisibility(View.INVISIBLE); // 开始的时候隐藏菜单
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { // 返回值为true时,会走onTouchEvent.在false走父容器的onTouchEvent
        // 判断是否应该拦截当前事件
        if (dragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        menuWidth = menuView.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, including ACTION_DOWN, so the rest of the gesture
        // reaches the helper.
        dragHelper.processTouchEvent(event);
        return true;

    }


    private class DragCallback extends ViewDragHelper.Callback {
        // 确定哪个子view应该被拖动
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == menuView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) { // 对尝试移动的view进行修正
            if (child == contentView) {
                // Keeps the content's left within [-paddingLeft - menuWidth, 0]. With no padding
                // and a 200px menu, a drag to -250 stops at -200 and a drag to 30 stops at 0.
                return Math.min(Math.max(-getPaddingLeft() - menuWidth, left), 0);
            } else {
                // Content 1080px wide, menu 200px and no padding give a menu left between 880 and
                // 1080.
                int minLeft = getPaddingLeft() + contentView.getMeasuredWidth() - menuWidth;
                int maxLeft = getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();
                return Math.min(Math.max(left, minLeft), maxLeft);
            }

        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper start a horizontal drag once movement passes
            // touch slop.
            return menuWidth;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // When the menu moved, contentView is not yet offset, so its left plus dx is where it
            // ends up.
            lastLeft = changedView == contentView ? left : contentView.getLeft() + dx;
            // 根据新的left, 就可以决定另一个View的位置
            if (changedView == contentView) {
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }

            if (menuView.getVisibility() != View.VISIBLE) {
                menuView.setVisibility(View.VISIBLE);
            }

            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) { // 当手指松开的时候调用
            super.onViewReleased(releasedChild, xvel, yvel);

            boolean isOpen = false;
            // Velocity is in pixels per second; a fling faster than 800 in either direction
            // decides before position is checked.
            if (xvel > 800) { // 快速向右 关闭
                isOpen = false;
            } else if (xvel < -800) { // 快速向左 打开
                isOpen = true;
            } else if (lastLeft > -menuWidth / 2) { // 关闭
                isOpen = false;
            } else if (lastLeft <= -menuWidth / 2) { // 打开
                isOpen = true;
            }

            int finalLeft = isOpen ? -menuWidth : 0;
            // Only contentView slides; the menu follows through onViewPositionChanged as each step
            // reports its dx.
            dragHelper.smoothSlideViewTo(contentView, finalLeft, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this); // 刷新视图
        }
    }
}
