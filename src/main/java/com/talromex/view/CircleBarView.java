/*
 * Draws a circular progress gauge: a grey background arc, with a gradient progress arc drawn over
 * it from the same start angle. The constructor sets up both paints and the fixed geometry once.
 * onMeasure makes the view square and fits arcBounds inside it. setProgress turns a value and a
 * maximum into the progress sweep and asks for a redraw. onDraw only reads this shared state, so
 * nothing shows until a measure pass has set arcBounds.
 */
package com.talromex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.hunan.cloud.all.R.styleable;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DensityUtil;

public class CircleBarView extends View {
    private Paint progressPaint;
    private float progressAngle;
    private Paint backgroundPaint;
    private float value;
    private float maximum;
    private int defaultSize;
    private float strokeWidth;
    private float startAngle;
    private float sweepAngle;
    private Context context;
    private RectF arcBounds;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.CircleBarView);

        // The color attributes are read but the colors below come from resources
        typedArray.getColor(styleable.CircleBarView_progressColor, Color.GREEN);
        typedArray.getColor(styleable.CircleBarView_bgColor, Color.GRAY);
        startAngle = typedArray.getFloat(styleable.CircleBarView_startAngle, 0);
        sweepAngle = typedArray.getFloat(styleable.CircleBarView_sweepAngle, 360);
        strokeWidth = typedArray.getDimension(styleable.CircleBarView_barWidth, DensityUtil.dpToPx(context, 10f));
        typedArray.recycle();
        // Whatever barWidth gives, the progress stroke is always 10dp, and onMeasure insets
        // arcBounds by this width.
        strokeWidth = DensityUtil.dpToPx(context, 10f);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(context.getResources().getColor(R.color.blue_hight));

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // The gradient runs from pixel (0,0) to (100,100), and MIRROR reflects it beyond that
        // square, so on larger views the two colors repeat back and forth along the diagonal.
        progressPaint.setShader(
                new LinearGradient(0, 0, 100, 100, this.context.getResources().getColor(R.color.col_3ebaf7),
                        this.context.getResources().getColor(R.color.col_386ddb), Shader.TileMode.MIRROR));

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(context.getResources().getColor(R.color.gray_hight));
        backgroundPaint.setAntiAlias(true);
        // This fixed 9-pixel stroke is not scaled by density, so it can be thinner than the 10dp
        // progress stroke on the same arc.
        backgroundPaint.setStrokeWidth(9f);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // These fixed angles replace the attribute values: the arc starts 125 degrees clockwise
        // from the right and spans 290, leaving a 70 degree gap at the bottom.
        startAngle = 125;
        sweepAngle = 290;
        progressAngle = value / maximum;

        defaultSize = DensityUtil.dpToPx(context, 200f);

        arcBounds = new RectF();


    }

    private int measureDimension(int defaultSize, int measureSpec) {

        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the default by it, and UNSPECIFIED keeps
        // the default; a 600px default under AT_MOST 400 gives 400.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    public void setProgress(float value, float maximum) {

        this.value = value;
        this.maximum = maximum;
        // The fraction is scaled to the arc's span: value 30 of maximum 100 gives 0.3 × 290 = 87
        // degrees.
        this.progressAngle = value/maximum*sweepAngle;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, progressAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = defaultSize;
        int desiredHeight = defaultSize;

        int heightSize = measureDimension(desiredHeight, heightMeasureSpec);
        int widthSize = measureDimension(desiredWidth, widthMeasureSpec);

        int minSize = Math.min(widthSize, heightSize);

        setMeasuredDimension(minSize, minSize);

        // The rectangle is inset by half the stroke because strokes are centred on the path;
        // minSize 300 with a 30px stroke gives bounds from 15 to 285. If the view is smaller than
        // two strokes the old bounds stay, which at first is an empty rectangle.
        if (minSize >= (strokeWidth * 2)) {
            arcBounds.set(strokeWidth /2 , strokeWidth /2 ,  minSize -  strokeWidth /2 , minSize-  strokeWidth /2);
        }

    }
}
