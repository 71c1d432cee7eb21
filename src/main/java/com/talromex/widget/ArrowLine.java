/*
 * A thin line along the bottom of the view with a small upward notch whose tip sits at a given x
 * (in pixels), pointing at the chosen option above it.
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.util.PhoneUtils;

public class ArrowLine extends View {

    private int position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowLine(Context context) {
        this(context, null);
    }

    public ArrowLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#D8D8D8"));
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight() - 1;
        float half = PhoneUtils.dip2px(getContext(), 6);
        float top = Math.max(0, bottom - half);
        path.reset();
        path.moveTo(0, bottom);
        path.lineTo(position - half, bottom);
        path.lineTo(position, top);
        path.lineTo(position + half, bottom);
        path.lineTo(getWidth(), bottom);
        canvas.drawPath(path, paint);
    }
}
