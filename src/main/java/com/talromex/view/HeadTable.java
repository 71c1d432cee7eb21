/*
 * The top-left cell of a table header: an empty box crossed by a diagonal line from its top-left to
 * its bottom-right corner, separating the row and column headings.
 */
package com.talromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.talromex.util.PhoneUtils;

public class HeadTable extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeadTable(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#5683BA"));
        paint.setStrokeWidth(1);
        setMinimumHeight(PhoneUtils.dip2px(context, 40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
