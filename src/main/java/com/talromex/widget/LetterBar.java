/*
 * Vertical alphabet index bar (A–Z and "#"). It draws the letters in equal slots over the padded
 * height and maps a touch's y position to a slot. While the bar is touched it highlights that
 * letter, paints the background colour and reports the letter to the listener. On release it
 * resets and reports the letter under the finger.
 */
package com.talromex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talromex.hunan.cloud.all.R;

public class LetterBar extends View {
	private final static String[] letters = new String[] { "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * ARGB colours; the default background is fully transparent.
	 */
	private int normalColor = 0xff000000, selectedColor = 0xffff0000,
			backgroundColor = 0x00000000;
	/**
	 * Initialised after the View constructor has run, so getResources() inside spToPx is available
	 * here.
	 */
	private float textSize = spToPx(14);
	private final Paint paint;
	private OnLetterChangeListener listener;
	private int selectedIndex = -1;
	private boolean pressed;

	public LetterBar(final Context context) {
		this(context, null);
	}

	private float spToPx(int sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics());
	}

	public LetterBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterBar(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index in R.styleable.LetterBar: 0 is text size, 1 is normal
		// colour, 2 is background colour and 3 is selected colour.
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.LetterBar);
		if (array != null) {
			normalColor = array.getColor(1,
					normalColor);
			selectedColor = array.getColor(
					3, selectedColor);
			textSize = array.getDimensionPixelSize(
					0, (int) textSize);
			backgroundColor = array
					.getColor(2,
							backgroundColor);
			array.recycle();
		}
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(normalColor);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (pressed) {
			paint.setColor(backgroundColor);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
		// Height of one letter slot, using integer division. For example, 540 usable pixels give
		// 20 per letter, and the remainder is left unused at the bottom.
		final int multiple = (getHeight() - getPaddingTop() - getPaddingBottom())
				/ letters.length;
		/* 修正文字居中 */
		final Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
		// Shifts the baseline so the glyph box is centred on the slot's midpoint instead of
		// sitting on it.
		final int offset = (metricsInt.bottom - metricsInt.top) / 2
				- metricsInt.bottom;
		for (int i = 0; i < letters.length; i++) {
			final float startX = getWidth() / 2 - paint.measureText(letters[i])
					/ 2;
			final int startY = getPaddingTop() + multiple * i + multiple
					/ 2 + offset;
			if (selectedIndex == i) {
				paint.setColor(selectedColor);
				canvas.drawText(letters[i], startX, startY, paint);
			} else {
				paint.setColor(normalColor);
				canvas.drawText(letters[i], startX, startY, paint);
			}
		}
	}

	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is one "M" wide plus horizontal padding, enough for the widest letter.
		final int width = (int) paint.measureText("M") + getPaddingLeft()
				+ getPaddingRight();
		final int height = heightMeasureSpec;
		setMeasuredDimension(width, height);
	};

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Maps y to a slot over the padded height. With a usable height of 540, a top padding of 0
		// and y 105, 105/540×27 = 5.25 gives index 5, "F". Touches above or below the bar are
		// clamped to the first or last letter.
		selectedIndex = (int) ((event.getY() - getPaddingTop()) / (getHeight()
				- getPaddingTop() - getPaddingBottom()) * letters.length);
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		if (selectedIndex >= letters.length) {
			selectedIndex = letters.length - 1;
		}
		final String letter = letters[selectedIndex];
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		// The listener is called on every move event, even when the finger stays on the same
		// letter.
		case MotionEvent.ACTION_MOVE:
			pressed = true;
			if (listener != null && !TextUtils.isEmpty(letter)) {
				listener.onLetterSelected(letter);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting to -1 removes the highlight on the next draw.
			selectedIndex = -1;
			pressed = false;
			if (listener != null) {
				listener.onLetterReleased(letter);
			}
			invalidate();
			break;
		default:
			break;
		}
		// Every event is consumed, so the bar keeps receiving the whole gesture.
		return true;
	}

	public void setOnLetterChangeListener(
			final OnLetterChangeListener listener) {
		this.listener = listener;
	}

	public interface OnLetterChangeListener {
		void onLetterSelected(String letter);

		void onLetterReleased(String letter);
	}
}
