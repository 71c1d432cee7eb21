/*
 * A vertical dashed line down the view's height, centred horizontally (tree connectors).
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Reuses DashedLine's dashed paint but draws from top to bottom through the horizontal middle.
 */
public class VerticalDashLine extends DashedLine {

    public VerticalDashLine(Context context) {
        super(context);
    }

    public VerticalDashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips DashedLine's onDraw, which would also draw its horizontal line.
        path.reset();
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth() / 2f, getHeight());
        canvas.drawPath(path, paint);
    }
}
