/*
 * onDraw works out the square from the view size and paints the shade in four strips, so the
 * square itself stays undimmed.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over an image being cut: everything outside a centred square (50 px in from the sides)
 * is dimmed, and the square gets a white border.
 */
public class ClipView extends View {
    private static final int PADDING = 50;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int clipSize = width - PADDING * 2;
        // Example: in a 1080×1920 view the side is 980 and top = (1920 − 980) / 2 = 470, so the
        // square spans y 470 to 1450.
        int top = (height - clipSize) / 2;
        canvas.drawRect(0, 0, width, top, shadePaint);
        canvas.drawRect(0, top + clipSize, width, height, shadePaint);
        // The side strips span only the square's height, so they meet the top and bottom strips
        // without painting any corner twice.
        canvas.drawRect(0, top, PADDING, top + clipSize, shadePaint);
        canvas.drawRect(width - PADDING, top, width, top + clipSize, shadePaint);
        canvas.drawRect(PADDING, top, width - PADDING, top + clipSize, borderPaint);
    }
}
