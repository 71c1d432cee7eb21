/*
 * Stand-in for MPAndroidChart: a View that keeps its LineData and draws it as plain lines inside
 * a frame of x labels (bottom or top) and left y labels, with optional point circles. animateX
 * reveals the lines from left to right; touching the chart highlights the nearest point, draws
 * its indicator lines and shows the marker view above it.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A plain View, not MPAndroidChart's chart base, so it cannot be dragged, pinched or scaled; it
 * draws no description, legend, right axis or grid lines, all of which MPAndroidChart draws by
 * default.
 */
public class LineChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mHighlightPerDrag = true;
    private float mPhaseX = 1f;
    // value range and content rectangle, computed on every draw
    private float mXMin, mXMax, mYMin, mYMax;
    private float mLeft, mTop, mRight, mBottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(2f));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(dp(1f));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setMarkerView(MarkerView marker) {
        mMarker = marker;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private boolean hasEntries() {
        if (mData == null) return false;
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    private void computeRange() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mAxisLeft.isAxisMinCustom()) mYMin = mAxisLeft.getAxisMinimum();
        float range = mYMax - mYMin;
        if (range <= 0f) range = 1f;
        // Only the top gets extra room, so the lowest point sits on the bottom line;
        // MPAndroidChart's y axis also leaves 10 percent below the lowest value unless a minimum
        // is set.
        mYMax = mYMin + range * (1f + mAxisLeft.getSpaceTop() / 100f);
        if (mXMax <= mXMin) mXMax = mXMin + 1f;
        float labelWidth = mTextPaint.measureText(mAxisLeft.getFormattedLabel(mYMax)) + dp(8f);
        mLeft = getPaddingLeft() + (mAxisLeft.isEnabled() ? labelWidth : dp(8f));
        mRight = getWidth() - getPaddingRight() - dp(12f);
        float textH = mTextPaint.getTextSize() + dp(6f);
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        mTop = getPaddingTop() + (bottom ? dp(8f) : textH);
        mBottom = getHeight() - getPaddingBottom() - (bottom ? textH : dp(8f));
    }

    private float px(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float py(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) return;
        computeRange();
        drawAxes(canvas);
        float xLimit = mXMin + (mXMax - mXMin) * mPhaseX;
        canvas.save();
        canvas.clipRect(mLeft - dp(10f), mTop - dp(10f), px(xLimit) + dp(10f), mBottom + dp(10f));
        for (ILineDataSet set : mData.getDataSets()) {
            drawSet(canvas, set);
        }
        canvas.restore();
        drawHighlight(canvas);
    }

    private void drawAxes(Canvas canvas) {
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mGridPaint);
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mLeft, mTop, mLeft, mBottom, mGridPaint);
            int count = mAxisLeft.getLabelCount();
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                // Labels split the range evenly and the force flag is ignored, so with 0 to 11 and
                // six labels they read 0, 2.2, 4.4 and so on; MPAndroidChart without force picks
                // round intervals.
                float v = mYMin + (mYMax - mYMin) * i / (count - 1);
                canvas.drawText(mAxisLeft.getFormattedLabel(v), mLeft - dp(4f), py(v) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            float step = Math.max(mXAxis.getGranularity(), 1e-6f);
            float maxLabels = Math.max(1f, (mRight - mLeft) / dp(48f));
            while ((mXMax - mXMin) / step > maxLabels) step *= 2f;
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
            float y = bottom ? mBottom + mTextPaint.getTextSize() + dp(2f) : mTop - dp(4f);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float x = mXMin; x <= mXMax + 1e-3f; x += step) {
                canvas.drawText(mXAxis.getFormattedLabel(x), px(x), y, mTextPaint);
            }
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        Entry prev = null;
        for (Entry e : entries) {
            float x = px(e.getX()), y = py(e.getY());
            if (prev == null) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float midX = (px(prev.getX()) + x) / 2f;
                path.cubicTo(midX, py(prev.getY()), midX, y, x, y);
            }
            prev = e;
        }
        canvas.drawPath(path, mLinePaint);
        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            // The circle is half the set radius, capped at 6 dp and filled solid; MPAndroidChart
            // uses the radius in dp as set and draws a hole in each circle by default.
            float r = Math.min(dp(set.getCircleRadius()) / 2f, dp(6f));
            for (Entry e : entries) {
                canvas.drawCircle(px(e.getX()), py(e.getY()), r, mLinePaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mData.getDataSets().size() <= mHighlight.getDataSetIndex()) return;
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float x = px(mHighlight.getX()), y = py(mHighlight.getY());
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(1f));
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, mTop, x, mBottom, mLinePaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(mLeft, y, mRight, y, mLinePaint);
        mLinePaint.setStrokeWidth(dp(2f));
        if (mMarker != null) {
            for (Entry e : set.getEntries()) {
                if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                    mMarker.refreshContent(e, mHighlight);
                    break;
                }
            }
            float left = Math.max(0f, Math.min(x - mMarker.getWidth() / 2f, getWidth() - mMarker.getWidth()));
            float top = Math.max(0f, y - mMarker.getHeight() - dp(4f));
            canvas.save();
            canvas.translate(left, top);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mHighlightPerDrag)) {
            computeRange();
            Highlight best = null;
            float bestDist = Float.MAX_VALUE;
            List<ILineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    float dx = px(e.getX()) - event.getX(), dy = py(e.getY()) - event.getY();
                    // Horizontal distance counts double here; MPAndroidChart first picks the entry
                    // with the closest x value.
                    float dist = dx * dx * 4f + dy * dy;
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            // Touching the highlighted point again keeps it highlighted; MPAndroidChart clears the
            // highlight when the same point is tapped again.
            mHighlight = best;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }
}
