/*
 * Gauge dial with a grey 250° background arc starting at 145°, a gradient arc whose length follows
 * sweepAngle, a large count label, and a round marker rotated about the centre by the same angle.
 * setCurrentCount maps a count to a target angle and animates sweepAngle towards it, redrawing on
 * each frame. onDraw recalculates the geometry from the view height on every draw and allocates
 * its paints each time.
 */
package com.talromex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.hunan.cloud.all.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProgressViewFail extends View {

    /**
     * Size fields are converted from dp at construction through dpToPx, which rounds half away
     * from zero. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
     */
    private int dotRadius = dpToPx(5);
    private float baseTextSize = dpToPx(15f);
    private float mediumTextSize = dpToPx(16f);
    private float bigTextSize = dpToPx(34f);
    private int centerOffset = dpToPx(10f);
    /**
     * Inset of the arcs from the view's edges, at least 24 px or the base text size, whichever is
     * larger.
     */
    private int arcPadding = (int) Math.max(24f, baseTextSize);
    private float sweepAngle = 0;
    private String countText = "";
    private ValueAnimator animator;
    private float maxValue = 50f;
    private int animDuration = 1000;
    /**
     * Rounds gradient stops to one decimal place before they are parsed back into floats.
     */
    DecimalFormat decimalFormat=new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    public ProgressViewFail(Context context) {
        super(context);
        int colorN = getResources().getColor(R.color.colorAccent10);
        int colorOK = getResources().getColor(R.color.colorAccent11);
        int colorMid = getResources().getColor(R.color.colorAccent12);
        int colorZone = getResources().getColor(R.color.colorAccent13);
        int colorDead = getResources().getColor(R.color.colorAccent14);

        this.gradientColors = new int[]{
                getResources().getColor(R.color.colorAccent6),
                getResources().getColor(R.color.colorAccent2),
                getResources().getColor(R.color.green_blue_scale),
                getResources().getColor(R.color.green_blue_scale),
                getResources().getColor(R.color.green_blue_scale)
        };
        this.gradientPositions = new float[5];
        // Each threshold divided by maxValue becomes a gradient stop. With maxValue 50 this gives
        // 0, 0.37, 0.48, 0.56 and 0.7, which round to 0, 0.4, 0.5, 0.6 and 0.7.
        this.thresholds = new double[]{0, 18.5, 24, 28, 35};
    }
    private int[] gradientColors;
    private float[] gradientPositions;
    private double[] thresholds;
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * A bounded spec (AT_MOST or EXACTLY) is used as given. UNSPECIFIED gives at most 200, so a
     * size of 0 becomes 200, 150 stays 150 and 500 becomes 200.
     */
    private int measureSize(int spec, boolean isWidth) {
        int mode = MeasureSpec.getMode(spec);
        int sized = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return sized;
        } else {
            return Math.min(200, sized == 0 ? 200 : sized);
        }
    }
    /**
     * The animation always runs from -50 to the target. Each update stores the value in sweepAngle
     * and requests a redraw, so onDraw alone turns the angle into geometry.
     */
    private void animateTo(float from, float to, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(-50, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.colordefault));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Radius follows the height only. For example, height 200 with arcPadding 30 gives radius
        // 70 and an oval from (30, 30) to (170, 190); the extra 20 px makes it slightly taller
        // than it is wide.
        int radius = (getHeight() - arcPadding * 2) / 2;
        int pad = arcPadding;
        int diameter = radius * 2;
        RectF oval = new RectF(pad, pad, pad + diameter, pad + diameter + 20);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(18);
        canvas.drawArc(oval, 145, 250, false, arcPaint);
        Paint ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(24);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPositions[0] =Float.parseFloat(decimalFormat.format(thresholds[0]/ maxValue));
        gradientPositions[1] =Float.parseFloat(decimalFormat.format(thresholds[1]/maxValue));
        gradientPositions[2] = Float.parseFloat(decimalFormat.format(thresholds[2]/maxValue));
        gradientPositions[3] = Float.parseFloat(decimalFormat.format(thresholds[3]/maxValue));
        gradientPositions[4] = Float.parseFloat(decimalFormat.format(thresholds[4]/maxValue));
        SweepGradient shader = new SweepGradient(oval.centerX(), oval.centerY(), gradientColors, gradientPositions);
        Matrix matrix = new Matrix();
        // Rotates the gradient's start by 100° so its colour bands line up with the arc beginning
        // at 145°.
        matrix.setRotate(100,oval.centerX(),oval.centerY());
        shader.setLocalMatrix(matrix);
        ringPaint.setShader(shader);
        // The drawn arc is 40° longer than sweepAngle, so a sweepAngle of 0 still shows a 40°
        // stretch of the gradient.
        float localAngle = sweepAngle+40;
        canvas.drawArc(oval, 145, localAngle, false, ringPaint);
        Paint textPaint = new Paint();
        textPaint.setTextSize(baseTextSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true); // 去除锯齿　　　　　　
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mediumTextSize);
        // Only the last size set takes effect, so the count label uses bigTextSize.
        textPaint.setTextSize(bigTextSize);
        Typeface bTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setColor(getResources().getColor(R.color.colorAccent7));
        textPaint.setTypeface(bTypeface);
        // Label baseline, for example with arcPadding 30, radius 70 and baseTextSize 30: (100/3 ×
        // 2.5 + 30) truncates to 113, plus 30 gives 143.
        canvas.drawText(countText, getWidth() / 2, (int) ((arcPadding + radius) / 3.0f * 2.5 + baseTextSize) + 30, textPaint);
        // Moves the origin to the view's centre so the marker can be rotated around it.
        canvas.translate(getWidth()/2,getHeight()/2);
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        // The white circle is drawn first and is 10 px larger in radius than the orange dot drawn
        // over it, which leaves a white ring. Each rotation is undone at once, so both circles use
        // the same angle and later drawing is not rotated.
        canvas.rotate(sweepAngle+1);
        canvas.drawCircle(-radius+4,-40,dotRadius+16,circlePaint);
        canvas.rotate(-sweepAngle-1);
        Paint dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.RED);
        dotPaint.setColor(getResources().getColor(R.color.orange));
        canvas.rotate(sweepAngle+1);
        canvas.drawCircle(-radius+4,-40,dotRadius+6,dotPaint);
        canvas.rotate(-sweepAngle-1);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, true);
        int height = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    /**
     * Piecewise mapping to an end angle. 350–549 maps to -45 up to just under 2, so 450 gives
     * -21.5. 550–599 maps to 2 up to just under 48, so 575 gives 25. 600–649 maps to 48 up to just
     * under 80, so 625 gives 64. Any other count, including 650 and above, gives -45. The label
     * shows the count truncated to an integer.
     */
    public void setCurrentCount(float count) {
        float endAngle = -45.0f;
        if (count < 650 && count >= 600) {
            endAngle = 48.0f + (count - 600) * 32.0f / 50.0f;
        } else if (count < 650 && count >= 550) {
            endAngle = 2.0f + (count - 550) * 46.0f / 50.0f;
        } else if (count >= 350 && count < 550) {
            endAngle = -45.0f + (count - 350) * 47.0f / 200.0f;
        } else {
            endAngle = -45.0f;
        }
        countText = "" + (int) count;
        float startAngle = endAngle;
        animateTo(startAngle, endAngle, animDuration);
    }

    public ProgressViewFail(Context context, AttributeSet attrs) {
        super(context, attrs);
        int colorN = getResources().getColor(R.color.colorAccent10);
        int colorOK = getResources().getColor(R.color.colorAccent11);
        int colorMid = getResources().getColor(R.color.colorAccent12);
        int colorZone = getResources().getColor(R.color.colorAccent13);
        int colorDead = getResources().getColor(R.color.colorAccent14);

        this.gradientColors = new int[]{
                getResources().getColor(R.color.colorAccent6),
                getResources().getColor(R.color.colorAccent2),
                getResources().getColor(R.color.green_blue_scale),
                getResources().getColor(R.color.green_blue_scale),
                getResources().getColor(R.color.green_blue_scale)
        };
        this.gradientPositions = new float[5];
        this.thresholds = new double[]{0, 18.5, 24, 28, 35};
    }
}
