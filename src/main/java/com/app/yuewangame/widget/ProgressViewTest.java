/*
 * Draws a grey rounded track and fills it from the left by currentValue divided by maxValue; each
 * setter triggers a redraw.
 */
package com.app.yuewangame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level progress bar on the profile: a rounded track filled up to currentValue of maxValue.
 */
public class ProgressViewTest extends View {
    /**
     * Defaults to 100; a value of 0 or below makes onDraw show only the track, which also avoids
     * dividing by zero.
     */
    private float maxValue = 100;
    private float currentValue;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both shapes in onDraw, so nothing is allocated per frame.
     */
    private final RectF rect = new RectF();

    public ProgressViewTest(Context context) {
        this(context, null);
    }

    public ProgressViewTest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#FF206D"));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 8 dp in pixels, e.g. 16 px at density 2; resolveSize keeps an exact height and caps it
        // at an AT_MOST limit, while the width always takes the spec's size.
        int defaultHeight = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (maxValue > 0 && currentValue > 0) {
            // Clamped to 1 so a value above the maximum fills exactly the track; 30 of 100 fills
            // 30% of the width.
            float ratio = Math.min(1f, currentValue / maxValue);
            rect.set(0, 0, getWidth() * ratio, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
