/*
 * Draws three dots across the view and highlights one, moving the highlight to the next dot every
 * 300 ms while the view is visible.
 */
package com.app.yuewangame.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Footer loading mark: three dots, the highlighted one moving while the view is shown.
 */
public class LoadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot gets a third of the width; a 60 by 20 px view gives radius min(10, 10) * 0.6 =
        // 6, with centres at 10, 30 and 50.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.6f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF206D") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
        // Each draw schedules the next one; once the view is hidden the chain stops, until it is
        // drawn again.
        if (getVisibility() == VISIBLE) {
            current = (current + 1) % 3;
            postInvalidateDelayed(300);
        }
    }
}
