/*
 * An ImageView whose picture is clipped to rounded corners; the radius is given in dp.
 */
package com.talromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talromex.util.PhoneUtils;

/**
 * Clips the canvas to a rounded rectangle that covers the view before the image draws. The radius
 * is converted from dp once, in setCornerRadius.
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radiusDp) {
        // Stored in pixels, so onDraw needs no conversion.
        cornerRadius = PhoneUtils.dip2px(getContext(), radiusDp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0, the default, skips clipping and draws the image as a plain ImageView
        // would.
        if (cornerRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip must come before super.onDraw so that the image is drawn inside it.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
