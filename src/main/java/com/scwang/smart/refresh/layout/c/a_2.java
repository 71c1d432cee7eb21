/*
 * Connects a CoordinatorLayout's AppBarLayout children to a listener. For a CoordinatorLayout, it
 * first calls d(false) on whatever controller.d() returns, then registers an offset listener on
 * every AppBarLayout child. Any other kind of view is left untouched, and any Throwable is printed
 * and swallowed.
 */
package com.scwang.smart.refresh.layout.c;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.e;

public class a_2 {

    public static void a(final View view, e controller, final com.scwang.smart.refresh.layout.b.a_2 listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                controller.d().d(false);
                ViewGroup coordinator = (ViewGroup) view;
                for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinator.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                                // An offset of 0 or more gives the first flag as true. For the
                                // second flag, take a scroll range of 200 and an offset of -200:
                                // 200 + -200 = 0, so it reports the bar fully collapsed.
                                listener.i(verticalOffset >= 0, layout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
