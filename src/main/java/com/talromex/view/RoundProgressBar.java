/*
 * A progress ring with the percentage written in its middle (the directory-update popup).
 */
package com.talromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.talromex.util.PhoneUtils;
import com.talromex.widget.CircleProgressBar;

/**
 * Draws the parent's ring first and then writes the progress percentage over it, using the paint
 * field it inherits from CircleProgressBar.
 */
public class RoundProgressBar extends CircleProgressBar {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#0d8af0"));
        paint.setTextSize(PhoneUtils.dip2px(getContext(), 12));
        paint.setTextAlign(Paint.Align.CENTER);
        float size = Math.min(getWidth(), getHeight());
        // Centres the text in the square of side min(width, height) from the top-left corner;
        // subtracting half of descent plus ascent lowers the baseline, so with ascent -11 and
        // descent 3 the baseline sits 4 px below the centre.
        canvas.drawText(getProgress() + "%", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
