/*
 * A horizontal dashed line across the view's width, centred vertically (tree connectors).
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dashed stroke from the left edge to the right through the vertical middle. The paint
 * and path are protected so that VerticalDashLine reuses them for its own direction.
 */
public class DashedLine extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path path = new Path();

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#9B9B9B"));
        paint.setStrokeWidth(2);
        // 6 px dash and 4 px gap, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{6, 4}, 0));
        // Draws on a software layer, which applies the path effect to the drawn path.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, getHeight() / 2f);
        path.lineTo(getWidth(), getHeight() / 2f);
        canvas.drawPath(path, paint);
    }
}
