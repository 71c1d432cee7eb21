/*
 * Pull-to-refresh container around one scrolling child. Pulling down while the child is at its
 * top calls onRefresh, pulling up while it is at its bottom calls onLoadMore, as far as the set
 * direction allows (TOP by default). A pull counts once it passes TRIGGER_DP; the spinner stays
 * at that end until setRefreshing(false).
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RefreshLayout extends FrameLayout {
    /**
     * Pull distance in dp that a released gesture must reach. The constructor converts it to
     * pixels once: at density 2 it is 128 px.
     */
    private static final int TRIGGER_DP = 64;

    /**
     * Only onTouchEvent calls these, once per released pull that passed the trigger, and only
     * while a listener is set.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ProgressBar progress;
    private final int touchSlop;
    private final float trigger;
    private RefreshLayoutDirection direction = RefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    /**
     * While true, onInterceptTouchEvent never intercepts, so no new pull can start. It is set by a
     * successful pull or by setRefreshing(true), and cleared only by setRefreshing(false).
     */
    private boolean refreshing;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent. onTouchEvent measures the final
     * pull distance from it as well.
     */
    private float downY;
    /**
     * Set only in onInterceptTouchEvent. It is reset on ACTION_DOWN, on release and on cancel.
     */
    private int pulling; // 1 pulling down, -1 pulling up, 0 none

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movements shorter than the touch slop never start a pull, so taps and small jitters
        // still reach the child.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // The spinner becomes a child here, before any children added later. It starts at the top
        // and is moved to the pulled end only when a pull fires.
        addView(progress, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setDirection(RefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Passing true only blocks new pulls and does not show the spinner; onTouchEvent is the only
     * place that shows it. Passing false hides it and lets pulls start again.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            progress.setVisibility(GONE);
        }
    }

    /** The scrolling child: the first child that is not the spinner. */
    private View target() {
        // The spinner is skipped by identity, so reordering children (bringToFront) does not
        // change the result. This returns null when the spinner is the only child.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) return getChildAt(i);
        }
        return null;
    }

    /**
     * A downward pull (pull > 0) is allowed for TOP and BOTH, an upward one for BOTTOM and BOTH.
     * With the default TOP, pulling up never starts.
     */
    private boolean allows(int pull) {
        if (pull > 0) return direction != RefreshLayoutDirection.BOTTOM;
        return direction != RefreshLayoutDirection.TOP;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        // In these cases every event goes straight to the child.
        if (!isEnabled() || refreshing || target == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) false means the child is at its top. With a slop of 16
                // px, a move of 20 px down at the top sets pulling to 1.
                if (dy > touchSlop && !target.canScrollVertically(-1) && allows(1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && !target.canScrollVertically(1) && allows(-1)) {
                    pulling = -1;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // The distance is taken from the ACTION_DOWN point, not from where the pull was
            // detected.
            float dy = ev.getY() - downY;
            int pull = pulling;
            pulling = 0;
            // Multiplying by pull makes both directions positive. An upward move of dy = -150 with
            // pull = -1 gives 150, which fires against a 128 px trigger, while 100 would end the
            // gesture with no call.
            if (dy * pull >= trigger && listener != null) {
                refreshing = true;
                LayoutParams params = (LayoutParams) progress.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL | (pull > 0 ? Gravity.TOP : Gravity.BOTTOM);
                progress.setLayoutParams(params);
                progress.setVisibility(VISIBLE);
                // FrameLayout draws children in order, so this puts the spinner above the
                // scrolling child.
                progress.bringToFront();
                if (pull > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadMore();
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
        }
        // Consuming every event keeps the rest of the gesture here. Moves change nothing on
        // screen.
        return true;
    }
}
