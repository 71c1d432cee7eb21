/*
 * A ring that fills clockwise from the top with the download progress (0-100).
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.util.PhoneUtils;

/**
 * Draws a grey full ring and, over it, a blue arc whose sweep follows the progress; setProgress
 * clamps the value and then redraws.
 */
public class CircleProgressBar extends View {

    private int progress;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = PhoneUtils.dip2px(getContext(), 2);
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the line inside the square of the shorter side, which
        // sits at the top-left corner.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#0d8af0"));
        // -90 degrees is twelve o'clock; progress 25 sweeps 360*25/100 = 90 degrees, a quarter
        // ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
