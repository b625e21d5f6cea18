/*
 * Draws RINGS filled circles whose radius and fade come from the clock, each one a third of PERIOD
 * behind the last, and redraws every frame while visible. Timing from uptimeMillis keeps the speed
 * the same at any frame rate.
 */
package com.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre and fade, over and over, while matching runs.
 */
public class SpreadView extends View {
    private static final long PERIOD = 2000;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // Phase runs from 0 to 1 over each PERIOD. At now 1000, ring 0 is at 0.5 (half the
            // radius, alpha 60), ring 1 (offset 666) at 0.833, and ring 2 (offset 1333) at 0.1665.
            float phase = ((now + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setColor(Color.argb((int) (120 * (1 - phase)), 255, 90, 140));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
