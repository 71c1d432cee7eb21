/*
 * Measures a RecyclerView so it wraps its items instead of filling its parent. onMeasure hands off
 * to the default measurement only when both dimensions are exact. Otherwise it measures one item
 * at a time through measureChild, which writes into the shared childSize array. It adds the sizes
 * along the scrolling axis, stops once the parent's bound is reached, then adds padding and
 * clamps. childSize carries over between measure passes, is seeded by seedChildSize and is cleared
 * by setOrientation.
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager {
	 /**
	  * Width and height of the last measured item, including margins and decorations. It is reused
	  * as the size of any item that is not measured, and it survives across onMeasure calls.
	  */
	 private final int[] childSize = new int[2];
	    /**
	     * When true, the loop adds the current childSize for every item without measuring
	     * anything.
	     */
	    private boolean skipMeasure;  
	    private int overScrollMode = 0;
	    private final Rect decorationRect = new Rect();
	    private final RecyclerView recyclerView = null;
	    /**
	     * Main-axis size in pixels given to the first item before any item has been measured.
	     */
	    private int fallbackSize = 100; 
	    public FullyLinearLayoutManager(final Context context) {
	        super(context);
	    }

	    /**
	     * Seeds childSize only while both entries are zero, which is the first measure or after an
	     * orientation change. The cross axis takes the spec size and the main axis takes
	     * fallbackSize. For example, vertical with widthSize 1080 gives {1080, 100}. This gives
	     * the loop usable numbers if the first measureChild returns early.
	     */
	    private void seedChildSize(final int widthSize, final int heightSize, final boolean isVertical) {
	        if (childSize[0] == 0 && childSize[1] == 0) {
	            if (isVertical) {
	                childSize[0] = widthSize;
	                childSize[1] = fallbackSize;
	            } else {
	                childSize[0] = fallbackSize;
	                childSize[1] = heightSize;
	            }
	        }
	    }


	    /**
	     * Cached across all instances, so the lookup by name happens at most once per process.
	     */
	    private static Field mInsetsDirtyField;
	    private static boolean insetsReflectionEnabled = true;

	    /**
	     * Sets RecyclerView.LayoutParams' mInsetsDirty flag so the next decoration query
	     * recomputes offsets instead of returning cached ones. If the field is missing or
	     * inaccessible, reflection is turned off for the rest of the process and later calls
	     * return at once.
	     */
	    private static void markInsetsDirty(final RecyclerView.LayoutParams params) {
	        if (!insetsReflectionEnabled) return;

	        try {
	            if (mInsetsDirtyField == null) {
	                mInsetsDirtyField = RecyclerView.LayoutParams.class
	                        .getDeclaredField("mInsetsDirty");
	                mInsetsDirtyField.setAccessible(true);
	            }
	            mInsetsDirtyField.set(params, true);
	        } catch (NoSuchFieldException e) {
	            disableReflection();
	        } catch (IllegalAccessException e) {
	            disableReflection();
	        }
	    }

	    private static void disableReflection() {
	        insetsReflectionEnabled = false;
	    }

	    /**
	     * A spec of size 0 in UNSPECIFIED mode, used on the scrolling axis so items report their
	     * natural length.
	     */
	    public static int unspecifiedSpec() {
	       return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    }


	    /**
	     * Takes the view for a position from the recycler and measures it against the given specs.
	     * It stores its decorated size plus margins in result, then recycles the view so the next
	     * position can reuse it.
	     */
	    private void measureChild(
	            final RecyclerView.Recycler recycler,
	            final int position,
	            final int widthSpec,
	            final int heightSpec,
	            final int[] result) {
	        final View child;
	        // An out-of-range position leaves result unchanged, so the caller adds the previous
	        // item's size again.
	        try {
	            child = recycler.getViewForPosition(position);
	        } catch (IndexOutOfBoundsException e) {
	            return;
	        }

	        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

	        final int hPadding = getPaddingLeft() + getPaddingRight();
	        final int vPadding = getPaddingTop() + getPaddingBottom();

	        final int hMargin = params.leftMargin + params.rightMargin;
	        final int vMargin = params.topMargin  + params.bottomMargin;

	        // Mark the insets dirty so the decoration offsets get recalculated
	        markInsetsDirty(params);
	        // Decoration offsets have to be computed before the get*Decoration* calls below, which
	        // read the insets this fills in.
	        calculateItemDecorationsForChild(child, decorationRect);

	        // ItemDecoration offsets
	        final int hDecoration = getRightDecorationWidth(child)  + getLeftDecorationWidth(child);
	        final int vDecoration = getTopDecorationHeight(child)   + getBottomDecorationHeight(child);

	        // Padding, margins and decorations are subtracted from the available size. On an axis
	        // the manager scrolls, getChildMeasureSpec lets the child take its requested size
	        // instead of being bounded.
	        final int childWidthSpec =
	                getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, params.width, canScrollHorizontally());

	        final int childHeightSpec =
	                getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, params.height, canScrollVertically());

	        child.measure(childWidthSpec, childHeightSpec);

	        // Decorated sizes already include decoration insets, so only margins are added here.
	        result[0] = getDecoratedMeasuredWidth(child)  + params.leftMargin + params.rightMargin;
	        result[1] = getDecoratedMeasuredHeight(child) + params.bottomMargin + params.topMargin;

	        // Marks the insets dirty again so the real layout pass recomputes decorations rather
	        // than reusing the ones from this measurement.
	        markInsetsDirty(params);
	        recycler.recycleView(child);
	    }

	    @Override
	    public void onMeasure (
	            final RecyclerView.Recycler recycler,
	            final RecyclerView.State state,
	            final int widthSpec,
	            final int heightSpec) {

	        final int widthMode = View.MeasureSpec.getMode(widthSpec);
	        final int heightMode = View.MeasureSpec.getMode(heightSpec);
	        final int widthSize = View.MeasureSpec.getSize(widthSpec);
	        final int heightSize = View.MeasureSpec.getSize(heightSpec);

	        // A mode of 0 is UNSPECIFIED, so these flags mean the parent gave a bound on that
	        // axis.
	        final boolean hasFirst = widthMode != 0;
	        final boolean hasSecond = heightMode != 0;
	        final boolean firstExact = widthMode == View.MeasureSpec.EXACTLY;
	        final boolean secondExact = heightMode == View.MeasureSpec.EXACTLY;
	        final boolean isVertical = getOrientation() == LinearLayoutManager.VERTICAL;
	        final int unspecified = unspecifiedSpec();


	        if (firstExact && secondExact) {
	            // No need to do lengthy measurements
	            super.onMeasure(recycler, state, widthSpec, heightSpec);
	            return;
	        }

	        // save the childSize
	        seedChildSize(widthSize, heightSize, isVertical);

	        // Drops any scrap and cached views left from earlier passes before items are fetched
	        // one by one.
	        recycler.clear();
	        final int stateItemCount = state.getItemCount();
	        final int adapterItemCount = getItemCount();


	        int width = 0;
	        int height = 0;

	        // Vertical example with AT_MOST height 500 and items 120 high: totals run 120, 240,
	        // 360, 480, 600, and the loop breaks at the fifth item. Below, padding is added and
	        // the total is clamped to 500. The cross-axis size comes only from the first item.
	        for (int i = 0; i < adapterItemCount; i++) {
	            if (isVertical) {
	                if (!skipMeasure) {
	                    if (i < stateItemCount) {
	                        measureChild(recycler, i, widthSize, unspecified, childSize);
	                    } else {
	                        skipItem(i);
	                    }
	                }
	                height = height + childSize[1];
	                if (i == 0) width = childSize[0];
	                if (hasSecond && height >= heightSize) break;
	            } else {
	                if (!skipMeasure) {
	                    if (i < stateItemCount) {
	                        measureChild(recycler, i, unspecified, heightSize, childSize);
	                    } else {
	                        skipItem(i);
	                    }
	                }
	                width = width + childSize[0];
	                if (i == 0) height = childSize[1];
	                if (hasFirst && width >= widthSize) break;
	            }
	        }

	        // An exact dimension takes the spec size as it stands. Otherwise padding is added and,
	        // under AT_MOST, the result is capped at the bound.
	        if (firstExact) {
	            width = widthSize;
	        } else {
	            width += getPaddingLeft() + getPaddingRight();
	            if (hasFirst) width = Math.min(width, widthSize);
	        }

	        if (secondExact) {
	            height = heightSize;
	        } else {
	            height += getPaddingTop() + getPaddingBottom();
	            if (hasSecond) height = Math.min(height, heightSize);
	        }

	        setMeasuredDimension(width, height);

	        // make scrolling possible after calculation
	        if (recyclerView != null && overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
	            // True when the content ends before the parent's bound on the scrolling axis, or
	            // when there is no bound at all.
	            final boolean fits =
	                    (isVertical && (!hasSecond || height < heightSize)) ||
	                            (!isVertical && (!hasFirst || width < widthSize));

	            ViewCompat.setOverScrollMode(
	                    recyclerView,
	                    fits ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS
	            );
	        }
	    }

	

	    /**
	     * Clearing childSize makes seedChildSize reseed it for the new axis on the next measure,
	     * because the old width and height describe the other orientation.
	     */
	    @Override
	    public void setOrientation(final int orientation) {
	        // change orientation: invalidate measured values
	        if (childSize != null && getOrientation() != orientation) {
	            childSize[0] = 0;
	            childSize[1] = 0;
	        }
	        super.setOrientation(orientation);
	    }

	    // Items past the state's item count keep the previous child size
	    private void skipItem(final int position) {}
}
