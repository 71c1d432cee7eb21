/*
 * Clickable span whose text draws in a fixed blue with no underline and whose click does nothing.
 */
package com.talromex.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * @Description: TextView中的蓝色链接，去掉下划线
 */
public class LinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super sets the paint's link color and underline first; the two calls after it overwrite
        // both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0d8af0"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}
