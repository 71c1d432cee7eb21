/*
 * Row of small circular dot views for a page indicator. createDots builds the row, and selectDot
 * swaps the backgrounds of two dots when the page changes. Sizes are taken from dp defaults when
 * the view is constructed.
 */
package com.talromex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout {
	private ArrayList<View> dots;
	private int dotMargin;
	private Context context;
	private int dotSize;
	/**
	 * Converted to pixels only in the constructor, so changing these afterwards has no effect.
	 */
	private int defaultDotDp = 6;
	private int defaultSpacingDp = 15;

	public IndicatorView(Context context) {
		this(context, null);
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.dotSize = PhoneUtils.dpToPx(context, defaultDotDp);
		this.dotMargin = PhoneUtils.dpToPx(context, defaultSpacingDp);
	}

	/**
	 * Clears old children and builds totalDots dots. Every dot except the first gets a left
	 * margin, so spacing appears only between dots. The first dot uses the white background and
	 * the rest use the grey one.
	 */
	public void createDots(int totalDots) {
		dots = new ArrayList<View>();
		this.removeAllViews();
		for (int i = 0; i < totalDots; i++) {
			View dotView = new View(context);
			LayoutParams params = new LayoutParams(dotSize, dotSize);
			if(i!=0){
				params.leftMargin = dotMargin;
			  }
			dotView.setLayoutParams(params);
			if(i==0){
			    dotView.setBackgroundResource(R.drawable.bg_circle_white);
			}else{
				dotView.setBackgroundResource(R.drawable.bg_circle_gary);
			}
			dots.add(dotView);
			this.addView(dotView);
		}
	}

	/**
	 * createDots must have run and both indices must be below the dot count. Negative or equal
	 * indices collapse both to 0, which leaves dot 0 white. For example, current 2 and last 1
	 * gives dot 1 grey and dot 2 white, as createDots marks the selected dot.
	 */
	public void selectDot(int currentIndex, int lastIndex) {
		
		if (currentIndex < 0 || lastIndex < 0 || lastIndex == currentIndex) {
			currentIndex = lastIndex = 0;
		}
		View currentDot = dots.get(currentIndex);
		View lastDot = dots.get(lastIndex);
		lastDot.setBackgroundResource(R.drawable.bg_circle_gary);
		currentDot.setBackgroundResource(R.drawable.bg_circle_white);
	}
}
