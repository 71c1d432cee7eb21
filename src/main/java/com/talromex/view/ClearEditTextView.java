/*
 * Adds a tap-to-clear icon at the end of a text field. The view is its own focus and text
 * listener, and these callbacks toggle the end compound drawable. onTouchEvent clears the text
 * when a tap lifts over that drawable. The start, top and bottom drawables are left untouched
 * throughout.
 */
package com.talromex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talromex.hunan.cloud.all.R;

public class ClearEditTextView extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        clearIcon = getResources().getDrawable(R.drawable.me_close);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set once
        // here to its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIcon(false);

        // A focus listener set later by a caller replaces this one, and the icon then stops
        // reacting to focus.
        setOnFocusChangeListener(this);

        addTextChangedListener(this);

    }

    private void setClearIcon(boolean visible) {

        Drawable clear = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clear, getCompoundDrawables()[3]);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The icon shows only while the field is both focused and non-empty.
            setClearIcon(getText().length() > 0);

        } else {
            setClearIcon(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        super.onTextChanged(s, start, before, count);
        // This runs on every edit whatever the focus, so text set from code also shows the icon
        // when it is non-empty.
        setClearIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                // The hit zone is the icon's box at the right edge inside the padding, centred
                // vertically; width 500, right padding 20 and a 40px icon accept x between 440 and
                // 480.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon
                        .getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                boolean isInnerHeight = (event.getY() > ((getHeight() - clearIcon.getIntrinsicHeight()) / 2)) && (event.getY() < ((getHeight() + clearIcon.getIntrinsicHeight()) /2));

                if (isInnerWidth && isInnerHeight) {

                    // Clearing triggers onTextChanged, which hides the icon again; the event still
                    // goes on to the superclass.
                    setText("");

                }

            }
        }

        return super.onTouchEvent(event);
    }

}
